// Stand-in for the phone's camera (a device, not a library): it hands the QR capture screen an image
// file the run gives. The image is turned into one NV21 preview frame of the camera's preview size
// (grey levels in the Y plane, neutral chroma) and delivered to the preview callback the screen's
// CameraManager set, through Robolectric's ShadowCamera; the screen's served ZXing then decodes it.
package camera;

import android.hardware.Camera;

import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/**
 * 相机替身：把一张图片作为预览帧交给扫码界面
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
