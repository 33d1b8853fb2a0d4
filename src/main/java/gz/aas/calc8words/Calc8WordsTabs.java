/*
 * Loads one person's birth data from the person content provider, from intent extras, or from the
 * current clock, runs Util8Words.calc8Words on it and renders the resulting OutParm8Words across
 * six tabs in a TabHost. onCreate inflates the tabs, loads two string arrays and starts loading an
 * interstitial ad. Each onResume rereads the intent in initMain, recalculates in loadData and
 * refills every tab through makeContent4Tabs, so changed preferences show after returning. On the
 * chart tab, clicking a big-luck cell goes to changeBL and clicking a year cell goes to
 * fillLNInfo; both update the selection fields cur_bl_inx, cur_sl_* and cur_ln_*, which fillTips
 * reads. The big-luck start age is recomputed in many methods with the same month-overflow rule,
 * and highlighting matches generated label strings against cell text, so those computations must
 * stay identical.
 */
package gz.aas.calc8words;

import android.app.TabActivity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import gz.aas.bitmap.utils.CapturePic;
import gz.aas.calc.ads.RandomADs;
import gz.aas.calc8words.com.BoneWeight;
import gz.aas.calc8words.com.Calc8WordsConfig;
import gz.aas.calc8words.com.InParm8Words;
import gz.aas.calc8words.com.LunarCalendar200;
import gz.aas.calc8words.com.OutParm8Words;
import gz.aas.calc8words.com.Util8Words;
import gz.aas.calc8words.com.WuXingScore;
import gz.aas.calc8words.com.ZhengXinRiYuan;
import gz.aas.calc8words.db.Person48Words;
import gz.aas.com.utils.AlertMessage;
import gz.aas.file.utils.SDCard;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The main tabs.
 */
public class Calc8WordsTabs extends TabActivity implements View.OnClickListener {	

	/**
	 * Input parameter
	 */
	private InParm8Words               inParm8Words     ;
	/**
	 * result 
	 */
	private OutParm8Words              outParm8Words    ;	
	
	/**
	 * Menu inflater
	 */
	private MenuInflater menuInflater;	
	
	/**
	 * TAB
	 */	
    private TabHost tabHost;
    
    /**
     * Tab tags passed to newTabSpec in createTabs; makeContent4Tabs later selects TAB_ADV5 by tag,
     * so a tag used there must be one that was actually added.
     */
    private static final String TAB_TEST     = "tab_test";
    private static final String TAB_BASE     = "tab_base";
    private static final String TAB_ADV1     = "tab_adv1";
    private static final String TAB_ADV5     = "tab_adv5";
    private static final String TAB_ADV2     = "tab_adv2";
    private static final String TAB_ADV4     = "tab_adv4";
    private static final String TAB_ADV3     = "tab_adv3";
    

    /**
     * need show AD or not
     */
    private boolean showAdOrNot = true;
    
	/**
	 * person id
	 */
	private long       person_id = -1L;	
	
    /**
     * Person name
     */
    private String person_name;
    
    /**
     * Person remarks
     */
    private String person_remarks;  
    
	/**
	 * Parameter for the LunarCalendar 
	 */
	private int person_m_year ;
	/**
	 * The birth month is held 1-based (January is 1): loadData adds 1 to Calendar.MONTH, initMain
	 * adds 1 to the intent's m_month, and save4Comments subtracts 1 again before writing. The hour
	 * is 0–23 from HOUR_OF_DAY or the stored born_time column. The minute is filled only from
	 * intent extras and is not passed to InParm8Words.
	 */
	private int   person_m_month;
	private int   person_m_day  ;
	private int   person_m_hour ;
	private int   person_m_minute ;
	
	/**
	 * Gender
	 */
	private int person_gender;	
	
	/**
	 * 28 XingSu
	 */
	private String[] xingshu28 = new String[24];
	
    /**
     * 4 FANG XiuLuo description
     */
    private String[] fang4_desc = new String[4];
	
	/**
	 * BL TXTView's
	 */
	TextView txt_bigL_0; 
	TextView txt_bigL_1; 
	TextView txt_bigL_2; 
	TextView txt_bigL_3;
	TextView txt_bigL_4; 
	TextView txt_bigL_5; 
	TextView txt_bigL_6; 
	TextView txt_bigL_7;
	TextView txt_bigL_8; 		
	
	/**
	 * NL TextView's
	 */
	TextView txt_NL_1; 
	TextView txt_NL_2; 
	TextView txt_NL_3; 
	TextView txt_NL_4; 
	TextView txt_NL_5; 
	TextView txt_NL_6; 
	TextView txt_NL_7; 
	TextView txt_NL_8; 
	TextView txt_NL_9; 
	TextView txt_NL_10; 	
	
	/**
	 * Current NL's info
	 */
	private int now_year ;
	/**
	 * Selected luck period as read by fillTips. Values 1–8 are set by fillBLInfo and read at list
	 * index value-1. Value 0 also reads entry 0. Value -1 is set by fillSLInfo and makes the tips
	 * use cur_sl_gan and cur_sl_zhi instead of a big-luck entry.
	 */
	int cur_bl_inx = 0;

	/**
	 * Current NL's info, G and Z
	 */
	int cur_sl_gan = 0;
	/**
	 * Stem and branch indexes of the small-luck year last shown by fillSLInfo; fillTips uses them
	 * only while cur_bl_inx is negative.
	 */
	int cur_sl_zhi = 0;		
	/**
	 * Stem and branch indexes of the liu nian year last shown by fillLNInfo; fillTips places them
	 * in slot 5 of its six-slot arrays.
	 */
	int cur_ln_gan = 0;
	int cur_ln_zhi = 0;	

	/* 
	 * Start of Processing for AD display
	 * */
	private Handler adHandler = new Handler();
	/**
	 * Delay in milliseconds between two runs of adRunTimer.
	 */
	private int ad_time = 3000;
	
	private TextView txt_ad = null;
	
	/**
	 * Created and given a load request in onCreate. returnBackAndShowAd shows it only when
	 * isLoaded reports true, so leaving before loading has finished shows no ad.
	 */
	private InterstitialAd interstitial;	
	private String MY_AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
	
	/**
	 * Self-rescheduling task. Each run puts a fresh string from RandomADs.getAdStrs into txt_ad
	 * when that view is set, then posts itself on adHandler again after ad_time ms. Once posted,
	 * it keeps repeating until it is removed from the handler.
	 */
	private Runnable adRunTimer = new Runnable(){

		@Override
		public void run() {	
	        if(txt_ad != null){
	        	txt_ad.setText(RandomADs.getAdStrs());
	        }
	        // Reposting from inside run is what makes the refresh periodic; without it the task
	        // would update the text once and stop.
	        adHandler.postDelayed(adRunTimer, ad_time);
	        
		}
		
	};
	
	/**
	 * Return back, impact interstitial Ad
	 */
	@Override
	public void onBackPressed() {
		// The ad is requested before super.onBackPressed finishes the activity. The back action
		// goes ahead whether or not an ad was ready.
		returnBackAndShowAd();		
		super.onBackPressed();
	}

	/**
	 * Return back and Display interstitial Ad
	 */
	private void returnBackAndShowAd() {
		// isLoaded is false while the request from onCreate is still in flight or has failed. In
		// either case nothing is shown and the caller simply continues.
		if (interstitial.isLoaded()) {
			interstitial.show();
        }			
	}
	
	
	/**
	 * Shared click handler for the nine big-luck cells and ten liu nian cells registered in
	 * regTxtViews, and for the three remark buttons registered in initMain. Big-luck cells go
	 * straight to changeBL. Year cells only record the clicked year in the switch; the common
	 * follow-up runs after it.
	 */
	@Override
	public void onClick(View v) {
		
		// Set by each liu nian case so that the block after the switch runs; the other cases leave
		// it false.
		boolean userNLItem = false;
		
		// Default value
		int new_ln_year = now_year;
		
		// An NL cell left blank (" ") before the first big luck has no year to parse: it does nothing.
		if(v instanceof TextView && ((TextView)v).getText().toString().trim().length() == 0) { return; }
		
		switch( v.getId() ){
		
			// Big-luck cells pass their own index 0–8 to changeBL. Index 0 stands for the years
			// before the first big luck.
			case R.id.txt_bigL_0:
				Log.d("CALC8WORDS", "[onClick] Click the txt_bigL_0 ....");
				changeBL(0);	
				
				break;	
				
			case R.id.txt_bigL_1:
				Log.d("CALC8WORDS", "[onClick] Click the txt_bigL_1 ....");
				changeBL(1);
				
				break;	
				
			case R.id.txt_bigL_2:
				Log.d("CALC8WORDS", "[onClick] Click the txt_bigL_2 ....");
				changeBL(2);
				
				break;		
				
			case R.id.txt_bigL_3:
				Log.d("CALC8WORDS", "[onClick] Click the txt_bigL_3 ....");
				changeBL(3);
				
				break;		
				
			case R.id.txt_bigL_4:
				Log.d("CALC8WORDS", "[onClick] Click the txt_bigL_4 ....");
				changeBL(4);
				
				break;						
			case R.id.txt_bigL_5:
				Log.d("CALC8WORDS", "[onClick] Click the txt_bigL_5 ....");
				changeBL(5);
				
				break;		
			case R.id.txt_bigL_6:
				Log.d("CALC8WORDS", "[onClick] Click the txt_bigL_6 ....");
				changeBL(6);
				
				break;		
			case R.id.txt_bigL_7:
				Log.d("CALC8WORDS", "[onClick] Click the txt_bigL_7 ....");
				changeBL(7);
				
				break;	
			case R.id.txt_bigL_8:
				Log.d("CALC8WORDS", "[onClick] Click the txt_bigL_8 ....");
				changeBL(8);
				
				break;		
				
			case R.id.txt_NL_1:
				userNLItem = true;
				
				// The year comes from the label above the clicked cell, which fillNLItem wrote as
				// a plain integer. The blank check above relies on fillInNLTable blanking a cell
				// and its year label together, so a blanked label is never parsed here.
				new_ln_year = Integer.parseInt( ((TextView)findViewById(R.id.txt_NL_year_1)).getText().toString());
				
				break;		
				
			case R.id.txt_NL_2:
				userNLItem = true;
				new_ln_year = Integer.parseInt( ((TextView)findViewById(R.id.txt_NL_year_2)).getText().toString());
				break;			
				
			case R.id.txt_NL_3:
				userNLItem = true;
				new_ln_year = Integer.parseInt( ((TextView)findViewById(R.id.txt_NL_year_3)).getText().toString());
				break;		
				
			case R.id.txt_NL_4:
				userNLItem = true;
				new_ln_year = Integer.parseInt( ((TextView)findViewById(R.id.txt_NL_year_4)).getText().toString());
				break;		
				
			case R.id.txt_NL_5:
				userNLItem = true;
				new_ln_year = Integer.parseInt( ((TextView)findViewById(R.id.txt_NL_year_5)).getText().toString());
				
				break;		
				
			case R.id.txt_NL_6:
				userNLItem = true;
				new_ln_year = Integer.parseInt( ((TextView)findViewById(R.id.txt_NL_year_6)).getText().toString());
				break;				
				
			case R.id.txt_NL_7:
				userNLItem = true;
				new_ln_year = Integer.parseInt( ((TextView)findViewById(R.id.txt_NL_year_7)).getText().toString());
				break;		
				
			case R.id.txt_NL_8:
				userNLItem = true;
				new_ln_year = Integer.parseInt( ((TextView)findViewById(R.id.txt_NL_year_8)).getText().toString());
				break;		
				
			case R.id.txt_NL_9:
				userNLItem = true;
				new_ln_year = Integer.parseInt( ((TextView)findViewById(R.id.txt_NL_year_9)).getText().toString());
				break;
				
			case R.id.txt_NL_10:
				userNLItem = true;
				new_ln_year = Integer.parseInt( ((TextView)findViewById(R.id.txt_NL_year_10)).getText().toString());
				break;
				
			case R.id.btn_confirm:
				Log.d("CALC8WORDS", "[onClick] Click the btn_confirm ....");
				
				// save4Comments copies the remarks view into person_remarks and, for a stored
				// person, updates the row. For charts without a positive person_id it only shows a
				// message.
				save4Comments();
				break;				
				
			case R.id.btn_rollback:
				Log.d("CALC8WORDS", "[onClick] Click the btn_rollback ....");
				// Puts person_remarks back into the remarks view. That field holds the text loaded
				// in loadData or the text last confirmed.
				rollback4Comments();
				break;		
				
			case R.id.btn_refComment:
				Log.d("CALC8WORDS", "[onClick] Click the btn_refComment ....");
				
				// Opens CommentActivity with the computed chart and person_id in a bundle under
				// the extra ParmComment. The show_ref_comment menu item builds the same bundle.
				Intent i = new Intent(getApplicationContext(),
						CommentActivity.class);
				
				// Add Param
				Bundle b = new Bundle();
				b.putSerializable("OutParm8Words", outParm8Words);
				b.putLong("PERSON_ID", person_id);
				i.putExtra("ParmComment", b);	
				
				startActivity(i);
				
				break;					
				
			default:
				break;
		}	
		
		// Liu nian selection. fillLNInfo redraws the year column and month rows and highlights the
		// clicked cell. The test below also swaps the luck column to small luck when the year lies
		// before the first big luck.
		if(userNLItem == true){
			
			Log.d("CALC8WORDS", "[onClick] Click NL, ln_year:"+ new_ln_year);
				
			fillLNInfo(outParm8Words, new_ln_year);
			
			int baZi_year = outParm8Words.getAfterBorn_years();
			int n_year = outParm8Words.getN_year();
			
			// Same start-age adjustment used by fillInBigLTable and the other luck methods: when
			// the birth month plus the extra months passes 12, big luck starts one year later.
			// Example: month 10 with 5 extra months gives 15, so a baZi_year of 5 becomes 6.
			if(outParm8Words.getAfterBorn_months() + outParm8Words.getN_month() > 12 ){
				baZi_year ++; 
			}
			// An offset from the birth year below the start age means no big luck applies yet.
			// Example: n_year 1990 and baZi_year 5. Clicking 1993 gives 3 < 5 and shows small
			// luck; clicking 1996 gives 6 and leaves the big-luck column as it is.
			if((new_ln_year - n_year) < (baZi_year)){
				fillSLInfo(outParm8Words, new_ln_year);
			}
		}
		
		Log.d("CALC8WORDS", "[onClick] Finished!");
	
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs once per activity instance and fills no content. It prepares the menu
        // inflater, starts the interstitial load and builds the tabs. onResume then fills the tabs
        // and depends on the inflated layouts and the arrays loaded by createTabs.
        super.onCreate(savedInstanceState);     
        
		// Create menu inflater
		menuInflater = new MenuInflater(this);		
		
		// AdMob
	    interstitial = new InterstitialAd(Calc8WordsTabs.this);
	    interstitial.setAdUnitId(MY_AD_UNIT_ID);
	    
	    // Create ad request.
	    AdRequest adRequest = new AdRequest.Builder()
	    .build();
		
	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
	
		// Has to come before any content method: it inflates the layouts that every later
		// findViewById searches, and it loads fang4_desc and xingshu28, which makeTabBaseContent
		// indexes.
		createTabs();		

    }
    

	/**
	 * Create the menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		// Inflates the tab menu and then drops entries by condition: life_info when the life-info
		// preference is off, and sendSms on old platform levels.
		menuInflater.inflate(R.menu.calc8wordstabmenu, menu);
		
		// Determine whether display life info or not
		boolean display_life_info = Calc8WordsConfig.getDisplayLifeInfo(this);
		
		Log.d("CALC8WORDS", "[onCreateOptionsMenu] display_life_info is "+ display_life_info);
		
		if(!display_life_info){
			menu.removeItem(R.id.life_info);
		}
		
		//Support sendSms
		if (Integer.valueOf(Build.VERSION.SDK) <= 3) {
			// Build.VERSION.SDK holds the API level as a string, so it is parsed first. Level 3 or
			// lower removes the SMS entry.
			menu.removeItem(R.id.sendSms);
		}
			
		
		return true;
	}	
	
	/**
	 * Response menu select items
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		
		// Every handled item returns true. Unknown ids also return true, through the default
		// branch, without doing anything.
		Intent i;
		switch (item.getItemId()) {
		case R.id.capture_pic:
			// Capture the snapshot
			
			// Get SDPath 
			String str_path = SDCard.getSDPath();
			
			// If null, error
			if(str_path == null){
				AlertMessage.showMessage(getString(R.string.msg_error_sdcard), this);
				return true;
			}
			
			// Make file directory
			String str_dir = str_path + "/calc8words" + "/capture_pics";
			// Snapshots go into calc8words/capture_pics under the storage root. mkdirs also
			// creates missing parent folders.
			File d = new File(str_dir);
			
			if(!d.exists()){
				d.mkdirs();
			}
			
			// Generate out file name
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			// The capture name carries a timestamp to the second.
			String str_fileName = str_dir + "/C8W_PIC_" + sdf.format(new Date()) + ".png";
			
			// Captures the whole tab frame, so the image shows whichever tab is on screen. If the
			// inflated layout has no main_tabs_frame, the method only logs and returns.
			FrameLayout fm_tabs = (FrameLayout)findViewById(R.id.main_tabs_frame);
			
			if(fm_tabs == null){
				Log.d("CALC8WORDS", "[onOptionsItemSelected] fm_tabs is null!");
				return true;
			}
			
			CapturePic.saveView(fm_tabs, str_fileName);
			
			// The full file path is appended to the message so the user can find the image.
			AlertMessage.showMessage(getString(R.string.msg_out_pic_name) + str_fileName, this);			
			
			break;		
			
		case R.id.show_ref_comment:
			
			Log.d("CALC8WORDS", "[onOptionsItemSelected] Display Comment Info ...");
			i = new Intent(getApplicationContext(),
					CommentActivity.class);
			
			// Add Param
			Bundle b = new Bundle();
			// Same bundle as the btn_refComment click: the chart under OutParm8Words and the id
			// under PERSON_ID, wrapped in the ParmComment extra.
			b.putSerializable("OutParm8Words", outParm8Words);
			b.putLong("PERSON_ID", person_id);
			i.putExtra("ParmComment", b);				
			startActivity(i);
			
			break;	
			
		case R.id.life_info:
			Log.d("CALC8WORDS", "[onOptionsItemSelected] Display Life Info ..");
			
			i = new Intent(getApplicationContext(),
					YiDoctorTabs.class);
			
			// Add Param
			Bundle b2 = new Bundle();
			// YiDoctorTabs receives the chart under Parm8Words and the person name as a separate
			// PersonName extra.
			b2.putSerializable("OutParm8Words", outParm8Words);
			i.putExtra("Parm8Words", b2);			
			i.putExtra("PersonName", person_name);
			
			startActivity(i);
			
			break;				
			
		case R.id.sendSms:
			Log.d("CALC8WORDS", "[onOptionsItemSelected] Display send sms activity ...");
			
			i = new Intent(getApplicationContext(),
					SendSMSActivity.class);
			// The message body is built on demand by getSMSString from the current chart and
			// person fields.
			i.putExtra("smsContent", getSMSString());
			
			Log.d("CALC8WORDS", "[onOptionsItemSelected] Before start the sms activity ...");
			
			startActivity(i);			
			
			break;	
			
		case R.id.returnTab:
			
			// Behaves like the back key: offer the interstitial first, then finish the activity.
			returnBackAndShowAd();
			finish();
			
			break;
		default:
			return true;
		}
		
		return true;
	}	
	
	/**
	 * Resume 
	 */
    @Override
    protected void onResume() {   
        
    	// Each resume reloads everything. initMain rereads the intent and recalculates through
    	// loadData, then makeContent4Tabs refills all tabs, so an edited record or changed setting
    	// appears after returning from another screen.
    	super.onResume();
    	
    	Log.d("CALC8WORDS", "[onResume] Start...");
    	
    	// Init the Main
    	initMain();
    	
    	// Make content
    	makeContent4Tabs();
    	
		Log.d("CALC8WORDS", "[onResume] End...");	    	
    }    	
  
    
  
    @Override
    protected void onStart(){   
    	
    	Log.d("CALC8WORDS", "[onStart] Start...");
    	
    	super.onStart();
    	
		Log.d("CALC8WORDS", "[onStart] End...");	    	
    	
    }    	
    
	@Override
	protected void onStop() {	
		
		super.onStop();
		
		// Persists person_id on every stop, including -1 and -2 for unsaved charts. initMain reads
		// it back only when it finds no intent.
		Calc8WordsAppConfig.savePerson_Id( this, person_id);		
		
		Log.d("CALC8WORDS", "[onStop] Save person_id:"+ person_id + " to temp_save.");
	}   	
  
    
    /**
     * Initialize the Main
     */
    private void initMain() {
    	
        // Get Intent of Create Data
        Intent i = getIntent();  
        
        // Map from other Activity
        if(i == null){
        	// Without an intent, only person_id is restored and the method returns at once. It
        	// skips view registration, button listeners and loadData, so the other fields keep
        	// whatever values they already held.
        	Log.d("CALC8WORDS", "[initMain] Input intent is null!");
        	
        	// get person from temp value
        	person_id = Calc8WordsAppConfig.getPerson_Id(this);
        	
        	Log.d("CALC8WORDS", "[onStart] Get person_id from temp_save: "+ person_id);
        	
        	return;
        }
        
        // If has record_id, set person_id
        person_id = i.getExtras().getLong("record_id");
        
        Log.d("CALC8WORDS", "[initMain] From Intent, Retrieve person_id:" + person_id);	       
        
        // Get the temp value
        if(person_id == -2L){
            
        	// Get value from temp
        	person_m_year           = i.getExtras().getInt  ( "m_year" );
            // The extras carry a 0-based month, as Calendar uses, so 1 is added to match the
            // 1-based person_m_month that InParm8Words and the rest of the class use.
            person_m_month          = i.getExtras().getInt  ( "m_month" )+1;
            person_m_day            = i.getExtras().getInt  ( "m_day" );
            person_m_minute         = i.getExtras().getInt  ( "m_minute" );
            person_m_hour           = i.getExtras().getInt  ( "m_hour" );
            person_gender           = i.getExtras().getInt  ( "i_gender" );            
            person_name             = i.getExtras().getString  ( "person_name" );  
        }
        
	    // Get Param
    	showAdOrNot = i.getExtras().getBoolean("ShowAdOrNot");
        
        Log.d("CALC8WORDS", "[initMain] From Intent, Retrieve ShowAdOrNot:" + showAdOrNot);	        
        
        // Current year, used for the LiuNian
        Calendar today = Calendar.getInstance();

        // Current calendar year. changeBL and getNowBL_inx use it to pick which big luck and liu
        // nian year the chart tab opens on.
        now_year = today.get(Calendar.YEAR);
        
        // Register the txt views
        regTxtViews();      

        // Register button 
        final Button btn_confirm              = (Button)findViewById(R.id.btn_confirm);
        final Button btn_rollback              = (Button)findViewById(R.id.btn_rollback);      
        final Button btn_refComment             = (Button)findViewById(R.id.btn_refComment);             
        
        // Listeners are set again on each resume. setOnClickListener replaces the previous
        // listener, so clicks are not handled twice.
        btn_confirm.setOnClickListener(this);   
        btn_rollback.setOnClickListener(this);   
        btn_refComment.setOnClickListener(this);   
        
        // loadData refills the person fields and replaces outParm8Words, which every tab builder
        // run next by onResume reads.
        loadData();
        
    } 	
    
    /**
     * loadData
     */
    private void loadData() {
    	
    	// Turns person_id into birth data in the person_* fields, builds InParm8Words with four
    	// preference flags, and computes outParm8Words. For -2 the fields were already set by
    	// initMain, so neither branch below runs and the calculation uses them directly.
    	Log.d("CALC8WORDS", "[loadData] Begin to load data...");
    	
        Uri query_personUri = null;
        
        if(person_id == -1L){
        	// NOW to calc	
        	
        	Log.d("CALC8WORDS", "[loadData] NOW case...");
			
			final Calendar now = Calendar.getInstance();
			person_m_year = now.get(Calendar.YEAR);  
			person_m_month= now.get(Calendar.MONTH) + 1;    
			person_m_day= now.get(Calendar.DAY_OF_MONTH);    
			person_m_hour= now.get(Calendar.HOUR_OF_DAY);  
			// "Now" mode uses the calc_now label as the name, empty remarks and gender 0. Minutes
			// from the clock are not taken.
			person_name = getResources().getString(R.string.calc_now);
			person_remarks = "";
			person_gender = 0;
			
		}else if( person_id != -2L){
	        // Determine the request criterion
	        query_personUri = ContentUris.withAppendedId(Person48Words.Person.CONTENT_URI, person_id);
	        // Builds person/<id> and queries that single row, reading only the five columns listed
	        // in the projection.
	        Log.d("CALC8WORDS", "[loadData] Load person record ... query_personUri:" + query_personUri.toString());
	
	        String[] projection = new String[] { "name", "gender", "born_time", "birthday", "remarks" };
	        
	        Cursor cur = getContentResolver().query(query_personUri,projection, null, null, null);        
	    
	        
	        if (cur  == null) {
	            // 沒有數據
	        	Log.d("CALC8WORDS", "[loadData] Can not find data and return.");
	            // A null cursor returns before the calculation, leaving inParm8Words and
	            // outParm8Words as they were before this call.
	            return;
	        }
	        
	        Log.d("CALC8WORDS", "[loadData] Find record number:"+cur.getCount());
		       
	        int idx;        
	       
	        cur.moveToFirst();
	        
	        // NAME
	        idx = cur.getColumnIndex("name"); 
	        String name = cur.getString(idx);       
	        person_name = name;
	        
	        // REMARKS
	        idx = cur.getColumnIndex("remarks");    
	        String remarks = cur.getString(idx);
	
	        person_remarks = remarks;
	        
	        // GENDER
	        idx = cur.getColumnIndex("gender");
	        int gender = cur.getInt(idx);        
	        person_gender = gender;
	
	        // BORN_TIME
	        idx = cur.getColumnIndex("born_time");
	        int born_time = cur.getInt(idx);
	        // born_time stores the hour of day as an int and goes straight into person_m_hour.
	        person_m_hour = born_time;
	        		        
	        // BIRTHDAY
	        idx = cur.getColumnIndex("birthday");
	        // birthday is epoch milliseconds. Year, month and day are read from it in the device's
	        // default time zone.
	        long birthday = cur.getLong(idx);
	        // The cursor is closed as soon as the last needed column has been read. The
	        // null-cursor path above never opens one.
	        cur.close();
	        
	        // Convert birthday to year, month, and day
	        Calendar mydate = Calendar.getInstance();
	        mydate.setTimeInMillis(birthday);
	
	        person_m_year  = mydate.get(Calendar.YEAR);        	       
	        // Calendar.MONTH is 0-based, so 1 is added to keep person_m_month 1-based.
	        person_m_month = mydate.get(Calendar.MONTH) + 1; 	        
	        person_m_day   = mydate.get(Calendar.DAY_OF_MONTH);
        }
        
        // The calculation input takes the 1-based month and the 0–23 hour. The four preference
        // flags below must be applied before calc8Words runs, because it reads them from this
        // object.
        inParm8Words = new InParm8Words( person_m_year, person_m_month , person_m_day , person_m_hour , false);
        
        // Get Gender
        inParm8Words.setIGender(person_gender);
        
        // ZI HOUR Add or NOT
        boolean ziHourAddOrNot = Calc8WordsConfig.getZAO_ZI_CHK(this);
        inParm8Words.setCalZiHourAddOrNot(ziHourAddOrNot);
        
        Log.d("CALC8WORDS", "[loadData] ziHourAddOrNot:"+ziHourAddOrNot);
        
        // ChangSheng in LiuNian
        boolean showCSInLN = Calc8WordsConfig.getCS_LN_CHK(this);
        inParm8Words.setShowCSInLN(showCSInLN);

        Log.d("CALC8WORDS", "[loadData] showCSInLN:"+showCSInLN);
        
        // Nominal age
        boolean showXuAge = Calc8WordsConfig.getXU_AGE_CHK(this);
        inParm8Words.setShowXuAge(showXuAge);            
        
        Log.d("CALC8WORDS", "[loadData] setShowXuAge:"+showXuAge);
        
        // 是否依立春
        boolean showAN_LC = Calc8WordsConfig.getAN_LC_CHK(this);
        inParm8Words.setAnimalBasedOnLC(showAN_LC);
        
        Log.d("CALC8WORDS", "[loadData] showAN_LC:"+showAN_LC);
        
		// Replaces outParm8Words with a new result. Every tab builder, the click handlers and the
		// menu items read from this object.
		outParm8Words = Util8Words.calc8Words( inParm8Words );	
		
		// Enhance information
		enhancementOutput();
		
		Log.d("CALC8WORDS", "[loadData] Retrieve data value: " +
				"m_year -> "     + person_m_year +   "; "+ 
				"m_month -> "    + person_m_month + " " +
				"m_day -> ;"     + person_m_day   + " " +
				"m_hour -> ;"    + person_m_hour  + ";" 				
				);
		
		Log.d("CALC8WORDS", "[loadData] After Util8Words.calc8Words -> lunar month:"+ outParm8Words.getLunar_month());
		
		Log.d("CALC8WORDS", "[loadData] End to load data...");
    }
    
    
	/**
	 * Builds the SMS text in three parts: name and gender on the first line, calendar and animal
	 * on the second, and a header line. After that come the four stems on one line and the four
	 * branches on the next. The left-to-right preference chooses both the header string and the
	 * column order: off gives hour, day, month, year; on gives year, month, day, hour.
	 */
	private String getSMSString(){  
		
		StringBuffer bf = new StringBuffer();
	    
	    String nameTitle		= getResources().getString(R.string.basetab_lbl_name		)+":"; 
	    String calcTitle		= getResources().getString(R.string.basetab_lbl_calender	)+":";  
	    String genderTitle		= getResources().getString(R.string.basetab_lbl_name_animal   			);  
	    String calcDsc			= getResources().getString(R.string.basetab_lbl_lunar_calendar  		)+":";  
	    String mpstr			= getResources().getString(R.string.msg_sms_mp_2  ); 	   
	    
		// Determine the message
	    boolean left_right_chk = Calc8WordsConfig.getLEFT_RIGHT_CHK(this);	
	    
	    if(left_right_chk) {
	    	mpstr			= getResources().getString(R.string.msg_sms_mp ); 
	    }

	    bf.append(nameTitle	 + person_name);
	    // The gender text is derived by Util8Words.getYinYangGender from the year stem index and
	    // the stored gender code.
	    bf.append(" "+ Util8Words.getYinYangGender(outParm8Words.getIYearColUp(), person_gender) +"\n");
	    // The calendar text uses the person_* birth fields, not values returned by the
	    // calculation.
	    bf.append(calcTitle 	 + Util8Words.getCalendarDesc(person_m_year, person_m_month, person_m_day, person_m_hour) +" ");
	    bf.append(genderTitle +outParm8Words.getYear12Animals() +"\n");
	    bf.append(mpstr+"\n");
	    
	    if (!left_right_chk) {
	    	
		    bf.append(outParm8Words.getHourColUp()+
		    		outParm8Words.getDayColUp( )+
		    		outParm8Words.getMonthColUp()+
		    		outParm8Words.getYearColUp( ) +"\n"   );
		    
		    bf.append(outParm8Words.getHourColDown()+
		    		outParm8Words.getDayColDown( )+
		    		outParm8Words.getMonthColDown()+
		    		outParm8Words.getYearColDown( ) +"\n"   ); 	    	
	    } else {
	    	
		    bf.append(outParm8Words.getYearColUp( ) 	+
		    		outParm8Words.getMonthColUp()	+
		    		outParm8Words.getDayColUp( )		+
		    		outParm8Words.getHourColUp( ) +"\n"      );
		    
		    bf.append(outParm8Words.getYearColDown( ) 	+
		    		outParm8Words.getMonthColDown()	+
		    		outParm8Words.getDayColDown( )		+
		    		outParm8Words.getHourColDown( ) 	+"\n" 	   );    	
	    }

	    return bf.toString();  
	}		
	
    /**
     * make the test tab content
     */
	private void makeTabTestContent( ) {
		Log.d("CALC8WORDS", "[makeTabTestContent] Finish make test tab content.");
	}		
    
    /**
     * make the base tab content
     */
	private void makeTabBaseContent( ) {
		
		// Name
		TextView txt_personName = (TextView)findViewById(R.id.txt_person_name);
		// Fills the base tab from the person fields and outParm8Words. It shows the name, solar
		// and lunar dates, gender, solar term, animal, xingshu entry, constellation, empty-branch
		// text, the three derived pillars with their nayin, and the bone-weight block.
		txt_personName.setText(person_name); 
		
		// Calendar
		TextView txt_calendar = (TextView)findViewById(R.id.txt_calendar);
		txt_calendar.setText( Util8Words.getCalendarDesc(person_m_year, person_m_month, person_m_day, person_m_hour) );	
		
		// Gender
		TextView txt_gender = (TextView)findViewById(R.id.txt_person_gender);
		txt_gender.setText( Util8Words.getYinYangGender(outParm8Words.getIYearColUp(), person_gender) );	        	
		
		// JieQi
		TextView txt_jieqi_jieqi = (TextView)findViewById(R.id.txt_jieqi_jieqi);
		// The JieQi text uses the year and month returned by the calculation (getN_year,
		// getN_month), not person_m_*.
		txt_jieqi_jieqi.setText(Util8Words.getJieQiFull(outParm8Words.getN_year(), outParm8Words.getN_month() ));

		
		// Lunar Calendar
		TextView txt_luna_calendar = (TextView)findViewById(R.id.txt_lunar_calendar);
		
		txt_luna_calendar.setText(Util8Words.getLunarCalendarDesc(
				outParm8Words.getLunar_year (), 
				outParm8Words.getLunar_month(), 
				outParm8Words.getLunar_day (),
				outParm8Words.getLunar_hour( ) 
				));		
		
		Log.d("CALC8WORDS", "[makeTabBaseContent] After display LunarCalendarDesc:"+ outParm8Words.getLunar_month());
		
		// Animal
		TextView txt_luna_animal = (TextView)findViewById(R.id.txt_name_animal);
				
		txt_luna_animal.setText(outParm8Words.getYear12Animals());		
		
		// Add the sectionalTerm and principleTerm
		int sectionalTerm = LunarCalendar200.sectionalTerm(person_m_year, person_m_month);
		int principleTerm = LunarCalendar200.principleTerm(person_m_year, person_m_month);
		
		TextView txt_sectionalOrPrincipleTerm_name = (TextView)findViewById(R.id.txt_sectionalOrPrincipleTerm_name);
		// Cleared first so that a term name from an earlier load does not remain when neither term
		// matches.
		txt_sectionalOrPrincipleTerm_name.setText("");
		
		if(person_m_day == sectionalTerm){
			Log.d("CALC8WORDS", "[makeTabBaseContent] person_m_day == sectionalTerm:"+ person_m_day +":"+ outParm8Words.getLunar_month());
			
			Log.d("CALC8WORDS", "[makeTabBaseContent] person_m_month:"+person_m_month);
			
			// Term names are indexed 0–11, hence person_m_month - 1. If both terms matched, the
			// principle name written below would replace this one.
			String secTerm = LunarCalendar200.sectionalTermName(person_m_month-1);
			
			txt_sectionalOrPrincipleTerm_name.setText(secTerm);
		}
		
		if(person_m_day == principleTerm){
			Log.d("CALC8WORDS", "[makeTabBaseContent] person_m_month:"+person_m_month);
			
			String priTerm = LunarCalendar200.principleTermName(person_m_month-1);
			
			txt_sectionalOrPrincipleTerm_name.setText(priTerm);
		}		
		
		// 28 星宿
		TextView txt_basetab_xingshu = (TextView)findViewById(R.id.txt_basetab_xingshu);
		
        // get24XS_inx gives the index into xingshu28, and get4fang_inx maps that index to one of
        // the fang4_desc entries. Both arrays are loaded from resources in createTabs, which must
        // therefore run first.
        int inx     = Util8Words.get24XS_inx(outParm8Words);
        int inx_fang = Util8Words.get4fang_inx(inx);
       
        txt_basetab_xingshu.setText(xingshu28[inx]+" ("+ fang4_desc[inx_fang]+")");

		
		// Constellations 
		TextView txt_basetab_star = (TextView)findViewById(R.id.txt_basetab_constellation);
		
		txt_basetab_star.setText(Util8Words.getStarName(outParm8Words.getN_month(), outParm8Words.getN_day()));
		
		// If has any nothing
		TextView txt_basetab_nothing = (TextView)findViewById(R.id.txt_basetab_nothing);
		
		StringBuffer bf_nothing = new StringBuffer();
		
		// Empty-branch text for the year pillar and the day pillar, joined by one space.
		bf_nothing.append(Util8Words.getNothingStar(outParm8Words.getIYearColUp (), outParm8Words.getIYearColDown ()));
		bf_nothing.append(" ");
		bf_nothing.append(Util8Words.getNothingStar(outParm8Words.getIDayColUp  (), outParm8Words.getIDayColDown  ()) );

		txt_basetab_nothing.setText( bf_nothing.toString()  );		
		
		// BaiZi 胎元
		
		TextView txt_basetab_taiyuan = (TextView)findViewById(R.id.txt_basetab_taiyuan);
		
		// Each derived pillar is shown as stem plus branch, followed by its nayin in parentheses.
		txt_basetab_taiyuan.setText( outParm8Words.getTai_monthColUp()+outParm8Words.getTai_monthColDown() +" ("+outParm8Words.getTai_nayin()         +")");
		
		// BaiZi 胎息
		TextView txt_basetab_stai_xi = (TextView)findViewById(R.id.txt_basetab_taixi);
		
		txt_basetab_stai_xi.setText( outParm8Words.getTai_xi_ColUp()+outParm8Words.getTai_xi_ColDown() +" ("+outParm8Words.getTai_xi_nayin()         +")");
		
		// BaiZi 命宫
		TextView txt_basetab_minggong = (TextView)findViewById(R.id.txt_basetab_minggong);
		
		txt_basetab_minggong.setText( outParm8Words.getMing_gong_ColUp()+outParm8Words.getMing_gong_ColDown() +" ("+outParm8Words.getMing_gong_nayin() +")");		
		
		// Weight bone
		
		makeBoneWeightInfo( );
		
		Log.d("CALC8WORDS", "[makeTabBaseContent] Finish make base tab content.");

	}	
	
    /**
     * make bone weight
     */
	private void makeBoneWeightInfo(){
		// When the bone-weight preference is on, computes the weight from the year stem, year
		// branch, lunar month, lunar day and hour branch. When it is off, removes the title and
		// content tables from the base tab and returns without the end log.
		Log.d("CALC8WORDS", "[makeBoneWeightInfo] Start...");
		
		if(Calc8WordsConfig.getWEIGHT_BONE_CHK(this)){
			TextView txt_weight = (TextView)findViewById(R.id.txt_weight);
			TextView txt_weight_comment = (TextView)findViewById(R.id.txt_weight_comment);
			
			int i_gan_year   = outParm8Words.getIYearColUp  ();
			int i_zhi_year   = outParm8Words.getIYearColDown();
			int i_lunar_month= outParm8Words.getLunar_month();
			int i_lunar_day  = outParm8Words.getLunar_day ();
			int i_hour       = outParm8Words.getIHourColDown();
			
			// A negative lunar month is turned into its absolute value before the lookup. Example:
			// -4 becomes 4.
			if(i_lunar_month < 0) { i_lunar_month = 0 - i_lunar_month; }
			
			Log.d("CALC8WORDS", "[makeBoneWeightInfo] parameters:(gan_year, zhi_year, lunar_month, lunar_day, lunar_hour ) = ("+                   
					i_gan_year   + "," +  
					i_zhi_year   + "," +  
					i_lunar_month+ "," +   
					i_lunar_day + "," +   
					i_hour      +   ")");			
			
			// genWeightStr splits the returned integer into a tens part and a units part, and
			// BoneWeight.getComments turns the same integer into the comment text.
			int bone_weight_gram = BoneWeight.weightBone(  i_gan_year, 
                    i_zhi_year, 
                    i_lunar_month, 
                    i_lunar_day, 
                    i_hour       );	
			
			Log.d("CALC8WORDS", "[makeBoneWeightInfo] Weiht:"+ bone_weight_gram);
			
			txt_weight.setText(genWeightStr(bone_weight_gram));
			
			txt_weight_comment.setText( BoneWeight.getComments(bone_weight_gram) );
			
		} else {
	    	// The two tables are removed from tab_base_lin rather than hidden, so the block takes
	    	// no space on the tab.
	    	LinearLayout tab_base_lin = (LinearLayout)findViewById(R.id.tab_base_lin	);	
	    	
	    	// Get weight bone title and content
	    	final TableLayout weight_bone_title   		= (TableLayout)findViewById(R.id.weight_bone_title		);
	    	final TableLayout weight_bone_content   	= (TableLayout)findViewById(R.id.weight_bone_content	);	 

	    	// Remove weight bone title and content
	    	tab_base_lin.removeView(weight_bone_title   	);
	    	tab_base_lin.removeView(weight_bone_content   	);		
	    	return;
		}	
		
		Log.d("CALC8WORDS", "[makeBoneWeightInfo] End...");
	}

    /**
     * @param bone_weight_gram
     * @return create bone weight string
     */
	private String genWeightStr(int bone_weight_gram){
		// Splits the weight into tens and units. For 45, i_liang is 4 and i_qian is 5; each is
		// rendered by BoneWeight.getChiNumber and followed by the lbl_liang or lbl_qian label. A
		// zero part is skipped, so 40 yields only the liang part, 7 only the qian part, and 0 an
		// empty string.
		StringBuffer bf = new StringBuffer();
		
		int i_liang = bone_weight_gram / 10;
		int i_qian  = bone_weight_gram % 10;
		
		if(i_liang > 0 ){
			bf.append(BoneWeight.getChiNumber(i_liang)); 
			bf.append(getResources().getString(R.string.lbl_liang));
		}
		
		if(i_qian > 0){
			bf.append(BoneWeight.getChiNumber(i_qian ));
			bf.append(getResources().getString(R.string.lbl_qian ));
		}		
		
		return bf.toString();
	}	
	
	/**
	 * @return the hidden stems with their five elements, one per line
	 */
	private String getCangGanContent5Xing(List<Integer> lst_canggan) {
		// Each hidden-stem index becomes its stem name, a space, and its element name. Entries are
		// separated by a space and a newline, and the last one ends with a space, so two stems
		// give two lines. An empty list gives an empty string.
		StringBuffer bf = new StringBuffer();
		
		for(int i = 0; i < lst_canggan.size(); i++){
			bf.append(Util8Words.getTianGan(lst_canggan.get(i).intValue()));
			bf.append(" ");
			bf.append(Util8Words.getTianGan5Xing(lst_canggan.get(i).intValue()));
			if(i < (lst_canggan.size()-1)){
				bf.append(" \n");
			}else{
				bf.append(" ");
			}
		}
		
		return bf.toString();
	}
	
    /**
     * make the Adv1 tab content
     */
	private void makeTabAdv1Content( ) {
		
		// Fills the four-column chart on the adv1 tab. It shows stems and branches with element
		// colours and optional bold or italic, ten shen, hidden stems, minor stars, nayin, and
		// chang sheng of each branch against the day stem. It then adds the optional empty-branch
		// row, shen sha, and optional tips.
		TableLayout mp_table   		= (TableLayout)findViewById(R.id.mp_table);	
		
		// Big Gan
		TextView txt_tiangan_year = (TextView)findViewById(R.id.txt_tiangan_year);
		txt_tiangan_year.setText(outParm8Words.getYearColUp( ));
		
		TextView txt_tiangan_month = (TextView)findViewById(R.id.txt_tiangan_month);
		txt_tiangan_month.setText(outParm8Words.getMonthColUp( ));
		
		TextView txt_tiangan_day = (TextView)findViewById(R.id.txt_tiangan_day);
		txt_tiangan_day.setText(outParm8Words.getDayColUp( ));
		
		TextView txt_tiangan_hour = (TextView)findViewById(R.id.txt_tiangan_hour);
		txt_tiangan_hour.setText(outParm8Words.getHourColUp( ));		
		
		// Colours are computed from the raw one-character strings before the italic markup below
		// replaces the text. The colour stays on the view after the text changes.
		txt_tiangan_year.setTextColor(getColor4Txt(outParm8Words.getYearColUp( )));
		txt_tiangan_month.setTextColor(getColor4Txt(outParm8Words.getMonthColUp( )));
		txt_tiangan_day.setTextColor(getColor4Txt(outParm8Words.getDayColUp( )));
		txt_tiangan_hour.setTextColor(getColor4Txt(outParm8Words.getHourColUp( )));
		
		// For the earth branch
		TextView txt_dizhi_year = (TextView)findViewById(R.id.txt_dizhi_year);
		txt_dizhi_year.setText(outParm8Words.getYearColDown( ));
		
		TextView txt_dizhi_month = (TextView)findViewById(R.id.txt_dizhi_month);
		txt_dizhi_month.setText(outParm8Words.getMonthColDown( ));
		
		TextView txt_dizhi_day = (TextView)findViewById(R.id.txt_dizhi_day);
		txt_dizhi_day.setText(outParm8Words.getDayColDown( ));
		
		TextView txt_dizhi_hour = (TextView)findViewById(R.id.txt_dizhi_hour);
		txt_dizhi_hour.setText(outParm8Words.getHourColDown( ));	
		
		// The branch colours are computed once and then applied to the four branch views.
		final int year_color_down = getColor4Txt(outParm8Words.getYearColDown( ));
		final int month_color_down = getColor4Txt(outParm8Words.getMonthColDown( ));
		final int day_color_down = getColor4Txt(outParm8Words.getDayColDown( ));
		final int hour_color_down = getColor4Txt(outParm8Words.getHourColDown( ));		
		
		txt_dizhi_year.setTextColor(year_color_down);
		txt_dizhi_month.setTextColor(month_color_down);
		txt_dizhi_day.setTextColor(day_color_down);
		txt_dizhi_hour.setTextColor(hour_color_down );		
		
		// Enhance Gan and zhi
	    if(Calc8WordsConfig.getSZ_BL_CHK(this)){
	    	// setFakeBoldText changes the paint of each view. This class only ever sets it to
	    	// true, so the bold stays for the life of these views.
	    	txt_dizhi_year.getPaint().setFakeBoldText(true);
	    	txt_dizhi_month.getPaint().setFakeBoldText(true);
	    	txt_dizhi_day.getPaint().setFakeBoldText(true);
	    	txt_dizhi_hour.getPaint().setFakeBoldText(true);
	    	txt_tiangan_year.getPaint().setFakeBoldText(true);
	    	txt_tiangan_month.getPaint().setFakeBoldText(true);
	    	txt_tiangan_day.getPaint().setFakeBoldText(true);
	    	txt_tiangan_hour.getPaint().setFakeBoldText(true);
	    }
	    
	    // With the italic preference on, each stem or branch for which isYingGanOrZhi is true is
	    // set again as HTML wrapped in an i tag; the others keep plain text.
	    if(Calc8WordsConfig.getSZ_XIE_CHK(this)){
	        if(Util8Words.isYingGanOrZhi(txt_dizhi_year.getText().toString())){
	        	txt_dizhi_year.setText(Html.fromHtml("<i>" + txt_dizhi_year.getText().toString() + "</i>"));
	        }
	        if(Util8Words.isYingGanOrZhi(txt_dizhi_month.getText().toString())){
	        	txt_dizhi_month.setText(Html.fromHtml("<i>" + txt_dizhi_month.getText().toString() + "</i>"));
	        }
	        if(Util8Words.isYingGanOrZhi(txt_dizhi_day.getText().toString())){
	        	txt_dizhi_day.setText(Html.fromHtml("<i>" + txt_dizhi_day.getText().toString() + "</i>"));
	        }
	        if(Util8Words.isYingGanOrZhi(txt_dizhi_hour.getText().toString())){
	        	txt_dizhi_hour.setText(Html.fromHtml("<i>" + txt_dizhi_hour.getText().toString() + "</i>"));
	        }
	        if(Util8Words.isYingGanOrZhi(txt_tiangan_year.getText().toString())){
	        	txt_tiangan_year.setText(Html.fromHtml("<i>" + txt_tiangan_year.getText().toString() + "</i>"));
	        }
	        if(Util8Words.isYingGanOrZhi(txt_tiangan_month.getText().toString())){
	        	txt_tiangan_month.setText(Html.fromHtml("<i>" + txt_tiangan_month.getText().toString() + "</i>"));
	        }
	        if(Util8Words.isYingGanOrZhi(txt_tiangan_day.getText().toString())){
	        	txt_tiangan_day.setText(Html.fromHtml("<i>" + txt_tiangan_day.getText().toString() + "</i>"));
	        }
	        if(Util8Words.isYingGanOrZhi(txt_tiangan_hour.getText().toString())){
	        	txt_tiangan_hour.setText(Html.fromHtml("<i>" + txt_tiangan_hour.getText().toString() + "</i>"));
	        }
	    }
		
		// For ShiShen
		TextView txt_mainstar_year = (TextView)findViewById(R.id.txt_mainstar_year);
		txt_mainstar_year.setText(
				outParm8Words.getStr10ShenOfYear()  
				);
		
		TextView txt_mainstar_month = (TextView)findViewById(R.id.txt_mainstar_month);
		txt_mainstar_month.setText(
				outParm8Words.getStr10ShenOfMonth()
				);
		
		TextView txt_mainstar_day = (TextView)findViewById(R.id.txt_mainstar_day);
		txt_mainstar_day.setText(
				outParm8Words.getStr10ShenOfDay()
				);
		
		// The day column's ten-shen cell is red whatever the colour preference says.
		txt_mainstar_day.setTextColor(Color.RED);
		
		TextView txt_mainstar_hour = (TextView)findViewById(R.id.txt_mainstar_hour);
		txt_mainstar_hour.setText(
				outParm8Words.getStr10ShenOfHour()
				);		
		
		// For CangGan
		TextView txt_canggan_year = (TextView)findViewById(R.id.txt_canggan_year);
		// The hidden stems of each branch come as index lists and are formatted by
		// getCangGanContent5Xing, one stem per line.
		txt_canggan_year.setText(getCangGanContent5Xing(outParm8Words.getLstHideInBranchOfYearInx()));
		
		TextView txt_canggan_month = (TextView)findViewById(R.id.txt_canggan_month);
		txt_canggan_month.setText(getCangGanContent5Xing(outParm8Words.getLstHideInBranchOfMonthInx()));
		
		TextView txt_canggan_day = (TextView)findViewById(R.id.txt_canggan_day);
		txt_canggan_day.setText(getCangGanContent5Xing(outParm8Words.getLstHideInBranchOfDayInx()));
		
		TextView txt_canggan_hour = (TextView)findViewById(R.id.txt_canggan_hour);
		txt_canggan_hour.setText(getCangGanContent5Xing(outParm8Words.getLstHideInBranchOfHourInx()));			
		
		// Minor Star
		TextView txt_minorstar_year = (TextView)findViewById(R.id.txt_minorstar_year);
		// getMinorStar pads each list to three lines so the four columns stay the same height.
		txt_minorstar_year.setText(getMinorStar(outParm8Words.getLstHideInBranchOfYearStr ()));
		
		TextView txt_minorstar_month = (TextView)findViewById(R.id.txt_minorstar_month);
		txt_minorstar_month.setText(getMinorStar(outParm8Words.getLstHideInBranchOfMonthStr()));
		
		TextView txt_minorstar_day = (TextView)findViewById(R.id.txt_minorstar_day);
		txt_minorstar_day.setText(getMinorStar(outParm8Words.getLstHideInBranchOfDayStr  ()));
		
		TextView txt_minorstar_hour = (TextView)findViewById(R.id.txt_minorstar_hour);
		txt_minorstar_hour.setText(getMinorStar(outParm8Words.getLstHideInBranchOfHourStr ()));	
		
		// For nayin
		TextView txt_nayin_year = (TextView)findViewById(R.id.txt_nayin_year);
		txt_nayin_year.setText(outParm8Words.getNayin_Year());
		
		TextView txt_nayin_month = (TextView)findViewById(R.id.txt_nayin_month);
		txt_nayin_month.setText(outParm8Words.getNayin_Month());
		
		TextView txt_nayin_day = (TextView)findViewById(R.id.txt_nayin_day);
		txt_nayin_day.setText(outParm8Words.getNayin_Day());
		
		TextView txt_nayin_hour = (TextView)findViewById(R.id.txt_nayin_hour);
		txt_nayin_hour.setText(outParm8Words.getNayin_Hour());			
		
		// For LongLive
		TextView txt_longstar_year = (TextView)findViewById(R.id.txt_longstar_year);
		// Chang sheng is looked up for the day stem against each pillar's branch index, including
		// the day's own branch.
		txt_longstar_year.setText(Util8Words.getChangSheng(
				outParm8Words.getIDayColUp(),
				outParm8Words.getIYearColDown()
				));
		
		TextView txt_longstar_month = (TextView)findViewById(R.id.txt_longstar_month);
		txt_longstar_month.setText(Util8Words.getChangSheng(
				outParm8Words.getIDayColUp(),
				outParm8Words.getIMonthColDown()
				));
		
		TextView txt_longstar_day = (TextView)findViewById(R.id.txt_longstar_day);
		txt_longstar_day.setText(Util8Words.getChangSheng(
				outParm8Words.getIDayColUp(),
				outParm8Words.getIDayColDown()
				));
		
		TextView txt_longstar_hour = (TextView)findViewById(R.id.txt_longstar_hour);
		txt_longstar_hour.setText(Util8Words.getChangSheng(
				outParm8Words.getIDayColUp(),
				outParm8Words.getIHourColDown()
				));		
		
		// Determine whether display KW info or NOT
		boolean displayKW = Calc8WordsConfig.getKW_MP_CHK(this);
		
		Log.d("CALC8WORDS", "[makeTabAdv1Content] displayKW is "+displayKW);
		
		// With the KW preference off, the empty-branch row is removed from mp_table instead of
		// being filled.
		if(!displayKW){
			final TableRow mp_row_nothing = (TableRow) findViewById(R.id.mp_row_nothing);
			mp_table.removeView(mp_row_nothing);
						
		}else{
			TextView txt_nothing_year = (TextView)findViewById(R.id.txt_nothing_year);
			txt_nothing_year.setText(Util8Words.getNothingStar(
					outParm8Words.getIYearColUp(), outParm8Words.getIYearColDown()
					));
			
			
			TextView txt_nothing_month = (TextView)findViewById(R.id.txt_nothing_month);
			txt_nothing_month.setText(Util8Words.getNothingStar(
					outParm8Words.getIMonthColUp(), outParm8Words.getIMonthColDown()
					));			
			
			TextView txt_nothing_day = (TextView)findViewById(R.id.txt_nothing_day);
			txt_nothing_day.setText(Util8Words.getNothingStar(
					outParm8Words.getIDayColUp(), outParm8Words.getIDayColDown()
					));			
			
			TextView txt_nothing_hour = (TextView)findViewById(R.id.txt_nothing_hour);
			txt_nothing_hour.setText(Util8Words.getNothingStar(
					outParm8Words.getIHourColUp(), outParm8Words.getIHourColDown()
					));				        
		}	
		
		// For the ShenSha
		
		TextView txt_shensha_year = (TextView)findViewById(R.id.txt_shensha_year);
		// Shen sha lists are joined one name per line. A null list yields null text, which
		// TextView shows as empty.
		txt_shensha_year.setText(getShenShaDesc(outParm8Words.getLstShenSha_Year()));
		
		TextView txt_shensha_month = (TextView)findViewById(R.id.txt_shensha_month);
		txt_shensha_month.setText(getShenShaDesc(outParm8Words.getLstShenSha_Month()));		
		
		TextView txt_shensha_day = (TextView)findViewById(R.id.txt_shensha_day);
		txt_shensha_day.setText(getShenShaDesc(outParm8Words.getLstShenSha_Day()));		
		
		TextView txt_shensha_hour = (TextView)findViewById(R.id.txt_shensha_hour);
		txt_shensha_hour.setText(getShenShaDesc(outParm8Words.getLstShenSha_Hour()));				

		
		// For tips
		boolean displayTIPS = Calc8WordsConfig.getTIPS_MP_CHK(this);
		
		Log.d("CALC8WORDS", "[makeTabAdv1Content] displayTIPS is "+displayTIPS);
		
		// Tips
		LinearLayout tab_linear_mp   		= (LinearLayout)findViewById(R.id.tab_linear_mp	);
		
		// The tip tables are removed from tab_linear_mp when the preference is off. fillTips_MP
		// checks the same preference and does nothing in that case.
		if(!displayTIPS){
			
			final TableLayout mp_tips_title   		= (TableLayout)findViewById(R.id.mp_tips_title	);
			final TableLayout mp_tips_inparamation   	= (TableLayout)findViewById(R.id.mp_tips_information					);	
		
			tab_linear_mp.removeView(mp_tips_title   	);
			tab_linear_mp.removeView(mp_tips_inparamation   	);			
		}	
		
		fillTips_MP(outParm8Words);
		
		Log.d("CALC8WORDS", "[makeTabAdv1Content] Finish make adv1 tab content.");
	}	
	
	/**
	 * fileTips_MP 
	 */
	private void fillTips_MP(OutParm8Words outParm8Words){
		
		// For tips
		boolean displayTIPS = Calc8WordsConfig.getTIPS_MP_CHK(this);
		
		// Fills the adv1 tab's tips from the natal chart only: slots 0–3 hold year, month, day and
		// hour, for stems and branches separately. Util8Words.getTips4Gan and getTips4Zhi turn the
		// two arrays into the text.
		Log.d("CALC8WORDS", "[fillTips_MP] displayTIPS is "+displayTIPS);
		
		// If do not support tips, return
		if(!displayTIPS){	
			return;
		}
        
		int[] tmp_gan = new int[4];
		int[] tmp_zhi = new int[4];
		
		// Year, Month, Day and hour
		tmp_gan[0] = outParm8Words.getIYearColUp    ();
		tmp_gan[1] = outParm8Words.getIMonthColUp   ();
		tmp_gan[2] = outParm8Words.getIDayColUp     ();
		tmp_gan[3] = outParm8Words.getIHourColUp    ();  
		
		tmp_zhi[0] = outParm8Words.getIYearColDown  ();
		tmp_zhi[1] = outParm8Words.getIMonthColDown ();
		tmp_zhi[2] = outParm8Words.getIDayColDown   ();
		tmp_zhi[3] = outParm8Words.getIHourColDown  ();	
        
        // Render the content
    	TextView txt_mp_tips_gan  = (TextView)findViewById(R.id.txt_mp_tips_gan);   
    	TextView txt_mp_tips_zhi  = (TextView)findViewById(R.id.txt_mp_tips_zhi);  
        
        txt_mp_tips_gan.setText(Util8Words.getTips4Gan(tmp_gan));
        txt_mp_tips_zhi.setText(Util8Words.getTips4Zhi(tmp_zhi));
	}    	
	
    /**
     * make content of the Adv2 tab
     */
	private void makeTabAdv2Content( ) {
		
		// Fills the big-luck tab: the start sentence, then eight columns of age and year, ten shen
		// of stem and branch, stem, branch and chang sheng, and then the small-luck grid. Every
		// per-column list is read at indexes 0–7, so the calculation has to supply at least eight
		// entries in each.
		int baZi_year = outParm8Words.getAfterBorn_years();
		int n_year = outParm8Words.getN_year();		
		
    	// Afterborn Title afterBorn_years
    	TextView txt_start_big_lucky = (TextView)findViewById(R.id.txt_start_big_lucky);
    	String fmt = getString(R.string.adv2tab_fmt_afterBornBig_lucky);
    	// The month in which big luck starts is the birth month plus the extra months. This method
    	// keeps baZi_year unadjusted for the sentence and carries any overflow in start_year.
    	int ba_month = outParm8Words.getN_month()+outParm8Words.getAfterBorn_months();
    	
    	// Year the big lucky starts
    	int start_year = baZi_year;
    	
    	// Example: N_month 10 and 5 extra months give ba_month 15. start_year becomes baZi_year +
    	// 1 and the month shown becomes 3.
    	if (ba_month > 12) {
    		start_year = baZi_year + 1;
    		ba_month -= 12;
    	}
    	
    	// The format arguments are the years after birth, the extra months, and the calendar month
    	// in which big luck starts.
    	txt_start_big_lucky.setText( String.format(fmt, baZi_year, outParm8Words.getAfterBorn_months(), ba_month)  );
    	
    	// Create the year
    	
    	// 1yr_big_lucky
    	TextView txt_start_1yr_big_lucky = (TextView)findViewById(R.id.txt_1yr_big_lucky);
    	// makeYearsInfo4bigLucky adds (index - 1) * 10 to start_year, so column k covers the
    	// decade starting 10 * (k - 1) years after the first column.
    	txt_start_1yr_big_lucky.setText(makeYearsInfo4bigLucky(start_year, 1, n_year));
    	
    	// 2yr_big_lucky
    	TextView txt_2yr_big_lucky = (TextView)findViewById(R.id.txt_2yr_big_lucky);
    	txt_2yr_big_lucky.setText(makeYearsInfo4bigLucky(start_year, 2, n_year));
    	
    	// 3yr_big_lucky
    	TextView txt_3yr_big_lucky = (TextView)findViewById(R.id.txt_3yr_big_lucky);
    	txt_3yr_big_lucky.setText(makeYearsInfo4bigLucky(start_year, 3, n_year));    	
    	
    	// 4yr_big_lucky
    	TextView txt_4yr_big_lucky = (TextView)findViewById(R.id.txt_4yr_big_lucky);
    	txt_4yr_big_lucky.setText(makeYearsInfo4bigLucky(start_year, 4, n_year));
    	
    	// 5yr_big_lucky
    	TextView txt_5yr_big_lucky = (TextView)findViewById(R.id.txt_5yr_big_lucky);
    	txt_5yr_big_lucky.setText(makeYearsInfo4bigLucky(start_year, 5, n_year));  
    	
    	// 6yr_big_lucky
    	TextView txt_6yr_big_lucky = (TextView)findViewById(R.id.txt_6yr_big_lucky);
    	txt_6yr_big_lucky.setText(makeYearsInfo4bigLucky(start_year, 6, n_year));
    	
    	// 7yr_big_lucky
    	TextView txt_7yr_big_lucky = (TextView)findViewById(R.id.txt_7yr_big_lucky);
    	txt_7yr_big_lucky.setText(makeYearsInfo4bigLucky(start_year, 7, n_year));
    	
    	// 8yr_big_lucky
    	TextView txt_8yr_big_lucky = (TextView)findViewById(R.id.txt_8yr_big_lucky);
    	txt_8yr_big_lucky.setText(makeYearsInfo4bigLucky(start_year, 8, n_year));
    	
    	// Ten shen of the big lucky gan
    	TextView txt_1shen_big_lucky = (TextView)findViewById(R.id.txt_1shen_big_lucky);
    	// Ten shen of each big-luck stem, one list entry per column, in the same 0–7 order as the
    	// other rows.
    	txt_1shen_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLucky10Shen().get(0));
    	
    	TextView txt_2shen_big_lucky = (TextView)findViewById(R.id.txt_2shen_big_lucky);
    	txt_2shen_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLucky10Shen().get(1));
    	
    	TextView txt_3shen_big_lucky = (TextView)findViewById(R.id.txt_3shen_big_lucky);
    	txt_3shen_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLucky10Shen().get(2));
    	
    	TextView txt_4shen_big_lucky = (TextView)findViewById(R.id.txt_4shen_big_lucky);
    	txt_4shen_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLucky10Shen().get(3));
    	
    	TextView txt_5shen_big_lucky = (TextView)findViewById(R.id.txt_5shen_big_lucky);
    	txt_5shen_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLucky10Shen().get(4));
    	
    	TextView txt_6shen_big_lucky = (TextView)findViewById(R.id.txt_6shen_big_lucky);
    	txt_6shen_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLucky10Shen().get(5));
    	
    	TextView txt_7shen_big_lucky = (TextView)findViewById(R.id.txt_7shen_big_lucky);
    	txt_7shen_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLucky10Shen().get(6));
    	
    	TextView txt_8shen_big_lucky = (TextView)findViewById(R.id.txt_8shen_big_lucky);
    	txt_8shen_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLucky10Shen().get(7));
    	
    	// Ten shen of the big lucky zhi
    	TextView txt_1shen_zhi_big_lucky = (TextView)findViewById(R.id.txt_1shen_zhi_big_lucky);
    	txt_1shen_zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyZhi10Shen().get(0));
    	
    	TextView txt_2shen_zhi_big_lucky = (TextView)findViewById(R.id.txt_2shen_zhi_big_lucky);
    	txt_2shen_zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyZhi10Shen().get(1));
    	
    	TextView txt_3shen_zhi_big_lucky = (TextView)findViewById(R.id.txt_3shen_zhi_big_lucky);
    	txt_3shen_zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyZhi10Shen().get(2));
    	
    	TextView txt_4shen_zhi_big_lucky = (TextView)findViewById(R.id.txt_4shen_zhi_big_lucky);
    	txt_4shen_zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyZhi10Shen().get(3));
    	
    	TextView txt_5shen_zhi_big_lucky = (TextView)findViewById(R.id.txt_5shen_zhi_big_lucky);
    	txt_5shen_zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyZhi10Shen().get(4));
    	
    	TextView txt_6shen_zhi_big_lucky = (TextView)findViewById(R.id.txt_6shen_zhi_big_lucky);
    	txt_6shen_zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyZhi10Shen().get(5));
    	
    	TextView txt_7shen_zhi_big_lucky = (TextView)findViewById(R.id.txt_7shen_zhi_big_lucky);
    	txt_7shen_zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyZhi10Shen().get(6));
    	
    	TextView txt_8shen_zhi_big_lucky = (TextView)findViewById(R.id.txt_8shen_zhi_big_lucky);
    	txt_8shen_zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyZhi10Shen().get(7));    	
    	
    	// Gan
    	TextView txt_1gan_big_lucky = (TextView)findViewById(R.id.txt_1gan_big_lucky);
    	txt_1gan_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyUpDesc().get(0));
    	// The colour is derived from the stem description just set, so the element colour follows
    	// the text that is displayed.
    	txt_1gan_big_lucky.setTextColor(getColor4Txt((String)txt_1gan_big_lucky.getText()));
    	
    	TextView txt_2gan_big_lucky = (TextView)findViewById(R.id.txt_2gan_big_lucky);
    	txt_2gan_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyUpDesc().get(1));
    	txt_2gan_big_lucky.setTextColor(getColor4Txt((String)txt_2gan_big_lucky.getText()));
    	
    	TextView txt_3gan_big_lucky = (TextView)findViewById(R.id.txt_3gan_big_lucky);
    	txt_3gan_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyUpDesc().get(2));
    	txt_3gan_big_lucky.setTextColor(getColor4Txt((String)txt_3gan_big_lucky.getText()));
    	
    	TextView txt_4gan_big_lucky = (TextView)findViewById(R.id.txt_4gan_big_lucky);
    	txt_4gan_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyUpDesc().get(3));
    	txt_4gan_big_lucky.setTextColor(getColor4Txt((String)txt_4gan_big_lucky.getText()));
    	
    	TextView txt_5gan_big_lucky = (TextView)findViewById(R.id.txt_5gan_big_lucky);
    	txt_5gan_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyUpDesc().get(4));
    	txt_5gan_big_lucky.setTextColor(getColor4Txt((String)txt_5gan_big_lucky.getText()));
    	
    	TextView txt_6gan_big_lucky = (TextView)findViewById(R.id.txt_6gan_big_lucky);
    	txt_6gan_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyUpDesc().get(5));
    	txt_6gan_big_lucky.setTextColor(getColor4Txt((String)txt_6gan_big_lucky.getText()));
    	
    	TextView txt_7gan_big_lucky = (TextView)findViewById(R.id.txt_7gan_big_lucky);
    	txt_7gan_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyUpDesc().get(6));
    	txt_7gan_big_lucky.setTextColor(getColor4Txt((String)txt_7gan_big_lucky.getText()));
    	
    	TextView txt_8gan_big_lucky = (TextView)findViewById(R.id.txt_8gan_big_lucky);
    	txt_8gan_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyUpDesc().get(7));  
    	txt_8gan_big_lucky.setTextColor(getColor4Txt((String)txt_8gan_big_lucky.getText()));
    	
    	// Zhi
    	TextView txt_1zhi_big_lucky = (TextView)findViewById(R.id.txt_1zhi_big_lucky);
    	txt_1zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyDownDesc().get(0));
    	txt_1zhi_big_lucky.setTextColor(getColor4Txt((String)txt_1zhi_big_lucky.getText()));    	
    	
    	TextView txt_2zhi_big_lucky = (TextView)findViewById(R.id.txt_2zhi_big_lucky);
    	txt_2zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyDownDesc().get(1));
    	txt_2zhi_big_lucky.setTextColor(getColor4Txt((String)txt_2zhi_big_lucky.getText()));
    	
    	TextView txt_3zhi_big_lucky = (TextView)findViewById(R.id.txt_3zhi_big_lucky);
    	txt_3zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyDownDesc().get(2));
    	txt_3zhi_big_lucky.setTextColor(getColor4Txt((String)txt_3zhi_big_lucky.getText()));
    	
    	TextView txt_4zhi_big_lucky = (TextView)findViewById(R.id.txt_4zhi_big_lucky);
    	txt_4zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyDownDesc().get(3));
    	txt_4zhi_big_lucky.setTextColor(getColor4Txt((String)txt_4zhi_big_lucky.getText()));
    	
    	TextView txt_5zhi_big_lucky = (TextView)findViewById(R.id.txt_5zhi_big_lucky);
    	txt_5zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyDownDesc().get(4));
    	txt_5zhi_big_lucky.setTextColor(getColor4Txt((String)txt_5zhi_big_lucky.getText()));
    	
    	TextView txt_6zhi_big_lucky = (TextView)findViewById(R.id.txt_6zhi_big_lucky);
    	txt_6zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyDownDesc().get(5));
    	txt_6zhi_big_lucky.setTextColor(getColor4Txt((String)txt_6zhi_big_lucky.getText()));
    	
    	TextView txt_7zhi_big_lucky = (TextView)findViewById(R.id.txt_7zhi_big_lucky);
    	txt_7zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyDownDesc().get(6));
    	txt_7zhi_big_lucky.setTextColor(getColor4Txt((String)txt_7zhi_big_lucky.getText()));    	
    	
    	TextView txt_8zhi_big_lucky = (TextView)findViewById(R.id.txt_8zhi_big_lucky);
    	txt_8zhi_big_lucky.setText((CharSequence)outParm8Words.getLst8BigLuckyDownDesc().get(7));
    	txt_8zhi_big_lucky.setTextColor(getColor4Txt((String)txt_8zhi_big_lucky.getText()));     	
    	
    	
    	// long live
    	int i_gan = outParm8Words.getIDayColUp(); 
    	// The chang sheng of each big-luck column uses the day stem against that column's branch
    	// index from getLst8BigLuckyDownInx.
    	int lst_cs = (Integer)outParm8Words.getLst8BigLuckyDownInx().get(0);
    	
    	TextView txt_1cs_big_lucky = (TextView)findViewById(R.id.txt_1cs_big_lucky);
    	txt_1cs_big_lucky.setText(Util8Words.getChangSheng(
    			i_gan, 
    			lst_cs
    			));		
		
    	
    	lst_cs = (Integer)outParm8Words.getLst8BigLuckyDownInx().get(1);    	
    	TextView txt_2cs_big_lucky = (TextView)findViewById(R.id.txt_2cs_big_lucky);
    	txt_2cs_big_lucky.setText(Util8Words.getChangSheng(
    			i_gan, 
    			lst_cs
    			));
    	
    	lst_cs = (Integer)outParm8Words.getLst8BigLuckyDownInx().get(2);    	    	
    	TextView txt_3cs_big_lucky = (TextView)findViewById(R.id.txt_3cs_big_lucky);
    	txt_3cs_big_lucky.setText(Util8Words.getChangSheng(
    			i_gan, 
    			lst_cs
    			));
    	
    	lst_cs = (Integer)outParm8Words.getLst8BigLuckyDownInx().get(3);    	    	
    	TextView txt_4cs_big_lucky = (TextView)findViewById(R.id.txt_4cs_big_lucky);
    	txt_4cs_big_lucky.setText(Util8Words.getChangSheng(
    			i_gan, 
    			lst_cs
    			));
    	
    	lst_cs = (Integer)outParm8Words.getLst8BigLuckyDownInx().get(4);    	    	
    	TextView txt_5cs_big_lucky = (TextView)findViewById(R.id.txt_5cs_big_lucky);
    	txt_5cs_big_lucky.setText(Util8Words.getChangSheng(
    			i_gan, 
    			lst_cs
    			));  
    	
    	lst_cs = (Integer)outParm8Words.getLst8BigLuckyDownInx().get(5);    	    	
    	TextView txt_6cs_big_lucky = (TextView)findViewById(R.id.txt_6cs_big_lucky);
    	txt_6cs_big_lucky.setText(Util8Words.getChangSheng(
    			i_gan, 
    			lst_cs
    			));  
    	
    	lst_cs = (Integer)outParm8Words.getLst8BigLuckyDownInx().get(6);    	    	
    	TextView txt_7cs_big_lucky = (TextView)findViewById(R.id.txt_7cs_big_lucky);
    	txt_7cs_big_lucky.setText(Util8Words.getChangSheng(
    			i_gan, 
    			lst_cs
    			));    	
    	
    	lst_cs = (Integer)outParm8Words.getLst8BigLuckyDownInx().get(7);    	    	
    	TextView txt_8cs_big_lucky = (TextView)findViewById(R.id.txt_8cs_big_lucky);
    	txt_8cs_big_lucky.setText(Util8Words.getChangSheng(
    			i_gan, 
    			lst_cs
    			));   
    	
    	
    	// Small lucky grid
    	GridView small_lucky_grid= (GridView) findViewById(R.id.small_lucky_grid);
    	
    	// The small-luck list is handed to the grid as a String array. toArray fills the 80-slot
    	// array when the list fits in it and allocates a larger one otherwise. A null list leaves
    	// the grid without a new adapter.
    	List smallLuckyArr = outParm8Words.getLstSmallLuckyInfo();
    	
    	if(smallLuckyArr != null){
	    	String s[] = new String[80];
	    	
	    	Log.d("CALC8WORDS", "[makeTabAdv2Content] lstSmallLuckyInfo size:"+ smallLuckyArr.size());
	    	
	    	// displayCS false keeps the adapter's striping in blocks of 20 cells.
	    	small_lucky_grid.setAdapter(new ArrayAdapter4Grid(this, R.layout.grid_item1,
	    			(String[])smallLuckyArr.toArray(s), false));     
    	}else{
    		Log.d("CALC8WORDS", "[makeTabAdv2Content] lstSmallLuckyInfo is null!!!");
    	}
    	
    	Log.d("CALC8WORDS", "[makeTabAdv2Content] Finish make adv2 tab content.");
	}	
	
	/**
	 * Grid adapter for the small lucky and liu nian tables
	 */
	private class ArrayAdapter4Grid<E> extends ArrayAdapter<E> {
	    /**
	     * displayCS switches the striping block from 20 cells to 30. makeTabAdv4Content passes the
	     * chang-sheng-in-liu-nian setting, and makeTabAdv2Content passes false.
	     */
	    public ArrayAdapter4Grid(Context context, int resourceId, E[] objects, boolean displayCS) {
	        super(context, resourceId, objects);
	        this.resource = resourceId;
	        str_year = "\u6b72";
	        
	        if(displayCS) { i_mode = 3; }
	    }
	    
	    private int resource;
	    private String str_year;
	    
	    // Mode for display, 2: two cols, 3: three cols
	    private int    i_mode = 2; 
	    
	    
	    /**
	     * Inflates the item layout when no recycled view is supplied, sets the background of its
	     * text1 view from the position, then lets ArrayAdapter bind the item into that same view.
	     * The log line prints the text left over from a recycled view, not the new item.
	     */
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	            // row inflation
	            LayoutInflater inflater = (LayoutInflater) Calc8WordsTabs.this
	                    .getBaseContext().getSystemService(
	                            Context.LAYOUT_INFLATER_SERVICE);
	
	            convertView = inflater.inflate(resource, null);
	
	        }
	        
	        if(convertView != null){
	        	TextView txt = (TextView) convertView.findViewById(R.id.text1);
	        	
	        	Log.d("CALC8WORDS", "[getView] Position: "+ position + ";" +"Value:" + txt.getText().toString() );
	        	
	        	// Set background color, alternating every ten rows
	        	int j = position / (i_mode*10);
	        	
	        	// 0 is fully transparent. With i_mode 2, positions 0–19 are white, 20–39
	        	// transparent, 40–59 white, and so on; with i_mode 3 each block is 30 cells.
	        	int nalpha = 0;
	        	
	        	if( j % 2 == 0 ){
	        		nalpha = Color.WHITE;
	        	}
	        	
	        	txt.setBackgroundColor( nalpha);        	
	        }
	
	        // super.getView reuses the convertView passed in and sets the item text, so the
	        // background chosen above is kept.
	        return super.getView(position, convertView, parent);
	    }
	    
	}

	/**
	 * Builds the liu nian age text: the age, the years label, a newline, then the year. The age is
	 * the offset from the birth year, plus 1 under the nominal-age setting. A negative age,
	 * meaning a year before birth, is shown as "*". Example: birth 1990 and year 2024 with the
	 * setting off give 34, the label, a newline and 2024.
	 */
	private String makeYearsInfoLN(int bazi_year_old, int pLN) {
		String str_age_name = getString(R.string.adv2tab_lbl_years_name);
		
		if(Calc8WordsConfig.getXU_AGE_CHK(this)){
			bazi_year_old = bazi_year_old + 1 ;
		}

		
		if(bazi_year_old < 0){
			return "*" + str_age_name+"\n"+ pLN;
		}else{
			return bazi_year_old + str_age_name +"\n"+ pLN;
		}
	}   	
	
    /**
     * make content of tab 
     */
	private void makeTabAdv3Content( ) {
    	
    	// Builds the five-element tab. It shows the day stem with its element, element scores
    	// added over all eight positions, ten-shen counts per element, the strength text, the
    	// useful and harmful texts, the sky element of the year pillar, and the person's remarks.
    	LunarCalendar200 lc = new LunarCalendar200();
    	
    	// mingzhu
    	TextView txt_adv3tab_mingzhu = (TextView)findViewById(R.id.txt_adv3tab_mingzhu); 
    	txt_adv3tab_mingzhu.setText(
    			outParm8Words.getDayColUp() +" (" + 
    			Util8Words.getWuXing(outParm8Words.getIDayColUp()/2) +")");
    	
    	// score
    	TextView txt_adv3tab_score_mu  = (TextView)findViewById(R.id.txt_adv3tab_score_mu );  
    	TextView txt_adv3tab_score_shui  = (TextView)findViewById(R.id.txt_adv3tab_score_shui );  
    	TextView txt_adv3tab_score_huo  = (TextView)findViewById(R.id.txt_adv3tab_score_huo );  
    	TextView txt_adv3tab_score_jin  = (TextView)findViewById(R.id.txt_adv3tab_score_jin );  
    	TextView txt_adv3tab_score_tu  = (TextView)findViewById(R.id.txt_adv3tab_score_tu );      	
    	
    	WuXingScore score = new WuXingScore();
    	
    	int i_day = outParm8Words.getIDayColUp();
    	
    	// Each call returns the updated score object. The second argument is 0 for the four stems,
    	// 2 for the month branch and 1 for the other three branches, and the last argument is the
    	// day stem.
    	score = Util8Words.addWuXingScore(score, 0, outParm8Words.getIYearColUp   (), i_day);
    	score = Util8Words.addWuXingScore(score, 0, outParm8Words.getIMonthColUp  (), i_day);
    	score = Util8Words.addWuXingScore(score, 0, outParm8Words.getIDayColUp    (), -1    ); // day gan do not added
    	score = Util8Words.addWuXingScore(score, 0, outParm8Words.getIHourColUp   (), i_day);  
		
    	score = Util8Words.addWuXingScore(score, 1, outParm8Words.getIYearColDown (), i_day);
    	score = Util8Words.addWuXingScore(score, 2, outParm8Words.getIMonthColDown(), i_day);
    	score = Util8Words.addWuXingScore(score, 1, outParm8Words.getIDayColDown  (), i_day);
    	score = Util8Words.addWuXingScore(score, 1, outParm8Words.getIHourColDown (), i_day);
    	
    	// Runs after all eight additions and fills the strength value that getSq_ind returns
    	// below.
    	score = Util8Words.calcShenQiang(score, i_day);
    	
    	int i_mu_score  = score.getMu_score   ();
    	int i_shui_score= score.getShui_score ();
    	int i_huo_score = score.getHuo_score  ();
    	int i_jin_score = score.getJin_score  ();
    	int i_tu_score  = score.getTu_score   ();
    	
    	// Scores are shown as plain integers through string concatenation.
    	txt_adv3tab_score_mu   .setText(""+i_mu_score  );
    	txt_adv3tab_score_shui .setText(""+i_shui_score);
    	txt_adv3tab_score_huo  .setText(""+i_huo_score );
    	txt_adv3tab_score_jin  .setText(""+i_jin_score );
    	txt_adv3tab_score_tu   .setText(""+i_tu_score  );
    	
    	// Ten shen of each wu xing
    	TextView adv3tab_mu_10shen   = (TextView)findViewById(R.id.txt_adv3tab_mu_10shen  );  
    	TextView adv3tab_huo_10shen  = (TextView)findViewById(R.id.txt_adv3tab_huo_10shen );  
    	TextView adv3tab_tu_10shen   = (TextView)findViewById(R.id.txt_adv3tab_tu_10shen  );  
    	TextView adv3tab_jin_10shen  = (TextView)findViewById(R.id.txt_adv3tab_jin_10shen );  
    	TextView adv3tab_shui_10shen = (TextView)findViewById(R.id.txt_adv3tab_shui_10shen);     		
    	
		// Element codes here are 0 for mu, 1 for huo, 2 for tu, 3 for jin and 4 for shui. All five
		// messages read the same getLst_10Shen_numbers list.
		String msg_mu  = getWuXing210ShenMsg( i_day, 0, score.getLst_10Shen_numbers() )  ;
		String msg_tu  = getWuXing210ShenMsg( i_day, 2, score.getLst_10Shen_numbers() )  ;
		String msg_huo = getWuXing210ShenMsg( i_day, 1, score.getLst_10Shen_numbers() ) ;
		String msg_jin = getWuXing210ShenMsg( i_day, 3, score.getLst_10Shen_numbers() ) ;
		String msg_shui= getWuXing210ShenMsg( i_day, 4, score.getLst_10Shen_numbers() ) ;
    	
    	adv3tab_mu_10shen.setText 	(msg_mu  					);   	    	
    	adv3tab_huo_10shen.setText	(msg_huo  					);   
    	adv3tab_tu_10shen.setText 	(msg_tu  					);   	    	
    	adv3tab_jin_10shen.setText	(msg_jin  					);    
    	adv3tab_shui_10shen.setText	(msg_shui  					);   
    	
    	// mingzhu_shenqiang
    	
    	TextView txt_adv3tab_mingzhu_shenqiang = (TextView)findViewById(R.id.txt_adv3tab_mingzhu_shenqiang); 
    	
    	// The strength text depends on the strength value and, only in its middle range, on the
    	// month branch and the day stem.
    	txt_adv3tab_mingzhu_shenqiang.setText(
    			getWuXingShenQiangInfo( score.getSq_ind(), outParm8Words.getIMonthColDown(), i_day  )
    			);    	
    	
    	//getGoodOrBadSprit
    	String msg_good  = Util8Words.getGoodOrBadSprit( score, 0, outParm8Words.getIMonthColDown(), i_day )  ;
    	String msg_bad  = Util8Words.getGoodOrBadSprit( score, 1, outParm8Words.getIMonthColDown(), i_day )  ;  
    	
    	TextView txt_basetab_use_spirit = (TextView)findViewById(R.id.txt_basetab_use_spirit); 
		txt_basetab_use_spirit.setText( msg_good );    	

		
		TextView txt_basetab_bad_spirit = (TextView)findViewById(R.id.txt_basetab_bad_spirit); 
		txt_basetab_bad_spirit.setText( msg_bad );    			
		
    	
		// Render Tian year and month wuxing
		TextView txt_basetab_tianyunwuxing = (TextView)findViewById(R.id.txt_basetab_tianyunwuxing);
		txt_basetab_tianyunwuxing.setText(Util8Words.getSkyWX(outParm8Words.getIYearColUp(), outParm8Words.getIYearColDown()));	    			
    	
    	// For comment
    	makeComments();

    	Log.d("CALC8WORDS", "[makeTabAdv3Content] Finish make adv3 tab content.");
	}	

	
	/**
	 * Element code k selects ten-shen slots 2k and 2k+1 through getWX_10ShenInx, then prints both
	 * descriptions with their counts taken from lst, in the form "(desc1 n1 desc2 n2)". A null or
	 * empty list gives an empty string.
	 */
	private String getWuXing210ShenMsg( int i_day, int wuxing, ArrayList<Integer> lst) {
		
		StringBuffer sb = new StringBuffer();
		
		if(lst == null || lst.size() <= 0 ) { return ""; }
		
		int i_10shen_inx = -1;
		int i_10shen_inx2 = -1;
   	
		switch( wuxing ){
			case 0:
				i_10shen_inx = Util8Words.getWX_10ShenInx(i_day, 0);
				i_10shen_inx2 = Util8Words.getWX_10ShenInx(i_day, 1);			
				break;
			case 1:
				i_10shen_inx = Util8Words.getWX_10ShenInx(i_day, 2);
				i_10shen_inx2 = Util8Words.getWX_10ShenInx(i_day, 3);				
				break;
			case 2:
				i_10shen_inx = Util8Words.getWX_10ShenInx(i_day, 4);
				i_10shen_inx2 = Util8Words.getWX_10ShenInx(i_day, 5);
				break;
			case 3:
				i_10shen_inx = Util8Words.getWX_10ShenInx(i_day, 6);
				i_10shen_inx2 = Util8Words.getWX_10ShenInx(i_day, 7);
				break;
			case 4:
				i_10shen_inx = Util8Words.getWX_10ShenInx(i_day, 8);
				i_10shen_inx2 = Util8Words.getWX_10ShenInx(i_day, 9);
				break;
		}
		
		// The counts are looked up in lst by the ten-shen index, so lst is expected to hold one
		// count per ten-shen index.
		sb.append("(");
		sb.append(Util8Words.get10ShenDesc(i_10shen_inx));
		sb.append(" " + lst.get(i_10shen_inx).toString() );
		
		sb.append(" " + Util8Words.get10ShenDesc(i_10shen_inx2));
		sb.append(" " + lst.get(i_10shen_inx2).toString() );	
		sb.append(")");
		
		return sb.toString();
	}

	/**
	 * A value above 30 picks adv3tab_sq_sq, and 25 or less picks adv3tab_sq_sr. For 26–30,
	 * Util8Words.compYZ2RG on the month branch and day stem decides between them. The value
	 * follows in parentheses. Example: 28 with compYZ2RG false gives the adv3tab_sq_sr text
	 * followed by " (28)".
	 */
	private String getWuXingShenQiangInfo(int i_sq_score, int i_month, int i_day) {
		StringBuffer bf = new StringBuffer();
		
		if(i_sq_score > 30){
			bf.append(getString(R.string.adv3tab_sq_sq));
		}
		
		if(i_sq_score <= 30 && i_sq_score > 25	){
			boolean b = Util8Words.compYZ2RG(i_month, i_day);
			
			if(b) {
				bf.append(getString(R.string.adv3tab_sq_sq));
			} else {
				bf.append(getString(R.string.adv3tab_sq_sr));
			}
		}
		
		if(i_sq_score <= 25){
			bf.append(getString(R.string.adv3tab_sq_sr));
		}
		
		bf.append(" ("+ i_sq_score + ")");
		
		return bf.toString();
	}	
	
	/**
	 * Looks up the nine big-luck cells and the ten liu nian cells on the chart tab and routes
	 * their clicks to onClick. The highlight methods reuse these fields, so this must run before
	 * makeContent4Tabs.
	 */
	private void regTxtViews() {
		
		// For bigLucky TextView
		txt_bigL_0 = (TextView)findViewById(R.id.txt_bigL_0); 
		txt_bigL_1 = (TextView)findViewById(R.id.txt_bigL_1); 
		txt_bigL_2 = (TextView)findViewById(R.id.txt_bigL_2); 
		txt_bigL_3 = (TextView)findViewById(R.id.txt_bigL_3); 
		txt_bigL_4 = (TextView)findViewById(R.id.txt_bigL_4); 
		txt_bigL_5 = (TextView)findViewById(R.id.txt_bigL_5); 
		txt_bigL_6 = (TextView)findViewById(R.id.txt_bigL_6); 
		txt_bigL_7 = (TextView)findViewById(R.id.txt_bigL_7); 
		txt_bigL_8 = (TextView)findViewById(R.id.txt_bigL_8); 
		
		// The same activity listens to all cells, and onClick tells them apart by view id.
		txt_bigL_0.setOnClickListener(this);
		txt_bigL_1.setOnClickListener(this);
		txt_bigL_2.setOnClickListener(this);
		txt_bigL_3.setOnClickListener(this);
		txt_bigL_4.setOnClickListener(this);
		txt_bigL_5.setOnClickListener(this);
		txt_bigL_6.setOnClickListener(this);
		txt_bigL_7.setOnClickListener(this);
		txt_bigL_8.setOnClickListener(this);
		
		
		// For NianLiu TextView
		txt_NL_1 = (TextView)findViewById(R.id.txt_NL_1); 
		txt_NL_2 = (TextView)findViewById(R.id.txt_NL_2); 
		txt_NL_3 = (TextView)findViewById(R.id.txt_NL_3); 
		txt_NL_4 = (TextView)findViewById(R.id.txt_NL_4); 
		txt_NL_5 = (TextView)findViewById(R.id.txt_NL_5); 
		txt_NL_6 = (TextView)findViewById(R.id.txt_NL_6); 
		txt_NL_7 = (TextView)findViewById(R.id.txt_NL_7); 
		txt_NL_8 = (TextView)findViewById(R.id.txt_NL_8); 
		txt_NL_9 = (TextView)findViewById(R.id.txt_NL_9); 
		txt_NL_10 = (TextView)findViewById(R.id.txt_NL_10); 	
		
		txt_NL_1.setOnClickListener(this);
		txt_NL_2.setOnClickListener(this);
		txt_NL_3.setOnClickListener(this);
		txt_NL_4.setOnClickListener(this);
		txt_NL_5.setOnClickListener(this);
		txt_NL_6.setOnClickListener(this);
		txt_NL_7.setOnClickListener(this);
		txt_NL_8.setOnClickListener(this);	
		txt_NL_9.setOnClickListener(this);
		txt_NL_10.setOnClickListener(this);					
		
	}    	
  
    
    /**
	 * Switch to the given big lucky
	 */
	private void changeBL(int n_bigL) {
		
		// For the big lucky
		int baZi_year = outParm8Words.getAfterBorn_years();
		// Switches the chart tab to big luck n_bigL. Zero or less means the years before big luck;
		// 1–8 means a ten-year big luck. It refills the ten liu nian cells, then shows the current
		// year if it lies inside the chosen period, otherwise the period's first year.
		int n_year    = outParm8Words.getN_year();
    	
    	// Fill the NL information
    	fillInNLTable(outParm8Words, n_bigL);
    	
		if(outParm8Words.getAfterBorn_months() + outParm8Words.getN_month() > 12){ baZi_year ++; }
		
		if(n_bigL <= 0 ){
			// Determine the NN, default
			
			int ln_year = now_year;
			
			// If has big lucky
			if((ln_year < n_year) || (ln_year >= (n_year+baZi_year)) ){
				// Before big luck the period covers years n_year up to n_year + baZi_year - 1.
				// Example: n_year 1990, baZi_year 5 and a current year of 2024 fall outside it,
				// giving 1990.
				ln_year = n_year;
			}
			
	    	// In the early period the luck column shows small luck. fillSLInfo runs after
	    	// fillLNInfo, so its cur_bl_inx of -1 and its small-luck indexes feed the last tips
	    	// refresh.
	    	fillLNInfo   (outParm8Words, ln_year );	
	    	fillSLInfo   (outParm8Words, ln_year );
			
		}else{
	    	// fillBLInfo records cur_bl_inx and highlights the big-luck cell before fillLNInfo
	    	// refreshes the tips with the chosen year.
	    	fillBLInfo(outParm8Words, n_bigL);
	    	
	    	// Lunar year
	    	int ln_year = now_year;
	    	// Period k starts baZi_year + 10 * (k - 1) years after n_year and lasts ten years.
	    	// Example: n_year 1990, baZi_year 5, k 3 give span 2015 and span2 2025. A current year
	    	// of 2024 is kept; 2030 would show 2015.
	    	int span = baZi_year + n_year + (n_bigL -1) * 10;
	    	int span2 = span + 10;
	    	
			// If has big lucky
			if((ln_year < span) || (ln_year >= span2) ){
				ln_year = span;
			}	    	
	    	
	    	fillLNInfo   (outParm8Words, ln_year );	 	    	
		}
		
		Log.d("CALC8WORDS", "[changeBL] changBL done ....");	
	}
	
	/**
	 * fill the NL table 
	 */
	private void fillInNLTable(OutParm8Words outParm8Words, int inx) {
    	// For inx > 0, writes ten consecutive years starting at n_year + baZi_year + (inx - 1) *
    	// 10. Otherwise it writes only the years n_year to n_year + baZi_year - 1 and blanks the
    	// remaining cells with a single space, which onClick ignores. Example: baZi_year 3 fills
    	// cells 1–3 and blanks 4–10.
    	int baZi_year = outParm8Words.getAfterBorn_years();
		int n_year    = outParm8Words.getN_year();
		
    	// If need adj
		if(outParm8Words.getN_month() + outParm8Words.getAfterBorn_months() > 12){
			baZi_year ++; 
		}
		
		// Render the NL information
    	TextView txt_NL_year_1 = (TextView)findViewById(R.id.txt_NL_year_1); 
    	TextView txt_NL_year_2 = (TextView)findViewById(R.id.txt_NL_year_2); 
    	TextView txt_NL_year_3 = (TextView)findViewById(R.id.txt_NL_year_3); 
    	TextView txt_NL_year_4 = (TextView)findViewById(R.id.txt_NL_year_4); 
    	TextView txt_NL_year_5 = (TextView)findViewById(R.id.txt_NL_year_5); 
    	TextView txt_NL_year_6 = (TextView)findViewById(R.id.txt_NL_year_6); 
    	TextView txt_NL_year_7 = (TextView)findViewById(R.id.txt_NL_year_7); 
    	TextView txt_NL_year_8 = (TextView)findViewById(R.id.txt_NL_year_8); 
    	TextView txt_NL_year_9 = (TextView)findViewById(R.id.txt_NL_year_9); 
    	TextView txt_NL_year_10 = (TextView)findViewById(R.id.txt_NL_year_10); 

		if(     inx  > 0 ){
			
	        // If has baZi
			int i_span2  = baZi_year + (inx-1) * 10 ;
			
			fillNLItem( txt_NL_year_1, txt_NL_1, n_year + i_span2 + 0, n_year ); 
			fillNLItem( txt_NL_year_2, txt_NL_2, n_year + i_span2 + 1, n_year );
			fillNLItem( txt_NL_year_3, txt_NL_3, n_year + i_span2 + 2, n_year );
			fillNLItem( txt_NL_year_4, txt_NL_4, n_year + i_span2 + 3, n_year );
			fillNLItem( txt_NL_year_5, txt_NL_5, n_year + i_span2 + 4, n_year );
			fillNLItem( txt_NL_year_6, txt_NL_6, n_year + i_span2 + 5, n_year );
			fillNLItem( txt_NL_year_7, txt_NL_7, n_year + i_span2 + 6, n_year );
			fillNLItem( txt_NL_year_8, txt_NL_8, n_year + i_span2 + 7, n_year );
			fillNLItem( txt_NL_year_9, txt_NL_9, n_year + i_span2 + 8, n_year );
			fillNLItem( txt_NL_year_10, txt_NL_10, n_year + i_span2 + 9, n_year );			
			
		}else{
			
			// Cell k (from 1) is filled only while k - 1 < baZi_year, that is, only for years
			// before big luck starts.
			if( 0  < baZi_year){
				fillNLItem( txt_NL_year_1, txt_NL_1,  n_year , n_year );
			}else{
				txt_NL_year_1.setText(" ");
				txt_NL_1.setText(" ");
			}

			if( 1  < baZi_year){
				fillNLItem( txt_NL_year_2, txt_NL_2,  n_year + 1 , n_year );
			}else{
				txt_NL_year_2.setText(" ");
				txt_NL_2.setText(" ");
			}			
			
			if( 2  < baZi_year){
				fillNLItem( txt_NL_year_3, txt_NL_3,  n_year + 2 , n_year ); 
			}else{
				txt_NL_year_3.setText(" ");
				txt_NL_3.setText(" ");
			}				
			
			if( 3  < baZi_year){
				fillNLItem( txt_NL_year_4, txt_NL_4,  n_year + 3 , n_year );
			}else{
				txt_NL_year_4.setText(" ");
				txt_NL_4.setText(" ");
			}			
			
			if( 4  < baZi_year){
				fillNLItem( txt_NL_year_5, txt_NL_5,  n_year + 4 , n_year );
			}else{
				txt_NL_year_5.setText(" ");
				txt_NL_5.setText(" ");
			}			
			
			if( 5  < baZi_year){
				fillNLItem( txt_NL_year_6, txt_NL_6,  n_year + 5 , n_year );
			}else{
				txt_NL_year_6.setText(" ");
				txt_NL_6.setText(" ");
			}			
			
			if( 6  < baZi_year){
				fillNLItem( txt_NL_year_7, txt_NL_7,  n_year + 6 , n_year );
			}else{
				txt_NL_year_7.setText(" ");
				txt_NL_7.setText(" ");
			}			
			
			if( 7  < baZi_year){
				fillNLItem( txt_NL_year_8, txt_NL_8,  n_year + 7 , n_year );
			}else{
				txt_NL_year_8.setText(" ");
				txt_NL_8.setText(" ");
			}			
			
			if( 8  < baZi_year){
				fillNLItem( txt_NL_year_9, txt_NL_9,  n_year + 8 , n_year );
			}else{
				txt_NL_year_9.setText(" ");
				txt_NL_9.setText(" ");
			}				
			
			if( 9  < baZi_year){
				fillNLItem( txt_NL_year_10, txt_NL_10,  n_year + 9, n_year );
			}else{
				txt_NL_year_10.setText(" ");
				txt_NL_10.setText(" ");
			}				
		}		
		
		
	}



	/**
	 * Computes the stem and branch indexes of year yy by stepping from n_year's position in the
	 * cycle. (n_year - 4) mod 10 and mod 12 give the base, the year difference is added, and the
	 * sum is wrapped into 0–9 and 0–11. Example: n_year 1984 has base 0 and 0; yy 1990 gives 6 and
	 * 6; yy 1980 gives -4, which wraps to 6 and 8.
	 */
	private void fillNLItem(TextView txt_year, TextView txt_nl, int yy, int n_year) {
		int diff_Year = 0;
		int ng_currentCycle = (n_year - 4) % 10;
		int nz_currentCycle = (n_year - 4) % 12;

		// Determine the gan and zhi lies 
		diff_Year = yy - n_year;
		
		// One correction step is enough: the base lies in 0–9 and diff_Year % 10 in -9–9, so the
		// sum stays within -9–18.
		int ng_cal = ng_currentCycle + diff_Year % 10;
		
		if(ng_cal > 9){
			ng_cal = ng_cal - 10;
		}
		
		if(ng_cal < 0){
			ng_cal = ng_cal + 10;
		}	
		
		// The same single-step wrap for the branch, with the base in 0–11 and diff_Year % 12 in
		// -11–11.
		int nz_cal = nz_currentCycle + diff_Year % 12;
		
		if(nz_cal > 11){
			nz_cal = nz_cal - 12; 
		}
		
		if(nz_cal < 0){
			nz_cal = nz_cal + 12;
		}			
		
		// Year
		if(txt_year != null ) {txt_year.setText(yy+""); }
		
		// Gan and zhi
		String gz = Util8Words.getTianGan(ng_cal ) + "\n" + Util8Words.getZhi     (nz_cal ) ;
		
		if(txt_nl != null ) {txt_nl.setText(gz);    }		
		
	}


	/**
	 * Fills the luck column of the chart tab with big luck i_inx (1–8, read at list index i_inx -
	 * 1). It shows the age and year, the ten shen of the stem against the day stem, stem and
	 * branch with colour and style, chang sheng, the ten shen of the hidden stems, and optionally
	 * the empty branches. It records i_inx for fillTips and ends by highlighting the matching
	 * cell.
	 */
	private void fillBLInfo(OutParm8Words outParm8Words,
			int i_inx) {
		
		// For the big lucky
		int baZi_year = outParm8Words.getAfterBorn_years();
		int n_year = outParm8Words.getN_year();
		int day_gan = outParm8Words.getIDayColUp();
		
		// If need add
		if(outParm8Words.getAfterBorn_months() + outParm8Words.getN_month() > 12){
			baZi_year ++; 
		}
		
		// Save the inx of BL
		this.cur_bl_inx = i_inx;
		
		Log.d("CALC8WORDS", "[fillBLInfo] i_inx is "+ i_inx);
		
		// Years info of BL
		TextView txt_xp_biglucky_yrs = (TextView)findViewById(R.id.txt_xp_biglucky_yrs);        
		// Built from the same arguments that fillInBigLTable used for the cell label, so
		// hightLightBL can find the cell by comparing strings.
		String yrsDesc = makeYearsInfo4bigLucky( baZi_year, i_inx, n_year);
		txt_xp_biglucky_yrs.setText(yrsDesc);
		
		
        // 10 Shen 
		TextView txt_biglucky_mstar = (TextView)findViewById(R.id.txt_biglucky_mstar);        
		
		// The stem index of the chosen big luck is set against the day stem to get its ten-shen
		// index, and get10ShenOneDesc names it.
		int wx_10Shen_inx = Util8Words.getWX_10ShenInx( day_gan, (Integer)outParm8Words.getLst8BigLuckyUpInx().get(i_inx-1) )    ;
		String numbLimitDesc = Util8Words.get10ShenOneDesc( wx_10Shen_inx ) ;    					
		txt_biglucky_mstar.setText(numbLimitDesc + "\n");
        
        // Gan
		TextView txt_biglucky_gan = (TextView)findViewById(R.id.txt_xp_biglucky_gan);
		txt_biglucky_gan.setText((CharSequence)outParm8Words.getLst8BigLuckyUpDesc().get(i_inx-1));
		
        // Zhi
		TextView txt_xp_lucky_zhi = (TextView)findViewById(R.id.txt_xp_lucky_zhi);
		txt_xp_lucky_zhi.setText((CharSequence)outParm8Words.getLst8BigLuckyDownDesc().get(i_inx-1));
		
		// Colours come from the description strings themselves, taken before any italic markup
		// replaces the view text.
		txt_biglucky_gan.setTextColor(getColor4Txt( (String)outParm8Words.getLst8BigLuckyUpDesc().get(i_inx-1)));
		txt_xp_lucky_zhi.setTextColor(getColor4Txt( (String)outParm8Words.getLst8BigLuckyDownDesc().get(i_inx-1)));		
		
		// Enhance Gan and zhi
	    if(Calc8WordsConfig.getSZ_BL_CHK(this)){
			txt_biglucky_gan.getPaint().setFakeBoldText(true);
			txt_xp_lucky_zhi.getPaint().setFakeBoldText(true);
	    }  
	    
	    // Italic markup is applied only to characters that isYingGanOrZhi accepts, in the same way
	    // as on the adv1 tab.
	    if(Calc8WordsConfig.getSZ_XIE_CHK(this)){
	        if(Util8Words.isYingGanOrZhi(txt_biglucky_gan.getText().toString())){
	        	txt_biglucky_gan.setText(Html.fromHtml("<i>" + txt_biglucky_gan.getText().toString() + "</i>"));
	        }    	
	        
	        if(Util8Words.isYingGanOrZhi(txt_xp_lucky_zhi.getText().toString())){
	        	txt_xp_lucky_zhi.setText(Html.fromHtml("<i>" + txt_xp_lucky_zhi.getText().toString() + "</i>"));
	        }    	
	    }        
	    
	    // Chang sheng is the day stem against the big-luck branch index.
	    TextView txt_bigL_cs = (TextView)findViewById(R.id.txt_xp_biglucky_cs);
	    txt_bigL_cs.setText(Util8Words.getChangSheng(day_gan, (Integer)outParm8Words.getLst8BigLuckyDownInx().get(i_inx-1)));
		
	    // Hidden zhi of big lucky
	    TextView txt_biglucky_2star = (TextView)findViewById(R.id.txt_biglucky_2star);
	    
	    int i_zhi = (Integer)outParm8Words.getLst8BigLuckyDownInx().get(i_inx-1);
	    int i_gan = (Integer)outParm8Words.getLst8BigLuckyUpInx().get(i_inx-1);
	    
	    Log.d("CALC8WORDS", "[fillBLInfo] i_bl_gan: "+ i_gan + "; " + 
	    		                  "i_bl_zhi:" + i_zhi);
		
		// The hidden stems of the big-luck branch become ten-shen names relative to the day stem,
		// padded to three lines by getMinorStar.
		List<Integer> lstHideInBranch = Util8Words.getHidenStemInBranch( i_zhi );
		List<String> lst10Shen = Util8Words.get10ShenOneForBranch(lstHideInBranch, day_gan);
		
		String str_biglucky_2star = getMinorStar(lst10Shen);
		
		txt_biglucky_2star.setText(str_biglucky_2star );	    
	    
	    // Determine whether display KW info or not
		boolean displayKW = Calc8WordsConfig.getKW_XP_CHK(this);
		
		Log.d("CALC8WORDS", "[fillBLInfo] displayKW is "+displayKW);
		
		// The empty-branch text for the big luck is written only when the KW preference for this
		// tab is on; otherwise the view keeps its previous text.
		if(displayKW){
		    TextView txt_xp_biglucky_no = (TextView)findViewById(R.id.txt_xp_biglucky_no);
		    txt_xp_biglucky_no.setText(Util8Words.getNothingStar(i_gan, i_zhi));
		}		
		
		// highLight the BL, matched by its years text
		hightLightBL(yrsDesc);		
		
	}
	

	
	/**
	 * Resets every big-luck cell to the normal background and gives the highlight colour to the
	 * cell whose year label equals str_bl_inx, ignoring case. With no match, all cells stay
	 * normal. Cells whose label view is missing are skipped. It ends with a tips refresh, so the
	 * cur_* fields must already describe the new selection.
	 */
	private void hightLightBL(String str_bl_inx) {
		// Both colours come from resources and are fetched on each call.
		int nalpha = getResources().getColor(R.color.hight_bk_color);
		int normal_alpha = getResources().getColor(R.color.normal_bk_color);
		
		Log.d("CALC8WORDS", "[hightLightBL] str_bl_inx is "+ str_bl_inx);
		
		TextView txt_bigLuckyYear0= (TextView) findViewById(R.id.txt_bigL_year_0);
		TextView txt_bigLuckyYear1= (TextView) findViewById(R.id.txt_bigL_year_1);
		TextView txt_bigLuckyYear2= (TextView) findViewById(R.id.txt_bigL_year_2);
		TextView txt_bigLuckyYear3= (TextView) findViewById(R.id.txt_bigL_year_3);
		TextView txt_bigLuckyYear4= (TextView) findViewById(R.id.txt_bigL_year_4);
		TextView txt_bigLuckyYear5= (TextView) findViewById(R.id.txt_bigL_year_5);
		TextView txt_bigLuckyYear6= (TextView) findViewById(R.id.txt_bigL_year_6);
		TextView txt_bigLuckyYear7= (TextView) findViewById(R.id.txt_bigL_year_7);
		TextView txt_bigLuckyYear8= (TextView) findViewById(R.id.txt_bigL_year_8);
		
		if(txt_bigLuckyYear0 != null ) {
			txt_bigL_0.setBackgroundColor(normal_alpha);
			
			// The comparison is against the label text that fillInBigLTable wrote, so it only
			// works when the caller built str_bl_inx the same way.
			if(str_bl_inx.equalsIgnoreCase(txt_bigLuckyYear0.getText().toString())){
				Log.d("CALC8WORDS", "[highLightBL] Highlight txt_bigL_0 ....");				
				txt_bigL_0.setBackgroundColor(nalpha);
			}
		}		
		
		if(txt_bigLuckyYear1 != null ) {
			txt_bigL_1.setBackgroundColor(normal_alpha);
			
			if(str_bl_inx.equalsIgnoreCase(txt_bigLuckyYear1.getText().toString())){
				Log.d("CALC8WORDS", "[highLightBL] Highlight txt_bigL_1 ....");				
				txt_bigL_1.setBackgroundColor(nalpha);
			}
		}		
		
		if(txt_bigLuckyYear2 != null ) {
			txt_bigL_2.setBackgroundColor(normal_alpha);
			
			if(str_bl_inx.equalsIgnoreCase(txt_bigLuckyYear2.getText().toString())){
				Log.d("CALC8WORDS", "[highLightBL] Highlight txt_bigL_2 ....");				
				txt_bigL_2.setBackgroundColor(nalpha);
			}
		}			

		if(txt_bigLuckyYear3 != null ) {
			txt_bigL_3.setBackgroundColor(normal_alpha);
			
			if(str_bl_inx.equalsIgnoreCase(txt_bigLuckyYear3.getText().toString())){
				Log.d("CALC8WORDS", "[highLightBL] Highlight txt_bigL_3 ....");				
				txt_bigL_3.setBackgroundColor(nalpha);
			}
		}			
		
		
		if(txt_bigLuckyYear4 != null ) {
			txt_bigL_4.setBackgroundColor(normal_alpha);
			
			if(str_bl_inx.equalsIgnoreCase(txt_bigLuckyYear4.getText().toString())){
				Log.d("CALC8WORDS", "[highLightBL] Highlight txt_bigL_4 ....");				
				txt_bigL_4.setBackgroundColor(nalpha);
			}
		}				
		
		if(txt_bigLuckyYear5 != null ) {
			txt_bigL_5.setBackgroundColor(normal_alpha);
			
			if(str_bl_inx.equalsIgnoreCase(txt_bigLuckyYear5.getText().toString())){
				Log.d("CALC8WORDS", "[highLightBL] Highlight txt_bigL_5 ....");				
				txt_bigL_5.setBackgroundColor(nalpha);
			}
		}				
		
		
		if(txt_bigLuckyYear6 != null ) {
			txt_bigL_6.setBackgroundColor(normal_alpha);
			
			if(str_bl_inx.equalsIgnoreCase(txt_bigLuckyYear6.getText().toString())){
				Log.d("CALC8WORDS", "[highLightBL] Highlight txt_bigL_6 ....");				
				txt_bigL_6.setBackgroundColor(nalpha);
			}
		}			
		
		
		if(txt_bigLuckyYear7 != null ) {
			txt_bigL_7.setBackgroundColor(normal_alpha);
			
			if(str_bl_inx.equalsIgnoreCase(txt_bigLuckyYear7.getText().toString())){
				Log.d("CALC8WORDS", "[highLightBL] Highlight txt_bigL_7 ....");				
				txt_bigL_7.setBackgroundColor(nalpha);
			}
		}			
		
		if(txt_bigLuckyYear8 != null ) {
			txt_bigL_8.setBackgroundColor(normal_alpha);
			
			if(str_bl_inx.equalsIgnoreCase(txt_bigLuckyYear8.getText().toString())){
				Log.d("CALC8WORDS", "[highLightBL] Highlight txt_bigL_8 ....");				
				txt_bigL_8.setBackgroundColor(nalpha);
			}
		}			

		
		Log.d("CALC8WORDS", "[highLightBL] Highlight BL done ....");		
		
		// Refresh the Tips
    	fillTips(outParm8Words);
	}

	/**
	 * Shows the small-luck entry for year pLN in the luck column. The entry ten positions after
	 * the matching year in getLstSmallLuckyInfo is read as its two-character stem-branch text.
	 * When found, the indexes are stored in cur_sl_gan and cur_sl_zhi, the same views as in
	 * fillBLInfo are filled, the column header is renamed, and the cell for the years before big
	 * luck is highlighted.
	 */
	private void fillSLInfo(OutParm8Words pOutParm8Words, int pLN) {
		
		List lstSmallLuckyInfo = pOutParm8Words.getLstSmallLuckyInfo();
		
		String ln_str = String.valueOf(pLN);
		String str_zi_info = "";
		
		boolean bFound = false;
		// Cleared before the search, so it stays -1 even if the year is not found and the method
		// returns early.
		cur_bl_inx = -1;
		
		// Entries are compared as strings with the year. The loop does not stop at a match, so
		// when a year string appears more than once the last occurrence wins.
		for(int iii = 0; iii < lstSmallLuckyInfo.size(); iii++ ){
			
			String tmp = String.valueOf(lstSmallLuckyInfo.get( iii));
			
			if(ln_str.equalsIgnoreCase(tmp) ){
				
				str_zi_info = (String) lstSmallLuckyInfo.get( iii+10);
				
				bFound = true;				
			}
		}
		
		// Year not in the list: the luck column keeps its previous content and no tips refresh
		// happens.
		if(bFound == false){
			return;
		}
		
		// The first character is the stem and the second the branch. getSteamInx and getBrahchInx
		// turn them back into indexes for the lookups below.
		String str_G = str_zi_info.substring(0, 1);
		String str_Z = str_zi_info.substring(1, 2);
		
		Log.d("CALC8WORDS", "[fillSLInfo] str_G: "+ str_G + "; " + 
                "str_Z:" + str_Z);	

		
		int i_G = Util8Words.getSteamInx(str_G);
		int i_Z = Util8Words.getBrahchInx(str_Z);
		
		Log.d("CALC8WORDS", "[fillSLInfo] i_G: "+ i_G + "; " + 
                "i_Z:" + i_Z);	

		// For small lucky
		int nZiGan   = i_G;
		
		// Save the current small lucky
		cur_sl_gan = i_G;
		cur_sl_zhi = i_Z;
		
		// For the big lucky
		int i_day_gan= pOutParm8Words.getIDayColUp();
		// The start age is adjusted as in the other luck methods; here it is used only to rebuild
		// the highlight label at the end.
		int baZi_year = pOutParm8Words.getAfterBorn_years();
		int n_year = pOutParm8Words.getN_year();
		
		// Add the end year to endYear
		if(pOutParm8Words.getAfterBorn_months() + pOutParm8Words.getN_month() > 12){
			baZi_year ++; 
		}
		
		Log.d("CALC8WORDS", "[fillSLInfo] ln_year is "+ pLN);		
		
		// Years info of BL
		TextView txt_biglucky_sl_yrs = (TextView)findViewById(R.id.txt_xp_biglucky_yrs);        
		// The age is pLN - n_year; makeYearsInfo4SL adds 1 under the nominal-age setting.
		String yrsDesc = makeYearsInfo4SL( pLN - n_year, pLN );
		txt_biglucky_sl_yrs.setText(yrsDesc);
		
		
        // 10 Shen 
		TextView txt_biglucky_mstar = (TextView)findViewById(R.id.txt_biglucky_mstar);        
		
		// Ten shen of the small-luck stem against the day stem, shown like the big-luck entry.
		int wx_10Shen_inx = Util8Words.getWX_10ShenInx( i_day_gan, nZiGan )    ;
		String numbLimitDesc = Util8Words.get10ShenOneDesc( wx_10Shen_inx ) ;    					
		txt_biglucky_mstar.setText(numbLimitDesc + "\n");
        
        // Gan
		TextView txt_biglucky_gan = (TextView)findViewById(R.id.txt_xp_biglucky_gan);
		txt_biglucky_gan.setText(str_G);
		
        // Zhi
		TextView txt_xp_lucky_zhi = (TextView)findViewById(R.id.txt_xp_lucky_zhi);
		txt_xp_lucky_zhi.setText(str_Z);
		
		txt_biglucky_gan.setTextColor(getColor4Txt( str_G));
		txt_xp_lucky_zhi.setTextColor(getColor4Txt( str_Z));		
		
		// Enhance Gan and zhi
	    if(Calc8WordsConfig.getSZ_BL_CHK(this)){
			txt_biglucky_gan.getPaint().setFakeBoldText(true);
			txt_xp_lucky_zhi.getPaint().setFakeBoldText(true);
	    }  
	    
	    if(Calc8WordsConfig.getSZ_XIE_CHK(this)){
	        if(Util8Words.isYingGanOrZhi(txt_biglucky_gan.getText().toString())){
	        	txt_biglucky_gan.setText(Html.fromHtml("<i>" + txt_biglucky_gan.getText().toString() + "</i>"));
	        }    	
	        
	        if(Util8Words.isYingGanOrZhi(txt_xp_lucky_zhi.getText().toString())){
	        	txt_xp_lucky_zhi.setText(Html.fromHtml("<i>" + txt_xp_lucky_zhi.getText().toString() + "</i>"));
	        }    	
	    }        
	    
	    TextView txt_bigL_cs = (TextView)findViewById(R.id.txt_xp_biglucky_cs);
	    // Chang sheng of the day stem against the small-luck branch.
	    txt_bigL_cs.setText(Util8Words.getChangSheng(i_day_gan, i_Z));
		
	    // Hidden zhi of small lucky
	    TextView txt_biglucky_2star = (TextView)findViewById(R.id.txt_biglucky_2star);
	    
	    Log.d("CALC8WORDS", "[fillSLInfo] i_bl_gan: "+ i_G + "; " + 
	    		                  "i_bl_zhi:" + i_Z);
		
		List<Integer> lstHideInBranch = Util8Words.getHidenStemInBranch( i_Z );
		List<String> lst10Shen = Util8Words.get10ShenOneForBranch(lstHideInBranch, i_day_gan);
		
		String str_biglucky_2star = getMinorStar(lst10Shen);
		
		txt_biglucky_2star.setText(str_biglucky_2star );	    
	    
	    // Determine whether display KW info or not
		boolean displayKW = Calc8WordsConfig.getKW_XP_CHK(this);
		
		Log.d("CALC8WORDS", "[fillSLInfo] displayKW is "+displayKW);
		
		if(displayKW){
		    TextView txt_xp_biglucky_no = (TextView)findViewById(R.id.txt_xp_biglucky_no);
		    txt_xp_biglucky_no.setText(Util8Words.getNothingStar(i_G, i_Z));
		}		
		
		// highLight the BL
		TextView txt_bigl_name = (TextView)findViewById(R.id.txt_xp_bl_name);
		// The column header switches to the small-luck label; fillLNInfo sets it back to the
		// big-luck label.
		txt_bigl_name.setText(getResources().getString(R.string.xipan_name_xl));
		
		String str_bl_inx = "";
		
		// Recreates the label that fillInBigLTable wrote on txt_bigL_year_0, so the cell for the
		// years before big luck is highlighted. Example: baZi_year 5 gives "1-5" with nominal age
		// on and "0-4" with it off.
		if(Calc8WordsConfig.getXU_AGE_CHK(this)){
			str_bl_inx = "1";
		}else{
			str_bl_inx = "0";
			baZi_year --;
		}
		
		str_bl_inx = str_bl_inx+"-"+ (baZi_year);
		
		hightLightBL(str_bl_inx);		
	}
	
	/**
	 * Formats the small-luck age text: the age, the years label, a newline, then the year.
	 */
	private String makeYearsInfo4SL( int age, int pLN) {
		StringBuffer bf = new StringBuffer();
		
		// Nominal age counts one year more. Example: pLN 1993 with n_year 1990 shows 3, or 4 with
		// the setting on.
		if(Calc8WordsConfig.getXU_AGE_CHK(this)){
			age += 1 ;
		} 		
		
		String str_age_name = getString(R.string.adv2tab_lbl_years_name);		
		
		bf.append(age+"");
		bf.append(str_age_name);
		bf.append("\n");
		bf.append(pLN+"");
		
		return bf.toString();
	}	
	

	/**
	 * Shows liu nian year ln_year in the year column: the age text, stem and branch from the same
	 * cycle arithmetic as fillNLItem, ten shen, the ten shen of the hidden stems, chang sheng, the
	 * optional empty branches, and the big-luck column header. It stores the indexes before
	 * highLightNL refreshes the tips, then fills the twelve month cells.
	 */
	private void fillLNInfo(OutParm8Words outParm8Words, int ln_year) {
		
		int n_year = outParm8Words.getN_year();
		int i_day = outParm8Words.getIDayColUp();
		
		// Example: n_year 1990 gives base 6 and 6 (1986 mod 10 and mod 12). ln_year 2024 adds 34,
		// so 6 + 4 = 10 wraps to 0 and 6 + 10 = 16 wraps to 4.
		int ng_currentCycle = (n_year -4)%10;
		int nz_currentCycle = (n_year -4)%12;

		int diff_Year = 0;
		
		// Determine the gan and zhi lies 
		diff_Year = ln_year - n_year;
		
		int ng_cal = ng_currentCycle + diff_Year % 10;
		
		if(ng_cal > 9){
			ng_cal = ng_cal - 10;
		}
		
		if(ng_cal < 0){
			ng_cal = ng_cal + 10;
		}	
		
		int nz_cal = nz_currentCycle + diff_Year % 12;
		
		if(nz_cal > 11){
			nz_cal = nz_cal - 12; 
		}
		
		if(nz_cal < 0){
			nz_cal = nz_cal + 12;
		}	
		
		Log.d("CALC8WORDS", "[fillBLInfo] iNG_cal0: "+ ng_cal + "; " + 
                "iNZ_cal0:" + nz_cal);
		
		// Details info
		TextView txt_xp_liu0_yrs      = (TextView)findViewById(R.id.txt_xp_liu0_yrs);
		
		// diff_Year doubles as the age in years since n_year, so a year before birth produces the
		// "*" form.
		String yrsDesc = makeYearsInfoLN(diff_Year, ln_year);
		txt_xp_liu0_yrs.setText(yrsDesc);
		
		TextView txt_xp_liu0_gan    = (TextView)findViewById(R.id.txt_xp_liu0_gan);
		// The stem and branch names come from the computed indexes; the colours below use the same
		// names before any italic markup.
		txt_xp_liu0_gan.setText(Util8Words.getTianGan(ng_cal ) );
		
		TextView txt_xp_liu0_zhi    = (TextView)findViewById(R.id.txt_xp_liu0_zhi);
		txt_xp_liu0_zhi.setText(Util8Words.getZhi(nz_cal ) );
		
		txt_xp_liu0_gan.setTextColor(getColor4Txt( Util8Words.getTianGan(ng_cal )));
		txt_xp_liu0_zhi.setTextColor(getColor4Txt( Util8Words.getZhi(nz_cal )));
		
		// Enhance Gan and zhi
	    if(Calc8WordsConfig.getSZ_BL_CHK(this)){
	    	txt_xp_liu0_zhi.getPaint().setFakeBoldText(true);
			txt_xp_liu0_gan.getPaint().setFakeBoldText(true);
	    }  
	    
	    if(Calc8WordsConfig.getSZ_XIE_CHK(this)){
	        if(Util8Words.isYingGanOrZhi(txt_xp_liu0_gan.getText().toString())){
	        	txt_xp_liu0_gan.setText(Html.fromHtml("<i>" + txt_xp_liu0_gan.getText().toString() + "</i>"));
	        }    	
	        
	        if(Util8Words.isYingGanOrZhi(txt_xp_liu0_zhi.getText().toString())){
	        	txt_xp_liu0_zhi.setText(Html.fromHtml("<i>" + txt_xp_liu0_zhi.getText().toString() + "</i>"));
	        }    	
	    }		
	    
	    // For the Ten shen of liu nian
		int wx_10Shen_inx = Util8Words.getWX_10ShenInx( i_day, ng_cal )    ;
		String numbLimitDesc = Util8Words.get10ShenOneDesc( wx_10Shen_inx ) ;    					
		TextView txt_liu0_mstar = (TextView)findViewById(R.id.txt_liu0_mstar);        
		txt_liu0_mstar.setText(numbLimitDesc + "\n");
		
	    // Hidden zhi of liu nian
	    TextView txt_liu0_2star = (TextView)findViewById(R.id.txt_liu0_2star);
		
		// The hidden stems of the year's branch become ten-shen names against the day stem, padded
		// to three lines.
		List<Integer> lstHideInBranch = Util8Words.getHidenStemInBranch( nz_cal );
		List<String> lst10Shen = Util8Words.get10ShenOneForBranch(lstHideInBranch, i_day);
		
		String str_biglucky_2star = getMinorStar(lst10Shen);
		
		txt_liu0_2star.setText(str_biglucky_2star );	   		
	    
	    // long live
	    TextView txt_liu0_cs = (TextView)findViewById(R.id.txt_xp_liu0_cs);
	    // Chang sheng of the day stem against the liu nian branch.
	    txt_liu0_cs.setText(Util8Words.getChangSheng(i_day, nz_cal));	 	    
	    
	    // Determine whether display KW info or not
		boolean displayKW = Calc8WordsConfig.getKW_XP_CHK(this);
		
		Log.d("CALC8WORDS", "[fillLNInfo] displayKW is "+displayKW);
		
		// The empty-branch text is written only when the KW preference for this tab is on.
		if(displayKW){
		    TextView txt_xp_liu0_no = (TextView)findViewById(R.id.txt_xp_liu0_no);
		    txt_xp_liu0_no.setText(Util8Words.getNothingStar(ng_cal, nz_cal));  
		}
		
		// Label the BL column as "Da Yun"
		TextView txt_bigl_name = (TextView)findViewById(R.id.txt_xp_bl_name);
		// Reset to the big-luck label here; when changeBL or onClick goes on to call fillSLInfo,
		// that method switches it to the small-luck label.
		txt_bigl_name.setText(getResources().getString(R.string.xipan_biglucky));
		
		// Stored before highLightNL runs, because the tips refresh it triggers reads these fields.
		cur_ln_gan = ng_cal;
		cur_ln_zhi = nz_cal;
		
		// Highlights the cell of this year in the current ten-cell row and refreshes the tips.
		highLightNL( ln_year );
		
		// Process the liu yue
		fillLYInfo( ln_year );
	}

	/**
	 * Same scheme as hightLightBL for the ten liu nian cells, comparing each year label with
	 * i_ln_year as text. A year outside the current row leaves no cell highlighted. It ends with a
	 * tips refresh.
	 */
	private void highLightNL( int i_ln_year ) {
		int nalpha = getResources().getColor(R.color.hight_bk_color);
		int normal_alpha = getResources().getColor(R.color.normal_bk_color);
		String str_ln_year = String.valueOf(i_ln_year);
		
		TextView txt_NL_year_1 = (TextView)findViewById(R.id.txt_NL_year_1); 
		TextView txt_NL_year_2= (TextView) findViewById(R.id.txt_NL_year_2);
		TextView txt_NL_year_3= (TextView) findViewById(R.id.txt_NL_year_3);
		TextView txt_NL_year_4= (TextView) findViewById(R.id.txt_NL_year_4);
		TextView txt_NL_year_5= (TextView) findViewById(R.id.txt_NL_year_5);
		TextView txt_NL_year_6= (TextView) findViewById(R.id.txt_NL_year_6);
		TextView txt_NL_year_7= (TextView) findViewById(R.id.txt_NL_year_7);
		TextView txt_NL_year_8= (TextView) findViewById(R.id.txt_NL_year_8);
		TextView txt_NL_year_9= (TextView) findViewById(R.id.txt_NL_year_9);
		TextView txt_NL_year_10= (TextView) findViewById(R.id.txt_NL_year_10);

		
		// A cell is reset to normal first, then highlighted if its label matches, so the previous
		// highlight is cleared in the same pass.
		if(txt_NL_year_1 != null ) {
			txt_NL_1.setBackgroundColor(normal_alpha);
			
			if(str_ln_year.equalsIgnoreCase(txt_NL_year_1.getText().toString())){
				Log.d("CALC8WORDS", "[highLightNL] Highlight txt_NL_year_1 ....");				
				txt_NL_1.setBackgroundColor(nalpha);
			}
		}		
		
		if(txt_NL_year_2 != null ) {
			txt_NL_2.setBackgroundColor(normal_alpha);
			
			if(str_ln_year.equalsIgnoreCase(txt_NL_year_2.getText().toString())){
				Log.d("CALC8WORDS", "[highLightNL] Highlight txt_NL_year_2 ....");				
				txt_NL_2.setBackgroundColor(nalpha);
			}
		}		
		
		if(txt_NL_year_3 != null ) {
			txt_NL_3.setBackgroundColor(normal_alpha);
			
			if(str_ln_year.equalsIgnoreCase(txt_NL_year_3.getText().toString())){
				Log.d("CALC8WORDS", "[highLightNL] Highlight txt_NL_year_3 ....");				
				txt_NL_3.setBackgroundColor(nalpha);
			}
		}			

		if(txt_NL_year_4 != null ) {
			txt_NL_4.setBackgroundColor(normal_alpha);
			
			if(str_ln_year.equalsIgnoreCase(txt_NL_year_4.getText().toString())){
				Log.d("CALC8WORDS", "[highLightNL] Highlight txt_NL_year_4 ....");				
				txt_NL_4.setBackgroundColor(nalpha);
			}
		}			
		
		
		if(txt_NL_year_5 != null ) {
			txt_NL_5.setBackgroundColor(normal_alpha);
			
			if(str_ln_year.equalsIgnoreCase(txt_NL_year_5.getText().toString())){
				Log.d("CALC8WORDS", "[highLightNL] Highlight txt_NL_year_5 ....");				
				txt_NL_5.setBackgroundColor(nalpha);
			}
		}				
		
		if(txt_NL_year_6 != null ) {
			txt_NL_6.setBackgroundColor(normal_alpha);
			
			if(str_ln_year.equalsIgnoreCase(txt_NL_year_6.getText().toString())){
				Log.d("CALC8WORDS", "[highLightNL] Highlight txt_NL_year_6 ....");				
				txt_NL_6.setBackgroundColor(nalpha);
			}
		}			
		
		
		if(txt_NL_year_7 != null ) {
			txt_NL_7.setBackgroundColor(normal_alpha);
			
			if(str_ln_year.equalsIgnoreCase(txt_NL_year_7.getText().toString())){
				Log.d("CALC8WORDS", "[highLightNL] Highlight txt_NL_year_7 ....");				
				txt_NL_7.setBackgroundColor(nalpha);
			}
		}			
		
		if(txt_NL_year_8 != null ) {
			txt_NL_8.setBackgroundColor(normal_alpha);
			
			if(str_ln_year.equalsIgnoreCase(txt_NL_year_8.getText().toString())){
				Log.d("CALC8WORDS", "[highLightNL] Highlight txt_NL_year_8 ....");				
				txt_NL_8.setBackgroundColor(nalpha);
			}
		}			
		
		if(txt_NL_year_9 != null ) {
			txt_NL_9.setBackgroundColor(normal_alpha);
			
			if(str_ln_year.equalsIgnoreCase(txt_NL_year_9.getText().toString())){
				Log.d("CALC8WORDS", "[highLightNL] Highlight txt_NL_year_9 ....");				
				txt_NL_9.setBackgroundColor(nalpha);
			}
		}			
		
		if(txt_NL_year_10 != null ) {
			txt_NL_10.setBackgroundColor(normal_alpha);
			
			if(str_ln_year.equalsIgnoreCase(txt_NL_year_10.getText().toString())){
				Log.d("CALC8WORDS", "[highLightNL] Highlight txt_NL_year_10 ....");				
				txt_NL_10.setBackgroundColor(nalpha);
			}
		}	
		
	    
		Log.d("CALC8WORDS", "[highLightNL] Highlight NL done ....");		
		
		// Refresh the Tips
    	fillTips(outParm8Words);
	}


	/**
	 * Fills the twelve month cells for year pLN. The month stems start from the month stem of a
	 * chart computed for 10 February of pLN at hour 10, and step forward by one with a wrap after
	 * 9. The branches do not depend on the year: they start at index 2 and run to 13, and the last
	 * two have 12 subtracted. Example: a first stem of 8 gives 8, 9, 0, 1 and so on up to 9.
	 */
	private void fillLYInfo( int pLN ) {
		Log.d("CALC8WORDS", "[fillLYInfo] LN: "+ pLN);
		
		LunarCalendar200 lc = new LunarCalendar200();
		
		// Initialize the Inparam
		InParm8Words inParm8Words_tmp = new InParm8Words( pLN, 2, 10, 10, false);
		
		// Get Gender
		inParm8Words_tmp.setIGender(0);
		
		// liuYue_minNian
		OutParm8Words outParm8Words_tmp = Util8Words.calc8Words( inParm8Words_tmp );
		
		// The gan of the first month
		int liuYue_minNian = outParm8Words_tmp.getIMonthColUp();
		
	    // gan
	    TextView txt_ly_gan_1 = (TextView)findViewById(R.id.txt_ly_gan_1);
	    // getStemName takes the 0–9 index, and the colour is derived from the name shown.
	    txt_ly_gan_1.setText( lc.getStemName(liuYue_minNian));	
	    txt_ly_gan_1.setTextColor(getColor4Txt(String.valueOf(txt_ly_gan_1.getText())));
	    
	    // Stems advance one per month and wrap back to 0 after 9.
	    liuYue_minNian += 1;
	    if(liuYue_minNian >= 10) liuYue_minNian -= 10;
	    TextView txt_ly_gan_2 = (TextView)findViewById(R.id.txt_ly_gan_2);
	    txt_ly_gan_2.setText( lc.getStemName(liuYue_minNian));	
	    txt_ly_gan_2.setTextColor(getColor4Txt(String.valueOf(txt_ly_gan_2.getText())));	
	    
	    liuYue_minNian += 1;
	    if(liuYue_minNian >= 10) liuYue_minNian -= 10;	 
	    TextView txt_ly_gan_3 = (TextView)findViewById(R.id.txt_ly_gan_3);
	    txt_ly_gan_3.setText( lc.getStemName(liuYue_minNian));	
	    txt_ly_gan_3.setTextColor(getColor4Txt(String.valueOf(txt_ly_gan_3.getText())));	
	    
	    liuYue_minNian += 1;
	    if(liuYue_minNian >= 10) liuYue_minNian -= 10;	    
	    TextView txt_ly_gan_4 = (TextView)findViewById(R.id.txt_ly_gan_4);
	    txt_ly_gan_4.setText( lc.getStemName(liuYue_minNian));	
	    txt_ly_gan_4.setTextColor(getColor4Txt(String.valueOf(txt_ly_gan_4.getText())));	
	    
	    liuYue_minNian += 1;
	    if(liuYue_minNian >= 10) liuYue_minNian -= 10;	    
	    TextView txt_ly_gan_5 = (TextView)findViewById(R.id.txt_ly_gan_5);
	    txt_ly_gan_5.setText( lc.getStemName(liuYue_minNian));	  
	    txt_ly_gan_5.setTextColor(getColor4Txt(String.valueOf(txt_ly_gan_5.getText())));	  
	    
	    liuYue_minNian += 1;
	    if(liuYue_minNian >= 10) liuYue_minNian -= 10;	    
	    TextView txt_ly_gan_6 = (TextView)findViewById(R.id.txt_ly_gan_6);
	    txt_ly_gan_6.setText( lc.getStemName(liuYue_minNian));	
	    txt_ly_gan_6.setTextColor(getColor4Txt(String.valueOf(txt_ly_gan_6.getText())));	
	    
	    liuYue_minNian += 1;
	    if(liuYue_minNian >= 10) liuYue_minNian -= 10;	     
	    TextView txt_ly_gan_7 = (TextView)findViewById(R.id.txt_ly_gan_7);
	    txt_ly_gan_7.setText( lc.getStemName(liuYue_minNian));	  
	    txt_ly_gan_7.setTextColor(getColor4Txt(String.valueOf(txt_ly_gan_7.getText())));	
	    
	    liuYue_minNian += 1;
	    if(liuYue_minNian >= 10) liuYue_minNian -= 10;	    
	    TextView txt_ly_gan_8 = (TextView)findViewById(R.id.txt_ly_gan_8);
	    txt_ly_gan_8.setText( lc.getStemName(liuYue_minNian));	  
	    txt_ly_gan_8.setTextColor(getColor4Txt(String.valueOf(txt_ly_gan_8.getText())));	
	    
	    liuYue_minNian += 1;
	    if(liuYue_minNian >= 10) liuYue_minNian -= 10;	    
	    TextView txt_ly_gan_9 = (TextView)findViewById(R.id.txt_ly_gan_9);
	    txt_ly_gan_9.setText( lc.getStemName(liuYue_minNian));	    
	    txt_ly_gan_9.setTextColor(getColor4Txt(String.valueOf(txt_ly_gan_9.getText())));	
	    
	    liuYue_minNian += 1;
	    if(liuYue_minNian >= 10) liuYue_minNian -= 10;	    
	    TextView txt_ly_gan_10 = (TextView)findViewById(R.id.txt_ly_gan_10);
	    txt_ly_gan_10.setText( lc.getStemName(liuYue_minNian));	 
	    txt_ly_gan_10.setTextColor(getColor4Txt(String.valueOf(txt_ly_gan_10.getText())));	
	    
	    liuYue_minNian += 1;
	    if(liuYue_minNian >= 10) liuYue_minNian -= 10;	    
	    TextView txt_ly_gan_11 = (TextView)findViewById(R.id.txt_ly_gan_11);
	    txt_ly_gan_11.setText( lc.getStemName(liuYue_minNian));	 
	    txt_ly_gan_11.setTextColor(getColor4Txt(String.valueOf(txt_ly_gan_11.getText())));	
	    
	    liuYue_minNian += 1;
	    if(liuYue_minNian >= 10) liuYue_minNian -= 10;	    
	    TextView txt_ly_gan_12 = (TextView)findViewById(R.id.txt_ly_gan_12);
	    txt_ly_gan_12.setText( lc.getStemName(liuYue_minNian));	    
	    txt_ly_gan_12.setTextColor(getColor4Txt(String.valueOf(txt_ly_gan_12.getText())));	
	    
	    // zhi
	    int di_zhi = 2;
	    
	    TextView txt_ly_zhi_1 = (TextView)findViewById(R.id.txt_ly_zhi_1);
	    // The first month cell starts at branch index 2 and each following cell moves up by one.
	    txt_ly_zhi_1.setText( lc.getBranchName(di_zhi));	    
	    txt_ly_zhi_1.setTextColor(getColor4Txt(String.valueOf(txt_ly_zhi_1.getText()))); 
	    
	    di_zhi += 1;
	    TextView txt_ly_zhi_2 = (TextView)findViewById(R.id.txt_ly_zhi_2);
	    txt_ly_zhi_2.setText( lc.getBranchName(di_zhi));	  
	    txt_ly_zhi_2.setTextColor(getColor4Txt(String.valueOf(txt_ly_zhi_1.getText())));	  
	    
	    di_zhi += 1;
	    TextView txt_ly_zhi_3 = (TextView)findViewById(R.id.txt_ly_zhi_3);
	    txt_ly_zhi_3.setText( lc.getBranchName(di_zhi));	  
	    txt_ly_zhi_3.setTextColor(getColor4Txt(String.valueOf(txt_ly_zhi_3.getText())));	 
	    
	    di_zhi += 1;
	    TextView txt_ly_zhi_4 = (TextView)findViewById(R.id.txt_ly_zhi_4);
	    txt_ly_zhi_4.setText( lc.getBranchName(di_zhi));	   
	    txt_ly_zhi_4.setTextColor(getColor4Txt(String.valueOf(txt_ly_zhi_4.getText())));	 
	    
	    di_zhi += 1;
	    TextView txt_ly_zhi_5 = (TextView)findViewById(R.id.txt_ly_zhi_5);
	    txt_ly_zhi_5.setText( lc.getBranchName(di_zhi));	   
	    txt_ly_zhi_5.setTextColor(getColor4Txt(String.valueOf(txt_ly_zhi_5.getText())));	 
	    
	    di_zhi += 1;
	    TextView txt_ly_zhi_6 = (TextView)findViewById(R.id.txt_ly_zhi_6);
	    txt_ly_zhi_6.setText( lc.getBranchName(di_zhi));
	    txt_ly_zhi_6.setTextColor(getColor4Txt(String.valueOf(txt_ly_zhi_6.getText())));	
	    
	    di_zhi += 1;
	    TextView txt_ly_zhi_7 = (TextView)findViewById(R.id.txt_ly_zhi_7);
	    txt_ly_zhi_7.setText( lc.getBranchName(di_zhi));	
	    txt_ly_zhi_7.setTextColor(getColor4Txt(String.valueOf(txt_ly_zhi_7.getText())));	 
	    
	    di_zhi += 1;
	    TextView txt_ly_zhi_8 = (TextView)findViewById(R.id.txt_ly_zhi_8);
	    txt_ly_zhi_8.setText( lc.getBranchName(di_zhi));	
	    txt_ly_zhi_8.setTextColor(getColor4Txt(String.valueOf(txt_ly_zhi_8.getText())));	 
	    
	    di_zhi += 1;
	    TextView txt_ly_zhi_9 = (TextView)findViewById(R.id.txt_ly_zhi_9);
	    txt_ly_zhi_9.setText( lc.getBranchName(di_zhi));	
	    txt_ly_zhi_9.setTextColor(getColor4Txt(String.valueOf(txt_ly_zhi_9.getText())));	   
	    
	    di_zhi += 1;
	    TextView txt_ly_zhi_10 = (TextView)findViewById(R.id.txt_ly_zhi_10);
	    txt_ly_zhi_10.setText( lc.getBranchName(di_zhi));	
	    txt_ly_zhi_10.setTextColor(getColor4Txt(String.valueOf(txt_ly_zhi_10.getText())));	 
	    
	    di_zhi += 1;
	    TextView txt_ly_zhi_11 = (TextView)findViewById(R.id.txt_ly_zhi_11);
	    // Indexes 12 and 13 are brought back into range as 0 and 1 for the last two months.
	    txt_ly_zhi_11.setText( lc.getBranchName(di_zhi-12));	
	    txt_ly_zhi_11.setTextColor(getColor4Txt(String.valueOf(txt_ly_zhi_11.getText())));	  
	    
	    di_zhi += 1;
	    TextView txt_ly_zhi_12 = (TextView)findViewById(R.id.txt_ly_zhi_12);
	    txt_ly_zhi_12.setText( lc.getBranchName(di_zhi-12));	    
	    txt_ly_zhi_12.setTextColor(getColor4Txt(String.valueOf(txt_ly_zhi_12.getText())));	 
	}

	/**
	 * fileTips 
	 */
	private void fillTips(OutParm8Words outParm8Words){
		
		// For tips
		boolean displayTIPS = Calc8WordsConfig.getTIPS_XP_CHK(this);
		
		// Builds six stems and six branches and shows the tip text for each array. Slots 0–3 hold
		// the natal year, month, day and hour; slot 4 holds the selected luck (small luck when
		// cur_bl_inx is negative, otherwise the big-luck entry); slot 5 holds the selected liu
		// nian year. Returns at once when the chart-tab tips preference is off.
		Log.d("CALC8WORDS", "[fillTips] displayTIPS is "+displayTIPS);
		
		// If do not support tips, return
		if(!displayTIPS){	
			return;
		}
		
		int ln_ng           = cur_ln_gan    ;
		int ln_nz           = cur_ln_zhi    ;
        
    	Log.d("CALC8WORDS", "[fillTips] ln_ng: "+ ln_ng + "; " +
    			"ln_nz:"   + ln_nz + "; " +
    			"cur_bl: " + cur_bl_inx );
        
        int[] tmp_gan = new int[6];
        int[] tmp_zhi = new int[6];
        
        // A negative cur_bl_inx, set by fillSLInfo, means the luck column shows small luck.
        boolean useSmallSn = false;
        if(cur_bl_inx < 0){
        	useSmallSn = true;
        }
        
        // Year, Month, Day and hour
        tmp_gan[0] = outParm8Words.getIYearColUp    ();
        tmp_gan[1] = outParm8Words.getIMonthColUp   ();
        tmp_gan[2] = outParm8Words.getIDayColUp     ();
        tmp_gan[3] = outParm8Words.getIHourColUp    ();  
        
        if(useSmallSn){
        	tmp_gan[4] = this.cur_sl_gan;
        }else if(cur_bl_inx == 0) {
        	// cur_bl_inx 0 reads entry 0, the same entry as big luck 1.
        	tmp_gan[4] = ((Integer)outParm8Words.getLst8BigLuckyUpInx().get(cur_bl_inx   )); 
        }	else {
        	tmp_gan[4] = ((Integer)outParm8Words.getLst8BigLuckyUpInx().get(cur_bl_inx -1)); 
        }
        
        tmp_gan[5] =	ln_ng;
        
        tmp_zhi[0] = outParm8Words.getIYearColDown  ();
        tmp_zhi[1] = outParm8Words.getIMonthColDown ();
        tmp_zhi[2] = outParm8Words.getIDayColDown   ();
        tmp_zhi[3] = outParm8Words.getIHourColDown  ();	    
        
        if(useSmallSn){
        	tmp_zhi[4] = this.cur_sl_zhi;
        }else {
        	int i_bl_id = this.cur_bl_inx;
        
	        List<Integer>  lstBL_Zhi = outParm8Words.getLst8BigLuckyDownInx ();
	        
	        // Same index rule as the stem branch above: 0 and 1 both read entry 0.
	        if(i_bl_id == 0){
	        	tmp_zhi[4] = (lstBL_Zhi.get(cur_bl_inx   )).intValue(); 
	        }	else {
	        	tmp_zhi[4] = (lstBL_Zhi.get(cur_bl_inx -1)).intValue(); 
	        }    
        }
        
        tmp_zhi[5] =	ln_nz;
        
        // Render the content
    	TextView txt_tips_gan  = (TextView)findViewById(R.id.txt_tips_gan);   
    	TextView txt_tips_zhi  = (TextView)findViewById(R.id.txt_tips_zhi);  
        
        // Util8Words.getTips4Gan and getTips4Zhi receive the six-slot arrays, which differs from
        // the four-slot arrays in fillTips_MP.
        txt_tips_gan.setText(Util8Words.getTips4Gan(tmp_gan));
        txt_tips_zhi.setText(Util8Words.getTips4Zhi(tmp_zhi));
		
	}	
	
	/**
	 * Returns ZhengXinRiYuan's comment text for a day stem index.
	 */
	private String getRiYuanComment( int day_gan ) {
		return ZhengXinRiYuan.getRYComment( day_gan);
	}


	/**
	 * Joins the entries with newlines and pads with more newlines up to three lines, so the cells
	 * keep the same height. Example: one entry X gives "X\n\n". Three or more entries get no
	 * padding, and an empty list gives three newlines.
	 */
	private String getMinorStar( final List lst_StarBranch) {
		
		StringBuffer bf = new StringBuffer();

		for(int i = 0; i < lst_StarBranch.size(); i++){
			bf.append(lst_StarBranch.get(i));
			if(i < (lst_StarBranch.size()-1)){
				bf.append("\n");
			}else{
				bf.append("");
			}
		}	
		
		// Pad to three lines
		int i_len = 3 - lst_StarBranch.size();
		
		for(int i = 0; i < i_len; i++){
			bf.append("\n");
		} 		
		
		return bf.toString();		
	}   		

	/**
	 * enhance the output 
	 */
	private void enhancementOutput() {
	}
	

    /**
     * @param lst_shensha
     * @return the shen sha's desc
     */
	private String getShenShaDesc(final List lst_shensha) {
		StringBuffer bf = new StringBuffer();
		
		// Null gives null, which setText shows as empty text.
		if(lst_shensha == null) return null;
		
		// Entries are separated by a newline, with none after the last.
		for(int i = 0; i < lst_shensha.size(); i++){
			bf.append(lst_shensha.get(i));
			if(i < (lst_shensha.size()-1)){
				bf.append("\n");
			}
		}
		
		return bf.toString();
	}

	/**
     * @param nval gan or zhi
     * @return the color of its five element
     */
	private int getColor4Txt(String nval) {
		
		// Returns black when the five-colour preference is off. Otherwise it compares the text
		// with five groups of single stem or branch characters and returns green (0,130,0), red
		// (253,0,0), brown (157,79,0), orange (255,129,2) or dark blue (0,0,181). Text that
		// matches no group, including longer strings, stays black.
		if(!Calc8WordsConfig.getDISP_COLOR5_CHK(this)) {
			return Color.BLACK;
		}		
		
		int paint = Color.BLACK;
		
		// The comparisons are exact string matches, so the argument must be the bare one-character
		// name without spaces or markup.
		if(nval.equalsIgnoreCase("\u7532") || nval.equalsIgnoreCase("\u4e59") ||
		   nval.equalsIgnoreCase("\u5bc5") || nval.equalsIgnoreCase("\u536f") )
		{
			 paint = Color.rgb(0, 130, 0);
		}
		
		if(nval.equalsIgnoreCase("\u4e19") || nval.equalsIgnoreCase("\u4e01") ||
		   nval.equalsIgnoreCase("\u5df3") || nval.equalsIgnoreCase("\u5348") )
		{
			 paint = Color.rgb(253, 0, 0);
		}
		
		if(nval.equalsIgnoreCase("\u620a") || nval.equalsIgnoreCase("\u5df1") ||
		   nval.equalsIgnoreCase("\u4e11") || nval.equalsIgnoreCase("\u8fb0") 
		   || nval.equalsIgnoreCase("\u672a") || nval.equalsIgnoreCase("\u620c"))
		{
			 paint = Color.rgb(157, 79, 0);
		}
		
		if(nval.equalsIgnoreCase("\u5e9a") || nval.equalsIgnoreCase("\u8f9b") ||
		   nval.equalsIgnoreCase("\u7533") || nval.equalsIgnoreCase("\u9149") )
		{
			 paint = Color.rgb(255, 129, 2);
		}

		if(nval.equalsIgnoreCase("\u58ec") || nval.equalsIgnoreCase("\u7678") ||
		   nval.equalsIgnoreCase("\u5b50") || nval.equalsIgnoreCase("\u4ea5") )
		{
			 paint = Color.rgb(0, 0, 181);
		}			
		
		return paint;
	
	}

	
    /**
     * create tabs
     */
    private void createTabs() {
        // Inflates either the left-to-right layout or the default layout into the tab content
        // area, chosen by the same preference that sets the column order in getSMSString. It then
        // adds six tabs in the order base, adv1, adv5, adv2, adv4, adv3. Because this runs only
        // from onCreate, a changed layout preference applies from the next creation of the
        // activity.
        tabHost = getTabHost();
        LayoutInflater li = null;
        
        final int res_bottom = Calc8WordsConfig.getLEFT_RIGHT_CHK(this) ? R.layout.main_tabs_left2right: R.layout.main_tabs;
        
    	li = LayoutInflater.from(this);
    	// Attaching to getTabContentView makes the tab ids used in setContent below findable; both
    	// layouts must define them.
    	li.inflate(res_bottom, tabHost.getTabContentView(), true);           

        // Each tab's content is a view inside the inflated layout, addressed by id, and its
        // indicator takes a label and an icon.
        tabHost.addTab(tabHost
                .newTabSpec( TAB_BASE )
                .setIndicator(getString(R.string.tab_tab_base).toString(), getResources().getDrawable(R.drawable.ic_tab_base))
                .setContent(R.id.tab_base));  
        
        tabHost.addTab(tabHost
                .newTabSpec( TAB_ADV1 )
                .setIndicator(getString(R.string.tab_tab_adv1).toString(), getResources().getDrawable(R.drawable.ic_tab_mingpan))  
                .setContent(R.id.tab_adv1)); 
        
        tabHost.addTab(tabHost
                .newTabSpec( TAB_ADV5 )
                .setIndicator(getString(R.string.tab_tab_adv5).toString(), getResources().getDrawable(R.drawable.ic_tab_xipan))  
                .setContent(R.id.tab_adv5));    
        
        
        tabHost.addTab(tabHost
                .newTabSpec( TAB_ADV2 )
                .setIndicator(getString(R.string.tab_tab_adv2).toString(), getResources().getDrawable(R.drawable.ic_tab_biglucky))
                .setContent(R.id.tab_adv2));         
        
        tabHost.addTab(tabHost
                .newTabSpec( TAB_ADV4 )
                .setIndicator(getString(R.string.tab_tab_adv4).toString(), getResources().getDrawable(R.drawable.ic_tab_liunian))
                .setContent(R.id.tab_adv4));        
        
        tabHost.addTab(tabHost
                .newTabSpec( TAB_ADV3 )
                .setIndicator(getString(R.string.tab_tab_adv31).toString(), getResources().getDrawable(R.drawable.ic_tab_wuxing))
                .setContent(R.id.tab_adv3));       
        
        // Loads the arrays that makeTabBaseContent indexes, replacing the arrays allocated at
        // declaration.
        fang4_desc = getResources().getStringArray(R.array.fang4_desc);
        xingshu28  = getResources().getStringArray(R.array.xingshu28 );
    }	    
    

    
    /**
     * make the content of all tabs
     */
	private void makeContent4Tabs() {
    	// test 
    	makeTabTestContent();    	
    	
    	// base 
    	makeTabBaseContent();
    	
    	// adv1 
    	makeTabAdv1Content();		
    	
    	// tab 2
    	makeTabAdv2Content();
    	
    	// tab 3
    	makeTabAdv3Content();
    	
    	// tab 4
    	makeTabAdv4Content();
    	
    	// tab for xi pan
    	makeTabAdv5Content();
    	
    	// makeTabAdv5Content runs last among the tab builders. Afterwards the chart tab is brought
    	// to the front when the GOTO_XP preference is on, otherwise the TabHost keeps its current
    	// tab.
    	if(Calc8WordsConfig.getGOTO_XP_CHK(this)){
    		tabHost.setCurrentTabByTag(TAB_ADV5);
    	}
	}     
	
    /**
     * make the  Adv4 Tab content
     */
	private void makeTabAdv4Content( ) {
		
		// Fills the liu nian tab: a title from resources and the liu nian list as grid items.
		String str_tmp = getString(R.string.adv4tab_liu_nian);
		TextView adv4tab_liu_nian = (TextView)findViewById(R.id.adv4tab_liu_nian);
		adv4tab_liu_nian.setText( str_tmp );
		
		GridView liu_nian_grid = (GridView) findViewById(R.id.liu_nian_grid);
    	
    	List lstLiuNianArr = outParm8Words.getLstNiuNianInfo();
	    
		if(lstLiuNianArr  != null){
	    	
	    	// 180 slots; toArray uses a larger array when the list has more entries.
	    	String s[] = new String[6*30];
	    	
	    	Log.d("CALC8WORDS", "[makeTabAdv4Content] lstLiuNianInfo size:"+ lstLiuNianArr.size());
	    	
	    	// The chang-sheng-in-liu-nian flag makes the adapter stripe in blocks of 30 cells
	    	// instead of 20.
	    	liu_nian_grid.setAdapter(new ArrayAdapter4Grid(this, R.layout.grid_item1,
	    			(String[])lstLiuNianArr.toArray(s), outParm8Words.isShowCSInLN() ));     
	    }
	    
	    Log.d("CALC8WORDS", "[makeTabAdv4Content] Finish make adv4 tab content.");
	}	

	
    /**
     * make the Adv5 Tab
     */
	private void makeTabAdv5Content( ) {

		// Determine whether display KW info or NOT
		boolean displayKW = Calc8WordsConfig.getKW_XP_CHK(this);
		
		// Builds the chart tab: ten shen per pillar, stems, branches, the ten shen of the hidden
		// stems, nayin, the big-luck row, empty branches when enabled, and chang sheng. It then
		// selects the current big luck through changeBL(getNowBL_inx(...)), which fills the liu
		// nian row, both detail columns and the tips. The empty-branch row and the tips tables are
		// removed afterwards when their preferences are off.
		Log.d("CALC8WORDS", "[makeTabAdv5Content] displayKW is "+displayKW);		
		
		// gongMinZhu
		fillInMasterStarInfo(outParm8Words);
		
		// Gan
		fillInGanInfo(outParm8Words);
		
		// Zhi
		fillInZhiInfo(outParm8Words);
		
		// Minor Star
		fillInMinStarInfo(outParm8Words);

		// NaYin
		fillInNaYinInfo(outParm8Words);
		
		// BigLuckyTable
		fillInBigLTable(outParm8Words);

		// The natal empty-branch texts are filled only when the KW preference for this tab is on;
		// the row itself is removed further down otherwise.
		if(displayKW){
			// Nothing
			fillNothingInfo(outParm8Words);
		}
		
		// changCheng
		fillCSInfo(outParm8Words);		
		
		// Set the big Lucky to now
		changeBL( getNowBL_inx(outParm8Words ) );
		
		// If not display KW, remove the kw row
	    TableLayout xp_table   		= (TableLayout)findViewById(R.id.xp_table);		
		// The row is removed after changeBL has run, so the detail columns were filled before the
		// removal.
		if(!displayKW){    	

	    	final TableRow xp_row_nothing    	= (TableRow) findViewById(R.id.xp_row_nothing    	);
	    	
	    	// Remove Nothing Info
	    	xp_table.removeView(xp_row_nothing);
	    	
		}				
		
		// If not display the Tips remove
		boolean displayTIPS = Calc8WordsConfig.getTIPS_XP_CHK(this);
		
		Log.d("CALC8WORDS", "[makeTabAdv5Content] displayTIPS is "+displayTIPS);
		
		LinearLayout tab_linear_xp   		= (LinearLayout)findViewById(R.id.tab_linear_xp	);
		
		// With tips off, the two tips tables are removed from tab_linear_xp; fillTips returns
		// early for the same preference.
		if(!displayTIPS){
		
			final TableLayout xp_tips_title   		= (TableLayout)findViewById(R.id.xp_tips_title	);
			final TableLayout xp_tips_information   	= (TableLayout)findViewById(R.id.xp_tips_information	);				
			
	    	// Remove Tips Info
			tab_linear_xp.removeView(xp_tips_title);
			tab_linear_xp.removeView(xp_tips_information);		
		}

	}		
	

	/**
	 * Counts how many big-luck start ages the current age has reached. n rises while now_year -
	 * n_year >= baZi_year + 10n, and is then capped at 8. Example: n_year 1990, baZi_year 5,
	 * current year 2024 (age 34): 34 is at least 5, 15 and 25 but below 35, giving 3. Before the
	 * first start it returns 0.
	 */
	private int getNowBL_inx(OutParm8Words outParm8Words2) {
		int n;
		
		// For the big lucky
		int baZi_year = outParm8Words.getAfterBorn_years();
		
		// Add the end year to endYear
		if(outParm8Words.getAfterBorn_months() + outParm8Words.getN_month() > 12){
			baZi_year ++; 
		}
		
		int n_year = outParm8Words.getN_year();
		
		// The loop body is empty; all the work happens in the condition and the increment.
		for(n = 0;  (now_year - n_year >= (baZi_year + n * 10 ) ) ; n ++ ){
			
		}
		
		// Capped to the last of the eight big-luck cells.
		if(n > 8) n = 8;
		
		return n;
	}		


	/**
	 * Chang sheng of the day stem against each natal branch, for the chart tab.
	 */
	private void fillCSInfo(OutParm8Words outParm8Words2) {
	    TextView txt_xp_year_cs = (TextView)findViewById(R.id.txt_xp_year_cs);
	    txt_xp_year_cs.setText(Util8Words.getChangSheng(outParm8Words.getIDayColUp    (), outParm8Words.getIYearColDown  ()));

	    TextView txt_xp_month_cs = (TextView)findViewById(R.id.txt_xp_month_cs);
	    txt_xp_month_cs.setText(Util8Words.getChangSheng(outParm8Words.getIDayColUp    (), outParm8Words.getIMonthColDown ()));      

	    TextView txt_xp_day_cs = (TextView)findViewById(R.id.txt_xp_day_cs);
	    txt_xp_day_cs.setText(Util8Words.getChangSheng  (outParm8Words.getIDayColUp    (), outParm8Words.getIDayColDown   ()));   

	    TextView txt_xp_hour_cs = (TextView)findViewById(R.id.txt_xp_hour_cs);
	    txt_xp_hour_cs.setText(Util8Words.getChangSheng (outParm8Words.getIDayColUp    (), outParm8Words.getIHourColDown  ()));	
	}	
	
	/**
	 * Empty-branch text for each natal pillar, from that pillar's stem and branch.
	 */
	private void fillNothingInfo(OutParm8Words outParm8Words2) {
	    TextView txt_xp_year_no = (TextView)findViewById(R.id.txt_xp_year_no);
	    txt_xp_year_no.setText(Util8Words.getNothingStar(outParm8Words.getIYearColUp(), outParm8Words.getIYearColDown()));
	     
	    TextView txt_xp_month_no = (TextView)findViewById(R.id.txt_xp_month_no);
	    txt_xp_month_no.setText(Util8Words.getNothingStar(outParm8Words.getIMonthColUp(), outParm8Words.getIMonthColDown()));   
	    
	    TextView txt_xp_day_no = (TextView)findViewById(R.id.txt_xp_day_no);
	    txt_xp_day_no.setText(Util8Words.getNothingStar(outParm8Words.getIDayColUp(), outParm8Words.getIDayColDown()));   
	    
	    TextView txt_xp_hour_no = (TextView)findViewById(R.id.txt_xp_hour_no);
	    txt_xp_hour_no.setText(Util8Words.getNothingStar(outParm8Words.getIHourColUp(), outParm8Words.getIHourColDown()));		
	}

	/**
	 * Labels the big-luck row. Cell 0 covers the years before big luck and is hidden when the
	 * adjusted baZi_year is 0. Cells 1–8 get their age and year label from makeYearsInfo4bigLucky
	 * and their stem and branch text, separated by a newline, from list entries 0–7. These labels
	 * are what hightLightBL compares against.
	 */
	private void fillInBigLTable(OutParm8Words outParm8Words2) {
		
		// For the big lucky
		int baZi_year = outParm8Words.getAfterBorn_years();
		int n_year    = outParm8Words.getN_year();
		
		// If need adj
		if(outParm8Words.getAfterBorn_months() + outParm8Words.getN_month() > 12){
			baZi_year ++; 
		}		
		
		// For display big lucky
		TextView bigLuckyYear0= (TextView) findViewById(R.id.txt_bigL_year_0);
		
		// With no years before big luck, the label and the cell for that period are made
		// invisible.
		if(baZi_year == 0){
			bigLuckyYear0.setVisibility(View.INVISIBLE);
			txt_bigL_0.setVisibility(View.INVISIBLE);
		}else{
			bigLuckyYear0.setVisibility(View.VISIBLE);
			
			StringBuffer sb = new StringBuffer();
			
			// Example for baZi_year 5: nominal age on gives "1-5", off gives "0-4". fillSLInfo
			// rebuilds exactly this string to highlight the cell.
			if(Calc8WordsConfig.getXU_AGE_CHK(this)){
				sb.append("1-");
				sb.append(baZi_year);
			}else{
				sb.append("0-");
				sb.append(baZi_year-1 );
			}
			
			bigLuckyYear0.setText(sb.toString());
			// Not start BL
			final String msg = this.getResources().getString(R.string.xipan_not_startBL);
			
			// The cell text is the xipan_not_startBL resource rather than a stem and branch.
			txt_bigL_0.setText( msg );
		}
		
		TextView bigLuckyYear1= (TextView) findViewById(R.id.txt_bigL_year_1);
		// Same arguments as fillBLInfo uses, so the highlight comparison succeeds for each of the
		// eight cells.
		bigLuckyYear1.setText( makeYearsInfo4bigLucky( baZi_year, 1, n_year));
		
		String str_1 = ((String)outParm8Words.getLst8BigLuckyUpDesc().get(0) )+"\n"+
		((String)outParm8Words.getLst8BigLuckyDownDesc().get(0));	
		txt_bigL_1.setText ( str_1 );
		
		TextView bigLuckyYear2= (TextView) findViewById(R.id.txt_bigL_year_2);
		bigLuckyYear2.setText( makeYearsInfo4bigLucky( baZi_year, 2, n_year));
		
		String str_2 = ((String)outParm8Words.getLst8BigLuckyUpDesc().get(1) )+"\n"+
		((String)outParm8Words.getLst8BigLuckyDownDesc().get(1));	
		txt_bigL_2.setText ( str_2 );		
		
		TextView bigLuckyYear3= (TextView) findViewById(R.id.txt_bigL_year_3);
		bigLuckyYear3.setText( makeYearsInfo4bigLucky( baZi_year, 3, n_year));	
		
		String str_3 = ((String)outParm8Words.getLst8BigLuckyUpDesc().get(2) )+"\n"+
		((String)outParm8Words.getLst8BigLuckyDownDesc().get(2));	
		txt_bigL_3.setText ( str_3 );		
		
		TextView bigLuckyYear4= (TextView) findViewById(R.id.txt_bigL_year_4);
		bigLuckyYear4.setText( makeYearsInfo4bigLucky( baZi_year, 4, n_year));		
		
		String str_4 = ((String)outParm8Words.getLst8BigLuckyUpDesc().get(3) )+"\n"+
		((String)outParm8Words.getLst8BigLuckyDownDesc().get(3));	
		txt_bigL_4.setText ( str_4 );		
		
		TextView bigLuckyYear5= (TextView) findViewById(R.id.txt_bigL_year_5);
		bigLuckyYear5.setText( makeYearsInfo4bigLucky( baZi_year, 5, n_year));	
		
		String str_5 = ((String)outParm8Words.getLst8BigLuckyUpDesc().get(4) )+"\n"+
		((String)outParm8Words.getLst8BigLuckyDownDesc().get(4));	
		txt_bigL_5.setText ( str_5 );			
		
		TextView bigLuckyYear6= (TextView) findViewById(R.id.txt_bigL_year_6);
		bigLuckyYear6.setText( makeYearsInfo4bigLucky( baZi_year, 6, n_year));			
		
		String str_6 = ((String)outParm8Words.getLst8BigLuckyUpDesc().get(5) )+"\n"+
		((String)outParm8Words.getLst8BigLuckyDownDesc().get(5));	
		txt_bigL_6.setText ( str_6 );			
		
		TextView bigLuckyYear7= (TextView) findViewById(R.id.txt_bigL_year_7);
		bigLuckyYear7.setText( makeYearsInfo4bigLucky( baZi_year, 7, n_year));				
		
		String str_7 = ((String)outParm8Words.getLst8BigLuckyUpDesc().get(6) )+"\n"+
		((String)outParm8Words.getLst8BigLuckyDownDesc().get(6));	
		txt_bigL_7.setText ( str_7 );			
		
		TextView bigLuckyYear8= (TextView) findViewById(R.id.txt_bigL_year_8);
		bigLuckyYear8.setText( makeYearsInfo4bigLucky( baZi_year, 8, n_year));	
		
		String str_8 = ((String)outParm8Words.getLst8BigLuckyUpDesc().get(7) )+"\n"+
		((String)outParm8Words.getLst8BigLuckyDownDesc().get(7));	
		txt_bigL_8.setText ( str_8 );					
		
	}

	/**
	 * Label for big luck i_inx: its starting age (plus 1 with nominal age), the years label, a
	 * newline, and the calendar year it starts. Example: bazi_year_old 5, i_inx 3, n_year 1990
	 * with the setting off gives 25, the label, a newline and 2015; with it on, 26 and 2015.
	 */
	private String makeYearsInfo4bigLucky( int bazi_year_old, int i_inx, int n_year) {
		StringBuffer bf = new StringBuffer();
		
		int age = bazi_year_old;
		
		if(Calc8WordsConfig.getXU_AGE_CHK(this)){
			age = bazi_year_old + 1 ;
		} 
		
		String str_age_name = getString(R.string.adv2tab_lbl_years_name);
		
		// Each big lucky lasts ten years
		int span = (i_inx - 1) * 10 ;
		
		// The age moves with the nominal-age setting, but the year on the next line uses the raw
		// start age, so the year is the same either way.
		bf.append( age + span );
		bf.append(str_age_name+"\n");
		bf.append( n_year + bazi_year_old + span );
		
		return bf.toString();
	}

	/**
	 * For each natal branch, lists the ten shen of its hidden stems against the day stem, using
	 * getMinorStar. The hour cell also receives enhancementSZStar's suffix.
	 */
	private void fillInMinStarInfo(OutParm8Words outParm8Words2) {
		int i_zhi_year = outParm8Words.getIYearColDown ();
		int i_zhi_month= outParm8Words.getIMonthColDown();
		int i_zhi_hour = outParm8Words.getIHourColDown ();
		int i_zhi_day  = outParm8Words.getIDayColDown  ();
		int i_gan_day  = outParm8Words.getIDayColUp    ();
		
		// Year
		List<Integer> lstHideInBranch = Util8Words.getHidenStemInBranch( i_zhi_year );
		List<String> lst10Shen = Util8Words.get10ShenOneForBranch(lstHideInBranch, i_gan_day);
		
		TextView txt_year_2star = (TextView)findViewById(R.id.txt_year_2star);
		txt_year_2star.setText(getMinorStar(lst10Shen));
		
		// Month
		lstHideInBranch = Util8Words.getHidenStemInBranch( i_zhi_month );
		lst10Shen = Util8Words.get10ShenOneForBranch(lstHideInBranch, i_gan_day);
		
		TextView txt_month_2star = (TextView)findViewById(R.id.txt_month_2star);
		txt_month_2star.setText(getMinorStar(lst10Shen));
		
		// Day
		lstHideInBranch = Util8Words.getHidenStemInBranch( i_zhi_day );
		lst10Shen = Util8Words.get10ShenOneForBranch(lstHideInBranch, i_gan_day);
		
		TextView txt_day_2star = (TextView)findViewById(R.id.txt_day_2star);
		txt_day_2star.setText(getMinorStar(lst10Shen));	
		
		// Hour
		lstHideInBranch = Util8Words.getHidenStemInBranch( i_zhi_hour );
		lst10Shen = Util8Words.get10ShenOneForBranch(lstHideInBranch, i_gan_day);
		
		TextView txt_hour_2star = (TextView)findViewById(R.id.txt_hour_2star);
		
		String tmp_desc = getMinorStar(lst10Shen);
		
		// The suffix is appended after padding, so for the hour branch index 0 it follows the
		// blank lines.
		tmp_desc = enhancementSZStar(tmp_desc, i_zhi_hour);
		
		txt_hour_2star.setText(tmp_desc);
	}

	/**
	 * Appends a label only when the hour branch index is 0. zi_chu is used when the ZAO_ZI
	 * preference is on; otherwise zi_ye is used for an input hour of 23 or later and zi_zao for an
	 * earlier hour. Any other branch returns the text unchanged.
	 */
	private String enhancementSZStar(String str_GZ_Desc, int i_zhi_hour) {
		StringBuffer bf = new StringBuffer();
		
		bf.append( str_GZ_Desc );
		
		// Mark the kind of ZI hour
		if( i_zhi_hour == 0){
			// The same ZAO_ZI preference is passed to InParm8Words in loadData, so the label and
			// the calculation follow one setting.
			if( Calc8WordsConfig.getZAO_ZI_CHK(this) ){
				bf.append(getResources().getString( R.string.zi_chu ));
			}else{
				if(inParm8Words.getHour() >= 23){
					bf.append(getResources().getString( R.string.zi_ye ));
				} else{
					bf.append(getResources().getString( R.string.zi_zao ));
				}
			}
			
		}
			
		
		return bf.toString();
	}

	/**
	 * Shows the four natal branches on the chart tab with element colour, optional bold and
	 * optional italic, in the same way as the adv1 tab.
	 */
	private void fillInZhiInfo(OutParm8Words outParm8Words2) {
		
		// Year Earth branch
		TextView txt_xp_year_zhi = (TextView)findViewById(R.id.txt_xp_year_zhi);
		txt_xp_year_zhi.setText(outParm8Words.getYearColDown( ));
		
		// Month Earth Branch
		TextView txt_xp_month_zhi = (TextView)findViewById(R.id.txt_xp_month_zhi);
		txt_xp_month_zhi.setText(outParm8Words.getMonthColDown( ));
		
		// Day Earth branch
		TextView txt_xp_day_zhi = (TextView)findViewById(R.id.txt_xp_day_zhi);
		txt_xp_day_zhi.setText(outParm8Words.getDayColDown( ));
		
		// Hour Earth branch
		TextView txt_xp_hour_zhi = (TextView)findViewById(R.id.txt_xp_hour_zhi);
		txt_xp_hour_zhi.setText(outParm8Words.getHourColDown( ));
		
		txt_xp_year_zhi.setTextColor(getColor4Txt(outParm8Words.getYearColDown( )));
		txt_xp_month_zhi.setTextColor(getColor4Txt(outParm8Words.getMonthColDown( )));
		txt_xp_day_zhi.setTextColor(getColor4Txt(outParm8Words.getDayColDown( )));
		txt_xp_hour_zhi.setTextColor(getColor4Txt(outParm8Words.getHourColDown( )));		
		
		// Enhance zhi
	    if(Calc8WordsConfig.getSZ_BL_CHK(this)){
	    	txt_xp_year_zhi.getPaint().setFakeBoldText(true);
	    	txt_xp_month_zhi.getPaint().setFakeBoldText(true);
	    	txt_xp_day_zhi.getPaint().setFakeBoldText(true);
	    	txt_xp_hour_zhi.getPaint().setFakeBoldText(true);
	    }  
	    
	    // Italic markup replaces the view text only for characters that isYingGanOrZhi accepts;
	    // the colour set above stays on the view.
	    if(Calc8WordsConfig.getSZ_XIE_CHK(this)){
	        if(Util8Words.isYingGanOrZhi(txt_xp_year_zhi.getText().toString())){
	        	txt_xp_year_zhi.setText(Html.fromHtml("<i>" + txt_xp_year_zhi.getText().toString() + "</i>"));
	        }    	
	        
	        if(Util8Words.isYingGanOrZhi(txt_xp_month_zhi.getText().toString())){
	        	txt_xp_month_zhi.setText(Html.fromHtml("<i>" + txt_xp_month_zhi.getText().toString() + "</i>"));
	        }    
	        
	        if(Util8Words.isYingGanOrZhi(txt_xp_day_zhi.getText().toString())){
	        	txt_xp_day_zhi.setText(Html.fromHtml("<i>" + txt_xp_day_zhi.getText().toString() + "</i>"));
	        }    
	        
	        if(Util8Words.isYingGanOrZhi(txt_xp_hour_zhi.getText().toString())){
	        	txt_xp_hour_zhi.setText(Html.fromHtml("<i>" + txt_xp_hour_zhi.getText().toString() + "</i>"));
	        }    
	    }		
		
	}

	/**
	 * Shows the four natal stems on the chart tab with element colour, optional bold and optional
	 * italic.
	 */
	private void fillInGanInfo(OutParm8Words outParm8Words2) {
		TextView txt_xp_year_gan = (TextView)findViewById(R.id.txt_xp_year_gan);
		txt_xp_year_gan.setText(outParm8Words.getYearColUp( ));
		
		TextView txt_xp_month_gan= (TextView)findViewById(R.id.txt_xp_month_gan);
		txt_xp_month_gan.setText(outParm8Words.getMonthColUp( ));
		
		TextView txt_xp_day_gan= (TextView)findViewById(R.id.txt_xp_day_gan);
		txt_xp_day_gan.setText(outParm8Words.getDayColUp( ));
	
		TextView txt_xp_hour_gan= (TextView)findViewById(R.id.txt_xp_hour_gan);
		txt_xp_hour_gan.setText(outParm8Words.getHourColUp( ));		 
		
		txt_xp_year_gan.setTextColor(getColor4Txt(outParm8Words.getYearColUp( )));
		txt_xp_month_gan.setTextColor(getColor4Txt(outParm8Words.getMonthColUp( )));
		txt_xp_day_gan.setTextColor(getColor4Txt(outParm8Words.getDayColUp( )));
		txt_xp_hour_gan.setTextColor(getColor4Txt(outParm8Words.getHourColUp( )));
		
		// Enhance Gan
	    if(Calc8WordsConfig.getSZ_BL_CHK(this)){
	    	txt_xp_year_gan.getPaint().setFakeBoldText(true);
	    	txt_xp_month_gan.getPaint().setFakeBoldText(true);
	    	txt_xp_day_gan.getPaint().setFakeBoldText(true);
	    	txt_xp_hour_gan.getPaint().setFakeBoldText(true);
	    }  	
	    
	    if(Calc8WordsConfig.getSZ_XIE_CHK(this)){
	        if(Util8Words.isYingGanOrZhi(txt_xp_year_gan.getText().toString())){
	        	txt_xp_year_gan.setText(Html.fromHtml("<i>" + txt_xp_year_gan.getText().toString() + "</i>"));
	        }    	
	        
	        if(Util8Words.isYingGanOrZhi(txt_xp_month_gan.getText().toString())){
	        	txt_xp_month_gan.setText(Html.fromHtml("<i>" + txt_xp_month_gan.getText().toString() + "</i>"));
	        }    
	        
	        if(Util8Words.isYingGanOrZhi(txt_xp_day_gan.getText().toString())){
	        	txt_xp_day_gan.setText(Html.fromHtml("<i>" + txt_xp_day_gan.getText().toString() + "</i>"));
	        }    
	        
	        if(Util8Words.isYingGanOrZhi(txt_xp_hour_gan.getText().toString())){
	        	txt_xp_hour_gan.setText(Html.fromHtml("<i>" + txt_xp_hour_gan.getText().toString() + "</i>"));
	        }    
	    }		
		 
	
	}

	/**
	 * Ten-shen row of the chart tab. The year, month and hour stems are set against the day stem;
	 * the day column shows the name_rz label and a gender label in red.
	 */
	private void fillInMasterStarInfo(OutParm8Words outParm8Words2) {
		int i_day_master = outParm8Words.getIDayColUp    ();  
		int i_year       = outParm8Words.getIYearColUp   (); 
		int i_month      = outParm8Words.getIMonthColUp  ();  
		int i_hour       = outParm8Words.getIHourColUp   ();		
		
		// rizhu(gender)
		String str_position_name = getResources().getString(R.string.name_rz);
		String str_gender;
		
		// Gender code 0 shows edit_gender_value_man, and any other code shows
		// edit_gender_value_woman.
		if(inParm8Words.getIGender() == 0   ){
			str_gender        = getResources().getString(R.string.edit_gender_value_man);
		} else {
			str_gender        = getResources().getString(R.string.edit_gender_value_woman);
		}
			
		// year
		int i_wx_10Shen_year = Util8Words.getWX_10ShenInx(i_day_master, i_year)  ;
		TextView txt_year_mstar = (TextView)findViewById(R.id.txt_year_mstar);        
		txt_year_mstar.setText(
				Util8Words.get10ShenOneDesc( i_wx_10Shen_year) + 
				 "\n");
		
		// month 
		int i_wx_10Shen_month = Util8Words.getWX_10ShenInx(i_day_master, i_month)  ;
		TextView txt_month_mstar = (TextView)findViewById(R.id.txt_month_mstar);        
		txt_month_mstar.setText( Util8Words.get10ShenOneDesc( i_wx_10Shen_month)+ 
				 "\n");
		
		// day
		TextView txt_day_mstar = (TextView)findViewById(R.id.txt_day_mstar);      
		// Red regardless of the colour preference, as on the adv1 tab.
		txt_day_mstar.setTextColor(Color.RED);
		
		txt_day_mstar.setText( 
				str_position_name 
				+ "\n" +
				str_gender
				);
		
		// hour
		int i_wx_10Shen_hour = Util8Words.getWX_10ShenInx(i_day_master, i_hour)  ;
		TextView txt_hour_mstar = (TextView)findViewById(R.id.txt_hour_mstar);        
		txt_hour_mstar.setText( Util8Words.get10ShenOneDesc( i_wx_10Shen_hour )+ 
				 "\n");		
		
	}

	/**
	 * Nayin of each natal pillar, shown on the chart tab as returned by the calculation.
	 */
	private void fillInNaYinInfo(OutParm8Words outParm8Words2) {
		TextView txt_xp_year_ny = (TextView)findViewById(R.id.txt_xp_year_ny);
		txt_xp_year_ny.setText(outParm8Words.getNayin_Year( ));
		
		TextView txt_xp_month_ny= (TextView)findViewById(R.id.txt_xp_month_ny);
		txt_xp_month_ny.setText(outParm8Words.getNayin_Month( ));
		
		TextView txt_xp_day_ny= (TextView)findViewById(R.id.txt_xp_day_ny);
		txt_xp_day_ny.setText(outParm8Words.getNayin_Day( ));
	
		TextView txt_xp_hour_ny= (TextView)findViewById(R.id.txt_xp_hour_ny);
		txt_xp_hour_ny.setText(outParm8Words.getNayin_Hour( ));		 
		
	}
	
	/**
	 * Appends two newlines to str.
	 */
	private String add2Lines(String str) {
		return new StringBuffer().append(str).append("\n").append("\n").toString();
	}
	
	/**
	 * Show the remarks of the person
	 */
	private void makeComments() {
		((TextView)findViewById(R.id.txt_remarks)).setText(person_remarks);
	}
	
	/**
	 * Restore the saved remarks
	 */
	private void rollback4Comments() {
		// For a stored person (positive id), puts person_remarks back into the view and discards
		// unsaved edits. Otherwise it shows the cannot-rollback message.
		Log.d("CALC8WORDS", "[rollback4Comments] information ....");
		
		if(person_id <= 0L){
			AlertMessage.showMessage(getString(R.string.msg_cannot_rollback_comment), this);
			return;
		}
		
		makeComments();
	}
	
	/**
	 * Save the remarks of the person
	 */
	private void save4Comments() {
		// Saves the remarks by updating the person's whole row: name, gender, birthday, born_time
		// and remarks. Only rows with a positive person_id can be saved; for other ids a message
		// is shown.
		Log.d("CALC8WORDS", "[save4Comments] Old information ....");
		Log.d("CALC8WORDS", "[save4Comments] Person id: " + person_id);
		Log.d("CALC8WORDS", "[save4Comments] Person gender: " + person_gender);
		Log.d("CALC8WORDS", "[save4Comments] Person Name: " + person_name);
		Log.d("CALC8WORDS", "[save4Comments] Person year: " + person_m_year);
		Log.d("CALC8WORDS", "[save4Comments] Person month: " + person_m_month);
		Log.d("CALC8WORDS", "[save4Comments] Person day: " + person_m_day);
		Log.d("CALC8WORDS", "[save4Comments] Person hour: " + person_m_hour);
		Log.d("CALC8WORDS", "[save4Comments] Person minute: " + person_m_minute);
		Log.d("CALC8WORDS", "[save4Comments] Person remarks: " + person_remarks);
		
		// Copied before the id check, so for an unsaved chart the edited text is kept in memory
		// until the next loadData, even though nothing is written.
		person_remarks = ((TextView)findViewById(R.id.txt_remarks)).getText().toString();
		
		if(person_id <= 0L){
			AlertMessage.showMessage(getString(R.string.msg_cannot_save_comment), this);
			return;
		}
		
		ContentValues values = new ContentValues();
		values.put("name", person_name);
		values.put("gender", Integer.valueOf(person_gender));
		
		// Rebuilt from year, 1-based month minus 1, and day on a Calendar taken at the current
		// time. Its time-of-day fields therefore carry the current clock, and loadData later reads
		// back only year, month and day.
		Calendar birthday = Calendar.getInstance();
		birthday.set(Calendar.YEAR, person_m_year);
		birthday.set(Calendar.MONTH, person_m_month - 1);
		birthday.set(Calendar.DAY_OF_MONTH, person_m_day);
		
		// Stored as epoch milliseconds, the form loadData reads back with getLong.
		values.put("birthday", Long.valueOf(birthday.getTimeInMillis()));
		values.put("born_time", Integer.valueOf(person_m_hour));
		values.put("remarks", person_remarks);
		
		// The same person/<id> form used for the query in loadData.
		Uri uri = ContentUris.withAppendedId(Person48Words.Person.CONTENT_URI, person_id);
		Log.d("CALC8WORDS", "[onClick] update uri:" + uri.toString());
		
		String msg;
		String log_msg;
		
		// update returns the number of rows changed. Zero rows gives the error message; otherwise
		// the success message includes the id.
		if(getContentResolver().update(uri, values, null, null) > 0){
			msg = String.format(getString(R.string.msg_edit_person), Long.valueOf(person_id));
			log_msg = "[onClick] update MSG: Edit person sucessfully.";
		}else{
			msg = getString(R.string.msg_edit_person_error);
			log_msg = "[onClick] update MSG: Edit person error.";
		}
		
		Log.d("CALC8WORDS", log_msg);
		AlertMessage.showMessage(msg, this);
	}
	
	private void showProcessMsg() {
		AlertMessage.showMessage(getString(R.string.msg_calc_process), this);
	}
	
}
