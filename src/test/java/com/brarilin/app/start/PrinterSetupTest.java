/*
 * Robolectric tests of the printer screen on the shadow Bluetooth adapter. In the first test, a
 * bonded imaging-class device is connected, its socket's output sink catches the test print, and
 * then a device found by discovery appears in the list. In the second test, with Bluetooth
 * unsupported, the switch stays off and a toast explains why.
 */
package com.brarilin.app.start;

import static com.brarilin.app.start.Ui.click;
import static com.brarilin.app.start.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.BlutoothActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.UUID;

/** Printer set-up on Robolectric's Bluetooth: the paired printer connects, prints a test; a found one is listed. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSetupTest {

    /**
     * Builds a shadow device with a name and an imaging major class; BluetoothClass is made
     * through its int constructor by reflection.
     */
    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING)));
        return device;
    }

    @Test
    public void pairedPrinterConnectsAndPrintsATestPage() throws Exception {
        // On Android, discovery results need the location permission, so it is granted before the
        // activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = device("00:11:22:33:44:55", "58打印机");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));

        BlutoothActivity a = Robolectric.buildActivity(BlutoothActivity.class).setup().get();
        // The test button becomes visible once the bonded printer is shown as connected.
        TestLogin.await(() -> a.findViewById(R.id.bt_print_test).getVisibility() == View.VISIBLE);
        assertEquals("58打印机", text(a, R.id.bulttooth_alread_name));
        assertEquals("00:11:22:33:44:55", text(a, R.id.bulttooth_alread_id));

        // The app's writes to the printer are read back from the output sink of the device's
        // shadow RFCOMM socket.
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        // Drops anything already written, so only the bytes of the test print are left to read.
        sink.skip(sink.available());
        click(a, R.id.bt_print_test);
        byte[] printed = new byte[sink.available()];
        sink.read(printed);
        // The print is decoded as GBK and must contain the test text.
        assertTrue(new String(printed, Charset.forName("GBK")).contains("打印测试"));

        click(a, R.id.cb_gu);
        // A discovery broadcast with a second device; idling the main looper delivers it before
        // the list is read.
        a.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device("66:77:88:99:AA:BB", "新打印机")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView found = a.findViewById(R.id.rv_list_show);
        // The first row of the found list is expected to show 打印机 here, not the device name 新打印机.
        assertEquals("打印机", text(Ui.row(found, 0), R.id.item_buletooth_no));
    }

    @Test
    public void noBluetoothKeepsTheSwitchOff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        BlutoothActivity a = Robolectric.buildActivity(BlutoothActivity.class).setup().get();
        // Clears earlier toasts, so the check at the end sees only a toast raised by these clicks.
        ShadowToast.reset();
        Switch on = a.findViewById(R.id.buletooth_switch);
        click(on);
        click(a, R.id.cb_gu);
        assertFalse(on.isChecked());
        // Neither click turned the switch on, and the last toast names the missing Bluetooth
        // support.
        assertEquals("设备不支持蓝牙", ShadowToast.getTextOfLatestToast());
    }
}
