package com.belvavex.overseas.scale.util;

import com.belvavex.btlibrary.utils.log.ULog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 网络请求. The system property scale.server (e.g. http://127.0.0.1:8090), when set, replaces the
 * scheme, host and port of every URL given here; the path is kept.
 */
public class HttpUtil {
    private static final String TAG = "HttpUtil";

    /**
     * POST a JSON body.
     *
     * @param retry how many more times to try after a failed request
     * @return the reply body, or "" when the request fails
     */
    public static String sendPost(String url, String param, int retry) {
        String result = request(url, param);
        if (result.equals("") && retry > 0) {
            return sendPost(url, param, retry - 1);
        }
        return result;
    }

    /**
     * @return the reply body, or "" when the request fails
     */
    public static String sendGet(String url) {
        return request(url, null);
    }

    private static String request(String url, String body) {
        HttpURLConnection con = null;
        try {
            String server = System.getProperty("scale.server");
            if (server != null && !server.isEmpty()) {
                url = server + new URL(url).getFile();
            }
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            if (body != null) {
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream os = con.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                ULog.i(TAG, url + " 返回 " + con.getResponseCode());
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream is = con.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = is.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            ULog.i(TAG, url + " 请求失败 " + e);
            return "";
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
