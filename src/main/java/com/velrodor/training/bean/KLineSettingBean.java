/*
 * Stores the K-line training page state as one ORM row per uid. The row holds the last session's
 * choices, remembered list positions, the selected main and sub-chart indicator ids, and the
 * period type. get() returns the stored row or an unsaved default. saveSelf() deletes the first
 * stored row for the current user, then saves this object.
 */
package com.velrodor.training.bean;

import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.orm.OrmRecord;
import com.velrodor.orm.annotation.Table;

import java.util.List;

@Table(name = "KLineSettingBean")
public class KLineSettingBean extends OrmRecord {
    /**
     * 上次实战模式的start date
     **/
    public String startDate;

    /**
     * 上次实战模式的日期数量
     **/
    public int pracDaymode;

    /**
     * 上次实战模式的股票名字
     **/
    public String stockName = "";

    /**
     * 上次实战模式的innerCode
     **/
    public String innerCode = "";

    /**
     * 上次实战模式的股票数量
     **/
    public int pracStockmode;

    /**
     * 存储应用面板进入训练时的位置
     **/
    public int scenePosition;

    /**
     * 存储自定义参数数量时的位置
     **/
    public int dayPosition;

    /**
     * 存储自定义参数选择股票时的位置
     **/
    public int strategyMainPosition;

    /**
     * 存储自定义参数选择日K时的位置
     **/
    public int strategyVicePosition;

    /**
     * 副图指标的id
     */
    public int viceIndexId = 102;
    /**
     * 主图指标的id
     */
    public int mainIndexId = 2;
    /**
     * 多空交易的=常规交易=日内交易的动画的类型（成功﹑失败﹑震荡）
     **/
    public int strategySignal;
    /**
     * 用户行为，虽然一个用户在一个机器上应该只有一个userId，但为避免特殊情况的出现，既主要为了避免空用户的出现，将设置与用户ID绑定，空用户专用空本地数据
     **/
    public String uid;

    /**
     * K线页的区间类型：日、周、月、年（即usedTimeUnits的k数据）
     **/
    public int compartment;

    /**
     * 从数据库中获取当前用户的设置，没有则新建
     *
     * @return KLineSettingBean
     */
    public static KLineSettingBean get() {
        // The lookup uses the user id current at call time. A new default carries viceIndexId 102
        // and mainIndexId 2 and has no row until saveSelf().
        String uid = ChatRoomVisibilityState.getUserId();
        List<KLineSettingBean> list = KLineSettingBean.findWithQuery(KLineSettingBean.class, "select * from KLineSettingBean where uid = ?", uid);
        if (CommonUtil.isNotEmptyCollection(list)) {
            return list.get(0);
        }
        return new KLineSettingBean(uid);
    }

    /**
     * 将seeting保存到数据库中
     */
    public void saveSelf() {
        String uid = ChatRoomVisibilityState.getUserId();
        List<KLineSettingBean> list = KLineSettingBean.find(KLineSettingBean.class, "uid = ?", uid);
        // list.size() is called with no null check, so find must return a list even when nothing
        // matches. Only the first matching row is removed.
        if (list.size() > 0) {
            KLineSettingBean settingBean = list.get(0);
            settingBean.delete();
        }
        // Writing uid here binds objects built with the no-argument constructor to the current
        // user before the save.
        this.uid = uid;
        OrmRecord.save(this);
    }

    public KLineSettingBean(String userId) {
        this.uid = userId;
    }

    public KLineSettingBean() {

    }

}
