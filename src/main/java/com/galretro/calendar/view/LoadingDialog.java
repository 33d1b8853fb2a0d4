/*
 * Shows a modal loading dialog with an animated image and a message line. The message is held in
 * mMessage until onCreate inflates the layout and writes it to tvMsg; setText changes both, so it
 * works before and after the dialog is created. show calls the base show first because that is
 * what runs onCreate and finds mLoading, then starts the image's animation if its drawable is an
 * AnimationDrawable.
 */
package com.galretro.calendar.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import gz.aas.calc8words.R;

public class LoadingDialog extends AlertDialog {
    private ImageView mLoading;
    private TextView tvMsg;
    private String mMessage = null;
    public static LoadingDialog build(Context context){
        LoadingDialog dlg = new LoadingDialog(context);
        dlg.show();
        return dlg;
    }
    /**
     * Uses the base_dialog style and the network_loading string; unlike the other two constructors
     * it leaves the dialog cancelable.
     */
    public LoadingDialog(Context context) {
        super(context, com.galretro.calendar.ui.R.style.base_dialog);
        mMessage = getContext().getResources().getString(com.galretro.calendar.ui.R.string.network_loading);
    }

    public LoadingDialog(Context context, int theme,String message) {
        super(context, theme);
        this.mMessage = message;
        this.setCancelable(false);
    }

    public LoadingDialog(Context context,String message){
        super(context);
        this.mMessage = message;
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galretro.calendar.ui.R.layout.view_tips_loading);
        tvMsg = (TextView) findViewById(com.galretro.calendar.ui.R.id.tips_loading_msg);
        tvMsg.setText(mMessage);
        mLoading = ((ImageView) findViewById(com.galretro.calendar.ui.R.id.img_loading));
    }

    @Override
    public void show() {
        super.show();
        Drawable d = mLoading.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).start();
        }
    }

    /**
     * Before onCreate tvMsg is null, so only mMessage changes and onCreate applies it later.
     */
    public void setText(String message) {
        this.mMessage = message;
        if (tvMsg != null) {
            tvMsg.setText(message);
        }
    }

    public void setText(int res) {
        String msg = getContext().getResources().getString(res);
        setText(msg);
    }
}
