/*
 * A PopupWindow that also stores the anchor view it was last dropped down from through the
 * four-argument showAsDropDown.
 */
package io.lorrivio.djpda.view.popView.swicth;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出时记录所依附的Anchor
 */

public class AutoSizePopWindow extends PopupWindow {

    private View anchorView;

    public AutoSizePopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        this.anchorView = anchor;
    }

}
