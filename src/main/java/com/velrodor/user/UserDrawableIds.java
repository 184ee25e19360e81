/*
 * Constant int identifiers for the user module's drawables. Each value is exactly one more than
 * the one before it, and code elsewhere refers to the images through these names.
 */
package com.velrodor.user;

public final class UserDrawableIds {
		public static final int ic_launcher               = 2131558400;
		public static final int ic_launcher_round         = 2131558401;
		public static final int up_user_advisor_order_circle = 2131558402;
		public static final int up_user_advisor_order_idea = 2131558403;
		public static final int up_user_advisor_order_live = 2131558404;
		public static final int up_user_advisor_order_note = 2131558405;
		public static final int up_user_advisor_order_packet = 2131558406;
		public static final int up_user_advisor_order_portf = 2131558407;
		public static final int up_user_clear_text_icon   = 2131558408;
		public static final int up_user_logo              = 2131558409;
		public static final int up_user_up_icon_defalut   = 2131558410;
}
