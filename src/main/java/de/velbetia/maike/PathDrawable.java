/*
 * Animates a path that runs step by step through points of a square grid and draws it. The
 * constructor stores the grid coordinates and picks stroke width and duration by variant.
 * startAnimating resets the path and starts a ValueAnimator, whose updates extend the path by one
 * grid point each and redraw. Variants 10 and up close the path on light gray under a template
 * bitmap; lower ones draw on white with red grid dots.
 */
package de.velbetia.maike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.Stack;

public class PathDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener {

    private Path mPath = new Path();
	private Paint mPaint = new Paint();
	private Rect rec= new Rect();
	private Bitmap mbit;
	private int mWidth;
	private int mDuration;
	/**
	 * Grid indexes in row-major order: index i lies in column i%mreihe and row i/mreihe.
	 */
	private Stack<Integer> mpfad=new Stack<Integer>();
	private int mvari;
	private int mreihe;
	public boolean sichtbar;
	private Stack<Integer> mx=new Stack<Integer>();
	private Stack<Integer> my=new Stack<Integer>();
	private Paint paintt = new Paint(); 
	private ValueAnimator mAnimator;
	
	public PathDrawable(Context c) {
	}

	public PathDrawable(Context c, Stack<Integer> path, boolean matrix, int width, int reihe,int variante) {
		mreihe=reihe;
		mWidth=width;
		mvari=variante;
		mpfad=path;

		paintt.setColor(Color.RED);

		mPaint.setColor(Color.rgb(62, 41, 181));

		if (mvari>=10) {
			mbit = Circle.Schabloneform(mWidth, mvari, Color.WHITE,mWidth/43);
			mPaint.setStrokeWidth(mWidth/10);
			mDuration=1000;
		} else {
			mbit = Circle.Schabloneform(mWidth, mvari, Color.WHITE,mWidth/6);
			mPaint.setStrokeWidth(mWidth*1/43);
			mDuration=2000;
		}

		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStyle(Paint.Style.STROKE);

		// Die Koordinaten aller Gitterpunkte werden abgespeichert
			for (int i=0;i<mreihe*mreihe;i++){
				// Points run from a tenth to nine tenths of the width: width 500 and 3 per row
				// give 50, 250 and 450; mreihe must be at least 2 or the divisor is zero.
				mx.add(mWidth*1/10+(i%mreihe)*mWidth*4/((mreihe-1)*5));  	// (x,y)-Koordinaten für die Kreise
				my.add(mWidth*1/10+(i/mreihe)*mWidth*4/((mreihe-1)*5));
			}
	}

	//Pfad wird zurueckgesetzt und die Animation gestartet. 
	public void startAnimating(){
		rec.set(0, 0, mWidth, mWidth);
		mPath.reset();  //denn PathDrawable ueberschreibt die Variable nicht bei einem neuen Aufruf
		// Needs a nonempty path stack, since the first index sets the start point.
		mPath.moveTo(mx.get(mpfad.get(0)),my.get(mpfad.get(0)));
		// The animated value is the position in the path stack, not a coordinate, and it is turned
		// into a point in onAnimationUpdate.
		mAnimator = ValueAnimator.ofInt(0,mpfad.size()-1);
				mAnimator.setDuration(mDuration);
					mAnimator.addUpdateListener(this);
					mAnimator.setStartDelay(1000);
					mAnimator.start();
	}

	@Override
	public void draw(Canvas canvas) {
		if (mvari>=10){
			canvas.drawColor(Color.LTGRAY);		
		} else {
			canvas.drawColor(Color.WHITE);
			mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			for (int i=0;i<mreihe*mreihe;i++)
				canvas.drawCircle(mWidth*1/10+(i%mreihe)*mWidth*4/((mreihe-1)*5), mWidth*1/10+(i/mreihe)*mWidth*4/((mreihe-1)*5), mWidth*1/20, paintt);
		}
		
		mPaint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(mPath, mPaint);
		
		// The template bitmap is drawn after the path, so for these variants it lies on top of the
		// line.
		if (10<=mvari)
		canvas.drawBitmap(mbit, 0, 0, mPaint);
	}

	@Override
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	/**
	 * Only valid after startAnimating, which creates the animator.
	 */
	public boolean animating() {
		return mAnimator.isStarted();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		mPath.lineTo(mx.get(mpfad.get((Integer)animator.getAnimatedValue())), my.get(mpfad.get((Integer)animator.getAnimatedValue())));
		if (mvari>=10&&(Integer)animator.getAnimatedValue()==mpfad.size()-1)
			mPath.close();
		invalidateSelf();
	}

	/**
	 * Rebuilds the template with the constructor's thickness rule for the given variant; the
	 * stored variant that draw checks is left as it was.
	 */
	public void imageUpdate(int mvari) {
		if (mvari>=10)
			mbit=Circle.Schabloneform(mWidth, mvari, Color.WHITE,mWidth/43);
		else
			mbit=Circle.Schabloneform(mWidth, mvari, Color.WHITE,mWidth/6);
	}
}
