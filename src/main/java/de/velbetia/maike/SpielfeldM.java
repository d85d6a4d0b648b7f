/*
 * Runs one round of a drag-and-drop matching exercise as an Android View. The constructor uses the
 * level and button numbers to choose a task kind and fill per-task tables. onDraw paints the slot
 * row, optional edge images, a discard area and the movable Bewegliche cards, and onTouchEvent
 * lets the player drag one card at a time. On release every card is tested against the slots or
 * the discard area: a correct drop plays a sound, blanks the card and records its ID in set, while
 * a wrong one increments fehler and sends the card back. Once set holds as many IDs as there are
 * cards, stufenwechsel raises wechsel, touches are ignored during a fade-out, and the animation
 * listener advances stufekomplet and rebuilds loesvektor, the slot images and the cards from the
 * next row of the tables.
 */
package de.velbetia.maike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A View that holds the whole state of one exercise round. Only the three-argument constructor
 * fills the task tables and the bewegliche array that onDraw and onTouchEvent read and iterate.
 */
public class SpielfeldM extends View {

	/**
	 * Background colour per level, read as Farben[mlevel-1] at the end of the constructor, so
	 * levels 1 to 6 map to the six entries. Levels 5 and 6 reuse the colours of levels 1 and 2,
	 * and a level outside 1 to 6 would index past the array.
	 */
	private static final int[] Farben={R.color.blau, R.color.gruen, R.color.violet, R.color.rot, R.color.blau, R.color.gruen};  
	/**
	 * Selects the slot layout and the drop rule: 7 for kettenbilder, 8 for wuerfel, punkt and
	 * ziffer, 9 for groessen and groessen2. Because it is static, all instances share it, and each
	 * task branch of the constructor writes it anew before any drawing happens.
	 */
	private static int typloesung;
	/**
	 * True from the drop that completes a task until the animation runnable has loaded the next
	 * one. While it is true, onTouchEvent processes no events and triggers no redraw.
	 */
	private boolean wechsel;
	/**
	 * Created on the thread that constructs the view. Runnables posted from the animation listener
	 * therefore run on that thread's looper, where the view's fields and images may be changed.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Set to 1 for punkt and ziffer tasks and left at 0 for wuerfel tasks. Layout code multiplies
	 * it by scrwi*2/43, so it both picks the slot image factory and moves the slot row down by
	 * 2/43 of the screen width.
	 */
	private int iskeinwuerfel=0;
	
	/**
	 * IDs of the cards already handled in the current task, whether placed in a slot or discarded.
	 * A card whose ID is in the set no longer follows ACTION_MOVE, and stufenwechsel treats the
	 * task as finished when the set size reaches anzahlzuzuordnen. The set is cleared when the
	 * next task loads.
	 */
	private HashSet<Integer> set= new HashSet<Integer>();
    /**
     * The button number and the level are chosen by the caller of the three-argument constructor.
     * Together they select exactly one task branch there.
     */
    private int mbutton=2;
    private int mlevel=2;
    /**
     * Task kind. It is compared with == throughout, which matches because every value assigned to
     * it is a string literal and Java interns literals.
     */
    private String typ="default" ;
    /**
     * Number of tasks in the round and the row count of every per-task table. stufekomplet runs
     * from 0 up to this value.
     */
    private int anzahlaufgaben = 1;
    /**
     * For kettenbilder, the number of free slots at the end of the slot row and the column count
     * of antwortsvektor. With 8 slots and 3 free fields, slots 5, 6 and 7 take drops and map to
     * answer columns 0, 1 and 2.
     */
    private int freiefelder = 2;
    /**
     * Number of movable cards per task. It is the column count of kmatrix and the length of
     * bewegliche, and it selects the card layout in the constructor. A task completes when this
     * many cards have been handled.
     */
    private int anzahlzuzuordnen = 2;
    /**
     * Layout mode for groessen tasks, 0 to 3. Mode 0 puts slots at fixed grid positions. Mode 1
     * uses fixed-width columns between two edge objects. Modes 2 and 3 pack slots side by side by
     * their widths, and mode 3 keeps the size index in the tens digit of each slot value.
     */
    private int kontinuierlichgroessen=0;
    /**
     * Index of the current task, and so the row read from every per-task table. It reaches
     * anzahlaufgaben after the last task has been completed.
     */
    private int stufekomplet=0;
    /**
     * Counts wrong drops for the whole round. It is incremented on each rejected slot or discard
     * drop and is read through getFehler.
     */
    private int fehler=0;
    
	/**
	 * Reused for the half-transparent white panels. onDraw sets the colour and an alpha of 175
	 * before each use.
	 */
	private Paint paintt = new Paint();
    /**
     * Scratch rectangle shared by onDraw, onTouchEvent and the task-change runnable. Each use
     * overwrites it, and some image calls read rec.width() and rec.height() from whatever
     * rectangle was set last.
     */
    private Rect rec = new Rect(0,1,0,1);
    /**
     * Drawn as the discard area for typloesung 7 and 8. onDraw stores the centre of its bounds in
     * muX and muY.
     */
    private Drawable drawable = getResources().getDrawable( R.drawable.mu );
    /**
     * Screen size in pixels, read once at construction; scrhe is the height minus 60. Every
     * position and size below is an integer fraction of these values, so layout does not follow
     * the view's own size. Integer division truncates: with scrwi=1080, scrwi*8/43 is 200.
     */
    private final int scrwi=getResources().getDisplayMetrics().widthPixels;
    private final int scrhe=getResources().getDisplayMetrics().heightPixels-60;
    /**
     * Widths by size index. Index 0 is the default card width and is overwritten by several task
     * branches. Indices 1 to 9 are 8, 6, 4, 9, 7, 5, 3, 10 and 2 forty-thirds of the screen width,
     * so with scrwi=430 index 1 is 80 pixels and index 9 is 20. The array reference is final, but
     * its elements can still be assigned.
     */
    private final int[] breiteb = {scrwi*44/430, scrwi*8/43, scrwi*6/43, scrwi*4/43, scrwi*9/43, scrwi*7/43,scrwi*5/43, scrwi*3/43, scrwi*10/43, scrwi*2/43};
    /**
     * Heights matching breiteb. By default only index 0 differs (33/430 instead of 44/430 of the
     * width), so cards and slots drawn by size index come out square.
     */
    private final int[] hoeheb = {scrwi*33/430, scrwi*8/43, scrwi*6/43, scrwi*4/43, scrwi*9/43, scrwi*7/43,scrwi*5/43, scrwi*3/43, scrwi*10/43, scrwi*2/43};
    /**
     * Centre of the discard area, written on each onDraw for typloesung 7 and 8 and read on
     * ACTION_UP. It stays -1 until the first such draw.
     */
    private int muX=-1;
    private int muY=-1;
    /**
     * Integer entries keyed by a prefix plus the slot index. "a"+i is 1 once a groessen slot is
     * filled and 0 otherwise. "loX", "loY", "wi" and "he"+i hold the centre and size of slot i as
     * recomputed on each ACTION_UP.
     */
    private HashMap<String,Integer> mPositionsMap = new HashMap<String,Integer>();
    /**
     * Horizontal and vertical distances ("distX"+i, "distY"+i) from the centre of the card being
     * checked to each slot centre. They are overwritten for each card in the ACTION_UP loop before
     * that card's slot tests read them.
     */
    private HashMap<String,Double> mXYvalMap = new HashMap<String,Double>();
    /**
     * One-based ID of the dragged card, or 0 for none, so bewegliche[beID-1] is that card.
     * ACTION_DOWN resets it before hit-testing, and the ACTION_UP branches assign each tested
     * card's ID in turn.
     */
    private int beID=0;
    /**
     * Slots per task: the column count of kvektor and the length of loesvektor and images.
     */
    private int anzahlloesungen=1;              
    /**
     * Row 0 holds x positions and row 1 y positions of the slot grid. Indices 0 to 7 step by 5/43
     * of the width starting at 2/43, which gives 20, 70, ..., 370 for scrwi=430. Index 8 is -3/43
     * (x = -30) and index 9 is 42/43 (x = 420); onDraw places the kettenbilder edge images there.
     * Every y entry is scrhe*2/23.
     */
    private final int[][] pos=   {{scrwi*2/43,scrwi*7/43,scrwi*12/43,scrwi*17/43,scrwi*22/43,scrwi*27/43,scrwi*32/43,scrwi*37/43,scrwi*-3/43,scrwi*42/43},
  	   						      {scrhe*2/23,scrhe*2/23,scrhe*2/23,scrhe*2/23,scrhe*2/23,scrhe*2/23,scrhe*2/23,scrhe*2/23,scrhe*2/23,scrhe*2/23}};
	/**
	 * For kettenbilder, the expected card value for each free slot, one row per task. When a free
	 * slot is filled, its entry is raised by 1000 so vergleichen stops counting it. Other task
	 * kinds get a 1×1 placeholder.
	 */
	private int[][] antwortsvektor;
	/**
	 * Two edge values per task, drawn left and right of the slot row. In kettenbilder they are
	 * codes passed to Bewegliche.legebild; in groessen mode 1 they are size indices into breiteb
	 * and hoeheb.
	 */
	private int[][] krandbilder;
  	/**
  	 * Offset per task for typloesung 8: slot i expects the card value i+1+wstartzahl[task].
  	 * Entries that are never assigned stay 0, so slot i then expects i+1.
  	 */
  	private int[] wstartzahl;
  	/**
  	 * Initial slot contents per task, copied into loesvektor when a task starts. In typloesung 7
  	 * and 8 a 0 marks an empty slot the player has to fill.
  	 */
  	private int[][] kvektor;
  	/**
  	 * Values of the movable cards per task, one column per card. In typloesung 7 and 8, values not
  	 * wanted by any open slot belong to surplus cards that the player drops on the discard area.
  	 */
  	private int[][] kmatrix;
  	/**
  	 * Working copy of the current kvektor row. Correct drops in typloesung 7 and 8 write the
  	 * placed value into it, so a slot counts as open while its entry is 0.
  	 */
  	private int[] loesvektor;
  	/**
  	 * One bitmap per slot, rebuilt when its loesvektor entry or fill flag changes and when a new
  	 * task loads.
  	 */
  	private Bitmap[] images;
  	/**
  	 * The movable cards. Card ID k sits at index k-1.
  	 */
  	private Bewegliche[]bewegliche;
    
  	/**
  	 * Builds a view without any task. bewegliche and the task tables stay null.
  	 */
  	public SpielfeldM(Context c) {
	super(c);
	}
    
    /**
     * Chooses the task kind from level and button, then sizes and fills the per-task tables. It
     * loads task 0 into loesvektor and images, creates and places the cards, and sets the level
     * background. Only the level and button pairs handled below fill the tables.
     */
    public SpielfeldM(Context c, int level, int button){
    	super(c);
    	setFocusable(true);
    	mlevel=level;
    	mbutton=button;    	
    	// sizes of the task arrays depend on level and button
		if(mlevel==1){
			// Levels 1 and 2 have six tasks with three cards each. Single branches below can raise
			// the card count, as button 8 of level 2 does.
			anzahlaufgaben = 6;
			anzahlzuzuordnen = 3;
    		if (mbutton == 2){
				anzahlloesungen=8;
  				// Kettenbilder branches give antwortsvektor one row per task and one column per
  				// free slot, and allocate two edge entries per task. The other branches keep a 1×1
  				// antwortsvektor, which is read only for typ kettenbilder.
  				antwortsvektor = new int[anzahlaufgaben][freiefelder];
  				krandbilder = new int[anzahlaufgaben][2];
    		}     	    	  
			else if (mbutton==3){
    			anzahlloesungen=4;
    			antwortsvektor = new int[1][1];
    			antwortsvektor[0][0]=0;    			    			    		   		
    		}
    	    else if (mbutton==4){
    	    	anzahlloesungen=3;
          	    antwortsvektor = new int[1][1];
        	    antwortsvektor[0][0]=0;    			    			    		   		
        	    // Groessen mode 0 reads no edge objects, so krandbilder is not needed for this
        	    // task set.
        	    krandbilder = null;
      	    }
		}else if(mlevel==2){
    		anzahlaufgaben = 6;
    		anzahlzuzuordnen = 3;				
			if (mbutton == 1){
				anzahlloesungen=8;
  				antwortsvektor = new int[anzahlaufgaben][freiefelder];
  				krandbilder = new int[anzahlaufgaben][2];									
			}
			else if(mbutton==8){
			    anzahlzuzuordnen=4;	
				anzahlloesungen=6;
				antwortsvektor = new int[1][1];
				antwortsvektor[0][0]=0;
			}
		}else if(mlevel==3){
			anzahlaufgaben = 8;
			anzahlzuzuordnen = 4;
			if (mbutton==3){
				anzahlloesungen=8;
				// Raising freiefelder to 3 before the allocation gives antwortsvektor three
				// columns and makes slots 5 to 7 the free fields of the eight-slot row.
				freiefelder=3;
				antwortsvektor = new int[anzahlaufgaben][freiefelder];
				krandbilder = new int[anzahlaufgaben][2];
			}
		    else if (mbutton==4){
				anzahlzuzuordnen=4;
				anzahlloesungen=6;
				antwortsvektor = new int[1][1];
		    	antwortsvektor[0][0]=0;
		    }
		    else if (mbutton==5){
				anzahlloesungen=3;
				anzahlzuzuordnen=3;
				antwortsvektor = new int[1][1];
		    	antwortsvektor[0][0]=0;
		    	// Groessen mode 1 draws its two edge objects from krandbilder, so the array is
		    	// allocated here even though antwortsvektor is only a placeholder.
		    	krandbilder = new int[anzahlaufgaben][2];
			}
			else if(mbutton==9){
				anzahlzuzuordnen=4;
		  		anzahlloesungen=5;
		  		antwortsvektor = new int[1][1];
		    	antwortsvektor[0][0]=0;
			}
		}else if(mlevel==4){
			anzahlaufgaben = 8;
			anzahlzuzuordnen = 4;
			if(mbutton==6){
				freiefelder=3;
				anzahlzuzuordnen=6;
				anzahlloesungen=10;
				antwortsvektor = new int[1][1];
		    	antwortsvektor[0][0]=0;
			}
			else if(mbutton==4){
				freiefelder=3;
				anzahlzuzuordnen=4;
				anzahlloesungen=8;
				antwortsvektor = new int[anzahlaufgaben][freiefelder];
				krandbilder = new int[anzahlaufgaben][2];
			}
		}else if(mlevel==5){
			anzahlaufgaben=10;
			anzahlzuzuordnen=3;
			if(mbutton==1){
			    anzahlzuzuordnen=3;
			    
				anzahlloesungen=7;
			   	antwortsvektor = new int[1][1];
		    	antwortsvektor[0][0]=0;
	 		}
		    else if (mbutton==5){
		    	freiefelder=3;
		    	anzahlzuzuordnen=5;
		    	anzahlloesungen=8;	    	
				antwortsvektor = new int[anzahlaufgaben][freiefelder];
				krandbilder = new int[anzahlaufgaben][2];
		    }
		    else if(mbutton==7){
				anzahlloesungen=4;
				anzahlzuzuordnen=4;
				antwortsvektor = new int[1][1];
		    	antwortsvektor[0][0]=0;
		    	krandbilder = null;
			}
		    else if(mbutton==8){
				anzahlzuzuordnen=4;
		  		anzahlloesungen=5;
		  		antwortsvektor = new int[1][1];
		    	antwortsvektor[0][0]=0;
			}
		}else if(mlevel==6){
			anzahlaufgaben=10;
			if(mbutton==9){
				anzahlzuzuordnen=6;
				anzahlloesungen=7;
		  		antwortsvektor = new int[1][1];
		    	antwortsvektor[0][0]=0;
			}
		    else if(mbutton==2){
			   	freiefelder=3;
			   	anzahlzuzuordnen=6;
				anzahlloesungen=10;
			  	antwortsvektor = new int[1][1];
		    	antwortsvektor[0][0]=0;
			}
		    else if(mbutton==6){
		    	freiefelder=3;
		    	anzahlzuzuordnen=5;
		   		anzahlloesungen=8;
			   	antwortsvektor = new int[anzahlaufgaben][freiefelder];
			   	krandbilder = new int[anzahlaufgaben][2];
			}
			else if(mbutton==7){
		 		anzahlloesungen=6;
		  		anzahlzuzuordnen=3;
		  		antwortsvektor = new int[1][1];
		    	antwortsvektor[0][0]=0;
		    	krandbilder = null;
			}
		}
		// Allocated after the branch so their sizes follow the counts chosen above. Java
		// zero-fills int arrays, which is why wstartzahl rows left unset mean no offset and unset
		// kvektor cells mean empty slots.
		wstartzahl = new int[anzahlaufgaben];
		kvektor = new int[anzahlaufgaben][anzahlloesungen];
		kmatrix = new int [anzahlaufgaben][anzahlzuzuordnen];
/*************************  Level 1   ******************************/
		if(mlevel==1){
/*************************  Level 1a  Kettenbilder   ******************************/			   
			if (mbutton == 2){
				// In task 0 of this set, slots 0 to 5 hold 2,1,2,1,2,1 and slots 6 and 7 are the
				// free fields. antwortsvektor[0] = {2,1} says what belongs there, and kmatrix[0] =
				// {2,2,1} gives three cards, so one card of value 2 is surplus and belongs on the
				// discard area.
				krandbilder[0][0]=1;
				kvektor[0][0]=2;
				kvektor[0][1]=1;
				kvektor[0][2]=2;
				kvektor[0][3]=1;
				kvektor[0][4]=2;
				kvektor[0][5]=1;
				kvektor[0][6]=0;
				kvektor[0][7]=0;
				krandbilder[0][1]=2;
				krandbilder[1][0]=1;
				kvektor[1][0]=2;
				kvektor[1][1]=2;
				kvektor[1][2]=1;
				kvektor[1][3]=1;
				kvektor[1][4]=2;
				kvektor[1][5]=2;
				kvektor[1][6]=0;
				kvektor[1][7]=0;
				krandbilder[1][1]=2;
				krandbilder[2][0]=2;
				kvektor[2][0]=1;
				kvektor[2][1]=2;
				kvektor[2][2]=2;
				kvektor[2][3]=1;
				kvektor[2][4]=2;
				kvektor[2][5]=2;
				kvektor[2][6]=0;
				kvektor[2][7]=0;
				krandbilder[2][1]=2;
				krandbilder[3][0]=2;
				kvektor[3][0]=1;
				kvektor[3][1]=2;
				kvektor[3][2]=1;
				kvektor[3][3]=2;
				kvektor[3][4]=1;
				kvektor[3][5]=2;
				kvektor[3][6]=0;
				kvektor[3][7]=0;
				krandbilder[3][1]=1;
				krandbilder[4][0]=1;
				kvektor[4][0]=2;
				kvektor[4][1]=1;
				kvektor[4][2]=1;
				kvektor[4][3]=2;
				kvektor[4][4]=1;
				kvektor[4][5]=1;
				kvektor[4][6]=0;
				kvektor[4][7]=0;
				krandbilder[4][1]=1;
				krandbilder[5][0]=2;
				kvektor[5][0]=1;
				kvektor[5][1]=1;
				kvektor[5][2]=2;
				kvektor[5][3]=2;
				kvektor[5][4]=1;
				kvektor[5][5]=1;
				kvektor[5][6]=0;
				kvektor[5][7]=0;				
				krandbilder[5][1]=1;				
				// Row k lists the answers for free slots 6 and 7 of task k in slot order.
				// ACTION_UP compares a card dropped on slot 6 with column 0 and a card on slot 7
				// with column 1.
				antwortsvektor[0][0]=2;
				antwortsvektor[0][1]=1;
				antwortsvektor[1][0]=1;
				antwortsvektor[1][1]=1;
				antwortsvektor[2][0]=1;
				antwortsvektor[2][1]=2;
				antwortsvektor[3][0]=1;
				antwortsvektor[3][1]=2;
				antwortsvektor[4][0]=2;
				antwortsvektor[4][1]=1;
				antwortsvektor[5][0]=2;
				antwortsvektor[5][1]=2;
				typ="kettenbilder";
				typloesung=7;
				// Each row holds the answer values plus one surplus value. For example, row 1 =
				// {1,1,2} against answers {1,1} leaves the card of value 2 for the discard area.
				kmatrix[0][0]=2;
				kmatrix[0][1]=2;
				kmatrix[0][2]=1;
				kmatrix[1][0]=1;
				kmatrix[1][1]=1;
				kmatrix[1][2]=2;
				kmatrix[2][0]=2;
				kmatrix[2][1]=2;
				kmatrix[2][2]=1;
				kmatrix[3][0]=1;
				kmatrix[3][1]=1;
				kmatrix[3][2]=2;
				kmatrix[4][0]=2;
				kmatrix[4][1]=2;
				kmatrix[4][2]=1;
				kmatrix[5][0]=2;
				kmatrix[5][1]=2;
				kmatrix[5][2]=1;
			}
/*************************  Level 1b  Wuerfel   ****************/
			else if (mbutton==3){
				// Slot contents per task, with 0 for each gap. With wstartzahl left at 0, slot i
				// needs value i+1, so task 0 = {1,0,3,4} wants a 2 in slot 1.
				kvektor[0][0]=1;
				kvektor[0][1]=0;
				kvektor[0][2]=3;
				kvektor[0][3]=4;
				kvektor[1][0]=1;
				kvektor[1][1]=2;
				kvektor[1][2]=0;
				kvektor[1][3]=4;
				kvektor[2][0]=1;
				kvektor[2][1]=2;
				kvektor[2][2]=3;
				kvektor[2][3]=0;
				kvektor[3][0]=1;
				kvektor[3][1]=0;
				kvektor[3][2]=3;
				kvektor[3][3]=0;
				kvektor[4][0]=0;
				kvektor[4][1]=2;
				kvektor[4][2]=3;
				kvektor[4][3]=4;
				kvektor[5][0]=0;
				kvektor[5][1]=2;
				kvektor[5][2]=0;
				kvektor[5][3]=4;
				typ= "wuerfel";
				typloesung=8;
				// Die slots and cards use a square of 6/43 of the screen width instead of the
				// default card size. hoeheb and breiteb index 0 are changed together to keep them
				// square.
				hoeheb[0]=scrwi*6/43;
				breiteb[0]=scrwi*6/43;
				// Task 0 cards {2,3,1}: the 2 fills slot 1, while 3 and 1 match slots that are
				// already filled, so vergleichen lets those two go to the discard area.
				kmatrix[0][0]=2;
				kmatrix[0][1]=3;
				kmatrix[0][2]=1;
				kmatrix[1][0]=4;
				kmatrix[1][1]=3;
				kmatrix[1][2]=2;
				kmatrix[2][0]=2;
				kmatrix[2][1]=4;
				kmatrix[2][2]=3;
				kmatrix[3][0]=2;
				kmatrix[3][1]=4;
				kmatrix[3][2]=3;
				kmatrix[4][0]=1;
				kmatrix[4][1]=4;
				kmatrix[4][2]=2;
				kmatrix[5][0]=1;
				kmatrix[5][1]=2;
				kmatrix[5][2]=3;
			}
/*************************    Level 1c Groessen ***********/		
			else if(mbutton==4){
				// Size indices per slot. Each slot is drawn with breiteb and hoeheb at that index
				// and accepts only the card whose value equals it.
				kvektor[0][0]=1;
				kvektor[0][1]=2;
				kvektor[0][2]=3;
				kvektor[1][0]=3;
				kvektor[1][1]=2;
				kvektor[1][2]=1;
				kvektor[2][0]=1;
				kvektor[2][1]=2;
				kvektor[2][2]=3;
				kvektor[3][0]=3;
				kvektor[3][1]=2;
				kvektor[3][2]=1;
				kvektor[4][0]=1;
				kvektor[4][1]=2;
				kvektor[4][2]=3;
				kvektor[5][0]=3;
				kvektor[5][1]=2;
				kvektor[5][2]=1;
				typ= "groessen";
				// Mode 0 places the three slots at the even grid positions pos[0][2], pos[0][4]
				// and pos[0][6], with their bottoms on one line.
				kontinuierlichgroessen=0;
				typloesung=9;	
				// Each card row is a permutation of the matching slot row, so every card has
				// exactly one slot; task 0 has cards {3,1,2} for slots {1,2,3}. Groessen tasks
				// draw no discard area, so no card may be surplus.
				kmatrix[0][0]=3;
				kmatrix[0][1]=1;
				kmatrix[0][2]=2;
				kmatrix[1][0]=2;
				kmatrix[1][1]=1;
				kmatrix[1][2]=3;		
				kmatrix[2][0]=2;
				kmatrix[2][1]=3;
				kmatrix[2][2]=1;
				kmatrix[3][0]=3;
				kmatrix[3][1]=1;
				kmatrix[3][2]=2;
				kmatrix[4][0]=3;
				kmatrix[4][1]=1;
				kmatrix[4][2]=2;
				kmatrix[5][0]=1;
				kmatrix[5][1]=2;
				kmatrix[5][2]=3;										
			}
		}
/*************************  Level 2   ******************************/
		else if(mlevel==2){
/*************************  Level 2a  Kettenbilder   ******************************/
			if (mbutton == 1){
		   		// Same scheme as level 1a with other image codes, passed unchanged to
		   		// Bewegliche.legebild. Task 1 has free-slot answers {231,231} and cards
		   		// {221,231,231}, so the 221 card is surplus.
		   		krandbilder[0][0]=121;
		       	kvektor[0][0]=131;
				kvektor[0][1]=121;
				kvektor[0][2]=131;
				kvektor[0][3]=121;
				kvektor[0][4]=131;
				kvektor[0][5]=121;
				kvektor[0][6]=0;
				kvektor[0][7]=0;
				krandbilder[0][1]=131;
				krandbilder[1][0]=221;
				kvektor[1][0]=231;
				kvektor[1][1]=231;
				kvektor[1][2]=221;
				kvektor[1][3]=231;
				kvektor[1][4]=231;
				kvektor[1][5]=221;
				kvektor[1][6]=0;
				kvektor[1][7]=0;
				krandbilder[1][1]=221;
				krandbilder[2][0]=331;
				kvektor[2][0]=321;
				kvektor[2][1]=331;
				kvektor[2][2]=331;
				kvektor[2][3]=321;
				kvektor[2][4]=331;
				kvektor[2][5]=331;
				kvektor[2][6]=0;
				kvektor[2][7]=0;
				krandbilder[2][1]=331;
				krandbilder[3][0]=431;
				kvektor[3][0]=421;
				kvektor[3][1]=431;
				kvektor[3][2]=421;
				kvektor[3][3]=431;
				kvektor[3][4]=421;
				kvektor[3][5]=431;
				kvektor[3][6]=0;
				kvektor[3][7]=0;
				krandbilder[3][1]=421;
				krandbilder[4][0]=521;
				kvektor[4][0]=531;
				kvektor[4][1]=521;
				kvektor[4][2]=521;
				kvektor[4][3]=531;
				kvektor[4][4]=521;
				kvektor[4][5]=521;
				kvektor[4][6]=0;
				kvektor[4][7]=0;
				krandbilder[4][1]=521;
				krandbilder[5][0]=531;
				kvektor[5][0]=521;
				kvektor[5][1]=521;
				kvektor[5][2]=521;
				kvektor[5][3]=531;
				kvektor[5][4]=521;
				kvektor[5][5]=521;
				kvektor[5][6]=0;
				kvektor[5][7]=0;
				krandbilder[5][1]=521;				
            	antwortsvektor[0][0]=131;
				antwortsvektor[0][1]=121;
				antwortsvektor[1][0]=231;
				antwortsvektor[1][1]=231;
				antwortsvektor[2][0]=321;
				antwortsvektor[2][1]=331;
				antwortsvektor[3][0]=421;
				antwortsvektor[3][1]=431;
				antwortsvektor[4][0]=531;
				antwortsvektor[4][1]=521;
				antwortsvektor[5][0]=521;
				antwortsvektor[5][1]=531;
				typ="kettenbilder";
				typloesung=7;
  				// Task 4 shows the surplus rule with a repeated value: answers {531,521} against
  				// cards {521,531,531} leave one of the two 531 cards for the discard area.
  				kmatrix[0][0]=121;
				kmatrix[0][1]=131;
				kmatrix[0][2]=121;
				kmatrix[1][0]=221;
				kmatrix[1][1]=231;
				kmatrix[1][2]=231;
				kmatrix[2][0]=331;
				kmatrix[2][1]=321;
				kmatrix[2][2]=331;
				kmatrix[3][0]=431;
				kmatrix[3][1]=421;
				kmatrix[3][2]=431;
				kmatrix[4][0]=521;
				kmatrix[4][1]=531;
				kmatrix[4][2]=531;
				kmatrix[5][0]=521;
				kmatrix[5][1]=531;
				kmatrix[5][2]=521;
			}
/*************************  Level 2B  Wuerfel   ****************/
			else if(mbutton==8){
				// Six slots and four cards per task. Task 0 = {1,0,3,4,0,6} needs 2 and 5, and
				// cards {3,5,4,2} leave 3 and 4 for the discard area.
				kvektor[0][0]=1;
				kvektor[0][1]=0;
				kvektor[0][2]=3;
				kvektor[0][3]=4;
				kvektor[0][4]=0;
				kvektor[0][5]=6;
				kvektor[1][0]=1;
				kvektor[1][1]=2;
				kvektor[1][2]=0;
				kvektor[1][3]=4;
				kvektor[1][4]=5;
				kvektor[1][5]=0;
				kvektor[2][0]=1;
				kvektor[2][1]=2;
				kvektor[2][2]=3;
				kvektor[2][3]=0;
				kvektor[2][4]=0;
				kvektor[2][5]=6;
				kvektor[3][0]=0;
				kvektor[3][1]=2;
				kvektor[3][2]=3;
				kvektor[3][3]=0;
				kvektor[3][4]=5;
				kvektor[3][5]=6;
				kvektor[4][0]=0;
				kvektor[4][1]=2;
				kvektor[4][2]=3;
				kvektor[4][3]=4;
				kvektor[4][4]=5;
				kvektor[4][5]=0;
				kvektor[5][0]=1;
				kvektor[5][1]=0;
				kvektor[5][2]=3;
				kvektor[5][3]=4;
				kvektor[5][4]=0;
				kvektor[5][5]=6;
				typ= "wuerfel";
				typloesung=8;				
				// A smaller square of 5/43 of the width, because onDraw spaces six slots by 7/43
				// of the width each.
				hoeheb[0]=scrwi*5/43;
				breiteb[0]=scrwi*5/43;
				kmatrix[0][0]=3;
				kmatrix[0][1]=5;
				kmatrix[0][2]=4;
				kmatrix[0][3]=2;
				kmatrix[1][0]=6;
				kmatrix[1][1]=5;
				kmatrix[1][2]=2;
				kmatrix[1][3]=3;
				kmatrix[2][0]=5;
				kmatrix[2][1]=1;
				kmatrix[2][2]=6;
				kmatrix[2][3]=4;
				kmatrix[3][0]=2;
				kmatrix[3][1]=4;
				kmatrix[3][2]=3;
				kmatrix[3][3]=1;
				kmatrix[4][0]=6;
				kmatrix[4][1]=4;
				kmatrix[4][2]=2;
				kmatrix[4][3]=1;
				kmatrix[5][0]=6;
				kmatrix[5][1]=2;
				kmatrix[5][2]=4;
				kmatrix[5][3]=5;
			}
		}
/*************************  Level 3   ******************************/
		else if(mlevel==3){
/*************************  Level 3a  Kettenbilder   ******************************/
			if (mbutton==3){
			   	// Eight slots with three free fields at indices 5 to 7. Task 0 answers
			   	// {221,221,321} against cards {321,221,321,221} leave one 321 card over.
			   	krandbilder[0][0]=221;
			   	kvektor[0][0]=221;
				kvektor[0][1]=321;
				kvektor[0][2]=221;
				kvektor[0][3]=221;
				kvektor[0][4]=321;
				kvektor[0][5]=0;
				kvektor[0][6]=0;
				kvektor[0][7]=0;
				krandbilder[0][1]=221;
				krandbilder[1][0]=421;
				kvektor[1][0]=321;
				kvektor[1][1]=421;
				kvektor[1][2]=421;
				kvektor[1][3]=321;
				kvektor[1][4]=421;
				kvektor[1][5]=0;
				kvektor[1][6]=0;
				kvektor[1][7]=0;
				krandbilder[1][1]=421;
				krandbilder[2][0]=521;
				kvektor[2][0]=521;
				kvektor[2][1]=421;
				kvektor[2][2]=421;
				kvektor[2][3]=521;
				kvektor[2][4]=521;
				kvektor[2][5]=0;
				kvektor[2][6]=0;
				kvektor[2][7]=0;
				krandbilder[2][1]=521;
				krandbilder[3][0]=521;
				kvektor[3][0]=321;
				kvektor[3][1]=421;
				kvektor[3][2]=521;
				kvektor[3][3]=321;
				kvektor[3][4]=421;
				kvektor[3][5]=0;
				kvektor[3][6]=0;
				kvektor[3][7]=0;
				krandbilder[3][1]=521;
				krandbilder[4][0]=121;
				kvektor[4][0]=321;
				kvektor[4][1]=521;
				kvektor[4][2]=121;
				kvektor[4][3]=321;
				kvektor[4][4]=521;
				kvektor[4][5]=0;
				kvektor[4][6]=0;
				kvektor[4][7]=0;
				krandbilder[4][1]=121;
				krandbilder[5][0]=221;
				kvektor[5][0]=221;
				kvektor[5][1]=321;
				kvektor[5][2]=221;
				kvektor[5][3]=221;
				kvektor[5][4]=321;
				kvektor[5][5]=0;
				kvektor[5][6]=0;
				kvektor[5][7]=0;
				krandbilder[5][1]=221;
				krandbilder[6][0]=121;
				kvektor[6][0]=321;
				kvektor[6][1]=121;
				kvektor[6][2]=221;
				kvektor[6][3]=121;
				kvektor[6][4]=321;
				kvektor[6][5]=0;
				kvektor[6][6]=0;
				kvektor[6][7]=0;
				krandbilder[6][1]=321;
				krandbilder[7][0]=421;
				kvektor[7][0]=321;
				kvektor[7][1]=321;
				kvektor[7][2]=421;
				kvektor[7][3]=321;
				kvektor[7][4]=321;
				kvektor[7][5]=0;
				kvektor[7][6]=0;
				kvektor[7][7]=0;
				krandbilder[7][1]=421;
	  			// Rows follow the free slot order 5, 6, 7. When a card fits slot i, it is compared
	  			// with column i-5 of the current row.
	  			antwortsvektor[0][0]=221;
	  			antwortsvektor[0][1]=221;
	  			antwortsvektor[0][2]=321;
				antwortsvektor[1][0]=421;
	  			antwortsvektor[1][1]=321;
	  			antwortsvektor[1][2]=421;
				antwortsvektor[2][0]=421;
	  			antwortsvektor[2][1]=421;
	  			antwortsvektor[2][2]=521;
				antwortsvektor[3][0]=521;
	  			antwortsvektor[3][1]=321;
	  			antwortsvektor[3][2]=421;
				antwortsvektor[4][0]=121;
	  			antwortsvektor[4][1]=321;
	  			antwortsvektor[4][2]=521;
				antwortsvektor[5][0]=221;
	  			antwortsvektor[5][1]=221;
	  			antwortsvektor[5][2]=321;
				antwortsvektor[6][0]=121;
	  			antwortsvektor[6][1]=221;
	  			antwortsvektor[6][2]=121;
				antwortsvektor[7][0]=421;
	  			antwortsvektor[7][1]=321;
	  			antwortsvektor[7][2]=321;
				typ="kettenbilder";
				typloesung=7;													
				kmatrix[0][0]=321;
				kmatrix[0][1]=221;
				kmatrix[0][2]=321;
				kmatrix[0][3]=221;
				kmatrix[1][0]=321;
				kmatrix[1][1]=421;
				kmatrix[1][2]=321;
				kmatrix[1][3]=421;
				kmatrix[2][0]=421;
				kmatrix[2][1]=521;
				kmatrix[2][2]=421;
				kmatrix[2][3]=521;
				kmatrix[3][0]=521;
				kmatrix[3][1]=421;
				kmatrix[3][2]=321;
				kmatrix[3][3]=121;
				kmatrix[4][0]=121;
				kmatrix[4][1]=521;
				kmatrix[4][2]=321;
				kmatrix[4][3]=121;
				kmatrix[5][0]=221;
				kmatrix[5][1]=321;
				kmatrix[5][2]=421;
				kmatrix[5][3]=221;
				kmatrix[6][0]=121;
				kmatrix[6][1]=221;
				kmatrix[6][2]=321;
				kmatrix[6][3]=121;
				kmatrix[7][0]=421;
				kmatrix[7][1]=321;
				kmatrix[7][2]=421;
				kmatrix[7][3]=321;
			}
/*************************  Level 3B  Wuerfel   ****************/
			else if(mbutton==4){
				// Die tasks with up to three gaps. Task 2 = {0,0,0,4,5,6} needs 1, 2 and 3 in
				// slots 0 to 2, and its cards {6,2,3,1} leave the 6 as surplus.
				kvektor[0][0]=1;
				kvektor[0][1]=2;
				kvektor[0][2]=0;
				kvektor[0][3]=0;
				kvektor[0][4]=5;
				kvektor[0][5]=6;
				kvektor[1][0]=1;
				kvektor[1][1]=2;
				kvektor[1][2]=3;
				kvektor[1][3]=4;
				kvektor[1][4]=0;
				kvektor[1][5]=0;
				kvektor[2][0]=0;
				kvektor[2][1]=0;
				kvektor[2][2]=0;
				kvektor[2][3]=4;
				kvektor[2][4]=5;
				kvektor[2][5]=6;
				kvektor[3][0]=1;
				kvektor[3][1]=0;
				kvektor[3][2]=0;
				kvektor[3][3]=0;
				kvektor[3][4]=5;
				kvektor[3][5]=6;
				kvektor[4][0]=0;
				kvektor[4][1]=0;
				kvektor[4][2]=3;
				kvektor[4][3]=4;
				kvektor[4][4]=5;
				kvektor[4][5]=0;
				kvektor[5][0]=1;
				kvektor[5][1]=0;
				kvektor[5][2]=0;
				kvektor[5][3]=4;
				kvektor[5][4]=0;
				kvektor[5][5]=0;
				kvektor[6][0]=0;
				kvektor[6][1]=0;
				kvektor[6][2]=3;
				kvektor[6][3]=0;
				kvektor[6][4]=0;
				kvektor[6][5]=6;
				kvektor[7][0]=1;
				kvektor[7][1]=0;
				kvektor[7][2]=0;
				kvektor[7][3]=0;
				kvektor[7][4]=0;
				kvektor[7][5]=6;
				typ="wuerfel";
				typloesung=8;
				hoeheb[0]=scrwi*5/43;
				breiteb[0]=scrwi*5/43;
				kmatrix[0][0]=3;
				kmatrix[0][1]=5;
				kmatrix[0][2]=4;
				kmatrix[0][3]=2;
				kmatrix[1][0]=6;
				kmatrix[1][1]=5;
				kmatrix[1][2]=4;
				kmatrix[1][3]=3;
				kmatrix[2][0]=6;
				kmatrix[2][1]=2;
				kmatrix[2][2]=3;
				kmatrix[2][3]=1;
				kmatrix[3][0]=4;
				kmatrix[3][1]=1;
				kmatrix[3][2]=3;
				kmatrix[3][3]=2;
				kmatrix[4][0]=6;
				kmatrix[4][1]=4;
				kmatrix[4][2]=2;
				kmatrix[4][3]=1;
				kmatrix[5][0]=3;
				kmatrix[5][1]=2;
				kmatrix[5][2]=6;
				kmatrix[5][3]=5;
				kmatrix[6][0]=4;
				kmatrix[6][1]=5;
				kmatrix[6][2]=2;
				kmatrix[6][3]=1;
				kmatrix[7][0]=3;
				kmatrix[7][1]=5;
				kmatrix[7][2]=4;
				kmatrix[7][3]=2;
			}
/*************************   Level 3C Groessen ***********************/
			else if(mbutton==5){
				// Groessen mode 1: krandbilder holds the size indices of the left and right edge
				// objects, and each kvektor row holds the three slots between them. Task 0 has
				// edges 8 and 9 around slots {1,2,3}.
				krandbilder[0][0]=8;
				kvektor[0][0]=1;
				kvektor[0][1]=2;
				kvektor[0][2]=3;
				krandbilder[0][1]=9;
				krandbilder[1][0]=9;
				kvektor[1][0]=3;
				kvektor[1][1]=2;
				kvektor[1][2]=1;
				krandbilder[1][1]=8;
				krandbilder[2][0]=4;
				kvektor[2][0]=1;
				kvektor[2][1]=5;
				kvektor[2][2]=2;
				krandbilder[2][1]=6;
				krandbilder[3][0]=3;
				kvektor[3][0]=6;
				kvektor[3][1]=2;
				kvektor[3][2]=5;
				krandbilder[3][1]=1;
				krandbilder[4][0]=5;
				kvektor[4][0]=2;
				kvektor[4][1]=6;
				kvektor[4][2]=3;
				krandbilder[4][1]=7;
				krandbilder[5][0]=6;
				kvektor[5][0]=2;
				kvektor[5][1]=5;
				kvektor[5][2]=1;
				krandbilder[5][1]=4;
				krandbilder[6][0]=1;
				kvektor[6][0]=5;
				kvektor[6][1]=2;
				kvektor[6][2]=6;
				krandbilder[6][1]=3;
				krandbilder[7][0]=7;
				kvektor[7][0]=3;
				kvektor[7][1]=6;
				kvektor[7][2]=2;
				krandbilder[7][1]=5;
				typ= "groessen";
				// Mode 1 draws each slot as a full 8/43-wide column until it is filled, then as
				// the object centred in that column.
				kontinuierlichgroessen=1;
				typloesung=9;
				// As in level 1c, each card row is a permutation of its slot row. Task 2, for
				// example, has slots {1,5,2} and cards {2,1,5}.
				kmatrix[0][0]=3;
				kmatrix[0][1]=1;
				kmatrix[0][2]=2;
				kmatrix[1][0]=1;
				kmatrix[1][1]=3;
				kmatrix[1][2]=2;		
				kmatrix[2][0]=2;
				kmatrix[2][1]=1;
				kmatrix[2][2]=5;
				kmatrix[3][0]=5;
				kmatrix[3][1]=6;
				kmatrix[3][2]=2;
				kmatrix[4][0]=6;
				kmatrix[4][1]=3;
				kmatrix[4][2]=2;
				kmatrix[5][0]=1;
				kmatrix[5][1]=2;
				kmatrix[5][2]=5;										
				kmatrix[6][0]=2;
				kmatrix[6][1]=6;
				kmatrix[6][2]=5;	
				kmatrix[7][0]=2;
				kmatrix[7][1]=3;
				kmatrix[7][2]=6;
			}
/*************************   Level 3D   Punkte ***********************/
			else if(mbutton==9){
				// Punkt task: filled slots show Bewegliche.getPunkte images instead of die faces.
				// Task 0 = {1,2,3,4,0} needs 5, so cards {3,5,4,2} leave three cards for the
				// discard area.
				iskeinwuerfel=1;
				kvektor[0][0]=1;
				kvektor[0][1]=2;
				kvektor[0][2]=3;
				kvektor[0][3]=4;
				kvektor[0][4]=0;
				kvektor[1][0]=0;
				kvektor[1][1]=2;
				kvektor[1][2]=3;
				kvektor[1][3]=4;
				kvektor[1][4]=5;
				kvektor[2][0]=1;
				kvektor[2][1]=0;
				kvektor[2][2]=3;
				kvektor[2][3]=0;
				kvektor[2][4]=5;
				kvektor[3][0]=1;
				kvektor[3][1]=2;
				kvektor[3][2]=0;
				kvektor[3][3]=4;
				kvektor[3][4]=0;
				kvektor[4][0]=0;
				kvektor[4][1]=0;
				kvektor[4][2]=3;
				kvektor[4][3]=4;
				kvektor[4][4]=5;
				kvektor[5][0]=1;
				kvektor[5][1]=2;
				kvektor[5][2]=3;
				kvektor[5][3]=0;
				kvektor[5][4]=0;
				kvektor[6][0]=0;
				kvektor[6][1]=2;
				kvektor[6][2]=3;
				kvektor[6][3]=4;
				kvektor[6][4]=0;
				kvektor[7][0]=1;
				kvektor[7][1]=0;
				kvektor[7][2]=0;
				kvektor[7][3]=4;
				kvektor[7][4]=5;
				typ="punkt";
				typloesung=8;
				// A flat card 5/43 wide and 2/43 high. With iskeinwuerfel at 1, the slot row is
				// drawn 2/43 of the width lower.
				hoeheb[0]=scrwi*2/43;
				breiteb[0]=scrwi*5/43;
				kmatrix[0][0]=3;
				kmatrix[0][1]=5;
				kmatrix[0][2]=4;
				kmatrix[0][3]=2;
				kmatrix[1][0]=2;
				kmatrix[1][1]=3;
				kmatrix[1][2]=4;
				kmatrix[1][3]=1;
				kmatrix[2][0]=4;
				kmatrix[2][1]=2;
				kmatrix[2][2]=3;
				kmatrix[2][3]=1;
				kmatrix[3][0]=5;
				kmatrix[3][1]=4;
				kmatrix[3][2]=3;
				kmatrix[3][3]=2;
				kmatrix[4][0]=5;
				kmatrix[4][1]=3;
				kmatrix[4][2]=2;
				kmatrix[4][3]=1;
				kmatrix[5][0]=5;
				kmatrix[5][1]=4;
				kmatrix[5][2]=3;
				kmatrix[5][3]=1;
				kmatrix[6][0]=5;
				kmatrix[6][1]=3;
				kmatrix[6][2]=2;
				kmatrix[6][3]=1;
				kmatrix[7][0]=3;
				kmatrix[7][1]=1;
				kmatrix[7][2]=4;
				kmatrix[7][3]=2;
			}
		}		
/*************************  Level 4   ******************************/
		else if(mlevel==4){
/*************************  Level 4a  Kettenbilder   ******************************/
			if(mbutton==4){
		       	// Kettenbilder with four cards and three free fields. Task 0 answers {151,151,153}
		       	// against cards {153,151,152,151} leave the 152 card as surplus.
		       	krandbilder[0][0]=151;
			   	kvektor[0][0]=151;
				kvektor[0][1]=153;
				kvektor[0][2]=151;
				kvektor[0][3]=151;
				kvektor[0][4]=153;
				kvektor[0][5]=0;
				kvektor[0][6]=0;
				kvektor[0][7]=0;
				krandbilder[0][1]=151;
				krandbilder[1][0]=253;
				kvektor[1][0]=251;
				kvektor[1][1]=253;
				kvektor[1][2]=253;
				kvektor[1][3]=251;
				kvektor[1][4]=253;
				kvektor[1][5]=0;
				kvektor[1][6]=0;
				kvektor[1][7]=0;
				krandbilder[1][1]=253;
				krandbilder[2][0]=352;
				kvektor[2][0]=352;
				kvektor[2][1]=351;
				kvektor[2][2]=351;
				kvektor[2][3]=352;
				kvektor[2][4]=352;
				kvektor[2][5]=0;
				kvektor[2][6]=0;
				kvektor[2][7]=0;
				krandbilder[2][1]=352;
				krandbilder[3][0]=452;
				kvektor[3][0]=453;
				kvektor[3][1]=451;
				kvektor[3][2]=452;
				kvektor[3][3]=453;
				kvektor[3][4]=451;
				kvektor[3][5]=0;
				kvektor[3][6]=0;
				kvektor[3][7]=0;
				krandbilder[3][1]=452;
				krandbilder[4][0]=553;
				kvektor[4][0]=552;
				kvektor[4][1]=551;
				kvektor[4][2]=553;
				kvektor[4][3]=552;
				kvektor[4][4]=551;
				kvektor[4][5]=0;
				kvektor[4][6]=0;
				kvektor[4][7]=0;
				krandbilder[4][1]=553;
				krandbilder[5][0]=153;
				kvektor[5][0]=153;
				kvektor[5][1]=151;
				kvektor[5][2]=153;
				kvektor[5][3]=153;
				kvektor[5][4]=151;
				kvektor[5][5]=0;
				kvektor[5][6]=0;
				kvektor[5][7]=0;
				krandbilder[5][1]=153;
				krandbilder[6][0]=251;
				kvektor[6][0]=252;
				kvektor[6][1]=251;
				kvektor[6][2]=251;
				kvektor[6][3]=252;
				kvektor[6][4]=251;
				kvektor[6][5]=0;
				kvektor[6][6]=0;
				kvektor[6][7]=0;
				krandbilder[6][1]=251;
				krandbilder[7][0]=353;
				kvektor[7][0]=352;
				kvektor[7][1]=351;
				kvektor[7][2]=351;
				kvektor[7][3]=353;
				kvektor[7][4]=352;
				kvektor[7][5]=0;
				kvektor[7][6]=0;
				kvektor[7][7]=0;
				krandbilder[7][1]=352;
				// Each row is compared in slot order with free slots 5, 6 and 7 of the matching
				// task.
				antwortsvektor[0][0]=151;
				antwortsvektor[0][1]=151;
				antwortsvektor[0][2]=153;
				antwortsvektor[1][0]=253;
				antwortsvektor[1][1]=251;
				antwortsvektor[1][2]=253;
				antwortsvektor[2][0]=351;
				antwortsvektor[2][1]=351;
				antwortsvektor[2][2]=352;
				antwortsvektor[3][0]=452;
				antwortsvektor[3][1]=453;
				antwortsvektor[3][2]=451;
				antwortsvektor[4][0]=553;
				antwortsvektor[4][1]=552;
				antwortsvektor[4][2]=551;
				antwortsvektor[5][0]=153;
				antwortsvektor[5][1]=153;
				antwortsvektor[5][2]=151;
				antwortsvektor[6][0]=251;
				antwortsvektor[6][1]=252;
				antwortsvektor[6][2]=251;
				antwortsvektor[7][0]=351;
				antwortsvektor[7][1]=351;
				antwortsvektor[7][2]=353;
				typ="kettenbilder";
				typloesung=7;				
				kmatrix[0][0]=153;			
				kmatrix[0][1]=151;			
				kmatrix[0][2]=152;			
				kmatrix[0][3]=151;			
				kmatrix[1][0]=251;			
				kmatrix[1][1]=253;			
				kmatrix[1][2]=251;			
				kmatrix[1][3]=253;			
				kmatrix[2][0]=352;			
				kmatrix[2][1]=351;			
				kmatrix[2][2]=352;			
				kmatrix[2][3]=351;			
				kmatrix[3][0]=451;
				kmatrix[3][1]=452;
				kmatrix[3][2]=453;
				kmatrix[3][3]=452;
				kmatrix[4][0]=551;
				kmatrix[4][1]=553;
				kmatrix[4][2]=552;
				kmatrix[4][3]=551;
				kmatrix[5][0]=153;
				kmatrix[5][1]=151;
				kmatrix[5][2]=153;
				kmatrix[5][3]=152;
				kmatrix[6][0]=252;
				kmatrix[6][1]=251;
				kmatrix[6][2]=251;
				kmatrix[6][3]=252;
				kmatrix[7][0]=351;
				kmatrix[7][1]=352;
				kmatrix[7][2]=353;
				kmatrix[7][3]=351;
			}
/*************************  Level 4b  Punkte   ****************/
			else if (mbutton==6){
				// Ten slots and six cards per task. Task 0 = {1,2,0,4,0,6,0,8,9,10} needs 3, 5 and
				// 7, and cards {3,5,4,6,8,7} leave 4, 6 and 8 over.
				iskeinwuerfel=1;
				kvektor[0][0]=1;
				kvektor[0][1]=2;
				kvektor[0][2]=0;
				kvektor[0][3]=4;
				kvektor[0][4]=0;
				kvektor[0][5]=6;
				kvektor[0][6]=0;
				kvektor[0][7]=8;
				kvektor[0][8]=9;
				kvektor[0][9]=10;
				kvektor[1][0]=1;
				kvektor[1][1]=2;
				kvektor[1][2]=3;
				kvektor[1][3]=0;
				kvektor[1][4]=5;
				kvektor[1][5]=6;
				kvektor[1][6]=7;
				kvektor[1][7]=0;
				kvektor[1][8]=0;
				kvektor[1][9]=10;
				kvektor[2][0]=1;
				kvektor[2][1]=0;
				kvektor[2][2]=3;
				kvektor[2][3]=4;
				kvektor[2][4]=0;
				kvektor[2][5]=0;
				kvektor[2][6]=7;
				kvektor[2][7]=8;
				kvektor[2][8]=9;
				kvektor[2][9]=10;
				kvektor[3][0]=1;
				kvektor[3][1]=2;
				kvektor[3][2]=3;
				kvektor[3][3]=4;
				kvektor[3][4]=0;
				kvektor[3][5]=0;
				kvektor[3][6]=0;
				kvektor[3][7]=8;
				kvektor[3][8]=9;
				kvektor[3][9]=10;
				kvektor[4][0]=0;
				kvektor[4][1]=0;
				kvektor[4][2]=0;
				kvektor[4][3]=4;
				kvektor[4][4]=5;
				kvektor[4][5]=6;
				kvektor[4][6]=7;
				kvektor[4][7]=8;
				kvektor[4][8]=9;
				kvektor[4][9]=10;
				kvektor[5][0]=1;
				kvektor[5][1]=2;
				kvektor[5][2]=3;
				kvektor[5][3]=4;
				kvektor[5][4]=5;
				kvektor[5][5]=6;
				kvektor[5][6]=0;
				kvektor[5][7]=8;
				kvektor[5][8]=0;
				kvektor[5][9]=0;
				kvektor[6][0]=0;
				kvektor[6][1]=2;
				kvektor[6][2]=0;
				kvektor[6][3]=0;
				kvektor[6][4]=5;
				kvektor[6][5]=6;
				kvektor[6][6]=0;
				kvektor[6][7]=8;
				kvektor[6][8]=9;
				kvektor[6][9]=10;
				kvektor[7][0]=1;
				kvektor[7][1]=2;
				kvektor[7][2]=3;
				kvektor[7][3]=4;
				kvektor[7][4]=0;
				kvektor[7][5]=6;
				kvektor[7][6]=7;
				kvektor[7][7]=0;
				kvektor[7][8]=0;
				kvektor[7][9]=0;
				typ= "punkt";
				typloesung=8;
				// Ten slots are laid out edge to edge with 1/43 gaps, so the card shrinks to 3/43
				// wide and 6/215 of the width high (30 by 12 pixels at scrwi=430).
				hoeheb[0]=scrwi*6/215;
				breiteb[0]=scrwi*3/43;
				kmatrix[0][0]=3;
				kmatrix[0][1]=5;
				kmatrix[0][2]=4;
				kmatrix[0][3]=6;
				kmatrix[0][4]=8;
				kmatrix[0][5]=7;
				kmatrix[1][0]=9;
				kmatrix[1][1]=8;
				kmatrix[1][2]=7;
				kmatrix[1][3]=6;
				kmatrix[1][4]=5;
				kmatrix[1][5]=4;
				kmatrix[2][0]=2;
				kmatrix[2][1]=5;
				kmatrix[2][2]=7;
				kmatrix[2][3]=9;
				kmatrix[2][4]=4;
				kmatrix[2][5]=6;
				kmatrix[3][0]=6;
				kmatrix[3][1]=7;
				kmatrix[3][2]=3;
				kmatrix[3][3]=8;
				kmatrix[3][4]=4;
				kmatrix[3][5]=5;
				kmatrix[4][0]=5;
				kmatrix[4][1]=3;
				kmatrix[4][2]=2;
				kmatrix[4][3]=1;
				kmatrix[4][4]=5;
				kmatrix[4][5]=6;
				kmatrix[5][0]=10;
				kmatrix[5][1]=6;
				kmatrix[5][2]=9;
				kmatrix[5][3]=6;
				kmatrix[5][4]=8;
				kmatrix[5][5]=7;
				kmatrix[6][0]=7;
				kmatrix[6][1]=3;
				kmatrix[6][2]=1;
				kmatrix[6][3]=10;
				kmatrix[6][4]=6;
				kmatrix[6][5]=4;
				kmatrix[7][0]=9;
				kmatrix[7][1]=10;
				kmatrix[7][2]=6;
				kmatrix[7][3]=5;
				kmatrix[7][4]=7;
				kmatrix[7][5]=8;
			}			
		}
/*************************  Level 5   ******************************/		
		else if(mlevel==5){
/*************************  Level 5a  Punkte   ******************************/							
			if (mbutton==1){
				// Seven slots per task, with the first value given by wstartzahl. Task 0 has
				// offset 1, so slot i needs i+2, and {2,3,0,5,6,7,8} asks for a 4 in slot 2.
				iskeinwuerfel=1;
				kvektor[0][0]=2;
				kvektor[0][1]=3;
				kvektor[0][2]=0;
				kvektor[0][3]=5;
				kvektor[0][4]=6;
				kvektor[0][5]=7;
				kvektor[0][6]=8;
				kvektor[1][0]=2;
				kvektor[1][1]=3;
				kvektor[1][2]=4;
				kvektor[1][3]=5;
				kvektor[1][4]=0;
				kvektor[1][5]=7;
				kvektor[1][6]=8;
				kvektor[2][0]=3;
				kvektor[2][1]=0;
				kvektor[2][2]=5;
				kvektor[2][3]=6;
				kvektor[2][4]=7;
				kvektor[2][5]=8;
				kvektor[2][6]=9;
				kvektor[3][0]=3;
				kvektor[3][1]=4;
				kvektor[3][2]=5;
				kvektor[3][3]=6;
				kvektor[3][4]=7;
				kvektor[3][5]=0;
				kvektor[3][6]=9;
				kvektor[4][0]=3;
				kvektor[4][1]=4;
				kvektor[4][2]=0;
				kvektor[4][3]=6;
				kvektor[4][4]=7;
				kvektor[4][5]=8;
				kvektor[4][6]=9;
				kvektor[5][0]=4;
				kvektor[5][1]=5;
				kvektor[5][2]=6;
				kvektor[5][3]=7;
				kvektor[5][4]=8;
				kvektor[5][5]=0;
				kvektor[5][6]=10;
				kvektor[6][0]=4;
				kvektor[6][1]=5;
				kvektor[6][2]=6;
				kvektor[6][3]=0;
				kvektor[6][4]=8;
				kvektor[6][5]=9;
				kvektor[6][6]=10;
				kvektor[7][0]=4;
				kvektor[7][1]=5;
				kvektor[7][2]=6;
				kvektor[7][3]=7;
				kvektor[7][4]=0;
				kvektor[7][5]=9;
				kvektor[7][6]=10;
				kvektor[8][0]=5;
				kvektor[8][1]=0;
				kvektor[8][2]=7;
				kvektor[8][3]=8;
				kvektor[8][4]=9;
				kvektor[8][5]=10;
				kvektor[8][6]=10;
				kvektor[9][0]=5;
				kvektor[9][1]=6;
				kvektor[9][2]=7;
				kvektor[9][3]=8;
				kvektor[9][4]=9;
				kvektor[9][5]=0;
				kvektor[9][6]=10;
				typ="punkt";
				typloesung=8;
				// One offset per task. ACTION_UP and vergleichen both add it to i+1, so wherever
				// slot 0 is filled it equals that value minus 1; task 2 starts with 3 and has
				// offset 2.
				wstartzahl[0]=1;
				wstartzahl[1]=1;
				wstartzahl[2]=2;
				wstartzahl[3]=2;
				wstartzahl[4]=2;
				wstartzahl[5]=3;
				wstartzahl[6]=3;
				wstartzahl[7]=3;
				wstartzahl[8]=4;
				wstartzahl[9]=4;
				// Same flat card size as level 3d. The slot rectangles of the seven-slot layout
				// use these values for their size.
				hoeheb[0]=scrwi*2/43; 
				breiteb[0]=scrwi*5/43;
		    	// Three cards per task. Task 2 = {5,6,4} fills its gap with the 4: a 5 gives gr =
		    	// 5-1-2 = 2, a filled slot, so vergleichen lets 5 and 6 be discarded.
		    	kmatrix[0][0]=3;
			    kmatrix[0][1]=5;
			    kmatrix[0][2]=4;
			    kmatrix[1][0]=5;
			    kmatrix[1][1]=6;
			    kmatrix[1][2]=7;
		    	kmatrix[2][0]=5;
			    kmatrix[2][1]=6;
			    kmatrix[2][2]=4;
			    kmatrix[3][0]=8;
			    kmatrix[3][1]=7;
			    kmatrix[3][2]=6;
		    	kmatrix[4][0]=5;
			    kmatrix[4][1]=6;
			    kmatrix[4][2]=7;
			    kmatrix[5][0]=7;
			    kmatrix[5][1]=6;
			    kmatrix[5][2]=9;
			    kmatrix[6][0]=7;
			    kmatrix[6][1]=8;
			    kmatrix[6][2]=9;
			    kmatrix[7][0]=9;
			    kmatrix[7][1]=8;
			    kmatrix[7][2]=6;
			    kmatrix[8][0]=7;
			    kmatrix[8][1]=8;
			    kmatrix[8][2]=6;
			    kmatrix[9][0]=9;
			    kmatrix[9][1]=10;
			    kmatrix[9][2]=6;
			}			
/*************************  Level 5B    Kettenbilder ***************** */									 
			else if (mbutton==5){
				// Ten kettenbilder tasks with five cards and three free fields. Task 0 answers
				// {131,421,111} against cards {111,521,211,131,421} leave 521 and 211 for the
				// discard area.
				krandbilder[0][0]=131;
				kvektor[0][0]=421;
				kvektor[0][1]=111;
				kvektor[0][2]=131;
				kvektor[0][3]=421;
				kvektor[0][4]=111;
				kvektor[0][5]=0;
				kvektor[0][6]=0;
				kvektor[0][7]=0;
				krandbilder[0][1]=131;
				krandbilder[1][0]=351;
				kvektor[1][0]=231;
				kvektor[1][1]=211;
				kvektor[1][2]=351;
				kvektor[1][3]=231;
				kvektor[1][4]=211;
				kvektor[1][5]=0;
				kvektor[1][6]=0;
				kvektor[1][7]=0;
				krandbilder[1][1]=351;
				krandbilder[2][0]=141;
				kvektor[2][0]=351;
				kvektor[2][1]=131;
				kvektor[2][2]=141;
				kvektor[2][3]=351;
				kvektor[2][4]=131;
				kvektor[2][5]=0;
				kvektor[2][6]=0;
				kvektor[2][7]=0;
				krandbilder[2][1]=141;
				krandbilder[3][0]=241;
				kvektor[3][0]=261;
				kvektor[3][1]=421;
				kvektor[3][2]=241;
				kvektor[3][3]=261;
				kvektor[3][4]=421;
				kvektor[3][5]=0;
				kvektor[3][6]=0;
				kvektor[3][7]=0;
				krandbilder[3][1]=241;
				krandbilder[4][0]=131;
				kvektor[4][0]=351;
				kvektor[4][1]=251;
				kvektor[4][2]=131;
				kvektor[4][3]=351;
				kvektor[4][4]=251;
				kvektor[4][5]=0;
				kvektor[4][6]=0;
				kvektor[4][7]=0;
				krandbilder[4][1]=131;
				krandbilder[5][0]=541;
				kvektor[5][0]=431;
				kvektor[5][1]=421;
				kvektor[5][2]=541;
				kvektor[5][3]=431;
				kvektor[5][4]=421;
				kvektor[5][5]=0;
				kvektor[5][6]=0;
				kvektor[5][7]=0;
				krandbilder[5][1]=541;
				krandbilder[6][0]=421;
				kvektor[6][0]=251;
				kvektor[6][1]=261;
				kvektor[6][2]=421;
				kvektor[6][3]=251;
				kvektor[6][4]=261;
				kvektor[6][5]=0;
				kvektor[6][6]=0;
				kvektor[6][7]=0;
				krandbilder[6][1]=421;
				krandbilder[7][0]=131;
				kvektor[7][0]=161;
				kvektor[7][1]=351;
				kvektor[7][2]=321;
				kvektor[7][3]=131;
				kvektor[7][4]=161;
				kvektor[7][5]=0;
				kvektor[7][6]=0;
				kvektor[7][7]=0;
				krandbilder[7][1]=161;
				krandbilder[8][0]=351;
				kvektor[8][0]=421;
				kvektor[8][1]=211;
				kvektor[8][2]=321;
				kvektor[8][3]=351;
				kvektor[8][4]=421;
				kvektor[8][5]=0;
				kvektor[8][6]=0;
				kvektor[8][7]=0;
				krandbilder[8][1]=351;
				krandbilder[9][0]=211;
				kvektor[9][0]=351;
				kvektor[9][1]=531;
				kvektor[9][2]=541;
				kvektor[9][3]=211;
				kvektor[9][4]=351;
				kvektor[9][5]=0;
				kvektor[9][6]=0;
				kvektor[9][7]=0;
				krandbilder[9][1]=351;
				// Columns 0 to 2 of row k are the answers for slots 5, 6 and 7 of task k.
				antwortsvektor[0][0]=131;
				antwortsvektor[0][1]=421;
				antwortsvektor[0][2]=111;
				antwortsvektor[1][0]=351;
				antwortsvektor[1][1]=231;
				antwortsvektor[1][2]=211;
				antwortsvektor[2][0]=141;
				antwortsvektor[2][1]=351;
				antwortsvektor[2][2]=131;
				antwortsvektor[3][0]=241;
				antwortsvektor[3][1]=261;
				antwortsvektor[3][2]=421;
				antwortsvektor[4][0]=131;
				antwortsvektor[4][1]=351;
				antwortsvektor[4][2]=251;
				antwortsvektor[5][0]=541;
				antwortsvektor[5][1]=431;
				antwortsvektor[5][2]=421;
				antwortsvektor[6][0]=421;
				antwortsvektor[6][1]=251;
				antwortsvektor[6][2]=261;
				antwortsvektor[7][0]=351;
				antwortsvektor[7][1]=321;
				antwortsvektor[7][2]=131;
				antwortsvektor[8][0]=211;
				antwortsvektor[8][1]=321;
				antwortsvektor[8][2]=351;
				antwortsvektor[9][0]=531;
				antwortsvektor[9][1]=541;
				antwortsvektor[9][2]=211;
				typ="kettenbilder";
				typloesung=7;
				// Surplus values need not appear anywhere in the slot row. vergleichen only
				// compares how many cards carry a value with how many open answers ask for it.
				kmatrix[0][0]=111;
			    kmatrix[0][1]=521;
			    kmatrix[0][2]=211;
			    kmatrix[0][3]=131;
			    kmatrix[0][4]=421;
			    kmatrix[1][0]=211;
			    kmatrix[1][1]=351;
			    kmatrix[1][2]=251;
			    kmatrix[1][3]=231;
			    kmatrix[1][4]=331;
		    	kmatrix[2][0]=351;
			    kmatrix[2][1]=131;
			    kmatrix[2][2]=341;
			    kmatrix[2][3]=141;
			    kmatrix[2][4]=331;
			    kmatrix[3][0]=421;
			    kmatrix[3][1]=241;
			    kmatrix[3][2]=461;
			    kmatrix[3][3]=261;
			    kmatrix[3][4]=321;
		    	kmatrix[4][0]=315;
			    kmatrix[4][1]=231;
			    kmatrix[4][2]=131;
			    kmatrix[4][3]=251;
			    kmatrix[4][4]=351;
			    kmatrix[5][0]=431;
			    kmatrix[5][1]=141;
			    kmatrix[5][2]=531;
			    kmatrix[5][3]=421;
			    kmatrix[5][4]=541;
			    kmatrix[6][0]=251;
			    kmatrix[6][1]=421;
			    kmatrix[6][2]=261;
			    kmatrix[6][3]=451;
			    kmatrix[6][4]=221;
			    kmatrix[7][0]=321;
			    kmatrix[7][1]=131;
			    kmatrix[7][2]=231;
			    kmatrix[7][3]=351;
			    kmatrix[7][4]=431;
			    kmatrix[8][0]=351;
			    kmatrix[8][1]=211;
			    kmatrix[8][2]=411;
			    kmatrix[8][3]=321;
			    kmatrix[8][4]=421;
			    kmatrix[9][0]=541;
			    kmatrix[9][1]=231;
			    kmatrix[9][2]=531;
			    kmatrix[9][3]=211;
			    kmatrix[9][4]=141;
			}
/*************************   Level 5C Groessen ***********************/
			else if (mbutton==7){
				// Groessen2 task with four cards and four slots. kmatrix is filled before kvektor
				// here, which does not matter because both are read only after the branch.
				kmatrix[0][0]=4;
				kmatrix[0][1]=1;
				kmatrix[0][2]=2;
				kmatrix[0][3]=3;
				kmatrix[1][0]=3;
				kmatrix[1][1]=2;
				kmatrix[1][2]=1;
				kmatrix[1][3]=4;
				kmatrix[2][0]=4;
				kmatrix[2][1]=1;
				kmatrix[2][2]=2;
				kmatrix[2][3]=3;
			    kmatrix[3][0]=3;		
			    kmatrix[3][1]=2;
			    kmatrix[3][2]=1;
		    	kmatrix[3][3]=4;
				kmatrix[4][0]=4;
				kmatrix[4][1]=1;
				kmatrix[4][2]=2;
				kmatrix[4][3]=3;
			    kmatrix[5][0]=3;
			    kmatrix[5][1]=2;
			    kmatrix[5][2]=1;
			    kmatrix[5][3]=4;
				kmatrix[6][0]=4;
				kmatrix[6][1]=1;
				kmatrix[6][2]=2;				
				kmatrix[6][3]=3;
			    kmatrix[7][0]=3;
			    kmatrix[7][1]=2;
			    kmatrix[7][2]=1;
			    kmatrix[7][3]=4;
			    kmatrix[8][0]=4;
				kmatrix[8][1]=1;
				kmatrix[8][2]=2;
				kmatrix[8][3]=3;
			    kmatrix[9][0]=3;
			    kmatrix[9][1]=2;
			    kmatrix[9][2]=1;
			    kmatrix[9][3]=4;
			    // Groessen2 differs from groessen in where cards start (pos[0][2i] instead of
			    // pos[0][2i+1]+breiteb[0]). Mode 2 packs the slots left to right by their widths.
			    typ= "groessen2";
				kontinuierlichgroessen=2;
				typloesung=9;
				// Size indices for the four slots of each task. Task 0 = {3,2,4,1} is matched by
				// cards {4,1,2,3}.
				kvektor[0][0]=3;
				kvektor[0][1]=2;
				kvektor[0][2]=4;
				kvektor[0][3]=1;
				kvektor[1][0]=2;
				kvektor[1][1]=1;
				kvektor[1][2]=3;
				kvektor[1][3]=4;
				kvektor[2][0]=2;
				kvektor[2][1]=3;
				kvektor[2][2]=1;
				kvektor[2][3]=4;
				kvektor[3][0]=3;
				kvektor[3][1]=1;
				kvektor[3][2]=4;
				kvektor[3][3]=2;
				kvektor[4][0]=3;
				kvektor[4][1]=2;
				kvektor[4][2]=1;
				kvektor[4][3]=4;			    
				kvektor[5][0]=4;
				kvektor[5][1]=2;
				kvektor[5][2]=3;
				kvektor[5][3]=1;
				kvektor[6][0]=4;
				kvektor[6][1]=3;
				kvektor[6][2]=2;
				kvektor[6][3]=1;
				kvektor[7][0]=3;
				kvektor[7][1]=4;
				kvektor[7][2]=1;
				kvektor[7][3]=2;
				kvektor[8][0]=2;
			    kvektor[8][1]=1;
			    kvektor[8][2]=4;
			    kvektor[8][3]=3;			    			    				
				kvektor[9][0]=4;
				kvektor[9][1]=2;
				kvektor[9][2]=3;
				kvektor[9][3]=1;
			}
/*************************   Level 5D   Ziffern ***********************/
			else if (mbutton==8){
				// Ziffer task: filled slots show Bewegliche.getZiffer images, and an empty slot
				// with value 0 falls back to Bewegliche.wuerfelbild. Tasks 0 to 7 repeat the slot
				// and card data of level 3d, and tasks 8 and 9 follow the same pattern.
				iskeinwuerfel=1;
				kvektor[0][0]=1;
				kvektor[0][1]=2;
				kvektor[0][2]=3;
				kvektor[0][3]=4;
				kvektor[0][4]=0;
				kvektor[1][0]=0;
				kvektor[1][1]=2;
				kvektor[1][2]=3;
				kvektor[1][3]=4;
				kvektor[1][4]=5;
				kvektor[2][0]=1;
				kvektor[2][1]=0;
				kvektor[2][2]=3;
				kvektor[2][3]=0;
				kvektor[2][4]=5;
				kvektor[3][0]=1;
				kvektor[3][1]=2;
				kvektor[3][2]=0;
				kvektor[3][3]=4;
				kvektor[3][4]=0;
				kvektor[4][0]=0;
				kvektor[4][1]=0;
				kvektor[4][2]=3;
				kvektor[4][3]=4;
				kvektor[4][4]=5;
				kvektor[5][0]=1;
				kvektor[5][1]=2;
				kvektor[5][2]=3;
				kvektor[5][3]=0;
				kvektor[5][4]=0;
				kvektor[6][0]=0;
				kvektor[6][1]=2;
				kvektor[6][2]=3;
				kvektor[6][3]=4;
				kvektor[6][4]=0;
				kvektor[7][0]=1;
				kvektor[7][1]=0;
				kvektor[7][2]=0;
				kvektor[7][3]=4;
				kvektor[7][4]=5;
				kvektor[8][0]=1;
				kvektor[8][1]=2;
				kvektor[8][2]=0;
				kvektor[8][3]=0;	
				kvektor[8][4]=5;
				kvektor[9][0]=0;
				kvektor[9][1]=2;
				kvektor[9][2]=0;
				kvektor[9][3]=4;	
				kvektor[9][4]=5;	
				// Ziffer also runs through typloesung 8, so drops and the discard test follow the
				// same offset rule as the die and punkt tasks.
				typ="ziffer";
				typloesung=8;
				hoeheb[0]=scrwi*5/43;
				breiteb[0]=scrwi*5/43;
				kmatrix[0][0]=3;
				kmatrix[0][1]=5;
				kmatrix[0][2]=4;
				kmatrix[0][3]=2;
				kmatrix[1][0]=2;					
				kmatrix[1][1]=3;
				kmatrix[1][2]=4;
				kmatrix[1][3]=1;
				kmatrix[2][0]=4;
				kmatrix[2][1]=2;
				kmatrix[2][2]=3;
				kmatrix[2][3]=1;
			    kmatrix[3][0]=5;
			    kmatrix[3][1]=4;
				kmatrix[3][2]=3;
				kmatrix[3][3]=2;
				kmatrix[4][0]=5;
				kmatrix[4][1]=3;
				kmatrix[4][2]=2;
				kmatrix[4][3]=1;
			    kmatrix[5][0]=5;
			    kmatrix[5][1]=4;
			    kmatrix[5][2]=3;
			    kmatrix[5][3]=1;
			    kmatrix[6][0]=5;
			    kmatrix[6][1]=3;
			    kmatrix[6][2]=2;
			    kmatrix[6][3]=1;
			    kmatrix[7][0]=3;
			    kmatrix[7][1]=1;
			    kmatrix[7][2]=4;
			    kmatrix[7][3]=2;
			    kmatrix[8][0]=5;
			    kmatrix[8][1]=3;
			    kmatrix[8][2]=4;
			    kmatrix[8][3]=1;
			    kmatrix[9][0]=3;
			    kmatrix[9][1]=1;
			    kmatrix[9][2]=4;
			    kmatrix[9][3]=2;
			} 
		}
/*************************  Level 6   ******************************/		
		else if(mlevel==6){
/*************************  Level 6a  Punkte   ******************************/
			if (mbutton==9){
				// Seven slots with several gaps. Task 0 has offset 1, so {2,3,0,0,6,0,8} needs 4,
				// 5 and 7 in slots 2, 3 and 5. Its cards {3,5,4,6,7,2} leave 3, 6 and 2 to be
				// discarded.
				iskeinwuerfel=1;
				kvektor[0][0]=2;
				kvektor[0][1]=3;
				kvektor[0][2]=0;
				kvektor[0][3]=0;
				kvektor[0][4]=6;
				kvektor[0][5]=0;
				kvektor[0][6]=8;
				kvektor[1][0]=2;
				kvektor[1][1]=0;
				kvektor[1][2]=4;
				kvektor[1][3]=0;
				kvektor[1][4]=0;
				kvektor[1][5]=7;
				kvektor[1][6]=8;
				kvektor[2][0]=3;
				kvektor[2][1]=0;
				kvektor[2][2]=0;
				kvektor[2][3]=0;
				kvektor[2][4]=7;
				kvektor[2][5]=8;
				kvektor[2][6]=9;
				kvektor[3][0]=3;
				kvektor[3][1]=0;
				kvektor[3][2]=5;
				kvektor[3][3]=6;
				kvektor[3][4]=0;
				kvektor[3][5]=0;
				kvektor[3][6]=9;
				kvektor[4][0]=1;
				kvektor[4][1]=2;
				kvektor[4][2]=0;
				kvektor[4][3]=0;
				kvektor[4][4]=0;
				kvektor[4][5]=6;
				kvektor[4][6]=7;
				kvektor[5][0]=4;
				kvektor[5][1]=5;
				kvektor[5][2]=6;
				kvektor[5][3]=0;
				kvektor[5][4]=0;
				kvektor[5][5]=0;
				kvektor[5][6]=10;
				kvektor[6][0]=4;
				kvektor[6][1]=0;
				kvektor[6][2]=6;
				kvektor[6][3]=7;
				kvektor[6][4]=0;
				kvektor[6][5]=0;
				kvektor[6][6]=10;
				kvektor[7][0]=1;
				kvektor[7][1]=0;
				kvektor[7][2]=3;
				kvektor[7][3]=4;
				kvektor[7][4]=0;
				kvektor[7][5]=0;
				kvektor[7][6]=7;
				kvektor[8][0]=5;
				kvektor[8][1]=0;
				kvektor[8][2]=0;
				kvektor[8][3]=0;
				kvektor[8][4]=9;
				kvektor[8][5]=10;
				kvektor[8][6]=10;
				kvektor[9][0]=5;
				kvektor[9][1]=6;
				kvektor[9][2]=0;
				kvektor[9][3]=8;
				kvektor[9][4]=0;
				kvektor[9][5]=0;
				kvektor[9][6]=10;
				typ="punkt";
				typloesung=8;
				// Tasks 4 and 7 start their row with 1, so their offset is 0.
				wstartzahl[0]=1;
				wstartzahl[1]=1;
				wstartzahl[2]=2;
				wstartzahl[3]=2;
				wstartzahl[4]=0;
				wstartzahl[5]=3;
				wstartzahl[6]=3;
				wstartzahl[7]=0;
				wstartzahl[8]=4;
				wstartzahl[9]=4;
				hoeheb[0]=scrwi*2/43;
				breiteb[0]=scrwi*5/43;
				kmatrix[0][0]=3;
				kmatrix[0][1]=5;
				kmatrix[0][2]=4;
				kmatrix[0][3]=6;
				kmatrix[0][4]=7;
				kmatrix[0][5]=2;
				kmatrix[1][0]=5;
				kmatrix[1][1]=6;
				kmatrix[1][2]=7;
				kmatrix[1][3]=3;
				kmatrix[1][4]=4;
				kmatrix[1][5]=8;
				kmatrix[2][0]=5;
				kmatrix[2][1]=6;
				kmatrix[2][2]=1;
				kmatrix[2][3]=3;
				kmatrix[2][4]=4;
				kmatrix[2][5]=8;
				kmatrix[3][0]=8;
				kmatrix[3][1]=7;
				kmatrix[3][2]=6;
				kmatrix[3][3]=9;
				kmatrix[3][4]=3;
				kmatrix[3][5]=4;
				kmatrix[4][0]=5;
				kmatrix[4][1]=8;
				kmatrix[4][2]=7;
				kmatrix[4][3]=4;
				kmatrix[4][4]=6;
				kmatrix[4][5]=3;
				kmatrix[5][0]=7;
				kmatrix[5][1]=6;
				kmatrix[5][2]=9;
				kmatrix[5][3]=8;
				kmatrix[5][4]=5;
				kmatrix[5][5]=3;
				kmatrix[6][0]=8;
				kmatrix[6][1]=7;
				kmatrix[6][2]=9;
				kmatrix[6][3]=5;
				kmatrix[6][4]=6;
				kmatrix[6][5]=10;
				kmatrix[7][0]=9;
				kmatrix[7][1]=8;
				kmatrix[7][2]=6;
				kmatrix[7][3]=2;
				kmatrix[7][4]=5;
				kmatrix[7][5]=3;
				kmatrix[8][0]=7;
				kmatrix[8][1]=8;
				kmatrix[8][2]=6;
				kmatrix[8][3]=9;
				kmatrix[8][4]=5;
				kmatrix[8][5]=4;
				kmatrix[9][0]=9;
				kmatrix[9][1]=10;
				kmatrix[9][2]=6;
				kmatrix[9][3]=3;
				kmatrix[9][4]=7;
				kmatrix[9][5]=6;
			}
/*************************  Level 6B    Ziffern ***************** */									 
			else if (mbutton==2){
				// Ziffer task with ten slots and six cards. Task 0 = {1,0,0,4,0,6,7,8,9,10} needs
				// 2, 3 and 5, and cards {3,5,4,6,2,7} leave 4, 6 and 7 for the discard area.
				iskeinwuerfel=1;
				kvektor[0][0]=1;
				kvektor[0][1]=0;
				kvektor[0][2]=0;
				kvektor[0][3]=4;
				kvektor[0][4]=0;
				kvektor[0][5]=6;
				kvektor[0][6]=7;
				kvektor[0][7]=8;
				kvektor[0][8]=9;
				kvektor[0][9]=10;
				kvektor[1][0]=1;
				kvektor[1][1]=2;
				kvektor[1][2]=0;
				kvektor[1][3]=0;
				kvektor[1][4]=5;
				kvektor[1][5]=6;
				kvektor[1][6]=7;
				kvektor[1][7]=8;
				kvektor[1][8]=0;
				kvektor[1][9]=10;
				kvektor[2][0]=1;
				kvektor[2][1]=0;
				kvektor[2][2]=3;
				kvektor[2][3]=4;
				kvektor[2][4]=0;
				kvektor[2][5]=0;
				kvektor[2][6]=7;
				kvektor[2][7]=8;
				kvektor[2][8]=9;
				kvektor[2][9]=10;
				kvektor[3][0]=1;
				kvektor[3][1]=2;
				kvektor[3][2]=3;
				kvektor[3][3]=4;
				kvektor[3][4]=0;
				kvektor[3][5]=0;
				kvektor[3][6]=0;
				kvektor[3][7]=8;
				kvektor[3][8]=9;
				kvektor[3][9]=10;
				kvektor[4][0]=0;
				kvektor[4][1]=0;
				kvektor[4][2]=0;
				kvektor[4][3]=4;
				kvektor[4][4]=5;
				kvektor[4][5]=6;
				kvektor[4][6]=7;
				kvektor[4][7]=8;
				kvektor[4][8]=9;
				kvektor[4][9]=10;
				kvektor[5][0]=1;
				kvektor[5][1]=2;
				kvektor[5][2]=3;
				kvektor[5][3]=4;
				kvektor[5][4]=5;
				kvektor[5][5]=6;
				kvektor[5][6]=0;
				kvektor[5][7]=8;
				kvektor[5][8]=0;
				kvektor[5][9]=0;
				kvektor[6][0]=0;
				kvektor[6][1]=2;
				kvektor[6][2]=0;
				kvektor[6][3]=0;
				kvektor[6][4]=5;
				kvektor[6][5]=6;
				kvektor[6][6]=0;
				kvektor[6][7]=8;
				kvektor[6][8]=9;
				kvektor[6][9]=10;
				kvektor[7][0]=1;
				kvektor[7][1]=2;
				kvektor[7][2]=3;
				kvektor[7][3]=4;
				kvektor[7][4]=0;
				kvektor[7][5]=6;
				kvektor[7][6]=7;
				kvektor[7][7]=0;
				kvektor[7][8]=0;
				kvektor[7][9]=0;
				kvektor[8][0]=1;
				kvektor[8][1]=2;
				kvektor[8][2]=0;
				kvektor[8][3]=0;
				kvektor[8][4]=5;
				kvektor[8][5]=0;
				kvektor[8][6]=0;
				kvektor[8][7]=8;
				kvektor[8][8]=9;
				kvektor[8][9]=10;
				kvektor[9][0]=0;
				kvektor[9][1]=2;
				kvektor[9][2]=3;
				kvektor[9][3]=4;
				kvektor[9][4]=5;
				kvektor[9][5]=6;
				kvektor[9][6]=0;
				kvektor[9][7]=0;
				kvektor[9][8]=9;
				kvektor[9][9]=0;
				typ="ziffer";
				typloesung=8;
				// Square cards 3/43 of the width wide, so ten slots fit side by side in the
				// ten-slot layout.
				hoeheb[0]=scrwi*3/43;
				breiteb[0]=scrwi*3/43;
				kmatrix[0][0]=3;
				kmatrix[0][1]=5;	
				kmatrix[0][2]=4;
				kmatrix[0][3]=6;
				kmatrix[0][4]=2;
				kmatrix[0][5]=7;
				kmatrix[1][0]=9;	
				kmatrix[1][1]=8;
				kmatrix[1][2]=7;
				kmatrix[1][3]=6;
				kmatrix[1][4]=3;
				kmatrix[1][5]=4;
				kmatrix[2][0]=2;	
				kmatrix[2][1]=5;
				kmatrix[2][2]=7;
				kmatrix[2][3]=9;
				kmatrix[2][4]=4;
				kmatrix[2][5]=6;
				kmatrix[3][0]=6;	
				kmatrix[3][1]=7;
				kmatrix[3][2]=3;					
				kmatrix[3][3]=8;
				kmatrix[3][4]=4;
				kmatrix[3][5]=5;					
				kmatrix[4][0]=5;
				kmatrix[4][1]=3;
				kmatrix[4][2]=2;
				kmatrix[4][3]=1;
				kmatrix[4][4]=7;	
				kmatrix[4][5]=6;
				kmatrix[5][0]=10;
				kmatrix[5][1]=6;
				kmatrix[5][2]=9;
				kmatrix[5][3]=4;
				kmatrix[5][4]=8;
				kmatrix[5][5]=7;
				kmatrix[6][0]=7;
				kmatrix[6][1]=3;
				kmatrix[6][2]=1;
				kmatrix[6][3]=10;
				kmatrix[6][4]=6;
				kmatrix[6][5]=4;
				kmatrix[7][0]=9;
				kmatrix[7][1]=10;
				kmatrix[7][2]=6;
				kmatrix[7][3]=5;
				kmatrix[7][4]=7;	
				kmatrix[7][5]=8;
				kmatrix[8][0]=7;	
				kmatrix[8][1]=3;
				kmatrix[8][2]=1;
				kmatrix[8][3]=10;
				kmatrix[8][4]=6;
				kmatrix[8][5]=4;
				kmatrix[9][0]=9;
				kmatrix[9][1]=1;
				kmatrix[9][2]=10;
				kmatrix[9][3]=5;
				kmatrix[9][4]=7;
				kmatrix[9][5]=8;
			}
/*************************   Level 6C Kettenbilder ***********************/
			else if(mbutton==6){
				// Task 0 has slots {113,131,213,113,131} followed by three free fields. The
				// answers are {213,113,131}, and cards {513,131,113,213,231} leave 513 and 231
				// over.
				krandbilder[0][0]=213;
				kvektor[0][0]=113;
				kvektor[0][1]=131;
				kvektor[0][2]=213;
				kvektor[0][3]=113;
				kvektor[0][4]=131;
				kvektor[0][5]=0;
				kvektor[0][6]=0;
				kvektor[0][7]=0;
				krandbilder[0][1]=213;
				krandbilder[1][0]=333;
				kvektor[1][0]=331;
				kvektor[1][1]=221;
				kvektor[1][2]=333;
				kvektor[1][3]=331;
				kvektor[1][4]=221;
				kvektor[1][5]=0;
				kvektor[1][6]=0;
				kvektor[1][7]=0;
				krandbilder[1][1]=333;
				krandbilder[2][0]=213;
				kvektor[2][0]=253;
				kvektor[2][1]=151;
				kvektor[2][2]=213;
				kvektor[2][3]=253;
				kvektor[2][4]=151;
				kvektor[2][5]=0;
				kvektor[2][6]=0;
				kvektor[2][7]=0;
				krandbilder[2][1]=213;
				krandbilder[3][0]=521;
				kvektor[3][0]=511;
				kvektor[3][1]=133;
				kvektor[3][2]=521;
				kvektor[3][3]=511;
				kvektor[3][4]=133;
				kvektor[3][5]=0;
				kvektor[3][6]=0;
				kvektor[3][7]=0;
				krandbilder[3][1]=521;
				krandbilder[4][0]=121;
				kvektor[4][0]=411;
				kvektor[4][1]=533;
				kvektor[4][2]=121;
				kvektor[4][3]=411;
				kvektor[4][4]=533;
				kvektor[4][5]=0;
				kvektor[4][6]=0;
				kvektor[4][7]=0;
				krandbilder[4][1]=121;
				krandbilder[5][0]=323;
				kvektor[5][0]=313;
				kvektor[5][1]=211;
				kvektor[5][2]=323;
				kvektor[5][3]=313;
				kvektor[5][4]=211;
				kvektor[5][5]=0;
				kvektor[5][6]=0;
				kvektor[5][7]=0;
				krandbilder[5][1]=323;
				krandbilder[6][0]=553;
				kvektor[6][0]=153;
				kvektor[6][1]=111;
				kvektor[6][2]=233;
				kvektor[6][3]=553;
				kvektor[6][4]=153;
				kvektor[6][5]=0;
				kvektor[6][6]=0;
				kvektor[6][7]=0;
				krandbilder[6][1]=153;
				krandbilder[7][0]=453;
				kvektor[7][0]=351;
				kvektor[7][1]=111;
				kvektor[7][2]=113;
				kvektor[7][3]=453;
				kvektor[7][4]=351;
				kvektor[7][5]=0;
				kvektor[7][6]=0;
				kvektor[7][7]=0;
				krandbilder[7][1]=351;
				krandbilder[8][0]=353;
				kvektor[8][0]=343;
				kvektor[8][1]=351;
				kvektor[8][2]=241;
				kvektor[8][3]=353;
				kvektor[8][4]=343;
				kvektor[8][5]=0;
				kvektor[8][6]=0;						
				kvektor[8][7]=0;	
				krandbilder[8][1]=343;
				krandbilder[9][0]=543;
				kvektor[9][0]=533;
				kvektor[9][1]=531;
				kvektor[9][2]=321;
				kvektor[9][3]=543;
				kvektor[9][4]=533;
				kvektor[9][5]=0;
				kvektor[9][6]=0;
				kvektor[9][7]=0;
				krandbilder[9][1]=533;
				// Answers per task for free slots 5, 6 and 7. A used answer becomes its value plus
				// 1000 until the round ends.
				antwortsvektor[0][0]=213;
				antwortsvektor[0][1]=113;
				antwortsvektor[0][2]=131;
				antwortsvektor[1][0]=333;
				antwortsvektor[1][1]=331;
				antwortsvektor[1][2]=221;
				antwortsvektor[2][0]=213;
				antwortsvektor[2][1]=253;
				antwortsvektor[2][2]=151;
				antwortsvektor[3][0]=521;
				antwortsvektor[3][1]=511;
				antwortsvektor[3][2]=133;
				antwortsvektor[4][0]=121;
				antwortsvektor[4][1]=411;
				antwortsvektor[4][2]=533;
				antwortsvektor[5][0]=323;
				antwortsvektor[5][1]=313;
				antwortsvektor[5][2]=211;
				antwortsvektor[6][0]=111;
				antwortsvektor[6][1]=233;
				antwortsvektor[6][2]=553;
				antwortsvektor[7][0]=111;
				antwortsvektor[7][1]=113;
				antwortsvektor[7][2]=453;
				antwortsvektor[8][0]=351;
				antwortsvektor[8][1]=241;
				antwortsvektor[8][2]=353;
				antwortsvektor[9][0]=531;
				antwortsvektor[9][1]=321;
				antwortsvektor[9][2]=543;
				typ="kettenbilder";
				typloesung=7;
				// Five cards per task, three of which match the answer row. The two others are
				// surplus whether or not their codes appear in the slot row.
				kmatrix[0][0]=513;
			    kmatrix[0][1]=131;
			    kmatrix[0][2]=113;
			    kmatrix[0][3]=213;
			    kmatrix[0][4]=231;
			    kmatrix[1][0]=331;
			    kmatrix[1][1]=333;
			    kmatrix[1][2]=321;
			    kmatrix[1][3]=233;
			    kmatrix[1][4]=221;
		    	kmatrix[2][0]=151;
			    kmatrix[2][1]=253;
			    kmatrix[2][2]=111;
			    kmatrix[2][3]=213;
			    kmatrix[2][4]=211;
			    kmatrix[3][0]=133;
			    kmatrix[3][1]=521;
			    kmatrix[3][2]=121;
			    kmatrix[3][3]=533;
			    kmatrix[3][4]=511;
		    	kmatrix[4][0]=411;
			    kmatrix[4][1]=133;
			    kmatrix[4][2]=533;
			    kmatrix[4][3]=121;
			    kmatrix[4][4]=423;
			    kmatrix[5][0]=323;
			    kmatrix[5][1]=211;
			    kmatrix[5][2]=313;
			    kmatrix[5][3]=223;
			    kmatrix[5][4]=311;
			    kmatrix[6][0]=113;
			    kmatrix[6][1]=553;
			    kmatrix[6][2]=111;
			    kmatrix[6][3]=533;
			    kmatrix[6][4]=233;
			    kmatrix[7][0]=153;
			    kmatrix[7][1]=113;
			    kmatrix[7][2]=411;
			    kmatrix[7][3]=111;
			    kmatrix[7][4]=453;
			    kmatrix[8][0]=241;
			    kmatrix[8][1]=343;
			    kmatrix[8][2]=353;
			    kmatrix[8][3]=251;
			    kmatrix[8][4]=351;
			    kmatrix[9][0]=543;
			    kmatrix[9][1]=533;
			    kmatrix[9][2]=321;
			    kmatrix[9][3]=531;
			    kmatrix[9][4]=323;
			}
/*************************   Level 6D Groessen ***********************/
			else if(mbutton==7){
				// Mode 3 groessen: the tens digit is the size index and a units digit of 0 marks a
				// slot still open. Task 0 = {81,10,21,30,71,90} opens slots 1, 3 and 5 for size
				// indices 1, 3 and 9, which matches kmatrix[0] = {9,1,3}.
				kvektor[0][0]=81;
				kvektor[0][1]=10;
				kvektor[0][2]=21;
				kvektor[0][3]=30;
				kvektor[0][4]=71;
				kvektor[0][5]=90;
				kvektor[1][0]=91;
				kvektor[1][1]=70;
				kvektor[1][2]=30;
				kvektor[1][3]=21;
				kvektor[1][4]=10;
				kvektor[1][5]=81;
				kvektor[2][0]=40;
				kvektor[2][1]=11;
				kvektor[2][2]=50;
				kvektor[2][3]=20;
				kvektor[2][4]=61;
				kvektor[2][5]=31;
				kvektor[3][0]=30;
				kvektor[3][1]=61;
				kvektor[3][2]=21;
				kvektor[3][3]=50;
				kvektor[3][4]=10;
				kvektor[3][5]=41;
				kvektor[4][0]=51;
				kvektor[4][1]=20;
				kvektor[4][2]=60;
				kvektor[4][3]=30;
				kvektor[4][4]=71;
				kvektor[4][5]=91;
				kvektor[5][0]=31;
				kvektor[5][1]=61;
				kvektor[5][2]=21;
				kvektor[5][3]=50;
				kvektor[5][4]=10;
				kvektor[5][5]=40;
				kvektor[6][0]=11;
				kvektor[6][1]=50;
				kvektor[6][2]=20;
				kvektor[6][3]=60;
				kvektor[6][4]=31;
				kvektor[6][5]=71;
				kvektor[7][0]=71;
				kvektor[7][1]=30;
				kvektor[7][2]=60;
				kvektor[7][3]=20;
				kvektor[7][4]=51;
				kvektor[7][5]=81;
				kvektor[8][0]=10;
				kvektor[8][1]=51;
				kvektor[8][2]=20;
				kvektor[8][3]=60;
				kvektor[8][4]=31;
				kvektor[8][5]=71;
				kvektor[9][0]=71;
				kvektor[9][1]=30;
				kvektor[9][2]=60;
				kvektor[9][3]=21;
				kvektor[9][4]=51;
				kvektor[9][5]=80;
				// Uses typ groessen, so cards start at the groessen home positions, but mode 3
				// switches slot layout and matching to the tens-digit form.
				typ= "groessen";
				kontinuierlichgroessen=3;
				typloesung=9;
				// Card values are plain size indices from 1 to 9, compared in ACTION_UP with the
				// tens digit of the slot value.
				kmatrix[0][0]=9;
				kmatrix[0][1]=1;
				kmatrix[0][2]=3;
				kmatrix[1][0]=1;
				kmatrix[1][1]=3;
				kmatrix[1][2]=7;
				kmatrix[2][0]=2;
				kmatrix[2][1]=5;
				kmatrix[2][2]=4;
				kmatrix[3][0]=1;
				kmatrix[3][1]=3;
				kmatrix[3][2]=5;
				kmatrix[4][0]=6;
				kmatrix[4][1]=3;
				kmatrix[4][2]=2;
				kmatrix[5][0]=4;
				kmatrix[5][1]=1;
				kmatrix[5][2]=5;
				kmatrix[6][0]=2;
				kmatrix[6][1]=6;
				kmatrix[6][2]=5;
				kmatrix[7][0]=2;
				kmatrix[7][1]=3;
				kmatrix[7][2]=6;
				kmatrix[8][0]=2;
				kmatrix[8][1]=6;
				kmatrix[8][2]=1;
				kmatrix[9][0]=8;
				kmatrix[9][1]=3;
				kmatrix[9][2]=6;
			}
		}
		// Sized once. Every task of a set has the same slot count, so later tasks reuse these
		// arrays.
		loesvektor = new int[anzahlloesungen];
		images = new Bitmap[anzahlloesungen];
		for (int i = 0; i < anzahlloesungen; i++) {				
			// Starts the round with task 0. Setting "a"+i to 0 marks each slot as not yet filled
			// for the groessen image and layout code.
			loesvektor[i]=kvektor[0][i];
			mPositionsMap.put("a"+Integer.toString(i), 0);
 			switch(typloesung){
 			case 7:	 				
 				// Chain slots, including empty ones with value 0, are built by Bewegliche.legebild
 				// at the default card size.
 				images[i] = Bewegliche.legebild(getContext(),loesvektor[i],stufekomplet,breiteb[0],hoeheb[0]);  			
 				break;
 			case 8: 				
 				// iskeinwuerfel 0 builds die faces for every slot. With 1, nonzero slots get digit
 				// or point images, and an empty slot with value 0 still goes through wuerfelbild.
 				if(iskeinwuerfel==0){
 					images[i] = Bewegliche.wuerfelbild(getContext(),loesvektor[i],breiteb[0],hoeheb[0]);
 				}else if(iskeinwuerfel==1){
 					if (loesvektor[i]!=0){
	 					if(typ=="ziffer"){
	 						images[i] = Bewegliche.getZiffer(getResources(),loesvektor[i],breiteb[0],hoeheb[0],false);
	 					}else{
	 						images[i] = Bewegliche.getPunkte(loesvektor[i], breiteb[0], hoeheb[0]);	 						
	 					}
 					}else{
 						images[i] = Bewegliche.wuerfelbild(getContext(),loesvektor[i],breiteb[0],hoeheb[0]);
 					}
 				}
 				break;
 			case 9:
 				// The fifth argument is the slot's fill flag, which is 0 for every slot at this
 				// point, and the sixth is the layout mode.
 				images[i]=Bewegliche.groessenbild(getContext(), stufekomplet, rec.width(),rec.height(),mPositionsMap.get("a"+Integer.toString(i)),kontinuierlichgroessen,loesvektor[i]);
 				break;
 			}
 		}
		// One card per column of kmatrix, with IDs 1 to anzahlzuzuordnen passed as the last
		// constructor argument.
		bewegliche = new Bewegliche[anzahlzuzuordnen];
		for(int i=0;i<anzahlzuzuordnen;i++){
			if(typ=="groessen"){
				// Cards stand on a common bottom line at scrhe*21/23, spaced by the odd grid
				// positions. At scrwi=430 in level 1c, card 0 (size 3) starts at x = 70+44 = 114
				// and is 40 pixels wide.
				int x=pos[0][i*2+1]+breiteb[0];
				int y=scrhe*21/23-hoeheb[kmatrix[0][i]];
				int breite = breiteb[kmatrix[0][i]];
				int hoehe = hoeheb[kmatrix[0][i]];
				int wert = kmatrix[0][i];
				bewegliche[i] = new Bewegliche(c,x,y,breite,hoehe,anzahlzuzuordnen,wert,i+1);
			}else if(typ=="groessen2"){
				// Groessen2 cards start at the even grid positions, 20, 120, 220 and 320 pixels at
				// scrwi=430.
				int x=pos[0][i*2];
				int y=scrhe*21/23-hoeheb[kmatrix[0][i]];
				int breite = breiteb[kmatrix[0][i]];
				int hoehe = hoeheb[kmatrix[0][i]];
				int wert = kmatrix[0][i];
				bewegliche[i] = new Bewegliche(c,x,y,breite,hoehe,anzahlzuzuordnen,wert,i+1);
			} 
			else if(anzahlzuzuordnen==3){
				// Three cards in the lower panel. At scrwi=430 with breiteb[0]=44, their x values
				// are 114, 214 and 314, and y is scrhe*12/23 plus scrhe*2/23.
				int x = pos[0][i*2+1]+breiteb[0];
				int y = scrhe*12/23+pos[1][i];
				int breite = breiteb[0];
				int hoehe = hoeheb[0];
				int wert = kmatrix[0][i];
				bewegliche[i] = new Bewegliche(c,x,y,breite,hoehe,anzahlzuzuordnen,wert,i+1);
			}
			else if(anzahlzuzuordnen==4){									
				// x grows by 8/43 of the width per card from 11/43, giving 110, 190, 270 and 350
				// pixels at scrwi=430.
				int x = pos[0][i]+scrwi*i*3/43+scrwi*9/43;
				int y = scrhe*12/23+pos[1][i];
				int breite = breiteb[0];
				int hoehe = hoeheb[0];
				int wert = kmatrix[0][i];
				bewegliche[i] = new Bewegliche(c,x,y,breite,hoehe,anzahlzuzuordnen,wert,i+1);
			}
			else if(anzahlzuzuordnen==5){
				// The first card starts at 70+70 = 140 pixels at scrwi=430, and the others follow
				// in steps of 50. The row sits slightly lower, at scrhe*13/23 plus scrhe*2/23.
				int x = pos[0][i+1]+scrwi*7/43;
				int y = scrhe*13/23+pos[1][i];
				int breite = breiteb[0];
				int hoehe = hoeheb[0];
				int wert = kmatrix[0][i];
				bewegliche[i] = new Bewegliche(c,x,y,breite,hoehe,anzahlzuzuordnen,wert,i+1);
			}
			else if(anzahlzuzuordnen==6){
				// two rows of three movable cards
				if(i<3){
					// The first row is at x = 110, 210 and 310 at scrwi=430. The second row below
					// is shifted right by 3/43 of the width, to 140, 240 and 340.
					int x=pos[0][i*2]+scrwi*9/43;
					int y=scrhe*12/23+pos[1][i];
					int breite=breiteb[0];
					int hoehe=hoeheb[0];
					int wert=kmatrix[0][i];
					bewegliche[i]=new Bewegliche(c,x,y,breite,hoehe,anzahlzuzuordnen,wert,i+1);
				}else{
					int x=pos[0][(i-3)*2]+scrwi*12/43;
					int y=scrhe*17/23+pos[1][i];
					int breite=breiteb[0];
					int hoehe=hoeheb[0];
					int wert=kmatrix[0][i];
					bewegliche[i]=new Bewegliche(c,x,y,breite,hoehe,anzahlzuzuordnen,wert,i+1);
				}
			}
			// Passes the task index to the card, then gives it the bitmap for its value in kmatrix
			// row stufekomplet.
			bewegliche[i].setstufekomplet(stufekomplet);
			bewegliche[i].setBitmap(c,kmatrix[stufekomplet][i], typ, i+1, 0);
		}	
		setBackgroundColor(getResources().getColor(Farben[mlevel-1]));		
    }	

	/**
	 * Paints, in order, the half-transparent panels, the edge images, the discard area, the slot
	 * images and the cards, with the dragged card drawn last. It also stores the discard area's
	 * centre in muX and muY. For groessen types it writes each card's current size back into the
	 * card, so touch tests use the size shown.
	 */
	protected void onDraw(android.graphics.Canvas canvas) {  
		int canwidth=canvas.getWidth();
		int canheight=canvas.getHeight();
		paintt.setColor(Color.WHITE);
		paintt.setAlpha(175);
		// Groessen tasks get a white panel over the lower part from 12/23 of the canvas height,
		// and no discard area.
		if(typloesung==9){
			rec.set(0,canheight*12/23,canwidth,canheight);
			canvas.drawRect(rec,paintt);
			// The left edge object starts at 4/43 of the width and stands on the baseline
			// pos[1][1]+hoeheb[1]-scrwi/43 (pos[1][4] equals pos[1][1]). Its height comes from its
			// size index.
			if(kontinuierlichgroessen==1){
				rec.set(scrwi*4/43,pos[1][4]+hoeheb[1]-hoeheb[krandbilder[stufekomplet][0]]-scrwi/43,
							scrwi*4/43+breiteb[krandbilder[stufekomplet][0]],pos[1][1]+hoeheb[1]-scrwi/43);
				canvas.drawBitmap(Bewegliche.groessenbild(getContext(), stufekomplet, rec.width(),rec.height(),1,1,krandbilder[stufekomplet][0]), null, rec, null);
				// The right edge object starts after the left one plus one 8/43 column per slot.
				// In level 3c task 0 at scrwi=430 that is 100+240+40 = 380, and it is 20 pixels
				// wide.
				rec.set(breiteb[krandbilder[stufekomplet][0]]+anzahlloesungen*8*scrwi/43+scrwi*4/43,pos[1][4]+hoeheb[1]-hoeheb[krandbilder[stufekomplet][1]]-scrwi/43,
						breiteb[krandbilder[stufekomplet][0]]+anzahlloesungen*8*scrwi/43+scrwi*4/43+breiteb[krandbilder[stufekomplet][1]],pos[1][1]+hoeheb[1]-scrwi/43);
				canvas.drawBitmap(Bewegliche.groessenbild(getContext(), stufekomplet, rec.width(),rec.height(),1,1,krandbilder[stufekomplet][1]), null, rec, null);
			}
		}else{
			if(typloesung==7){								
				// The chain's left edge image sits at pos[0][8], partly left of the screen. The
				// right one at pos[0][9] is 4/43 of the width wider.
				rec.set(pos[0][8],pos[1][0]+scrwi*2/43,pos[0][8]+breiteb[0],pos[1][0]+scrwi*2/43+hoeheb[0]);
				canvas.drawBitmap(Bewegliche.legebild(getContext(),krandbilder[stufekomplet][0],stufekomplet,rec.width(),rec.height()), null, rec, null);
				rec.set(pos[0][9],pos[1][0]+scrwi*2/43,pos[0][9]+scrwi*4/43+breiteb[0],pos[1][0]+scrwi*2/43+hoeheb[0]);
				canvas.drawBitmap(Bewegliche.legebild(getContext(),krandbilder[stufekomplet][1],stufekomplet,rec.width(),rec.height()), null, rec, null);
			}   	  	        	
			// The lower panel starts right of the discard area at 10/43 of the canvas width.
			rec.set(canwidth*10/43,canheight*12/23,canwidth,canheight);
			canvas.drawRect(rec,paintt);
			// The discard area spans 1/43 to 9/43 of the canvas width across the lower panel. At a
			// width of 430 its centre is x = 50, which ACTION_UP compares card centres against.
			rec.set(canwidth*1/43,canheight*12/23,canwidth*9/43,canheight);
			drawable.setBounds(rec);
			muX=rec.centerX();
			muY=rec.centerY();
			drawable.draw(canvas);	        		  
		}
		// Running sum of slot widths for the packed layouts of modes 2 and 3.
		int breitensumme=0;
		for(int i=0;i<anzahlloesungen;i++) {
 			if(typloesung==7){
 				// Chain slots sit at the first eight grid positions with the default card size,
 				// 2/43 of the width below the grid's y.
 				rec.set(pos[0][i],pos[1][i]+scrwi*2/43,pos[0][i]+breiteb[0],pos[1][i]+scrwi*2/43+hoeheb[0]);
 			}else if(typloesung==8){ 				
 				if(anzahlloesungen==4){
 					// Four slots take every other grid position, pos[0][0], [2], [4] and [6],
 					// which is 20, 120, 220 and 320 at scrwi=430.
 					rec.set(pos[0][i*2],pos[1][i*2]+iskeinwuerfel*scrwi*2/43,pos[0][i*2]+breiteb[0],pos[1][i*2]+hoeheb[0]+iskeinwuerfel*scrwi*2/43);
 				}else if(anzahlloesungen==6){
 					// Six slots at pos[0][i] plus 2i/43 of the width, a step of 7/43: 20, 90, 160
 					// pixels and so on at scrwi=430.
 					rec.set(pos[0][i]+scrwi*i*2/43,pos[1][i]+iskeinwuerfel*scrwi*2/43,pos[0][i]+scrwi*i*2/43+breiteb[0],pos[1][i]+hoeheb[0]+iskeinwuerfel*scrwi*2/43);
 				}else if(anzahlloesungen==5){								
 					// Five slots use the same 7/43 step as six but start one grid position later,
 					// at pos[0][1].
 					rec.set(pos[0][i+1]+scrwi*i*2/43,pos[1][i]+iskeinwuerfel*scrwi*2/43,pos[0][i+1]+scrwi*i*2/43+breiteb[0],pos[1][i]+hoeheb[0]+iskeinwuerfel*scrwi*2/43);
 				} 
 				// The seven-slot row uses the same 7/43 step, shifted left by 19/86 of the width
 				// from pos[0][1].
 				if(anzahlloesungen==7){
 					rec.set(pos[0][i+1]+i*2*scrwi/43-scrwi*19/86,pos[1][i]+iskeinwuerfel*scrwi*2/43,pos[0][i+1]+i*2*scrwi/43-scrwi*19/86+breiteb[0]
 									,pos[1][i]+hoeheb[0]+iskeinwuerfel*scrwi*2/43);
 				}else if(anzahlloesungen==10){
 					// Ten slots edge to edge with 1/43 gaps from pos[0][0]. With breiteb[0]=30 at
 					// scrwi=430, slot i starts at 20+40i.
 					rec.set(pos[0][0]+breiteb[0]*i+scrwi*i*1/43,pos[1][i]+scrwi*2/43,pos[0][0]+(i+1)*breiteb[0]+scrwi*i*1/43
 									,pos[1][i]+scrwi*2/43+hoeheb[0]);
 				}
	 		}else if(typloesung==9){
	        	if(kontinuierlichgroessen==0){
	        		// Slot i uses even grid position 2(i+1) and its own size, with every bottom on
	        		// the baseline. In level 1c task 0 at scrwi=430, slot 0 (size 1) spans x 120
	        		// to 200 and is 80 high.
	        		rec.set(pos[0][(i+1)*2],pos[1][(i+1)*2]+hoeheb[1]-hoeheb[loesvektor[i]]-scrwi/43,pos[0][(i+1)*2]+breiteb[loesvektor[i]],pos[1][1]+hoeheb[1]-scrwi/43);	          			
	        	}else if(kontinuierlichgroessen==2){
	        		// Slots packed left to right: each starts after the widths of the earlier
	        		// slots plus 15/430 of the width per slot, with a 3/43 margin. In level 5c
	        		// task 0 at scrwi=430, slot 0 spans 50 to 90 and slot 1 starts at 20+40+15+30
	        		// = 105.
	        		rec.set(pos[0][0]+breitensumme+i*15*scrwi/430+scrwi*3/43,pos[1][1]+hoeheb[1]-hoeheb[loesvektor[i]]-scrwi/43,pos[0][0]+breitensumme+breiteb[loesvektor[i]]+i*15*scrwi/430+scrwi*3/43,pos[1][1]+hoeheb[1]-scrwi/43);	
	        		breitensumme+=breiteb[loesvektor[i]];
	        	}else if(kontinuierlichgroessen==3){
	        		// Mode 3 takes the size index from the tens digit and leaves gaps of 5/430 of
	        		// the width per slot.
	        		rec.set(pos[0][0]+breitensumme+i*5*scrwi/430,pos[1][1]+hoeheb[1]-hoeheb[loesvektor[i]/10]-scrwi/43,pos[0][0]+breitensumme+breiteb[loesvektor[i]/10]+i*5*scrwi/430,pos[1][1]+hoeheb[1]-scrwi/43);	
	        		breitensumme+=breiteb[loesvektor[i]/10];
	        	}else if((kontinuierlichgroessen==1)&&(mPositionsMap.get("a"+Integer.toString(i))==1)){
	        		// A filled mode 1 slot shows the object centred in its 8/43 column. At
	        		// scrwi=430 with a 100-pixel left edge, a size 2 object in slot 1 spans 230 to
	        		// 290.
	        		rec.set(breiteb[krandbilder[stufekomplet][0]]+i*8*scrwi/43+scrwi*4/43+(scrwi*8/43-breiteb[loesvektor[i]])/2,pos[1][(i+1)*2]+hoeheb[1]-hoeheb[loesvektor[i]]-scrwi/43,
	        				breiteb[krandbilder[stufekomplet][0]]+i*8*scrwi/43+scrwi*4/43+(scrwi*8/43+breiteb[loesvektor[i]])/2,pos[1][1]+hoeheb[1]-scrwi/43);
	        	}else if((kontinuierlichgroessen==1)&&(mPositionsMap.get("a"+Integer.toString(i))==0)){	        		
		        	// An empty mode 1 slot is drawn over its whole 8/43 column, from y = scrwi/43
		        	// down to the baseline.
		        	rec.set(breiteb[krandbilder[stufekomplet][0]]+scrwi*4/43+i*8*scrwi/43,scrwi*1/43,breiteb[krandbilder[stufekomplet][0]]+scrwi*4/43+(i+1)*8*scrwi/43,pos[1][1]+hoeheb[1]-scrwi/43);
		        }	        	  	
        	}
 			canvas.drawBitmap(images[i], null, rec, null);            			
        }    
		int bX,bY;                  
		// the dragged card is drawn last so it stays on top
		for(Bewegliche bew:bewegliche){
			// Compares card references. With beID 0 every card is drawn here; otherwise
			// bewegliche[beID-1] is skipped here and drawn by the block below.
			if((beID>0 && bew != bewegliche[beID-1])||beID==0){	
				bX = bew.getX();
				bY = bew.getY();
				// While a task is active, groessen cards take their size from the current kmatrix
				// row, and the card stores it for hit tests and centring in onTouchEvent. After
				// the last task the default size is used.
				if((typ=="groessen" || typ=="groessen2")&&stufekomplet<anzahlaufgaben){
					rec.set(bX,bY,breiteb[kmatrix[stufekomplet][bew.getID()-1]]+bX,hoeheb[kmatrix[stufekomplet][bew.getID()-1]]+bY);
					bew.setwidth(breiteb[kmatrix[stufekomplet][bew.getID()-1]]);
					bew.setheight(hoeheb[kmatrix[stufekomplet][bew.getID()-1]]);
				}else{
					rec.set(bX,bY,breiteb[0]+bX,hoeheb[0]+bY);
				}				
				canvas.drawBitmap(bew.getBitmap(), null, rec, null);							
			}
		} 
		if(beID>0){
			bX = bewegliche[beID-1].getX();
			bY = bewegliche[beID-1].getY();
			if((typ=="groessen" || typ=="groessen2")&&stufekomplet<anzahlaufgaben){
				rec.set(bX,bY,breiteb[kmatrix[stufekomplet][beID-1]]+bX,hoeheb[kmatrix[stufekomplet][beID-1]]+bY);
				bewegliche[beID-1].setwidth(breiteb[kmatrix[stufekomplet][beID-1]]);
				bewegliche[beID-1].setheight(hoeheb[kmatrix[stufekomplet][beID-1]]);
			}else{
				rec.set(bX,bY,breiteb[0]+bX,hoeheb[0]+bY);
			}			
			canvas.drawBitmap(bewegliche[beID-1].getBitmap(), null, rec, null);
		}
	}
	
	/**
	 * Handles one drag at a time. ACTION_DOWN picks a card, ACTION_MOVE centres it under the
	 * finger, and ACTION_UP recomputes the slot geometry, tests every card against the slots or
	 * the discard area and may trigger the task change. Returns true for every event so the view
	 * keeps receiving the rest of the gesture.
	 */
	@Override 
	public boolean onTouchEvent(MotionEvent event) { 
		int X = 0;     
		int Y = 0;  
		// While wechsel is true, events are swallowed without processing or redraw until the
		// animation runnable clears it.
		if(wechsel==false){
			int eventaction = event.getAction(); 
			X = (int)event.getX();
			Y = (int)event.getY();
			switch (eventaction ) {     
				case MotionEvent.ACTION_DOWN:   
					// The first card in array order whose area contains the touch wins, and the
					// break ends the search.
					beID = 0;  
				  	for (Bewegliche objekt:bewegliche) {                  
				  		int centerX = objekt.getX()+objekt.getwidth()/2;        	
				  		int centerY = objekt.getY()+objekt.getheight()/2;                    
				 		// The square root of a square is the absolute difference, so these are
				 		// plain horizontal and vertical distances.
				 		double distX=Math.sqrt((centerX-X)*(centerX-X));
			  			double distY=Math.sqrt((centerY-Y)*(centerY-Y));
			                  
			  			// Inside the card's box. The left and right edges count because the
			  			// horizontal test uses <=, but the top and bottom edges do not.
			  			if (distX <= objekt.getwidth()/2 && distY < objekt.getheight()/2) { 
			  				beID = objekt.getID(); 
			  				break;                     
			  			}else{
			  				// A 50×50 pixel square at the card's top-left corner also picks it.
			  				// This square reaches past the box of any card smaller than 50 pixels
			  				// in either direction.
			  				if(X>objekt.getX()&&X<objekt.getX()+50&&Y>objekt.getY()&&Y<objekt.getY()+50){
			  					beID = objekt.getID();
			  					break;
			  				}
			  			}
			  		}                
			  		break;     
			  		
				case MotionEvent.ACTION_UP:  
					// store centre and size of every solution slot
					if(typloesung==7){
						for(int i = 0;i<anzahlloesungen;i++){
							// Same x and top as the chain slots in onDraw. The bottom uses
							// breiteb[0], but the tests below read only the stored width for both
							// axes.
							rec.set(pos[0][i],pos[1][i]+scrwi*2/43,pos[0][i]+breiteb[0],pos[1][i]+scrwi*2/43+breiteb[0]);
							mPositionsMap.put("loX"+Integer.toString(i),rec.centerX());	
							mPositionsMap.put("loY"+Integer.toString(i),rec.centerY());
							mPositionsMap.put("wi"+Integer.toString(i),rec.width());	
							mPositionsMap.put("he"+Integer.toString(i),rec.height());
						}
					}else if(typloesung==8){
						for(int i = 0;i<anzahlloesungen;i++){
							// These rectangles must match the layouts in onDraw, because drops are
							// judged against the centres stored here. A change to one layout needs
							// the same change in the other.
							if(anzahlloesungen==4){
								rec.set(pos[0][i*2],pos[1][i*2]+iskeinwuerfel*scrwi*2/43,pos[0][i*2]+breiteb[0],pos[1][i*2]+hoeheb[0]+iskeinwuerfel*scrwi*2/43);
							}else if(anzahlloesungen==6){
								rec.set(pos[0][i]+scrwi*i*2/43,pos[1][i]+iskeinwuerfel*scrwi*2/43,pos[0][i]+scrwi*i*2/43+breiteb[0],pos[1][i]+hoeheb[0]+iskeinwuerfel*scrwi*2/43);
							}else if(anzahlloesungen==5){
								rec.set(pos[0][i+1]+scrwi*i*2/43,pos[1][i]+iskeinwuerfel*scrwi*2/43,pos[0][i+1]+scrwi*i*2/43+breiteb[0],pos[1][i]+hoeheb[0]+iskeinwuerfel*scrwi*2/43);
							} 
							if(anzahlloesungen==7){
								rec.set(pos[0][i+1]+i*2*scrwi/43-scrwi*19/86,pos[1][i]+iskeinwuerfel*scrwi*2/43,pos[0][i+1]+i*2*scrwi/43-scrwi*19/86+breiteb[0],pos[1][i]+hoeheb[0]+iskeinwuerfel*scrwi*2/43);
							}else if(anzahlloesungen==10){
								rec.set(pos[0][0]+breiteb[0]*i+scrwi*i*1/43,pos[1][i]+scrwi*2/43,pos[0][0]+(i+1)*breiteb[0]+scrwi*i*1/43,pos[1][i]+scrwi*2/43+hoeheb[0]);
							}
							mPositionsMap.put("loX"+Integer.toString(i),rec.centerX());	
							mPositionsMap.put("loY"+Integer.toString(i),rec.centerY());
							mPositionsMap.put("wi"+Integer.toString(i),rec.width());	
							mPositionsMap.put("he"+Integer.toString(i),rec.height());
						}    
					}else if(typloesung==9){
						// Restarts the running width sum, so the packed modes rebuild the same
						// positions that onDraw drew.
						int breitensumme =0;
						for(int i=0;i<anzahlloesungen;i++){	
							if(kontinuierlichgroessen==0){
				        		rec.set(pos[0][(i+1)*2],pos[1][(i+1)*2]+hoeheb[1]-hoeheb[loesvektor[i]]-scrwi/43,pos[0][(i+1)*2]+breiteb[loesvektor[i]],pos[1][1]+hoeheb[1]-scrwi/43);	          			
							}else if(kontinuierlichgroessen==2){
								rec.set(pos[0][0]+breitensumme+i*15*scrwi/430+scrwi*3/43,pos[1][1]+hoeheb[1]-scrwi/43-hoeheb[loesvektor[i]],pos[0][0]+breitensumme+breiteb[loesvektor[i]]+i*15*scrwi/430+scrwi*3/43,pos[1][1]+hoeheb[1]-scrwi/43);	          			
								breitensumme+=breiteb[loesvektor[i]];
							}else if(kontinuierlichgroessen==3){
				        		rec.set(pos[0][0]+breitensumme+i*5*scrwi/430,pos[1][1]+hoeheb[1]-hoeheb[loesvektor[i]/10]-scrwi/43,pos[0][0]+breitensumme+breiteb[loesvektor[i]/10]+i*5*scrwi/430,pos[1][1]+hoeheb[1]-scrwi/43);	          			
				        		breitensumme+=breiteb[loesvektor[i]/10];
							}else{		        	
				        		// Mode 1: a fixed box per 8/43 column, from 2/43 to 10/43 of the
				        		// width vertically, whether the slot is filled or not.
				        		rec.set(breiteb[krandbilder[stufekomplet][0]]+i*8*scrwi/43+scrwi*4/43,scrwi*2/43,breiteb[krandbilder[stufekomplet][0]]+(i+1)*8*scrwi/43+scrwi*4/43,scrwi*10/43);
				        	}
							mPositionsMap.put("loX"+Integer.toString(i),rec.centerX());	
							mPositionsMap.put("loY"+Integer.toString(i),rec.centerY());
							mPositionsMap.put("wi"+Integer.toString(i),rec.width());	
							mPositionsMap.put("he"+Integer.toString(i),rec.height());
						}
					}		  		  	            
					// Every card is tested, not only the dragged one. Cards resting at home
					// normally miss every slot and are just reset.
					for(Bewegliche objekt:bewegliche){         
				        int centerX = objekt.getX()+objekt.getwidth()/2;            
				        int centerY = objekt.getY()+objekt.getheight()/2;                    
				 		// Distance of this card's centre from the discard area centre stored by
				 		// the last onDraw.
				 		double distmX=Math.sqrt((centerX-muX)*(centerX-muX));
			  			double distmY=Math.sqrt((centerY-muY)*(centerY-muY));        
			  			// Fills mXYvalMap for this card. The slot tests below read these entries
			  			// before the next card overwrites them.
			  			for(int i=0;i<anzahlloesungen;i++){        				
			  				mXYvalMap.put("distX"+Integer.toString(i), Math.sqrt((centerX-mPositionsMap.get("loX"+Integer.toString(i)))*(centerX-mPositionsMap.get("loX"+Integer.toString(i)))));
			  				mXYvalMap.put("distY"+Integer.toString(i), Math.sqrt((centerY-mPositionsMap.get("loY"+Integer.toString(i)))*(centerY-mPositionsMap.get("loY"+Integer.toString(i)))));        				
			  			} 
			  			if(typ=="groessen" || typ=="groessen2"){
			  				// beID takes each card's ID in turn, so a match adds the matching card
			  				// to set.
			  				beID=objekt.getID();
			  				for(int i=0;i<anzahlloesungen;i++){       					
		            			// Both axes are compared with half the slot width; the vertical
		            			// test is strict.
		            			if(mXYvalMap.get("distX"+Integer.toString(i))<=mPositionsMap.get("wi"+Integer.toString(i))/2
		            				&& mXYvalMap.get("distY"+Integer.toString(i))<mPositionsMap.get("wi"+Integer.toString(i))/2){
		            				if(kontinuierlichgroessen==3){
		            					// Splits the slot value: 30 gives zehner 3 and einer 0, so
		            					// a card of value 3 fills it.
		            					int zehner=loesvektor[i]/10;
		            					int einer=loesvektor[i]-zehner*10;
		            					if(zehner==objekt.getWert()&&einer==0){
		            						SoundManager.playSound(2,1);
		            						// On a match the card becomes a blank default bitmap
		            						// with value 0 and goes back home. Its ID in set also
		            						// stops it following later drags.
		            						objekt.setBitmap(getContext(),0,"default",0,0);            						
		            						objekt.setwert(0);
		            						objekt.reset();
		            						set.add(beID);
		            						mPositionsMap.put("a"+Integer.toString(i),1);		            						
		            						// The slot image is rebuilt from loesvektor[i]+1, with
		            						// the fill flag now 1, while loesvektor keeps its
		            						// value; a slot of 30 is redrawn as 31.
		            						images[i]=Bewegliche.groessenbild(getContext(), stufekomplet, rec.width(),rec.height(),mPositionsMap.get("a"+Integer.toString(i)),kontinuierlichgroessen,loesvektor[i]+1);
		            						// Checks after each success whether the task is
		            						// complete.
		            						stufenwechsel(getContext());
		            					}else{
		            						SoundManager.playSound(3,1);
		            						fehler++;
		            						objekt.reset();            							
		            					}
		            				}else{		            					
			            				// Modes 0 to 2 need the card's value to equal the slot's
			            				// size index exactly.
			            				if(loesvektor[i]==objekt.getWert()){	
			            					SoundManager.playSound(2,1);
			            					objekt.setBitmap(getContext(),0,"default",0,0);            						
			            					objekt.setwert(0);
			            					objekt.reset();
			            					set.add(beID);
			            					mPositionsMap.put("a"+Integer.toString(i),1);		            						
			            					images[i]=Bewegliche.groessenbild(getContext(), stufekomplet, rec.width(),rec.height(),mPositionsMap.get("a"+Integer.toString(i)),kontinuierlichgroessen,loesvektor[i]);
			            					stufenwechsel(getContext());
			            				}else{
			            					SoundManager.playSound(3,1);
			            					fehler++;
			            					objekt.reset();
			            				}		            					
		            				}                 						
		            			}else{                     					
		                			// Runs for each slot this card is not over. A card that
		                			// matched one slot has already been reset there.
		                			objekt.reset();                     					
		                	    }
			  				}
			  			}else if(typ!="groessen" && typ!="groessen2" && distmX <= scrwi*9/86 && distmY < scrwi*13/86  ) {
			    			beID = objekt.getID();                     
			    			// A surplus card plays sound 1 instead of the slot sound 2. It is
			    			// blanked, its value set to 0 and its ID added to set, so discarding
			    			// counts toward completing the task.
			    			if(vergleichen(objekt.getWert())){                         	
			             	  	SoundManager.playSound(1,1);                         	
			             	    objekt.setBitmap(getContext(),0,"default",0,0); 
			             	    objekt.reset();
			             	    objekt.setwert(0);
			             	    set.add(beID);	  
			             	    stufenwechsel(getContext());
			                }else{
			                    // A needed card dropped on the discard area counts as an error and
			                    // returns home.
			                    SoundManager.playSound(3,1);
			                    fehler++;
			    				objekt.reset();                     					
			               	}
			    	    }else if(typloesung==8){ 
			    	    	beID = objekt.getID();
			    	    	for(int i=0;i<anzahlloesungen;i++){
		            			if(mXYvalMap.get("distX"+Integer.toString(i))<=mPositionsMap.get("wi"+Integer.toString(i))/2
		            				&& mXYvalMap.get("distY"+Integer.toString(i))<mPositionsMap.get("wi"+Integer.toString(i))/2){
		            				// The slot must be open and the card must carry i+1+offset. In
		            				// level 1b task 0, slot 1 takes only a 2, and dropping onto a
		            				// filled slot counts as an error.
		            				if(loesvektor[i]==0&&(i+1+wstartzahl[stufekomplet])==objekt.getWert()){
		            					SoundManager.playSound(2,1);
		            					objekt.setBitmap(getContext(),0,"default",0,0);                         	
		            					objekt.reset();
		            					set.add(beID);
		            					// Writing the value into loesvektor closes the slot.
		            					// vergleichen then treats further cards of that value as
		            					// surplus.
		            					loesvektor[i]=i+1+wstartzahl[stufekomplet];		            					
		            					// Rebuilds the slot image with the same factory choice as
		            					// the constructor, now from the placed value.
		            					if(iskeinwuerfel==0){
		     	 		 					images[i] = Bewegliche.wuerfelbild(getContext(),loesvektor[i],rec.width(),rec.height());
		     	 		 				}else if(iskeinwuerfel==1){
		     	 		 					if (loesvektor[i]!=0){
			     	 		 					if(typ=="ziffer"){
			     	 		 						images[i] = Bewegliche.getZiffer(getResources(),loesvektor[i],breiteb[0],hoeheb[0],false);
			     	 		 					}else{
			     	 		 						images[i] = Bewegliche.getPunkte(loesvektor[i], breiteb[0], hoeheb[0]);	 						
			     	 		 					}
		     	 		 					}else{
		     	 		 						images[i] = Bewegliche.wuerfelbild(getContext(),loesvektor[i],breiteb[0],hoeheb[0]);
		     	 		 					}
		     	 		 				}		            					
		            					stufenwechsel(getContext());
		            				}else{
		            					SoundManager.playSound(3,1);
		            					fehler++;
		            					objekt.reset();                         		
		            				}                    						
		            			}else{                   		
		            				objekt.reset();
		            			}    
			    	    	}
			    	    }else if(typloesung==7){ 
	    	    			beID = objekt.getID();
	    	    			// Only the free slots take drops. With 8 slots and 3 free fields the
	    	    			// loop checks slots 5, 6 and 7, with answer columns 0, 1 and 2.
	    	    			for(int i=anzahlloesungen-freiefelder;i<anzahlloesungen;i++){
	    	    				if(mXYvalMap.get("distX"+Integer.toString(i))<=mPositionsMap.get("wi"+Integer.toString(i))/2
	    	    					&& mXYvalMap.get("distY"+Integer.toString(i))<mPositionsMap.get("wi"+Integer.toString(i))/2){
	    	    					// A card over an already filled free slot gets neither sound
	    	    					// nor error here.
	    	    					if(loesvektor[i]==0){ 
	    	    						if(objekt.getWert()==antwortsvektor[stufekomplet][i-(anzahlloesungen-freiefelder)]){
	    	    							SoundManager.playSound(2,1);
	    	    							objekt.setBitmap(getContext(),0,"default",0,0);                        								
	    	    							objekt.reset();
	    	    							set.add(beID);
	    	    							loesvektor[i] = antwortsvektor[stufekomplet][i-(anzahlloesungen-freiefelder)];
	    	    							// mark the answer as used
	    	    							antwortsvektor[stufekomplet][i-(anzahlloesungen-freiefelder)]=objekt.getWert()+1000;
	    	    							// A value of 0 removes this card from vergleichen's
	    	    							// count, and the +1000 above removes its answer from
	    	    							// the other side of the comparison.
	    	    							objekt.setwert(0);
	    	    		 	 				images[i] = Bewegliche.legebild(getContext(),loesvektor[i],stufekomplet,breiteb[0],hoeheb[0]);
	    	    		 	 				stufenwechsel(getContext());
	    	    		 	 			}else{
	    	    		 	 				SoundManager.playSound(3,1);
	    	    		 	 				fehler++;
	    	    		 	 				objekt.reset();                        						
	    	    		 	 			}    		 	 			
	    	    					}    	    					 
	    	    				}else{                             							
	    	    					objekt.reset();                    							
	    	    				}
	    	    			}
	    	    		}else{
	    	    			// Cards over neither the discard area nor a slot kind with drop rules
	    	    			// go back home.
	    	    			objekt.reset();
	    	    		}
	    	    	} 	    	
	                break;     	             
	            case MotionEvent.ACTION_MOVE:         
	                // Centres the dragged card under the finger. Cards already in set stay where
	                // they are.
	                if (beID > 0) {  
	                	if(set.contains(beID)==false){
	                	bewegliche[beID-1].setX(X-bewegliche[beID-1].getwidth()/2);
	                    bewegliche[beID-1].setY(Y-bewegliche[beID-1].getheight()/2);
	                	}
	                }         
	                break;
	            default:         
	                break; 			  	
			}	                 
			// If this event completed a task, wechsel is now true, so instead of a redraw the
			// fade-out starts, and its listener loads the next task.
			if (wechsel==false){
				invalidate(); 
			}else{
				Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.ausblenden2);
				anim.setAnimationListener(new SpielAnimationListener());
				startAnimation(anim);
			}
		}
		return true; 
	} 
	
	/**
	 * Marks every slot of a groessen or groessen2 task as not filled, so the next images and draws
	 * use the empty state. Other task kinds keep their flags unchanged.
	 */
	void loesungsbausetzen(){
	    if(typ=="groessen" || typ=="groessen2"){        		
	    	for(int j =0;j<anzahlloesungen;j++){
	    		mPositionsMap.put("a"+Integer.toString(j), 0);	        		
	    	}
	    }
	}
	
	/**
	 * Called after each successful drop or discard. When set holds anzahlzuzuordnen IDs, wechsel
	 * is raised, and the calling onTouchEvent turns that into the fade-out. With 3 cards and 6
	 * tasks, the third success at stufekomplet 5 takes the second branch, which also blanks every
	 * card and clears the size-slot flags.
	 */
	void stufenwechsel(final Context context){
		if((set.size()==anzahlzuzuordnen)&&(stufekomplet+1<anzahlaufgaben)){
			wechsel=true;
		}else if((stufekomplet+1 == anzahlaufgaben)&&(set.size()==anzahlzuzuordnen)){
			wechsel=true;
		    for(int i=0;i<anzahlzuzuordnen;i++){
		    	bewegliche[i].setBitmap(context, 0, "default", 0, 0);		   	    
	            loesungsbausetzen();
			}
		}
	}

	/**
	 * Drives the task change. When the fade-out ends it posts the reload to mHandler, which
	 * advances stufekomplet, empties set and, while tasks remain, loads the slot values, images
	 * and cards of the new task before clearing wechsel and fading back in.
	 */
	private class SpielAnimationListener implements Animation.AnimationListener{
		public void onAnimationEnd(Animation animation) {
	 		 // Posting the reload runs it through mHandler's looper, after the animation callback
	 		 // has returned.
	 		 mHandler.post(new Runnable() {
	             public void run() {
	            	// advance to the next task
	     			stufekomplet++;											
	     			// An empty set lets every card be dragged again and restarts the completion
	     			// count.
	     			set.clear();	
	     			// Nach der letzten Aufgabe gibt es keine Zeile mehr; die Aufgabe endet ohnehin.
	     			if(stufekomplet<anzahlaufgaben)
	     			for(int i=0;i<anzahlloesungen;i++){
	     				// Loads the new task's row into the working copy, which reopens its gaps.
	     				loesvektor[i]=kvektor[stufekomplet][i];			                			            	
	     	   			// Resets the size-slot fill flags before the groessen images below read
	     	   			// them.
	     	   			loesungsbausetzen();
	     				switch(typloesung){
	     		 				case 7:	 				
	     		 					images[i] = Bewegliche.legebild(getContext(),loesvektor[i],stufekomplet,breiteb[0],hoeheb[0]);  			
	     		 					break;
	     		 				case 8: 				
	     		 					if(iskeinwuerfel==0){
	     		 						images[i] = Bewegliche.wuerfelbild(getContext(),loesvektor[i],rec.width(),rec.height());
	     		 					}else if(iskeinwuerfel==1){
	     		 						if (loesvektor[i]!=0){
	     		 	 						if(typ=="ziffer"){
	     		 	 							images[i] = Bewegliche.getZiffer(getResources(),loesvektor[i],breiteb[0],hoeheb[0],false);
	     		 	 						}else{
	     		 	 							images[i] = Bewegliche.getPunkte(loesvektor[i], breiteb[0], hoeheb[0]);
	     		 	 						}
	     		 	 					}else{
	     		 	 						images[i] = Bewegliche.wuerfelbild(getContext(),loesvektor[i],breiteb[0],hoeheb[0]);
	     		 	 					}
	     		 					}
	     		 					break;			 				
	     		 				case 9:
	     		 					// Uses the fill flag just reset to 0, so groessen slots start
	     		 					// empty in the new task.
	     		 					images[i]=Bewegliche.groessenbild(getContext(), stufekomplet, rec.width(),rec.height(),mPositionsMap.get("a"+Integer.toString(i)),kontinuierlichgroessen,loesvektor[i]);
	     		 					break;
	     				}	                			                								
	     			}
	     	    	if(stufekomplet<anzahlaufgaben)
	     	    	for(int i=0;i<anzahlzuzuordnen;i++){
	     	    		bewegliche[i].setstufekomplet(stufekomplet);
	     	    		if(typ=="groessen"){
	     					// The home position is recomputed because the card's new size changes
	     					// its top, which is scrhe*21/23 minus its height.
	     					bewegliche[i].setzePos(pos[0][i*2+1]+breiteb[0],scrhe*21/23-hoeheb[kmatrix[stufekomplet][i]]);
	     					bewegliche[i].setBitmap(getContext(),kmatrix[stufekomplet][i], typ, stufekomplet+1, 0);
	     					bewegliche[i].reset();
	     				}else if(typ=="groessen2"){
	     					bewegliche[i].setzePos(pos[0][i*2],scrhe*21/23-hoeheb[kmatrix[stufekomplet][i]]);
	     					bewegliche[i].setBitmap(getContext(),kmatrix[stufekomplet][i], typ, stufekomplet+1, 0);
	     					bewegliche[i].reset();
	     	    		}else{
	     					// Other task kinds leave the card's position as it is and only replace
	     					// the bitmap with the new task's value.
	     					bewegliche[i].setBitmap(getContext(), kmatrix[stufekomplet][i], typ, i+1, 0);
	     	    		}
	     	    	}
	     			invalidate();	     			
	     			// From here on, touches are processed again.
	     			wechsel=false;
	     	   		// Fades the board back in after the content has been swapped.
	     	   		startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.einblenden2));
	            }
	        });   				
		}
		public void onAnimationRepeat(Animation animation) {}
		public void onAnimationStart(Animation animation) {}  		
	}		

	// true if the card may be dropped onto the discard area
	private boolean vergleichen(int auswahlzahl){
		// For kettenbilder, a card is surplus when more cards carry its value than open answers
		// ask for. In level 1a task 0, two cards of value 2 against answers {2,1} give count 2 >
		// countl 1, so one may be discarded; after that the remaining 2 counts 1 against 1 and is
		// kept.
		int count =0;
		int countl=0;          		
		if(typ=="kettenbilder"){
			for (Bewegliche objekt:bewegliche){
				if(objekt.getWert()==auswahlzahl){
					count++;
				}
			}
			// Answers already used hold value+1000 and no longer match, so countl counts only the
			// answers still open.
			for(int i =0;i<freiefelder;i++){
				if(auswahlzahl==antwortsvektor[stufekomplet][i]){
					countl++;
				}
			}
			if(count>countl){
				return true;
				}else{
					return false;
				}	               		      		
		}
		if(typloesung==8){
			// For typloesung 8, the card's value maps back to the slot gr that wants it. In level
			// 1b task 0 = {1,0,3,4}, value 2 gives gr = 1, an open slot, so false; value 3 gives
			// gr = 2, which is filled, so true.
			int gr = auswahlzahl-1-wstartzahl[stufekomplet];
			// Values that map outside the slot row belong to no slot and count as surplus.
			if(gr>=0&&gr<anzahlloesungen){
				if(loesvektor[gr]==0){
					return false;
				}
			}
			return true;
		}
		// Groessen drops are handled before the discard test in onTouchEvent, so no task kind
		// built by the constructor reaches this line.
		return false;
	}

    /**
     * Empties both maps. Slot geometry comes back on the next ACTION_UP, while the "a" fill flags
     * return only through loesungsbausetzen or a correct groessen drop.
     */
    public void reinigeMaps() {
		mPositionsMap.clear();
		mXYvalMap.clear();
	}  

	/**
	 * Index of the current task. It equals getStufen() once the change after the last task has
	 * run.
	 */
	int getStufenzahl(){    	
		return stufekomplet;         	
	}
    
	/**
	 * Number of wrong slot or discard drops in the round.
	 */
	int getFehler(){    	
       	return fehler;   
    }
    
    /**
     * Number of cards handled in the current task, the size of set. It equals getAnzahlBew() when
     * a task completes and drops to 0 when the next one loads.
     */
    int getHash(){    	
       	return set.size();
    }
    
    /**
     * Number of tasks in the round.
     */
    int getStufen(){    	
       	return anzahlaufgaben;
    }
    
    /**
     * Number of movable cards per task.
     */
    int getAnzahlBew(){
    	return anzahlzuzuordnen;
    }  
}
