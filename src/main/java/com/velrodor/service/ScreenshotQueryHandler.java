/*
 * Forwards every completed async MediaStore query to the owning ScreenshotObserver, which reads
 * and then closes the cursor. The token and cookie go unused, and a null uri is passed on.
 */
package com.velrodor.service;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

class ScreenshotQueryHandler extends AsyncQueryHandler {
    final ScreenshotObserver owner;

    ScreenshotQueryHandler(ScreenshotObserver asyncQueryHandler, ContentResolver cr) {
        super(cr);
        owner = asyncQueryHandler;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);
        owner.onQueryResult(null, cursor);
    }
}
