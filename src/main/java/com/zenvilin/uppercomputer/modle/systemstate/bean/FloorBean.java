/*
 * Call state for one floor. The floor number is fixed at construction. The inner, up and down
 * flags start false and change only through their setters.
 */
package com.zenvilin.uppercomputer.modle.systemstate.bean;

/**
 * 召梯列表中的一个楼层：楼层号，以及内呼、上呼、下呼三种灯是否点亮。
 */
public class FloorBean {
    private int floor;
    private boolean inner;
    private boolean up;
    private boolean down;

    public FloorBean(int floor) {
        this.floor = floor;
    }

    public int getFloor() {
        return floor;
    }

    public boolean isInner() {
        return inner;
    }

    public void setInner(boolean inner) {
        this.inner = inner;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}
