/*
 * Shows reference pages chosen from a spinner, loading the chosen HTML asset into a WebView with
 * JavaScript enabled. Each spinner position indexes a parallel array of asset file names. A banner
 * ad stays hidden until it loads, and a text ad line is refreshed on a timer through adHandler.
 * Analytics events go through tracker. initMain sets all of this up from onCreate, and onPause,
 * onResume and onDestroy pass the lifecycle on to the ad view, the timer and the tracker.
 */
package gz.aas.calc8words;

import android.app.Activity;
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

public class BasicInfoActivity extends Activity
  implements View.OnClickListener
{
  private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
  private static final String UA_GA_ACCOUNT = "UA-00000000-0";
  private AdView adView;
  private String html_fileName;
  private MenuInflater mi;
  private Spinner spn_select_basic_info;
  private GoogleAnalyticsTracker tracker;
  WebView web_basic_info;
  /**
   * Both arrays are replaced in initMain by resource arrays, which must keep the same order so a
   * spinner position maps a title to its file.
   */
  private String[] str_basic_infos = new String[5];
  private String[] str_basic_info_filenames = new String[5];
  private Handler adHandler = new Handler();
  /**
   * Delay in milliseconds between text ad changes, used for the first post and for each repost.
   */
  private int ad_time = 3000;
  private TextView txt_ad = null;

  // Rotates the text ad every ad_time milliseconds
  private Runnable adRunTimer = new Runnable()
  {
    public void run()
    {
      if (BasicInfoActivity.this.txt_ad != null)
        BasicInfoActivity.this.txt_ad.setText(RandomADs.getAdStrs());
      // The runnable reposts itself, so it keeps running until onDestroy removes it from the
      // handler.
      BasicInfoActivity.this.adHandler.postDelayed(BasicInfoActivity.this.adRunTimer, BasicInfoActivity.this.ad_time);
    }
  };

  private AdListener adListener = new AdListener()
  {
    public void onAdClosed()
    {
      Log.d("CALC8WORDS", "[onAdClosed] Ad dismiss ...");
    }

    public void onAdFailedToLoad(int errorCode)
    {
      Log.d("CALC8WORDS", "[onFailedToReceiveAd] Ad has error:" + errorCode);
    }

    public void onAdLeftApplication()
    {
      Log.d("CALC8WORDS", "[onAdLeftApplication] Leave application ...");
    }

    public void onAdLoaded()
    {
      // The banner becomes visible (0 is View.VISIBLE) only here, once an ad has arrived.
      BasicInfoActivity.this.adView.setVisibility(0);
      Log.d("CALC8WORDS", "[onAdLoaded] Ad is received...");
      // tracker is already set here because callSetGA runs first in initMain, before the ad is
      // requested.
      BasicInfoActivity.this.tracker.trackEvent("trackEvent8Words", "ReceiveAdIn8Words", "BaseInfoPage", 100);
      Log.d("CALC8WORDS", "[onAdLoaded] Track the ad click event: trackEvent8Words, ReceiveAdIn8Words on BaseInfoPage...");
    }

    public void onAdOpened()
    {
      Log.d("CALC8WORDS", "[onAdOpened] Ad present...");
      BasicInfoActivity.this.tracker.trackEvent("trackEvent8Words", "ClickAdIn8Words", "BaseInfoPage", 100);
      Log.d("CALC8WORDS", "[onAdOpened] Track the ad click event: trackEvent8Words, ClickAdIn8Words on BaseInfoPage...");
    }
  };

  private AdapterView.OnItemSelectedListener spn_listener = new AdapterView.OnItemSelectedListener()
  {
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
      Log.d("CALC8WORDS", "[onItemSelected] spn_listener:" + position);
      // The position indexes str_basic_info_filenames, so the file paired with the selected title
      // is loaded.
      BasicInfoActivity.this.html_fileName = BasicInfoActivity.this.str_basic_info_filenames[position];
      BasicInfoActivity.this.loadWebContent();
    }

    public void onNothingSelected(AdapterView<?> parent)
    {
    }
  };

  /**
   * The banner starts hidden (8 is View.GONE) and the request marks the emulator as a test device.
   */
  private void callSetAD()
  {
    this.adView = new AdView(this);
    this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    this.adView.setAdSize(AdSize.BANNER);
    ((LinearLayout)findViewById(R.id.AdLayout)).addView(this.adView);
    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
    this.adView.loadAd(adRequest);
    this.adView.setAdListener(this.adListener);
    this.adView.setVisibility(8);
  }

  private void callSetGA()
  {
    this.tracker = GoogleAnalyticsTracker.getInstance();
    // 20 is the dispatch period handed to the tracker.
    this.tracker.start("UA-00000000-0", 20, this);
  }

  /**
   * callSetGA runs first because the ad listener and trackPageView use tracker, and setContentView
   * must come before any findViewById.
   */
  private void initMain()
  {
    callSetGA();
    setContentView(R.layout.basic_info_view);
    loadWebContent();
    Log.d("CALC8WORDS", "[initMain] display the html... via WebView");
    this.str_basic_infos = getResources().getStringArray(R.array.spn_basic_info_title);
    this.str_basic_info_filenames = getResources().getStringArray(R.array.spn_basic_info_filename);
    this.spn_select_basic_info = ((Spinner)findViewById(R.id.spn_select_info));
    ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spin_item1, this.str_basic_infos);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.spn_select_basic_info.setAdapter(adapter);
    this.spn_select_basic_info.setOnItemSelectedListener(this.spn_listener);
    this.html_fileName = this.str_basic_info_filenames[0];
    callSetAD();
    this.tracker.trackPageView("/start8WordsMainPage");
    Log.d("CALC8WORDS", "[initMain] Track the calc8WordsMainPage...");
    this.txt_ad = ((TextView)findViewById(R.id.txt_ad));
    this.adHandler.postDelayed(this.adRunTimer, this.ad_time);
  }

  /**
   * Looks up the WebView on each call and loads the named file from the app's assets folder.
   */
  private void loadWebContent()
  {
    Log.d("CALC8WORDS", "[loadWebContent] display filename:" + this.html_fileName);
    this.web_basic_info = ((WebView)findViewById(R.id.web_basic_info));
    this.web_basic_info.getSettings().setJavaScriptEnabled(true);
    this.web_basic_info.loadUrl("file:///android_asset/" + this.html_fileName);
  }

  public void onClick(View view)
  {
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.mi = new MenuInflater(this);
    initMain();
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    this.mi.inflate(R.menu.calc8wordsbasicinfomenu, menu);
    return true;
  }

  protected void onDestroy()
  {
    // Removing the callbacks stops the self-reposting runnable once the activity is destroyed.
    this.adHandler.removeCallbacks(this.adRunTimer);
    if (this.adView != null)
      this.adView.destroy();
    if (this.tracker != null)
      this.tracker.stop();
    super.onDestroy();
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Every item is reported as handled, but only returnTab closes the screen.
    if (item.getItemId() == R.id.returnTab)
      finish();
    return true;
  }

  protected void onPause()
  {
    // adView is created by initMain during onCreate, so it exists by the time pause and resume
    // run.
    this.adView.pause();
    super.onPause();
  }

  protected void onResume()
  {
    super.onResume();
    this.adView.resume();
    Log.d("CALC8WORDS", "[onResume] Start...");
  }
}
