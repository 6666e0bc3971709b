/*
 * greenDAO entity for one layer (source) of a scene, stored in table SOURCES_BEAN: its number,
 * name, device ip, layer serial, state, order, hdmi inputs, position, size, transparency and cut
 * area. The columns and their order are those of SourcesBeanDao.
 */
package com.dorvefen.centercontrol.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 图层（信号源）
 */
@Entity
public class SourcesBean {
    /**
     * With a null id, an insert lets SQLite assign the next key and greenDAO writes it back into
     * the entity; queryById in CommonDaoUtils finds the row by this key.
     */
    @Id(autoincrement = true)
    private Long id;//主键自增
    /**
     * An ordinary column kept apart from the primary key id, so two rows may hold the same
     * sourceId unless other code prevents it.
     */
    private long sourceId;//编号
    private String sourceName;//名称
    private String sceneIp;//设备IP
    /**
     * Primitive, so rows built with the two-argument constructor hold false here.
     */
    private boolean isLine;//是否是常用模式
    private int serial;//Serial
    /**
     * Stored as an int rather than a boolean; no range is checked here, so any int is kept as set.
     */
    private int enabled;//状态
    private int order;//顺序
    private int hostHdmi;//主画面hdmi
    private int fromHdmi;//小画面所在hdmi
    /**
     * x, y, w and h are plain ints with no checks; nothing here keeps w or h positive or the box
     * inside a screen.
     */
    private int x;//整个大小X
    private int y;//整个大小Y
    private int w;//整个大小W
    private int h;//整个大小H
    private int transparence;//透明度
    /**
     * An int switch like enabled; the four cut fields below are stored whatever its value.
     */
    private int cutEnabled;//是否开启截屏
    private int cutX;//截屏大小X
    private int cutY;//截屏大小Y
    private int cutW;//截屏大小W
    private int cutH;//截屏大小H

    /**
     * Leaves every other field at its Java default: sourceId 0, sceneIp null, isLine false and
     * each int 0, e.g. new SourcesBean(null, "HDMI1") is an unsaved layer at 0,0 with size 0x0.
     */
    public SourcesBean(Long id, String sourceName) {
        this.id = id;
        this.sourceName = sourceName;
    }

    /**
     * Same defaults as the two-argument constructor apart from isLine.
     */
    public SourcesBean(Long id, String sourceName, boolean isLine) {
        this.id = id;
        this.sourceName = sourceName;
        this.isLine = isLine;
    }

    /**
     * Arguments follow the field declaration order; the ints are not named at the call site, so
     * swapping x and y, or cutW and cutH, compiles without complaint.
     */
    public SourcesBean(Long id, long sourceId, String sourceName, String sceneIp, boolean isLine, int serial, int enabled, int order, int hostHdmi, int fromHdmi, int x, int y, int w, int h, int transparence, int cutEnabled, int cutX, int cutY, int cutW, int cutH) {
        this.id = id;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sceneIp = sceneIp;
        this.isLine = isLine;
        this.serial = serial;
        this.enabled = enabled;
        this.order = order;
        this.hostHdmi = hostHdmi;
        this.fromHdmi = fromHdmi;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.transparence = transparence;
        this.cutEnabled = cutEnabled;
        this.cutX = cutX;
        this.cutY = cutY;
        this.cutW = cutW;
        this.cutH = cutH;
    }

    /**
     * Leaves id null, so inserting the new entity gets a database-assigned key.
     */
    public SourcesBean() {
        super();
    }

    public Long getId() {
        return this.id;
    }

    /**
     * update and delete in CommonDaoUtils act on the row matching this key, so changing it
     * retargets those calls.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public long getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSceneIp() {
        return this.sceneIp;
    }

    public void setSceneIp(String sceneIp) {
        this.sceneIp = sceneIp;
    }

    public boolean getIsLine() {
        return this.isLine;
    }

    public void setIsLine(boolean isLine) {
        this.isLine = isLine;
    }

    public int getSerial() {
        return this.serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public int getEnabled() {
        return this.enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getHostHdmi() {
        return this.hostHdmi;
    }

    public void setHostHdmi(int hostHdmi) {
        this.hostHdmi = hostHdmi;
    }

    public int getFromHdmi() {
        return this.fromHdmi;
    }

    public void setFromHdmi(int fromHdmi) {
        this.fromHdmi = fromHdmi;
    }

    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return this.w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return this.h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getTransparence() {
        return this.transparence;
    }

    public void setTransparence(int transparence) {
        this.transparence = transparence;
    }

    public int getCutEnabled() {
        return this.cutEnabled;
    }

    public void setCutEnabled(int cutEnabled) {
        this.cutEnabled = cutEnabled;
    }

    public int getCutX() {
        return this.cutX;
    }

    public void setCutX(int cutX) {
        this.cutX = cutX;
    }

    public int getCutY() {
        return this.cutY;
    }

    public void setCutY(int cutY) {
        this.cutY = cutY;
    }

    public int getCutW() {
        return this.cutW;
    }

    public void setCutW(int cutW) {
        this.cutW = cutW;
    }

    public int getCutH() {
        return this.cutH;
    }

    public void setCutH(int cutH) {
        this.cutH = cutH;
    }

    @Override
    public String toString() {
        // Prints all twenty fields; strings are wrapped in quotes even when null, so a missing
        // name shows as sourceName='null'.
        return "SourcesBean{" +
                "id=" + id +
                ", sourceId=" + sourceId +
                ", sourceName='" + sourceName + '\'' +
                ", sceneIp='" + sceneIp + '\'' +
                ", isLine=" + isLine +
                ", serial=" + serial +
                ", enabled=" + enabled +
                ", order=" + order +
                ", hostHdmi=" + hostHdmi +
                ", fromHdmi=" + fromHdmi +
                ", x=" + x +
                ", y=" + y +
                ", w=" + w +
                ", h=" + h +
                ", transparence=" + transparence +
                ", cutEnabled=" + cutEnabled +
                ", cutX=" + cutX +
                ", cutY=" + cutY +
                ", cutW=" + cutW +
                ", cutH=" + cutH +
                '}';
    }
}
