/*
 * Describes one source type: id, type flag, controller chip type, name, a standard setting and
 * custom width, height and refresh values, the values in use, and a validity state. There is no
 * constructor, so every int starts at 0. By the field comments that makes a new bean a key-type
 * (0) source with state 0, invalid, until the setters change it.
 */
package com.dorvefen.centercontrol.bean;

/**
 * 素材类型
 */

public class SourcesTypeBean {
    /**
     * Defaults to 0; nothing here checks that it is unique.
     */
    private int sourcesId;
    private int sourcesType;//素材类型 1普通 0按键
    private int chipType;//控制器主芯片的类型
    private String sourcesName;
    /**
     * Kept apart from customW, customH and customHz; this class does not pick between them.
     */
    private int standardDpi;//标准vs
    private int customW, customH, customHz;//自定义vs
    /**
     * Separate from the custom values, and no code here keeps the two sets in step.
     */
    private int w, h, hz;
    private int state;//素材状态:0失效,1有效

    public int getSourcesId() {
        return sourcesId;
    }

    public void setSourcesId(int sourcesId) {
        this.sourcesId = sourcesId;
    }

    public int getSourcesType() {
        return sourcesType;
    }

    public void setSourcesType(int sourcesType) {
        this.sourcesType = sourcesType;
    }

    public int getChipType() {
        return chipType;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }

    public String getSourcesName() {
        return sourcesName;
    }

    public void setSourcesName(String sourcesName) {
        this.sourcesName = sourcesName;
    }

    public int getStandardDpi() {
        return standardDpi;
    }

    public void setStandardDpi(int standardDpi) {
        this.standardDpi = standardDpi;
    }

    public int getCustomW() {
        return customW;
    }

    public void setCustomW(int customW) {
        this.customW = customW;
    }

    public int getCustomH() {
        return customH;
    }

    public void setCustomH(int customH) {
        this.customH = customH;
    }

    public int getCustomHz() {
        return customHz;
    }

    public void setCustomHz(int customHz) {
        this.customHz = customHz;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHz() {
        return hz;
    }

    public void setHz(int hz) {
        this.hz = hz;
    }

    /**
     * Lists every field in declaration order except that hz comes before state, matching the field
     * order.
     */
    @Override
    public String toString() {
        return "SourcesTypeBean{" +
                "sourcesId=" + sourcesId +
                ", sourcesType=" + sourcesType +
                ", chipType=" + chipType +
                ", sourcesName='" + sourcesName + '\'' +
                ", standardDpi=" + standardDpi +
                ", customW=" + customW +
                ", customH=" + customH +
                ", customHz=" + customHz +
                ", w=" + w +
                ", h=" + h +
                ", hz=" + hz +
                ", state=" + state +
                '}';
    }
}
