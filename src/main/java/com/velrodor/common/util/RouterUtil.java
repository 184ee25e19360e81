/*
 * Opens app pages by building velrodor scheme URIs and handing them to UrlOpener. Most open
 * methods fill a parameter map and call openRoute, which puts together scheme, host, path and
 * query; a few build the URL text themselves. The login-gated methods give the login page a
 * one-shot PendingIntent from createPendingIntent. That method registers routerReceiver once and
 * stores a callback in handlers under a new request code. When a broadcast with that code arrives,
 * the receiver removes the callback and runs it.
 */
package com.velrodor.common.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.UrlOpener;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.data.StockBase;
import com.velrodor.common.network.UserApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @desc 路由工具 主要功能：页面间的跳转
 */
public final class RouterUtil {

    /** 请求码的生成器. */
    private static final AtomicInteger requestCodeGenerator = new AtomicInteger(1);

    /** 回调处理器. */
    private static SparseArray<RouterCallback> handlers = new SparseArray<>(1);

    /** 路由接收器. */
    private static BroadcastReceiver routerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored; a missing extra reads as 0.
            if (null == intent || !TextUtils.equals(intent.getAction(), "com.velrodor.common.util.UPRouterUtil.ACTION_ROUTER_HANDLE")) {
                return;
            }

            int requestCode = intent.getIntExtra("EXTRA_ROUTER_HANDLE", 0);
            RouterCallback handler = null;
            synchronized (handlers) {
                handler = handlers.get(requestCode);
            }
            // The callback is removed before it runs, so a repeated broadcast with the same code
            // finds nothing and each stored callback runs at most once.
            if (null != handler) {
                synchronized (handlers) {
                    handlers.remove(requestCode);
                }
                handler.handleResult(intent);
            }
        }
    };

    /**
     * Set only after registration succeeds; if registerReceiver throws, it stays false and the
     * next createPendingIntent call tries again.
     */
    private static volatile boolean receiverRegistered = false;

    /** 跳转到搜索页面: velrodor://search/main */
    public static void openSearch(Context context) {
        openRoute(context, "search", "main", null);
    }

    /** 打开消息页面: velrodor://message/main */
    public static void openMessage(Context context) {
        openRoute(context, "message", "main", null);
    }

    /** 打开资金流向页:velrodor://market/fundflow?type= */
    public static void openFundFlow(Context context, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        openRoute(context, "market", "fundflow", params);
    }

    /** 打开自选: velrodor://optional/main */
    public static void openOptional(Context context, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        openRoute(context, "optional", "main", params);
    }

    /** 打开自选资讯: velrodor://optional/news?tab= */
    public static void openOptionalNews(Context context, String tab) {
        Map<String, String> params = new HashMap<>();
        params.put("tab", tab);
        openRoute(context, "optional", "news", params);
    }

    /** 打开PDF页面: velrodor://pdf/main?url= */
    public static void openPdfMain(Context context, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        openRoute(context, "pdf", "main", params);
    }

    /** 打开专题: velrodor://market/subject */
    public static void openSubject(Context context, String tab) {
        Map<String, String> params = new HashMap<>();
        params.put("type", tab);
        openRoute(context, "market", "subject", params);
    }

    /** 打开: velrodor://market/zjfy */
    public static void openZjfy(Context context, String tab) {
        Map<String, String> params = new HashMap<>();
        params.put("type", tab);
        openRoute(context, "market", "zjfy", params);
    }

    /** 搜索主页:velrodor://search/main?groupId=&groupName= */
    public static void openSearchGroup(Context context, String groupId, String groupName) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("groupName", groupName);
        // Same search/main route as openSearch, with the group id and name added as query
        // parameters.
        openRoute(context, "search", "main", params);
    }

    public static void openStock(Context context, int setcode, String code, String tab) {
        UrlOpener.open(context,
                "velrodor://market/stock?setcode=" + setcode + "&code=" + code + "&tab=" + tab);
    }

    /** 跳转至理财页:velrodor://money/main */
    public static void openMoney(Context context, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        openRoute(context, "money", "main", params);
    }

    public static void openSimLoginThen(Context context, String url) {
        // The context is replaced by the one getApplication returns, and the callback below keeps
        // that context.
        context = StatusBarUtils.getApplication(context);
        // Already logged in: the target opens at once and no callback is registered.
        if (UserApi.isLoggedIn(context)) {
            UrlOpener.open(context, url);
            return;
        }
        Context finalTargetContext = context;
        // Login is checked again when the PendingIntent fires, and url opens only if it passes, so
        // leaving the login page without signing in opens nothing.
        UrlOpener.openUrl(context, "velrodor://user/simlogin",
                createPendingIntent(context, it -> {
                    if (UserApi.isLoggedIn(finalTargetContext)) {
                        UrlOpener.open(finalTargetContext, url);
                    }
                })
        );
    }

    /** 打开我的页面: velrodor://user/main */
    public static void openUser(Context context) {
        openRoute(context, "user", "main", null);
    }

    /** 跳转至设置页面:velrodor://settings/main */
    public static void openSettings(Context context) {
        openRoute(context, "settings", "main", null);
    }

    /** 打开登录页面:velrodor://user/login */
    public static void openLogin(Context context) {
        openRoute(context, "user", "login", null);
    }

    /** 打开股票主页:velrodor://market/stock?setcode=&code= */
    public static void openStockByCode(Context context, int setCode, String code) {
        // An empty code ends here; a code containing "*" is logged and also dropped.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (!TextUtils.isEmpty(code) && code.contains("*")) {
            Logger.error("UPRouterUtil", "code error:" + code);
            return;
        }
        List<Integer> setCodeList = new ArrayList<>(1);
        setCodeList.add(setCode);
        List<String> codeList = new ArrayList<>(1);
        codeList.add(code);
        // Wraps the single stock in one-element lists with current index 0.
        openStocks(context, setCodeList, codeList, 0);
    }

    public static void openStocks(Context context, List<Integer> setcodeList, List<String> codeList,
                                  int current) {
        // Defaults: is_optional "0", group_name empty, groupId 0.
        openStocksFull(context, setcodeList, codeList, current, "0", "", 0);
    }

    /** velrodor://market/stock?setcode=&code=&current= 打开股票页面 */
    public static void openStocksFull(Context context, List<Integer> setcodeList, List<String> codeList, int current, String is_optional, String group_name, int groupId) {

        // A null list opens nothing; the two lists are joined separately, with no check that their
        // lengths match.
        if (null == setcodeList || null == codeList) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        // setcode _ 拼接
        params.put("current", String.valueOf(current));
        // Joins with "_": setcodes [1, 0] become "1_0" and codes ["A1", "B2"] become "A1_B2"; the
        // separator goes in only once the builder already holds text.
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer setcode : setcodeList) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("_");
            }
            stringBuilder.append(setcode);
        }
        params.put("setcode", stringBuilder.toString());

        // Clears the builder so it can be reused for the code list.
        stringBuilder.setLength(0);
        for (String code : codeList) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("_");
            }
            stringBuilder.append(code);
        }
        params.put("code", stringBuilder.toString());
        params.put("is_optional", is_optional);
        params.put("group_name", group_name);
        params.put("groupId", String.valueOf(groupId));
        openRoute(context, "market", "stock", params);
    }

    /** 打开股票页面 */
    public static void openStockList(Context context, List<StockQuote> stockQuotes, int current) {

        // A null or empty list opens nothing.
        if (null == stockQuotes || stockQuotes.isEmpty()) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        // setcode _ 拼接
        params.put("current", String.valueOf(current));
        StringBuilder setcodes = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        // One pass fills both builders, so the n-th setcode and the n-th code come from the same
        // quote and stay aligned.
        for (StockBase stock : stockQuotes) {
            if (setcodes.length() > 0) {
                setcodes.append("_");
            }
            setcodes.append(stock.setCode);
            if (codes.length() > 0) {
                codes.append("_");
            }
            codes.append(stock.code);
        }

        params.put("setcode", setcodes.toString());
        params.put("code", codes.toString());
        openRoute(context, "market", "stock", params);
    }

    public static void openLoginWithFlags(Context context, boolean... flags) {
        openRoute(context, "user", "login", null);
    }

    /** 打开Pdf查看页:velrodor://pdf/main?url=&title=&pdfUrl=&shareTitle= */
    public static void openPdf(Context context, String url, String title, String pdfUrl, String shareTitle) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("title", title);
        params.put("pdfUrl", pdfUrl);
        params.put("shareTitle", shareTitle);
        openRoute(context, "pdf", "main", params);
    }

    /**
     * 打开自选栏目列表:velrodor://optional/stocks_column?index=
     *
     * @param context 上下文
     * @param index   要显示的tab
     */
    public static void openOptionalColumn(Context context, int index) {
        Map<String, String> params = new HashMap<>();
        params.put("index", String.valueOf(index));
        openRoute(context, "optional", "stocks_column", params);
    }

    public static void openLoginThen(Context context, String url) {
        // Same flow as openSimLoginThen, but through the regular login route.
        context = StatusBarUtils.getApplication(context);
        if (UserApi.isLoggedIn(context)) {
            UrlOpener.open(context, url);
            return;
        }
        Context finalTargetContext = context;
        UrlOpener.openUrl(context, "velrodor://user/login",
                createPendingIntent(context, it -> {
                    if (UserApi.isLoggedIn(finalTargetContext)) {
                        UrlOpener.open(finalTargetContext, url);
                    }
                })
        );
    }

    public static void openBind(Context context, String platformName, String unionId, String openId) {
        Map<String, String> params = new HashMap<>();
        params.put("platformName", platformName);
        params.put("unionId", unionId);
        params.put("openId", openId);
        openRoute(context, "user", "bind", params);
    }

    public static void openSetting(Context context, String title, boolean showShowFollow) {
        // "island" is "1" when showShowFollow is true and "0" otherwise; Uri.Builder encodes the
        // title value.
        UrlOpener.open(context,
                Uri.parse("velrodor://market/setting")
                        .buildUpon()
                        .appendQueryParameter("type", title)
                        .appendQueryParameter("island", showShowFollow ? "1" : "0")
                        .toString()
        );
    }

    /** 路由跳转. */
    public static void openRoute(Context context, String host, String path, Map<String, String> params) {
        // Without a host no URI can be formed, so nothing opens.
        if (TextUtils.isEmpty(host)) {
            return;
        }

        if (TextUtils.isEmpty(path)) {
            path = "main";
        }

        Uri.Builder builder = new Uri.Builder()
                .scheme("velrodor")
                .authority(host)
                .path(path);
        // Query order follows HashMap iteration, not insertion order; Uri.Builder encodes each key
        // and value.
        if (null != params) {
            for (Map.Entry<String, String> item : params.entrySet()) {
                builder.appendQueryParameter(item.getKey(), item.getValue());
            }
        }
        UrlOpener.open(context, builder.build());
    }

    private static PendingIntent createPendingIntent(Context context, RouterCallback cb) {
        // Without a callback there is nothing to wait for, and the caller gets null instead of a
        // PendingIntent.
        if (null == cb) {
            return null;
        }

        // Double-checked with routerReceiver as the lock, so the receiver is registered on the
        // application context at most once per process.
        if (!receiverRegistered) {
            synchronized (routerReceiver) {
                if (!receiverRegistered) {
                    try {
                        Context appContext = StatusBarUtils.getApplication(context);
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("com.velrodor.common.util.UPRouterUtil.ACTION_ROUTER_HANDLE");
                        // From API 33 on, the receiver is registered as not exported, so other
                        // apps cannot send to it; older versions use the two-argument form.
                        if (Build.VERSION.SDK_INT >= 33) {
                            appContext.registerReceiver(routerReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                        } else {
                            appContext.registerReceiver(routerReceiver, intentFilter);
                        }
                        receiverRegistered = true;
                    } catch (Exception ignored) {
                        // 注册失败时忽略
                    }
                }
            }
        }

        // Mixes the process id, a per-process counter and the uptime in milliseconds. int overflow
        // wraps silently, and the cast keeps only the low 32 bits of the uptime. The counter makes
        // two calls in the same millisecond get different codes.
        int requestCode = android.os.Process.myPid() * 31 + requestCodeGenerator.getAndIncrement();
        requestCode = requestCode * 31 + (int) SystemClock.elapsedRealtime();
        // Stored before the PendingIntent exists, so a callback is already in place before any
        // broadcast can carry the code.
        synchronized (handlers) {
            handlers.put(requestCode, cb);
        }

        Intent intent = new Intent("com.velrodor.common.util.UPRouterUtil.ACTION_ROUTER_HANDLE");
        // The package is set so the broadcast goes only to this app's package.
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_ROUTER_HANDLE", requestCode);
        // The per-call code is both the extra and the PendingIntent request code, so each call gets
        // its own PendingIntent. FLAG_ONE_SHOT lets it be sent only once.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void openTopCircleDetail(Context context, long id) {
        // The id is joined into the URL text directly.
        UrlOpener.open(context, "velrodor://topcircle/detail?id=" + id);
    }

    public static void openRemark(Context context, int setcode, String market, String name) {
        // An empty market skips the route; market is sent as the code parameter.
        if (TextUtils.isEmpty(market)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("setcode", String.valueOf(setcode));
        params.put("code", market);
        params.put("name", name);
        openRoute(context, "market", "remark", params);
    }

    public static void openAlarmSetting(Context context, String code, int setCode, String name, double priceChanged, double riseFallRate, double lastPrice, int precise) {
        // Goes through openLoginThen, so the alarm page opens only for a logged-in user or after a
        // successful login; doubles are written with String.valueOf, so 1.5 becomes "1.5".
        openLoginThen(context, Uri.parse("velrodor://alarm/setting").buildUpon()
                .appendQueryParameter("code", code)
                .appendQueryParameter("setcode", String.valueOf(setCode))
                .appendQueryParameter("name", name)
                .appendQueryParameter("changeValue", String.valueOf(priceChanged))
                .appendQueryParameter("changeRatio", String.valueOf(riseFallRate))
                .appendQueryParameter("nowPrice", String.valueOf(lastPrice))
                .appendQueryParameter("precise", String.valueOf(precise))
                .toString());
    }

    /**
     * 跳转到聊天室
     *
     * @param chatRoomId        聊天室ID
     * @param sessionId         会话ID
     * @param lectureId         直播ID
     * @param title             聊天室名称
     * @param lastReadMessageId 最后阅读消息ID
     * @param unreadCount       未读消息数量
     * @param parameter         消息ID
     */
    public static void openChatRoom(int chatRoomId, Integer sessionId, String lectureId, String title, Long lastReadMessageId, Integer unreadCount, Long parameter) {
        Map<String, String> params = new HashMap<>();
        params.put("chatRoomId", String.valueOf(chatRoomId));
        // Optional values are added only when non-null; the last argument goes out under the key
        // messageId.
        if (sessionId != null) {
            params.put("sessionId", String.valueOf(sessionId));
        }
        if (parameter != null) {
            params.put("messageId", String.valueOf(parameter));
        }
        if (lastReadMessageId != null) {
            params.put("lastReadMessageId", String.valueOf(lastReadMessageId));
        }
        if (unreadCount != null) {
            params.put("unReadCount", String.valueOf(unreadCount));
        }
        // String.valueOf turns a null lectureId or title into the text "null" instead of leaving
        // it out.
        params.put("lectureId", String.valueOf(lectureId));
        params.put("title", String.valueOf(title));
        // Uses the app-wide context from AppContextHolder, since this method takes no context.
        openRoute(AppContextHolder.getContext(), "chatroom", "detail", params);
    }

    /**
     * 跳转到 velrodor://ltmx/main 页面
     */
    public static void openLtmx(Context context) {
        // Parsing and rebuilding leaves this fixed URL unchanged.
        String url = Uri.parse("velrodor://ltmx/main").buildUpon().toString();
        UrlOpener.open(context, url);
    }

    /**
     * 打开 velrodor://market/ld 页面
     @param type 类型
     @param setCode 市场代码
     @param code 股票代码
     @param tab tab的index*/
    public static void openLd(int type,
            int setCode, String code, int tab){
        // Joined without encoding, like openStock, and opened with the context from
        // AppContextHolder.
        String url = "velrodor://market/ld?type=" + type + "&setcode=" + setCode + "&code=" + code + "&tab=" + tab;
        UrlOpener.open(AppContextHolder.getContext(), url);
    }

    /**
     * Implemented by the login lambdas; handleResult gets the broadcast intent that carried the
     * request code.
     */
    public interface RouterCallback {
        void handleResult(Intent data);
    }

    /**
     * Adding a stock starts from the search page.
     */
    public static void openAddOptional(Context context) {
        openSearch(context);
    }
}
