/*
 * Runs one level of a placement game: it puts a bookmark strip above a SpielfeldK board and, if
 * the board asks for it, plays a hand animation that hints at the solution. A background thread
 * polls the board every 300 ms, turns its state into a progress percentage and posts runnables to
 * mHandler that update and recolour the progress bar. When progress reaches 100, the error ratio
 * becomes a rating from 0 to 3, which beenden returns to the caller. mProgGeloest, mHash, mfehler
 * and mHand are written by the polling thread and read on the UI thread. The animation listeners
 * set the animating flag, which blocks clicks on the hand.
 */
package de.velbetia.maike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class Kardinal extends Activity implements OnClickListener{
	
	private SpielfeldK spielfeld;	//Spielfeld-Obj 
	private Lesezeichen lesezeichen;	
									//animation: Listener und Animation-Objs 
	private Animation animate, animate2, animate3;
	private Animation.AnimationListener listen1, listen2, listen3;										
	private ImageView hand, hand2;	//Hand 1 und 2
	private boolean animating;		//wird animiert?
	/**
	 * Screen width and height in pixels, overwritten in onCreate; every size and margin below is a
	 * fraction of these.
	 */
	private int pix = 200;			//Bildschirmabmessungen
	private int pixy = 200;			
	/**
	 * Filled from the board in onCreate; their product is the number of possible placements and
	 * serves as the divisor in doWork and in the error ratio.
	 */
	private static int mAnzahlStufen = 1;	//Anzahl der Stufen des Spiels
											
	private static int mAnzahlBeweglich = 1;//Anzahl der verschiebbaren
											//Elemente 
	private ProgressBar mProg;		//Fortschrittsbalken
	private Handler mHandler = new Handler();		
	/**
	 * Written only by the polling thread; the loop stops once it rounds to 100.
	 */
	private float mProgGeloest = 0;
	
	private int level;		//Level, Seite, Geschicklichkeitsspiel,
	private int button;		//Seite
	/**
	 * Solved count in the current stage as reported by getHash; when it equals mAnzahlBeweglich,
	 * the hint animation is replayed.
	 */
	private int mHash = 0;	//aktuelle Stufe/geloest
	private int mfehler = 0; //Anzahl der Fehlklicks
	private float prozent;   //fehler/moegliche fehler
	private boolean anim1;	//Animationen -> automatisch?
	private boolean anim2;	
	private boolean subtrakt; //gibt es Verknüpfungen
	private int mHand = 0;	//Handstufe bei Verknuepfungen
	private Context c = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kardinal);

		// Without extras, level and button stay at 0.
		Bundle daten = null;
		if (getIntent() != null) 
			daten = getIntent().getExtras();
		if(daten != null){	
			level = daten.getInt("level");
			button = daten.getInt("buttonclicked");
		}
		mProg = (ProgressBar) findViewById(R.id.progressBar1);
		
		lesezeichen = new Lesezeichen(c,level,button);	
		pix = this.getResources().getDisplayMetrics().widthPixels;
		pixy = this.getResources().getDisplayMetrics().heightPixels;
		
		// The strip height is 48/1200 of the screen width, e.g. 48 px on a screen 1200 px wide.
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,pix*48/1200);
		lesezeichen.setLayoutParams(para);
		LinearLayout fl = (LinearLayout) findViewById(R.id.linkard);
		// Index 0 keeps the strip above the board, which is added next.
		fl.addView(lesezeichen,0,para);
	
		spielfeld = new SpielfeldK(this,level,button);
		fl.addView(spielfeld);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		mAnzahlStufen = spielfeld.getStufen();
		mAnzahlBeweglich = spielfeld.getAnzahlBew();
		mfehler = spielfeld.getFehler();
		anim1 = spielfeld.getAnimation1();
		anim2 = spielfeld.getAnimation2();
		subtrakt = spielfeld.getSub();
		// The hand views are set up only when the board requests an animation; anim2 adds a second
		// hand and a chain of three animations.
		if(anim1 || anim2){
			listen1 = new AnimationListener1();
			hand = (ImageView) findViewById(R.id.imhand); 
			hand.setImageBitmap(Bewegliche.getHand(c,-2,
					pix*13/43,pixy*220/210,0));
			hand.setOnClickListener(this);
			RelativeLayout.LayoutParams pa = 
					new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.FILL_PARENT);
			pa.leftMargin = pix*31/43;
			pa.topMargin = pixy*2/25;
			pa.bottomMargin = -pixy*1/24;
			
			hand.setLayoutParams(pa);
			if(anim2){
				RelativeLayout.LayoutParams par = 
						new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.FILL_PARENT);
				hand2 = (ImageView) findViewById(R.id.imhand2);
				listen2 = new AnimationListener2();
				listen3 = new AnimationListener3();
				par.leftMargin = pix*12/43;
				par.topMargin = pixy*2/25;
				par.bottomMargin = -pixy*1/24;
				hand2.setLayoutParams(par);
				animate2 = AnimationUtils.loadAnimation(this, R.anim.rechtskar);
				animate3 = AnimationUtils.loadAnimation(this, R.anim.linkskar);
				animate = AnimationUtils.loadAnimation(this, R.anim.einfahrenrechts);
			}
			else{
				animate = AnimationUtils.loadAnimation(this, R.anim.rechtskippen);
			}
			// The board is marked as animating before the first hint starts, so it ignores input
			// while the hand plays.
			spielfeld.isanimatingtrue();
			hand.startAnimation(animate);
			animate.setAnimationListener(listen1); 
			// Polling loop; it also ends when the activity is finishing, and in that case no
			// result is set from here.
			new Thread(new Runnable() {
				public void run() {
					// Fragt den Spielstand ab, bis alles geloest ist oder die Aufgabe endet
					while (Math.round(mProgGeloest) < 100 && !isFinishing()){
						mHash = spielfeld.getHash();		
						mProgGeloest = doWork(mHash);
						mfehler = spielfeld.getFehler();
						// Integer division before the result is stored in the float: with 4 stages
						// and 5 movable elements there are 20 possible placements, so 3 errors
						// give 300/20 = 15.
						prozent = (mfehler*100)/
								(mAnzahlStufen*mAnzahlBeweglich);
						mHand = spielfeld.getHandzahl();
						// Aktualisiert Handler
						mHandler.post(new Runnable() {
							public void run() {
								// All movable elements of the stage are placed, so the hint is
								// shown again for the next stage.
								if (mAnzahlBeweglich == mHash){
									spielfeld.isanimatingtrue();
									hand.startAnimation(animate);
								}
								if (Math.round(mProgGeloest) >= 0) {
									mProg.setProgress(Math.round		
											(mProgGeloest));  
									// Setzt Eigenschaften des Balkens
									// entsprechend des Fortschritts
									if (Math.round(mProgGeloest) < 50) {
										mProg.setProgressDrawable(
												getResources().getDrawable
												(R.drawable.red_progress_bar));
									} 
									else if (Math.round(mProgGeloest) >= 50
										&& Math.round(mProgGeloest) < 72){
										mProg.setProgressDrawable(
												getResources().getDrawable
												(R.drawable.orange_progress_bar));
									}
									else if (Math.round(mProgGeloest) >= 72
											&& Math.round(mProgGeloest) < 88){
										mProg.setProgressDrawable(
												getResources().getDrawable
												(R.drawable.yellow_progress_bar));
									}
									else if (Math.round(mProgGeloest) >= 88){
										mProg.setProgressDrawable(
												getResources().getDrawable
												(R.drawable.green_progress_bar));
									}
								}
								else {
									mProg.setProgress(0);
								}
							}
						});
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}		
				}
					// Rating from the error ratio: up to 12 gives 3, up to 28 gives 2, up to 50
					// gives 1, anything higher gives 0; e.g. 15 gives 2.
					if (Math.round(mProgGeloest) == 100){	
						int i = 0;
						if (prozent <= 12){
							i = 3;
						}
						else if (prozent > 12 && prozent <= 28){
							i = 2;
						}
						else if (prozent > 28 && prozent <= 50){
							i = 1;
						}
						beenden(i);
						
					}
				}
			}).start();
		}else{
			// Same loop without hand animations, so it neither replays the hint nor reads the hand
			// level.
			new Thread(new Runnable() {
				public void run() {
					// Fragt den Spielstand ab, bis alles geloest ist oder die Aufgabe endet
					while (Math.round(mProgGeloest) < 100 && !isFinishing()){
						int hash = spielfeld.getHash();
						mProgGeloest = doWork(hash);
						mfehler = spielfeld.getFehler();
						prozent = (mfehler*100)/
								(mAnzahlStufen*mAnzahlBeweglich);
						
						// Aktualisiert Handler
						mHandler.post(new Runnable() {
							public void run() {
								if (Math.round(mProgGeloest) >= 0) {
									mProg.setProgress(Math.round
											(mProgGeloest));  
									// Setzt Eigenschaften des Balkens
									// entsprechend des Fortschritts
									if (Math.round(mProgGeloest) < 50) {
										mProg.setProgressDrawable(
												getResources().getDrawable
												(R.drawable.red_progress_bar));
									} 
									else if(Math.round(mProgGeloest) >= 50
										&& Math.round(mProgGeloest) < 72){
										mProg.setProgressDrawable(
												getResources().getDrawable
												(R.drawable.orange_progress_bar));
									}
									else if(Math.round(mProgGeloest) >= 72
												&& Math.round(mProgGeloest) < 88){
										mProg.setProgressDrawable(
												getResources().getDrawable
												(R.drawable.yellow_progress_bar));
									}
									else if (Math.round(mProgGeloest) >= 88){
										mProg.setProgressDrawable(
												getResources().getDrawable
												(R.drawable.green_progress_bar));
									}
									}
									else {
										mProg.setProgress(0);
									}						}
						});
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}		
				}
					if (Math.round(mProgGeloest) == 100){
						int i = 0;
						if (prozent <= 12){
							i = 3;
						}
						else if (prozent > 12 && prozent <= 28){
							i = 2;
						}
						else if (prozent > 28 && prozent <= 50){
							i = 1;
						}
						beenden(i);
					}
				}
			}).start();
		}
		
	}
	@Override
	public void onClick(View v) {
		// Clicks are ignored while a hint plays; each hint request shows the solution image and
		// counts as an error, which lowers the final rating.
		if(!animating){
			spielfeld.loesungsbildsetzen();
			v.startAnimation(animate);
			spielfeld.increaseFehler(); // zaehlt einen Fehler
			SoundManager.playSound(2, 1.0f); // Ton beim Klick auf die Hand
		}
		
	}
	@Override
	public void onBackPressed() {
		// Leaving early still reports RESULT_OK, but with rating 0.
		beenden(0);
	}
	/*
	 * Holt die Stufenzahl aus dem spielfeld und berechnet
	 * mit hash den Fortschritt in Prozent (ganzzahlig)
	 */  
	private float doWork(int hash)    
    {
		// Progress counts completed stages plus the current solved count: with 5 movable elements,
		// 4 stages, stage 2 and hash 3, the result is (10+3)*100/20 = 65.
		int stuf = spielfeld.getStufenzahl();
		return (mAnzahlBeweglich*stuf+ hash)*100/
				(mAnzahlStufen*mAnzahlBeweglich);
    }
	/*
	 * erstellt einen Intent mit i, level, button
	 * beendet die Activity
	 */
	private void beenden(int i) {
		// The caller reads the rating, level and button from these extras.
		Intent ergebnis = new Intent();
		ergebnis.putExtra("ERGEBNIS", i);
		ergebnis.putExtra("LEVEL", level);
		ergebnis.putExtra("BUTTON", button);
		setResult(Activity.RESULT_OK, ergebnis);
		finish();		
	}
	
	/**
	 * Hides the board's movable elements while the first hand moves; in the anim2 case it hands
	 * off to the second hand instead of ending the animating state.
	 */
	private class AnimationListener1 implements Animation.AnimationListener{
		@Override
		public void onAnimationStart(Animation animation){
			mHandler.post(new Runnable() {
				public void run() {
					spielfeld.BeweglicheUnsichtbar(true);
					spielfeld.isanimatingtrue();
					animating = true;
				}
			});
			
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			mHandler.post(new Runnable() {
				public void run() {
					if(anim1){
						spielfeld.BeweglicheUnsichtbar(false);
						spielfeld.isanimatingfalse();
						animating = false;
					}
					if(anim2){
						// With subtrakt, the -1 hand is shown first and mHand second; otherwise
						// the order is reversed, which AnimationListener2 mirrors.
						if(!subtrakt){
							hand2.setImageBitmap(Bewegliche.getHand(c,mHand,
									pix*13/43, pixy*220/210, pix*4/43));
						}else{
							hand2.setImageBitmap(Bewegliche.getHand(c,-1,
									pix*13/43, pixy*220/210, pix*4/43));
						}
						hand2.setAlpha(255);
						animate2.setAnimationListener(listen2);
						hand2.startAnimation(animate2);
					}
					
				}
			});	
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}
	/**
	 * Swaps hand2's image to the other hand level and starts the third animation.
	 */
	private class AnimationListener2 implements Animation.AnimationListener{
		@Override
		public void onAnimationStart(Animation animation){
		}
		@Override
		public void onAnimationEnd(Animation animation) {
			mHandler.post(new Runnable() {
				public void run() {
					if(!subtrakt){
						hand2.setImageBitmap(Bewegliche.getHand(c,-1,
								pix*13/43, pixy*220/210, pix*4/43));
					}else{
						hand2.setImageBitmap(Bewegliche.getHand(c,mHand,
								pix*13/43, pixy*220/210, pix*4/43));
					}
					animate3.setAnimationListener(listen3);
					hand2.startAnimation(animate3);
				}
			});
		}
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}
	/**
	 * Ends the chain: hides hand2, shows the movable elements again and reopens hand clicks.
	 */
	private class AnimationListener3 implements Animation.AnimationListener{
		@Override
		public void onAnimationEnd(Animation animation) {
			mHandler.post(new Runnable() {
				public void run() {
					hand2.setAlpha(0);
					spielfeld.BeweglicheUnsichtbar(false);
					spielfeld.isanimatingfalse();
					animating = false;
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
}
