/*
 * Builds HTTP requests for the circle, live, course, article, like and follow endpoints, queues
 * them on AsyncHttpClient and reports each outcome as a CircleResponse. Each request method picks
 * a URL from its arguments and attaches GET query parameters or a JSON POST body. It stamps the
 * shared headers with addCommonParams, then parses the JSON reply inside the async callback. Most
 * methods read their payload from the reply's data field (rows for live lists), while like and
 * follow only check its code field. dispatchResult passes the response to the callback on the UI
 * thread, and getVersion caches the app version name in a static field that all calls share.
 */
package com.velrodor.article.like;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velrodor.article.AsyncHttpClient;
import com.velrodor.base.utils.StatusBarUtils;
import com.velrodor.base.thread.UiThread;
import com.velrodor.common.util.JsonUtils;
import com.velrodor.common.util.Logger;
import com.velrodor.lh.sdk.tg.bean.CircleInfo;
import com.velrodor.lh.sdk.tg.bean.CircleTool;
import com.velrodor.lh.sdk.tg.bean.CircleTrendData;
import com.velrodor.lh.sdk.tg.bean.CourseListData;
import com.velrodor.lh.sdk.tg.bean.MarketJueJin;
import com.velrodor.lh.sdk.tg.bean.MyPermissionLevel;
import com.velrodor.lh.sdk.tg.bean.RecommendCircleData;
import com.velrodor.lh.sdk.tg.bean.StrategyTools;
import com.velrodor.lh.sdk.tg.bean.TodayLiveData;
import com.velrodor.taf.TAFCache;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountProfile;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 圈子、直播、课程等接口请求
 */
public class CircleApi {
    /**
     * Content type for every JSON POST body built here; the UTF-8 charset is declared so non-ASCII
     * values travel as written.
     */
    private static final MediaType jsonMediaType = MediaType.parse("application/json;charset=utf-8");

    /**
     * Filled lazily by getVersion and then reused for every later request; it is null until the
     * first request or buildCommonParams call.
     */
    private static String cachedVersion;

    /**
     * Picks the feed by listType. 1 is the community follow list and 2 or 4 the circle content
     * list, sent as a JSON POST; any other value, including the default 0, is the recommend list
     * sent as a GET. Zero chargeType, lastTimestamp and circleId are left out of the request
     * entirely. Any exception while building the request is caught and still produces a failed
     * response for the callback.
     */
    public static void getCircleTrends(Context context, CircleRequest request, ResultCallback callback) {
        try {
            String urlStr;
            if (request.listType == 1) {// 社区关注列表
                urlStr = "https://operate.service.example/back/article/app/article/index/followList";
            } else if (request.listType == 2 || request.listType == 4) {// 圈子关注列表
                urlStr = "https://operate.service.example/back/article/app/article/circle/contentList";
            } else {//社区推荐列表
                urlStr = "https://operate.service.example/back/article/app/article/index/recommendList";
            }
            Request.Builder builder = null;
            if (request.listType == 2 || request.listType == 4) {
                JSONObject reqJson = new JSONObject();
                reqJson.put("pageSize", request.pageSize);
                // Only positive values are sent, so a chargeType of 0 puts no chargeType key in
                // the body at all.
                if (request.chargeType > 0) {
                    reqJson.put("chargeType", request.chargeType);
                }
                if (request.lastTimestamp > 0) {
                    reqJson.put("lastTimestamp", request.lastTimestamp);
                }


                // A null typeList omits the key, but a non-null empty list still sends an empty
                // typeList array.
                if (request.typeList != null) {
                    JSONArray jsonArray = new JSONArray();
                    for (Integer id : request.typeList) {
                        jsonArray.put(id);
                    }
                    reqJson.put("typeList", jsonArray);
                }

                // The body takes a list of circle ids, so one positive circleId becomes a
                // one-element circleIdList, e.g. circleId 42 gives [42].
                if (request.circleId > 0) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(request.circleId);
                    reqJson.put("circleIdList", jsonArray);
                }

                RequestBody body = RequestBody.create(jsonMediaType, reqJson.toString());

                builder = new Request.Builder();
                builder.url(urlStr);
                builder.post(body);
            } else {
                // The GET branch carries pageSize, the optional filters and typeList, but sends no
                // circleId.
                Uri.Builder urlBuilder = Uri.parse(urlStr).buildUpon()
                        .appendQueryParameter("pageSize", String.valueOf(request.pageSize));
                if (request.chargeType > 0) {
                    urlBuilder.appendQueryParameter("chargeType", String.valueOf(request.chargeType));
                }
                if (request.lastTimestamp > 0) {
                    urlBuilder.appendQueryParameter("lastTimestamp", String.valueOf(request.lastTimestamp));
                }

                // Each type id becomes an indexed key, e.g. typeList [3, 7] yields typeList[0]=3
                // and typeList[1]=7, with the brackets percent-encoded by Uri.Builder.
                if (request.typeList != null) {
                    for (int i = 0; i < request.typeList.size(); i++) {
                        urlBuilder.appendQueryParameter("typeList[" + i + "]", String.valueOf(request.typeList.get(i)));
                    }
                }
                String fullUrl = urlBuilder.toString();
                builder = new Request.Builder();
                builder.url(fullUrl);
            }

            // Headers must be added before build(), because the built Request can no longer be
            // changed.
            addCommonParams(context, builder);
            Request request2 = builder.build();
            // The start time is captured before enqueueing so that the callback can log the full
            // round-trip time, including any time spent queued.
            final long requestStartTime = System.currentTimeMillis();
            // The lambda runs after the reply arrives, after this method has returned, so results
            // reach the caller only through the callback.
            AsyncHttpClient.enqueueRequest(request2, response -> {
                long cost = System.currentTimeMillis() - requestStartTime;
                Logger.debug("DGTgManager", (Object) ("getCircleTrends cost: " + cost + "ms"));
                CircleResponse result = new CircleResponse();
                try {
                    // A non-2xx status or a missing body leaves success false. A missing data key
                    // or malformed JSON throws into the catch, which has the same outcome.
                    if (response.isSuccessful() && response.body() != null) {
                        // body().string() consumes the response body, so it is read exactly once
                        // and parsed from that single string.
                        JSONObject json = new JSONObject(response.body().string());
                        // data is taken as raw JSON text and handed to JsonUtils with a TypeToken,
                        // so that the list keeps its element type when Gson parses it.
                        String dataJson = json.getString("data");
                        // 接口直接返回 data 数组
                        result.trendList = JsonUtils.fromJson(dataJson, new TypeToken<List<CircleTrendData>>() {}.getType());
                        result.success = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.toString();
                }
                // Called on both the parsed path and the caught-exception path, so a received
                // reply always produces one callback.
                dispatchResult(callback, result);
            });
        } catch (Exception e) {
            // A build-time failure is turned into a failed response here instead of propagating to
            // the caller.
            CircleResponse result = new CircleResponse();
            result.success = false;
            e.toString();
            dispatchResult(callback, result);
        }

    }

    // listType == 1 课程列表接口，否则为定时任务课程列表
    public static void getCourseList(Context context, CircleRequest request, ResultCallback callback) {


        String url;
        // In listType 1, circleId is always sent, even when it is 0, while chargeType is sent only
        // when positive; any other listType sends no query parameters.
        if (request.listType == 1) {
            // 课程列表接口 (支持 circleId 和 chargeType 过滤)
            Uri.Builder urlBuilder = Uri.parse("https://operate.service.example/back/live/app/setCourse/allList")
                    .buildUpon()
                    .appendQueryParameter("circleId", String.valueOf(request.circleId));

            if (request.chargeType > 0) {
                urlBuilder.appendQueryParameter("chargeType", String.valueOf(request.chargeType));
            }
            url = urlBuilder.toString();
        } else {
            // 定时任务课程列表
            url = "https://operate.service.example/back/live/app/setCourse/getCourseList";
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        addCommonParams(context, builder);

        // The reply's data array is parsed into courseList; success stays false on a bad status,
        // an empty body or a parse error.
        AsyncHttpClient.enqueueRequest(builder.build(), response -> {
            CircleResponse result = new CircleResponse();
            try {
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());
                    String dataJson = json.getString("data");
                    result.courseList = JsonUtils.fromJson(dataJson, new TypeToken<List<CourseListData>>() {}.getType());
                    result.success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dispatchResult(callback, result);
        });

    }

    /**
     * The request's pageSize is sent as the limit parameter. The parsed list is wrapped in a
     * RecommendCircleData, so callers read it from recommendCircles.dataList.
     */
    public static void getRecommendCircles(Context context, CircleRequest request, ResultCallback callback) {
        String urlStr = Uri.parse("https://operate.service.example/back/user/app/circle/recommend")
                .buildUpon()
                .appendQueryParameter("limit", String.valueOf(request.pageSize))
                .toString();

        Request.Builder builder = new Request.Builder();
        builder.url(urlStr);
        addCommonParams(context, builder);

        AsyncHttpClient.enqueueRequest(builder.build(), response -> {
            CircleResponse result = new CircleResponse();
            try {
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());
                    String dataJson = json.getString("data");
                    // 再次封装到 recommendCircles 中
                    List<CircleInfo> list = JsonUtils.fromJson(dataJson, new TypeToken<List<CircleInfo>>() {}.getType());
                    RecommendCircleData wrapper = new RecommendCircleData();
                    wrapper.dataList = list;
                    result.recommendCircles = wrapper;
                    result.success = true;
                }
            } catch (Exception e) {
                e.toString();
            }
            dispatchResult(callback, result);
        });
    }

    /**
     * isAdd selects the add or cancel endpoint. The body sends request.circleId under contentId
     * and contentType under type. If building the body throws, no request is sent and the callback
     * is never invoked.
     */
    public static void likeContent(Context context, CircleRequest request, ResultCallback callback) {
        // 根据 isAdd 判断链接
        String urlStr = request.isAdd ? "https://operate.service.example/back/user/app/like/add" : "https://operate.service.example/back/user/app/like/cancel";
        String uri = Uri.parse(urlStr).toString();

        try {
            JSONObject reqJson = new JSONObject();
            reqJson.put("contentId", request.circleId);
            reqJson.put("type", request.contentType);

            Logger.warning("DGTgManager", String.format("reqPost=%s  reqJson%s", uri, reqJson));
            RequestBody body = RequestBody.create(jsonMediaType, reqJson.toString());
            Request.Builder builder = new Request.Builder();
            builder.url(uri);
            builder.post(body);
            addCommonParams(context, builder);

            AsyncHttpClient.enqueueRequest(builder.build(), response -> {
                CircleResponse result = new CircleResponse();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject json = new JSONObject(response.body().string());
                        // Success depends on the reply's code field as well as the HTTP status,
                        // e.g. HTTP 200 with code 500 gives false; a missing code key throws and
                        // also leaves it false.
                        result.success = json.getInt("code") == 200;
                    }
                } catch (Exception e) {
                    // 解析失败时 success 保持 false
                }
                dispatchResult(callback, result);
            });
        } catch (Exception e) {
            // 参数构造失败时不发起请求
        }
    }


    /**
     * followed chooses between the user's followed circles and all circles; both are plain GETs
     * without query parameters, and either result fills circleList.
     */
    public static void getCircles(Context context, boolean followed, ResultCallback callback) {
        String urlStr;
        if (followed) {
            // 获取用户已关注的圈子列表
            urlStr = "https://operate.service.example/back/user/app/circle/getFollowedCircles";
        } else {
            // 获取全部圈子
            urlStr = "https://operate.service.example/back/user/app/circle/all";
        }
        String fullUrl = Uri.parse(urlStr).buildUpon().toString();
        Request.Builder builder = new Request.Builder();
        builder.url(fullUrl);
        builder.get();
        addCommonParams(context, builder);

        AsyncHttpClient.enqueueRequest(builder.build(), response -> {
            CircleResponse result = new CircleResponse();
            try {
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());
                    String dataJson = json.getString("data");
                    List<CircleInfo> list = JsonUtils.fromJson(dataJson, new TypeToken<List<CircleInfo>>() {}.getType());
                    result.circleList = list;
                    result.success = true;
                }
            } catch (Exception e) {
                e.toString();
            }
            dispatchResult(callback, result);
        });
    }

    // 获取文章内容列表
    public static void getArticleContents(Context context, CircleRequest request, ResultCallback callback) {

        // The request's typeList is sent as categoryIdList. getTypeListJson never returns null, so
        // a null typeList still sends an empty array rather than omitting the key.
        try {
            JSONObject reqJson = new JSONObject();
            // 参数名称为 categoryIdList
            reqJson.put("categoryIdList", request.getTypeListJson());

            RequestBody body = RequestBody.create(jsonMediaType, reqJson.toString());

            Request.Builder builder = new Request.Builder();
            builder.url("https://operate.service.example/back/article/app/article/contentList");
            builder.post(body);
            addCommonParams(context, builder);

            AsyncHttpClient.enqueueRequest(builder.build(), response -> {
                CircleResponse result = new CircleResponse();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject json = new JSONObject(response.body().string());
                        String dataJson = json.getString("data");
                        result.articleList = JsonUtils.fromJson(dataJson, new TypeToken<List<MarketJueJin>>() {}.getType());
                        result.success = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    e.toString();
                }
                dispatchResult(callback, result);
            });
        } catch (Exception e) {
            // Build failures still send a response to the callback, with success left at false.
            CircleResponse result = new CircleResponse();
            e.toString();
            dispatchResult(callback, result);
        }
    }

    /**
     * listType 1 fetches today's lives for followed circles, 2 fetches every live of one circle by
     * circleId, and any other value fetches today's lives paged by pageNum and pageSize. This is
     * the only endpoint here whose list is read from the reply's top-level rows field instead of
     * data.
     */
    public static void getCircleLive(Context context, CircleRequest request, ResultCallback callback) {
        String url;

        if (request.listType == 1) { // 今日关注直播
            url = "https://operate.service.example/back/live/app/live/today/circleLive";
        } else if (request.listType == 2) { // 历史圈子直播
            Uri.Builder urlBuilder = Uri.parse("https://operate.service.example/back/live/app/live/allList")
                    .buildUpon()
                    .appendQueryParameter("circleId", String.valueOf(request.circleId));
            url = urlBuilder.toString();
        } else { // 今日全部直播
            Uri.Builder urlBuilder = Uri.parse("https://operate.service.example/back/live/app/live/today")
                    .buildUpon()
                    .appendQueryParameter("pageNum", String.valueOf(request.pageNum))
                    .appendQueryParameter("pageSize", String.valueOf(request.pageSize));
            url = urlBuilder.toString();
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        addCommonParams(context, builder);

        Logger.debug("DGTgManager", (Object) ("getCircleLive: " + url));
        // Timing is taken here and logged in the callback, together with the URL logged above, to
        // trace slow live-list loads.
        final long requestStartTime = System.currentTimeMillis();
        AsyncHttpClient.enqueueRequest(builder.build(), response -> {
            long cost = System.currentTimeMillis() - requestStartTime;
            Logger.debug("DGTgManager", (Object) ("getCircleLive cost: " + cost + "ms"));
            CircleResponse result = new CircleResponse();
            try {
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());
                    String dataJson = json.getString("rows");
                    result.liveList = JsonUtils.fromJson(dataJson, new TypeToken<List<TodayLiveData>>() {}.getType());
                    result.success = true;
                }
            } catch (Exception e) {
                e.toString();
            }
            dispatchResult(callback, result);
        });
    }

    /**
     * Follows the same flow as likeContent. isAdd picks follow or unfollow, the body holds only
     * circleId, and success means the reply's code equals 200. A build failure sends nothing and
     * skips the callback.
     */
    public static void followCircle(Context context, CircleRequest request, ResultCallback callback) {
        // 根据 isAdd 判断链接
        String urlStr = request.isAdd ? "https://operate.service.example/back/user/app/follow/add" : "https://operate.service.example/back/user/app/follow/cancel";
        String uri = Uri.parse(urlStr).toString();

        try {
            JSONObject reqJson = new JSONObject();
            reqJson.put("circleId", request.circleId);
            RequestBody body = RequestBody.create(jsonMediaType, reqJson.toString());
            Request.Builder builder = new Request.Builder();
            builder.url(uri);
            builder.post(body);
            addCommonParams(context, builder);

            AsyncHttpClient.enqueueRequest(builder.build(), response -> {
                CircleResponse result = new CircleResponse();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject json = new JSONObject(response.body().string());
                        result.success = json.getInt("code") == 200;
                    }
                } catch (Exception e) {
                    // 解析失败时 success 保持 false
                }
                dispatchResult(callback, result);
            });
        } catch (Exception e) {
            // 参数构造失败时不发起请求
        }
    }

    /**
     * The id goes into the URL path rather than the query, e.g. circleId 42 makes the URL end in
     * /circle/42. Here data is one object, parsed into circleDetail rather than a list.
     */
    public static void getCircleDetail(Context context, long circleId, ResultCallback callback) {
        String urlStr = "https://operate.service.example/back/user/app/circle/{id}".replace("{id}", String.valueOf(circleId));
        Request.Builder builder = new Request.Builder();
        builder.url(urlStr);
        builder.get();
        addCommonParams(context, builder);

        AsyncHttpClient.enqueueRequest(builder.build(), response -> {
            CircleResponse result = new CircleResponse();
            try {
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());
                    String dataJson = json.getString("data");
                    // 此处 data 是一个对象而非数组
                    result.circleDetail = JsonUtils.fromJson(dataJson, CircleInfo.class);
                    result.success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dispatchResult(callback, result);
        });
    }


    /**
     * The circle id is sent as a query parameter, and the data array is parsed into circleTools.
     */
    public static void getCircleTools(Context context, long circleId, ResultCallback callback) {
        String url = Uri.parse("https://operate.service.example/back/user/app/circle/getAllByCircleId")
                .buildUpon()
                .appendQueryParameter("circleId", String.valueOf(circleId))
                .toString();

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        addCommonParams(context, builder);

        AsyncHttpClient.enqueueRequest(builder.build(), response -> {
            CircleResponse result = new CircleResponse();
            try {
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());
                    String dataJson = json.getString("data");
                    result.circleTools = JsonUtils.fromJson(dataJson, new TypeToken<List<CircleTool>>() {}.getType());
                    result.success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dispatchResult(callback, result);
        });
    }

    // 工具包
     public static void getStrategyTools(Context context, ResultCallback callback) {
        // Every call sends the same fixed code query value. The reply's data is parsed as a single
        // StrategyTools object rather than a list.
        String urlStr = "https://operate.service.example/back/stockpool/app/strategy/tools";
        String fullUrl = Uri.parse(urlStr).buildUpon()
                .appendQueryParameter("code", "stratagy")
                .toString();

        Request.Builder builder = new Request.Builder();
        builder.url(fullUrl);
        builder.get();
        addCommonParams(context, builder);

        AsyncHttpClient.enqueueRequest(builder.build(), response -> {
            CircleResponse result = new CircleResponse();
            try {
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());
                    String dataJson = json.getString("data");
                    result.strategyTools = JsonUtils.fromJson(dataJson, StrategyTools.class);
                    result.success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dispatchResult(callback, result);
        });
    }


    /**
     * Reads the version name from StatusBarUtils on first use and keeps it. TextUtils.isEmpty
     * treats null and an empty string alike, so an empty result is read again on the next call.
     */
    private static String getVersion(Context context) {
        if (TextUtils.isEmpty(cachedVersion)) {
            cachedVersion = StatusBarUtils.getVersionName(context);
        }
        return cachedVersion;
    }

    /**
     * dgUid is passed explicitly as a query parameter alongside platform 3001. The data object is
     * parsed into permissionLevel.
     */
    public static void getPermissionLevel(Context context, String dgUid, ResultCallback callback) {
        String urlStr = "https://operate.service.example/back/system/app/privilege/getMyPermissionLevel";

        String fullUrl = Uri.parse(urlStr).buildUpon()
                .appendQueryParameter("dgUid", dgUid)
                .appendQueryParameter("platform", "3001")
                .toString();

        Request.Builder builder = new Request.Builder();
        builder.url(fullUrl);
        builder.get();
        addCommonParams(context, builder);

        AsyncHttpClient.enqueueRequest(builder.build(), response -> {
            CircleResponse result = new CircleResponse();
            try {
                if (response.isSuccessful() && response.body() != null) {
                    JSONObject json = new JSONObject(response.body().string());
                    String dataJson = json.getString("data");
                    result.permissionLevel = JsonUtils.fromJson(dataJson, MyPermissionLevel.class);
                    result.success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dispatchResult(callback, result);
        });
    }

    /**
     * A null callback silently discards the result. Otherwise the callback is posted through
     * UiThread, so onResult runs on the UI thread and not on the thread that parsed the reply.
     */
    private static void dispatchResult(ResultCallback callback, CircleResponse result) {
        if (callback != null) {
            UiThread.runOnUiThread(() -> callback.onResult(result));
        }
    }

    /**
     * Adds the same header set to every request built in this class. channel, platform and client
     * are fixed values, packageChannel comes from TAFCache and version comes from getVersion. A
     * null profile is allowed and falls back to empty strings. OkHttp's header() replaces any
     * earlier value under the same name.
     */
    public static void addCommonParams(Context context, Request.Builder builder) {
        AccountProfile userInfo = UserApi.getUserProfile(context);
        // 若用户配置为 null，则使用空字符串
        String provice = userInfo != null ? userInfo.province : "";
        builder.header("packageChannel", TAFCache.getCurrentChannel(context));
        builder.header("channel", "30000");
        builder.header("platform", "3001");
        builder.header("client", "android");
        builder.header("dgUid", provice);
        builder.header("version", getVersion(context));
        builder.header("dgUserName", provice);
    }

    /**
     * Returns the same keys and values as addCommonParams, but as a new map rather than request
     * headers. The two methods must be edited together so the values stay in step.
     */
    public static HashMap<String, String> buildCommonParams(Context context) {
        HashMap<String, String> params = new HashMap<>();
        AccountProfile userInfo = UserApi.getUserProfile(context);
        String provice = userInfo != null ? userInfo.province : "";
        params.put("packageChannel", TAFCache.getCurrentChannel(context));
        params.put("channel", "30000");
        params.put("platform", "3001");
        params.put("client", "android");
        params.put("dgUid", provice);
        params.put("version", getVersion(context));
        params.put("dgUserName", provice);
        return params;
    }

}
