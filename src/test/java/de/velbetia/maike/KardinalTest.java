/*
 * Plays level 1's counting tasks through the Spiel helpers: open the level screen, tap a task
 * button and take the task's play field, then drag pieces with synthetic touches to drop points
 * read from the field's private fields. Between stages Spiel.naechsteStufe checks the progress
 * bar, and Spiel.ergebnis waits for the task to finish and passes its result on to the level
 * screen.
 */
package de.velbetia.maike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Zaehlaufgaben (Kardinal + SpielfeldK): Level 1, Aufgabe 1 (Eierkartons), 6 (Bauklotztuerme) und 9 (Hand). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class KardinalTest {

	/** Zieht jedes Teil der Stufe: das passende auf die Loesung, die anderen in den Eimer. */
	private static void loeseStufe(SpielfeldK feld) {
		Bewegliche[] teile = Spiel.wert(feld, "bewegliche");
		int loesung = Spiel.wert(feld, "loesung");
		for (Bewegliche teil : teile) {
			// A piece whose value equals the solution goes onto the solution point and every other
			// piece goes into the bucket, so no error should arise from this helper.
			if (teil.getWert() == loesung) {
				Spiel.ziehe(feld, teil, Spiel.wert(feld, "loX"), Spiel.wert(feld, "loY"));
			} else {
				Spiel.ziehe(feld, teil, Spiel.wert(feld, "muX"), Spiel.wert(feld, "muY"));
			}
		}
	}

	@Test
	public void spieltAufgabeMitFehlernDurch() throws Exception {
		LevelActivity level = Spiel.level(1);
		Activity aufgabe = Spiel.aufgabe(level, 1);
		SpielfeldK feld = (SpielfeldK) Spiel.feld(aufgabe, R.id.linkard);
		ProgressBar balken = aufgabe.findViewById(R.id.progressBar1);
		// Drei Fehler: die 2 auf die Loesung 3, die 3 zweimal in den Eimer
		Bewegliche[] teile = Spiel.wert(feld, "bewegliche");
		// With the values 2, 3, 4 and solution 3, the 2 on the solution is wrong. Dropping the
		// correct 3 into the bucket is an error each time, so both drops of teile[1] add one and
		// getHash stays 0.
		Spiel.ziehe(feld, teile[0], Spiel.wert(feld, "loX"), Spiel.wert(feld, "loY"));
		Spiel.ziehe(feld, teile[1], Spiel.wert(feld, "muX"), Spiel.wert(feld, "muY"));
		Spiel.ziehe(feld, teile[1], Spiel.wert(feld, "muX"), Spiel.wert(feld, "muY"));
		assertEquals(3, feld.getFehler());
		assertEquals(0, feld.getHash());
		for (int stufe = 0; stufe < 6; stufe++) {
			loeseStufe(feld);
			if (stufe < 5) {
				// This call follows only the first five stages. After stage index 2, for example,
				// it expects stage count 3 and progress 3 * 100 / 6 = 50.
				Spiel.naechsteStufe(feld::getStufenzahl, balken, stufe + 1, 6);
			}
		}
		// 3 Fehler bei 6 Stufen zu 3 Teilen: 16 % -> Bewertung 2
		assertEquals(2, Spiel.ergebnis(level, aufgabe));
		// The last stage gets no naechsteStufe call, so the 100 comes from the task itself.
		assertEquals(100, balken.getProgress());
		assertEquals(2, Spiel.gespeichert("ERGEBNIS1b1"));
		// Rating 2 is stored for task 1, and task 2 is opened with 0, whereas -1 would mean
		// nothing is stored.
		assertEquals(0, Spiel.gespeichert("ERGEBNIS1b2"));
	}

	/** Level 1, Aufgabe 6 (Bauklotztuerme): bis zum Ende der letzten Stufe, ohne Fehler. */
	@Test
	public void bautTuermeBisZurLetztenStufe() throws Exception {
		Spiel.speichere("ERGEBNIS1b6", 0);
		LevelActivity level = Spiel.level(1);
		Activity aufgabe = Spiel.aufgabe(level, 6);
		SpielfeldK feld = (SpielfeldK) Spiel.feld(aufgabe, R.id.linkard);
		// The coordinate names come in X/Y pairs: tower t uses indices 2t and 2t+1. A block that
		// matches no tower leaves turm at 3, which picks muX/muY, the bucket.
		String[] ablagen = {"loX", "loY", "loX2", "loY2", "loX3", "loY3", "muX", "muY"};
		for (int stufe = 0; stufe < 6; stufe++) {
			int[] tuerme = Spiel.wert(feld, "loesvektor");	// gefuellte Tuerme zaehlen 6 mehr
			for (Bewegliche block : (Bewegliche[]) Spiel.wert(feld, "bewegliche")) {
				int turm = 0;
				while (turm < 3 && tuerme[turm] != block.getWert()) {
					turm++;
				}
				Spiel.ziehe(feld, block, Spiel.wert(feld, ablagen[2 * turm]), Spiel.wert(feld, ablagen[2 * turm + 1]));
			}
			Spiel.warte(1500);	// Blende; die naechste Stufe legt ihre Ablagen beim Zeichnen fest
			Spiel.zeichne(aufgabe);
		}
		assertEquals(3, Spiel.ergebnis(level, aufgabe));
		assertEquals(3, Spiel.gespeichert("ERGEBNIS1b6"));
	}

	@Test
	public void toeneFuerEimerTrefferUndFehler() throws Exception {
		LevelActivity level = Spiel.level(1);
		SpielfeldK feld = (SpielfeldK) Spiel.feld(Spiel.aufgabe(level, 1), R.id.linkard);
		Bewegliche[] teile = Spiel.wert(feld, "bewegliche");	// Werte 2, 3, 4; Loesung 3
		int loX = Spiel.wert(feld, "loX"), loY = Spiel.wert(feld, "loY");
		int muX = Spiel.wert(feld, "muX"), muY = Spiel.wert(feld, "muY");

		Spiel.ziehe(feld, teile[0], muX, muY);
		assertTrue(Spiel.toene().wasResourcePlayed(R.raw.rascheln));
		assertFalse(Spiel.toene().wasResourcePlayed(R.raw.klack));
		Spiel.ziehe(feld, teile[2], loX, loY);
		assertTrue(Spiel.toene().wasResourcePlayed(R.raw.klack));
		assertFalse(Spiel.toene().wasResourcePlayed(R.raw.blingg));
		Spiel.ziehe(feld, teile[1], loX, loY);
		assertTrue(Spiel.toene().wasResourcePlayed(R.raw.blingg));
		assertEquals(1, feld.getFehler());
		assertEquals(2, feld.getHash());
	}

	@Test
	public void tippAufDieHandZaehltAlsFehler() throws Exception {
		Spiel.speichere("ERGEBNIS1b9", 0);
		Activity aufgabe = Spiel.aufgabe(Spiel.level(1), 9);
		SpielfeldK feld = (SpielfeldK) Spiel.feld(aufgabe, R.id.linkard);
		Spiel.warte(3000);	// der Hinweis der Hand laeuft einmal ab
		// Clears the sounds played so far, so the blingg check can only pass through the tap.
		Spiel.toene().clearPlayed();

		aufgabe.findViewById(R.id.imhand).performClick();
		assertEquals(1, feld.getFehler());
		assertTrue(Spiel.toene().wasResourcePlayed(R.raw.blingg));
	}
}
