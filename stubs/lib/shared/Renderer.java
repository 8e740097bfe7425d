/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): Shared, the objects the
 * 3D code reaches from anywhere - the host context (for resources), the renderer of the GL view
 * (for textures) and the texture manager.
 */
package shared;

import android.content.Context;

import com.zenvilin.uppercomputer.min3d.core.SceneRenderer;
import com.zenvilin.uppercomputer.min3d.core.TextureIdManager;

public class Renderer {
    private static Context context;
    private static SceneRenderer renderer;
    private static TextureIdManager textureManager;

    public static void attachHost(Context host) {
        context = host;
    }

    public static Context context() {
        return context;
    }

    public static void registerRenderer(SceneRenderer sceneRenderer) {
        renderer = sceneRenderer;
    }

    public static SceneRenderer renderer() {
        return renderer;
    }

    /**
     * Created on first use and then shared.
     */
    public static synchronized TextureIdManager textureManager() {
        if (textureManager == null) textureManager = new TextureIdManager();
        return textureManager;
    }
}
