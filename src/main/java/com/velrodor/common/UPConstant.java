package com.velrodor.common;

/**
 * Function codes of the service pages: the class (course) and column lists, each with the
 * alternative entry shown for the second page type.
 */
public final class UPConstant {

    public static final String FUNCTION_SERVER_CLASS = FunctionKeys.SERVICE_COURSE;
    public static final String FUNCTION_SERVER_CLASS_ALT = "service_course_alt";
    public static final String FUNCTION_SERVER_COLUMN = FunctionKeys.SERVICE_COLUMN;
    public static final String FUNCTION_SERVER_COLUMN_ALT = "service_column_alt";

    private UPConstant() {
    }
}
