package de.velbetia.maike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ProgressBar;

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
		for (int stufe = 0; stufe < 6; stufe++) {
			int[] felder = ((int[][]) Spiel.wert(feld, "kvektor"))[stufe];
			Bewegliche[] teile = Spiel.wert(feld, "bewegliche");
			if (stufe == 0) {
				// Teil 31 auf das erste Feld, das ein Teil der Art 1 verlangt
				Spiel.lege(feld, teile[2], 0);
				assertEquals(1, feld.getFehler());
				assertTrue(Spiel.toene().wasResourcePlayed(R.raw.klack));
			}
			for (Bewegliche teil : teile) {
				int ziel = -1;
				for (int i = felder.length - 1; i >= 0; i--) {
					if (felder[i] / 10 == teil.getWert() / 10) {
						ziel = i;
					}
				}
				Spiel.lege(feld, teil, ziel);
			}
			assertEquals(7, feld.getHash());
			if (stufe < 5) {
				Spiel.naechsteStufe(feld::getStufenzahl, balken, stufe + 1, 6);
			}
		}
		// 1 Fehler bei 6 Stufen zu 7 Teilen: 2 % -> Bewertung 3
		assertEquals(3, Spiel.ergebnis(level, aufgabe));
		assertEquals(100, balken.getProgress());
		assertEquals(3, Spiel.gespeichert("ERGEBNIS1b8"));
		assertEquals(0, Spiel.gespeichert("ERGEBNIS1b9"));
	}

	/** Liegt ein Teil einer Art auf seinem Feld, ist das zweite derselben Art nicht ueberzaehlig. */
	@Test
	public void gelegtesTeilMachtDasZweiteNichtUeberzaehlig() throws Exception {
		Spiel.speichere("ERGEBNIS1b8", 0);
		SpielfeldT feld = (SpielfeldT) Spiel.feld(Spiel.aufgabe(Spiel.level(1), 8), R.id.lintang);
		Bewegliche[] teile = Spiel.wert(feld, "bewegliche");	// 11, 12, ...; Felder der ersten Stufe 11, 50, 12
		Spiel.lege(feld, teile[0], 0);
		Spiel.lege(feld, teile[1], -1);
		assertEquals(1, feld.getFehler());
		assertEquals(1, feld.getHash());
		Spiel.lege(feld, teile[1], 2);
		assertEquals(2, feld.getHash());
	}
}
