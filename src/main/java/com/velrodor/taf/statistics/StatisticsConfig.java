/*
 * Holds the switch for request timing and the debug logging flag.
 */
package com.velrodor.taf.statistics;

public class StatisticsConfig {
    public boolean enabled;
    public boolean debug;
}
