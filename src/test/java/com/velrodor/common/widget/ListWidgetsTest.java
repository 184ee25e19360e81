/*
 * Builds a bare Activity for each test and puts one shared list widget into it: the bottom list
 * dialog, the adapter-driven flow view, and UPBaseRecyclerAdapter with and without a header. The
 * RecyclerView tests call StandInScreens.layOut after every change and then count or read the
 * list's child views directly, so each assertion sees the rows as laid out, not only the adapter's
 * data. letters builds a one-line text adapter, and tags builds a flow adapter that records which
 * holders it created and which it was told were detached.
 */
package com.velrodor.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.StandInScreens;
import com.velrodor.common.dialog.UPSimpleListDialog;
import com.velrodor.common.entity.UPBottomItem;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerAdapter;
import com.velrodor.common.widget.recyclerview.UPBaseRecyclerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The shared list widgets as the screens use them: a bottom pick list, a flow of tags, a keyed refresh, a list under a header. */
@RunWith(RobolectricTestRunner.class)
public class ListWidgetsTest {

    @Test
    public void bottomListShowsItsRowsBeforeOneIsSelected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // toList makes one item per label, so the adapter count compared below is 3.
        List<UPBottomItem> items = UPBottomItem.toList(new String[]{"1倍速", "2倍速", "4倍速"});
        new UPSimpleListDialog(activity, items).show();

        // The dialog is taken as the latest one shown, so nothing else may show a dialog between
        // show and this line.
        View root = StandInScreens.layOut(ShadowDialog.getLatestDialog());
        assertEquals(items.size(), StandInScreens.first(root, RecyclerView.class).getAdapter().getItemCount());
        // The last of the three labels is looked up, so the check covers more than the first row.
        assertNotNull(StandInScreens.shown(root, "4倍速"));
    }

    @Test
    public void replacedFlowAdapterGetsItsOwnItemsDetached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UPAdapterFlowView flow = new UPAdapterFlowView(activity);
        activity.setContentView(flow);
        List<UPAdapterViewGroup.ViewHolder> createdByA = new ArrayList<>();
        List<UPAdapterViewGroup.ViewHolder> detachedFromA = new ArrayList<>();
        List<UPAdapterViewGroup.ViewHolder> detachedFromB = new ArrayList<>();
        flow.setAdapter(tags(2, createdByA, detachedFromA));
        // Swapping in adapter B must report each holder that A created as detached to A, while B
        // itself, which stays in place, is told of none.
        flow.setAdapter(tags(1, new ArrayList<>(), detachedFromB));

        // Compared as sets, so order does not matter, and a holder reported twice would still
        // pass.
        assertEquals(new HashSet<>(createdByA), new HashSet<>(detachedFromA));
        assertTrue(detachedFromB.isEmpty());
    }

    @Test
    public void keyedRefreshToFewerRowsShowsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        UPBaseRecyclerAdapter<String> adapter = new UPBaseRecyclerAdapter<String>(android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"))) {
            @Override
            public void convert(@NonNull UPBaseRecyclerHolder holder, String item, int position, List<Object> payloads) {
                ((TextView) holder.itemView).setText(item);
            }
        };
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Laid out once with all five rows before the refresh, so the keyed update has existing
        // child views to shrink from.
        StandInScreens.layOut(activity);

        // Five rows become "a" and "b" under the "TEXT_NO_CHANGE" key, and after the next layout
        // exactly those 2 children must remain.
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")), "TEXT_NO_CHANGE");
        StandInScreens.layOut(activity);
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void lastRowUnderAHeaderTakesItsClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        UPBaseRecyclerAdapter<String> adapter = letters("a", "b");
        // The header takes adapter position 0, so "a" and "b" sit at positions 1 and 2.
        adapter.addHeaderView(new TextView(activity));
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((recyclerView, view, position) -> clicked.add(position));
        list.setAdapter(adapter);
        activity.setContentView(list);
        StandInScreens.layOut(activity);

        // Child index matches adapter position here only because all three rows fit unscrolled;
        // clicking child 2, row "b", must report position 2, the header-inclusive position.
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), clicked);
    }

    @Test
    public void rowDeletedUnderAHeaderLeavesTheHeaderAndTheOtherRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        UPBaseRecyclerAdapter<String> adapter = letters("a", "b", "c");
        TextView header = new TextView(activity);
        adapter.addHeaderView(header);
        list.setAdapter(adapter);
        activity.setContentView(list);
        StandInScreens.layOut(activity);

        // delete(0) removes data item "a", counted without the header: the header stays child 0,
        // "b" moves up to child 1, and header, "b" and "c" make 3 children.
        adapter.delete(0);
        StandInScreens.layOut(activity);
        assertEquals(header, list.getChildAt(0));
        assertEquals("b", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(3, list.getChildCount());
    }

    /** A list adapter that shows each item as a one-line text row. */
    private static UPBaseRecyclerAdapter<String> letters(String... items) {
        // The items are copied into an ArrayList so the adapter gets a list that can shrink on
        // delete, which a bare Arrays.asList list cannot.
        return new UPBaseRecyclerAdapter<String>(android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList(items))) {
            @Override
            public void convert(@NonNull UPBaseRecyclerHolder holder, String item, int position, List<Object> payloads) {
                ((TextView) holder.itemView).setText(item);
            }
        };
    }

    /** A flow adapter of count plain views that records the holders it makes and those it is told are detached. */
    private static UPAdapterViewGroup.Adapter tags(int count, List<UPAdapterViewGroup.ViewHolder> created,
                                                   List<UPAdapterViewGroup.ViewHolder> detached) {
        return new UPAdapterViewGroup.Adapter() {
            @Override
            public int getItemCount() {
                return count;
            }

            @NonNull
            @Override
            public UPAdapterViewGroup.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                // Each view gets a fixed 10 by 10 UPAdapterViewGroup.LayoutParams.
                view.setLayoutParams(new UPAdapterViewGroup.LayoutParams(10, 10));
                UPAdapterViewGroup.ViewHolder holder = new UPAdapterViewGroup.ViewHolder(view) {
                };
                // Every holder is recorded before it is returned, so created holds exactly what
                // this adapter produced.
                created.add(holder);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull UPAdapterViewGroup.ViewHolder holder, int position) {
            }

            @Override
            public void onViewDetached(@NonNull UPAdapterViewGroup.ViewHolder viewHolder) {
                // Records each holder the flow view reports as detached from this adapter.
                detached.add(viewHolder);
            }
        };
    }
}
