// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpNull;
import com.zcx.helper.http.note.HttpServer;
import com.zcx.helper.view.asy.AsyViewDefault;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request: its public instance fields (TOAST aside), read when execute is called, go to
 * @HttpServer + @HttpInlet, here as a GET query string. The exchange runs on a background thread;
 * the body is parsed and the callback told on the main thread.
 */
public class AsyGet<T> {

    /**
     * Handed to the callback as toast; parsers set it, usually to the server's message. Cleared
     * at each execute.
     */
    public String TOAST = "";

    private final AsyCallBack<T> callBack;

    public AsyGet(AsyCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /**
     * Builds the result from a JSON object body; null means failure (onFail).
     */
    protected T parser(JSONObject response) throws Exception {
        return null;
    }

    /**
     * Builds the result from a JSON array body; null means failure (onFail).
     */
    protected T parser(JSONArray response) throws Exception {
        return null;
    }

    public void execute(Context context) {
        send(context, true, 0, null);
    }

    public void execute(Context context, boolean dialog) {
        send(context, dialog, 0, null);
    }

    public void execute(Context context, boolean dialog, int type) {
        send(context, dialog, type, null);
    }

    public void execute(Context context, Object o) {
        send(context, true, 0, o);
    }

    /**
     * Sends the request to url with the given fields and returns the response body.
     */
    String request(String url, Map<String, Object> params) throws IOException {
        String query = Http.encode(params);
        if (query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        return Http.read(Http.getInstance().open(url));
    }

    /**
     * The public instance fields but TOAST, by name: Files and Lists (copied) as they are, other
     * values as text, null as "" or, under @HttpNull(false), left out.
     */
    private Map<String, Object> params() {
        boolean sendNull = !getClass().isAnnotationPresent(HttpNull.class) || getClass().getAnnotation(HttpNull.class).value();
        Map<String, Object> params = new LinkedHashMap<>();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("TOAST")) {
                continue;
            }
            Object value;
            try {
                value = field.get(this);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (value == null) {
                if (sendNull) {
                    params.put(field.getName(), "");
                }
            } else if (value instanceof File) {
                params.put(field.getName(), value);
            } else if (value instanceof List) {
                params.put(field.getName(), new ArrayList<>((List<?>) value));
            } else {
                params.put(field.getName(), String.valueOf(value));
            }
        }
        return params;
    }

    private void send(final Context context, final boolean dialog, final int type, final Object o) {
        final String url = getClass().getAnnotation(HttpServer.class).value() + getClass().getAnnotation(HttpInlet.class).value();
        final Map<String, Object> params = params();
        TOAST = "";
        final Object loading = dialog ? Http.getInstance().showDialog(context) : null;
        try {
            callBack.onStart(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AsyViewDefault.upload(context, getClass());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    body = request(url, params);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String response = body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        receive(response, type, o);
                        Http.getInstance().dismissDialog(loading);
                        if (response == null) {
                            AsyViewDefault.refresh(context, AsyGet.this.getClass(), new Runnable() {
                                @Override
                                public void run() {
                                    send(context, dialog, type, o);
                                }
                            });
                        } else {
                            AsyViewDefault.complete(context, AsyGet.this.getClass());
                        }
                    }
                });
            }
        }).start();
    }

    private void receive(String response, int type, Object o) {
        T t = null;
        if (response != null) {
            try {
                String body = response.trim();
                t = body.startsWith("[") ? parser(new JSONArray(body)) : parser(new JSONObject(body));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (t != null) {
                callBack.onSuccess(TOAST, type, o, t);
            } else {
                callBack.onFail(TOAST, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            callBack.onEnd(TOAST, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
