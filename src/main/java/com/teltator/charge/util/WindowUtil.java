/*
 * Window helpers: dims an activity, reads the app's version name and measures the status bar.
 */
package com.teltator.charge.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import com.teltator.charge.MyApplication;

public class WindowUtil {

    /**
     * Sets the alpha of the activity's window: below 1 dims it, 1 restores it.
     */
    public static void bgAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * The versionName given in the manifest.
     */
    public static String getVersion() {
        try {
            // Uses the application object, so MyApplication.onCreate must have run first.
            return MyApplication.application.getPackageManager()
                    .getPackageInfo(MyApplication.application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty string is returned when the package lookup fails.
            return "";
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, and the height is then 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
