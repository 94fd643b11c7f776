/*
 * Sends a POST whose text parts are the params map given at construction and whose only file part
 * is the given file. Both getters are overridden, so anything passed to addStringUpload or
 * addFileUpload never reaches the body.
 */
package com.syderix.sportunion.net;

import com.android.volley.Response;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * POST multipart：参数各成一段，文件（可为空）以 user_avatar 上传
 */
public class MultipartRequest2 extends MultiPartStringRequest {

    private final File mFile;
    private final Map<String, String> mParams;

    public MultipartRequest2(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                             File file, Map<String, String> params) {
        super(Method.POST, url, listener, errorListener);
        mFile = file;
        mParams = params;
    }

    @Override
    public Map<String, String> getStringUploads() {
        return mParams;
    }

    @Override
    public Map<String, File> getFileUploads() {
        // A null file is allowed here; multipartBody skips it, leaving only text parts.
        return Collections.singletonMap("user_avatar", mFile);
    }
}
