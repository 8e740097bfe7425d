/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): Parser.createParser,
 * which picks the parser for a model file format. Only Wavefront OBJ is used here.
 */
package loader;

import android.content.res.Resources;

import app.texture.Releasable;

public class ModelLoader {

    public enum ModelType {
        OBJ
    }

    /**
     * Returns a parser for the resource, named "package:raw/name". release() on the result reads
     * the file; getScene() then gives the model.
     */
    public static Releasable load(ModelType type, Resources resources, String resourceId, boolean generateMipMap) {
        return new ObjModelParser(resources, resourceId, generateMipMap);
    }
}
