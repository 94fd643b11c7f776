/*
 * Performs the same service-description fetch as ServiceActivity, but renders the result in the
 * webView inherited from CommonWebViewActivity. initContent, overridden from that base class,
 * reads the stadium id and name extras, sets the title and sends the request. The first
 * ServiceListBean's content is wrapped in a minimal HTML page and loaded, so markup inside that
 * content is rendered.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.syderix.sportunion.module.stadium.bean.ServiceListBean;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.ui.webview.CommonWebViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 场馆服务说明
 */
public class ServiceActivityNew extends CommonWebViewActivity {

    /**
     * Holds the last parsed reply; only element 0 is used.
     */
    private ArrayList<ServiceListBean> list = new ArrayList<ServiceListBean>();
    private ArrayList<HashMap<String, Object>> listItem;

    private String url = "http://203.0.113.10:8080/SportWeb/Stadium/StadiumAction_getServiceList.action";

    private String stadiumName, stadiumId;

    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initContent() {
        // A missing extra gives null; a non-String value throws ClassCastException.
        stadiumId = (String) getIntent().getSerializableExtra("stadiumId");
        stadiumName = (String) getIntent().getSerializableExtra("stadiumName");
        setTitle(stadiumName);
        postWay();
    }

    private void init() {
        postWay();
    }


    private void postWay() {
        // The map starts out null, so the check always creates it; the request carries only
        // destId.
        HashMap<String, String> map = null;
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.put("destId", stadiumId);
        NetWorkHelper.getHelper(ServiceActivityNew.this).doStringRequestWithParams(url, mHandler, map);
    }

    private CommonHandler mHandler = new CommonHandler(ServiceActivityNew.this) {

        @Override
        public void onSuccess(Message msg) {
            Gson gson = new Gson();
            // msg.obj must be non-null; the TypeToken keeps the element type so Gson builds
            // ServiceListBean objects.
            ArrayList<ServiceListBean> list_temp = gson.fromJson(msg.obj.toString(), new TypeToken<ArrayList<ServiceListBean>>() {
            }.getType());
            // A null or empty reply leaves the page as it was.
            if (list_temp != null && list_temp.size() > 0) {
                list.clear();
                list.addAll(list_temp);
                String data = list.get(0).getContent();

                // UTF-8 with "text/html" keeps non-ASCII text intact; with a null base URL,
                // relative links in the content have nothing to resolve against.
                webView.loadDataWithBaseURL(null,
                        "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD XHTML 4.01 Transitional//EN\"><html><body><div>" + data
                        + "</div></body></html>", "text/html", "UTF-8", null);
            }
        }
    };
}
