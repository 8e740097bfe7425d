/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): Color4, a colour of four
 * 0-255 channels. The vendored code reaches it under the renamed name w8.ImageData.
 */
package w8;

public class ImageData {
    public int r;
    public int g;
    public int b;
    public int a;

    public ImageData(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
