/*
 * Callback types for DateTimePickerDialog, one per constructor. The date-only and time-only
 * variants get the string converted to the dialog's pattern, and the date-time variant gets the
 * stored string as is.
 */
package io.lorrivio.djpda.view.dialog.dateTimePicker;

public interface DateTimePickerListener {
    interface OnDateTimeSelectListener {
        void onDateTimeSelect(String dateTime, int year, int month, int day, int hour, int minute);
    }

    interface OnDateSelectListener {
        void onDateSelect(String dateTime,int year, int month, int day);
    }

    interface OnTimeSelectListener {
        void onTimeSelect(String dateTime,int hour, int minute);
    }

}
