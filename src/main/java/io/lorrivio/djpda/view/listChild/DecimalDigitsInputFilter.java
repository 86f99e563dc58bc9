package io.lorrivio.djpda.view.listChild;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit whose result would have more than digitsBeforeZero characters before the
 * decimal point or more than digitsAfterZero after it; the field then keeps its old text.
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int digitsBeforeZero;
    private final int digitsAfterZero;

    public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
        this.digitsBeforeZero = digitsBeforeZero;
        this.digitsAfterZero = digitsAfterZero;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        int before = point < 0 ? result.length() : point;
        int after = point < 0 ? 0 : result.length() - point - 1;
        if (before > digitsBeforeZero || after > digitsAfterZero) {
            // Puts back the replaced part of the old text, so nothing changes.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
