/*
 * greenDAO active entity for one scene, stored in table "SceneBean". It holds the bound screen's
 * ip, state, size, refresh rate, counts and brightness. Its sources list is loaded lazily from
 * SourcesBeanDao and cached until resetList. delete, refresh, update and getList need a DaoSession
 * attached through __setDaoSession; a bean built with either constructor has none and throws
 * DaoException.
 */
package com.dorvefen.centercontrol.bean;

import com.dorvefen.centercontrol.greendao.database.DaoSession;
import com.dorvefen.centercontrol.greendao.database.SceneBeanDao;
import com.dorvefen.centercontrol.greendao.database.SourcesBeanDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

/**
 * active = true is what gives the entity the session fields and the delete, refresh and update
 * methods below.
 */
@Entity(active = true, nameInDb = "SceneBean")
public class SceneBean {
    /**
     * A primitive long, so a new bean carries id 0 until the value is set or assigned by the DAO.
     */
    @Id(autoincrement = true)
    private long id;//唯一标识符

    private int sceneId;//序号

    private String sceneName;//场景名
    private String sceneIp;//绑定屏幕的ip地址
    private int sceneState;//场景状态

    private int bigW, bigH, bigHz;//大屏的宽高刷新率
    private int canvasNumber;//预览数
    private int bitmapMax;//最多素材数
    private int usedNumber;//上一次使用的素材数
    private int sceneModel;//用来区分常规节目

    private int bigBrightness;//亮度

    /**
     * The join matches SourcesBean.sceneId against this entity's primary key id, as the query in
     * getList shows, not against the sceneId field here.
     */
    @ToMany(referencedJoinProperty = "sceneId")//一对多
    public List<SourcesBean> list;

    /**
     * Sets every column but leaves list and both session fields unset.
     */
    public SceneBean(long id, int sceneId, String sceneName, String sceneIp, int sceneState, int bigW, int bigH, int bigHz, int canvasNumber, int bitmapMax, int usedNumber, int sceneModel, int bigBrightness) {
        this.id = id;
        this.sceneId = sceneId;
        this.sceneName = sceneName;
        this.sceneIp = sceneIp;
        this.sceneState = sceneState;
        this.bigW = bigW;
        this.bigH = bigH;
        this.bigHz = bigHz;
        this.canvasNumber = canvasNumber;
        this.bitmapMax = bitmapMax;
        this.usedNumber = usedNumber;
        this.sceneModel = sceneModel;
        this.bigBrightness = bigBrightness;
    }

    /**
     * Leaves all numbers at 0 and the strings and list null.
     */
    public SceneBean() {
        super();
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSceneId() {
        return this.sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return this.sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneIp() {
        return this.sceneIp;
    }

    public void setSceneIp(String sceneIp) {
        this.sceneIp = sceneIp;
    }

    public int getSceneState() {
        return this.sceneState;
    }

    public void setSceneState(int sceneState) {
        this.sceneState = sceneState;
    }

    public int getBigW() {
        return this.bigW;
    }

    public void setBigW(int bigW) {
        this.bigW = bigW;
    }

    public int getBigH() {
        return this.bigH;
    }

    public void setBigH(int bigH) {
        this.bigH = bigH;
    }

    public int getBigHz() {
        return this.bigHz;
    }

    public void setBigHz(int bigHz) {
        this.bigHz = bigHz;
    }

    public int getCanvasNumber() {
        return this.canvasNumber;
    }

    public void setCanvasNumber(int canvasNumber) {
        this.canvasNumber = canvasNumber;
    }

    public int getBitmapMax() {
        return this.bitmapMax;
    }

    public void setBitmapMax(int bitmapMax) {
        this.bitmapMax = bitmapMax;
    }

    public int getUsedNumber() {
        return this.usedNumber;
    }

    public void setUsedNumber(int usedNumber) {
        this.usedNumber = usedNumber;
    }

    public int getSceneModel() {
        return this.sceneModel;
    }

    public void setSceneModel(int sceneModel) {
        this.sceneModel = sceneModel;
    }

    public int getBigBrightness() {
        return this.bigBrightness;
    }

    public void setBigBrightness(int bigBrightness) {
        this.bigBrightness = bigBrightness;
    }

    
    /**
     * The first call queries SourcesBean rows for this id and caches them, and later calls return
     * the cache even if the table changed. A detached bean throws instead.
     */
    public List<SourcesBean> getList() {
        if (list == null) {
            // Reads the field once into a local so the null check and the use see the same
            // session.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SourcesBeanDao targetDao = daoSession.getSourcesBeanDao();
            List<SourcesBean> listNew = targetDao._querySceneBean_List(id);
            // The query runs outside the lock, so two threads may both query, but the second check
            // keeps only the first result.
            synchronized (this) {
                if (list == null) {
                    list = listNew;
                }
            }
        }
        return list;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    
    public synchronized void resetList() {
        list = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    
    public void delete() {
        // The bean must be attached first; a bean built with new has a null myDao.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the bean, since myDao becomes null with it and the active methods
        // then throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSceneBeanDao() : null;
    }

    /**
     * Prints the list field directly, so an unloaded relation shows as null and no query is
     * triggered.
     */
    @Override
    public String toString() {
        return "SceneBean{" +
                "id=" + id +
                ", sceneId=" + sceneId +
                ", sceneName='" + sceneName + '\'' +
                ", sceneIp='" + sceneIp + '\'' +
                ", sceneState=" + sceneState +
                ", bigW=" + bigW +
                ", bigH=" + bigH +
                ", bigHz=" + bigHz +
                ", canvasNumber=" + canvasNumber +
                ", bitmapMax=" + bitmapMax +
                ", usedNumber=" + usedNumber +
                ", sceneModel=" + sceneModel +
                ", bigBrightness=" + bigBrightness +
                ", list=" + list +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
    }

    /** Used for active entity operations. */
    private transient SceneBeanDao myDao;
    /**
     * transient keeps both session references out of Java serialization.
     */
    private transient DaoSession daoSession;
}
