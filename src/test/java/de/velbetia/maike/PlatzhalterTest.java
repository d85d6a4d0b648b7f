package de.velbetia.maike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ProgressBar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Wege nachzeichnen (Platzhalter + Spielfeldempty + PathDrawable): Level 2, Aufgabe 7. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PlatzhalterTest {

	/**
	 * Das Muster zeigt den Weg (1 s Pause, 2 s Zeichnen); solange ruht das Spielfeld, bis der
	 * Abgleichfaden es wieder freigibt.
	 */
	private static void warteAufMuster(Spielfeldempty feld) throws InterruptedException {
		Spiel.bis(() -> !feld.getNeu());
		Spiel.warte(3500);
		Spiel.bis(() -> !(Boolean) Spiel.wert(feld, "animating"));
	}

	/** Zeichnet mit dem Finger einen Weg ueber die Punkte des Gitters. */
	private static void zeichneWeg(Spielfeldempty feld, int... punkte) {
		int breite = feld.getResources().getDisplayMetrics().widthPixels;
		int hoehe = Spiel.wert(feld, "test");
		int reihe = feld.reihenzahl();
		for (int n = 0; n < punkte.length; n++) {
			int x = breite / 2 - breite * 8 / 43 + punkte[n] % reihe * breite * 16 / ((reihe - 1) * 43);
			int y = hoehe / 2 - breite * 8 / 43 + punkte[n] / reihe * breite * 16 / ((reihe - 1) * 43);
			if (n == 0) {
				Spiel.beruehre(feld, MotionEvent.ACTION_DOWN, x, y);
			}
			Spiel.beruehre(feld, MotionEvent.ACTION_MOVE, x, y);
			if (n == punkte.length - 1) {
				Spiel.beruehre(feld, MotionEvent.ACTION_UP, x, y);
			}
		}
	}

	@Test
	public void zeichnetDieWegeMitEinemFehlerNach() throws Exception {
		Spiel.speichere("ERGEBNIS2b7", 0);
		LevelActivity level = Spiel.level(2);
		Activity aufgabe = Spiel.aufgabe(level, 7);
		Spielfeldempty feld = (Spielfeldempty) Spiel.feld(aufgabe, R.id.linpla);
		ProgressBar balken = aufgabe.findViewById(R.id.progressBar1p);
		int[][] wege = Spiel.wert(feld, "mloesungen");
		warteAufMuster(feld);
		// der Musterknopf zeigt den Weg noch einmal
		PathDrawable muster = (PathDrawable) aufgabe.findViewById(R.id.bumuster).getBackground();
		assertFalse(muster.animating());
		aufgabe.findViewById(R.id.bumuster).performClick();
		assertTrue(muster.animating());
		warteAufMuster(feld);

		zeichneWeg(feld, 0, 4);
		assertEquals(1, feld.getFehler());
		assertTrue(Spiel.toene().wasResourcePlayed(R.raw.klack));
		for (int stufe = 0; stufe < 6; stufe++) {
			zeichneWeg(feld, wege[stufe]);
			assertTrue(feld.wechsel);
			if (stufe < 5) {
				Spiel.naechsteStufe(feld::getStufenzahl, balken, stufe + 1, 6);
				warteAufMuster(feld);
			}
		}
		// 1 Fehler bei 6 Wegen zu 6 Punkten: 2 % -> Bewertung 3
		assertEquals(3, Spiel.ergebnis(level, aufgabe));
		assertEquals(100, balken.getProgress());
		assertEquals(3, Spiel.gespeichert("ERGEBNIS2b7"));
	}

	/**
	 * Form nachspuren (Level 5, Aufgabe 6): nur ein ganzer Strich zaehlt, und ein Strich ohne Punkt
	 * laesst nichts zurueck.
	 */
	@Test
	public void spurtDieFormInEinemStrichNach() throws Exception {
		Spiel.speichere("ERGEBNIS5b6", 0);
		Activity aufgabe = Spiel.aufgabe(Spiel.level(5), 6);
		Spielfeldempty feld = (Spielfeldempty) Spiel.feld(aufgabe, R.id.linpla);
		int[] form = ((int[][]) Spiel.wert(feld, "mloesungen"))[0];
		warteAufMuster(feld);
		// die Form in zwei Strichen: der erste verfaellt beim Loslassen
		zeichneWeg(feld, Arrays.copyOfRange(form, 0, 5));
		zeichneWeg(feld, Arrays.copyOfRange(form, 5, form.length));
		assertFalse(feld.wechsel);
		assertEquals(0, feld.getFehler());
		// ein Strich ueber den Rand, an keinem Punkt vorbei
		int breite = feld.getResources().getDisplayMetrics().widthPixels;
		int rand = breite / 2 + breite * 41 / 172, mitte = (Integer) Spiel.wert(feld, "test") / 2;
		Spiel.ziehe(feld, rand, mitte, rand, mitte);
		zeichneWeg(feld, form);
		assertTrue(feld.wechsel);
		assertEquals(0, feld.getFehler());
	}
}
