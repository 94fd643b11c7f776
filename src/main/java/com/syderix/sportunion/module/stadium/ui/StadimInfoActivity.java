/*
 * Detail screen for one stadium, filled from a StadiumBean. On recreation the bean comes from
 * saved state, but a "bean" intent extra replaces it when present. onSaveInstanceState stores the
 * bean again so the same screen can be rebuilt. init fills the title, the text fields, the network
 * avatar and a grid built from the bean's comma-separated sport ids, and wires the locate button
 * to MapActivity.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.module.stadium.adapter.TypeAdapter;
import com.syderix.sportunion.module.stadium.bean.StadiumBean;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.MapActivity;
import com.syderix.sportunion.utils.ToastUtils;
import com.syderix.sportunion.widgets.MyGridView;

public class StadimInfoActivity extends BaseFragmentActivity {
	TypedArray icons ;
    private TypeAdapter adapter ;
    private MyGridView gridview ;
    /**
     * Sport ids split from getSportId; for example "1,3,5" gives {"1","3","5"}, which is handed to
     * TypeAdapter.
     */
    private String[] ids ;
    private StadiumBean bean ;
    private TextView name ;
    private TextView phone ;
    private TextView place_intro ;
    private TextView address ;
    private TextView service ;
    private NetworkImageView store_image ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.studiminfomnation_layout));
		 // Saved state is read before init, so it only matters when the intent carries no "bean"
		 // extra.
		 if(savedInstanceState != null){
	        bean = (StadiumBean)savedInstanceState.getSerializable("bean") ;
	     }
		init() ;
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // putSerializable accepts the bean because StadiumBean is Serializable.
	    outState.putSerializable("bean", bean);
	}
	private void init(){
		 // bean must be non-null after this step, because the following lines dereference it.
		 if(getIntent().hasExtra("bean")){
	        	bean = (StadiumBean)getIntent().getSerializableExtra("bean") ;
	     }
		 setTitle(bean.getStadium_name()) ;
		 this.name = (TextView)findViewById(R.id.name) ;
		 this.address = (TextView)findViewById(R.id.address) ;
		 this.phone = (TextView)findViewById(R.id.phone) ;
		 this.place_intro = (TextView)findViewById(R.id.place_intro) ;
		 this.service = (TextView)findViewById(R.id.service) ;
		 
		 this.gridview = (MyGridView)findViewById(R.id.gridview) ;
		 // ColorDrawable(0) is fully transparent, so pressed grid cells show no highlight.
		 gridview.setSelector(new ColorDrawable(0));
		 // split drops trailing empty strings: "2,4," gives {"2","4"}, while an empty string gives
		 // {""}.
		 this.ids = bean.getSportId().split(",") ;
		 adapter = new TypeAdapter(StadimInfoActivity.this, ids) ;
		 gridview.setAdapter(adapter);
		 this. store_image = (NetworkImageView) findViewById(R.id.store_image);
		 NetWorkHelper.getHelper(StadimInfoActivity.this).loadImage(bean.getStadium_avatar(), store_image);
		 this.name.setText(bean.getStadium_name());
		 this.place_intro.setText(bean.getPrice_note());
		 this.phone.setText(bean.getStadium_tel());
		 this.address.setText(bean.getStadium_addr());
		 this.service.setText(bean.getService_note());
		 
		 v(R.id.iv_locate).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Coordinates of 0 or below count as missing; for example, lat 0 with lon 116.4
				// shows the toast and opens no map.
				if(bean.getStadium_lat() <= 0 || bean.getStadium_lon()<= 0)
					ToastUtils.show("缺少位置信息,未能定位");
				else{
					Intent i = new Intent(StadimInfoActivity.this,MapActivity.class);
	                if(bean!=null){
	                    // MapActivity receives the whole bean under the "bean" key.
	                    i.putExtra("bean",bean);
	                }
	                startActivity(i);
				}
			}
		});
	}
}
