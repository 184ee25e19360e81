package com.velrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.CRM.ExInfo;
import com.velrodor.taf.protocol.CRM.LoginRsp;
import com.velrodor.taf.protocol.CRM.Mobile;
import com.velrodor.taf.protocol.CRM.Right;
import com.velrodor.taf.protocol.CRM.RightInfo;
import com.velrodor.taf.protocol.CRM.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Drives a screen that loads from the stand-ins as a user does: signs in, runs its looper and
 * lays it out until a text shows, reads and taps its texts, waits for an answer. A list's rows
 * are each bound by its own adapter, so every row it holds is read whatever room the window gives
 * the list.
 */
public final class StandInScreens {
    private StandInScreens() {
    }

    /** Opens one stock's page as the app's router does, built and shown. */
    public static MarketStockActivity openStock(int setCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtil.openStocks(app, Arrays.asList(setCode), Arrays.asList(code), 0);
        return Robolectric.buildActivity(MarketStockActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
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

    /** Lays the activity out until a text holding each part shows, or fails after 15 s; returns every shown text, in tree order. */
    public static List<String> awaitTexts(Activity activity, String... parts) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            List<String> shown = texts(layOut(activity));
            if (Arrays.stream(parts).allMatch(part -> shown.stream().anyMatch(text -> text.contains(part)))) {
                return shown;
            }
            texts = shown;
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + String.join(", ", parts) + " in " + texts);
    }

    /**
     * Lays the activity out until a text holding the words stands drawn in the window, tall enough
     * for its line, among the views as laid out (a list's rows as the list placed them, not bound
     * again), or 10 s pass; returns it or null.
     */
    public static TextView awaitShown(Activity activity, String words) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            TextView found = shown(layOut(activity), words);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The first text under the view, as laid out, that holds the words and stands drawn in the window with room for its line, or null. */
    public static TextView shown(View view, String words) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words)
                && seenHeight(view) >= ((TextView) view).getLineHeight() * 0.8) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** How much of the view's height stands inside each view around it, up to the window laid out. */
    private static int seenHeight(View view) {
        android.graphics.Rect seen = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            seen.offset(Math.round(child.getLeft() + child.getTranslationX()) - parent.getScrollX(),
                    Math.round(child.getTop() + child.getTranslationY()) - parent.getScrollY());
            if (!seen.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                return 0;
            }
        }
        return seen.width() > 0 ? seen.height() : 0;
    }

    /** The colour drawn at a point of the view, in its own coordinates, the view drawn alone (under a native graphics mode). */
    public static int colourAt(View view, int x, int y) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** Every shown text under the view, in each row of a list under it too, in tree order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView shown : find(view, null, new ArrayList<>())) {
            texts.add(shown.getText().toString());
        }
        return texts;
    }

    /** Taps the shown text that reads so (or else holds it), in a list row too, where it or the row around it takes taps. */
    public static void click(Activity activity, String text) {
        TextView found = null;
        for (TextView view : find(activity.getWindow().getDecorView(), null, new ArrayList<>())) {
            String shown = view.getText().toString();
            if (shown.equals(text) || found == null && shown.contains(text)) {
                found = view;
            }
        }
        if (found == null) {
            throw new AssertionError("no text to tap: " + text);
        }
        View target = found;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /**
     * Signs a user in as the login screen does, the account server answering from the test (its
     * stand-in is another's part); the HTTP stand-ins then see the user on every call. Rights named
     * (module ids) are granted to the user until 2099, as a paid account's login carries them.
     */
    public static void signIn(Application app, String... rights) throws Exception {
        WupTestServer server = new WupTestServer((request, reply) -> {
            reply.put("", 0);
            if ("commonLogin".equals(request.sFuncName)) {
                LoginRsp rsp = new LoginRsp();
                rsp.sToken = "token-1";
                rsp.lSysTime = System.currentTimeMillis();
                rsp.lTokenExpire = rsp.lSysTime + 3600000L;
                rsp.stUserInfo = new UserInfo();
                rsp.stUserInfo.sUserName = "user_a";
                rsp.stUserInfo.sUserNo = "10086";
                rsp.stUserInfo.stExInfo = new ExInfo();
                rsp.stUserInfo.stExInfo.sNickName = "13800138000";
                rsp.stUserInfo.stActiveMobile = new Mobile();
                rsp.stUserInfo.stActiveMobile.sEncriptMobile = "138****8000";
                if (rights.length > 0) {
                    rsp.stRightInfo = new RightInfo();
                    rsp.stRightInfo.stRights = Arrays.stream(rights).map(mid -> new Right(mid, "2020-01-01", "2099-12-31"))
                            .toArray(Right[]::new);
                }
                reply.put("rsp", rsp);
            }
        });
        server.useFor(app);
        try {
            UserApi.initUser(app, 1);
            AtomicReference<ResultHolder<AccountInfo>> login = new AtomicReference<>();
            UserApi.loginByPassword(app, "user_a", "secret", login::set);
            for (int i = 0; i < 200 && login.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, login.get().getCode());
        } finally {
            server.stop(app);
        }
    }

    /** Leaves a screen as a user does, finishing it, so the next screen starts as fresh. */
    public static void close(ActivityController<?> screen) {
        screen.get().finish();
        screen.pause().stop().destroy();
    }

    /** Runs the looper until the flag is set, or fails once 10 s have passed. */
    public static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lays the activity out, as time passes for a user, until done holds or 10 s pass. */
    public static void until(Activity activity, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            layOut(activity);
            Thread.sleep(50);
        }
    }

    /** Runs the main looper 50 ms on, as time passes for a user, and lays the window out at 720x1280; returns its root. */
    public static View layOut(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** Runs the main looper 50 ms on and lays the dialog's window out over a 720x1280 screen; returns its root. */
    public static View layOut(Dialog dialog) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        View root = dialog.getWindow().getDecorView();
        int width = dialog.getWindow().getAttributes().width;
        root.measure(View.MeasureSpec.makeMeasureSpec(width > 0 ? width : 720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return root;
    }

    /** Taps the shown text that reads so, where it or the view around it takes taps. */
    public static void tap(View root, String text) {
        View target = shown(root, text);
        if (target == null) {
            throw new AssertionError("no text to tap: " + text);
        }
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type under the view, itself included, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the first cell under a list's column title (the cell's tag), or null before a row shows. */
    public static String cell(View view, String column) {
        if (view instanceof TextView && column.equals(view.getTag())) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = cell(((ViewGroup) view).getChildAt(i), column);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown TextView under the view, or in a row of a list under it, whose text holds the words. */
    public static TextView find(View view, String words) {
        List<TextView> found = find(view, words, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the shown TextViews under the view whose text holds the words (every one for null), up to the first in a list's rows. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<TextView> find(View view, String words, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && (words == null || ((TextView) view).getText().toString().contains(words))) {
            found.add((TextView) view);
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount() && (words == null || found.isEmpty()); i++) {
                RecyclerView.ViewHolder row;
                try {
                    row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                    adapter.bindViewHolder(row, i);
                } catch (IllegalStateException attached) {
                    // A header's one view, which the list shows, can't sit in a second holder: read it as shown.
                    row = list.findViewHolderForAdapterPosition(i);
                }
                if (row != null) {
                    find(row.itemView, words, found);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), words, found);
            }
        }
        return found;
    }

    /** The colour drawn behind the view: the nearest plain or shaped background at or above it, in its current state. */
    public static int backColor(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Drawable back = v.getBackground() == null ? null : v.getBackground().getCurrent();
            if (back instanceof ColorDrawable) {
                return ((ColorDrawable) back).getColor();
            }
            if (back instanceof GradientDrawable && ((GradientDrawable) back).getColor() != null) {
                return ((GradientDrawable) back).getColor().getColorForState(v.getDrawableState(), 0);
            }
        }
        throw new AssertionError("nothing drawn behind " + view);
    }

    private static double luminance(int color) {
        double sum = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = (Color.alpha(color) / 255.0) * ((color >> (16 - 8 * i)) & 0xFF) / 255.0;
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /** The text reads on the colour behind it: a contrast ratio of 3 or more (a translucent text taken over black). */
    public static void assertReads(TextView text, int back) {
        double a = luminance(text.getCurrentTextColor());
        double b = luminance(back);
        assertTrue(text.getText() + ": " + Integer.toHexString(text.getCurrentTextColor()) + " on " + Integer.toHexString(back),
                (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05) >= 3);
    }
}
