/*
 * Checks the level screen against stored results. The stored ratings decide each task button's
 * alpha and background, and a tap starts the task's Activity with level and button extras.
 * Returned ratings are saved, kept at their best and unlock the next task. Results are faked by
 * ergebnis, which builds result data and delivers it while the screen is stopped.
 */
package de.velbetia.maike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Levelbildschirm: zehn Aufgabenknoepfe, Zurueck-Knopf und das Behalten der Ergebnisse. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LevelActivityTest {

	private static View knopf(Activity level, int n) {
		return level.findViewById(Spiel.knopfId(n));
	}

	/** Die Aufgabe kommt mit ihrem Ergebnis zurueck, der Levelbildschirm wird wieder sichtbar. */
	private static void ergebnis(ActivityController<LevelActivity> level, Intent aufgabe, int ergebnis) {
		// LEVEL and BUTTON are copied from the launching intent's "level" and "buttonclicked"
		// extras, and are 0 if those extras are absent.
		Intent daten = new Intent().putExtra("ERGEBNIS", ergebnis)
				.putExtra("LEVEL", aufgabe.getIntExtra("level", 0))
				.putExtra("BUTTON", aufgabe.getIntExtra("buttonclicked", 0));
		// Stopping the screen before the result and restarting it afterwards mirrors a screen that
		// was covered by its task and is then shown again.
		level.pause().stop();
		shadowOf(level.get()).receiveResult(aufgabe, Activity.RESULT_OK, daten);
		level.restart().start().resume();
	}

	@Test
	public void knoepfeZeigenDenStandUndOeffnenIhreAufgabe() {
		LevelActivity neu = Spiel.level(2);
		assertEquals(1f, ViewHelper.getAlpha(knopf(neu, 1)), 0f);
		for (int n = 2; n <= 10; n++) {
			assertEquals("Knopf " + n, 0.5f, ViewHelper.getAlpha(knopf(neu, n)), 0f);
		}
		// Only the level screen has been built here, yet the shared sound pool already exists.
		assertNotNull(SoundManager.mSoundPool);

		// Task 6 is solved with 3, task 7 is open with 0 and task 8 has nothing stored; each of
		// these three states is checked below.
		Spiel.speichere("ERGEBNIS2b6", 3);
		Spiel.speichere("ERGEBNIS2b7", 0);
		LevelActivity level = Spiel.level(2);
		// geloest: Ergebnisbild; offen und ungeloest: graues Bild; gesperrt: halb durchsichtig
		assertNull(knopf(level, 6).getBackground().getColorFilter());
		// Rating 3 on button 6 shows the bitmap b6_3 without a colour filter.
		assertEquals(R.drawable.b6_3, shadowOf(((BitmapDrawable) knopf(level, 6).getBackground()).getBitmap()).getCreatedFromResId());
		assertNotNull(knopf(level, 7).getBackground().getColorFilter());
		assertEquals(1f, ViewHelper.getAlpha(knopf(level, 7)), 0f);
		assertEquals(0.5f, ViewHelper.getAlpha(knopf(level, 8)), 0f);

		// A locked button starts nothing, so tippe returns null.
		assertNull(Spiel.tippe(level, 8));
		Intent weg = Spiel.tippe(level, 7);
		assertEquals(Platzhalter.class.getName(), weg.getComponent().getClassName());
		assertEquals(2, weg.getIntExtra("level", 0));
		assertEquals(7, weg.getIntExtra("buttonclicked", 0));
		assertEquals(Kardinal.class.getName(), Spiel.tippe(level, 6).getComponent().getClassName());
		assertEquals(Mengen.class.getName(), Spiel.tippe(level, 1).getComponent().getClassName());

		knopf(level, 12).performClick();
		assertTrue(level.isFinishing());
	}

	@Test
	public void behaeltDasBesteErgebnisUndOeffnetDieNaechsteAufgabe() {
		Spiel.speichere("ERGEBNIS1b10", 0);
		ActivityController<LevelActivity> lc = Robolectric.buildActivity(LevelActivity.class,
				new Intent().putExtra("level", 1)).setup();
		LevelActivity level = lc.get();
		Intent erste = Spiel.tippe(level, 1);
		// Rating 2 is stored and opens task 2 at 0. A later 1, being lower, is not stored, a later
		// 3 is, and a cancelled result with no data changes nothing.
		ergebnis(lc, erste, 2);
		assertEquals(2, Spiel.gespeichert("ERGEBNIS1b1"));
		assertEquals(0, Spiel.gespeichert("ERGEBNIS1b2"));
		assertEquals(1f, ViewHelper.getAlpha(knopf(level, 2)), 0f);
		ergebnis(lc, erste, 1);
		assertEquals(2, Spiel.gespeichert("ERGEBNIS1b1"));
		ergebnis(lc, erste, 3);
		assertEquals(3, Spiel.gespeichert("ERGEBNIS1b1"));
		shadowOf(level).receiveResult(erste, Activity.RESULT_CANCELED, null);
		assertEquals(3, Spiel.gespeichert("ERGEBNIS1b1"));

		// Bewertung 0 wird gespeichert, oeffnet aber nichts
		ergebnis(lc, Spiel.tippe(level, 2), 0);
		assertEquals(0, Spiel.gespeichert("ERGEBNIS1b2"));
		assertEquals(-1, Spiel.gespeichert("ERGEBNIS1b3"));

		// Aufgabe 10 geloest: das Level ist fertig, Knopf 11 offen
		Intent zehnte = Spiel.tippe(level, 10);
		ergebnis(lc, zehnte, 1);
		// Solving task 10 sets LEVELFERTIG to this level's number, 1, and opens button 11 with 0.
		assertEquals(1, Spiel.speicher().getInt("LEVELFERTIG", 0));
		assertEquals(0, Spiel.gespeichert("ERGEBNIS1b11"));
		// ein spaeter geloestes frueheres Level setzt LEVELFERTIG nicht zurueck
		Spiel.speichere("LEVELFERTIG", 3);
		// With LEVELFERTIG already at 3, solving level 1's last task again leaves it at 3.
		ergebnis(lc, zehnte, 3);
		assertEquals(3, Spiel.speicher().getInt("LEVELFERTIG", 0));
		assertFalse(level.isFinishing());
	}

	@Test
	public void jedeAufgabeJedesLevelsOeffnetSich() throws Exception {
		for (int l = 1; l <= 6; l++) {
			for (int n = 1; n <= 10; n++) {
				// Storing 0 for all ten tasks opens every button, so each of the 60 tasks can be
				// started.
				Spiel.speichere("ERGEBNIS" + l + "b" + n, 0);
			}
			LevelActivity level = Spiel.level(l);
			for (int n = 1; n <= 10; n++) {
				// baut das Spielfeld der Aufgabe und zeichnet es einmal
				Activity aufgabe = Spiel.aufgabe(level, n);
				assertFalse("Level " + l + " Aufgabe " + n, aufgabe.isFinishing());
			}
		}
	}
}
