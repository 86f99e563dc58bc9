/*
 * Drives the Bluetooth setting screen through Robolectric's shadow Bluetooth adapter. The first
 * test gives the radio a bonded, named printer and the location permission, reaches the screen
 * from the Me tab after login and feeds it a found-device broadcast. It then connects from the
 * list, test-prints and disconnects, checking the screen's message and the label text Printer
 * wrote. The second test starts with the radio off and walks through the enable request and the
 * location request, asserting that discovery waits for both. StandInTestBase clears printed labels
 * before each test and closes the printer after.
 */
package io.lorrivio.djpda.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.gprinter.Printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's Bluetooth setting finds the printer, connects to it, test-prints and disconnects. */
@RunWith(RobolectricTestRunner.class)
public class BlueToothSettingActivityTest extends StandInTestBase {
    @Test
    public void findsConnectsTestPrintsAndDisconnects() throws Exception {
        BluetoothAdapter radio = BluetoothAdapter.getDefaultAdapter();
        shadowOf(radio).setEnabled(true);
        BluetoothDevice printer = radio.getRemoteDevice(TestApp.PRINTER_ADDRESS);
        shadowOf(printer).setName("Label printer");
        // TestApp.connectPrinter also bonds the device before Printer.connect, so the list click
        // here reaches the same bonded printer.
        shadowOf(radio).setBondedDevices(Collections.singleton(printer));
        // Granted up front so the screen searches on opening; the second test shows that a denied
        // permission keeps discovery off.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        MainActivity main = TestApp.showMeTab(TestApp.login());
        main.findViewById(R.id.mine_blueTooth_setting).performClick();
        BlueToothSettingActivity screen = TestApp.startNext(main, BlueToothSettingActivity.class);
        // With the radio on and the permission held, opening the screen alone starts discovery.
        assertTrue(radio.isDiscovering());

        // the radio finds the printer
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, printer).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -50));
        // Runs the main looper so the screen's receiver handles the broadcast; the adapter then
        // holds just the one found printer.
        TestApp.settle();
        ListView list = screen.findViewById(R.id.bluetoothSetting_list);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        // The connection finishes off the main thread, so this polls Printer's connect state
        // instead of asserting at once.
        TestApp.waitFor("connected", Printer::getConnectState);
        TestApp.settle();
        TextView message = screen.findViewById(R.id.bluetoothSetting_message);
        assertEquals("蓝牙连接成功", message.getText().toString());
        assertEquals(TestApp.PRINTER_ADDRESS, Printer.getPortManager().getPrinterDevices().getMacAddress());
        // getView with a null convertView builds a fresh row from the adapter's current state, so
        // the connected marker reflects this connection and not a recycled view.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.blueToothItem_connected).getVisibility());

        screen.findViewById(R.id.bluetoothSetting_printTest).performClick();
        // The success toast marks the test label as sent; printedLabels then reads the printer
        // output file as GB18030 text.
        TestApp.waitFor("test label", () -> "发送成功".equals(TestApp.lastToast()));
        String label = TestApp.printedLabels();
        // TSC commands are CRLF-separated, and SIZE must be the first one, giving a 58 by 70 mm
        // label.
        assertTrue(label, label.startsWith("\r\nSIZE 58 mm,70 mm\r\n"));
        assertTrue(label.contains("QRCODE 30,250,L,5,A,0,\" www.smarnet.cc\""));
        assertTrue(label.contains("BARCODE 30,380,\"128\",80,1,0,2,2,\"12345678\""));
        assertTrue(label.contains("BITMAP 30,100,"));
        assertTrue(label.contains("PRINT 1,1"));

        // Disconnecting must close Printer, clear the status message and hide the row's connected
        // marker.
        screen.findViewById(R.id.bluetoothSetting_disconnect).performClick();
        TestApp.settle();
        assertFalse(Printer.getConnectState());
        assertEquals("", message.getText().toString());
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.blueToothItem_connected).getVisibility());
    }

    @Test
    public void asksToTurnBluetoothOnAndForLocationBeforeSearching() {
        BluetoothAdapter radio = BluetoothAdapter.getDefaultAdapter();
        shadowOf(radio).setEnabled(false);
        // With the radio off, creating the screen starts a request-enable activity for result
        // before any search.
        BlueToothSettingActivity screen = TestApp.start(BlueToothSettingActivity.class);
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        // The radio is switched on before RESULT_OK is delivered, so the screen sees an enabled
        // adapter once the user agrees.
        shadowOf(radio).setEnabled(true);
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, null);
        // the location permission is asked for; the search waits for the answer
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertFalse(radio.isDiscovering());
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("无定位权限", TestApp.lastToast());
        // A denied location answer only shows a toast; discovery stays off.
        assertFalse(radio.isDiscovering());
        // The search button asks for the permission again; this time granting it starts discovery.
        screen.findViewById(R.id.bluetoothSetting_search).performClick();
        request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(radio.isDiscovering());

        // refusing to turn Bluetooth on closes the screen
        shadowOf(radio).setEnabled(false);
        BlueToothSettingActivity again = TestApp.start(BlueToothSettingActivity.class);
        ask = shadowOf(again).getNextStartedActivityForResult();
        shadowOf(again).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        // A cancelled enable request finishes the screen.
        assertTrue(again.isFinishing());
    }
}
