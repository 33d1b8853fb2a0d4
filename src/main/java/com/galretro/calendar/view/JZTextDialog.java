/*
 * Bottom-anchored text dialog with OK and Cancel buttons. getTipsDialog hides Cancel to make a
 * one-button notice, while getSelectorDialog keeps both. A click on either button passes the
 * clicked view to setResult and then closes the dialog. show(int) resolves the string resource and
 * delegates to show(String), which shows the window before setting the message.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import gz.aas.calc8words.R;

public class JZTextDialog extends BaseDialog implements View.OnClickListener {
	TextView mOk;
	TextView mCancel;
	TextView mText;
	TextView mTitle;
	
	public static JZTextDialog getTipsDialog(Context context){
		JZTextDialog d = new JZTextDialog(context);
		d.mCancel.setVisibility(View.GONE);
		return d;
	}
	
	public static JZTextDialog getSelectorDialog(Context context){
		return new JZTextDialog(context);
	}
	
	public JZTextDialog(Context context) {
		super(context);
		setContentView(com.galretro.calendar.ui.R.layout.dialog_text);

		mOk = (TextView)findViewById(com.galretro.calendar.ui.R.id.ok);
		mOk.setOnClickListener(this);
		mCancel = (TextView)findViewById(com.galretro.calendar.ui.R.id.cancel);
		mCancel.setOnClickListener(this);
		
		mText = (TextView)findViewById(com.galretro.calendar.ui.R.id.text);
		
		mTitle =(TextView)findViewById(com.galretro.calendar.ui.R.id.title);

		// Stretches the container to the full screen width in pixels, so the bottom-gravity window
		// spans edge to edge.
		View dialog_container = findViewById(com.galretro.calendar.ui.R.id.dialog_container);
		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		int width = metric.widthPixels;
		dialog_container.getLayoutParams().width = width;
		dialog_container.requestLayout();
		
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(com.galretro.calendar.ui.R.style.dialog_animation);
	}

	@Override
	public void onClick(View arg0) {
		// The clicked view goes to setResult with null data before the dialog closes.
		setResult(arg0, null);
		dismiss();
	}
	
	public JZTextDialog setButtonText( int left, int right ){
		mOk.setText(left);
		mCancel.setText(right);
		return this;
	}
	
	public JZTextDialog setDialogTitle(int res){
		if( mTitle != null )
			mTitle.setText(res);
		
		return this;
	}
	
	
	/**
	 * Both title setters skip silently when the layout has no title view, and return this for
	 * chaining.
	 */
	public JZTextDialog setdialogTitle(String s){
		if( mTitle != null )
			mTitle.setText(s);
		
		return this;
	}
	
	/**
	 * There is no isShowing check, so calling this again on a visible dialog just replaces the
	 * text.
	 */
	public void show(String message){
		super.show();
		mText.setText(message);
	}
	
	public void setText(int text){
		mText.setText(text);
	}
	
	public void show(int message){
		show( getString(message) );
	}
}
