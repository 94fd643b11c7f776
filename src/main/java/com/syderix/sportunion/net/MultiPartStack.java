/*
 * Rewrites outgoing URLs before HurlStack sends them. A URL that starts with one of the fixed
 * backend addresses has that prefix replaced by the configured server and keeps the rest of its
 * path.
 */
package com.syderix.sportunion.net;

import com.android.volley.toolbox.HurlStack;

/**
 * The app's HTTP stack. Requests carry their own bodies (form or multipart), which HurlStack
 * sends. The backend addresses written in the code are rewritten to the server that the setting
 * {@code sportunion.server} names (default: the backend stand-in on this machine).
 */
public class MultiPartStack extends HurlStack {

    static final String[] FIXED_ADDRESSES = {
            "http://203.0.113.10:8080", "http://203.0.113.10:8081", "http://203.0.113.1:8080", "http://203.0.113.1:8081"};

    public MultiPartStack() {
        super(new UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                // Read on every request, so changing the property takes effect on the next call.
                String server = System.getProperty("sportunion.server", "http://127.0.0.1:8080");
                for (String address : FIXED_ADDRESSES) {
                    // The first matching prefix wins; a fixed address followed by "/api/x" becomes
                    // the server followed by "/api/x". URLs that match none are returned
                    // unchanged.
                    if (originalUrl.startsWith(address)) {
                        return server + originalUrl.substring(address.length());
                    }
                }
                return originalUrl;
            }
        });
    }
}
