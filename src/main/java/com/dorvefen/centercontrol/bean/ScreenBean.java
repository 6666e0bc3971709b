/*
 * Plain holder for one screen's details: name, model, mask, serial number, source and scene
 * counts, ip and connection state. The no-argument constructor presets a display name, while the
 * full constructor copies every value as given.
 */
package com.dorvefen.centercontrol.bean;

/**
 * 屏幕
 */
public class ScreenBean {
    /**
     * Boxed Long, so unlike SceneBean's primitive id it can be null.
     */
    private Long id;//唯一标识符

    /**
     * The field and its accessors are spelled devieName throughout.
     */
    private String devieName;//屏幕名称
    private String deviceType;//设备型号
    private String deviceMask;//mask地址
    private String serialNumber;//设备序号
    private int sourcesNumber;//卡口数
    private int sceneMax;//最大场景数量
    private int sceneValid;//有效场景数量
    private int sceneUse;//当前使用的场景
    private String ip;//屏幕ip地址
    private int state;//屏幕连接状态

    /**
     * A bean made this way starts with a preset display name rather than null.
     */
    public ScreenBean() {
        super();
        devieName = "示例品牌";
    }

    /**
     * No default name is applied here, so a null devieName stays null.
     */
    public ScreenBean(Long id, String devieName, String deviceType, String deviceMask, String serialNumber, int sourcesNumber, int sceneMax, int sceneValid, int sceneUse, String ip, int state) {
        this.id = id;
        this.devieName = devieName;
        this.deviceType = deviceType;
        this.deviceMask = deviceMask;
        this.serialNumber = serialNumber;
        this.sourcesNumber = sourcesNumber;
        this.sceneMax = sceneMax;
        this.sceneValid = sceneValid;
        this.sceneUse = sceneUse;
        this.ip = ip;
        this.state = state;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDevieName() {
        return this.devieName;
    }

    public void setDevieName(String devieName) {
        this.devieName = devieName;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceMask() {
        return this.deviceMask;
    }

    public void setDeviceMask(String deviceMask) {
        this.deviceMask = deviceMask;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getSourcesNumber() {
        return this.sourcesNumber;
    }

    public void setSourcesNumber(int sourcesNumber) {
        this.sourcesNumber = sourcesNumber;
    }

    public int getSceneMax() {
        return this.sceneMax;
    }

    public void setSceneMax(int sceneMax) {
        this.sceneMax = sceneMax;
    }

    public int getSceneValid() {
        return this.sceneValid;
    }

    public void setSceneValid(int sceneValid) {
        this.sceneValid = sceneValid;
    }

    public int getSceneUse() {
        return this.sceneUse;
    }

    public void setSceneUse(int sceneUse) {
        this.sceneUse = sceneUse;
    }

    public String getIp() {
        return this.ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Quotes the string fields, so a null value prints as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "ScreenBean{" +
                "id=" + id +
                ", devieName='" + devieName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceMask='" + deviceMask + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", sourcesNumber=" + sourcesNumber +
                ", sceneMax=" + sceneMax +
                ", sceneValid=" + sceneValid +
                ", sceneUse=" + sceneUse +
                ", ip='" + ip + '\'' +
                ", state=" + state +
                '}';
    }
}
