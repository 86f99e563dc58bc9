// Stand-in for the label printer SDK's ConnMethod: how a printer is reached (only Bluetooth is used).
package com.gprinter.utils;

public enum ConnMethod {
    BLUETOOTH
}
