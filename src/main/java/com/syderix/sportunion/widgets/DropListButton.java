/*
 * Combines a trigger view (a TextView or an ImageView, chosen by btnType) with a PopupWindow that
 * holds a ListView of CommonBean names. The attribute constructor reads every setting before
 * calling init, because initButton and initDropMenu use btnType, text size and colour, showStyle
 * and the background while they build. When showMenu is true, a click on the layout opens the
 * popup either below the layout or at the bottom of the screen. Picking an item closes the popup,
 * copies the name onto a text trigger and forwards the pick to OnDropListItemClickListener.
 */
package com.syderix.sportunion.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syderix.sportunion.R;
import com.syderix.sportunion.bean.CommonBean;
import com.syderix.sportunion.utils.Device;

import java.util.ArrayList;
import java.util.List;

public class DropListButton extends LinearLayout {

	/**
	 * 
	 * 下拉菜单的内容位于左侧..1
	 */
	private final static int CONTENT_LEFT = 1;

	/**
	 * 下拉菜单的内容位于右侧..2
	 */
	private final static int CONTENT_RIGHT = 2;

	/**
	 * 触发下拉菜单的按钮为TextView类型...1
	 */
	public final static int TYPE_TEXTVIEW = 1;

	/**
	 * 触发下拉菜单的按钮为ImageView类型...2
	 */
	public final static int TYPE_IMAGEVIEW = 2;

	/**
	 * 下拉菜单显示位置定位在按钮下擦 (默认)...1
	 */
	public final static int STYLE_SHOW_DOWN_OF_VIEW = 1;

	/**
	 * 下拉菜单显示在屏幕底端...2
	 */
	public final static int STYLE_SHOW_BOTTOM_OF_SCREEN = 2;

	/**
	 * 当下拉列表显示为位于左侧按钮时....
	 */
	public final static int MENU_LOCATION_LEFT = 3;

	/**
	 * 当下拉列表显示位于右侧按钮时...
	 */
	public final static int MENU_LOCATION_RIGHT = 4;

	// 当前的Context
	private Context mContext;

	// 下拉内容是否为 位于左侧还是位于右侧
	private int contentLocation = CONTENT_LEFT;

	// 下拉菜单显示的风格，根据显示风格确定位置
	private int showStyle = STYLE_SHOW_DOWN_OF_VIEW;

	// 用于选择按钮的类型（TextView还是ImageView）
	private int btnType = TYPE_TEXTVIEW;

	// 该菜单是否可以弹出
	private boolean showMenu = false;

	// 下拉列表...
	private ListView mListView;

	private PopupWindow pop;

	// 适配器..
	private MyAdapter mAdatper;

	// 弹出菜单的数据源...
	private List<CommonBean> mDropDatas = new ArrayList<CommonBean>();

	/**
	 * The trigger view; its real type follows btnType, and the casts elsewhere rely on that.
	 */
	private View mUsedBtn;

	private int itemColor = Color.WHITE;

	private int textColor;

	private float textSize;

	private Drawable mMenuBackground;

	/**
	 * Keeps the given list itself rather than a copy, and the adapter shows its contents from this
	 * refresh on. The list must not be null, since getCount calls size on it.
	 */
	public void setDropListData(List<CommonBean> datas) {
		this.mDropDatas = datas;
		mAdatper.notifyDataSetChanged();
	}

	public List<CommonBean> getDropListData() {
		return mDropDatas;
	}

	/**
	 * 当下拉菜单中的data被点击时……
	 * 
	 */
	public interface OnDropListItemClickListener {
		void onDropListItemClick(View menu, AdapterView<?> parent, View view,
				int position, long id);
	}

	private OnDropListItemClickListener mOnDropListItemClickListener;

	public void setDropItemClickListener(OnDropListItemClickListener listener) {
		this.mOnDropListItemClickListener = listener;
	}

	private TextView mToolView;

	/**
	 * Controls whether a click opens the popup. It also removes the inner trigger's click
	 * listener, while the listener on the layout itself stays.
	 */
	public void setMenuShowAble(boolean flag) {
		this.showMenu = flag;
		if (mUsedBtn != null)
			mUsedBtn.setOnClickListener(null);
	}

	public DropListButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.DropListButton);
		showMenu = typedArray.getBoolean(R.styleable.DropListButton_dlb_showMenu, false);
		btnType = typedArray.getInteger(R.styleable.DropListButton_dlb_type, TYPE_TEXTVIEW);
		textColor = typedArray.getColor(R.styleable.DropListButton_dlb_textColor, Color.BLACK);
		itemColor = typedArray.getColor(R.styleable.DropListButton_dlb_itemColor, Color.WHITE);

		// The default size is 14 times the density, in pixels: at density 2.0 that is 28 px, later
		// applied with COMPLEX_UNIT_PX.
		textSize = typedArray.getDimension(R.styleable.DropListButton_dlb_textSize, 14
						* context.getResources().getDisplayMetrics().density);

		showStyle = typedArray.getInteger(R.styleable.DropListButton_dlb_style, STYLE_SHOW_DOWN_OF_VIEW);

		contentLocation = typedArray.getInteger(R.styleable.DropListButton_dlb_location, CONTENT_LEFT);

		mMenuBackground = typedArray.getDrawable(R.styleable.DropListButton_dlb_background);

		// init must run after the fields above are read and before the text or image below is
		// applied, because it creates mUsedBtn from btnType.
		init(context);
		// For a btnType other than 1 or 2, initButton falls back to a TextView, but no attribute
		// text is applied to it.
		switch (btnType) {
		case TYPE_TEXTVIEW:
			String text = typedArray.getString(R.styleable.DropListButton_dlb_text);
			if (text != null) {
				((TextView) mUsedBtn).setText(text);
			}
			break;
		case TYPE_IMAGEVIEW:
			Drawable image = typedArray.getDrawable(R.styleable.DropListButton_dlb_image);
			if (image != null) {
				((ImageView) mUsedBtn).setImageDrawable(image);
			}
			break;

		default:
			break;
		}
		typedArray.recycle();
		setGravity(Gravity.CENTER_VERTICAL);
		// With CONTENT_RIGHT the trigger moves to the right edge; any other value keeps it at the
		// left, vertically centred.
		if (contentLocation == CONTENT_RIGHT) {
			setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		}
	}

	/**
	 * Uses the field defaults: a text trigger, the drop-down style and showMenu false, with the
	 * text colour and size that the attribute constructor defaults to.
	 */
	public DropListButton(Context context) {
		super(context);
		textColor = Color.BLACK;
		textSize = 14 * context.getResources().getDisplayMetrics().density;
		init(context);
	}

	private void init(Context context) {
		mContext = context;

		// The button must exist before the setOnClickListener call below, because the override
		// also sets the listener on mUsedBtn.
		initButton(context);
		initDropMenu(context);
		setFocusable(true);
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (showMenu) {
					switch (showStyle) {
					case STYLE_SHOW_BOTTOM_OF_SCREEN:
						// Places the popup at x 0 with its bottom edge at the screen bottom. With
						// a Device.screenHeight of 1920 and the fixed height of 360, y is 1560.
						pop.showAtLocation(
								(View) DropListButton.this.getParent(),
								Gravity.NO_GRAVITY, 0, Device.screenHeight
										- pop.getHeight());
						break;
					case STYLE_SHOW_DOWN_OF_VIEW:
						// Shifts the popup left by one and a half layout widths: a 100 px wide
						// layout gives an x offset of -150 under the anchor.
						pop.showAsDropDown(v,
								(int) (-1.5 * DropListButton.this.getWidth()), 0);
						break;
					}
				}
			}

		});
	}

	private void initDropMenu(Context context) {
		// 列表View..
		LinearLayout ll = new LinearLayout(mContext);
		LayoutParams p1 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ll.setLayoutParams(p1);
		ll.setOrientation(LinearLayout.VERTICAL);

		LayoutParams p2 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mListView = new ListView(context);
		mListView.setBackgroundColor(Color.parseColor("#00000000"));
		mListView.setLayoutParams(p2);
		mAdatper = new MyAdapter();
		mListView.setAdapter(mAdatper);
		ll.addView(mListView);

		mToolView = new TextView(mContext);
		// Zero height keeps this extra TextView from taking any space below the list.
		LayoutParams p3 = new LayoutParams(LayoutParams.WRAP_CONTENT, 0);
		mToolView.setLayoutParams(p3);
		mToolView.setText("啊啊啊啊啊啊啊啊");
		ll.addView(mToolView);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The popup closes first. A text trigger then shows the picked name, an image
				// trigger is left unchanged, and the listener receives this layout as menu.
				pop.dismiss();
				switch (btnType) {
				case TYPE_TEXTVIEW:
					((TextView) mUsedBtn).setText(mDropDatas.get(position)
							.getName());
					break;
				case TYPE_IMAGEVIEW:

					break;
				}
				if (mOnDropListItemClickListener != null)
					mOnDropListItemClickListener.onDropListItemClick(
							DropListButton.this, parent, view, position, id);
			}

		});

		// showStyle and mMenuBackground are read only here, so changing them after construction
		// does not affect the popup.
		pop = new PopupWindow(context);

		// 初始化弹出窗口画面
		if (showStyle == STYLE_SHOW_BOTTOM_OF_SCREEN) {
			pop.setWidth(Device.screenWidth);
			pop.setAnimationStyle(R.style.pop_bottom_of_screen_anim_style);
			// The bottom style uses a fixed height of 360 px; the drop-down style sizes to its
			// content.
			pop.setHeight(360);
		} else {
			pop.setWidth(LayoutParams.WRAP_CONTENT);
			pop.setAnimationStyle(R.style.popwin_anim_style);
			pop.setHeight(LayoutParams.WRAP_CONTENT);
		}

		// 设置弹出窗体的背景
		if (mMenuBackground != null) {
			pop.setBackgroundDrawable(mMenuBackground);
		} else {
			// Without a configured background an empty ColorDrawable is set, so the popup always
			// has a background.
			pop.setBackgroundDrawable(new ColorDrawable());
		}

		// 设置窗口外部不可触摸
		pop.setOutsideTouchable(false);
		// 设置此参数获得焦点，否则无法点击
		pop.setFocusable(true);
		pop.setContentView(ll);
	}

	/**
	 * 初始化按钮
	 * 
	 * @param context
	 */
	private void initButton(Context context) {
		switch (btnType) {
		case TYPE_TEXTVIEW:
			mUsedBtn = initTextView(context);
			break;

		case TYPE_IMAGEVIEW:
			mUsedBtn = initImageView(context);
			break;
		default:
			mUsedBtn = initTextView(context);
			break;
		}
	}

	private TextView initTextView(Context context) {
		TextView tv = new TextView(context);
		LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(p);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tv.setTextColor(textColor);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		addView(tv);
		return tv;
	}

	private ImageView initImageView(Context context) {
		ImageView iv = new ImageView(context);
		LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		iv.setLayoutParams(p);
		addView(iv);
		return iv;
	}

	/**
	 * 设置按钮的文本
	 * 
	 * @param text
	 *            --文本内容
	 */
	public void setText(String text) {
		// Null text is ignored. On an image trigger the mismatch is only printed as a stack trace,
		// and no exception reaches the caller.
		if (text != null) {
			if (mUsedBtn instanceof TextView) {
				((TextView) mUsedBtn).setText(text);
			} else
				try {
					throw new Exception("button type is not TextView !");
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * 设置图标
	 * 
	 * @param imageId
	 */
	public void setDrawableLeft(int imageId) {
		// On an image trigger the drawable is loaded but not applied.
		Drawable drawable = getResources().getDrawable(imageId);
		if (mUsedBtn instanceof TextView) {
			((TextView) mUsedBtn).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
					null);
		}
	}

	/**
	 * 设置按钮的图片
	 * 
	 * @param resid
	 *            ---图片的资源id
	 */
	public void setImageResource(int resid) {
		// As with setText, a text trigger only prints the mismatch.
		if (mUsedBtn instanceof ImageView) {
			((ImageView) mUsedBtn).setImageResource(resid);
		} else {
			try {
				throw new Exception("button type is not ImageView !");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public View getMenuItem() {
		return this.mUsedBtn;
	}

	/**
	 * ....数据适配器
	 * 
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mDropDatas.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the CommonBean; the bean has to be read from
			// getDropListData.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, and each one gets its name and itemColor again. The root of
			// item_menu must be a TextView, since it is cast directly.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_menu, null);
			}
			((TextView) convertView).setText(mDropDatas.get(position).getName());
			((TextView) convertView).setTextColor(itemColor);

			return convertView;
		}
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Keeps the layout and the inner trigger on the same listener, which can therefore receive
		// either one as its view.
		super.setOnClickListener(l);
		mUsedBtn.setOnClickListener(l);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Every touch is taken by this layout, so the inner trigger never receives one. Clicks
		// reach the layout's own listener, which is why the drop-down is anchored to the layout
		// and offset by the layout's width.
		return true;
	}
}
