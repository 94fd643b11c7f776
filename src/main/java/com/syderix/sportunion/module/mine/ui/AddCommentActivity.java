/*
 * Lets the user rate a stadium on each of its score items and post a text comment. onCreate reads
 * stadium_id from the intent, and postWay fetches that stadium's info behind a progress dialog.
 * mHandler splits the comma-separated scoreItems into scoreItemsArr and builds one rating row per
 * item, each starting at 5. The rating listeners keep scoreItemsPoint current. The submit button
 * joins names and points into two parallel comma-separated strings and posts them with the
 * comment, and commentHandler closes the screen on success or toasts the server message otherwise.
 */
package com.syderix.sportunion.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.db.dao.User;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.stadium.StadiumUtils;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.rate.RatingBar;
import com.syderix.sportunion.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import m.framework.utils.Utils;

/**
 * 发表场馆评论与评分的Activity
 */
public class AddCommentActivity extends BaseFragmentActivity {

	/**
	 * Starts empty, so a submit before the item list arrives has nothing to validate and sends
	 * empty scoreItems strings.
	 */
	private String[] scoreItemsArr = new String[0];
	/**
	 * Maps each item name to its current star count. Duplicate names share one entry, and the last
	 * changed rating wins.
	 */
	private Map<String, Integer> scoreItemsPoint = new HashMap<String, Integer>();
	
    private Handler mHandler = new CommonHandler(this) {

		@Override
		public void onSuccess(Message msg) {
			if (msg.obj != null) {
				JSONObject jsonObj = JSON.parseObject(msg.obj.toString());
				if (jsonObj.containsKey("scoreItems")) {
					String scoreItems = jsonObj.getString("scoreItems");
					if (scoreItems != null && !scoreItems.equals("")) {
						// For example, "a,b,c" gives three items and three rating rows.
						scoreItemsArr = scoreItems.split(",");
						// Resets the ratings before addRateView gives every item its default of 5.
						scoreItemsPoint.clear();
						addRateView(scoreItemsArr);
					}
				}
			}
		}

		@Override
		public void onError(Message msg) {
			String temp = "获取评论类型失败";
			// Prefers the server's own message when it is non-empty; otherwise the fixed failure
			// text is shown.
			if (msg.obj!=null && !Utils.isNullOrEmpty(msg.obj.toString())) {
				temp = msg.obj.toString();
			}
			Toast.makeText(AddCommentActivity.this, temp, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onFail(Message msg) {
			String temp = "获取评论类型失败";
			if (msg.obj!=null && !Utils.isNullOrEmpty(msg.obj.toString())) {
				temp = msg.obj.toString();
			}
			Toast.makeText(AddCommentActivity.this, temp, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCommon(Message msg) {
			// Dismisses the dialog started in postWay, whatever the result.
			stopProgressDialog();
		}
    	
    };
    
    private Handler commentHandler = new CommonHandler(this) {

		@Override
		public void onSuccess(Message msg) {
			Toast.makeText(getApplicationContext(), "评论发表成功！", Toast.LENGTH_SHORT).show(); 
			AddCommentActivity.this.finish();
		}

		@Override
		public void onError(Message msg) {
			String temp = "评论发表失败";
			if (msg.obj!=null && !Utils.isNullOrEmpty(msg.obj.toString())) {
				temp = msg.obj.toString();
			}
			Toast.makeText(AddCommentActivity.this, temp, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onFail(Message msg) {
			String temp = "评论发表失败";
			if (msg.obj!=null && !Utils.isNullOrEmpty(msg.obj.toString())) {
				temp = msg.obj.toString();
			}
			Toast.makeText(AddCommentActivity.this, temp, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCommon(Message msg) {
			stopProgressDialog();
		}
    	
    };
    
    private void addRateView(String[] scoreItemsArr) {
    	LinearLayout RateLinearLayout = (LinearLayout)findViewById(R.id.RateLinearLayout);
    	for (int i = 0; i < scoreItemsArr.length; i++) {
    		final String name = scoreItemsArr[i];
    		// Each item defaults to 5, matching the 5.0 stars shown, so an untouched bar still
    		// submits 5.
    		scoreItemsPoint.put(name, 5);
    		View view = LayoutInflater.from(this).inflate(R.layout.ratingbar, null, false);
    		TextView textView = (TextView)view.findViewById(R.id.nameTextView);
    		textView.setText(name);
    		RatingBar mRatingBar = (RatingBar)view.findViewById(R.id.ratingbar);
    		mRatingBar.setStar(5.0f);
    		// name is captured per row, so each listener updates only its own item's entry.
    		mRatingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
				
				@Override
				public void onRatingChange(int RatingCount) {
					scoreItemsPoint.put(name, RatingCount);
				}
			});
    		RateLinearLayout.addView(view);
    	}
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发表评论");
        setCustomContentView(R.layout.add_comment_activity);
        Intent intent = getIntent();
        String stadium_id = intent.getStringExtra("stadium_id");
        postWay(stadium_id);
        v(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The comment must be non-empty after trimming; input made only of whitespace gets
                // the empty-comment toast.
                if(et(R.id.et_name).getText()!=null && !StringUtils.isNullOrEmpty(et(R.id.et_name).getText().toString()) && !StringUtils.isNullOrEmpty(et(R.id.et_name).getText().toString().trim())){
                	String scoreItemsParams = "";
                	String scoreItemsPointParams = "";
                	for (int i = 0; i < scoreItemsArr.length; i++) {
                		String name = scoreItemsArr[i];
                		Integer point = scoreItemsPoint.get(name);
                		// A missing entry or a rating of 0 stops submission at the first such
                		// item, with a prompt naming that item.
                		if (point == null || point == 0) {
                			Toast.makeText(AddCommentActivity.this, "请为" + name + "评分", Toast.LENGTH_SHORT).show();
                			return;
                		}
                		// The first item starts both strings with no leading comma. For example,
                		// items a and b rated 5 and 3 give scoreItems "a,b" and scoreItemsPoint
                		// "5,3", in the same order as scoreItemsArr.
                		if (scoreItemsParams.equals("")) {
                			scoreItemsParams = name;
                			scoreItemsPointParams = "" + point;
                		} else {
                			scoreItemsParams += "," + name;
                			scoreItemsPointParams += "," + point;
                		}
            		}
                	
                    HashMap<String, String> params = new HashMap<String, String>();
                    User user = UserManager.getInstance().getLoginUser();
                    params.put("destId", stadium_id);
                    params.put("user_name", user.getUser_name());
                    // The trimmed text is sent, so leading and trailing spaces are dropped.
                    params.put("comment", et(R.id.et_name).getText().toString().trim());
                    params.put("scoreItems", scoreItemsParams);
                    params.put("scoreItemsPoint", scoreItemsPointParams);
                    NetWorkHelper.getHelper(AddCommentActivity.this).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/Stadium/StadiumAction_addComment.action", commentHandler, params);
                }else{
                    Toast.makeText(AddCommentActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The dialog started here is closed by mHandler's onCommon.
     */
    private void postWay(String stadium_id) {
        startProgressDialog();
        StadiumUtils.getStadiumInfo(this,mHandler,stadium_id);
    }

}
