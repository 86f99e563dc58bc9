/*
 * Handler that keeps its target only through a weak reference. It passes each message together
 * with the target to handleMsg, and silently drops messages once the target has been collected.
 */
package com.dalmetor.lib.core.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 自定义handler，采用弱引用，避免内存泄漏，handler的泛型分别是传入的Activity,Fragment...
 */

public abstract class WHandler<T> extends Handler {
    private final WeakReference<T> reference;

    public WHandler(T t) {
        reference = new WeakReference<>(t);
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        //引用对象已被回收时不再处理消息
        if (reference.get() != null) {
            handleMsg(msg, reference.get());
        }
    }

    /**
     * 销毁队列信息
     */
    public void free(){
        // A null token removes every pending callback and message queued on this handler.
        this.removeCallbacksAndMessages(null);
    }

    public abstract void handleMsg(Message msg, T t);
}
