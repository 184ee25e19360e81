package com.velrodor.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.StandInScreens;
import com.velrodor.article.LhApiClient;
import com.velrodor.common.entity.UPBaseRsp;
import com.velrodor.lh.sdk.entity.MarketNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandIns;

/** A news item's served pictures open in the image gallery, one page each, at the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class ShowImagesTest {

    @Test
    public void newsPicturesOpenInTheGallery() throws Exception {
        StandIns.startAll();
        AtomicReference<UPBaseRsp<List<MarketNew>>> news = new AtomicReference<>();
        LhApiClient.getMarketNews(0, 10, news::set);
        StandInScreens.until(() -> news.get() != null);
        // Stays null unless the served news holds an item with a non-empty pictureList, and the
        // split below needs it set.
        String pictures = null;
        for (MarketNew item : news.get().getData()) {
            if (item.pictureList != null && !item.pictureList.isEmpty()) {
                pictures = item.pictureList;
            }
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // pictureList is a comma-separated string of addresses, and 1 is the start index, meaning
        // the second picture.
        ShowImagesActivity.newInstance(host, new ArrayList<>(Arrays.asList(pictures.split(","))), 1);
        Intent opened = shadowOf(host).getNextStartedActivity();
        ShowImagesActivity gallery = Robolectric.buildActivity(ShowImagesActivity.class, opened).setup().visible().get();
        ViewPager pager = gallery.findViewById(ViewIds.view_pager);
        // Two pages means the served pictureList holds two comma-separated entries.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
