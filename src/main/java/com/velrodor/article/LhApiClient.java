/*
 * Wraps the app's HTTP endpoints in static methods. Each method builds a URL with android.net.Uri
 * or a parameter map, sends it through a shared transport helper and hands a typed result to a
 * ResultCallback. The helpers requestGet, requestPost, requestPostJson and postFile add the common
 * parameters through CircleApi.addCommonParams, enqueue the OkHttp request on AsyncHttpClient and
 * reduce the response to a body string plus a success flag. Except for requestGet called with
 * false, these helpers post that pair to the UI thread through UiThread, so the JSON parsing in
 * each endpoint's lambda runs there as well. On transport failure most endpoints build a UPBaseRsp
 * with code -1000 that carries the raw string, while write operations reduce every outcome to a
 * Boolean through notifyBooleanResult. The class keeps no mutable state of its own: it reads the
 * user id from ChatRoomVisibilityState and a few stored settings from SpHelper at the moment of
 * each call.
 */
package com.velrodor.article;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.velrodor.base.thread.UiThread;
import com.velrodor.common.AppContextHolder;
import com.velrodor.common.ChatRoomVisibilityState;
import com.velrodor.common.callback.ResultCallback;
import com.velrodor.common.entity.UPBaseRsp;
import com.velrodor.common.util.DateUtil;
import com.velrodor.common.util.JsonUtils;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.SpHelper;
import com.velrodor.article.like.CircleApi;
import com.velrodor.article.stat.StatEvent2;
import com.velrodor.dg.article.model.ReportRecord;
import com.velrodor.lh.sdk.entity.AIStrategyStock;
import com.velrodor.lh.sdk.entity.Advertise;
import com.velrodor.lh.sdk.entity.BxMarketStat;
import com.velrodor.lh.sdk.entity.BxzlStockPoolInfo;
import com.velrodor.lh.sdk.entity.Category;
import com.velrodor.lh.sdk.entity.Customer;
import com.velrodor.lh.sdk.entity.Feeds;
import com.velrodor.lh.sdk.entity.FocusBean;
import com.velrodor.lh.sdk.entity.GoldenStock;
import com.velrodor.lh.sdk.entity.HotReport;
import com.velrodor.lh.sdk.entity.IndexRecommend;
import com.velrodor.lh.sdk.entity.LiftingStats;
import com.velrodor.lh.sdk.entity.LiveToday;
import com.velrodor.lh.sdk.entity.LiveTraining;
import com.velrodor.lh.sdk.entity.LiveTrainingBean;
import com.velrodor.lh.sdk.entity.MarketNew;
import com.velrodor.lh.sdk.entity.MarketZjcBean;
import com.velrodor.lh.sdk.entity.MktMarginInfo;
import com.velrodor.lh.sdk.entity.MyMessageBean;
import com.velrodor.lh.sdk.entity.NewAdvertiseModel;
import com.velrodor.lh.sdk.entity.NewsTimeInfo;
import com.velrodor.lh.sdk.entity.NewsTimeInfoReq;
import com.velrodor.lh.sdk.entity.NorthInduTarget;
import com.velrodor.lh.sdk.entity.NorthStockDetail;
import com.velrodor.lh.sdk.entity.NorthStockOrg;
import com.velrodor.lh.sdk.entity.NorthStockTarget;
import com.velrodor.lh.sdk.entity.NorthStockZJData;
import com.velrodor.lh.sdk.entity.RangeAllNorthInduRsp;
import com.velrodor.lh.sdk.entity.RangeAllNorthStockRsp;
import com.velrodor.lh.sdk.entity.SearchReportReq;
import com.velrodor.lh.sdk.entity.SearchReportRsp;
import com.velrodor.lh.sdk.entity.SelectStock;
import com.velrodor.lh.sdk.entity.StockConfigPoolRank;
import com.velrodor.lh.sdk.entity.StockConfigPoolRankReq;
import com.velrodor.lh.sdk.entity.StockHistoryStatus;
import com.velrodor.lh.sdk.entity.StockJgBean;
import com.velrodor.lh.sdk.entity.StockOnListDetails;
import com.velrodor.lh.sdk.entity.chartroom.ChatBatchSave;
import com.velrodor.lh.sdk.entity.chartroom.ChatBottomMenu;
import com.velrodor.lh.sdk.entity.chartroom.ChatIssue;
import com.velrodor.lh.sdk.entity.chartroom.ChatMessage;
import com.velrodor.lh.sdk.entity.chartroom.ChatRoom;
import com.velrodor.lh.sdk.entity.chartroom.ChatRoomDetail;
import com.velrodor.lh.sdk.entity.chartroom.ChatRoomEvaluation;
import com.velrodor.lh.sdk.entity.chartroom.ChatRoomFollow;
import com.velrodor.lh.sdk.entity.chartroom.FileRsp;
import com.velrodor.lh.sdk.entity.chartroom.SearchRecord;
import com.velrodor.lh.sdk.entity.circle.ServerColumn;
import com.velrodor.lh.sdk.entity.home.FunctionAllData;
import com.velrodor.lh.sdk.entity.home.FunctionData;
import com.velrodor.lh.sdk.entity.stock.StockHoldFund;
import com.velrodor.lh.sdk.entity.stock.StockOrgHoldStatus;
import com.velrodor.lh.sdk.entity.stock.StockSimilarity;
import com.velrodor.lh.sdk.entity.stock.StockTCLDInfo;
import com.velrodor.lh.sdk.entity.stock.StockTwoBalance;
import com.velrodor.lh.sdk.entity.training.FSInfo;
import com.velrodor.lh.sdk.entity.training.KlineInfo;
import com.velrodor.lh.sdk.entity.training.TrainingRecord;
import com.velrodor.lh.sdk.entity.training.TrainingResult;
import com.velrodor.lh.sdk.entity.training.TrainingSettingReq;
import com.velrodor.lh.sdk.entity.training.TrainingSettingRsp;
import com.velrodor.lh.sdk.entity.tstc.TSTCIndexData;
import com.velrodor.lh.sdk.entity.tstc.TSTCListData;
import com.velrodor.lh.sdk.entity.tstc.ThemeHotInfo;
import com.velrodor.lh.sdk.entity.tstc.ThemeHotPoint;
import com.velrodor.lh.sdk.entity.tstc.ThemeSearchData;
import com.velrodor.lh.sdk.entity.tstc.ThemeSon;
import com.velrodor.lh.sdk.tg.bean.ContentArticle;
import com.velrodor.lh.sdk.tg.bean.ContentListReq;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class LhApiClient {

    /**
     * Tag used by every Logger call in this class: request URLs and bodies, response text, upload
     * paths and error messages.
     */
    private static final String LOG_TAG = "UPDGManager";

    /** 统计上报地址 */
    private static final String STAT_URL = "https://operate-api.example/back/system/app/statistics/report";

    /**
     * Content type for every JSON body sent by requestPost and requestPostJson. The explicit utf-8
     * charset makes OkHttp encode the string body as UTF-8, so non-ASCII text in parameters, such
     * as chat content, reaches the server intact.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    /**
     * 获取二级功能列表
     */
    public static void getSecondFunctions(String codes, ResultCallback<UPBaseRsp<List<FunctionData>>> upBaseRspResultCallback) {
        // The codes string travels as one query parameter. Uri.Builder percent-encodes it, so
        // separators or spaces inside it reach the server encoded rather than splitting the query.
        String url = Uri.parse("https://operate-api.example/back/system/app/navbar/secondFunc").buildUpon().appendQueryParameter("codes", codes).toString();
        // The two-argument requestGet delivers on the UI thread through notifyCallback, so the
        // parsing in this lambda also runs on the UI thread.
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<FunctionData>> upBaseRsp = null;
            if (succeed) {
                // An anonymous TypeToken subclass keeps the full generic type
                // UPBaseRsp<List<FunctionData>>, which a Class literal would lose to erasure. With
                // it, the list elements deserialize as FunctionData objects instead of generic
                // maps.
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<FunctionData>>>() {
                }.getType());
            } else {
                // Transport failure path: code -1000 is set locally and the message is the raw
                // string from requestGet. That string is empty when the status was not successful
                // or when the body could not be read.
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            // A null callback is tolerated. The request still runs and its result is dropped; the
            // same guard recurs in every endpoint below.
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取导航栏功能列表
     */
    public static void getNavbarFunctions(ResultCallback<UPBaseRsp<List<FunctionAllData>>> upBaseRspResultCallback) {
        // buildUpon().toString() with nothing appended only round-trips the fixed URL. The same
        // idiom recurs across the class and leaves the address unchanged.
        String url = Uri.parse("https://operate-api.example/back/system/app/navbar/functions").buildUpon().toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<FunctionAllData>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<FunctionAllData>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 保存导航栏功能
     */
    public static void saveNavbar(String code, List<Integer> functionIds,ResultCallback<Boolean> upBaseRspResultCallback) {
        String url = Uri.parse("https://operate-api.example/back/system/app/navbar/save").buildUpon().toString();
        // The map is serialized by JsonUtils.toJson inside requestPost and becomes the POST body,
        // so the key names here are the JSON field names the server receives.
        HashMap<String, Object> dgParams = new HashMap<>();
        dgParams.put("code", code);
        dgParams.put("functionIds", functionIds);
        requestPost(url, dgParams, (resultString, succeed) -> {
            // Only a Boolean reaches the caller. It is true when the body parses and the response
            // reports success, and false for a transport failure or a server-reported error.
            notifyBooleanResult(upBaseRspResultCallback,resultString,succeed);
        });
    }

    /**
     * 获取客户配置并缓存
     */
    public static void getCustomerInfo(ResultCallback<Customer> customerResultCallback) {
        // Unlike the generic pattern, this endpoint caches its result and reports every failure as
        // a null Customer rather than a -1000 response.
        String url = Uri.parse("https://operate-api.example/back/system/app/dict/customer").buildUpon().appendQueryParameter("platformId", "3001").toString();
        requestGet(url, (resultString, succeed) -> {
            if (succeed) {
                // Parsed with a plain Class because the data is a single Customer object and not a
                // generic type.
                UPBaseRsp<Customer> upBaseRsp = JsonUtils.parseRsp(resultString, Customer.class);
                if (upBaseRsp.isSuccess()) {
                    Customer customer = upBaseRsp.getData();
                    // The customer is stored under CUSTOMER before the callback fires, so code
                    // that reads that key inside the callback already sees the new value.
                    SpHelper.putObject("CUSTOMER", customer);
                    // ALL_PERMISSION is overwritten only when defaultFreeMid is non-empty. An
                    // empty or null value leaves any earlier stored value in place instead of
                    // clearing it.
                    if (!TextUtils.isEmpty(customer.defaultFreeMid)) {
                        SpHelper.putString2("ALL_PERMISSION", customer.defaultFreeMid);
                    }
                    if (customerResultCallback != null) {
                        customerResultCallback.onResult(customer);
                    }
                } else if (customerResultCallback != null) {
                    // Server-reported failure and transport failure (the else branch below) both
                    // surface as null, so a caller cannot tell the two apart from the callback
                    // alone.
                    customerResultCallback.onResult(null);
                }
            } else {
                if (customerResultCallback != null) {
                    customerResultCallback.onResult(null);
                }
            }
        });
    }

    /**
     * 根据bannerCode获取banner列表
     */
    public static void getBanners(String homeCode, ResultCallback<UPBaseRsp<List<NewAdvertiseModel>>> upBaseRspResultCallback) {
        String url = "https://operate-api.example/back/system/app/banner";
        // The caller's homeCode is sent under the key bannerCode. An empty string is still
        // appended as an empty value rather than being omitted.
        url = Uri.parse(url).buildUpon()
                .appendQueryParameter("bannerCode", homeCode)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<NewAdvertiseModel>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<NewAdvertiseModel>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取报告列表
     */
    public static void getReportList(int pageIndex,ResultCallback<UPBaseRsp<HotReport>> upBaseRspResultCallback) {
        // The page size is fixed at 10 and only pageIndex comes from the caller. The index is sent
        // exactly as given, with no offset applied, unlike getRoundTimeList.
        String url = Uri.parse("https://stock-api.example/bx-api/lhApp/getReportList").buildUpon().toString();
        HashMap<String, Object> dgParams = new HashMap<>();
        dgParams.put("pageIndex", pageIndex);
        dgParams.put("pageSize",10);
        requestPost(url, dgParams, (resultString, succeed) -> {
            UPBaseRsp<HotReport> upBaseRsp = null;
            if (succeed) {
                // HotReport is parsed with its Class because the payload is one object that holds
                // the page, not a bare list.
                upBaseRsp = JsonUtils.parseRsp(resultString, HotReport.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback!= null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取市场资讯列表
     */
    public static void getMarketNews(long publishTime,int pageSize, ResultCallback<UPBaseRsp<List<MarketNew>>> upBaseRspResultCallback) {
        String url = "https://operate-api.example/back/article/app/article/index/marketNews";
        // platformId is a fixed text value, and dgUserName is the current user id read at call
        // time, so a login change between calls is picked up on the next request.
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("platformId", "3001")
                .appendQueryParameter("dgUserName", ChatRoomVisibilityState.getUserId())
                .appendQueryParameter("pageSize", String.valueOf(pageSize));
        // lastTimestamp is omitted when publishTime is 0 or negative, which asks for the newest
        // items. A positive value such as 1700000000000 adds lastTimestamp=1700000000000 to
        // continue the list from that time.
        if(publishTime>0){
            builder.appendQueryParameter("lastTimestamp", String.valueOf(publishTime));
        }
        requestGet(builder.toString(), (resultString, succeed) -> {
            UPBaseRsp<List<MarketNew>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<MarketNew>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 查看更多文章内容
     */
    public static void getContentList(ContentListReq contentListReq, ResultCallback<UPBaseRsp<List<ContentArticle>>> resultCallback) {
        String url = "https://operate-api.example/back/article/app/article/contentList";
        url = Uri.parse(url).buildUpon().toString();
        // The request object's toString() output is sent verbatim as the JSON body, so
        // ContentListReq.toString must yield the JSON the endpoint expects.
        requestPostJson(url, contentListReq.toString(), (resultString, succeed) -> {
            // Starts from the -1000 failure response and replaces it only on success. The outcome
            // is the same as the if/else used by the other endpoints.
            UPBaseRsp<List<ContentArticle>> upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<ContentArticle>>>() {
                }.getType());
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取已开通课程
     */
    public static void getOpenCourses(ResultCallback<UPBaseRsp<List<LiveTraining>>> upBaseRspResultCallback) {
        // Plain GET with no query parameters. The server identifies the user only through the
        // common parameters added by requestGet.
        String url = Uri.parse("https://operate-api.example/back/live/app/live/openCourses").buildUpon().toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<LiveTraining>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<LiveTraining>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取用户分类列表
     */
    public static void getUserCategories(int tabType,ResultCallback<UPBaseRsp<List<Category>>> upBaseRspResultCallback) {
        // tabType is sent as firstCategoryId in decimal text, so tabType 2 becomes
        // firstCategoryId=2. platformId and the user id are added alongside it.
        String url = Uri.parse("https://operate-api.example/back/system/app/category/user-categorys").buildUpon()
                .appendQueryParameter("platformId", "3001")
                .appendQueryParameter("dgUserName", ChatRoomVisibilityState.getUserId())
                .appendQueryParameter("firstCategoryId", String.valueOf(tabType))
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<Category>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<Category>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * Loads the first page of followed items for the current user and delivers a
     * UPBaseRsp<FocusBean>, or a -1000 response on transport failure.
     */
    public static void getFollowFirstPage(ResultCallback<UPBaseRsp<FocusBean>> upBaseRspResultCallback) {
        // Platform and user id are path segments, not query parameters. When getUserId returns an
        // empty or null string, the segment dg000 is used instead, giving
        // .../firstPage/3001/dg000, so the path always has both segments.
        String url = Uri.parse("https://content-api.example/user/app/user/follow/firstPage").buildUpon().appendPath("3001").appendPath(TextUtils.isEmpty(ChatRoomVisibilityState.getUserId()) ? "dg000" : ChatRoomVisibilityState.getUserId()).toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<FocusBean> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<FocusBean>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    // 通用get方法
    public static void requestGet(String reqUrl, HttpCallback<String> resultCallback) {
        // Callers of this overload always get their callback on the UI thread, because true routes
        // the result through notifyCallback.
        requestGet(reqUrl, true, resultCallback);
    }

    /**
     * Sends a GET with the common parameters and reports the pair (body, success). With
     * callInBackendThread true the result goes through notifyCallback and UiThread. With false the
     * callback runs directly on the thread that executes AsyncHttpClient's response handler.
     */
    public static void requestGet(String reqUrl, boolean callInBackendThread, HttpCallback<String> resultCallback) {
        // The common parameters are built here only for the log line. addCommonParams below builds
        // them again for the real request.
        Logger.warning(LOG_TAG, String.format("reqGet: %s  reqHeader%s", reqUrl, JsonUtils.toJson(CircleApi.buildCommonParams(AppContextHolder.getInstance()))));
        Request.Builder reqBuilder = new Request.Builder().url(reqUrl);
        // The common parameters must be added before build(), since the built Request is not
        // changed afterwards.
        CircleApi.addCommonParams(AppContextHolder.getInstance(), reqBuilder);
        AsyncHttpClient.enqueueRequest(reqBuilder.build(), response -> {
            // A null response, as delivered for a network error, counts as failure in the same way
            // as a non-2xx status.
            boolean succeed = response != null && response.isSuccessful();
            String resultString = "";
            if (succeed) {
                try {
                    // A successful status with no body yields an empty string while succeed stays
                    // true, so the endpoint parsers can receive an empty string on the success
                    // path.
                    resultString = response.body() == null ? "" : response.body().string();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A failed body read turns the result into failure. resultString stays empty
                    // and does not carry the exception text, unlike requestPost, which passes
                    // ex.toString().
                    succeed = false;
                }
            }
            // The null check comes before the thread choice, so a null callback skips both paths
            // and nothing is posted to the UI thread.
            if (resultCallback != null) {
                if (callInBackendThread) {
                    notifyCallback(resultCallback, resultString, succeed);
                } else {
                    resultCallback.onResponse(resultString, succeed);
                }
            }
        });
    }

    /**
     * Serializes the map with JsonUtils.toJson and POSTs it as JSON. Every outcome goes through
     * notifyCallback, so the callback always runs on the UI thread.
     */
    public static void requestPost(String reqUrl, HashMap<String, Object> reqParams, HttpCallback<String> resultCallback) {
        String reqJson = JsonUtils.toJson(reqParams);
        Logger.warning(LOG_TAG, String.format("reqPost: %s  reqJson%s", reqUrl, reqJson));
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, reqJson);
        Request.Builder requestBuilder = new Request.Builder().url(reqUrl).post(body);
        CircleApi.addCommonParams(AppContextHolder.getInstance(), requestBuilder);
        AsyncHttpClient.enqueueRequest(requestBuilder.build(), response -> {
            // succeed becomes true only after the body has been read without error. A non-2xx
            // status, a missing body or a null response all leave it false, with an empty string.
            boolean succeed = false;
            String resultString;
            if (response != null) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        resultString = response.body().string();
                        succeed = true;
                    } else {
                        resultString = "";
                    }
                } catch (Exception ex) {
                    // A read failure keeps succeed false and passes the exception text as the
                    // result string. The endpoints then put that text into the -1000 response's
                    // message.
                    resultString = ex.toString();
                }
            } else {
                resultString = "";
            }
            // Reached on every branch, so each request yields exactly one callback when
            // resultCallback is non-null.
            notifyCallback(resultCallback, resultString, succeed);
        });
    }

    /**
     * Same flow as requestPost, but the body is an already serialized JSON string. Endpoints whose
     * request objects produce their own JSON through toString(), and the statistics reports, use
     * this path.
     */
    public static void requestPostJson(String reqUrl, String jsonParams, HttpCallback<String> resultCallback) {
        Logger.warning(LOG_TAG, String.format("reqPost: %s  reqJson%s", reqUrl, jsonParams));
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonParams);
        Request.Builder requestBuilder = new Request.Builder().url(reqUrl).post(body);
        CircleApi.addCommonParams(AppContextHolder.getInstance(), requestBuilder);
        AsyncHttpClient.enqueueRequest(requestBuilder.build(), response -> {
            boolean succeed = false;
            String resultString;
            try {
                // When response is null this call throws a NullPointerException. The catch below
                // turns it into a failed result that carries the exception text.
                if (response.isSuccessful() && response.body() != null) {
                    resultString = response.body().string();
                    succeed = true;
                } else {
                    resultString = "";
                }
            } catch (Exception ex) {
                resultString = ex.toString();
            }
            // resultCallback may be null, as sendRequest passes. notifyCallback then does nothing,
            // and the request is fire-and-forget.
            notifyCallback(resultCallback, resultString, succeed);
        });
    }

    /**
     * Uploads one file as a multipart form field named file. Unlike the other helpers, it reports
     * errors through logAndNotifyError and posts success to UiThread itself, without
     * notifyCallback.
     */
    public static void postFile(String reqUrl, File uploadFile, HttpCallback<String> resultCallback) {
        // A null file is reported as a failure with the message file == null, still on the UI
        // thread, and nothing is sent.
        if (uploadFile == null) {
            logAndNotifyError(resultCallback, "file == null");
            return;
        }
        Logger.warning(LOG_TAG, String.format("reqPost: %s  filename:%s", reqUrl, uploadFile.getName()));
        // The part's body is built from the File itself, so OkHttp reads the file contents when
        // the request is written rather than loading them here.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
        // FORM sets the overall body to multipart/form-data. The file's own name becomes the part
        // filename, so an upload of a.jpg arrives with filename a.jpg under the field file.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", uploadFile.getName(), body)
                .build();

        Request.Builder requestBuilder = new Request.Builder().url(reqUrl).post(multipartBody);
        CircleApi.addCommonParams(AppContextHolder.getInstance(), requestBuilder);
        AsyncHttpClient.enqueueRequest(requestBuilder.build(),
                response -> {
                    try {
                        // A non-2xx status or a missing body is reported with a fixed message, and
                        // the server's response text is not passed on.
                        if (!response.isSuccessful() || response.body() == null) {
                            logAndNotifyError(resultCallback, "httpResponse JSONObject is null");
                        } else {
                            // The body is read on the response thread and held in a final local so
                            // that the posted lambda can capture it.
                            final String resultString = response.body().string();
                            Logger.log(LOG_TAG, resultString);
                            UiThread.post(() -> {
                                if (resultCallback != null) {
                                    // Success is posted with the raw body. Parsing is left to the
                                    // caller's callback, which uploadFile supplies.
                                    resultCallback.onResponse(resultString, true);
                                }
                            });
                        }
                    } catch (Exception ex) {
                        // Covers read errors and a null response alike. In both cases the
                        // exception text is passed as the failure message on the UI thread.
                        logAndNotifyError(resultCallback, ex.toString());
                    }
                });
    }

    /**
     * Logs the message at error level and, when a callback exists, posts it as a failed result to
     * the UI thread. The log is written even when the callback is null.
     */
    private static void logAndNotifyError(HttpCallback<String> resultCallback, String message) {
        Logger.error(LOG_TAG, message);
        if (resultCallback != null) {
            UiThread.post(() -> resultCallback.onResponse(message, false));
        }
    }

    /**
     * Central delivery for GET, POST and JSON POST results. It posts the callback to the UI thread
     * and writes the log in the same posted task.
     */
    private static void notifyCallback(HttpCallback<String> resultCallback, String content, boolean succeed) {
        if (resultCallback != null) {
            UiThread.post(() -> {
                resultCallback.onResponse(content, succeed);
                // Logging runs after onResponse, so when the callback throws, this log line is not
                // written for that response.
                Logger.log(LOG_TAG, content);
            });
        }
    }

    /**
     * 龙虎榜个股历史状态
     */
    public static void getStockHistoryStatus(String stockCode, String hisCodeType, String price, ResultCallback<UPBaseRsp<StockHistoryStatus>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/dragonAndTigerList/queryStockHistoryStatus";
        // Argument names and query keys differ: stockCode is sent as innerCode, hisCodeType as
        // year and price as type. Callers must pass values in this mapping, not by the parameter
        // names.
        url = Uri.parse(url).buildUpon()
                .appendQueryParameter("innerCode", stockCode)
                .appendQueryParameter("year", hisCodeType)
                .appendQueryParameter("type", price)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<StockHistoryStatus> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<StockHistoryStatus>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if(upBaseRspResultCallback!=null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 个股上榜详情
     */
    public static void getStockOnListDetails(String stockCode, ResultCallback<UPBaseRsp<StockOnListDetails>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/dragonAndTigerList/queryStockOnListDetails";
        // The stock code is sent under the key innerCode, the same key the other
        // dragonAndTigerList query uses.
        url = Uri.parse(url).buildUpon()
                .appendQueryParameter("innerCode", stockCode)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<StockOnListDetails> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<StockOnListDetails>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取个股融资融券数据
     */
    public static void getStockTwoBalance(String stockCode, ResultCallback<UPBaseRsp<StockTwoBalance>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/margin/queryStockTwoBalance";
        // The stock code again travels as innerCode, and the response is a single StockTwoBalance
        // object wrapped in UPBaseRsp.
        url = Uri.parse(url).buildUpon()
                .appendQueryParameter("innerCode", stockCode)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<StockTwoBalance> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<StockTwoBalance>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 取消收藏
     */
    public static void cancelCollect(int type, int tabType, Long categoryId, Long id, ResultCallback<Boolean> resultCallback) {
        // The URL keeps its trailing slash, because buildUpon().toString() passes the path through
        // unchanged.
        String url = Uri.parse("https://content-api.example/user/app/user/collection/cancel/").buildUpon().toString();
        HashMap<String, Object> reqParams = new HashMap<>();
        // platformId here is the number 3001, while collect sends 1002. Each endpoint sends the
        // value written in its own body.
        reqParams.put("platformId", 3001);
        reqParams.put("dgUserName", ChatRoomVisibilityState.getUserId());
        reqParams.put("tabType", tabType);
        reqParams.put("categoryType", type);
        // categoryId is sent under contentType and type under categoryType, so argument order
        // matters. cancelCollect(1, 2, 5L, 9L, cb) sends categoryType 1, tabType 2, contentType 5
        // and contentId 9.
        reqParams.put("contentType", categoryId);
        // 内容ID
        reqParams.put("contentId", id);
        requestPost(url, reqParams, (resultString, succeed) -> notifyBooleanResult(resultCallback, resultString, succeed));
    }

    /**
     * Reduces a raw result to a Boolean for write endpoints. The body is parsed with Object as the
     * data type, because only the status matters, and the callback gets true only when the
     * response is non-null and isSuccess returns true.
     */
    private static void notifyBooleanResult(ResultCallback<Boolean> resultCallback, String resultString, boolean succeed) {
        UPBaseRsp<Object> upBaseRsp = null;
        if (succeed) {
            upBaseRsp = JsonUtils.parseRsp(resultString, Object.class);
        } else {
            // On transport failure the locally built -1000 response goes through the same
            // isSuccess check as a parsed one.
            upBaseRsp = new UPBaseRsp<>(-1000, resultString);
        }
        if (resultCallback != null) {
            // The null check keeps a null parse result from throwing; such a result counts as
            // false.
            resultCallback.onResult(upBaseRsp != null && upBaseRsp.isSuccess());
        }
    }

    /**
     * 取消关注
     */
    public static void cancelFollow(Long id, int followType, ResultCallback<Boolean> resultCallback) {
        String url = Uri.parse("https://content-api.example/user/app/user/follow/cancel").buildUpon().toString();
        HashMap<String, Object> reqParams = new HashMap<>();
        // platformId 1002 with the followed item's id as contentId. followType tells the server
        // which kind of item is unfollowed and is passed through unchanged.
        reqParams.put("platformId", 1002);
        reqParams.put("dgUserName", ChatRoomVisibilityState.getUserId());
        reqParams.put("contentId", id);
        reqParams.put("followType", followType);
        requestPost(url, reqParams, (resultString, succeed) -> notifyBooleanResult(resultCallback, resultString, succeed));
    }

    /**
     * 获取新进榜个股
     */
    public static void getNewJoinNsTop(String reportDate, String orderBy,String seq, ResultCallback<UPBaseRsp<SelectStock>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/lhApp/getNewJoinNsTop";
        // reportDate is sent as batchDate, and orderBy and seq go through unchanged. The result is
        // parsed as a single SelectStock.
        url = Uri.parse(url).buildUpon()
                .appendQueryParameter("batchDate", reportDate)
                .appendQueryParameter("orderBy", orderBy)
                .appendQueryParameter("seq", seq)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<SelectStock> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, SelectStock.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 添加收藏
     */
    public static void collect(int type, int tabType, Long categoryId, Long id, String date,ResultCallback<Boolean> resultCallback) {
        String url = Uri.parse("https://content-api.example/user/app/user/collection").buildUpon().toString();
        HashMap<String, Object> reqParams = new HashMap<>();
        // Uses the same field mapping as cancelCollect, but with platformId 1002, and adds
        // publishTime taken from date. The date is sent as the caller's string, with no formatting
        // or validation.
        reqParams.put("platformId", 1002);
        reqParams.put("dgUserName", ChatRoomVisibilityState.getUserId());
        reqParams.put("categoryType", type);
        reqParams.put("tabType", tabType);
        reqParams.put("contentType", categoryId);
        // 内容ID
        reqParams.put("contentId", id);
        reqParams.put("publishTime", date);
        requestPost(url, reqParams, (resultString, succeed) -> notifyBooleanResult(resultCallback, resultString, succeed));
    }

    /**
     * 获取Top3数据
     */
    public static void getTop3(ResultCallback<UPBaseRsp<List<StockJgBean>>> upBaseRspResultCallback) {
        // Plain GET with no parameters. The list is parsed through a TypeToken, so its elements
        // become StockJgBean objects.
        String url = "https://stock-api.example/bx-api/lhApp/queryTop3";
        url = Uri.parse(url).buildUpon().toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<StockJgBean>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<StockJgBean>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取下周统计数据
     */
    public static void getNextWeekLiftingStats(ResultCallback<UPBaseRsp<LiftingStats>> upBaseRspResultCallback) {
        // Plain GET. LiftingStats is a single object, so it is parsed with its Class rather than a
        // TypeToken.
        String url = "https://stock-api.example/bx-api/lhApp/queryNextWeekLiftingStats";
        url = Uri.parse(url).buildUpon().toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<LiftingStats> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, LiftingStats.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取金股
     */
    public static void getGoldenStock(ResultCallback<UPBaseRsp<GoldenStock>> upBaseRspResultCallback) {
        // Plain GET whose payload is one GoldenStock object, parsed with its Class.
        String url = "https://stock-api.example/bx-api/lhApp/queryGoldenStock";
        url = Uri.parse(url).buildUpon().toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<GoldenStock> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, GoldenStock.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取两市融资融券信息
     */
    public static void getMktMarginInfo(String tradeDate, ResultCallback<UPBaseRsp<MktMarginInfo>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/lhApp/queryLHAppTwoMktMarginInfo";
        // tradeDate is sent under the key mktClsPar and is passed through exactly as given.
        url = Uri.parse(url).buildUpon()
                .appendQueryParameter("mktClsPar", tradeDate)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<MktMarginInfo> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, MktMarginInfo.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取北向市场统计
     */
    public static void getBxMarketStat(ResultCallback<UPBaseRsp<BxMarketStat>> upBaseRspResultCallback) {
        // Plain GET for the market statistics. The single BxMarketStat object is parsed with its
        // Class.
        String url = "https://stock-api.example/bx-api/northInfo/queryBxMarketStat";
        url = Uri.parse(url).buildUpon().toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<BxMarketStat> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, BxMarketStat.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 点赞
     */
    public static void giveLike( int categoryType, int tabType, Long contentType, Long contentId,String date, ResultCallback<Boolean> resultCallback) {
        String url = Uri.parse("https://content-api.example/user/app/user/giveLike").buildUpon().toString();
        HashMap<String, Object> reqParams = new HashMap<>();
        // platformId 3001. The like fields pass through under their own names, and publishTime
        // carries the caller's date string unchanged.
        reqParams.put("platformId", 3001);
        reqParams.put("dgUserName", ChatRoomVisibilityState.getUserId());
        reqParams.put("categoryType", categoryType);
        reqParams.put("tabType", tabType);
        reqParams.put("contentType", contentType);
        reqParams.put("contentId", contentId);
        reqParams.put("publishTime", date);
        requestPost(url, reqParams, (resultString, succeed) -> notifyBooleanResult(resultCallback, resultString, succeed));
    }

    /**
     * 取消点赞
     */
    public static void cancelLike( int categoryType, int tabType, Long contentType, Long contentId, ResultCallback<Boolean> resultCallback) {
        // The cancel URL ends with a slash and the body sends no publishTime; the other fields
        // match giveLike.
        String url = Uri.parse("https://content-api.example/user/app/user/giveLike/cancel/").buildUpon().toString();
        HashMap<String, Object> reqParams = new HashMap<>();
        reqParams.put("platformId", 3001);
        reqParams.put("dgUserName", ChatRoomVisibilityState.getUserId());
        reqParams.put("categoryType", categoryType);
        reqParams.put("tabType", tabType);
        reqParams.put("contentType", contentType);
        reqParams.put("contentId", contentId);
        requestPost(url, reqParams, (resultString, succeed) -> notifyBooleanResult(resultCallback, resultString, succeed));
    }

    /**
     * 关注
     */
    public static void follow(Long contentId, int followType, ResultCallback<Boolean> resultCallback) {
        String url = Uri.parse("https://content-api.example/user/app/user/follow").buildUpon().toString();
        HashMap<String, Object> reqParams = new HashMap<>();
        // Same body as cancelFollow, platformId 1002 included, plus followTime.
        reqParams.put("platformId", 1002);
        reqParams.put("dgUserName", ChatRoomVisibilityState.getUserId());
        reqParams.put("contentId", contentId);
        reqParams.put("followType", followType);
        // followTime is stamped on the device at call time.
        reqParams.put("followTime", DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
        requestPost(url, reqParams, (resultString, succeed) -> notifyBooleanResult(resultCallback, resultString, succeed));
    }

    /**
     * 获取用户消息列表
     */
    public static void getMyMessages(ResultCallback<UPBaseRsp<List<MyMessageBean>>> upBaseRspResultCallback) {
        // Plain GET. The server identifies the user only through the common parameters added in
        // requestGet.
        String url = Uri.parse("https://operate-api.example/back/user/app/circle-messages/my_message_new").buildUpon().toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<MyMessageBean>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<MyMessageBean>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取未读消息总数
     */
    public static void getUnreadMsgCount(ResultCallback<Integer> integerResultCallback) {
        final String MSG_COUNT = "https://operate-api.example/back/user/app/circle-messages/totalUnReadMsgCount";
        String url = Uri.parse(MSG_COUNT).buildUpon().toString();
        // Every failure collapses to 0: a transport error or a response without data. Callers
        // therefore see 0 both for no unread messages and for a failed request.
        requestGet(url, (resultString, succeed) -> {
            int msgCount = 0;
            if (succeed) {
                UPBaseRsp<Integer> upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<Integer>>() {
                }.getType());
                // Null data is skipped so that unboxing into the int msgCount cannot throw.
                if (upBaseRsp.getData() != null) {
                    msgCount = upBaseRsp.getData();
                }
            }
            if (integerResultCallback != null) {
                integerResultCallback.onResult(msgCount);
            }
        });
    }

    /**
     * 清除未读消息总数
     */
    public static void clearUnRead(ResultCallback<Boolean> booleanResultCallback) {
        String url1 = Uri.parse("https://operate-api.example/back/user/app/circle-messages/clearUnRead").buildUpon().toString();
        // POSTs an empty map as the body and reports the outcome as a Boolean through
        // notifyBooleanResult.
        requestPost(url1, new HashMap<>(), (resultString, succeed) -> notifyBooleanResult(booleanResultCallback, resultString, succeed));
    }

    /**
     * 获取子题材列表
     */
    public static void getThemeSonList(String date, String parentThemeCode, ResultCallback<UPBaseRsp<List<ThemeSon>>> resultCallback) {
        // Both date and parentThemeCode are sent as given. The response is a list parsed into
        // ThemeSon elements through a TypeToken.
        String url = Uri.parse("https://stock-api.example/bx-api/cyl/theme/list")
                .buildUpon()
                .appendQueryParameter("date", date)
                .appendQueryParameter("parentThemeCode", parentThemeCode)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<ThemeSon>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<ThemeSon>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取题材分页列表信息
     */
    public static void getThemePage(String date, int level, int pageNum, int pageSize, String sort, String rule, ResultCallback<UPBaseRsp<TSTCListData>> resultCallback) {
        // order joins rule and sort with one space. Rule rise and sort desc give order=rise desc,
        // which Uri.Builder encodes as rise%20desc. The numeric paging and level values are
        // converted to decimal text.
        String url = Uri.parse("https://stock-api.example/bx-api/cyl/theme/page")
                .buildUpon()
                .appendQueryParameter("date", date)
                .appendQueryParameter("conceptLevel", String.valueOf(level))
                .appendQueryParameter("pageSize", String.valueOf(pageSize))
                .appendQueryParameter("pageNum", String.valueOf(pageNum))
                .appendQueryParameter("order", rule + " " + sort)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<TSTCListData> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<TSTCListData>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 题材首页数据
     */
    public static void getThemeIndex(String date, ResultCallback<UPBaseRsp<TSTCIndexData>> resultCallback) {
        String url = Uri.parse("https://stock-api.example/bx-api/cyl/theme/index")
                .buildUpon()
                .appendQueryParameter("date", date)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<TSTCIndexData> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<TSTCIndexData>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 题材热点列表
     */
    public static void getThemeHotList(String startDay, String endDay, boolean isNew, ResultCallback<UPBaseRsp<List<ThemeHotPoint>>> resultCallback) {
        Uri.Builder uriBuilder = Uri.parse("https://stock-api.example/bx-api/cyl/theme/hotList")
                .buildUpon()
                .appendQueryParameter("startDay", startDay)
                .appendQueryParameter("endDay", endDay);
        // The new flag is sent only when true, as new=1. With false the key is left out entirely
        // rather than sent as 0.
        if (isNew) {
            uriBuilder.appendQueryParameter("new", "1");
        }
        String url = uriBuilder.toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<ThemeHotPoint>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<ThemeHotPoint>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 题材热点——题材热点信息
     */
    public static void getThemeHotInfo(String date, String themeCode, ResultCallback<UPBaseRsp<List<ThemeHotInfo>>> resultCallback) {
        // date and themeCode are both passed through. The response is a list of ThemeHotInfo
        // entries for that theme.
        String url = Uri.parse("https://stock-api.example/bx-api/cyl/theme/hotInfo")
                .buildUpon()
                .appendQueryParameter("date", date)
                .appendQueryParameter("themeCode", themeCode)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<ThemeHotInfo>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<ThemeHotInfo>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 题材热点——热点搜索
     */
    public static void getThemeSearchHot(String date, ResultCallback<UPBaseRsp<List<ThemeHotPoint>>> resultCallback) {
        // Only date is sent. Its response shares the ThemeHotPoint list type with getThemeHotList.
        String url = Uri.parse("https://stock-api.example/bx-api/cyl/search/hot")
                .buildUpon()
                .appendQueryParameter("date", date)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<ThemeHotPoint>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<ThemeHotPoint>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 搜索
     */
    public static void searchTheme(String keyWord, ResultCallback<UPBaseRsp<ThemeSearchData>> resultCallback) {
        // The keyword is sent as queryKey, percent-encoded by Uri.Builder, so spaces and non-ASCII
        // search text are safe in the URL.
        String url = Uri.parse("https://stock-api.example/bx-api/cyl/search/list")
                .buildUpon()
                .appendQueryParameter("queryKey", keyWord)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<ThemeSearchData> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<ThemeSearchData>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 查看题材个股详情
     */
    public static void getThemeStockInfo(String code, ResultCallback<UPBaseRsp<StockTCLDInfo>> resultCallback) {
        // The code goes as a single query parameter, and the response is one StockTCLDInfo object.
        String url = Uri.parse("https://stock-api.example/bx-api/cyl/theme/getStockInfo")
                .buildUpon()
                .appendQueryParameter("code", code)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<StockTCLDInfo> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<StockTCLDInfo>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取股票池信息
     */
    public static void getBxzlStockPoolInfo(String date, ResultCallback<UPBaseRsp<BxzlStockPoolInfo>> resultCallback) {
        // The date is sent under the key dateStr, and the result is one BxzlStockPoolInfo parsed
        // with its Class.
        String url = Uri.parse("https://stock-api.example/bx-api/lhApp/queryBxzlStockPoolInfo")
                .buildUpon()
                .appendQueryParameter("dateStr", date)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<BxzlStockPoolInfo> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, BxzlStockPoolInfo.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取北向个股区间走势
     */
    public static void getNorthStockKline(String induCode, String startDate, String endDate, ResultCallback<UPBaseRsp<List<NorthStockZJData>>> resultCallback) {
        String url = Uri.parse("https://stock-api.example/bx-api/northInfo/queryRangeNorthStockKline")
                .buildUpon().toString();
        HashMap<String, Object> reqParams = new HashMap<>();
        // Despite the name induCode, the value is sent as stockCode in the JSON body, together
        // with the start and end of the date range.
        reqParams.put("stockCode", induCode);
        reqParams.put("startDate", startDate);
        reqParams.put("endDate", endDate);
        requestPost(url, reqParams, (resultString, succeed) -> {
            UPBaseRsp<List<NorthStockZJData>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<NorthStockZJData>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }


    /**
     * 获取北向个股详情
     */
    public static void getNorthStockDetail(String stockCode, ResultCallback<UPBaseRsp<NorthStockDetail>> resultCallback) {
        String url = Uri.parse("https://stock-api.example/bx-api/northInfo/queryNorthStockDetail")
                .buildUpon().toString();
        HashMap<String, Object> reqParams = new HashMap<>();
        // The stock code is the only field in the POST body, and the result is one
        // NorthStockDetail.
        reqParams.put("stockCode", stockCode);
        requestPost(url, reqParams, (resultString, succeed) -> {
            UPBaseRsp<NorthStockDetail> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, NorthStockDetail.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取直播列表
     */
    public static void getTodayLives(int pageNum, int pageSize,ResultCallback<UPBaseRsp<List<LiveToday>>> listResultCallback, String... type) {
        // Only the first vararg selects the endpoint: 1 picks circleLive and 2 picks allList. No
        // argument, null, or any other value keeps today, and extra arguments are ignored.
        String temp = "https://operate-api.example/back/live/app/live/today";
        if (type != null && type.length > 0) {
            if (TextUtils.equals(type[0], "1")) {
                temp = "https://operate-api.example/back/live/app/live/today/circleLive";
            } else if (TextUtils.equals(type[0], "2")) {
                temp = "https://operate-api.example/back/live/app/live/allList";
            }
        }
        // Both paging values are appended whichever endpoint was chosen, so the three URLs share
        // the same query shape.
        Uri.Builder builder = Uri.parse(temp).buildUpon()
                .appendQueryParameter("pageNum", String.valueOf(pageNum))
                .appendQueryParameter("pageSize", String.valueOf(pageSize));
        requestGet(builder.toString(), (resultString, succeed) -> {
            UPBaseRsp<List<LiveToday>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<LiveToday>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (listResultCallback != null) {
                listResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取直播推荐
     */
    public static void getLiveRecommend(ResultCallback<UPBaseRsp<LiveToday>> listResultCallback) {
        // platformId and the user id go in the query, and the result is a single LiveToday object
        // parsed with its Class.
        String url = Uri.parse("https://content-api.example/live/app/live/recommend").buildUpon()
                .appendQueryParameter("platformId", "3001")
                .appendQueryParameter("dgUserName", ChatRoomVisibilityState.getUserId()).toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<LiveToday> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, LiveToday.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (listResultCallback != null) {
                listResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取全部季度日期列表
     */
    public static void getAllStockQuarterDateList(ResultCallback<UPBaseRsp<List<String>>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/ns/queryAllStockQuarterDateList";
        url = Uri.parse(url).buildUpon().toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<String>> upBaseRsp = null;
            if (succeed) {
                // Parsed with the raw UPBaseRsp class and no TypeToken, so the element type of the
                // data list is left to the JSON library's default handling. The result is assigned
                // to the typed variable without a check.
                upBaseRsp = JsonUtils.fromJson(resultString, UPBaseRsp.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取首页推荐
     */
    public static void getIndexRecommend(ResultCallback<UPBaseRsp<IndexRecommend>> upBaseRspResultCallback) {
        // Sends platformId and the user id. The single IndexRecommend object is parsed with its
        // Class.
        String url = Uri.parse("https://content-api.example/article/app/article/indexRecommend").buildUpon()
                .appendQueryParameter("platformId", "3001")
                .appendQueryParameter("dgUserName", ChatRoomVisibilityState.getUserId()).toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<IndexRecommend> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, IndexRecommend.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取直播课程
     */
    public static void getLiveCourses(ResultCallback<UPBaseRsp<List<LiveToday>>> upBaseRspResultCallback) {
        // Same query as getLiveRecommend, but the result is a list, so it is parsed through a
        // TypeToken.
        String url = Uri.parse("https://content-api.example/live/app/live/courses").buildUpon()
                .appendQueryParameter("platformId", "3001")
                .appendQueryParameter("dgUserName", ChatRoomVisibilityState.getUserId()).toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<LiveToday>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<LiveToday>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * POSTs the stock code as JSON and delivers the server's Integer data wrapped in UPBaseRsp, or
     * a -1000 response on transport failure.
     */
    public static void isBxStock(String stockCode, ResultCallback<UPBaseRsp<Integer>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/northInfo/queryStockIsBx";
        url = Uri.parse(url).buildUpon().toString();
        HashMap<String, Object> dgParams = new HashMap<>();
        dgParams.put("stockCode", stockCode);
        requestPost(url, dgParams, (resultString, succeed) -> {
            UPBaseRsp<Integer> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, Integer.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * POSTs the stock code, paging values and sort fields as JSON. seq and orderBy are passed
     * through without validation, and the result is one NorthStockOrg.
     */
    public static void getNorthStockOrgList(String stockCode,int pageIndex,int pageSize, String seq, String orderBy, ResultCallback<UPBaseRsp<NorthStockOrg>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/northInfo/queryNorthStockOrgList";
        url = Uri.parse(url).buildUpon().toString();
        HashMap<String, Object> dgParams = new HashMap<>();
        dgParams.put("stockCode", stockCode);
        dgParams.put("pageIndex", pageIndex);
        dgParams.put("pageSize", pageSize);
        dgParams.put("seq", seq);
        dgParams.put("orderBy", orderBy);
        requestPost(url, dgParams, (resultString, succeed) -> {
            UPBaseRsp<NorthStockOrg> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, NorthStockOrg.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 个股机构持股状态
     */
    public static void getStockOrgHoldStatus(String stockCode, String pageIndex, String pageSize, ResultCallback<UPBaseRsp<StockOrgHoldStatus>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/lh/emotion/queryOrgHoldStatusNew";
        // The paging values arrive as strings and are sent as given. orgType is fixed to 5 and
        // type to the literal 全部, which Uri.Builder percent-encodes as UTF-8.
        url = Uri.parse(url).buildUpon()
                .appendQueryParameter("stockCode", stockCode)
                .appendQueryParameter("pageIndex", pageIndex)
                .appendQueryParameter("pageSize", pageSize)
                .appendQueryParameter("orgType", "5")
                .appendQueryParameter("type", "全部")
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<StockOrgHoldStatus> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<StockOrgHoldStatus>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取bx北上行业信息和选择日期区间内所有个股的信息
     */
    public static void getRangeNorthInduList(String startDate, String endDate, int pageIndex, int pageSize, String seq, String orderBy, ResultCallback<UPBaseRsp<RangeAllNorthInduRsp>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/northInfo/queryRangeAllNorthInduList";
        url = Uri.parse(url).buildUpon().toString();
        // All range and paging fields go into the JSON body. pageIndex and pageSize stay numbers,
        // since the map holds boxed ints.
        HashMap<String, Object> dgParams = new HashMap<>();
        dgParams.put("startDate", startDate);
        dgParams.put("endDate", endDate);
        dgParams.put("pageIndex", pageIndex);
        dgParams.put("pageSize", pageSize);
        dgParams.put("seq", seq);
        dgParams.put("orderBy", orderBy);
        requestPost(url, dgParams, (resultString, succeed) -> {
            UPBaseRsp<RangeAllNorthInduRsp> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, RangeAllNorthInduRsp.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }


    /**
     * 获取bx北上个股北上数据以及选择日期区间内所有个股对应的北上信息
     */
    public static void getRangeNorthStockList(String stockCode, String startDate, String endDate, int pageIndex, int pageSize, String seq, String orderBy, ResultCallback<UPBaseRsp<RangeAllNorthStockRsp>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/northInfo/queryRangeAllNorthStockList";
        url = Uri.parse(url).buildUpon().toString();
        HashMap<String, Object> dgParams = new HashMap<>();
        // The argument named stockCode is sent under the key induCode; the date range and paging
        // fields follow unchanged.
        dgParams.put("induCode", stockCode);
        dgParams.put("startDate", startDate);
        dgParams.put("endDate", endDate);
        dgParams.put("pageIndex", pageIndex);
        dgParams.put("pageSize", pageSize);
        dgParams.put("seq", seq);
        dgParams.put("orderBy", orderBy);
        requestPost(url, dgParams, (resultString, succeed) -> {
            UPBaseRsp<RangeAllNorthStockRsp> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, RangeAllNorthStockRsp.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }



    /**
     * 获取北向行业指标
     */
    public static void getNorthInduTarget(String induCode, int type, ResultCallback<UPBaseRsp<List<NorthInduTarget>>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/northInfo/queryNorthInduTarget";
        url = Uri.parse(url).buildUpon().toString();
        // induCode and the numeric type go into the body, and the response list is parsed into
        // NorthInduTarget elements.
        HashMap<String, Object> dgParams = new HashMap<>();
        dgParams.put("induCode", induCode);
        dgParams.put("type", type);
        requestPost(url, dgParams, (resultString, succeed) -> {
            UPBaseRsp<List<NorthInduTarget>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<NorthInduTarget>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取北向个股指标
     */
    public static void getNorthStockTarget(String stockCode, int type, ResultCallback<UPBaseRsp<List<NorthStockTarget>>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/northInfo/queryNorthStockTarget";
        url = Uri.parse(url).buildUpon().toString();
        // stockCode and type go into the body, and the result list holds NorthStockTarget
        // elements.
        HashMap<String, Object> dgParams = new HashMap<>();
        dgParams.put("stockCode", stockCode);
        dgParams.put("type", type);
        requestPost(url, dgParams, (resultString, succeed) -> {
            UPBaseRsp<List<NorthStockTarget>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<NorthStockTarget>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取股票池排行
     */

    public static void getStockConfigPoolRank(StockConfigPoolRankReq reportDate, ResultCallback<UPBaseRsp<StockConfigPoolRank>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/lhApp/getStockConfigPoolRank";
        url = Uri.parse(url).buildUpon().toString();
        // The request object, named reportDate here, supplies the JSON body through its
        // toString().
        requestPostJson(url, reportDate.toString(), (resultString, succeed) -> {
            UPBaseRsp<StockConfigPoolRank> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, StockConfigPoolRank.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * AI策略
     */

    public static void getAIStrategyStocks(String orderBy, String seq, int pageIndex,int pageSize, ResultCallback<UPBaseRsp<AIStrategyStock>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/lhApp/queryAIStrategyStock";
        url = Uri.parse(url).buildUpon().toString();
        // Sort and paging fields are sent as JSON, and the result is parsed as one AIStrategyStock
        // object.
        HashMap<String, Object> dgParams = new HashMap<>();
        dgParams.put("orderBy", orderBy);
        dgParams.put("seq", seq);
        dgParams.put("pageIndex", pageIndex);
        dgParams.put("pageSize", pageSize);
        requestPost(url, dgParams, (resultString, succeed) -> {
            UPBaseRsp<AIStrategyStock> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, AIStrategyStock.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 保存模拟交易结果
     */

    public static void saveRoundTime(@NonNull TrainingResult result ,ResultCallback<Boolean> resultCallback) {
        String url = "https://stock-api.example/bx-api/traderTime/saveRoundTime";
        url = Uri.parse(url).buildUpon().toString();
        // The TrainingResult's toString() output is the body, and the outcome is reduced to a
        // Boolean.
        requestPostJson(url, result.toString(), (resultString, succeed) -> notifyBooleanResult(resultCallback,resultString,succeed));
    }

    /**
     * 获取模拟交易设置
     */
    public static void getTraderSetting(ResultCallback<UPBaseRsp<TrainingSettingRsp>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/traderTime/getTraderSetting";
        url = Uri.parse(url).buildUpon().toString();
        // Plain GET. The settings object is parsed through a TypeToken even though it is not a
        // list.
        requestGet(url, (resultString, succeed) -> {

            UPBaseRsp<TrainingSettingRsp> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<TrainingSettingRsp>>(){}.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 更改模拟交易设置
     */
    public static void saveTraderSetting(@NonNull TrainingSettingReq reqModel, ResultCallback<UPBaseRsp<Boolean>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/traderTime/traderSetting";
        url = Uri.parse(url).buildUpon().toString();
        // Unlike saveRoundTime, the caller gets the full UPBaseRsp<Boolean>, so both the server
        // status and its Boolean data are visible.
        requestPostJson(url, reqModel.toString(), (resultString, succeed) -> {
            UPBaseRsp<Boolean> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<Boolean>>(){}.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * POSTs a similarity query keyed by stock code or industry code. A dateType derived from the
     * ld state is added when that state is 1, 2 or 3.
     */
    public static void getStockSimilarityList(String stockCode, int sort, int pageIndex, int pageSize, String seq, String orderBy, Integer type, boolean isInVisible, ResultCallback<UPBaseRsp<StockSimilarity>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/lh/indu/queryStockSimilarityList";
        url = Uri.parse(url).buildUpon().toString();
        HashMap<String, Object> dgParams = new HashMap<>();
        // isInVisible decides the key: true sends the code as induCode and false as stockCode. The
        // value itself is the same in both cases.
        if (isInVisible) {
            dgParams.put("induCode", stockCode);
        } else {
            dgParams.put("stockCode", stockCode);
        }
        dgParams.put("pageIndex", pageIndex);
        dgParams.put("pageSize", pageSize);
        dgParams.put("orderBy", orderBy);
        dgParams.put("seq", seq);
        // The argument named sort is sent as type, and the one named type is sent as similarity.
        dgParams.put("type", sort);
        dgParams.put("similarity", type);
        // ldState is read from the stored "ld_setting_value". LiveViewHelper.ldSelection replaces it
        // whenever LiveViewHelper.ldScreenStopped is false.
        int ldState = SpHelper.getInt("ld_setting_value");
        if (!LiveViewHelper.ldScreenStopped) {
            ldState = LiveViewHelper.ldSelection;
        }
        // Maps the state to a count: 1 gives 60, 2 gives 20 and 3 gives 5. Any other value leaves
        // dateType out of the body.
        Integer dateTypeValue = null;
        if (ldState == 1) {
            dateTypeValue = 60;
        } else if (ldState == 2) {
            dateTypeValue = 20;
        } else if (ldState == 3) {
            dateTypeValue = 5;
        }
        // The key is added only for a mapped state, so for other states it is absent from the map
        // rather than present with a null value.
        if (dateTypeValue != null) {
            dgParams.put("dateType", dateTypeValue);
        }
        requestPost(url, dgParams, (resultString, succeed) -> {
            UPBaseRsp<StockSimilarity> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<StockSimilarity>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * POSTs an industry similarity query. The ld state and the sort argument are combined into one
     * type code unless isInVisible is true.
     */
    public static void getInduSimilarityList(String indu, int sort, int pageIndex, int pageSize, String seq, String orderBy, Integer type, boolean isInVisible, ResultCallback<UPBaseRsp<StockSimilarity>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/lh/indu/queryInduSimilarityList";
        url = Uri.parse(url).buildUpon().toString();
        HashMap<String, Object> dgParams = new HashMap<>();
        // The industry code is sent under code, and the argument named type is sent under
        // similarity.
        dgParams.put("code", indu);
        dgParams.put("pageIndex", pageIndex);
        dgParams.put("pageSize", pageSize);
        dgParams.put("orderBy", orderBy);
        dgParams.put("seq", seq);
        dgParams.put("similarity", type);
        // Same source as in getStockSimilarityList: the stored "ld_setting_value", replaced by
        // LiveViewHelper.ldSelection while LiveViewHelper.ldScreenStopped is false.
        int ldState = SpHelper.getInt("ld_setting_value");
        if (!LiveViewHelper.ldScreenStopped) {
            ldState = LiveViewHelper.ldSelection;
        }
        // Each known state has a pair of codes chosen by sort: state 1 gives 41 or 42, state 2
        // gives 31 or 32, state 3 gives 21 or 22. sort equal to 1 picks the first code and any
        // other sort the second, so state 2 with sort 1 sends 31 and state 3 with sort 0 sends 22.
        Integer finalState = null;
        if (ldState == 1) {
            if (sort == 1) {
                finalState = 41;
            } else {
                finalState = 42;
            }
        } else if (ldState == 2) {
            if (sort == 1) {
                finalState = 31;
            } else {
                finalState = 32;
            }
        } else if (ldState == 3) {
            if (sort == 1) {
                finalState = 21;
            } else {
                finalState = 22;
            }
        }
        // The raw sort is sent when the state is unmapped or isInVisible is true, so isInVisible
        // overrides any mapped code. State 1, sort 1 and isInVisible true send type 1.
        if (finalState == null || isInVisible) {
            dgParams.put("type", sort);
        } else {
            dgParams.put("type", finalState);
        }
        requestPost(url, dgParams, (resultString, succeed) -> {
            UPBaseRsp<StockSimilarity> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<StockSimilarity>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 研报搜索
     */
    public static void getReport2SearchList(SearchReportReq searchReportReq, ResultCallback<UPBaseRsp<SearchReportRsp>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/lh/research/queryReport";
        url = Uri.parse(url).buildUpon().toString();
        // The SearchReportReq's toString() is the JSON body, and the result is one SearchReportRsp
        // parsed with its Class.
        requestPostJson(url, searchReportReq.toString(), (resultString, succeed) -> {
            UPBaseRsp<SearchReportRsp> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, SearchReportRsp.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * GETs a KlineInfo and delivers it in the usual UPBaseRsp form, with -1000 on transport
     * failure.
     */
    public static void getKlineInfo(ResultCallback<UPBaseRsp<KlineInfo>> resultCallback) {
        String url = "https://stock-api.example/bx-api/traderTime/queryKlineInfo";
        url = Uri.parse(url).buildUpon().toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<KlineInfo> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<KlineInfo>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取股票模拟交易训练列表
     */
    public static void getRoundTimeList(int type,int pageIndex,int pageSize,ResultCallback<UPBaseRsp<TrainingRecord>> resultCallback) {
        String url = "https://stock-api.example/bx-api/traderTime/listRoundTime";
        url = Uri.parse(url).buildUpon().toString();
        HashMap<String, Object> dgParams = new HashMap<>();
        // The caller's index is decremented before sending, so an index of 1 goes out as pageNum 0
        // and 3 as 2. Passing 0 would send -1.
        dgParams.put("pageNum", pageIndex-1);
        dgParams.put("pageSize", pageSize);
        dgParams.put("pracType", type);
        // The user id travels in the body as userId, not as the dgUserName key most other
        // endpoints use.
        dgParams.put("userId", ChatRoomVisibilityState.getUserId());
        requestPost(url, dgParams, (resultString, succeed) -> {
            UPBaseRsp<TrainingRecord> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<TrainingRecord>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 上传文件
     */
    public static void uploadFile(String path,ResultCallback<UPBaseRsp<FileRsp>> resultCallback) {
        // A null path returns at once, and the callback is never called.
        if (path == null) {
            return;
        }
        String url = Uri.parse("https://content-api.example/file/app/upload").buildUpon().toString();
        File originImage = new File(path);
        // Only an existing file is uploaded. A missing file is logged and, as with a null path,
        // the callback never fires.
        if (originImage.exists()) {
            Logger.warning(LOG_TAG, "reqPostFile:" + path);
            postFile(url, originImage, (resultString, succeed) -> {
                UPBaseRsp<FileRsp> upBaseRsp = null;
                if (succeed) {
                    // postFile delivers success with the raw body on the UI thread, so this parse
                    // runs there.
                    upBaseRsp = JsonUtils.parseRsp(resultString, FileRsp.class);
                } else {
                    // On failure the string is postFile's fixed status message or the exception
                    // text, carried as the -1000 message.
                    upBaseRsp = new UPBaseRsp<>(-1000, resultString);
                }
                if (resultCallback != null) {
                    resultCallback.onResult(upBaseRsp);
                }
            });
        } else {
            Logger.error(LOG_TAG, "file is not exists!");
        }
    }

    /**
     * 获取广告列表
     */
    public static void getAdvertises(ResultCallback<UPBaseRsp<List<Advertise>>> upBaseRspResultCallback) {
        // Plain GET. The advertise list is parsed into Advertise elements through a TypeToken.
        String url = Uri.parse("https://operate-api.example/back/system/app/dict/advertise").buildUpon().toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<Advertise>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<Advertise>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 搜索聊天室记录
     */
    public static void searchChatRecord(String content, ResultCallback<UPBaseRsp<SearchRecord>> resultCallback) {
        // The user id goes as dgUserId and the search text as content, both percent-encoded by
        // Uri.Builder.
        String url = Uri.parse("https://content-api.example/chatroom/app/chatroom/searchRecord").buildUpon()
                .appendQueryParameter("dgUserId", ChatRoomVisibilityState.getUserId())
                .appendQueryParameter("content", content)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<SearchRecord> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<SearchRecord>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取高管持股变动
     */
    public static void getExecutiveStockChange(String stockCode, String pageIndex, String pageSize, ResultCallback<UPBaseRsp<MarketZjcBean>> resultCallback) {
        // Paging values are strings passed through unchanged, alongside stockCode. The result is
        // one MarketZjcBean.
        String url = Uri.parse("https://stock-api.example/bx-api/executiveHold/queryStockChange").buildUpon()
                .appendQueryParameter("stockCode", stockCode)
                .appendQueryParameter("pageIndex", pageIndex)
                .appendQueryParameter("pageSize", pageSize)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<MarketZjcBean> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<MarketZjcBean>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取聊天室列表
     */
    public static void getChatRoomList(ResultCallback<UPBaseRsp<List<ChatRoom>>> resultCallback) {
        // The user id is sent under userId here, a different key from the dgUserId used by the
        // other chatroom queries.
        String url = Uri.parse("https://content-api.example/chatroom/app/chatroom/getChatRoomList").buildUpon()
                .appendQueryParameter("userId", ChatRoomVisibilityState.getUserId())
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<ChatRoom>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<ChatRoom>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取热门问题
     */
    public static void getHotIssues(ResultCallback<UPBaseRsp<List<ChatIssue>>> resultCallback) {
        // Only the user id is sent. The response is a list parsed into ChatIssue elements.
        String url = Uri.parse("https://content-api.example/chatroom/app/issue/hot").buildUpon()
                .appendQueryParameter("userId", ChatRoomVisibilityState.getUserId())
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<ChatIssue>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<ChatIssue>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * GETs an FSInfo object with no parameters, delivered as UPBaseRsp, or as -1000 on transport
     * failure.
     */
    public static void getFSInfo(ResultCallback<UPBaseRsp<FSInfo>> resultCallback) {
        String url = "https://stock-api.example/bx-api/traderTime/getFSInfo";
        url = Uri.parse(url).buildUpon().toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<FSInfo> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<FSInfo>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取课程分类
     */
    public static void getCourseCategories(ResultCallback<UPBaseRsp<List<LiveTraining>>> upBaseRspResultCallback) {
        // Sends platformId and the user id. The result is parsed as a list of LiveTraining, the
        // same element type as getOpenCourses.
        String url = Uri.parse("https://content-api.example/live/app/live/courseCategorys").buildUpon()
                .appendQueryParameter("platformId", "3001")
                .appendQueryParameter("dgUserName", ChatRoomVisibilityState.getUserId()).toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<LiveTraining>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<LiveTraining>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取聊天室底部菜单
     */
    public static void getChatBottomMenus(Long categoryId, ResultCallback<UPBaseRsp<List<ChatBottomMenu>>> resultCallback) {
        // categoryId is concatenated into the path before parsing, so a null id produces the
        // segment null instead of being rejected.
        String url = Uri.parse("https://operate-api.example/back/system/app/menuConfig/getTreeByCategory/" + categoryId).buildUpon().toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<ChatBottomMenu>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<ChatBottomMenu>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取个股基金持仓
     */
    public static void getStockHoldFund(String stockCode, int pageIndex, int pageSize, String seq, String orderBy, ResultCallback<UPBaseRsp<StockHoldFund>> upBaseRspResultCallback) {
        String url = "https://stock-api.example/bx-api/fundHolding/queryStockHoldFund";
        url = Uri.parse(url).buildUpon().toString();
        // Stock code, paging and sort fields go into the JSON body, and the result is one
        // StockHoldFund.
        HashMap<String, Object> dgParams = new HashMap<>();
        dgParams.put("stockCode", stockCode);
        dgParams.put("pageIndex", pageIndex);
        dgParams.put("pageSize", pageSize);
        dgParams.put("orderBy", orderBy);
        dgParams.put("seq", seq);
        requestPost(url, dgParams, (resultString, succeed) -> {
            UPBaseRsp<StockHoldFund> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<StockHoldFund>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 按范围获取内容列表
     */
    public static void getFeedsByScope(Set<Long> scopes, Long publishTime, int per, ResultCallback<UPBaseRsp<List<Feeds>>> upBaseRspResultCallback) {
        // The URL is built by hand instead of with Uri.Builder, so none of the values are
        // percent-encoded; the user id and numbers are appended as plain text.
        StringBuilder urlBuilder = new StringBuilder("https://content-api.example/article/app/article/queryContentList");
        urlBuilder.append("?");
        urlBuilder.append("platformId=1002");
        urlBuilder.append("&dgUserName=");
        urlBuilder.append(ChatRoomVisibilityState.getUserId());
        urlBuilder.append("&per=");
        urlBuilder.append(per);
        urlBuilder.append("&publisheTime=");
        // A null publishTime is appended as the text null, because StringBuilder formats null
        // references that way.
        urlBuilder.append(publishTime);
        // Each scope adds its own queryScope key, so the set {3, 7} yields
        // &queryScope=3&queryScope=7 in the set's iteration order. An empty set sends no
        // queryScope at all.
        for (Long scope : scopes) {
            urlBuilder.append("&queryScope=");
            urlBuilder.append(scope);
        }
        requestGet(urlBuilder.toString(), (resultString, succeed) -> {
            UPBaseRsp<List<Feeds>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<Feeds>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取视频分页列表
     */
    public static void getVideoPage(Integer firstCategoryId, Integer secondCategoryId, int pageNum, int pageSize, ResultCallback<UPBaseRsp<LiveTrainingBean>> upBaseRspResultCallback) {
        Uri.Builder builder = Uri.parse("https://content-api.example/live/app/video/page").buildUpon()
                .appendQueryParameter("pageSize", String.valueOf(pageSize))
                .appendQueryParameter("platformId", "3001")
                .appendQueryParameter("dgUserName", ChatRoomVisibilityState.getUserId())
                .appendQueryParameter("pageNum", String.valueOf(pageNum))
                .appendQueryParameter("pageSize", String.valueOf(pageSize));
        // The two category filters are optional and appended only when non-null, so either level
        // can be left unset.
        if (firstCategoryId != null) {
            builder.appendQueryParameter("firstCategoryId", String.valueOf(firstCategoryId));
        }
        if (secondCategoryId != null) {
            builder.appendQueryParameter("secondCategoryId", String.valueOf(secondCategoryId));
        }
        requestGet(builder.toString(), (resultString, succeed) -> {
            UPBaseRsp<LiveTrainingBean> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseRsp(resultString, LiveTrainingBean.class);
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 预约
     */
    public static void makeAppointment(Long contentId, String startTime, ResultCallback<Boolean> resultCallback) {
        String url = Uri.parse("https://operate-api.example/back/user/app/user/center/appointment").buildUpon().toString();
        HashMap<String, Object> reqParams = new HashMap<>();
        // platformId and contentId are strings here, so they appear quoted in the JSON body,
        // unlike the numeric platformId sent by other endpoints.
        reqParams.put("platformId", "3001");
        reqParams.put("dgUserName", ChatRoomVisibilityState.getUserId());
        // The Object cast gives the conditional the type Object, so String.valueOf(Object) formats
        // the Long. 42L becomes 42 and null becomes an empty string.
        reqParams.put("contentId", String.valueOf(contentId == null ? "" : (Object) contentId));
        reqParams.put("startTime", startTime);
        requestPost(url, reqParams, (resultString, succeed) -> notifyBooleanResult(resultCallback, resultString, succeed));
    }

    /**
     * 按标题搜索内容
     */
    public static void searchFeeds(String title, long publishTime, int per, ResultCallback<UPBaseRsp<List<Feeds>>> upBaseRspResultCallback) {
        // Unlike getFeedsByScope, this builds the query with Uri.Builder, so the title is
        // percent-encoded. The time goes under the same publisheTime key.
        String url = Uri.parse("https://operate-api.example/back/article/app/article/searchFeeds").buildUpon()
                .appendQueryParameter("platformId", "3001")
                .appendQueryParameter("dgUserName", ChatRoomVisibilityState.getUserId())
                .appendQueryParameter("per", String.valueOf(per))
                .appendQueryParameter("publisheTime", String.valueOf(publishTime))
                .appendQueryParameter("title", title)
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<List<Feeds>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<Feeds>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取各分类最新资讯时间，分类为空时不请求
     */
    public static void getNewsTime(List<NewsTimeInfoReq.Category> categories, ResultCallback<UPBaseRsp<List<NewsTimeInfo>>> upBaseRspResultCallback) {
        // When CommonUtil.isEmptyCollection reports the list empty, the method returns without a
        // request and the callback is never invoked.
        if (CommonUtil.isEmptyCollection(categories)) {
            return;
        }
        String url = Uri.parse("https://content-api.example/article/app/article/newstime").buildUpon().toString();
        HashMap<String, Object> reqParams = new HashMap<>();
        // The category list is serialized as the categorys array in the body, next to a numeric
        // platformId 1002.
        reqParams.put("categorys", categories);
        reqParams.put("platformId", 1002);
        requestPost(url, reqParams, (resultString, succeed) -> {
            UPBaseRsp<List<NewsTimeInfo>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<NewsTimeInfo>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (upBaseRspResultCallback != null) {
                upBaseRspResultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * Fire-and-forget form of report: the record is sent with no callback.
     */
    public static void report(ReportRecord record) {
        report(record, null);
    }

    /**
     * 获取关注列表
     */
    public static void getFollowList(int followType, int page, int limit, ResultCallback<ChatRoomFollow> resultCallback) {
        String url = Uri.parse("https://content-api.example/user/app/user/follow/list").buildUpon().toString();
        HashMap<String, Object> reqParams = new HashMap<>();
        // platformId 1002 and the user id accompany followType, page and limit, all sent as given.
        reqParams.put("platformId", 1002);
        reqParams.put("dgUserName", ChatRoomVisibilityState.getUserId());
        reqParams.put("followType", followType);
        reqParams.put("page", page);
        reqParams.put("limit", limit);
        requestPost(url, reqParams, (resultString, succeed) -> {
            ChatRoomFollow follow;
            if (succeed) {
                // The whole body is parsed directly into ChatRoomFollow, with no UPBaseRsp
                // wrapper. On failure a ChatRoomFollow is built with code -1000 and the raw
                // string.
                follow = JsonUtils.fromJson(resultString, ChatRoomFollow.class);
            } else {
                follow = new ChatRoomFollow(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(follow);
            }
        });
    }

    /**
     * 获取聊天室消息
     */
    public static void getChatMessages(long chatRoomId, Integer sessionId, int direction, Long messageId, ResultCallback<UPBaseRsp<List<ChatMessage>>> resultCallback) {
        // direction is always sent. sessionId and messageId are optional and omitted when null.
        Uri.Builder builder = Uri.parse("https://content-api.example/chatroom/app/chatroom/getAppMessage").buildUpon()
                .appendQueryParameter("chatRoomId", String.valueOf(chatRoomId))
                .appendQueryParameter("direction", String.valueOf(direction));
        if (sessionId != null) {
            builder.appendQueryParameter("sessionId", String.valueOf(sessionId));
        }
        if (messageId != null) {
            builder.appendQueryParameter("messageId", String.valueOf(messageId));
        }
        requestGet(builder.toString(), (resultString, succeed) -> {
            UPBaseRsp<List<ChatMessage>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<ChatMessage>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 获取聊天室历史消息
     */
    public static void getHistoryChatMessages(long chatRoomId, Integer sessionId, Long messageId, ResultCallback<UPBaseRsp<List<ChatMessage>>> resultCallback) {
        // Takes the same optional sessionId and messageId as getChatMessages, but sends no
        // direction.
        Uri.Builder builder = Uri.parse("https://content-api.example/chatroom/app/chatroom/getAppMessageForHis").buildUpon()
                .appendQueryParameter("chatRoomId", String.valueOf(chatRoomId));
        if (sessionId != null) {
            builder.appendQueryParameter("sessionId", String.valueOf(sessionId));
        }
        if (messageId != null) {
            builder.appendQueryParameter("messageId", String.valueOf(messageId));
        }
        requestGet(builder.toString(), (resultString, succeed) -> {
            UPBaseRsp<List<ChatMessage>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<ChatMessage>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 发送聊天室消息
     */
    public static void sendChatMessage(long chatRoomId, Integer sessionId, String lectureId, int messageType, String content, ResultCallback<UPBaseRsp<Long>> resultCallback) {
        String url = Uri.parse("https://content-api.example/chatroom/app/chatroom/save").buildUpon().toString();
        // sessionId and lectureId go into the map even when null. Both the user id and the user
        // name are read from ChatRoomVisibilityState at call time.
        HashMap<String, Object> reqParams = new HashMap<>();
        reqParams.put("chatRoomId", chatRoomId);
        reqParams.put("sessionId", sessionId);
        reqParams.put("lectureId", lectureId);
        reqParams.put("messageType", messageType);
        reqParams.put("content", content);
        reqParams.put("dgUserId", ChatRoomVisibilityState.getUserId());
        reqParams.put("dgUserName", ChatRoomVisibilityState.getUserName());
        reqParams.put("platformId", 1002);
        requestPost(url, reqParams, (resultString, succeed) -> {
            UPBaseRsp<Long> upBaseRsp = null;
            if (succeed) {
                // The response data is parsed as a Long through a TypeToken.
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<Long>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 更新消息已读状态，参数不全时直接回调失败
     */
    public static void updateReadStat(Long messageId, Integer sessionId, ResultCallback<Boolean> resultCallback) {
        // Both ids are required. The request is sent only when both are present, and the return
        // after enqueueing keeps the false callback below from also firing.
        if (messageId != null && sessionId != null) {
            String url = Uri.parse("https://content-api.example/chatroom/app/chatroom/updateReadStat").buildUpon()
                    .appendQueryParameter("messageId", String.valueOf(messageId))
                    .appendQueryParameter("sessionId", String.valueOf(sessionId))
                    .toString();
            requestGet(url, (resultString, succeed) -> notifyBooleanResult(resultCallback, resultString, succeed));
            return;
        }
        // When an id is missing, the callback gets false synchronously on the caller's thread, not
        // through UiThread.
        if (resultCallback != null) {
            resultCallback.onResult(false);
        }
    }

    /**
     * 批量收藏聊天记录
     */
    public static void collectChatRecords(Map<Long, String> records, String publishTime, Long contentType, Integer categoryType, Integer tabType, ResultCallback<Boolean> resultCallback) {
        String url = Uri.parse("https://content-api.example/user/app/user/collection/chatBatchSave").buildUpon().toString();
        HashMap<String, Object> reqParams = new HashMap<>();
        reqParams.put("platformId", 1002);
        reqParams.put("dgUserName", ChatRoomVisibilityState.getUserId());
        List<ChatBatchSave> chatRecordList = new ArrayList<>();
        // Each map entry becomes one ChatBatchSave holding the message id and its string. The list
        // follows the map's key iteration order, and an empty map sends an empty list.
        for (Long messageId : records.keySet()) {
            chatRecordList.add(new ChatBatchSave(messageId.longValue(), records.get(messageId)));
        }
        reqParams.put("chatRecordList", chatRecordList);
        reqParams.put("publishTime", publishTime);
        reqParams.put("contentType", contentType);
        reqParams.put("categoryType", categoryType);
        reqParams.put("tabType", tabType);
        requestPost(url, reqParams, (resultString, succeed) -> notifyBooleanResult(resultCallback, resultString, succeed));
    }

    /**
     * 获取聊天室详情
     */
    public static void getChatRoomDetail(long chatRoomId, ResultCallback<UPBaseRsp<ChatRoomDetail>> resultCallback) {
        // chatRoomId, platformId and dgUserId are all sent in the query. The result is one
        // ChatRoomDetail.
        String url = Uri.parse("https://content-api.example/chatroom/app/chatroom/getChatRoomDetail").buildUpon()
                .appendQueryParameter("chatRoomId", String.valueOf(chatRoomId))
                .appendQueryParameter("platformId", "3001")
                .appendQueryParameter("dgUserId", ChatRoomVisibilityState.getUserId())
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<ChatRoomDetail> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<ChatRoomDetail>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 聊天室个性化设置
     */
    public static void setChatRoom(long chatRoomId, String type, String value, ResultCallback<Boolean> resultCallback) {
        // The setting change is sent as the GET query parameters type and value, and the outcome
        // is reduced to a Boolean.
        String url = Uri.parse("https://content-api.example/chatroom/app/chatroom/customSetChatRoom").buildUpon()
                .appendQueryParameter("chatRoomId", String.valueOf(chatRoomId))
                .appendQueryParameter("type", type)
                .appendQueryParameter("value", value)
                .appendQueryParameter("dgUserId", ChatRoomVisibilityState.getUserId())
                .toString();
        requestGet(url, (resultString, succeed) -> notifyBooleanResult(resultCallback, resultString, succeed));
    }

    /**
     * 获取聊天室评价
     */
    public static void getChatRoomEvaluation(Long chatRoomId, ResultCallback<UPBaseRsp<ChatRoomEvaluation>> resultCallback) {
        // The user id goes as userId and the room id as decimal text; a null chatRoomId becomes
        // the text null through String.valueOf.
        String url = Uri.parse("https://content-api.example/chatroom/app/chatroom/getChatRoomEvaluation").buildUpon()
                .appendQueryParameter("userId", ChatRoomVisibilityState.getUserId())
                .appendQueryParameter("chatRoomId", String.valueOf(chatRoomId))
                .toString();
        requestGet(url, (resultString, succeed) -> {
            UPBaseRsp<ChatRoomEvaluation> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<ChatRoomEvaluation>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    /**
     * 保存聊天室评价
     */
    public static void saveChatRoomEvaluation(ChatRoomEvaluation evaluation, ResultCallback<Boolean> resultCallback) {
        String url = Uri.parse("https://content-api.example/chatroom/app/chatroom/saveChatRoomEvaluation").buildUpon().toString();
        // The evaluation's toString() supplies the JSON body, and the outcome is reduced to a
        // Boolean.
        requestPostJson(url, evaluation.toString(), (resultString, succeed) -> notifyBooleanResult(resultCallback, resultString, succeed));
    }

    /**
     * 获取文章列表
     */
    public static void getArticleList(Integer categoryId, long lastTimestamp, int pageSize, ResultCallback<UPBaseRsp<List<ServerColumn>>> resultCallback) {
        // pageSize is always sent. lastTimestamp is added only when positive, and categoryId only
        // when non-null.
        Uri.Builder builder = Uri.parse("https://content-api.example/article/app/article/list").buildUpon()
                .appendQueryParameter("pageSize", String.valueOf(pageSize));
        if (lastTimestamp > 0) {
            builder.appendQueryParameter("lastTimestamp", String.valueOf(lastTimestamp));
        }
        if (categoryId != null) {
            builder.appendQueryParameter("categoryId", String.valueOf(categoryId));
        }
        requestGet(builder.toString(), (resultString, succeed) -> {
            UPBaseRsp<List<ServerColumn>> upBaseRsp = null;
            if (succeed) {
                upBaseRsp = JsonUtils.parseTypedRsp(resultString, new TypeToken<UPBaseRsp<List<ServerColumn>>>() {
                }.getType());
            } else {
                upBaseRsp = new UPBaseRsp<>(-1000, resultString);
            }
            if (resultCallback != null) {
                resultCallback.onResult(upBaseRsp);
            }
        });
    }

    public static void report(ReportRecord record, ResultCallback<Boolean> resultCallback) {
        // The callback receives only the transport success flag. The body is not parsed, so an
        // error status inside an HTTP-successful response still yields true.
        requestPostJson(STAT_URL, JsonUtils.toJson(record), (result, succeed) -> {
            if (resultCallback != null) {
                resultCallback.onResult(succeed);
            }
        });
    }

    /**
     * 上报一条统计事件(StatisticsReporter),不关心结果。
     */
    public static void sendRequest(StatEvent2 event) {
        // A null callback is allowed because notifyCallback checks for it. The event is serialized
        // with JsonUtils.toJson and sent to the same STAT_URL as report.
        requestPostJson(STAT_URL, JsonUtils.toJson(event), null);
    }

}
