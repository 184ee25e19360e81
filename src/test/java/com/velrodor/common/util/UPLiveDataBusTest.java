/*
 * Observes UPLiveDataBus keys from a lifecycle owner that is already resumed, so delivery depends
 * only on the bus. The first test posts an interval event through ShowInterval and drains the main
 * looper. The second shows that a value set before observing is not replayed, while a later one is
 * delivered. The third shows that setting the interval-stock key also reaches observers of the
 * stock-quote key.
 */
package com.velrodor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.velrodor.common.entity.bus.ShowInterval;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The bus delivers a posted event to the screens observing its key, and only new events. */
@RunWith(RobolectricTestRunner.class)
public class UPLiveDataBusTest {

    /**
     * The owner must return a registry that was built with the owner itself, so a one-slot array
     * lets the anonymous class see the registry made after it.
     */
    private static LifecycleOwner resumedOwner() {
        final LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = new LifecycleOwner() {
            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry[0];
            }
        };
        registry[0] = new LifecycleRegistry(owner);
        // RESUMED makes observers active at once, so values are delivered without moving the
        // lifecycle forward.
        registry[0].setCurrentState(Lifecycle.State.RESUMED);
        return owner;
    }

    @Test
    public void postedIntervalReachesObserverOfEveryAccessor() {
        List<ShowInterval> received = new ArrayList<>();
        UPLiveDataBus.getInstance().with(ShowInterval.TAG, ShowInterval.class).observe(resumedOwner(), received::add);

        ShowInterval.setValueAndShow(300, "kline", "20240101", "20240131", 1, "600000", "浦发银行", 2);
        // Draining the main looper is what delivers the event, so the post goes through that
        // looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertTrue(received.get(0).isShow);
        assertEquals("600000", received.get(0).code);
        // The bus returns the same channel object for the same key and type, so observers and
        // posters meet on it.
        assertSame(UPLiveDataBus.getInstance().with(ShowInterval.TAG, ShowInterval.class),
                UPLiveDataBus.getInstance().with(ShowInterval.TAG, ShowInterval.class));
    }

    @Test
    public void lateObserverDoesNotReceiveEarlierEvent() {
        UPLiveDataBus.getInstance().with("late-test").setValue("old");
        List<Object> received = new ArrayList<>();
        // "old" was set before this observer registered, and it must not arrive on registration.
        UPLiveDataBus.getInstance().with("late-test").observe(resumedOwner(), received::add);
        assertTrue(received.isEmpty());

        // Called on the main thread, setValue delivers at once with no looper drain.
        UPLiveDataBus.getInstance().with("late-test").setValue("new");
        assertEquals(1, received.size());
        assertEquals("new", received.get(0));
    }

    @Test
    public void intervalStockChangeReachesStockQuoteObservers() {
        List<Object> received = new ArrayList<>();
        UPLiveDataBus.getInstance().with(UPLiveDataBus.STOCK_QUOTE, Object.class).observe(resumedOwner(), received::add);
        UPLiveDataBus.getInstance().with(UPLiveDataBus.KEY_INTERVAL_STOCK_CHANGED).setValue("stock");
        // One value set on KEY_INTERVAL_STOCK_CHANGED reaches the STOCK_QUOTE observer exactly
        // once.
        assertEquals(1, received.size());
    }
}
