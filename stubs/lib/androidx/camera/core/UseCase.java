// Stand-in for AndroidX CameraX (androidx.camera:camera-core, not served): a use case bound to the camera.
package androidx.camera.core;

/**
 * A use case (preview or capture) that ProcessCameraProvider binds to a lifecycle.
 */
public abstract class UseCase {

    boolean bound;

    /** Stand-in only: called by ProcessCameraProvider when the use case is bound or unbound. */
    public final void setBound(boolean bound) {
        this.bound = bound;
        onBoundChanged();
    }

    void onBoundChanged() {
    }
}
