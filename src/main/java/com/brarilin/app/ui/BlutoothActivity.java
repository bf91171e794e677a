/*
 * Runs a Bluetooth printer settings screen: a switch turns the adapter on or off, one list shows
 * bonded devices and a second shows unbonded devices found by discovery. Bonded devices are loaded
 * by getPairedDevice, whose worker thread tries printer.connectDev on each device and posts the
 * outcome as message 322 to handler, which refills pairedDevs on the UI thread and fills the
 * connected-device header. Discovered devices arrive through the broadcast receiver, which appends
 * them to devices. Tapping one bonds or unbonds it by reflection, and the bond-state broadcasts
 * that follow move entries between the two lists. The receiver is registered in initView and
 * unregistered in onDestroy. Turning the adapter on goes through an ACTION_REQUEST_ENABLE request,
 * and its answer arrives in onActivityResult.
 */
package com.brarilin.app.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.BluetoothListAdapter;
import com.brarilin.app.adapter.PairedDeviceAdapter;
import com.brarilin.app.bean.BluetoothDevInfo;
import com.brarilin.app.common.util.BluetoothPrinter;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.ProgressDialogUtil;
import com.brarilin.app.common.util.SharedPreferencesUtils;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.widget.MyItemDecoration;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

public class BlutoothActivity extends BaseActivity
{
    String TAG = "BluetoothActivity";
    @BindView(R.id.bt_print_test)
    Button btPrintTest;
    @BindView(R.id.ll_scan_device)
    LinearLayout llScanDevice;
    @BindView(R.id.rl_alread)
    RelativeLayout rlAlread;
    @BindView(R.id.bulttooth_alread_name)
    TextView bulttoothAlreadName;
    @BindView(R.id.bulttooth_alread_id)
    TextView bulttoothAlreadId;
    @BindView(R.id.rv_list_paired)
    RecyclerView rvListPaired;
    @BindView(R.id.rv_list_show)
    RecyclerView rvListShow;
    @BindView(R.id.tv_device_paired)
    TextView tvDevicePaired;
    @BindView(R.id.tv_device_avila)
    TextView tvDeviceAvila;
    @BindView(R.id.tv_alread)
    TextView tvAlread;
    @BindView(R.id.buletooth_switch)
    Switch buletoothSwitch;
    @BindView(R.id.buletooth_rl)
    RelativeLayout buletoothRl;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Stays null on hardware without Bluetooth; initView and the switch listener test for that
     * before use, and searchBuleTooth returns early.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Unbonded devices from the current scan, backing bluetoothListAdapter; the positions passed
     * to ListItemClick index into this list. It is changed only on the UI thread (receiver, click
     * handlers, switch listener).
     */
    private ArrayList<BluetoothDevInfo> devices;
    /**
     * Bonded devices backing pairedDeviceAdapter. It is changed in place, with clear, addAll and
     * remove followed by notifyDataSetChanged, so the list object handed to the adapter in
     * initView stays the one shown.
     */
    private ArrayList<BluetoothDevInfo> pairedDevs;
    private BluetoothListAdapter bluetoothListAdapter;
    private PairedDeviceAdapter pairedDeviceAdapter;
    /**
     * Shared printer helper from BluetoothPrinter.getInstance; getPairedDevice uses its connectDev
     * and the print test button uses printTestThreeLum.
     */
    private BluetoothPrinter printer;
    /**
     * Read from preferences in initView and then only logged.
     */
    private boolean flag;
    /**
     * Set by RegisterBrodcast so that onDestroy unregisters the receiver only after it was
     * registered.
     */
    private boolean ifReg = false;
    /**
     * Bonded set most recently read by getPairedDevice.
     */
    Set<BluetoothDevice> pairedDevices = null;

    private BluetoothDevice mBluetoothDevice = null;
    private BluetoothSocket mBluetoothSocket = null;
    private OutputStream mOutputStream = null;
    private int loction = -1;

    /**
     * Service UUID for every RFCOMM socket opened here, both in the static connectDevice and in
     * ConnectThread.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so the worker threads in getPairedDevice and PairedItemClick post here and all list
     * and view updates run on the UI thread.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                // Codes 112 and 2017 only write a log line.
                case 112:
                    LogUtils.v(TAG, "  开始连接   STARTSERVER88 ");
                    break;
                case 2017:
                    LogUtils.v("  收到线程消息  ");
                    break;
                case 322:
                    // msg.obj is the list built by getPairedDevice and msg.arg1 is the position in
                    // it of the connected printer, or -1 when no bonded device connected. On -1 the
                    // "already connected" header is left as it was and only the list is refreshed.
                    pairedDevs.clear();
                    pairedDevs.addAll((ArrayList<BluetoothDevInfo>) msg.obj);
                    int index = msg.arg1;
                    LogUtils.d(" index =  " + index);
                    if (index != -1)
                    {
                        // A non-negative index always names the last entry of the posted list,
                        // because the worker stops right after adding the device that connected;
                        // for example, with bonded A, B, C where B connects, the list is [A, B]
                        // and index is 1.
                        BluetoothDevInfo info = pairedDevs.get(index);
                        bulttoothAlreadName.setText(info.getName());
                        bulttoothAlreadId.setText(info.getAddres());
                        btPrintTest.setVisibility(View.VISIBLE);
                    }
                    pairedDeviceAdapter.notifyDataSetChanged();
                    break;
                // Sent by PairedItemClick with a Boolean telling whether the test socket
                // connected; only logged, no view changes.
                case 123:
                    LogUtils.d(" is suce  " + msg.obj);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blutooth);
        // Views must be bound before initView runs, because initView reads every @BindView field
        // at once.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * cb_shang closes the screen; cb_gu starts a fresh scan unless CommonUtils.isFastClick reports
     * a repeat tap; bt_print_test is only made visible once message 322 reports a connected
     * printer and is hidden again when that device is unbonded.
     */
    @OnClick({R.id.cb_shang, R.id.cb_gu, R.id.bt_print_test})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.cb_shang:
                this.finish();
                break;
            case R.id.cb_gu:
                LogUtils.v("扫描  ");
                if (CommonUtils.isFastClick())
                {
                    LogUtils.w("太快了 ");
                }
                else
                {
                    searchBuleTooth();
                }
                break;
            case R.id.bt_print_test:
                LogUtils.d("打印测试  ");
                printer.printTestThreeLum();
                break;
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            LogUtils.v("  action : " + action);
            // A found device is either appended to the discovery list or, if already bonded,
            // triggers a full rebuild of the paired list instead.
            if (BluetoothDevice.ACTION_FOUND.equals(action))
            {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                BluetoothClass cl = intent.getParcelableExtra(BluetoothDevice.EXTRA_CLASS);
                LogUtils.v("  Name: " + device.getName() + "  addr:  " + device.getAddress());
                // Bonded devices are sent to getPairedDevice, which clears pairedDevs and re-runs
                // the connection attempts, so a bonded device seen during a scan briefly empties
                // the paired list.
                if (device.getBondState() != device.BOND_BONDED)
                {
                    // Maps the major device class to a display label; classes not listed keep the
                    // initial unknown-type label.
                    int deviceType = device.getBluetoothClass().getMajorDeviceClass();
                    String devType = "未知类型";
                    switch (deviceType)
                    {
                        case BluetoothClass.Device.Major.COMPUTER:
                            LogUtils.v(" 电脑蓝牙 ");
                            devType = "电脑";
                            break;
                        case BluetoothClass.Device.Major.PHONE:
                            LogUtils.v(" 手机设备 ");
                            devType = "手机";
                            break;
                        case BluetoothClass.Device.Major.AUDIO_VIDEO:
                            LogUtils.v(" 视频 设备");
                            devType = "视频";
                            break;
                        case BluetoothClass.Device.Major.IMAGING:
                            LogUtils.v(" 蓝牙打印机");
                            devType = "打印机";
                            break;
                        case BluetoothClass.Device.Major.UNCATEGORIZED:
                            LogUtils.v("  未识别");
                            devType = "未识别";
                            break;
                        default:
                            break;
                    }
                    BluetoothDevInfo info = new BluetoothDevInfo();
                    // A device that reports no name gets the placeholder label, so the adapter
                    // never receives a null name from this path.
                    if (device.getName() != null)
                    {
                        info.setName(device.getName());
                    }
                    else
                    {
                        info.setName("无名称   ");
                    }
                    info.setAddres(device.getAddress());
                    info.setTypeName(devType);
                    info.setDevice(device);
                    LogUtils.v(" 添加一个 ");
                    // No address check is made, so a device reported twice in one scan appears
                    // twice; the list is emptied only by searchBuleTooth and by turning the switch
                    // off.
                    devices.add(info);
                }
                else
                {
                    LogUtils.d("  查到已配对的设备 ");
                    getPairedDevice();
                }
                // Runs after both branches, so the discovery list is redrawn even when only the
                // paired list changed.
                bluetoothListAdapter.notifyDataSetChanged();
            }
            else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action))
            {
                // Bond changes drive the two lists: unbonding removes from the paired list,
                // bonding shows a loading dialog, and a completed bond moves the device from the
                // discovery list to the paired list.
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int connectState = device.getBondState();
                LogUtils.d("  connectState:  " + connectState + "   " + device.getName());
                switch (connectState)
                {
                    // Fired after removeBond or a failed pairing; the loading dialog is closed
                    // first so a failed pairing does not leave it showing.
                    case BluetoothDevice.BOND_NONE:
                        ProgressDialogUtil.dismiss(BlutoothActivity.this);
                        for (int i = 0; i < pairedDevs.size(); i++)
                        {
                            String mac = pairedDevs.get(i).getAddres();
                            if (mac.equals(device.getAddress()))
                            {
                                pairedDevs.remove(i);
                                // The header holds the address of the device reported as
                                // connected; if the unbonded device is that one, the header and
                                // print button are cleared.
                                String address = bulttoothAlreadId.getText().toString().trim();
                                if (address.equals(device.getAddress()))
                                {
                                    bulttoothAlreadName.setText("");
                                    bulttoothAlreadId.setText("");
                                    btPrintTest.setVisibility(View.GONE);
                                }
                                pairedDeviceAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        // Any dialog already open is dismissed first, so repeated BONDING
                        // broadcasts leave one loading dialog.
                        ProgressDialogUtil.dismiss(BlutoothActivity.this);
                        ProgressDialogUtil.showLoading(BlutoothActivity.this, "配对中...");
                        LogUtils.v("配对中 ....");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        LogUtils.d("已配对好了 ");
                        ProgressDialogUtil.dismiss(BlutoothActivity.this);
                        // Drops the newly bonded device from the discovery list by MAC address,
                        // then getPairedDevice reloads the paired list, which now includes it.
                        for (int i = 0; i < devices.size(); i++)
                        {
                            String mac = devices.get(i).getAddres();
                            if (mac.equals(device.getAddress()))
                            {
                                devices.remove(i);
                                bluetoothListAdapter.notifyDataSetChanged();
                            }
                        }
                        getPairedDevice();
                        break;

                }

            }
            else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
            {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                LogUtils.d("  bluetooth state :  " + state);
                switch (state)
                {
                    case BluetoothAdapter.STATE_OFF:
                        LogUtils.d("蓝牙已关闭");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        LogUtils.d("蓝牙已打开");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogUtils.d("正在关闭蓝牙...");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        LogUtils.d("正在打开蓝牙...");
                        break;
                }
            }
            else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
            {
                LogUtils.d("扫描完成 ");
            }
            else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED))
            {
                // The three ACL branches only log the device; connection state shown on screen
                // comes from getPairedDevice, not from these events.
                BluetoothDevice btDev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                LogUtils.d("  ACTION_ACL_DISCONNECTED ");
                LogUtils.v("  " + btDev.getName() + "  " + btDev.getAddress());
            }
            else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED))
            {
                BluetoothDevice btDev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                LogUtils.d("   ACTION_ACL_CONNECTED ");
                LogUtils.v("  " + btDev.getName() + "  " + btDev.getAddress());
            }
            else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED))
            {
                BluetoothDevice btDev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                LogUtils.d("   ACTION_ACL_DISCONNECT_REQUESTED ");
                LogUtils.v("  " + btDev.getName() + "  " + btDev.getAddress());
            }
        }
    };
    /**
     * 初始化
     */

    void initView()
    {

        tv_title.setText("蓝牙打印");
        // Both lists and adapters are created before RegisterBrodcast and getPairedDevice, since
        // the receiver and handler write to them as soon as they run.
        devices = new ArrayList<>();
        // Set before the listener is attached further down, so neither this call nor the
        // setChecked(true) in the already-enabled branch triggers scanning or disabling.
        buletoothSwitch.setChecked(false);
        pairedDevs = new ArrayList<>();
        printer = BluetoothPrinter.getInstance();
        rvListPaired.addItemDecoration(new MyItemDecoration());
        rvListPaired.setLayoutManager(new LinearLayoutManager(this));
        pairedDeviceAdapter = new PairedDeviceAdapter(this, pairedDevs);
        rvListPaired.setAdapter(pairedDeviceAdapter);

        rvListShow.addItemDecoration(new MyItemDecoration());
        rvListShow.setLayoutManager(new LinearLayoutManager(this));
        bluetoothListAdapter = new BluetoothListAdapter(this, devices);
        rvListShow.setAdapter(bluetoothListAdapter);
        // The permission request is asynchronous; setup continues at once and a refusal later
        // finishes the activity from onRequestPermissionsResult.
        mayRequestLocation();
        RegisterBrodcast();
        flag = (boolean) SharedPreferencesUtils.getDevice("flag", false);
        LogUtils.v(" flag : " + flag);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
        {
            // Device does not support Bluetooth
            Toast.makeText(this, "设备不支持蓝牙", Toast.LENGTH_SHORT).show();
            buletoothSwitch.setChecked(false);
        }
        else if (!bluetoothAdapter.isEnabled())
        {
            LogUtils.d("打开设备 ");
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            enableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            startActivityForResult(enableIntent, 111);
        }
        else
        {
            tvShow.setVisibility(View.GONE);
            buletoothSwitch.setChecked(true);
            LogUtils.d("已经打开过了 ");
            getPairedDevice();
        }
        // Fires for user toggles and for programmatic setChecked calls that change the state after
        // this point, such as the ones in onActivityResult.
        buletoothSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                LogUtils.v("  开关  isChecked：  " + isChecked);
                if (isChecked)
                {
                    if (bluetoothAdapter == null)
                    {
                        // Device does not support Bluetooth
                        Toast.makeText(BlutoothActivity.this, "设备不支持蓝牙", Toast.LENGTH_SHORT).show();
                        buletoothSwitch.setChecked(false);
                    }
                    else if (!bluetoothAdapter.isEnabled())
                    {
                        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        enableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                        startActivityForResult(enableIntent, 111);
                    }
                    else
                    {
                        tvShow.setVisibility(View.GONE);
                        tvAlread.setVisibility(View.VISIBLE);
                        rlAlread.setVisibility(View.VISIBLE);
                        tvDeviceAvila.setVisibility(View.VISIBLE);
                        tvDevicePaired.setVisibility(View.VISIBLE);
                        rvListPaired.setVisibility(View.VISIBLE);
                        rvListShow.setVisibility(View.VISIBLE);
                        llScanDevice.setVisibility(View.VISIBLE);
                        LogUtils.v("开始扫描");
                        // getPairedDevice empties pairedDevs at once and searchBuleTooth empties
                        // devices, so both lists restart from nothing.
                        getPairedDevice();
                        searchBuleTooth();

                    }

                }
                else
                {
                    // Turning the switch off disables the adapter, empties both lists, hides every
                    // section, overwrites the saved device entry with 0 and empty strings and
                    // stops any scan.
                    bluetoothAdapter.disable();
                    LogUtils.v(" 关闭了   ");
                    tvShow.setVisibility(View.VISIBLE);
                    devices.clear();
                    pairedDevs.clear();
                    pairedDeviceAdapter.notifyDataSetChanged();
                    bluetoothListAdapter.notifyDataSetChanged();
                    tvAlread.setVisibility(View.GONE);
                    tvDeviceAvila.setVisibility(View.GONE);
                    rlAlread.setVisibility(View.GONE);
                    tvDevicePaired.setVisibility(View.GONE);
                    rvListPaired.setVisibility(View.GONE);
                    rvListShow.setVisibility(View.GONE);
                    llScanDevice.setVisibility(View.GONE);
                    SharedPreferencesUtils.setDevice(0, "", "");
                    bluetoothAdapter.cancelDiscovery();
                }

            }
        });
        // Tap tests a socket connection to the bonded device; long press bonds it or, if bonded,
        // asks whether to remove the bond.
        pairedDeviceAdapter.setCallback(new PairedDeviceAdapter.ClickOnCallback()
        {
            @Override
            public void OnClick(int position)
            {
                LogUtils.v(" 配对点击 : " + position);
                PairedItemClick(position);
            }

            @Override
            public boolean OnLongClick(int position)
            {
                LogUtils.d(" postion :  " + position);
                PairedItemLongClick(position);
                return false;
            }
        });
        // A tap on a discovered device bonds it, or removes the bond when it is already bonded.
        bluetoothListAdapter.setCallback(new BluetoothListAdapter.ClickOnCallback()
        {
            @Override
            public void OnClick(int position)
            {
                LogUtils.v(" 列表 点击 : " + position);
                ListItemClick(position);
            }
        });
    }

    /**
     * The positive button is the one labelled cancel and only closes the dialog; the negative
     * button, labelled confirm, removes the bond. The positive button's listener is replaced after
     * show, because getButton only returns the button once the dialog has been shown.
     */
    private void canclePaired(final BluetoothDevice device)
    {
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("是否要取消配对?")
                .setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("取消",
                        null).setNegativeButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        // Removing the bond leads to a BOND_NONE broadcast, and the receiver then
                        // drops the device from pairedDevs and clears the header if needed.
                        RemovePairedDevice(device);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

    }

    /**
     * 删除一匹配对
     *
     * @param device
     */

    private void RemovePairedDevice(BluetoothDevice device)
    {
        // removeBond is not part of the public BluetoothDevice API, so it is looked up and called
        // by reflection; any failure is printed and swallowed, leaving the bond and the lists as
        // they were.
        try
        {
            Method removeBondMethod = BluetoothDevice.class.getMethod("removeBond");
            removeBondMethod.invoke(device);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Acts on the current bond state: none starts pairing, bonded asks for confirmation before
     * unbonding, and a bond in progress is ignored.
     */
    private void PairedItemLongClick(int position)
    {
        LogUtils.d(" test  position  : " + position);
        // The position must match the current pairedDevs contents, which message 322 may have
        // replaced since the list was drawn.
        BluetoothDevice device = pairedDevs.get(position).getDevice();
        int buleState = device.getBondState();
        LogUtils.d(" buleState: " + buleState);
        switch (buleState)
        {
            case BluetoothDevice.BOND_NONE:
                try
                {
                    Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                    createBondMethod.invoke(device);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case BluetoothDevice.BOND_BONDED:

                canclePaired(device);

                break;
        }

    }

    /**
     * Opens a raw SPP socket to the tapped bonded device on a worker thread and reports only
     * success or failure, through message 123. The returned socket is not stored, and is closed
     * once the connection has been tested.
     */
    private void PairedItemClick(int position)
    {
        final BluetoothDevice device = pairedDevs.get(position).getDevice();
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                boolean isConSuc=false;
                // The static connectDevice blocks until the RFCOMM connect succeeds or fails,
                // which is why this runs on its own thread.
                BluetoothSocket con_socket = connectDevice(device);
                if (con_socket != null)
                {

                    LogUtils.v("连接成功 ");
                    isConSuc=true;
                    try
                    {
                        con_socket.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    LogUtils.v(" 连接失败 ");

                }
                // Posted in both outcomes, carrying true or false as a Boolean.
                Message msg=new Message();
                msg.what=123;
                msg.obj=isConSuc;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 列表条目点击
     *
     * @param position
     */

    private void ListItemClick(int position)
    {
        LogUtils.v("  position :  " + position);
        // Any running scan is stopped before the bond change, so discovery does not keep running
        // alongside it.
        if (bluetoothAdapter.isDiscovering())
        {
            bluetoothAdapter.cancelDiscovery();
        }
        BluetoothDevice device = devices.get(position).getDevice();
        int buleState = device.getBondState();
        // Stores the tapped position before acting on the device.
        loction = position;
        LogUtils.d(" buleState: " + buleState);
        // Pairing and unpairing finish asynchronously; the receiver's ACTION_BOND_STATE_CHANGED
        // branch updates the lists, and a device still bonding falls through with no action.
        switch (buleState)
        {
            case BluetoothDevice.BOND_NONE:
                try
                {
                    Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                    createBondMethod.invoke(device);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;
            case BluetoothDevice.BOND_BONDED:
                try
                {
                    Method removeBondMethod = BluetoothDevice.class.getMethod("removeBond");
                    removeBondMethod.invoke(device);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Rebuilds pairedDevs from the bonded set. The list is cleared on the calling thread, then a
     * worker thread builds its replacement, trying printer.connectDev on each bonded device in turn. It
     * stops at the first device that connects, so devices after that one in the set never get
     * added. The result is posted as message 322, with the new list and the index of the connected
     * entry or -1 if none connected.
     */
    private void getPairedDevice()
    {
        pairedDevs.clear();
        pairedDeviceAdapter.notifyDataSetChanged();
        pairedDevices = bluetoothAdapter.getBondedDevices();
        // The worker reads this local final copy, because an anonymous class needs an effectively
        // final reference and a later call may reassign the field while this thread still runs.
        final Set<BluetoothDevice> bonded = pairedDevices;
        LogUtils.v(" size : " + pairedDevices.size());
        // The connection attempts block, so they run off the UI thread. The entries are collected
        // in a local list, and pairedDevs is only refilled on the UI thread once message 322
        // arrives.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ArrayList<BluetoothDevInfo> found = new ArrayList<>();
                int index = 0;
                int position = -1;
                // An empty bonded set posts an empty list with index -1, which clears the paired
                // list and leaves the header unchanged.
                if (bonded.size() > 0)
                {
                    for (BluetoothDevice device : bonded)
                    {
                        int deviceType = device.getBluetoothClass().getMajorDeviceClass();
                        String devType = "未知类型";
                        switch (deviceType)
                        {
                            case BluetoothClass.Device.Major.COMPUTER:
                                LogUtils.v(" 电脑蓝牙 ");
                                devType = "电脑";
                                break;
                            case BluetoothClass.Device.Major.PHONE:
                                LogUtils.v(" 手机设备 ");
                                devType = "手机";
                                break;
                            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                                LogUtils.v(" 视频 设备");
                                devType = "视频";
                                break;
                            case BluetoothClass.Device.Major.IMAGING:
                                LogUtils.v(" 蓝牙打印机");
                                devType = "打印机";
                                break;
                            case BluetoothClass.Device.Major.UNCATEGORIZED:
                                LogUtils.v("  未识别");
                                devType = "未识别";
                                break;
                            default:
                                break;
                        }
                        BluetoothDevInfo info = new BluetoothDevInfo();
                        // Unlike the discovery path, a null name is stored as is here.
                        info.setName(device.getName());
                        info.setAddres(device.getAddress());
                        info.setTypeName(devType);
                        // connectDev runs once per device until one succeeds, so the time this
                        // thread takes grows with the number of bonded devices that fail to
                        // connect.
                        boolean isConSuc = printer.connectDev(device);
                        if (isConSuc)
                        {
                            position = index;
                            LogUtils.v("连接成功 ");
                        }
                        else
                        {
                            LogUtils.v(" 连接失败 ");
                        }
                        info.setDevice(device);
                        found.add(info);
                        index++;
                        if (isConSuc)
                        {
                            break;
                        }
                    }
                }
                // If getPairedDevice runs again before this is handled, each message is handled in
                // order and the last one replaces the list, since case 322 clears before adding.
                Message msg = new Message();
                msg.what = 322;
                msg.arg1 = position;
                msg.obj = found;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 注册广播
     */
    private void RegisterBrodcast()
    {
        // Called once from initView; ifReg records it for onDestroy.
        LogUtils.v("  searchBuleTooth");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Scan-mode changes are delivered but match no branch in onReceive, so they only reach the
        // action log line.
        intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        registerReceiver(receiver, intentFilter);
        ifReg = true;
    }

    private void searchBuleTooth()
    {
        LogUtils.v(" 开始扫描设备 ");
        // Without an adapter there is nothing to scan and the list is left as is.
        if (bluetoothAdapter == null)
        {
            return;
        }
        //如果正在扫描,结束扫描
        if (bluetoothAdapter.isDiscovering())
        {
            bluetoothAdapter.cancelDiscovery();
        }
        // Blocks the calling thread, the UI thread for both callers shown, for 200 ms between
        // stopping a scan and starting the next; an interrupt is printed and the scan still
        // starts.
        try
        {
            Thread.sleep(200);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        // The discovery list is emptied before startDiscovery, so it holds only devices reported
        // by this scan.
        devices.clear();
        bluetoothListAdapter.notifyDataSetChanged();
        bluetoothAdapter.startDiscovery();
    }

    /**
     * Blocks until connect returns, so it must run off the UI thread. It returns a connected
     * socket, which the caller owns and must close, or null; on failure the socket is closed
     * first, and if closing also fails null is still returned.
     */
    public static BluetoothSocket connectDevice(BluetoothDevice device)
    {
        BluetoothSocket socket = null;
        System.out.print("  start connect device  \n ");
        try
        {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            System.out.print(" connect device sucess \n");
        }
        catch (IOException e)
        {

            // The socket is null here when createRfcommSocketToServiceRecord itself threw, so
            // there is nothing to close.
            if (socket != null)
            {
                try
                {
                    socket.close();
                }
                catch (IOException ee)
                {
                    System.out.print("  start connect device  exception \n ");
                    return null;
                }
            }
            System.out.print("  start connect device failed \n ");
            return null;
        }
        System.out.print(" connect device sucess 22 、\n");
        return socket;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(" requestCode: " + requestCode + "  resultCode: " + resultCode);
        if (requestCode == 111)
        {
            // Setting the switch to checked here fires its listener when it was off, which loads
            // the paired list and starts a scan, so the getPairedDevice call below only runs when
            // the switch was already on.
            if (resultCode == RESULT_OK)
            {
                LogUtils.d("蓝牙设备打开了 ");
                tvShow.setVisibility(View.GONE);
                tvAlread.setVisibility(View.VISIBLE);
                rlAlread.setVisibility(View.VISIBLE);
                tvDeviceAvila.setVisibility(View.VISIBLE);
                tvDevicePaired.setVisibility(View.VISIBLE);
                rvListPaired.setVisibility(View.VISIBLE);
                rvListShow.setVisibility(View.VISIBLE);
                boolean wasChecked = buletoothSwitch.isChecked();
                buletoothSwitch.setChecked(true);
                llScanDevice.setVisibility(View.VISIBLE);
                if (wasChecked)
                {
                    getPairedDevice();
                }
            }
            else if (resultCode == RESULT_CANCELED)
            {
                // Refusal sets the switch off; if it was on, that change triggers the listener's
                // off branch, which disables the adapter and clears both lists.
                buletoothSwitch.setChecked(false);
                tvShow.setVisibility(View.VISIBLE);
                Toast.makeText(BlutoothActivity.this, "不允许蓝牙开启", Toast.LENGTH_SHORT).show();

            }

        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LogUtils.v(" 销毁   ");
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // which the flag check prevents.
        if (ifReg)
        {
            unregisterReceiver(receiver);
        }
    }


    /**
     * 6.0   动态获取权限
     */
    private void mayRequestLocation()
    {
        // From API 23, discovery results need a location permission granted at run time, so coarse
        // location is requested with code 100 when it is missing.
        if (Build.VERSION.SDK_INT >= 23)
        {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED)
            {
                // The rationale toast is shown when the user refused before, and the permission is
                // requested again in either case.
                if (ActivityCompat.shouldShowRequestPermissionRationale(BlutoothActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION))
                {
                    Toast.makeText(getApplicationContext(), "6.0就是这样坑", Toast.LENGTH_LONG).show();
                }
                ActivityCompat.requestPermissions(BlutoothActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);

            }
        }
    }

    /**
     * 权限访问
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            case 100:
                // An empty grantResults, as for an interrupted request, counts as a refusal and
                // also closes the screen.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED))
                {
                    finish();
                }
                break;
            default:
        }
    }


    /**
     * Connects to a device by MAC address on its own thread, bonding first when needed and
     * retrying the RFCOMM connect; cancel closes the socket from another thread, which aborts a
     * blocked connect.
     */
    private class ConnectThread extends Thread
    {
        BluetoothSocket socket;
        /**
         * This field hides the activity's mBluetoothDevice, so run and connectDevice work on the
         * thread's own device.
         */
        BluetoothDevice mBluetoothDevice;
        String macAddress = "";
        boolean connecting = false;
        /**
         * Starts true but run sets it false before the retry loop, so the loop is always entered.
         */
        boolean connected = true;
        int connetTime;

        public ConnectThread(String mac)
        {
            macAddress = mac;
        }

        @Override
        public void run()
        {

            connecting = true;
            connected = false;
            // Fetches the default adapter itself when the activity has none, then resolves the
            // address into a device.
            if (bluetoothAdapter == null)
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            mBluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddress);
            bluetoothAdapter.cancelDiscovery();
            try
            {
                // A failure to create the socket is swallowed and leaves socket null, so the first
                // connect attempt then fails and counts as a retry.
                socket = mBluetoothDevice.createRfcommSocketToServiceRecord(SPP_UUID);
            }
            catch (IOException e)
            {
            }
            // Each failed attempt raises connetTime by one, so the loop makes at most four
            // attempts, with connetTime at 0, 1, 2 and 3, before giving up.
            while (!connected && connetTime <= 3)
            {
                // Resolves to this class's own no-argument connectDevice, since its declaration
                // hides the activity's static connectDevice(BluetoothDevice) by name.
                connectDevice();
            }

        }

        protected void connectDevice()
        {
            try
            {
                // createBond only starts pairing and returns at once, so the connect below may run
                // before bonding completes.
                if (mBluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE)
                {
                    Method creMethod = BluetoothDevice.class.getMethod("createBond");
                    creMethod.invoke(mBluetoothDevice);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            bluetoothAdapter.cancelDiscovery();
            try
            {
                socket.connect();
                connected = true;
            }
            catch (Exception e)
            {
                // A failed attempt closes the socket and clears it, so any later attempt fails in
                // the same catch and only advances the count.
                connetTime++;
                connected = false;
                try
                {
                    socket.close();
                    socket = null;
                }
                catch (Exception e2)
                {
                }
            }
            finally
            {
                // Runs on success and on failure, so connecting is false after every attempt.
                connecting = false;
            }
        }

        /**
         * Closing the socket from another thread makes a blocked connect in run throw; a missing
         * socket is caught and printed, and connecting is cleared either way.
         */
        public void cancel()
        {
            try
            {
                socket.close();
                socket = null;
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                connecting = false;
            }
        }
    }

}
