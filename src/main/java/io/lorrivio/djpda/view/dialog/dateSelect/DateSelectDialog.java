/*
 * Shows a bottom-anchored calendar dialog where the user picks either one day or a start/end
 * range, and reports the choice through onDateChoosedListener. onCreate shows a loading indicator
 * and posts initDate 200 ms later. initDate builds one flat list of 61 month blocks of DateBean
 * cells, then calls initView to wire the seven-column RecyclerView and hides the indicator. The
 * adapter reports taps back through OnItemSelect, which updates the tips and date labels and the
 * startDay/endDay fields. The confirm button acts only when the tips label holds the "您已选择" text,
 * so that label also serves as the record of a completed selection.
 */
package io.lorrivio.djpda.view.dialog.dateSelect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.utils.LoadingAnimationUtil;

import io.lorrivio.djpda.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 可以选择日期范围的dialog
 */
public class DateSelectDialog extends Dialog implements View.OnClickListener {
    /**
     * Values for dateMode. Any value other than DATEMODE_AFTER makes initDate start five years
     * back and makes initView scroll to the end; the constructor turns null into "pre".
     */
    public static final String DATEMODE_PRE = "pre";
    public static final String DATEMODE_AFTER = "after";
    /**
     * initDate loops maxMonth + 1 times, so it builds 61 month blocks, counting the starting
     * month.
     */
    private final int maxMonth = 60;
    private final int MONTH_OF_YEAR = 12;
    private final Context ctx;
    /**
     * When true, the adapter is switched to single mode and one tap sets both startDay and endDay;
     * otherwise the adapter's range callback drives the labels.
     */
    private boolean singleSelect; //是否只能单选
    private onDateChoosedListener dateChoosedListener;
    /**
     * Scratch list reused for every month: it is cleared at the start of each month and then
     * copied into allDateList.
     */
    private List<DateBean> dateList = new ArrayList<>();//一月的日期
    /**
     * Backing list handed to the adapter and read by the span lookup. Each month adds one header
     * cell (type 0), then blank lead-in cells, then one cell per day (type 1), in chronological
     * order.
     */
    private List<DateBean> allDateList = new ArrayList<>();//所有月所有日期
    private RecyclerView recyclerView;
    private TextView tips_tv,date_tv,determine_tv;
    private CalendarRangeAdapter calendarRangeAdapter;
    private boolean isAdd = false;
    int year=0;
    /**
     * Filled only by the adapter callbacks; onClick takes substring(0, 10) of both, so they must
     * already hold a full yyyy-MM-dd value when confirm runs.
     */
    private String startDay = "";//开始日期
    private String endDay = "";//结束日期
    private boolean afterTodayCanSelect = false;//今天以后是否可以选择 默认不可以
    private String dateMode = "pre"; //默认是选择之前

    /**
     * The window animation is set here, before the dialog is shown. The listener is stored without
     * a null check and is called directly when the user confirms.
     */
    public DateSelectDialog(Context ctx, boolean singleSelect, boolean afterTodayCanSelect, String dateMode, onDateChoosedListener dateChoosedListener) {
        super(ctx, R.style.myDialogStyle);
        this.ctx = ctx;
        this.singleSelect = singleSelect;
        this.afterTodayCanSelect = afterTodayCanSelect;
        this.dateMode = dateMode == null ? "pre" : dateMode;
        this.dateChoosedListener = dateChoosedListener;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    /**
     * Sizes the dialog to full width and 90% of the display height, anchored at the bottom; on a
     * 2000 px tall display the dialog is 1800 px high.
     */
    private void setDialogWH() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);//dialog显示在底部
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int) (dm.heightPixels * 0.9);

        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_selection_date);
        View dcd_iv_close = findViewById(R.id.dcd_iv_close);
        dcd_iv_close.setOnClickListener(this);
        // The slow list build is posted 200 ms later on the close view's queue so the loading
        // indicator can appear first. tips_tv, date_tv, determine_tv and recyclerView stay null
        // until that posted call has run initView.
        LoadingAnimationUtil.showLoaingDialog(ctx, true, "加载中...");
        dcd_iv_close.postDelayed(new Runnable() {
            @Override
            public void run() {
                initDate();
            }
        },200);
        setDialogWH();
        setCanceledOnTouchOutside(true);
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();

        // pre is a year offset: -5 unless the mode is DATEMODE_AFTER, in which case the range
        // starts at the current month.
        int pre = 0;
        if (!DATEMODE_AFTER.equals(dateMode)) {
            pre = -5;
        }
        for (int i = 0; i < maxMonth + 1; i++) {
            // Each pass starts again from now, shifts by pre years and then by i months. With pre
            // = -5, i = 0 is the current month five years ago and i = 60 is the current month.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.YEAR, pre);
            year =c.get(Calendar.YEAR);
            c.add(Calendar.MONTH, i);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int monthLastDay = c.getActualMaximum(Calendar.DATE);//本月最大天数
            String firstDayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());//月份标题
            DateBean topDb = new DateBean();
            // The month header keeps only the first seven characters, the "yyyy-MM" part of the
            // formatted date.
            topDb.setDate(firstDayStr.substring(0, 7));
            topDb.setCanSelect(false);
            topDb.setType(0);
            dateList.clear();
            dateList.add(topDb);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so adding day - 1 blanks puts the
            // 1st under its weekday in a Sunday-first grid. A month starting on a Wednesday (4)
            // gets 3 blanks.
            c.set(Calendar.DAY_OF_MONTH, 1);
            int day = c.get(Calendar.DAY_OF_WEEK);
            //给第一行添补位置
            for (int j = 0; j < day - 1; j++) {
                DateBean dateBean = new DateBean();
                dateBean.setCanSelect(false);
                dateBean.setType(1);
                dateBean.setDate("");
                dateList.add(dateBean);
            }
            for (int k = 0; k < monthLastDay; k++) {
                DateBean dateBean = new DateBean();
                dateBean.setType(1);
                dateBean.setCenterString(String.valueOf(k + 1));
                dateBean.setSelect(true);
                String thisMonth;
                // Zero padding makes the string match the "yyyy-MM-dd" pattern passed to TimeUtil;
                // month 3, day 7 gives "-03-07".
                if (month < 10) {
                    thisMonth = "0" + month;
                } else {
                    thisMonth = month + "";
                }
                String thisDay;
                if ((k + 1) < 10) {
                    thisDay = "0" + (k + 1);
                } else {
                    thisDay = (k + 1) + "";
                }

                dateBean.setDate(year + "-" + thisMonth + "-" + thisDay);
                // The span is measured in units of 86400000 ms, one day. The branches treat a
                // positive span as after today, a negative span as before today and zero as today.
                if (TimeUtil.getTimeSpanByNow(dateBean.getDate(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA), 86400000) > 0) {
                    dateBean.setCenterString(String.valueOf(k + 1));
                    //今天以后是否可选择
                    if (afterTodayCanSelect) {
                        dateBean.setCanSelect(true);
                    } else {
                        dateBean.setCanSelect(false);
                    }
                } else if (TimeUtil.getTimeSpanByNow(dateBean.getDate(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA), 86400000) < 0) {
                    dateBean.setCenterString(String.valueOf(k + 1));
                    dateBean.setCanSelect(true);
                } else {
                    // Today's cell shows the "今天" label instead of its number and is always
                    // selectable.
                    dateBean.setCenterString("今天");
                    dateBean.setCanSelect(true);
                    if (singleSelect) {
                        dateBean.setCanSelect(true);
                    }
                }
                dateList.add(dateBean);

            }

            // Appending month by month keeps allDateList in date order, which the scroll at the
            // end of initView relies on.
            allDateList.addAll(dateList);
        }
        // initView runs only once the whole list exists, and only then is the loading indicator
        // hidden.
        initView();
        LoadingAnimationUtil.hideLoadingDialoge();
    }

    private void initView() {
        tips_tv=findViewById(R.id.tips_tv);
        date_tv=findViewById(R.id.date_tv);
        determine_tv=findViewById(R.id.determine_tv);
        determine_tv.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        // Seven columns, one per weekday, to match the blank padding.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx, 7);
        //行标题
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header cells span the full row. This lookup reads allDateList directly, so the
                // adapter must be given the same list instance.
                return allDateList.get(position).getType() == 0 ? 7 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        calendarRangeAdapter = new CalendarRangeAdapter(ctx, allDateList);
        // In range mode the labels keep whatever text the layout gives them.
        if(singleSelect){
            calendarRangeAdapter.isSingleSelect(singleSelect);
            tips_tv.setText("请选择时间");
            date_tv.setText("未知");
        }
        recyclerView.setAdapter(calendarRangeAdapter);
        calendarRangeAdapter.setOnItemSelect(new CalendarRangeAdapter.OnItemSelect() {
            @Override
            public void onItemClick(int position) {
                Log.i("TAGTAG", "position--" + position + "----" + allDateList.size() + "--日期-" + allDateList.get(position).getDate());
                //只能单选
                if (singleSelect) {
                    tips_tv.setText("您已选择");
                    String singleDay = allDateList.get(position).getDate();
                    date_tv.setText(singleDay);
                    startDay = singleDay;
                    endDay = singleDay;
                }
            }

            @Override
            public void onItemRangeSelect(String start, String end) {

                //全部为空
                if (start == null && end == null) {
                    tips_tv.setText("请选择起始时间");
                    date_tv.setText("未知 至 未知");
                }
                //开始时间不为空 结束时间为空
                else if (start != null && end == null) {
                    tips_tv.setText("请选择结束时间");
                    date_tv.setText(start.substring(0, 10) + " 至 未知");
                }
                //开始时间和结束时间都不为空
                else if (start != null && end != null) {
                    tips_tv.setText("您已选择");
                    date_tv.setText(start.substring(0, 10) + " 至 " + end.substring(0, 10));
                    startDay = start;
                    endDay = end;
                    Log.i("TAGTAG", start + "~" + end + "-----" + TimeUtil.getTimeSpan(start, end, 86400000));
                }

            }
        });
        // In after mode the view opens on the first month, the current one; otherwise it jumps to
        // the last cell, the last day of the current month.
        if (DATEMODE_AFTER.equals(dateMode)) {
            recyclerView.scrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(calendarRangeAdapter.getItemCount() - 1);
        }

    }

    private void adddate() {
        List<DateBean> newDateList = new ArrayList<>();
        for (int i = 0; i < maxMonth; i++) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.add(Calendar.MONTH, i);

            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            Log.i("TAGTAG", "year" + year + "this.year" + this.year);
            int monthLastDay = c.getActualMaximum(Calendar.DATE);//本月最大天数
            String firstDayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());//月份标题
            DateBean topDb = new DateBean();
            topDb.setDate(firstDayStr.substring(0, 7));
            topDb.setCanSelect(false);
            topDb.setType(0);
            dateList.clear();
            dateList.add(topDb);
            c.set(Calendar.DAY_OF_MONTH, 1);
            int day = c.get(Calendar.DAY_OF_WEEK);
            //给第一行添补位置
            for (int j = 0; j < day - 1; j++) {
                DateBean dateBean = new DateBean();
                dateBean.setCanSelect(false);
                dateBean.setType(1);
                dateBean.setDate("");
                dateList.add(dateBean);
            }
            for (int k = 0; k < monthLastDay; k++) {
                DateBean dateBean = new DateBean();
                dateBean.setType(1);
                dateBean.setCenterString(String.valueOf(k + 1));
                dateBean.setSelect(false);
                String thisMonth;
                if (month < 10) {
                    thisMonth = "0" + month;
                } else {
                    thisMonth = month + "";
                }
                String thisDay;
                if ((k + 1) < 10) {
                    thisDay = "0" + (k + 1);
                } else {
                    thisDay = (k + 1) + "";
                }
                dateBean.setDate(year + "-" + thisMonth + "-" + thisDay);
                if (TimeUtil.getTimeSpanByNow(dateBean.getDate(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA), 86400000) > 0) {
                    dateBean.setCenterString(String.valueOf(k + 1));
                    dateBean.setCanSelect(false);
                } else if (TimeUtil.getTimeSpanByNow(dateBean.getDate(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA), 86400000) < 0) {
                    dateBean.setCenterString(String.valueOf(k + 1));
                    dateBean.setCanSelect(true);
                } else {
                    dateBean.setCenterString("今天");
                    dateBean.setCanSelect(false);
                    dateBean.setCanSelect(true);
                }
                dateList.add(dateBean);

            }

            newDateList.addAll(dateList);
        }
        allDateList.addAll(0,newDateList);
        calendarRangeAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(55*38);
        isAdd = false;
    }


    private String addZero(int m) {
        if (m < 10) {
            return "0" + m;
        } else {
            return m + "";
        }
    }

    /**
     * Confirm acts only after the single-tap branch or the completed-range branch has set the
     * "您已选择" text. Any other confirm tap is ignored and the dialog stays open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dcd_iv_close:
                this.dismiss();
                break;
            case R.id.determine_tv:
                if(tips_tv.getText().toString().equals("您已选择")){
                    TimeUtil.getTimeSpan(endDay, startDay, 86400000);
                    dateChoosedListener.onDateChoosed(startDay.substring(0,10),endDay.substring(0,10));
                    this.dismiss();
                }
                break;
        }
    }

    /**
     * Receives the first ten characters of startDay and endDay, the yyyy-MM-dd part of each.
     */
    public interface onDateChoosedListener {
        void onDateChoosed(String startDate, String endDate);
    }
}
