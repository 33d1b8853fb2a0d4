/*
 * Checks through the package manager whether a package of the given name is installed; the
 * NameNotFoundException thrown for an absent one becomes false.
 */
package com.share.platform.tencent.wechar;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Asks the package manager whether an app is installed.
 */
public class SystemUtil {
    private Activity mActivity;

    public SystemUtil(Activity activity) {
        mActivity = activity;
    }

    public boolean isInstallWx(String packageName) {
        try {
            return mActivity.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
