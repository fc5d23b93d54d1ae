/*
 * Sends statistics as a JSON POST and reports success as a boolean. The single and batch entry
 * points share one sender, so they differ only in the JSON the caller passes.
 */
package com.zenlanor.statistics;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the statistics JSON to the stats server.
 */
class NetworkUitlity {

    /** Posts one event; true when the server answers 200. */
    static boolean Post(String url, String json) {
        return send(url, json);
    }

    /** Posts a batch of events; true when the server answers 200. */
    static boolean multPost(String url, String json) {
        return send(url, json);
    }

    private static boolean send(String url, String json) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // The body must be written and closed before the response code is requested.
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // getInputStream throws for 4xx and 5xx codes, so the error stream is used there
            // instead; either one is closed unread.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                in.close();
            }
            CyouLog.d("post " + url + " -> " + code);
            // Only 200 counts, so 201 or 204 still returns false.
            return code == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            CyouLog.e("post failed: " + e);
            return false;
        } finally {
            if (conn != null) {
                // Disconnect runs on success and failure alike.
                conn.disconnect();
            }
        }
    }
}
