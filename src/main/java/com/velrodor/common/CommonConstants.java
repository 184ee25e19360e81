package com.velrodor.common;

/**
 * Shared constants; the function code is the one in {@link AppConstants}.
 */
public final class CommonConstants {

    public static final String FUNCTION_CODE = AppConstants.FUNCTION_CODE;

    private CommonConstants() {
    }
}
