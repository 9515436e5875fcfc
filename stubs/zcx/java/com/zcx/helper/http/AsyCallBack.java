// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.http;

/**
 * What a request reports, always on the main thread: onStart when it is executed, then
 * onSuccess (the 4-argument form, which calls the 3-argument one unless overridden) or onFail,
 * then onEnd. toast is the request's TOAST, type the int given to execute (0 by default), o the
 * Object given to execute(Context, Object) (null otherwise).
 */
public class AsyCallBack<T> {

    public void onStart(int type) throws Exception {
    }

    public void onSuccess(String toast, int type, Object o, T t) throws Exception {
        onSuccess(toast, type, t);
    }

    public void onSuccess(String toast, int type, T t) throws Exception {
    }

    public void onFail(String toast, int type) throws Exception {
    }

    public void onEnd(String toast, int type) throws Exception {
    }
}
