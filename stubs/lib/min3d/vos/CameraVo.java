/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): CameraVo, where the
 * scene is looked at from - eye position, target and up axis - and the view frustum.
 * Defaults are min3d's: eye at (0, 0, 5) looking at the origin, near plane 1, far plane 100, short
 * side of the near plane 1.
 */
package min3d.vos;

public class CameraVo {
    public final Number3d position = new Number3d(0, 0, 5);
    public final Number3d target = new Number3d(0, 0, 0);
    public final Number3d upAxis = new Number3d(0, 1, 0);
    public float zNear = 1f;
    public float zFar = 100f;
    public float shortSideLength = 1f;
}
