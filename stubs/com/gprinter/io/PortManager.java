// Stand-in for the label printer SDK's PortManager: the port to one printer.
// Opening: a Bluetooth port opens when BluetoothAdapter.getDefaultAdapter().getBondedDevices() holds a
// device with the port's MAC address (under Robolectric: ShadowBluetoothAdapter.setBondedDevices).
// Writing: the bytes of an open port are appended to the file named by the system property
// "gprinter.output"; when it is unset nothing is written, and the write still counts as sent.
package com.gprinter.io;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.gprinter.bean.PrinterDevices;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.Vector;

public class PortManager {
    private final PrinterDevices printerDevices;
    private boolean connected;

    public PortManager(PrinterDevices printerDevices) {
        this.printerDevices = printerDevices;
    }

    public PrinterDevices getPrinterDevices() {
        return printerDevices;
    }

    public synchronized boolean openPort() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = adapter == null ? null : adapter.getBondedDevices();
        connected = false;
        if (bonded != null && printerDevices.getMacAddress() != null) {
            for (BluetoothDevice device : bonded) {
                if (printerDevices.getMacAddress().equalsIgnoreCase(device.getAddress())) {
                    connected = true;
                }
            }
        }
        return connected;
    }

    public synchronized void closePort() {
        connected = false;
    }

    public synchronized boolean getConnectStatus() {
        return connected;
    }

    /**
     * False when the port is not open; otherwise the bytes go to the output file and true is returned.
     */
    public synchronized boolean writeDataImmediately(Vector<Byte> data) throws IOException {
        if (!connected) {
            return false;
        }
        String path = System.getProperty("gprinter.output");
        if (path != null) {
            byte[] bytes = new byte[data.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = data.get(i);
            }
            try (OutputStream out = new FileOutputStream(path, true)) {
                out.write(bytes);
            }
        }
        return true;
    }
}
