/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): Color4Managed, a colour
 * that tells its owner when it changes. The vendored Scene keeps its clear (background) colour in
 * one of these, in its "camera" field; the renderer clears each frame with it.
 */
package min3d.vos;

import min3d.interfaces.IDirtyParent;

public class Color4Managed extends Color4 {
    private final IDirtyParent owner;

    public Color4Managed(int r, int g, int b, int a, IDirtyParent owner) {
        super(r, g, b, a);
        this.owner = owner;
    }

    /**
     * Sets all four channels from one 0xAARRGGBB value; 0 is transparent black.
     */
    public void setAll(long argb) {
        a = (int) ((argb >> 24) & 0xFF);
        r = (int) ((argb >> 16) & 0xFF);
        g = (int) ((argb >> 8) & 0xFF);
        b = (int) (argb & 0xFF);
        if (owner != null) owner.onDirty();
    }
}
