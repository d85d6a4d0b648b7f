/*
 * Runs one quantity task: it reads level and button from the starting intent and places a
 * Lesezeichen bar and a SpielfeldM board in the layout. A background thread polls the board every
 * 300 ms and turns its state into a progress value, which it posts to the progress bar. When
 * progress reaches 100 it rates the error share from 0 to 3. beenden then hands rating, level and
 * button back to LevelActivity with RESULT_OK.
 */
package de.velbetia.maike;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class Mengen extends Activity {
	private SpielfeldM spielfeld;
	private ProgressBar mProg;
	private float mProgGeloest = 0;
	private float prozent;
	private int button;
	private int level;
	/**
	 * Both counts are taken from the board in onCreate before the polling thread starts, and serve
	 * as the denominator in doWork and in the error percentage.
	 */
	private static int mAnzahlStufen=1;
	private static int mAnzahlBeweglich=1;
	private Lesezeichen lesezeichen;
	private int mfehler = 0;
	private Handler mHandler = new Handler();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mengen);
		// Daten von der LevelActivity erhalten
		if (getIntent()!=null){
			Bundle daten = getIntent().getExtras();
			if (daten!=null){
				level=daten.getInt("level");
				button=daten.getInt("buttonclicked");
			}
		}
		mProg = (ProgressBar) findViewById(R.id.progressBar1m);
		lesezeichen = new Lesezeichen(this, level,button);        
		// The bookmark bar is 48/1200 of the screen width high, e.g. 48 px on a 1200 px wide
		// screen.
		int pix=  getResources().getDisplayMetrics().widthPixels;
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				pix*48/1200);		

		lesezeichen.setLayoutParams(para);
 		LinearLayout fl = (LinearLayout) findViewById(R.id.linmen);
		fl.addView(lesezeichen, 0,para);
		spielfeld = new SpielfeldM(this, level,button);
		fl.addView(spielfeld);	
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mAnzahlStufen=spielfeld.getStufen();
		mAnzahlBeweglich=spielfeld.getAnzahlBew(); 		
		mfehler=spielfeld.getFehler();
		// Fortschritt im Hintergrund abfragen, bis die Aufgabe geloest ist oder endet
		new Thread(new Runnable() {
			public void run() {
				// The loop ends once the rounded progress reaches 100 or the activity is
				// finishing, so leaving the screen also stops polling.
				while (Math.round(mProgGeloest)<100 && !isFinishing()){
					mProgGeloest = doWork();
					mfehler=spielfeld.getFehler();
					// Integer arithmetic before the float assignment: 2 errors with 3 stages and 4
					// movable pieces give 200/12 = 16.
					prozent=mfehler*100/(mAnzahlStufen*mAnzahlBeweglich);
					// The handler was created on the UI thread, so the view changes run there and
					// not on the polling thread.
					mHandler.post(new Runnable() {
						public void run() {
							if(Math.round(mProgGeloest)>=0){
								mProg.setProgress(Math.round(mProgGeloest));

								// Bar colour bands by rounded progress: below 50 red, 50 to 71
								// orange, 72 to 87 yellow, 88 and up green.
								if (Math.round(mProgGeloest)<50)
									mProg.setProgressDrawable( getResources().getDrawable(
											R.drawable.red_progress_bar));
								else if (Math.round(mProgGeloest)>=50 && Math.round(mProgGeloest)<72){
	    							
									mProg.setProgressDrawable( getResources().getDrawable(
											R.drawable.orange_progress_bar));
								} else if (Math.round(mProgGeloest)>=72 && Math.round(mProgGeloest)<88)
									mProg.setProgressDrawable( getResources().getDrawable(
											R.drawable.yellow_progress_bar));
								else if(Math.round(mProgGeloest)>=88)
									mProg.setProgressDrawable(
											getResources().getDrawable(R.drawable.green_progress_bar));
							} else {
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
				// Only a progress of exactly 100 produces a result; the rating is 3 up to 12
				// percent errors, 2 up to 28, 1 up to 50, else 0.
				if (Math.round(mProgGeloest)==100) {
					int i=0; 
					if (prozent<=12)
						i=3;
					else if (prozent>12&&prozent<=28)
						i=2;
					else if (prozent>28&&prozent<=50)
						i=1;
					beenden(i);
				}
			}
		}).start();
	}

	public void onBackPressed(){

		// Leaving by back reports rating 0, so the task stays unsolved and the next one is not
		// unlocked.
		beenden(0);
	}

	/**
	 * Solved share in percent from whole stages plus the partial count: 4 movable pieces, 3
	 * stages, 1 stage done and hash 2 give (4+2)*100/12 = 50.
	 */
	float doWork() {
		int stuf = spielfeld.getStufenzahl();
		int hash = spielfeld.getHash(); 
		return ((mAnzahlBeweglich*stuf + hash)*100/(mAnzahlStufen*mAnzahlBeweglich)); 	
	}

	private void beenden(int i) {
		spielfeld.reinigeMaps();
		Intent ergebnis = new Intent();
		ergebnis.putExtra(LevelActivity.ERGEBNIS, i);
		ergebnis.putExtra("LEVEL", level);
		ergebnis.putExtra("BUTTON",button); 
		setResult(Activity.RESULT_OK, ergebnis);
		overridePendingTransition(R.anim.einblenden, R.anim.ausblenden);
		finish();
		overridePendingTransition(R.anim.einblenden, R.anim.ausblenden);
	}

	/**
	 * Finishing on every stop means the task never resumes; without a set result LevelActivity
	 * receives RESULT_CANCELED and stores nothing.
	 */
	protected void onStop(){
		super.onStop();
	    finish();
	    overridePendingTransition(R.anim.einblenden, R.anim.ausblenden);
	}

}
