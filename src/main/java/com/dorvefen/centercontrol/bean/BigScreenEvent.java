/*
 * Plain holder for big-screen width, height, refresh rate and canvas values.
 */
package com.dorvefen.centercontrol.bean;

public class BigScreenEvent {
    public int bigW, bigH, bigHz, bigCanvas;
}
