/*
 * Moves a WheelView fling forward one step each time it runs, changing the view's totalScrollY and
 * posting messages to its handler. The first run limits the fling speed to ±2000. Each run moves
 * the wheel by speed/100 pixels and then brings the speed 20 closer to zero, so the caller that
 * keeps running it sets the frame rate. When the speed reaches 20 or less, it stops further runs
 * and hands over to a smooth scroll, with item selection 60 ms later.
 */
package io.lorrivio.djpda.view.wheelView;

import android.util.Log;

final class InertiaTimerTask implements Runnable {
    final float velocityY;
    final WheelView wheelView;

    // Integer.MAX_VALUE 表示尚未根据 velocityY 初始化
    float   currentVelocity;

    InertiaTimerTask(WheelView wheelView, float velocityY) {
        super();
        this.wheelView = wheelView;
        this.velocityY = velocityY;
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // Only the first run reads velocityY; later runs keep decaying currentVelocity.
        if (currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(velocityY) > 2000F) {
                if (velocityY > 0.0F) {
                    currentVelocity = 2000F;
                } else {
                    currentVelocity = -2000F;
                }
            } else {
                currentVelocity = velocityY;
            }
        }
        // At a speed of 20 or less the fling ends: a smooth scroll now, the selection after 60 ms,
        // and further runs are cancelled.
        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
            Log.i("gy", "WHAT_SMOOTH_SCROLL_INERTIA");
            wheelView.handler.sendEmptyMessageDelayed(WheelView.WHAT_ITEM_SELECTED, 60);
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(WheelView.WHAT_SMOOTH_SCROLL);
            return;
        }
        // Example: a speed of 2000 moves the wheel 20 pixels in this run, and 1500 moves it 15.
        int i = (int) ((currentVelocity * 10F) / 1000F);
        wheelView.totalScrollY -= i;
        if (!wheelView.isLoop) {
            float itemHeight = wheelView.lineSpacingMultiplier * wheelView.itemTextHeight;
            // Without looping, the scroll stays between the first and last item. At either end the
            // wheel is pinned and given a speed of 40 in the opposite direction, which the decay
            // below cuts to 20, so the next run ends the fling.
            if (wheelView.totalScrollY <= (int) (-wheelView.initPosition * itemHeight)) {
                currentVelocity = 40F;
                wheelView.totalScrollY = (int) (-wheelView.initPosition * itemHeight);
            } else if (wheelView.totalScrollY >= (int) ((wheelView.items.size() - 1 - wheelView.initPosition) * itemHeight)) {
                wheelView.totalScrollY = (int) ((wheelView.items.size() - 1 - wheelView.initPosition) * itemHeight);
                currentVelocity = -40F;
            }
        }
        if (currentVelocity < 0.0F) {
            currentVelocity += 20F;
        } else {
            currentVelocity -= 20F;
        }
        wheelView.handler.sendEmptyMessage(1000);
    }
}
