/*
 * Builds the bitmaps shown on movable game pieces and keeps each piece's position, start position
 * and the number it stands for. A piece is created with its coordinates and size, and setBitmap
 * then picks one of the static image builders by a type string, storing both the image and its
 * value. Most builders decode drawable resources, draw onto a new bitmap through the shared static
 * Canvas and the shared static Rect objects, and return that bitmap, so they share scratch state
 * between calls. reset puts a piece back at the start position from the constructor or setzePos,
 * and moveBewegliche bounces it inside fixed bounds.
 */
package de.velbetia.maike;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.Random;

//Bewegliche sind Dinge, die hin und her bewegt werden können
public class Bewegliche {
	/**
	 * Scratch rectangles shared by the static builders; a builder sets them right before each
	 * draw, so no value in them carries over between calls.
	 */
	private static Rect rec = new Rect();
	private static Rect rec2 = new Rect();
	/**
	 * Static counter raised by every call of the full constructor and wrapped by its max argument;
	 * for example count 5 with max 4 drops to 1 and then becomes 2.
	 */
	private static int count = 1;
	/**
	 * Shared Canvas that most builders point at their new output bitmap; some builders declare a
	 * local Canvas of the same name and leave this field untouched.
	 */
	private static Canvas comboImage = null;
	/**
	 * Multiplies each pixel's red, green and blue by 210, 180 and 150 out of 255 and adds 1 to
	 * blue, so images drawn with it come out tinted; getKlotz and getturm use it.
	 */
	private static ColorFilter filter_1 = new LightingColorFilter(Color.rgb(210, 180, 150), 1);
	/**
	 * Multiplying by white keeps the colors and adding white pushes every channel to full, so any
	 * opaque pixel drawn through this filter becomes white while its alpha stays; groessenbild
	 * uses it for a silhouette.
	 */
	private static ColorFilter filterr = new LightingColorFilter(0xffffffff, 0xffffffff);
	/**
	 * Shared random source for the egg permutation, the random crop in getZahlzeichen, the random
	 * form in the geo type and the random butterfly angle.
	 */
	private static Random r = new Random();
	private int width;
	/**
	 * Static, so every piece shares it: setstufekomplet writes it and setBitmap reads it for the
	 * kettenbilder, groessen and groessen2 types instead of its own stufekomplet argument.
	 */
	private static int stufekompl;
	/**
	 * Ten egg positions on a 500 by 409 reference carton, x values in the first row and y values
	 * in the second; getEierkarton scales each pair to the real carton size.
	 */
	private static int[][] points = {
		{50, 125, 207, 287, 371, 41, 127, 209, 291, 371}, 
		{186, 185, 190, 196, 190, 260, 261, 263, 266, 271}};

	/**
	 * Indexed directly by the wert argument in groessenbild when kontinuierlich is not 2, so wert
	 * must lie from 0 to 10.
	 */
	private static final int[] groessen = { R.drawable.boot, R.drawable.delfin,
		R.drawable.einhorn, R.drawable.fisch, R.drawable.pilz,
		R.drawable.moewe, R.drawable.tasche, R.drawable.pferd,
		R.drawable.ente, R.drawable.blume, R.drawable.leer };

	/**
	 * Indexed by the die value 0 to 6; entry 0 is the empty image, which wuerfelbild draws partly
	 * transparent.
	 */
	private static final int[] wuerfel = { R.drawable.empty, R.drawable.w1,
		R.drawable.w2, R.drawable.w3, R.drawable.w4, R.drawable.w5,
		R.drawable.w6 };
	
	/**
	 * Three blocks of seven images: indices 0 to 6, 7 to 13 and 14 to 20. getMengenk and
	 * groessenbild choose the block by a flag and the entry inside it by a level number modulo 7.
	 */
	private static final int[] mengenk = { R.drawable.boot2, R.drawable.baer2, R.drawable.hexe2, R.drawable.tasche2, 
		R.drawable.tee2, R.drawable.delfin2, R.drawable.eis2, R.drawable.boot1, R.drawable.baer1, R.drawable.hexe1, R.drawable.tasche1, R.drawable.tee1, 
		R.drawable.delfin1, R.drawable.eis1, R.drawable.boot1u2, R.drawable.baer1u2, R.drawable.hexe1u2, R.drawable.tasche1u2, 
		R.drawable.tee1u2, R.drawable.delfin1u2, R.drawable.eis1u2 };

	/**
	 * getSchmetterling indexes this with (anzahl - 1) % 5, so only the first five entries are
	 * reached.
	 */
	private static int[] schmetterlinge = {R.drawable.sch1, R.drawable.sch2,
		R.drawable.sch3, R.drawable.sch4, R.drawable.sch5, R.drawable.sch4,
		R.drawable.sch3, R.drawable.sch2, R.drawable.sch1, R.drawable.sch5};

	/**
	 * getKlotz indexes this with (auswahlzahl - 1) % 10, while getturm uses auswahlzahl - 1
	 * directly and index 4 when its upright flag is set.
	 */
	private static int[] tuerme = { R.drawable.klotzquader, R.drawable.klotzliegen, R.drawable.klotz3eck,
		R.drawable.klotzzylinder, R.drawable.klotzaufrecht, R.drawable.empty ,
		R.drawable.klotzquader, R.drawable.klotzliegen, R.drawable.klotz3eck,
		R.drawable.klotzzylinder, R.drawable.klotzaufrecht};

	/**
	 * legebild picks the row by stufekomplet and the column by wert 0, 1 or 2.
	 */
	private static final int[][] bilder2 = {{R.drawable.empty, R.drawable.tasche, R.drawable.boot},
		{R.drawable.empty, R.drawable.pilz, R.drawable.blume},
		{R.drawable.empty, R.drawable.delfin, R.drawable.hai},
		{R.drawable.empty, R.drawable.moewe, R.drawable.ente},
		{R.drawable.empty, R.drawable.einhorn, R.drawable.pferd},
		{R.drawable.empty, R.drawable.clown, R.drawable.fisch},
		{R.drawable.empty, R.drawable.clown, R.drawable.fisch},
		{R.drawable.empty, R.drawable.clown, R.drawable.fisch},
		{R.drawable.empty, R.drawable.clown, R.drawable.fisch},
		{R.drawable.empty, R.drawable.clown, R.drawable.fisch},
		{R.drawable.leer, R.drawable.leer, R.drawable.leer}};

	/**
	 * Hand images for zero to five raised fingers, indexed by count in getFinger.
	 */
	private static final int[] finger = {R.drawable.hand0, R.drawable.hand1, R.drawable.hand2, R.drawable.hand3,
		R.drawable.hand4, R.drawable.hand5};
	private int id;
	private int coordX = 0; // location where they start in the width direction
	private int coordY = 0; // location where they start in the height direction
	/**
	 * Start position that reset copies back into coordX and coordY.
	 */
	private int cooX;
	private int cooY;
	/**
	 * Direction flags that moveBewegliche flips when a coordinate passes its bound.
	 */
	private boolean goRight = true;
	private boolean goDown = true;
	private Bitmap img;
	private int height;
	/**
	 * Number this piece stands for; setBitmap overwrites it, and for the geo type it keeps only
	 * the ones digit.
	 */
	private int wert;

	/**
	 * Builds an unordered egg-carton image with bildwert eggs at dstWidth by dstHeight at once and
	 * keeps bildwert as the value; position, stored size and id keep their default values.
	 */
	public Bewegliche(Context context, int dstWidth, int dstHeight, int max, int bildwert) {
		img = getEierkarton(context, bildwert, dstWidth, dstHeight, false);
		wert = bildwert;
	}

	/**
	 * 
	 * @param xval
	 *            //Startposition in der X-Richtung
	 * @param yval
	 *            //Startposition in der Y-Richtung
	 * @param dstWidth
	 * @param dstHeight
	 * @param max
	 * @param bildwert
	 * @param IDzaehler
	 */
	public Bewegliche(Context context, int xval, int yval, int dstWidth, int dstHeight, int max, int bildwert, int IDzaehler) {
		// Stores size and position only; img stays null, so getBitmap returns null until setBitmap
		// runs.
		wert = bildwert;
		width = dstWidth;
		height = dstHeight;
		id = IDzaehler;
		// Wraps the shared counter once it exceeds max, so with max 3 it cycles 2, 3, 4, then back
		// to 2.
		if (max < count) {
			count -= max;
		}
		count++;
		coordX = xval;
		coordY = yval;
		// Speichert die Startkoordinaten
		cooX = xval;
		cooY = yval;
	}

	/**
	* Setzt die Startposition, zu der reset() zurückkehrt.
	* @param posx
	* @param posy
	*/
	void setzePos(int posx, int posy) {
		// Only changes where reset returns to; the current coordX and coordY stay as they are.
		cooX = posx;
		cooY = posy;
	}

	/**
	 * Compares typus with fixed type names; the first matching branch rebuilds img at the piece's
	 * stored width and height and, except in the default case, sets wert. When no branch matches,
	 * img and wert keep their old values. The default image needs zahl and matrixpos to be 0 as
	 * well.
	 */
	void setBitmap(Context context, int zahl, String typus, int matrixpos, int stufekomplet) {
		if(zahl==0 && typus=="default" && matrixpos==0)
			img = getDefault(context);
		else if (typus == "struk") {
			wert = zahl; 
			img = getEierkarton(context, zahl, width, height, true);
		}
		else if (typus == "unstruk") {
			wert = zahl; 
			img = getEierkarton(context, zahl, width, height, false);
		} 
		else if (typus == "punkt") {
			wert = zahl; 
			// The height is tied to the width at 2 to 5, matching getPunkte's 1000 by 400
			// reference grid; a width of 500 gives 200.
			img = getPunkte(zahl, width, width * 2 / 5);
		} 
		else if (typus == "geo") {
			// zahl packs two digits: the ones digit becomes the value and the tens go to
			// Circle.getForm together with a random 0 to 3; for zahl 37 wert becomes 7 and getForm
			// receives 3.
			wert = zahl - zahl / 10 * 10; 
			img = Circle.getForm(zahl / 10, r.nextInt(4), width, height);
		} 
		else if (typus == "tangram") {
			wert = zahl; 
			img = Circle.getTangram(wert, height, matrixpos, false);
		} 
		else if (typus == "finger" ) {
			wert = zahl; 
			img = getFinger(context, zahl, width, height);
		} 
		else if (typus == "schmetterling") {
			wert = zahl; 
			img = getSchmetterling(context, zahl, width, height, false, false, stufekomplet);
		} 
		else if (typus == "baukasten") {
			wert = zahl; 
			img = getKlotz(context.getResources(), zahl, width, height);
		} 
		else if (typus == "ziffer") {
			wert = zahl; 
			img = getZiffer(context.getResources(), zahl, width, height, false);
		} 
		else if (typus == "wuerfel") {
			wert = zahl; 
			img = wuerfelbild(context, zahl, width, height);
		}
		else if (typus == "kettenbilder") {
			wert = zahl;
			// Uses the static stufekompl set through setstufekomplet, not the stufekomplet
			// argument.
			img = legebild(context, zahl, stufekompl, width, height);
		}
		else if (typus == "groessen") {
			wert = zahl;
			// With ausgefuellt 2 and kontinuierlich 1 groessenbild draws groessen[stufekompl]
			// unchanged; groessen2 passes kontinuierlich 2 and so draws from the first mengenk
			// block instead.
			img = groessenbild(context, stufekompl, width, height, 2, 1, zahl);
		}
		else if (typus == "groessen2") {
			wert = zahl;
			img = groessenbild(context, stufekompl, width, height, 2, 2, zahl);
		}		
		else if (typus == "puzzle") {
			wert = zahl; 
			img = getPuzzle(context.getResources(), zahl, false, width, height);
		}
		else if (typus == "zerkennen") {
			wert = zahl;
			img = getZahlzeichen(context, zahl, width, height);
		}	 
		else if (typus == "mk4") {
			wert = zahl;
			// vorlage is false here, so getMengenk draws from the first mengenk block.
			img = getMengenk(context.getResources(), zahl, stufekomplet, width, height, false, false);
		}
		else if (typus == "murmel") {
			wert = zahl;
			img = getMurmeln(context, zahl, width, height);
		}
	}

	public static int getCount() {
		return count;
	}

	// Setter and getter
	void setX(int newValue) {
		coordX = newValue;
	}
	
	public int getX() {
		return coordX;
	}

	public int getwidth() {
		return width;
	}
	
	public void setwidth(int wid) {
		width=wid;
	}
	
	public void setheight(int hei) {
		height=hei;
	}
	
	public int getheight() {
		return height;
	}
	
	void setY(int newValue) {
		coordY = newValue;
	}

	public int getWert() {
		return wert;
	}
	
	public void setwert(int neuerwert) {
		wert=neuerwert;
	}

	public int getY() {
		return coordY;
	}

	public int getID() {
		return id;
	}

	public Bitmap getBitmap() {
		return img;
	}
	
	/**
	 * Returns the piece to the start position stored by the constructor or setzePos.
	 */
	public void reset() {
		coordX = cooX;
		coordY = cooY;
	}

	public void setstufekomplet(int stufekomplet) {
		stufekompl=stufekomplet;
	}
	
	/**
	 * Fisher-Yates shuffle of 0 to length - 1; length 0 returns an empty array.
	 */
	public static int[] getRandomPermutation(int length) {
		int[] array = new int[length];
		for (int i = 0; i < array.length; i++)
			array[i] = i;

		// Position i swaps with a random index from i to length - 1, so every order is equally
		// likely; for length 3 the first swap picks from 0, 1 or 2 and the second from 1 or 2.
		for (int i = 0, ran, temp; i < length; i++) {
			// zufällig aus den verbliebenen Indizes wählen
			ran = i + r.nextInt(length - i);

			temp = array[i];
			array[i] = array[ran];
			array[ran] = temp;
		}
		return array;
	}
	
	//return einen Hintergrund (Leer Bild)
	public static Bitmap getDefault(Context context) {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.leer);
	}
	
	/*
	 * return Bild vom Klotz
	 * param: 
	 * R : Ressourcen
	 * Auswahlzahl : int wählt die Klotzform
	 * dstWidth : desired display width
	 * dstHeight : desired display height
	 */
	public static Bitmap getKlotz(Resources r, int auswahlzahl, int dstWidth,
			int dstHeight) {
		// Every block drawn here gets the filter_1 tint.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(filter_1);
		// auswahlzahl must be at least 1, because Java's % keeps the sign of a negative operand
		// and 0 would give index -1; 6 and 16 both reach the empty entry at index 5.
		Bitmap b1 = BitmapFactory.decodeResource(r,
				tuerme[(auswahlzahl - 1) % 10]);
        Bitmap bitmap = Bitmap.createBitmap(dstWidth, dstHeight,
				Config.ARGB_8888);
        comboImage = new Canvas(bitmap);
		// Value 2 fills the whole width; every other block is drawn into the middle half, for
		// example x 50 to 150 when dstWidth is 200.
		if (auswahlzahl == 2) {
			rec.set(0, 0, dstWidth, dstHeight);
        } else {
			rec.set(dstWidth / 4, 0, dstWidth * 3 / 4, dstHeight);
		}
        comboImage.drawBitmap(b1, null, rec, paint);
		return bitmap;
	}

	/**
	 * Unlike getKlotz there is no modulo, so auswahlzahl runs from 1 to 11; when aufrechtesre is
	 * set the block at index 4 replaces the chosen one, and ausgefuellt decides whether filter_1
	 * tints it.
	 */
	public static Bitmap getturm(Context context, int auswahlzahl,
			int dstWidth, int dstHeight, boolean aufrechtesre,
			boolean ausgefuellt) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Bitmap b1 = BitmapFactory.decodeResource(context.getResources(),
				tuerme[auswahlzahl - 1]);
		if (aufrechtesre) {
			b1 = BitmapFactory.decodeResource(context.getResources(),
					tuerme[4]);
		}
		Bitmap bitmap = Bitmap.createBitmap(dstWidth, dstHeight,
				Config.ARGB_8888);
		comboImage = new Canvas(bitmap);
		if (ausgefuellt) {
			paint.setColorFilter(filter_1);
		} else {
			paint.setColorFilter(null);
		}
		rec.set(0, 0, dstWidth, dstHeight);
		comboImage.drawBitmap(b1, null, rec, paint);
		return bitmap;
	}

	/*
	 * Returns a copy of a form bitmap from Circle
	 */
	public static Bitmap getGeo(Context context, int anzahlzeil, int auswahl, int dstWidth,
			int dstHeight, int matrixpos) {
		// Passes the row count and choice to Circle.getForm and hands its result to
		// Bitmap.createBitmap.
		return Bitmap.createBitmap(Circle.getForm(anzahlzeil, auswahl, dstWidth, dstHeight));
	}

	/**
	 * Erzeugt aus zwei Schmetterlingen jeweils symmetrische - mit Pfad oder
	 * ohne- als Bitmaps
	 * 
	 * @param context
	 * @param anzahl
	 * @param dstWidth
	 * @param dstHeight
	 * @param vorlage
	 *            - dann Pfad
	 * @param geradegeloest
	 * @param stufekomplet
	 * @return Schmetterling
	 */
	public static Bitmap getSchmetterling(Context context, int anzahl,
			int dstWidth, int dstHeight, boolean vorlage, boolean geradegeloest, 
			int stufekomplet) {
		// Output uses ARGB_4444, half the memory per pixel of ARGB_8888.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Bitmap bitmap = Bitmap.createBitmap(dstWidth, dstHeight,
				Config.ARGB_4444);
		// Only the first nine angles are reachable through the % 9 indices below, and the random
		// pick uses the first eight.
		int[] rotationen = {10, 20, 30, 70, 90, 120, 130, 150, 170, 190, 350, 340};
		Matrix m = new Matrix();
		// Horizontal mirror; applied to the whole result when anzahl is even, since (anzahl - 1) %
		// 2 is then 1.
		m.preScale(-1, 1);
		Bitmap b1 = BitmapFactory.decodeResource(context.getResources(),
				schmetterlinge[(anzahl - 1) % 5]);
		if (vorlage == true) {
			if (geradegeloest == false) {//PFAD WIRD dargestellt und Schmetterlinge nicht parallel zur Mittellinie
				// Below 6 the right half of the source fills the right half of the output with no
				// rotation.
				if (anzahl < 6) {
					rec.set(b1.getWidth() / 2, 0 , b1.getWidth(), b1.getHeight());
					rec2.set(dstWidth / 2, 0, dstWidth, dstHeight);
					comboImage = new Canvas(bitmap);
					comboImage.drawBitmap(b1, rec, rec2, paint);
				} else {
					rec.set(b1.getWidth() / 2, 0, b1.getWidth(),b1.getHeight());
					// From 6 up the right half is inset by 35/200 of the size at top, bottom and
					// right while its left edge stays on the center line; for 200 by 200 the
					// target is x 100 to 165, y 35 to 165.
					rec2.set(dstWidth / 2, dstHeight * 35 / 200 + 0 ,
							dstWidth - dstWidth * 35 / 200, dstHeight - dstHeight * 35 / 200 );
					comboImage = new Canvas(bitmap);
					// save and restore keep the rotation from affecting any later drawing on this
					// canvas.
					comboImage.save();
					if (anzahl >=11 ) {
						// The angle index mixes anzahl and level; anzahl 12 with stufekomplet 3
						// gives 63 % 9 = 0, so 10 degrees, and because 12 is even the finished
						// bitmap is then mirrored.
						comboImage.rotate(rotationen[(anzahl*5+stufekomplet)%9], dstWidth / 2, dstHeight / 2);
						comboImage.drawBitmap(b1, rec, rec2, paint);
						if((anzahl-1)%2==1){
							bitmap = Bitmap.createBitmap(bitmap, 0, 0, dstWidth, dstHeight, m, false);
						}
					} else {//rotation
						// For 6 to 10 the angle depends only on the level and flips sign on odd
						// levels: stufekomplet 3 gives index 15 % 9 = 6, so 130, and the odd level
						// turns it into -130.
						comboImage.rotate(rotationen[(stufekomplet*5)%9]-rotationen[(stufekomplet*5)%9]*2*(stufekomplet%2), dstWidth / 2, dstHeight / 2);
						comboImage.drawBitmap(b1, rec, rec2, paint);
					}
					comboImage.restore();			
				}			
			} else if(geradegeloest == true) {//Schmetterlinge liegen parallel zur Mittellinie .... PFAD!
				if (anzahl < 6) {
					rec2.set(0, 0 , dstWidth, dstHeight);
					rec.set(0, 0, b1.getWidth(), b1.getHeight());
					comboImage = new Canvas(bitmap);
					comboImage.drawBitmap(b1, rec, rec2, paint);
				} else {
					rec2.set(dstWidth * 35 / 200, dstHeight * 35 / 200 + 0 ,
							dstWidth - dstWidth * 35 / 200, dstHeight - dstHeight * 35 / 200 );
					rec.set(0, 0 , b1.getWidth(),  b1.getHeight());
					comboImage = new Canvas(bitmap);
					comboImage.save();
					if (anzahl >=11 ) {
						comboImage.rotate(rotationen[(anzahl*5+stufekomplet)%9], dstWidth / 2, dstHeight / 2);
					comboImage.drawBitmap(b1, rec, rec2, paint);
					if((anzahl-1)%2==1){
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, dstWidth, dstHeight, m, false);
					}
					} else {//rotation
						comboImage.rotate(rotationen[(stufekomplet*5)%9]-rotationen[(stufekomplet*5)%9]*2*(stufekomplet%2), dstWidth / 2, dstHeight / 2);
						comboImage.drawBitmap(b1, rec, rec2, paint);
					}
					comboImage.restore();
				}
			}
		} else if (vorlage == false) { //Nur die Flügel werden dargestellt
			// Without vorlage only the left half of the source is drawn, stretched over the whole
			// output below 6.
			if(anzahl < 6) {
				rec.set(0, 0, b1.getWidth() /2, b1.getHeight());
				rec2.set(0, 0, dstWidth , dstHeight);
				// This local Canvas hides the static field, so comboImage is left unchanged here.
				Canvas comboImage = new Canvas(bitmap);
				comboImage.drawBitmap(b1, rec, rec2, paint);
			} else if (anzahl >5) {
				rec.set(0, 0, b1.getWidth() /2, b1.getHeight());
				// The inset is 9/38 plus 350/3800 of the width on each side and 3/38 plus 560/3800
				// of the height; for a 380 by 380 output the target runs x 125 to 255 and y 86 to
				// 294.
				rec2.set(dstWidth * 9 / 38 + dstWidth * 350 / 3800, 
						dstHeight * 3 / 38 + dstHeight * 16 * 35 / 3800,
						dstWidth - dstWidth * 9 / 38 - dstWidth * 350 / 3800, 
						dstHeight - dstHeight * 3 / 38 - dstHeight * 16 * 35 / 3800 );
				Canvas comboImage = new Canvas(bitmap);
				comboImage.save();
				if (anzahl >=11 ) {
					// From 11 up the angle is random and the rotation turns about the center of
					// the inset rectangle, not the canvas.
					comboImage.rotate(rotationen[r.nextInt(8)], rec2.exactCenterX(), rec2.exactCenterY());
					comboImage.drawBitmap(b1, rec, rec2, paint);
					if((anzahl-1)%2==1) {
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, dstWidth, dstHeight, m, false);
					}
				} else {//rotation
					comboImage.rotate(rotationen[(stufekomplet*5)%9]-rotationen[(stufekomplet*5)%9]*2*(stufekomplet%2), 
							rec2.exactCenterX(), rec2.exactCenterY());
					comboImage.drawBitmap(b1, rec, rec2, paint);
				}
				comboImage.restore();
			}
		} 
		return bitmap;
		}
	
	/*Liefert einen zufällig gewählten Ausschnitt des Zahlzeichen-Bildes z_<zahl>
	 */
	public static Bitmap getZahlzeichen(Context c, int zahl, int dstWidth, int dstHeight) {
		// The resource is looked up by the name z_ followed by zahl, and decoded with a sample
		// size aimed at five times dstWidth because one fifth of its width is cut out.
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		Bitmap b1 = Bitmap.createBitmap(dstWidth, dstHeight, Config.ARGB_4444);
		Bitmap bitmap = decodeSampledBitmap(c.getResources(), c.getResources().getIdentifier("z_"+Integer.toString(zahl), "drawable", c.getPackageName()), dstWidth*5, dstHeight);
		comboImage= new Canvas(b1);
		rec.set(0, 0, dstWidth, dstHeight);
		// ran is 0 to 3, so the crop is one of the first four fifths; for a 500 wide image, ran 2
		// takes x 200 to 300.
		int ran = r.nextInt(4);
		rec2.set(bitmap.getWidth() * ran / 5, 0, bitmap.getWidth() * (ran+1)/5, bitmap.getHeight());
		comboImage.drawBitmap(bitmap, rec2, rec, paint);
		return b1;
	}
	
	/** 
	 * getMengenk
	 * * @param res - Ressourcen
	 * * @param wert - Zehner: Anzahl der Bilder, Einer: Randabstand
	 * * @param vorlage
	 * @param geradegeloest
	 * */
	public static Bitmap getMengenk(Resources res, int wert, int stufekomplet, int dstWidth, int dstHeight, boolean vorlage, boolean geradegeloest) {
		// wert packs two digits: tens give the number of copies, ones the margin; for 23 three is
		// the margin and two copies are drawn.
		int zehner = wert/10;
		int einer = wert-zehner*10;
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setColor(Color.WHITE);
		Bitmap b1 = Bitmap.createBitmap(dstWidth, dstHeight, Config.ARGB_8888);
		// The white band is inset top and bottom by (einer - 1)/18 of the height; for height 180
		// and einer 3 it spans y 20 to 160, and einer 1 fills the full height.
		rec.set(0, (einer-1)*b1.getHeight()/18, b1.getWidth(), b1.getHeight()-(einer-1)*b1.getHeight()/18);
		Canvas comboImage = new Canvas(b1);
		comboImage.drawRect(rec, paint);
		Bitmap b2;
		if(vorlage == false) { 
			// vorlage and geradegeloest choose the first, second or third block of seven mengenk
			// images, and stufekomplet % 7 the entry inside it.
			b2 = decodeSampledBitmap(res, mengenk[stufekomplet%7], dstWidth, dstHeight);
		} else {
			if(geradegeloest==false) {
				b2 = decodeSampledBitmap(res, mengenk[stufekomplet%7+7], dstWidth, dstHeight);
			} else {
				b2 = decodeSampledBitmap(res, mengenk[stufekomplet%7+14], dstWidth, dstHeight);
			}
		}	
		// Each copy is dstWidth wide and 6/5 dstWidth high, centered in its own slot of band
		// height / zehner; with the band 20 to 160, two copies and dstWidth 50 the tops are 25 and
		// 95. A tens digit of 0 draws no copies.
		for(int i=1; i<= zehner; i++) {
			rec2.set(0, rec.top + rec.height() / (zehner*2)-dstWidth*6/10 + (i-1)*rec.height()/zehner, dstWidth, rec.top + rec.height() / (zehner*2)-dstWidth*6/10 + (i-1)*rec.height()/zehner + dstWidth*6/5);
			comboImage.drawBitmap(b2, null, rec2, null);
		}
		return b1;
	}
	
	/**
	 * Draws wert as text in the asset font fibelsued.ttf, loaded again on each call, on white
	 * unless transparent is set.
	 */
	public static Bitmap getZiffer(Resources r, int wert, int dstWidth, int dstHeight, boolean transparent) {
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		Bitmap bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Config.ARGB_4444);
		comboImage= new Canvas(bitmap);
		if (transparent == false)
			comboImage.drawColor(0xFFFFFFFF);
		Typeface fibel = Typeface.createFromAsset(r.getAssets(), "fibelsued.ttf");
		paint.setTextSize(dstWidth*1.1F);
		paint.setAntiAlias(true);
		paint.setTypeface(fibel);
		paint.setTextAlign(Paint.Align.CENTER);
		// ascent is negative, so (dstHeight - ascent)/2 puts the baseline below the middle by half
		// the ascent, and the last term lifts it by a tenth of the height; height 100 with ascent
		// -80 gives a baseline at 80.
		comboImage.drawText(Integer.toString(wert), dstWidth/2, (dstHeight - paint.getFontMetrics().ascent)/2-dstHeight*0.1f, paint);
		return bitmap;
	}
	
	/**
	 * Three value ranges: below 3 a picture from bilder2, 18 to 20 a Circle form sized by wert %
	 * 3, and 101 to 999 a form whose hundreds, tens and ones digits pick shape, last argument and
	 * size. Any other value returns null.
	 */
	public static Bitmap legebild(Context context, int wert, int stufekomplet, int dstWidth, int dstHeight) {
		Bitmap[] forms = new Bitmap[6];
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Bitmap b1=null, bitmap=null;
		// Value 0 draws its picture with alpha 175, so it shows partly transparent.
		if (wert < 3) {
			if (wert == 0) {
				paint.setColor(Color.WHITE);
				paint.setAlpha(175);
			}
			b1 = decodeSampledBitmap(context.getResources(), bilder2[stufekomplet][wert], dstWidth, dstHeight);
			bitmap = Bitmap.createBitmap(b1.getWidth(), b1.getHeight(), Bitmap.Config.ARGB_4444);		
			comboImage = new Canvas(bitmap);	
			comboImage.drawBitmap(b1, 0, 0, paint);
		} else if (18 <= wert && wert < 21) {
			// Size index wert % 3 maps 18 to full size, 19 to 80 percent and 20 to half size.
			int[] breiten = {dstWidth*1, dstWidth*8/10, dstWidth*5/10};
			int[] hoehen = {dstHeight*1, dstHeight*8/10, dstHeight*5/10};
			forms[0] = Circle.getFormensample(1, breiten[wert%3], hoehen[wert%3], 4);
			forms[1] = Circle.getFormensample(3, breiten[wert%3], hoehen[wert%3], 4);
			forms[2] = Circle.getFormensample(7, breiten[wert%3], hoehen[wert%3], 4);
			forms[3] = Circle.getFormensample(8, breiten[wert%3], hoehen[wert%3], 4);
			forms[4] = Circle.getFormensample(2, breiten[wert%3], hoehen[wert%3], 4);
			forms[5] = Circle.getFormensample(3, breiten[wert%3], hoehen[wert%3], 4);
			b1 = forms[(stufekomplet%6)];
			bitmap = Bitmap.createBitmap(breiten[0], hoehen[0], Bitmap.Config.ARGB_4444);
			comboImage = new Canvas(bitmap);	
			// The form is centered on a full-size canvas; a 50 wide form on a 100 wide canvas
			// starts at x 25.
			comboImage.drawBitmap(b1, (bitmap.getWidth()-b1.getWidth())/2, (bitmap.getHeight()-b1.getHeight())/2, paint);
		} else if (wert > 100 && wert < 1000) {
			int[] breitenhoehen = {dstWidth*1, dstWidth*8/10, dstWidth*5/10, dstHeight*1, dstHeight*8/10, dstHeight*5/10};			
			// For 213: h 2 chooses forms[1], z 1 passes 0 as last argument and e 3 chooses half
			// size. The ones digit must be at least 1, since (e - 1) % 3 would otherwise be -1.
			int h = wert/100;
			int z = (wert - h*100)/10;
			int e = wert - h*100-z*10;
			forms[0] = Circle.getFormensample(1, breitenhoehen[(e-1)%3], breitenhoehen[(e-1)%3+3], (z-1)%6);
			forms[1] = Circle.getFormensample(3, breitenhoehen[(e-1)%3], breitenhoehen[(e-1)%3+3], (z-1)%6);
			forms[2] = Circle.getFormensample(7, breitenhoehen[(e-1)%3], breitenhoehen[(e-1)%3+3], (z-1)%6);
			forms[3] = Circle.getFormensample(8, breitenhoehen[(e-1)%3], breitenhoehen[(e-1)%3+3], (z-1)%6);
			forms[4] = Circle.getFormensample(2, breitenhoehen[(e-1)%3], breitenhoehen[(e-1)%3+3], (z-1)%6);
			forms[5] = Circle.getFormensample(3, breitenhoehen[(e-1)%3], breitenhoehen[(e-1)%3+3], (z-1)%6);
			b1 = forms[(h-1)%6];
			bitmap = Bitmap.createBitmap(breitenhoehen[0], breitenhoehen[3], Bitmap.Config.ARGB_4444);		
			comboImage = new Canvas(bitmap);	
			comboImage.drawBitmap(b1, (bitmap.getWidth()-b1.getWidth())/2, (bitmap.getHeight()-b1.getHeight())/2, paint);
		}
		return bitmap;
	}
	
	/**
	 * wert picks the image, and zahl is read only when kontinuierlich is 3. With kontinuierlich 2
	 * the image comes from mengenk and ausgefuellt must be 0, 1 or 2, otherwise b1 stays null; any
	 * other mode draws groessen[wert] with a filter or overlay chosen by the flags.
	 */
	public static Bitmap groessenbild(Context context, int wert, int dstWidth, int dstHeight, int ausgefuellt, int kontinuierlich, int zahl) {
		Bitmap b1 = null, bitmap;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (kontinuierlich ==2) {
			// ausgefuellt 0 takes the second block, 1 the third and 2 the first block of mengenk.
			if (ausgefuellt == 0)
				b1 = BitmapFactory.decodeResource(context.getResources(), mengenk[wert%7+7]);
			else if (ausgefuellt == 1)
				b1 = BitmapFactory.decodeResource(context.getResources(), mengenk[wert%7+14]);
			else if (ausgefuellt == 2)
				b1 = BitmapFactory.decodeResource(context.getResources(), mengenk[wert%7+0]);
			bitmap = Bitmap.createBitmap(b1.getWidth(), b1.getHeight(), Bitmap.Config.ARGB_4444);
			comboImage = new Canvas(bitmap);	
			comboImage.drawBitmap(b1, 0, 0, paint);
			// The copy already holds the pixels, so the decoded source can be freed.
			b1.recycle();
		} else {
			b1 = BitmapFactory.decodeResource(context.getResources(), groessen[wert]);
			bitmap = Bitmap.createBitmap(b1.getWidth(), b1.getHeight(), Bitmap.Config.ARGB_4444);
			comboImage = new Canvas(bitmap);	
			// A ones digit of 0 in zahl sets a fully transparent paint, so the picture is drawn
			// invisible; 1 draws it unchanged.
			if(kontinuierlich == 3) {
				int zehner=zahl/10;
				int einer=zahl-zehner*10;
				if (einer == 0)
					paint.setColor(0);
				else if (einer == 1)
					paint.setColorFilter(null);
			} else {
				// ausgefuellt 0 with kontinuierlich 0 turns the picture into a white silhouette
				// through filterr.
				if (ausgefuellt == 0 && kontinuierlich == 0)
					paint.setColorFilter(filterr);
				else if (ausgefuellt == 0 && kontinuierlich == 1) {
					// ausgefuellt 0 with kontinuierlich 1 swaps the picture for an empty bitmap
					// and draws a translucent white box with a white outline one hundredth of the
					// width thick, so a 400 wide image gets a 4 pixel border.
					b1 = Bitmap.createBitmap(b1.getWidth(), b1.getHeight(), Bitmap.Config.ARGB_4444);
					rec.set(0, 0, b1.getWidth(), b1.getHeight());
					paint.setColor(Color.WHITE);
					paint.setAlpha(175);
					comboImage.drawRect(rec, paint);
					paint.setAlpha(255);
					paint.setStrokeWidth(b1.getWidth()/100);
					paint.setStyle(Paint.Style.STROKE);
					comboImage.drawRect(rec, paint);
				} 
				else if (ausgefuellt == 1)
					paint.setColorFilter(null);
				else if (ausgefuellt == 2)
					paint.setColorFilter(null);
			}
			comboImage.drawBitmap(b1, 0, 0, paint);
		}
		return bitmap;
	}

	//Liefert Wuerfelbilder
	public static Bitmap wuerfelbild(Context context, int wert, int dstWidth, int dstHeight) {
		// wert must be 0 to 6; the output keeps the decoded size, which may differ from dstWidth
		// and dstHeight.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Bitmap b1 = decodeSampledBitmap(context.getResources(), wuerfel[wert], dstWidth, dstHeight);
		Bitmap bitmap = Bitmap.createBitmap(b1.getWidth(), b1.getHeight(), Bitmap.Config.ARGB_4444);
		if (wert == 0) {
			paint.setColor(Color.WHITE);
			paint.setAlpha(175);
		}
		comboImage = new Canvas(bitmap);	
		comboImage.drawBitmap(b1, 0, 0, paint);
		b1.recycle();
		return bitmap;
	}
	
	/**
	 * Shows counts 0 to 10 as two hands: below 6 the left hand shows anzahl and the right hand
	 * shows none, from 6 on the left hand shows five and the right anzahl - 5, so 8 gives five and
	 * three.
	 */
	public static Bitmap getFinger(Context context, int anzahl, int dstWidth, int dstHeight) {
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		Bitmap b1, b2;
		Matrix m = new Matrix();
		m.preScale( -1, 1 );
		if (anzahl < 6) {
			b1 = decodeSampledBitmap(context.getResources(), finger[anzahl], dstWidth/2, dstHeight/2);
			b2 = decodeSampledBitmap(context.getResources(), finger[0], dstWidth/2, dstHeight/2);
			int bildw = b1.getWidth();
			int bildh = b1.getHeight();
			// Mirrors the right hand while cropping it to b1's size, which requires b2 to decode
			// at least as large as b1.
			b2 = Bitmap.createBitmap(b2, 0, 0, bildw,  bildh, m, false);
		} else {
			b1 = decodeSampledBitmap(context.getResources(), finger[5], dstWidth/2, dstHeight/2);
			b2 = decodeSampledBitmap(context.getResources(), finger[anzahl-5], dstWidth/2, dstHeight/2);
			int bildw = b1.getWidth();
			int bildh = b1.getHeight();
			b2 = Bitmap.createBitmap(b2, 0, 0, bildw,  bildh, m, false);
		}
		Bitmap bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Config.ARGB_4444);
		// Both hands use b1's full size as source; after the white background the mirrored hand
		// fills the right half and the other hand the left half.
		rec.set(0, 0, b1.getWidth(), b1.getHeight());
		rec2.set(dstWidth/2, 0, dstWidth, dstHeight);
        comboImage = new Canvas(bitmap);
        comboImage.drawColor(0xFFFFFFFF);
        comboImage.drawBitmap(b2, rec, rec2, paint);
		rec2.set(0, 0, dstWidth/2, dstHeight);
		comboImage.drawBitmap(b1, rec, rec2, paint);
		return bitmap;
	}
	
	/**
	 * Frees the image's pixel memory; afterwards getBitmap returns null, and a second call needs a
	 * new image first.
	 */
	public void bewrecycle() {
		img.recycle();
		img = null;
	}
	
	/*Liefert Eierkartonbilder
	 * anzahl: Anzahl der Eier
	 */
	public static Bitmap getEierkarton(Context context, int anzahl, int dstWidth, int dstHeight, boolean geordnet) {
		// The carton is drawn at its own size, the eggs at theirs on top, and only the finished
		// picture is scaled to dstWidth by dstHeight without filtering; anzahl 0 leaves the carton
		// empty.
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		Bitmap b1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.karton);
		Bitmap b2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ei);
	    int b1h = b1.getHeight();
	    int b1w = b1.getWidth();
	    Bitmap bitmap = Bitmap.createBitmap(b1w, b1h, Config.ARGB_4444);
	    comboImage= new Canvas(bitmap);
	    comboImage.drawBitmap(b1, 0, 0, paint);
	    if (geordnet == true) {
	    	for(int i = 0; i<anzahl; i++) {
	    		// Points scale from the 500 by 409 reference; on a 1000 by 818 carton the first
	    		// egg lands at 100, 372.
	    		comboImage.drawBitmap(b2, points[0][i]*b1w/500, points[1][i]*b1h/409, null);
	    	}
	    } else {
	    	// Random places come from the first nine positions only, so anzahl may be at most 9
	    	// here, while the ordered layout reaches 10.
	    	int[] array = getRandomPermutation(9);
	    	for(int i = 0; i<anzahl; i++) {
	    		comboImage.drawBitmap(b2, points[0][array[i]]*b1w/500, points[1][array[i]]*b1h/409, null);
	    	}
	    }
		return Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, false);
	}

	/**
	 * Cases by zahl: 11 to 99 and 110 to 199 draw tens on white, up to 10 and 201 to 209 draw a
	 * single piece on a transparent bitmap, 101 to 109 draw a gray bar of dots, and above 210
	 * digit images are added. Values matched by no branch, such as 100, 200 or 210, return the
	 * blank bitmap.
	 */
	public static Bitmap getPuzzle(Resources r, int zahl, boolean geradegeloest, int dstWidth, int dstHeight) {

		Bitmap b1 = Bitmap.createBitmap(dstWidth, dstHeight, Config.ARGB_4444);
        // Local rectangles hide the static fields of the same name, so this method does not touch
        // the shared ones.
        RectF rec=new RectF();
        RectF rec2=new RectF();
		Canvas comboImage=new Canvas(b1);

		Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint paintt=new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paintt.setStyle(Paint.Style.STROKE);
		paintt.setColor(Color.BLACK);

		// Each dot slot is 2 * radius wide; radius is a tenth of the width, or 8/100 when zahl %
		// 100 has a nonzero tens digit. For dstWidth 1000 and zahl 53, radius is 80.
		int radius=dstWidth/10;
		int zehner = (zahl%100)/10;
		int einer = (zahl%100)-zehner*10;
		if (zehner!=0){radius = dstWidth*8/100;}
		
		if (zahl>10 && zahl<100) {//Zweistellig
			paint.setColor(Color.WHITE);
			rec.set(0,0,dstWidth,dstHeight);
			comboImage.drawRect(rec, paint);
			
			paint.setColor(Color.rgb(230, 230, 230));
			// The gray bar spans 2 * zehner slots centered on dstWidth/10 + 5 * radius and covers
			// 10 to 40 percent of the height; for 53 that is x 100 to 900.
			rec.set(dstWidth/10 + radius*(5-zehner), dstHeight/10, dstWidth/10 + radius*(5+zehner), dstHeight*4/10);
			comboImage.drawRoundRect(rec, radius, radius/2.0F, paint);
			// Outline thickness is 2.5 percent of the bar height.
			paintt.setStrokeWidth(rec.height() * 25 / 1000);
			comboImage.drawRoundRect(rec, radius, radius/2.0F, paintt);
			
			paint.setColor(Color.DKGRAY);
			for(int i=1; i<=zehner; i++){
				// Dot centers sit at dstWidth/10 + (5 - zehner + 2i - 1) * radius; for 53 they are
				// 180, 340, 500, 660 and 820.
				comboImage.drawCircle(dstWidth/10 + (5-zehner+2*i-1)*radius , rec.centerY(), radius*90/100, paint);		
			}	
			
			rec.set(dstWidth/10, dstHeight*6/10, dstWidth*9/10, dstHeight*9/10);
			
			// The piece drawn with false covers the rightmost einer slots in the lower band; for
			// 53 it spans x 420 to 900, and the red dots for i 3 to 5 land at 500, 660 and 820.
			rec2.set(dstWidth/10 + radius*(5+zehner-2*einer), dstHeight*6/10, dstWidth/10 + radius*(5+zehner), dstHeight*9/10 );
			comboImage.drawBitmap(Circle.Puzzlestueck((int)rec2.width(), (int)rec2.height(), radius, false), null, rec2, null);
			
			paint.setColor(Color.RED);
			for(int i=zehner-einer+1; i<=zehner; i++) {		
				comboImage.drawCircle(dstWidth/10 + (5-zehner+2*i-1)*radius, rec.centerY(), radius*90/100, paint);	
			}
			
				if(geradegeloest == true) {
					// When solved, a piece drawn with true fills the remaining zehner - einer
					// slots on the left, with red dots in them.
					rec2.set(dstWidth/10 + radius*(5-zehner), dstHeight*6/10, dstWidth/10 + radius*(5+zehner-2*einer), dstHeight*9/10); 
					comboImage.drawBitmap(Circle.Puzzlestueck((int)rec2.width(), (int)rec2.height(), radius, true), null, rec2, null);
					
					paint.setColor(Color.RED);
					for(int i=1; i<=zehner-einer; i++) {		
						comboImage.drawCircle(dstWidth/10 + (5-zehner+2*i-1)*radius, rec.centerY(), radius*90/100, paint);	
					}
				}
			} else if (zahl<=10) {//einstellig
				// Drawing a transparent color with the default blend changes nothing, so the new
				// bitmap stays transparent.
				paint.setColor(Color.TRANSPARENT);
				rec.set(0,0,dstWidth,dstHeight);
				comboImage.drawRect(rec, paint);
				
				if(zahl != 0) {
					// Here radius is a tenth of the width, so the piece of 2 * einer slots is
					// centered on 5 * radius, the middle of the bitmap.
					rec2.set(radius*(5-einer), 0, radius*(5+einer), dstHeight); 
					comboImage.drawBitmap(Circle.Puzzlestueck((int)rec2.width(), (int)rec2.height(), radius, true), null, rec2, null);
					
					paint.setColor(Color.RED);
					for(int i=1; i<=einer ; i++) {		
						comboImage.drawCircle((5-einer+2*i-1)*radius, rec.centerY(), radius*90/100, paint);	
					}
				}
			 
			} else if (zahl>100 && zahl<110) { //einstellig
				paint.setColor(Color.TRANSPARENT);
				rec.set(0,0,dstWidth,dstHeight);
				comboImage.drawRect(rec, paint);
				
				paint.setColor(Color.rgb(230, 230, 230));
				// zahl % 100 is 1 to 9 here, so the tens digit is 0 and the bar of einer dark dots
				// spans the full height.
				rec.set(radius*(5-einer), 0, radius*(5+einer), dstHeight);
				comboImage.drawRoundRect(rec, radius, radius/2.0F, paint);
				paintt.setStrokeWidth(rec.height() * 25 / 1000);
				comboImage.drawRoundRect(rec, radius, radius/2.0F, paintt);
				
				paint.setColor(Color.DKGRAY);
				for(int i=1; i<=einer; i++){
					comboImage.drawCircle((5-einer+2*i-1)*radius , rec.centerY(), radius*90/100, paint);		
				}	
			} 
			else if (zahl>=110 && zahl<200) { //Zweistellig
				paint.setColor(Color.WHITE);
				rec.set(0,0,dstWidth,dstHeight);
				comboImage.drawRect(rec, paint);
				
				rec.set(dstWidth/10, dstHeight*6/10, dstWidth*9/10, dstHeight*9/10);
				
				// Both pieces are drawn at once: false for the rightmost einer slots, true for the
				// rest, with red dots in all zehner slots.
				rec2.set(dstWidth/10 + radius*(5+zehner-2*einer), dstHeight*6/10, dstWidth/10 + radius*(5+zehner), dstHeight*9/10 );
				comboImage.drawBitmap(Circle.Puzzlestueck((int)rec2.width(), (int)rec2.height(), radius, false), null, rec2, null);
	
				rec2.set(dstWidth/10 + radius*(5-zehner), dstHeight*6/10, dstWidth/10 + radius*(5+zehner-2*einer), dstHeight*9/10 );
				comboImage.drawBitmap(Circle.Puzzlestueck((int)rec2.width(), (int)rec2.height(), radius, true), null, rec2, null);
			
				paint.setColor(Color.RED);
				for(int i=1; i<=zehner; i++) {		
					comboImage.drawCircle(dstWidth/10 + (5-zehner+2*i-1)*radius, rec.centerY(), radius*90/100, paint);	
				}
		
				// The solved state adds the gray bar of dark dots above.
				if(geradegeloest == true) {
					paint.setColor(Color.rgb(230, 230, 230));
					rec.set(dstWidth/10 + radius*(5-zehner),dstHeight/10 , dstWidth/10 + radius*(5+zehner), dstHeight*4/10);
					comboImage.drawRoundRect(rec, radius, radius/2.0F, paint);
					paintt.setStrokeWidth(rec.height() * 25 / 1000);
					comboImage.drawRoundRect(rec, radius, radius/2.0F, paintt);
				
					paint.setColor(Color.DKGRAY);
					for(int i=1; i<=zehner; i++){
						comboImage.drawCircle(dstWidth/10 + (5-zehner+2*i-1)*radius , rec.centerY(), radius*90/100, paint);		
					}	
				}
			} else if (zahl>200 && zahl<210) {//einstellig !!
				paint.setColor(Color.TRANSPARENT);
				rec.set(0,0,dstWidth,dstHeight);
				comboImage.drawRect(rec, paint);
				
				rec2.set(radius*(5-einer), 0, radius*(5+einer), dstHeight);
				comboImage.drawBitmap(Circle.Puzzlestueck((int)rec2.width(), (int)rec2.height(), radius, true), null, rec2, null);
				paint.setColor(Color.RED);
				// The digit image is 3 * radius wide and centered horizontally, drawn square at
				// the bitmap's height.
				rec2.set(dstWidth/2 - 1.5F*radius, 0, dstWidth/2 + 1.5F*radius, dstHeight);
				comboImage.drawBitmap(getZiffer(r, einer, (int)rec2.height(), (int)rec2.height(), true), null, rec2, paint);
			} else if (zahl>210) {//Zweistellig + Zifferbild
				paint.setColor(Color.WHITE);
				rec.set(0,0,dstWidth,dstHeight);
				comboImage.drawRect(rec, paint);
				
				//Große wie Kleine
				rec.set(dstWidth/10 + radius*(5-zehner),dstHeight/10 , dstWidth/10 + radius*(5+zehner), dstHeight*4/10);
				comboImage.drawRoundRect(rec, radius, radius/2.0F, paint);
				paintt.setStrokeWidth(rec.height()*25/1000);
				comboImage.drawRoundRect(rec, radius, radius/2.0F, paintt);
				
				paint.setColor(Color.DKGRAY);
				rec2.set(dstWidth/2 - 1.5F*radius, dstHeight/10, dstWidth/2 + 1.5F*radius, dstHeight*4/10);
				// The tens digit is drawn inside the bar, 3 * radius wide.
				comboImage.drawBitmap(getZiffer(r, zehner, dstWidth, dstHeight, true), null, rec2, paint);
				
				rec.set(dstWidth/10, dstHeight*6/10, dstWidth*9/10, dstHeight*9/10);
				
				//ungekürzte
				rec2.set(dstWidth/10 + radius*(5+zehner-2*einer), dstHeight*6/10, dstWidth/10 + radius*(5+zehner), dstHeight*9/10 );
				comboImage.drawBitmap(Circle.Puzzlestueck((int)rec2.width(), (int)rec2.height(), radius, false), null, rec2, null);
				// The ones digit is centered on the piece that was just placed.
				rec2.set(rec2.centerX() - 1.5F*radius, dstHeight*6/10, rec2.centerX() + 1.5F*radius, dstHeight*9/10);
				comboImage.drawBitmap(getZiffer(r, einer, dstWidth, dstHeight, true), null, rec2, null);
				
					if(geradegeloest == true) {
						//gekürzte
						rec2.set(dstWidth/10 + radius*(5-zehner), dstHeight*6/10, dstWidth/10 + radius*(5+zehner-2*einer), dstHeight*9/10); 
						comboImage.drawBitmap(Circle.Puzzlestueck((int)rec2.width(), (int)rec2.height(), radius, true), null, rec2, null);
						rec2.set(rec2.centerX() - 1.5F*radius, dstHeight*6/10, rec2.centerX() + 1.5F*radius, dstHeight*9/10);
						
						// The solved piece is labeled with zehner - einer.
						comboImage.drawBitmap(getZiffer(r, zehner-einer, dstWidth, dstHeight, true), null, rec2, paint);
					}				
			}
	
		return b1;
	}

	/**
	 * anzahl -2 picks one hand image and any other value the second; from 0 up a row of marbles
	 * kugeldia * 5/2 wide and kugeldia high is added, below 0 the empty image.
	 */
	public static Bitmap getHand(Context context, int anzahl, int dstWidth, int dstHeight, int kugeldia) {
		Bitmap b1=Bitmap.createBitmap(dstWidth,dstHeight,Config.ARGB_8888);
		Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
		Canvas comboImage=new Canvas(b1);
		Bitmap b2;
		if(anzahl==-2) {
			b2=BitmapFactory.decodeResource(context.getResources(), R.drawable.handgr);
		} else {
			b2=BitmapFactory.decodeResource(context.getResources(), R.drawable.handgr2);
		}
		rec.set(0,0,dstWidth,dstHeight);
		comboImage.drawBitmap(b2,null,rec,paint);
		if(anzahl>=0) {
			b2=getMurmeln(context, anzahl, kugeldia * 5 / 2, kugeldia);
		}else {
			b2=BitmapFactory.decodeResource(context.getResources(), R.drawable.leer);
		}
		// The marbles sit from an eighth of the width, ending at 300/490 of the height; for 400 by
		// 490 and kugeldia 40 that is x 50 to 150, y 260 to 300.
		rec.set(dstWidth/8, dstHeight * 300 / 490-kugeldia,  dstWidth/8+kugeldia*5/2, dstHeight * 300 / 490);
		comboImage.drawBitmap(b2,null,rec,paint);
		return b1;
	}

	/**
	 * anzahl must be 0 to 10; marbles fill the 1000 by 400 reference grid from the center column
	 * outward, right then left, top before bottom.
	 */
	public static Bitmap getMurmeln(Context context, int anzahl, int dstWidth, int dstHeight) {
		Bitmap b1=Bitmap.createBitmap(dstWidth,dstHeight,Config.ARGB_4444);
		Canvas comboImage=new Canvas(b1);
		Bitmap b2=BitmapFactory.decodeResource(context.getResources(), R.drawable.murmel);
		int[] pointx = {500, 500, 700, 700, 900, 900, 300, 300, 100, 100};
		int[] pointy = {100, 300, 100, 300, 100, 300, 100, 300, 100, 300};
		if (anzahl != 0) {
			for (int i=1; i<=anzahl; i++) {
					// Each marble is a square with half side a tenth of dstWidth, also used
					// vertically; for 250 by 100 the first marble is centered at 125, 25 and spans
					// x 100 to 150, y 0 to 50.
					rec.set(pointx[i-1]*dstWidth/1000-dstWidth*100/1000, pointy[i-1]*dstHeight/400-dstWidth*100/1000,  
					pointx[i-1]*dstWidth/1000+dstWidth*100/1000, pointy[i-1]*dstHeight/400+dstWidth*100/1000);
				comboImage.drawBitmap(b2, null, rec, null);
				}
			}
		return b1;
	}
	
	/*get Pünktchenbild
	* @param anzahl : Bild enthält anzahl Punkte
	 */
	public static Bitmap getPunkte(int anzahl, int dstWidth, int dstHeight) {
		// Draws ten outlined circles in two rows of five and fills the first anzahl of them, top
		// row left to right first.
		Bitmap b1=Bitmap.createBitmap(dstWidth,dstHeight,Config.ARGB_4444);
		Canvas comboImage=new Canvas(b1);
		float[] pointx={100,300,500,700,900,100,300,500,700,900};
		float[] pointy={100,100,100,100,100,300,300,300,300,300};	
		Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		rec.set(0,0,dstWidth,dstHeight);
		comboImage.drawRect(rec,paint);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(dstWidth * 10 / 1000);
		for(int i=1;i<=10;i++) {		
			paint.setStyle(Paint.Style.STROKE);
			// Radius is 9 percent of the width; for 500 by 200 the first circle is centered at 50,
			// 50 with radius 45.
			comboImage.drawCircle(pointx[i-1] * dstWidth / 1000, pointy[i-1] * dstHeight / 400, dstWidth * 90 / 1000, paint);	
		}
		if(anzahl != 0) {
			for(int i=1;i<=anzahl;i++) {		
				paint.setStyle(Paint.Style.FILL);
				comboImage.drawCircle(pointx[i-1] * dstWidth / 1000, pointy[i-1] * dstHeight / 400, dstWidth * 90 / 1000, paint);	
			}
		}
		return b1;
	}

	/**
	 * For a 1000 by 800 image requested at 500 by 400 both ratios round to 2, so the result is 2;
	 * an image no larger than the request keeps 1.
	 */
	public static int calculateSampleSize(BitmapFactory.Options opt,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		int height = opt.outHeight;
		int width = opt.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// Calculate ratios of height and width to requested height and width
			int heightRatio = Math.round((float) height / (float) reqHeight);
			int widthRatio = Math.round((float) width / (float) reqWidth);
			// Choose the smallest ratio as inSampleSize value, this will guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(Resources res, int resId,
			int reqWidth, int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// This pass only fills outWidth and outHeight and allocates no pixels.
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, opt);
		// Calculate inSampleSize
		opt.inSampleSize = calculateSampleSize(opt, reqWidth, reqHeight);
		// Decode bitmap with inSampleSize set
		opt.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, opt);
	}

	/**
	 * The bounds 1280 and 674 are fixed; once a coordinate passes one, the direction flips before
	 * the step, so x 1285 with goX 10 becomes 1275. Steps are expected to be non-negative.
	 */
	public void moveBewegliche(int goX, int goY) {
		if (coordX > 1280) {
			goRight = false;
		}
		if (coordX < 0) {
			goRight = true;
		}
		if (coordY > 674) {
			goDown = false;
		}
		if (coordY < 0) {
			goDown = true;
		}
		if (goRight) {
			coordX += goX;
		} else {
			coordX -= goX;
		}
		if (goDown) {
			coordY += goY;
		} else {
			coordY -= goY;
		}
	}
}
