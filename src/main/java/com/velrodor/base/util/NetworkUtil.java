package com.velrodor.base.util;

import com.velrodor.core.util.NetworkUtils;

/**
 * 旧名，方法同{@link NetworkUtils}
 */
public final class NetworkUtil extends NetworkUtils {

    private NetworkUtil() {
    }
}
