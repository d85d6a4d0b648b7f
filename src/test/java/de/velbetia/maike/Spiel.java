package de.velbetia.maike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/** Hilfen fuer die Tests: die App wie ein Kind bedienen (Knoepfe, Ziehen, Warten). */
final class Spiel {

	private Spiel() {
	}

	static LevelActivity level(int level) {
		return Robolectric.buildActivity(LevelActivity.class,
				new Intent().putExtra("level", level)).setup().get();
	}

	/** Tippt auf Knopf n des Levelbildschirms und startet die Aufgabe, die die App dabei startet. */
	static Activity aufgabe(LevelActivity levelActivity, int knopf) throws Exception {
		Intent intent = tippe(levelActivity, knopf);
		Class<? extends Activity> art = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity aufgabe = Robolectric.buildActivity(art, intent).setup().get();
		warte(100);
		zeichne(aufgabe);
		return aufgabe;
	}

	/** Tippt auf Knopf n des Levelbildschirms; gibt die gestartete Aufgabe zurueck, bei gesperrtem Knopf null. */
	static Intent tippe(LevelActivity levelActivity, int knopf) {
		levelActivity.findViewById(knopfId(knopf)).performClick();
		return shadowOf(levelActivity).getNextStartedActivity();
	}

	static int knopfId(int knopf) {
		return idVon("button" + knopf);
	}

	static int idVon(String name) {
		try {
			return R.id.class.getField(name).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Laesst die Hauptschleife ms Millisekunden laufen (Blenden, Animationen). */
	static void warte(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Zeichnet das Fenster einmal, wie es der Bildschirm taete: erst onDraw setzt die Ablagen und
	 * den Eimer (Robolectric zeichnet nicht von selbst; Blenden laufen mit der Uhr der Hauptschleife).
	 */
	static void zeichne(Activity aufgabe) {
		View fenster = aufgabe.getWindow().getDecorView();
		fenster.draw(new Canvas(Bitmap.createBitmap(fenster.getWidth(), fenster.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** Das Spielfeld: die letzte Ansicht im senkrechten Layout der Aufgabe. */
	static View feld(Activity aufgabe, int layoutId) {
		ViewGroup layout = aufgabe.findViewById(layoutId);
		return layout.getChildAt(layout.getChildCount() - 1);
	}

	static void beruehre(View feld, int aktion, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, aktion, x, y, 0);
		feld.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Zieht vom Punkt (x1, y1) zum Punkt (x2, y2) und laesst los. */
	static void ziehe(View feld, int x1, int y1, int x2, int y2) {
		beruehre(feld, MotionEvent.ACTION_DOWN, x1, y1);
		beruehre(feld, MotionEvent.ACTION_MOVE, x2, y2);
		beruehre(feld, MotionEvent.ACTION_UP, x2, y2);
	}

	/** Zieht das bewegliche Teil an seiner Mitte zum Punkt (x, y). */
	static void ziehe(View feld, Bewegliche teil, int x, int y) {
		ziehe(feld, teil.getX() + teil.getwidth() / 2, teil.getY() + teil.getheight() / 2, x, y);
	}

	/**
	 * Legt das Teil auf das Feld ziel oder, bei ziel -1, in den Eimer. Die Lage der Felder merkt
	 * sich das Spielfeld beim Loslassen (SpielfeldM, SpielfeldT): ein Tipp ins Leere vorab.
	 */
	static void lege(View feld, Bewegliche teil, int ziel) {
		beruehre(feld, MotionEvent.ACTION_DOWN, 1, 1);
		beruehre(feld, MotionEvent.ACTION_UP, 1, 1);
		Map<String, Integer> lage = wert(feld, "mPositionsMap");
		if (ziel >= 0) {
			ziehe(feld, teil, lage.get("loX" + ziel), lage.get("loY" + ziel));
		} else {
			ziehe(feld, teil, wert(feld, "muX"), wert(feld, "muY"));
		}
	}

	/**
	 * Laesst die Blende nach einer geloesten Stufe laufen und wartet, bis der Rechenfaden den
	 * neuen Stand in den Fortschrittsbalken geschrieben hat.
	 */
	static void naechsteStufe(IntSupplier stufenzahl, ProgressBar balken, int geloest, int stufen)
			throws InterruptedException {
		warte(1500);
		assertEquals(geloest, stufenzahl.getAsInt());
		int stand = geloest * 100 / stufen;
		bis(() -> balken.getProgress() == stand);
		assertEquals(stand, balken.getProgress());
	}

	@SuppressWarnings("unchecked")
	static <T> T wert(Object objekt, String name) {
		try {
			Field f = objekt.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(objekt);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Wartet, bis der Rechenfaden der Aufgabe (alle 300 ms) sie beendet, reicht ihr Ergebnis an
	 * den Levelbildschirm zurueck, wie es das System tut, und gibt ihre Bewertung zurueck.
	 */
	static int ergebnis(LevelActivity levelActivity, Activity aufgabe) throws InterruptedException {
		bis(aufgabe::isFinishing);
		assertTrue("Aufgabe endet", aufgabe.isFinishing());
		warte(100);
		Intent daten = shadowOf(aufgabe).getResultIntent();
		shadowOf(levelActivity).receiveResult(aufgabe.getIntent(), shadowOf(aufgabe).getResultCode(), daten);
		return daten.getIntExtra("ERGEBNIS", -1);
	}

	/**
	 * Laesst die Hauptschleife laufen, bis die Bedingung gilt (die Rechenfaeden der Aufgaben
	 * melden sich alle 300 ms), hoechstens etwa zehn Sekunden.
	 */
	static void bis(BooleanSupplier bedingung) throws InterruptedException {
		for (int i = 0; i < 500 && !bedingung.getAsBoolean(); i++) {
			warte(10);
			Thread.sleep(20);
		}
	}

	/** Die Faeden ausser diesem, die gerade Code der App ausfuehren (die Abfragefaeden der Aufgaben). */
	static Set<Thread> faeden() {
		Set<Thread> faeden = new HashSet<>();
		Thread.getAllStackTraces().forEach((faden, stapel) -> {
			for (StackTraceElement zeile : stapel) {
				if (faden != Thread.currentThread() && zeile.getClassName().startsWith("de.velbetia.maike.")) {
					faeden.add(faden);
				}
			}
		});
		return faeden;
	}

	static SharedPreferences speicher() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("de.velbetia.maike", Context.MODE_PRIVATE);
	}

	/** Gespeichertes Ergebnis, -1 wenn keines da ist. */
	static int gespeichert(String name) {
		return speicher().getInt(name, -1);
	}

	static void speichere(String name, int wert) {
		speicher().edit().putInt(name, wert).commit();
	}

	static ShadowSoundPool toene() {
		return shadowOf(SoundManager.mSoundPool);
	}
}
