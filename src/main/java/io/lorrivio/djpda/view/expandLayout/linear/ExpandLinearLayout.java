/*
 * A LinearLayout that animates its own height between zero and its full measured height, driven by
 * one expansion fraction from 0 to 1. The expand, collapse and toggle calls lead to a
 * ValueAnimator. Each animation frame calls setExpansion, which updates the state, visibility and
 * listener and then requests a layout. onMeasure then scales the measured height by that fraction.
 * Saved state keeps only whether the view was expanded, not a partial fraction.
 */
package io.lorrivio.djpda.view.expandLayout.linear;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import io.lorrivio.djpda.view.expandLayout.ExpandState;

/**
 * Interpolation Animated Expand Anywhere...
 */
public class ExpandLinearLayout extends LinearLayout {

    public static final String KEY_EXPANSION = "expansion";
    public static final String KEY_SUPER_STATE = "super_state";

    private ValueAnimator animator;
    private Interpolator interpolator = new FastOutSlowInInterpolator();
    private int duration = 300;
    /**
     * Fraction of the full height shown, read by onMeasure: 0 hides the view and 1 shows all of
     * it.
     */
    private float expansion;
    private int state;

    private OnExpansionUpdateListener listener;

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts fully open only if the layout was inflated as VISIBLE; INVISIBLE and GONE both
        // start at 0.
        expansion = getVisibility() == View.VISIBLE ? 1f : 0f;
        state = expansion == 1f ? ExpandState.EXPANDED : ExpandState.COLLAPSED;
    }

    private boolean isExpanded() {
        // An animation toward open counts as expanded, so toggle during an expand reverses it into
        // a collapse.
        return state == ExpandState.EXPANDING || state == ExpandState.EXPANDED;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        // Rounds a mid-animation fraction to the direction of travel and writes it into the live
        // field too, so a view collapsing at 0.8 is saved as 0.
        expansion = isExpanded() ? 1 : 0;
        bundle.putFloat(KEY_EXPANSION, expansion);
        bundle.putParcelable(KEY_SUPER_STATE, superState);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the Parcelable is the Bundle built by onSaveInstanceState; anything else throws
        // ClassCastException.
        final Bundle savedState = (Bundle) state;
        expansion = savedState.getFloat(KEY_EXPANSION);
        this.state = expansion == 1f ? ExpandState.EXPANDED : ExpandState.COLLAPSED;
        super.onRestoreInstanceState(savedState.getParcelable(KEY_SUPER_STATE));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Goes GONE only when both the fraction and the laid-out height are 0.
        setVisibility(expansion == 0f && height == 0 ? View.GONE : View.VISIBLE);
        // Reduces to round(height * expansion): a 200 px layout at expansion 0.25 reports 50 px.
        setMeasuredDimension(width, height - (height - Math.round(height * expansion)));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // A cancel flags the listener, so the fraction stays wherever the animation stopped
        // instead of jumping to its target.
        if (animator != null) animator.cancel();
        super.onConfigurationChanged(newConfig);
    }

    public void toggle() {
        if (isExpanded()) collapse();
        else expand();
    }

    public void collapse() {
        setExpanded(false);
    }

    public void expand() {
        setExpanded(true);
    }

    public void setExpanded(boolean expanded) {
        if (expanded == isExpanded()) return;
        // Despite its name this is the animation's end value: 1 to open, 0 to close.
        int fromValue = expanded ? 1 : 0;
        animateSize(fromValue);
    }

    private void animateSize(int fromValue) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Starts from the current fraction, so reversing at 0.6 continues from there, still over
        // the full duration.
        animator = ValueAnimator.ofFloat(expansion, fromValue);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setExpansion((float) animation.getAnimatedValue()));
        animator.addListener(new ExpansionListener(fromValue));
        animator.start();
    }

    public void setExpansion(float expansion) {
        // Skips equal values, so the end callback adds no duplicate listener call after the last
        // frame already reached the target.
        if (this.expansion == expansion) return;
        float deltaExpansion = expansion - this.expansion;
        // Exact 0 and 1 take priority; in between, the sign of the change picks COLLAPSING or
        // EXPANDING.
        if (expansion == 0) state = ExpandState.COLLAPSED;
        else if (expansion == 1) state = ExpandState.EXPANDED;
        else if (deltaExpansion < 0) state = ExpandState.COLLAPSING;
        else if (deltaExpansion > 0) state = ExpandState.EXPANDING;
        setVisibility(state == ExpandState.COLLAPSED ? View.GONE : View.VISIBLE);
        this.expansion = expansion;
        // Makes onMeasure run again with the new fraction.
        requestLayout();
        if (listener != null) listener.onExpansionUpdate(expansion, state);
    }

    /**
     * Animation expected value callback listener
     */
    private class ExpansionListener implements Animator.AnimatorListener {
        /**
         * ValueAnimator still calls onAnimationEnd after a cancel; this flag keeps that call from
         * snapping to the target.
         */
        private boolean canceled;
        private int targetExpansion;

        ExpansionListener(int targetExpansion) {
            this.targetExpansion = targetExpansion;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            state = targetExpansion == 0 ? ExpandState.COLLAPSING : ExpandState.EXPANDING;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!canceled) {
                // Set here because setExpansion returns early when the last frame already equals
                // the target.
                state = targetExpansion == 0 ? ExpandState.COLLAPSED : ExpandState.EXPANDED;
                setExpansion(targetExpansion);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            canceled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    public void setExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private int curValue;
    private int targetValue;
    private void startAnimation(View imageView, boolean isUp) {
        if (imageView==null) return;
        if (isUp) {
            // Half a turn from the last finished angle; curValue only advances when a rotation
            // ends.
            targetValue = curValue + 180;
        } else {
            targetValue = curValue - 180;
        }
        final ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", curValue, targetValue);
        rotationAnimator.setDuration(duration);
        rotationAnimator.setRepeatMode(ValueAnimator.REVERSE);
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                curValue = targetValue;
            }
        });
        rotationAnimator.start();
    }

    public void attachTitleView(View view) {
        // Replaces any click listener already on the given view.
        view.setOnClickListener(v -> toggle());
    }
}
