/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): ISceneController, the
 * screen that owns a scene. The scene calls initScene() when it is set up and updateScene() before
 * each frame, then posts the matching runnable to the matching handler (so the screen can follow
 * up on its own thread).
 */
package interfaces;

import android.os.Handler;

public interface SceneHost {

    void initScene();

    void updateScene();

    Handler getInitSceneHandler();

    Runnable getInitSceneRunnable();

    Handler getUpdateSceneHandler();

    Runnable getUpdateSceneRunnable();
}
