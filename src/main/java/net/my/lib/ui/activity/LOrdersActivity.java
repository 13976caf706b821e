/*
 * Shows the user's shopping cart as an order list, submits it as an order and pays for it, and
 * also offers a popup for claiming a balance. Each network call is an OkGo request with the stored
 * token, and its JSON reply is parsed through MyJson into a bean. Cart state is kept in lCartBean,
 * sl and spjg. Quantity buttons call the server and then reload the cart. Submitting an order
 * stores ddid and ddbh and opens PayDialog with spjg and ed: balance payment (zffs 1) opens the
 * success screen, while WeChat payment (zffs 2) goes through the handler to handlerMessage. The
 * claim flow runs requestReceive and then updateUser, which rewrites the user info held by
 * LUserInfoUtils.
 */
package net.my.lib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.my.lib.R;
import net.my.lib.base.LibBaseActivity;
import net.my.lib.constant.API;
import net.my.lib.databinding.ActivityLordersBinding;
import net.my.lib.model.DdtjBean;
import net.my.lib.model.LCartBean;
import net.my.lib.model.LRequestLimitBean;
import net.my.lib.model.LibOpenBean;
import net.my.lib.model.PayBean;
import net.my.lib.model.QuotaBean;
import net.my.lib.model.WxPayBean;
import net.my.lib.okgo.callback.DialogCallback;
import net.my.lib.ui.CartChange;
import net.my.lib.ui.adapter.LOrdersItemAdapter;
import net.my.lib.ui.data.LUserInfoUtils;
import net.my.lib.util.AppUtils;
import net.my.lib.util.MyJson;
import net.my.lib.util.PayUtil;
import net.my.lib.util.StringUtil;
import net.my.lib.util.ToastUtil;
import net.my.lib.util.handler.WeakReferenceHandler;
import net.my.lib.view.PayDialog;
import net.my.lib.view.SPopupWindow;
import net.my.lib.view.SpaceItemDecoration;

/**
 * Takes part in three callback contracts: the handler delivers payment messages to handlerMessage,
 * SPopupWindow asks getChildView to wire the popup content, and the item adapter reports cart
 * figures through change.
 */
public class LOrdersActivity extends LibBaseActivity
implements WeakReferenceHandler.OnReceiveMessageListener, SPopupWindow.ViewInterface,CartChange {

    /**
     * Writes the count and price strings it receives straight into the footer views; the fields sl
     * and spjg are left as they are.
     */
    @Override
    public void change(int sl, String spjg){
        mBinding.libTvGwcfs.setText("" + sl);
        mBinding.libTvOrdersTotalPrice.setText("" + spjg);
    }

    ActivityLordersBinding mBinding;
    private PayBean payBean;
    private final static String TAG = "yff";

    /**
     * Starts as an empty bean rather than null, so onFinish and the row click listener always have
     * an object to read before the first cart response arrives.
     */
    private LCartBean lCartBean = new LCartBean();
    /**
     * Sum of the row quantities; requestCharNum resets it to zero and recomputes it on every cart
     * load.
     */
    int sl = 0;
    private WxPayBean wxPayBean;
    /**
     * Carries the parsed WeChat pay data from the network callback to handlerMessage as a message
     * with what == 1.
     */
    WeakReferenceHandler.HandlerHolder handler;
    /**
     * Cleared at the start of each addDingdan and filled from its response; an empty value after
     * the request stops the pay dialog from opening.
     */
    private String ddbh;
    /**
     * Order id from the same submit response as ddbh; it is sent back to the server as ddid by
     * payDingdan.
     */
    private int ddid;
    /**
     * Value from the syed request in addEd, passed to PayDialog together with spjg; it stays 0.0
     * until that response has been parsed.
     */
    private double ed;
    private QuotaBean quotaBean;
    private DdtjBean ddtjBean;

    /**
     * Created and registered in initData; handlerMessage uses it to send the PayReq.
     */
    private IWXAPI api;

    LOrdersItemAdapter ordersItemAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With ADJUST_PAN the window slides up under the soft keyboard instead of resizing, so the
        // focused text field stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_lorders);
        // Exposes this activity to the layout's binding expressions.
        mBinding.setSelf(this);

        // initView must run first, because initData sets a child click listener on the adapter
        // that initView creates.
        initView();
        initData();
    }

    private void initView() {
        initToolbar("心意订单");
        // userid is sent later as accid by requestLimit and updateUser.
        userid = getIntent().getStringExtra("userid");
        //列表
        mBinding.libRvOrders.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is filled by replaceData once the cart loads; it gets this
        // activity as its CartChange listener.
        ordersItemAdapter = new LOrdersItemAdapter(getContext(), new ArrayList<LCartBean.RowsBean>(),this);
        mBinding.libRvOrders.setAdapter(ordersItemAdapter);
        mBinding.libRvOrders.addItemDecoration(new SpaceItemDecoration(1f));
    }

    private void initData() {
        // The handler must exist before payDingdan can post a WeChat pay message to it.
        handler = new WeakReferenceHandler.HandlerHolder(this);
        // The WeChat client is created and registered with the same app id that handlerMessage
        // puts into each PayReq.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        // Loads the cart asynchronously; until it returns, the list stays empty and no child
        // clicks can arrive.
        requestCharNum();
        ordersItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions come from the adapter, which was filled from lCartBean.getRows(), so
                // the same index gives the cart row whose gouWuCDM is sent as gwcid. Each button
                // only tells the server to change the quantity, and the list is rebuilt when the
                // cart reloads.
                int viewId = view.getId();
                if (viewId == R.id.lib_tv_orders_goods_subtract) {
                    Log.d(TAG, "onItemChildClick:  减少");
                    productNumReduceOne(lCartBean.getRows().get(position).getGouWuCDM());
                } else if (viewId == R.id.lib_tv_orders_goods_add) {
                    Log.d(TAG, "onItemChildClick: 增加");
                    productNumAddOne(lCartBean.getRows().get(position).getGouWuCDM());
                }
            }
        });
        // Fetches ed at the same time as the cart, so both values are usually set before the user
        // submits an order.
        addEd();
    }

    /**
     * 购物车列表
     */
    private void requestCharNum() {
        // Cart list request; the token travels in the query string and no body parameters are
        // sent.
        OkGo.<String>post(API.ESB + "gn=gwc&cz=list&token=" + LUserInfoUtils.getInstance().getToken())
                .execute(new DialogCallback<String>(this) {
            @Override
            public void onSuccess(Response<String> response) {
                System.out.println(response.body().toString());
                // Replaces the whole cart bean on each load, and the adapter later gets its rows.
                lCartBean = MyJson.fromJson(response.body().toString(), LCartBean.class);
                // Totals are reset before the loop so that repeated reloads do not add onto
                // earlier sums.
                spjg = 0;
                String zj = String.valueOf(spjg);
                sl = 0;
                if (!StringUtil.isNullOrEmpty(lCartBean.getRows()) ) {
                    if (lCartBean.getRows().size() > 0) {
                        for (int i = 0; i < lCartBean.getRows().size(); i++) {
                            // Adds quantity times unit price for each row. For example, rows of 2
                            // × 9.5 and 1 × 3.0 give spjg = 22.0 and sl = 3.
                            spjg = spjg + lCartBean.getRows().get(i).getShuLiang() * lCartBean.getRows().get(i).getShangPin().getShangPinJG();
                            sl = sl + lCartBean.getRows().get(i).getShuLiang();
                        }
                    }
                }
                // Formats the total to two decimals, for example 22.0 becomes "22.00"; with no
                // rows, spjg stays 0 and shows "0.00".
                DecimalFormat df1 = new DecimalFormat("0.00");
                zj = df1.format(spjg);

                mBinding.libTvGwcfs.setText("" + sl);
                mBinding.libTvOrdersTotalPrice.setText("" + zj);
                // An empty cart disables the add button, gives it the unchecked background, and
                // swaps which of the two continue-add layouts is visible.
                if(sl==0){
                    mBinding.libBtnAdd.setEnabled(false);
                    mBinding.libBtnAdd.setBackgroundResource(R.drawable.lib_button_corner_uncheck);
                    mBinding.libLlContinueAdd.setVisibility(View.GONE);
                    mBinding.libLlContinueAdds.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the list is replaced only when a
                // bean exists and its success flag is set.
                if (StringUtil.isNullOrEmpty(lCartBean) == false && lCartBean.isSuccess() == true) {
                    Log.d(TAG, "onFinish: "+lCartBean.getRows().toString());
                    ordersItemAdapter.replaceData(lCartBean.getRows());
                }
            }
        });
    }

    /**
     * 产品数量+1
     */
    private void productNumAddOne(int gwcid) {
        // Body is a rows parameter holding JSON such as {"gwcid":12}; only the operation name in
        // the URL (slzj) differs from productNumReduceOne.
        Map<String, Object> beans = new HashMap<String, Object>();
        beans.put("gwcid", gwcid);
        String paramsRows = MyJson.toJson(beans);
        OkGo.<String>post(API.ESB + "gn=gwc&cz=slzj&token=" + LUserInfoUtils.getInstance().getToken())
                .params("rows",paramsRows)
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println(response.body().toString());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Reloading in onFinish refreshes the list and totals whether the change
                        // succeeded or failed.
                        requestCharNum();
                    }
                });
    }
    /**
     * 产品数量-1
     */
    private void productNumReduceOne(int gwcid) {
        Map<String, Object> beans = new HashMap<String, Object>();
        beans.put("gwcid", gwcid);
        String paramsRows = MyJson.toJson(beans);
        // Same request shape as productNumAddOne, with the sljs operation.
        OkGo.<String>post(API.ESB + "gn=gwc&cz=sljs&token=" + LUserInfoUtils.getInstance().getToken())
                .params("rows",paramsRows)
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println(response.body().toString());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The cart is reloaded after each decrement, just as after an increment.
                        requestCharNum();
                    }
                });
    }
    /**
     * 下单支付
     *
     */
    private void payDingdan(final int zffs, int ddid, final String ddbh) {
        // zffs is 1 when the dialog's balance button is chosen and 2 for WeChat, matching the
        // switch in addDingdan; rows is the JSON {"zffs":…, "ddid":…}.
        Map<String, Object> beans = new HashMap<String, Object>();
        beans.put("zffs", zffs);
        beans.put("ddid", ddid);
        String paramsRows = MyJson.toJson(beans);
        OkGo.<String>post(API.ESB + "gn=dd&cz=ddzf&token=" + LUserInfoUtils.getInstance().getToken())
                .params("rows",paramsRows)
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println(response.body().toString());
                        Log.d(TAG, "onSuccess: --->" + response.body().toString());
                        // Balance payment: the server answers with the finished payment result, so
                        // the success screen is opened directly.
                        if (zffs == 1) {
                            payBean = MyJson.fromJson(response.body().toString(), PayBean.class);
                            // On a failed payment the server message is shown as a toast and the
                            // user stays on this screen.
                            if (!payBean.isSuccess()) {//余额不足等：留在订单页
                                ToastUtil.show(payBean.getMsg());
                                return;
                            }
                            Log.d("tt", "onSuccess:付款成功了 ======》" + payBean.toString());
                            Intent intent = new Intent(LOrdersActivity.this, LPaySuccessActivity.class);
                            intent.putExtra("ddbh", ddbh);
                            intent.putExtra("slr", payBean.getLuRuRen());
                            intent.putExtra("cstp", payBean.getCstp());
                            intent.putExtra("csmc", payBean.getCsmc());
                            // Server line breaks sent as "<br>" become newlines for display on the
                            // next screen.
                            intent.putExtra("csxcy", payBean.getCsxcy().replace("<br>", "\n"));
                            String zfy = payBean.getZfy();
                            // Both the server's zfy and the text typed in editZfy fall back to the
                            // same fixed default wish text when empty.
                            intent.putExtra("zfy", StringUtil.isNullOrEmpty(zfy) ? "我在出差途中，牵挂你！快填写地址收下我的心意吧！" : zfy);
                            intent.putExtra("input_zfy", !StringUtil.isNullOrEmpty(mBinding.editZfy.getText().toString()) ? mBinding.editZfy.getText().toString() : "我在出差途中，牵挂你！快填写地址收下我的心意吧！");
                            startActivity(intent);
                            // Closing this screen after a paid order means back navigation does
                            // not return to the cart.
                            finish();
                        } else if (zffs == 2) {
                            // WeChat payment: the reply holds the pay request fields, which go
                            // through the handler to handlerMessage.
                            wxPayBean = MyJson.fromJson(response.body().toString(), WxPayBean.class);
                            Message message = new Message();
                            message.obj = wxPayBean;
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private void addDingdan() {

        // Clearing ddbh first means a failed or unparsed submit leaves it empty, and onFinish then
        // skips the pay dialog.
        ddbh = null;
        Map<String, Object> beans = new HashMap<String, Object>();
        // Concatenating with "" turns the Editable into a String; an empty field sends {"zfy":""}.
        beans.put("zfy", "" + mBinding.editZfy.getText());
        String paramsRows = MyJson.toJson(beans);

        // Order submit request (ddtj), sent as a GET with the rows parameter.
        OkGo.<String>get(API.ESB + "gn=dd&cz=ddtj&token=" + LUserInfoUtils.getInstance().getToken())
                .params("rows", paramsRows)
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println(response.body().toString());
                        Log.d(TAG, "onSuccess: --->" + response.body().toString());
                        ddtjBean = MyJson.fromJson(response.body().toString(), DdtjBean.class);

                       ddid=ddtjBean.getDdid();
                       ddbh=ddtjBean.getDdbh();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // No order number, no payment dialog; the cart screen stays as it was.
                        if (StringUtil.isNullOrEmpty(ddbh)) {
                            return;
                        }
                        PayDialog dialog = new PayDialog(LOrdersActivity.this);
                        // The dialog receives the cart total spjg and the value ed, and calls back
                        // with the chosen payment type.
                        dialog.setData(spjg,ed).setListener(new PayDialog.OnPayClickListener() {
                            @Override
                            public void onPayClick(int type) {
                                switch (type) {
                                    case PayDialog.TYPE_WECHAT://微信支付下单
                                        payDingdan(2, ddid,ddbh);
                                        break;
                                    case PayDialog.TYPE_BALANCE://余额支付下单
                                        payDingdan(1,ddid,ddbh);
                                        break;
                                }
                            }
                        }).show();
                    }
                });
    }


    /**
     * Fetches the value stored in ed (syed operation); if the request fails, ed keeps its previous
     * value.
     */
    private void addEd() {
        OkGo.<String>post(API.ESB + "gn=yh&cz=syed&token=" + LUserInfoUtils.getInstance().getToken())
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println(response.body().toString());
                        Log.d(TAG, "onSuccess: --->" + response.body().toString());
                        quotaBean = MyJson.fromJson(response.body().toString(), QuotaBean.class);
                        ed=quotaBean.getEd();

                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }



    /**
     * Item 0 submits an order only when LUserInfoUtils holds user info; item 1 closes the screen.
     * Other ids are ignored.
     */
    public void onItemClick(int itemId) {
        switch (itemId) {
            case 0:
                if(!StringUtil.isNullOrEmpty(LUserInfoUtils.getInstance().getUserInfo())){
                    addDingdan();

                }
                break;
            case 1:
                finish();
                break;
        }
    }

    /**
     * 处理微信支付消息
     *
     * @param msg
     */
    @Override
    public void handlerMessage(Message msg) {
        // Only what == 1, posted by the WeChat branch of payDingdan, is handled.
        switch (msg.what) {
            case 1:
                final WxPayBean wxPayBean = (WxPayBean) msg.obj;
                // The order number is saved in the private "zf" preferences. commit writes
                // synchronously, so it is stored before sendReq hands control to WeChat.
                SharedPreferences sp = getSharedPreferences("zf", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("ddbh", wxPayBean.getDdbh());
                editor.commit();

                PayReq req = new PayReq();
                req.appId = "WX_APP_ID_PLACEHOLDER";
                req.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
                req.prepayId = wxPayBean.getPrepayid();
                req.nonceStr = wxPayBean.getNoncestr();
                req.timeStamp = wxPayBean.getTimestamp();
                // "Sign=WXPay" is the fixed package value the WeChat app-pay request uses; the
                // other fields come from the server's signed reply.
                req.packageValue = "Sign=WXPay";
                req.sign = wxPayBean.getSign();
                api.sendReq(req);
                // Sets the shared PayUtil.INS flag once the request has been handed to WeChat.
                PayUtil.INS.isLibPay = true;

                Log.i("------wxzf", wxPayBean.getPrepayid() + "---" + wxPayBean.getNoncestr() + "--" + wxPayBean.getTimestamp() + "-----" + wxPayBean.getSign());
                break;

            default:
                break;
        }

    }

    /**
     * 开通用户
     */
    private void requestLimit() {
        // Opens or logs in the user (yhdl) with accid from userid, device type "android" and the
        // IMEI as uuid; no token is sent. On success, the user info is stored for later
        // token-based calls.
        Log.d(TAG, "requestLimit: --->开通-->IMEI=" + AppUtils.getIMEI(getContext()) + "-->用户ID=" + userid);
        HashMap<String, Object> beans = new HashMap<>();
        beans.put("accid", userid);
        beans.put("sb", "android");
        beans.put("uuid", AppUtils.getIMEI(getContext()));
        String postRows = MyJson.toJson(beans);
        Log.d(TAG, "requestLimit: --->开通-->地址= http://shop.example/esb?gn=yh&cz=yhdl");
        OkGo.<String>get(API.ESB + "gn=yh&cz=yhdl")
                .params("rows", postRows)
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d(TAG, "onSuccess: --->开通-->请求成功->body结果" + response.body().toString());
                        // The body is parsed only when the raw HTTP response has a success status.
                        if (response.getRawResponse().isSuccessful()) {//请求正常
                            libOpenBean = MyJson.fromJson(response.body().toString(), LibOpenBean.class);
                            Log.d(TAG, "requestLimit: --->开通-->请求成功->bean结果 " + libOpenBean.toString());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // libOpenBean is checked in onFinish, so the check also runs after an
                        // error, when the field may still hold an earlier value.
                        if (!StringUtil.isNullOrEmpty(libOpenBean)) {
                            Log.d(TAG, "requestLimit: --->开通-->请求结束--》结果不为空 " + libOpenBean.toString());
                            if (libOpenBean.isSuccess()) {
                                Log.d(TAG, "requestLimit: --->开通-->请求结束--》结果不为空-》成功-》储存token");
                                LUserInfoUtils.getInstance().setUserInfo(libOpenBean);
                                Log.d(TAG, "requestLimit: 当前用户信息（打开APP第一次请求）===============》= " + LUserInfoUtils.getInstance().getUserInfo().toString());
                            }
                        }
                    }
                });
    }

    @Override
    public void getChildView(View view, int layoutId) {
        // Only the claim-award layout is wired; any other layout id gets no listeners.
        if(layoutId == R.layout.lib_popup_receive_award){
            ImageView iv_lib_back = view.findViewById(R.id.iv_lib_back);
            Button button = (Button) view.findViewById(R.id.lib_button);
            ImageView iv_chek = view.findViewById(R.id.lib_aggrement_check);
            TextView tv_aggrement_link = view.findViewById(R.id.lib_aggrement_link);
            iv_lib_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The claim request is sent only while the agreement box is checked.
                    if(is_check_arrgement){
                        requestReceive();
                    }else {
                        ToastUtil.show("请先同意用户协议！");
                    }

                }
            });
            iv_chek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap swaps the check image and button colours, then flips the flag. The
                    // flag is static, so its state carries over to later instances of this
                    // activity in the same process.
                    if(is_check_arrgement){
                        iv_chek.setImageResource(R.mipmap.lib_uncheck);
                        button.setBackgroundColor(getResources().getColor(R.color.edu_fause));
                        button.setTextColor(getResources().getColor(R.color.lib_white));
                        is_check_arrgement = !is_check_arrgement;
                    }else {
                        iv_chek.setImageResource(R.mipmap.lib_check);
                        button.setBackgroundColor(getResources().getColor(R.color.edu_true));
                        button.setTextColor(getResources().getColor(R.color.edu_text_check));
                        is_check_arrgement = !is_check_arrgement;
                    }

                }
            });
            tv_aggrement_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(LOrdersActivity.this,LUserArrgementActivity.class));
                }
            });
            TextView tv_lib_amount = view.findViewById(R.id.tv_lib_amount);
            // Shows libOpenBean's ed with "元" appended; with no bean loaded, the text keeps its
            // layout default.
            if (libOpenBean != null) {
                tv_lib_amount.setText(libOpenBean.getEd()+"元");
            }

        }
    }
    /**
     *
     *------------- 领取首页弹窗--------------------------------------------------------------------------------------------------------
     */
    private static boolean is_check_arrgement = true;
    //用户ID
    private String userid;
    /**
     * Shared by requestLimit, updateUser and the popup amount text; each successful login response
     * replaces it.
     */
    private LibOpenBean libOpenBean;
    //订单金额
    double spjg = 0;
    private SPopupWindow popupWindow;
    /**
     * 显示领取余额
     */
    public void showReceivingAmount() {
        Log.d(TAG, "showReceivingAmount: ====>弹窗显示余额");
        // A popup that is already showing is kept, so repeated calls do not stack windows.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new SPopupWindow.Builder(this)
                .setView(R.layout.lib_popup_receive_award)
                .setWidthAndHeight(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                //设置背景透明度
                .setBackGroundLevel(0.5f)
                //设置动画效果
                .setAnimationStyle(R.style.lib_AnimMid)
                //设置点击事件
                .setViewOnclickListener(this)
                .create();
        // The popup is centred over the activity's root view with no offset.
        popupWindow.showAtLocation(mBinding.getRoot(), Gravity.CENTER, 0, 0);
    }
    /**
     * Starts as a default bean, so the null check in requestReceive's onFinish passes even when no
     * response was parsed.
     */
    private LRequestLimitBean lRequestLimitBean = new LRequestLimitBean();


    private void requestReceive() {
        Log.d(TAG, "requestReceive: --->开始领取余额--》地址=http://shop.example/esb?gn=yh&cz=lqed&token="
               );
        // Claim request (lqed) authenticated by the token in the query string.
        OkGo.<String>get(API.ESB + "gn=yh&cz=lqed&token=" + LUserInfoUtils.getInstance().getToken())
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d(TAG, "requestReceive: 开始领取余额 ---> 请求成功-->body结果="+response.body().toString());
                        if (response.getRawResponse().isSuccessful()) {//请求正常
                            lRequestLimitBean = MyJson.fromJson(response.body().toString(), LRequestLimitBean.class);
                            Log.d(TAG, "requestReceive: 开始领取余额 ---> 请求成功-->结果不为空-》bean结果="+lRequestLimitBean.toString());
                        }
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.d(TAG, "requestReceive: 开始领取余额---> 请求结束，弹窗取消" );
                        // The popup is dismissed once the request ends, whatever its outcome.
                        popupWindow.dismiss();
                        if (!StringUtil.isNullOrEmpty(lRequestLimitBean) ) {
                            Log.d(TAG, "onFinish: --->开始领取余额---> 请求结束--> 余额是否领取"+lRequestLimitBean.isSuccess());
                            // A successful claim triggers updateUser so that the stored user info
                            // reflects the change.
                            if (lRequestLimitBean.isSuccess()) {
                                updateUser();
                            }
                        }

                    }
                });
    }

    /**
     * 更新用户信息
     */
    private void updateUser() {
        Log.d(TAG, "updateUser: ---》更新用户信息");
        //网络请求，用户获取开通和登录
        HashMap<String, Object> beans = new HashMap<>();//Map键值对
        // Same login request as requestLimit, except that uuid comes from AppUtils.getIMEIS.
        beans.put("accid", userid);
        beans.put("sb", "android");
        beans.put("uuid", AppUtils.getIMEIS(getContext()));
        String postRows = MyJson.toJson(beans);

        OkGo.<String>get(API.ESB + "gn=yh&cz=yhdl")
                .params("rows", postRows)
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d(TAG, "onSuccess: ---》更新用户信息-->请求成功->body结果"+response.body().toString());
                        if (response.getRawResponse().isSuccessful()) {//请求正常
                            libOpenBean = MyJson.fromJson(response.body().toString(), LibOpenBean.class);
                            Log.d(TAG, "onSuccess: ---》更新用户信息-->请求成功->bean结果"+libOpenBean.toString());

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // On success, the refreshed bean replaces the user info held by
                        // LUserInfoUtils.
                        if (!StringUtil.isNullOrEmpty(libOpenBean) ) {
                            Log.d(TAG, "onSuccess: ---》更新用户信息-->请求结束->结果不为空"+libOpenBean.toString());
                            if(libOpenBean.isSuccess()) {
                                Log.d(TAG, "requestLimit: --->更新用户信息-->请求结束--》结果不为空-》成功-》更新用户信息= " + libOpenBean.toString());
                                //更新用户信息
                                LUserInfoUtils.getInstance().setUserInfo(libOpenBean);
                                Log.d(TAG, "requestLimit: 当前用户信息（更新后）===============》= " + LUserInfoUtils.getInstance().getUserInfo().toString());
                            }
                        }
                    }
                });
    }
}
