/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): Number3d, a point or
 * vector of three floats (vertex position, normal, rotation in degrees, scale).
 */
package min3d.vos;

public class Number3d {
    public float x;
    public float y;
    public float z;

    public Number3d() {
    }

    public Number3d(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
