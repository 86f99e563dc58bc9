/*
 * A text view that works as a two-option switch with a right-side arrow. A click opens a
 * SwitchPopWindowManager drop-down that shows the option not currently selected. Choosing that
 * option comes back through the manager's callback, which updates selectPos and the text. setDatas
 * must be given exactly two entries and a valid index, or a toast appears instead. Every
 * constructor runs init, which needs an Activity context.
 */
package io.lorrivio.djpda.view.popView.swicth;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.utils.ToastUtils;

import java.util.List;

public class SwitchPopTextView extends androidx.appcompat.widget.AppCompatTextView implements View.OnClickListener {
    /**
     * Indices into the left, top, right, bottom array from getCompoundDrawables; slot 2, the right
     * one, is replaced by the arrow.
     */
    private static final int DRAWABLE_LEFT = 0;
    private static final int DRAWABLE_TOP = 1;
    private static final int DRAWABLE_BOTTOM = 3;

    private Activity ctx;
    private List<SwitchPopEntity> popDatas;
    private int selectPos;
    private SwitchPopWindowManager switchPopWidow;
    private Drawable mRightDrawable;

    public SwitchPopTextView(Context context) {
        super(context);
        init(context);
    }

    public SwitchPopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwitchPopTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Throws ClassCastException when the view is created with any context that is not an
        // Activity.
        ctx = (Activity) context;
        this.setBackgroundResource(R.drawable.gray_border_shape);
        mRightDrawable = ContextCompat.getDrawable(context, R.drawable.arrow_down);
        // Keeps whatever left, top and bottom drawables are already set and puts the arrow on the
        // right at its intrinsic size.
        this.setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[DRAWABLE_LEFT], getCompoundDrawables()[DRAWABLE_TOP], mRightDrawable, getCompoundDrawables()[DRAWABLE_BOTTOM]);
        this.setOnClickListener(this);

        switchPopWidow = new SwitchPopWindowManager();
        // Receives the index of the option tapped in the popup; with a two-entry list it is 0 or
        // 1.
        switchPopWidow.setClickCallBack(position -> {
            if(popDatas == null || popDatas.size() != 2){
                ToastUtils.showLongToast(context, "请传入正确的数据");
                return;
            }
            selectPos = position;
            this.setText(popDatas.get(position).getName());
        });
    }

    /**
     * 设置右侧箭头图标
     */
    public void setRightDrawable(Context context, int resId) {
        mRightDrawable = ContextCompat.getDrawable(context, resId);
        this.setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[DRAWABLE_LEFT], getCompoundDrawables()[DRAWABLE_TOP], mRightDrawable, getCompoundDrawables()[DRAWABLE_BOTTOM]);
    }

    @Override
    public void onClick(View v) {
        // The manager checks the list and index again, then shows the popup if it is hidden or
        // dismisses it if it is showing.
        switchPopWidow.showPopWindow(ctx, selectPos, v, popDatas);
    }

    public void setDatas(int selectPos, List<SwitchPopEntity> popDatas){
        this.selectPos = selectPos;
        this.popDatas = popDatas;
        // The list and index are stored before this check, so invalid data still replaces the old
        // data while the text stays unchanged; for example, a size-2 list with selectPos 2 fails
        // because 2 > 1.
        if(popDatas == null || popDatas.size() != 2 || selectPos < 0 || (selectPos > popDatas.size() - 1)){
            ToastUtils.showLongToast(ctx, "请传入正确的数据");
            return;
        }
        this.setText(popDatas.get(selectPos).getName());
    }

    public SwitchPopEntity getSelectData(){
        // Throws NullPointerException if no list has been set, and IndexOutOfBoundsException if
        // selectPos is outside the list.
        return popDatas.get(selectPos);
    }
}
