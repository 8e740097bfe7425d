/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): FogType, how fog thickens
 * with distance. The vendored Scene keeps it as its texture filter.
 */
package min3d.vos;

public enum TextureFilter {
    LINEAR
}
