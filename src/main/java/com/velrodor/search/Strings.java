package com.velrodor.search;

import com.wanlong.gjd.R;

/**
 * String resource ids used by this package, each copied from the R entry of the same name so that
 * code can refer to Strings.x instead of R.string.x.
 */
public final class Strings {
    public static final int protocol_camera_permissions_message_dialog = R.string.protocol_camera_permissions_message_dialog;
    public static final int up_common_network_error_toast = R.string.up_common_network_error_toast;
    public static final int up_search_ocr_add_failed = R.string.up_search_ocr_add_failed;
    public static final int up_search_ocr_add_successful_toast = R.string.up_search_ocr_add_successful_toast;
    public static final int up_search_ocr_camera_failed_toast = R.string.up_search_ocr_camera_failed_toast;
    public static final int up_search_ocr_pick_failed_toast = R.string.up_search_ocr_pick_failed_toast;
    public static final int up_search_ocr_pick_no_permission_toast = R.string.up_search_ocr_pick_no_permission_toast;
    public static final int up_search_ocr_result_choose_num = R.string.up_search_ocr_result_choose_num;
    public static final int up_search_ocr_result_title = R.string.up_search_ocr_result_title;
}
