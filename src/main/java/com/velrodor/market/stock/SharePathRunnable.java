/*
 * Runs on the main thread after the snapshot is saved, passing the share type and file path to
 * doShare.
 */
package com.velrodor.market.stock;

class SharePathRunnable implements Runnable {
    final SnapshotSaver saver;
    final String path;

    SharePathRunnable(SnapshotSaver saver, String path) {
        this.saver = saver;
        this.path = path;
    }

    @Override
    public void run() {
        saver.activity.doShare(saver.index, path);
    }
}
