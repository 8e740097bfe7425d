/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): Utils.makeBitmapFromResourceId,
 * decoding a texture image from the host's resources.
 */
package graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {

    /**
     * Needs shared.Renderer.attachHost to have been called; returns null when the resource is not
     * an image.
     */
    public static Bitmap fromResource(int resourceId) {
        return BitmapFactory.decodeResource(shared.Renderer.context().getResources(), resourceId);
    }
}
