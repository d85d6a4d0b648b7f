/*
 * Opens five kinds of task on a landscape tablet-sized screen and presses back in each. It then
 * checks that the result is 0, that the threads started by opening the task have ended, and that
 * the following task's stored value stays -1.
 */
package de.velbetia.maike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Die Zurueck-Taste beendet jede Art von Aufgabe mit der Bewertung 0, und ihre Abfragefaeden enden. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ZurueckTest {

	@Test
	public void zurueckGibtBewertungNull() throws Exception {
		// Kardinal, Mengen, Tangram, Kardinal mit Hand, Platzhalter
		int[][] aufgaben = {{1, 1}, {1, 2}, {1, 8}, {1, 9}, {2, 7}};
		// Each pair is level and task number, so {1, 2} uses key "ERGEBNIS1b2".
		for (int[] a : aufgaben) {
			Spiel.speichere("ERGEBNIS" + a[0] + "b" + a[1], 0);
			LevelActivity level = Spiel.level(a[0]);
			Set<Thread> vorher = Spiel.faeden();
			Activity aufgabe = Spiel.aufgabe(level, a[1]);
			// Threads present after opening, minus those before, are attributed to the task, and
			// at least one must exist.
			Set<Thread> faeden = Spiel.faeden();
			faeden.removeAll(vorher);
			assertFalse(faeden.isEmpty());
			aufgabe.onBackPressed();
			assertEquals(aufgabe.getClass().getSimpleName(), 0, Spiel.ergebnis(level, aufgabe));
			// Spiel.bis receives the same condition the next assertion checks.
			Spiel.bis(() -> faeden.stream().noneMatch(Thread::isAlive));
			assertTrue(aufgabe.getClass().getSimpleName(), faeden.stream().noneMatch(Thread::isAlive));
			assertEquals(0, Spiel.gespeichert("ERGEBNIS" + a[0] + "b" + a[1]));
			// For {1, 2} the key checked here is "ERGEBNIS1b3".
			assertEquals(-1, Spiel.gespeichert("ERGEBNIS" + a[0] + "b" + (a[1] + 1)));
		}
	}
}
