/*
 * Plays task 2 of level 1, where each stage's chain has the free slots 6 and 7. Cards are laid
 * with Spiel.lege onto the slot whose expected value matches, after one deliberate error in the
 * first stage. The ratings stored on the level screen are checked at the end.
 */
package de.velbetia.maike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ProgressBar;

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
		for (int stufe = 0; stufe < 6; stufe++) {
			// Row stufe holds the expected values of slots 6 and 7 at indices 0 and 1, while
			// loesvektor marks a slot that is still free with 0.
			int[] antworten = ((int[][]) Spiel.wert(feld, "antwortsvektor"))[stufe];
			int[] felder = Spiel.wert(feld, "loesvektor");
			Bewegliche[] karten = Spiel.wert(feld, "bewegliche");
			if (stufe == 0) {
				// die 1 auf das erste freie Feld, das eine 2 verlangt
				Spiel.lege(feld, karten[2], 6);
				assertEquals(1, feld.getFehler());
				assertTrue(Spiel.toene().wasResourcePlayed(R.raw.klack));
			}
			for (Bewegliche karte : karten) {
				int ziel = -1;
				// Counting down makes slot 6 win when both slots fit. A card that matches no free
				// slot keeps -1 and goes to the bucket.
				for (int i = 7; i >= 6; i--) {
					if (felder[i] == 0 && antworten[i - 6] == karte.getWert()) {
						ziel = i;
					}
				}
				Spiel.lege(feld, karte, ziel);
			}
			assertEquals(3, feld.getHash());
			if (stufe < 5) {
				Spiel.naechsteStufe(feld::getStufenzahl, balken, stufe + 1, 6);
			}
		}
		// 1 Fehler bei 6 Stufen zu 3 Karten: 5 % -> Bewertung 3
		assertEquals(3, Spiel.ergebnis(level, aufgabe));
		assertEquals(1, feld.getFehler());
		assertEquals(100, balken.getProgress());
		assertEquals(3, Spiel.gespeichert("ERGEBNIS1b2"));
		assertEquals(0, Spiel.gespeichert("ERGEBNIS1b3"));
	}
}
