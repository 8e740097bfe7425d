/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): Uv, a texture
 * coordinate.
 */
package min3d.vos;

public class Uv {
    public float u;
    public float v;

    public Uv(float u, float v) {
        this.u = u;
        this.v = v;
    }
}
