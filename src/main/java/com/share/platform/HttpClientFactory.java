package com.share.platform;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * One HTTP client for the platform calls. Its pooled connection manager lets several threads run
 * requests at once.
 */
public class HttpClientFactory {

    private static HttpClient sClient;

    private HttpClientFactory() {
    }

    public static synchronized HttpClient getInstance() {
        if (sClient == null) {
            sClient = HttpClients.createSystem();
        }
        return sClient;
    }
}
