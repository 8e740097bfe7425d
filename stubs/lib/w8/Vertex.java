/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): Uv, a texture
 * coordinate. The vendored code reaches it under the renamed name w8.Vertex.
 */
package w8;

public class Vertex {
    public float u;
    public float v;

    public Vertex(float u, float v) {
        this.u = u;
        this.v = v;
    }
}
