/*
 * Banner page holder that loads an image from the given URL string into an ImageView stretched to
 * fill the page. Tapping the image opens the web view activity with the "title" and "url" taken
 * from the map at the same position in the constructor's list. createView must run before
 * UpdateUI, because UpdateUI works on the ImageView that createView stores.
 */
package com.bigkoo.convenientbanner.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.ui.webview.CommonWebViewActivity;
import com.bigkoo.convenientbanner.CBPageAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkImageHolderView implements CBPageAdapter.Holder<String>{
	private ImageView imageView;
	private List<Map<String,String>> list;
	private Context rContext;
	public NetworkImageHolderView(Context context,List<Map<String,String>> list) {
		this.list = list;
		this.rContext = context;
	}

	@Override
	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, final int position, String data) {
		// The placeholder is shown first, so the view has a background while ImageLoader fetches
		// the image.
		imageView.setImageResource(R.drawable.image_bg);
		ImageLoader.getInstance().displayImage(data, imageView);
		Map<String,String> map = new HashMap<String, String>();
		// A null list or a position past its end leaves an empty map, so a tap still opens the
		// activity but with null title and url extras.
		if(list!=null && list.size()>position){
			map = list.get(position);
		}
		final Map<String,String> fDataMap = map;
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The activity is started from the constructor's context, not from the context
				// passed to UpdateUI.
				Intent i = new Intent(rContext,CommonWebViewActivity.class);
				i.putExtra("title", fDataMap.get("title"));
				i.putExtra("url", fDataMap.get("url"));
				rContext.startActivity(i);
			}
		});
	}
}
