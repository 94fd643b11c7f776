/*
 * Per-Context network helper over Volley. getHelper caches one instance per Context, and each
 * instance owns a RequestQueue built on MultiPartStack plus an ImageLoader backed by the shared
 * BitmapCache. The request methods check the URL, wrap the caller's Handler in a CommonResponse,
 * tag the request and queue it. The static JSON helpers are what CommonResponse uses to sort
 * replies. clear must be called with the same Context to cancel tagged requests, stop the queue
 * and drop the entry; until then the map keeps strong references to the Context and its queue.
 */
package com.syderix.sportunion.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.syderix.sportunion.R;
import com.syderix.sportunion.utils.BitmapCache;
import com.syderix.sportunion.utils.JsonUtils;
import com.syderix.sportunion.utils.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NetWorkHelper {

  public static final String STATUS_SUCCESS = "1";

  private static final String MSG_OK = "ok";
  private static final String MSG_FAIL = "fail";
  private static final String MSG_ERR = "err";

  public static final String url = "";

  private static final String TAG = "REQUEST";
  /**
   * Keyed by the Context itself, so each Activity or Service gets its own queue.
   */
  private static HashMap<Context, NetWorkHelper> helpers =
      new HashMap<Context, NetWorkHelper>();

  /**
   * Synchronized so that two threads asking for the same Context cannot each build and store a
   * separate helper.
   */
  public static synchronized NetWorkHelper getHelper(Context context) {
    NetWorkHelper h;
    if (helpers.containsKey(context)) {
      h = helpers.get(context);
    } else {
      h = new NetWorkHelper(context);
      helpers.put(context, h);
    }
    return h;
  }

  private RequestQueue mRequestQueue;
  private Context mContext;
  private ImageLoader mImageLoader;
  private BitmapCache mCache = BitmapCache.instance();

  private String ERR_WRONG_URL = "请求的地址错误";

  /**
   * The queue must exist before the ImageLoader, because the loader sends its image fetches
   * through it.
   */
  private NetWorkHelper(Context context) {
    mContext = context;
    //初始化重写类
    mRequestQueue = Volley.newRequestQueue(context, new MultiPartStack());
    mImageLoader = new ImageLoader(mRequestQueue, mCache);
  }

  private NetWorkHelper() {

  }

  /**
   * 返回string请求
   */
  public void doStringRequest(String url, Handler handler, int what) {
    // A URL without a host only shows a toast. Nothing is sent to the handler, so it gets no
    // callback.
    if (!isCorrectUrl(url)) {
      Toast.makeText(mContext, ERR_WRONG_URL, Toast.LENGTH_SHORT).show();
      return;
    }
    CommonResponse cp = new CommonResponse(handler, what);
    CustomStringRequest rq = new CustomStringRequest(url, cp, cp);
    rq.setTag(TAG);
    mRequestQueue.add(rq);
  }

  public void doStringRequest(String url, Handler handler) {
    doStringRequest(url, handler, CommonResponse.WHAT_DEFAULT);
  }

  public void doStringRequestWithParams(String url, Handler handler, Map<String, String> params) {
    doStringRequestWithParams(url, handler, params, CommonResponse.WHAT_DEFAULT);
  }

  public void doStringRequestWithParams(String url, Handler handler, Map<String, String> params, int what) {
    if (!isCorrectUrl(url)) {
      Toast.makeText(mContext, ERR_WRONG_URL, Toast.LENGTH_SHORT).show();
      return;
    }
    // A null params map is replaced by an empty one before the request is built.
    if (params == null)
      params = new HashMap<String, String>();
    CommonResponse cp = new CommonResponse(handler, what);
    CustomStringRequest rq = new CustomStringRequest(params, url, cp, cp);
    rq.setTag(TAG);
    mRequestQueue.add(rq);
  }

  /**
   * load img
   */
  public void loadImage(String url, NetworkImageView v) {
    v.setDefaultImageResId(R.drawable.image_bg);
    v.setErrorImageResId(R.drawable.image_bg);
    // A null URL is passed through to clear the image. A non-null URL without a host is ignored
    // and leaves the view's current image.
    if (url == null || isCorrectUrl(url)) //null可以清除图片
      v.setImageUrl(url, mImageLoader);
  }

  public void refreshHolder(NetworkImageView v) {
    v.setImageUrl(null, mImageLoader);
  }

  /**
   * Passing -1 for defaultImg or errImg leaves that placeholder as it was on the view.
   */
  public void loadImage(String url, NetworkImageView v, int defaultImg, int errImg) {
    if (StringUtils.isNullOrEmpty(url)) {//跳转至默认图片
      v.setImageResource(defaultImg);
      return;
    }

    if (!isCorrectUrl(url)) { // 页面请求错误
      v.setImageResource(defaultImg);
      return;
    }
    if (defaultImg != -1)
      v.setDefaultImageResId(defaultImg);

    if (errImg != -1)
      v.setErrorImageResId(errImg);

    v.setImageUrl(url, mImageLoader);
  }

  public boolean isCorrectUrl(String url) {
    return Uri.parse(url).getHost() != null;
  }

  /**
   * 复杂上传
   */
  public void uploadComplexData(String url, Handler handler, Map<String, File> files, Map<String, String> params) {
    uploadComplexData(url, handler, files, params, CommonResponse.WHAT_DEFAULT);
  }

  public void uploadComplexData2(String url, Handler handler, File files, Map<String, String> params) {
    if (!isCorrectUrl(url)) {
      Toast.makeText(mContext, ERR_WRONG_URL, Toast.LENGTH_SHORT).show();
      return;
    }
    // This variant always uses WHAT_DEFAULT and passes one File with the params to
    // MultipartRequest2.
    CommonResponse response = new CommonResponse(handler);

    MultipartRequest2 multiPartRequest = new MultipartRequest2(url, response, response, files, params);
    multiPartRequest.setTag(TAG);
    mRequestQueue.add(multiPartRequest);
  }

  public void uploadComplexData(String url, Handler handler, final Map<String, File> files, final Map<String, String> params, int what) {
    if (!isCorrectUrl(url)) {
      Toast.makeText(mContext, ERR_WRONG_URL, Toast.LENGTH_SHORT).show();
      return;
    }
    CommonResponse response = new CommonResponse(handler, what);
    // Sent as PUT. The overrides return the caller's own maps, so changes the caller makes to them
    // later are visible to the request.
    MultiPartStringRequest multiPartRequest = new MultiPartStringRequest(Request.Method.PUT, url, response, response) {
      @Override
      public Map<String, File> getFileUploads() {
        return files;
      };

      @Override
      public Map<String, String> getStringUploads() {
        return params;
      };
    };
    multiPartRequest.setTag(TAG);
    mRequestQueue.add(multiPartRequest);
  }

  /**
   * Prefers the "data" field and falls back to "msg". A primitive value comes back as its plain
   * string; an object or array comes back as its JSON text. Example: {"status":"0","msg":"bad"}
   * returns "bad". The result is null for a non-object reply or when both fields are missing.
   */
  public static String getData(String json) {
    String data = null;
    if (isJsonOK(json)) {
      JsonParser parser = new JsonParser();
      JsonElement je = parser.parse(json).getAsJsonObject().get("data");
      if (je == null)
        je = parser.parse(json).getAsJsonObject().get("msg");
      if (je != null)
        data = je.isJsonPrimitive() ? je.getAsString() : je.toString();
    }
    return data;
  }

  /**
   * Uses fastjson and accepts either an object or an array; for an array it reads the first
   * element's status. Example: status "1" or the number 1 reads as "1" and returns true. A missing
   * status, any other value or a parse exception keeps "-1" and returns false.
   */
  public static boolean isMsgOK(String json) {
    String jsonStatus = "-1";
    try {
      if (json != null) {
        if (json.startsWith("[")) {
          JSONArray jsonArrayTemp = JSON.parseArray(json);
          if (jsonArrayTemp != null && jsonArrayTemp.size() > 0) {
            JSONObject jsonObj = jsonArrayTemp.getJSONObject(0);
            if (jsonObj != null) {
              jsonStatus = jsonObj.getString("status");
            }
          }
        } else if (json.startsWith("{")) {
          JSONObject jsonObj = JSON.parseObject(json);
          if (jsonObj != null) {
            jsonStatus = jsonObj.getString("status");
          }
        }
      }
    } catch (Exception ex) {

    }
    return STATUS_SUCCESS.equals(jsonStatus);
  }

  /**
   * Uses Gson and handles objects only. A missing status or an array reply throws inside the try
   * and leaves the result true.
   */
  public static boolean isMsgFail(String json) {
    JsonParser parser = new JsonParser();
    boolean isFail = true;
    try {
      String msg = parser.parse(json).getAsJsonObject().get("status").getAsString();
      isFail = !STATUS_SUCCESS.equals(msg);
    } catch (Exception e) {
    }
    return isFail;
  }

  /**
   * Expects an object and throws otherwise. Example: {"status":"0","code":9} returns 9, which
   * CommonHandler treats as NEEDLOGIN; without code the result is UNKONW (-1).
   */
  public static int getErrorCode(String json) {
    JsonParser parser = new JsonParser();
    JsonObject jo = parser.parse(json).getAsJsonObject();
    return jo.has("code") ? jo.get("code").getAsInt() : ErrorCode.UNKONW;
  }

  public static void clear(Context context) {
    if (context != null && helpers.get(context) != null) {

      // Cancels only requests tagged with TAG, which is every request queued by this class, then
      // stops the queue so it can be dropped.
      helpers.get(context).mRequestQueue.cancelAll(TAG);
      helpers.get(context).mRequestQueue.stop();
      helpers.remove(context);
    }
  }

  public static boolean isJsonOK(String json) {
    // Short-circuits, so Gson parses only after the null, empty and isBadJson checks pass. A
    // top-level array returns false, so CommonResponse reports array replies as ERR even though
    // isMsgOK could read them.
    return !(StringUtils.isNullOrEmpty(json) || JsonUtils.isBadJson(json)) && new JsonParser().parse(json).isJsonObject();
  }
}
