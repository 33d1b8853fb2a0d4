/*
 * Keeps one shared LoadingDialog in a static field: each show dismisses the previous dialog, if
 * any, before creating and showing a new one, and the no-argument show uses the context from
 * App.self().
 */
package com.galretro.calendar.view;

import android.content.Context;

import com.galretro.calendar.helper.App;

public class LoadingHelper {
    private static LoadingDialog mDialog;

    public static void show(Context context) {
        if (mDialog != null)
            mDialog.dismiss();
        mDialog = new LoadingDialog(context);
        mDialog.show();
    }

    public static void show() {
        show(App.self().getContext());
    }

    public static void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }
}
