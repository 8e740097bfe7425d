// Stand-in for AndroidX CameraX (androidx.camera:camera-core, not served): taking a picture.
package androidx.camera.core;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;

/**
 * Takes a picture into a file. There is no camera here: the picture is the image file named by
 * the system property camerax.standin.image (the image the run gives the camera), copied to the
 * requested output file. Without that property, or when the use case is not bound, the capture
 * fails through onError.
 */
public final class ImageCapture extends UseCase {

    /** System property naming the image file the stand-in camera hands over. */
    public static final String INPUT_IMAGE_PROPERTY = "camerax.standin.image";

    private final int captureMode;

    private ImageCapture(int captureMode) {
        this.captureMode = captureMode;
    }

    static String inputImagePath() {
        return System.getProperty(INPUT_IMAGE_PROPERTY);
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        String input = inputImagePath();
        if (!bound) {
            executor.execute(() -> callback.onError(new ImageCaptureException("Not bound to a valid Camera", null)));
            return;
        }
        if (input == null || !new File(input).isFile()) {
            executor.execute(() -> callback.onError(new ImageCaptureException("No camera image: " + input, null)));
            return;
        }
        try {
            File parent = options.file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.copy(new File(input).toPath(), options.file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            OutputFileResults results = new OutputFileResults(Uri.fromFile(options.file));
            executor.execute(() -> callback.onImageSaved(results));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException("Failed to write " + options.file, e)));
        }
    }

    /** Where the picture goes. */
    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** The saved picture. */
    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class Builder {
        private int captureMode;

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(captureMode);
        }
    }
}
