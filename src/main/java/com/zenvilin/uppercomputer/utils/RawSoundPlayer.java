/*
 * Plays one raw sound at a time through a static MediaPlayer guarded by the class lock. play
 * releases the previous player before creating the next. Each player frees itself on completion.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放 res/raw 下的提示音。同一时间只保留一个播放器：再次 play 会先释放上一个，release 在页面销毁时调用。
 */
public class RawSoundPlayer {

    private static MediaPlayer player;

    private RawSoundPlayer() {
    }

    /**
     * 为 rawId 创建播放器并返回，由调用方 start()；播完后自动释放。资源无法解码时抛出 IllegalStateException。
     */
    public static synchronized MediaPlayer play(Context context, int rawId) {
        release();
        MediaPlayer mediaPlayer = MediaPlayer.create(context.getApplicationContext(), rawId);
        if (mediaPlayer == null) {
            throw new IllegalStateException("cannot play raw resource " + rawId);
        }
        // This runs under the same class lock as play and release. It clears the field only if mp
        // is still the current player, so a newer player from a later play is left alone.
        mediaPlayer.setOnCompletionListener(mp -> {
            synchronized (RawSoundPlayer.class) {
                if (player == mp) {
                    player = null;
                }
            }
            mp.release();
        });
        player = mediaPlayer;
        return mediaPlayer;
    }

    public static synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
