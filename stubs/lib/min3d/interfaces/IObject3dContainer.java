/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): IObject3dContainer,
 * something that holds 3D objects as children (the scene, or a group of objects).
 */
package min3d.interfaces;

import com.zenvilin.uppercomputer.min3d.core.Object3d;

public interface IObject3dContainer {

    Object3d getChild(int index);

    /**
     * Returns false when the object was not a child here.
     */
    boolean removeChild(Object3d child);

    int getChildCount();
}
