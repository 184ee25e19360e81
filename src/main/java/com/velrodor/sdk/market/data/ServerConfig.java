/*
 * Holds one server entry's settings, state and counters; equals and hashCode use the same five
 * fields, so they agree, and toString prints a fixed subset.
 */
package com.velrodor.sdk.market.data;

import androidx.annotation.NonNull;

import java.util.TreeSet;

public final class ServerConfig {

    public String ip = "";
    public int port = 80;
    public String sn = "";
    public String displayName = "";
    public int l2Type = 0;
    public boolean isLocal = false;
    public int retryCount = 0;
    public int activeTime = 0;
    public int state;
    public int index = -1;
    public int timeoutMs = 30000;

    public int failCount = 0;
    public int errorCount = 0;

    /** 默认配置(资源文件)中的地址 */
    public boolean isDefault = false;
    /** 用户排序, 越小越靠前 */
    public int order = 0;
    /** 测速结果: 1 成功, -1 失败, 0 未测 */
    public int testResult = 0;
    /** 测速延迟(毫秒) */
    public int delay = 0;
    public int connNum = 0;
    public int maxConnNum = 0;
    /** 测速打分, 越小越优 */
    public double score = 0;
    public int type = 0;

    /**
     * Both sets start empty rather than null, and as TreeSets they print in ascending order in
     * toString.
     */
    public TreeSet<Integer> level1Set = new TreeSet<>();
    public TreeSet<Integer> level2Set = new TreeSet<>();

    @Override
    public boolean equals(Object obj) {
        // Only ip, port, sn, activeTime and state count, so two entries differing only in score,
        // delay or order are equal.
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            ServerConfig config = (ServerConfig) obj;
            return this.ip.equals(config.ip) && this.port == config.port && this.sn.equals(config.sn) && this.activeTime == config.activeTime && this.state == config.state;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the same five fields as equals with the factor 31, so equal entries hash alike;
        // with an ip hash of 1, port 80, an sn hash of 2, activeTime 3 and state 4 the steps give
        // 111, 3443, 106736 and 3308820. Changing any of the five while the entry is a hash key
        // strands it.
        int result = this.ip != null ? this.ip.hashCode() : 0;
        result = 31 * result + this.port;
        result = 31 * result + (this.sn != null ? this.sn.hashCode() : 0);
        result = 31 * result + this.activeTime;
        result = 31 * result + this.state;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out the counters, test results, score and timeout.
        return "Ip:" + this.ip + ", port:" + this.port + ", sn:" + this.sn + ", dn:" + this.displayName + ", l2Type:" + this.l2Type + ", isLocal:" + this.isLocal + ", at:" + this.activeTime + ", l1s:" + this.level1Set.toString() + ", l2s:" + this.level2Set.toString() + ", st:" + this.state;
    }

    public ServerConfig() {
    }

    /**
     * Sets the six given fields; every other field keeps its initializer, such as index -1 and
     * timeoutMs 30000.
     */
    public ServerConfig(String ip, int port, String sn, int l2Type, int activeTime, int status) {
        this.ip = ip;
        this.port = port;
        this.sn = sn;
        this.l2Type = l2Type;
        this.activeTime = activeTime;
        this.state = status;
    }
}
