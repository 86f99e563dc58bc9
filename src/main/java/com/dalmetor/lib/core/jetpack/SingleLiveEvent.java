/*
 * LiveData that gives each value passed to setValue to at most one wrapped observer, and only
 * once. setValue raises a shared pending flag, and the first wrapper that runs clears it
 * atomically before delivering; with several observers, only the first one notified gets the
 * value.
 */
package com.dalmetor.lib.core.jetpack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 只分发一次的LiveData：每个新值只交给一个观察者一次，重新订阅(如旋转屏幕)时不会再收到旧值
 */

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, t -> {
            // compareAndSet lets exactly one wrapper take the flag, so a re-subscribing observer,
            // which is replayed the last value, finds it already false.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(@Nullable T t) {
        pending.set(true);
        super.setValue(t);
    }

    /**
     * 清空持有的值，不通知观察者(需在主线程调用)
     */
    public void clear() {
        // The flag is cleared first, so every wrapper run by super.setValue(null) drops the null.
        pending.set(false);
        super.setValue(null);
    }
}
