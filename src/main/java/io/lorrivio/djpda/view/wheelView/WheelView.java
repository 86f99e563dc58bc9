/*
 * Scroll state is the pair initPosition and totalScrollY, together with itemHeight. Drawing,
 * snapping and the selected index are all worked out from them. A touch cancels any fling or snap,
 * and a drag moves totalScrollY. A release without a fling queues snap steps that end in one
 * selection message. setCurrentPosition sets both values directly and stops any motion.
 */
package io.lorrivio.djpda.view.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Vertical wheel picker over WheelData names. totalScrollY is the scroll in pixels from
 * initPosition (positive = towards later items); a fling runs InertiaTimerTask on a background
 * timer, a release snaps to the nearest item, and the item then in the middle is reported to
 * OnItemSelectedListener on the main thread.
 */
public class WheelView extends View {
    /**
     * These are message codes for handler. They are package-private, so other classes in this
     * package can send them too.
     */
    static final int WHAT_INVALIDATE = 1000;
    static final int WHAT_SMOOTH_SCROLL = 2000;
    static final int WHAT_ITEM_SELECTED = 2001;
    /**
     * The measured height is this many items, so three rows show above the centre row and three
     * below it.
     */
    private static final int VISIBLE_COUNT = 7;

    /**
     * One daemon thread is shared by every WheelView for fling timers, so a running timer does not
     * keep the process alive.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WheelView");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Runs on the main looper, so invalidate, the snap steps and the listener run on the UI
     * thread, whichever thread sent the message.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_INVALIDATE:
                    invalidate();
                    break;
                case WHAT_SMOOTH_SCROLL:
                    snapStep();
                    break;
                case WHAT_ITEM_SELECTED:
                    if (listener != null && items != null && !items.isEmpty()) {
                        listener.onItemSelected(getSelectedIndex());
                    }
                    break;
            }
        }
    };

    List<? extends WheelData> items;
    boolean isLoop;
    float lineSpacingMultiplier = 2f;
    int itemTextHeight;
    int initPosition;
    /**
     * Pixels scrolled past initPosition. With itemHeight 84, 126 is one and a half items down,
     * which rounds to initPosition + 2.
     */
    volatile int totalScrollY;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * Held so that a touch, a new fling, a position change or detaching can cancel it.
     */
    private volatile ScheduledFuture<?> future;
    private OnItemSelectedListener listener;
    /**
     * Set when a release starts a snap, and cleared when the snap lands or a new touch begins, so
     * one release gives one selection message.
     */
    private boolean notifyWhenSnapped;
    /**
     * Moves only by the whole pixels applied, so fractions carry over into the next move.
     */
    private float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xFFA8A8A8);
        linePaint.setColor(0xFFD5D5D5);
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                // Runs every 5 ms starting now. The earlier fling is cancelled first, so two
                // timers do not keep running side by side.
                future = EXECUTOR.scheduleWithFixedDelay(new InertiaTimerTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    public void setItems(List<? extends WheelData> items) {
        // Keeps the selected index, clamped to the new list, and drops any partial scroll.
        int index = items == null || items.isEmpty() || this.items == null || this.items.isEmpty() ? 0 : getSelectedIndex();
        this.items = items;
        // The old index is clamped to the new list: index 5 with 3 new items becomes 2, and a null
        // list gives 0.
        setCurrentPosition(items == null ? 0 : Math.max(0, Math.min(index, items.size() - 1)));
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
        invalidate();
    }

    /** Text size in sp; an item is lineSpacingMultiplier times as high. */
    public void setTextSize(int size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px * 0.9f);
        // Kept at least 1, so itemHeight stays positive for the divisions that use it.
        itemTextHeight = Math.max(1, Math.round(px));
        // The measured height depends on itemTextHeight, so a new layout pass is needed.
        requestLayout();
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    /** Moves to the index without telling the listener. */
    public void setCurrentPosition(int position) {
        // Stopping a fling and any queued snap first keeps them from moving the wheel off the new
        // position afterwards.
        cancelFuture();
        handler.removeMessages(WHAT_SMOOTH_SCROLL);
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    /** Moves to the index and then tells the listener, from a later main-thread message. */
    public void resetPos(int position) {
        setCurrentPosition(position);
        // The message is queued, so the listener runs after this call returns, even when it is
        // called on the main thread.
        handler.sendEmptyMessage(WHAT_ITEM_SELECTED);
    }

    void cancelFuture() {
        ScheduledFuture<?> f = future;
        if (f != null) {
            // With false, a run already in progress finishes, but no further run is scheduled.
            f.cancel(false);
            future = null;
        }
    }

    private float itemHeight() {
        return lineSpacingMultiplier * itemTextHeight;
    }

    private int getSelectedIndex() {
        int index = initPosition + Math.round(totalScrollY / itemHeight());
        int size = items.size();
        // Looping wraps both ways: with 10 items, -1 gives 9 and 12 gives 2. The extra + size is
        // there because Java's % keeps the sign.
        if (isLoop) return ((index % size) + size) % size;
        return Math.max(0, Math.min(index, size - 1));
    }

    /** One step of the snap to the nearest item; repeats every 10 ms until it is there. */
    private void snapStep() {
        float itemHeight = itemHeight();
        // Gap to the nearest item. With itemHeight 84 and totalScrollY 100, round(1.19) is 1, the
        // target is 84 and the offset is -16.
        int offset = Math.round(Math.round(totalScrollY / itemHeight) * itemHeight) - totalScrollY;
        // Within one pixel it jumps the rest of the way and sends no further step, so the snap
        // ends.
        if (Math.abs(offset) <= 1) {
            totalScrollY += offset;
            invalidate();
            if (notifyWhenSnapped) {
                notifyWhenSnapped = false;
                handler.sendEmptyMessage(WHAT_ITEM_SELECTED);
            }
            return;
        }
        // Moves a third of the gap and at least one pixel: -16 moves by -5, -11 by -3, and a gap
        // of -2 by -1, so the snap always ends.
        totalScrollY += offset / 3 == 0 ? Integer.signum(offset) : offset / 3;
        invalidate();
        handler.sendEmptyMessageDelayed(WHAT_SMOOTH_SCROLL, 10);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not taken, so getSelectedIndex never takes a modulo by zero
        // size.
        if (items == null || items.isEmpty()) return super.onTouchEvent(event);
        // Every event is fed in first so the detector sees the whole gesture. Its result is true
        // on the up event that onFling handled.
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                // A new touch stops any snap and drops a pending selection, so only the coming
                // release decides what gets reported.
                handler.removeMessages(WHAT_SMOOTH_SCROLL);
                notifyWhenSnapped = false;
                previousY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, which scrolls towards later items.
                int dy = (int) (previousY - event.getY());
                previousY -= dy;
                int scroll = totalScrollY + dy;
                if (!isLoop) {
                    float itemHeight = itemHeight();
                    // Without looping, the middle stays between the first and last items: with
                    // initPosition 2 and itemHeight 84, the range is -168 to (size - 3) * 84.
                    scroll = Math.max((int) (-initPosition * itemHeight), Math.min(scroll, (int) ((items.size() - 1 - initPosition) * itemHeight)));
                }
                totalScrollY = scroll;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a fling InertiaTimerTask snaps and reports when it stops.
                if (!fling) {
                    // The flag is set before the first step is queued, so the step that lands
                    // sends the selection message.
                    notifyWhenSnapped = true;
                    handler.sendEmptyMessage(WHAT_SMOOTH_SCROLL);
                }
                break;
        }
        // Taking every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_COUNT);
        // The width follows the parent's spec. The height asks for seven rows, but gives way to an
        // exact size or a smaller at-most size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // These two lines frame the middle slot.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (items == null || items.isEmpty()) return;
        int scroll = totalScrollY;
        // Whole items scrolled, truncated towards zero, plus the pixel remainder. Scroll 126 with
        // height 84 gives change 1 and offset 42, so the rows shift up 42 px.
        int change = (int) (scroll / itemHeight);
        float offset = scroll - change * itemHeight;
        int size = items.size();
        // Rows needed on each side: half the height plus one more for the partly visible edge row.
        // Height 588 with itemHeight 84 gives 4.
        int half = getHeight() / 2 / (int) Math.max(1, itemHeight) + 1;
        for (int i = -half; i <= half; i++) {
            int index = initPosition + change + i;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            // The row whose centre lies within half an item of the middle gets the centre paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            String name = items.get(index).getName();
            // Shifting the baseline by half of ascent plus descent centres the glyphs vertically
            // on y.
            canvas.drawText(name == null ? "" : name, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the fling timer and drops queued snap and selection messages, so nothing acts on a
        // detached view.
        cancelFuture();
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
