// Stand-in for AndroidX CameraX (androidx.camera:camera-view, not served): the camera preview view.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.Preview;

/**
 * Shows the camera frames of a bound Preview. In this stand-in a frame is the input image file,
 * shown in an ImageView filling the view.
 */
public class PreviewView extends FrameLayout {

    private final ImageView frameView;

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return imagePath -> post(() -> {
            Bitmap frame = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
            frameView.setImageBitmap(frame);
        });
    }
}
