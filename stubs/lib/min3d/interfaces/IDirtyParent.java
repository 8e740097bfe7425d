/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): IDirtyParent, told when
 * one of its managed values changes.
 */
package min3d.interfaces;

public interface IDirtyParent {
    void onDirty();
}
