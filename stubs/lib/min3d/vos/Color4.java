/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): Color4, a colour of four
 * 0-255 channels.
 */
package min3d.vos;

public class Color4 {
    public int r;
    public int g;
    public int b;
    public int a;

    public Color4(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
