/*
 * Builds the strip's background once, at construction: it decodes the band image for the level,
 * draws a marker image over it at an offset set by the button, and sets the result as the view's
 * background without redrawing it later.
 */
package de.velbetia.maike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/*
 * Zeichnet das Lesezeichen-Band des Levels und legt an der
 * Position des Buttons eine halbtransparente Markierung darueber
 */
public class Lesezeichen extends ImageView{

	/**
	 * Indexed by level-1, so only levels 1 to 6 select an image.
	 */
	private final static int[] LZeichen = {R.drawable.band1,R.drawable.band2,R.drawable.band3,
		R.drawable.band4,R.drawable.band5,R.drawable.band6,};
	private int mlevel=2;	//Level
	private int mbutton=2;	//Button
	Rect rec = new Rect();
	public final String DEBUG_TAG = "DebugTag1"; //DebugTag
	
	/**
	 * This constructor sets no background image.
	 */
	public Lesezeichen(Context c){
		super(c);
	}
	public Lesezeichen(Context c, int level, int button) {
		super(c);
		mlevel=level;  					//level
		mbutton=button;					//button
		Drawable d = new BitmapDrawable(getResources(),image(c)); //Bild
		setBackgroundDrawable(d); 		//Bild als Hintergrund setzen
	}
	private Bitmap image(Context c){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap b1 = BitmapFactory.decodeResource(c.getResources(), LZeichen[mlevel-1]);
        Bitmap b2 = BitmapFactory.decodeResource(c.getResources(), R.drawable.bandw);
        int b1h = b1.getHeight();
        int b1w = b1.getWidth();
        // The canvas is exactly the size of the band, so any part of the marker past the right
        // edge is clipped.
        Bitmap bit = Bitmap.createBitmap(b1w, b1h, Bitmap.Config.ARGB_4444);
        Canvas comboImage = new Canvas(bit);
        comboImage.drawBitmap(b1, 0f, 0f, paint);
        // Alpha 175 of 255 makes the marker about 69% opaque.
        paint.setAlpha(175);
        // The offset is the button number in tenths of the band width: 600 px wide and button 3
        // give x = 180.
        comboImage.drawBitmap(b2, (mbutton*b1w/10), 0f, paint);
        return bit;
	}
}
