/*
 * Shows native widgets for a web page: a list picker, a date picker and a toast. handle reads the
 * arguments and opens the widget. The widget's listeners later reply to the same callbackId, with
 * ret 0 and the chosen value, or with ret -1 on cancel. Dates pass as epoch milliseconds in both
 * directions.
 */
package com.velrodor.common.webview.handler;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import com.velrodor.base2.ui.pickview.ChoosePopView;
import com.velrodor.base2.ui.pickview.OnPickCancelListener;
import com.velrodor.base2.ui.pickview.OnPickSelectListener;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.common.DialogStyles;
import com.velrodor.sdk.hybrid.HybridPlugin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetHandler extends HybridPlugin {
    /**
     * It is used only to parse the built-in default start date.
     */
    private SimpleDateFormat dateFormat;

    public WidgetHandler() {
        super("Widget");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    @Override
    public boolean handle(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Widget", "callbackId : " + callbackId + " action: " + action);
        Log.d("Widget", "args : " + args.toString());
        if (TextUtils.equals(action, "pick")) {
            String options = null;
            if (args.has("options"))
                options = args.getString("options");

            // Nothing is shown or replied when options is missing, empty or an empty array, yet
            // the action still returns true.
            if (!TextUtils.isEmpty(options)) {
                JSONArray picksArr = new JSONArray(options);
                if (picksArr.length() > 0) {
                    List<String> nameList = new ArrayList<>(picksArr.length());
                    List<String> keyList = new ArrayList<>(picksArr.length());
                    for (int i = 0; i < picksArr.length(); i++) {
                        // Each element is read as text and parsed as an object. Elements without
                        // both label and value are left out of both lists, so label i always pairs
                        // with value i.
                        String pickArr = picksArr.getString(i);
                        JSONObject pick = new JSONObject(pickArr);
                        if (pick.has("label") && pick.has("value")) {
                            nameList.add(pick.getString("label"));
                            keyList.add(pick.getString("value"));
                        }
                    }
                    // If every element was left out, the picker opens with no items.
                    showChoosePicker(callbackId, nameList, keyList);
                }
            }
        } else if (TextUtils.equals(action, "datePick")) {
            showDatePicker(callbackId, args);
        } else if (TextUtils.equals(action, "showToast")) {
            if (args.has("content")) {
                String text = args.getString("content");
                if (!TextUtils.isEmpty(text)) {
                    showToast(text);
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void showChoosePicker(final String callbackId, final List<String> nameList, final List<String> keyList) {
        ChoosePopView pop = new ChoosePopView(context);
        pop.setItems(nameList);
        pop.setOnSelectListener(new OnPickSelectListener() {
            @Override
            public void onSelect(int index) {
                // A selection index outside the value list sends no reply.
                if (index >= 0 && index < keyList.size()) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("ret", 0);
                        obj.put("value", keyList.get(index));
                        reply(callbackId, obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        pop.setOnCancelListener(new OnPickCancelListener() {
            @Override
            public void onCancel() {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("ret", -1);
                    reply(callbackId, obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // context must be an Activity; the popup is anchored to its window's decor view.
        pop.show(((Activity) context).getWindow().getDecorView());
    }

    private void showDatePicker(final String callbackId, JSONObject args) throws JSONException {
        long defaultDate, startDate = 0, endDate;
        Date nowDate = new Date();

        // If startDate is missing, a fixed date is parsed in the default time zone; if that parse
        // fails, startDate stays 0.
        if (args.has("startDate")) {
            startDate = args.getLong("startDate");
        } else {
            try {
                startDate = dateFormat.parse("2016-12-01").getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (args.has("defaultDate")) {
            defaultDate = args.getLong("defaultDate");
        } else {
            // defaultDate and endDate default to the time of this call.
            defaultDate = nowDate.getTime();
        }

        if (args.has("endDate")) {
            endDate = args.getLong("endDate");
        } else {
            endDate = nowDate.getTime();
        }

        Calendar c = Calendar.getInstance();
        // The dialog opens on the year, month and day of defaultDate.
        c.setTime(new Date(defaultDate));

        DatePickerDialog dpd = new DatePickerDialog(context, DialogStyles.UPCommonDatePickerDialogStyle
                , new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                try {
                    Calendar dateTime = Calendar.getInstance();
                    // set changes only year, month and day, so the returned milliseconds keep the
                    // current time of day from getInstance. Month is zero-based in both DatePicker
                    // and Calendar and is passed through as is.
                    dateTime.set(year, month, day);
                    Log.e("dateChoice", "" + dateTime.getTime().getTime());
                    JSONObject obj = new JSONObject();
                    obj.put("ret", 0);
                    obj.put("value", dateTime.getTime().getTime());
                    reply(callbackId, obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));

        DatePicker picker = dpd.getDatePicker();
        // Selection is limited to the range from startDate to endDate.
        picker.setMinDate(startDate);
        picker.setMaxDate(endDate);

        dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("ret", -1);
                    reply(callbackId, obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        dpd.show();
    }

    public void showToast(String text) {
        // This repeats the empty check in handle, for direct callers of this public method.
        if (TextUtils.isEmpty(text))
            return;

        ToastBuilder.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
