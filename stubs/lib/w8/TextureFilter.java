/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): FogType, how fog thickens
 * with distance. The vendored Scene keeps it under the renamed name w8.TextureFilter.
 */
package w8;

public enum TextureFilter {
    LINEAR
}
