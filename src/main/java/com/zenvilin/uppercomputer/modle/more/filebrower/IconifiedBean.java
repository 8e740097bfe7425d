/*
 * Holds one listing row: display text, icon, whether it can be chosen, and whether it is a
 * directory. New beans default to empty text, selectable, and not a directory. The two flag
 * setters return this for chaining, while setText and setIcon return nothing.
 */
package com.zenvilin.uppercomputer.modle.more.filebrower;

import android.graphics.drawable.Drawable;

public class IconifiedBean implements Comparable<IconifiedBean> {
    private String mText = "";
    private Drawable mIcon;
    private boolean mSelectable = true;
    private boolean mIsDir = false;


    public IconifiedBean() {
    }

    public IconifiedBean(String text, Drawable bullet) {
        mIcon = bullet;
        mText = text;
    }

    public boolean isSelectable() {
        return mSelectable;
    }

    public IconifiedBean setSelectable(boolean selectable) {
        mSelectable = selectable;
        return this;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
    }

    @Override
    public int compareTo(IconifiedBean other) {
        if (mText != null)
            return mText.compareTo(other.getText());
        else
            throw new IllegalArgumentException();
    }

    public boolean isDir() {
        return mIsDir;
    }

    public IconifiedBean setmIsDir(boolean mIsDir) {
        this.mIsDir = mIsDir;
        return this;
    }
}
