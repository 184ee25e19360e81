package com.velrodor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.network.ResultHolder;
import com.velrodor.common.network.UserApi;
import com.velrodor.h2.account.model.AccountInfo;
import com.velrodor.taf.WupTestServer;
import com.velrodor.taf.protocol.CRM.ExInfo;
import com.velrodor.taf.protocol.CRM.LoginRsp;
import com.velrodor.taf.protocol.CRM.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** What a user sees of a screen that loads from the stand-ins: its texts and its lists' rows once they arrive. */
public final class JobScreens {
    private JobScreens() {
    }

    /** Lays the activity out at 720x1280 until a text containing each part shows, or fails after 15 s. */
    public static List<String> awaitTexts(Activity activity, String... parts) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 720, 1280);
            texts.clear();
            for (TextView view : textViews(decor)) {
                texts.add(view.getText().toString());
            }
            if (showsAll(texts, parts)) {
                return texts;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + String.join(", ", parts) + " in " + texts);
    }

    private static boolean showsAll(List<String> texts, String... parts) {
        for (String part : parts) {
            boolean shown = false;
            for (String text : texts) {
                shown |= text.contains(part);
            }
            if (!shown) {
                return false;
            }
        }
        return true;
    }

    /** Taps the shown text that reads so (or else holds it), in a list row too, where it or the row around it takes taps. */
    public static void click(Activity activity, String text) {
        TextView found = null;
        for (TextView view : textViews(activity.getWindow().getDecorView())) {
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

    private static List<TextView> textViews(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<TextView> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add((TextView) view);
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // Every row as the list binds it, whatever room the list has now.
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder;
                try {
                    holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                } catch (IllegalStateException shownAlready) {
                    // A footer that the adapter keeps as one view is in the tree already.
                    continue;
                }
                adapter.bindViewHolder(holder, i);
                collect(holder.itemView, texts);
            }
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Signs a user in as the login page does, against a WUP server of the test's own for the sign-in alone. */
    public static void signIn(Context context) throws Exception {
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
                reply.put("rsp", rsp);
            }
        });
        server.useFor(context);
        try {
            UserApi.setUserState(context, 1);
            AtomicReference<ResultHolder<AccountInfo>> login = new AtomicReference<>();
            UserApi.loginByPassword(context, "user_a", "secret", login::set);
            for (int i = 0; i < 200 && login.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, login.get().getCode());
        } finally {
            server.stop(context);
        }
    }
}
