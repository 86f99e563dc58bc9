/*
 * Bottom-sheet dialog around DateTimePickerView that returns a date-time, a date or a time,
 * depending on which constructor built it; the constructor fixes both the listener and the
 * pattern. setSelectDateTime may run before or after show: it parses its input with the pattern
 * and stores the parts, and onCreate pushes a stored value to the wheels. The view's live listener
 * keeps the fields current. The save button passes them to whichever listener is set, then
 * dismisses.
 */
package io.lorrivio.djpda.view.dialog.dateTimePicker;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.BaseDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimePickerDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Used both to parse the input to setSelectDateTime and to format the strings sent to the date
     * and time listeners.
     */
    private String pattern = "yyyy-MM-dd HH:mm";//返回的 日期 和 时间的格式
    private DateTimePickerListener.OnDateTimeSelectListener dateTimeSelectListener;
    private DateTimePickerListener.OnDateSelectListener dateSelectListener;
    private DateTimePickerListener.OnTimeSelectListener timeSelectListener;
    private DateTimePickerView pickerView;
    /**
     * setSelectDateTime stores this in "yyyy-MM-dd HH:mm" form, which onCreate and onClick assume
     * when they convert it to pattern.
     */
    private String selectDateTime;//yyyy-MM-dd HH:mm
    private int selectYear;
    /**
     * Set from Calendar.MONTH in setSelectDateTime, so there it is zero-based.
     */
    private int selectMonth;
    private int selectDay;
    private int selectHour;
    private int selectMinute;

    /**
     * Sets only the date-time listener, so on save only onDateTimeSelect fires, with the string
     * unconverted.
     */
    public DateTimePickerDialog(@NonNull Context context, DateTimePickerListener.OnDateTimeSelectListener dateTimeSelectListener) {
        super(context, R.style.myDialogStyle);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.dateTimeSelectListener = dateTimeSelectListener;
    }

    public DateTimePickerDialog(@NonNull Context context, DateTimePickerListener.OnDateSelectListener dateSelectListener) {
        super(context, R.style.myDialogStyle);
        // Date-only mode; setSelectDateTime then expects input such as "yyyy-MM-dd", and the
        // listener gets the date part only.
        this.pattern = "yyyy-MM-dd";
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.dateSelectListener = dateSelectListener;
    }

    public DateTimePickerDialog(@NonNull Context context, DateTimePickerListener.OnTimeSelectListener timeSelectListener) {
        super(context, R.style.myDialogStyle);
        // Time-only mode; setSelectDateTime then expects input such as "14:30", and the listener
        // gets "HH:mm".
        this.pattern = "HH:mm";
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_time_picker);
        setDialogWH();
        this.setCanceledOnTouchOutside(true);
        pickerView = findViewById(R.id.ddtp_wheelView_year);
        // Converts the stored full-form value to pattern before handing it to the view, which is
        // told the same pattern.
        if (selectDateTime != null) {
            pickerView.setSelectDateTime(StringUtil.stringToStringDate(selectDateTime, "yyyy-MM-dd HH:mm", pattern), pattern);
        }
        // Each change on the wheels overwrites every field, so save reports what is currently
        // shown.
        pickerView.setOnDateTimeSelectListener((dateTime, year, month, day, hour, minute) -> {
            //实时监听选中年月日时分时间
            this.selectDateTime = dateTime;
            this.selectYear = year;
            this.selectMonth = month;
            this.selectDay = day;
            this.selectHour = hour;
            this.selectMinute = minute;
        });
        findViewById(R.id.ddtp_iv_close).setOnClickListener(this);
        findViewById(R.id.ddtp_tv_save).setOnClickListener(this);

    }

    private void setDialogWH() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);    //dialog显示在底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ddtp_iv_close:
                this.dismiss();
                break;
            // At most one of the three listeners is non-null, since each constructor sets exactly
            // one.
            case R.id.ddtp_tv_save:
                if (dateTimeSelectListener != null) {
                    dateTimeSelectListener.onDateTimeSelect(selectDateTime, selectYear, selectMonth, selectDay, selectHour, selectMinute);
                }
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelect(StringUtil.stringToStringDate(selectDateTime, "yyyy-MM-dd HH:mm", pattern),selectYear, selectMonth, selectDay);
                }
                if (timeSelectListener != null) {
                    timeSelectListener.onTimeSelect(StringUtil.stringToStringDate(selectDateTime, "yyyy-MM-dd HH:mm", pattern),selectHour, selectMinute);
                }
                this.dismiss();

                break;
        }
    }

    /**
     * 设置默认选中时间
     *
     * @param date
     */
    public void setSelectDateTime(String date) {
        // Null or empty input (as judged by StringUtil.isNull) leaves the current defaults
        // untouched.
        if (StringUtil.isNull(date)) return;
        this.selectDateTime = date;
        // Parsing uses the dialog's own pattern, so the input must match the constructor's mode.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Date param = format.parse(date);
            if (param != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(param);
                this.selectYear = calendar.get(Calendar.YEAR);
                this.selectMonth = calendar.get(Calendar.MONTH);
                this.selectDay = calendar.get(Calendar.DAY_OF_MONTH);
                this.selectHour = calendar.get(Calendar.HOUR_OF_DAY);
                this.selectMinute = calendar.get(Calendar.MINUTE);
                // Normalising to the full form here matches what onCreate and onClick convert
                // from.
                this.selectDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(param);
                // pickerView is null until onCreate. Calling this earlier only sets the fields,
                // which onCreate then pushes to the wheels.
                if (pickerView != null) {
                    pickerView.setSelectDateTime(date, pattern);
                }
            }
        } catch (ParseException e) {
            // Input that does not match pattern becomes an unchecked exception thrown to the
            // caller.
            throw new RuntimeException(e);
        }
    }
}
