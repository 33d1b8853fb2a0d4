/*
 * Full-screen confirmation over a blurred person_center screen with two buttons. Logout calls
 * App.self().delete() and then dismisses the dialog, while back only dismisses it.
 */
package com.galretro.calendar.view;

import android.app.Activity;
import android.view.View;

import com.galretro.calendar.helper.App;
import com.galretro.calendar.util.ViewScaler;

import gz.aas.calc8words.R;

public class JZDeleteDialog extends BaseFullScreenDialog implements View.OnClickListener{

	public JZDeleteDialog(Activity activity) {
		super(activity);
        setContentView(com.galretro.calendar.ui.R.layout.dialog_delete);

		findViewById(com.galretro.calendar.ui.R.id.logout).setOnClickListener(this);
		findViewById(com.galretro.calendar.ui.R.id.back).setOnClickListener(this);

		ViewScaler.paddingWithWidth(findViewById(com.galretro.calendar.ui.R.id.title), 0.0f, 0.15f, 0.0f, 0.45f);
	}

	@Override
	public void show() {
		// A show call while the dialog is already visible is ignored, so the blur is not set up
		// again.
		if (isShowing()) return;
		super.show();
		setBlurBackground(com.galretro.calendar.ui.R.id.person_center,com.galretro.calendar.ui.R.id.dialog_container);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == com.galretro.calendar.ui.R.id.logout){
			App.self().delete();
		}
		// Every click closes the dialog, whichever button was pressed.
		dismiss();
	}

}
