/*
 * Tests the start screen: which level buttons are open for a stored LEVELFERTIG, and what tapping
 * them starts. It also tests that the reset menu item clears stored progress, and that the
 * instruction items open a dialog whose web view loads a German or English asset page.
 */
package de.velbetia.maike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;

import com.nineoldandroids.view.ViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Startbild: Levelwahl, Zuruecksetzen und Anleitung. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class StartbildTest {

	private static Startbild starte() {
		return Robolectric.buildActivity(Startbild.class).setup().get();
	}

	private static float alpha(Startbild start, int n) {
		return ViewHelper.getAlpha(start.findViewById(Spiel.idVon("button_" + n)));
	}

	/** Das Optionsmenue, wie es das Startbild selbst aus menu_startbild baut. */
	private static Menu menue(Startbild start) {
		// Filling the menu through the activity's own onCreateOptionsMenu gives items with the
		// real ids that onOptionsItemSelected expects.
		Menu menu = new RoboMenu(start);
		start.onCreateOptionsMenu(menu);
		return menu;
	}

	@Test
	public void offeneLevelStartenGesperrteNicht() {
		Startbild start = starte();
		assertEquals(1f, alpha(start, 1), 0f);
		assertEquals(0.5f, alpha(start, 2), 0f);

		start.findViewById(R.id.button_2).performClick();
		assertNull(shadowOf(start).getNextStartedActivity());
		start.findViewById(R.id.button_1).performClick();
		Intent level = shadowOf(start).getNextStartedActivity();
		assertEquals(LevelActivity.class.getName(), level.getComponent().getClassName());
		assertEquals(1, level.getIntExtra("level", 0));

		// LEVELFERTIG 2 opens levels 1 to 3, one past the finished ones; it is read by a newly
		// built start screen.
		Spiel.speichere("LEVELFERTIG", 2);
		start = starte();
		for (int n = 1; n <= 6; n++) {
			assertEquals("Level " + n, n <= 3 ? 1f : 0.5f, alpha(start, n), 0f);
		}
		start.findViewById(R.id.button_3).performClick();
		assertEquals(3, shadowOf(start).getNextStartedActivity().getIntExtra("level", 0));
	}

	@Test
	public void zuruecksetzenLoeschtDenFortschritt() {
		Spiel.speichere("LEVELFERTIG", 3);
		Spiel.speichere("ERGEBNIS2b4", 2);
		Spiel.speichere("ERGEBNIS6b11", 0);
		Startbild start = starte();
		assertEquals(1f, alpha(start, 4), 0f);

		start.onOptionsItemSelected(menue(start).findItem(R.id.item_reset));
		// The default -9 tells a missing key from a stored one. Reset writes LEVELFERTIG 0 and -1
		// into the result keys, even into ERGEBNIS1b1, which was never set here.
		assertEquals(0, Spiel.speicher().getInt("LEVELFERTIG", -9));
		assertEquals(-1, Spiel.speicher().getInt("ERGEBNIS2b4", -9));
		assertEquals(-1, Spiel.speicher().getInt("ERGEBNIS6b11", -9));
		assertEquals(-1, Spiel.speicher().getInt("ERGEBNIS1b1", -9));
		// Right after the reset, the same screen shows level 1 open and level 2 locked, without
		// being rebuilt.
		assertEquals(1f, alpha(start, 1), 0f);
		assertEquals(0.5f, alpha(start, 2), 0f);
	}

	@Test
	public void anleitungDeutschUndEnglisch() throws Exception {
		Startbild start = starte();
		String[][] faelle = {{"item_indexDe", "index.htm"}, {"item_indexEn", "index_en.htm"}};
		for (String[] fall : faelle) {
			start.onOptionsItemSelected(menue(start).findItem(Spiel.idVon(fall[0])));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertNotNull(dialog);
			WebView seite = dialog.findViewById(R.id.webView1);
			// The page is loaded from the app's assets under the file name paired with the menu
			// item.
			assertEquals("file:///android_asset/" + fall[1], shadowOf(seite).getLastLoadedUrl());
			// Opening the file proves it exists among the assets, because open throws an
			// IOException otherwise.
			start.getAssets().open(fall[1]).close();
			dialog.dismiss();
		}
	}
}
