/*
 * Plain holder of one layer's position and size in screen units.
 */
package com.dorvefen.centercontrol.bean;

public class Layer {
    public int x, y, w, h;

    public Layer() {
    }

    public Layer(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    @Override
    public String toString() {
        return "Layer{" +
                "x=" + x +
                ", y=" + y +
                ", w=" + w +
                ", h=" + h +
                '}';
    }
}
