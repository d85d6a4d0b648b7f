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

/** Reihen (Mengen + SpielfeldM): Level 1, Aufgabe 2, Bilderketten mit zwei freien Feldern. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MengenTest {

	@Test
	public void spieltBilderketteMitEinemFehlerDurch() throws Exception {
		Spiel.speichere("ERGEBNIS1b2", 0);
		LevelActivity level = Spiel.level(1);
		Activity aufgabe = Spiel.aufgabe(level, 2);
		SpielfeldM feld = (SpielfeldM) Spiel.feld(aufgabe, R.id.linmen);
		ProgressBar balken = aufgabe.findViewById(R.id.progressBar1m);
		int muX = Spiel.wert(feld, "muX"), muY = Spiel.wert(feld, "muY");
		for (int stufe = 0; stufe < 6; stufe++) {
			// ein Tipp ins Leere: beim Loslassen merkt sich das Feld die Lage der Felder
			Spiel.beruehre(feld, MotionEvent.ACTION_DOWN, 1, 1);
			Spiel.beruehre(feld, MotionEvent.ACTION_UP, 1, 1);
			Map<String, Integer> lage = Spiel.wert(feld, "mPositionsMap");
			int[][] antworten = Spiel.wert(feld, "antwortsvektor");
			int[] felder = Spiel.wert(feld, "loesvektor");
			Bewegliche[] karten = Spiel.wert(feld, "bewegliche");
			if (stufe == 0) {
				// die 1 auf das erste freie Feld, das eine 2 verlangt
				Spiel.ziehe(feld, karten[2], lage.get("loX6"), lage.get("loY6"));
				assertEquals(1, feld.getFehler());
				assertTrue(Spiel.toene().wasResourcePlayed(R.raw.klack));
			}
			for (Bewegliche karte : karten) {
				int ziel = -1;
				for (int i = 6; i < 8; i++) {
					if (ziel < 0 && felder[i] == 0 && antworten[stufe][i - 6] == karte.getWert()) {
						ziel = i;
					}
				}
				if (ziel >= 0) {
					Spiel.ziehe(feld, karte, lage.get("loX" + ziel), lage.get("loY" + ziel));
				} else {
					Spiel.ziehe(feld, karte, muX, muY);
				}
			}
			assertEquals(3, feld.getHash());
			if (stufe < 5) {
				Spiel.warte(1500);	// Blende zur naechsten Stufe
				assertEquals(stufe + 1, feld.getStufenzahl());
				int stand = (stufe + 1) * 100 / 6;
				Spiel.bis(() -> balken.getProgress() == stand);
				assertEquals(stand, balken.getProgress());
			}
		}
		// 1 Fehler bei 6 Stufen zu 3 Karten: 5 % -> Bewertung 3
		assertEquals(3, Spiel.ergebnis(level, aufgabe));
		assertEquals(1, feld.getFehler());
		assertEquals(100, balken.getProgress());
		assertEquals(3, Spiel.speicher().getInt("ERGEBNIS1b2", -1));
		assertEquals(0, Spiel.speicher().getInt("ERGEBNIS1b3", -1));
	}
}
