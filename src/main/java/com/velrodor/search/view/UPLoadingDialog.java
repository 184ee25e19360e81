/*
 * Progress dialog that shows the search progress layout in the common progress style and does not
 * close on outside touches.
 */
package com.velrodor.search.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.velrodor.search.SearchLayouts;
import com.velrodor.search.SearchStyles;

public class UPLoadingDialog extends Dialog {

    public UPLoadingDialog(@NonNull Context context) {
        super(context, SearchStyles.UPCommonProgressDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SearchLayouts.up_search_progress_dialog);
        // Only outside touches are blocked; the back key keeps Dialog's default behaviour.
        setCanceledOnTouchOutside(false);
    }
}
