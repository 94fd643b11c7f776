/*
 * Volley listener that turns a raw reply into a Message for a Handler. A JSON object becomes arg1
 * SUCCESS or FAIL, with the server error code in arg2 and the data or msg text in obj. A
 * non-object reply or a Volley error becomes arg1 ERR. The same what value goes on every message,
 * so one handler can tell several requests apart.
 */
package com.syderix.sportunion.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syderix.sportunion.utils.StringUtils;

public class CommonResponse implements Response.Listener<String>, Response.ErrorListener {
	private Handler mHandler;
	
	private final String TAG = "CommonResponse";
	public final static int WHAT_DEFAULT = 0;

	private int what = WHAT_DEFAULT;
	public CommonResponse(Handler handler,int what) {
		this.mHandler = handler;
		this.what = what;
	}
	
	public CommonResponse(Handler handler) {
		this(handler, WHAT_DEFAULT);
	}

	@Override
	public void onResponse(String response) {
		if(NetWorkHelper.isJsonOK(response)){ //jsonOK
			int resCode = CommonHandler.SUCCESS; //默认是成功
			int error = ErrorCode.OK;
			
			// Any status other than "1" marks the reply as FAIL and takes its code field, or
			// UNKONW when code is absent.
			if(!NetWorkHelper.isMsgOK(response)){
				resCode = CommonHandler.FAIL;
				error = NetWorkHelper.getErrorCode(response);
			}
			Message msg = Message.obtain();
			
			String data = NetWorkHelper.getData(response); //data or msg
			
			// Example: {"status":"1"} with neither data nor msg gives data null and error OK, so
			// the method returns and the handler gets no callback at all.
			if(StringUtils.isNullOrEmpty(data) && error == ErrorCode.OK)//data与msg都为null，且errorCode为0,没必要数据了
				return;
			
			msg.obj = data;
			msg.arg1 = resCode;
			msg.arg2 = error;
			msg.what = what;
			mHandler.sendMessage(msg);
		} else {
			// 不是 JSON 对象的回复（如错误页）当作连不上服务器，调用方照样收到回调
			onErrorResponse(null);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e(TAG, "onErrorResponse");
		// Error messages carry no obj, and arg2 stays at its default of 0.
		Message msg = Message.obtain();
		msg.arg1 = CommonHandler.ERR;
		msg.what = what;
		mHandler.sendMessage(msg);		
	}
}
