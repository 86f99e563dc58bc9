/*
 * EditText with the clear icon that strips spaces, full-width spaces, tabs and newlines from
 * entered text and keeps the cursor at the end. It can also focus itself with the soft keyboard
 * hidden.
 */
package io.lorrivio.djpda.view.cusEditText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import com.dalmetor.lib.utils.StringUtil;

public class ExcludeEmptyEditText extends ClearAbleEditText {
    public ExcludeEmptyEditText(Context context) {
        super(context);
    }

    public ExcludeEmptyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExcludeEmptyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 排除所有空格、全角空格、制表符和换行符
     */
    public void excludeEmptyWord() {
        if (getText() == null) return;
        String str = getText().toString();
        if (StringUtil.isNull(str)) return;
        // The contains check ends the recursion: setText below re-enters onTextChanged, and the
        // second pass finds nothing to strip.
        if (str.contains(" ") || str.contains("　") || str.contains("\n") || str.contains("\t")) {
            str = str.replaceAll(" ", "");
            str = str.replaceAll("　", "");
            str = str.replaceAll("\t", "");
            str = str.replaceAll("\n", "");
            // If only whitespace was entered, the text is left unchanged.
            if (str.length() > 0) {
                str = str.trim();
                setText(str);
                // setText resets the cursor, so it is moved back to the end.
                setSelection(str.length());
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        excludeEmptyWord();
    }

    public void setScanInputMode() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Before the view is attached its window token is null, so only focus is requested.
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
