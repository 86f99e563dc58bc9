/*
 * Wraps one picker wheel value for WheelData: getId returns the raw number and getName returns the
 * displayed label. Type 2 marks a zero-based Calendar month and is shown one higher. Type 1 is
 * shown unpadded, and every other type pads values below 10 with a zero.
 */
package io.lorrivio.djpda.view.dialog.dateTimePicker;

import io.lorrivio.djpda.view.wheelView.WheelData;

class DateTimeBean implements WheelData {
    private int value;
    private int type;

    public DateTimeBean(int value, int type) {
        super();
        this.value = value;
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String getName() {
        // 月份从 0 开始
        int currentValue = type == 2 ? value + 1 : value;
        // Month value 0 shows "01", type 1 with value 5 shows "5", and any other type with value 5
        // shows "05".
        return String.format(type != 1 && currentValue < 10 ? "0%s" : "%s", currentValue);
    }

    @Override
    public String getId() {
        return String.format("%s", value);
    }

    /**
     *
     * 日期数据原值
     *
     * @return value
     */
    public int getValue() {
        return value;
    }

    /**
     * 类型，2 为月份（原值从 0 开始）
     *
     * @return type
     */
    public int getType() {
        return type;
    }
}
