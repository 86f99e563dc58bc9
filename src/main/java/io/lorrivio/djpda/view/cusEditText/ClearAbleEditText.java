/*
 * EditText that shows a clear icon at its right edge while it is focused and holds text, and
 * empties the field when that icon is tapped. Text and focus callbacks both recompute visibility
 * by swapping the right compound drawable and keeping the other three. A touch release inside the
 * icon's horizontal span clears the text, which in turn hides the icon.
 */
package io.lorrivio.djpda.view.cusEditText;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;

public class ClearAbleEditText extends AppCompatEditText {

    private Drawable mClearDrawable;
    /**
     * Indexes into getCompoundDrawables(), which returns left, top, right and bottom in that
     * order.
     */
    private static final int DRAWABLE_LEFT = 0;
    private static final int DRAWABLE_TOP = 1;
    private static final int DRAWABLE_RIGHT = 2;
    private static final int DRAWABLE_BOTTOM = 3;

    public ClearAbleEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearAbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearAbleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.et_delete);
    }

    /**
     * 通过此方法设置删除图标
     */
    public void setClearDrawable(Context context, int resId) {
        // Takes effect the next time the text or focus changes, since only then is the icon
        // redrawn.
        mClearDrawable = ContextCompat.getDrawable(context, resId);
    }

    /**
     * 监听文字内容改变，实时调整有无删除按钮
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        boolean isInputText = hasFocus() && text.length() > 0;
        setClearIconVisible(isInputText);
    }

    /**
     * 监听焦点改变，实时调整有无删除图标
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        boolean isInputText = focused && length() > 0;
        setClearIconVisible(isInputText);
    }

    /**
     * 监听删除按钮的点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
            // Example: width 400, right padding 10 and a 40-wide icon give a hit span of x from
            // 350 to 390; the vertical position is not checked.
            if (null != drawableRight
                /* 点击的x位置不超过edittext宽度 - 右内边距 */
                && (event.getX() <= (getWidth() - getPaddingRight()))
                /* 点击的x位置不小于删除drawable区域的起点 */
                && (event.getX() >= (getWidth() - getPaddingRight() - (drawableRight.getBounds().width())))) {
                // Clearing fires onTextChanged with empty text, which hides the icon again.
                clearInput();
            }
        }
        // The event is still passed on, so normal cursor and focus handling also runs for taps on
        // the icon.
        return super.onTouchEvent(event);
    }

    /**
     * 设置删除图标显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private void setClearIconVisible(boolean isVisible) {
        // Intrinsic bounds give the icon its natural size, which is the width the touch test
        // measures.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[DRAWABLE_LEFT],
            getCompoundDrawables()[DRAWABLE_TOP],
            isVisible ? mClearDrawable : null,
            getCompoundDrawables()[DRAWABLE_BOTTOM]);
    }

    /**
     * Returns the text trimmed at both ends, or an empty string when there is no text; inner
     * spaces are kept.
     */
    public String getExcludeEmptyStr() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        String str = text.toString().trim();
        if (StringUtil.isNull(str)) {
            return "";
        }
        return str;
    }

    public void clearInput() {
        setText("");
    }
}
