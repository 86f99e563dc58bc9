package io.lorrivio.djpda.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import io.lorrivio.djpda.application.DJApplication;

public class ActivityUtil {

    /**
     * True when the newest open activity of this app is of the given class. It reads the list of
     * open activities that DJApplication keeps, so context is not needed.
     */
    public static boolean isForeground(Context context, String className) {
        if (className == null || DJApplication.mInstance == null) {
            return false;
        }
        Activity top = DJApplication.mInstance.getTopActivity();
        return top != null && className.equals(top.getClass().getName());
    }

    /**
     * The activity that the context wraps, such as a themed dialog's context, or null when there
     * is none.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
