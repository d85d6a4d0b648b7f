/*
 * Shows a puzzle board on which the player draws one line with a finger, and checks that line
 * against a fixed list of tasks. The constructor picks one of four setups from level and button: a
 * dot grid ("matrix"), where the drawn dots must match a stored sequence in order, or a 7×7 point
 * field over a template ("formnachspur"), where the stroke must pass all stored points without
 * touching the template or its border. Touch events fill pointset and the two paths, and onDraw
 * paints them. On success, wechsel blocks input and an animation starts; its end listener loads
 * the next task row and its template. Geometry uses the canvas height that the first onDraw
 * stores, so drawing must come before touch checks are meaningful.
 */
package de.velbetia.maike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.lang.reflect.Array;
import java.util.Collections;
import java.util.HashSet;
import java.util.Stack;

public class Spielfeldempty extends View{
	public static final String LOGTAG = "MYAPP";
	private Handler mHandler = new Handler();
    /**
     * Holds the canvas height after the first onDraw; until then it is 2, so every vertical
     * position derived from it is off.
     */
    private int test = 2; 
    /**
     * anzahlzuzuordnen is the length of one solution row; stufekomplet counts solved tasks and
     * indexes the next row in mloesungen.
     */
    private int anzahlzuzuordnen =2, stufekomplet =0;
    private boolean animating = false, animation1 = true;
    private String typ = "";
    private int punktzahl = 9; 
    float mX=0, mY=0; 
    /**
     * startpunkt is -1 while no line is in progress; any other value only marks that a line has
     * begun.
     */
    private int aktPkt = 100, startpunkt = -1;
    private final int scrwi = getResources().getDisplayMetrics().widthPixels;
    private Bitmap Schablone;
	public boolean wechsel;
	private boolean testb;
	/**
	 * reihe is the number of points per grid row, and punktzahl is always set to reihe * reihe.
	 */
	private int reihe = 3, fehler = 0;
	private HashSet<Integer> set = new HashSet<Integer>();
	private boolean neuesfeld;
	/**
	 * Point indices visited by the current stroke, in touch order; index i sits at column i %
	 * reihe, row i / reihe.
	 */
	private Stack<Integer> pointset = new Stack<Integer>();
	/**
	 * Expected point sequence for the current task, copied from row stufekomplet of mloesungen.
	 */
	private Stack<Integer> mloespfad = new Stack<Integer>();
	/**
	 * Same sequence in reverse, so a matrix line drawn from the other end also counts.
	 */
	private Stack<Integer> mhelfer1 = new Stack<Integer>();
	/**
	 * Indexed with mlevel - 1, so mlevel must lie between 1 and 6 or the constructor throws.
	 */
	private static final int[] Farben = {R.color.blau, R.color.gruen, R.color.violet
        , R.color.rot, R.color.blau, R.color.gruen};
	/**
	 * One row per task, each holding anzahlzuzuordnen point indices.
	 */
	private int[][] mloesungen;
	/**
	 * One value per task, handed to Circle.Schabloneform to build that task's template bitmap.
	 */
	private int[] mvorlage;	
	private int mlevel =2, anzahlaufgaben = 1;
	private Paint mPaint, mpaint, paintt= new Paint();
	private Path mPath, mPath2;
	private Rect rec = new Rect(0,1,0,1);
	private Drawable drawable = getResources().getDrawable(R.drawable.mu);
	private int mbutton = 2, musteraktuell = -1;
	/**
	 * Set when a trace touches the template or its border; it turns a release into a failure.
	 */
	private boolean fehlermarker = false;
	
    public Spielfeldempty(Context context) {
        super(context);
    }

	/**
	 * Any other level/button pair keeps the defaults: one task of two zero entries and an empty
	 * typ, so only the white square is drawn and touches match nothing.
	 */
	public Spielfeldempty(Context context, int level, int button) {
		super(context);
		setFocusable(true);
		mlevel = level;
		mbutton = button;
		if (mlevel == 2 && mbutton == 7) {
			anzahlaufgaben = 6;
			anzahlzuzuordnen = 6;
			typ = "matrix";
			reihe = 3;
			punktzahl = 9;		
		} else if (mlevel == 4 && mbutton == 1) {
			anzahlaufgaben = 8;
			anzahlzuzuordnen = 7;
			typ = "matrix";
			reihe = 4;
			punktzahl = 16;
		} else if (mlevel == 5 && mbutton == 6) {
			anzahlaufgaben = 10;
			anzahlzuzuordnen = 11;
			typ = "formnachspur";
			reihe = 7;
			punktzahl = 49;
			mvorlage = new int[10];
		} else if (mlevel == 6 && mbutton == 5) {
			anzahlaufgaben = 10;
			anzahlzuzuordnen = 11;
			typ = "formnachspur";
			reihe = 7;
			punktzahl = 49;
			mvorlage = new int[10];
		}
		setBackgroundColor(getResources().getColor(Farben[mlevel - 1]));
		testb = true;
        mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.rgb(62, 41, 181));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// Integer division first: at a width of 1080, 1080 / 43 gives a 25 pixel stroke.
		mPaint.setStrokeWidth(scrwi / 43);
		mpaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		mPath = new Path();
		mPath2 = new Path();
		int[] dimensions = { anzahlaufgaben , anzahlzuzuordnen};
		// Equivalent to new int[anzahlaufgaben][anzahlzuzuordnen]; every unset entry stays 0.
		mloesungen = (int[][]) Array.newInstance(int.class, dimensions);
		if (typ == "matrix") {
			if (mlevel == 2 && mbutton == 7) {
				// Values are grid indices in row-major order: 0,1,2,5,8,7 runs along the top row,
				// down the right column, then left to the bottom middle point.
				mloesungen[0][0] = 0;
				mloesungen[0][1] = 1;
				mloesungen[0][2] = 2;
				mloesungen[0][3] = 5;
				mloesungen[0][4] = 8;
				mloesungen[0][5] = 7;
				mloesungen[1][0] = 3;
				mloesungen[1][1] = 0;
				mloesungen[1][2] = 1;
				mloesungen[1][3] = 4;
				mloesungen[1][4] = 5;
				mloesungen[1][5] = 8;
				mloesungen[2][0] = 0;
				mloesungen[2][1] = 1;
				mloesungen[2][2] = 4;
				mloesungen[2][3] = 7;
				mloesungen[2][4] = 8;
				mloesungen[2][5] = 5;
				mloesungen[3][0] = 7;
				mloesungen[3][1] = 4;
				mloesungen[3][2] = 1;
				mloesungen[3][3] = 2;
				mloesungen[3][4] = 5;
				mloesungen[3][5] = 8;
				mloesungen[4][0] = 8;
				mloesungen[4][1] = 4;
				mloesungen[4][2] = 2;
				mloesungen[4][3] = 1;
				mloesungen[4][4] = 3;
				mloesungen[4][5] = 6;
				mloesungen[5][0] = 3;
				mloesungen[5][1] = 2;
				mloesungen[5][2] = 5;
				mloesungen[5][3] = 8;
				mloesungen[5][4] = 7;
				mloesungen[5][5] = 4;
			} else if (mlevel == 4 && mbutton == 1) {
				mloesungen[0][0] = 0;
				mloesungen[0][1] = 5;
				mloesungen[0][2] = 10;
				mloesungen[0][3] = 15;
				mloesungen[0][4] = 11;
				mloesungen[0][5] = 7;
				mloesungen[0][6] = 6;
				// These rows are filled from the last column back, but the stored order is still
				// read from index 0 upward.
				mloesungen[1][6] = 14;
				mloesungen[1][5] = 10;
				mloesungen[1][4] = 9;
				mloesungen[1][3] = 5;
				mloesungen[1][2] = 6;
				mloesungen[1][1] = 7;
				mloesungen[1][0] = 11;
				mloesungen[2][0] = 12;
				mloesungen[2][1] = 8;
				mloesungen[2][2] = 9;
				mloesungen[2][3] = 10;
				mloesungen[2][4] = 6;
				mloesungen[2][5] = 3;
				mloesungen[2][6] = 7;
				mloesungen[3][6] = 12;
				mloesungen[3][5] = 13;
				mloesungen[3][4] = 9;
				mloesungen[3][3] = 10;
				mloesungen[3][2] = 6;
				mloesungen[3][1] = 7;
				mloesungen[3][0] = 3;
				mloesungen[4][0] = 9;
				mloesungen[4][1] = 10;
				mloesungen[4][2] = 6;
				mloesungen[4][3] = 5;
				mloesungen[4][4] = 1;
				mloesungen[4][5] = 2;
				mloesungen[4][6] = 3;
				mloesungen[5][6] = 9;
				mloesungen[5][5] = 8;
				mloesungen[5][4] = 5;
				mloesungen[5][3] = 1;
				mloesungen[5][2] = 6;
				mloesungen[5][1] = 3;
				mloesungen[5][0] = 7;
				mloesungen[6][0] = 12;
				mloesungen[6][1] = 8;
				mloesungen[6][2] = 5;
				mloesungen[6][3] = 10;
				mloesungen[6][4] = 14;
				mloesungen[6][5] = 15;
				mloesungen[6][6] = 11;
				mloesungen[7][6] = 4;
				mloesungen[7][5] = 8;
				mloesungen[7][4] = 5;
				mloesungen[7][3] = 9;
				mloesungen[7][2] = 6;
				mloesungen[7][1] = 10;
				mloesungen[7][0] = 7;
			}
		} else if (typ == "formnachspur") {
			if (mlevel == 5 && mbutton == 6) {
				mvorlage[0] = 11;
				mvorlage[1] = 10;
				mvorlage[2] = 15;
				mvorlage[3] = 12;
				mvorlage[4] = 13;
				mvorlage[5] = 14;
				mvorlage[6] = 16;
				mvorlage[7] = 17;
				mvorlage[8] = 18;
				mvorlage[9] = 19;
				mloesungen[0][0] = 1;
				mloesungen[0][1] = 2;
				mloesungen[0][2] = 4;
				mloesungen[0][3] = 5;
				mloesungen[0][4] = 19;
				mloesungen[0][5] = 40;
				mloesungen[0][6] = 47;
				mloesungen[0][7] = 45;
				mloesungen[0][8] = 43;
				mloesungen[0][9] = 15;
				mloesungen[0][10] = 1;
				mloesungen[1][0] = 3;
				mloesungen[1][1] = 18;
				mloesungen[1][2] = 33;
				mloesungen[1][3] = 48;
				mloesungen[1][4] = 47;
				mloesungen[1][5] = 45;
				mloesungen[1][6] = 43;
				mloesungen[1][7] = 42;
				mloesungen[1][8] = 29;
				mloesungen[1][9] = 16;
				mloesungen[1][10] = 3;
				mloesungen[2][0] = 2;
				mloesungen[2][1] = 4;
				mloesungen[2][2] = 12;
				mloesungen[2][3] = 20;
				mloesungen[2][4] = 34;
				mloesungen[2][5] = 46;
				mloesungen[2][6] = 44;
				mloesungen[2][7] = 36;
				mloesungen[2][8] = 28;
				mloesungen[2][9] = 14;
				mloesungen[2][10] = 2;
				mloesungen[3][0] = 3;
				mloesungen[3][1] = 11;
				mloesungen[3][2] = 27;
				mloesungen[3][3] = 33;
				mloesungen[3][4] = 39;
				mloesungen[3][5] = 45;
				mloesungen[3][6] = 37;
				mloesungen[3][7] = 21;
				mloesungen[3][8] = 15;
				mloesungen[3][9] = 9;
				mloesungen[3][10] = 3;
				mloesungen[4][0] = 21;
				mloesungen[4][1] = 28;
				mloesungen[4][2] = 37;
				mloesungen[4][3] = 39;
				mloesungen[4][4] = 34;
				mloesungen[4][5] = 27;
				mloesungen[4][6] = 20;
				mloesungen[4][7] = 10;
				mloesungen[4][8] = 9;
				mloesungen[4][9] = 14;
				mloesungen[4][10] = 21;
				mloesungen[5][0] = 14;
				mloesungen[5][1] = 22;
				mloesungen[5][2] = 30;
				mloesungen[5][3] = 31;
				mloesungen[5][4] = 33;
				mloesungen[5][5] = 34;
				mloesungen[5][6] = 26;
				mloesungen[5][7] = 18;
				mloesungen[5][8] = 17;
				mloesungen[5][9] = 15;
				mloesungen[5][10] = 14;
				mloesungen[6][0] = 6;
				mloesungen[6][1] = 27;
				mloesungen[6][2] = 48;
				mloesungen[6][3] = 45;
				mloesungen[6][4] = 42;
				mloesungen[6][5] = 21;
				mloesungen[6][6] = 7;
				mloesungen[6][7] = 0;
				mloesungen[6][8] = 3;
				mloesungen[6][9] = 5;
				mloesungen[6][10] = 6;
				mloesungen[7][0] = 6;
				mloesungen[7][1] = 4;
				mloesungen[7][2] = 3;
				mloesungen[7][3] = 16;
				mloesungen[7][4] = 29;
				mloesungen[7][5] = 42;
				mloesungen[7][6] = 44;
				mloesungen[7][7] = 45;
				mloesungen[7][8] = 32;
				mloesungen[7][9] = 19;
				mloesungen[7][10] = 6;
				mloesungen[8][0] = 48;
				mloesungen[8][1] = 27;
				mloesungen[8][2] = 13;
				mloesungen[8][3] = 6;
				mloesungen[8][4] = 12;
				mloesungen[8][5] = 37;
				mloesungen[8][6] = 43;
				mloesungen[8][7] = 44;
				mloesungen[8][8] = 46;
				mloesungen[8][9] = 47;
				mloesungen[8][10] = 48;
				mloesungen[9][0] = 29;
				mloesungen[9][1] = 37;
				mloesungen[9][2] = 39;
				mloesungen[9][3] = 33;
				mloesungen[9][4] = 26;
				mloesungen[9][5] = 19;
				mloesungen[9][6] = 11;
				mloesungen[9][7] = 9;
				mloesungen[9][8] = 15;
				mloesungen[9][9] = 22;
				mloesungen[9][10] = 29;
			} else if (mlevel == 6 && mbutton == 5) {
				mvorlage[0] = 20;
				mvorlage[1] = 21;
				mvorlage[2] = 22;
				mvorlage[3] = 23;
				mvorlage[4] = 24;
				mvorlage[5] = 25;
				mvorlage[6] = 26;
				mvorlage[7] = 27;
				mvorlage[8] = 28;
				mvorlage[9] = 19;
				mloesungen[0][0] = 3;
				mloesungen[0][1] = 18;
				mloesungen[0][2] = 27;
				mloesungen[0][3] = 32;
				mloesungen[0][4] = 45;
				mloesungen[0][5] = 30;
				mloesungen[0][6] = 21;
				mloesungen[0][7] = 15;
				mloesungen[0][8] = 16;
				mloesungen[0][9] = 9;
				mloesungen[0][10] = 3;
				mloesungen[1][0] = 8;
				mloesungen[1][1] = 9;
				mloesungen[1][2] = 18;
				mloesungen[1][3] = 26;
				mloesungen[1][4] = 26;
				mloesungen[1][5] = 34;
				mloesungen[1][6] = 39;
				mloesungen[1][7] = 42;
				mloesungen[1][8] = 35;
				mloesungen[1][9] = 28;
				mloesungen[1][10] = 8;
				mloesungen[2][0] = 3;
				mloesungen[2][1] = 12;
				mloesungen[2][2] = 19;
				mloesungen[2][3] = 32;
				mloesungen[2][4] = 45;
				mloesungen[2][5] = 30;
				mloesungen[2][6] = 15;
				mloesungen[2][7] = 8;
				mloesungen[2][8] = 8;
				mloesungen[2][9] = 3;
				mloesungen[2][10] = 3;
				mloesungen[3][0] = 8;
				mloesungen[3][1] = 10;
				mloesungen[3][2] = 12;
				mloesungen[3][3] = 34;
				mloesungen[3][4] = 41;
				mloesungen[3][5] = 40;
				mloesungen[3][6] = 37;
				mloesungen[3][7] = 36;
				mloesungen[3][8] = 29;
				mloesungen[3][9] = 15;
				mloesungen[3][10] = 8;
				mloesungen[4][0] = 9;
				mloesungen[4][1] = 10;
				mloesungen[4][2] = 19;
				mloesungen[4][3] = 26;
				mloesungen[4][4] = 39;
				mloesungen[4][5] = 46;
				mloesungen[4][6] = 45;
				mloesungen[4][7] = 36;
				mloesungen[4][8] = 29;
				mloesungen[4][9] = 9;
				mloesungen[4][10] = 9;
				mloesungen[5][0] = 3;
				mloesungen[5][1] = 11;
				mloesungen[5][2] = 26;
				mloesungen[5][3] = 39;
				mloesungen[5][4] = 45;
				mloesungen[5][5] = 37;
				mloesungen[5][6] = 22;
				mloesungen[5][7] = 9;
				mloesungen[5][8] = 3;
				mloesungen[5][9] = 3;
				mloesungen[5][10] = 15;
				mloesungen[6][0] = 1;
				mloesungen[6][1] = 2;
				mloesungen[6][2] = 4;
				mloesungen[6][3] = 5;
				mloesungen[6][4] = 27;
				mloesungen[6][5] = 47;
				mloesungen[6][6] = 46;
				mloesungen[6][7] = 44;
				mloesungen[6][8] = 43;
				mloesungen[6][9] = 21;
				mloesungen[6][10] = 1;
				mloesungen[7][0] = 9;
				mloesungen[7][1] = 4;
				mloesungen[7][2] = 5;
				mloesungen[7][3] = 18;
				mloesungen[7][4] = 31;
				mloesungen[7][5] = 36;
				mloesungen[7][6] = 35;
				mloesungen[7][7] = 22;
				mloesungen[7][8] = 9;
				mloesungen[7][9] = 9;
				mloesungen[7][10] = 9;
				mloesungen[8][0] = 9;
				mloesungen[8][1] = 17;
				mloesungen[8][2] = 40;
				mloesungen[8][3] = 39;
				mloesungen[8][4] = 38;
				mloesungen[8][5] = 37;
				mloesungen[8][6] = 36;
				mloesungen[8][7] = 29;
				mloesungen[8][8] = 16;
				mloesungen[8][9] = 9;
				mloesungen[8][10] = 9;
				mloesungen[9][0] = 29;
				mloesungen[9][1] = 37;
				mloesungen[9][2] = 39;
				mloesungen[9][3] = 33;
				mloesungen[9][4] = 26;
				mloesungen[9][5] = 19;
				mloesungen[9][6] = 11;
				mloesungen[9][7] = 9;
				mloesungen[9][8] = 15;
				mloesungen[9][9] = 22;
				mloesungen[9][10] = 29;
			}
		}
		// Loads task 0 before any touch arrives; later rows are loaded by the animation listener.
		for (int i = 0; i < anzahlzuzuordnen; i++) {
			mloespfad.add(mloesungen[0][i]);
			mhelfer1.add(mloesungen[0][i]);
		}
		Collections.reverse(mhelfer1);
		if (typ == "formnachspur") {
			// The template of the first task is built up front because onDraw draws Schablone
			// unconditionally in this mode.
			musteraktuell = mvorlage[0];
			Schablone = Circle.Schabloneform(scrwi * 20 / 43, musteraktuell,
				getResources().getColor(Farben[mlevel - 1]), scrwi * 10 / 129);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// getHeight is only available from a canvas, so the first frame records it once for all
		// later geometry.
		if (testb) {
			test = canvas.getHeight();
			testb = false;
		}
		paintt.setColor(Color.WHITE);
		paintt.setAlpha(175);
		// A square of half-side scrwi*10/43 centred on the canvas; at 1080 wide that is 251 pixels
		// each way.
		rec.set(scrwi / 2 - scrwi * 10 / 43, test / 2 - scrwi * 10 / 43, scrwi / 2
				+ scrwi * 10 / 43, test / 2 + scrwi * 10 / 43);
		canvas.drawRect(rec, paintt);
		if (typ == "matrix") {
			paintt.setColor(Color.RED);
			paintt.setStyle(Paint.Style.FILL_AND_STROKE);
			paintt.setAntiAlias(true);
			for (int i = 0; i < punktzahl; i++) {
				// The grid spans 16/43 of the width, centred: spacing is scrwi*16/((reihe-1)*43),
				// so a 3×3 grid at 1080 wide puts columns at 340, 540 and 741.
				canvas.drawCircle(scrwi / 2 - scrwi * 8 / 43 + i % reihe * scrwi * 16 / ((reihe-1)*43), test / 2
						- scrwi * 8 / 43 + i / reihe * scrwi * 16 / ((reihe-1)*43), scrwi * 1.3f / 43,
						paintt);
			}
			// Reuses rec for the bottom-left image, so it no longer holds the square afterwards;
			// only the matrix mode does this.
			rec.set(scrwi * 1 / 43, test * 12 / 23, scrwi * 9 / 43, test);
			drawable.setBounds(rec);
			drawable.draw(canvas);
		}
		if (typ == "formnachspur") {
			// Relies on rec still holding the centred square, the same origin the touch code uses
			// for template pixel lookups.
			canvas.drawBitmap(Schablone, rec.left, rec.top, mpaint);
		}
		// mPath holds the committed line, and mPath2 holds the rubber band from the last dot to
		// the finger.
		canvas.drawPath(mPath, mPaint);
		canvas.drawPath(mPath2, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) { 
		// Touches are ignored between a success and the end of its animation, and while the caller
		// has set animating.
		if (wechsel == false && animating == false) {
			int eventaction = event.getAction();
			int X = (int) event.getX(); 
			int Y = (int) event.getY();
			switch (eventaction) { 
			case MotionEvent.ACTION_DOWN: 
			   if (typ == "matrix") {
				   for (int i = 0; i < punktzahl; i++) {
						int centerY = test / 2 - scrwi * 8 / 43 + i
								/ reihe * scrwi * 16 / ((reihe-1)*43);
						int centerX = scrwi / 2 - scrwi * 8 / 43 + i
								% reihe * scrwi * 16 / ((reihe-1)*43);
						// The square root of a square is just the absolute distance, so the hit
						// area is a box of about scrwi/43 around each dot.
						double radiusX = Math.sqrt((centerX - X) * (centerX - X));                           
						double radiusY = Math.sqrt((centerY - Y) * (centerY - Y));
						// sorgt dafür das man nur im gesetzten Radius ist 
						if (radiusX <= scrwi * 1 / 43 && radiusY < scrwi * 1 / 43 ) {
							// pointset is not cleared here; it was emptied on the previous
							// release.
							pointset.add(i);
							startpunkt = i;
							mPath.reset();
							mPath2.reset();
							mPath.moveTo(centerX, centerY);
							mX=centerX;
							mY=centerY;
						}
					}
				} else if (typ == "formnachspur") {
					mPath.reset();
					mPath.moveTo(X, Y);
					// Stores the x coordinate only so that startpunkt is no longer -1.
					startpunkt = X;
					mX=X;
					mY=Y;
				}
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE: 
				// Every point is checked on each move event, so one event can add at most the dots
				// whose hit boxes contain the finger.
				for (int i = 0; i < punktzahl; i++) {
					int centerY = test / 2 - scrwi * 8 / 43 + i
							/ reihe * scrwi * 16 / ((reihe-1)*43);
					int centerX = scrwi / 2 - scrwi * 8 / 43 + i
							% reihe * scrwi * 16 / ((reihe-1)*43);
					double radiusX = Math.sqrt((centerX - X) * (centerX - X));                           
					double radiusY = Math.sqrt((centerY - Y) * (centerY - Y));
					// sorgt dafür das man nur im gesetzten Radius ist
					if (typ == "matrix") {
						// A dot already in pointset is skipped, so each dot enters the sequence at
						// most once.
						if (radiusX <= scrwi * 1 / 43 && radiusY < scrwi * 1 / 43 && pointset.contains(i) == false ) {
						// wenn der Startpunkt noch auf unausgewählt steht nehme als Startpunkt diesen
							if (startpunkt == -1) {
								startpunkt = i;
								mPath.reset();
						    	mPath2.reset();
								mPath.moveTo(centerX, centerY);
							}	
							else if (i != aktPkt) {
								mPath.lineTo(centerX, centerY);
							}
							pointset.add(i);	
							                                                                                         	
							mX = centerX;
							mY = centerY;
							}
						else if (startpunkt != -1) {
							mPath2.reset();
							mPath2.moveTo(mX, mY);
							mPath2.lineTo(X, Y);
						}
					} else if (typ == "formnachspur") {
						// Smooths the stroke by curving to the midpoint between the last and
						// current finger positions.
						mPath.quadTo(mX, mY, (X + mX) / 2, (Y + mY) / 2);
						mX = X;
						mY = Y;
						// Trace points use a slightly larger box, scrwi*13/430, about 32 pixels at
						// 1080 wide; the same point can be added repeatedly.
						if (radiusX <= scrwi * 13 / 430 && radiusY < scrwi * 13 / 430) {
							if (startpunkt == -1) {
								startpunkt = i;
								mPath.reset();
								mPath.moveTo(centerX, centerY);
							}
							pointset.add(i);
						}
						// The outer box has half-side scrwi*105/430 and the inner one scrwi*10/43,
						// leaving a thin border band: 263 against 251 pixels at 1080 wide.
						if ((scrwi / 2 - scrwi * 105 / 430 < X &&  X < scrwi / 2 + scrwi * 105 / 430) 
								&& (test / 2 - scrwi * 105 / 430 < Y && test / 2 + scrwi * 105 / 430 > Y)) {
							if ((scrwi / 2 - scrwi * 10 / 43 < X && X < scrwi / 2 + scrwi * 10 / 43) 
									&& (test / 2 - scrwi * 10 / 43 < Y && test / 2 + scrwi * 10 / 43 > Y)) {
								if (startpunkt == -1) {
									mPath.reset();
									mPath.moveTo(X, Y);
									startpunkt = X;
									mX = X;
									mY = Y;
								}
								// Converts the touch to coordinates relative to the square's
								// top-left corner, where the template bitmap is drawn.
								int xCo = X - (scrwi / 2) + scrwi * 10 / 43;
								int yCo = Y - (test / 2) + scrwi * 10 / 43;
								// A pixel value of 0 is fully transparent, so any drawn template
								// pixel under the finger marks the trace as failed.
								if (Schablone.getPixel(xCo, yCo) != 0) {
									if (startpunkt == -1) {
										mPath.reset();
										mPath.moveTo(X, Y);
										startpunkt = X;
										mX = X;
										mY = Y;
									}
									fehlermarker = true;
								}
							} else {
								if (startpunkt == -1) {
									mPath.reset();
									mPath.moveTo(X, Y);
									startpunkt = X;
									mX = X;
									mY = Y;
								}
								// The finger is inside the outer box but outside the square, so it
								// is on the border band.
								fehlermarker = true;
							}
						} else {
							// Outside the outer box nothing is marked, so leaving the board
							// entirely is not counted.
							if (startpunkt == -1) {
								mPath.reset();
								mPath.moveTo(X, Y);
								startpunkt = X;
								mX = X;
								mY = Y;
							}
						}
					}
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP: 
				// Closes the curve to the last finger position, because quadTo only reached the
				// midpoint.
				mPath.lineTo(mX, mY);
				Log.e(LOGTAG, "LoesungReverse" + mhelfer1.toString());
				if (typ == "matrix") {
					// Stack equality compares element by element in order, so the dots must match
					// the stored row exactly, forwards or backwards.
					if (pointset.equals(mloespfad) || pointset.equals(mhelfer1)) {
						SoundManager.playSound(2, 1.0f);
						pointset.clear();
						wechsel = true;
					} else {
						// A release that never hit a dot leaves pointset empty and costs no error.
						if (!pointset.empty()) {
							SoundManager.playSound(3, 1.0f);
							fehler++;
						}
						// reset -> line wird gelöscht
						mPath.reset();
						mPath2.reset();
						startpunkt = -1;
						pointset.clear();// verwerfen
					}
				} else if (typ == "formnachspur" && startpunkt != -1) {
					// Order and repeats do not matter here: every expected point must have been
					// touched at least once, with no template or border contact.
					if (pointset.containsAll(mloespfad) && fehlermarker == false) {
						SoundManager.playSound(2, 1.0f);
						pointset.clear();
						wechsel = true;
					} else {
						// If no solution point was touched, only the line is erased. startpunkt
						// stays set, no error is counted, and a touch of the template or border is
						// forgotten with the line.
						if (pointset.isEmpty()) {
							mPath.reset();
							fehlermarker = false;
						} else {
							mPath.reset();
							startpunkt = -1;
							// The touched points go with the line, so the next trace starts afresh.
							pointset.clear();
							if (fehlermarker) {
								SoundManager.playSound(3, 1.0f);
								fehler++;
								fehlermarker = false;
							}
						}
					}
				}
				invalidate();
				break;
			}
			// On success the exit animation runs instead of a plain redraw; its listener clears
			// wechsel when it ends.
			if (wechsel == false) {
				invalidate();
			} else {
				Animation anim = AnimationUtils.loadAnimation(getContext(),
					R.anim.auswait);
				anim.setAnimationListener(new SpielAnimationListener());
				startAnimation(anim);
			}
		}
		return true;
	}
	
	/**
	 * Advances to the next task once the exit animation has finished.
	 */
	private class SpielAnimationListener implements Animation.AnimationListener {
	    @Override
	    public void onAnimationEnd(Animation animation) { 
	    	// Posts the state change to the handler, so it runs after the current animation
	    	// callback returns.
	    	mHandler.post(new Runnable(){  
	    		public void run(){
	    			mPath.reset();
	    	    	mPath2.reset();
					startpunkt = -1;
	    			// stufekomplet now indexes the next row; for example, after the sixth of six
	    			// tasks it becomes 6 and no row is loaded.
	    			stufekomplet++;
					//setze nächsten Pfad in mloesungen
					mloespfad.clear();
					mhelfer1.clear();
					fehlermarker = false;
					// After the last task both expected stacks stay empty and the template is not
					// rebuilt.
					if (stufekomplet + 1 <= anzahlaufgaben) {
						// setze mustervorlage
						if (typ == "formnachspur") {
							musteraktuell = mvorlage[stufekomplet];
							Schablone = Circle.Schabloneform(scrwi * 20 / 43, musteraktuell,
								getResources().getColor(Farben[mlevel - 1]), scrwi * 10 / 129);
						}
						for (int i = 0; i < anzahlzuzuordnen; i++) {
							mloespfad.add(mloesungen[stufekomplet][i]);
							mhelfer1.add(mloesungen[stufekomplet][i]);
						}
						Collections.reverse(mhelfer1);
	    			}
					invalidate();
					// Input is reopened here, so touches during the exit animation were discarded.
					wechsel = false;
					startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.einblenden2));		
					// neuesfeld is raised only when another task follows; the caller reads it with
					// getNeu and clears it with setNeufalse.
					if (stufekomplet + 1 <= anzahlaufgaben) {
						neuesfeld = true;
					}
	    		}
	    	});
	    }
	    @Override
	    public void onAnimationRepeat(Animation animation) {}
	    @Override
	    public void onAnimationStart(Animation animation) {}
	}

	//getter Methoden
	int getStufenzahl() {
		// Number of tasks solved so far; it equals getStufen once all tasks are done.
		return stufekomplet;
	}
	
	int getFehler() {
		return fehler;
	}
	
	int getHash() {
		return set.size();
	}
		
	boolean getNeu() {
		return neuesfeld;
	}
	
	void setNeufalse() {
		neuesfeld = false;
	}
	
	int getmustertyp() {
		return musteraktuell;
	}
	
	int getStufen() {
		return anzahlaufgaben;
	}
	
	int reihenzahl() {
		return reihe;
	}
	
	int getAnzahlBew() {
		return anzahlzuzuordnen;
	}
	
	/**
	 * Lets the caller block all touch input while it runs its own animation.
	 */
	void isanimatingtrue() {
		animating = true;
	}
	
	/**
	 * Unblocks input and redraws so the board shows its current state again.
	 */
	void isanimatingfalse() {
		animating = false;
		invalidate();
	}
	
	/**
	 * Returns the live stack rather than a copy, so a caller that changes it changes what the next
	 * release is checked against.
	 */
	Stack<Integer> getMuster() {
			return mloespfad;
	}
	
	boolean getAnimation1() {
		return animation1;
	}
}
