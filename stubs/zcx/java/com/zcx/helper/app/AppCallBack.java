// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.app;

/**
 * Marker for the callbacks screens register with setAppCallBack and others fetch with
 * getAppCallBack.
 */
public interface AppCallBack {
}
