package com.velrodor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a screen that loads from the stand-ins: runs its looper and lays it out until a text
 * shows. A list's rows are each bound by its own adapter, so every row it holds is read whatever
 * room the window gives the list.
 */
public final class StandInScreens {
    private StandInScreens() {
    }

    /** Waits up to 10 s for a shown text that holds the words; returns its view or null. */
    public static TextView await(Activity activity, String words) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            TextView found = find(layOut(activity), words);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper and lays the window out at 720x1280; returns its root. */
    public static View layOut(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** The first shown TextView under the view, or in a row of a list under it, whose text holds the words. */
    public static TextView find(View view, String words) {
        List<TextView> found = new ArrayList<>();
        collect(view, words, found);
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void collect(View view, String words, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words)) {
            found.add((TextView) view);
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount() && found.isEmpty(); i++) {
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                collect(row.itemView, words, found);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), words, found);
            }
        }
    }
}
