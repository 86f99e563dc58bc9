/*
 * Shows a drop-down popup under an anchor view with a single toggle label, and dims the host
 * activity's window while the popup is open. showPopWindow builds the popup on its first call and
 * reuses it afterwards, so each later call shows or dismisses it. Any dismissal runs closeAnimate
 * through the dismiss listener, which fades the window back. The alpha field keeps the last
 * animated window alpha, so each fade starts where the previous one stopped. A tap on the label
 * reports the opposite of the last isAdd to the ClickCallBack, which must be set before the label
 * is tapped.
 */
package io.lorrivio.djpda.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.utils.DensityUtils;

public class PackPopWindowManager {
    public PopupWindow pop;
    private TextView optTv;
    private float alpha = 1.0f;
    private ClickCallBack clickCallBack;
    private boolean isAdd = true;
    private Context context;

    /**
     * When the label shows " - " (isAdd true) the callback gets false, and " + " gives true; the
     * dismiss that follows also starts the fade back to full alpha.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.pop_pack_opt) {
                clickCallBack.popClick(!isAdd);
                pop.dismiss();
            }
        }
    };

    public void showPopWindow(final Activity context, boolean isAdd,View anchorView) {
        this.isAdd = isAdd;
        if (null == pop) {
            View view = LayoutInflater.from(context).inflate(R.layout.popwindow_pack, null);
            // Width is 170 dp converted to pixels and height wraps the layout; the background
            // drawable, focus and outside touch together let a tap outside close the popup.
            pop = new PopupWindow(view, DensityUtils.dp2px(context, 170), ViewGroup.LayoutParams.WRAP_CONTENT);
            alpha = 1.0f;
            pop.setTouchable(true);
            pop.setFocusable(true);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            if (!pop.isShowing()) {
                openAnim(context);
                // Offsets are in pixels: none across and 10 below the anchor.
                pop.showAsDropDown(anchorView, 0, 10, 0);
            } else {
                pop.dismiss();
            }
            optTv = view.findViewById(R.id.pop_pack_opt);
            optTv.setOnClickListener(listener);
            pop.update();
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    closeAnimate(context);
                }
            });

        } else {
            // When the popup is already visible, the same call closes it, so one trigger toggles
            // it.
            if (!pop.isShowing()) {
                openAnim(context);
                pop.showAsDropDown(anchorView, 0, 10, 0);
            } else {
                pop.dismiss();
            }
        }

        //操作按钮
        if (isAdd) {
            optTv.setText(" - ");
        } else {
            optTv.setText(" + ");
        }
    }

    private void openAnim(Activity context) {
        ValueAnimator va = createDropAnimator(context, alpha, 0.5f);
        va.start();
    }

    private void closeAnimate(Activity context) {
        ValueAnimator va = createDropAnimator(context, alpha, 1f);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(lp);
            }
        });
        va.start();
    }

    /**
     * Fades the window alpha from start to end over 500 ms, writing each frame into the field and
     * the window params; for example, opening from 1.0 ends at 0.5, and a close begun mid-fade at
     * 0.7 runs from 0.7 to 1.0.
     */
    private ValueAnimator createDropAnimator(final Activity context, final float start, final float end) {
        ValueAnimator va = ValueAnimator.ofFloat(start, end);
        va.setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (float) animator.getAnimatedValue();
                alpha = value;
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = value;
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(lp);
            }
        });
        return va;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public interface ClickCallBack {
        void popClick(boolean isAdd);
    }
}
