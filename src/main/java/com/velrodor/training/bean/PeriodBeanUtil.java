/*
 * Groups six ORM records that hold per-user period settings for MA, MACD, RSI, KDJ, BOLL and VOL.
 * Each nested class follows one pattern. Instance fields start from its static DEFAULT values.
 * getPeriod() loads the current user's row from that class's own table or returns an unsaved
 * default. saveSelf() deletes the first stored row for that user and then saves this object.
 * BasePeriod supplies the shared uid column, the saveSelf contract and a JSON toString.
 */
package com.velrodor.training.bean;

import androidx.annotation.NonNull;

import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.JsonUtils;
import com.velrodor.orm.OrmRecord;
import com.velrodor.orm.annotation.Ignore;
import com.velrodor.orm.annotation.Table;

import java.util.List;

public class PeriodBeanUtil {
    /**
     * Holds three moving-average lengths, 5, 10 and 20 by default, each with an on/off switch that
     * starts true.
     */
    @Table(name = "MAPeriod")
    public static class MAPeriod extends BasePeriod {
        /**
         * The DEFAULT fields are static and not final. Assigning one changes the starting value
         * only for objects built afterwards; existing objects keep theirs.
         */
        @Ignore
        public static int DEFAULT_1 = 5;
        @Ignore
        public static int DEFAULT_2 = 10;
        @Ignore
        public static int DEFAULT_3 = 20;

        /**
         * These copy the statics when the object is created, so a new unsaved setting carries the
         * defaults.
         */
        public int ma1 = DEFAULT_1;
        public int ma2 = DEFAULT_2;
        public int ma3 = DEFAULT_3;
        public boolean ma1Switch = true;
        public boolean ma2Switch = true;
        public boolean ma3Switch = true;

        public MAPeriod() {
        }

        /**
         * getPeriod() uses this when no row exists. It sets uid but does not save anything.
         */
        public MAPeriod(String userId) {
            this.uid = userId;
        }

        public static MAPeriod getPeriod() {
            // The user id is read at call time. If more than one row matches, the first is
            // returned.
            String uid = ChatRoomVisibilityState.getUserId();
            List<MAPeriod> list = MAPeriod.findWithQuery(MAPeriod.class, "select * from MAPeriod where uid = ?", uid);
            if (CommonUtil.isNotEmptyCollection(list)) {
                return list.get(0);
            }
            return new MAPeriod(uid);
        }

        @Override
        public void saveSelf() {
            String uid = ChatRoomVisibilityState.getUserId();
            // The first row for this uid is removed and then this object is saved. With no row,
            // the object is simply saved.
            List<MAPeriod> list = MAPeriod.find(MAPeriod.class, "uid = ?", uid);
            if (list.size() > 0) {
                MAPeriod settingBean = list.get(0);
                settingBean.delete();
            }
            // uid is overwritten with the current user, so an instance from the no-argument
            // constructor is still bound to a user.
            this.uid = uid;
            OrmRecord.save(this);
        }
    }

    /**
     * Holds three MACD values, 12, 26 and 9 by default, stored in their own table.
     */
    @Table(name = "MACDPeriod")
    public static class MACDPeriod extends BasePeriod {
        @Ignore
        public static int DEFAULT_1 = 12;
        @Ignore
        public static int DEFAULT_2 = 26;
        @Ignore
        public static int DEFAULT_3 = 9;

        public int num1 = DEFAULT_1;
        public int num2 = DEFAULT_2;
        public int num3 = DEFAULT_3;

        public MACDPeriod() {
        }

        public MACDPeriod(String userId) {
            this.uid = userId;
        }

        /**
         * This is the same lookup as MAPeriod but against the MACDPeriod table, so each
         * indicator's settings are separate rows.
         */
        public static MACDPeriod getPeriod() {
            String uid = ChatRoomVisibilityState.getUserId();
            List<MACDPeriod> list = MACDPeriod.findWithQuery(MACDPeriod.class, "select * from MACDPeriod where uid = ?", uid);
            if (CommonUtil.isNotEmptyCollection(list)) {
                return list.get(0);
            }
            return new MACDPeriod(uid);
        }

        @Override
        public void saveSelf() {
            String uid = ChatRoomVisibilityState.getUserId();
            List<MACDPeriod> list = MACDPeriod.find(MACDPeriod.class, "uid = ?", uid);
            if (list.size() > 0) {
                MACDPeriod settingBean = list.get(0);
                settingBean.delete();
            }
            this.uid = uid;
            OrmRecord.save(this);
        }
    }

    /**
     * Holds three RSI lengths, 6, 12 and 24 by default.
     */
    @Table(name = "RSIPeriod")
    public static class RSIPeriod extends BasePeriod {
        @Ignore
        public static int DEFAULT_1 = 6;
        @Ignore
        public static int DEFAULT_2 = 12;
        @Ignore
        public static int DEFAULT_3 = 24;

        public int num1 = DEFAULT_1;
        public int num2 = DEFAULT_2;
        public int num3 = DEFAULT_3;

        public RSIPeriod() {
        }

        public RSIPeriod(String userId) {
            this.uid = userId;
        }

        public static RSIPeriod getPeriod() {
            String uid = ChatRoomVisibilityState.getUserId();
            List<RSIPeriod> list = RSIPeriod.findWithQuery(RSIPeriod.class, "select * from RSIPeriod where uid = ?", uid);
            if (CommonUtil.isNotEmptyCollection(list)) {
                return list.get(0);
            }
            return new RSIPeriod(uid);
        }

        @Override
        public void saveSelf() {
            String uid = ChatRoomVisibilityState.getUserId();
            List<RSIPeriod> list = RSIPeriod.find(RSIPeriod.class, "uid = ?", uid);
            if (list.size() > 0) {
                RSIPeriod settingBean = list.get(0);
                settingBean.delete();
            }
            this.uid = uid;
            OrmRecord.save(this);
        }
    }

    /**
     * k, d and j default to 9, 3 and 3. DEFAULT_2 and DEFAULT_3 are separate statics, so changing
     * one leaves the other alone.
     */
    @Table(name = "KDJPeriod")
    public static class KDJPeriod extends BasePeriod {
        @Ignore
        public static int DEFAULT_1 = 9;
        @Ignore
        public static int DEFAULT_2 = 3;
        @Ignore
        public static int DEFAULT_3 = 3;

        public int k = DEFAULT_1;
        public int d = DEFAULT_2;
        public int j = DEFAULT_3;

        public KDJPeriod() {
        }

        public KDJPeriod(String userId) {
            this.uid = userId;
        }

        public static KDJPeriod getPeriod() {
            String uid = ChatRoomVisibilityState.getUserId();
            List<KDJPeriod> list = KDJPeriod.findWithQuery(KDJPeriod.class, "select * from KDJPeriod where uid = ?", uid);
            if (CommonUtil.isNotEmptyCollection(list)) {
                return list.get(0);
            }
            return new KDJPeriod(uid);
        }

        @Override
        public void saveSelf() {
            String uid = ChatRoomVisibilityState.getUserId();
            List<KDJPeriod> list = KDJPeriod.find(KDJPeriod.class, "uid = ?", uid);
            if (list.size() > 0) {
                KDJPeriod settingBean = list.get(0);
                settingBean.delete();
            }
            this.uid = uid;
            OrmRecord.save(this);
        }
    }

    /**
     * Holds a single value, 20 by default.
     */
    @Table(name = "BOLLPeriod")
    public static class BOLLPeriod extends BasePeriod {
        @Ignore
        public static int DEFAULT_1 = 20;

        public int boll = DEFAULT_1;

        public BOLLPeriod() {
        }

        public BOLLPeriod(String userId) {
            this.uid = userId;
        }

        public static BOLLPeriod getPeriod() {
            String uid = ChatRoomVisibilityState.getUserId();
            List<BOLLPeriod> list = BOLLPeriod.findWithQuery(BOLLPeriod.class, "select * from BOLLPeriod where uid = ?", uid);
            if (CommonUtil.isNotEmptyCollection(list)) {
                return list.get(0);
            }
            return new BOLLPeriod(uid);
        }

        @Override
        public void saveSelf() {
            String uid = ChatRoomVisibilityState.getUserId();
            List<BOLLPeriod> list = BOLLPeriod.find(BOLLPeriod.class, "uid = ?", uid);
            if (list.size() > 0) {
                BOLLPeriod settingBean = list.get(0);
                settingBean.delete();
            }
            this.uid = uid;
            OrmRecord.save(this);
        }
    }

    /**
     * Holds two values, 5 and 10 by default. These statics are distinct from MAPeriod's even
     * though the numbers match.
     */
    @Table(name = "VOLPeriod")
    public static class VOLPeriod extends BasePeriod {
        @Ignore
        public static int DEFAULT_1 = 5;
        @Ignore
        public static int DEFAULT_2 = 10;

        public int num1 = DEFAULT_1;
        public int num2 = DEFAULT_2;

        public VOLPeriod() {
        }

        public VOLPeriod(String userId) {
            this.uid = userId;
        }

        public static VOLPeriod getPeriod() {
            String uid = ChatRoomVisibilityState.getUserId();
            List<VOLPeriod> list = VOLPeriod.findWithQuery(VOLPeriod.class, "select * from VOLPeriod where uid = ?", uid);
            if (CommonUtil.isNotEmptyCollection(list)) {
                return list.get(0);
            }
            return new VOLPeriod(uid);
        }

        @Override
        public void saveSelf() {
            String uid = ChatRoomVisibilityState.getUserId();
            List<VOLPeriod> list = VOLPeriod.find(VOLPeriod.class, "uid = ?", uid);
            if (list.size() > 0) {
                VOLPeriod settingBean = list.get(0);
                settingBean.delete();
            }
            this.uid = uid;
            OrmRecord.save(this);
        }
    }

    /**
     * This class is package-private. getPeriod() is static in each subclass, so it is not part of
     * this shared contract and each class repeats it.
     */
    static abstract class BasePeriod extends OrmRecord {
        /**
         * This column puts one row per user in every subclass table. The user-id constructors set
         * it, and saveSelf() sets it again.
         */
        public String uid;

        /**
         * Implementations delete the current user's first stored row before saving this object.
         */
        public abstract void saveSelf();

        @NonNull
        @Override
        public String toString() {
            // Serializes the object's fields as JSON, so printing a setting shows its values
            // instead of an object identity.
            return JsonUtils.toJson(this);
        }
    }
}
