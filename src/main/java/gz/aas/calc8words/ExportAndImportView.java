/*
 * Activity whose onCreate calls an empty initMain and sets no content view; its onClick switch has
 * only a default branch, which does nothing.
 */
package gz.aas.calc8words;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class ExportAndImportView extends Activity implements View.OnClickListener{

    private void initMain() {
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        default:
            //do nothing
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMain();
    }
}
