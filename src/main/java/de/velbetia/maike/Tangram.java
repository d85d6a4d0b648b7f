/*
 * Runs a puzzle level: reads level and button from the launching intent, adds a bookmark strip and
 * a SpielfeldT board to the layout, then starts a background thread that polls the board every 300
 * ms. Each poll computes a solved percentage and an error percentage. The solved percentage goes
 * to the UI thread, which sets the progress bar and its colour. A solved board returns a rating
 * with level and button as the activity result, and pressing back returns rating 0.
 */
package de.velbetia.maike;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class Tangram extends Activity {
	private ProgressBar mProg;
	private float mProgGeloest = 0;
	private Handler mHandler = new Handler();
	
	
	private Lesezeichen lesezeichen;
	private SpielfeldT spielfeld;
	/**
	 * Static, so values outlive an instance; onCreate overwrites both from the board before the
	 * polling thread starts, and their product divides both percentages.
	 */
	private static int mAnzahlStufen = 1;
	private static int mAnzahlBeweglich = 1;
	private int level;
	private int button;
	private int mfehler=0;
	private float prozent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tangram);
		if (getIntent() != null) {
        	Bundle daten = getIntent().getExtras();
        	if (daten != null) {
        		level=daten.getInt("level");
        		button=daten.getInt("buttonclicked");
        	}
        }
		
		
		mProg = (ProgressBar) findViewById(R.id.progressBar1t);
		
		lesezeichen = new Lesezeichen(this, level, button);
		int pix = getResources().getDisplayMetrics().widthPixels;
		// Strip height is 48/1200 of screen width, for example 1080 px wide gives 43 px.
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,pix*48/1200);
		
		lesezeichen.setLayoutParams(para);
		LinearLayout fl = (LinearLayout) findViewById(R.id.lintang);
		fl.addView(lesezeichen, 0, para);
		

		spielfeld = new SpielfeldT(this, level,button);
		fl.addView(spielfeld);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mAnzahlStufen = spielfeld.getStufen();
		mAnzahlBeweglich = spielfeld.getAnzahlBew();
		mfehler=spielfeld.getFehler();
		// Polls the game progress, updates the progress bar and ends the level once it is solved
		new Thread(new Runnable() {
			public void run(){
				// The loop stops at rounded progress 100 or when the activity is finishing; only
				// the first case leads to a rating.
				while (Math.round(mProgGeloest) < 100 && !isFinishing()) {			
						mProgGeloest = doWork();	
						mfehler=spielfeld.getFehler();
						// All operands are int, so the quotient is truncated before it is stored
						// as float: 5 errors, 4 stages and 3 movable pieces give 500/12 = 41.
						prozent= mfehler*100/(mAnzahlStufen * mAnzahlBeweglich);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if (Math.round(mProgGeloest)>= 0)
								{mProg.setProgress(Math.round(mProgGeloest));
								if (Math.round(mProgGeloest) < 50) {
									mProg.setProgressDrawable(getResources().getDrawable(R.drawable.red_progress_bar));
								} else if (Math.round(mProgGeloest) >= 50 && Math.round(mProgGeloest) < 72) {
									mProg.setProgressDrawable(getResources().getDrawable(R.drawable.orange_progress_bar));
								} else if (Math.round(mProgGeloest) >= 72 && Math.round(mProgGeloest) < 88 ) {
									mProg.setProgressDrawable(getResources().getDrawable(R.drawable.yellow_progress_bar));
								} else if (Math.round(mProgGeloest) >= 88 ) {
									mProg.setProgressDrawable(getResources().getDrawable(R.drawable.green_progress_bar));
									}
								}
								else
								{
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
				if (Math.round(mProgGeloest)==100)
				{int i=0;
					// Rating from the error percentage: fewer errors give a higher result
					if(prozent<=12)
					{i=3;}
					else if (prozent>12 && prozent<=28)
					{i=2;}
					else if (prozent>28 && prozent<=50)
					{i=1;}
								
						
							
					beenden(i);
					}
				}
			
		}).start();
		
	}

	
		
		@Override
		public void onBackPressed (){
			beenden(0);
		}

		float doWork() {
		int stuf=spielfeld.getStufenzahl();
		int hash=spielfeld.getHash();
		// Integer division again: 3 movable pieces, 2 stages, hash 1 and 4 stages give 100*7/12 =
		// 58.
		return 100* (mAnzahlBeweglich*stuf+hash)/(mAnzahlStufen*mAnzahlBeweglich);
		
	}
	
	private void beenden(int i){
		spielfeld.reinigeMaps();	
		
		Intent ergebnis = new Intent();
		ergebnis.putExtra("ERGEBNIS", i);
		ergebnis.putExtra("LEVEL", level);
		ergebnis.putExtra("BUTTON", button);
		setResult(RESULT_OK, ergebnis);
		overridePendingTransition(R.anim.einblenden, R.anim.ausblenden);		
		finish();
		overridePendingTransition(R.anim.einblenden, R.anim.ausblenden);
	}
	
	@Override
	protected void onStop (){
		super.onStop();
		// Stopping always finishes the activity, which makes isFinishing true and ends the polling
		// loop.
		finish();
		overridePendingTransition(R.anim.einblenden, R.anim.ausblenden);
	}
}
