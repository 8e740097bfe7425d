/*
 * Starts and stops an AnimationDrawable set as the image so that it runs only while the view is
 * attached and shown. Every event that can change either condition, and every new drawable, calls
 * updateAnimation, which does nothing for other kinds of drawable.
 */
package com.zenvilin.uppercomputer.views.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 播放逐帧动画的图片（刷新头里的加载图标）：图片为 animation-list 时，
 * 控件显示在窗口中就播放，隐藏或离开窗口就停止
 */
public class FrameAnimationImageView extends AppCompatImageView {

    public FrameAnimationImageView(Context context) {
        super(context);
    }

    public FrameAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        AnimationDrawable animation = frameAnimation();
        if (animation != null) {
            // Stopped directly here because isAttachedToWindow still returns true during
            // onDetachedFromWindow, so updateAnimation would not stop it.
            animation.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private AnimationDrawable frameAnimation() {
        Drawable drawable = getDrawable();
        return drawable instanceof AnimationDrawable ? (AnimationDrawable) drawable : null;
    }

    private void updateAnimation() {
        AnimationDrawable animation = frameAnimation();
        if (animation == null) {
            return;
        }
        // isShown checks this view and every ancestor, so hiding a parent also stops the animation
        // through onVisibilityChanged, which fires for ancestor changes too.
        if (isAttachedToWindow() && isShown()) {
            animation.start();
        } else {
            animation.stop();
        }
    }
}
