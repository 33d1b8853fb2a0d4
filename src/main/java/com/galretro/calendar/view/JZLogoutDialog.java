/*
 * Full-screen confirmation dialog: tapping the logout view logs the user out through App.self(),
 * and a tap on either button closes it. show() ignores repeat calls while visible, and only blurs
 * the background behind the dialog container once the window is up.
 */
package com.galretro.calendar.view;

import android.app.Activity;
import android.view.View;

import com.galretro.calendar.helper.App;
import com.galretro.calendar.util.ViewScaler;

import gz.aas.calc8words.R;

public class JZLogoutDialog extends BaseFullScreenDialog implements View.OnClickListener  {
    public JZLogoutDialog(Activity context) {
        super(context);
        setContentView(com.galretro.calendar.ui.R.layout.dialog_logout);
        findViewById(com.galretro.calendar.ui.R.id.logout).setOnClickListener(this);
        findViewById(com.galretro.calendar.ui.R.id.back).setOnClickListener(this);
        ViewScaler.paddingWithWidth(findViewById(com.galretro.calendar.ui.R.id.title),0,0.15f,0,0.45f);
    }
    
    @Override
    public void show() {
        if(isShowing())
            return;
        
        super.show();
        setBlurBackground(com.galretro.calendar.ui.R.id.person_center,com.galretro.calendar.ui.R.id.dialog_container);
    }

    @Override
    public void onClick(View v) {
        // Only the logout view triggers logout; back and logout both fall through to dismiss.
        if( v.getId() == com.galretro.calendar.ui.R.id.logout)
            App.self().logout();

        dismiss();
    }
}
