/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): Number3d, a point or
 * vector of three floats (vertex position, normal, rotation in degrees, scale). The vendored code
 * reaches it under the renamed name w8.Face.
 */
package w8;

public class Face {
    public float x;
    public float y;
    public float z;

    public Face() {
    }

    public Face(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
