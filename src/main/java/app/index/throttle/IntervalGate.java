/*
 * Rate-limits online events by an integer clock, passing one whenever more than minInterval has
 * elapsed.
 */
package app.index.throttle;

/**
 * 简单的时间间隔闸门：每次调用 accept() 判断距离上次接受是否超过 minInterval。
 */
public class IntervalGate {
    private int lastAccepted = -1;
    private int minInterval = -1;

    public IntervalGate(int minInterval) {
        this.minInterval = minInterval;
    }

    public boolean accept(boolean onLine, int now) {
        if (!onLine) {
            return false;
        }
        // Strictly greater: with minInterval 5, after 10 passes, 15 is refused and 16 passes.
        if (lastAccepted < 0 || now - lastAccepted > minInterval) {
            lastAccepted = now;
            return true;
        }
        return false;
    }
}
