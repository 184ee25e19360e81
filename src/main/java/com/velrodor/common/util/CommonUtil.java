/*
 * Stateless static helpers for an Android app: time text, notification settings, soft keyboard
 * control, list bounds checks, stock-name masking, colour conversion and blending, image loading
 * and rewriting of HTML colour markup. HTML text flows through normalizeHtmlContent into
 * convertRgbInHtml, which turns each rgb(...) into a hex value via rgbStringsToHex and rgbToHex.
 * It then passes to colorizeHtmlTags, which moves style colours into font tags. Both steps rely on
 * wrapGroups and extractGroups returning lists that stay aligned by index. Trade-date lookups step
 * back one day at a time through DateUtil.getDateIntDaysAgo and MarketFacade.isTradeDay. Masking
 * is switched by the global flag StockConstants.showStockStar.
 */
package com.velrodor.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.base.utils.TimeFormatUtils;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.CommonDrawableIds;
import com.velrodor.common.StockConstants;
import com.velrodor.common.image.PicassoLoader;
import com.velrodor.sdk.market.MarketFacade;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public final class CommonUtil {
    /**
     * Log tag passed to the Logger calls in convertRgbInHtml, rgbStringsToHex and
     * colorizeHtmlTags.
     */
    private static String TAG = "UPCommonUtil";

    /**
     * 格式化时间，同一天时只显示时间
     */
    public static String formatTime(long timestamp) {
        // Passes twdt as true, so a timestamp from earlier today comes back in the time-only
        // format.
        return formatTimeSmart(timestamp, true);
    }

    /**
     * 格式化时间。不是今年时按年月日格式；twdt为true且是今天时按当日时间格式；否则按同年格式
     */
    public static String formatTimeSmart(long timestamp, boolean twdt) {
        // Both calendars use the default time zone. The day-of-year test below is reached only
        // when the years already match, so equal DAY_OF_YEAR means the same calendar date. With
        // twdt false, even today's timestamp uses the date-without-year format.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        Calendar now = Calendar.getInstance();
        //当前年份，若今年和系统日期不是同一年，则按照年月日显示
        if (c.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return TimeFormatUtils.formatDateTime(timestamp);
        }

        // 否则若是同一天，按照当日时间格式显示
        if (c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) && twdt) {
            return TimeFormatUtils.formatTime(timestamp);
        } else {
            return TimeFormatUtils.formatWithoutYear(timestamp);
        }
    }

    /**
     * 获取反馈页面url
     */
    public static String getFeedbackUrl(int type) {
        return "http://feedback.example/feedback/#/send?channel=up&&channelId=2&screen_shot=";
    }

    /**
     * 跳转到系统应用设置页面打开推送权限
     */
    public static void openNotificationSettings(Context context) {
        // First tries the app's notification settings screen. The package is given under both a
        // literal "app_package" key and Settings.EXTRA_APP_PACKAGE, along with the process uid.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", android.os.Process.myUid());
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached when no activity can handle the first intent and startActivity throws. It
            // falls back to the general app details screen, addressed by a "package:" URI.
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
            localIntent.setData(Uri.parse("package:" + context.getPackageName()));
            // A second failure is swallowed, so this method does not pass startActivity exceptions
            // on to the caller.
            try {
                context.startActivity(localIntent);
            } catch (Exception ex) {//如果实在打不开
            }
        }
    }

    public static byte[] loadShareIconBytes(Context context) {
        // Decodes the share icon drawable and encodes it as PNG; the quality argument has no
        // effect for lossless PNG. The bitmap is recycled only after compress has written every
        // byte into the stream.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), CommonDrawableIds.up_common_webview_share_icon);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        bitmap.recycle();
        return baos.toByteArray();
    }

    /**
     * 判断字符串是否是空
     *
     * @return 为空 返回true
     */
    public static boolean isBlank(String str) {
        // Returns true for null, for the empty string and for exactly one space. Any other
        // whitespace, such as two spaces or a tab, counts as not blank.
        return ((str == null) || (str.length() == 0) || str.equals(" ")) ? true : false;
    }

    /**
     * 判断是动图地址
     *
     * @param url 图片地址，注意gif后缀需要是最后一级，否则判断失效
     * @return true:是gif格式图片
     */
    public static boolean isGifUrl(String url) {
        // Only an all-lowercase or all-uppercase suffix matches, so ".Gif" returns false.
        return !TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.endsWith(".GIF"));
    }

    /**
     * 判断字符串是否是数字
     *
     * @return true 是纯数字或者小数点
     */
    public static boolean isNumeric(String str) {
        // Double.parseDouble accepts more than plain digits. "-2", "1e3", "NaN", "Infinity" and
        // "5d" all return true, and surrounding whitespace is trimmed, so " 7" passes.
        if (isBlank(str)) {
            return false;
        }
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 文本不为空时设置文本
     *
     * @param tv   文本控件
     * @param text 用于更新文本控件
     */
    public static void setTextIfNotEmpty(@Nullable TextView tv, @Nullable String text) {
        if (tv == null) {
            return;
        }

        // Null or empty text leaves the view's current text in place rather than clearing it;
        // setTextSafe clears instead.
        boolean hasText = !TextUtils.isEmpty(text);
        if (hasText) {
            tv.setText(text);
        }
    }

    /**
     * 判断集合是否为空的
     */
    public static <T> boolean isEmptyCollection(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 判断集合是不为空的
     */
    public static <T> boolean isNotEmptyCollection(Collection<T> collection) {
        return !isEmptyCollection(collection);
    }

    /**
     * 判断list指定index是否合法
     */
    public static <T> boolean isValidIndex(List<T> list, int index) {
        // Valid indexes are 0 to size-1, and a null or empty list rejects every index. For a list
        // of size 3, index 2 is valid and 3 is not.
        if (index < 0) {
            return false;
        }
        return (list != null) && (!list.isEmpty()) && index < list.size();
    }

    /**
     * @param fromIndex 指定从索引fromIndex开始
     * @param toIndex   到索引toIndex结束
     */
    public static <T> List<T> safeSubList(List<T> list, int fromIndex, int toIndex) {
        // A toIndex of zero or less returns the whole list unchanged rather than an empty sublist.
        if (toIndex <= 0) {
            return list;
        }
        // fromIndex must be an existing element and toIndex may equal size as the exclusive end.
        // For size 5, (1,5) gives a four-element view backed by the original list, while (1,6)
        // returns the whole list.
        if (isValidIndex(list, fromIndex)) {
            if (isValidIndex(list, toIndex) || toIndex == list.size()) {
                return list.subList(fromIndex, toIndex);
            }
        }
        return list;
    }

    /**
     * 显示软件盘
     */
    public static void showKeyboard(Context context, EditText editText) {
        if (context == null) {
            return;
        }
        if (editText == null) {
            return;
        }
        // Focus is requested first. The keyboard is shown only when the view is attached to a
        // window; a detached view gains focus but no keyboard.
        if (!editText.hasFocus()) {
            editText.requestFocus();
        }
        if (editText.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * 隐藏软件盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // Works only on whatever view holds focus in the activity. Focus is cleared even when
        // there is no window token or no input manager.
        View v = activity.getCurrentFocus();
        if (v != null) {
            IBinder token = v.getWindowToken();
            if (token != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            v.clearFocus();
        }
    }

    /**
     * 隐藏软件盘
     */
    public static void hideSoftInput(Context context, EditText editText) {
        if (context == null) {
            return;
        }
        if (editText == null) {
            return;
        }
        // Focus is cleared before hiding, and hiding is attempted whether or not the view had
        // focus.
        if (editText.hasFocus()) {
            editText.clearFocus();
        }
        IBinder token = editText.getWindowToken();
        if (token != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }


    /**
     * 随机产生区间内随机数
     *
     * @param min 最小值
     * @param max 最大值
     * @return int
     */
    public static int randomInRange(int min, int max) {
        Random random = new Random();
        // The bound max-min+1 makes both ends inclusive. For (3,5), nextInt(3) yields 0..2, and
        // adding 3 gives 3..5. If max is less than min, the bound is not positive and nextInt
        // throws IllegalArgumentException.
        return random.nextInt(max - min + 1) + min;
    }

    public static boolean isLandscape(Context context) {
        // A null context is reported as not landscape.
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 设置文字并将光标移动到最后
     */
    public static void setTextAndCursorEnd(EditText editText, String text) {
        if (editText != null && text != null) {
            editText.setText(text);
            // The cursor position comes from the text read back from the widget, so the selection
            // stays within what the EditText actually stores.
            String str = editText.getText().toString();
            editText.setSelection(str.length());
        }
    }

    /**
     * 判断是否有通知权限
     *
     * @param context 上下文
     * @return true 有
     */
    public static boolean areNotificationsEnabled(Context context) {
        // The context must be non-null, because it is handed straight to
        // NotificationManagerCompat.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 脱敏股票名称
     *
     * @param text 要脱敏的文本
     * @return 脱敏后的字符串
     */
    public static String maskStockName(String text) {
        // Empty input gives "--" whether or not masking is on.
        if (TextUtils.isEmpty(text)) {
            return "--";
        }
        if (!StockConstants.showStockStar) {
            return text;
        }
        StringBuilder result = new StringBuilder();
        // A leading "*ST" or "ST" marker is kept as is, and only the remainder is masked.
        if (text.startsWith("*ST")) {
            text = text.substring(3);
            result.append("*ST");
        } else if (text.startsWith("ST")) {
            text = text.substring(2);
            result.append("ST");
        }
        // A remainder longer than two characters keeps its first and last characters with one star
        // per hidden character, so "ABCDE" becomes "A***E". A remainder of one or two characters
        // becomes a star plus the last character, so "AB" becomes "*B".
        if (text.length() > 2) {
            result.append(text.charAt(0));
            result.append(maskStars(text.length() - 2));
            result.append(text.charAt(text.length() - 1));
        } else {
            result.append("*");
            result.append(text.charAt(text.length() - 1));
        }
        return result.toString();
    }

    /**
     * 脱敏文本
     *
     * @param text 要脱敏的文本
     * @return 脱敏后的文本
     */
    public static String maskText(String text) {
        // Unlike maskStockName, the flag is checked first, so with masking off, null and empty
        // text pass through unchanged. With masking on, each character becomes one star ("abc"
        // gives "***"), and empty gives "--".
        if (!StockConstants.showStockStar) {
            return text;
        }
        if (!TextUtils.isEmpty(text)) {
            return maskStars(text.length());
        }
        return "--";
    }

    /**
     * A size of zero or less yields an empty string.
     */
    private static String maskStars(int size) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append("*");
        }
        return sb.toString();
    }

    /**
     * GB2312 encodes a CJK character in two bytes and ASCII in one, and ISO-8859-1 decoding gives
     * one char per byte. Halving therefore counts a CJK character as 1 and an ASCII character as
     * 0.5, truncated. "AB中" gives 4 bytes, so 2, and "A" gives 0. Null, empty or any exception
     * gives 0.
     */
    public static int getDisplayWidth(String content) {
        try {
            if (content != null && content.length() != 0) {
                int counter = content.getBytes("GB2312").length;
                counter = (int) (new String(content.getBytes("GB2312"), 0, counter, StandardCharsets.ISO_8859_1).length() / 2.0);
                return counter;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 通过正则表达式，查找括号内部的值
     *
     * @param regular 正则表达式
     * @param text    要查找的文本
     * @return 分组集合
     */
    public static List<String> extractGroups(String text, String regular) {
        // Collects capture group 1 of every match in order. The regex must define at least one
        // capturing group, or Matcher.group(1) throws IndexOutOfBoundsException.
        List<String> list = new ArrayList<>();
        Matcher matcher = Pattern.compile(regular).matcher(text);
        while (matcher.find()) {
            list.add(matcher.group(1));
            System.out.println(matcher.group(1));
        }
        return list;
    }

    /**
     * 通过正则表达式，查找括号内部的值，并替换为组+括号内的值
     *
     * @param text  要查找的文本
     * @param regex 正则表达式
     * @param group 前分组
     * @param group2 后分组
     * @return 分组集合
     */
    public static List<String> wrapGroups(String text, String regex, String group, String group2) {
        // Finds the same matches as extractGroups but wraps each capture between the literal
        // prefix and suffix. Callers pair its output by index with extractGroups run over the same
        // text and regex.
        List<String> list = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            list.add(group + matcher.group(1) + group2);
            System.out.println(matcher.group(1));
        }
        return list;
    }

    /**
     * rgb转16进制
     *
     * @return "#" 开头的html16进制值
     */
    public static String rgbToHex(int r, int g, int b) {
        // %02X pads each channel to two uppercase hex digits, but values are not clamped, so 256
        // prints as "100" and lengthens the result.
        return String.format("#%02X%02X%02X", r, g, b);
    }

    /**
     * xml html文本中的rgb，转为16进制
     * 如: rgb(46, 159, 255) -> #2E9FFF
     *
     * @param html 原始html文本
     * @return 16进制的文本
     */
    public static String convertRgbInHtml(String html) {
        if (html == null) {
            return "";
        }
        // The lookbehind "rgb(" and lookahead ")" with a lazy capture take only the inner text,
        // for example "46, 159, 255" from "rgb(46, 159, 255)".
        String rgbRegular = "(?<=" + "rgb\\(" + ")(.+?)(?=" + "\\)" + ")";
        // Keys are built with escaped parentheses because each key is later used as a regex in
        // replaceAll, while v holds the raw inner text.
        List<String> k = wrapGroups(html, rgbRegular, "rgb\\(", "\\)");
        List<String> v = extractGroups(html, rgbRegular);
        if (isNotEmptyCollection(v)) {
            List<String> resultList = new ArrayList<>();
            for (int i = 0; i < v.size(); i++) {
                // Splits the inner text on commas. Fewer than three parts map to an empty
                // replacement, and any parts beyond the third are ignored.
                String[] re = v.get(i).split(",");
                if (re != null && re.length >= 3) {
                    resultList.add(rgbStringsToHex(re[0], re[1], re[2]));
                } else {
                    resultList.add("");
                }
            }

            //循环完成，进行替换.
            for (int i = 0; i < k.size(); i++) {
                // replaceAll swaps every occurrence of the key at once. When the same rgb value
                // appears twice, the later pass for the duplicate finds nothing left, and
                // resultList keeps one entry per key by index.
                html = html.replaceAll(k.get(i), resultList.get(i));
            }
            Logger.debug(TAG, (Object) ("htmlContent====>" + html));
        }
        return html;
    }

    /**
     * rgb字符转16进制
     *
     * @param rs 红
     * @param gs 绿
     * @param bs 蓝
     * @return "#" 开头的html16进制值
     */
    public static String rgbStringsToHex(String rs, String gs, String bs) {
        // Null in any channel logs an error and yields "", which then replaces the rgb text in the
        // HTML.
        if (rs == null || gs == null || bs == null) {
            Logger.error(TAG, "rgb2Hex error ,null");
            return "";
        }
        int r = -1;
        int g = -1;
        int b = -1;
        // Spaces are stripped, so " 159" parses. Decimals are rounded, so "46.6" becomes 47, and
        // any non-numeric channel gives "".
        rs = rs.replace(" ", "");
        gs = gs.replace(" ", "");
        bs = bs.replace(" ", "");
        if (isNumeric(rs) && isNumeric(gs) && isNumeric(bs)) {
            r = (int) Math.round(Double.parseDouble(rs));
            g = (int) Math.round(Double.parseDouble(gs));
            b = (int) Math.round(Double.parseDouble(bs));
            return rgbToHex(r, g, b);
        } else {
            Logger.error(TAG, "rgb2Hex error ,not number");
            return "";
        }
    }

    /**
     * 加空格
     *
     * @param size 空格数
     * @return string
     */
    public static String addSpaceIndent(int size, String title) {
        // Null or empty titles are returned untouched, and a size of zero or less adds no spaces.
        if (TextUtils.isEmpty(title)) {
            return title;
        }
        StringBuilder temp = new StringBuilder();
        for (int i = 0; i < size; i++) {
            temp.append(" ");
        }
        title = temp + title;
        return title;
    }

    /**
     * @param title1 标题
     * @param title2 内容
     * @return 内容（加上空格）
     */
    public static String addFullWidthIndent(String title1, String title2) {
        // Prefixes title2 with title1.length()+1 ideographic spaces (U+3000), so a five-character
        // title1 gives six. If either string is empty, title2 is returned unchanged.
        if (!TextUtils.isEmpty(title1) && !TextUtils.isEmpty(title2)) {
            StringBuilder temp = new StringBuilder();
            for (int i = 0; i < title1.length() + 1; i++) {
                temp.append("　");
            }
            title2 = temp + title2;
        }
        return title2;
    }

    /**
     * @param title1 标题
     * @param title2 内容
     * @return 内容（加上空格）
     */
    public static String addIdeographicIndent(String title1, String title2) {
        // Produces the same result as addFullWidthIndent for every input.
        if (!TextUtils.isEmpty(title1) && !TextUtils.isEmpty(title2)) {
            StringBuilder temp = new StringBuilder();
            for (int i = 0; i < title1.length() + 1; i++) {
                temp.append("　");
            }
            title2 = temp + title2;
        }
        return title2;
    }

    /**
     * 混合两个颜色
     *
     * @param colorA 颜色A
     * @param colorB 颜色B
     * @param t0to1  混合颜色占比，该值取0～1.0，0则全部为颜色A，1则全部为颜色B
     * @return int 混合后的颜色值
     */
    @ColorInt
    public static int blendColor(@ColorInt int colorA, @ColorInt int colorB, float t0to1) {
        // The ratio is clamped to 0..1, then each channel moves linearly from A to B and is
        // truncated by the int cast. Blending black 0xFF000000 with white 0xFFFFFFFF at 0.5 gives
        // red 0+(255*0.5)=127.5, truncated to 127, so the result is 0xFF7F7F7F.
        t0to1 = Math.max(Math.min(t0to1, 1F), 0);
        //A
        int startValue = Color.alpha(colorA);
        int endValue = Color.alpha(colorB);
        int alpha = startValue + ((int) ((endValue - startValue) * t0to1));

        //R
        startValue = Color.red(colorA);
        endValue = Color.red(colorB);
        int red = startValue + ((int) ((endValue - startValue) * t0to1));

        //G
        startValue = Color.green(colorA);
        endValue = Color.green(colorB);
        int green = startValue + ((int) ((endValue - startValue) * t0to1));

        //B
        startValue = Color.blue(colorA);
        endValue = Color.blue(colorB);
        int blue = startValue + ((int) ((endValue - startValue) * t0to1));
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * html文本中的rgb色值及带style颜色的标签转为font颜色标签
     * html支持标签： {@code <strong style="color:#ffffff;">rise:21.76%</strong><br /><br /><b style="color:#ffffff">fall:12%</b>}
     *
     * @param htmlText html文本，将被检测处理并返回结果
     * @return 处理后的文本
     */
    public static String normalizeHtmlContent(String htmlText) {
        // Null gives "". rgb values become hex first, so the font colours produced by
        // colorizeHtmlTags carry hex values.
        if (htmlText == null) {
            return "";
        }
        //替换rgb色值
        htmlText = convertRgbInHtml(htmlText);
        return colorizeHtmlTags(htmlText, "strong", "b", "i", "u");
    }

    /**
     * html标签内文本转为跟随颜色标签的文本（参数，如： {@code <strong style="color:#c0392b;">rise:21.76%</strong>}）
     *
     * @param htmlContent html文本
     * @param tags        标签值，如这里需要 strong，则传入即可
     * @return 处理后的文本
     */
    public static String colorizeHtmlTags(String htmlContent, String... tags) {
        if (htmlContent == null) {
            return "";
        }
        if (tags == null || tags.length <= 0) {
            return htmlContent;
        }
        for (int i = 0; i < tags.length; i++) {
            // Each tag is handled in turn on the output of the previous pass. For <b
            // style="color:#ffffff">fall:12%</b>, the regex captures '#ffffff">fall:12%'.
            String s1 = "<" + tags[i] + " style=\"color:";
            String s2 = "</" + tags[i] + ">";

            String s1_new = "<" + tags[i] + "><font color=\"";
            String s2_new = "</font></" + tags[i] + ">";

            String regex = "(?<=" + s1 + ")(.+?)(?=" + s2 + ")";
            List<String> k = wrapGroups(htmlContent, regex, s1, s2);
            List<String> v = extractGroups(htmlContent, regex);
            if (isNotEmptyCollection(v)) {
                List<String> resultList = new ArrayList<>();
                for (int j = 0; j < v.size(); j++) {
                    // 去掉首个空格和分号，拼成 <tag><font color="...">...</font></tag>
                    String str = v.get(j).replaceFirst(" ", "");
                    str = str.replace(";\">", "\">");
                    String re = s1_new + str + s2_new;
                    resultList.add(re);
                }
                //循环完成，进行替换.
                for (int j = 0; j < k.size(); j++) {
                    // Uses literal replace here, unlike the regex replaceAll in convertRgbInHtml,
                    // so the keys need no escaping.
                    htmlContent = htmlContent.replace(k.get(j), resultList.get(j));
                }
                Logger.info(TAG, "htmlContent----->" + htmlContent);
            }
        }
        return htmlContent;
    }



    /**
     * 从今天起向前最多30天查找满足条件的日期，返回yyyyMMdd数值
     */
    public static int getLatestTradeDate() {
        int date = 0;
        for (int i = 0; i <= 30; i++) {
            // Days 0 through 30 are tried, 31 days in all. If none pass isTradeDay, the date from
            // 30 days ago is returned, not 0.
            date = DateUtil.getDateIntDaysAgo(new Date(), i);
            if (MarketFacade.isTradeDay(date, 0)) {
                break;
            }
        }
        return date;
    }

    /**
     * 从昨天起向前最多30天查找满足条件的日期，返回yyyyMMdd数值
     */
    public static int getPreviousTradeDate() {
        // Starts at one, so today is never returned. Days 1 to 30 are tried, and if none is a
        // trade day, the date 30 days ago is returned.
        int date = 0;
        for (int i = 1; i <= 30; i++) {
            date = DateUtil.getDateIntDaysAgo(new Date(), i);
            if (MarketFacade.isTradeDay(date, 0)) {
                break;
            }
        }
        return date;
    }

    /**
     * 设置文本，为null时设为空串
     */
    public static void setTextSafe(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        // Null is shown as an empty string, so the view is cleared; setTextIfNotEmpty keeps the
        // old text instead.
        if (text == null) {
            text = "";
        }
        textView.setText(text);
    }

    /**
     * 加载图片
     */
    public static void loadImage(ImageView imageView, String imageUrl, int placeHolderImageResId) {
        // The view's tag records the last requested URL. A load is skipped when the tag already
        // equals this URL, so rebinding the same URL does not reload it. imageView must be
        // non-null.
        if (imageUrl == null) {
            imageUrl = "";
        }
        if (imageView.getTag() == null || !TextUtils.equals(imageUrl, imageView.getTag().toString())) {
            // A positive resource id is used as both the loading placeholder and the error image.
            if (placeHolderImageResId > 0) {
                PicassoLoader loader = PicassoLoader.load(imageView.getContext(), imageUrl);
                loader.placeholder(placeHolderImageResId);
                loader.error(placeHolderImageResId);
                loader.into(imageView);
            } else {
                PicassoLoader.load(imageView.getContext(), imageUrl).into(imageView);
            }
        }
        // The tag is written even when the load was skipped, so it always holds the latest
        // requested URL, with null stored as "".
        imageView.setTag(imageUrl);
    }


    /**
     * 获取颜色
     *
     * @param resId 资源id
     * @return 颜色
     */
    public static int getColorRes(@ColorRes int resId) {
        // Resolves through the application-wide context from AppContextHolder, so callers need not
        // supply one.
        return ContextCompat.getColor(AppContextHolder.getContext(), resId);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 活动
     * @param color    颜色
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            // The colour resource is resolved with the activity's context into an ARGB int before
            // StatusBarUtils applies it to the window.
            StatusBarUtils.setStatusBarColor(window, ContextCompat.getColor(activity, color));
        }
    }





    public static void logError(String content) {
    }

    public static void logInfo(String content) {
    }

    public static void logWarning(String content) {
    }

    /**
     * The colour is padded to eight hex digits and an opaque alpha is dropped. For example,
     * 0xFF2E9FFF gives "#2e9fff", 0x802E9FFF keeps its alpha as "#802e9fff", and 0x002E9FFF gives
     * "#002e9fff".
     */
    public static String toHexColor(int color) {
        // %08x prints a negative int as its 32-bit two's-complement form, so any colour with alpha
        // 0xFF starts with "ff".
        String hexColor = String.format("%08x", color).toLowerCase();
        String RESET_ALPHA = "ff";
        if (hexColor.length() == 8 && hexColor.startsWith(RESET_ALPHA)) {
            hexColor = hexColor.substring(RESET_ALPHA.length());
        }

        // A four-digit result would get "ff" in front; the padded value always has eight digits.
        if (hexColor.length() == 4) {
            hexColor = RESET_ALPHA + hexColor;
        }
        hexColor = "#" + hexColor;
        return hexColor;
    }

    /**
     * null becomes "".
     */
    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    /**
     * Text for display: empty becomes "--".
     */
    public static String formatText(String text) {
        // Both null and the empty string become "--".
        return TextUtils.isEmpty(text) ? "--" : text;
    }
}
