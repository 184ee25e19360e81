package com.velrodor.common.dialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.velrodor.StandInScreens;
import com.velrodor.common.network.OptionalDataApi;
import com.velrodor.market.stock.MarketStockActivity;
import com.wanlong.gjd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** A stock just added to the watchlist: its toast opens the group picker, whose new group takes the stock. */
@RunWith(RobolectricTestRunner.class)
public class EditOptGroupDialogTest {

    @Test
    public void groupPickerListsTheGroupsAndANewGroupTakesTheStock() throws Exception {
        StandIns.startAll();
        Application app = RuntimeEnvironment.getApplication();
        StandInScreens.signIn(app);
        // The first argument selects the market, and the same market and code are checked in the
        // store at the end.
        MarketStockActivity stock = StandInScreens.openStock(1, "600000");
        stock.findViewById(R.id.up_market_stock_zx).performClick();
        // The popup appears only after the add has been handled, so it is awaited rather than read
        // at once.
        StandInScreens.until(() -> shadowOf(app).getLatestPopupWindow() != null);
        shadowOf(app).getLatestPopupWindow().getContentView().performClick();

        // The dialog is laid out so its rows can be found and tapped by their text.
        View groups = StandInScreens.layOut(ShadowDialog.getLatestDialog());
        assertNotNull("the default group", StandInScreens.shown(groups, "全部"));
        StandInScreens.tap(groups, "+ 新建分组");
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.up_market_stock_new_opt_group_edit_text)).setText("银行股");
        StandInScreens.tap(StandInScreens.layOut(naming), "确定");
        // Polls until a group carries the typed title and the stock is stored under that group's
        // type, which is proof that the new group took the stock.
        StandInScreens.until(() -> OptionalDataApi.getGroups(app).stream().anyMatch(group -> "银行股".equals(group.title)
                && OptionalDataApi.hasOptionalDataOfType(app, 1, "600000", group.type)));
    }
}
