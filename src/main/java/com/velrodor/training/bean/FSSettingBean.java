/*
 * Keeps the intraday training settings as one ORM row per user id. get() returns the stored row or
 * an unsaved default, callers change the public fields, and saveSelf() replaces the stored row.
 */
package com.velrodor.training.bean;

import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.orm.OrmRecord;
import com.velrodor.orm.annotation.Table;

import java.util.List;

/**
 * 分时交易的设置Bean
 */
@Table(name = "FSSettingBean")
public class FSSettingBean extends OrmRecord {

    /**
     * 从数据库中获取当前用户的设置，没有则新建
     *
     * @return FSSettingBean
     */
    public static FSSettingBean get() {
        // The user id is read on each call, so the result follows whoever is current then. If
        // several rows match, only the first is used, and a new default is not written until
        // saveSelf().
        String uid = ChatRoomVisibilityState.getUserId();
        List<FSSettingBean> fsSettingBeanList = FSSettingBean.findWithQuery(FSSettingBean.class, "select * from FSSettingBean where uid = ?", uid);
        if (CommonUtil.isNotEmptyCollection(fsSettingBeanList)) {
            return fsSettingBeanList.get(0);
        }
        return new FSSettingBean(uid);
    }

    /**
     * 将seeting保存到数据库中
     */
    public void saveSelf() {
        String uid = ChatRoomVisibilityState.getUserId();
        // This replaces rather than updates: the first row found for this uid is deleted and then
        // this object is saved. With no row, it is just saved.
        List<FSSettingBean> list = FSSettingBean.find(FSSettingBean.class, "uid = ?", uid);
        if (list.size() > 0) {
            FSSettingBean settingBean = list.get(0);
            settingBean.delete();
        }
        // uid is reset here, so objects built with the no-argument constructor are still stored
        // under the current user.
        this.uid = uid;
        OrmRecord.save(this);
    }
    /**
     * 用户行为，虽然一个用户在一个机器上应该只有一个userId，但为避免特殊情况的出现，既主要为了避免空用户的出现，将设置与用户ID绑定，空用户专用空本地数据
     **/
    public String uid;

    /**
     * 上一次实战模式的起始日期，也就是点击了开始游戏的起始日期
     **/
    public String startDate = "";

    /**
     * 上一次实战模式的股票名字
     **/
    public String stockName = "";

    /**
     * 上一次实战模式的股票代码
     **/
    public String stockCode = "";

    /**
     * 上一次实战模式的起始日期
     **/
    public int pracDaymode;

    /**
     * 前进的速度档位,0代表1/2倍速,1代表1倍速，2代表2倍速
     **/
    public int speedNum = 1;

    /**
     * UI设置相关的，主要是皮肤的设置：暗和亮
     **/
    public int setCode;


    public FSSettingBean(String userId) {
        this.uid = userId;
    }

    public FSSettingBean() {

    }

}
