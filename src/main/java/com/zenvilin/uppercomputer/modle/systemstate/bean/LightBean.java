/*
 * Mutable holder that pairs an integer group with three address strings named inner, up and down.
 * The constructor fills all four, and the getters and setters read or replace them one at a time.
 */
package com.zenvilin.uppercomputer.modle.systemstate.bean;

public class LightBean
{
    private int group;
    private String addsInner;
    private String addsDown;
    private String addsUp;

    /**
     * Arguments come in the order inner, up, down, so swapping the last two would silently swap
     * the stored up and down strings.
     */
    public LightBean(int group, String addsInner, String addsUp, String addsDown)
    {
        this.group = group;
        this.addsInner = addsInner;
        this.addsDown = addsDown;
        this.addsUp = addsUp;
    }

    public String getAddsDown()
    {
        return addsDown;
    }

    public String getAddsInner()
    {
        return addsInner;
    }

    public String getAddsUp()
    {
        return addsUp;
    }

    public int getGroup()
    {
        return group;
    }

    public void setAddsDown(String addsDown)
    {
        this.addsDown = addsDown;
    }

    public void setAddsInner(String addsInner)
    {
        this.addsInner = addsInner;
    }

    public void setAddsUp(String addsUp)
    {
        this.addsUp = addsUp;
    }

    public void setGroup(int group)
    {
        this.group = group;
    }
}
