/*
 * Keeps a static list of two strategy entries, each with an icon, a web page URL and type 1.
 */
package com.velrodor.clxg;

import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;

public class PolicyFunction {
    public static List<PolicyFunction> functions;

    static {
        functions = new ArrayList<PolicyFunction>();
        functions.add(new PolicyFunction(R.drawable.policy_function_ai_cl, "PEG策略",
                "http://cdn.example/h5/operate/index.html#/valueGrowth/strategySelectionList?up_immersive=1", null, 1));
        functions.add(new PolicyFunction(R.drawable.policy_function_bxzl, "优质低估策略",
                "http://cdn.example/h5/operate/index.html#/stability/strategySelectionList?up_immersive=1", null, 1));
    }

    /**
     * Stores iconRes, url and type; both entries pass a null schema.
     */
    private PolicyFunction(int iconRes, String name, String url, String schema, int type) {
        this.iconRes = iconRes;
        this.url = url;
        this.type = type;
    }

    /**
     * The public no-argument constructor leaves iconRes and type at 0 and url null.
     */
    public PolicyFunction() {
    }

    public int iconRes;
    public String url;
    public int type;
}
