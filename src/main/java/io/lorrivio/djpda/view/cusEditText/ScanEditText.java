/*
 * Whitespace-stripping EditText that takes focus and asks to hide the soft keyboard as soon as it
 * is constructed.
 */
package io.lorrivio.djpda.view.cusEditText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

public class ScanEditText extends ExcludeEmptyEditText {

    public ScanEditText(Context context) {
        super(context);
        init();
    }

    public ScanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // In a constructor the view is unattached, so the token is null and hiding is skipped;
        // setScanInputMode repeats it later.
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
