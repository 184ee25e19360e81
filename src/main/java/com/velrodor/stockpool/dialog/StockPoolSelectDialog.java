/*
 * Shows a bottom sheet that lists factor groups, each row holding a nested option list. The
 * options are handled by SelectChildAdapter, which writes choices straight into the
 * SelectChildBean objects passed to build. build must run before show, because show uses the
 * dialog that build creates. onResult carries no data, so the caller reads the choices from its
 * own beans after the callback.
 */
package com.velrodor.stockpool.dialog;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;
import com.velrodor.base.util.DisplayUtils;
import com.wanlong.gjd.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class StockPoolSelectDialog {
    private WeakReference<FragmentActivity> activityRef;
    public FragmentActivity activity;
    private BottomSheetDialog dialog;

    private RecyclerView recyclerView;
    private List<SelectChildBean> selectChildBeans;
    private ResultCallback resultCallback;

    public StockPoolSelectDialog(FragmentActivity activity, ResultCallback resultCallback) {
        activityRef = new WeakReference<>(activity);
        this.activity = activityRef.get();
        this.resultCallback = resultCallback;
    }

    @SuppressLint("ClickableViewAccessibility")
    public StockPoolSelectDialog build(List<SelectChildBean> selectChildBeans) {
        this.selectChildBeans = selectChildBeans;
        dialog = new BottomSheetDialog(activity, R.style.BottomDialog);
        View dialogView = View.inflate(activity, R.layout.stock_pool_select_dialog, null);
        dialog.setContentView(dialogView);
        // The content view's parent is the bottom-sheet container created by setContentView, so
        // this lookup must come after that call; the sheet is forced fully expanded.
        View parent = ((View) dialogView.getParent());
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }

        ViewGroup dialogLayout = ((ViewGroup) dialog.findViewById(R.id.dialogLayout));
        // Sets the root layout's width to the screen width in pixels by changing its existing
        // layout params in place before the first layout pass.
        int width = DisplayUtils.getScreenWidth(activity);
        dialogLayout.getLayoutParams().width = width;

        TextView okTv = dialog.findViewById(R.id.mOkTv);
        recyclerView = dialog.findViewById(R.id.mRecyclerView);
        // Every outer row bind creates a fresh SelectChildAdapter for that row's bean; the choice
        // survives rebinding because it lives in the bean's selectedIndex, not in the adapter.
        recyclerView.setAdapter(new UPBaseRecyclerAdapter<SelectChildBean>(R.layout.stock_pool_select_dialog_item, this.selectChildBeans) {
            @Override
            public void convert(UPBaseRecyclerHolder holder, SelectChildBean item, int position, @Nullable List<Object> payloads) {
                holder.setText(R.id.mTitleTv, item.displayName);
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mRecyclerView);
                recyclerView.setAdapter(new SelectChildAdapter(R.layout.stock_pool_select_dialog_item_item, item));
            }
        });
        dialog.setOnDismissListener(dialog -> {
            activityRef = null;
        });

        // The callback runs before dismissal, and dismissing then fires the listener that clears
        // activityRef.
        okTv.setOnClickListener(v -> {
            if (resultCallback != null) {
                resultCallback.onResult();
            }
            dialog.dismiss();
        });

        return this;
    }

    public StockPoolSelectDialog show() {
        dialog.show();
        return this;
    }

    public interface ResultCallback {
        void onResult();
    }
}
