/*
 * A touch-driven puzzle view in which the player drags pieces (Bewegliche) onto target fields
 * drawn at fixed positions, or onto the Mu drawable. The constructor picks a task set from level
 * and button. It fills per-stage tables of target type codes (kvektor), positions (tposx, tposy)
 * and rotations (rot), and it builds the target bitmaps and the pieces. onTouchEvent selects a
 * piece on down, moves it on move and judges the drop on up. stufenwechsel raises wechsel once
 * every piece of a stage is placed, which blocks touches and starts an animation whose listener
 * advances stufekomplet and rebuilds the images. onDraw reads the same shared fields each frame,
 * and the package-private getters report stage, errors and placed pieces.
 */
package de.velbetia.maike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.HashMap;
import java.util.HashSet;

public class SpielfeldT extends View {
	/**
	 * Created on the thread that builds the view, so the stage reset posted from onAnimationEnd
	 * runs as a Runnable on that thread's looper.
	 */
	private Handler mHandler = new Handler();
	// Hashset speichert zugeordnete Bewegliche
	/**
	 * @uml.property  name="set"
	 * @uml.associationEnd  multiplicity="(0 -1)" elementType="java.lang.Integer"
	 */
	private HashSet<Integer> set = new HashSet<Integer>();
	/**
	 * @uml.property  name="mbutton"
	 */
	private int mbutton = 2;
	/**
	 * @uml.property  name="mlevel"
	 */
	private int mlevel = 2;
	/**
	 * @uml.property  name="antwortsvektor"
	 */
	private int[][] antwortsvektor;
	/**
	 * @uml.property  name="rot"
	 * @uml.associationEnd  multiplicity="(6 0)" elementType="java.lang.Integer"
	 */
	private int[][] rot;
	/**
	 * @uml.property  name="kvektor"
	 * @uml.associationEnd  multiplicity="(0 0)" elementType="java.lang.Integer"
	 */
	private int[][] kvektor;
	/**
	 * @uml.property  name="tposx"
	 * @uml.associationEnd  multiplicity="(0 0)" elementType="java.lang.Integer"
	 */
	private int[][] tposx;
	/**
	 * @uml.property  name="tposy"
	 * @uml.associationEnd  multiplicity="(0 0)" elementType="java.lang.Integer"
	 */
	private int[][] tposy;
	/**
	 * @uml.property  name="typloesung"
	 */
	private static int typloesung;
	/**
	 * @uml.property  name="wechsel"
	 */
	private boolean wechsel;
	/**
	 * @uml.property  name="stufekomplet"
	 */
	private int stufekomplet;
	/**
	 * @uml.property  name="anzahlaufgaben"
	 */
	private int anzahlaufgaben;
	/**
	 * @uml.property  name="anzahlzuzuordnen"
	 */
	private int anzahlzuzuordnen;
	/**
	 * @uml.property  name="anzahlloesungen"
	 */
	private int anzahlloesungen;
	/**
	 * @uml.property  name="beID"
	 */
	private int beID;
	/**
	 * @uml.property  name="typ"
	 */
	private String typ;
	/**
	 * @uml.property  name="fehler"
	 */
	private int fehler;
	/**
	 * @uml.property  name="paintt"
	 * @uml.associationEnd  
	 */
	private Paint paintt;
	/**
	 * @uml.property  name="rec"
	 * @uml.associationEnd  
	 */
	private Rect rec;
	/**
	 * @uml.property  name="startx"
	 * @uml.associationEnd  multiplicity="(0 0)" elementType="java.lang.Integer"
	 */
	private final int[] startx;
	/**
	 * @uml.property  name="thoehe"
	 */
	private final int thoehe;
	/**
	 * @uml.property  name="starty"
	 * @uml.associationEnd  multiplicity="(0 0)" elementType="java.lang.Integer"
	 */
	private final int[] starty;
	/**
	 * @uml.property  name="drawable"
	 * @uml.associationEnd  
	 */
	private Drawable drawable;
	/**
	 * @uml.property  name="muX"
	 */
	private int muX;
	/**
	 * @uml.property  name="muY"
	 */
	private int muY;
	/**
	 * @uml.property  name="mPositionsMap"
	 * @uml.associationEnd  qualifier="valueOf:java.lang.String java.lang.Integer"
	 */
	private HashMap<String, Integer> mPositionsMap;
	/**
	 * @uml.property  name="mXYvalMap"
	 * @uml.associationEnd  qualifier="valueOf:java.lang.String java.lang.Double"
	 */
	private HashMap<String, Double> mXYvalMap;
	/**
	 * @uml.property  name="kangaben"
	 * @uml.associationEnd  multiplicity="(0 0)" elementType="java.lang.Integer"
	 */
	private int[] kangaben = { 11, 12, 31, 32, 20, 40, 50 }; // Kennungen der beweglichen Elemente
	/**
	 * @uml.property  name="krotationen"
	 * @uml.associationEnd  multiplicity="(0 0)" elementType="java.lang.Integer"
	 */
	private int[] krotationen = { 90, 180, 0, -90, -135, 90, 0 }; // Rotationen der zugeordneten Bewegliche
	/**
	 * @uml.property  name="bewegliche"
	 * @uml.associationEnd  
	 */
	private Bewegliche[] bewegliche;
	/**
	 * Empties both lookup maps. ACTION_UP rewrites the loX, loY, wi and he entries before the
	 * distance loop reads them, but only when typloesung is 15.
	 */
	public void reinigeMaps() {
		mPositionsMap.clear();
		mXYvalMap.clear();
	}
	// Bildschirmbreite
	private final int scrwi = getResources().getDisplayMetrics().widthPixels;

	/**
	 * @uml.property  name="scrhe"
	 */
	private final int scrhe = getResources().getDisplayMetrics().heightPixels - 60;

	/**
	 * @uml.property  name="hgt"
	 */
	private final int hgt = getResources().getDisplayMetrics().heightPixels + 50;
	/**
	 * @uml.property  name="images"
	 * @uml.associationEnd  multiplicity="(0 0)"
	 */
	// Bitmapverweise
	private Bitmap[] images;
	/**
	 * @uml.property  name="loesvektor"
	 * @uml.associationEnd  multiplicity="(0 0)" elementType="java.lang.Integer"
	 */
	// Vektor für Lösungen, passt auch für natürliche Lösungen
	private int[] loesvektor;
	/**
	 * @uml.property  name="breiteb"
	 * @uml.associationEnd  multiplicity="(0 0)" elementType="java.lang.Integer"
	 */
	private final int[] breiteb = { scrwi * 44 / 430, scrwi * 8 / 43, scrwi * 6 / 43, scrwi * 4 / 43, scrwi * 9 / 43,
			scrwi * 7 / 43, scrwi * 5 / 43, scrwi * 3 / 43, scrwi * 10 / 43, scrwi * 2 / 43 };
	/**
	 * @uml.property  name="hoeheb"
	 * @uml.associationEnd  multiplicity="(0 0)" elementType="java.lang.Integer"
	 */
	private final int[] hoeheb = { scrwi * 33 / 430, scrwi * 8 / 43, scrwi * 6 / 43, scrwi * 4 / 43, scrwi * 9 / 43,
			scrwi * 7 / 43, scrwi * 5 / 43, scrwi * 3 / 43, scrwi * 10 / 43, scrwi * 2 / 43 };
	// kontinuierliche Größen
	/**
	 * @uml.property  name="kontinuierlichgroessen"
	 */
	private int kontinuierlichgroessen;
	/**
	 * @uml.property  name="pos"
	 * @uml.associationEnd  multiplicity="(0 0)" elementType="java.lang.Integer"
	 */
	private final int[][] pos = {
			{ scrwi * 2 / 43, scrwi * 7 / 43, scrwi * 12 / 43, scrwi * 17 / 43, scrwi * 22 / 43, scrwi * 27 / 43,
					scrwi * 32 / 43, scrwi * 37 / 43, scrwi * -3 / 43, scrwi * 42 / 43 },
			{ scrhe * 2 / 23, scrhe * 2 / 23, scrhe * 2 / 23, scrhe * 2 / 23, scrhe * 2 / 23, scrhe * 2 / 23,
					scrhe * 2 / 23, scrhe * 2 / 23, scrhe * 2 / 23, scrhe * 2 / 23 } };
	/**
	 * Indexed as Farben[mlevel - 1] in the level constructor, so level must lie between 1 and 6;
	 * level 6, for example, takes the sixth entry.
	 */
	private static final int[] Farben = { R.color.blau, R.color.gruen, R.color.violet, R.color.rot, R.color.blau,
			R.color.gruen };
	// Konstruktur für das Spiel
	public SpielfeldT(Context context) {
		// Sets only the default counters and the start geometry. Task tables, target images and
		// pieces are built only in the level constructor.
		super(context);
		paintt = new Paint();
		rec = new Rect(0, 1, 0, 1);
		beID = 0; // beID bezeichnet das aktuell ausgewählte bewegliche Element,
					// 0 heißt, keines
		drawable = getResources().getDrawable(R.drawable.mu);
		muX = -1;
		muY = -1;
		mPositionsMap = new HashMap<String, Integer>(); // Positionen der Lösungsfelder
		mXYvalMap = new HashMap<String, Double>();
		anzahlloesungen = 1; // default
		stufekomplet = 0;
		fehler = 0;
		krotationen[3] = -90;
		krotationen[4] = -135;
		krotationen[5] = 90;

		// Tangram
		typ = "default"; // default
		anzahlaufgaben = 1; // default
		anzahlzuzuordnen = 2;

		// kontinuierliche Größen

		kontinuierlichgroessen = 0; // default
		// Start corners of the seven pieces, in the same order as kangaben and krotationen. X
		// values scale with screen width, and Y values are measured upward from hgt (screen height
		// plus 50). With scrwi 430, piece 0 starts at x = 430*7/43 = 70 and y = hgt - 260.
		startx = new int[] { scrwi * 7 / 43, scrwi * 10 / 43, scrwi * 7 / 43, scrwi * 115 / 430, scrwi * 145 / 430,
			scrwi * 145 / 430, scrwi * 10 / 43 };
		starty = new int[] { hgt - scrwi * 26 / 43, hgt - scrwi * 290 / 430, hgt - scrwi * 215 / 430,
			hgt - scrwi * 26 / 43, hgt - scrwi * 215 / 430, hgt - scrwi * 275 / 430, hgt - scrwi * 23 / 43 };
		// Side length of every tangram piece and the base size of the target fields. It also sets
		// the grab tolerance thoehe/6. With scrwi 430 this is 120 px, so the tolerance is 20 px.
		thoehe = scrwi * 12 / 43;
	}

	// level und button bestimmen die Aufgaben
	public SpielfeldT(Context context, int level, int button) {
		super(context);
		paintt = new Paint();
		rec = new Rect(0, 1, 0, 1);
		beID = 0; // beID bezeichnet das aktuell ausgewählte bewegliche Element,
					// 0 heißt, keines
		drawable = getResources().getDrawable(R.drawable.mu);
		muX = -1;
		muY = -1;
		mPositionsMap = new HashMap<String, Integer>(); // Positionen der Lösungsfelder
		mXYvalMap = new HashMap<String, Double>();
		anzahlloesungen = 1; // default
		stufekomplet = 0;
		fehler = 0;
		krotationen[3] = -90;
		krotationen[4] = -135;
		krotationen[5] = 90;
		// Tangram
		typ = "default"; // default
		anzahlaufgaben = 1; // default
		anzahlzuzuordnen = 2;
		// kontinuierliche Größen
		kontinuierlichgroessen = 0; // default
		startx = new int[] { scrwi * 7 / 43, scrwi * 10 / 43, scrwi * 7 / 43, scrwi * 115 / 430, scrwi * 145 / 430,
			scrwi * 145 / 430, scrwi * 10 / 43 };
		starty = new int[] { hgt - scrwi * 26 / 43, hgt - scrwi * 290 / 430, hgt - scrwi * 215 / 430,
			hgt - scrwi * 26 / 43, hgt - scrwi * 215 / 430, hgt - scrwi * 275 / 430, hgt - scrwi * 23 / 43 };
		thoehe = scrwi * 12 / 43;

		// Lets the view take focus, which the one-argument constructor does not do.
		setFocusable(true);

		mlevel = level;
		mbutton = button;
		// Only level 1 with button 8 and level 6 with buttons 5 or 10 change the counts. Any other
		// combination keeps 1 task, 2 pieces and 1 solution field. typloesung is static, so a
		// combination that does not assign it keeps whatever value an earlier instance left there.
		if (mlevel == 1) {
			if (mbutton == 8) {
				anzahlaufgaben = 6;
				anzahlzuzuordnen = 7;
				anzahlloesungen = 3;
				antwortsvektor = new int[1][1];
				antwortsvektor[0][0] = 0;
			}
		} else if (mlevel == 6) {
			// Every level-6 button gets ten stages, even one that matches neither inner branch.
			anzahlaufgaben = 10;
			if (mbutton == 5) {
				anzahlzuzuordnen = 6;
				anzahlloesungen = 7;
				antwortsvektor = new int[1][1];
				antwortsvektor[0][0] = 0;
			} else if (mbutton == 10) {
				anzahlzuzuordnen = 7;
				anzahlloesungen = 6;
				antwortsvektor = new int[1][1];
				antwortsvektor[0][0] = 0;
			}
		}
		// These four tables share the shape [stage][field]. Row stufekomplet describes the current
		// stage, and column i describes target field i. They must be created after the counts
		// above are final.
		rot = new int[anzahlaufgaben][anzahlloesungen];
		kvektor = new int[anzahlaufgaben][anzahlloesungen];
		tposx = new int[anzahlaufgaben][anzahlloesungen];
		tposy = new int[anzahlaufgaben][anzahlloesungen];
		if (mlevel == 1) {
			if (mbutton == 8) {
				// Tangram
				typ = "tangram";
				typloesung = 15;
				// Each entry is a piece code from kangaben. Drops compare only the tens digit, so
				// in row 0 {11, 50, 12}, pieces 11 and 12 both fit fields 0 and 2.
				kvektor[0][0] = 11;
				kvektor[0][1] = 50;
				kvektor[0][2] = 12;

				kvektor[1][0] = 11;
				kvektor[1][1] = 12;
				kvektor[1][2] = 50;

				kvektor[2][0] = 31;
				kvektor[2][1] = 31;
				kvektor[2][2] = 40;

				kvektor[3][0] = 11;
				kvektor[3][1] = 50;
				kvektor[3][2] = 11;

				kvektor[4][0] = 11;
				kvektor[4][1] = 20;
				kvektor[4][2] = 31;

				kvektor[5][0] = 11;
				kvektor[5][1] = 50;
				kvektor[5][2] = 31;

				// Left edges of the target fields, computed left to right in int arithmetic. With
				// scrwi 430, 430*16*104/4300 = 166.4, which truncates to 166.
				tposx[0][0] = scrwi * 16 * 104 / 4300;
				tposx[0][1] = scrwi * 22 * 105 / 4300;
				tposx[0][2] = scrwi * 28 * 105 / 4300;

				tposx[1][0] = scrwi * 26 * 105 / 4300;
				tposx[1][1] = scrwi * 26 * 105 / 4300;
				tposx[1][2] = scrwi * 26 * 105 / 4300;

				tposx[2][0] = scrwi * 27 * 105 / 4300;
				tposx[2][1] = scrwi * 24 * 104 / 4300;
				tposx[2][2] = scrwi * 26 * 102 / 4300;

				tposx[3][0] = scrwi * 204 / 430;
				tposx[3][1] = scrwi * 25 * 104 / 4300;
				tposx[3][2] = scrwi * 30 * 105 / 4300;

				tposx[4][0] = scrwi * 21 * 105 / 4300;
				tposx[4][1] = scrwi * 26 * 107 / 4300;
				tposx[4][2] = scrwi * 30 * 106 / 4300;

				tposx[5][0] = scrwi * 26 / 43;
				tposx[5][1] = scrwi * 26 / 43;
				tposx[5][2] = scrwi * 26 / 43;

				// Top edges of the target fields, measured up from hgt as starty is. With scrwi
				// 430, 430*17*105/4300 = 178.5 truncates to 178, so the field top is at hgt - 178.
				tposy[0][0] = (hgt - scrwi * 17 * 105 / 4300);
				tposy[0][1] = (hgt - scrwi * 17 * 105 / 4300);
				tposy[0][2] = (hgt - scrwi * 17 * 105 / 4300);

				tposy[1][0] = (hgt - scrwi * 23 * 105 / 4300);
				tposy[1][1] = (hgt - scrwi * 17 * 103 / 4300);
				tposy[1][2] = (hgt - scrwi * 29 * 106 / 4300);

				tposy[2][0] = (hgt - scrwi * 22 * 105 / 4300);
				tposy[2][1] = (hgt - scrwi * 28 * 106 / 4300);
				tposy[2][2] = (hgt - scrwi * 25 * 105 / 4300);

				tposy[3][0] = (hgt - scrwi * 25 / 43);
				tposy[3][1] = (hgt - scrwi * 25 / 43);
				tposy[3][2] = (hgt - scrwi * 25 / 43);

				tposy[4][0] = (hgt - scrwi * 24 * 105 / 4300);
				tposy[4][1] = (hgt - scrwi * 24 * 105 / 4300);
				tposy[4][2] = (hgt - scrwi * 24 * 105 / 4300);

				tposy[5][0] = (hgt - scrwi * 19 * 105 / 4300);
				tposy[5][1] = (hgt - scrwi * 25 * 106 / 4300);
				tposy[5][2] = (hgt - scrwi * 30 * 105 / 4300);

				// Rotation in degrees for each target image, passed to Circle.getTangram for the
				// current stage's column.
				rot[0][0] = 0;
				rot[0][1] = 0;
				rot[0][2] = 0;

				rot[1][0] = 0;
				rot[1][1] = 180;
				rot[1][2] = 90;

				rot[2][0] = 0;
				rot[2][1] = 180;
				rot[2][2] = 90;

				rot[3][0] = -90;
				rot[3][1] = 45;
				rot[3][2] = 90;

				rot[4][0] = 90;
				rot[4][1] = 180;
				rot[4][2] = 90;

				rot[5][0] = 0;
				rot[5][1] = 90;
				rot[5][2] = 0;
			}
		} else if (mlevel == 6) {
			// Six fields per stage but seven pieces, so one piece in each stage has no field of
			// its class. In row 0 {31, 40, 11, 20, 12, 50}, class 3 has one field while pieces 31
			// and 32 both exist. vergleichen(32) then returns true, so 32 counts as right only
			// when dropped into the Mu.
			if (mbutton == 10) {
				// Tangram

				typ = "tangram";
				typloesung = 15;
				// Each row is a permutation drawn from kangaben with one code left out. In row 3,
				// code 20 is the surplus piece: its class 2 has no field, so vergleichen(20)
				// compares 1 piece with 0 fields and returns true.
				kvektor[0][0] = 31;
				kvektor[0][1] = 40;
				kvektor[0][2] = 11;
				kvektor[0][3] = 20;
				kvektor[0][4] = 12;
				kvektor[0][5] = 50;

				kvektor[1][0] = 40;
				kvektor[1][1] = 11;
				kvektor[1][2] = 12;
				kvektor[1][3] = 20;
				kvektor[1][4] = 50;
				kvektor[1][5] = 31;

				kvektor[2][0] = 50;
				kvektor[2][1] = 31;
				kvektor[2][2] = 40;
				kvektor[2][3] = 11;
				kvektor[2][4] = 12;
				kvektor[2][5] = 20;

				kvektor[3][0] = 11;
				kvektor[3][1] = 40;
				kvektor[3][2] = 31;
				kvektor[3][3] = 50;
				kvektor[3][4] = 12;
				kvektor[3][5] = 32;

				kvektor[4][0] = 50;
				kvektor[4][1] = 31;
				kvektor[4][2] = 32;
				kvektor[4][3] = 11;
				kvektor[4][4] = 12;
				kvektor[4][5] = 20;

				kvektor[5][0] = 40;
				kvektor[5][1] = 31;
				kvektor[5][2] = 32;
				kvektor[5][3] = 50;
				kvektor[5][4] = 11;
				kvektor[5][5] = 20;

				kvektor[6][0] = 40;
				kvektor[6][1] = 11;
				kvektor[6][2] = 12;
				kvektor[6][3] = 20;
				kvektor[6][4] = 50;
				kvektor[6][5] = 31;

				kvektor[7][0] = 40;
				kvektor[7][1] = 11;
				kvektor[7][2] = 31;
				kvektor[7][3] = 32;
				kvektor[7][4] = 20;
				kvektor[7][5] = 12;

				kvektor[8][0] = 20;
				kvektor[8][1] = 31;
				kvektor[8][2] = 50;
				kvektor[8][3] = 32;
				kvektor[8][4] = 40;
				kvektor[8][5] = 11;

				kvektor[9][0] = 20;
				kvektor[9][1] = 11;
				kvektor[9][2] = 40;
				kvektor[9][3] = 50;
				kvektor[9][4] = 31;
				kvektor[9][5] = 32;

				// Same left-to-right integer scaling as level 1. Factors such as 1065/43000 give a
				// finer step than 105/4300.
				tposx[0][0] = scrwi * 16 * 105 / 4300;
				tposx[0][1] = scrwi * 17 * 105 / 4300;
				tposx[0][2] = scrwi * 22 * 104 / 4300;
				tposx[0][3] = scrwi * 23 * 107 / 4300;
				tposx[0][4] = scrwi * 27 * 106 / 4300;
				tposx[0][5] = scrwi * 31 * 1065 / 43000;

				tposx[1][0] = scrwi * 19 * 107 / 4300;
				tposx[1][1] = scrwi * 21 * 105 / 4300;
				tposx[1][2] = scrwi * 24 * 105 / 4300;
				tposx[1][3] = scrwi * 23 * 103 / 4300;
				tposx[1][4] = scrwi * 29 * 106 / 4300;
				tposx[1][5] = scrwi * 31 * 104 / 4300;

				tposx[2][0] = scrwi * 19 * 1056 / 43000;
				tposx[2][1] = scrwi * 18 * 105 / 4300;
				tposx[2][2] = scrwi * 19 * 1057 / 43000;
				tposx[2][3] = scrwi * 28 * 105 / 4300;
				tposx[2][4] = scrwi * 24 * 103 / 4300;
				tposx[2][5] = scrwi * 26 * 104 / 4300;

				tposx[3][0] = scrwi * 23 * 105 / 4300;
				tposx[3][1] = scrwi * 18 * 107 / 4300;
				tposx[3][2] = scrwi * 21 * 108 / 4300;
				tposx[3][3] = scrwi * 23 * 106 / 4300;
				tposx[3][4] = scrwi * 26 * 106 / 4300;
				tposx[3][5] = scrwi * 26 * 106 / 4300;

				tposx[4][0] = scrwi * 19 * 1056 / 43000;
				tposx[4][1] = scrwi * 18 * 105 / 4300;
				tposx[4][2] = scrwi * 20 * 106 / 4300;
				tposx[4][3] = scrwi * 28 * 105 / 4300;
				tposx[4][4] = scrwi * 24 * 103 / 4300;
				tposx[4][5] = scrwi * 26 * 104 / 4300;

				tposx[5][0] = scrwi * 26 / 43;
				tposx[5][1] = scrwi * 26 / 43;
				tposx[5][2] = scrwi * 26 / 43;
				tposx[5][3] = scrwi * 30 * 107 / 4300;
				tposx[5][4] = scrwi * 30 * 1035 / 43000;
				tposx[5][5] = scrwi * 28 * 104 / 4300;

				tposx[6][0] = scrwi * 19 * 107 / 4300;
				tposx[6][1] = scrwi * 21 * 105 / 4300;
				tposx[6][2] = scrwi * 27 * 105 / 4300;
				tposx[6][3] = scrwi * 23 * 103 / 4300;
				tposx[6][4] = scrwi * 30 * 106 / 4300;
				tposx[6][5] = scrwi * 23 * 103 / 4300;

				tposx[7][0] = scrwi * 21 * 105 / 4300;
				tposx[7][1] = scrwi * 19 * 103 / 4300;
				tposx[7][2] = scrwi * 20 * 104 / 4300;
				tposx[7][3] = scrwi * 24 * 107 / 4300;
				tposx[7][4] = scrwi * 28 * 104 / 4300;
				tposx[7][5] = scrwi * 28 * 104 / 4300;

				tposx[8][0] = scrwi * 24 * 105 / 4300;
				tposx[8][1] = scrwi * 18 * 1075 / 43000;
				tposx[8][2] = scrwi * 21 * 109 / 4300;
				tposx[8][3] = scrwi * 25 * 105 / 4300;
				tposx[8][4] = scrwi * 28 * 1055 / 43000;
				tposx[8][5] = scrwi * 24 * 105 / 4300;

				tposx[9][0] = scrwi * 22 / 43;
				tposx[9][1] = scrwi * 20 * 105 / 4300;
				tposx[9][2] = scrwi * 26 * 1025 / 43000;
				tposx[9][3] = scrwi * 28 * 103 / 4300;
				tposx[9][4] = scrwi * 26 * 107 / 4300;
				tposx[9][5] = scrwi * 31 * 104 / 4300;

				// Distances above hgt for each field top, one row per stage.
				tposy[0][0] = (hgt - scrwi * 17 * 1045 / 43000);
				tposy[0][1] = (hgt - scrwi * 23 * 107 / 4300);
				tposy[0][2] = (hgt - scrwi * 22 * 105 / 4300);
				tposy[0][3] = (hgt - scrwi * 17 * 107 / 4300);
				tposy[0][4] = (hgt - scrwi * 18 * 105 / 4300);
				tposy[0][5] = (hgt - scrwi * 21 * 107 / 4300);

				tposy[1][0] = (hgt - scrwi * 18 * 105 / 4300);
				tposy[1][1] = (hgt - scrwi * 26 * 105 / 4300);
				tposy[1][2] = (hgt - scrwi * 31 * 103 / 4300);
				tposy[1][3] = (hgt - scrwi * 21 * 106 / 4300);
				tposy[1][4] = (hgt - scrwi * 24 * 104 / 4300);
				tposy[1][5] = (hgt - scrwi * 20 * 109 / 4300);

				tposy[2][0] = (hgt - scrwi * 17 * 105 / 4300);
				tposy[2][1] = (hgt - scrwi * 20 * 107 / 4300);
				tposy[2][2] = (hgt - scrwi * 24 * 104 / 4300);
				tposy[2][3] = (hgt - scrwi * 17 * 105 / 4300);
				tposy[2][4] = (hgt - scrwi * 22 * 103 / 4300);
				tposy[2][5] = (hgt - scrwi * 26 * 105 / 4300);

				tposy[3][0] = (hgt - scrwi * 18 * 105 / 4300);
				tposy[3][1] = (hgt - scrwi * 20 * 103 / 4300);
				tposy[3][2] = (hgt - scrwi * 21 * 106 / 4300);
				tposy[3][3] = (hgt - scrwi * 24 * 106 / 4300);
				tposy[3][4] = (hgt - scrwi * 21 * 105 / 4300);
				tposy[3][5] = (hgt - scrwi * 26 * 104 / 4300);

				tposy[4][0] = (hgt - scrwi * 17 * 105 / 4300);
				tposy[4][1] = (hgt - scrwi * 20 * 107 / 4300);
				tposy[4][2] = (hgt - scrwi * 22 * 108 / 4300);
				tposy[4][3] = (hgt - scrwi * 17 * 105 / 4300);
				tposy[4][4] = (hgt - scrwi * 22 * 103 / 4300);
				tposy[4][5] = (hgt - scrwi * 26 * 105 / 4300);

				tposy[5][0] = (hgt - scrwi * 19 * 105 / 4300);
				tposy[5][1] = (hgt - scrwi * 24 * 104 / 4300);
				tposy[5][2] = (hgt - scrwi * 27 * 105 / 4300);
				tposy[5][3] = (hgt - scrwi * 19 * 104 / 4300);
				tposy[5][4] = (hgt - scrwi * 24 * 104 / 4300);
				tposy[5][5] = (hgt - scrwi * 16 * 1085 / 43000);

				tposy[6][0] = (hgt - scrwi * 18 * 105 / 4300);
				tposy[6][1] = (hgt - scrwi * 26 * 105 / 4300);
				tposy[6][2] = (hgt - scrwi * 26 * 105 / 4300);
				tposy[6][3] = (hgt - scrwi * 21 * 106 / 4300);
				tposy[6][4] = (hgt - scrwi * 23 * 104 / 4300);
				tposy[6][5] = (hgt - scrwi * 17 * 103 / 4300);

				tposy[7][0] = (hgt - scrwi * 17 * 105 / 4300);
				tposy[7][1] = (hgt - scrwi * 21 * 107 / 4300);
				tposy[7][2] = (hgt - scrwi * 24 * 108 / 4300);
				tposy[7][3] = (hgt - scrwi * 20 * 107 / 4300);
				tposy[7][4] = (hgt - scrwi * 24 * 104 / 4300);
				tposy[7][5] = (hgt - scrwi * 17 * 105 / 4300);

				tposy[8][0] = (hgt - scrwi * 17 * 105 / 4300);
				tposy[8][1] = (hgt - scrwi * 22 * 107 / 4300);
				tposy[8][2] = (hgt - scrwi * 21 * 106 / 4300);
				tposy[8][3] = (hgt - scrwi * 22 * 107 / 4300);
				tposy[8][4] = (hgt - scrwi * 21 * 106 / 4300);
				tposy[8][5] = (hgt - scrwi * 27 * 104 / 4300);

				tposy[9][0] = (hgt - scrwi * 17 * 105 / 4300);
				tposy[9][1] = (hgt - scrwi * 26 * 103 / 4300);
				tposy[9][2] = (hgt - scrwi * 17 * 105 / 4300);
				tposy[9][3] = (hgt - scrwi * 21 * 107 / 4300);
				tposy[9][4] = (hgt - scrwi * 25 * 104 / 4300);
				tposy[9][5] = (hgt - scrwi * 20 * 107 / 4300);

				// Rotations can be negative or beyond 180, for example 225 and -135. They go to
				// Circle.getTangram unchanged.
				rot[0][0] = 135;
				rot[0][1] = 90;
				rot[0][2] = 90;
				rot[0][3] = 225;
				rot[0][4] = -135;
				rot[0][5] = 0;

				rot[1][0] = 90;
				rot[1][1] = 0;
				rot[1][2] = 45;
				rot[1][3] = 45;
				rot[1][4] = 0;
				rot[1][5] = -90;

				rot[2][0] = 45;
				rot[2][1] = -135;
				rot[2][2] = 45;
				rot[2][3] = 135;
				rot[2][4] = -45;
				rot[2][5] = 90;

				rot[3][0] = 0;
				rot[3][1] = 90;
				rot[3][2] = 90;
				rot[3][3] = 0;
				rot[3][4] = -90;
				rot[3][5] = 180;

				rot[4][0] = 45;
				rot[4][1] = -135;
				rot[4][2] = 45;
				rot[4][3] = 135;
				rot[4][4] = -45;
				rot[4][5] = 90;

				rot[5][0] = 90;
				rot[5][1] = 90;
				rot[5][2] = -90;
				rot[5][3] = 90;
				rot[5][4] = 90;
				rot[5][5] = 90;

				rot[6][0] = 90;
				rot[6][1] = 0;
				rot[6][2] = 180;
				rot[6][3] = 45;
				rot[6][4] = 0;
				rot[6][5] = -90;

				rot[7][0] = 135;
				rot[7][1] = -45;
				rot[7][2] = 135;
				rot[7][3] = 135;
				rot[7][4] = 180;
				rot[7][5] = 135;

				rot[8][0] = -90;
				rot[8][1] = 45;
				rot[8][2] = 45;
				rot[8][3] = -45;
				rot[8][4] = 135;
				rot[8][5] = 180;

				rot[9][0] = -90;
				rot[9][1] = -90;
				rot[9][2] = 135;
				rot[9][3] = 45;
				rot[9][4] = -135;
				rot[9][5] = -135;
			}
		}

		// The field codes and images start from stage 0. The "a" entries start at 0 for the size
		// variants that read them in the stage reset.
		loesvektor = new int[anzahlloesungen];
		images = new Bitmap[anzahlloesungen];
		for (int i = 0; i < anzahlloesungen; i++) {
			loesvektor[i] = kvektor[0][i];
			mPositionsMap.put("a" + Integer.toString(i), 0);
			if (typloesung == 15) // Tangram
			{
				// The flag is true here and in the stage reset, and false when the drop handler
				// fills a field, so a field's image changes once a piece is placed on it.
				images[i] = Circle.getTangram(loesvektor[i], thoehe, rot[0][i], true);
			}
		}
		// Piece i gets ID i + 1 and code kangaben[i]. beID later indexes bewegliche[beID - 1], so
		// IDs stay 1-based and match array order. anzahlzuzuordnen must not exceed the seven
		// entries of kangaben, startx and starty.
		bewegliche = new Bewegliche[anzahlzuzuordnen];
		for (int i = 0; i < anzahlzuzuordnen; i++) {
			// Tangram
			if (typ == "tangram") {
				bewegliche[i] = new Bewegliche(context, (startx[i]), (starty[i]), thoehe, thoehe, anzahlzuzuordnen,
					kangaben[i], i + 1);
				// Tells each piece the current stage; the stage reset repeats this with the new
				// stage.
				bewegliche[i].setstufekomplet(stufekomplet);
				bewegliche[i].setBitmap(context, kangaben[i], typ, krotationen[i], 0);
			}
		}
		// Background colour depends on the level only, not on the button.
		setBackgroundColor(getResources().getColor( Farben[mlevel - 1] ));
	}

	// Erweckt das Spielfeld zum Leben, wird ständig aufgerufen
	@Override
	protected void onDraw(Canvas canvas) {
		// Taken from the canvas rather than the display, so the Mu area below follows the actual
		// view size.
		final int canwidth = canvas.getWidth();
		final int canheight = canvas.getHeight();
		// Draws a white box at alpha 175 of 255 behind the solution area.
		paintt.setColor(Color.WHITE); // Kasten für Lösung
		paintt.setAlpha(175); // Transparenz mit 175 von 255

		// Tangram box: a thoehe square at (scrwi*10/43, hgt - scrwi*26/43). With scrwi 430 it
		// spans x 100 to 220 and y hgt-260 to hgt-140, the same corner as starty[0] and starty[3].
		if (typloesung == 15) { // Tangram
			rec.set(scrwi * 10 / 43, (hgt - scrwi * 26 / 43), (scrwi * 10 / 43) + thoehe, (hgt - scrwi * 26 / 43)
					+ thoehe);
		} else if (typloesung == 7) { // Geldmenge
			rec.set(pos[0][8], pos[1][0] + scrwi * 2 / 43, pos[0][8] + breiteb[0], pos[1][0] + scrwi * 2 / 43
					+ hoeheb[0]);
			rec.set(pos[0][9], pos[1][0] + scrwi * 2 / 43, pos[0][9] + scrwi * 4 / 43 + breiteb[0], pos[1][0]
					+ scrwi * 2 / 43 + hoeheb[0]);
		}
		canvas.drawRect(rec, paintt);
		// Mu-Drawable
		rec.set(canwidth * 1 / 43, (canheight * 12 / 23), (canwidth * 9 / 43), (canheight));
		drawable.setBounds(rec);
		muX = rec.centerX();
		muY = rec.centerY();
		drawable.draw(canvas);
		// Bitmaps der Lösungen werden in Kasten gezeichnet
		for (int i = 0; i < anzahlloesungen; i++) {
			// Tangram
			if (typloesung == 15) {
				// Each field is drawn 10% larger than a piece. With thoehe 120 it is a 132 px
				// square at the current stage's corner, and ACTION_UP rebuilds the same rectangle
				// for hit testing.
				rec.set(tposx[stufekomplet][i], tposy[stufekomplet][i], tposx[stufekomplet][i] + thoehe * 11 / 10,
					tposy[stufekomplet][i] + thoehe * 11 / 10);
			}
			// Geldmenge
			else if (typloesung == 7) {
				rec.set(pos[0][i], pos[1][i] + scrwi * 2 / 43, pos[0][i] + breiteb[0], pos[1][i] + scrwi * 2 / 43
						+ hoeheb[0]);
			}
			canvas.drawBitmap(images[i], null, rec, null);
		}
		int bX;
		int bY;
		// Zeichnet die beweglichen Elemente in ihrem durch die onTouch-Methode
		// gesetzten Abstand
		// um zu vermeiden, dass das ausgewählte Element hinter das andere Element
		// gerät,
		// muss das ausgewählte Element extra gezeichnet werden
		for (final Bewegliche bew : bewegliche) {
			// All pieces except the selected one are drawn first. The selected piece is drawn
			// afterwards so it stays on top while dragged.
			if (((beID > 0) && (bew != bewegliche[beID - 1])) || (beID == 0)) {
				bX = bew.getX();
				bY = bew.getY();
				// Tangram
				if (typ == "tangram") {
					// Tangram pieces are drawn as thoehe squares with their corner at the piece
					// position.
					rec.set(bX, bY, thoehe + bX, thoehe + bY);
				}
				// Größen
				else if (((typ == "groessen") || (typ == "groessen2")) && (stufekomplet < anzahlaufgaben)) {

					// The size variants look up the size per piece and write it back, so later hit
					// tests using getwidth and getheight see the drawn size.
					rec.set(bX, bY, breiteb[kangaben[bew.getID() - 1]] + bX, hoeheb[kangaben[bew.getID() - 1]] + bY);
					bew.setwidth(breiteb[kangaben[bew.getID() - 1]]);
					bew.setheight(hoeheb[kangaben[bew.getID() - 1]]);
				}
				canvas.drawBitmap(bew.getBitmap(), null, rec, null);
			}
		}
		// ausgewähltes Element zuletzt zeichnen
		if (beID > 0) {
			// The selected piece's position is read afresh, so it shows the latest ACTION_MOVE
			// coordinates.
			bX = bewegliche[beID - 1].getX();
			bY = bewegliche[beID - 1].getY();
			if (((typ == "groessen") || (typ == "groessen2")) && (stufekomplet < anzahlaufgaben)) {

				rec.set(bX, bY, breiteb[kangaben[beID - 1]] + bX, hoeheb[kangaben[beID - 1]] + bY);
				bewegliche[beID - 1].setwidth(breiteb[kangaben[beID - 1]]);
				bewegliche[beID - 1].setheight(hoeheb[kangaben[beID - 1]]);
			} else {
				rec.set(bX, bY, thoehe + bX, thoehe + bY);
			}
			canvas.drawBitmap(bewegliche[beID - 1].getBitmap(), null, rec, null);
		}
	}

	// Methode: Berührungen des Touchscreens werden ausgelesen.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While wechsel is true the stage-change animation is pending, so touches are ignored but
		// still consumed by returning true.
		if (!wechsel) {
			final int eventaction = event.getAction();
			final int X = (int) event.getX();
			final int Y = (int) event.getY();

			switch (eventaction) {
				case MotionEvent.ACTION_DOWN: // touch screen
					// Zeiger über einem beweglichen Element?
					beID = 0;
					for (final Bewegliche objekt : bewegliche) {

						final int centerX = objekt.getX() + objekt.getwidth() / 2;
						final int centerY = objekt.getY() + objekt.getheight() / 2;
						// The square root of a square is the absolute difference. With centre 300
						// and touch 285 the distance is 15, which is inside a 20 px tolerance.
						final double distX = Math.sqrt((centerX - X) * (centerX - X));
						final double distY = Math.sqrt((centerY - Y) * (centerY - Y));
						if ((distX <= thoehe / 6) && (distY < thoehe / 6)) {
							beID = objekt.getID();
							break;
						}
					}
					break;
				// Field centres and sizes are recomputed for the current stage before any drop is
				// judged, because the stage may have changed since the last release.
				case MotionEvent.ACTION_UP: {
					// Mittelpunkte und Größen der Lösungsfelder merken
					if (typloesung == 15) {
						for (int i = 0; i < anzahlloesungen; i++) {
							rec.set(tposx[stufekomplet][i], tposy[stufekomplet][i], tposx[stufekomplet][i] + thoehe
									* 11 / 10, tposy[stufekomplet][i] + thoehe * 11 / 10);
							// Stored as Integer; the distance loop unboxes them, so these keys
							// must exist for every field index below anzahlloesungen.
							mPositionsMap.put("loX" + Integer.toString(i), rec.centerX());
							mPositionsMap.put("loY" + Integer.toString(i), rec.centerY());
							mPositionsMap.put("wi" + Integer.toString(i), rec.width());
							mPositionsMap.put("he" + Integer.toString(i), rec.height());
						}
					}
					// Every piece is judged on release, not only the selected one, and beID ends
					// as the ID of the last piece examined.
					for (final Bewegliche objekt : bewegliche) {

						final int centerX = objekt.getX() + objekt.getwidth() / 2;
						final int centerY = objekt.getY() + objekt.getheight() / 2;
						// Per-axis distance from this piece's centre to the Mu centre drawn in
						// onDraw.
						final double distmX = Math.sqrt((centerX - muX) * (centerX - muX));
						final double distmY = Math.sqrt((centerY - muY) * (centerY - muY));

						// Distances to every field are stored under distX/distY plus the field
						// index and overwritten for each piece.
						for (int j = 0; j < anzahlloesungen; j++) {
							mXYvalMap.put(("distX" + Integer.toString(j)),
									Math.sqrt((centerX - mPositionsMap.get("loX" + Integer.toString(j)))
									* (centerX - mPositionsMap.get("loX" + Integer.toString(j)))));
							mXYvalMap.put(("distY" + Integer.toString(j)),
									Math.sqrt((centerY - mPositionsMap.get("loY" + Integer.toString(j)))
									* (centerY - mPositionsMap.get("loY" + Integer.toString(j)))));
						}
						// wurde das bewegliche Element in die Mu gelegt?
						if ((distmX <= scrwi * 9 / 86) && (distmY < scrwi * 13 / 86)) {
							// The Mu zone is scrwi*9/86 wide and scrwi*13/86 tall on each side;
							// with scrwi 430 that is 45 px horizontally and 65 px vertically. A
							// drop there is right only when vergleichen finds more open pieces of
							// this class than open fields.
							beID = objekt.getID();
							// The surplus piece is accepted: it gets the default bitmap and value
							// 0 and joins set, which both locks it against moving and counts it
							// toward stage completion.
							if (vergleichen(objekt.getWert())) {
								SoundManager.playSound(1, 1);
								objekt.setBitmap(getContext(), 0, "default", 0, 0);
								objekt.reset();
								objekt.setwert(0);
								set.add(beID);
								stufenwechsel(getContext());
							} else {
								// A piece that still has a field of its class is wrong in the Mu;
								// this counts as an error.
								SoundManager.playSound(3, 1);
								fehler++;
								objekt.reset();
							}
						} else {
							// A field is hit when the centre lies within wi/6 of the field centre
							// on both axes. The width is used for the vertical test too, which is
							// fine because fields are square: with wi 132 the tolerance is 22 px.
							beID = objekt.getID();
							for (int i = 0; i < anzahlloesungen; i++) {
								if ((mXYvalMap.get("distX" + Integer.toString(i)) <= mPositionsMap.get("wi"
										+ Integer.toString(i)) / 6)
										&& (mXYvalMap.get("distY" + Integer.toString(i)) < mPositionsMap.get("wi"
												+ Integer.toString(i)) / 6)) {
									// falls das die richtige Lösungsposition für das Element ist
									if ((objekt.getWert() / 10) == (kvektor[stufekomplet][i] / 10)) {
										// Right class: the field code becomes the piece value plus
										// 1000. For example, 11 becomes 1011, with class 101,
										// which no piece has. A second piece therefore cannot fill
										// the same field, and vergleichen no longer counts it as
										// open.
										SoundManager.playSound(2, 1);
										objekt.setBitmap(getContext(), 0, "default", 0, 0);
										// die Position auf Ursprung gehen
										objekt.reset();
										set.add(beID);
										loesvektor[i] = kvektor[stufekomplet][i];
										kvektor[stufekomplet][i] = objekt.getWert() + 1000;
										// Tangram
										images[i] = Circle.getTangram(objekt.getWert(), thoehe, rot[stufekomplet][i],
												false);
										stufenwechsel(getContext());
										break;
									}
									// Reached only on a class mismatch, since a match breaks out
									// of the loop first.
									SoundManager.playSound(3, 1);
									fehler++;
									objekt.reset();
								} else {
									// Called for each field the piece misses, so a piece released
									// away from every field is reset once per field.
									objekt.reset();
								}
							}
						}
					}
				}
					break;
				case MotionEvent.ACTION_MOVE: // moving
					// Only a selected piece that is not yet in set follows the finger, and it is
					// centred on the touch point rather than keeping the grab offset.
					if ((beID > 0) && (set.contains(beID) == false)) {
						bewegliche[beID - 1].setX(X - bewegliche[beID - 1].getwidth() / 2);
						bewegliche[beID - 1].setY(Y - bewegliche[beID - 1].getheight() / 2);
					}
					break;
			}
			// stufenwechsel may have raised wechsel during this event. If so, the auswait
			// animation starts instead of a redraw, and its listener advances the stage.
			if (wechsel == false) {
				invalidate();
			} else {
				final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.auswait);

				anim.setAnimationListener(new SpielAnimationListener());
				startAnimation(anim);
			}
		}
		return true;
	} // onTouchEvent endet

	// setzt Stufenzähler hoch und löst Animation für nächste Stufe aus
	void stufenwechsel(Context context) {
		// nächste Stufe?
		if ((set.size() == anzahlzuzuordnen) && (stufekomplet + 1 < anzahlaufgaben)) {
			// The stage is complete once set holds every piece. With seven pieces and six fields,
			// that means six pieces on fields plus the surplus piece in the Mu.
			wechsel = true;
		} else if ((stufekomplet + 1 == anzahlaufgaben) && (set.size() == anzahlzuzuordnen)) {
			// On the last stage, every piece switches to the default bitmap. The stage reset in
			// the listener still follows through wechsel.
			wechsel = true;
			for (int i = 0; i < anzahlzuzuordnen; i++) {
				bewegliche[i].setBitmap(context, 0, "default", 0, 0);
				loesungsbausetzen();
			}
		}
	}

	// setzt default-Lösungen für Größen immer wieder herein
	void loesungsbausetzen() {
		// Only the size variants use the "a" entries, so tangram tasks leave the map unchanged
		// here.
		if ((typ == "groessen") || (typ == "groessen2")) {
			for (int j = 0; j < anzahlloesungen; j++) {
				mPositionsMap.put("a" + Integer.toString(j), 0);
			}
		}
	}

	// prüft, ob es mehr bewegliche Elemente dieser Art gibt als passende
	// Lösungsfelder
	private boolean vergleichen(int gr) {
		// True when more pieces not yet laid share gr's tens digit than there are still-open fields
		// with that tens digit. For example, row {11, 50, 12} has two open fields of class 1, so
		// three class-1 pieces would give true. Pieces in set are laid and count no more.
		boolean result = false;
		int count = 0;
		int countl = 0;
		for (final Bewegliche objekt : bewegliche) {
			// Pieces already in set are skipped, so a placed piece never makes a later surplus
			// drop look right.
			if (!set.contains(objekt.getID()) && (objekt.getWert() / 10) == (gr / 10)) {
				count++;
			}
		}
		for (int i = 0; i < anzahlloesungen; i++) {
			// Fields already filled hold codes of 1000 or more, so their class no longer equals a
			// piece class and they are not counted.
			if ((gr / 10) == (kvektor[stufekomplet][i] / 10)) {
				countl++;
			}
		}
		if (count > countl) {
			result = true;
		}
		return result;
	}

	/**
	 * Used only for the auswait animation from onTouchEvent; start and repeat do nothing.
	 */
	private class SpielAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The stage reset is posted rather than run inline, so it runs as its own message on
			// the view's thread after the animation callback returns.
			mHandler.post(new Runnable() {
				// setzt nun alles neu
				@Override
				public void run() {
					// Advancing the stage and emptying set come first, because the image rebuild
					// below reads rows with the new stufekomplet.
					stufekomplet++;
					set.clear();
					// Nach der letzten Stufe gibt es keine Zeile mehr; die Aufgabe endet ohnehin.
					if (stufekomplet < anzahlaufgaben)
					for (int i = 0; i < anzahlloesungen; i++) {
						// The new stage's field codes are copied into loesvektor, then typloesung
						// picks the builder: 7 and 9 call Bewegliche helpers, and 15 calls
						// Circle.getTangram with the new stage's rotations.
						loesvektor[i] = kvektor[stufekomplet][i];
						loesungsbausetzen();
						switch (typloesung) {
							case 7: // geldmenge
								images[i] = Bewegliche.legebild(getContext(), loesvektor[i], stufekomplet, breiteb[0],
										hoeheb[0]);
								break;
							case 9: // größen
								images[i] = Bewegliche.groessenbild(getContext(), stufekomplet, rec.width(),
										rec.height(), mPositionsMap.get("a" + Integer.toString(i)),
										kontinuierlichgroessen, loesvektor[i]);
								break;
							case 15: // tangram
								images[i] = Circle.getTangram(loesvektor[i], thoehe, rot[stufekomplet][i], true);
								break;

						}
					}
					if (stufekomplet < anzahlaufgaben)
					for (int i = 0; i < anzahlzuzuordnen; i++) {
						// Each piece gets the new stage and its original code and rotation back,
						// undoing the default bitmap set when it was placed.
						bewegliche[i].setstufekomplet(stufekomplet);
						bewegliche[i].setBitmap(getContext(), kangaben[i], typ, krotationen[i], 0);
					}
					// A redraw is requested, touches are re-enabled and the einblenden2 animation
					// is started, in that order.
					invalidate();
					wechsel = false;
					startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.einblenden2));
				}
			});

		}
	}

	// Methoden zur Ergebnisauswertung
	int getStufenzahl() {
		// Equals the number of finished stages, since the listener increments it exactly once per
		// completed stage.
		return stufekomplet;
	}

	/**
	 * Counts wrong Mu drops and wrong-class field drops across all stages; it is never reset.
	 */
	int getFehler() {
		return fehler;
	}

	int getHash() {
		// Number of pieces placed in the current stage, including the surplus piece dropped into
		// the Mu; the listener clears it on each stage change.
		return set.size();
	}

	int getStufen() {
		// Total number of stages for this level and button.
		return anzahlaufgaben;
	}

	/**
	 * Number of pieces per stage, which is also the size that set must reach to finish a stage.
	 */
	int getAnzahlBew() {
		return anzahlzuzuordnen;
	}
}
