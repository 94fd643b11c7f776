/*
 * Shows a stadium's photo album as an image grid and opens a full image browser on tap. init reads
 * the stadium id and name from the intent, requests the gallery list for that id, and binds a
 * GridViewAdapter to imgList. The handler parses the reply into GalleryListBean objects, appends
 * each image address to imgList, and notifies the adapter. A tap passes the whole imgList and the
 * tapped position to GalleryUrlActivity. dialogShow offers an in-place preview of an ImageView's
 * bitmap in a full-screen dialog.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.adapter.GridViewAdapter;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.module.stadium.bean.GalleryListBean;
import com.syderix.sportunion.module.stadium.ui.gallery.GalleryUrlActivity;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 场馆相册页面
 */
public class GalleryActivity extends BaseFragmentActivity implements View.OnClickListener,TextView.OnEditorActionListener,AdapterView.OnItemClickListener{	
	
	private String stadiumId;
	private String stadiumName;
	
	private GridViewAdapter mGridViewAdapter;
	/**
	 * Beans from the latest reply; they are replaced on each success, while imgList keeps growing
	 * with their image addresses.
	 */
	private ArrayList<GalleryListBean> list;
	/**
	 * Shared with mGridViewAdapter and passed to GalleryUrlActivity, so it must stay the same list
	 * instance.
	 */
	private ArrayList<String> imgList;
	private GridView mGridView;
	
	/**
	 * Not sent by postWay; the request carries only destId.
	 */
	private int page = 1;
	
	private String url = "http://203.0.113.10:8080/SportWeb/Stadium/StadiumAction_getGalleryList.action";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.activity_gallery));	
		list = new ArrayList<GalleryListBean>();
		init();
	}

	private void init(){
		stadiumId = (String) getIntent().getSerializableExtra("stadiumId");
		stadiumName = (String) getIntent().getSerializableExtra("stadiumName");
		postWay();
		mGridView = (GridView) findViewById(R.id.gridView);
	    // Created here, before the adapter, because the adapter is constructed on this list.
	    if(imgList == null){
	    	imgList = new ArrayList<String>();
	    }
		mGridViewAdapter = new GridViewAdapter(this, 0, imgList, mGridView);
	    mGridView.setAdapter(mGridViewAdapter);
	    mGridView.setOnItemClickListener(this);
	
		//设置头标题
		setTitle(stadiumName);
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			finish();
			break;
		default:
			break;
		}
	}
	
	private CommonHandler mHandler = new CommonHandler(this){
		@Override
		public void onSuccess(Message msg) {
			Gson gson = new Gson();
			// Gson parses a JSON array into beans through the TypeToken's captured generic type; a
			// null result leaves the grid untouched.
			ArrayList<GalleryListBean> list2 = gson.fromJson(msg.obj.toString(), new TypeToken<ArrayList<GalleryListBean>>(){}.getType());
			if(list2 != null){
				list.clear();
				list.addAll(list2);
				for(int i=0;i<list.size();i++){
					// Only the img field of each bean reaches the grid, so grid position i matches
					// imgList index i.
					imgList.add(list.get(i).getImg());
				}
				mGridViewAdapter.notifyDataSetChanged();
			}
		}
	};
	
	private void postWay(){
		HashMap<String, String> map = null;
		if (map == null) {
			map = new HashMap<String, String>();
		}
		map.put("destId", stadiumId);
		NetWorkHelper.getHelper(this).doStringRequestWithParams(url, mHandler, map);
		
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		return false;
	}

	/**
	 * 弹出图片预览对话框
	 * @param imageView
	 */
	private void dialogShow(ImageView imageView){
		// Assumes the view currently shows a BitmapDrawable; any other drawable type makes this
		// cast throw ClassCastException.
		final Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
		// The translucent full-screen theme lets the preview cover the whole page; setCancelable
		// lets the back key close it too.
		final Dialog nagDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		nagDialog.setCancelable(true);
		nagDialog.setContentView(R.layout.preview_image);
		ImageView ivPreview = (ImageView) nagDialog.findViewById(R.id.iv_preview_image);
		ivPreview.setImageBitmap(bitmap);
		// Tapping the enlarged image also dismisses the dialog.
		ivPreview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nagDialog.dismiss();
			}
		});
		nagDialog.show();
	}
	
	/**
	 * 跳转到GalleryUrlActivity浏览图片
	 * @param imageList
	 * @param position
	 */
	private void activityShow(ArrayList<String> imageList,int position){
		Intent intent = new Intent(this, GalleryUrlActivity.class);
		intent.putExtra("position", position);
		// GalleryUrlActivity receives the list under imageList and the start index under position.
		intent.putStringArrayListExtra("imageList", imageList);
		startActivity(intent);
	}
	private void activityShowFile(ArrayList<String> imageList,int position){
		// Builds the same intent, with the same extras, as activityShow.
		Intent intent = new Intent(this, GalleryUrlActivity.class);
		intent.putExtra("position", position);
		intent.putStringArrayListExtra("imageList", imageList);
		startActivity(intent);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageView img = (ImageView)view.findViewById(R.id.imageView);
		// Requires the tapped cell to contain the imageView child and the position to exist in
		// imgList; otherwise the tap is ignored.
		if(img != null && imgList != null && imgList.size()>position){
			activityShow(imgList,position);
		}
	}
	
}
