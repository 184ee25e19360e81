/*
 * Drives the watchlist's new-group name dialog as a signed-in user under Robolectric. The first
 * test opens it from the tab and checks the character counter and the error text for an empty name
 * and for a name with a space. The second opens it from the edit sheet built with a null stock and
 * waits for a valid name to close it.
 */
package com.velrodor.optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.velrodor.MainActivity;
import com.velrodor.StandInScreens;
import com.velrodor.common.widget.main.MainTabHost;
import com.velrodor.optional.dialog.UPOptionalEditOptDialog;
import com.velrodor.user.AccountJobsTest;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** The 自选 tab's new-group dialog tells a signed-in user in words what is wrong with a name. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistGroupNameTest {

    @Test
    public void newGroupDialogAsksForANameThenRefusesSymbols() throws Exception {
        StandIns.startAll();
        // Signing in comes before the activity is built, so the tab starts with an account.
        AccountJobsTest.signIn(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((MainTabHost) main.findViewById(R.id.main_tab)).getTabView(4).performClick();
        // The view returned by StandInScreens.layOut is searched for the new-group button.
        StandInScreens.layOut(main).findViewById(ViewIds.up_optional_new_group).performClick();
        // The click has just shown the name dialog, so it is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView count = dialog.findViewById(ViewIds.up_optional_input_count);
        assertEquals("已输入0个字", count.getText().toString());

        // the confirm button is the one the dialog labels 确定
        TextView confirm = StandInScreens.find(dialog.getWindow().getDecorView(), "确定");
        assertNotNull("the dialog shows no 确定 to tap", confirm);
        // Confirming with the field still empty must leave the dialog open, with the error text
        // set.
        confirm.performClick();
        TextView error = dialog.findViewById(ViewIds.up_optiona_error_hint);
        assertEquals("请输入分组名称", error.getText().toString());

        ((EditText) dialog.findViewById(ViewIds.up_optional_new_opt_group_edit_text)).setText("银行 股");
        // The counter counts the space too: two characters, one space and one more character make
        // 4.
        assertEquals("已输入4个字", count.getText().toString());
        confirm.performClick();
        // The space alone makes the name invalid.
        assertEquals("分组名称只能包含汉字、字母和数字", error.getText().toString());
    }

    @Test
    public void groupNamedFromARowWithNoQuoteYetClosesItsDialog() throws Exception {
        StandIns.startAll();
        AccountJobsTest.signIn(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // a row's 编辑 before its quote has come hands the sheet no stock; 新建分组 there
        new UPOptionalEditOptDialog(main, null).show();
        // The sheet's new-group entry opens a second dialog, which becomes the latest.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.up_optional_edit_opt_group_new).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(ViewIds.up_optional_new_opt_group_edit_text)).setText("银行");
        name.findViewById(ViewIds.up_optional_new_opt_group_confirm).performClick();
        // Closing may happen after the click returns, so the test waits rather than checking once.
        StandInScreens.until(() -> !name.isShowing());
    }
}
