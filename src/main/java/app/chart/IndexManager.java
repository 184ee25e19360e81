/*
 * Maintains the chart's indicator catalogue and runs indicator calculations; the catalogue covers
 * server formula configs, KPMS bundles, per-user templates, icons, hidden flags and saved display
 * orders. After init, one background HandlerThread runs the startup fetches in a fixed order:
 * icons, index list, KPMS items, templates. Cached response files are applied before the network
 * result, and failed requests are queued again with delays that grow by 3 seconds per attempt. The
 * index list must be applied before the KPMS items, because applyKpms resolves each item's formula
 * ids against indexConfigs. applyIndexList and applyKpms rebuild the shared maps under lock, and
 * the query methods read them under the same lock. Queries filter by period, category, security,
 * permissions and hidden state, then reorder by lists saved in shared preferences; calculations
 * share the work thread and deliver results on the main looper.
 */
package app.chart;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import app.index.indicator.BoolFlags;
import app.index.indicator.IndexConfigs;

import com.dg.index.calc.DGCalcInputData;
import com.dg.index.calc.DGCompileInfo;
import com.dg.index.calc.DGIndexCalcKernel;
import com.dg.index.protocol.GetDrawIconsReq;
import com.dg.index.protocol.GetIndexListReq;
import com.dg.index.protocol.GetIndexListRsp;
import com.dg.index.protocol.GetIndexTemplateReq;
import com.dg.index.protocol.GetKPMSReq;
import com.dg.index.protocol.GetKPMSRsp;
import com.dg.index.protocol.IconResource;
import com.dg.index.protocol.IndexConfigInfo;
import com.dg.index.protocol.IndexDescInfo;
import com.dg.index.protocol.IndexKPMSItem;
import com.dg.index.protocol.IndexRequestFactory;
import com.dg.index.protocol.IndexTemplate;
import com.velrodor.base.log.UPLog;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.internal.convert.FactorUtil;
import com.velrodor.taf.TAFCache;
import com.velrodor.taf.call.TafResponse;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Also serves as the work thread's Handler.Callback: the what codes 0 to 4 handled below select
 * which fetch runs, and the same codes 1 to 4 key retryStates.
 */
class IndexManager implements Handler.Callback {
    private static final String TAG = "UPMarketIndexManager";
    /**
     * These request codes are also the Message.what values sent to workHandler for retries. Code
     * 0, the startup bundle in handleMessage, has no constant.
     */
    private static final int REQUEST_INDEX_LIST = 1;
    private static final int REQUEST_DRAW_ICONS = 2;
    private static final int REQUEST_KPMS = 3;
    private static final int REQUEST_TEMPLATE = 4;
    /**
     * Private app files holding the last successful index-list and KPMS responses in serialized
     * byte form. Only the startup fetch reads them back, before trying the network.
     */
    private static final String INDEX_LIST_FILE = "index_list.dat";
    private static final String INDEX_KPMS_FILE = "index_kpms.dat";

    private Context context;
    private HandlerThread workThread;
    /**
     * mainHandler delivers calculation results on the main looper. workHandler and calcHandler
     * share the single Market-Index thread, so a calculation waits behind any fetch in progress.
     */
    private Handler mainHandler;
    private Handler workHandler;
    /**
     * One RetryState per request code, created lazily by getRetryState; only the fetch methods use
     * it, and they run only from handleMessage on the work thread.
     */
    private final SparseArray<RetryState> retryStates = new SparseArray<RetryState>();
    private BitmapLoader.Callback provider;
    private IndexRequestFactory squareCache;
    /**
     * indexConfigs is keyed by formulaID and orderedIndexIds keeps server order with duplicates
     * dropped. applyIndexList rebuilds both together under lock, and readers that walk both take
     * the same lock.
     */
    private final SparseArray<IndexConfigInfo> indexConfigs = new SparseArray<IndexConfigInfo>();
    /**
     * Memory cache of the flags stored in the sp_index_hidden preferences. isIndexHidden reads an
     * id absent here from preferences once and then caches it.
     */
    private final SparseBooleanArray hiddenFlags = new SparseBooleanArray();
    private final Object lock = new Object();
    private final List<Integer> orderedIndexIds = new ArrayList<Integer>();
    /**
     * Saved display orders keyed by IndexKeys.sortKey strings; each value lists ids in display
     * order. A null or empty list leaves the matching sort switched off.
     */
    private final Map<String, List<Integer>> sortOrders = new HashMap<String, List<Integer>>();
    /**
     * KPMS bundles keyed by the server item id; the config stored under each key carries the
     * negated id.
     */
    private final SparseArray<IndexTemplateConfig> kpmsItems = new SparseArray<IndexTemplateConfig>();
    private final IndexCache indexCache = new IndexCache();
    /**
     * Defaults to 1 until init replaces it with the provider's style; it is sent as the business
     * field of every request.
     */
    private int business = 1;
    private Handler calcHandler;
    /**
     * Per-formula BoolFlags. The built-in entries come from initFormulaRules, and applyIndexList
     * adds one for each hard-coded formula in the list that has none. isFormulaEnabled reads the
     * second flag, and the period filters compare the third flag with the K-line state.
     */
    private final SparseArray<BoolFlags> formulaRules = new SparseArray<BoolFlags>();

    /**
     * Tracks one request code's attempts. loading becomes true only when the latest attempt
     * returned a usable response, and a retry is queued only while it is false.
     */
    private static final class RetryState {
        boolean loading = false;
        int retryCount = 0;

        /**
         * retryCount is raised before each attempt and never lowered. A run of failures from the
         * start therefore stops after the 11th attempt, when the count reaches 11.
         */
        boolean canRetry() {
            return retryCount <= 10;
        }

        /**
         * The delay grows by 3 seconds per attempt: 3000 ms after the first failure, 12000 ms
         * after the fourth, and 30000 ms after the tenth.
         */
        int retryDelayMs() {
            return retryCount * 3 * 1000;
        }
    }

    // Resets the rules of the locally known hard-coded formulas.
    private void initFormulaRules() {
        // Clearing first drops the rules that applyIndexList added for an earlier list. Both
        // callers hold lock while this runs.
        formulaRules.clear();
        formulaRules.put(1453, new BoolFlags(false));
        formulaRules.put(1454, new BoolFlags(false));
        formulaRules.put(1455, new BoolFlags(false));
        formulaRules.put(1456, new BoolFlags(false));
        formulaRules.put(1474, new BoolFlags(true));
        formulaRules.put(1475, new BoolFlags(true));
        formulaRules.put(1479, new BoolFlags(true));
        formulaRules.put(1467, new BoolFlags(true));
        formulaRules.put(1477, new BoolFlags(true));
        formulaRules.put(1478, new BoolFlags(true));
        formulaRules.put(1476, new BoolFlags(true));
        formulaRules.put(1503, new BoolFlags(false));
        formulaRules.put(1511, new BoolFlags(false));
        formulaRules.put(101, new BoolFlags(true));
        formulaRules.put(102, new BoolFlags(true));
        formulaRules.put(103, new BoolFlags(true));
        formulaRules.put(104, new BoolFlags(true));
        formulaRules.put(108, new BoolFlags(true));
        formulaRules.put(109, new BoolFlags(true));
        formulaRules.put(112, new BoolFlags(true));
        formulaRules.put(111, new BoolFlags(true));
        formulaRules.put(113, new BoolFlags(true));
        formulaRules.put(110, new BoolFlags(true));
        formulaRules.put(116, new BoolFlags(true));
        formulaRules.put(2, new BoolFlags(true));
        formulaRules.put(3, new BoolFlags(true));
        formulaRules.put(14, new BoolFlags(false));
        formulaRules.put(15, new BoolFlags(false));
        formulaRules.put(1, new BoolFlags(false));
        formulaRules.put(114, new BoolFlags(false));
    }

    /**
     * Created on first use so each request code keeps its own attempt count across calls.
     */
    private RetryState getRetryState(int i) {
        RetryState retryState = retryStates.get(i);
        if (retryState == null) {
            retryState = new RetryState();
            retryStates.put(i, retryState);
        }
        return retryState;
    }

    /**
     * Returns false when no rule exists for the id; otherwise returns the rule's second flag.
     */
    boolean isFormulaEnabled(int formulaId) {
        BoolFlags boolFlags = formulaRules.get(formulaId);
        return boolFlags != null && boolFlags.second;
    }

    /**
     * No download is needed when a rule exists and reports isEnabled(). Otherwise a download is
     * needed only for a known formula that is not hard-coded; an unknown id gives false.
     */
    boolean needsDownload(int formulaId) {
        BoolFlags boolFlags = formulaRules.get(formulaId);
        if (boolFlags != null && boolFlags.isEnabled()) {
            return false;
        }
        IndexConfigInfo indexConfigInfo = getIndexConfig(formulaId);
        return (indexConfigInfo == null || indexConfigInfo.indexDescInfo.isHardcoding) ? false : true;
    }

    /**
     * Loads all four combinations of K-line/intraday and main/vice orders for one group, so a
     * later lookup finds an entry under each of those keys.
     */
    void loadSortOrders(int i) {
        loadSortOrder(i, true, true);
        loadSortOrder(i, true, false);
        loadSortOrder(i, false, true);
        loadSortOrder(i, false, false);
    }

    /**
     * Runs on calcHandler, which uses the work thread's looper, so compiling and calculating never
     * block the caller of requestCalc.
     */
    class CalcHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // what carries the formula id and obj carries the CalcRequest, exactly as requestCalc
            // sets them.
            CalcRequest calcRequest = (CalcRequest) msg.obj;
            int indexId = msg.what;
            // A new kernel per message means no formula or input data carries over from one
            // request to the next.
            DGIndexCalcKernel kernel = new DGIndexCalcKernel();
            // The weights saved for this formula id are handed to the compiler together with the
            // formula text.
            IndexConfigs.WeightConfig weightConfig = IndexConfigs.loadWeightConfig(context, indexId);
            IndexConfigInfo indexConfigInfo = getIndexConfig(indexId);
            IndexCalcResult indexCalcResult = new IndexCalcResult();
            // Without a config or formula text nothing is compiled, and the caller still gets an
            // IndexCalcResult whose output was never set.
            if (hasContent(indexConfigInfo)) {
                DGCompileInfo compileInfo = kernel.changeFormula(indexConfigInfo.indexDescInfo.content, weightConfig.weights);
                boolean isOk = compileInfo.isOk;
                String errMsg = compileInfo.errMsg;
                if (compileInfo.isOk) {
                    // The callback sees the compiled function info and the input data and may stop
                    // here. In that case the result is still delivered, only without output.
                    if (calcRequest.callback.shouldContinue(compileInfo.funcORgs, calcRequest.data)) {
                        kernel.setInputData(calcRequest.data);
                        kernel.calc();
                        indexCalcResult.output = kernel.getOutput();
                    }
                }
            }
            // Reached whether or not the formula compiled, so every processed request with a
            // non-null callback gets exactly one onResult call.
            notifyResult(indexCalcResult, calcRequest.callback);
            return false;
        }
    }

    /**
     * Pairs the input data with its callback for one calculation message; requestCalc stores it in
     * Message.obj.
     */
    static class CalcRequest {
        DGCalcInputData data;
        IndexCallback callback;

        CalcRequest(DGCalcInputData data, IndexCallback callback) {
            this.data = data;
            this.callback = callback;
        }
    }

    /**
     * Holds the current user's server templates, with uid and templates guarded by cacheLock.
     * getIndexesReversed calls in while already holding the outer lock, so the lock order is lock,
     * then cacheLock.
     */
    private final class IndexCache {
        String uid;
        SparseArray<IndexTemplateConfig> templates = new SparseArray<IndexTemplateConfig>();
        final Object cacheLock = new Object();

        /**
         * Drops a response for a user who is no longer current. For example, a fetch started for
         * uid A whose result arrives after switchUid(B) leaves the cache untouched.
         */
        void updateCache(String uid, @NonNull SparseArray<IndexTemplateConfig> configs) {
            synchronized (cacheLock) {
                if (isUid(uid)) {
                    templates = configs;
                }
            }
        }

        /**
         * Clears the old user's templates only when the uid really changes; TextUtils.equals
         * treats two nulls as equal.
         */
        void switchUid(String uid) {
            synchronized (cacheLock) {
                if (!isUid(uid)) {
                    this.uid = uid;
                    templates.clear();
                }
            }
        }

        boolean isUid(String uid) {
            return TextUtils.equals(this.uid, uid);
        }

        /**
         * The filter reads rules and configs, so the caller must hold lock. Returns a new list of
         * kind-0 templates, or null when uid is not the current user.
         */
        public List<IndexTemplateConfig> getCachedIndexes(String uid, int business, StockQuote stock) {
            synchronized (cacheLock) {
                if (isUid(uid)) {
                    return filterIndexes(business, 0, stock, templates);
                }
                return null;
            }
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Code 0 runs the startup fetches in this order so the index list is applied before the
        // KPMS items that refer to it. Retry codes 1 to 4 each repeat a single fetch and skip the
        // cache file.
        switch (msg.what) {
            case 0:
                fetchDrawIcons();
                fetchIndexList(true);
                fetchKpms(true);
                fetchTemplates();
                break;
            case 1:
                fetchIndexList(false);
                break;
            case 2:
                fetchDrawIcons();
                break;
            case 3:
                fetchKpms(false);
                break;
            case 4:
                fetchTemplates();
                break;
            default:
                break;
        }
        return false;
    }

    private void fetchDrawIcons() {
        GetDrawIconsReq squareReq = new GetDrawIconsReq();
        squareReq.channel = TAFCache.getCurrentChannel(context);
        squareReq.business = business;
        RetryState drawIconsRetryState = getRetryState(REQUEST_DRAW_ICONS);
        // Counted before the call, so an exception thrown by the request still uses up one
        // attempt.
        drawIconsRetryState.retryCount++;

        try {
            TafResponse<IndexRequestFactory.GetDrawIconsResult> response = squareCache.newDrawIconsTask(squareReq).execute();
            drawIconsRetryState.loading = response != null && response.isSuccess() && response.result != null && response.result.rsp != null;
            if (drawIconsRetryState.loading) {
                if (response.result.rsp.vIcons != null) {
                    for (IconResource iconResource : response.result.rsp.vIcons) {
                        // Each icon's bytes are written unchanged to icon_<id>.png, where
                        // loadIconBitmap reads them later. A null vIcons still counts as success.
                        writeFile(iconFileName(String.valueOf(iconResource.iconId)), iconResource.data);
                    }
                }
                UPLog.debug(context, TAG, "GetDrawIcons success!");
            } else {
                UPLog.warn(context, TAG, "Get Draw Icon error!");
            }
        } catch (Exception e) {
            UPLog.error(context, TAG, e.toString());
        }
        // On failure the same code is queued again after the growing delay; success or a used-up
        // budget ends the loop.
        if (!drawIconsRetryState.loading && drawIconsRetryState.canRetry()) {
            workHandler.sendEmptyMessageDelayed(REQUEST_DRAW_ICONS, drawIconsRetryState.retryDelayMs());
        }
    }

    /**
     * Must run once before any other method, because the handlers, context and request factory
     * stay null until here. The work thread's first message is sent only after context, business
     * and squareCache are set, since the startup fetches read them.
     */
    public void init(Context context, BitmapLoader.Callback indexProvider) {
        this.provider = indexProvider;
        this.business = indexProvider.getStyle();
        this.workThread = new HandlerThread("Market-Index");
        this.workThread.start();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.workHandler = new Handler(this.workThread.getLooper(), this);
        this.context = context.getApplicationContext();
        this.squareCache = new IndexRequestFactory(context, "index_square");
        this.workHandler.sendEmptyMessage(0);
        // Built on the work looper, so calculations and fetches run one at a time on that thread.
        this.calcHandler = new Handler(this.workHandler.getLooper(), new CalcHandler());
        // Under lock, as the work thread, started above, may already be rebuilding the rules.
        synchronized (lock) {
            initFormulaRules();
        }
        // Groups 1 to 3 get all four orders. Group 4, which getSortedIndexes uses, only needs its
        // vice orders for both K-line states.
        loadSortOrders(1);
        loadSortOrders(2);
        loadSortOrders(3);
        loadSortOrder(4, true, false);
        loadSortOrder(4, false, false);
    }

    /**
     * For example, id 42 gives icon_42.png; fetchDrawIcons and loadIconBitmap both name files
     * through this method.
     */
    private String iconFileName(String fileName) {
        return "icon_" + fileName + ".png";
    }

    /**
     * Reads a whole private file into one array sized by the channel. Returns null for an empty
     * name, a missing or unreadable file, or a zero-byte file, because bArr is set only after a
     * read returns more than zero.
     */
    private byte[] readFileBytes(String fileName) {
        byte[] bArr = null;
        if (!TextUtils.isEmpty(fileName)) {
            FileChannel fileChannel = null;
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = context.openFileInput(fileName);
                fileChannel = fileInputStream.getChannel();
                ByteBuffer allocate = ByteBuffer.allocate((int) fileChannel.size());
                // The loop ends once the buffer is full (read returns 0) or at end of file (read
                // returns -1).
                while (fileChannel.read(allocate) > 0) {
                    bArr = allocate.array();
                }
            } catch (Exception e) {
                UPLog.error(context, TAG, e.toString());
            } finally {
                if (fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException e) {
                        UPLog.error(context, TAG, e.toString());
                    }
                }
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        UPLog.error(context, TAG, e.toString());
                    }
                }
            }
        }
        return bArr;
    }

    /**
     * Removing any queued template fetch first, including a pending retry, keeps at most one
     * queued. An empty uid only cancels, and nothing happens before init while workHandler is
     * null.
     */
    public void scheduleTemplateFetch(String uid) {
        if (workHandler != null) {
            workHandler.removeMessages(REQUEST_TEMPLATE);
            if (!TextUtils.isEmpty(uid)) {
                workHandler.sendEmptyMessage(REQUEST_TEMPLATE);
            }
        }
    }

    /**
     * Reads under lock because applyIndexList clears and refills the map on the work thread.
     */
    IndexConfigInfo getIndexConfig(int i) {
        IndexConfigInfo indexConfigInfo;
        synchronized (this.lock) {
            indexConfigInfo = indexConfigs.get(i);
        }
        return indexConfigInfo;
    }

    // True when the list has a non-empty entry but does not contain the value.
    private boolean isNotInList(String[] values, String value) {
        String entry;
        boolean hasEntry = false;
        boolean found = false;
        int length = values.length;
        int i = 0;
        // found is reset on each mismatch and set only on an exact match, which ends the scan.
        // Worked: {"", ""} gives false because no entry is non-empty, and {"5","7"} with "6" gives
        // true.
        while (i < length) {
            entry = values[i];
            if (!TextUtils.isEmpty(entry)) {
                hasEntry = true;
            }
            if (!TextUtils.equals(entry, value)) {
                found = false;
                i++;
            } else {
                found = true;
                break;
            }
        }
        return hasEntry && !found;
    }

    void saveSortOrderFor(List<Integer> list, int category, boolean isKLine, boolean isMain) {
        // The key uses groupKey(category) like sortGroup, so an order saved for a category is found by
        // getIndexGroups for the same category.
        persistSortOrder(IndexKeys.sortKey(IndexKeys.groupKey(category), isKLine, isMain), list);
    }

    /**
     * The in-memory order is updated first so readers see it at once. The same string then goes to
     * sp_index_sort through apply(), which writes to disk asynchronously, and loadSortOrder
     * decodes it again.
     */
    void persistSortOrder(String sortKey, List<Integer> list) {
        sortOrders.put(sortKey, list);
        SharedPreferences.Editor edit = context.getSharedPreferences("sp_index_sort", 0).edit();
        edit.putString(sortKey, IndexKeys.encodeIds(list));
        edit.apply();
    }

    /**
     * Memory and preferences are written together, so the next isIndexHidden call returns this
     * value without reading preferences.
     */
    void setIndexHidden(int formulaId, boolean hidden) {
        hiddenFlags.put(formulaId, hidden);
        context.getSharedPreferences("sp_index_hidden", 0).edit().putBoolean(String.valueOf(formulaId), hidden).apply();
    }

    /**
     * A key that was never saved is decoded from an empty string.
     */
    void loadSortOrder(int group, boolean isKLine, boolean isMain) {
        String sortKey = IndexKeys.sortKey(group, isKLine, isMain);
        sortOrders.put(sortKey, IndexKeys.decodeIds(context.getSharedPreferences("sp_index_sort", 0).getString(sortKey, "")));
    }

    /**
     * indexOfKey tells an id that was never read apart from one cached as false. Preference mode 0
     * is MODE_PRIVATE.
     */
    boolean isIndexHidden(int formulaId) {
        if (hiddenFlags.indexOfKey(formulaId) >= 0) {
            return hiddenFlags.get(formulaId);
        }
        boolean hidden = context.getSharedPreferences("sp_index_hidden", 0).getBoolean(String.valueOf(formulaId), false);
        hiddenFlags.put(formulaId, hidden);
        return hidden;
    }

    /**
     * i is used as the period: it picks the market type for the period filter, is passed to the
     * provider, and selects the K-line order in sortIds. A period of 0 or less skips the server
     * list and yields only provider ids.
     */
    List<Integer> buildIndexIds(int i, boolean isMain, StockQuote stockQuote) {
        List<Integer> arrayList = new ArrayList<Integer>();
        if (i > 0) {
            int marketType = FactorUtil.getMarketType(i);
            // Holds lock while walking orderedIndexIds and indexConfigs, so applyIndexList cannot
            // swap them midway.
            synchronized (lock) {
                for (int i2 = 0; i2 < orderedIndexIds.size(); i2++) {
                    int intValue = orderedIndexIds.get(i2);
                    if (!isIndexHidden(intValue)) {
                        IndexConfigInfo indexConfigInfo = indexConfigs.get(intValue);
                        // A hard-coded formula appears only when its rule reports isEnabled(), and
                        // a null vPeriod excludes the entry outright.
                        if (indexConfigInfo != null && indexConfigInfo.indexDescInfo != null && indexConfigInfo.indexDescInfo.vPeriod != null && (!indexConfigInfo.indexDescInfo.isHardcoding || isFormulaAvailable(indexConfigInfo))) {
                            // checkPermissions is true here, so the provider's permission check
                            // applies as well.
                            if (isIndexApplicable(stockQuote, marketType, indexConfigInfo, true)) {
                                // isMain selects main-graph formulas (graphType 2); otherwise sub-graph
                                // formulas (graphType 1) are taken.
                                if (isMain) {
                                    if (indexConfigInfo.indexDescInfo.graphType == 2) {
                                        arrayList.add(intValue);
                                    }
                                } else {
                                    if (indexConfigInfo.indexDescInfo.graphType == 1) {
                                        arrayList.add(intValue);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (provider != null) {
            // Provider ids are filtered only by the hidden flag, not by period, category or
            // permissions. The provider gets stockQuote.category while sorting uses origCategory,
            // and stockQuote must be non-null here.
            List<Integer> extraIds = provider.getIndexCodes(i, stockQuote.category, isMain);
            if (extraIds != null) {
                List<Integer> lisLt = new ArrayList<Integer>();
                for (Integer intValue2 : extraIds) {
                    if (!isIndexHidden(intValue2.intValue())) {
                        lisLt.add(intValue2);
                    }
                }
                // Provider main ids go before the server ones and vice ids after them; the saved
                // order can then rearrange both.
                if (isMain) {
                    arrayList.addAll(0, lisLt);
                } else {
                    arrayList.addAll(lisLt);
                }
            }
        }
        sortIds(stockQuote.origCategory, i, isMain, arrayList);
        return arrayList;
    }

    /**
     * Same flow as fetchIndexList: cached bytes are applied first when asked, then the network
     * result replaces them and is saved for the next start.
     */
    private void fetchKpms(boolean readCacheFirst) {

        GetKPMSReq getKPMSReq = new GetKPMSReq();
        getKPMSReq.channel = TAFCache.getCurrentChannel(this.context);
        getKPMSReq.business = business;
        RetryState kpmsRetryState = getRetryState(REQUEST_KPMS);
        try {
            if (readCacheFirst) {
                byte[] readFileBytes = this.readFileBytes(INDEX_KPMS_FILE);
                if (readFileBytes != null) {
                    GetKPMSRsp getKPMSRsp = new GetKPMSRsp();
                    getKPMSRsp.readFromBytes(readFileBytes);
                    // applyKpms resolves ids against indexConfigs as they stand now, so an item
                    // naming a formula not yet loaded is dropped.
                    applyKpms(getKPMSRsp);
                }
            }
            kpmsRetryState.retryCount++;
            TafResponse<IndexRequestFactory.GetKPMSResult> kpms =
                    this.squareCache.newKPMSTask(getKPMSReq).execute();
            kpmsRetryState.loading = kpms != null && kpms.isSuccess() && kpms.result != null && kpms.result.rsp != null;
            if (kpmsRetryState.loading) {
                // writeFile only logs errors, so a failed save does not turn this success into a
                // retry.
                this.applyKpms(kpms.result.rsp);
                this.writeFile(INDEX_KPMS_FILE, kpms.result.rsp.toByteArray());
                UPLog.debug(this.context, TAG, "GetIndexList success!");
            } else {
                UPLog.warn(this.context, TAG, "Get Index List error!");
            }
        } catch (Exception e) {
            UPLog.error(this.context, TAG, e.toString());
        }
        if (!kpmsRetryState.loading && kpmsRetryState.canRetry()) {
            this.workHandler.sendEmptyMessageDelayed(REQUEST_KPMS, (long) kpmsRetryState.retryDelayMs());
        }
    }

    /**
     * i is compared with the raw vPeriod entries; a null vPeriod gives false.
     */
    private boolean containsPeriod(int i, IndexConfigInfo indexConfigInfo) {
        if (indexConfigInfo.indexDescInfo.vPeriod != null) {
            int length = indexConfigInfo.indexDescInfo.vPeriod.length;
            for (int i2 = 0; i2 < length; i2++) {
                if (indexConfigInfo.indexDescInfo.vPeriod[i2] == i) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A hard-coded formula is usable only when a rule exists and reports isEnabled(); a formulaID
     * without a rule is never available.
     */
    private boolean isFormulaAvailable(IndexConfigInfo indexConfigInfo) {
        BoolFlags boolFlags = formulaRules.get(indexConfigInfo.indexDescInfo.formulaID);
        return boolFlags != null && boolFlags.isEnabled();
    }

    /**
     * Returns null when the icon file is missing or BitmapFactory cannot decode it. Each path
     * closes the stream it opened.
     */
    Bitmap loadIconBitmap(String iconId) {
        Bitmap bitmap = null;
        String iconFile = iconFileName(iconId);
        if (!TextUtils.isEmpty(iconFile)) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = context.openFileInput(iconFile);
                bitmap = BitmapFactory.decodeStream(fileInputStream);
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        UPLog.error(context, TAG, e.toString());
                    }
                }
            } catch (Exception e2) {
                UPLog.error(context, TAG, e2.toString());
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        UPLog.error(context, TAG, e.toString());
                    }
                }
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        UPLog.error(context, TAG, e.toString());
                    }
                }
                throw th;
            }
        }
        return bitmap;
    }


    /**
     * Comparing first means a repeated call for the same user neither clears the cache nor queues
     * another fetch.
     */
    public void onUserChanged(String uid) {
        if (!indexCache.isUid(uid)) {
            indexCache.switchUid(uid);
            scheduleTemplateFetch(uid);
        }
    }
    /**
     * Mode 0 is MODE_PRIVATE, so an existing file is replaced rather than appended to. Failures
     * are only logged, so callers cannot tell that a write failed.
     */
    private void writeFile(String fileName, byte[] data) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = context.openFileOutput(fileName, 0);
            fileOutputStream.write(data);
            fileOutputStream.flush();
        } catch (IOException ioException) {
            UPLog.error(context, TAG, ioException.toString());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ioException) {
                    UPLog.error(context, TAG, ioException.toString());
                }
            }
        }
    }

    private void fetchIndexList(boolean readCacheFirst) {

        GetIndexListReq indexListReq = new GetIndexListReq();
        indexListReq.channel = TAFCache.getCurrentChannel(this.context);
        // Unlike the other requests, this one also carries the login info.
        indexListReq.clientInfo = TAFCache.getLoginInfo(this.context);
        indexListReq.business = business;
        RetryState indexListRetryState = getRetryState(REQUEST_INDEX_LIST);
        try {
            GetIndexListRsp getIndexListRsp;
            if (readCacheFirst) {
                byte[] indexListBytes = this.readFileBytes(INDEX_LIST_FILE);
                if (indexListBytes != null) {
                    getIndexListRsp = new GetIndexListRsp();
                    getIndexListRsp.readFromBytes(indexListBytes);
                    applyIndexList(getIndexListRsp);
                }
            }
            // Counted after the cache read, so loading the cache does not spend an attempt by
            // itself.
            indexListRetryState.retryCount++;
            TafResponse<IndexRequestFactory.GetIndexListResult> indexList =
                    this.squareCache.newIndexListTask(indexListReq).execute();
            indexListRetryState.loading = indexList != null && indexList.isSuccess() && indexList.result != null && indexList.result.rsp != null;
            if (indexListRetryState.loading) {
                // A response without vIndex still counts as success: nothing is retried, and any
                // configs loaded from the cache stay in place.
                if (indexList.result.rsp.vIndex != null) {
                    // The file receives exactly the bytes being applied, so the next start's cache
                    // read rebuilds the same list.
                    this.writeFile(INDEX_LIST_FILE, indexList.result.rsp.toByteArray());
                    this.applyIndexList(indexList.result.rsp);
                }
                UPLog.debug(this.context, TAG, "GetIndexList success!");
            } else {
                UPLog.warn(this.context, TAG, "Get Index List error!");
            }
        } catch (Exception e) {
            UPLog.error(this.context, TAG, e.toString());
        }
        if (!indexListRetryState.loading && indexListRetryState.canRetry()) {
            this.workHandler.sendEmptyMessageDelayed(REQUEST_INDEX_LIST, (long) indexListRetryState.retryDelayMs());
        }
    }

    /**
     * Returns false for a null config, a null description or empty formula text.
     */
    boolean hasContent(IndexConfigInfo indexConfigInfo) {
        return (indexConfigInfo == null || indexConfigInfo.indexDescInfo == null || TextUtils.isEmpty(indexConfigInfo.indexDescInfo.content)) ? false : true;
    }

    /**
     * Everything is replaced inside one lock, so readers never see a half-built list.
     */
    private void applyIndexList(GetIndexListRsp getIndexListRsp) {
        synchronized (lock) {
            indexConfigs.clear();
            orderedIndexIds.clear();
            initFormulaRules();
            for (IndexConfigInfo indexConfigInfo : getIndexListRsp.vIndex) {
                int i = indexConfigInfo.indexDescInfo.formulaID;
                // Only the first entry for a repeated formulaID is kept, which keeps
                // orderedIndexIds free of repeats.
                if (indexConfigs.get(i) == null) {
                    boolean b = hasContent(indexConfigInfo);
                    if (indexConfigInfo.indexDescInfo.isHardcoding) {
                        // Built-in rules take precedence over server data. A new hard-coded
                        // formula gets a rule built from whether it has content and whether its
                        // periods include an intraday one.
                        if (formulaRules.get(i) == null) {
                            formulaRules.put(i, new BoolFlags(false, b, IndexKeys.hasIntradayPeriod(indexConfigInfo.indexDescInfo.vPeriod)));
                        }
                        if (b) {
                            // Only hard-coded formulas with content have their text passed through
                            // transformContent, and the config object is changed in place.
                            indexConfigInfo.indexDescInfo.content = IndexKeys.transformContent(indexConfigInfo.indexDescInfo.content);
                        }
                    }
                    indexConfigs.put(i, indexConfigInfo);
                    orderedIndexIds.add(i);
                }
            }
        }
    }

    /**
     * Rebuilt from scratch under lock; items with a null vFormulaID are skipped.
     */
    private void applyKpms(GetKPMSRsp getKPMSRsp) {
        synchronized (lock) {
            kpmsItems.clear();
            for (IndexKPMSItem indexKPMSItem : getKPMSRsp.vItem) {
                if (indexKPMSItem.vFormulaID != null) {
                    IndexTemplateConfig indexTemplateConfig = new IndexTemplateConfig();
                    // Stored negated: item 5 appears as -5 in the lists and saved orders, while
                    // kpmsItems itself stays keyed by 5.
                    indexTemplateConfig.id = -indexKPMSItem.id;
                    indexTemplateConfig.name = indexKPMSItem.name;
                    indexTemplateConfig.url = indexKPMSItem.url;
                    indexTemplateConfig.kind = indexKPMSItem.type;
                    Set<String> hashSet = new HashSet<String>();
                    boolean z = true;
                    // Every formula id must already be in indexConfigs. The first unknown id
                    // clears z, and the whole item is discarded.
                    for (int i = 0; i < indexKPMSItem.vFormulaID.length; i++) {
                        int itemId = indexKPMSItem.vFormulaID[i];
                        IndexConfigInfo indexConfigInfo = indexConfigs.get(itemId);
                        indexTemplateConfig.allIndexes.add(itemId);
                        if (indexConfigInfo != null) {
                            if (indexConfigInfo.indexDescInfo.vPermissions != null) {
                                // Permissions are intersected across the formulas that list them.
                                // For example, {a,b} then {b,c} leaves {b}, and a formula with
                                // null vPermissions leaves the set as it is.
                                if (hashSet.isEmpty()) {
                                    hashSet.addAll(Arrays.asList(indexConfigInfo.indexDescInfo.vPermissions));
                                } else {
                                    Set<String> hashSet2 = new HashSet<String>();
                                    for (String str : indexConfigInfo.indexDescInfo.vPermissions) {
                                        if (hashSet.contains(str)) {
                                            hashSet2.add(str);
                                        }
                                    }
                                    hashSet = hashSet2;
                                }
                            }
                            // When several formulas have graphType 2, the last one becomes
                            // mainIndex; graphType 1 formulas are collected as vice indexes in
                            // order.
                            if (indexConfigInfo.indexDescInfo.graphType == 2) {
                                indexTemplateConfig.mainIndex = itemId;
                            } else if (indexConfigInfo.indexDescInfo.graphType == 1) {
                                indexTemplateConfig.viceIndexes.add(itemId);
                            }
                        } else {
                            z = false;
                            break;
                        }
                    }
                    if (z) {
                        indexTemplateConfig.permissions = new ArrayList<String>(hashSet);
                        kpmsItems.put(indexKPMSItem.id, indexTemplateConfig);
                    }
                }
            }
        }
    }

    /**
     * The lock is taken because filtering reads formulaRules and indexConfigs. The SparseArray
     * yields templates in ascending id order, so reversing turns ids 3, 7, 9 into 9, 7, 3. A null
     * result means uid is not the current user.
     */
    public List<IndexTemplateConfig> getIndexesReversed(String uid, int business, StockQuote stock) {
        List<IndexTemplateConfig> cachedIndexes;
        synchronized (lock) {
            cachedIndexes = indexCache.getCachedIndexes(uid, business, stock);
        }
        if (cachedIndexes != null) {
            Collections.reverse(cachedIndexes);
        }
        return cachedIndexes;
    }

    /**
     * The uid is read once into the request. The result is kept only if that uid is still current,
     * checked both before building the configs and again inside updateCache.
     */
    private void fetchTemplates() {
        GetIndexTemplateReq templateReq = new GetIndexTemplateReq();
        templateReq.uid = indexCache.uid;
        templateReq.business = business;
        // With no user there is no request and no retry; onUserChanged queues a new fetch when a
        // uid arrives.
        if (!TextUtils.isEmpty(templateReq.uid)) {
            RetryState templateRetryState = getRetryState(REQUEST_TEMPLATE);
            try {
                templateRetryState.retryCount++;
                TafResponse<IndexRequestFactory.GetIndexTemplateResult> response = squareCache.newIndexTemplateTask(templateReq).execute();
                templateRetryState.loading = response != null && response.isSuccess() && response.result != null && response.result.rsp != null;
                if (templateRetryState.loading) {
                    if (indexCache.isUid(templateReq.uid) && response.result.rsp.vTemplate != null) {
                        SparseArray<IndexTemplateConfig> configs = new SparseArray<IndexTemplateConfig>();
                        for (IndexTemplate indexTemplate : response.result.rsp.vTemplate) {
                            IndexTemplateConfig indexTemplateConfig = new IndexTemplateConfig(indexTemplate);
                            // Keyed by template id, so a repeated id keeps the last template.
                            configs.put(indexTemplate.id, indexTemplateConfig);
                        }
                        indexCache.updateCache(templateReq.uid, configs);
                    }
                    UPLog.debug(context, TAG, "GetIndexTemplate success!");
                } else {
                    UPLog.warn(context, TAG, "GetIndexTemplate List error!");
                }
            } catch (Exception e) {
                UPLog.error(context, TAG, e.toString());
            }
            if (!templateRetryState.loading && templateRetryState.canRetry()) {
                workHandler.sendEmptyMessageDelayed(REQUEST_TEMPLATE, templateRetryState.retryDelayMs());
            }
        }
    }

    /**
     * business acts as the period for filtering and for choosing the K-line or intraday order.
     * Only kind 0 merges in the current user's templates and applies the saved group 4 order;
     * other kinds return KPMS items in ascending item id order.
     */
    public List<IndexTemplateConfig> getSortedIndexes(String uid, int business, int kind, StockQuote stock) {
        List<IndexTemplateConfig> filterIndexes;
        synchronized (lock) {
            filterIndexes = filterIndexes(business, kind, stock, kpmsItems);
        }
        if (kind == 0) {
            List<IndexTemplateConfig> reversed = getIndexesReversed(uid, business, stock);
            if (reversed != null) {
                filterIndexes.addAll(reversed);
            }
            String sortKey = IndexKeys.sortKey(4, IndexKeys.isKLinePeriod(business), false);
            final List<Integer> ids = sortOrders.get(sortKey);
            if (ids != null && !ids.isEmpty()) {
                // Items whose id is missing from the saved order get index -1, so they move to the
                // front; the stable sort keeps their merged order.
                Collections.sort(filterIndexes, new Comparator<IndexTemplateConfig>() {
                    public int compare(IndexTemplateConfig indexTemplateConfig, IndexTemplateConfig indexTemplateConfig2) {
                        int i;
                        // Worked: a saved order [12, -3] and items [-3, -5, 12] give keys 1, -1
                        // and 0, so the result is -5, 12, -3.
                        int indexOf = ids.indexOf(indexTemplateConfig.id);
                        int indexOf2 = ids.indexOf(indexTemplateConfig2.id);
                        i = indexOf - indexOf2;
                        return i;
                    }
                });
            }
        }
        return filterIndexes;
    }

    /**
     * Callers hold lock. A template is kept only when its kind matches, it names at least one
     * formula, and every formula passes. A formula with a rule passes only when the rule's third
     * flag equals this period's K-line state, with category and security not checked; any other
     * formula needs a config that passes isIndexApplicable without the permission check.
     */
    private List<IndexTemplateConfig> filterIndexes(int business, int kind, StockQuote stockQuote, SparseArray<IndexTemplateConfig> sparseArray) {
        List<IndexTemplateConfig> arrayList = new ArrayList<IndexTemplateConfig>();
        boolean isKLine = IndexKeys.isKLinePeriod(business);
        int marketType = FactorUtil.getMarketType(business);
        for (int i3 = 0; i3 < sparseArray.size(); i3++) {
            IndexTemplateConfig indexTemplateConfig = sparseArray.get(sparseArray.keyAt(i3));
            if (!indexTemplateConfig.allIndexes.isEmpty() && indexTemplateConfig.kind == kind) {
                boolean allApplicable = true;
                for (Integer intValue : indexTemplateConfig.allIndexes) {
                    int formulaId = intValue.intValue();
                    boolean applicable;
                    if (formulaRules.indexOfKey(formulaId) >= 0) {
                        applicable = isKLine == formulaRules.get(formulaId).third;
                    } else if (indexConfigs.get(formulaId) == null || indexConfigs.get(formulaId).indexDescInfo == null || !isIndexApplicable(stockQuote, marketType, indexConfigs.get(formulaId), false)) {
                        applicable = false;
                    } else {
                        applicable = true;
                    }
                    if (!applicable) {
                        allApplicable = false;
                        break;
                    }
                }
                if (allApplicable) {
                    arrayList.add(indexTemplateConfig);
                }
            }
        }
        return arrayList;
    }

    /**
     * Worked: adaptCategories {"5","7"} rejects category 6, while a null array or one holding only
     * empty strings allows every category.
     */
    private boolean isCategoryAllowed(int category, IndexConfigInfo indexConfigInfo) {
        boolean allowed = true;
        if (indexConfigInfo.indexDescInfo.adaptCategories != null) {
            if (isNotInList(indexConfigInfo.indexDescInfo.adaptCategories, String.valueOf(category))) {
                allowed = false;
            }
        }
        return allowed;
    }

    /**
     * The quote is matched as setCode:code; for example, setCode 1 and code ABC give "1:ABC". A
     * null list, or one with only empty entries, allows every security.
     */
    private boolean isSecurityAllowed(StockQuote stockQuote, IndexConfigInfo indexConfigInfo) {
        if (indexConfigInfo.indexDescInfo.adaptSecurites == null) {
            return true;
        }
        return !isNotInList(indexConfigInfo.indexDescInfo.adaptSecurites, stockQuote.setCode + ":" + stockQuote.code);
    }

    /**
     * Stops at the first failed check, in this order: category, security, period, permissions.
     * marketType 1 counts as intraday and any other value as K-line; hard-coded formulas are
     * judged by their rule's third flag, others by vPeriod containing marketType.
     */
    private boolean isIndexApplicable(StockQuote stockQuote, int marketType, IndexConfigInfo indexConfigInfo, boolean checkPermissions) {
        BoolFlags boolFlags;
        if (!isCategoryAllowed(stockQuote.origCategory, indexConfigInfo)) {
            return false;
        }
        if (!isSecurityAllowed(stockQuote, indexConfigInfo)) {
            return false;
        }
        boolean isKLine = marketType != 1;
        if (indexConfigInfo.indexDescInfo.isHardcoding) {
            boolFlags = formulaRules.get(indexConfigInfo.indexDescInfo.formulaID);
            if (boolFlags == null) {
                return false;
            }
            if (boolFlags.third != isKLine) {
                return false;
            }
        } else if (!containsPeriod(marketType, indexConfigInfo)) {
            return false;
        }
        // Permissions are checked only when asked, when the formula lists any, and when a provider
        // exists; filterIndexes passes false.
        if (indexConfigInfo.indexDescInfo.vPermissions != null && checkPermissions && provider != null && !provider.checkPermissions(context, indexConfigInfo.indexDescInfo.vPermissions)) {
            return false;
        }
        return true;
    }

    private boolean hasPeriodMatching(boolean isKLine, IndexConfigInfo indexConfigInfo) {
        if (indexConfigInfo.indexDescInfo.vPeriod == null) {
            return false;
        }
        int length = indexConfigInfo.indexDescInfo.vPeriod.length;
        for (int i = 0; i < length; i++) {
            // Java binds == tighter than ^, so this is (periodCategory == 100) XOR isKLine. With
            // isKLine false only periods in category 100 match; with isKLine true any period outside
            // category 100 matches. A null vPeriod never matches.
            if (IndexKeys.periodCategory(indexConfigInfo.indexDescInfo.vPeriod[i]) == 100 ^ isKLine) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the index-setting lists: server items are grouped by graphType, then provider items
     * are merged into the main (2) and vice (1) groups, which are flagged and ordered. Keys 1 and
     * 2 are always present on return, though a value may be null. Any other server graphType gets
     * its own key and is neither flagged nor sorted, and provider is used with no null check.
     */
    public Map<Integer, List<IndexGroupItem>> getIndexGroups(int category, boolean isKLine) {
        Map<Integer, List<IndexGroupItem>> itemMap = new HashMap<Integer, List<IndexGroupItem>>();
        synchronized (lock) {
            for (int i = 0; i < orderedIndexIds.size(); i++) {
                int formulaId = orderedIndexIds.get(i);
                IndexConfigInfo indexConfig = indexConfigs.get(formulaId);
                if (indexConfig != null && indexConfig.indexDescInfo != null && indexConfig.indexDescInfo.vPeriod != null && hasPeriodMatching(isKLine, indexConfig) && isCategoryAllowed(category, indexConfig) && (!indexConfig.indexDescInfo.isHardcoding || isFormulaAvailable(indexConfig))) {
                    // The provider checks permissions for every item, including those whose
                    // vPermissions is null.
                    if (provider.checkPermissions(context, indexConfig.indexDescInfo.vPermissions)) {
                        IndexGroupItem indexGroupItem = new IndexGroupItem();
                        indexGroupItem.name = indexConfig.indexDescInfo.name;
                        indexGroupItem.formulaId = indexConfig.indexDescInfo.formulaID;
                        indexGroupItem.isMainGraph = indexConfig.indexDescInfo.graphType == 2;
                        indexGroupItem.desc = indexConfig.indexDescInfo.desc;
                        List<IndexGroupItem> list = itemMap.get(indexConfig.indexDescInfo.graphType);
                        if (list == null) {
                            list = new ArrayList<IndexGroupItem>();
                            itemMap.put(indexConfig.indexDescInfo.graphType, list);
                        }
                        list.add(indexGroupItem);
                    }
                }
            }
        }
        // Provider main items go ahead of the server ones. When there were no server main items,
        // the provider list itself, possibly null, becomes the group.
        List<IndexGroupItem> extraIndexes = provider.buildIndexItems(context, isKLine, category, true);
        boolean handled = false;
        List<IndexGroupItem> arrayList = itemMap.get(2);
        if (arrayList == null) {
            itemMap.put(2, extraIndexes);
        } else {
            if (extraIndexes != null) {
                arrayList.addAll(0, extraIndexes);
            }
            handled = true;
        }
        // Either way arrayList now refers to the list stored under key 2, so the flags and sort
        // below change the map's own list.
        arrayList = handled ? arrayList : extraIndexes;
        if (arrayList != null) {
            for (IndexGroupItem indexGroupItem2 : arrayList) {
                // Hidden items stay in the list and only carry the flag, read from memory or
                // sp_index_hidden.
                indexGroupItem2.hidden = isIndexHidden(indexGroupItem2.formulaId);
                // fixed marks a main-chart item (the list adapter splits main from vice by it);
                // the periods the index setting screen saves are keyed by it, as the charts read
                // them (the K-line's MA as main, MACD, KDJ and RSI as vice).
                indexGroupItem2.fixed = true;
            }
        }
        // Sorts the stored list in place using the saved main order for this category and K-line
        // state.
        sortGroup(category, isKLine, true, arrayList);
        extraIndexes = provider.buildIndexItems(context, isKLine, category, false);
        handled = false;
        arrayList = itemMap.get(1);
        if (arrayList == null) {
            itemMap.put(1, extraIndexes);
        } else {
            // Vice provider items go after the server ones, the reverse of the main group.
            if (extraIndexes != null) {
                arrayList.addAll(extraIndexes);
            }
            handled = true;
        }
        arrayList = handled ? arrayList : extraIndexes;
        if (arrayList != null) {
            for (IndexGroupItem indexGroupItem22 : arrayList) {
                indexGroupItem22.hidden = isIndexHidden(indexGroupItem22.formulaId);
                indexGroupItem22.fixed = false;
            }
        }
        sortGroup(category, isKLine, false, arrayList);
        return itemMap;
    }

    /**
     * Does nothing for a null list or when no order is saved. Ids absent from the order sort ahead
     * of saved ones and keep their merged order.
     */
    private void sortGroup(int category, boolean isKLine, boolean isMain, List<IndexGroupItem> list) {
        final List<Integer> list2 = sortOrders.get(IndexKeys.sortKey(IndexKeys.groupKey(category), isKLine, isMain));
        if (list != null && list2 != null && !list2.isEmpty()) {
            Collections.sort(list, new Comparator<IndexGroupItem>() {
                public int compare(IndexGroupItem indexGroupItem, IndexGroupItem indexGroupItem2) {
                    return list2.indexOf(indexGroupItem.formulaId) - list2.indexOf(indexGroupItem2.formulaId);
                }
            });
        }
    }

    /**
     * period sets the K-line part of the key through isKLinePeriod, and category picks the group.
     * indexOf compares Integer ids by equals, so boxed values match by value.
     */
    private void sortIds(int category, int period, boolean isMain, List<Integer> list) {
        final List<Integer> list2 = sortOrders.get(IndexKeys.sortKey(IndexKeys.groupKey(category), IndexKeys.isKLinePeriod(period), isMain));
        if (list2 != null && !list2.isEmpty()) {
            Collections.sort(list, new Comparator<Integer>() {
                public int compare(Integer num, Integer num2) {
                    return list2.indexOf(num) - list2.indexOf(num2);
                }
            });
        }
    }

    /**
     * Each formula id has at most one queued request: a pending one for the same id is removed and
     * replaced, while one already running still finishes and calls back. The ids live in
     * calcHandler's own queue, so they never clash with the fetch codes on workHandler.
     */
    public void requestCalc(int formulaId, DGCalcInputData dGCalcInputData, IndexCallback indexCallback) {
        calcHandler.removeMessages(formulaId);
        Message obtain = Message.obtain();
        obtain.what = formulaId;
        obtain.obj = new CalcRequest(dGCalcInputData, indexCallback);
        calcHandler.sendMessage(obtain);
    }

    /**
     * Posting to the main looper means onResult always runs on the main thread; with a null
     * callback the result is dropped.
     */
    private void notifyResult(final IndexCalcResult indexCalcResult, final IndexCallback indexCallback) {
        if (indexCallback != null) {
            mainHandler.post(new Runnable() {
                public void run() {
                    indexCallback.onResult(indexCalcResult);
                }
            });
        }
    }
}
