/*
 * Builds a Volley request whose body is one multipart/form-data payload of text fields and files,
 * and whose reply is delivered as a String. Callers fill the two maps before the request is
 * queued. When Volley asks for the body, getBody passes whatever getStringUploads and
 * getFileUploads return to multipartBody, so a subclass can replace either source by overriding
 * those getters. The header's boundary and the delimiter lines come from the same constant.
 */
package com.syderix.sportunion.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 混合上传：string 与文件拼成一个 multipart/form-data 请求体
 */
public class MultiPartStringRequest extends Request<String> implements MultiPartRequest {

    static final String BOUNDARY = "----SportUnionFormBoundary7MA4YWxk";

    private final Response.Listener<String> mListener;
    /**
     * Keyed by form field name, so adding the same param twice keeps only the last value; the same
     * holds for the file map.
     */
    private final Map<String, String> mStringUploads = new HashMap<String, String>();
    private final Map<String, File> mFileUploads = new HashMap<String, File>();

    public MultiPartStringRequest(int method, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    public void addStringUpload(String param, String content) {
        mStringUploads.put(param, content);
    }

    @Override
    public void addFileUpload(String param, File file) {
        mFileUploads.put(param, file);
    }

    @Override
    public Map<String, String> getStringUploads() {
        return mStringUploads;
    }

    @Override
    public Map<String, File> getFileUploads() {
        return mFileUploads;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        return multipartBody(getStringUploads(), getFileUploads());
    }

    /** One text part per non-null value and one file part per existing file. */
    static byte[] multipartBody(Map<String, String> strings, Map<String, File> files) {
        // Each part is "--" + BOUNDARY + CRLF, its headers, a blank line, the content and a CRLF,
        // and the body ends with "--" + BOUNDARY + "--" CRLF. For {name="Tom"} and no files, that
        // is the Tom part followed by the closing line. Parts follow HashMap iteration order, not
        // insertion order.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Either map may be null and then adds no parts; with both null, the body is the
            // closing line alone.
            if (strings != null) {
                for (Map.Entry<String, String> e : strings.entrySet()) {
                    if (e.getValue() == null) {
                        continue;
                    }
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
                    out.write(e.getValue().getBytes("UTF-8"));
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> e : files.entrySet()) {
                    File file = e.getValue();
                    if (file == null || !file.isFile()) {
                        continue;
                    }
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"; filename=\"" + file.getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    // The whole file is copied into the in-memory buffer, so the body's size is
                    // the sum of all file sizes plus headers.
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            // Any read failure, such as a file removed after the isFile check, leaves getBody as
            // an unchecked IllegalStateException rather than a partial body.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(CustomStringRequest.utf8(response), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
