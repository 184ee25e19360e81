/*
 * Holds the fixed list of home-screen shortcut entries, built once when the class is first loaded.
 */
package com.velrodor.clxg;

import com.velrodor.lh.sdk.entity.home.Function;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFunctions {
    public static List<Function> functions;

    static {
        // Capacity 8 is only a starting size; the list grows to hold the ten entries added below
        // and keeps them in insertion order.
        functions = new ArrayList<Function>(8);

        // Each entry has an icon, a Chinese label, and a target that is either a web page or an
        // app-scheme URI, and ends with a flag of 0.
        functions.add(new Function(R.drawable.home_icon_tzjh, "投资机会", "https://web.example/h5/lh_article/index.html#/Investment?type=2", 0));
        functions.add(new Function(R.drawable.home_icon_zcl, "周策略", "https://web.example/h5/lh_article/index.html#/Weekly", 0));
        functions.add(new Function(R.drawable.home_icon_rdyb, "热点研报", "https://web.example/h5/small_amount/org_config/#/analysis?activeTab=1", 0));
        functions.add(new Function(R.drawable.home_icon_hyhc, "行业回测", "https://web.example/h5/small_amount/org_config/#/induback", 0));
        functions.add(new Function(R.drawable.home_icon_wg, "问股", "velrodor://service/main", 0));
        functions.add(new Function(R.drawable.home_icon_sjzx, "数据中心", "velrodor://home/datacenter", 0));
        functions.add(new Function(R.drawable.home_icon_lht, "龙虎榜", "http://cdn.example/h5/data_products/index.html#/dragonTiger", 0));
        functions.add(new Function(R.drawable.home_icon_ggpl, "个股扫雷", "https://web.example/h5/small_amount/slb/#/", 0));
        functions.add(new Function(R.drawable.home_icon_hsgt, "沪深港通", "http://cdn.example/h5/holiday/index.html#/bx", 0));

        // The "More" entry is the only one with flag 1 and is added last.
        functions.add(new Function(R.drawable.home_icon_gdyy, "更多", "velrodor://home/moreicon", 1));

    }

    public String name;
    public int iconRes;
    public String url;
    public String scheme;
    public String description;
    public int type;
}
