/*
 * Public static string keys whose values are segments joined by underscores, where a longer key
 * extends a shorter one, e.g. lhZxLb "lh_zx_lb" extends lhZx "lh_zx". The fields are not final, so
 * any code can reassign them at run time, and readers get whatever value is current.
 */
package com.velrodor.common;

/**
 * 页面。
 */
public class PageIds {
	public static String lhZx="lh_zx";
    public static String lhZxLb = "lh_zx_lb";
    public static String lhZxLbLhjx = "lh_zx_lb_lhjx";
    public static String lhYx ="lh_yx";
    public static String lhYxSy ="lh_yx_sy";
    public static String lhYxSyLts ="lh_yx_sy_lts";
    public static String lhXljjmx ="lh_xljjmx";
    public static String lhXljjmxFwkc ="lh_xljjmx_fwkc";
    public static String lhXljjmxFwzl ="lh_xljjmx_fwzl";
    public static String lhXljjmxZbsm ="lh_xljjmx_zbsm";
    public static String lhDbjjmx ="lh_dbjjmx";
    public static String lhDbjjmxFwkc ="lh_dbjjmx_fwkc";
    public static String lhDbjjmxFwzl ="lh_dbjjmx_fwzl";
    public static String lhDbjjmxZbsm ="lh_dbjjmx_zbsm";
    public static String gjdSy= "gjd_sy";
    public static String gjdSyGd= "gjd_sy_gd";
    public static String lhSyXg="lh_sy_xg";
    public static String lhSyXgNsxjgc="lh_sy_xg_nsxjgc";
    public static String lhSyXgJgpzc="lh_sy_xg_jgpzc";
    public static String lhSyXgAIclxg="lh_sy_xg_AIclxg";
    public static String lhSyXgBxzljxc="lh_sy_xg_bxzljxc";
    public static String lhSyXgLhjxc="lh_sy_xg_lhjxc";
    public static String lhSyGz = "lh_sy_gz";
    public static String lhSyGzLts = "lh_sy_gz_lts";
    public static String lhSyGzFxs="lh_sy_gz_fxs";
    public static String lhSyGzHy ="lh_sy_gz_hy";
    public static String lhSyGzSp ="lh_sy_gz_sp";
    public static String lhSyGzZxg="lh_sy_gz_zxg";

    public static String gjdHq = "gjd_hq";
    /**
     * These values keep an upper-case "K" in "Kxzj". Java strings compare case-sensitively, so
     * "lh_hq_Kxzj_rjrq" and "lh_hq_kxzj_rjrq" are different keys, and the case must be kept as
     * written.
     */
    public static String lhHqKxzjRjrq = "lh_hq_Kxzj_rjrq";
    public static String lhHqKxzjLhb ="lh_hq_Kxzj_lhb";
    public static String lhHqKxzjGgzjc = "lh_hq_Kxzj_ggzjc";
    public static String lhHqKxzjJjcc = "lh_hq_Kxzj_jjcc";

    /**
     * This group uses lower-case "kxdb" under the "gjd" prefix, while the group after it uses
     * "Kxdb" under "lh"; the two spellings are distinct values.
     */
    public static String gjdHqKxdb= "gjd_hq_kxdb";
    public static String gjdHqKxdbJdzg= "gjd_hq_kxdb_jdzg";
    public static String gjdHqKxdbGztm= "gjd_hq_kxdb_gztm";
    public static String gjdHqKxdbJyfx= "gjd_hq_kxdb_jyfx";

    public static String lhHqKxdbGzfx= "lh_hq_Kxdb_gzfx";
    public static String lhHqKxdbSlb= "lh_hq_Kxdb_slb";
    public static String lhHqKxdbJzcz="lh_hq_Kxdb_jzcz";
    public static String lhHqKxdbLhpj="lh_hq_Kxdb_lhpj";
    public static String lhHqKxdbJywdx="lh_hq_Kxdb_jywdx";

    }
