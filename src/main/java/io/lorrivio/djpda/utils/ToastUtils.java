/*
 * Shows short toasts centred on screen and long toasts at the default position; each call builds a
 * new Toast and keeps it in one static field.
 */
package io.lorrivio.djpda.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Holds only the most recently built toast and is overwritten by every call.
     */
    private static Toast toast;

    public static void showToast(Context context, String strMsg) {
        toast = Toast.makeText(context, strMsg, Toast.LENGTH_SHORT);
        toast.setText(strMsg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLongToast(Context context, String strMsg) {
        toast = Toast.makeText(context, strMsg, Toast.LENGTH_LONG);
        toast.setText(strMsg);
        toast.show();
    }
}
