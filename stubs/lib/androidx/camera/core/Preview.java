// Stand-in for AndroidX CameraX (androidx.camera:camera-core, not served): the preview use case.
package androidx.camera.core;

/**
 * Shows what the camera sees on a surface provider (a PreviewView). In this stand-in the camera
 * "sees" the input image of ImageCapture (system property camerax.standin.image).
 */
public final class Preview extends UseCase {

    /** Receives the camera frames; PreviewView provides one. */
    public interface SurfaceProvider {
        void onFrameAvailable(String imagePath);
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        deliverFrame();
    }

    @Override
    void onBoundChanged() {
        deliverFrame();
    }

    /** Hands the current input image to the surface provider while bound. */
    void deliverFrame() {
        if (bound && surfaceProvider != null) {
            surfaceProvider.onFrameAvailable(ImageCapture.inputImagePath());
        }
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
