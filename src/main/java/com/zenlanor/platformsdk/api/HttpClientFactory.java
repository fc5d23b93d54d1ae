/*
 * Builds one Apache HttpClient, with connect and read timeouts both taken from PassportSdk.timeout
 * and the default ports registered for http and https. A ThreadSafeClientConnManager pools the
 * connections, so one client can serve requests from several threads at once.
 */
package com.zenlanor.platformsdk.api;

import com.zenlanor.platformsdk.PassportSdk;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The HTTP client for image downloads, shared by all threads.
 */
final class HttpClientFactory {

    static HttpClient create() {
        HttpParams params = new BasicHttpParams();
        // HttpConnectionParams takes milliseconds here, and 0 means no timeout.
        HttpConnectionParams.setConnectionTimeout(params, PassportSdk.timeout);
        HttpConnectionParams.setSoTimeout(params, PassportSdk.timeout);
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        // The same params object sets up both the connection manager and the client, so they share
        // the timeouts.
        return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
    }
}
