/*
 * Stand-in for Huawei HMS's HmsInstanceId (no registry serves the HMS SDK). Tokens come from HMS
 * Core, which this device does not have, so getToken fails as it does on such a device.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    /** Status code HMS reports when HMS Core is missing. */
    public static final int HMS_CORE_NOT_AVAILABLE = 907135000;

    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_CORE_NOT_AVAILABLE, "HMS Core is not available on this device");
    }
}
