/*
 * Wraps one shared Gson. The fromJson methods turn a JsonParseException into null. The response
 * parsers never return null; they substitute a UPBaseRsp holding CODE_PARSE_ERROR and the raw
 * text. bundleToJson uses org.json instead of Gson.
 */
package com.velrodor.common.util;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.velrodor.common.entity.UPBaseRsp;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Gson的统一入口
 */
public final class JsonUtils {

    /**
     * 本地构造的“回包无法解析”错误码
     */
    public static final int CODE_PARSE_ERROR = -1001;

    /**
     * A Gson instance is thread-safe once built, so this one serves every caller.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 解析失败或内容为空时返回null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * 按完整泛型类型解析，如new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType()；解析失败或内容为空时返回null
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * 按完整泛型类型解析统一回包，如new TypeToken&lt;UPBaseRsp&lt;List&lt;X&gt;&gt;&gt;(){}.getType()；
     * 内容为空或无法解析时返回code为{@link #CODE_PARSE_ERROR}、msg为原文的回包
     */
    public static <T> UPBaseRsp<T> parseTypedRsp(String json, Type type) {
        UPBaseRsp<T> rsp = null;
        try {
            rsp = GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            // falls through to the error envelope
        }
        // Gson returns null for null or blank input, and that case lands here along with a caught
        // parse error; text such as abc therefore yields code -1001 carrying abc.
        return rsp != null ? rsp : new UPBaseRsp<T>(CODE_PARSE_ERROR, json);
    }

    /**
     * 解析data为dataClass的统一回包，规则同{@link #parseTypedRsp}
     */
    public static <T> UPBaseRsp<T> parseRsp(String json, Class<T> dataClass) {
        // Builds the type UPBaseRsp<dataClass> at run time, so data is deserialised as dataClass
        // rather than as a generic map.
        return parseTypedRsp(json, TypeToken.getParameterized(UPBaseRsp.class, dataClass).getType());
    }

    public static String mapToJson(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    /**
     * Bundle中的键值转为JSON对象文本，值按JSONObject.wrap转换
     */
    public static String bundleToJson(Bundle bundle) {
        JSONObject object = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    // wrap converts collections, arrays and maps into JSON values; a value it
                    // cannot convert becomes null, and put with null removes that key.
                    object.put(key, JSONObject.wrap(bundle.get(key)));
                } catch (org.json.JSONException e) {
                    // a key that cannot be written is left out
                }
            }
        }
        return object.toString();
    }
}
