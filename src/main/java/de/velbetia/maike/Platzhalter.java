/*
 * Hosts one puzzle level. It builds a bookmark strip and a Spielfeldempty board from the level and
 * button extras, then starts background threads that poll the board every 300 ms. One thread
 * computes solved progress with doWork and posts progress-bar updates to the UI thread. When the
 * board reports getAnimation1, a second thread keeps the pattern button's PathDrawable in step
 * with the board. Both loops stop once progress rounds to 100 or the activity is finishing;
 * completion and back press return a star rating with level and button through beenden.
 */
package de.velbetia.maike;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class Platzhalter extends Activity implements View.OnClickListener{

	private Button muster;
	private PathDrawable d;
	private boolean anim1;
	private ProgressBar mProg;
	/**
	 * Percentage solved. The worker thread writes it; both loops and the posted UI runnables read
	 * it.
	 */
	private float mProgGeloest=0;
	private Spielfeldempty spielfeld;
	/**
	 * These are static, so every instance shares them. onCreate overwrites both from the board
	 * before any thread starts.
	 */
	private static int mAnzahlStufen = 1;
	private static int mAnzahlBeweglich = 1;
	private int mfehler = 0;
	private Handler mHandler = new Handler();
	private Animation animate;
	private boolean schalter=false;
	private Lesezeichen lesezeichen;
	/**
	 * The 200 defaults are replaced from the display metrics in onCreate.
	 */
	private int level, button, pix=200, pixy=200;
	/**
	 * Errors as a percentage of stages times movables; the final rating is chosen from it.
	 */
	private float prozent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_platzhalter);

		if(getIntent() != null){

			Bundle daten = getIntent().getExtras();

			if(daten != null){

				level = daten.getInt("level");
				button = daten.getInt("buttonclicked");

			}
		}
		
		mProg = (ProgressBar) findViewById(R.id.progressBar1p);
		lesezeichen = new Lesezeichen (this, level, button);
		
		pix = this.getResources().getDisplayMetrics().widthPixels;

		pixy = this.getResources().getDisplayMetrics().heightPixels;
		
		// The strip height is 48/1200 of the screen width, e.g. 1080 px gives 43 px. Index 0
		// places it above the board.
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pix*48/1200);
		lesezeichen.setLayoutParams(para);
		LinearLayout fli = (LinearLayout)findViewById(R.id.linpla);
		fli.addView(lesezeichen, 0, para);
		
		
		spielfeld = new Spielfeldempty(this, level, button);
		fli.addView(spielfeld);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);//lautstärkenregelung kann verwendet werden

		pix = this.getResources().getDisplayMetrics().widthPixels;
		
	
		// doWork and the error percentage divide by the product of these two values, so the board
		// must report nonzero counts.
		mAnzahlStufen = spielfeld.getStufen();
		mAnzahlBeweglich = spielfeld.getAnzahlBew();
		mfehler = spielfeld.getFehler();
		anim1 = spielfeld.getAnimation1();
		animate = AnimationUtils.loadAnimation(this, R.anim.einfahrenrechts);
		
		
		if(anim1){

			muster = (Button) findViewById(R.id.bumuster);

			// The button is square with side pix*10/43; at 1080 px that is 251 px.
			muster.setWidth(pix*10/43);
			muster.setHeight(pix*10/43);
			muster.setOnClickListener(this);
			d = new PathDrawable(this, spielfeld.getMuster(), true, pix*10/43, spielfeld.reihenzahl(), spielfeld.getmustertyp());
			muster.setBackgroundDrawable(d);
			
			RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// At 1080 px: left 540+276=816 and right 540-527=13, so the button sits near the right
			// edge. Top leaves the button height plus 1/25 of the screen height at the bottom.
			pa.leftMargin = (pix/2 + pix*11/43);
			pa.rightMargin = (pix/2 - pix*21/43);
			pa.bottomMargin = pixy*1/25;
			pa.topMargin = pixy*24/25 - pix*10/43;
			muster.setLayoutParams(pa);
			
			d.startAnimating();
			
			// Musteranzeige mit dem Spielfeld abgleichen, bis das Level gelöst ist oder endet
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Polls every 300 ms until the level is solved or the screen finishes. The
					// progress value is written by the other worker thread.
					while(Math.round(mProgGeloest)<100 && !isFinishing()){


						mHandler.post(new Runnable() {

							@Override
							public void run() {

								// A new pattern from the board is redrawn and restarted once, then
								// the flag is cleared so later polls skip it.
								if(spielfeld.getNeu()){
									d.imageUpdate( spielfeld.getmustertyp());
									d.startAnimating();
									spielfeld.setNeufalse();
								}

																
								// Mirrors the drawable's animation state into the board on each
								// poll.
								if(d.animating()){
									spielfeld.isanimatingtrue();
								}
								else{
									spielfeld.isanimatingfalse();
								}
								
							}
						});

						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {

							e.printStackTrace();
						}
					}
				}

			}).start();
			
			
			
			new Thread(new Runnable() {

				@Override
				public void run() {
					while(Math.round(mProgGeloest)<100 && !isFinishing()){
						mProgGeloest = doWork();
						mfehler = spielfeld.getFehler();
						// Integer division: with 4 stages, 5 movables and 3 errors, 300/20 gives
						// 15.
						prozent = mfehler*100/(mAnzahlStufen*mAnzahlBeweglich);
						mHandler.post(new Runnable() {

							@Override
							public void run() {

								// Colour bands by rounded progress: below 50 red, 50–71 orange,
								// 72–87 yellow, 88 and above green.
								if (Math.round(mProgGeloest)>=0){
									mProg.setProgress(Math.round(mProgGeloest));
									if (Math.round(mProgGeloest)<50){
										mProg.setProgressDrawable(getResources().getDrawable( R.drawable.red_progress_bar ));
									}
									else if (Math.round(mProgGeloest)>=50&&Math.round(mProgGeloest)<72){
										mProg.setProgressDrawable(getResources().getDrawable( R.drawable.orange_progress_bar ));
									}
									else if (Math.round(mProgGeloest)>=72&&Math.round(mProgGeloest)<88){
										mProg.setProgressDrawable(getResources().getDrawable( R.drawable.yellow_progress_bar ));
									}
									else if (Math.round(mProgGeloest)>=88){
										mProg.setProgressDrawable(getResources().getDrawable( R.drawable.green_progress_bar ));
									}
								}

								else mProg.setProgress(0);
								
							}
						});

						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {

							e.printStackTrace();
						}
						}

					
						// A rating is returned only when the rounded progress is exactly 100.
						// Errors up to 12% give 3, up to 28% give 2, up to 50% give 1, and more
						// give 0; the 15% example yields 2.
						if (Math.round(mProgGeloest)==100){
							int i = 0;
							if(prozent<=12){
								i = 3;
							}
							else if(prozent>12&&prozent<=28){
								i = 2;
							}
							else if(prozent>28&&prozent<=50){
								i = 1;
							}
							
							beenden(i);
						}
					}


			}).start();
			
		}
		
		else{
			new Thread(new Runnable() {

				@Override
				public void run() {
					while(Math.round(mProgGeloest)<100 && !isFinishing()){
						mProgGeloest = doWork();
						mfehler = spielfeld.getFehler();
						prozent = mfehler*100/(mAnzahlStufen*mAnzahlBeweglich);
						mHandler.post(new Runnable() {

							@Override
							public void run() {

								if (Math.round(mProgGeloest)>=0){
									mProg.setProgress(Math.round(mProgGeloest));
									if (Math.round(mProgGeloest)<50){
										mProg.setProgressDrawable(getResources().getDrawable( R.drawable.red_progress_bar ));
									}
									else if (Math.round(mProgGeloest)>=50&&Math.round(mProgGeloest)<72){
										mProg.setProgressDrawable(getResources().getDrawable( R.drawable.orange_progress_bar ));
									}
									else if (Math.round(mProgGeloest)>=72&&Math.round(mProgGeloest)<88){
										mProg.setProgressDrawable(getResources().getDrawable( R.drawable.yellow_progress_bar ));
									}
									else if (Math.round(mProgGeloest)>=88){
										mProg.setProgressDrawable(getResources().getDrawable( R.drawable.green_progress_bar ));
									}
								}

								else mProg.setProgress(0);
								

							}
						});

						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {

							e.printStackTrace();
						}
						}
					
					
						if (Math.round(mProgGeloest)==100){
							int i = 0;
							if(prozent<=12){
								i = 3;
							}
							else if(prozent>12&&prozent<=28){
								i = 2;
							}
							else if(prozent>28&&prozent<=50){
								i = 1;
							}
							
							
							beenden(i);
						}
						
					}


			}).start();

		}

	
		
	}
	
	@Override
	public void onBackPressed() {
		// Leaving by back always reports a rating of 0 with the same level and button.
		beenden(0);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.bumuster){
			// A click replays the pattern only while the board is not switching and no animation
			// is running.
			if (!spielfeld.wechsel&&!d.animating()){
				d.startAnimating();
			}
			
		}
		
	}
	
	// Fortschritt in Prozent aus gelösten Stufen und aktuellem Stand
	float doWork(){
		// Example: 5 movables, 4 stages, 2 stages solved and hash 3 give (10+3)*100/20 = 65. The
		// int result is widened to float.
		int stuf = spielfeld.getStufenzahl();
		int hash = spielfeld.getHash();
		return ((mAnzahlBeweglich*stuf+hash)*100)/(mAnzahlStufen*mAnzahlBeweglich);
	}
	
	
	
	/**
	 * While the board is switching, the pattern is hidden by zero alpha; otherwise it is made
	 * opaque and replayed. schalter records which state applies.
	 */
	private void anineu(){
		if (spielfeld.wechsel){
			schalter = true;
			d.setAlpha(0);
		}
		else{
			d.setAlpha(255);
			d.startAnimating();
			schalter = false;

		}
	}
	
	private void beenden(int i){
		
		
		Intent ergebnis = new Intent();
		ergebnis.putExtra("ERGEBNIS", i);
		
		ergebnis.putExtra("LEVEL", level);
		ergebnis.putExtra("BUTTON", button);

		setResult(Activity.RESULT_OK, ergebnis);
		finish();
		overridePendingTransition(R.anim.einblenden, R.anim.ausblenden);
		
		
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop makes isFinishing true, which ends the polling loops. No result is set
		// on this path.
		finish();
		overridePendingTransition(R.anim.einblenden, R.anim.ausblenden);
	}
	
}
