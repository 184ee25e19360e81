/*
 * Keeps one BusLiveData per key. It is created on the first with call and then shared by every
 * caller of that key, whatever class they pass. BusLiveData counts setValue calls and wraps each
 * observer so that it ignores values set before it registered. The wrapper map links callers'
 * observers to their wrappers for removal and duplicate checks.
 */
package com.velrodor.common.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内事件总线：每个key一条LiveData通道。
 * <p>
 * 通道只把注册之后发出的值交给观察者（新注册的观察者不会收到之前的旧值），
 * 随观察者的生命周期自动解除。
 */
public final class UPLiveDataBus {

    /**
     * 区间统计切换股票时发出的股票（StockQuote）
     */
    public static final String STOCK_QUOTE = "STOCK_QUOTE";
    /**
     * 与{@link #STOCK_QUOTE}是同一条通道：区间页切换股票时发出，区间涨跌统计页接收
     */
    public static final String KEY_INTERVAL_STOCK_CHANGED = STOCK_QUOTE;

    private static final UPLiveDataBus INSTANCE = new UPLiveDataBus();

    private final Map<String, BusLiveData<Object>> channels = new HashMap<>();

    private UPLiveDataBus() {
    }

    public static UPLiveDataBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new BusLiveData<>();
            channels.put(key, channel);
        }
        // type only fixes the generic type; nothing checks values against it, and every caller of
        // one key gets the same channel object.
        return (MutableLiveData<T>) channel;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * Delivers only values set after an observer registered.
     */
    static final class BusLiveData<T> extends MutableLiveData<T> {

        private int version;
        private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            // The version is counted before delivery so wrappers compare against the new value;
            // postValue ends in setValue on the main thread, so it is counted too.
            version++;
            super.setValue(value);
        }

        private Observer<T> wrap(final Observer<? super T> observer) {
            final int startVersion = version;
            Observer<T> wrapper = new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    // An observer registered at version 3 ignores the current value replayed on
                    // activation, then receives the value from the fourth setValue.
                    if (version > startVersion) {
                        observer.onChanged(t);
                    }
                }
            };
            wrappers.put(observer, wrapper);
            return wrapper;
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // One observer object is attached only once; a repeat observe or observeForever with
            // it is ignored, even under another owner.
            if (wrappers.containsKey(observer)) {
                return;
            }
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            if (wrappers.containsKey(observer)) {
                return;
            }
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            // A caller's observer maps to its wrapper; when LiveData itself removes a wrapper,
            // that wrapper is found and dropped by value instead.
            Observer<T> wrapper = wrappers.remove(observer);
            super.removeObserver(wrapper != null ? wrapper : observer);
            if (wrapper == null) {
                // called by LiveData itself with a wrapper when the owner is destroyed
                wrappers.values().remove(observer);
            }
        }
    }
}
