/*
 * Maps string texture ids to the integer handles returned when bitmaps are uploaded through the
 * shared renderer, and keeps each id's fix flag. addTexture refuses a duplicate id with an Error
 * before anything is uploaded. clear deletes every stored handle through the renderer and then
 * starts fresh maps. The constructor relies on clear to create the maps; on that first call the
 * maps are null, so nothing is deleted.
 */
package com.zenvilin.uppercomputer.min3d.core;

import android.graphics.Bitmap;

import java.util.HashMap;

public class TextureIdManager {
    /*自增序列*/
    private static int textureSerial = 1000001;
    /*纹理图集计数*/
    private static int atlasCounter = 0;
    /*纹理id集合*/
    private HashMap<String, Integer> textureIds;
    /*每个纹理名对应的标志*/
    private HashMap<String, Boolean> textureFlags;

    public TextureIdManager() {
        clear();
    }

    public String addTexture(Bitmap bitmap, String textureId, boolean fix) {
        if (textureIds.containsKey(textureId)) throw new Error("Texture id \"" + textureId + "\" already exists.");
        int t = shared.Renderer.renderer().uploadTexture(bitmap, fix);//最后以int值的纹理id作为此纹理图片的唯一标识
        textureIds.put(textureId, t);

        textureFlags.put(textureId, fix);
        //serial自增
        textureSerial++;
        return textureId;
    }

    public boolean containsTexture(String textureId) {
        return textureIds.containsKey(textureId);
    }

    /**
     * The id must be registered. An absent id yields null, and unboxing null to int throws
     * NullPointerException. getTextureFlag has the same rule.
     */
    int getTextureHandle(String textureId) {
        return textureIds.get(textureId);
    }

    //字符串拼接
    public String generateAtlasId() {
        // The counter is static, so ids run atlas0, atlas1 and onward across all instances.
        return "atlas" + Integer.toString(atlasCounter++);
    }

    boolean getTextureFlag(String textureId) {
        return textureFlags.get(textureId);
    }

    public void clear() {
        //清除所有
        if (textureIds != null) {
            //获取Key数组
            Object[] keys = textureIds.keySet().toArray();
            for (int i = 0; i < keys.length; i++) {
                //以int的方式获取的纹理id
                int id = getTextureHandle((String) keys[i]);
                //删除
                shared.Renderer.renderer().deleteTexture(id);
            }
        }
        textureIds = new HashMap<>();
        textureFlags = new HashMap<>();
    }
}
