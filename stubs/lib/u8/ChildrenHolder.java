/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): IDirtyParent, told when
 * one of its managed values changes.
 */
package u8;

public interface ChildrenHolder {
    void onDirty();
}
