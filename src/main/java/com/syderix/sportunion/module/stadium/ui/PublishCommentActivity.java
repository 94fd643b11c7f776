/*
 * Screen for writing a stadium review, with an optional photo. The right title-bar button calls
 * submit. submit requires non-empty text, builds a map of the session token, the "stadium_id"
 * intent extra and the comment, then issues a request to "/" whose reply goes to handler. Photo
 * picking goes through fetchAPicture from TakePhotoActivity, and the chosen thumbnail comes back
 * in onImageChosenCallBack.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.TakePhotoActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.DropListButton;
import com.kbeanie.imagechooser.api.ChosenImage;

import java.io.File;
import java.util.HashMap;

public class PublishCommentActivity extends TakePhotoActivity implements DropListButton.OnDropListItemClickListener,
        View.OnClickListener {

    /**
     * The title-bar button is inflated from menu_item_image; its drop-down is turned off, so only
     * plain clicks reach onClick.
     */
    private DropListButton mMenu;

    /**
     * The last chosen thumbnail file; it is null until an image is picked.
     */
    private File mAvatarFile;

    private ImageView vPhoto;
    private ImageView vDelBtn;
    /**
     * Both callbacks are empty, so a reply changes nothing on screen.
     */
    private Handler handler = new CommonHandler(PublishCommentActivity.this) {

        @Override
        public void onSuccess(Message msg) {
        }

        @Override
        public void onCommon(Message msg) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("发表评价");
        setCustomContentView(R.layout.activity_publish_comment);
        setMenu();
        setWidget();
    }

    private void setMenu() {
        // rMenuItems and ADD_RIGHT come from the base class; the button is appended to that list,
        // which is then placed on the right.
        mMenu = (DropListButton) View.inflate(this, R.layout.menu_item_image, null);
        mMenu.setDropItemClickListener(this);
        mMenu.setText("发起约战");
        mMenu.setMenuShowAble(false);
        mMenu.setOnClickListener(this);
        rMenuItems.add(mMenu);
        addMenuItem(rMenuItems, ADD_RIGHT);
    }

    private void setWidget() {
        vPhoto = iv(R.id.iv_fetch_photo);
        vPhoto.setOnClickListener(this);

        vDelBtn = iv(R.id.iv_delete_photo);
        vDelBtn.setOnClickListener(this);

        et(R.id.et_comment).setText("");
    }

    @Override
    public void onDropListItemClick(View clickView, AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // The menu button is compared by reference because it was inflated outside the content
        // layout; the photo views are matched by id.
        if (v == mMenu) { //点击确定按钮
            submit();
        }

        if (R.id.iv_fetch_photo == v.getId()) {
            fetchAPicture();
        }
        if (R.id.iv_delete_photo == v.getId()) {
            delete();
        }
    }

    /**
     * 提交评论
     */
    private void submit() {
        // TextUtils.isEmpty only tests for zero length, so text made of spaces passes.
        if (TextUtils.isEmpty(et(R.id.et_comment).getText().toString())) {
            Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("session_id", UserManager.getInstance().fetchLoginToken());
        // getStringExtra gives null when the launching intent lacks "stadium_id", and that null is
        // stored in the map.
        params.put("stadium_id", getIntent().getStringExtra("stadium_id"));
        params.put("stadium_comment", et(R.id.et_comment).getText().toString());
        NetWorkHelper.getHelper(this).doStringRequest("/", handler);
    }

    private void delete() {
        // Only resets the displayed image to the icon drawable; mAvatarFile keeps the last choice.
        vPhoto.setImageResource(R.drawable.icon);
    }

    @Override
    protected void onImageChosenCallBack(ChosenImage image) {
        // The thumbnail path becomes a Uri with no scheme, which ImageView loads as a file path.
        mAvatarFile = new File(image.getFileThumbnail());
        vPhoto.setImageURI(Uri.parse(mAvatarFile.toString()));
    }
}
