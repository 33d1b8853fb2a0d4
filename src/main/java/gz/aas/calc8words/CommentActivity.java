/*
 * Shows HTML comments about a chart in a WebView, chosen through a spinner, next to a banner ad
 * and a rotating ad text line. initMain starts the analytics tracker, sets the layout, reads the
 * OutParm8Words and person id from the intent, and wires the spinner from two parallel resource
 * arrays. Each selection stores an identifier in html_fileName and rebuilds the HTML from the
 * day-stem index. The tracker must start before callSetAD because the ad listener reports through
 * it, and the ad-text loop started at the end of initMain runs until onDestroy removes it.
 */
package gz.aas.calc8words;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import gz.aas.calc.ads.RandomADs;
import gz.aas.calc8words.com.HuangSiMing;
import gz.aas.calc8words.com.OutParm8Words;
import gz.aas.calc8words.com.ZhengXinRiYuan;

public class CommentActivity extends Activity implements View.OnClickListener {
    private String html_fileName;
    
    //Widget member
    private MenuInflater mi; 
    private OutParm8Words outParm8Words; //the outParm8Words
    WebView web_comment_info;
    /**
     * Replaced in initMain by resource arrays; title i pairs with identifier i, so both arrays
     * need the same length.
     */
    private String[] str_basic_infos = new String[5];  // spinner titles
    private String[] str_basic_info_filenames = new String[5]; //filename list
    private Spinner spn_select_basic_info;
    /**
     * -1 means no id was read; loadData logs when the bundle value is still -1.
     */
    private long person_id = -1L; //save the person id

    //Ad relative member
    private static final String MY_AD_UNIT_ID ="YOUR_AD_UNIT_ID";
    private static final String UA_GA_ACCOUNT = "YOUR_GA_ACCOUNT_ID";
    /**
     * Created while the activity is constructed, so adRunTimer runs on the same thread as the
     * views it updates.
     */
    private Handler adHandler = new Handler();
    /**
     * Milliseconds between ad-text changes, used for the first post and for every repost.
     */
    private int ad_time = 3000;
    private TextView txt_ad = null;
    private AdView adView;
    private GoogleAnalyticsTracker tracker;

    //init for each activity
    private void callSetAD(){
        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId(MY_AD_UNIT_ID);
        adView.setAdSize(AdSize.BANNER);
        
        // Add the AdView to the view hierarchy. The view will have no size until the ad is loaded.
        LinearLayout layout = (LinearLayout)findViewById(R.id.AdLayout);
        layout.addView(adView);
        
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device.
        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .build();
        
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        
        // Action for Ad listen
        adView.setAdListener(adListener);
        // The banner stays GONE and takes no space until onAdLoaded makes it VISIBLE.
        adView.setVisibility(View.GONE);
    }


    //init for each activity
    private void callSetGA(){
        tracker = GoogleAnalyticsTracker.getInstance();
        
        // Must run before callSetAD and the trackPageView call in initMain, both of which use
        // tracker.
        tracker.start(UA_GA_ACCOUNT, 20, this);
    }

    
    //Ad listener 
    private AdListener adListener = new AdListener() {
        // Reveals the banner hidden in callSetAD and records a receive event.
        public void onAdLoaded(){
          adView.setVisibility(View.VISIBLE);
          Log.d("CALC8WORDS", "[onAdLoaded] Ad is received...");
          //trackEvent(String category, String action, String label, int value)
          tracker.trackEvent("trackEvent8Words", "ReceiveAdIn8Words", "CommentPage", 100);
          Log.d("CALC8WORDS", "[onAdLoaded] Track the ad click event: trackEvent8Words, ReceiveAdIn8Words on CommentPage...");
        }
        
        public void onAdFailedToLoad(int error){
            Log.d("CALC8WORDS", "[onFailedToReceiveAd] Ad has error:" + error);
        }
        
        // Opening the ad is recorded as a click event.
        public void onAdOpened(){
            Log.d("CALC8WORDS", "[onAdOpened] Ad present...");
            //trackEvent(String category, String action, String label, int value)
            tracker.trackEvent("trackEvent8Words", "ClickAdIn8Words", "CommentPage", 100);
            Log.d("CALC8WORDS", "[onAdOpened] Track the ad click event: trackEvent8Words, ClickAdIn8Words on CommentPage...");
        }
        
        public void onAdLeftApplication(){ 
            Log.d("CALC8WORDS", "[onAdLeftApplication] Leave application ...");
        }
        
        public void onAdClosed(){
            Log.d("CALC8WORDS", "[onAdClosed] Ad dismiss ...");
        }
    };

    
    private void initMain() {
        callSetGA();
        setContentView(R.layout.comment_view);
        //Init data
        loadData();

        str_basic_infos = getResources().getStringArray(R.array.spn_comment_title);
        str_basic_info_filenames = getResources().getStringArray(R.array.spn_comment_ID);
        spn_select_basic_info =(Spinner)findViewById(R.id.spn_select_info);
        ArrayAdapter<String> aspnCounties = new ArrayAdapter<String>(this, R.layout.spin_item1,str_basic_infos );
        aspnCounties.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_select_basic_info.setAdapter(aspnCounties);
        spn_select_basic_info.setOnItemSelectedListener(spn_listener);
        
        // Identifier 1 is rendered first, before any spinner callback, so the identifier array
        // needs at least two entries.
        html_fileName = str_basic_info_filenames[1];
        loadWebContent();
        Log.d("CALC8WORDS", "[initMain] display the html... via WebView");
        
        //Add AD
        callSetAD();
        //Track comment page
        tracker.trackPageView("/commentPage");
        Log.d("CALC8WORDS", "[initMain] Track the commentPage...");
        txt_ad=(TextView)findViewById(R.id.txt_ad);
        // Starts the self-reposting ad-text loop; the first change appears after ad_time.
        adHandler.postDelayed(adRunTimer, ad_time);
    }
    
    private AdapterView.OnItemSelectedListener spn_listener = new AdapterView.OnItemSelectedListener(){
        @Override
        public void onItemSelected (AdapterView<?> parent, View view, int index, long id ){
            Log.d("CALC8WORDS", "[onItemSelected] spn_listener:" + index);
            // The index comes from the adapter built on the title array and is used unchecked on
            // the identifier array.
            html_fileName = str_basic_info_filenames[index];
            loadWebContent();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };


    private void loadData() {
        String sLogDebug = "";
        Intent intent = getIntent();
        if (intent == null) {
            sLogDebug = "[loadData] Input intent is null!";
        } else {
            Bundle bundle = intent.getBundleExtra("ParmComment");
            // Kept for loadHtmlContent, which reads its day-stem index on every render.
            outParm8Words = (OutParm8Words) bundle.get("OutParm8Words");
            person_id = bundle.getLong("PERSON_ID");
            if (outParm8Words == null) {
                sLogDebug = "[loadData] Input OutParm8Words or InParm8Words is null!";
            } else if (person_id == -1) {
                sLogDebug = "[loadData] Input PERSON_ID is invalid!";
            } else {
                Log.d("CALC8WORDS", "[loadData] Calc data ...");
                sLogDebug = "[loadData] Person_id is :"+ person_id;
            }
        }
        Log.d("CALC8WORDS", sLogDebug );
    }

    private void loadHtmlContent(){
    	String htmlShown="NULL";
    	// The day stem is read before html_fileName is checked, so outParm8Words must be set by
    	// loadData before any render.
    	int dayGanUp = outParm8Words.getIDayColUp();
    	
    	// A null identifier leaves the page as the literal text NULL, and any identifier other
    	// than the two known ones renders Others.
    	if(html_fileName==null){
    		//do nothing
    	}
    	//day master comment
    	else if( html_fileName.equalsIgnoreCase("MA_RIYUAN")){
    		String riyuanComment = ZhengXinRiYuan.getRYHtmlComment(dayGanUp);
    		htmlShown = riyuanComment;
    	}
    	//foxue comment
    	else if( html_fileName.equalsIgnoreCase("HUANG_FOXUE")){
    		String riyuanComment = HuangSiMing.getHtmlComment(dayGanUp);
    		// The Huang comment gets the extra text from getAdComment appended after two line
    		// breaks.
    		riyuanComment += "<br><br>"+ HuangSiMing.getAdComment();  //append Ad info
    		htmlShown = riyuanComment;
    	}
    	//others
    	else{
    		htmlShown = "Others";
    	}
    	
    	web_comment_info.getSettings().setDefaultTextEncodingName("utf-8") ;
        // The HTML is passed as a string with utf-8 encoding, a base URL of http and an empty
        // history URL; no file is read despite the field's name.
        web_comment_info.loadDataWithBaseURL("http",htmlShown, "text/html", "utf-8", "");
    }

    private void loadWebContent(){
        Log.d("CALC8WORDS", "[loadWebContent] display filename:" + html_fileName );
        // Looks up the WebView and enables JavaScript again on every call before rendering;
        // initMain and each spinner selection both come through here.
        web_comment_info = (WebView)findViewById(R.id.web_comment_info);
        web_comment_info.getSettings().setJavaScriptEnabled(true);
        loadHtmlContent();
    }
    public void onClick(View view) {
    	//不处理-，-
        //not impl
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mi = new MenuInflater(this);
        initMain();
    }
    
    //rotate the ad text periodically
    private Runnable adRunTimer = new Runnable(){        
        public void run() {
            // The null check covers a run before initMain has found the ad text view.
            if (txt_ad!=null){
                txt_ad.setText(RandomADs.getAdStrs());
            }
            // Reposts itself on every run, so the loop continues until onDestroy removes it.
            adHandler.postDelayed(adRunTimer, ad_time);
        }
    };
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mi.inflate(R.menu.calc8words_comment_menu, menu);
        return true;
    }


    @Override
    protected void onDestroy() {
      // Destroy the AdView.
        if (adView!=null){              
            adView.destroy();
        }  
        if (tracker!=null){
            tracker.stop();
        }
        // Removing pending adRunTimer posts ends the loop; without it the handler would keep
        // reposting and keep the activity referenced after it is destroyed.
        adHandler.removeCallbacks(adRunTimer);
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.returnTab) {
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
      // Passes the pause to the AdView, which exists because onCreate built it in callSetAD.
      adView.pause();
      super.onPause();
    }

    @Override
  protected void onResume() {
    super.onResume();
    // Resumes the AdView after the activity itself has resumed.
    adView.resume();
    Log.d("CALC8WORDS", "[onResume] Start...");
  }

}
