/*
 * Collects a new team's name, maximum size, sport and note, plus an optional avatar, and submits
 * them. The finish button added in init calls createTeam, which validates through isAvalible. It
 * then sends either plain parameters or, once an avatar file exists, a multipart upload with the
 * file under team_avatar. The avatar dialog starts a gallery pick or a camera capture,
 * onActivityResult hands the result to ImageChooserManager, and onImageChosen stores and previews
 * the file. chooserType and filePath are kept in the saved instance state so the manager can be
 * rebuilt after recreation.
 */
package com.syderix.sportunion.module.team.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.helper.MetaProvider;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.utils.StringUtils;
import com.syderix.sportunion.utils.ToastUtils;
import com.syderix.sportunion.widgets.DropListButton;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;

public class CreateTeamActivity extends BaseFragmentActivity implements DropListButton.OnDropListItemClickListener, ImageChooserListener {

	private EditText mNameEditText;
	private EditText mDescEditText;
	private EditText mCountEditText;
	private DropListButton mCategoryBtn;
	private Dialog mDialog;
	private DropListButton menuItem;
	/**
	 * -1 means no sport chosen yet, which isAvalible rejects; onDropListItemClick overwrites it
	 * with the picked row position.
	 */
	private int sportid=-1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("新建战队");

		setCustomContentView(R.layout.activity_tean_establish);
		// init only installs the finish menu item, whose click reads the fields later, so it can
		// run before the fields are looked up.
		init();

		mNameEditText = (EditText) findViewById(R.id.et_name);
		mDescEditText = (EditText) findViewById(R.id.et_desc);
		mCountEditText = (EditText) findViewById(R.id.et_count);
		mDescEditText.setText("");
		
		mCategoryBtn = (DropListButton) findViewById(R.id.dlb_category);
		mCategoryBtn.setDropItemClickListener(this);
		mCategoryBtn.setDropListData(MetaProvider.sportList);
		
		v(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is built on the first tap and reused afterwards, so its two option
				// listeners are attached only once.
				if (mDialog != null) {
					mDialog.show();
				} else {
					mDialog = new Dialog(CreateTeamActivity.this);
					mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					View view = View.inflate(CreateTeamActivity.this, R.layout.dialog_select_aphoto, null);
					mDialog.setContentView(view);
					
					view.findViewById(R.id.tv_takeaphoto).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							takePicture();
						}
					});
					
					view.findViewById(R.id.tv_selectaphoto).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							chooseImage();
						}
					});
					
					mDialog.show();					
				}
			}
		});
	}
	private void init() {
		menuItem = (DropListButton) View.inflate(this,
				R.layout.menu_item_image, null);
		menuItem.setImageResource(R.drawable.ic_finish);
		rMenuItems.add(menuItem);
		addMenuItem(rMenuItems, ADD_RIGHT);

		menuItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createTeam();
			}
		});
	}
	private void createTeam() {
		if(isAvalible()){
			HashMap<String,String> postData=new HashMap<>();
			postData.put("session_id", UserManager.getInstance().fetchLoginToken());
			postData.put("team_name", mNameEditText.getText().toString());
			postData.put("team_personnel_max",mCountEditText.getText().toString());
			postData.put("sport_id",String.valueOf(sportid));
			postData.put("team_note", mDescEditText.getText().toString());
			if(avatar==null){//只传必要的信息
				NetWorkHelper.getHelper(this).doStringRequestWithParams("http://203.0.113.10:8080/SportWeb/Team/uploadTeamAction_insertTeam.action", mHandler, postData);
			}else{
				//创建复杂数据请求

				HashMap<String, File> files = new HashMap<>();
				// Splits the chosen file name on dots. "team.jpg" gives name team and suffix jpg.
				// A name with no dot, or with several dots such as "a.b.png", keeps the defaults:
				// the current time in milliseconds and png.
				String[] s=avatar.getName().split("\\.");
				String name=String.valueOf(System.currentTimeMillis());
				String suffix="png";
				if(s.length==2){
					name=s[0];
					suffix=s[1];
				}
				postData.put("imageFileName", name);
				postData.put("imageContentType",suffix);
				// The file goes in the team_avatar part, while its name and suffix travel as
				// ordinary fields.
				files.put("team_avatar", avatar);
				// Both branches target the same endpoint and differ only in whether the avatar
				// file is attached.
				NetWorkHelper.getHelper(this).uploadComplexData("http://203.0.113.10:8080/SportWeb/Team/uploadTeamAction_insertTeam.action", mHandler, files, postData);
			}
		}
	}
	private boolean isAvalible(){
		// Every check runs even after one fails, so an empty name and an empty count each pass
		// their own message to t.
		boolean isAval=true;
		if(StringUtils.isNullOrEmpty(mNameEditText.getText().toString())){
			t("请填写战队名称");
			isAval=false;
		}
		if(StringUtils.isNullOrEmpty(mCountEditText.getText().toString())){
			t("请填写战队人数");
			isAval=false;
		}
		// sportid stays -1 until a drop-list row is picked, so this fails for an untouched
		// selector.
		if(!(sportid>=0)){
			t("请选择项目");
			isAval=false;
		}

		return isAval;
	}
	private Handler mHandler=new CommonHandler(this) {
		@Override
		public void onSuccess(Message msg) {
			// Only the success path is overridden here, and the screen closes right after the
			// confirmation.
			ToastUtils.show("战队创建成功");
			finish();
		}
	};
	@Override
	public void onDropListItemClick(View clickView, AdapterView<?> parent,
			View view, int position, long id) {
		// The row position is used directly as the sport id, so the server receives the index
		// within MetaProvider.sportList.
		sportid=position;
	}
	
	private ImageChooserManager imageChooserManager;
	private int					chooserType;
	private String				filePath;
	private File avatar;
	private void chooseImage(){
		// 从相册选择
		chooserType = 291;
		imageChooserManager = new ImageChooserManager(this, 291, "myfolder", true);
		imageChooserManager.setImageChooserListener(this);
		try {
			// choose returns a path kept in filePath, which reinitializeImageChooser needs if the
			// activity is recreated before the result arrives.
			filePath = imageChooserManager.choose();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void takePicture(){
		// 拍照
		chooserType = 294;
		imageChooserManager = new ImageChooserManager(this, 294, "myfolder", true);
		imageChooserManager.setImageChooserListener(this);
		try {
			filePath = imageChooserManager.choose();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, leaving any previous avatar in place.
		if (resultCode == RESULT_OK) {
			if (requestCode == 291) {
				// imageChooserManager is null when the activity was recreated while the picker was
				// open. It is then rebuilt from the restored chooserType and filePath before the
				// result is submitted.
				if (imageChooserManager == null) {
					reinitializeImageChooser();
				}
				imageChooserManager.submit(requestCode, data);
			} else if (requestCode == 294) {
				if (imageChooserManager == null) {
					reinitializeImageChooser();
				}				
				imageChooserManager.submit(requestCode, data);
			}
		}
	}
	
	private void reinitializeImageChooser() {
		imageChooserManager = new ImageChooserManager(this, chooserType, "myfolder", true);
		imageChooserManager.setImageChooserListener(this);
		imageChooserManager.reinitialize(filePath);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the pending chooser state so a recreated activity can recover it for
		// reinitializeImageChooser.
		outState.putInt("chooser_type", chooserType);
		outState.putString("media_path", filePath);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("chooser_type")) {
				chooserType = savedInstanceState.getInt("chooser_type");
			}
			if (savedInstanceState.containsKey("media_path")) {
				filePath = savedInstanceState.getString("media_path");
			}
		}
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onImageChosen(final ChosenImage image) {
		// Switches to the UI thread because views may only be changed on the main thread, and the
		// listener is not guaranteed to be called there.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (image != null) {
					// The thumbnail file, not the full image, becomes the avatar that createTeam
					// uploads.
					File tempFile = new File(image.getFileThumbnail());
					avatar=tempFile;
					CircleImageView imgView = (CircleImageView)v(R.id.iv_avatar);
					imgView.setImageURI(Uri.parse(tempFile.toString()));
				} 
				// The dialog is dismissed whether or not an image arrived.
				if (mDialog != null) {
					mDialog.dismiss();
				}
			}
		});
	}
	
	@Override
	public void onError(final String reason) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Chooser errors show the reason as a long toast and close the dialog, leaving
				// avatar unchanged.
				Toast.makeText(CreateTeamActivity.this, reason, Toast.LENGTH_LONG).show();
				if (mDialog != null) {
					mDialog.dismiss();
				}
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
