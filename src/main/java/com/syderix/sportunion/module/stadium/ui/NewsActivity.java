/*
 * Shows a pull-to-refresh list of MessageItem rows through NewsAdapter and routes touches so that
 * a row can slide sideways. On each touch-down, the row under the finger becomes the focused
 * SlideView. Every event after that is fed to that SlideView first, and then to the ListView as
 * usual. The list starts empty, and nothing in this class adds to it.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.module.stadium.adapter.NewsAdapter;
import com.syderix.sportunion.module.stadium.bean.MessageItem;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.widgets.MainListView;
import com.syderix.sportunion.widgets.SlideView;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseFragmentActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private ListView listview ;
	private  List<MessageItem>  list = new ArrayList<MessageItem>() ;
    private  NewsAdapter adapter ;
    private MainListView mListView;
    /**
     * The row view that receives raw touch events; it stays set across gestures and changes only
     * when a press lands on another row.
     */
    private SlideView mFocusedItemView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCustomContentView(genContentView(R.layout.news_layout));
		NetWorkHelper.getHelper(NewsActivity.this) ;
		setTitle("我的消息") ;
	    mListView = (MainListView)findViewById(R.id.listview) ;
	    // MainListView wraps the real ListView, so the adapter and listeners are attached to the
	    // inner view from getRefreshableView.
	    listview = mListView.getRefreshableView();
        adapter = new NewsAdapter(NewsActivity.this, list,listview);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        listview.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
	            case MotionEvent.ACTION_DOWN: {
	                int x = (int)event.getX();
	                int y = (int)event.getY();
	                // pointToPosition returns -1 when the press misses every row, for example in
	                // the empty space below the last row; the previous focus is then kept.
	                int positiong = listview.pointToPosition(x, y);
	                if(positiong != -1) {
	                    // getItemAtPosition reads from the adapter, so the cast needs every
	                    // adapter item to be a MessageItem.
	                    MessageItem data = (MessageItem)listview.getItemAtPosition(positiong);
	                    mFocusedItemView = data.slideView;
	                }
	            }
	            // ACTION_DOWN falls through to here; other actions skip the focus update entirely.
	            default:
	                break;
	        }
	        
	        if(mFocusedItemView != null) {
	            mFocusedItemView.onRequireTouchEvent(event);
	        }
	        
	        // Passing the event on to the ListView keeps scrolling and item clicks working after
	        // the slide view has seen it.
	        return NewsActivity.this.listview.onTouchEvent(event);
	    }
		});
	}

	@Override
	public void onClick(View v) {
	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	
	}

}
