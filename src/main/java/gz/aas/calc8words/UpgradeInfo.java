/*
 * Shows a page from the app's assets in a WebView with JavaScript enabled. The finish button
 * cancels the notification with id 20111024 and closes the activity. onCreate prepares the menu
 * inflater before initMain builds the view.
 */
package gz.aas.calc8words;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class UpgradeInfo extends Activity implements View.OnClickListener {

    private MenuInflater mi;

    private String html_fileName;

    WebView web_basic_info;

    private void initMain() {
        this.setContentView(R.layout.upgrade_info_view);

        this.html_fileName = "upgrade_info.html";

        // Called after setContentView, since loadWebContent finds the WebView in the layout just
        // set.
        this.loadWebContent();

        Log.d("CALC8WORDS", "[initMain] display the html... via WebView");

        ((Button) this.findViewById(R.id.btn_finish)).setOnClickListener(this);
    }

    private void loadWebContent() {
        Log.d("CALC8WORDS", "[loadWebContent] display filename:" + html_fileName);
        this.web_basic_info = (WebView) this.findViewById(R.id.web_upgrade_info);
        this.web_basic_info.getSettings().setJavaScriptEnabled(true);
        this.web_basic_info.loadUrl("file:///android_asset/" + html_fileName);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_finish: {
                // 取消通知
                NotificationManager nm = (NotificationManager) this.getSystemService(
                    Context.NOTIFICATION_SERVICE);
                // Cancelling by id removes the notification only if one with that same id is
                // showing; otherwise the call does nothing.
                nm.cancel(20111024);
                this.finish();
                break;
            }
            default:
                ;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mi = new MenuInflater(this);
        this.initMain();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No onOptionsItemSelected is defined here, so selecting a menu item is left to the
        // default Activity handling.
        mi.inflate(R.menu.calc8wordsbasicinfomenu, menu);
        return true;
    }
}
