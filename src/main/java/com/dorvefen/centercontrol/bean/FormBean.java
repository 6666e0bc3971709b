/*
 * Plain holder of form values, all kept as strings.
 */
package com.dorvefen.centercontrol.bean;

public class FormBean {
    public String inX, inY, inW, inH, outX, outY, outW, outH, name, startX, startY, canvasW, canvasH, canvasZoom;
}
