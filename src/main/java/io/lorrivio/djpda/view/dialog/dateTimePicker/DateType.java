/*
 * Holds int constants: the picker modes for the pickerType attribute and the field kinds passed to
 * DateTimeBean.
 */
package io.lorrivio.djpda.view.dialog.dateTimePicker;

public interface DateType {
    int PICKER_DATE = 1;
    int PICKER_TIME = 2;
    int PICKER_DATE_TIME = 3;
    int YEAR = 1;
    int MONTH = 2;
    int DAY_OF_MONTH = 3;
    int HOUR = 5;
    int MINUTE = 4;
}
