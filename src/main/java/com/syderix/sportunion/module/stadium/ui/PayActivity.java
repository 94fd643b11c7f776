/*
 * Shows a stadium booking's sub-orders from intent extras and pays for them with vouchers, the
 * in-app wallet, Alipay or WeChat Pay. onCreate copies the extras into fields and starts two
 * requests, for the wallet balance and the vouchers, whose handlers fill WalletBalance and
 * VoucherInfoJsonString. The voucher screen's result, read in onActivityResult, sets voucherAmount
 * and voucherIdList, which onClick subtracts from price to choose a payment route. Results come
 * back through CommonHandler callbacks, through mHandler for the payment SDKs, and through a
 * UserManager map that onResume reads; each swaps the pay button for payResultTextView.
 */
package com.syderix.sportunion.module.stadium.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syderix.sportunion.R;
import com.syderix.sportunion.base.BaseFragmentActivity;
import com.syderix.sportunion.manager.UserManager;
import com.syderix.sportunion.module.mine.ui.VoucherSelectActivity;
import com.syderix.sportunion.module.stadium.alipay.AlipayUtils;
import com.syderix.sportunion.module.stadium.alipay.PayResult;
import com.syderix.sportunion.module.stadium.bean.SubOrderBean;
import com.syderix.sportunion.net.CommonHandler;
import com.syderix.sportunion.net.NetWorkHelper;
import com.syderix.sportunion.pay_bywechat.WXPayUtils;
import com.syderix.sportunion.widgets.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场馆预订订单支付
 */
public class PayActivity extends BaseFragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Sub-orders read from the "list" extra in onCreate and shown through BookAdapter.
     */
    private ArrayList<SubOrderBean> list;
    private CustomListView listview;
    private CheckBox checkbox1, checkbox2;
    /**
     * Set to this in onCreate, so it refers to the most recently created PayActivity.
     */
    public static PayActivity instance;
    private TextView stadium;
    private TextView total_price;

    /**
     * The what value that mHandler handles; any other value is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    private String body;
    private String price;
    private String subject;
    private String stadium_id;
    private String bookingTime;
    private String stadium_name;
    private String sport_id;
    private ListView payTypeListView;
    private Activity context;
    private String type;

    /**
     * Row map of the selected payment type, copied from getPayTypeList on a row tap. It starts
     * empty, so get("name") is null until the user picks a row, which onClick treats as no choice.
     */
    private Map<String, Object> selectedPayTypeItemMap = new HashMap<String, Object>();

    /**
     * Total value of the chosen vouchers, set only in onActivityResult and subtracted from price
     * in onClick and showVoucherPayResult.
     */
    private double voucherAmount;
    private TextView VoucherTipsTextView;
    private TextView WalletTipsTextView;
    /**
     * Ids from the voucher screen, joined with commas by payByVoucher; a non-empty list is what
     * makes onClick start a voucher payment.
     */
    private ArrayList<String> voucherIdList = new ArrayList<String>();
    /**
     * Parsed from the wallet request; it stays 0.00 until that request succeeds, so
     * payByWallet(String, String) refuses any positive amount before then.
     */
    private double WalletBalance = 0.00;
    /**
     * Subtracted from the price in onClick; when positive it sends payment through
     * payByWallet(String) instead of the pay-type branch.
     */
    private double WalletPayAmount = 0.00;
    /**
     * Taken from the "body" extra on each click and passed to every payment call as the order
     * number.
     */
    private String orderNo;

    /**
     * Raw voucher response, handed to the voucher screen so it can list vouchers without fetching
     * them again.
     */
    private String VoucherInfoJsonString = "";


    /**
     * A WeChat payment reports back through UserManager's result map instead of mHandler, so the
     * result is picked up here when the activity returns to the front.
     */
    @Override
    protected void onResume() {

        super.onResume();
        if (WXPayUtils.getDialog() != null) {
            WXPayUtils.getDialog().dismiss();
        }
        Map<String, String> tempMap = UserManager.getInstance().getWXPayResultInfoMap();
        // A non-empty "status" means a WeChat result arrived; its "text" replaces the pay button
        // so the order cannot be paid twice.
        if (tempMap != null && tempMap.get("status") != null && !tempMap.get("status").equals("")) {
            findViewById(R.id.pay).setVisibility(View.GONE);
            TextView payResultTextView = (TextView) findViewById(R.id.payResultTextView);
            findViewById(R.id.payResultTextView).setVisibility(View.VISIBLE);
            payResultTextView.setText(tempMap.get("text"));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared WeChat result so a later payment screen does not show this order's
        // result.
        UserManager.getInstance().setWXPayResultInfoMap(new HashMap<String, String>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitle("支付");
        // Assigning the static field here exposes this instance as soon as it is created.
        instance = this;
        setCustomContentView(genContentView(R.layout.creatbook_layout));
        findViewById(R.id.pay).setOnClickListener(this);
        stadium = (TextView) findViewById(R.id.stadium);
        total_price = (TextView) findViewById(R.id.price);
        listview = (CustomListView) findViewById(R.id.listview);

        body = getIntent().getStringExtra("body");
        price = getIntent().getStringExtra("price");
        subject = getIntent().getStringExtra("name");
        stadium_id = getIntent().getStringExtra("stadium_id");
        bookingTime = getIntent().getStringExtra("bookingTime");
        stadium_name = getIntent().getStringExtra("stadium");
        stadium.setText(stadium_name);
        total_price.setText("总计：" + price + "元");
        // Cast to ArrayList because the extra is read as Serializable; the adapter treats null as
        // an empty list.
        list = (ArrayList<SubOrderBean>) getIntent().getSerializableExtra("list");
        type = getIntent().getStringExtra("type");

        BookAdapter adapter = new BookAdapter(this, list, type);
        listview.setAdapter(adapter);
        sport_id = getIntent().getStringExtra("sport_id");

        // Reset before any payment starts, so onResume ignores a result left over from an earlier
        // order.
        UserManager.getInstance().setWXPayResultInfoMap(new HashMap<String, String>());

        payTypeListView = (ListView) findViewById(R.id.pay_type_listview);

        final PayTypeListAdapter payTypeListAdapter = new PayTypeListAdapter(this, getPayTypeList());
        payTypeListView.setAdapter(payTypeListAdapter);
        // Single selection is held in a Boolean list passed to the adapter: every row false except
        // the tapped one, e.g. a tap at position 1 gives [false, true, false]. Positions match
        // because the adapter and this listener both use getPayTypeList's fixed order.
        payTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (R.id.pay_type_listview == parent.getId()) {
                    PayTypeListAdapter adapter = (PayTypeListAdapter) parent.getAdapter();
                    List<Boolean> checkBoxStateList = new ArrayList<Boolean>();
                    for (int i = 0; i < getPayTypeList().size(); i++) {
                        checkBoxStateList.add(false);
                    }
                    checkBoxStateList.set(position, true);
                    adapter.setCheckBoxStateList(checkBoxStateList);
                    // getPayTypeList builds new maps on each call, so the stored map equals the
                    // row's content but is a separate object.
                    selectedPayTypeItemMap = getPayTypeList().get(position);
                    payTypeListAdapter.notifyDataSetChanged();
                }

            }
        });
        payTypeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        findViewById(R.id.VoucherLinearLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("VoucherInfoJsonString", VoucherInfoJsonString);
                paramsMap.put("price", PayActivity.this.price);
                // Request code 1111 is the one onActivityResult checks to read the voucher choice.
                go(PayActivity.this, VoucherSelectActivity.class, 1111, paramsMap);
            }
        });

        VoucherTipsTextView = (TextView) findViewById(R.id.VoucherTipsTextView);
        WalletTipsTextView = (TextView) findViewById(R.id.WalletTipsTextView);
        context = this;
        // Both lookups run asynchronously; their handlers write the tip text views, so those views
        // must be found before these calls.
        getWallet();
        getVoucher();

    }

    /**
     * Only an OK result for request 1111 is handled: it records the voucher total and ids, then
     * shows how much is still due.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1111) {
                voucherAmount = data.getDoubleExtra("voucherAmount", 0.00);
                voucherIdList = data.getStringArrayListExtra("voucherIds");
                double dPrice = Double.parseDouble(PayActivity.this.price);
                String sPrice = "";
                try {
                    // Worked case: price "100" and voucherAmount 30.0 give 70.0, shown as "70.0";
                    // if parsing fails the text falls back to the raw price string.
                    dPrice = Double.parseDouble(PayActivity.this.price) - voucherAmount;
                    sPrice = String.valueOf(dPrice);
                } catch (Exception ex) {
                    sPrice = PayActivity.this.price;
                }
                VoucherTipsTextView.setText("使用(" + voucherIdList.size() + "张)共" + voucherAmount + "元,仍需支付" + sPrice + "元");
                // When the vouchers cover the whole price, the pay-type list is hidden because
                // onClick will pay with vouchers alone.
                if (dPrice <= 0.00) {
                    payTypeListView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Receives the payment SDK results posted with SDK_PAY_FLAG, carrying the raw result string in
     * msg.obj. The pay button is hidden whatever the status, and only the status text differs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    findViewById(R.id.pay).setVisibility(View.GONE);
                    TextView payResultTextView = (TextView) findViewById(R.id.payResultTextView);
                    findViewById(R.id.payResultTextView).setVisibility(View.VISIBLE);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResultTextView.setText("支付成功");
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            payResultTextView.setText("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            payResultTextView.setText("用户主动取消支付或支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Handles the wallet balance response: the display defaults to 0.00 and is then replaced by
     * the "wallet" field when present.
     */
    private Handler WalletHandler = new CommonHandler(this) {
        @Override
        public void onSuccess(Message msg) {
            WalletTipsTextView.setText("钱包可用余额:0.00元");
            if (msg.obj != null) {
                String balance = "0.00";
                JSONObject jsonObj = JSON.parseObject(msg.obj.toString());
                if (jsonObj != null && jsonObj.getString("wallet") != null && !"".equals(jsonObj.getString("wallet"))) {
                    balance = jsonObj.getString("wallet");
                }
                try {
                    // If the field is not a number, WalletBalance becomes 0.00 while the text
                    // still shows the raw string.
                    WalletBalance = Double.parseDouble(balance);
                } catch (Exception ex) {
                    WalletBalance = 0.00;
                }
                WalletTipsTextView.setText("钱包可用余额：" + balance + "元");


            }
        }

        @Override
        public void onError(Message msg) {
            WalletTipsTextView.setText("获取钱包信息失败");

        }

        @Override
        public void onFail(Message msg) {
            WalletTipsTextView.setText("获取钱包信息失败");

        }

        @Override
        public void onCommon(Message msg) {

        }
    };

    /**
     * Handles the voucher response: the whole response is kept for the voucher screen, and its
     * "balance" field, defaulting to "0", is shown.
     */
    private Handler voucherHandler = new CommonHandler(this) {
        @Override
        public void onSuccess(Message msg) {
            VoucherTipsTextView.setText("亲，您还没有优惠券哦。");
            if (msg.obj != null) {
                String balance = "0";
                JSONObject jsonObj = JSON.parseObject(msg.obj.toString());
                VoucherInfoJsonString = msg.obj.toString();
                if (jsonObj != null && jsonObj.getString("balance") != null && !"".equals(jsonObj.getString("balance"))) {
                    balance = jsonObj.getString("balance");
                }
                VoucherTipsTextView.setText("代金券可用余额：" + balance);
            }
        }

        @Override
        public void onError(Message msg) {
            VoucherTipsTextView.setText("获取代金券信息失败");

        }

        @Override
        public void onFail(Message msg) {
            VoucherTipsTextView.setText("获取代金券信息失败");

        }

        @Override
        public void onCommon(Message msg) {

        }
    };

    /**
     * Same parsing as voucherHandler, applied after a voucher payment, followed by a result
     * message that showVoucherPayResult shows only when vouchers paid the whole price.
     */
    private Handler voucherPayHandler = new CommonHandler(this) {
        @Override
        public void onSuccess(Message msg) {
            VoucherTipsTextView.setText("亲，您还没有优惠券哦。");
            if (msg.obj != null) {
                String balance = "0";
                JSONObject jsonObj = JSON.parseObject(msg.obj.toString());
                VoucherInfoJsonString = msg.obj.toString();
                if (jsonObj != null && jsonObj.getString("balance") != null && !"".equals(jsonObj.getString("balance"))) {
                    balance = jsonObj.getString("balance");
                }
                VoucherTipsTextView.setText("代金券可用余额：" + balance);
            }
            showVoucherPayResult("支付成功。");
        }

        @Override
        public void onError(Message msg) {
            VoucherTipsTextView.setText("获取代金券信息失败");
            showVoucherPayResult("支付失败，您的钱并未被扣除。");
        }

        @Override
        public void onFail(Message msg) {
            VoucherTipsTextView.setText("获取代金券信息失败");
            showVoucherPayResult("支付失败，您的钱并未被扣除。");
        }

        @Override
        public void onCommon(Message msg) {

        }
    };

    /**
     * Reply to a wallet payment that may be partial: "remainAmount" is what the wallet did not
     * cover. A positive remainder is charged through WeChat Pay if that row is chosen, and through
     * Alipay for any other choice.
     */
    private Handler WalletPayHandler = new CommonHandler(this) {
        @Override
        public void onSuccess(Message msg) {
            if (msg.obj != null) {
                JSONObject jsonObj = JSON.parseObject(msg.obj.toString());
                if (jsonObj != null && jsonObj.getString("remainAmount") != null && !"".equals(jsonObj.getString("remainAmount"))) {

                    // A non-numeric remainAmount throws here, because this parse has no try block.
                    double dBalance = Double.parseDouble(jsonObj.getString("remainAmount"));
                    if (dBalance > 0.00) {
                        if (selectedPayTypeItemMap != null && "wxpay".equals(selectedPayTypeItemMap.get("name"))) {
                            WXPayUtils.pay(PayActivity.this, mHandler, subject, "场馆场地预订订单支付", String.valueOf(dBalance), orderNo);
                            return;
                        } else {
                            AlipayUtils.pay(PayActivity.this, mHandler, subject, "场馆场地预订订单支付", String.valueOf(dBalance), orderNo);
                            return;
                        }
                    } else {
                        TextView payResultTextView = (TextView) findViewById(R.id.payResultTextView);
                        findViewById(R.id.payResultTextView).setVisibility(View.VISIBLE);
                        payResultTextView.setText("支付成功。");
                        return;
                    }

                }
            }

        }

        @Override
        public void onError(Message msg) {
            TextView payResultTextView = (TextView) findViewById(R.id.payResultTextView);
            findViewById(R.id.payResultTextView).setVisibility(View.VISIBLE);
            payResultTextView.setText("支付失败，您的钱并未被扣除。");
        }

        @Override
        public void onFail(Message msg) {
            TextView payResultTextView = (TextView) findViewById(R.id.payResultTextView);
            findViewById(R.id.payResultTextView).setVisibility(View.VISIBLE);
            payResultTextView.setText("支付失败，您的钱并未被扣除。");
        }

        @Override
        public void onCommon(Message msg) {

        }
    };

    /**
     * Reply to a wallet-only payment: success text is shown only when nothing remains; with a
     * positive remainder it returns at once, leaving the "支付中..." text in place.
     */
    private Handler WalletOnlyPayHandler = new CommonHandler(this) {
        @Override
        public void onSuccess(Message msg) {
            if (msg.obj != null) {
                JSONObject jsonObj = JSON.parseObject(msg.obj.toString());
                if (jsonObj != null && jsonObj.getString("remainAmount") != null && !"".equals(jsonObj.getString("remainAmount"))) {
                    double dBalance = Double.parseDouble(jsonObj.getString("remainAmount"));
                    if (dBalance > 0.00) {
                        return;
                    } else {
                        TextView payResultTextView = (TextView) findViewById(R.id.payResultTextView);
                        findViewById(R.id.payResultTextView).setVisibility(View.VISIBLE);
                        payResultTextView.setText("支付成功。");
                        return;
                    }

                }
            }

        }

        @Override
        public void onError(Message msg) {
            TextView payResultTextView = (TextView) findViewById(R.id.payResultTextView);
            findViewById(R.id.payResultTextView).setVisibility(View.VISIBLE);
            payResultTextView.setText("支付失败，您的钱并未被扣除。");
        }

        @Override
        public void onFail(Message msg) {
            TextView payResultTextView = (TextView) findViewById(R.id.payResultTextView);
            findViewById(R.id.payResultTextView).setVisibility(View.VISIBLE);
            payResultTextView.setText("支付失败，您的钱并未被扣除。");
        }

        @Override
        public void onCommon(Message msg) {

        }
    };

    /**
     * A CommonHandler whose success and fail callbacks do nothing.
     */
    private CommonHandler mHandler1 = new CommonHandler(this) {
        @Override
        public void onSuccess(Message msg) {
        }

        @Override
        public void onFail(Message msg) {
        }
    };

    /**
     * Fetches the user's wallet balance for WalletHandler; the placeholder text stays until a
     * callback replaces it.
     */
    private void getWallet() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getLoginUser().getUser_id());
        WalletTipsTextView.setText("正在获取钱包信息...");
        NetWorkHelper.getHelper(this).doStringRequestWithParams(
                "http://203.0.113.10:8081/SportAdmin/main/api/getUserInfoByUserId", WalletHandler, params);
    }

    /**
     * Fetches the user's vouchers for voucherHandler, which also keeps the raw response in
     * VoucherInfoJsonString.
     */
    private void getVoucher() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getLoginUser().getUser_id());
        VoucherTipsTextView.setText("正在获取代金券信息...");
        NetWorkHelper.getHelper(this).doStringRequestWithParams(
                "http://203.0.113.10:8081/SportAdmin/main/api/getVoucher", voucherHandler, params);
    }

    /**
     * Builds a new list on every call, in the fixed order aswallet, alipay, wxpay. List positions,
     * not the "id" values, are what the row-tap listener uses to match rows.
     */
    private List<Map<String, Object>> getPayTypeList() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> asmap = new HashMap<String, Object>();
        asmap.put("id", 3);
        asmap.put("name", "aswallet");
        asmap.put("PayTypeImage", R.drawable.aspay_icon);
        asmap.put("PayTypeDesc", "爱尚运动");
        list.add(asmap);

        Map<String, Object> alimap = new HashMap<String, Object>();
        alimap.put("id", 1);
        alimap.put("name", "alipay");
        alimap.put("PayTypeImage", R.drawable.alipay_icon);
        alimap.put("PayTypeDesc", "阿里巴巴");
        list.add(alimap);

        Map<String, Object> wxmap = new HashMap<String, Object>();
        wxmap.put("id", 2);
        wxmap.put("name", "wxpay");
        wxmap.put("PayTypeImage", R.drawable.wx_pay_logo);
        wxmap.put("PayTypeDesc", "腾讯科技");
        list.add(wxmap);
        return list;
    }

    /**
     * Wallet payment of WalletPayAmount within a larger order; WalletPayHandler then charges any
     * remainder through an external channel.
     */
    private void payByWallet(String orderNo) {
        findViewById(R.id.pay).setVisibility(View.GONE);
        TextView payResultTextView = (TextView) findViewById(R.id.payResultTextView);
        findViewById(R.id.payResultTextView).setVisibility(View.VISIBLE);
        payResultTextView.setText("支付中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getLoginUser().getUser_id());
        params.put("orderId", orderNo);
        params.put("payAmount", WalletPayAmount + "");
        params.put("payPassword", "aaaa");
        NetWorkHelper.getHelper(this).doStringRequestWithParams(
                "http://203.0.113.10:8081/SportAdmin/main/api/payByWallet", WalletPayHandler, params);
    }

    /**
     * Wallet-only payment of the full remaining amount, checked first against the WalletBalance
     * loaded in onCreate. Example: balance 50.0 and sPrice "70.0" give -20.0, so a toast appears
     * and no request is sent.
     */
    private void payByWallet(String sPrice, String orderNo) {
        double dprice = 0.00;
        try {
            dprice = Double.parseDouble(sPrice);
        } catch (Exception ex) {
            Toast.makeText(PayActivity.this, "订单金额不符合格式", Toast.LENGTH_LONG).show();
            return;
        }

        // Equality passes: a balance of exactly the price gives 0.00, which is not below zero.
        if ((WalletBalance - dprice) < 0.00) {
            Toast.makeText(PayActivity.this, "钱包金额不足", Toast.LENGTH_LONG).show();
            return;
        } else {
            findViewById(R.id.pay).setVisibility(View.GONE);
            TextView payResultTextView = (TextView) findViewById(R.id.payResultTextView);
            findViewById(R.id.payResultTextView).setVisibility(View.VISIBLE);
            payResultTextView.setText("支付中...");
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", UserManager.getInstance().getLoginUser().getUser_id());
            params.put("orderId", orderNo);
            params.put("payAmount", sPrice + "");
            params.put("payPassword", "aaaa");
            NetWorkHelper.getHelper(this).doStringRequestWithParams(
                    "http://203.0.113.10:8081/SportAdmin/main/api/payByWallet", WalletOnlyPayHandler, params);
        }

    }

    /** 代金券付清全部金额时，代金券支付的结果就是这次支付的结果 */
    private void showVoucherPayResult(String text) {
        // Worked case: price "100" with voucherAmount 100.0 gives 0.0, so the text is shown; with
        // voucherAmount 30.0 the other payment channel sets the result text instead.
        if (Double.parseDouble(price) - voucherAmount <= 0.00) {
            ((TextView) findViewById(R.id.payResultTextView)).setText(text);
        }
    }

    /**
     * Hides the pay button and sends the chosen voucher ids for this order to voucherPayHandler.
     * The result text is overwritten only if vouchers cover the whole price.
     */
    private void payByVoucher(String orderNo) {
        findViewById(R.id.pay).setVisibility(View.GONE);
        TextView payResultTextView = (TextView) findViewById(R.id.payResultTextView);
        findViewById(R.id.payResultTextView).setVisibility(View.VISIBLE);
        payResultTextView.setText("支付中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getLoginUser().getUser_id());
        params.put("orderNo", orderNo);
        String voucherIdAmts = "";
        // Joins ids with commas, so ["a", "b"] becomes "a,b"; an empty list sends an empty string.
        for (int i = 0; i < voucherIdList.size(); i++) {
            if ("".equals(voucherIdAmts)) {
                voucherIdAmts = voucherIdList.get(i);
            } else {
                voucherIdAmts = voucherIdAmts + "," + voucherIdList.get(i);
            }
        }
        params.put("voucherIdAmts", voucherIdAmts);
        NetWorkHelper.getHelper(this).doStringRequestWithParams(
                "http://203.0.113.10:8081/SportAdmin/main/api/payByVoucher", voucherPayHandler, params);
    }

    /**
     * Decides the route from the amount still due after vouchers and wallet: vouchers alone,
     * vouchers plus another method, a partial wallet payment, or one chosen channel.
     */
    @Override
    public void onClick(View v) {
        String sPrice = price;
        orderNo = body;


        try {
            // Worked case: price "100", vouchers 30.0 and no wallet amount give "70.0"; a price of
            // "20" with vouchers 30.0 gives "-10.0", which counts as fully covered.
            sPrice = String.valueOf(Double.parseDouble(price) - voucherAmount - WalletPayAmount);
        } catch (Exception ex) {
            sPrice = price;
        }
        boolean vouchersCoverIt = Double.parseDouble(sPrice) <= 0.00;
        // Vouchers are used when they cover the amount due, or when a pay type is also chosen to
        // pay the rest; with vouchers but no pay type and a positive amount due, the code falls
        // through to the pay-type checks.
        if (voucherIdList.size() > 0 && (vouchersCoverIt || selectedPayTypeItemMap.get("name") != null)) {
            payByVoucher(orderNo);
            // Returns so that no second charge is started when the vouchers alone settle the
            // order.
            if (vouchersCoverIt) {
                return;
            }
        }
        if (WalletPayAmount > 0.00) {
            payByWallet(orderNo);
        } else {
            // The amount passed on is sPrice, already reduced by the vouchers, so the external
            // channel charges only the rest.
            if (selectedPayTypeItemMap != null && "wxpay".equals(selectedPayTypeItemMap.get("name"))) {
                WXPayUtils.pay(PayActivity.this, mHandler, subject, "场馆场地预订订单支付", sPrice, orderNo);
            } else if (selectedPayTypeItemMap != null && "alipay".equals(selectedPayTypeItemMap.get("name"))) {
                AlipayUtils.pay(PayActivity.this, mHandler, subject, "场馆场地预订订单支付", sPrice, orderNo);
            } else if (selectedPayTypeItemMap != null && "aswallet".equals(selectedPayTypeItemMap.get("name"))) {
                payByWallet(sPrice, orderNo);
            } else {
                // Reached when no row was tapped, because selectedPayTypeItemMap then has no
                // "name".
                Toast.makeText(PayActivity.this, "请选择一种支付方式", Toast.LENGTH_LONG).show();
                return;
            }
        }

    }

    /**
     * Keeps checkbox1 and checkbox2 exclusive: checking either one unchecks the other, and
     * unchecking changes nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == checkbox1) {
            if (isChecked) {
                checkbox2.setChecked(false);
            }
        } else {
            if (isChecked) {
                checkbox1.setChecked(false);
            }
        }

    }

    /**
     * Lists the sub-orders with one of two layouts chosen by the "type" extra.
     */
    public class BookAdapter extends BaseAdapter {
        private Context context;
        private List<SubOrderBean> list;
        private String type;

        public BookAdapter(Context context, List<SubOrderBean> list, String type) {
            this.context = context;
            this.list = list;
            this.type = type;
        }

        @Override
        public int getCount() {
            // Treats a null list as empty so the list view shows no rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Recycled rows reuse the ViewHolder kept in the tag, so the layout is inflated and
            // the views are looked up only once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.creat_book_list, null);
                viewHolder = new ViewHolder();
                viewHolder.year = (TextView) convertView.findViewById(R.id.year);
                viewHolder.time = (TextView) convertView.findViewById(R.id.time);
                viewHolder.num = (TextView) convertView.findViewById(R.id.num);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Type "2" shows order number times price with the site name and hides the time view;
            // every other type shows the site, the booking time and a time range.
            if (type != null && type.equals("2")) {
                viewHolder.num.setText(list.get(position).getOrder_number() + "*" + list.get(position).getPrice());
                viewHolder.year.setText(list.get(position).getSite_name());
                viewHolder.time.setVisibility(View.GONE);
            } else {
                viewHolder.num.setText(list.get(position).getSite_name());
                viewHolder.year.setText(bookingTime);
                // substring(10) keeps the start and end times from index 10 onward and drops the
                // first ten characters of each; a value shorter than ten characters throws here.
                viewHolder.time.setText(list.get(position).getStart_time().substring(10) + "-" + list.get(position).getEnd_time().substring(10));
            }
            return convertView;
        }

        /**
         * Holds the three TextViews of a row so getView need not look them up again.
         */
        public class ViewHolder {
            public TextView year;
            public TextView time;
            public TextView num;
        }

    }

}
