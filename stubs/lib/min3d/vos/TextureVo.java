/*
 * Stand-in for min3d (Android OpenGL ES 3D framework, no Maven artifact): TextureVo, one texture
 * put on an object, named by the id it was registered under in the texture manager.
 */
package min3d.vos;

public class TextureVo {
    public final String textureId;

    public TextureVo(String textureId) {
        this.textureId = textureId;
    }
}
