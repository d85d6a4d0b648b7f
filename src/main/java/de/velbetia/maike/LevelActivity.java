package de.velbetia.maike;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import com.nineoldandroids.view.ViewHelper;

/**
 * Level selection screen: buttons 1 to 10 start the tasks of the current level, button 12 goes
 * back. Progress is kept in SharedPreferences "de.velbetia.maike" under keys like "ERGEBNIS2b5"
 * (level 2, button 5). No entry means locked, 0 means unlocked but unsolved, and 1 to 3 is the
 * best result.
 */
public class LevelActivity extends Activity implements View.OnClickListener {
	/** static final = immutable. Zugewiesener Wert darf sich spaeter nicht mehr aendern! **/
	static final String ERGEBNIS = "ERGEBNIS";
	/** 2-dimensionales Array mit den Ergebnisbildern je Aufgabe 
	 * Doppelte geschweifte Klammern geschachtelt **/
	private static final int[][] BILDER = {
			{R.drawable.a1_1, R.drawable.a1_2, R.drawable.a1_3},
			{R.drawable.a2_1, R.drawable.a2_2, R.drawable.a2_3},
			{R.drawable.a3_1, R.drawable.a3_2, R.drawable.a3_3},
			{R.drawable.a4_1, R.drawable.a4_2, R.drawable.a4_3},
			{R.drawable.a5_1, R.drawable.a5_2, R.drawable.a5_3},
			{R.drawable.a6_1, R.drawable.a6_2, R.drawable.a6_3},
			{R.drawable.a7_1, R.drawable.a7_2, R.drawable.a7_3},
			{R.drawable.a8_1, R.drawable.a8_2, R.drawable.a8_3},
			{R.drawable.a9_1, R.drawable.a9_2, R.drawable.a9_3},
			{R.drawable.a10_1, R.drawable.a10_2, R.drawable.a10_3},
	        {R.drawable.leer, R.drawable.leer, R.drawable.leer},
			{R.drawable.b1_1, R.drawable.b1_2, R.drawable.b1_3},
			{R.drawable.b2_1, R.drawable.b2_2, R.drawable.b2_3},
			{R.drawable.b3_1, R.drawable.b3_2, R.drawable.b3_3},
			{R.drawable.b4_1, R.drawable.b4_2, R.drawable.b4_3},
			{R.drawable.b5_1, R.drawable.b5_2, R.drawable.b5_3},
			{R.drawable.b6_1, R.drawable.b6_2, R.drawable.b6_3},
			{R.drawable.b7_1, R.drawable.b7_2, R.drawable.b7_3},
			{R.drawable.b8_1, R.drawable.b8_2, R.drawable.b8_3},
			{R.drawable.b9_1, R.drawable.b9_2, R.drawable.b9_3},
			{R.drawable.b10_1,R.drawable.b10_2, R.drawable.b10_3},
	        {R.drawable.leer, R.drawable.leer, R.drawable.leer},
			{R.drawable.c1_1, R.drawable.c1_2, R.drawable.c1_3},
			{R.drawable.c2_1, R.drawable.c2_2, R.drawable.c2_3},
			{R.drawable.c3_1, R.drawable.c3_2, R.drawable.c3_3},
			{R.drawable.c4_1, R.drawable.c4_2, R.drawable.c4_3},
			{R.drawable.c5_1, R.drawable.c5_2, R.drawable.c5_3},
			{R.drawable.c6_1, R.drawable.c6_2, R.drawable.c6_3},
			{R.drawable.c7_1, R.drawable.c7_2, R.drawable.c7_3},
			{R.drawable.c8_1, R.drawable.c8_2, R.drawable.c8_3},
			{R.drawable.c9_1, R.drawable.c9_2, R.drawable.c9_3},
			{R.drawable.c10_1,R.drawable.c10_2, R.drawable.c10_3},
	        {R.drawable.leer, R.drawable.leer, R.drawable.leer},
			{R.drawable.d1_1, R.drawable.d1_2, R.drawable.d1_3},
			{R.drawable.d2_1, R.drawable.d2_2, R.drawable.d2_3},
			{R.drawable.d3_1, R.drawable.d3_2, R.drawable.d3_3},
			{R.drawable.d4_1, R.drawable.d4_2, R.drawable.d4_3},
			{R.drawable.d5_1, R.drawable.d5_2, R.drawable.d5_3},
			{R.drawable.d6_1, R.drawable.d6_2, R.drawable.d6_3},
			{R.drawable.d7_1, R.drawable.d7_2, R.drawable.d7_3},
			{R.drawable.d8_1, R.drawable.d8_2, R.drawable.d8_3},
			{R.drawable.d9_1, R.drawable.d9_2, R.drawable.d9_3},
			{R.drawable.d10_1,R.drawable.d10_2, R.drawable.d10_3},
	        {R.drawable.leer, R.drawable.leer, R.drawable.leer},
			{R.drawable.e1_1, R.drawable.e1_2, R.drawable.e1_3},
			{R.drawable.e2_1, R.drawable.e2_2, R.drawable.e2_3},
			{R.drawable.e3_1, R.drawable.e3_2, R.drawable.e3_3},
			{R.drawable.e4_1, R.drawable.e4_2, R.drawable.e4_3},
			{R.drawable.e5_1, R.drawable.e5_2, R.drawable.e5_3},
			{R.drawable.e6_1, R.drawable.e6_2, R.drawable.e6_3},
			{R.drawable.e7_1, R.drawable.e7_2, R.drawable.e7_3},
			{R.drawable.e8_1, R.drawable.e8_2, R.drawable.e8_3},
			{R.drawable.e9_1, R.drawable.e9_2, R.drawable.e9_3},
			{R.drawable.e10_1,R.drawable.e10_2, R.drawable.e10_3},
	        {R.drawable.leer, R.drawable.leer, R.drawable.leer},
			{R.drawable.f1_1, R.drawable.f1_2, R.drawable.f1_3},
			{R.drawable.f2_1, R.drawable.f2_2, R.drawable.f2_3},
			{R.drawable.f3_1, R.drawable.f3_2, R.drawable.f3_3},
			{R.drawable.f4_1, R.drawable.f4_2, R.drawable.f4_3},
			{R.drawable.f5_1, R.drawable.f5_2, R.drawable.f5_3},
			{R.drawable.f6_1, R.drawable.f6_2, R.drawable.f6_3},
			{R.drawable.f7_1, R.drawable.f7_2, R.drawable.f7_3},
			{R.drawable.f8_1, R.drawable.f8_2, R.drawable.f8_3},
			{R.drawable.f9_1, R.drawable.f9_2, R.drawable.f9_3},
			{R.drawable.f10_1,R.drawable.f10_2, R.drawable.f10_3},
	        {R.drawable.leer, R.drawable.leer, R.drawable.leer}};
	
	/** Verweis von den Buttons in den Leveln auf Aufgabentypen **/
	private static final Class<?>[][] LEVELVERWEISE= {
		{Kardinal.class, Mengen.class, Mengen.class, Mengen.class, Kardinal.class, Kardinal.class, Kardinal.class, Tangram.class, Kardinal.class, Kardinal.class},
		{Mengen.class, Kardinal.class, Kardinal.class, Kardinal.class, Kardinal.class, Kardinal.class, Platzhalter.class, Mengen.class, Kardinal.class, Kardinal.class},
		{Kardinal.class, Kardinal.class, Mengen.class, Mengen.class, Mengen.class, Kardinal.class, Kardinal.class, Kardinal.class, Mengen.class, Kardinal.class},
		{Platzhalter.class, Kardinal.class, Kardinal.class, Mengen.class,Kardinal.class, Mengen.class, Kardinal.class, Kardinal.class, Kardinal.class, Kardinal.class},
		{Mengen.class,Kardinal.class, Kardinal.class, Kardinal.class, Mengen.class, Platzhalter.class, Mengen.class, Mengen.class, Kardinal.class, Kardinal.class},
		{Kardinal.class, Mengen.class, Kardinal.class, Kardinal.class, Platzhalter.class, Mengen.class, Mengen.class, Kardinal.class, Mengen.class, Tangram.class}};
	
	/** Jedes Level spiegelt die Anzahl der Buttons wieder **/
    private static int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
    	R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.button11, R.id.button12};  // schaltflaechen in den leveln
    AlertDialog.Builder aDB;
    /**
     * Stays 1 only when the intent carries no extras. It must lie in 1..6 because it picks a row
     * of LEVELVERWEISE and a block of eleven rows in BILDER.
     */
    private int level=1; //ist wichtig fuer die Verweise
	/**
	 * bm and dr are shared scratch fields: every decode overwrites them, so after any call they
	 * hold only the last image.
	 */
	private Bitmap bm;
	private Drawable dr;
	private int wid,he;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        // Schauen ob wirklich Daten uebergeben worden 
   	 	if (getIntent()!=null){
			Bundle daten = getIntent().getExtras();
			if (daten!=null){
				level=daten.getInt("level");
			}
		}

        TableLayout parent = (TableLayout) findViewById(R.id.hg);
		wid = getResources().getDisplayMetrics().widthPixels;
		he =  getResources().getDisplayMetrics().heightPixels;
		
		// The background is looked up by name, so level 3 needs a drawable called "hg3".
		bm = Bewegliche.decodeSampledBitmap(getResources(),getResources().getIdentifier("hg"+Integer.toString(level), "drawable", getPackageName()), wid, he);
		dr = new BitmapDrawable(getResources(), bm);
		parent.setBackgroundDrawable(dr);
		
		// Sounds laden
		SoundManager.getInstance();
		SoundManager.initSounds(this);
		SoundManager.loadSounds();
		
		aDB= new AlertDialog.Builder(this);
        
		// Buttons mit Hintergrundbilder, Buttons ausrichten, Buttons ui...
        for (int i=1;i<=12;i++){
        	// Button dekleration. Findviewbyid indem es den String in int decimal umwandelt
        	int id=getResources().getIdentifier("button"+Integer.toString(i),"id",getPackageName());
        	// Ids button1..button12 must all exist in activity_level, or the calls below fail on a
        	// null button.
        	Button button= (Button) findViewById(id);
    		// Each button gets a quarter of the screen width and a third of its height, e.g.
    		// 1080x1920 gives 270x640.
    		button.setHeight(he/3);
    		button.setWidth(wid/4);
    		bm = Bewegliche.decodeSampledBitmap(getResources(), R.drawable.empty, wid/4, he/3);
    		dr = new BitmapDrawable(getResources(), bm);
    		button.setBackgroundDrawable(dr);
    		// The first task is always open: it shows its grayed image at full alpha whatever
    		// progress is stored.
    		if (i==1){
    			if (i<12){
    				button.setBackgroundDrawable(grauBild(1));
					ViewHelper.setAlpha(button, 1.0f); 
    			}        		
        	} else if (i==12){
				// Button 12 is the back button and is always active.
				bm = Bewegliche.decodeSampledBitmap(getResources(), R.drawable.back, wid/4, he/3);
	    		dr = new BitmapDrawable(getResources(), bm);
	    		button.setBackgroundDrawable(dr); 
				ViewHelper.setAlpha(button,1.0f);
        	} else { // nicht aktive 
				// Alpha 0.5 marks a locked button. onClick tests for exactly this value, so locked
				// buttons must use 0.5f and open ones any other alpha.
				ViewHelper.setAlpha(button,0.5f); 
        	}
    		button.setOnClickListener(this);	
        }       	
    }
    
    /** Je nachdem welche Levelbuttons angeklickt wurden, wird die entsprechende Aufgabe gestartet **/
    @Override
    public void onClick(View v){
    	// Exact float comparison; it relies on the 0.5f set in onCreate being read back unchanged.
    	if (0.5f==ViewHelper.getAlpha(v)){ /** Wenn die Button "gedrueckt" werden, aufgrund des Alphawertes nichts tun  **/
    	} 
    	else {
    		// Only buttons 1..10 start tasks: button n+1 opens LEVELVERWEISE[level-1][n], e.g.
    		// level 2, button 7 opens Platzhalter. Button 11 has no action.
    		for (int n=0;n<10;n++){
    			if (v.getId()==BUTTONS[n]){
    				Intent i = new Intent(this,LEVELVERWEISE[level-1][n]);
					// The task reads these as "level" and "buttonclicked" and must return them as
					// "LEVEL" and "BUTTON" so onActivityResult can file the result.
					i.putExtra("level", level);
					i.putExtra("buttonclicked", n+1);
					// The request code is not checked in onActivityResult.
					startActivityForResult(i, 0);
					overridePendingTransition(R.anim.einblenden, R.anim.ausblenden);
				}
			}
				if (v.getId()==BUTTONS[11]){
				finish();
				overridePendingTransition(R.anim.einblenden, R.anim.ausblenden);
			}
        }
    }
    /** Was tut das Smartphone, wenn der Zurueck-Button gedrueckt wird **/
	public void onBackPressed(){
    	finish(); 
    	overridePendingTransition(R.anim.einblenden, R.anim.ausblenden);  // Parameter: Einblendeffekt und Ausblendeffekt
	}
	
    /** - Zurueckgeben der Ergebnisse. Der Int von variable wert ist fuer das aussehen wichtig, und braucht auch um das aussehen selber herzustellen
    	- Ergebnisbild wird mit der Methode decodeSampledBitmap skaliert, dass es bei seine zugehoerige Schaltflaeche passt. 
        - Knopfnummer gibt an, was die wievielte Aufgabe ist
        - Wert gibt an, ob die Aufgabe oder alles bereits vollendet ist
        - Alpha gibt an, ob der Button sichtbar ist.**/
	private void setzeBild(int knopfnummer, int wert, float alpha){
		// knopfnummer is 1-based, 1..12.
		Button button = (Button) findViewById(BUTTONS[knopfnummer-1]);
		if (wert>0){
			// Row level*11+knopfnummer-12 selects the level's block of eleven rows: level 1 button
			// 1 gives row 0, level 2 button 3 gives row 13, and button 11 gives the "leer" row.
			// The column is wert-1, so wert must be 1..3.
			bm =  Bewegliche.decodeSampledBitmap(getResources(), BILDER[level*11+knopfnummer-12][wert-1], wid/4, he/4);
			dr = new BitmapDrawable(getResources(), bm);
			button.setBackgroundDrawable(dr);
		}else if (wert==0){
			// wert 0 (unlocked, unsolved) shows the grayed third image. A negative wert only
			// changes alpha.
			button.setBackgroundDrawable(grauBild(knopfnummer));
		}
		ViewHelper.setAlpha(button,alpha);
	}
	
	/**  Die gespeicherten Ergebnisbilder werden in die Buttons geschrieben. **/
	protected void onResume() {
		super.onResume();
		overridePendingTransition(R.anim.einblenden, R.anim.ausblenden);
		// Includes button 11, which becomes unlocked once task 10 is solved and then shows the
		// blank "leer" image.
		for (int n=1;n<=11;n++){
			// A missing key reads as -1, leaving the button as onCreate set it.
			int ewert=getSharedPreferences("de.velbetia.maike",MODE_PRIVATE).getInt(ERGEBNIS+Integer.toString(level)+"b"+Integer.toString(n), -1 ); 
			// Any stored value, including 0, makes the button fully opaque and therefore
			// clickable.
			if (ewert>=0){
				setzeBild(n,ewert,1.0f);
			} else if (ewert==0){
				setzeBild(n,ewert,0.0f);
			} 
		}
		System.gc();
	}	
	
	/** Die Bilder werden freigegeben und die Sounds aufgeraeumt **/
	protected void onDestroy() {
		super.onDestroy();
		SoundManager.cleanup();
		// Only the bitmap last held in bm is recycled; earlier ones are left to the garbage
		// collector.
		bm.recycle();  
		System.gc();
		dr = null;
	}	
	
/** Nachdem man eine Aufgabe beendet hat und das Ergebnis schon herausgekommen ist, wird dieses in der onActivityResult(...) uebers 
 * SharedPreferences gespeichert.
 * Damit man das Ergebnis finden und uebergeben kann, muss ein Key vergeben werden, 
 * der aus der Buttonnummer(n) und der Levelnummer zusammengesetzt wird.**/
	protected void onActivityResult(int requestCode, int resultCode, Intent data){		
		// Any other result code stores nothing.
		if (resultCode==RESULT_OK) {
			Bundle daten = data.getExtras();
			// Result 0..3 as sent by the task; a missing key reads as 0.
			int ewert = daten.getInt("ERGEBNIS");
			int lev = daten.getInt("LEVEL");
			int but = daten.getInt("BUTTON");
			String resu=(ERGEBNIS+Integer.toString(lev)+"b"+Integer.toString(but)); // Schluessel aus Level- und Buttonnummer
			String resunext=(ERGEBNIS+Integer.toString(lev)+"b"+Integer.toString(but+1)); //naechste aufgabe
			// Nur speichern, wenn der neue Wert nicht schlechter als der gespeicherte ist
			if (getSharedPreferences("de.velbetia.maike",MODE_PRIVATE).getInt(resu, -1)
					<=ewert){
				// A missing entry reads as -1, below any result, so the first result is always
				// saved, even 0.
				speichereWert(resu,ewert);
				}
			// Die naechste Aufgabe wird freigeschaltet, wenn die aktuelle geloest wurde und die naechste noch keinen Wert hat
			 if (getSharedPreferences("de.velbetia.maike",MODE_PRIVATE).getInt(resunext, -1) < 0 && ewert >0){
				// For button 10 this unlocks key b11, the blank button 11.
				speichereWert(resunext,0); 
			 }
			// gibt an, wie weit man gekommen ist, ohne ein 0 Strichlevel zu haben:
			 // wenn die letzte Aufgabe geloest wurde und das Level noch nicht als fertig gespeichert ist
			 if (but==10 && ewert>0 && getSharedPreferences("de.velbetia.maike",MODE_PRIVATE).getInt("LEVELFERTIG", 0)<lev) {
				 // LEVELFERTIG only ever grows: it holds the highest level whose task 10 was
				 // solved.
				 speichereWert("LEVELFERTIG",lev);
			 }
		}
	}  
	
	// writes data in the Shared Preferences Objects
	private void speichereWert(String name, final int wert){
		// commit() writes synchronously, so onResume, which runs after onActivityResult, reads the
		// new values.
		SharedPreferences.Editor editor = getSharedPreferences("de.velbetia.maike",MODE_PRIVATE).edit();
		editor.putInt(name, wert);
		editor.commit();
	}
	
	/** Grauton in der Mitte des Ergebnisbildes vom Button 
	 * @param knopf (int) Angabe des Buttons 
	 * @return dr (Drawable) Ergebnis, welches obere Methode auf den Button anwenden muss
	 */
	private Drawable grauBild(int knopf){
		//to make the image gray return a drawable true/false ,-> color:
		ColorMatrix cMatrix = new ColorMatrix();
		// Sets every pixel to R=G=B=201 and keeps its alpha, turning the result image into a flat
		// gray silhouette of its own shape.
		cMatrix.set(new float[] {
			0    , 0    , 0    , 0    , 201,
			0   , 0    ,0    , 0   , 201,
			0    , 0    , 0    , 0    , 201,
			0    , 0    , 0    , 1    , 0
		});
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cMatrix);
		// Wenn man nun solch ein Bild einbindet, muss man ihnendann noch ein colorfilter hinzufuegen:
	
		// Uses the task's third result image (column 2), decoded at button size.
		bm =  Bewegliche.decodeSampledBitmap(getResources(), BILDER[level*11+knopf-12][2], wid/4, he/3); 
		dr = new BitmapDrawable(getResources(),bm); 
		dr.setColorFilter(filter);
		return dr;
	}
	
}
