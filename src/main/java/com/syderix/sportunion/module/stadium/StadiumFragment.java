/*
 * Builds the online-booking home screen: a title bar with city, search and message items, an image
 * banner of activities, a paged grid of sport types, and a pull-to-refresh list of recommended
 * stadiums. onCreateView runs init, which lays out the views and starts the sport-type and
 * activity requests, and then postWay fetches the first stadium page. Each response comes back on
 * its own CommonHandler: sport types are split into pages of eight and shown by initViews,
 * activities feed the banner, and stadiums fill hot_list. Pulling down resets page to 1 and sets
 * reload so the next result replaces the list, while pulling up moves to the next page and
 * appends.
 */
package com.syderix.sportunion.module.stadium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragment;
import com.syderix.sportunion.bean.SportBean;
import com.syderix.sportunion.city.CityChooseActivity;
import com.syderix.sportunion.module.stadium.adapter.AppAdapter;
import com.syderix.sportunion.module.stadium.adapter.HotRecommendAdapter;
import com.syderix.sportunion.module.stadium.bean.HotStadiumListBean;
import com.syderix.sportunion.module.stadium.ui.SearchActivity;
import com.syderix.sportunion.module.stadium.ui.StadiumDetailActivity;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.utils.Device;
import com.syderix.sportunion.utils.ToastUtils;
import com.syderix.sportunion.widgets.CustomListView;
import com.syderix.sportunion.widgets.MyViewPagerAdapter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.utils.ImageBannerUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场地预订的首页，分页数据封装
 */
public class StadiumFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ScrollView>, View.OnClickListener {

    /**
     * Root view returned by the base class, kept so init, initViews and the handlers can look up
     * child views after onCreateView returns.
     */
    private View view;
    /**
     * ConvenientBanner
     */
    private ConvenientBanner convenientBanner;
    /**
     * 搜索框
     */
    private TextView searchTextView;
    /**
     * 消息框
     */
    private ImageView messageImageView;

    /**
     * View布局
     */
    private LinearLayout firstBg;
    /**
     * 记录上一次点的位置
     */
    private int oldIndex = 0;
    /**
     * 记录当前位置
     */
    private int curIndex = 0;
    /**
     * ViewPager Adapter
     */
    private MyViewPagerAdapter adapter;
    /**
     * GridView集合数据
     */
    private ArrayList<GridView> array;
    /**
     * ViewPager
     */
    private ViewPager viewPager;
    /**
     * 底部的点
     */
    private LinearLayout group;
    /**
     * 获取所有的type
     */
    private List<SportBean> list;
    /**
     * 推荐场馆listview
     */
    private CustomListView listview;
    /**
     * 推荐场馆的数据
     */
    private ArrayList<HotStadiumListBean> hot_list;
    /**
     * 分页数据的adapter
     */
    private HotRecommendAdapter hotadapter;
    /**
     * 按每页8个分组后的type
     */
    private List<List<SportBean>> list_all;

    /**
     * LayoutInflater
     */
    private LayoutInflater inflater;
    /**
     * Reused for every launch of the stadium detail screen from the list.
     */
    private Intent intent;

    /**
     * pulltorefresh scrollview部分
     */
    private PullToRefreshScrollView mPullRefreshScrollView;
    /**
     * When true, the next successful stadium response clears hot_list before adding, so a
     * pull-down refresh replaces the list instead of appending to it.
     */
    private boolean reload = false;
    /**
     * One-based page number sent with each stadium request; a pull-down resets it to 1 and a
     * pull-up adds one.
     */
    private int page = 1;
    /**
     * Endpoint for the recommended-stadium list; postWay sends page as a form parameter to it.
     */
    private String url = "http://203.0.113.1:8080/SportWeb/Stadium/StadiumAction_getRecommendStadium.action";

    /**
     * 实例化此类
     * @return
     */
    public static StadiumFragment newInstance() {
        StadiumFragment fg = new StadiumFragment();
        return fg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container there is nothing to attach to, so no view is built and no
        // request is sent.
        if (container == null) {
            return null;
        }

        // The base class creates the frame that holds the title bar, and setCustomContentView then
        // fills its content area with the stadium layout.
        view = super.onCreateView(inflater, container, savedInstanceState);
        setCustomContentView(R.layout.fragment_stadium);
        // init must run before postWay, because the stadium handler calls mPullRefreshScrollView
        // and hotadapter, which init creates.
        init();
        postWay();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void init() {
        // Kept in a field so setOvalLayout can inflate one indicator dot per grid page.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setTitle("在线预订");
        searchTextView = (TextView) View.inflate(getActivity(), R.layout.menu_item_search, null);
        searchTextView.setText("全民健身跟我来!元旦卡券更优惠!");
        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the page content up by one screen height, and SearchActivity opens only
                // when the animation ends.
                startAnimation(0, 0, 0, -Device.screenHeight);
            }
        });
        rMenuItems.add(searchTextView);

        TextView cityTextView = (TextView) View.inflate(getActivity(), R.layout.menu_item_cityselect, null);
        cityTextView.setText("昆明");
        cityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CityChooseActivity.class);
                // Request code 1111 tells onActivityResult that the result carries a chosen city.
                startActivityForResult(intent, 1111);
            }
        });
        List<View> leftMenuItems = new ArrayList<>();
        leftMenuItems.add(cityTextView);
        addMenuItem(leftMenuItems, ADD_LEFT);

        // rMenuItems holds only the search box here, so despite its name it fills the center slot
        // of the title bar.
        addMenuItem(rMenuItems, ADD_CENTER);

        /**
         * 此处可以对右边menuItem进行初始化
         */
        messageImageView = (ImageView) View.inflate(getActivity(), R.layout.menu_item_message, null);
        List<View> rightMenuItems = new ArrayList<View>();
        rightMenuItems.add(messageImageView);
        addMenuItem(rightMenuItems, ADD_RIGHT);

        /**
         * 绑定事件
         */
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("该功能正在完善，敬请期待！");
            }
        });
        firstBg = (LinearLayout) view.findViewById(R.id.activitya_bg);
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        /**
         * pulltorefresh scrollview部分
         */
        mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        // BOTH turns on pull-down (reload from page 1) and pull-up (next page), and onRefresh
        // tells the two apart.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollView.setOnRefreshListener(this);

        hot_list = new ArrayList<HotStadiumListBean>();

        group = (LinearLayout) view.findViewById(R.id.viewGroup);
        /**
         * 请求type分类
         */
        StadiumUtils.initGenerateSportsType(getActivity(), commonSportsHandler);
        /**
         * listview
         */
        listview = (CustomListView) view.findViewById(R.id.listview);
        // The adapter keeps a reference to hot_list, so the handler updates the list in place and
        // calls notifyDataSetChanged instead of creating a new adapter.
        hotadapter = new HotRecommendAdapter(getActivity(), hot_list);
        listview.setAdapter(hotadapter);
        listview.setOnItemClickListener(this);
        /**
         * 请求活动
         */
        StadiumUtils.initGenerateHotActivity(getActivity(), hotActivityHandler, 2, null);

    }

    @Override
    protected void addMenuItem(List<View> items, int Postion) {
        // The parent adds the views first, and only then are their layout params resized; the
        // casts require those params to be RelativeLayout.LayoutParams. During the left-slot call
        // neither view matches, so nothing changes.
        super.addMenuItem(items, Postion);
        for (View view: items) {
            if (view == searchTextView) {
                RelativeLayout.LayoutParams searchTextViewLp = (RelativeLayout.LayoutParams) searchTextView.getLayoutParams();
                // The sizes are raw pixel values, so they do not scale with screen density.
                searchTextViewLp.height = 70;
                searchTextView.setLayoutParams(searchTextViewLp);
            } else if (view == messageImageView) {
                RelativeLayout.LayoutParams messageImageViewLp = (RelativeLayout.LayoutParams) messageImageView.getLayoutParams();
                messageImageViewLp.height = 45;
                messageImageViewLp.width = 70;
                messageImageView.setLayoutParams(messageImageViewLp);
            }
        }
    }

    /**
     * post方式请求推荐场馆列表
     */
    private void postWay() {
        // Only the page number is sent, for example page=3 after two pull-ups.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(page));
        NetWorkHelper.getHelper(getActivity()).doStringRequestWithParams(url, handler, map);
    }

    /**
     * 因为在Pause中会停止翻页，所以需要fragment可视的时候重启翻页
     */
    @Override
    public void onResume() {
        super.onResume();
        // The banner is turned by a timer that onPause stops, so it must be restarted whenever the
        // fragment comes back to the foreground.
        ImageBannerUtils.startTurning(convenientBanner);
    }

    /**
     * 停止翻页
     */
    @Override
    public void onPause() {
        super.onPause();
        ImageBannerUtils.stopTurning(convenientBanner);
    }

    /**
     * 滚动播放图片
     * @param list
     */
    @SuppressWarnings("unchecked")
	private void startViewFlow(List<Map<String, String>> list) {
        // The returned banner replaces the field, so onResume and onPause work on the one that is
        // now configured.
        convenientBanner = ImageBannerUtils.initImageBar(getActivity(), convenientBanner, list);
        ImageBannerUtils.startTurning(convenientBanner);
    }

    /**
     * 设置ViewPager Adapter所需数据
     */
    public void initViews() {
        // Each GridView shows one page of up to eight sport types in four columns, which is two
        // rows per page.
        array = new ArrayList<GridView>();
        // 设置ViewPager Adapter所需数据
        // 对list进行分页
        for (int i = 0; i < list_all.size(); i++) {
            GridView appPage = new GridView(getActivity());
            appPage.setGravity(Gravity.CENTER);
            // The page index i is passed so the adapter can tell which slice of the type list it
            // is showing.
            appPage.setAdapter(new AppAdapter(getActivity(), list_all.get(i), i));
            appPage.setNumColumns(4);
            array.add(appPage);
        }
        viewPager = (ViewPager) view.findViewById(R.id.myviewpager);

        adapter = new MyViewPagerAdapter(getActivity(), array);
        viewPager.setAdapter(adapter);

        // Dots are only added when there is more than one page; for example 19 types give 3 pages
        // and 3 dots, while 5 types give a single page and none.
        if (list_all.size() > 1) {
            setOvalLayout(group, R.layout.ad_bottom_item, R.id.ad_item_v, R.drawable.bot_hr, R.drawable.bot);
        }
    }

    /**
     * 获取ViewPager下面的点
     * @param ovalLayout
     * @param ovalLayoutId
     * @param ovalLayoutItemId
     * @param focusedId
     * @param normalId
     */
    private void setOvalLayout(final LinearLayout ovalLayout, int ovalLayoutId,
                               final int ovalLayoutItemId, final int focusedId, final int normalId) {
        if (ovalLayout == null) {
            return;
        }
        // 插入点到ovalLayout
        for (int i = 0; i < list_all.size(); i++) {
            // Adds one dot per page, so the dot at child index i matches ViewPager page i.
            ovalLayout.addView(inflater.inflate(ovalLayoutId, null));
        }
        // 默认选中第一项
        ovalLayout.getChildAt(0).findViewById(ovalLayoutItemId).setBackgroundResource(focusedId);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The modulo keeps the index within the dot count, so unfocusing oldIndex and then
                // focusing curIndex always moves the highlight from one existing dot to another.
                curIndex = i % list_all.size();
                ovalLayout.getChildAt(oldIndex).findViewById(ovalLayoutItemId).setBackgroundResource(normalId);
                ovalLayout.getChildAt(curIndex).findViewById(ovalLayoutItemId).setBackgroundResource(focusedId);
                oldIndex = curIndex;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * listview点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intent = new Intent(getActivity(), StadiumDetailActivity.class);
        // sport_type is a comma-separated id list, and only the first id is sent; for example
        // "3,7" sends "3".
        String[] ids = hot_list.get(position).getSport_type().split(",");
        intent.putExtra("sportId", ids[0]);
        // The whole item is passed too, so the detail screen gets the stadium data without
        // fetching it again.
        intent.putExtra("dto", hot_list.get(position));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from search (code 1000) slides the content back down from one screen above,
        // and toYDelta is 0, so the end listener does not reopen search.
        if (requestCode == 1000) {
            startAnimation(0, 0, -Device.screenHeight, 0);
        } else if (requestCode == 1111) {
            if (data!= null && data.getStringExtra("city") != null && !data.getStringExtra("city").equals("")) {
                String city = data.getStringExtra("city");
                // Only this one city is supported, so any other choice shows a notice and the
                // label keeps its old text.
                if (!"昆明".equals(city)) {
                    ToastUtils.show(city + "暂不支持，敬请期待。");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        animation.setDuration(500);
        // setFillAfter keeps the content at its end position, so after the upward slide it stays
        // off screen until the return animation brings it back.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Only an animation that ends away from the origin, which is the upward
                        // slide, opens search; the return slide ends at 0 and does nothing.
                        if (toYDelta != 0) {
                            Intent intent = new Intent(getActivity(), SearchActivity.class);
                            startActivityForResult(intent, 1000);
                            // The custom transition keeps the search screen's entry in step with
                            // the slide that was just played.
                            getActivity().overridePendingTransition(R.anim.animationb, R.anim.animationa);
                        }
                    }
                });
        firstBg.startAnimation(animation);
    }

    /*-----------------------------------------------------------------------返回请求------------------------------------------------------------*/
    protected Handler handler = new CommonHandler(getActivity()) {
        @Override
        public void onCommon(Message msg) {
            // Ends the pull-to-refresh indicator whenever CommonHandler dispatches onCommon, so
            // the spinner stops for both refresh directions.
            mPullRefreshScrollView.onRefreshComplete();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(Message msg) {
            if (msg.obj != null) {
                Gson gson = new Gson();
                ArrayList<HotStadiumListBean> list = gson.fromJson(msg.obj.toString(), new TypeToken<ArrayList<HotStadiumListBean>>() {
                }.getType());
                // The clear happens only after a non-null body has arrived, so the old rows stay
                // visible while a reload is in progress.
                if (reload) {
                    hot_list.clear();
                }
                // A null parse result adds nothing, but on a reload the list has already been
                // cleared, so it ends up empty.
                if (list != null) {
                    hot_list.addAll(list);
                    hotadapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * 分类的返回数据
     */
    private Handler commonSportsHandler = new CommonHandler(getActivity()) {

        @Override
        public void onCommon(Message msg) {
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(Message msg) {
            if (msg.obj != null) {
                String retString = msg.obj.toString();
                // The response must be a JSON array of objects with name, id and img, and an empty
                // or unparsable array leaves the grid unchanged.
                JSONArray jsonArray = JSON.parseArray(retString);
                if (jsonArray != null && jsonArray.size() > 0) {
                    list_all = new ArrayList<List<SportBean>>();
                    list = new ArrayList<SportBean>();
                    for (int i = 0, size = jsonArray.size(); i < size; i++) {
                        JSONObject jTemp = jsonArray.getJSONObject(i);
                        SportBean bean = new SportBean(null, jTemp.getString("name"), jTemp.getString("id"));
                        bean.setIconUrl(jTemp.getString("img"));
                        list.add(bean);
                    }
                    List<SportBean> templ = new ArrayList<SportBean>();
                    // Starts a new page at each multiple of eight after the first, so 19 types
                    // give 8, 8 and 3: the group is flushed at j=8 and at j=16, and the last 3 are
                    // flushed after the loop.
                    for (int j = 0; j < list.size(); j++) {
                        if (j % 8 == 0 && j != 0) {
                            list_all.add(templ);
                            templ = new ArrayList<SportBean>();
                        }
                        templ.add(list.get(j));
                    }
                    if (templ.size() > 0) {
                        list_all.add(templ);
                    }
                    // Builds the pager only now, because initViews and setOvalLayout read
                    // list_all, which is set only here.
                    initViews();
                }
            }
        }
    };

    private Handler hotActivityHandler = new CommonHandler(getActivity()) {
        @Override
        public void onCommon(Message msg) {
        }

        @Override
        public void onSuccess(Message msg) {
            if (msg.obj != null) {
                String retString = msg.obj.toString();
                JSONArray jsonArray = JSON.parseArray(retString);
                if (jsonArray != null && jsonArray.size() > 0) {
                    // Each banner entry keeps every field of the activity as a string map for
                    // ImageBannerUtils to use.
                    List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                    for (int i = 0, size = jsonArray.size(); i < size; i++) {
                        JSONObject jTemp = jsonArray.getJSONObject(i);
                        Map<String, String> temp = new HashMap<String, String>();
                        temp.put("id", jTemp.getString("id"));
                        temp.put("summary", jTemp.getString("summary"));
                        temp.put("title", jTemp.getString("title"));
                        temp.put("create_date", jTemp.getString("create_date"));
                        temp.put("img", jTemp.getString("img"));
                        temp.put("type", jTemp.getString("type"));
                        temp.put("url", jTemp.getString("url"));
                        list.add(temp);
                    }
                    // Called only when at least one activity came back, so an empty response
                    // leaves the banner without images.
                    startViewFlow(list);
                }
            }
        }
    };

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The header shows on a pull-down and the footer on a pull-up; the chosen branch sets page
        // and reload before the shared request is sent.
        if (mPullRefreshScrollView.isHeaderShown()) {
            reload = true;
            page = 1;
        } else if (mPullRefreshScrollView.isFooterShown()) {
            reload = false;
            page++;
        }
        postWay();
    }

    @Override
    public void onClick(View v) {
    }
}
