package de.velbetia.maike;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Die Zurueck-Taste beendet jede Art von Aufgabe mit der Bewertung 0. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ZurueckTest {

	@Test
	public void zurueckGibtBewertungNull() throws Exception {
		int[][] aufgaben = {{1, 1}, {1, 2}, {1, 8}, {2, 7}};	// Kardinal, Mengen, Tangram, Platzhalter
		for (int[] a : aufgaben) {
			Spiel.speichere("ERGEBNIS" + a[0] + "b" + a[1], 0);
			LevelActivity level = Spiel.level(a[0]);
			Activity aufgabe = Spiel.aufgabe(level, a[1]);
			aufgabe.onBackPressed();
			assertEquals(aufgabe.getClass().getSimpleName(), 0, Spiel.ergebnis(level, aufgabe));
			assertEquals(0, Spiel.gespeichert("ERGEBNIS" + a[0] + "b" + a[1]));
			assertEquals(-1, Spiel.gespeichert("ERGEBNIS" + a[0] + "b" + (a[1] + 1)));
		}
	}
}
