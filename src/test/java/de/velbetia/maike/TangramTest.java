package de.velbetia.maike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ProgressBar;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tangram + SpielfeldT: Level 1, Aufgabe 8, sieben Teile auf drei Felder je Stufe. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TangramTest {

	@Test
	public void spieltTangramMitEinemFehlerDurch() throws Exception {
		Spiel.speichere("ERGEBNIS1b8", 0);
		LevelActivity level = Spiel.level(1);
		Activity aufgabe = Spiel.aufgabe(level, 8);
		SpielfeldT feld = (SpielfeldT) Spiel.feld(aufgabe, R.id.lintang);
		ProgressBar balken = aufgabe.findViewById(R.id.progressBar1t);
		int muX = Spiel.wert(feld, "muX"), muY = Spiel.wert(feld, "muY");
		for (int stufe = 0; stufe < 6; stufe++) {
			// ein Tipp ins Leere: beim Loslassen merkt sich das Feld die Lage der Felder
			Spiel.beruehre(feld, MotionEvent.ACTION_DOWN, 1, 1);
			Spiel.beruehre(feld, MotionEvent.ACTION_UP, 1, 1);
			Map<String, Integer> lage = Spiel.wert(feld, "mPositionsMap");
			int[] felder = ((int[][]) Spiel.wert(feld, "kvektor"))[stufe];
			Bewegliche[] teile = Spiel.wert(feld, "bewegliche");
			if (stufe == 0) {
				// Teil 31 auf das erste Feld, das ein Teil der Art 1 verlangt
				Spiel.ziehe(feld, teile[2], lage.get("loX0"), lage.get("loY0"));
				assertEquals(1, feld.getFehler());
				assertTrue(Spiel.toene().wasResourcePlayed(R.raw.klack));
			}
			for (Bewegliche teil : teile) {
				int ziel = -1;
				for (int i = 0; i < felder.length; i++) {
					if (ziel < 0 && felder[i] / 10 == teil.getWert() / 10) {
						ziel = i;
					}
				}
				if (ziel >= 0) {
					Spiel.ziehe(feld, teil, lage.get("loX" + ziel), lage.get("loY" + ziel));
				} else {
					Spiel.ziehe(feld, teil, muX, muY);
				}
			}
			assertEquals(7, feld.getHash());
			if (stufe < 5) {
				Spiel.warte(1500);	// Blende zur naechsten Stufe
				assertEquals(stufe + 1, feld.getStufenzahl());
				int stand = (stufe + 1) * 100 / 6;
				Spiel.bis(() -> balken.getProgress() == stand);
				assertEquals(stand, balken.getProgress());
			}
		}
		// 1 Fehler bei 6 Stufen zu 7 Teilen: 2 % -> Bewertung 3
		assertEquals(3, Spiel.ergebnis(level, aufgabe));
		assertEquals(100, balken.getProgress());
		assertEquals(3, Spiel.speicher().getInt("ERGEBNIS1b8", -1));
		assertEquals(0, Spiel.speicher().getInt("ERGEBNIS1b9", -1));
	}
}
