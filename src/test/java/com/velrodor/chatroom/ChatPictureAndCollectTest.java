/*
 * Opens ChatActivity on room 1 before each test and drives it through taps, long presses and popup
 * menus. One test opens a picture row in ChatShowImageActivity and checks the loaded bitmap's
 * proportions. It then sends a three-finger touch sequence, checks the image matrix for skew,
 * saves through the long-press menu and compares the saved bytes with the stored chart.png. The
 * other test collects one message from its menu, then several through multiple choice, and checks
 * the toast and the hidden check box. The helpers find rows by holder class and text, open a
 * message's menu, and build multi-pointer MotionEvents.
 */
package com.velrodor.chatroom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.StandInScreens;
import com.velrodor.common.util.StorageDirs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.StandIns;
import standin.Store;

/** In a chat room a user opens a picture full size and saves it, and collects messages one or several at a time. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatPictureAndCollectTest {
    /**
     * Set by openTheRoom, so each test starts with a fresh activity.
     */
    private ChatActivity chat;

    @Before
    public void openTheRoom() throws Exception {
        StandIns.startAll();
        StandInScreens.signIn(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("velrodor://chatroom/detail?chatRoomId=1"));
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
        // Waiting for a known message ensures rows are loaded before any test searches them.
        assertNotNull(StandInScreens.await(chat, "尾盘注意控制仓位"));
    }

    @Test
    public void pictureOpensFullSizeAndIsSaved() throws Exception {
        // The picture view of the first ImgHolder row that row() finds. If no such row is found,
        // this throws a NullPointerException.
        View picture = row(chat.findViewById(ViewIdResources.mRecyclerView), "ImgHolder", "").findViewById(ViewIdResources.sdv_image_content);
        picture.performClick();
        // Robolectric records the intent instead of launching it, so the test builds the viewer
        // from that intent itself.
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatShowImageActivity.class.getName(), opened.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(ChatShowImageActivity.class, opened).setup().visible().get();
        ImageView photo = viewer.findViewById(com.wanlong.gjd.R.id.mPhotoView);
        // The served picture, not the placeholder shape that stands there while it loads.
        StandInScreens.until(viewer, () -> photo.getDrawable() instanceof BitmapDrawable);
        // chart.png as served: 96 by 64.
        Drawable shown = photo.getDrawable();
        // For 96 by 64, 3 × 64 = 2 × 96 = 192. Comparing cross products checks the 3:2 shape
        // without integer division.
        assertEquals(3 * shown.getIntrinsicHeight(), 2 * shown.getIntrinsicWidth());
        // Three fingers held still on it, then the first lifted: the picture does not turn.
        touch(photo, MotionEvent.ACTION_DOWN, 0);
        // The pointer index shifted by ACTION_POINTER_INDEX_SHIFT names which finger went down:
        // index 1 here, then index 2.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 1);
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | 2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 1, 2);
        // ACTION_POINTER_UP with no index bits lifts index 0, the first finger. The MOVE that
        // follows carries fingers 1 and 2 at their unchanged spots.
        touch(photo, MotionEvent.ACTION_POINTER_UP, 0, 1, 2);
        touch(photo, MotionEvent.ACTION_MOVE, 1, 2);
        float[] matrix = new float[9];
        photo.getImageMatrix().getValues(matrix);
        // Rotation would put a non-zero value in the matrix's MSKEW_X.
        assertEquals(0f, matrix[Matrix.MSKEW_X], 1e-4f);

        // A long press offers saving, which copies the served picture into the app's picture folder.
        photo.performLongClick();
        // The save menu is the latest PopupWindow shown, and its nameTv1 entry is used as the save
        // action.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(com.wanlong.gjd.R.id.nameTv1).performClick();
        // The saved file is looked for in the app's image folder, by its chat_save_ prefix.
        File folder = StorageDirs.getInstance().getImageDir();
        // Saving does not finish inside the click, so the test waits until a file appears.
        StandInScreens.until(viewer, () -> saved(folder) != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved bytes must equal the stored chart.png exactly, so the picture is copied, not
        // re-encoded.
        assertArrayEquals(Files.readAllBytes(Store.get().file("chart.png").toPath()), Files.readAllBytes(saved(folder).toPath()));
    }

    @Test
    public void messagesAreCollectedOneOrSeveralAtATime() throws Exception {
        RecyclerView list = chat.findViewById(ViewIdResources.mRecyclerView);
        // Collects one message through its own long-press menu.
        menuItem(list, "尾盘注意控制仓位", "收藏").performClick();
        // Waits for the confirming toast.
        StandInScreens.until(chat, () -> "已收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

        // Clears the recorded toasts so the second wait cannot pass on the first toast.
        ShadowToast.reset();
        menuItem(list, "尾盘注意控制仓位", "多选").performClick();
        // Lays out the list so the multiple-choice check boxes are bound before the row is
        // searched.
        StandInScreens.layOut(chat);
        View box = row(list, "TextHolder", "尾盘注意控制仓位").findViewById(ViewIdResources.mCheckbox);
        box.performClick();
        // Collects the checked messages through the bottom bar's collect button.
        chat.findViewById(ViewIdResources.collectionLayout).performClick();
        StandInScreens.until(chat, () -> "已收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        // Collecting ends the multiple choice.
        StandInScreens.layOut(chat);
        // The same box, laid out again, is GONE once collecting ends multiple choice.
        assertEquals(View.GONE, box.getVisibility());
    }

    /** Long-presses the message that shows the words and returns the menu's item of that name. */
    private View menuItem(RecyclerView list, String words, String item) throws InterruptedException {
        // Climbs from the matched text to the nearest long-clickable ancestor, the bubble whose
        // long press opens the menu.
        View bubble = StandInScreens.find(row(list, "TextHolder", words), words);
        while (!bubble.isLongClickable()) {
            bubble = (View) bubble.getParent();
        }
        bubble.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = menu.getContentView();
        // The popup content is not laid out here by itself. Measuring it within 720 by 400 and
        // laying it out makes its RecyclerView attach item rows.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        RecyclerView items = content.findViewById(ViewIdResources.popRecyclerView);
        // Only attached children are searched, so the wanted item must be among the rows laid out
        // above.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (StandInScreens.find(items.getChildAt(i), item) != null) {
                return items.getChildAt(i);
            }
        }
        // Throws instead of returning null, so the failure names the missing item.
        throw new AssertionError("no " + item);
    }

    /** The row of the kind that holds the words, scrolled to and shown as a user sees it. */
    private View row(RecyclerView list, String kind, String words) {
        // Scrolls to each position and lays out, because findViewHolderForAdapterPosition returns
        // a holder only for a row that is laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            StandInScreens.layOut(chat);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // The row kind is matched on the holder's simple class name, so renaming a holder
            // class breaks the lookup.
            if (holder != null && holder.getClass().getSimpleName().equals(kind) && StandInScreens.find(holder.itemView, words) != null) {
                return holder.itemView;
            }
        }
        // Returns null when no row matches. Callers then fail at findViewById.
        return null;
    }

    /**
     * Screen positions of fingers 0, 1 and 2. touch() also uses each finger's index as its pointer
     * id.
     */
    private static final float[][] FINGERS = {{100, 100}, {200, 100}, {300, 150}};

    /** One touch event with these fingers (indexes into FINGERS) on the view. */
    private static void touch(View view, int action, int... fingers) {
        // Parallel arrays, one entry per finger in the order the fingers are given.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers.length];
        for (int i = 0; i < fingers.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = fingers[i];
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = FINGERS[fingers[i]][0];
            coords[i].y = FINGERS[fingers[i]][1];
        }
        // Down and event times are 0, meta and button state 0, precision 1 by 1, and device, edge
        // flags, source and flags 0. The pointer count equals the number of fingers.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fingers.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static File saved(File folder) {
        // listFiles gives null if the folder does not exist. Null or empty both mean nothing is
        // saved yet; otherwise the first matching file is returned.
        File[] files = folder.listFiles((dir, name) -> name.startsWith("chat_save_"));
        return files == null || files.length == 0 ? null : files[0];
    }
}
