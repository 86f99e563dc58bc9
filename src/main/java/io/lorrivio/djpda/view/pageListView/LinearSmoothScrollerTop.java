package io.lorrivio.djpda.view.pageListView;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that stops with the target item's top at the list's top edge.
 */
public class LinearSmoothScrollerTop extends LinearSmoothScroller {

    public LinearSmoothScrollerTop(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
