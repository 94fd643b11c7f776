/*
 * Shows full-screen pictures in a pager, one ImageView per URL in the imageList extra, starting at
 * the position extra. Any tap on a picture closes the screen.
 */
package com.syderix.sportunion.module.stadium.ui.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syderix.sportunion.R;
import com.syderix.sportunion.widgets.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：imageList 中的图片，左右翻页，从 position 开始；点图片关闭
 */
public class GalleryUrlActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<ImageView> pages = new ArrayList<ImageView>();
		// The intent must carry imageList; without it the loop throws.
		for (String url : getIntent().getStringArrayListExtra("imageList")) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(R.drawable.image_bg);
			ImageLoader.getInstance().displayImage(url, iv);
			iv.setOnClickListener(this);
			pages.add(iv);
		}
		ViewPager pager = new ViewPager(this);
		// ViewPager needs an id to save and restore its page, so it takes one from the resources.
		pager.setId(R.id.pager);
		pager.setBackgroundColor(0xFF000000);
		pager.setAdapter(new MyViewPagerAdapter(this, pages));
		// ViewPager clamps the index, so a position past the end shows the last picture; the
		// default is the first.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
		setContentView(pager);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
