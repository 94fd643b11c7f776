/*
 * A Volley string request. Without params it is a GET; with params it is a POST whose form body
 * Volley builds from getParams. Every reply body is decoded as UTF-8, whatever charset the headers
 * name.
 */
package com.syderix.sportunion.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * GET without params, POST form with them; null values are dropped, replies are read as UTF-8.
 */
public class CustomStringRequest extends StringRequest {

    /**
     * Null for GET requests; the map is kept as given, not copied.
     */
    private Map<String, String> mParams;

    public CustomStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
    }

    public CustomStringRequest(Map<String, String> params, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        mParams = params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        if (mParams != null) {
            for (Map.Entry<String, String> e : mParams.entrySet()) {
                // Volley URL-encodes each key and value when building the body, so a null would
                // fail there; such entries are left out.
                if (e.getKey() != null && e.getValue() != null) {
                    params.put(e.getKey(), e.getValue());
                }
            }
        }
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Cache headers are still parsed, so the response's caching rules apply.
        return Response.success(utf8(response), HttpHeaderParser.parseCacheHeaders(response));
    }

    static String utf8(NetworkResponse response) {
        try {
            return new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this fallback to the default charset is not
            // reached in practice.
            return new String(response.data);
        }
    }
}
