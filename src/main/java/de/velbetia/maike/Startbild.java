/*
 * Shows the start screen with six level buttons, a reset menu item and a help dialog. Level
 * progress is kept in the "de.velbetia.maike" preferences under "LEVELFERTIG". knopfsetzen reads
 * that value to make every button up to the next unsolved level opaque and the rest half
 * transparent. It runs at start, again in onStart, and after a reset. onClick starts LevelActivity
 * only for opaque buttons, passing the level number as the "level" extra.
 */
package de.velbetia.maike;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TableRow;

import com.nineoldandroids.view.ViewHelper;

/**
 * Startbild Seite mit Levelwahl, Einstellungen und Index
 */
public class Startbild extends Activity implements View.OnClickListener {

	
	private Bitmap bm;			//Hintergrundbild
	private Drawable dr;		//Hintergrundbild
	private WebView ht;			//Anleitung
	private AlertDialog aD;		//Anleitung
	private AlertDialog.Builder aDB;	//Anleitung
	//Animation
	private Animation animationEinblenden;
	
	//Context für Dialog
	final Context context = this;
	
	/**
	 * Sizes the buttons, gives each a decoded background image and this activity as its listener,
	 * then applies the stored progress.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startbild);
		
		//Bildschirmgröße bestimmen
		int wid = this.getResources().getDisplayMetrics().widthPixels;
		float dens = this.getResources().getDisplayMetrics().density;
		
		//Anleitung Dialog Ansicht
		aDB = new AlertDialog.Builder(context);

		//Animation laden 
		animationEinblenden = AnimationUtils.loadAnimation(this,R.anim.alpha);
		
		//Buttons
		Button knopf;
		int id;
			for(int n=1;n<=6;n++){
				// Relies on the layout holding views with ids named button_1 to button_6.
				id=getResources().getIdentifier("button_"+Integer.toString(n),"id",getPackageName());
				knopf=(Button)findViewById(id);
				// Example: with wid 1080 and dens 3, width is round(1080/18) = 60 and height is
				// round(1080/27) = 40; the margins below are 1080/24 = 45 on each side.
				knopf.setWidth(Math.round(wid/(6*dens)));		//Größe nach Bildschirm
				knopf.setHeight(Math.round(wid/(9*dens)));
				TableRow.LayoutParams params = new TableRow.LayoutParams();
				params.setMargins(wid/24, 0, wid/24, 0);
				knopf.setLayoutParams(params);
				
				knopf.setOnClickListener(this);
				
				//Hintergundbilder setzen
				bm = Bewegliche.decodeSampledBitmap(this.getResources(),this.getResources().getIdentifier("hg"+Integer.toString(n), "drawable", this.getPackageName()),Math.round(wid/(6*dens)),Math.round(wid/(9*dens)));
				dr=new BitmapDrawable(getResources(),bm);
				knopf.setBackgroundDrawable(dr);
		
			// Sets all six buttons' opacity from the stored progress.
			knopfsetzen(1);
			}
		}

	
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.menu_startbild, menu);
	return true;
}


//Startansicht einblenden
@Override
public void onResume(){
	super.onResume();
	View v = findViewById(R.id.wurzel);
	// Fades the whole screen in on every resume, including a return from a level.
	v.startAnimation(animationEinblenden);
}

// Einstellungen des Menüs
@Override
public boolean onOptionsItemSelected(MenuItem item)  {
    switch (item.getItemId()) {
    case R.id.item_reset:
    		//Reset für Level und Ergebnistrackers (Bewegungen & Zeit)
    		speichern("LEVELFERTIG",0);
			// Sets the result keys ERGEBNIS1b1 to ERGEBNIS6b11 (66 keys) to -1.
			for(int i=1;i<=11;i++){
				String n1="ERGEBNIS1b"+Integer.toString(i);
				String n2="ERGEBNIS2b"+Integer.toString(i);
				String n3="ERGEBNIS3b"+Integer.toString(i);
				String n4="ERGEBNIS4b"+Integer.toString(i);
				String n5="ERGEBNIS5b"+Integer.toString(i);
				String n6="ERGEBNIS6b"+Integer.toString(i);
				speichern(n1,-1);
				speichern(n2,-1);
				speichern(n3,-1);
				speichern(n4,-1);
				speichern(n5,-1);
				speichern(n6,-1);
				
			}
			// With LEVELFERTIG now 0, only button 1 stays opaque.
			knopfsetzen(1);	// siehe unterhalb; Buttenzustand eventuell neu setzen
            return true;
    case R.id.item_indexDe:
    		//Anleitung deutsch; falls nötig in Datei index.htm ändern
    		LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
    		View promtsView = layoutInflaterAndroid.inflate(R.layout.help_dialog, null);
            
            // The same builder is reused for both help dialogs, so each case sets its own title
            // and a freshly inflated view before create.
            aDB.setTitle("Über MaiKe");
            aDB.setView(promtsView);
            
            
    	    ht = (WebView)promtsView.findViewById(R.id.webView1);
    	    // Loads the help page from the app's assets folder into the dialog's WebView.
    	    ht.loadUrl("file:///android_asset/index.htm");

    	   
    	    // create alert dialog
    	    aD = aDB.create();
    	    // show it
    	    aD.show();
    		return true;
    case R.id.item_indexEn:
    	//Anleitung englisch; falls nötig in Datei index_en.htm ändern
		LayoutInflater layoutInflaterAndroid2 = LayoutInflater.from(context);
		View promtsView2 = layoutInflaterAndroid2.inflate(R.layout.help_dialog, null);

        aDB.setTitle("About MaiKe");
        aDB.setView(promtsView2);
        
        
	    ht = (WebView)promtsView2.findViewById(R.id.webView1);
	    ht.loadUrl("file:///android_asset/index_en.htm");
	    // create alert dialog
	    aD = aDB.create();
	    // show it
	    aD.show();
		return true;
    default:
        return super.onOptionsItemSelected(item);
    }
}

//Neustart von Activity
@Override
protected void onStart() {
	// Runs again when the user comes back from a level, so a newly solved level unlocks the next
	// button.
	knopfsetzen(2);		//Schlüsselfunktion wegen durchsichtiger Knöpfe
	super.onStart();
}

//falls Levelbutten angewählt wird zum entsprechenden Level wechseln
@Override
public void onClick(View v) {
	
	// knopfsetzen only ever sets alpha to exactly 1 or 0.5, so this exact comparison lets only
	// unlocked buttons start a level.
	if(ViewHelper.getAlpha(v)==1){	//Schlüsselbedingung wegen durchsichtiger Knöpfe
	
	Intent i = new Intent(this, LevelActivity.class);
	
	switch(v.getId()){
	
	case R.id.button_1:
		i.putExtra("level", 1);
		startActivity(i);
		break;
	case R.id.button_2:
		i.putExtra("level", 2);
		startActivity(i);
		break;
	case R.id.button_3:
		i.putExtra("level", 3);
		startActivity(i);
		break;
	case R.id.button_4:
		i.putExtra("level", 4);
		startActivity(i);
		break;
	case R.id.button_5:
		i.putExtra("level", 5);
		startActivity(i);
		break;
	case R.id.button_6:
		i.putExtra("level", 6);
		startActivity(i);
		break;
	default:
		break;
	}
   }
}

//Schlüsselfunktion wegen durchsichtiger Knöpfe
// Startbild Level-Knöpfe durchsichtig, alle bis Level+1 undurchsichtig
private void knopfsetzen(int b){
	Button knopf;
	int id;
	SharedPreferences get =getSharedPreferences("de.velbetia.maike",MODE_PRIVATE);
	int geloest = get.getInt("LEVELFERTIG",0);
		// Reads LEVELFERTIG once and applies it to all six buttons.
		for(int n=1;n<=6;n++){
			id=getResources().getIdentifier("button_"+Integer.toString(n),"id",getPackageName());
			knopf=(Button)findViewById(id);
			// Example: with geloest 2, buttons 1 to 3 are opaque and 4 to 6 are at 0.5. With the
			// default 0, only button 1 is opaque.
			if((geloest+1)>=n){
				ViewHelper.setAlpha(knopf,1);
			}else{
				ViewHelper.setAlpha(knopf,.5f);
			}
		}
		
}

//Speicherfunktion
public void speichern(String label,int wert){
SharedPreferences pref =getSharedPreferences("de.velbetia.maike",MODE_PRIVATE);
SharedPreferences.Editor editor=pref.edit();
editor.putInt(label,wert);
// commit writes the value synchronously before returning.
editor.commit();
}
}
