/*
 * Routes function lists to one of two storages by useOrmStorage: the OrmRecord-backed Function
 * entity when true, FunctionDbManager otherwise; as initialised the flag is false. Both paths
 * scope rows by funcType and the current user id.
 */
package com.velrodor.lh.sdk.dp;

import android.text.TextUtils;

import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.orm.OrmRecord;

import java.util.List;

public class FunctionRepository {
    public static String FUNC_TYPE_DEFAULT = "1";
    public static String FUNC_TYPE_RECENT = "2";

    private static boolean useOrmStorage = false;

    /**
     * A null or empty list changes nothing. Otherwise existing rows of the type are deleted before
     * saving; on the FunctionDbManager path the delete runs now while the saves are queued on its
     * worker thread, so they land afterwards.
     */
    public static void replaceFunctions(List<Function> functions, String funcType) {
        if (CommonUtil.isNotEmptyCollection(functions)) {
            deleteFunctionsByType(funcType);
            for (Function function : functions) {
                if (useOrmStorage) {
                    function.funcType = funcType;
                    function.uid = ChatRoomVisibilityState.getUserId();
                    function.save();
                } else {
                    FunctionDbManager.getInstance().saveFunction(function, funcType);
                }
            }
        }
    }

    public static List<Function> loadFunctionsByType(String funcType) {
        if (useOrmStorage) {
            return OrmRecord.findWithQuery(Function.class, "select * from function where funcType = ? and uid = ?", funcType, ChatRoomVisibilityState.getUserId());
        } else {
            return FunctionDbManager.getInstance().queryFunctions(funcType);
        }
    }

    /**
     * Both paths return at most the ten newest recent entries.
     */
    public static List<Function> loadRecentFunctions() {
        if (useOrmStorage) {
            return OrmRecord.find(Function.class, "funcType = ? and uid = ?", new String[]{FUNC_TYPE_RECENT, ChatRoomVisibilityState.getUserId()}, null, "id desc", "0,10");
        } else {
            return FunctionDbManager.getInstance().queryFunctions(FUNC_TYPE_RECENT);
        }
    }

    public static void deleteFunctionsByType(String funcType) {
        if (useOrmStorage) {
            OrmRecord.executeQuery("delete from function where funcType = ? and uid = ?", funcType, ChatRoomVisibilityState.getUserId());
        } else {
            FunctionDbManager.getInstance().deleteByType(funcType);
        }
    }

    public static void addRecentFunction(Function function) {
        // Skips entries without a code and the entry carrying the fixed link checked here.
        if (function == null || TextUtils.isEmpty(function.code) || TextUtils.equals(function.link, "velrodor://home/moreicon")) {
            return;
        }
        // Either path removes an existing recent entry with the same code before storing it again,
        // so repeated use moves it to the newest position instead of duplicating it.
        if (useOrmStorage) {
            List<Function> functions = OrmRecord.find(Function.class, "code = ? and funcType = ? and uid = ?", function.code, FUNC_TYPE_RECENT, ChatRoomVisibilityState.getUserId());
            if (functions.size() > 0) {
                functions.get(0).delete();
            }
            function.funcType = FunctionRepository.FUNC_TYPE_RECENT;
            function.uid = ChatRoomVisibilityState.getUserId();
            OrmRecord.save(function);
        } else {
            FunctionDbManager.getInstance().saveFunction(function, FUNC_TYPE_RECENT);
        }
    }
}
