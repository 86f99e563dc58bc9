package io.lorrivio.djpda;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import io.lorrivio.djpda.gprinter.Printer;
import server.Store;
import server.WarehouseServer;

/**
 * Base of the tests that run the app against the stand-ins: a fresh server stand-in for each test, the
 * scan screens' sounds played as the device plays them, and the printer stand-in with nothing printed
 * yet and disconnected after the test.
 */
public abstract class StandInTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected WarehouseServer server;

    @Before
    public void startStandIns() {
        server = TestApp.startServer();
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(100, 0));
        TestApp.clearPrintedLabels();
    }

    @After
    public void stopStandIns() {
        Printer.close();
        server.stop();
    }

    /** The bill the server stand-in stored last. */
    protected Store.Bill newestBill() {
        return server.store.bills.get(server.store.bills.size() - 1);
    }
}
