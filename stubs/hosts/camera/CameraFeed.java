// Stand-in for the phone's camera (a device, not a library): it hands the QR capture screen an image
// file the run gives. The image is turned into one NV21 preview frame of the camera's preview size
// (grey levels in the Y plane, neutral chroma) and delivered to the preview callback the screen's
// CameraManager set, through Robolectric's ShadowCamera; the screen's served ZXing then decodes it.
// It is also the phone's camera app: it answers a MediaStore.ACTION_IMAGE_CAPTURE request by writing
// the image file the run gives to the request's EXTRA_OUTPUT and returning RESULT_OK. Robolectric has
// no media store, so a media-store entry's bytes are kept in a file of the app's cache.
package camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/**
 * 相机替身：把一张图片作为预览帧交给扫码界面，或作为相机应用拍下的照片交回
 */
public final class CameraFeed {

    private CameraFeed() {
    }

    /** The camera the capture screen's CameraManager opened (null if none is open). */
    public static Camera openedCamera(Object cameraManager) {
        try {
            Field field = cameraManager.getClass().getDeclaredField("camera");
            field.setAccessible(true);
            return (Camera) field.get(cameraManager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no camera field on " + cameraManager.getClass(), e);
        }
    }

    /** Delivers the image as the next preview frame of the camera. */
    public static void show(Camera camera, File image) throws IOException {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Shadows.shadowOf(camera).invokePreviewCallback(toNv21(ImageIO.read(image), size.width, size.height));
    }

    /** Puts a camera app on the phone: an activity that answers MediaStore.ACTION_IMAGE_CAPTURE. */
    public static void installCameraApp(Context context) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.android.camera";
        app.activityInfo.name = "com.android.camera.Camera";
        Shadows.shadowOf(context.getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app);
    }

    /**
     * Answers the capture request the screen started last as the camera app does: the image is
     * written to the request's EXTRA_OUTPUT, then RESULT_OK goes back to the screen.
     */
    public static void shoot(Activity screen, File image) throws IOException {
        Intent request = Shadows.shadowOf(screen).getNextStartedActivity();
        if (request == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            throw new IllegalStateException("no capture request: " + request);
        }
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if ("content".equals(output.getScheme())) {
            File entry = File.createTempFile("media", null, screen.getCacheDir());
            ShadowContentResolver store = Shadows.shadowOf(screen.getContentResolver());
            store.registerOutputStreamSupplier(output, () -> open(() -> new FileOutputStream(entry)));
            store.registerInputStreamSupplier(output, () -> open(() -> new FileInputStream(entry)));
        }
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            Files.copy(image.toPath(), out);
        }
        Shadows.shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
    }

    private interface Opener<T> {
        T open() throws IOException;
    }

    private static <T> T open(Opener<T> opener) {
        try {
            return opener.open();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The image scaled to fit and centred on a white frame of width x height, as NV21 bytes. */
    static byte[] toNv21(BufferedImage image, int width, int height) {
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, 0, width * height, (byte) 255);
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
        double scale = Math.min((double) width / image.getWidth(), (double) height / image.getHeight());
        int w = (int) (image.getWidth() * scale);
        int h = (int) (image.getHeight() * scale);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB((int) (x / scale), (int) (y / scale));
                int r = (rgb >> 16) & 0xff;
                int g = (rgb >> 8) & 0xff;
                int b = rgb & 0xff;
                frame[(top + y) * width + left + x] = (byte) ((r * 30 + g * 59 + b * 11) / 100);
            }
        }
        return frame;
    }
}
