/*
 * A text view that draws a down arrow on its right and, when tapped, opens a popup from
 * PackPopWindowManager, passing it the current added flag. The popup reports a new flag through
 * its click callback, and both that callback and setAdded store the flag and switch the text
 * between " + " and " - ". The flag starts as true, but no text is set until one of those two
 * paths runs.
 */
package io.lorrivio.djpda.view.popView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.PackPopWindowManager;

/**
 * 控制显示弹窗
 *
 *
 */
public class DataPopTextView extends androidx.appcompat.widget.AppCompatTextView implements View.OnClickListener {
    /**
     * These are indexes into the left, top, right, bottom order of getCompoundDrawables(); the
     * right slot is always replaced, so it has no constant.
     */
    private static final int DRAWABLE_LEFT = 0;
    private static final int DRAWABLE_TOP = 1;
    private static final int DRAWABLE_BOTTOM = 3;
    private Drawable mRightDrawable;
    private PackPopWindowManager popWindowManager;
    private boolean isAdded=true;
    private Activity ctx;

    public DataPopTextView(Context context) {
        super(context);
        init(context);
    }

    public DataPopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DataPopTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException in every
        // constructor; the popup is later shown with this Activity.
        this.ctx = (Activity) context;
        setBackgroundResource(R.drawable.gray_border_shape);
        mRightDrawable = ContextCompat.getDrawable(context, R.drawable.arrow_down);
        // Reads the current left, top and bottom drawables back so only the right one is replaced.
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[DRAWABLE_LEFT], getCompoundDrawables()[DRAWABLE_TOP], mRightDrawable, getCompoundDrawables()[DRAWABLE_BOTTOM]);
        setOnClickListener(this);

        // Each view owns its own manager, and the callback is registered once here, before any tap
        // can show the popup.
        popWindowManager = new PackPopWindowManager();
        popWindowManager.setClickCallBack(isAdded1 -> {
            isAdded=isAdded1;
            if(isAdded){
                setText(" + ");
            }else{
                setText(" - ");
            }
        });
    }

    /**
     * 设置右边的图片
     * @param context
     * @param resID
     */
    public void setRightDrawable(Context context,int resID){
        mRightDrawable = ContextCompat.getDrawable(context,resID);
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[DRAWABLE_LEFT], getCompoundDrawables()[DRAWABLE_TOP], mRightDrawable, getCompoundDrawables()[DRAWABLE_BOTTOM]);
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Passes the current flag so the popup opens in the state this view shows.
        popWindowManager.showPopWindow(ctx,isAdded,v);
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
        if(isAdded){
            setText(" + ");
        }else{
            setText(" - ");
        }
    }
}
