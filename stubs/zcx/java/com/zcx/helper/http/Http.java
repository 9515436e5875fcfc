// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The app-wide settings of the requests: timeouts and the loading dialog shown while a request
 * runs. Also opens and reads their connections.
 */
public class Http {

    private static final Http INSTANCE = new Http();

    private int connectTimeout = 10;

    private int writeTimeout = 10;

    private OnStartEndCreateDialog<Object> onStartEndCreateDialog;

    public static Http getInstance() {
        return INSTANCE;
    }

    /**
     * Seconds to wait for the connection.
     */
    public Http connectTimeout(int seconds) {
        connectTimeout = seconds;
        return this;
    }

    /**
     * Seconds to wait for data once connected (HttpURLConnection's read timeout).
     */
    public Http writeTimeout(int seconds) {
        writeTimeout = seconds;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void setOnStartEndCreateDialog(OnStartEndCreateDialog<?> onStartEndCreateDialog) {
        this.onStartEndCreateDialog = (OnStartEndCreateDialog<Object>) onStartEndCreateDialog;
    }

    /**
     * Creates and shows a loading dialog for one request; null when no factory is set.
     */
    Object showDialog(Context context) {
        if (onStartEndCreateDialog == null) {
            return null;
        }
        Object dialog = onStartEndCreateDialog.onCreate(context);
        onStartEndCreateDialog.show(dialog);
        return dialog;
    }

    void dismissDialog(Object dialog) {
        if (dialog != null) {
            onStartEndCreateDialog.dismiss(dialog);
        }
    }

    HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeout * 1000);
        connection.setReadTimeout(writeTimeout * 1000);
        return connection;
    }

    /**
     * The response body as UTF-8 text. An HTTP error status throws.
     */
    static String read(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * name=value&... with both sides URL-encoded as UTF-8.
     */
    static String encode(Map<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return builder.toString();
    }

    /**
     * Makes, shows and dismisses the loading dialog of a request run with the dialog on.
     */
    public interface OnStartEndCreateDialog<D> {

        void show(D dialog);

        void dismiss(D dialog);

        D onCreate(Context context);
    }
}
