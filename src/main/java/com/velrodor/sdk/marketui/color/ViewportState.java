package com.velrodor.sdk.marketui.color;

import com.velrodor.sdk.marketui.chart.BaseChartRenderer;

/**
 * 图表视口状态管理器
 * <p>
 * 封装 startIndex / endIndex / scale / visibleCount 的计算逻辑。
 *
 */
public final class ViewportState {
    public interface ChangeListener {
        void onChanged(int startIndex, int endIndex, float scale, boolean scaleChanged);
    }

    public interface EdgeListener {
        void onRightEnd();
        void onLeftEnd();

        /**
         * Called after every scroll with the current end index.
         */
        void onMove(int endIndex);
    }

    // --- configuration (set once at construction) ---
    private final boolean landscape;

    // --- viewport range state ---
    private int startIndex;
    private int endIndex;
    private int visibleCount; // actual displayed bars (endIndex - startIndex)
    private float scale = 1f;

    // --- data bounds ---
    private int totalCount; // total data points available
    private float minScale = 1f; // minimum zoom scale (computed from total vs max visible)

    // --- scroll accumulation (for low-speed touch moves) ---
    private float pendingScroll; // accumulated pixel offset not yet converted to indices

    // --- anchor snapshot for zoom ---
    private int anchorStart;
    private int anchorEnd;
    private float anchorScale = 1f;
    private int anchorPos; // index the zoom is anchored at

    // --- listeners ---
    private ChangeListener changeListener;
    private EdgeListener edgeListener;

    // --- throttle: avoid firing edge events too rapidly ---
    private static long lastEdgeEventTime;

    private static final int MAX_VISIBLE_PORTRAIT = 60;
    private static final int MAX_VISIBLE_LANDSCAPE = 120;
    private static final float MAX_SCALE = 2.0f;

    /**
     * Create a ViewportState for the given orientation.
     */
    public ViewportState(boolean isLandscape) {
        this.landscape = isLandscape;
        this.visibleCount = computeMaxVisible();
    }

    // ======================== queries ========================

    /**
     * Current number of visible bars (at least 0).
     */
    public int getVisibleCount() {
        return visibleCount;
    }

    /**
     * Index (inclusive) of the first visible bar.
     */
    public int getStartIndex() {
        return startIndex;
    }

    /**
     * Index (exclusive) of one-past-last visible bar.
     */
    public int getEndIndex() {
        return endIndex;
    }

    /**
     * Current zoom scale.
     */
    public float getScale() {
        return scale;
    }

    /**
     * Whether the viewport is showing the most recent data (right edge).
     */
    public boolean isAtEnd() {
        // Also requires at least a full screen of bars at the current scale, so a short series
        // never counts as being at the end.
        return endIndex == totalCount && endIndex >= maxVisibleForScale(scale);
    }

    /**
     * Whether the viewport is at the left edge of data.
     */
    public boolean isAtStart() {
        return startIndex == 0;
    }

    /**
     * Reset pending scroll accumulation.
     */
    public void resetPendingScroll() {
        pendingScroll = 0;
    }

    /**
     * Pixels per bar at given plot area width.
     */
    private float pixelsPerBar(int plotWidth) {
        // Uses the maximum bar count for the scale, not visibleCount. Example: portrait, scale 1
        // gives 60 bars, so width 600 gives 10 px per bar.
        return (float) plotWidth / (float) maxVisibleForScale(scale);
    }

    /**
     * Re-zoom for the given plot width, anchored at the current end index.
     */
    public void adjustToWidth(int plotWidth) {
        int maxVis = maxVisibleForScale(scale);
        // The ratio is relative to the current scale, because zoomTo multiplies it by the anchor
        // scale saved on the next line.
        float newScale = (float) maxVis / plotWidth;
        int anchor = endIndex;
        saveAnchor(anchor);
        zoomTo(newScale);
    }

    /**
     * Compute the maximum number of visible bars for a given scale.
     */
    private int maxVisibleForScale(float s) {
        // Scales above MAX_SCALE are clamped. Example: landscape 120 bars gives 80 at scale 1.5
        // and 60 at scale 2 or above.
        float effectiveScale = s > MAX_SCALE ? MAX_SCALE : s;
        return (int) Math.floor(computeMaxVisible() / effectiveScale);
    }

    private int computeMaxVisible() {
        return landscape ? MAX_VISIBLE_LANDSCAPE : MAX_VISIBLE_PORTRAIT;
    }

    // ======================== mutations ========================

    /**
     * Full set of range and scale.
     */
    public void setRange(int start, int end, float newScale) {
        // An empty range is ignored. The listener fires only on an actual change, and its scale
        // flag is true only when the scale differs.
        if (start == end) {
            return;
        }
        if (startIndex != start || endIndex != end || scale != newScale) {
            boolean sc = scale != newScale;
            startIndex = start;
            endIndex = end;
            visibleCount = end - start;
            scale = newScale;
            if (changeListener != null) {
                changeListener.onChanged(start, end, newScale, sc);
            }
        }
    }

    /**
     * Update the total data count.
     * <p>When there is no range yet, or the current end lies beyond the new count,
     * the viewport is reset to the most recent bars at scale 1.
     * When data grows, the distance of the viewport from the data end is kept.
     * <p>minScale is derived from the count, capped at MAX_INITIAL_VISIBLE.
     */
    public void setTotalCount(int count) {
        // A zero or unchanged count leaves all state as is and notifies no listener.
        if (count == 0 || totalCount == count) {
            return;
        }

        int maxVis = MAX_INITIAL_VISIBLE;
        // Example: portrait 60 with count 300 gives minScale 0.2. Count 40 gives 1.5, which is
        // capped at 1.
        minScale = Math.min((float) computeMaxVisible() / Math.min(count, maxVis), 1f);

        // The current range is kept only if it still ends inside the new count. Otherwise it is
        // reset below.
        if (endIndex != 0 && endIndex <= count) {
            int oldTc = totalCount;
            int oldEi = endIndex;
            if (oldTc > 0 && oldTc < count) {
                // Data was extended: keep the offset from the data end.
                int offset = oldTc - oldEi;
                // Example: old total 100, end 90, new total 120 gives end 110, still 10 bars from
                // the end.
                endIndex = count - offset;
                int maxVisNow = maxVisibleForScale(scale);
                startIndex = Math.max(0, endIndex - maxVisNow);
            }
        } else {
            // Show the most recent bars at default scale (right-aligned).
            endIndex = Math.max(0, count);
            // The reset shows the base bar count for the orientation, at scale 1.
            startIndex = Math.max(0, endIndex - computeMaxVisible());
            scale = 1f;
        }
        totalCount = count;

        // Never larger than the data, even when the range is wider.
        visibleCount = Math.min(endIndex - startIndex, totalCount);

        if (changeListener != null) {
            changeListener.onChanged(startIndex, endIndex, scale, false);
        }
    }

    /**
     * Apply the current viewport state to a renderer by calling onTouchMove.
     */
    public void applyTo(BaseChartRenderer renderer) {
        renderer.onTouchMove(startIndex, endIndex, scale);
    }

    // ======================== anchor & zoom ========================

    public void setChangeListener(ChangeListener listener) {
        this.changeListener = listener;
    }

    public void setEdgeListener(EdgeListener listener) {
        this.edgeListener = listener;
    }

    /**
     * Remember the specified index as anchor for subsequent zoom operations.
     */
    public void saveAnchor(int pos) {
        anchorStart = startIndex;
        anchorEnd = endIndex;
        anchorScale = scale;
        anchorPos = pos;
    }

    // ======================== scroll handling ========================

    /**
     * Accumulate pixel scroll delta and convert to bar-count moves.
     *
     * @param deltaX    pixel distance to scroll
     * @param plotWidth current plot area width
     */
    public void scrollByPixels(float deltaX, int plotWidth) {
        pendingScroll += deltaX;
        float unitDx = pixelsPerBar(plotWidth);
        // Truncation toward zero leaves sub-bar pixels pending. Example: 10 px per bar and 25 px
        // pending moves 2 bars and keeps 5 px.
        int requested = (int) (pendingScroll / unitDx);
        int moveCount = scrollByIndices(requested, false);
        // Pixels blocked by an edge are dropped instead of staying pending.
        pendingScroll = moveCount == requested ? pendingScroll - unitDx * moveCount : 0;
    }

    /**
     * Scroll by a specific bar count.
     *
     * @param moveCount      positive=forward, negative=backward
     * @param notifyRightEnd whether to report onRightEnd when already at the right edge
     * @return actual move count after edge adjustment
     */
    public int scrollByIndices(int moveCount, boolean notifyRightEnd) {
        int absCount;
        if (moveCount >= 0) {
            // 向右移动距离大，调整移动至最右极值点
            if ((absCount = this.totalCount - this.endIndex) <= 0) {
                moveCount = 0;
                // The callback at an edge that is already reached is throttled and also needs
                // notifyRightEnd. The callback for a clamped partial move below needs neither.
                if (!throttleEdgeEvent() && notifyRightEnd && edgeListener != null) {
                    edgeListener.onRightEnd();
                }
            } else if (absCount < moveCount) {
                moveCount = absCount;
                if (edgeListener != null) {
                    edgeListener.onRightEnd();
                }
            }
        } else if ((moveCount + this.startIndex) < 0) {
            // 向左移动距离大，调整移动至最左极值点
            absCount = -this.startIndex;
            moveCount = absCount;
            if (!throttleEdgeEvent() && edgeListener != null) {
                edgeListener.onLeftEnd();
            }
        }

        if (moveCount != 0) {
            this.startIndex += moveCount;
            this.endIndex += moveCount;
            if (changeListener != null) {
                changeListener.onChanged(this.startIndex, this.endIndex, scale, false);
            }
        }

        // Fires after every call, even when nothing moved.
        if (edgeListener != null) {
            edgeListener.onMove(this.endIndex);
        }
        return moveCount;
    }

    /**
     * Index of the bar at the given x position.
     */
    public int indexAt(int plotWidth, float x) {
        // Example: 10 px per bar, x = 35, startIndex 100 gives 103.
        return (int) (x / pixelsPerBar(plotWidth)) + startIndex;
    }

    /**
     * Handle multi-touch pinch/zoom.
     */
    public void zoomTo(float scaleRatio) {
        // The ratio applies to the scale saved by saveAnchor, and the result is clamped to
        // [minScale, MAX_SCALE].
        float newScale = anchorScale * scaleRatio;
        if (newScale > MAX_SCALE) {
            newScale = MAX_SCALE;
        }
        if (newScale < minScale) {
            newScale = minScale;
        }

        int originVisible = maxVisibleForScale(newScale);
        float originalInterval = anchorEnd - anchorStart;

        // The target is the anchored interval divided by the ratio, with a floor of 60 bars in
        // landscape and 30 in portrait. Example: interval 60 and ratio 2 gives 30.
        int minVis = (int) (originalInterval / scaleRatio);
        if (landscape) {
            if (minVis < 60) {
                minVis = 60;
            }
        } else {
            if (minVis < 30) {
                minVis = 30;
            }
        }
        if (originVisible <= minVis) {
            originVisible = minVis;
        }
        // The ceiling is applied after the floor, so a series shorter than the floor is shown
        // whole.
        int ceiling = Math.min(totalCount, MAX_INITIAL_VISIBLE);
        if (originVisible > ceiling) {
            originVisible = ceiling;
        }

        // The listener also gets true below whenever the visible count changes, even if the scale
        // is the same.
        boolean scaleChanged = scale != newScale;
        scale = newScale;

        if (originVisible != visibleCount) {
            visibleCount = originVisible;
            float ratio = (float) originVisible / originalInterval;
            // Keeps the anchor bar at the same relative position. Example: start 100, anchor 130,
            // end 160, new count 30 gives ratio 0.5, so start 115 and end 145.
            int newStart = anchorPos - (int) ((anchorPos - anchorStart) * ratio);
            if (newStart <= 0) {
                newStart = 0;
            }
            startIndex = newStart;
            endIndex = startIndex + visibleCount;
            // A range that runs past the data is shifted left to end at totalCount.
            if (endIndex > totalCount) {
                endIndex = totalCount;
                startIndex = totalCount - visibleCount;
            }
            scaleChanged = true;
        }
        if (scaleChanged && changeListener != null) {
            changeListener.onChanged(startIndex, endIndex, scale, true);
        }
    }

    // ======================== edge throttle ========================

    /**
     * Upper bound on the visible bar count.
     */
    private static final int MAX_INITIAL_VISIBLE = 500;

    /**
     * Throttle edge callbacks to at most once per 2 seconds.
     */
    private boolean throttleEdgeEvent() {
        long now = System.currentTimeMillis();
        // true means suppressed. The timestamp is updated only when an event is allowed, so events
        // come at most one per 2000 ms.
        if (now - lastEdgeEventTime < 2000) {
            return true;
        }
        // lastEdgeEventTime is static, so one instance's edge event also throttles every other
        // instance.
        lastEdgeEventTime = now;
        return false;
    }
}
