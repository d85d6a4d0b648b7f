/*
 * Launches the app's launcher Activity and lets the main looper run for two seconds. It then
 * prints each level button as open or locked by its alpha and saves a rendering of the window as a
 * PNG. Native graphics mode makes the drawing produce real pixels.
 */
package de.velbetia.maike;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Startet die App in ihrem Host Robolectric wie ein Telefon: Launcher-Activity aus dem Manifest,
 * Ausgabe der sechs Level-Knoepfe und ein Bild des Fensters in target/start.png.
 * Aufruf: mvn -B test -Dtest=Start (der Name haelt die Klasse aus dem normalen Testlauf).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry; without one it is null and
		// the next line throws.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		System.out.println("Started " + launcher.getSimpleName());
		for (int n = 1; n <= 6; n++) {
			// The ids are looked up at runtime by the names button_1 to button_6.
			View knopf = activity.findViewById(app.getResources().getIdentifier("button_" + n, "id", app.getPackageName()));
			// Only an alpha of exactly 1 prints open; any other value prints locked.
			System.out.println("Level " + n + ": " + (ViewHelper.getAlpha(knopf) == 1 ? "open" : "locked"));
		}

		View root = activity.getWindow().getDecorView();
		Bitmap bild = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bild));
		// The path is relative to the working directory, so the target directory must exist or the
		// stream cannot be opened. Try-with-resources closes the stream.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bild.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/start.png (" + bild.getWidth() + "x" + bild.getHeight() + ")");
	}
}
