/*
 * Holder for one discovered device, filled only through setters. It has no constructor arguments,
 * so all three fields are null until set.
 */
package io.lorrivio.djpda.entity;

/**
 * A Bluetooth device found by discovery; strength is the RSSI as text.
 */
public class BluetoothParameter {
    private String bluetoothName;
    private String bluetoothMac;
    /**
     * Kept as text, so numeric use such as sorting by signal needs parsing first.
     */
    private String bluetoothStrength;

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public String getBluetoothStrength() {
        return bluetoothStrength;
    }

    public void setBluetoothStrength(String bluetoothStrength) {
        this.bluetoothStrength = bluetoothStrength;
    }
}
