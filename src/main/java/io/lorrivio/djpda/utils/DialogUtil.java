/*
 * Keeps one centred dialog in a static field. The show methods build it from a given view only
 * when none is showing, and hideCenterDefineDialog dismisses it and clears the field.
 */
package io.lorrivio.djpda.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.lorrivio.djpda.R;

public class DialogUtil {

    private static Dialog centerDialog;

    private DialogUtil() {
    }

    public static Dialog showCenterDefineDialog(Context context, View view, Boolean canceledOnTouchOutside) {
        // While a dialog is showing, the new view and flag are ignored and the current dialog is
        // returned.
        if (centerDialog != null && centerDialog.isShowing())
            return centerDialog;
        centerDialog = new Dialog(context, R.style.dialog);
        centerDialog.setContentView(view);
        centerDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // One flag governs both outside touches and the back key.
        centerDialog.setCancelable(canceledOnTouchOutside);
        centerDialog.show();
        return centerDialog;
    }

    public static void showCenterDefineDialog(Context context, View view, Boolean canceledOnTouchOutside, int w, int h) {
        if (centerDialog != null && centerDialog.isShowing())
            return;
        centerDialog = new Dialog(context, R.style.dialog);
        centerDialog.setContentView(view);
        centerDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        centerDialog.setCancelable(canceledOnTouchOutside);
        centerDialog.show();
        // w and h go into the window's layout params once the dialog is showing; this overload
        // returns nothing, and does nothing at all if a dialog is already up.
        Window window = centerDialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = w;    //宽度
        p.height = h;    //高度
        window.setAttributes(p);     //设置生效
    }

    public static void hideCenterDefineDialog() {
        if (null != centerDialog) {
            centerDialog.dismiss();
            centerDialog = null;
        }
    }
}
