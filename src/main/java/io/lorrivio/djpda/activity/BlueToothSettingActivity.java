/*
 * Lets the user find nearby Bluetooth devices, lists them strongest signal first, connects to a
 * chosen one as a TSC label printer through the shared Printer, disconnects, and sends a test
 * label. The setup chain runs in a fixed order: views are wired first, then the Bluetooth adapter
 * is checked, fine location permission is requested, and on API 29+ GPS must be on before
 * discovery starts. Results of the system prompts come back through onActivityResult, which
 * re-enters initBluetooth. A broadcast receiver fills the device list, and the CallbackListener
 * methods update the status text and the MAC passed to the list adapter.
 */
package io.lorrivio.djpda.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gprinter.bean.PrinterDevices;
import com.gprinter.utils.CallbackListener;
import com.gprinter.utils.Command;
import com.gprinter.utils.ConnMethod;
import com.gprinter.utils.LogUtils;
import com.gprinter.utils.SDKUtils;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.adapter.BluetoothDeviceAdapter;
import io.lorrivio.djpda.base.BaseActivity;
import io.lorrivio.djpda.entity.BluetoothParameter;
import io.lorrivio.djpda.gprinter.PermissionUtils;
import io.lorrivio.djpda.gprinter.PrintContent;
import io.lorrivio.djpda.gprinter.Printer;
import io.lorrivio.djpda.gprinter.ThreadPoolManager;
import io.lorrivio.djpda.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BlueToothSettingActivity extends BaseActivity implements CallbackListener {
    private String TAG = BlueToothSettingActivity.class.getSimpleName();

    /**
     * Request codes let onActivityResult tell the Bluetooth-enable prompt apart from the location
     * settings screen.
     */
    public static final int REQUEST_ENABLE_BT = 2;
    public static final int REQUEST_ENABLE_GPS = 3;
    private TextView searchBtn;
    private TextView disConnectTv;
    private TextView printTestTv;
    private ListView lvDevices = null;
    private TextView messageTv;

    private BluetoothAdapter mBluetoothAdapter;

    private BluetoothDeviceAdapter adapter;

    /**
     * The list adapter is built on this same list, so the receiver's appends and sorts and
     * searchBlueTooth's clear show up only after notifyDataSetChanged, and item positions index
     * straight into it.
     */
    private List<BluetoothParameter> blueToothDevices = new ArrayList<>();

    /**
     * Holds the connected printer's MAC, or "" when there is none; it is set in initView and
     * onSuccess and cleared in onDisconnect.
     */
    private String currentConnectMac = "";
    private PermissionUtils permissionUtils;

    /**
     * Assigned only once the adapter is found enabled in initBluetooth, which is why
     * onActivityResult null-checks it.
     */
    private LocationManager manager;
    private  Printer printer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_setting);
        // initView must run first because the search path started by initBluetooth uses searchBtn
        // and the list adapter.
        initView();
        initBluetooth();
        initBroadcast();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example if initBroadcast failed, so errors here are swallowed.
        try {
            if (mBluetoothAdapter != null)
                mBluetoothAdapter.cancelDiscovery();
            if (mFindBlueToothReceiver != null)
                unregisterReceiver(mFindBlueToothReceiver);
        } catch (Exception e) {

        }
    }

    private void initView() {
        searchBtn = findViewById(R.id.bluetoothSetting_search);
        disConnectTv = findViewById(R.id.bluetoothSetting_disconnect);
        printTestTv = findViewById(R.id.bluetoothSetting_printTest);
        messageTv = findViewById(R.id.bluetoothSetting_message);
        lvDevices = findViewById(R.id.bluetoothSetting_list);
        TextView center_title = findViewById(R.id.naviBar_title);
        center_title.setText("蓝牙设置");

        printer = Printer.getInstance();
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button reruns the whole check chain rather than calling startDiscovery
                // directly, so a disabled adapter or missing permission is handled again.
                initBluetooth();
            }
        });
        disConnectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the shared connection; this screen's MAC and status text are reset
                // in onDisconnect.
                Printer.close();
            }
        });
        printTestTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printTest();
            }
        });

        adapter = new BluetoothDeviceAdapter(this, blueToothDevices);
        lvDevices.setAdapter(adapter);
        lvDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BluetoothParameter parameter = blueToothDevices.get(i);
                String address = parameter.getBluetoothMac();

                // Discovery is stopped before connecting, since an ongoing inquiry slows Bluetooth
                // connection setup.
                mBluetoothAdapter.cancelDiscovery();
                connectBlueTooth(address);
            }
        });

        // If a printer is already connected when the screen opens, the adapter is told its MAC.
        if (Printer.getPortManager() != null && Printer.getConnectState()) {
            currentConnectMac = Printer.getPortManager().getPrinterDevices().getMacAddress();
            adapter.setCurrentMac(currentConnectMac);
        }
    }

    /**
     * Follows one of three branches. With no adapter it only shows a toast. With Bluetooth off it
     * opens the system enable prompt and resumes in onActivityResult. With Bluetooth on it
     * requests fine location, then searches, or on API 29+ with GPS off it opens location settings
     * and resumes with REQUEST_ENABLE_GPS.
     */
    private void initBluetooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "Bluetooth is not supported by the device", Toast.LENGTH_LONG).show();
        } else if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }else {
            manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            (permissionUtils = new PermissionUtils(this)).requestPermissions("权限", new PermissionUtils.PermissionListener() {
                @Override
                public void doAfterGrand(String... permission) {
                    // Only API 29 and above gates the search on the GPS provider; older versions
                    // search as soon as permission is granted.
                    if(android.os.Build.VERSION.SDK_INT>=29){//Android 10以上的版本
                        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            new AlertDialog.Builder(BlueToothSettingActivity.this)
                                    .setTitle("提示")
                                    .setMessage("安卓8.0系统搜索蓝牙需开启GPS定位功能！\n请选择是否开启")
                                    .setIcon(R.mipmap.icon_logo)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 跳转到手机原生设置页面
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, REQUEST_ENABLE_GPS);
                                        }
                                    }).create().show();
                        }else {
                            searchBlueTooth();
                        }
                    }else {
                        searchBlueTooth();
                    }
                }

                @Override
                public void doAfterDenied(String... permission) {
                    // Only a denied ACCESS_FINE_LOCATION produces the toast, and no search starts
                    // on this path.
                    for (String denied : permission) {
                        if (denied.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            ToastUtils.showToast(BlueToothSettingActivity.this,"无定位权限");
                        }
                    }
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    private void initBroadcast() {
        try {

            IntentFilter filter = new IntentFilter();

            // Handles three actions: each found device, the end of discovery, and adapter on/off
            // changes.
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(mFindBlueToothReceiver, filter);

        } catch (Exception e) {

        }
    }

    private final BroadcastReceiver mFindBlueToothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 找到设备
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                BluetoothParameter blueTooth = new BluetoothParameter();
                // Bundle.getShort returns 0 when the RSSI extra is absent, so such a device sorts
                // as strength 0.
                short rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);

                // Devices without a name are dropped by the return below and never reach the list.
                if (device != null && device.getName() != null) {

                    blueTooth.setBluetoothName(device.getName());
                    blueTooth.setBluetoothMac(device.getAddress());
                    blueTooth.setBluetoothStrength(rssi + "");
                    Log.e(TAG, "\nBlueToothName:\t" + device.getName() + "\nMacAddress:\t" + device.getAddress() + "\nrssi:\t" + rssi);
                } else {
                    blueTooth.setBluetoothName("unKnow");
                    return;
                }
                // Duplicates are matched by MAC, so a device reported twice keeps its first entry
                // and first RSSI.
                boolean existence = false;
                for (BluetoothParameter parameter : blueToothDevices) {
                    if (parameter.getBluetoothMac().equals(blueTooth.getBluetoothMac())) {
                        existence = true;
                        break;
                    }
                }
                if (!existence) {
                    blueToothDevices.add(blueTooth);
                    // Re-sorts after every insert; adding "-50" to ["-45", "-70"] gives ["-45",
                    // "-50", "-70"].
                    Collections.sort(blueToothDevices, new Signal());
                    adapter.notifyDataSetChanged();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // 搜索结束

                searchBtn.setText("搜索蓝牙");
                searchBtn.setClickable(true);

                Log.i("tag", "finish discovery" + (adapter.getCount() - 2));

            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // MIN_VALUE is the fallback when the extra is missing and matches no adapter
                // state.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);

                if (blueState == BluetoothAdapter.STATE_OFF) {
                    // Turning Bluetooth off while this screen is open closes it.
                    finish();
                }
            }
        }
    };

    /**
     * Orders devices by the numeric value of their RSSI, strongest first, so "-45" sorts before
     * "-60".
     */
    static class Signal implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            BluetoothParameter blueTooth1 = (BluetoothParameter) o1;
            BluetoothParameter blueTooth2 = (BluetoothParameter) o2;
            // Arguments are swapped to get descending order: for -45 vs -60 this is
            // Integer.compare(-60, -45), which is negative, so -45 comes first. parseInt relies on
            // the receiver always storing rssi + "".
            return Integer.compare(Integer.parseInt(blueTooth2.getBluetoothStrength()),
                    Integer.parseInt(blueTooth1.getBluetoothStrength()));
        }
    }

    public void searchBlueTooth() {

        // The button stays unclickable until ACTION_DISCOVERY_FINISHED restores its text and
        // clickability.
        searchBtn.setText("搜索中...");
        searchBtn.setClickable(false);

        // 寻找蓝牙设备，android会将查找到的设备以广播形式发出去
        mBluetoothAdapter.startDiscovery();

        // Results from the previous search are cleared so the list shows only what this discovery
        // finds.
        blueToothDevices.clear();
        adapter.notifyDataSetChanged();
    }

    private void connectBlueTooth(String macAddress) {
        // Logs the hex of the MAC string's character bytes, not the raw six-byte address.
        byte[] bytes = macAddress.getBytes();
        Log.e(TAG, SDKUtils.bytesToHexString(bytes));
        // Connection is asynchronous with the TSC command set; the outcome arrives through this
        // activity's onConnecting, onSuccess, onFailure and onDisconnect.
        Printer.connect(new PrinterDevices.Build()
                .setContext(this)
                .setConnMethod(ConnMethod.BLUETOOTH)
                .setMacAddress(macAddress)
                .setCommand(Command.TSC)
                .setCallbackListener(this)
                .build());


    }

    /**
     * Bound to the main looper so toasts requested from the print worker thread are shown on the
     * UI thread; only what == 0 is handled.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String des = (String) msg.obj;
               Toast.makeText(BlueToothSettingActivity.this,des,Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * Wraps the text in a what == 0 message so any thread can post a toast through the main-looper
     * handler.
     */
    private void tipsToast(String s) {
        Message m = new Message();
        m.what = 0;
        m.obj = s;
        handler.sendMessage(m);
    }


    /**
     * Runs on the thread pool. Sends the label built by PrintContent.getLabel with argument 0
     * through writeDataImmediately and reports success, failure or exception text by toast. With
     * no port manager it asks the user to connect first.
     */
    private void printTest() {
        //将打印的操作放在线程池
        ThreadPoolManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Printer.getPortManager() != null) {
                        boolean isSend = Printer.getPortManager().writeDataImmediately(PrintContent.getLabel(BlueToothSettingActivity.this, 0));
                        if (isSend) {
                            tipsToast("发送成功");
                        } else {
                            tipsToast("发送失败");
                        }
                        LogUtils.e("send result", isSend);

                    } else {
                        tipsToast("请先连接打印机");
                    }

                } catch (IOException e) {
                    tipsToast("打印失败" + e.getMessage());
                } catch (Exception e) {
                    tipsToast("打印失败" + e.getMessage());
                } finally {
                    // close runs only when no port manager exists, so a send that returned false
                    // or threw leaves the connection open.
                    if (Printer.getPortManager() == null) {
                        Printer.close();
                    }
                }

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            // Accepting the enable prompt reruns initBluetooth, which now reaches the permission
            // step; refusing closes the screen.
            if (resultCode == Activity.RESULT_OK) {
                initBluetooth();
            } else {
                ToastUtils.showToast(BlueToothSettingActivity.this,"蓝牙未开启");
                finish();
            }
        } else if (requestCode == REQUEST_ENABLE_GPS) {
            // Returning from the location settings screen restarts the flow only when the GPS
            // provider is now on; otherwise the search stays unstarted.
            if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                initBluetooth();
            }}
    }

    @Override
    public String getActivityName() {
        return "蓝牙设置";
    }

    @Override
    public void onConnecting() {
        messageTv.setText("蓝牙连接中");
    }

    @Override
    public void onCheckCommand() {

    }

    @Override
    public void onSuccess(PrinterDevices printerDevices) {
        ToastUtils.showToast(BlueToothSettingActivity.this,"蓝牙连接成功");
        messageTv.setText("蓝牙连接成功");
        // A null device or MAC falls back to "", which clears the MAC passed to the adapter
        // instead of leaving a stale one.
        currentConnectMac = (printerDevices != null && printerDevices.getMacAddress() != null)
                ? printerDevices.getMacAddress() : "";
        adapter.setCurrentMac(currentConnectMac);

    }

    @Override
    public void onFailure() {
        ToastUtils.showToast(BlueToothSettingActivity.this,"蓝牙连接失败");
        // currentConnectMac is left unchanged on failure, so any earlier value stays with the
        // adapter.
        messageTv.setText("蓝牙连接失败");
    }

    @Override
    public void onReceive(byte[] bytes) {

    }

    @Override
    public void onDisconnect() {
        ToastUtils.showToast(BlueToothSettingActivity.this,"蓝牙断开连接");
        messageTv.setText("");
        // Clearing the MAC here is the only path that resets it after Printer.close from the
        // disconnect button.
        currentConnectMac = "";
        adapter.setCurrentMac(currentConnectMac);
    }
}
