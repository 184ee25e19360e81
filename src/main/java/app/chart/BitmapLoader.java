/*
 * Static entry point for the indicator library. setCallback builds one IndexManager and publishes
 * it; every other method reads that single field and forwards to the manager. While the field is
 * unset, those methods return null or false, or do nothing. The two create methods pick a chart
 * renderer from three things: the period kind, the config's graphType and, for one formula id, a
 * local stochastic view.
 */
package app.chart;

import android.content.Context;
import android.graphics.Bitmap;

import com.dg.index.calc.DGCalcInputData;
import com.dg.index.protocol.IndexConfigInfo;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.marketui.chart.BaseChartRenderer;
import com.velrodor.training.indicator.IndexIndicatorView;

import app.index.indicator.StochasticIndicator;

import java.util.List;
import java.util.Map;

/**
 * 指标广场的入口: 应用在启动时设置回调后创建 IndexManager (公式目录, 图标, 模板, 本地计算),
 * 其余方法都转给它. 设置回调之前, 查询返回空结果.
 */
public final class BitmapLoader {

    /** 应用提供的权限判断与本地指标列表 */
    public interface Callback {
        boolean checkPermissions(Context appCtx, String[] permissions);

        List<Integer> getIndexCodes(int type, int subType, boolean vip);

        List<IndexGroupItem> buildIndexItems(Context appCtx, boolean enableMacd, int subType, boolean vip);

        /** 业务号 */
        int getStyle();
    }

    /** 登录用户变化时切换该用户的指标模板 */
    public static final class AnalyticsTagger {
        private AnalyticsTagger() {
        }

        /**
         * Forwards only once setCallback has created the manager. A user id passed before that is
         * dropped, not queued, so it must be set again after setCallback.
         */
        public static void setUserId(String uid) {
            IndexManager manager = BitmapLoader.manager;
            if (manager != null) {
                manager.onUserChanged(uid);
            }
        }
    }

    /**
     * Written once under the class lock in setCallback and read without a lock everywhere else.
     * volatile makes the published manager visible to those readers. Each reader copies it into a
     * local so the null check and the call see the same object.
     */
    private static volatile IndexManager manager;

    private BitmapLoader() {
    }

    /**
     * Only the first call has any effect: later calls, even with a different context or callback,
     * leave the existing manager in place.
     */
    public static synchronized void setCallback(Context context, Callback callback) {
        if (manager == null) {
            IndexManager created = new IndexManager();
            created.init(context, callback);
            // The field is assigned only after init returns, so no reader can reach a manager that
            // has not finished init.
            manager = created;
        }
    }

    /**
     * Raw configuration from the manager, including the period-less entries that getConfig hides;
     * null before setCallback.
     */
    public static IndexConfigInfo getIndexConfig(int formulaId) {
        IndexManager manager = BitmapLoader.manager;
        return manager != null ? manager.getIndexConfig(formulaId) : null;
    }

    /** 指标的画法配置; 无周期的条目只给内置指标取名, 不画图, 为 null */
    public static IndexConfigInfo getConfig(int formulaId) {
        IndexConfigInfo config = getIndexConfig(formulaId);
        // Example: a vPeriod of {} or null gives null. A config with no indexDescInfo is returned
        // as is, since there is nothing to test. A null config stays null.
        boolean namesOnly = config != null && config.indexDescInfo != null
                && (config.indexDescInfo.vPeriod == null || config.indexDescInfo.vPeriod.length == 0);
        return namesOnly ? null : config;
    }

    /**
     * Same result as getConfig, period-less entries filtered out.
     */
    public static IndexConfigInfo getConfigInfo(int formulaId) {
        return getConfig(formulaId);
    }

    /**
     * Same result as getIndexConfig, so period-less entries are not dropped here.
     */
    public static IndexConfigInfo getIndexConfigInfo(int formulaId) {
        return getIndexConfig(formulaId);
    }

    /** 指标名, 无配置时为 null */
    public static String getIndexTitle(Context context, int formulaId) {
        IndexConfigInfo config = getIndexConfig(formulaId);
        // Reads the unfiltered config, so names-only entries still get a title.
        return config != null && config.indexDescInfo != null ? config.indexDescInfo.name : null;
    }

    public static String getTitle(Context context, int formulaId) {
        return getIndexTitle(context, formulaId);
    }

    /** 有本地规则且带公式内容, 在本地计算的指标 */
    public static boolean isCustom(int formulaId) {
        IndexManager manager = BitmapLoader.manager;
        return manager != null && manager.isFormulaEnabled(formulaId);
    }

    /** 需要向服务器取数据的指标 */
    public static boolean isPaid(int formulaId) {
        IndexManager manager = BitmapLoader.manager;
        return manager != null && manager.needsDownload(formulaId);
    }

    /** 配置带公式内容, 可以本地计算 */
    public static boolean isSupported(int formulaId) {
        IndexManager manager = BitmapLoader.manager;
        // Uses the unfiltered config, so an entry without periods can still count as supported if
        // it has content.
        return manager != null && manager.hasContent(manager.getIndexConfig(formulaId));
    }

    public static void calc(int formulaId, DGCalcInputData inputData, IndexCallback callback) {
        IndexManager manager = BitmapLoader.manager;
        // Before setCallback nothing is scheduled and the callback is never called, so a caller
        // waiting on onResult gets no reply.
        if (manager != null) {
            manager.requestCalc(formulaId, inputData, callback);
        }
    }

    /** 服务器下发的图标, 未下载时为 null */
    public static Bitmap load(String iconId) {
        IndexManager manager = BitmapLoader.manager;
        return manager != null ? manager.loadIconBitmap(iconId) : null;
    }

    public static List<IndexTemplateConfig> getIndexConfigs(String uid, int business, int kind, StockQuote stock) {
        IndexManager manager = BitmapLoader.manager;
        // This and the next two getters return null, not an empty collection, before setCallback;
        // callers must test for null.
        return manager != null ? manager.getSortedIndexes(uid, business, kind, stock) : null;
    }

    public static Map<Integer, List<IndexGroupItem>> getIndexGroups(int category, boolean isKLine) {
        IndexManager manager = BitmapLoader.manager;
        return manager != null ? manager.getIndexGroups(category, isKLine) : null;
    }

    /** 主图 (isMain) 或副图的指标 id, 已去掉隐藏的并按保存的顺序排列 */
    public static List<Integer> getIndexIds(int category, boolean isMain, StockQuote stock) {
        IndexManager manager = BitmapLoader.manager;
        return manager != null ? manager.buildIndexIds(category, isMain, stock) : null;
    }

    public static void saveIndexOrder(List<Integer> formulaIds, int category, boolean isKLine, boolean isMain) {
        IndexManager manager = BitmapLoader.manager;
        // Before setCallback the given order is not stored anywhere and is lost.
        if (manager != null) {
            manager.saveSortOrderFor(formulaIds, category, isKLine, isMain);
        }
    }

    public static void setIndexHidden(int formulaId, boolean hidden) {
        IndexManager manager = BitmapLoader.manager;
        if (manager != null) {
            manager.setIndexHidden(formulaId, hidden);
        }
    }

    /** 服务器公式的行情图: 主图叠加在K线上, 副图按K线或分时绘制 */
    public static BaseChartRenderer createRenderer(Context context, BaseChartRenderer.Callback callback, int type,
                                                   boolean isKLine, int style, IndexConfigInfo config) {
        // config and config.indexDescInfo must be non-null, and getConfig can return null. Only
        // K-line charts with graphType 2 use MultiIndexChart, and only that branch receives style.
        // Non-K-line charts always get IndexChart2.
        if (isKLine && config.indexDescInfo.graphType == 2) {
            return new MultiIndexChart(context, callback, type, 4, style, config);
        }
        return isKLine ? klineChart(context, callback, config) : new IndexChart2(context, callback, config);
    }

    /** 副图指标; 1475 趋势强度由本地的 K/D 计算画出 */
    private static IndexChart klineChart(Context context, BaseChartRenderer.Callback callback, IndexConfigInfo config) {
        return config.indexDescInfo.formulaID == 1475 ? new StochasticIndicator(context, callback, config) : new IndexChart(context, callback, config);
    }

    /** 训练营K线上的服务器公式 */
    public static BaseChartRenderer createConfigView(Context context, BaseChartRenderer.Callback callback, int position,
                                                     boolean hasBg, int marketFlag, IndexConfigInfo config) {
        // config.indexDescInfo must be non-null. graphType 2 always gives IndexIndicatorView
        // whatever hasBg is; otherwise hasBg chooses between the sub-chart path (with its 1475
        // case) and IndexChart2.
        if (config.indexDescInfo.graphType == 2) {
            return new IndexIndicatorView(context, callback, position, 4, marketFlag, config);
        }
        return hasBg ? klineChart(context, callback, config) : new IndexChart2(context, callback, config);
    }
}
