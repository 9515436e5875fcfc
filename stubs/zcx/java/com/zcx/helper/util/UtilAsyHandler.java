// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Starts on creation: doHandler on a background thread, then doComplete with its result on the
 * main thread.
 */
public abstract class UtilAsyHandler<T> {

    public UtilAsyHandler() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final T result = doHandler();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        doComplete(result);
                    }
                });
            }
        }).start();
    }

    protected abstract T doHandler();

    protected void doComplete(T result) {
    }
}
