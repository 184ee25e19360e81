/*
 * Base class whose toString output is the JSON form of the object.
 */
package com.velrodor.common.entity;

import androidx.annotation.NonNull;

import com.velrodor.common.util.JsonUtils;

/**
 * 基础类
 */
public class UPBaseBean {
    /**
     * JsonUtils receives the runtime object, so a subclass prints its own fields without
     * overriding this method.
     */
    @NonNull
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
