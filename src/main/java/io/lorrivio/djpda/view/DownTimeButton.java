/*
 * Builds a clickable countdown control from an inflated layout holding a label and a seconds
 * counter. A java.util.Timer fires once per second on its own thread and posts a message to the
 * Handler han. han updates the views on its own thread, lowers time by 1000 ms, and once the value
 * drops below zero it restores the label, stops the timer and notifies OnTimeOverListener. A
 * countdown starts only when OnRequestSuccessLIstener returns true, either at the moment that
 * listener is set or in onCreate. onDestroy and onCreate keep the remaining time and a timestamp
 * in the shared DJApplication.map, so a countdown can resume after the host screen is recreated.
 */
package io.lorrivio.djpda.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.application.DJApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时按钮
 *
 */
public class DownTimeButton extends LinearLayout implements View.OnClickListener {

    /**
     * 默认是60秒时间
     */
    private long lenght = 60 * 1000;
    /**
     * Label shown while counting down; textbefore is shown when idle, and both can be changed
     * through the setters.
     */
    private String textafter = "重新发送";
    private String textbefore = "重新发送";
    /**
     * Keys under which onDestroy stores the remaining milliseconds and the save timestamp in
     * DJApplication.map.
     */
    private final String TIME = "time";
    private final String CTIME = "ctime";
    /**
     * Outside click listener; the view's real listener slot is kept for this object itself, see
     * setOnClickListener below.
     */
    private OnClickListener mOnclickListener;
    private OnTimeOverListener onTimeOverListener;
    private TextView getCodeView, countdownView;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Remaining milliseconds; initTimer sets it to lenght and the handler lowers it on every tick.
     */
    private long time;
    Map<String, Long> map = new HashMap<String, Long>();

    /**
     * Handler() binds to the Looper of the thread that builds the view, so timer ticks posted here
     * can touch the views.
     */
    Handler han = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // UI操作
            setTimeShow();
            time -= 1000;
            if (time < 0) {
                // 重置
                setTimeHide();
                clearTimer();
                if (onTimeOverListener != null) {
                    onTimeOverListener.timeIsOver();
                }
            }
        }

        ;

    };
    private OnRequestSuccessLIstener onRequestSuccessLIstener;

    //字体颜色：正常状态 / 倒计时状态
    int color_deep, color_light;

    public DownTimeButton(Context context) {
        super(context);
        // Registers the view as its own click handler; the override below passes only
        // DownTimeButton instances to super.
        this.setOnClickListener(this);
        initView(context);
    }

    public DownTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnClickListener(this);
        initView(context);
    }

    private void initView(Context context) {
        color_light = Color.parseColor("#787D85");
        // Normal text uses the theme colour, and setTimeShow switches the label to the grey while
        // counting.
        color_deep = ContextCompat.getColor(getContext(), R.color.themeClr);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_downtime, this, true);
        getCodeView = findViewById(R.id.downTime_getCode);
        countdownView = findViewById(R.id.downTime_countdown);

        getCodeView.setTextColor(color_deep);
        countdownView.setTextColor(color_deep);

    }

    /**
     * 设置显示时间出现
     */
    private void setTimeShow() {
        countdownView.setVisibility(View.VISIBLE);
        countdownView.setText(time / 1000 + "s");

        getCodeView.setText(textafter);
        getCodeView.setTextColor(color_light);

        // The view stays disabled until setTimeHide enables it again.
        this.setEnabled(false);
    }

    /**
     * 设置时间隐藏
     */
    private void setTimeHide() {
        setEnabled(true);
        countdownView.setVisibility(View.GONE);

        getCodeView.setText(textbefore);
        getCodeView.setTextColor(color_deep);
    }

    /**
     * 初始化定时器
     */
    private void initTimer() {
        // Cancels any earlier timer first, so it stops ticking before a new one is made.
        clearTimer();
        time = lenght;
        // A cancelled Timer cannot schedule again, so each run gets a new Timer and TimerTask;
        // callers must still call schedule themselves.
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                // Runs on the Timer thread, so it only posts message 1 and leaves all view work to
                // han.
                han.sendEmptyMessage(msg.what);
            }
        };
    }

    /**
     * 停止定时器事件任务
     */
    private void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Only the view itself becomes the real listener; any other listener is stored and called
        // from onClick, so a caller's setOnClickListener does not replace the internal one.
        if (l instanceof DownTimeButton) {
            super.setOnClickListener(l);
        } else
            this.mOnclickListener = l;

    }

    @Override
    public void onClick(View v) {
        if (mOnclickListener != null)
            mOnclickListener.onClick(v);
    }

    /**
     * 在Activity的onDestroy中调用，保存剩余倒计时时间和当前时间
     */
    public void onDestroy() {
        // save data
        if (DJApplication.map == null) {
            // The shared map is created on first save and holds one saved countdown, because both
            // keys are overwritten each time.
            DJApplication.map = new HashMap<String, Long>();
        }
        DJApplication.map.put(TIME, time);
        DJApplication.map.put(CTIME, System.currentTimeMillis());
        clearTimer();
    }

    /**
     * 在Activity的onCreate中调用，恢复未结束的倒计时
     */
    public void onCreate() {
        if (DJApplication.map == null) {
            return;
        }
        //没有保存的倒计时数据
        if (DJApplication.map.size() <= 0) {
            return;
        }
        // Saved end time is the save timestamp plus the remaining ms; e.g. 30000 ms saved at T and
        // restored at T+10000 gives T+10000-(T+30000) = -20000, so 20000 ms remain, while a
        // positive difference means the countdown already ended.
        long time = DJApplication.map.get(CTIME) + DJApplication.map.get(TIME);
        time = System.currentTimeMillis() - time;
        // Saved data is cleared before the checks, so it is used at most once.
        DJApplication.map.clear();
        if (time > 0) {
            return;
        }
        if (onRequestSuccessLIstener != null) {
            if (onRequestSuccessLIstener.requestSuccessListener()) {
                // initTimer sets time to lenght, so the restored remainder has to be assigned
                // after it.
                initTimer();
                this.time = Math.abs(time);
                // Ticks start at once with a one-second period, and the first tick shows the
                // restored count.
                timer.schedule(timerTask, 0, 1000);
                setTimeShow();
            }
        }

    }

    /**
     * @param color_deep  正常状态字体颜色
     * @param color_light 倒计时状态字体颜色
     * @return
     */
    public DownTimeButton setColor(int color_deep, int color_light) {
        this.color_deep = color_deep;
        this.color_light = color_light;

        getCodeView.setTextColor(color_deep);
        // Both labels get color_deep here; color_light is applied only by setTimeShow.
        countdownView.setTextColor(this.color_deep);
        return this;
    }

    /**
     * 设置点击后显示的文字
     *
     * @param textafter
     * @return
     */
    public DownTimeButton setTextAfter(String textafter) {
        this.textafter = textafter;
        return this;
    }

    /**
     * 设置点击前显示的文字
     *
     * @param textbefore
     * @return
     */
    public DownTimeButton setTextBefore(String textbefore) {
        this.textbefore = textbefore;
        // Resets the idle display and enables the view; a timer that is already running keeps
        // ticking, and its next tick shows the count again.
        setTimeHide(); // 重置
        return this;
    }

    /**
     * 设置倒计时时长
     *
     * @param lenght
     * @return
     */
    public DownTimeButton setLenght(long lenght) {
        // Takes effect at the next initTimer; a countdown that is already running keeps its
        // current time.
        this.lenght = lenght;
        return this;
    }

    /**
     * 返回true时才进行倒计时操作
     */
    public interface OnRequestSuccessLIstener {
        /**
         * Asked each time a countdown could start; true starts it, false leaves the button idle.
         */
        boolean requestSuccessListener();
    }

    /**
     * 监听时间结束事件
     */
    public interface OnTimeOverListener {
        void timeIsOver();
    }

    public void setOnTimeOverListener(OnTimeOverListener onTimeOverListener) {
        this.onTimeOverListener = onTimeOverListener;
    }

    public void setOnRequestSuccessLIstener(OnRequestSuccessLIstener onRequestSuccessLIstener) {
        this.onRequestSuccessLIstener = onRequestSuccessLIstener;

        if (onRequestSuccessLIstener != null) {
            // Setting the listener may start a countdown at once, so lenght, texts and colours
            // should be set before this call.
            if (onRequestSuccessLIstener.requestSuccessListener()) {
                initTimer();
                setTimeShow();
                timer.schedule(timerTask, 0, 1000);
            }
        }
    }

}
