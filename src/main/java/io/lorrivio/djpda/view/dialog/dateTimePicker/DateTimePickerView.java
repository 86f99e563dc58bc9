/*
 * Builds a horizontal row of scroll wheels: year, month and day, hour and minute, or both, as
 * chosen by the pickerType attribute. The constructor reads the attributes, fills the value lists
 * from the current clock, then creates the wheels. Each wheel's listener writes into a shared
 * selected-value bean, rebuilds the lists that depend on it (a year change rebuilds months and
 * days, a month change rebuilds days) and reports through onPicker. When future dates are blocked,
 * the year, month and day ranges stop at today. The public setters move the selection from code
 * and must run year, month, day in that order, since each bound depends on the fields before it.
 */
package io.lorrivio.djpda.view.dialog.dateTimePicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.view.wheelView.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @description：时间选择器
 */
public class DateTimePickerView extends LinearLayout {
    /**
     * Holds one of the DateType PICKER_* values and decides which groups of wheels exist.
     */
    private int pickerType;

    /**
     * Months are zero-based as in Calendar.MONTH, from 0 for January to 11 for December.
     */
    private final int startMonth = 0;//开始月份
    private final int endMonth = 11;//结束月份

    /**
     * Captured once in initData, so the no-future limits compare against the moment the view was
     * built and do not advance while it lives.
     */
    private int nowYear;//现在的年份
    private int nowMonth; //现在的月份
    private int nowDay;//现在的天
    private int nowHour;
    private int nowMinute;

    /**
     * A group left out by pickerType stays null, so helpers check for null before touching a
     * wheel.
     */
    private WheelView yearView,monthView,dayView;
    private WheelView hourView,minuteView;

    private int startYear;//开始年份
    private int endYear; //结束年份
    private int centerTextColor;
    private boolean isLoop;//是否循环滚动
    /**
     * When false, the year, month and day ranges are capped at the moment captured in initData.
     */
    private boolean afterTodayCanSelect;
    private int textSize;//字体大小
    /**
     * Derived once from pickerType in the constructor; PICKER_DATE_TIME sets both flags.
     */
    private boolean isDatePickerShow;
    private boolean isTimePickerShow;


    /**
     * 年份集合
     */
    private List<DateTimeBean> yearList;
    /**
     * 月份集合
     */
    private List<DateTimeBean> monthList;
    /**
     * 天集合
     */
    private List<DateTimeBean> dayList;
    /**
     * Allocated only when the time wheels are shown and null otherwise.
     */
    private List<DateTimeBean> hourList;
    private List<DateTimeBean> minuteList;

    /**
     * 当前选中年
     */
    private DateTimeBean selectYearBean;
    /**
     * 当前选中月
     */
    private DateTimeBean selectMonthBean;
    /**
     * 当前选中天
     */
    private DateTimeBean selectDayBean;
    /**
     * Each selected bean is one mutable object that listeners and setters update in place.
     */
    private DateTimeBean selectHourBean;
    private DateTimeBean selectMinuteBean;

    /**
     * onPicker skips any listener left null.
     */
    private DateTimePickerListener.OnDateSelectListener dateSelectListener;
    private DateTimePickerListener.OnDateTimeSelectListener dateTimeSelectListener;
    private DateTimePickerListener.OnTimeSelectListener timeSelectListener;

    /**
     * Resolves a color resource to its ARGB value; it supplies the default center text color.
     */
    int getColorRes(int colorId){
        return getResources().getColor(colorId);
    }

    public void setOnDateSelectListener(DateTimePickerListener.OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public void setOnTimeSelectListener(DateTimePickerListener.OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void setOnDateTimeSelectListener(DateTimePickerListener.OnDateTimeSelectListener dateTimeSelectListener) {
        this.dateTimeSelectListener = dateTimeSelectListener;
    }

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before init because initData and initView depend on the year range, the
     * picker type and the flags. Defaults are years 2010 to the later of 2023 and the current
     * year, date picker only, text size 14, no looping, and future dates allowed.
     */
    public DateTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateTimePickerView, defStyleAttr, 0);
        centerTextColor = typedArray.getColor(R.styleable.DateTimePickerView_centerTextColor, getColorRes(R.color.themeClr));
        isLoop = typedArray.getBoolean(R.styleable.DateTimePickerView_loop, false);
        afterTodayCanSelect = typedArray.getBoolean(R.styleable.DateTimePickerView_afterTodayCanSelect, true);
        this.startYear = typedArray.getInteger(R.styleable.DateTimePickerView_start_year, 2010);
        this.endYear = typedArray.getInteger(R.styleable.DateTimePickerView_end_year, Math.max(2023, Calendar.getInstance().get(Calendar.YEAR)));
        this.pickerType = typedArray.getInteger(R.styleable.DateTimePickerView_pickerType, DateType.PICKER_DATE);
        this.isDatePickerShow = this.pickerType == DateType.PICKER_DATE_TIME || this.pickerType == DateType.PICKER_DATE;
        this.isTimePickerShow = this.pickerType == DateType.PICKER_DATE_TIME || this.pickerType == DateType.PICKER_TIME;
        textSize = typedArray.getInteger(R.styleable.DateTimePickerView_textSize, 14);
        typedArray.recycle();
        init(context);
    }

    /**
     * Lists are allocated only for the shown groups, but all five selected beans start at now even
     * for a hidden group, so onPicker can always read them.
     */
    private void initData() {
        if(isDatePickerShow){
            yearList = new ArrayList<>();
            monthList = new ArrayList<>();
            dayList = new ArrayList<>();
        }
        if(isTimePickerShow){
            hourList = new ArrayList<>();
            minuteList = new ArrayList<>();
        }
        Calendar calendar = Calendar.getInstance();
        nowYear = calendar.get(Calendar.YEAR);
        nowMonth = calendar.get(Calendar.MONTH);
        nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        nowMinute = calendar.get(Calendar.MINUTE);

        //不能选中今时今刻以后的时间
        if(!afterTodayCanSelect) {
            // startYear is left unchanged, so a startYear later than the current year leaves the
            // year loop with no entries.
            endYear = nowYear;
        }
        selectYearBean=new DateTimeBean(nowYear, DateType.YEAR);
        selectMonthBean=new DateTimeBean(nowMonth,DateType.MONTH);
        selectDayBean=new DateTimeBean(nowDay,DateType.DAY_OF_MONTH);
        selectHourBean = new DateTimeBean(nowHour,DateType.HOUR);
        selectMinuteBean = new DateTimeBean(nowMinute,DateType.MINUTE);

        // This runs before initView, while the wheels are still null, so setWheelViewDatas returns
        // early and initView later loads these lists into the wheels.
        initDateData();
        initTimeData();
    }

    private void initDateData() {
        if (isDatePickerShow) {
            setYearList();
            setMonthList();
            setDayList();
        }
    }

    private void initTimeData() {
        if (isTimePickerShow) {
            setHourList();
            setMinuteList();
        }
    }

    /**
     * Hours are never capped by afterTodayCanSelect, unlike months and days.
     */
    private void setHourList() {
        if (!hourList.isEmpty()) {
            hourList.clear();
        }
        // Builds 24 entries valued 0 to 23.
        for (int i = 0; i <= 23; i++) {
            hourList.add(new DateTimeBean(i, DateType.HOUR));
        }
        setWheelViewDatas(hourView, hourList, selectHourBean);
    }

    /**
     * Builds 60 entries valued 0 to 59, with no cap from afterTodayCanSelect.
     */
    private void setMinuteList() {
        if (!minuteList.isEmpty()) {
            monthList.clear();
        }
        for (int i = 0; i <= 59; i++) {
            minuteList.add(new DateTimeBean(i, DateType.MINUTE));
        }
        setWheelViewDatas(minuteView,minuteList,selectMinuteBean);
    }

    /**
     * Builds an inclusive range; for example, 2010 to 2023 gives 14 entries.
     */
    private void setYearList() {
        if(!yearList.isEmpty()) {
            yearList.clear();
        }
        for (int i = startYear; i <= endYear; i++) {
            DateTimeBean bean = new DateTimeBean(i,DateType.YEAR);
            yearList.add(bean);
        }
        setWheelViewDatas(yearView,yearList,selectYearBean);
    }

    /**
     * Returns without effect when the wheel does not exist yet or any input is null, which lets
     * the list builders run during initData.
     */
    private void setWheelViewDatas(WheelView wheelView,List<DateTimeBean> dateTimeBeans,DateTimeBean dateTimeBean) {
        if (wheelView == null || null == dateTimeBeans || null == dateTimeBean) {
            return;
        }
        wheelView.setItems(dateTimeBeans);
        setSelectItem(wheelView,dateTimeBeans,dateTimeBean);
    }

    private void setMonthList() {
        if(!monthList.isEmpty()) {
            monthList.clear();
        }
        int endMonth = this.endMonth; //默认最大结束月份为12月
        //不能选未来时间时，当年只能选到现在的月份
        if (!afterTodayCanSelect && selectYearBean.getValue() == nowYear) {
            endMonth = nowMonth;
        }
        for (int i = startMonth; i <= endMonth; i++) {
            DateTimeBean bean = new DateTimeBean(i,DateType.MONTH);
            monthList.add(bean);
        }
        setWheelViewDatas(monthView,monthList,selectMonthBean);
    }


    /**
     * The day range depends on the selected year and month, so it is rebuilt whenever either one
     * changes.
     */
    private void setDayList() {
        dayList.clear();
        int maxDay;
        //可以选择未来天
        if (afterTodayCanSelect) {
            //获取当前月份的天数
            maxDay = StringUtil.getDaysInMonth(selectYearBean.getValue(), selectMonthBean.getValue());
        } else {
            if (selectMonthBean.getValue() == nowMonth
                    && selectYearBean.getValue() == nowYear) {
                //如果当前年月就是现在的年份，就设置最大可选日期为现在的日期
                maxDay = nowDay;
            } else {
                maxDay = StringUtil.getDaysInMonth(selectYearBean.getValue(), selectMonthBean.getValue());
            }
        }
        // Clamps a selected day that lies past the new range, so day 31 with a maxDay of 30
        // becomes 30, and the wheel and later callbacks never point at a day that is not listed.
        if (selectDayBean.getValue() > maxDay) {
            selectDayBean.setValue(maxDay);
        }
        // Days start at 1, unlike months, which start at 0.
        for (int i = 1; i <= maxDay; i++) {
            DateTimeBean bean = new DateTimeBean(i,DateType.DAY_OF_MONTH);
            dayList.add(bean);
        }
        setWheelViewDatas(dayView,dayList,selectDayBean);
    }

    private void init(Context context) {
        initData();
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        if (isDatePickerShow) {
            yearView = new WheelView(context);
            monthView = new WheelView(context);
            dayView = new WheelView(context);
            // setWheelView gives each wheel a width of 0 and a weight of 1, so the shown wheels
            // share the row width equally.
            setWheelView(yearView, yearList, selectYearBean);
            setWheelView(monthView, monthList, selectMonthBean);
            setWheelView(dayView, dayList, selectDayBean);
            // The listeners fire after the month and day lists are rebuilt, so a day past the new
            // month's length is reported as its last day.
            yearView.setListener(index -> {
                // The month list is rebuilt after a year change because the no-future cap on
                // months depends on which year is selected.
                selectYearBean.setValue(yearList.get(index).getValue());
                setMonthList();
                setDayList();
                onPicker();
            });
            monthView.setListener(index -> {
                selectMonthBean.setValue(monthList.get(index).getValue());
                setDayList();
                onPicker();
            });
            dayView.setListener(index -> {
                selectDayBean.setValue(dayList.get(index).getValue());
                onPicker();
            });
            addView(yearView);
            addView(monthView);
            addView(dayView);
        }
        if (isTimePickerShow) {
            hourView = new WheelView(context);
            minuteView = new WheelView(context);
            setWheelView(hourView, hourList, selectHourBean);
            setWheelView(minuteView, minuteList, selectMinuteBean);
            hourView.setListener(index -> {
                selectHourBean.setValue(hourList.get(index).getValue());
                onPicker();
            });
            minuteView.setListener(index -> {
                selectMinuteBean.setValue(minuteList.get(index).getValue());
                onPicker();
            });
            addView(hourView);
            addView(minuteView);
        }
    }

    /**
     * Sends the current values of all five beans to every listener that is set, whatever the
     * picker type, so a hidden group reports its initial values from now.
     */
    private void onPicker() {
        if (null != dateSelectListener) {
            // The date text joins the raw stored values with hyphens, so the month appears as its
            // stored zero-based value.
            dateSelectListener.onDateSelect(String.format("%s-%s-%s", selectYearBean.getValue(), selectMonthBean.getValue(), selectDayBean.getValue()), selectYearBean.getValue(), selectMonthBean.getValue(), selectDayBean.getValue());
        }
        if (null != timeSelectListener) {
            // After the text, the arguments are passed minute first, then hour.
            timeSelectListener.onTimeSelect(String.format("%s-%s", selectHourBean.getValue(), selectMinuteBean.getValue()), selectMinuteBean.getValue(), selectHourBean.getValue());
        }
        if (null != dateTimeSelectListener) {
            // The text is built from each bean's getName, while the numeric arguments use
            // getValue.
            dateTimeSelectListener.onDateTimeSelect(String.format("%s-%s-%s %s:%s"
                    , selectYearBean.getName()
                    , selectMonthBean.getName()
                    , selectDayBean.getName()
                    , selectHourBean.getName()
                    , selectMinuteBean.getName()),
                    selectYearBean.getValue(),
                    selectMonthBean.getValue(),
                    selectDayBean.getValue(),
                    selectHourBean.getValue(),
                    selectMinuteBean.getValue()
            );
        }
    }

    private void setWheelView(WheelView view, List<DateTimeBean> data, DateTimeBean currentSelectData) {
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        view.setItems(data);
        view.setTextSize(textSize);
        view.setLoop(isLoop);
        view.setCenterTextColor(centerTextColor);
        setSelectItem(view, data, currentSelectData);
    }

    /**
     * Scans the whole list and keeps the last index whose value matches. With no match, an empty
     * list or a null bean, it falls back to index 0: setting year 2005 on a 2010–2023 list shows
     * 2010 while the bean still holds 2005.
     */
    private void setSelectItem(WheelView view, List<DateTimeBean> data, DateTimeBean currentSelectData) {
        if(null == view){
            return;
        }
        int selectIndex = 0;
        //取最后一个值相同的项作为选中位置
        if(null != data && !data.isEmpty() && null != currentSelectData){
            for (int idx = 0; idx < data.size(); idx++) {
                if(data.get(idx).getValue() == currentSelectData.getValue()){
                    selectIndex = idx;
                }
            }
        }
        view.setCurrentPosition(selectIndex);
    }

    /**
     * Updates the flag and any wheels that already exist; wheels created later read isLoop in
     * setWheelView.
     */
    private void setLoop(boolean loop) {
        isLoop = loop;
        if(isDatePickerShow) {
            setLoopView(yearView, loop);
            setLoopView(monthView, loop);
            setLoopView(dayView, loop);
        }
        if(isTimePickerShow){
            setLoopView(hourView, loop);
            setLoopView(minuteView, loop);
        }
    }

    private void setLoopView(WheelView view, boolean loop) {
        if (view != null) {
            view.setLoop(loop);
        }
    }

    //最小年份
    private void setStartYear(int minYear) {
        this.startYear = minYear;
    }

    //最大年份
    private void setEndYear(int maxYear) {
        this.endYear = maxYear;
    }

    /**
     * Only stores the flag. Lists already built keep their range until a year, month or day change
     * rebuilds them, and endYear is not recomputed.
     */
    public void setAfterTodayCanSelect(boolean afterTodayCanSelect) {
        this.afterTodayCanSelect = afterTodayCanSelect;
    }

    /**
     * Rejects years above endYear but accepts lower ones. It rebuilds the month list for the new
     * year, but the day list is rebuilt only by setSelectMonthBean or by a wheel change.
     */
    public void setSelectYearBean(int yearBean){
        if(yearBean > endYear){
            return;
        }
        if(null != selectYearBean){
            selectYearBean.setValue(yearBean);
        }else{
            selectYearBean=new DateTimeBean(yearBean, DateType.YEAR);
        }
        setSelectItem(yearView, yearList, selectYearBean);
        setMonthList();
    }

    /**
     * The upper bound mirrors setMonthList. Because values are zero-based, with future dates
     * blocked in May of the current year, a value of 5 (June) is ignored.
     */
    public void setSelectMonthBean(int monthBean){
        int maxMonth = this.endMonth;
        if (!afterTodayCanSelect && (selectYearBean == null || selectYearBean.getValue() == nowYear)) {
            maxMonth = nowMonth;
        }
        if(monthBean > maxMonth){
            return;
        }
        if(null != selectMonthBean){
            selectMonthBean.setValue(monthBean);
        }else{
            selectMonthBean = new DateTimeBean(monthBean,DateType.MONTH);
        }
        // Reloads the unchanged month list only to move the wheel, then rebuilds the days for the
        // new month.
        setWheelViewDatas(monthView, monthList, selectMonthBean);
        setDayList();
    }


    /**
     * The bound is computed as in setDayList, but the day list is not rebuilt here, so this relies
     * on the list already matching the selected year and month.
     */
    public void setSelectDayBean(int dayBean){
        int maxDay;
        //可以选择未来天
        if (afterTodayCanSelect) {
            //获取当前月份的天数
            maxDay = StringUtil.getDaysInMonth(selectYearBean.getValue(), selectMonthBean.getValue());
        } else {
            if (selectMonthBean.getValue() == nowMonth
                    && selectYearBean.getValue() == nowYear) {
                //如果当前年月就是现在的年份，就设置最大可选日期为现在的日期
                maxDay = nowDay;
            } else {
                maxDay = StringUtil.getDaysInMonth(selectYearBean.getValue(), selectMonthBean.getValue());
            }
        }
        if(dayBean > maxDay){
            return;
        }
        if(null != selectDayBean){
            selectDayBean.setValue(dayBean);
        }else{
            selectDayBean = new DateTimeBean(dayBean,DateType.DAY_OF_MONTH);
        }
        // Reloads the existing day list so the wheel moves to the new selection.
        setWheelViewDatas(dayView, dayList, selectDayBean);
    }

    /**
     * Only values above 23 are rejected; a value with no matching entry leaves the wheel at index
     * 0 through setSelectItem.
     */
    public void setSelectHourBean(int hourBean){
        if(hourBean>23){
            return;
        }
        if(null != selectHourBean){
            selectHourBean.setValue(hourBean);
        }else{
            selectHourBean = new DateTimeBean(hourBean,DateType.HOUR);
        }
        setSelectItem(hourView, hourList, selectHourBean);
    }

    /**
     * Only values above 59 are rejected, and the result is shown through setSelectItem.
     */
    public void setSelectMinuteBean(int minuteBean){
        if(minuteBean > 59){
            return;
        }
        if(null != selectMinuteBean){
            selectMinuteBean.setValue(minuteBean);
        }else{
            selectMinuteBean = new DateTimeBean(minuteBean,DateType.MINUTE);
        }
        setSelectItem(minuteView, minuteList, selectMinuteBean);
    }

    /**
     * format is a SimpleDateFormat pattern parsed with Locale.CHINA, and an unparseable string
     * surfaces as a RuntimeException wrapping the ParseException. Fields missing from the pattern
     * take SimpleDateFormat's epoch defaults, so a pattern of HH:mm yields year 1970, but only the
     * shown groups are applied.
     */
    public void setSelectDateTime(String dateTime,String format)  {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try {
            Date date = sdf.parse(dateTime);
            if(null != date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Order matters here, because the month bound reads the new year and the day bound
                // reads the new month.
                if(isDatePickerShow){
                    setSelectYearBean(year);
                    setSelectMonthBean(month);
                    setSelectDayBean(day);
                }
                if(isTimePickerShow){
                    setSelectHourBean(hour);
                    setSelectMinuteBean(minute);
                }
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * monthBean is zero-based like Calendar.MONTH. Each value goes through its own setter, so a
     * value out of range is skipped without any error.
     */
    public void setSelectDateTime(int year, int monthBean, int dayBean, int hourBean, int minuteBean){
        if(isDatePickerShow) {
            setSelectYearBean(year);
            setSelectMonthBean(monthBean);
            setSelectDayBean(dayBean);
        }
        if(isTimePickerShow){
            setSelectHourBean(hourBean);
            setSelectMinuteBean(minuteBean);
        }
    }

}
