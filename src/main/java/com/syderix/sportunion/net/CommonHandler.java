/*
 * Base Handler that routes a network-result Message by its arg1 status (SUCCESS, FAIL or ERR, as
 * set by CommonResponse) to onSuccess, onFail or onError, and then always calls onCommon.
 * Subclasses override only the hooks they need.
 */
package com.syderix.sportunion.net;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.ui.LoginActivity;
import com.syderix.sportunion.utils.ToastUtils;

/**
 * 上下文可能需要弱引用
 */
public abstract class CommonHandler extends Handler {

  public static final int SUCCESS = 1;
  public static final int FAIL = 0;
  public static final int ERR = -1;

  private Context mContext = null;

  public CommonHandler(Context context) {
    super();
    mContext = context;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);

    // An arg1 value outside the three constants skips every status hook but still reaches
    // onCommon.
    switch (msg.arg1) {
      case SUCCESS:
        onSuccess(msg);
        break;
      case FAIL:
        onFail(msg);
        break;
      case ERR:
        onError(msg);
        break;
      default:
        break;
    }
    onCommon(msg);
  }

  /**
   * Overrides should call super to keep the NEEDLOGIN handling. That handling reads the error code
   * from arg2.
   */
  public void onFail(final Message msg) {
    switch (msg.arg2) {
      case ErrorCode.NEEDLOGIN:
        // For an Activity context it logs out first, then starts LoginActivity, then finishes the
        // current screen. A non-Activity context gets no redirect.
        if (mContext instanceof Activity) { //当context是Activity时，开启登录界面，并结束这个activity
          UserManager.getInstance().logout();

          Intent i = new Intent(mContext, LoginActivity.class);
          mContext.startActivity(i);
          ((Activity) mContext).finish();

        }
        if (mContext instanceof Service) {

        }
        break;
      default:
        break;
    }
  }

  public void onSuccess(Message msg) {

  }

  public void onError(final Message msg) {
    // Any transport or non-JSON failure ends up here as one fixed toast, with no details from the
    // message.
    ToastUtils.show("无法连接服务器");
  }

  public void onCommon(Message msg) {

  }
}
