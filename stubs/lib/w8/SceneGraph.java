/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): CameraVo, where the
 * scene is looked at from - eye position, target and up axis - and the view frustum. The vendored
 * Scene keeps it under the renamed name w8.SceneGraph. Defaults are min3d's: eye at (0, 0, 5)
 * looking at the origin, near plane 1, far plane 100, short side of the near plane 1.
 */
package w8;

public class SceneGraph {
    public final Face position = new Face(0, 0, 5);
    public final Face target = new Face(0, 0, 0);
    public final Face upAxis = new Face(0, 1, 0);
    public float zNear = 1f;
    public float zFar = 100f;
    public float shortSideLength = 1f;
}
