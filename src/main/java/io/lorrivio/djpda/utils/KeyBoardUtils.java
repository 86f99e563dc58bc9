/*
 * Shows and hides the soft keyboard through InputMethodManager, either for a given EditText or for
 * the view that currently has focus in an activity. Hiding needs a window token, so the hide
 * methods first check that there is a view to take one from. hideKeyboard is an instance method;
 * the others are static.
 */
package io.lorrivio.djpda.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 描述　: 用于关闭或者开启键盘的辅助类
 */
public class KeyBoardUtils {
    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     * @param context   上下文
     */
    public static void  openKeybord(EditText mEditText, Context context) {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A keyboard shown with SHOW_FORCED is not dismissed by the HIDE_NOT_ALWAYS requests of
        // the other hide helpers, but closeKeybord's flag 0 does hide it.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     * @param context   上下文
     */
    public static void closeKeybord(EditText mEditText, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view, or one not attached to a window, has no token, so the method returns
        // without doing anything.
        if (mEditText != null && mEditText.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(mEditText
                    .getWindowToken(), 0);
        }
    }

    /**
     * Does nothing when no view has focus, as hintKeyBoard does.
     */
    public static void hideSoftInputView(Activity activity) {
        InputMethodManager manager = ((InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (activity.getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 隐藏软键盘
     *
     * @param activity 上下文
     */
    public static void hintKeyBoard(Activity activity) {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (activity.getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 隐藏键盘
     *
     * @param ac
     */
    public void hideKeyboard(Activity ac) {
        InputMethodManager imm = (InputMethodManager) ac.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This checks for a focused view and its window token, as hintKeyBoard
        // does.
        if (imm.isActive() && ac.getCurrentFocus() != null && ac.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(ac.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
