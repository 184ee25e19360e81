/*
 * Routes each incoming push message to in-app or system display, or to saved slots. The outputs
 * are a system notification, an in-app toast, an in-app dialog, or one of two single-message slots
 * in SharedPreferences ("alert" and "notification"). The choice depends on the message type,
 * showType, and whether the app is in front. registerCallbacks should run first: it starts
 * tracking the resumed activity that showDialog draws on, and registers a receiver that hands
 * dispatchMessage the newest message of each delivery. Each save overwrites its slot. The load
 * methods read a slot back and discard expired entries, and the clear methods empty it. Toast
 * clicks go through onMessageClick, which opens the message URL and forwards the message to an app
 * service.
 */
package com.velrodor.notification;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrodor.base.log.UPLog;
import com.velrodor.chatroom.ChatActivity;
import com.velrodor.common.PopupManager;
import com.velrodor.common.GlobalState;
import com.velrodor.common.UrlOpener;
import com.velrodor.common.util.ActivityStack;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.JsonUtils;
import com.velrodor.common.util.Logger;
import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.base.thread.UiThread;
import com.velrodor.lh.sdk.entity.chartroom.ChatExtraData;
import com.velrodor.taf.message.TafMessageHelper;
import com.velrodor.taf.message.group.MessageColumn;
import com.velrodor.taf.push.data.PushMessage;

import java.util.List;

public class PushNotifier {
    /**
     * Keeps topActivity pointing at the resumed activity and clears it when that same activity
     * pauses or is destroyed.
     */
    static final Application.ActivityLifecycleCallbacks activityCallbacks;
    static Activity topActivity;
    /**
     * Starts false; while it and the process-level foreground check are both true, dispatchMessage
     * posts notifications and fills the saved slots instead of showing toasts or dialogs.
     */
    public static boolean inForeground;

    /**
     * The list only guards against an empty delivery; every decision below is made from msg alone.
     */
    public static void dispatchMessage(Context context, List<PushMessage> messages, final PushMessage msg) {
        if(messages == null || messages.isEmpty()) return;
        if(msg == null) return;
        final boolean foreground = NotificationHelper.isAppInForeground(context);
        Logger.info("NotificationReceiver", "消息推送--->" + msg);
        // Type 10 is a chat message. Its extraData JSON is parsed and posted on the NEW_CHAT_MSG
        // bus channel first. Further display is then skipped when the chat screen is on top, when
        // either global chat-popup flag is set, or when isNotDistrub equals 1.
        if(msg.type == 10) {
            ChatExtraData chatExtraData = JsonUtils.fromJson(msg.extraData, ChatExtraData.class);
            UPLiveDataBus.getInstance().with("NEW_CHAT_MSG", ChatExtraData.class)
                    .postValue(chatExtraData);
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if(activity instanceof ChatActivity
                    || GlobalState.blockChatPopup || GlobalState.muteChatPopup
                    || chatExtraData.isNotDistrub == 1) {
                Logger.verbose("NotificationReceiver", "不弹窗消息："
                        + (activity != null ? activity.getClass().getSimpleName() : "null"));
                return;
            }
        }
        // In front with inForeground true: showType 2 only saves the alert slot, 0 notifies and
        // saves both slots, and 3 notifies and saves the notification slot. With inForeground
        // false: 2 shows a dialog, 0 shows a toast and a dialog, and 3 shows a toast. Any other
        // showType does nothing while the app is in front.
        if(foreground) {
            if(PushNotifier.inForeground) {
                if(msg.showType == 2) {
                    PushNotifier.saveOnlyAlertMsg(context, msg);
                } else if(msg.showType == 0) {
                    NotificationHelper.showNotification(context, msg);
                    PushNotifier.saveOnlyNotificationMsg(context, msg);
                    PushNotifier.saveOnlyAlertMsg(context, msg);
                } else if(msg.showType == 3) {
                    NotificationHelper.showNotification(context, msg);
                    PushNotifier.saveOnlyNotificationMsg(context, msg);
                }
            }
            else {
                if(msg.showType == 2) {
                    PushNotifier.showDialog(context, msg);
                } else if(msg.showType == 0) {
                    PushNotifier.showToast(context, msg);
                    PushNotifier.showDialog(context, msg);
                } else if(msg.showType == 3) {
                    PushNotifier.showToast(context, msg);
                }
            }
        }
        else {
            // In the background: showType 2 saves the alert slot, 0 saves it and also notifies, 1
            // does nothing, and any other value, 3 included, only notifies.
            if(msg.showType == 2) {
                PushNotifier.saveOnlyAlertMsg(context, msg);
            }
            else if(msg.showType == 0) {
                PushNotifier.saveOnlyAlertMsg(context, msg);
                NotificationHelper.showNotification(context, msg);
            }
            else if(msg.showType == 1) { // none
                ;
            }
            else {
                NotificationHelper.showNotification(context, msg);
            }
        }
    }

    /**
     * Also takes the push channel's messages: the latest of each delivery is dispatched.
     */
    public static void registerCallbacks(Application app) {
        // Each call adds another lifecycle callback and another receiver, so calling this more
        // than once makes every delivery dispatch once per call.
        app.registerActivityLifecycleCallbacks(activityCallbacks);
        IntentFilter filter = new IntentFilter(TafMessageHelper.ACTION_PUSH_MESSAGE);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                List<PushMessage> messages = intent.getParcelableArrayListExtra("data");
                PushMessage latest = null;
                if (messages != null) {
                    for (PushMessage m : messages) {
                        // A strictly greater time is needed to replace the pick, so the first of
                        // equal times wins; times 5, 9, 9 pick the first 9. A null or empty list
                        // leaves latest null, and dispatchMessage then returns at once.
                        if (latest == null || m.time > latest.time) {
                            latest = m;
                        }
                    }
                }
                dispatchMessage(context, messages, latest);
            }
        };
        // From API 33 the flags overload marks the receiver as not exported, so only broadcasts
        // from this app reach it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    /**
     * After clearing, loadOnlyAlertMsg finds no endtime, reads the -1 default and returns null.
     */
    public static void clearOnlyAlertMsg(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("only_alert_msg", Context.MODE_PRIVATE);
            preferences.edit().clear().apply();
        } catch(Exception e_) {
            e_.printStackTrace();
        }
    }

    /**
     * After clearing, loadOnlyNotificationMsg reads the -1 endtime default and returns null.
     */
    public static void clearOnlyNotificationMsg(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("only_notification_msg", Context.MODE_PRIVATE);
            preferences.edit().clear().apply();
        } catch(Exception e_) {
            e_.printStackTrace();
        }
    }

    /**
     * The slot holds a single message: clear() comes before the puts, so each save replaces the
     * previous one. groupKey, groupType, showType and time are not stored, so loading does not
     * restore them. Exceptions are printed and swallowed.
     */
    private static void saveOnlyAlertMsg(Context context, PushMessage msg) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("only_alert_msg", Context.MODE_PRIVATE);
            preferences.edit().clear()
                    .putInt("type", msg.type)
                    .putString("subtype", msg.subtype)
                    .putString("title", msg.title)
                    .putString("digest", msg.digest)
                    .putString("url", msg.url)
                    .putLong("endtime", msg.endTime)
                    .putInt("pushId", msg.pushId)
                    .putLong("msgId", msg.msgId)
                    .putLong("seqId", msg.seqId)
                    .putString("extraData", msg.extraData)
                    .putBoolean("savetodb", msg.saveToDb)
                    .apply();
            UPLog.info(context, "PUSH", "---save only alert msg--- title=" + msg.title + ", digest=" + msg.digest);
        } catch(Exception e_) {
            e_.printStackTrace();
        }
    }

    /**
     * Uses the same record layout as the alert slot but its own preference file, so the two slots
     * are filled and read independently.
     */
    private static void saveOnlyNotificationMsg(Context context, PushMessage msg) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("only_notification_msg", Context.MODE_PRIVATE);
            preferences.edit().clear()
                    .putInt("type", msg.type)
                    .putString("subtype", msg.subtype)
                    .putString("title", msg.title)
                    .putString("digest", msg.digest)
                    .putString("url", msg.url)
                    .putLong("endtime", msg.endTime)
                    .putInt("pushId", msg.pushId)
                    .putLong("msgId", msg.msgId)
                    .putLong("seqId", msg.seqId)
                    .putString("extraData", msg.extraData)
                    .putBoolean("savetodb", msg.saveToDb)
                    .apply();
            UPLog.info(context, "PUSH", "---save only alert msg--- title=" + msg.title + ", digest=" + msg.digest);
        } catch(Exception e_) {
            e_.printStackTrace();
        }
    }

    /**
     * The work is posted to the UI thread because PushToast inflates and attaches views. Nothing
     * shows when app notifications are disabled or when no message column matches the group key,
     * group type, type and subtype. The toast takes its title and icon from the column and its
     * body and time from the push.
     */
    public static void showToast(final Context context, final PushMessage msg) {
        UiThread.run(() -> {
            if(!CommonUtil.areNotificationsEnabled(context)) return;
            MessageColumn message = TafMessageHelper.findMessage(context, msg.groupKey, msg.groupType, msg.type, msg.subtype);
            if(message != null) {
                Logger.warning("NotificationReceiver", "消息推送===>" + message);
                PushToast toast = PushToast.create(context, message.name, msg.digest, message.icon, msg.time);
                toast.show();
                // The listener is set after show(), because show() creates the view it attaches
                // to; a click runs the shared click handling and then dismiss().
                toast.setOnClickListener(v -> {
                    PushNotifier.onMessageClick(context, msg);
                    toast.dismiss();
                });
            }
        });
    }

    /**
     * Returns null, after clearing the slot, when the saved endtime has passed; for example,
     * endtime 1000 with now 2000. An endtime of 0 or any other non-positive value except -1 never
     * expires. The rebuilt message always has showType 2, and a missing savetodb reads as true.
     */
    public static PushMessage loadOnlyNotificationMsg(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("only_notification_msg", Context.MODE_PRIVATE);
            long endTime = preferences.getLong("endtime", -1);
            // -1 is both the read default and the empty-slot marker, so a message saved with
            // endTime -1 also reads as absent.
            if(endTime == -1) {
                return null; // no msg
            }
            String title = preferences.getString("title", "");
            String desc = preferences.getString("digest", "");
            long now = System.currentTimeMillis();
            if(endTime > 0 && now > endTime) {
                UPLog.debug(context, "PUSH", "---only alert only_notification_msg expired--- title=" + title + ", desc=" + desc);
                preferences.edit().clear().apply();
                return null; // expired
            }
            PushMessage msg = new PushMessage();
            msg.showType = 2;
            msg.type = preferences.getInt("type", 0);
            msg.subtype = preferences.getString("subtype", "");
            msg.title = title;
            msg.digest = desc;
            msg.url = preferences.getString("url", "");
            msg.pushId = preferences.getInt("pushId", 0);
            msg.seqId = preferences.getLong("seqId", 0);
            msg.msgId = preferences.getLong("msgId", 0);
            msg.extraData = preferences.getString("extraData", "");
            msg.saveToDb = preferences.getBoolean("savetodb", true);
            return msg;
        } catch(Exception e_) {
            e_.printStackTrace();
        }
        return null;
    }

    /**
     * Works like loadOnlyNotificationMsg, but on the alert slot; any exception while reading is
     * printed and yields null.
     */
    public static PushMessage loadOnlyAlertMsg(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("only_alert_msg", Context.MODE_PRIVATE);
            long endTime = preferences.getLong("endtime", -1);
            if(endTime == -1) {
                return null; // no msg
            }
            String title = preferences.getString("title", "");
            String desc = preferences.getString("digest", "");
            long now = System.currentTimeMillis();
            if(endTime > 0 && now > endTime) {
                UPLog.debug(context, "PUSH", "---only alert msg expired--- title=" + title + ", desc=" + desc);
                preferences.edit().clear().apply();
                return null; // expired
            }
            PushMessage msg = new PushMessage();
            msg.showType = 2;
            msg.type = preferences.getInt("type", 0);
            msg.subtype = preferences.getString("subtype", "");
            msg.title = title;
            msg.digest = desc;
            msg.url = preferences.getString("url", "");
            msg.pushId = preferences.getInt("pushId", 0);
            msg.seqId = preferences.getLong("seqId", 0);
            msg.msgId = preferences.getLong("msgId", 0);
            msg.extraData = preferences.getString("extraData", "");
            msg.saveToDb = preferences.getBoolean("savetodb", true);
            return msg;
        } catch(Exception e_) {
            e_.printStackTrace();
        }
        return null;
    }

    /**
     * A message with a URL is first reported as clicked, using its group key, group type, type,
     * subtype and msgId, and then the URL is opened. With or without a URL, the message is then
     * sent to this app's service under the click action.
     */
    static void onMessageClick(Context context, PushMessage msg) {
        if(msg == null) return;
        if(!TextUtils.isEmpty(msg.url)) {
            TafMessageHelper.onMessageClicked(context, msg.groupKey, msg.groupType, msg.type, msg.subtype, msg.msgId);
            UrlOpener.open(context, msg.url);
        }
        Intent intent = new Intent("com.velrodor.notification.android.ACTION_MSG_CLICK");
        intent.setPackage(context.getPackageName());
        intent.putExtra("data", msg);
        context.startService(intent);
    }

    /**
     * PopupManager decides by priority: showType 2 asks canShow(400) and every other showType asks
     * canShow(100). If it refuses, the call only logs.
     */
    public static void showDialog(Context context, PushMessage msg) {
        boolean hide = msg.showType == 2;
        int priority = hide ? 400 : 100;
        if(!PopupManager.canShow(priority)) {
            UPLog.debug(context, "PUSH", "---push msg dialog priority too low--- title=" + msg.title + ", desc=" + msg.digest);
            return;
        }
        UPLog.info(context, "PUSH", "---show push msg dialog--- title=" + msg.title + ", desc=" + msg.digest);
        // topActivity is set only by the lifecycle callbacks, so the dialog is skipped unless
        // registerCallbacks has run and an activity is currently resumed.
        if (topActivity != null) {
            NotificationPushDialog dialog = new NotificationPushDialog(topActivity);
            dialog.setMessage(msg);
            dialog.show();
        }
    }

    static {
        topActivity = null;
        activityCallbacks = new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                PushNotifier.topActivity = activity;
            }

            public void onActivityPaused(Activity activity) {
                // The identity check keeps a pause of an already replaced activity from clearing
                // the newer one.
                if(PushNotifier.topActivity == activity) {
                    PushNotifier.topActivity = null;
                }
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
                if(PushNotifier.topActivity == activity) {
                    PushNotifier.topActivity = null;
                }
            }
        };
        inForeground = false;
    }

}
