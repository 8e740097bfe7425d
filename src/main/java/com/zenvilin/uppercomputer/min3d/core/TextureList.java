/*
 * Keeps an ordered list of TextureVo entries, each created from an id that the shared texture
 * manager already holds. addTexture throws an Error for an unknown id and adds nothing.
 */
package com.zenvilin.uppercomputer.min3d.core;

import java.util.ArrayList;
import min3d.vos.TextureVo;

public class TextureList {
    /*纹理的集合*/
    private ArrayList<TextureVo> textures = new ArrayList<>();

    public TextureVo addTexture(String textureId) {
        if (!shared.Renderer.textureManager().containsTexture(textureId)) {
            //警告，资源中没有找到
            throw new Error("Could not create TextureVo using textureId \"" + textureId + "\". TextureManager does not contain that id.");
        }
        TextureVo tv = new TextureVo(textureId);
        //添加到TextureList数组中
        textures.add(tv);
        return tv;
    }

    public void clear() {
        textures.clear();
    }

    /**
     * Indices follow insertion order.
     */
    public TextureVo getTexture(final int index) {
        return textures.get(index);
    }

    public int size() {
        return textures.size();
    }
}
