// Stand-in for AndroidX CameraX (androidx.camera:camera-core, not served): a failed capture.
package androidx.camera.core;

/**
 * Reports why a picture could not be taken or saved.
 */
public class ImageCaptureException extends Exception {

    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
