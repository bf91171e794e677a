/*
 * Drives the scan screen end to end without a real camera. A fake back camera is registered and
 * the screen is started. A synthetic preview frame carrying a QR code is then pushed straight into
 * the scanner view, so the view's own decode path runs on it. The frame helper builds that frame
 * as raw NV21 bytes. The test checks that the screen finishes with the decoded text as its result.
 */
package com.brarilin.app.cashier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;

import com.brarilin.app.R;
import com.brarilin.app.TestLogin;
import com.brarilin.app.ui.LoopScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** The scan screen decodes what the camera sees and hands the text back as "result". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoopScanTest {

    /** A camera preview frame (NV21, w x h) showing a QR code of the text, as the camera would deliver it. */
    static byte[] frame(String text, int w, int h) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        // NV21 holds a full-size luma plane of w*h bytes followed by chroma at half that size.
        // Filling everything with 128 leaves the chroma neutral, and the loop below overwrites
        // only the luma bytes.
        byte[] data = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(data, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Centers the 120-pixel code in the frame. For 640x480 the offsets are 260 and
                // 180, so pixel (260,180) maps to module (0,0). Every pixel outside the code stays
                // white at 255.
                int qx = x - (w - 120) / 2, qy = y - (h - 120) / 2;
                boolean black = qx >= 0 && qy >= 0 && qx < 120 && qy < 120 && qr.get(qx, qy);
                data[y * w + x] = (byte) (black ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void aDecodedCodeGoesBackAsResult() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Registers a back-facing camera at index 0 with the shadow before the screen starts, so
        // the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        LoopScanActivity scan = Robolectric.buildActivity(LoopScanActivity.class).setup().get();
        ZXingScannerView view = scan.findViewById(R.id.scannerView);
        // Polls up to 20 rounds, each a 50 ms sleep plus 100 ms of main-looper time, until the
        // scanner view has added a child. This keeps the frame from being delivered before the
        // view is set up.
        for (int i = 0; i < 20 && view.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Camera camera = Camera.open();
        Camera.Parameters p = camera.getParameters();
        // The frame passed below is 640x480, so the camera's preview size is set to the same
        // dimensions to keep the two in agreement.
        p.setPreviewSize(640, 480);
        camera.setParameters(p);
        view.onPreviewFrame(frame("6900000000011", 640, 480), camera);
        TestLogin.await(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("6900000000011", shadowOf(scan).getResultIntent().getStringExtra("result"));
    }
}
