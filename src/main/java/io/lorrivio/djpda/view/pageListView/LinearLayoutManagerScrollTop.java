/*
 * A LinearLayoutManager whose smooth scrolling is driven by a LinearSmoothScrollerTop instead of
 * the stock scroller; the three constructors only pass their arguments up, so layout is unchanged.
 */
package io.lorrivio.djpda.view.pageListView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerScrollTop extends LinearLayoutManager {
    public LinearLayoutManagerScrollTop(Context context) {
        super(context);
    }

    public LinearLayoutManagerScrollTop(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerScrollTop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built on every call and aimed at the requested adapter position; the
        // state argument is not used.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScrollerTop(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
