// Stand-in for the helper framework under com.zcx.helper, written from this app's calls.
package com.zcx.helper.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * AsyGet's request sent as a POST form: application/x-www-form-urlencoded, or multipart/form-data
 * when a field holds a File or a List (each element a part named fieldKey(name, index)).
 */
public class AsyPostForm<T> extends AsyGet<T> {

    public AsyPostForm(AsyCallBack<T> callBack) {
        super(callBack);
    }

    /**
     * The part name of element index of the List field key.
     */
    protected String fieldKey(String key, int index) {
        return key + "[" + index + "]";
    }

    @Override
    String request(String url, Map<String, Object> params) throws IOException {
        boolean multipart = false;
        for (Object value : params.values()) {
            multipart |= value instanceof File || value instanceof List;
        }
        HttpURLConnection connection = Http.getInstance().open(url);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (multipart) {
            String boundary = "----AsyPostForm" + System.currentTimeMillis();
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (entry.getValue() instanceof List) {
                        List<?> list = (List<?>) entry.getValue();
                        for (int i = 0; i < list.size(); i++) {
                            part(out, boundary, fieldKey(entry.getKey(), i), list.get(i));
                        }
                    } else {
                        part(out, boundary, entry.getKey(), entry.getValue());
                    }
                }
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            }
        } else {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(Http.encode(params).getBytes("UTF-8"));
            }
        }
        return Http.read(connection);
    }

    private void part(OutputStream out, String boundary, String name, Object value) throws IOException {
        StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(name).append('"');
        if (value instanceof File) {
            File file = (File) value;
            head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                    .append("Content-Type: application/octet-stream\r\n\r\n");
            out.write(head.toString().getBytes("UTF-8"));
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } else {
            head.append("\r\n\r\n").append(value);
            out.write(head.toString().getBytes("UTF-8"));
        }
        out.write("\r\n".getBytes("UTF-8"));
    }
}
