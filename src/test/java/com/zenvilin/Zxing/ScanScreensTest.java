/*
 * Drives each capture screen end to end under Robolectric. scan() grants the camera, silences the
 * ringer, starts the screen, feeds a barcode image to the opened camera through CameraFeed, and
 * pumps the main looper until the screen finishes, shows a status text or five seconds pass.
 * image() renders the code with ZXing into a PNG in a temporary folder. Each test then reads what
 * the screen started, returned or showed: a device QR opens the result screen, a bar code is
 * returned or passed on to SIM update, a bad elevator-info QR is reported, a plain link is opened
 * and a product number is returned.
 */
package com.zenvilin.Zxing;

import static com.zenvilin.uppercomputer.TestSupport.grant;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.zenvilin.printtools.activity.QrScanResultActivity;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ScreenText;
import com.zenvilin.uppercomputer.modle.more.community.ElevatorSimCardUpdateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import camera.CameraFeed;

/** The capture screens decode what the camera shows and act on it. */
@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {

    /**
     * Gives each test a fresh folder for the rendered images and removes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void justScanShowsContractAndMacOfADeviceQr() throws Exception {
        // With justScan set, the screen opens the result screen instead of acting on the code
        // itself.
        Intent intent = intent(ScanDeviceCodeActivity.class).putExtra("justScan", true);
        Activity screen = scan(ScanDeviceCodeActivity.class, intent, BarcodeFormat.QR_CODE,
                "v=1&client=1&biz=3&auth=no&contractNo=HT-2026-001&elevatorMac=A1B2C3D4E5F6");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(QrScanResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from the intent the capture screen started, and it must show
        // the code type label, the contract number and the MAC.
        Activity result = Robolectric.buildActivity(QrScanResultActivity.class, next).setup().get();
        String shown = ScreenText.of(result);
        assertTrue(shown, shown.contains("梯禁二维码") && shown.contains("HT-2026-001") && shown.contains("A1B2C3D4E5F6"));
    }

    @Test
    public void barcodeIsReturnedToThePrintScreenOrOpensSimUpdate() throws Exception {
        // With no tag extra, the code goes back to the caller as the scan_bar_code result.
        Activity toPrint = scan(BarCodeActivity.class, intent(BarCodeActivity.class),
                BarcodeFormat.CODE_128, "89860012345678901234");
        assertEquals(Activity.RESULT_OK, shadowOf(toPrint).getResultCode());
        assertEquals("89860012345678901234", shadowOf(toPrint).getResultIntent().getStringExtra("scan_bar_code"));

        // Opened from the elevator details screen, the scan is passed on to SIM update: the code
        // goes as mac_number, along with the same elevator_id.
        Intent fromElevator = intent(BarCodeActivity.class)
                .putExtra("tag", "ElevatorDetailsActivity").putExtra("elevator_id", "E42");
        Activity toSim = scan(BarCodeActivity.class, fromElevator, BarcodeFormat.CODE_128, "89860099990000111122");
        Intent next = shadowOf(toSim).getNextStartedActivity();
        assertEquals(ElevatorSimCardUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("E42", next.getStringExtra("elevator_id"));
        assertEquals("89860099990000111122", next.getStringExtra("mac_number"));
    }

    @Test
    public void elevatorInfoQrWithThePlaceholderKeyIsReportedAsWrong() throws Exception {
        Activity screen = scan(CaptureActivity.class, intent(CaptureActivity.class), BarcodeFormat.QR_CODE,
                "http://app.example/qrcode/eleinfo.html?v=1&client=2&biz=1&para=c29tZWNpcGhlcnRleHQ%3D");
        // This status text also ends scan()'s wait loop, and no screen is started.
        assertEquals("二维码信息有误", ((TextView) screen.findViewById(R.id.textView2)).getText().toString());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void ordinaryLinkQrIsOpened() throws Exception {
        Activity screen = scan(CaptureActivity.class, intent(CaptureActivity.class), BarcodeFormat.QR_CODE,
                "http://www.example.com/about.html");
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A link that is not one of the app's own codes is handed to the system with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://www.example.com/about.html", next.getDataString());
    }

    @Test
    public void productNumberIsReturned() throws Exception {
        Activity screen = scan(ProductNumScanActivity.class, intent(ProductNumScanActivity.class),
                BarcodeFormat.CODE_128, "20260101000007");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("20260101000007", shadowOf(screen).getResultIntent().getStringExtra("scan_bar_code"));
    }

    private static Intent intent(Class<?> screen) {
        // Explicit intent from the application context, so the extras each test adds are kept.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Opens the capture screen with the camera allowed, shows it a code and waits for the decode. */
    private <T extends CaptureActivity> T scan(Class<T> type, Intent intent, BarcodeFormat format, String text)
            throws Exception {
        grant(Manifest.permission.CAMERA);
        // the phone is on silent: no beep (the media stand-in has no sound for the beep resource)
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        T screen = controller.get();
        screen.onWindowFocusChanged(true);

        // openedCamera gets the camera that the screen's camera manager opened, and show feeds it
        // the image file.
        CameraFeed.show(CameraFeed.openedCamera(screen.getCameraManager()), image(format, text));
        TextView status = screen.findViewById(R.id.textView2);
        // Five-second limit. Each pass sleeps 20 ms so the decode thread can work, then runs what
        // it posted to the main looper. The loop ends on finish, on a status text or at the limit;
        // after a timeout the screen is still returned, and the test's own asserts then fail.
        long end = System.currentTimeMillis() + 5000;
        while (!screen.isFinishing() && status.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    private File image(BarcodeFormat format, String text) throws Exception {
        boolean qr = format == BarcodeFormat.QR_CODE;
        // QR codes are rendered at 300 × 300, while one-dimensional codes get 600 × 200 so their
        // bars are wide enough to read.
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, qr ? 300 : 600, qr ? 300 : 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set modules become black pixels and the rest white.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // PNG is lossless, so the module edges stay sharp for the decoder.
        File file = tmp.newFile();
        ImageIO.write(image, "png", file);
        return file;
    }
}
