/*
 * Shows a bundled help page and offers a menu item to leave it. onCreate builds the menu inflater
 * and then calls initMain, which sets the layout, fixes the asset file name and loads it into the
 * WebView with JavaScript enabled. The options menu's return item closes the activity.
 */
package gz.aas.calc8words;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

public class HowToUseActivity extends Activity implements View.OnClickListener {

    private MenuInflater mi;

    private String html_fileName;

    WebView web_how_to_use;

    private void initMain() {
        this.setContentView(R.layout.how_to_use_view);
        
        this.html_fileName = "calc8words_howtouse.html";

        // Must run after setContentView and after the file name is set, because loadWebContent
        // looks the WebView up in the inflated layout and builds the URL from html_fileName.
        this.loadWebContent();

        Log.d("CALC8WORDS", "[initMain] display the html... via WebView");
    }

    private void loadWebContent() {
        Log.d("CALC8WORDS", "[loadWebContent] display filename:" + html_fileName);
        this.web_how_to_use = (WebView) this.findViewById(R.id.web_how_to_use);
        this.web_how_to_use.getSettings().setJavaScriptEnabled(true);
        this.web_how_to_use.loadUrl("file:///android_asset/" + html_fileName);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mi = new MenuInflater(this);
        this.initMain();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mi.inflate(R.menu.calc8wordshowtousemenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.returnTab) {

            this.finish();
        }
        // True is returned for every item, so selections are always reported as handled, not only
        // the return item.
        return true;
    }

}
