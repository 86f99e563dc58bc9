package io.lorrivio.djpda.gprinter;

import android.os.Handler;
import android.os.Looper;

import com.gprinter.bean.PrinterDevices;
import com.gprinter.io.PortManager;
import com.gprinter.utils.CallbackListener;

/**
 * The app's one printer connection. connect opens the SDK's port on a worker thread and reports
 * connecting, then success or failure, to the devices' CallbackListener on the main thread; close
 * reports the disconnect the same way. getPortManager is null until a connection succeeds and again
 * after close or a failed connect.
 */
public class Printer {
    private static Printer printer;
    private static volatile PortManager portManager;

    private Printer() {
    }

    public static synchronized Printer getInstance() {
        if (printer == null) {
            printer = new Printer();
        }
        return printer;
    }

    public static PortManager getPortManager() {
        return portManager;
    }

    public static boolean getConnectState() {
        PortManager port = portManager;
        return port != null && port.getConnectStatus();
    }

    /**
     * A connection that is already open is closed first, so only one printer is connected at a time.
     */
    public static void connect(final PrinterDevices devices) {
        ThreadPoolManager.getInstance().addTask(() -> {
            synchronized (Printer.class) {
                close();
                final CallbackListener listener = devices.getCallbackListener();
                runOnMain(listener, () -> listener.onConnecting());
                PortManager port = new PortManager(devices);
                if (port.openPort()) {
                    portManager = port;
                    runOnMain(listener, () -> listener.onSuccess(devices));
                } else {
                    runOnMain(listener, () -> listener.onFailure());
                }
            }
        });
    }

    public static void close() {
        PortManager port = portManager;
        portManager = null;
        if (port != null) {
            port.closePort();
            CallbackListener listener = port.getPrinterDevices().getCallbackListener();
            runOnMain(listener, () -> listener.onDisconnect());
        }
    }

    private static void runOnMain(CallbackListener listener, Runnable event) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(event);
        }
    }
}
