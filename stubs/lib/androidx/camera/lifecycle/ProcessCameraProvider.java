// Stand-in for AndroidX CameraX (androidx.camera:camera-lifecycle, not served): binds use cases to a lifecycle.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The process-wide camera provider: use cases bound here stay bound until unbindAll() or until
 * the owner's lifecycle is destroyed.
 */
public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // Context ignored; the future is already done, unlike CameraX, which initializes the
        // camera system first.
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * Selector ignored and no Camera returned, unlike CameraX, which returns the bound Camera.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        List<UseCase> added = Arrays.asList(useCases);
        for (UseCase useCase : added) {
            useCase.setBound(true);
            bound.add(useCase);
        }
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                for (UseCase useCase : added) {
                    useCase.setBound(false);
                }
                bound.removeAll(added);
            }
        });
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.setBound(false);
        }
        bound.clear();
    }
}
