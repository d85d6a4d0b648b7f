/*
 * Runs a staged drag-and-drop sorting exercise on an Android View: each stage shows a target
 * picture on the right and a set of draggable Bewegliche pieces, and each piece must be dropped on
 * the target if its value fits or on the area at the left if it does not. The constructor picks
 * the stage count, piece count, target values and piece values from level and button. onDraw
 * records the drop-area geometry that onTouchEvent tests on ACTION_UP. Once all pieces are placed,
 * stufenwechsel sets wechsel, onTouchEvent starts a fade-out, and SpielAnimationListener loads the
 * next stage and fades back in.
 */
package de.velbetia.maike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.HashSet;

public class SpielfeldK extends View {
	
	/**
	 * Hit-test geometry written by onDraw and read by onTouchEvent on ACTION_UP: loX/loY to
	 * loX4/loY4 are the centres of up to four target rectangles, testw/testh to testw4/testh4
	 * their sizes, and muX/muY the centre of the left drop area. The values always come from the
	 * last drawn frame and are 0 before the first draw.
	 */
	private int testw, testw2, testw3, testw4, testh, testh2, loX, loY, loX2, loY2, loX3, loY3, muX, muY,  testh3, testh4, loX4, loY4;
	/**
	 * Holds the 1-based IDs of pieces already placed in the current stage. ACTION_MOVE will not
	 * move them, stufenwechsel compares the set's size with anzahlzuzuordnen, and the listener
	 * clears it at each stage change.
	 */
	private HashSet<Integer> set = new HashSet<Integer>();
	/**
	 * Picture kind passed to Bewegliche.setBitmap. The constructor also uses it to choose the
	 * start layout: "schmetterling" and "mk4" get their own positions, and every other kind uses
	 * pos.
	 */
	private String typ = "default";
	/**
	 * anzahlzuzuordnen is the number of pieces per stage and the column count of kmatrix.
	 * anzahlaufgaben is the number of stages and the row count of kvektor and kmatrix. Both are
	 * set from mlevel and mbutton in the constructor.
	 */
	private int mlevel = 2, mbutton = 2, anzahlzuzuordnen, anzahlaufgaben = 1;
	
	/**
	 * animation1 and animation2 relax the target hit test so that only the horizontal distance
	 * counts. geradegeloest makes the next ACTION_DOWN redraw the target in its unsolved form. sub
	 * switches typloesung 14 from sum to difference. wechsel is true from stage completion until
	 * the new stage fades in. animating is set from outside, and while it or wechsel is true all
	 * touches are ignored.
	 */
	private boolean animation1 = false, animation2, geradegeloest = false, sub,
					wechsel, animating;
	
	/**
	 * Static, so every instance of the view shares it, and each constructor overwrites it. For
	 * typloesung 6 it holds the required value of each block slot followed by one layout flag,
	 * where 1 means a slot of value 2 is drawn upright.
	 */
	private static int[] loesvektor;
	/**
	 * loesung is the current target value, compared with piece values according to typloesung, the
	 * rule selector. typloesung also picks the target picture in loesungsbildsetzen and the
	 * rectangle used in onDraw.
	 */
	private static int loesung = 5, typloesung;
	
	/**
	 * stufekomplet is the index of the current stage. fehler counts rejected drops. bestandteile
	 * is the number of block slots for typloesung 6 (3 or 4) and stays 0 otherwise.
	 */
	private int stufekomplet = 0, fehler = 0 , bestandteile;

	/**
	 * Target pictures. Only loesbild1 is used unless typloesung is 6, in which case each bitmap
	 * shows one slot of loesvektor.
	 */
	private Bitmap loesbild1, loesbild2, loesbild3, loesbild4;
	
	private Paint paintt = new Paint();
	private ShapeDrawable sd = new ShapeDrawable();
	private Rect rec = new Rect();
	/**
	 * Field initialisers run after super(context), so getResources() is already usable here. This
	 * drawable fills the drop area on the left.
	 */
	private Drawable drawable = getResources().getDrawable(R.drawable.mu);
	
	/**
	 * Most coordinates in this class are fractions of scrwi in 43rds. For example, with scrwi =
	 * 1075 one unit is 25 px, and the panel drawn in onDraw spans x 250 to 775. The height
	 * excludes 60 px.
	 */
	private final int scrwi = getResources().getDisplayMetrics().widthPixels,
			  		  scrhe = getResources().getDisplayMetrics().heightPixels - 60;		
	/**
	 * Default piece size, which most exercise kinds in the constructor replace. beID is the
	 * 1-based ID of the grabbed piece, or 0 when none is grabbed.
	 */
	private int breiteb = scrwi * 7/43, hoeheb = scrwi * 5/43, beID = 0;
	
	/**
	 * Rotation angles in degrees for pieces in the four-slot block mode, indexed by ID*3%10. ID 1
	 * maps to index 3 (25°), ID 2 to 6 (-15°), ID 4 to 12%10 = 2 (20°), and ID 6 to 8 (-25°).
	 */
	private int[] ranrot = {10, 15, 20, 25, 5,-10,-15,-20,-25,-5};
	private Handler mHandler = new Handler();
	
	/**
	 * kvektor[s] is the target value of stage s and kmatrix[s][i] the value of piece i in stage s.
	 * For typloesung 6, kvektoren[s] replaces kvektor and holds the slot values plus the layout
	 * flag.
	 */
	private int[] kvektor;
	private int[][] kmatrix, kvektoren; 
	private Bewegliche[] bewegliche;
	
	/**
	 * Background colour per level, read as Farben[mlevel-1], so mlevel must be between 1 and 6.
	 */
	public static final int Farben[] = {R.color.blau, R.color.gruen, R.color.violet, R.color.rot, R.color.blau, R.color.gruen};

	/**
	 * Completes a stage change once the fade-out started by onTouchEvent ends. It posts the work
	 * to mHandler so that it runs after the animation callback has returned.
	 */
	private class SpielAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
			mHandler.post(new Runnable() {	
				@Override
				public void run() {	
					// After the last stage this equals anzahlaufgaben. The guarded loops below
					// therefore skip reading a row that does not exist.
					stufekomplet++;
					set.clear();				
					if (typloesung == 6){
						// Copies bestandteile + 1 entries, including the trailing layout flag.
						// Past the last stage kvektoren has no row.
						if (stufekomplet < anzahlaufgaben)
						for (int i = 0; i <= bestandteile; i++) {
						    // loesungsbausetzen runs once per copied entry. Only the call after
						    // the last entry, which is the layout flag, sees the whole new row,
						    // and its bitmaps are the ones kept.
						    loesvektor[i] = kvektoren[stufekomplet][i];
						    loesungsbausetzen();
						}
					} else {
						if (stufekomplet < anzahlaufgaben) {		    
							// For the kinds that draw a default picture on 0 (4, 11 and 12),
							// setting loesung to 0 past the last stage makes loesungsbildsetzen
							// show that empty picture.
							loesung = kvektor[stufekomplet];
						}else{
							loesung = 0;
						    }
						loesungsbildsetzen();					
					}
					// Past the last stage kmatrix has no row either.
					if (stufekomplet < anzahlaufgaben)
					for (int i = 0; i < anzahlzuzuordnen; i++){
						// The same Bewegliche objects are reused for the next stage and receive
						// the next kmatrix row through setBitmap. Their count is therefore fixed
						// for the whole exercise.
						bewegliche[i].setBitmap(getContext(), kmatrix[stufekomplet][i], 
							typ, i+1, stufekomplet);					
					}
					invalidate();		
					// Clearing wechsel here, before the fade-in, unlocks onTouchEvent for the new
					// stage.
					wechsel = false;
					startAnimation(AnimationUtils.loadAnimation(getContext(),
							R.anim.einblenden2));
				}
			});
		}
	
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	
		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
	
	/**
	 * Creates the view without any exercise data: kvektor, kmatrix and bewegliche stay null.
	 */
	public SpielfeldK(Context context) {
		super(context);
	}
	
	/**
	 * Builds the whole exercise from level and button. It first sets the counts, then fills the
	 * data for the chosen button, then prepares the first target picture, and finally creates and
	 * places the pieces.
	 */
	public SpielfeldK(Context context, int level, int button) {
		super(context);
		setFocusable(true);
		
		mlevel = level; mbutton = button;
		// Six start slots for pieces. Row 0 holds x at 12/43 or 21/43 of the width, and row 1
		// holds y at 2/23, 9/23 or 16/23 of the reduced height. With scrwi = 860 the x values are
		// 240 and 420.
		int pos[][] = {{scrwi * 12/43, scrwi * 21/43,scrwi * 12/43, scrwi * 12/43, scrwi * 21/43, scrwi * 21/43},
				{scrhe * 2/23, scrhe * 9/23,scrhe * 16/23, scrhe * 9/23, scrhe * 2/23, scrhe * 16/23}};
		// Slot positions used only for "mk4": three x positions (12/43, 18/43, 24/43) on a single
		// row at 2/23 of the height.
		int poso[][] = {{scrwi * 12/43, scrwi * 18/43,scrwi * 24/43, scrwi * 12/43, scrwi * 24/43, scrwi * 18/43},
				{scrhe * 2/23, scrhe * 2/23,scrhe * 2/23, scrhe * 2/23, scrhe * 2/23, scrhe * 2/23}};
		
		
		// Anzahl der Bestandteile waehlen
		if (mlevel == 1){
			// Levels 1 and 2 have 6 stages, levels 3 and 4 have 8, and all others have 10. Only
			// the two block exercises (level 1 button 6, level 5 button 3) set bestandteile, to 3
			// and 4. Each of them gets two more pieces than slots, so some pieces must go to the
			// left area.
			anzahlaufgaben = 6;
			if (mbutton == 8){
				anzahlzuzuordnen = 4;
			}else if (mbutton == 6){
				anzahlzuzuordnen = 5;
				bestandteile = 3;
			}
			else{anzahlzuzuordnen = 3;}
		} else if (mlevel == 2){
			anzahlaufgaben = 6;
			anzahlzuzuordnen = 4;
		} else if (mlevel == 3){
			anzahlaufgaben = 8;
			if (mbutton == 1){anzahlzuzuordnen = 5;}
			else if (mbutton == 6){anzahlzuzuordnen = 3;}
			else{anzahlzuzuordnen = 4;}
		}else if (mlevel == 4){
			anzahlaufgaben = 8;
			if (mbutton == 7){
				anzahlzuzuordnen = 5;
			} else if (mbutton == 8){	
				anzahlzuzuordnen = 5;
			}else if (mbutton == 9){
				anzahlzuzuordnen = 5;
			}else if (mbutton == 10){	
				anzahlzuzuordnen = 5;
			}else if (mbutton == 2){	
				anzahlzuzuordnen = 3;
			}else if (mbutton == 3){
				anzahlzuzuordnen = 5;
			}else{
				anzahlzuzuordnen = 4;
			}
		}else if (mlevel == 5){
			anzahlaufgaben = 10;
			if (mbutton == 10){	
				anzahlzuzuordnen = 5;
			}else if (mbutton == 9){	
				anzahlzuzuordnen = 5;
			}else if (mbutton == 3){	
				anzahlzuzuordnen = 6;
				bestandteile = 4;
			}else if (mbutton == 4){	
				anzahlzuzuordnen = 4;
			}else if (mbutton == 2){	
				anzahlzuzuordnen = 5;
			}
		}else if (mlevel == 6){
			anzahlaufgaben = 10;
			if (mbutton == 1){	
				anzahlzuzuordnen = 5;
			}else if (mbutton == 3){	
				anzahlzuzuordnen = 5;
			}else if (mbutton == 8){	
				anzahlzuzuordnen = 4;
			}else if (mbutton == 4){	
				anzahlzuzuordnen = 3;
			}
		}else{
			anzahlaufgaben = 10;
			anzahlzuzuordnen = 3;
		}
				
		// The arrays are sized from the counts above. Each case below fills rows 0 to
		// anzahlaufgaben-1 and columns 0 to anzahlzuzuordnen-1, and any entry a case does not
		// assign stays 0.
		kvektor = new int[anzahlaufgaben];
		kmatrix = new int[anzahlaufgaben][anzahlzuzuordnen];	
		
		// Vorbereitungen treffen, z.B. loesvektoren / -matrix setzen
		// Aufgabeninhalte festlegen
		if (mlevel == 1){
			switch (mbutton){
				// typloesung 0 uses the equality rule. In stage 0 the target is 3 and the pieces
				// are 2, 3 and 4, so the piece with value 3 must go on the target and the 2 and
				// the 4 must go to the left area. The stage ends when all three have been
				// accepted.
				case 1: kvektor[0] = 3; kvektor[1] = 1; kvektor[2] = 4; kvektor[3] = 2; kvektor[4] = 5; kvektor[5] = 4;
						typ = "struk"; typloesung = 0;
						kmatrix[0][0] = 2;kmatrix[0][1] = 3;kmatrix[0][2] = 4;kmatrix[1][0] = 1;
						kmatrix[1][1] = 2;kmatrix[1][2] = 1;kmatrix[2][0] = 4;kmatrix[2][1] = 5;
						kmatrix[2][2] = 4;kmatrix[3][0] = 2;kmatrix[3][1] = 3;kmatrix[3][2] = 1;
						kmatrix[4][0] = 5;kmatrix[4][1] = 4;kmatrix[4][2] = 4;kmatrix[5][0] = 4;
						kmatrix[5][1] = 5;kmatrix[5][2] = 3;
						break;
				// This default label sits between cases, but Java still reaches it only when no
				// case label matches. It fills every target and piece with 1.
				default: kvektor[0] = 1; kvektor[1] = 1; kvektor[2] = 1; kvektor[3] = 1; kvektor[4] = 1; kvektor[5] = 1;
						typ = "struk"; typloesung = 0;
						kmatrix[0][0] = 1;kmatrix[0][1] = 1;kmatrix[0][2] = 1;kmatrix[1][0] = 1;
						kmatrix[1][1] = 1;kmatrix[1][2] = 1;kmatrix[2][0] = 1;kmatrix[2][1] = 1;
						kmatrix[2][2] = 1;kmatrix[3][0] = 1;kmatrix[3][1] = 1;kmatrix[3][2] = 1;
						kmatrix[4][0] = 1;kmatrix[4][1] = 1;kmatrix[4][2] = 1;kmatrix[5][0] = 1;
						kmatrix[5][1] = 1;kmatrix[5][2] = 1;
						break;
				case 5: kvektor[0] = 5; kvektor[1] = 1; kvektor[2] = 4; kvektor[3] = 3; kvektor[4] = 2; kvektor[5] = 3;
						typ = "unstruk"; typloesung = 3;
						kmatrix[0][0] = 4;kmatrix[0][1] = 5;kmatrix[0][2] = 4;kmatrix[1][0] = 2;
						kmatrix[1][1] = 1;kmatrix[1][2] = 1;kmatrix[2][0] = 4;kmatrix[2][1] = 2;
						kmatrix[2][2] = 5;kmatrix[3][0] = 3;kmatrix[3][1] = 2;kmatrix[3][2] = 4;
						kmatrix[4][0] = 2;kmatrix[4][1] = 2;kmatrix[4][2] = 1;kmatrix[5][0] = 2;
						kmatrix[5][1] = 4;kmatrix[5][2] = 3;
						break;
				// Block mode. Each kvektoren row has bestandteile+1 = 4 entries: three slot values
				// and the layout flag. For example, row 2 is slots 4, 2, 3 with flag 1, so the
				// value-2 slot is drawn upright. The five pieces per stage cover these slots, and
				// the remaining pieces belong in the left area.
				case 6: hoeheb = scrwi * 9/86; breiteb = scrwi * 9/43;
						typ = "baukasten"; typloesung = 6;
						kvektoren = new int[6][bestandteile+1];	
						kvektoren[0][0] = 3;kvektoren[0][1] = 3;kvektoren[0][2] = 2;kvektoren[0][3] = 0;
						kvektoren[1][0] = 1;kvektoren[1][1] = 1;kvektoren[1][2] = 2;kvektoren[1][3] = 0;
						kvektoren[2][0] = 4;kvektoren[2][1] = 2;kvektoren[2][2] = 3;kvektoren[2][3] = 1;
						kvektoren[3][0] = 4;kvektoren[3][1] = 1;kvektoren[3][2] = 3;kvektoren[3][3] = 0;
						kvektoren[4][0] = 1;kvektoren[4][1] = 4;kvektoren[4][2] = 3;kvektoren[4][3] = 0;
						kvektoren[5][0] = 1;kvektoren[5][1] = 2;kvektoren[5][2] = 1;kvektoren[5][3] = 1;
						kmatrix[0][0] = 3;kmatrix[0][1] = 2;kmatrix[0][2] = 3;kmatrix[0][3] = 1;kmatrix[0][4] = 3;
						kmatrix[1][0] = 2;kmatrix[1][1] = 1;kmatrix[1][2] = 1;kmatrix[1][3] = 2;kmatrix[1][4] = 4;
						kmatrix[2][0] = 4;kmatrix[2][1] = 2;kmatrix[2][2] = 3;kmatrix[2][3] = 1;kmatrix[2][4] = 3;
						kmatrix[3][0] = 3;kmatrix[3][1] = 4;kmatrix[3][2] = 1;kmatrix[3][3] = 2;kmatrix[3][4] = 3;
						kmatrix[4][0] = 2;kmatrix[4][1] = 2;kmatrix[4][2] = 3;kmatrix[4][3] = 4;kmatrix[4][4] = 1;
						kmatrix[5][0] = 2;kmatrix[5][1] = 1;kmatrix[5][2] = 1;kmatrix[5][3] = 3;kmatrix[5][4] = 2;
						break;
				case 7: kvektor[0] = 1; kvektor[1] = 3; kvektor[2] = 5; kvektor[3] = 4; kvektor[4] = 2; kvektor[5] = 4;
						// "punkt" pieces are flat, with height two fifths of the width. typloesung
						// 0 and 1 both draw an egg-carton target and differ only in the last
						// argument of getEierkarton.
						typ = "punkt"; hoeheb = breiteb * 2/5; typloesung = 0;
						kmatrix[0][0] = 1;kmatrix[0][1] = 2;kmatrix[0][2] = 1;kmatrix[1][0] = 2;
						kmatrix[1][1] = 4;kmatrix[1][2] = 3;kmatrix[2][0] = 3;kmatrix[2][1] = 2;
						kmatrix[2][2] = 5;kmatrix[3][0] = 4;kmatrix[3][1] = 5;kmatrix[3][2] = 5;
						kmatrix[4][0] = 3;kmatrix[4][1] = 2;kmatrix[4][2] = 1;kmatrix[5][0] = 5;
						kmatrix[5][1] = 2;kmatrix[5][2] = 4;
						break;
				case 9: kvektor[0] = 2; kvektor[1] = 5; kvektor[2] = 4; kvektor[3] = 5; kvektor[4] = 3; kvektor[5] = 1;
						typ = "punkt"; animation1= true; hoeheb = breiteb * 2/5; typloesung = 1;
						kmatrix[0][0] = 2;kmatrix[0][1] = 2;kmatrix[0][2] = 3;kmatrix[1][0] = 3;
						kmatrix[1][1] = 4;kmatrix[1][2] = 5;kmatrix[2][0] = 4;kmatrix[2][1] = 3;
						kmatrix[2][2] = 1;kmatrix[3][0] = 4;kmatrix[3][1] = 5;kmatrix[3][2] = 5;
						kmatrix[4][0] = 3;kmatrix[4][1] = 1;kmatrix[4][2] = 3;kmatrix[5][0] = 1;
						kmatrix[5][1] = 1;kmatrix[5][2] = 2;
						break;
				// Butterfly pieces are taller than wide, and the start layout below shifts them up
				// by one row offset.
				case 10: breiteb = scrwi * 5/43; hoeheb = scrwi * 8/43;
						kvektor[0] = 3; kvektor[1] = 4; kvektor[2] = 1; kvektor[3] = 2; kvektor[4] = 5; kvektor[5] = 4;
						typ = "schmetterling"; typloesung = 4;
						kmatrix[0][0] = 2;kmatrix[0][1] = 3;kmatrix[0][2] = 4;kmatrix[1][0] = 4;
						kmatrix[1][1] = 5;kmatrix[1][2] = 4;kmatrix[2][0] = 1;kmatrix[2][1] = 2;
						kmatrix[2][2] = 1;kmatrix[3][0] = 2;kmatrix[3][1] = 3;kmatrix[3][2] = 1;
						kmatrix[4][0] = 5;kmatrix[4][1] = 4;kmatrix[4][2] = 4;kmatrix[5][0] = 4;
						kmatrix[5][1] = 5;kmatrix[5][2] = 3;
						break;
			}
		} else if (mlevel == 2){
			switch (mbutton){
				case 2: kvektor[0] = 4; kvektor[1] = 6; kvektor[2] = 8; kvektor[3] = 5; kvektor[4] = 9; kvektor[5] = 3;
						typ = "punkt"; hoeheb = breiteb * 2/5; typloesung = 1;
						kmatrix[0][0] = 4;kmatrix[0][1] = 6;kmatrix[0][2] = 3;kmatrix[0][3] = 5;
						kmatrix[1][0] = 5;kmatrix[1][1] = 6;kmatrix[1][2] = 4;kmatrix[1][3] = 6;
						kmatrix[2][0] = 8;kmatrix[2][1] = 8;kmatrix[2][2] = 6;kmatrix[2][3] = 9;
						kmatrix[3][0] = 4;kmatrix[3][1] = 6;kmatrix[3][2] = 5;kmatrix[3][3] = 7;
						kmatrix[4][0] = 8;kmatrix[4][1] = 10;kmatrix[4][2] = 9;kmatrix[4][3] = 7;
						kmatrix[5][0] = 4;kmatrix[5][1] = 5;kmatrix[5][2] = 2;kmatrix[5][3] = 3;
						break;
				case 3: kvektor[0] = 1; kvektor[1] = 4; kvektor[2] = 3; kvektor[3] = 7; kvektor[4] = 4; kvektor[5] = 7;
						// Shapes: the target image comes from Circle.getForm with loesung. The
						// two-digit piece values are still compared with loesung by plain equality
						// in onTouchEvent.
						typ = "geo"; hoeheb = scrwi * 6/43; breiteb = scrwi * 15/86; typloesung = 5;
						kmatrix[0][0] = 11;kmatrix[0][1] = 60;kmatrix[0][2] = 20;kmatrix[0][3] = 30;
						kmatrix[1][0] = 64;kmatrix[1][1] = 84;kmatrix[1][2] = 54;kmatrix[1][3] = 30;
						kmatrix[2][0] = 33;kmatrix[2][1] = 80;kmatrix[2][2] = 10;kmatrix[2][3] = 33;
						kmatrix[3][0] = 30;kmatrix[3][1] = 77;kmatrix[3][2] = 10;kmatrix[3][3] = 60;
						kmatrix[4][0] = 30;kmatrix[4][1] = 74;kmatrix[4][2] = 64;kmatrix[4][3] = 84;
						kmatrix[5][0] = 60;kmatrix[5][1] = 77;kmatrix[5][2] = 77;kmatrix[5][3] = 50;
						break;
				case 4: kvektor[0] = 1; kvektor[1] = 3; kvektor[2] = 5; kvektor[3] = 4; kvektor[4] = 2; kvektor[5] = 4;
						typ = "ziffer"; hoeheb = scrwi * 5/43; breiteb = hoeheb; typloesung = 2;
						kmatrix[0][0] = 1;kmatrix[0][1] = 2;kmatrix[0][2] = 1;kmatrix[0][3] = 5;
						kmatrix[1][0] = 2;kmatrix[1][1] = 4;kmatrix[1][2] = 3;kmatrix[1][3] = 5;
						kmatrix[2][0] = 3;kmatrix[2][1] = 2;kmatrix[2][2] = 5;kmatrix[2][3] = 1;
						kmatrix[3][0] = 4;kmatrix[3][1] = 5;kmatrix[3][2] = 5;kmatrix[3][3] = 3;
						kmatrix[4][0] = 3;kmatrix[4][1] = 2;kmatrix[4][2] = 1;kmatrix[4][3] = 4;
						kmatrix[5][0] = 5;kmatrix[5][1] = 2;kmatrix[5][2] = 4;kmatrix[5][3] = 2;
						break;
				// typloesung 11 compares digits. For loesung 51 (hundreds 0) the target accepts a
				// piece w when 5 == w%100 + 1, so w = 4. In stage 0 the pieces 4, 3, 3 and 4
				// therefore split into two for the target and two for the left area.
				case 5: breiteb = scrwi * 8/43; hoeheb = scrwi * 3/43; typ = "puzzle"; typloesung = 11;
						kvektor[0] = 51; kvektor[1] = 43; kvektor[2] = 52; kvektor[3] = 32; kvektor[4] = 21; kvektor[5] = 31;
						kmatrix[0][0] = 4;kmatrix[0][1] = 3;kmatrix[0][2] = 3;kmatrix[0][3] = 4;
						kmatrix[1][0] = 1;kmatrix[1][1] = 2;kmatrix[1][2] = 3;kmatrix[1][3] = 4;
						kmatrix[2][0] = 5;kmatrix[2][1] = 2;kmatrix[2][2] = 3;kmatrix[2][3] = 4;
						kmatrix[3][0] = 1;kmatrix[3][1] = 2;kmatrix[3][2] = 3;kmatrix[3][3] = 1;
						kmatrix[4][0] = 1;kmatrix[4][1] = 2;kmatrix[4][2] = 2;kmatrix[4][3] = 3;
						kmatrix[5][0] = 1;kmatrix[5][1] = 2;kmatrix[5][2] = 4;kmatrix[5][3] = 4;
						break;
				case 6: kvektor[0] = 5; kvektor[1] = 3; kvektor[2] = 1; kvektor[3] = 4; kvektor[4] = 2; kvektor[5] = 4;
						typ = "finger"; hoeheb = breiteb * 4/5; typloesung = 1;
						kmatrix[0][0] = 3;kmatrix[0][1] = 2;kmatrix[0][2] = 5;kmatrix[0][3] = 1;
						kmatrix[1][0] = 2;kmatrix[1][1] = 4;kmatrix[1][2] = 3;kmatrix[1][3] = 5;
						kmatrix[2][0] = 1;kmatrix[2][1] = 2;kmatrix[2][2] = 1;kmatrix[2][3] = 5;
						kmatrix[3][0] = 4;kmatrix[3][1] = 5;kmatrix[3][2] = 5;kmatrix[3][3] = 3;
						kmatrix[4][0] = 3;kmatrix[4][1] = 2;kmatrix[4][2] = 1;kmatrix[4][3] = 4;
						kmatrix[5][0] = 5;kmatrix[5][1] = 2;kmatrix[5][2] = 4;kmatrix[5][3] = 2;
						break;
				// typloesung 14 without sub accepts a piece equal to the tens digit plus the ones
				// digit of loesung. For 22 that is 2+2 = 4, so in stage 0 only the piece with
				// value 4 goes on the target.
				case 9: typ = "punkt"; animation2 = true; hoeheb = breiteb * 2/5; typloesung = 14;
						kvektor[0] = 22; kvektor[1] = 21; kvektor[2] = 32; kvektor[3] = 31; kvektor[4] = 41; kvektor[5] = 23;
						kmatrix[0][0] = 3;kmatrix[0][1] = 2;kmatrix[0][2] = 5;kmatrix[0][3] = 4;
						kmatrix[1][0] = 2;kmatrix[1][1] = 3;kmatrix[1][2] = 4;kmatrix[1][3] = 4;
						kmatrix[2][0] = 2;kmatrix[2][1] = 4;kmatrix[2][2] = 5;kmatrix[2][3] = 3;
						kmatrix[3][0] = 3;kmatrix[3][1] = 5;kmatrix[3][2] = 4;kmatrix[3][3] = 3;
						kmatrix[4][0] = 5;kmatrix[4][1] = 3;kmatrix[4][2] = 5;kmatrix[4][3] = 4;
						kmatrix[5][0] = 3;kmatrix[5][1] = 4;kmatrix[5][2] = 4;kmatrix[5][3] = 5;
						break;
				case 10: typ = "punkt"; hoeheb = breiteb * 2/5; typloesung = 3;
						kvektor[0] = 4; kvektor[1] = 3; kvektor[2] = 5; kvektor[3] = 4; kvektor[4] = 2; kvektor[5] = 3;
						kmatrix[0][0] = 3;kmatrix[0][1] = 2;kmatrix[0][2] = 5;kmatrix[0][3] = 4;
						kmatrix[1][0] = 2;kmatrix[1][1] = 4;kmatrix[1][2] = 3;kmatrix[1][3] = 3;
						kmatrix[2][0] = 5;kmatrix[2][1] = 2;kmatrix[2][2] = 1;kmatrix[2][3] = 5;
						kmatrix[3][0] = 3;kmatrix[3][1] = 5;kmatrix[3][2] = 4;kmatrix[3][3] = 3;
						kmatrix[4][0] = 2;kmatrix[4][1] = 3;kmatrix[4][2] = 1;kmatrix[4][3] = 4;
						kmatrix[5][0] = 3;kmatrix[5][1] = 2;kmatrix[5][2] = 4;kmatrix[5][3] = 0;
						break;
				default: typ = "struk"; typloesung = 0;
						kvektor[0] = 4; kvektor[1] = 3; kvektor[2] = 5; kvektor[3] = 4; kvektor[4] = 2; kvektor[5] = 3;
						kmatrix[0][0] = 3;kmatrix[0][1] = 2;kmatrix[0][2] = 5;kmatrix[0][3] = 4;
						kmatrix[1][0] = 2;kmatrix[1][1] = 4;kmatrix[1][2] = 3;kmatrix[1][3] = 3;
						kmatrix[2][0] = 5;kmatrix[2][1] = 2;kmatrix[2][2] = 1;kmatrix[2][3] = 5;
						kmatrix[3][0] = 3;kmatrix[3][1] = 5;kmatrix[3][2] = 5;kmatrix[3][3] = 3;
						kmatrix[4][0] = 2;kmatrix[4][1] = 3;kmatrix[4][2] = 1;kmatrix[4][3] = 4;
						kmatrix[5][0] = 3;kmatrix[5][1] = 2;kmatrix[5][2] = 4;kmatrix[5][3] = 2;
						break;
			}
		} else if (mlevel == 3){
			switch (mbutton){
				// Five pieces per stage here (level 3, button 1). kvektor and kmatrix need 8 rows
				// because level 3 has 8 stages.
				case 1: typ = "punkt"; 	typloesung = 0; hoeheb = breiteb * 2/5;
						kvektor[0] = 6; kvektor[1] = 5; kvektor[2] = 5; kvektor[3] = 4; kvektor[4] = 8; kvektor[5] = 7; kvektor[6] = 9; kvektor[7] = 6;
						kmatrix[0][0] = 8;kmatrix[0][1] = 9;kmatrix[0][2] = 6;kmatrix[0][3] = 6;kmatrix[0][4] = 8;
						kmatrix[1][0] = 5;kmatrix[1][1] = 7;kmatrix[1][2] = 6;kmatrix[1][3] = 4;kmatrix[1][4] = 3;
						kmatrix[2][0] = 7;kmatrix[2][1] = 5;kmatrix[2][2] = 5;kmatrix[2][3] = 8;kmatrix[2][4] = 6;
						kmatrix[3][0] = 8;kmatrix[3][1] = 4;kmatrix[3][2] = 6;kmatrix[3][3] = 3;kmatrix[3][4] = 4;
						kmatrix[4][0] = 8;kmatrix[4][1] = 9;kmatrix[4][2] = 7;kmatrix[4][3] = 7;kmatrix[4][4] = 8;
						kmatrix[5][0] = 7;kmatrix[5][1] = 9;kmatrix[5][2] = 7;kmatrix[5][3] = 6;kmatrix[5][4] = 8;
						kmatrix[6][0] = 9;kmatrix[6][1] = 8;kmatrix[6][2] = 10;kmatrix[6][3] = 7;kmatrix[6][4] = 8;
						kmatrix[7][0] = 6;kmatrix[7][1] = 6;kmatrix[7][2] = 7;kmatrix[7][3] = 4;kmatrix[7][4] = 5;
						break;
				case 2: typ = "punkt"; 	typloesung = 10; hoeheb = breiteb * 2/5;
						kvektor[0] = 1; kvektor[1] = 3; kvektor[2] = 2; kvektor[3] = 4; kvektor[4] = 0; kvektor[5] = 5; kvektor[6] = 2; kvektor[7] = 4;
						kmatrix[0][0] = 2;kmatrix[0][1] = 1;kmatrix[0][2] = 4;kmatrix[0][3] = 3;
						kmatrix[1][0] = 3;kmatrix[1][1] = 0;kmatrix[1][2] = 3;kmatrix[1][3] = 1;
						kmatrix[2][0] = 5;kmatrix[2][1] = 2;kmatrix[2][2] = 1;kmatrix[2][3] = 3;
						kmatrix[3][0] = 5;kmatrix[3][1] = 2;kmatrix[3][2] = 4;kmatrix[3][3] = 3;
						kmatrix[4][0] = 2;kmatrix[4][1] = 3;kmatrix[4][2] = 0;kmatrix[4][3] = 4;
						kmatrix[5][0] = 3;kmatrix[5][1] = 2;kmatrix[5][2] = 4;kmatrix[5][3] = 5;
						kmatrix[6][0] = 3;kmatrix[6][1] = 1;kmatrix[6][2] = 4;kmatrix[6][3] = 2;
						kmatrix[7][0] = 5;kmatrix[7][1] = 1;kmatrix[7][2] = 3;kmatrix[7][3] = 4;
						break;
				// Butterfly pieces here are square, 19/86 of the width on each side.
				case 6: breiteb = scrwi * 19/86; hoeheb = scrwi * 19/86;
						kvektor[0] = 6; kvektor[1] = 7; kvektor[2] = 8; kvektor[3] = 9; kvektor[4] = 10; kvektor[5] = 8; kvektor[6] = 6; kvektor[7] = 8;
						typ = "schmetterling"; typloesung = 4;
						kmatrix[0][0] = 6;kmatrix[0][1] = 7;kmatrix[0][2] = 8;kmatrix[1][0] = 8;
						kmatrix[1][1] = 7;kmatrix[1][2] = 9;kmatrix[2][0] = 8;kmatrix[2][1] = 8;
						kmatrix[2][2] = 7;kmatrix[3][0] = 7;kmatrix[3][1] = 8;kmatrix[3][2] = 9;
						kmatrix[4][0] = 7;kmatrix[4][1] = 10;kmatrix[4][2] = 9;kmatrix[5][0] = 6;
						kmatrix[5][1] = 8;kmatrix[5][2] = 10;kmatrix[6][0] = 8;kmatrix[6][1] = 7;
						kmatrix[6][2] = 6;kmatrix[7][0] = 7;kmatrix[7][1] = 9;kmatrix[7][2] = 8;					
						break;
				case 7: typ = "punkt"; 	animation2 = true; hoeheb = breiteb * 2/5; typloesung = 14;
						kvektor[0] = 41; kvektor[1] = 21; kvektor[2] = 32; kvektor[3] = 22; kvektor[4] = 42; kvektor[5] = 31; kvektor[6] = 33; kvektor[7] = 40;
						// With sub, typloesung 14 uses tens digit minus ones digit. For 41 that is
						// 4-1 = 3, so in stage 0 both pieces with value 3 go on the target.
						sub = true;
						kmatrix[0][0] = 3;kmatrix[0][1] = 4;kmatrix[0][2] = 5;kmatrix[0][3] = 3;
						kmatrix[1][0] = 1;kmatrix[1][1] = 1;kmatrix[1][2] = 2;kmatrix[1][3] = 0;
						kmatrix[2][0] = 4;kmatrix[2][1] = 3;kmatrix[2][2] = 1;kmatrix[2][3] = 2;
						kmatrix[3][0] = 4;kmatrix[3][1] = 0;kmatrix[3][2] = 1;kmatrix[3][3] = 3;
						kmatrix[4][0] = 1;kmatrix[4][1] = 1;kmatrix[4][2] = 2;kmatrix[4][3] = 3;
						kmatrix[5][0] = 3;kmatrix[5][1] = 1;kmatrix[5][2] = 2;kmatrix[5][3] = 2;
						kmatrix[6][0] = 0;kmatrix[6][1] = 3;kmatrix[6][2] = 0;kmatrix[6][3] = 1;
						kmatrix[7][0] = 0;kmatrix[7][1] = 2;kmatrix[7][2] = 4;kmatrix[7][3] = 5;
						break;
				case 8: kvektor[0] = 5; kvektor[1] = 7; kvektor[2] = 9; kvektor[3] = 4; kvektor[4] = 8; kvektor[5] = 6; kvektor[6] = 7; kvektor[7] = 8;
						typ = "finger"; hoeheb = breiteb * 4/5; typloesung = 2; 
						kmatrix[0][0] = 6;kmatrix[0][1] = 10;kmatrix[0][2] = 5;kmatrix[0][3] = 4;
						kmatrix[1][0] = 7;kmatrix[1][1] = 8;kmatrix[1][2] = 6;kmatrix[1][3] = 7;
						kmatrix[2][0] = 8;kmatrix[2][1] = 7;kmatrix[2][2] = 8;kmatrix[2][3] = 9;
						kmatrix[3][0] = 4;kmatrix[3][1] = 5;kmatrix[3][2] = 6;kmatrix[3][3] = 3;
						kmatrix[4][0] = 9;kmatrix[4][1] = 7;kmatrix[4][2] = 8;kmatrix[4][3] = 9;
						kmatrix[5][0] = 5;kmatrix[5][1] = 7;kmatrix[5][2] = 6;kmatrix[5][3] = 1;
						kmatrix[6][0] = 3;kmatrix[6][1] = 7;kmatrix[6][2] = 2;kmatrix[6][3] = 4;
						kmatrix[7][0] = 9;kmatrix[7][1] = 7;kmatrix[7][2] = 3;kmatrix[7][3] = 8;						
						break;
				case 10: breiteb = scrwi * 8/43; hoeheb = scrwi * 3/43; typ = "puzzle"; typloesung = 11;
						// Three-digit targets in the hundreds-1 range use the other branch of the
						// typloesung 11 rule. For 131 it accepts w when 3 == w%100 - (w%100)/10,
						// which for a single-digit w%100 means w%100 = 3. Only 103 in stage 0
						// fits.
						kvektor[0] = 131; kvektor[1] = 121; kvektor[2] = 154; kvektor[3] = 132; kvektor[4] = 151; kvektor[5] = 143; kvektor[6] = 153; kvektor[7] = 141;
						kmatrix[0][0] = 102;kmatrix[0][1] = 102;kmatrix[0][2] = 103;kmatrix[0][3] = 104;
						kmatrix[1][0] = 101;kmatrix[1][1] = 102;kmatrix[1][2] = 103;kmatrix[1][3] = 101;
						kmatrix[2][0] = 105;kmatrix[2][1] = 102;kmatrix[2][2] = 105;kmatrix[2][3] = 104;
						kmatrix[3][0] = 103;kmatrix[3][1] = 102;kmatrix[3][2] = 103;kmatrix[3][3] = 104;
						kmatrix[4][0] = 105;kmatrix[4][1] = 105;kmatrix[4][2] = 104;kmatrix[4][3] = 104;
						kmatrix[5][0] = 104;kmatrix[5][1] = 101;kmatrix[5][2] = 103;kmatrix[5][3] = 101;
						kmatrix[6][0] = 105;kmatrix[6][1] = 102;kmatrix[6][2] = 105;kmatrix[6][3] = 104;
						kmatrix[7][0] = 103;kmatrix[7][1] = 104;kmatrix[7][2] = 103;kmatrix[7][3] = 104;
						break;
			}
		} else if (mlevel == 4){
			switch (mbutton){
				// Tall, narrow "mk4" pieces laid out along the poso row. typloesung 12 accepts a
				// piece whose tens digit matches the target's: for 23, pieces 23 and 24 fit and 33
				// does not.
				case 2: breiteb = scrwi * 3/43; hoeheb = scrwi * 18/43; typ = "mk4"; typloesung = 12;
						kvektor[0] = 23; kvektor[1] = 34; kvektor[2] = 51; kvektor[3] = 43; kvektor[4] = 61; kvektor[5] = 33; kvektor[6] = 42; kvektor[7] = 35;
						kmatrix[0][0] = 23;kmatrix[0][1] = 33;kmatrix[0][2] = 24;
						kmatrix[1][0] = 35;kmatrix[1][1] = 32;kmatrix[1][2] = 44;
						kmatrix[2][0] = 51;kmatrix[2][1] = 61;kmatrix[2][2] = 41;
						kmatrix[3][0] = 42;kmatrix[3][1] = 44;kmatrix[3][2] = 32;
						kmatrix[4][0] = 61;kmatrix[4][1] = 51;kmatrix[4][2] = 61;
						kmatrix[5][0] = 21;kmatrix[5][1] = 35;kmatrix[5][2] = 31;
						kmatrix[6][0] = 43;kmatrix[6][1] = 52;kmatrix[6][2] = 41;
						kmatrix[7][0] = 34;kmatrix[7][1] = 25;kmatrix[7][2] = 32;
						break;
				// The entries are written out of index order, but every index from 0 to 7 is set.
				case 3: kvektor[0] = 7; kvektor[1] = 6; kvektor[2] = 5; kvektor[3] = 8; kvektor[6] = 7; kvektor[7] = 3; kvektor[4] = 10; kvektor[5] = 5;
						typ = "punkt"; animation1 = true; hoeheb = breiteb * 2/5; typloesung = 2;
						kmatrix[0][0] = 8;kmatrix[0][1] = 9;kmatrix[0][2] = 6;kmatrix[0][3] = 1;kmatrix[0][4] = 7;
						kmatrix[1][0] = 4;kmatrix[1][1] = 7;kmatrix[1][2] = 2;kmatrix[1][3] = 6;kmatrix[1][4] = 7;
						kmatrix[2][0] = 5;kmatrix[2][1] = 4;kmatrix[2][2] = 5;kmatrix[2][3] = 10;kmatrix[2][4] = 3;
						kmatrix[3][0] = 4;kmatrix[3][1] = 8;kmatrix[3][2] = 8;kmatrix[3][3] = 3;kmatrix[3][4] = 7;
						kmatrix[6][0] = 8;kmatrix[6][1] = 6;kmatrix[6][2] = 4;kmatrix[6][3] = 7;kmatrix[6][4] = 2;
						kmatrix[7][0] = 3;kmatrix[7][1] = 1;kmatrix[7][2] = 8;kmatrix[7][3] = 4;kmatrix[7][4] = 3;
						kmatrix[4][0] = 9;kmatrix[4][1] = 8;kmatrix[4][2] = 0;kmatrix[4][3] = 5;kmatrix[4][4] = 10;
						kmatrix[5][0] = 0;kmatrix[5][1] = 6;kmatrix[5][2] = 10;kmatrix[5][3] = 5;kmatrix[5][4] = 5;
						break;
				case 5: kvektor[0] = 1; kvektor[1] = 4; kvektor[2] = 3; kvektor[3] = 6; kvektor[4] = 7; kvektor[5] = 5; kvektor[6] = 4; kvektor[7] = 6;
						typ = "geo"; hoeheb = scrwi * 6/43; breiteb = scrwi * 15/86; typloesung = 5;
						kmatrix[0][0] = 11;kmatrix[0][1] = 20;kmatrix[0][2] = 30;kmatrix[0][3] = 11;
						kmatrix[1][0] = 30;kmatrix[1][1] = 64;kmatrix[1][2] = 84;kmatrix[1][3] = 10;
						kmatrix[2][0] = 33;kmatrix[2][1] = 80;kmatrix[2][2] = 40;kmatrix[2][3] = 60;
						kmatrix[3][0] = 76;kmatrix[3][1] = 40;kmatrix[3][2] = 30;kmatrix[3][3] = 66;
						kmatrix[4][0] = 77;kmatrix[4][1] = 30;kmatrix[4][2] = 40;kmatrix[4][3] = 80;
						kmatrix[5][0] = 40;kmatrix[5][1] = 55;kmatrix[5][2] = 65;kmatrix[5][3] = 75;
						kmatrix[6][0] = 54;kmatrix[6][1] = 30;kmatrix[6][2] = 10;kmatrix[6][3] = 74;
						kmatrix[7][0] = 76;kmatrix[7][1] = 40;kmatrix[7][2] = 66;kmatrix[7][3] = 50;
						break;
				case 7: typ = "ziffer"; hoeheb = scrwi * 5/43; breiteb = hoeheb; typloesung = 2;
						kvektor[0] = 6; kvektor[1] = 5; kvektor[2] = 3; kvektor[3] = 4; kvektor[4] = 8; kvektor[5] = 7; kvektor[6] = 9; kvektor[7] = 10;
						kmatrix[0][0] = 8;kmatrix[0][1] = 9;kmatrix[0][2] = 6;kmatrix[0][3] = 6;
						kmatrix[0][4] = 10;kmatrix[1][0] = 5;kmatrix[1][1] = 7;kmatrix[1][2] = 6;
						kmatrix[1][3] = 3;kmatrix[1][4] = 3;kmatrix[2][0] = 2;kmatrix[2][1] = 6;
						kmatrix[2][2] = 5;kmatrix[2][3] = 8;kmatrix[2][4] = 3;kmatrix[3][0] = 9;
						kmatrix[3][1] = 4;kmatrix[3][2] = 6;kmatrix[3][3] = 1;kmatrix[3][4] = 3;
						kmatrix[4][0] = 8;kmatrix[4][1] = 9;kmatrix[4][2] = 6;kmatrix[4][3] = 3;
						kmatrix[4][4] = 8;kmatrix[5][0] = 4;kmatrix[5][1] = 1;kmatrix[5][2] = 7;
						kmatrix[5][3] = 6;kmatrix[5][4] = 2;kmatrix[6][0] = 9;kmatrix[6][1] = 10;
						kmatrix[6][2] = 6;kmatrix[6][3] = 9;kmatrix[6][4] = 8;kmatrix[7][0] = 10;
						kmatrix[7][1] = 6;kmatrix[7][2] = 9;kmatrix[7][3] = 10;kmatrix[7][4] = 5;
						break;
				case 8: typ = "punkt"; animation2 = true; hoeheb = breiteb * 2/5; typloesung = 14;
						kvektor[0] = 23; kvektor[1] = 41; kvektor[2] = 33; kvektor[3] = 51; kvektor[4] = 42; kvektor[5] = 13; kvektor[6] = 32; kvektor[7] = 43;
						kmatrix[0][0] = 5;kmatrix[0][1] = 6;kmatrix[0][2] = 4;kmatrix[0][3] = 7;
						kmatrix[1][0] = 6;kmatrix[1][1] = 4;kmatrix[1][2] = 5;kmatrix[1][3] = 3;
						kmatrix[2][0] = 4;kmatrix[2][1] = 3;kmatrix[2][2] = 6;kmatrix[2][3] = 7;
						kmatrix[3][0] = 7;kmatrix[3][1] = 5;kmatrix[3][2] = 4;kmatrix[3][3] = 6;
						kmatrix[4][0] = 5;kmatrix[4][1] = 5;kmatrix[4][2] = 6;kmatrix[4][3] = 4;
						kmatrix[5][0] = 3;kmatrix[5][1] = 4;kmatrix[5][2] = 4;kmatrix[5][3] = 5;
						kmatrix[6][0] = 5;kmatrix[6][1] = 3;kmatrix[6][2] = 5;kmatrix[6][3] = 4;
						kmatrix[7][0] = 7;kmatrix[7][1] = 6;kmatrix[7][2] = 7;kmatrix[7][3] = 5;
						break;
				case 9: typ = "punkt";  hoeheb = breiteb * 2/5; typloesung = 10;
						kvektor[0] = 6; kvektor[1] = 5; kvektor[2] = 3; kvektor[3] = 4; kvektor[4] = 8; kvektor[5] = 7; kvektor[6] = 9; kvektor[7] = 10;
						kmatrix[0][0] = 8;kmatrix[0][1] = 9;kmatrix[0][2] = 6;kmatrix[0][3] = 6;kmatrix[0][4] = 6;
						kmatrix[1][0] = 5;kmatrix[1][1] = 7;kmatrix[1][2] = 6;kmatrix[1][3] = 3;kmatrix[1][4] = 3;
						kmatrix[2][0] = 2;kmatrix[2][1] = 3;kmatrix[2][2] = 5;kmatrix[2][3] = 8;kmatrix[2][4] = 3;
						kmatrix[3][0] = 9;kmatrix[3][1] = 4;kmatrix[3][2] = 4;kmatrix[3][3] = 1;kmatrix[3][4] = 3;
						kmatrix[4][0] = 8;kmatrix[4][1] = 9;kmatrix[4][2] = 6;kmatrix[4][3] = 3;kmatrix[4][4] = 8;
						kmatrix[5][0] = 4;kmatrix[5][1] = 1;kmatrix[5][2] = 7;kmatrix[5][3] = 8;kmatrix[5][4] = 2;
						kmatrix[6][0] = 9;kmatrix[6][1] = 8;kmatrix[6][2] = 6;kmatrix[6][3] = 5;kmatrix[6][4] = 3;
						kmatrix[7][0] = 10;kmatrix[7][1] = 6;kmatrix[7][2] = 9;kmatrix[7][3] = 10;kmatrix[7][4] = 5;
						break;
				case 10: typ = "punkt";  hoeheb = breiteb * 2/5; typloesung = 3;
						kvektor[0] = 6; kvektor[1] = 5; kvektor[2] = 3; kvektor[3] = 4; kvektor[4] = 8; kvektor[5] = 7; kvektor[6] = 9; kvektor[7] = 10;
						kmatrix[0][0] = 8;kmatrix[0][1] = 6;kmatrix[0][2] = 6;kmatrix[0][3] = 1;kmatrix[0][4] = 4;
						kmatrix[1][0] = 5;kmatrix[1][1] = 7;kmatrix[1][2] = 6;kmatrix[1][3] = 3;kmatrix[1][4] = 10;
						kmatrix[2][0] = 2;kmatrix[2][1] = 6;kmatrix[2][2] = 3;kmatrix[2][3] = 8;kmatrix[2][4] = 3;
						kmatrix[3][0] = 9;kmatrix[3][1] = 4;kmatrix[3][2] = 6;kmatrix[3][3] = 9;kmatrix[3][4] = 3;
						kmatrix[4][0] = 8;kmatrix[4][1] = 9;kmatrix[4][2] = 8;kmatrix[4][3] = 3;kmatrix[4][4] = 5;
						kmatrix[5][0] = 4;kmatrix[5][1] = 8;kmatrix[5][2] = 7;kmatrix[5][3] = 8;kmatrix[5][4] = 2;
						kmatrix[6][0] = 9;kmatrix[6][1] = 8;kmatrix[6][2] = 9;kmatrix[6][3] = 5;kmatrix[6][4] = 4;
						kmatrix[7][0] = 4;kmatrix[7][1] = 6;kmatrix[7][2] = 9;kmatrix[7][3] = 10;kmatrix[7][4] = 5;
						break;
			}
		} else if (mlevel == 5){
			switch (mbutton){
				// typloesung 8 draws the target with Bewegliche.wuerfelbild and uses the plain
				// equality rule.
				case 2: typ = "punkt"; hoeheb = breiteb * 2/5; animation1 = true;typloesung = 8;
						kvektor[0] = 6; kvektor[1] = 5; kvektor[2] = 3; kvektor[3] = 4; kvektor[4] = 1; kvektor[5] = 3; kvektor[6] = 2; kvektor[7] = 6; kvektor[8] = 5; kvektor[9] = 4;
						kmatrix[0][0] = 5;kmatrix[0][1] = 4;kmatrix[0][2] = 6;kmatrix[0][3] = 6;
						kmatrix[0][4] = 3;kmatrix[1][0] = 5;kmatrix[1][1] = 7;kmatrix[1][2] = 6;
						kmatrix[1][3] = 3;kmatrix[1][4] = 3;kmatrix[2][0] = 2;kmatrix[2][1] = 4;
						kmatrix[2][2] = 5;kmatrix[2][3] = 1;kmatrix[2][4] = 3;kmatrix[3][0] = 5;
						kmatrix[3][1] = 4;kmatrix[3][2] = 6;kmatrix[3][3] = 1;kmatrix[3][4] = 3;
						kmatrix[4][0] = 2;kmatrix[4][1] = 1;kmatrix[4][2] = 0;kmatrix[4][3] = 3;
						kmatrix[4][4] = 6;kmatrix[5][0] = 4;kmatrix[5][1] = 1;kmatrix[5][2] = 3;
						kmatrix[5][3] = 3;kmatrix[5][4] = 2;kmatrix[6][0] = 2;kmatrix[6][1] = 3;
						kmatrix[6][2] = 3;kmatrix[6][3] = 2;kmatrix[6][4] = 1;kmatrix[7][0] = 6;
						kmatrix[7][1] = 6;kmatrix[7][2] = 7;kmatrix[7][3] = 7;kmatrix[7][4] = 5;
						kmatrix[8][0] = 6;kmatrix[8][1] = 5;kmatrix[8][2] = 4;kmatrix[8][3] = 10;
						kmatrix[8][4] = 5;kmatrix[9][0] = 5;kmatrix[9][1] = 4;kmatrix[9][2] = 7;
						kmatrix[9][3] = 3;kmatrix[9][4] = 4;
						break;
				// Four-slot block mode with six pieces per stage. kvektoren rows have five
				// entries: four slot values and the layout flag.
				case 3: hoeheb = scrwi * 9/86; breiteb = scrwi * 9/43; typ = "baukasten"; typloesung = 6;
						kvektoren = new int[10][bestandteile+1];	
						kvektoren[0][0] = 1;kvektoren[0][1] = 2;kvektoren[0][2] = 4;kvektoren[0][3] = 3;kvektoren[0][4] = 1;
						kvektoren[1][0] = 4;kvektoren[1][1] = 4;kvektoren[1][2] = 2;kvektoren[1][3] = 3;kvektoren[1][4] = 0;
						kvektoren[2][0] = 1;kvektoren[2][1] = 2;kvektoren[2][2] = 4;kvektoren[2][3] = 1;kvektoren[2][4] = 1;
						kvektoren[3][0] = 4;kvektoren[3][1] = 1;kvektoren[3][2] = 1;kvektoren[3][3] = 4;kvektoren[3][4] = 0;
						kvektoren[4][0] = 1;kvektoren[4][1] = 4;kvektoren[4][2] = 3;kvektoren[4][3] = 3;kvektoren[4][4] = 0;
						kvektoren[5][0] = 1;kvektoren[5][1] = 2;kvektoren[5][2] = 1;kvektoren[5][3] = 3;kvektoren[5][4] = 1;
						kvektoren[6][0] = 4;kvektoren[6][1] = 2;kvektoren[6][2] = 1;kvektoren[6][3] = 4;kvektoren[6][4] = 1;
						kvektoren[7][0] = 4;kvektoren[7][1] = 3;kvektoren[7][2] = 2;kvektoren[7][3] = 3;kvektoren[7][4] = 0;
						kvektoren[8][0] = 1;kvektoren[8][1] = 4;kvektoren[8][2] = 3;kvektoren[8][3] = 4;kvektoren[8][4] = 0;
						kvektoren[9][0] = 1;kvektoren[9][1] = 2;kvektoren[9][2] = 1;kvektoren[9][3] = 1;kvektoren[9][4] = 1;
						kmatrix[0][0] = 1;kmatrix[0][1] = 2;kmatrix[0][2] = 3;kmatrix[0][3] = 1;kmatrix[0][4] = 4;kmatrix[0][5] = 4;
						kmatrix[1][0] = 2;kmatrix[1][1] = 4;kmatrix[1][2] = 1;kmatrix[1][3] = 2;kmatrix[1][4] = 4;kmatrix[1][5] = 3;
						kmatrix[2][0] = 4;kmatrix[2][1] = 1;kmatrix[2][2] = 3;kmatrix[2][3] = 1;kmatrix[2][4] = 2;kmatrix[2][5] = 2;
						kmatrix[3][0] = 1;kmatrix[3][1] = 4;kmatrix[3][2] = 1;kmatrix[3][3] = 2;kmatrix[3][4] = 4;kmatrix[3][5] = 1;
						kmatrix[4][0] = 2;kmatrix[4][1] = 2;kmatrix[4][2] = 3;kmatrix[4][3] = 4;kmatrix[4][4] = 1;kmatrix[4][5] = 3;
						kmatrix[5][0] = 2;kmatrix[5][1] = 1;kmatrix[5][2] = 1;kmatrix[5][3] = 3;kmatrix[5][4] = 2;kmatrix[5][5] = 3;
						kmatrix[6][0] = 4;kmatrix[6][1] = 2;kmatrix[6][2] = 3;kmatrix[6][3] = 1;kmatrix[6][4] = 3;kmatrix[6][5] = 4;
						kmatrix[7][0] = 3;kmatrix[7][1] = 4;kmatrix[7][2] = 1;kmatrix[7][3] = 2;kmatrix[7][4] = 3;kmatrix[7][5] = 3;
						kmatrix[8][0] = 2;kmatrix[8][1] = 2;kmatrix[8][2] = 3;kmatrix[8][3] = 4;kmatrix[8][4] = 1;kmatrix[8][5] = 4;
						kmatrix[9][0] = 2;kmatrix[9][1] = 1;kmatrix[9][2] = 1;kmatrix[9][3] = 1;kmatrix[9][4] = 2;kmatrix[9][5] = 3;
						break;
				case 4: typ = "punkt"; animation2 = true; hoeheb = breiteb * 2/5; typloesung = 14;
						kvektor[0] = 43; kvektor[1] = 61; kvektor[2] = 63; kvektor[3] = 53; kvektor[4] = 41; kvektor[5] = 51; kvektor[6] = 62; kvektor[7] = 52; kvektor[8] = 42; kvektor[9] = 33;
						sub = true; 
						kmatrix[0][0] = 1;kmatrix[0][1] = 1;kmatrix[0][2] = 2;kmatrix[0][3] = 3;
						kmatrix[1][0] = 3;kmatrix[1][1] = 4;kmatrix[1][2] = 5;kmatrix[1][3] = 3;
						kmatrix[2][0] = 4;kmatrix[2][1] = 3;kmatrix[2][2] = 5;kmatrix[2][3] = 2;
						kmatrix[3][0] = 1;kmatrix[3][1] = 2;kmatrix[3][2] = 4;kmatrix[3][3] = 3;
						kmatrix[4][0] = 1;kmatrix[4][1] = 2;kmatrix[4][2] = 2;kmatrix[4][3] = 3;
						kmatrix[5][0] = 3;kmatrix[5][1] = 5;kmatrix[5][2] = 4;kmatrix[5][3] = 2;
						kmatrix[6][0] = 4;kmatrix[6][1] = 3;kmatrix[6][2] = 2;kmatrix[6][3] = 1;
						kmatrix[7][0] = 6;kmatrix[7][1] = 3;kmatrix[7][2] = 4;kmatrix[7][3] = 5;
						kmatrix[8][0] = 1;kmatrix[8][1] = 3;kmatrix[8][2] = 2;kmatrix[8][3] = 1;
						kmatrix[9][0] = 0;kmatrix[9][1] = 1;kmatrix[9][2] = 3;kmatrix[9][3] = 5;
						break;
				case 9: kvektor[0] = 8; kvektor[1] = 7; kvektor[2] = 5; kvektor[3] = 4; kvektor[4] = 6; kvektor[5] = 9; kvektor[6] = 0; kvektor[7] = 2; kvektor[8] = 10; kvektor[9] = 3;
						typ = "finger"; hoeheb = breiteb * 4/5; typloesung = 10;
						kmatrix[0][0] = 2;kmatrix[0][1] = 9;kmatrix[0][2] = 6;kmatrix[0][3] = 8;kmatrix[0][4] = 3;
						kmatrix[1][0] = 4;kmatrix[1][1] = 7;kmatrix[1][2] = 2;kmatrix[1][3] = 5;kmatrix[1][4] = 7;
						kmatrix[2][0] = 5;kmatrix[2][1] = 4;kmatrix[2][2] = 0;kmatrix[2][3] = 10;kmatrix[2][4] = 3;
						kmatrix[3][0] = 9;kmatrix[3][1] = 4;kmatrix[3][2] = 4;kmatrix[3][3] = 3;kmatrix[3][4] = 4;
						kmatrix[4][0] = 8;kmatrix[4][1] = 9;kmatrix[4][2] = 6;kmatrix[4][3] = 1;kmatrix[4][4] = 7;
						kmatrix[5][0] = 9;kmatrix[5][1] = 6;kmatrix[5][2] = 4;kmatrix[5][3] = 9;kmatrix[5][4] = 8;
						kmatrix[6][0] = 0;kmatrix[6][1] = 10;kmatrix[6][2] = 10;kmatrix[6][3] = 1;kmatrix[6][4] = 0;
						kmatrix[7][0] = 2;kmatrix[7][1] = 1;kmatrix[7][2] = 7;kmatrix[7][3] = 2;kmatrix[7][4] = 8;
						kmatrix[8][0] = 9;kmatrix[8][1] = 8;kmatrix[8][2] = 0;kmatrix[8][3] = 5;kmatrix[8][4] = 10;
						kmatrix[9][0] = 3;kmatrix[9][1] = 7;kmatrix[9][2] = 2;kmatrix[9][3] = 3;kmatrix[9][4] = 8;
						break;
				case 10: kvektor[0] = 6; kvektor[1] = 7; kvektor[2] = 5; kvektor[3] = 4; kvektor[4] = 5; kvektor[5] = 6; kvektor[6] = 7; kvektor[7] = 4; kvektor[8] = 6; kvektor[9] = 5;
						typ = "geo"; hoeheb = scrwi * 6/43; breiteb = scrwi * 15/86; typloesung = 5;
						kmatrix[0][0] = 40;kmatrix[0][1] = 50;kmatrix[0][2] = 40;kmatrix[0][3] = 66;kmatrix[0][4] = 76;
						kmatrix[1][0] = 50;kmatrix[1][1] = 77;kmatrix[1][2] = 77;kmatrix[1][3] = 60;kmatrix[1][4] = 80;
						kmatrix[2][0] = 55;kmatrix[2][1] = 65;kmatrix[2][2] = 40;kmatrix[2][3] = 75;kmatrix[2][4] = 85;
						kmatrix[3][0] = 30;kmatrix[3][1] = 64;kmatrix[3][2] = 44;kmatrix[3][3] = 74;kmatrix[3][4] = 84;
						kmatrix[4][0] = 30;kmatrix[4][1] = 65;kmatrix[4][2] = 40;kmatrix[4][3] = 75;kmatrix[4][4] = 40;
						kmatrix[5][0] = 50;kmatrix[5][1] = 50;kmatrix[5][2] = 40;kmatrix[5][3] = 66;kmatrix[5][4] = 76;
						kmatrix[6][0] = 50;kmatrix[6][1] = 40;kmatrix[6][2] = 60;kmatrix[6][3] = 77;kmatrix[6][4] = 80;
						kmatrix[7][0] = 54;kmatrix[7][1] = 64;kmatrix[7][2] = 44;kmatrix[7][3] = 74;kmatrix[7][4] = 84;
						kmatrix[8][0] = 50;kmatrix[8][1] = 40;kmatrix[8][2] = 80;kmatrix[8][3] = 66;kmatrix[8][4] = 76;
						kmatrix[9][0] = 55;kmatrix[9][1] = 65;kmatrix[9][2] = 40;kmatrix[9][3] = 75;kmatrix[9][4] = 55;
						break;
			}
		} else if (mlevel == 6){
			switch (mbutton){
				// typloesung 10 draws the target with Bewegliche.getZiffer and uses the plain
				// equality rule. Piece values such as 12 or 17 never equal a one-digit target, so
				// such pieces always belong in the left area.
				case 1: typloesung = 10; typ = "zerkennen";	hoeheb = breiteb * 4/5; 
						kvektor[0] = 2; kvektor[1] = 7; kvektor[2] = 5; kvektor[3] = 4; kvektor[4] = 8; kvektor[5] = 6; kvektor[6] = 3; kvektor[7] = 9; kvektor[8] = 0; kvektor[9] = 1;
						kmatrix[0][0] = 2;kmatrix[0][1] = 7;kmatrix[0][2] = 2;kmatrix[0][3] = 12;kmatrix[0][4] = 12;
						kmatrix[1][0] = 17;kmatrix[1][1] = 7;kmatrix[1][2] = 2;kmatrix[1][3] = 1;kmatrix[1][4] = 7;
						kmatrix[2][0] = 5;kmatrix[2][1] = 15;kmatrix[2][2] = 15;kmatrix[2][3] = 15;kmatrix[2][4] = 9;
						kmatrix[3][0] = 9;kmatrix[3][1] = 14;kmatrix[3][2] = 4;kmatrix[3][3] = 14;kmatrix[3][4] = 4;
						kmatrix[4][0] = 8;kmatrix[4][1] = 8;kmatrix[4][2] = 18;kmatrix[4][3] = 6;kmatrix[4][4] = 18;
						kmatrix[5][0] = 9;kmatrix[5][1] = 6;kmatrix[5][2] = 16;kmatrix[5][3] = 16;kmatrix[5][4] = 6;
						kmatrix[6][0] = 13;kmatrix[6][1] = 3;kmatrix[6][2] = 8;kmatrix[6][3] = 3;kmatrix[6][4] = 13;
						kmatrix[7][0] = 9;kmatrix[7][1] = 19;kmatrix[7][2] = 19;kmatrix[7][3] = 6;kmatrix[7][4] = 9;
						kmatrix[8][0] = 20;kmatrix[8][1] = 20;kmatrix[8][2] = 0;kmatrix[8][3] = 0;kmatrix[8][4] = 1;
						kmatrix[9][0] = 0;kmatrix[9][1] = 1;kmatrix[9][2] = 11;kmatrix[9][3] = 11;kmatrix[9][4] = 7;
						break;
				case 3: typ = "ziffer";	hoeheb = scrwi * 5/43; breiteb = hoeheb; typloesung = 2; animation1 = true;
						kvektor[0] = 6; kvektor[1] = 7; kvektor[2] = 0; kvektor[3] = 9; kvektor[4] = 2; kvektor[5] = 1; kvektor[6] = 8; kvektor[7] = 5; kvektor[8] = 3; kvektor[9] = 4;
						kmatrix[0][0] = 1;kmatrix[0][1] = 4;kmatrix[0][2] = 6;kmatrix[0][3] = 8;kmatrix[0][4] = 3;
						kmatrix[1][0] = 5;kmatrix[1][1] = 7;kmatrix[1][2] = 6;kmatrix[1][3] = 3;kmatrix[1][4] = 10;
						kmatrix[2][0] = 2;kmatrix[2][1] = 0;kmatrix[2][2] = 6;kmatrix[2][3] = 10;kmatrix[2][4] = 1;
						kmatrix[3][0] = 9;kmatrix[3][1] = 0;kmatrix[3][2] = 6;kmatrix[3][3] = 6;kmatrix[3][4] = 9;
						kmatrix[4][0] = 2;kmatrix[4][1] = 4;kmatrix[4][2] = 6;kmatrix[4][3] = 3;kmatrix[4][4] = 3;
						kmatrix[5][0] = 4;kmatrix[5][1] = 1;kmatrix[5][2] = 7;kmatrix[5][3] = 6;kmatrix[5][4] = 9;
						kmatrix[6][0] = 9;kmatrix[6][1] = 10;kmatrix[6][2] = 6;kmatrix[6][3] = 0;kmatrix[6][4] = 8;
						kmatrix[7][0] = 3;kmatrix[7][1] = 5;kmatrix[7][2] = 2;kmatrix[7][3] = 4;kmatrix[7][4] = 5;
						kmatrix[8][0] = 7;kmatrix[8][1] = 4;kmatrix[8][2] = 9;kmatrix[8][3] = 3;kmatrix[8][4] = 8;
						kmatrix[9][0] = 4;kmatrix[9][1] = 7;kmatrix[9][2] = 9;kmatrix[9][3] = 4;kmatrix[9][4] = 5;
						break;
				case 4: breiteb = scrwi * 19/86; hoeheb = scrwi * 19/86;
						kvektor[0] = 11; kvektor[1] = 12; kvektor[2] = 13; kvektor[3] = 14; kvektor[4] = 15; kvektor[5] = 12; kvektor[6] = 14; kvektor[7] = 13; kvektor[8] = 11; kvektor[9] = 15;
						typ = "schmetterling"; typloesung = 4;
						kmatrix[0][0] = 11;kmatrix[0][1] = 12;kmatrix[0][2] = 14;kmatrix[1][0] = 11;
						kmatrix[1][1] = 12;kmatrix[1][2] = 13;kmatrix[2][0] = 13;kmatrix[2][1] = 15;
						kmatrix[2][2] = 12;kmatrix[3][0] = 12;kmatrix[3][1] = 11;kmatrix[3][2] = 14;
						kmatrix[4][0] = 14;kmatrix[4][1] = 15;kmatrix[4][2] = 11;kmatrix[5][0] = 14;
						kmatrix[5][1] = 12;kmatrix[5][2] = 13;kmatrix[6][0] = 15;kmatrix[6][1] = 11;
						kmatrix[6][2] = 14;kmatrix[7][0] = 13;kmatrix[7][1] = 14;kmatrix[7][2] = 15;
						kmatrix[8][0] = 13;kmatrix[8][1] = 11;kmatrix[8][2] = 12;kmatrix[9][0] = 14;
						kmatrix[9][1] = 15;kmatrix[9][2] = 13;					
						break;
				case 8: breiteb = scrwi * 8/43; hoeheb = scrwi * 3/43; typ = "puzzle"; typloesung = 11;
						// Targets in the 200s fall into the non-hundreds-1 branch of the
						// typloesung 11 rule. For 231 it accepts w when 3 == w%100 + 1, so 202
						// fits.
						kvektor[0] = 231; kvektor[1] = 221; kvektor[2] = 254; kvektor[3] = 232; kvektor[4] = 251; kvektor[5] = 243; kvektor[6] = 253; kvektor[7] = 241; kvektor[8] = 242; kvektor[9] = 252;
						kmatrix[0][0] = 202;kmatrix[0][1] = 202;kmatrix[0][2] = 203;kmatrix[0][3] = 204;
						kmatrix[1][0] = 201;kmatrix[1][1] = 202;kmatrix[1][2] = 203;kmatrix[1][3] = 204;
						kmatrix[2][0] = 201;kmatrix[2][1] = 202;kmatrix[2][2] = 201;kmatrix[2][3] = 204;
						kmatrix[3][0] = 201;kmatrix[3][1] = 202;kmatrix[3][2] = 203;kmatrix[3][3] = 204;
						kmatrix[4][0] = 205;kmatrix[4][1] = 202;kmatrix[4][2] = 203;kmatrix[4][3] = 204;
						kmatrix[5][0] = 201;kmatrix[5][1] = 202;kmatrix[5][2] = 203;kmatrix[5][3] = 204;
						kmatrix[6][0] = 205;kmatrix[6][1] = 202;kmatrix[6][2] = 203;kmatrix[6][3] = 204;
						kmatrix[7][0] = 203;kmatrix[7][1] = 202;kmatrix[7][2] = 203;kmatrix[7][3] = 204;
						kmatrix[8][0] = 201;kmatrix[8][1] = 202;kmatrix[8][2] = 203;kmatrix[8][3] = 204;
						kmatrix[9][0] = 202;kmatrix[9][1] = 202;kmatrix[9][2] = 203;kmatrix[9][3] = 204;
						break;
			}
		}
		// Prepares the stage-0 target. Block mode copies kvektoren row 0, layout flag included,
		// into a fresh loesvektor and sets loesung to -1. Every other kind takes kvektor[0] as
		// loesung.
		if (typloesung == 6){
			loesvektor = new int[bestandteile + 1];	
			for (int i = 0; i <= bestandteile; i++){
				loesvektor[i] = kvektoren[0][i];
				loesung = -1;
			}
			loesungsbausetzen();
		} else if (typloesung == 11){
			// Kind 11 goes through the same two steps as the final else branch.
			loesung = kvektor[0];
			loesungsbildsetzen();		
		}
		else{
		loesung = kvektor[0];
		loesungsbildsetzen();
		}
		// rando[i] picks the start slot of piece i and indexes the six-column pos and poso tables,
		// so its entries must lie between 0 and 5. Piece IDs are i+1, which keeps beID == 0 free
		// to mean that no piece is grabbed.
		bewegliche = new Bewegliche[anzahlzuzuordnen];
		int[] rando = Bewegliche.getRandomPermutation(anzahlzuzuordnen);
			for (int i = 0; i < anzahlzuzuordnen; i++){
				// Koordinaten setzen
				if (typ == "schmetterling") {		
				// Butterflies are lifted by 2/23 of the height, so their top row starts at y = 0.
				bewegliche[i] = new Bewegliche(context, 
						pos[0][rando[i]], 
						pos[1][rando[i]]-scrhe * 2/23, breiteb, hoeheb, anzahlzuzuordnen, kmatrix[0][i], i+1);
				} else if (typ == "mk4") {
					// Every "mk4" piece uses the same y, poso[1][1]; only x varies, by slot.
					bewegliche[i] = new Bewegliche(context, 
							poso[0][rando[i]], 
							poso[1][1],breiteb, hoeheb, anzahlzuzuordnen, kmatrix[0][i], i+1);
				} else {
				bewegliche[i] = new Bewegliche(context, 
						pos[0][rando[i]], 
						pos[1][rando[i]], breiteb, hoeheb, anzahlzuzuordnen, kmatrix[0][i],i+1);
				}
				// stufekomplet is still 0 here, so each piece gets its stage-0 picture and value.
				bewegliche[i].setBitmap(context, kmatrix[stufekomplet][i], 
						typ, i+1, stufekomplet);
			}
			// Looks up the background colour per level; mlevel must be between 1 and 6 for this
			// lookup.
			setBackgroundColor(getResources().getColor(Farben[mlevel-1]));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draw order matters: panel first, then drop area, then targets, then the pieces, with the
		// grabbed piece drawn last so it appears on top.
		int canheight = canvas.getHeight();

		// Semi-transparent white panel from 10/43 to 31/43 of the width, over the full canvas
		// height.
		paintt.setColor(Color.WHITE); paintt.setAlpha(175); // semi-transparent
		rec.set(scrwi * 10/43, 0, scrwi * 31/43, canheight);
		sd.setBounds(rec);
		sd.getPaint().set(paintt);
		sd.draw(canvas);

		// Left drop area, from x 1/43 to 9/43 of the width and from y 12/43 of the width down to
		// the bottom. With scrwi = 860 and a canvas 1000 high, that is 20..180 × 240..1000, giving
		// a centre of (100, 620) for the ACTION_UP test.
		rec.set(scrwi * 1/43, scrwi * 12/43, scrwi * 9/43, canheight);
		muX = rec.centerX(); muY = rec.centerY();
		
		paintt.setAlpha(0);
		drawable.setBounds(rec);
		drawable.draw(canvas);
	       
	    paintt.setShader(null);
	    canvas.drawRect(rec, paintt);


		if (typloesung == 6){
		// Block layout: slot 1 is a 5/43 square at x 32/43, and its centre and size become the
		// first hit area.
		rec.set(scrwi * 32/43,scrwi * 12/43, scrwi * 37/43, scrwi * 17/43);
		canvas.drawBitmap(loesbild1, null, rec, null);
		loX = rec.centerX(); loY = rec.centerY(); testw = rec.width(); testh = rec.height(); 
		// Slot 2 sits to the right of slot 1. It grows upward to 10/43 tall when its value is 2,
		// or 8 once filled, because adding 6 on a hit turns a 2 into an 8.
		if (loesvektor[1] == 2 || loesvektor[1] == 8){
			rec.set(scrwi * 37/43,scrwi * 7/43, scrwi * 42/43, scrwi * 17/43);
		}else{
			rec.set(scrwi * 37/43,scrwi * 12/43, scrwi * 42/43, scrwi * 17/43);
		}
		testw2 = rec.width(); testh2 = rec.height();
		loX2 = rec.centerX(); loY2 = rec.centerY();
		canvas.drawBitmap(loesbild2, null, rec, null);
		
		if (loesvektor[2] == 2 || loesvektor[2] == 8){
			// Slot 3 sits above slot 1, shifted down by scrwi*31/1075 (31 px when scrwi = 1075).
			// For a value of 2 or 8 it spans both columns.
			rec.set(scrwi * 32/43,scrwi * 7/43 + (scrwi * 31/1075), scrwi * 42/43, scrwi * 12/43 + (scrwi * 31/1075));
		}else{
			rec.set(scrwi * 32/43,scrwi * 7/43 + (scrwi * 31/1075), scrwi * 37/43, scrwi * 12/43 + (scrwi * 31/1075));
		}
		testw3 = rec.width(); testh3 = rec.height();
		loX3 = rec.centerX(); loY3 = rec.centerY();
		canvas.drawBitmap(loesbild3, null, rec, null);
		// The fourth slot exists only in four-slot mode and moves to the upper row when slot 2 or
		// slot 3 is the wide or tall kind. In three-slot mode testw4 and testh4 keep their
		// previous values.
		if (bestandteile == 4){
			if (loesvektor[2] == 2 || loesvektor[2] == 8 || loesvektor[1] == 2 || loesvektor[1] == 8){
			rec.set(scrwi * 32/43,scrwi * 2/43 + (2 * scrwi * 31/1075), scrwi * 37/43, scrwi * 7/43 + (2 *  scrwi * 31/1075));
			}else{
				rec.set(scrwi * 37/43,scrwi * 7/43 + (scrwi * 31/1075), scrwi * 42/43, scrwi * 12/43 + (scrwi * 31/1075));
			}
			testw4 = rec.width(); testh4 = rec.height();
			loX4 = rec.centerX(); loY4 = rec.centerY();
			canvas.drawBitmap(loesbild4, null, rec, null);		
		}
		} else {
			// One target rectangle per kind: 10×4 units for kinds 2 and 14, 8×8 for kinds 8 and
			// 10, 3×18 for kind 12, 10×10 for kind 11, and 10×8 for all others.
			if (typloesung == 2) {
				rec.set(scrwi * 32/43,scrwi * 9/43, scrwi * 42/43, scrwi * 13/43);
			}else if (typloesung == 8){
				rec.set(scrwi * 33/43,scrwi * 8/43, scrwi * 41/43, scrwi * 16/43);
			}else if (typloesung == 10){
				rec.set(scrwi * 33/43,scrwi * 8/43, scrwi * 41/43, scrwi * 16/43);
			}else if (typloesung == 12){
				rec.set(scrwi * 35/43,scrwi * 2/43, scrwi * 38/43, scrwi * 20/43);  //3 breit, 18 hoch
			}else if (typloesung == 11){
				rec.set(scrwi * 32/43,scrwi * 6/43, scrwi * 42/43, scrwi * 16/43);
			}else if (typloesung == 14){
				rec.set(scrwi * 32/43,scrwi * 9/43, scrwi * 42/43, scrwi * 13/43);
			}else{
				rec.set(scrwi * 32/43,scrwi * 8/43, scrwi * 42/43, scrwi * 16/43);
			}
			canvas.drawBitmap(loesbild1, null, rec, null);
			loX = rec.centerX(); loY = rec.centerY(); testh = rec.height(); testw = rec.width();

			// Doubling testw widens the horizontal tolerance for the narrow kind-12 target. With
			// scrwi = 860 the rectangle is 60 px wide, so drops up to 60 px from its centre still
			// count.
			if (typloesung == 12){testw = testw * 2;}
		}
		if (bestandteile == 4){
			// In four-slot block mode each piece is rotated around its own centre by ranrot.
			// save() and restore() keep that rotation from affecting the next piece.
			for (Bewegliche bew : bewegliche) {
				if ((beID > 0 && bew != bewegliche[beID - 1]) || beID == 0) {
					int bX= bew.getX(); int bY = bew.getY(); 
					rec.set(bX, bY, breiteb + bX, hoeheb + bY);
					canvas.save();
					canvas.rotate(ranrot[bew.getID()*3%10],breiteb/2+bX,hoeheb/2+bY);
					canvas.drawBitmap(bew.getBitmap(), null, rec, null);
					canvas.restore();
				}
			}
			// The grabbed piece, skipped in the loop above, is drawn last so it stays above the
			// others.
			if (beID > 0){
				int bX, bY;
				bX = bewegliche[beID - 1].getX(); bY = bewegliche[beID - 1].getY(); 
				rec.set(bX, bY, breiteb + bX, hoeheb + bY);
				canvas.save();
				canvas.rotate(ranrot[bewegliche[beID-1].getID()*3%10],breiteb/2+bX,hoeheb/2+bY);
				canvas.drawBitmap(bewegliche[beID - 1].getBitmap(), null, rec, null);
				canvas.restore();}				
		}else{
			// Same order as above, but without rotation: every piece except the grabbed one first,
			// then the grabbed one.
			for (Bewegliche bew : bewegliche) {
				if ((beID > 0 && bew != bewegliche[beID - 1]) || beID == 0) {
					int bX= bew.getX(); int bY = bew.getY(); 
					rec.set(bX, bY, breiteb + bX, hoeheb + bY);
					canvas.drawBitmap(bew.getBitmap(), null, rec, null);
				}
			}
			if (beID > 0){
				int bX, bY;
				bX = bewegliche[beID - 1].getX(); bY = bewegliche[beID - 1].getY(); 
				rec.set(bX, bY, breiteb + bX, hoeheb + bY);
				canvas.drawBitmap(bewegliche[beID - 1].getBitmap(), null, rec, null);
			}			
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While a stage change or external animation runs, every touch is ignored. The method
		// still returns true, so the view keeps receiving the gesture.
		if (!wechsel && !animating) {
			int eventaction = event.getAction();
			int X = (int) event.getX(); int Y = (int) event.getY();
			// Each sqrt of a squared difference is just the absolute distance along one axis.
			double distX, distY, distmX, distmY, distX2, distY2, distX3, distY3, distX4, distY4;
			switch (eventaction) {
				case MotionEvent.ACTION_DOWN: 
					// A piece is grabbed when the touch lies within half its size of its centre
					// (strictly on y), or inside the 50×50 px square at its top-left corner. With
					// breiteb 160, hoeheb 64 and a piece at (100,200), its centre is (180,232),
					// and a touch at (250,260) gives 70 ≤ 80 and 28 < 32, so the piece is grabbed.
					// If pieces overlap, array order decides which one.
					beID = 0; // keines gefasst
					for (Bewegliche objekt : bewegliche) { // alle durch
						int centerX = objekt.getX() + breiteb / 2;
						int centerY = objekt.getY() + hoeheb / 2;
					distX = Math.sqrt(((centerX - X) * (centerX - X)));
					distY = Math.sqrt(((centerY - Y) * (centerY - Y)));
						if (distX <= breiteb / 2 && distY < hoeheb / 2) {
							beID = objekt.getID();
							break;
						}
						else if ((X > objekt.getX() && X < objekt.getX() + 50	&& Y > objekt.getY() && Y < objekt.getY() + 50)){
								beID = objekt.getID();
								break;
						
						}				
					}
					
					// After a drop that showed the solved target picture, the next touch puts back
					// the unsolved picture for kinds 11 and 12, and for all other kinds draws the
					// butterfly picture.
					if (geradegeloest) {
						geradegeloest = false;
						if (typloesung == 11){
							loesbild1 = Bewegliche.getPuzzle(getResources(), loesung, false, scrwi * 10/43, scrwi * 10/43);
						} else if (typloesung == 12){
							loesbild1 = Bewegliche.getMengenk(getResources(), loesung, stufekomplet, scrwi * 3/43, scrwi * 18/43, true, false);
						}else{
							loesbild1 = Bewegliche.getSchmetterling(getContext(), loesung, scrwi * 10/43, scrwi * 8/43, true, false, stufekomplet);
						}
					}
					break;
				case MotionEvent.ACTION_MOVE: 
					// Placed pieces stay in set and cannot be dragged. The grabbed piece is
					// centred under the finger.
					if (beID > 0 && !set.contains(beID)){
						bewegliche[beID-1].setX(X-breiteb/2);
						bewegliche[beID-1].setY(Y-hoeheb/2); 
					}
					break;
				case MotionEvent.ACTION_UP: 
				// On release every piece is checked, not only the grabbed one, in a fixed order:
				// left drop area, then target (slot 1), then slots 2 to 4 in block mode. Pieces in
				// none of these areas are reset. Sound 1 means accepted in the left area, sound 2
				// accepted on a target, and sound 3 rejected, which also increments fehler.
				for (Bewegliche objekt : bewegliche) { // alle durch
						int centerX = objekt.getX() + breiteb / 2;
						int centerY = objekt.getY() + hoeheb / 2;
					distmX = Math.sqrt(((centerX - muX) * (centerX - muX)));
					distmY = Math.sqrt(((centerY - muY) * (centerY - muY)));
					distX = Math.sqrt(((centerX - loX) * (centerX - loX)));
					distY = Math.sqrt(((centerY - loY) * (centerY - loY)));
					distX2 = Math.sqrt(((centerX - loX2) * (centerX - loX2)));
					distY2 = Math.sqrt(((centerY - loY2) * (centerY - loY2)));	
					distX3 = Math.sqrt(((centerX - loX3) * (centerX - loX3)));
					distY3 = Math.sqrt(((centerY - loY3) * (centerY - loY3)));
					distX4 = Math.sqrt(((centerX - loX4) * (centerX - loX4)));
					distY4 = Math.sqrt(((centerY - loY4) * (centerY - loY4)));	
					
					// Left drop area: within 9/86 of the width horizontally and under 13/86
					// vertically of the area's centre. Outside block mode each rule below accepts
					// exactly the pieces the matching target rule would reject.
					if (distmX <= scrwi * 9/86 && distmY < scrwi * 13/86) {
						beID = objekt.getID();			
						if (typloesung == 6){
							// Block mode accepts a piece here only if more pieces than open slots
							// carry its value (see vergleichen). setwert(0) then removes it from
							// later counts.
							if (vergleichen(objekt.getWert())) { // Muenz
								SoundManager.playSound(1, 1); 
								objekt.setBitmap(getContext(), 0, "default", 0, 0); // Muenz kommt weg
								objekt.reset();
								objekt.setwert(0);
								set.add(beID);				
								stufenwechsel(getContext());		
							}else{
								SoundManager.playSound(3, 1);
								fehler++;
								objekt.reset(); // Muenz faellt wieder
								}
						} else if (typloesung == 11){
							// a is loesung without its hundreds digit. The inequality is the
							// negation of the kind-11 target test, so for 51 every piece except
							// value 4 is accepted here.
							int a = loesung%100;
							if (loesung/100==1){ // Zehnerbereich
								if (a/10 != (objekt.getWert()%100 - (objekt.getWert()%100)/10)){
									SoundManager.playSound(1, 1); 
									objekt.setBitmap(getContext(), 0, "default", 0, stufekomplet); // Muenz kommt weg
									objekt.reset();
									set.add(beID);	
									stufenwechsel(getContext());		
								} else {
									SoundManager.playSound(3, 1);
									fehler++;
									objekt.reset(); // Muenz faellt wieder
									}
							} else {
								if (a/10 != (objekt.getWert()%100 + a - (a/10)*10)){
									SoundManager.playSound(1, 1); 
									objekt.setBitmap(getContext(), 0, "default", 0, stufekomplet); // Muenz kommt weg
									objekt.reset();
									set.add(beID);	
									stufenwechsel(getContext());		
								} else {										
									SoundManager.playSound(3, 1);
									fehler++;
									objekt.reset(); // Muenz faellt wieder
									}						
							}			
							
						} else if (typloesung == 14){
							if (!sub){
								// The negation of the sum rule: for 22 every piece except 4
								// belongs here.
								if (objekt.getWert() != (loesung/10 +loesung - (loesung/10)*10) ){
									SoundManager.playSound(1, 1); 
									objekt.setBitmap(getContext(), 0, "default", 0, stufekomplet); // Muenz kommt weg
									objekt.reset();
									set.add(beID);									
									loesbild1 = Bewegliche.getDefault(getContext());
									stufenwechsel(getContext());		
								} else {
									SoundManager.playSound(3, 1);
									fehler++;
									objekt.reset(); // Muenz faellt wieder
									}
							} else {
								// The negation of the difference rule: for 41 every piece except 3
								// belongs here.
								if (objekt.getWert() != (loesung/10 -loesung + (loesung/10)*10) ){
									SoundManager.playSound(1, 1); 
									objekt.setBitmap(getContext(), 0, "default", 0, stufekomplet); // Muenz kommt weg
									objekt.reset();
									set.add(beID);									
									loesbild1 = Bewegliche.getDefault(getContext());
									stufenwechsel(getContext());		
								} else {										
									SoundManager.playSound(3, 1);
									fehler++;
									objekt.reset(); // Muenz faellt wieder
									}							
							}
						} else if (typloesung == 12){
							// The negation of the tens-digit rule: for 23 the pieces 33 and 44 are
							// accepted here, and 24 is not.
							if (loesung/10 != objekt.getWert()/10){
								SoundManager.playSound(1, 1); 
								objekt.setBitmap(getContext(), 0, "default", 0, stufekomplet); // Muenz kommt weg
								objekt.reset();
								set.add(beID);								
								stufenwechsel(getContext());		
							} else {
								SoundManager.playSound(3, 1);
								fehler++;
								objekt.reset(); // Muenz faellt wieder
								}					
						} else {
							// The plain kinds: any piece not equal to loesung belongs in the left
							// area.
							if (loesung != objekt.getWert()) {
								SoundManager.playSound(1, 1); 
								objekt.setBitmap(getContext(), 0, "default", 0, stufekomplet); // Muenz kommt weg
								objekt.reset();
								set.add(beID);
								stufenwechsel(getContext());		
							}else{
								SoundManager.playSound(3, 1);
								fehler++;
								objekt.reset(); // Muenz faellt wieder
								}
						}
					} else if (((distX <= testw / 2 && distY < testh / 2) || (animation1 && distX <= testw / 2) || (animation2 && distX <= testw / 2))) {						
						// The target area is hit when the centre is inside the recorded rectangle.
						// With animation1 or animation2 only the horizontal distance is checked,
						// so any height above or below counts. In block mode this rectangle is
						// slot 1.
						beID = objekt.getID();
						if (typloesung == 6){
							if (loesvektor[0] == objekt.getWert()) { // Muenz
								SoundManager.playSound(2, 1); 
								objekt.setBitmap(getContext(), 0, "default", 0, 0); // Muenz kommt weg
								objekt.setwert(0); 
								objekt.reset();
								// Adding 6 marks the slot as filled. Block values in the data are
								// 1 to 4, so a filled slot holds 7 to 10 and matches no further
								// piece. vergleichen also stops counting it as an open slot.
								loesvektor[0] = loesvektor[0]+6;
								loesbild1 = Bewegliche.getturm(getContext(), loesvektor[0], scrwi * 10/43, scrwi * 5/43, false, true);
								set.add(beID);
								stufenwechsel(getContext());
							}else{
								SoundManager.playSound(3, 1);
								fehler++;
								objekt.reset(); // Muenz faellt wieder
								}
						} else if (typloesung == 12){
							// Tens digits must agree: 23 accepts 23 and 24. The solved picture is
							// shown, and geradegeloest makes the next touch restore the unsolved
							// one.
							if (loesung/10 == objekt.getWert()/10){
								SoundManager.playSound(2, 1); 
								objekt.setBitmap(getContext(), 0, "default", 0, 0); // Muenz kommt weg
								objekt.setwert(0);
								objekt.reset();
								geradegeloest = true;
								loesbild1=Bewegliche.getMengenk(getResources(), loesung, stufekomplet, scrwi * 3/43, scrwi * 18/43, true, true);
								set.add(beID);
								stufenwechsel(getContext());
							} else {
								SoundManager.playSound(3, 1);
								fehler++;
								objekt.reset(); // Muenz faellt wieder
								}					
						} else if (typloesung == 11){
							// The hundreds-1 targets compare the tens digit with w%100 -
							// (w%100)/10. For 131 only pieces ending in 03 fit. All other targets
							// use the sum form, as in the left-area branch above.
							if (loesung/100==1){ // Zehnerbereich
								if ((loesung%100/10) == (objekt.getWert()%100 - (objekt.getWert()%100)/10)){
									SoundManager.playSound(2, 1); 
									objekt.setBitmap(getContext(), 0, "default", 0, stufekomplet); // Muenz kommt weg
									objekt.reset();
									set.add(beID);	
									geradegeloest = true;
									loesbild1 = Bewegliche.getPuzzle(getResources(), loesung, true, scrwi * 10/43, scrwi * 10/43);
									stufenwechsel(getContext());
								} else {
									SoundManager.playSound(3, 1);
									fehler++;
									objekt.reset(); // Muenz faellt wieder
									}
							} else {
								if ((loesung%100/10) == (objekt.getWert()%100 + (loesung%100) - ((loesung%100)/10)*10)){
									SoundManager.playSound(2, 1); 
									objekt.setBitmap(getContext(), 0, "default", 0, stufekomplet); // Muenz kommt weg
									objekt.reset();
									set.add(beID);	
									geradegeloest = true;
									loesbild1 = Bewegliche.getPuzzle(getResources(), loesung, true, scrwi * 10/43, scrwi * 10/43);
									stufenwechsel(getContext());
								} else {										
									SoundManager.playSound(3, 1);
									fehler++;
									objekt.reset(); // Muenz faellt wieder
									}						
							}			

						} else if (typloesung == 14){
							if (!sub){
								// The sum rule: 22 gives 2+2 = 4. After a hit the target picture
								// becomes the default one.
								if (objekt.getWert() == (loesung/10 + loesung - (loesung/10)*10)){
									SoundManager.playSound(2, 1); 
									objekt.setBitmap(getContext(), 0, "default", 0, stufekomplet); // Muenz kommt weg
									objekt.reset();
									set.add(beID);									
									loesbild1 = Bewegliche.getDefault(getContext());
									stufenwechsel(getContext());		
								} else {
									SoundManager.playSound(3, 1);
									fehler++;
									objekt.reset(); // Muenz faellt wieder
									}
							} else {
								// The difference rule: 41 gives 4-1 = 3.
								if (objekt.getWert() == ((loesung/10) - loesung + (loesung/10)*10)){
									SoundManager.playSound(2, 1); 
									objekt.setBitmap(getContext(), 0, "default", 0, stufekomplet); // Muenz kommt weg
									objekt.reset();
									set.add(beID);									
									loesbild1 = Bewegliche.getDefault(getContext());
									stufenwechsel(getContext());		
								} else {										
									SoundManager.playSound(3, 1);
									fehler++;
									objekt.reset(); // Muenz faellt wieder
									}							
								}
						} else if (loesung == objekt.getWert()) { // normal
							// Plain equality. The butterfly (4) and "mk4" (12) kinds additionally
							// show the solved picture until the next touch.
							SoundManager.playSound(2, 1);
							objekt.setBitmap(getContext(), 0, "default", 0, stufekomplet);
							objekt.reset();
							set.add(beID);
							if (typloesung == 4){
								geradegeloest = true;
								loesbild1 = Bewegliche.getSchmetterling(getContext(), loesung, scrwi * 10/43, scrwi * 8/43, true, true, stufekomplet);
							}else if (typloesung == 12){
								geradegeloest = true;
								loesbild1=Bewegliche.getMengenk(getResources(), loesung, stufekomplet, scrwi * 3/43, scrwi * 18/43, true, true);
							}
							stufenwechsel(getContext());
						} else {
							SoundManager.playSound(3, 1);
							fehler++;
							objekt.reset();
						}
					} else if (typloesung == 6 && distX2 <= testw2 / 2 && distY2 < testh2 / 2) {
							// Slot 2 is tested only in block mode and only if the centre missed
							// the left area and slot 1.
							beID = objekt.getID();
							if (loesvektor[1] == objekt.getWert()) { // Muenz
								SoundManager.playSound(2, 1); 
								objekt.setBitmap(getContext(), 0, "default", 0, 0); // Muenz kommt weg
								objekt.setwert(0);
								objekt.reset();
								loesvektor[1] = loesvektor[1]+6;
								// With layout flag 1, a filled value-2 slot (now 8) is drawn as
								// the upright bitmap of value 2, matching the tall rectangle
								// onDraw keeps for 8.
								if (loesvektor[1] == 8 && loesvektor[loesvektor.length-1] == 1){
									loesbild2 = Bewegliche.getturm(getContext(), 2, scrwi * 5/43, scrwi * 10/43, true, true);
								}else {loesbild2 = Bewegliche.getturm(getContext(), loesvektor[1], scrwi * 10/43, scrwi * 5/43, false, true);}
								set.add(beID);								
								stufenwechsel(getContext());
							}else{
								SoundManager.playSound(3, 1);
								fehler++;
								objekt.reset(); // Muenz faellt wieder
								}
					} else if (typloesung == 6 && distX3 <= testw3 / 2 && distY3 < testh3 / 2) {
							// Slot 3 follows the same check and marking as slot 2.
							beID = objekt.getID();
							if (loesvektor[2] == objekt.getWert()) { // Muenz
								SoundManager.playSound(2, 1); 
								objekt.setBitmap(getContext(), 0, "default", 0, 0); // Muenz kommt weg
								objekt.reset();
								objekt.setwert(0);
								loesvektor[2] = loesvektor[2]+6;
								if (loesvektor[2] == 8 && loesvektor[loesvektor.length-1] == 1){
									loesbild3 = Bewegliche.getturm(getContext(), loesvektor[2], scrwi * 5/43, scrwi * 10/43, true, true);
								}else {loesbild3 = Bewegliche.getturm(getContext(), loesvektor[2], scrwi * 10/43, scrwi * 5/43, false, true);}
								set.add(beID);	
								stufenwechsel(getContext());
							}else{
								SoundManager.playSound(3, 1);
								fehler++;
								objekt.reset(); // Muenz faellt wieder
								}
					} else if (typloesung == 6 && distX4 <= testw4 / 2 && distY4 < testh4 / 2) {
							// Slot 4 is tested after slots 1 to 3, with the geometry from the last
							// frame.
							beID = objekt.getID();
							if (loesvektor[3] == objekt.getWert()) { // Muenz
								SoundManager.playSound(2, 1); 
								objekt.setBitmap(getContext(), 0, "default", 0, 0); // Muenz kommt weg
								objekt.reset();
								objekt.setwert(0);
								loesvektor[3] = loesvektor[3]+6;
								if (loesvektor[3] == 8 && loesvektor[loesvektor.length-1] == 1){
									loesbild4 = Bewegliche.getturm(getContext(), loesvektor[3], scrwi * 5/43, scrwi * 10/43, true, true);
								}else {loesbild4 = Bewegliche.getturm(getContext(), loesvektor[3], scrwi * 10/43, scrwi * 5/43, false, true);}
								set.add(beID);							
								stufenwechsel(getContext());
							}else{
								SoundManager.playSound(3, 1);
								fehler++;
								objekt.reset(); // Muenz faellt wieder
								}
					} else {
					// Pieces outside every area are reset.
					objekt.reset();
					}
				}
				break;
			}
			// When stufenwechsel has set wechsel during this release, the fade-out starts instead
			// of a redraw. Its listener then loads the next stage.
			if (!wechsel) {
				invalidate();
			} else {
				Animation anim = AnimationUtils.loadAnimation(getContext(),
						R.anim.ausblenden2);
				anim.setAnimationListener(new SpielAnimationListener());
				startAnimation(anim);
			}
		}
		return true;
	}
	
	void loesungsbausetzen(){
		// These locals shadow the piece-size fields. They give a 10/43 × 5/43 size per slot, and
		// an upright slot gets half the width and double the height.
		int breiteb = scrwi * 10/43, hoeheb = scrwi * 5/43;
		boolean extra = false;
    	// With layout flag 1 the first of slots 0 to 2 whose value is 2 gets the upright bitmap.
    	// If none holds 2, no bitmap in this branch is set.
    	if (loesvektor[loesvektor.length-1] == 1 ){    		
	    	if (loesvektor[0] == 2) {		
	    		loesbild1 = Bewegliche.getturm(getContext(), loesvektor[0], breiteb/2, hoeheb * 2, true, false);
	    		loesbild2 = Bewegliche.getturm(getContext(), loesvektor[1], breiteb, hoeheb, false, extra);
	    		loesbild3 = Bewegliche.getturm(getContext(), loesvektor[2], breiteb, hoeheb, false, extra);
	    		if (bestandteile == 4){
	    			loesbild4 = Bewegliche.getturm(getContext(), loesvektor[3], breiteb, hoeheb, false, extra);}
	    	} else if (loesvektor[1] == 2) {
	    		loesbild1 = Bewegliche.getturm(getContext(), loesvektor[0], breiteb, hoeheb, false, extra);
	    		loesbild2 = Bewegliche.getturm(getContext(), loesvektor[1], breiteb/2, hoeheb * 2, true, extra);
	    		loesbild3 = Bewegliche.getturm(getContext(), loesvektor[2], breiteb, hoeheb, false, extra);
	    		if (bestandteile == 4){
	    			loesbild4 = Bewegliche.getturm(getContext(), loesvektor[3], breiteb, hoeheb, false, extra);}
	    	} else if (loesvektor[2] == 2) {
	    		loesbild1 = Bewegliche.getturm(getContext(), loesvektor[0], breiteb, hoeheb, false, extra);
	    		loesbild2 = Bewegliche.getturm(getContext(), loesvektor[1], breiteb, hoeheb, false, extra);
	    		// Passing 2 directly gives the same picture as loesvektor[2], because this branch
	    		// requires that value.
	    		loesbild3 = Bewegliche.getturm(getContext(), 2, breiteb/2, hoeheb * 2, true, extra);
	    		if (bestandteile == 4){
	    			loesbild4 = Bewegliche.getturm(getContext(), loesvektor[3], breiteb, hoeheb, false, extra);}
	    	}    		
	    }
	    else {
	    	// Flag 0: every slot lies flat at the same size.
	    	loesbild1 = Bewegliche.getturm(getContext(), loesvektor[0], breiteb, hoeheb, false, extra);
	        loesbild2 = Bewegliche.getturm(getContext(), loesvektor[1], breiteb, hoeheb, false, extra);
	        loesbild3 = Bewegliche.getturm(getContext(), loesvektor[2], breiteb, hoeheb, false, extra);
	        if (bestandteile == 4){
	        	loesbild4 = Bewegliche.getturm(getContext(), loesvektor[3], breiteb, hoeheb, false, extra);}
	    }    	
    }	
	
	void loesungsbildsetzen() {
		// Maps typloesung to the single target picture for loesung.
		switch (typloesung){
			case 0: loesbild1 = Bewegliche.getEierkarton(getContext(), loesung, scrwi * 10/43, scrwi * 8/43, false);
					break;
			case 1: loesbild1 = Bewegliche.getEierkarton(getContext(), loesung, scrwi * 10/43, scrwi * 8/43, true);
					break;
			case 2: loesbild1 = Bewegliche.getPunkte(loesung, scrwi * 10/43, scrwi * 4/43);
					break;
			case 3: loesbild1 = Bewegliche.getFinger(getContext(), loesung, scrwi * 10/43, scrwi * 8/43);
					break;
			// Kinds 4, 11 and 12 show the default picture when loesung is 0, which stufenwechsel
			// and the listener set after the last stage.
			case 4: if (loesung == 0) {
						loesbild1 = Bewegliche.getDefault(getContext());
					} else {
						loesbild1 = Bewegliche.getSchmetterling(getContext(), loesung, scrwi * 10/43, scrwi * 8/43, true, false, stufekomplet);
					}
					break;
			case 5: loesbild1 = Circle.getForm(loesung, 5, scrwi * 10/43, scrwi * 8/43);
					break;
			case 8: loesbild1 = Bewegliche.wuerfelbild(getContext(), loesung, scrwi * 8/43, scrwi * 8/43);
					break;
			case 10: loesbild1 = Bewegliche.getZiffer(getResources(), loesung, scrwi * 8/43, scrwi * 8/43, false);
					break;
			case 11: if (loesung == 0) {
						loesbild1 = Bewegliche.getDefault(getContext());
				} else {
						loesbild1 = Bewegliche.getPuzzle(getResources(), loesung, false, scrwi * 10/43, scrwi * 10/43);
					}
					break;
			case 12: if (loesung == 0) {
						loesbild1 = Bewegliche.getDefault(getContext());
				} else {
						loesbild1=Bewegliche.getMengenk(getResources(), loesung, stufekomplet, scrwi * 3/43, scrwi * 18/43, true, false);
					}				
					break;
			// Only the tens digit goes in: 41 gives 4.
			case 14: loesbild1 = Bewegliche.getMurmeln(getContext(), loesung/10, scrwi * 10/43, scrwi * 4/43);
					break;
			// The default case covers block mode (6) and any other unlisted kind.
			default: loesbild1 = Bewegliche.getturm(getContext(), 6, scrwi * 10/43, scrwi * 8/43, false, false);
					break;
		}
	}

	/**
	 * Decides whether a block-mode piece may go to the left area. It counts pieces with that value
	 * (setwert(0) drops placed ones) and open slots needing it (filled slots are +6 and the flag
	 * is excluded by i < bestandteile), and returns true only if pieces outnumber slots. In stage
	 * 0 with slots 3,3,2 and pieces 3,2,3,1,3, a 3 gives 3 > 2 and is accepted, while the 2 gives
	 * 1 > 1 and is rejected.
	 */
	private boolean vergleichen(int auswahlzahl) { // Kopfzahl
		boolean result = false;
		int count = 0, countl = 0;
		for (Bewegliche objekt : bewegliche) {
			if (objekt.getWert() == auswahlzahl) {
				count++;
			}
		}
		for (int i = 0; i < bestandteile; i++){
			if (loesvektor[i] == auswahlzahl){
				countl++;
			}
		}
		if (count > countl) { result = true; }
		return result;
	}
	
	int getStufen(){return anzahlaufgaben;}
	
	int getAnzahlBew(){return anzahlzuzuordnen;}
	
	boolean getSub(){return sub;}
	
	/**
	 * Returns the ones digit of loesung: 43 gives 3.
	 */
	int getHandzahl() {
		return loesung-(loesung/10)*10;}
	
	boolean getAnimation1() {return animation1;}
	
	boolean getAnimation2() {return animation2;}
	
	int getStufenzahl(){return stufekomplet;}
	
	/**
	 * Number of pieces placed in the current stage.
	 */
	int getHash(){return set.size();}
	
	int getFehler(){return fehler;}
	
	void increaseFehler(){fehler++;}
	
	void isanimatingtrue() {animating = true;}
	
	/**
	 * Unlocks touch input and redraws.
	 */
	void isanimatingfalse() {animating = false;invalidate();}
	
	/**
	 * With true, moves every piece one screen width left, off the view. With false, calls reset on
	 * each piece.
	 */
	void BeweglicheUnsichtbar(boolean unsichtbar) {
		for (int i = 0; i < anzahlzuzuordnen; i++) {
			if (unsichtbar) { invalidate();bewegliche[i].setX(-scrwi);} 
			else { invalidate(); 
			bewegliche[i].reset();}
		}
	}
	
	/**
	 * A stage is complete once every piece is in set. Both branches set wechsel, so the caller
	 * fades out. On the last stage (for 6 stages, stufekomplet 5) the non-block kinds also switch
	 * the target to loesung 0 at once. The listener then moves stufekomplet to 6 and skips loading
	 * rows.
	 */
	void stufenwechsel(Context context) {
		if ((set.size() == anzahlzuzuordnen) && (stufekomplet + 1 < anzahlaufgaben)) {	
			wechsel = true;
		} else if ((stufekomplet + 1) == anzahlaufgaben	&& set.size() == anzahlzuzuordnen) {
			wechsel = true;
			if (typloesung != 6){
			loesung = 0;
			loesungsbildsetzen();
			}
		}
	}

}
