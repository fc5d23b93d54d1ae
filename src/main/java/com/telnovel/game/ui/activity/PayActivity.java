/*
 * Runs the account verification screen, where a logged-in user makes a small payment through
 * Alipay or WeChat to verify the account. Tapping a payment row opens a confirm dialog. Confirming
 * posts a message to mHandler, which checks the network and asks a presenter for the order. The
 * order is then handed to the payment SDK on a background thread. After a successful payment,
 * mHandler polls PayStatusPresenter every POLL_INTERVAL until the server reports the order
 * finished, then returns RESULT_OK and closes. mPayBean and outTradeNo are shared between the
 * network callbacks and mHandler, so the order must be loaded before the SDK result arrives.
 */
package com.telnovel.game.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.app.PayTask;
import com.telnovel.game.R;
import com.telnovel.game.manager.UserManager;
import com.telnovel.game.mvp.callback.DataCallback;
import com.telnovel.game.mvp.presenter.PayPresenter;
import com.telnovel.game.mvp.presenter.PayStatusPresenter;
import com.telnovel.game.mvp.presenter.WeChatPayPresenter;
import com.telnovel.game.mvp.model.PayBean;
import com.telnovel.game.mvp.model.PayResult;
import com.telnovel.game.mvp.model.UserBean;
import com.telnovel.game.mvp.model.WeChatPayBean;
import com.telnovel.game.ui.base.ToolbarActivity;
import com.telnovel.game.util.AnalyticsUtils;
import com.telnovel.game.util.DialogUtils;
import com.telnovel.game.util.LogUtils;
import com.telnovel.game.util.LoginHelper;
import com.telnovel.game.util.ScreenUtils;
import com.telnovel.game.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * Implements LoginHelper.LoginCallback so that a verification attempt without a user can start a
 * login and then refresh the status here.
 */
public class PayActivity extends ToolbarActivity implements LoginHelper.LoginCallback {

    @Bind(R.id.tv_explain)
    TextView mExplain;


    @Bind(R.id.pay_alipay_type)
    TextView payAlipayType;
    @Bind(R.id.pay_alipay)
    RelativeLayout payAlipay;
    @Bind(R.id.pay_wechat_type)
    TextView payWechatType;
    @Bind(R.id.pay_wechat)
    RelativeLayout payWechat;

    @Bind(R.id.iv_ali_pay_achieve)
    ImageView mAliPayAchieve;
    @Bind(R.id.iv_wechat_pay_achieve)
    ImageView mWeCharPayAchieve;

    /**
     * Alipay order from the last successful loadPayInfo; mHandler reads its out_trade_no and key
     * when the SDK result comes back, so it is non-null only after verifyAlipayAccount succeeds.
     */
    private PayBean mPayBean;
    /**
     * Stays empty until Alipay reports status 9000; every checkPayStatus call sends its current
     * value, so queries made before that carry an empty order number.
     */
    private String outTradeNo="";

    /**
     * All three presenters are released in onDestroy, so their callbacks must not be relied on
     * after the activity is gone.
     */
    PayStatusPresenter mVerifyPresenter = new PayStatusPresenter();
    PayPresenter mPayPresenter = new PayPresenter();
    WeChatPayPresenter mWeChatPresenter = new WeChatPayPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initExplainSpan();
        initPayStatus();
    }

    /**
     * Colours the phrase red inside the layout's explanation text; the text must contain the
     * phrase, since start comes from indexOf. For example, a phrase found at index 5 gives the
     * span 5 to 15, because the phrase is 10 characters long.
     */
    private void initExplainSpan() {
        String explaintext = mExplain.getText().toString();
        int start = explaintext.indexOf("使用支付宝支付1分钱");
        int end = start + "使用支付宝支付1分钱".length();
        SpannableStringBuilder sbui = new SpannableStringBuilder(explaintext);
        sbui.setSpan(new ForegroundColorSpan(Color.parseColor("#e43b3d")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mExplain.setText(sbui);

    }

    /**
     * Sets the initial state from the caller's intent extras; both status labels start hidden and
     * are shown only once checkPaidStatus gets an answer.
     */
    private void initPayStatus() {
        payWechatType.setVisibility(View.GONE);
        payAlipayType.setVisibility(View.GONE);

        // An extra of 1 means already verified; a missing extra reads as 0, which is treated as
        // not verified.
        if (getIntent().getIntExtra(PAY_WECHAT_VER, 0) == 1) {
            payWechatType.setText(getString(R.string.pay_verification_yet));
            payWechatType.setTextColor(getResources().getColor(R.color.pay_achieve_text));
            // Making the row unclickable stops a verified method from starting a second payment;
            // checkPaidStatus applies the same lock later.
            payWechat.setClickable(false);
            mWeCharPayAchieve.setVisibility(View.VISIBLE);
        } else {
            payWechatType.setText(getString(R.string.pay_verification_no));
            mWeCharPayAchieve.setVisibility(View.GONE);
        }

        if (getIntent().getIntExtra(PAY_ALIPAY_VER, 0) == 1) {
            payAlipayType.setText(getString(R.string.pay_verification_yet));
            payAlipayType.setTextColor(getResources().getColor(R.color.pay_achieve_text));
            payAlipay.setClickable(false);
            mAliPayAchieve.setVisibility(View.VISIBLE);
        } else {
            payAlipayType.setText(getString(R.string.pay_verification_no));
            mAliPayAchieve.setVisibility(View.GONE);
        }
    }


    /**
     * Both rows log the same analytics event and differ only in the message code that the confirm
     * dialog will post.
     */
    @OnClick({R.id.pay_alipay, R.id.pay_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_alipay:
                //支付宝
                AnalyticsUtils.onEventWithValue("用户中心账号验证去验证","","");
                showBindDialog(MSG_POLL_ALIPAY);
                break;
            case R.id.pay_wechat:
                //微信
                AnalyticsUtils.onEventWithValue("用户中心账号验证去验证","","");
                showBindDialog(MSG_POLL_WECHAT);
                break;
            default:
                break;
        }
    }

    /**
     * Only the positive button acts, by forwarding `what` (MSG_POLL_ALIPAY or MSG_POLL_WECHAT);
     * cancel just closes the dialog.
     */
    private void showBindDialog(int what) {
        DialogUtils.showConfirmDialog(
                this,
                "",
                getString(R.string.pay_bind_hint),
                getString(R.string.pay_dialog_ok),
                (dialog, which) -> onBindDialogClick(what, dialog, which),
                getString(R.string.pay_dialog_cancel),
                (dialog, which) -> {
                });
    }

    /**
     * Posts to mHandler instead of calling verify directly, so the network check and the verify
     * call run from handleMessage; the dialog and which arguments are ignored.
     */
    void onBindDialogClick(int what, DialogInterface dialog, int which) {
        mHandler.sendEmptyMessage(what);
    }

    /**
     * Shown when polling finds the order finished but not verified; the positive button only
     * dismisses it, and the negative button has an empty label and no action.
     */
    private void showPayFailDialog() {
        DialogUtils.showConfirmDialog(
                this,
                "",
                getString(R.string.pay_fail_hint),
                getString(R.string.pay_fail_know),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                },
                "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * Runs on every return to the foreground, for example after the payment app or login closes,
     * so the labels match the server state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkPaidStatus();
    }

    /**
     * 查询账号验证信息
     */
    private void checkPaidStatus(){
        // Without a logged-in user no query is made, and the labels hidden by initPayStatus stay
        // hidden.
        if (UserManager.getInstance().getUser() != null){
            mVerifyPresenter.checkPayStatus(new DataCallback<Boolean>(){
                @Nullable
                @Override
                public void onSuccess(List<Boolean> list) {
                    // A true flag locks the matching row in the same way initPayStatus does; false
                    // flags leave the row clickable and do not undo an earlier lock.
                    if (list != null && list.size() > 0){
                        // 支付宝验证状态
                        if (list.get(0)){
                            payAlipayType.setText(getString(R.string.pay_verification_yet));
                            payAlipayType.setTextColor(getResources().getColor(R.color.pay_achieve_text));
                            payAlipay.setClickable(false);
                            mAliPayAchieve.setVisibility(View.VISIBLE);
                        }
                        // 微信验证状态
                        if (list.get(1)){
                            payWechatType.setText(getString(R.string.pay_verification_yet));
                            payWechatType.setTextColor(getResources().getColor(R.color.pay_achieve_text));
                            payWechat.setClickable(false);
                            mWeCharPayAchieve.setVisibility(View.VISIBLE);
                        }
                    }
                    // Shown after any success reply, including an empty list, so the labels keep
                    // their earlier text when the server returns nothing.
                    payWechatType.setVisibility(View.VISIBLE);
                    payAlipayType.setVisibility(View.VISIBLE);
                    // A caller (a gift that needs verification) gets the answered status.
                    if (list != null && list.size() > 0) {
                        setResult(RESULT_OK, new Intent().putExtra("ISPAY", list.get(0)));
                    }
                }

                @Override
                public void onCache(long cacheTime, List<Boolean> list) {

                }

                @Override
                public void onFail(int i, String s) {
                    // Failures also reveal the labels, leaving the intent-based state visible
                    // alongside the error toast.
                    payWechatType.setVisibility(View.VISIBLE);
                    payAlipayType.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(s);
                }
            },outTradeNo);
        }
    }

    /**
     * One step of the status poll: if index 2 is false, it schedules message 2
     * (MSG_POLL_PAY_RESULT) one second later, which calls this again. Polling stops when the order
     * is finished, when the list is empty, or on onFail, which does not reschedule.
     */
    private void pollPayResult() {
        mVerifyPresenter.checkPayStatus(new DataCallback<Boolean>() {
            @Nullable
            @Override
            public void onSuccess(List<Boolean> list) {
                if (list != null && list.size() > 0) {
                    // 查询是否已完成
                    if (list.get(2)) {
                        if (list.get(0)) {
                            ToastUtils.showToast("账号验证成功");
                            Intent data = new Intent();
                            data.putExtra("ISPAY", true);
                            // The caller receives RESULT_OK with ISPAY set to true; success is
                            // judged only by index 0.
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            showPayFailDialog();
                        }
                    } else {
                        mHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                }
            }

            @Override
            public void onCache(long cacheTime, List<Boolean> list) {

            }

            @Override
            public void onFail(int i, String s) {
                ToastUtils.showToast(s);
            }
        }, outTradeNo);
    }

    /**
     * Fetches an Alipay order for the current user and passes its key to the SDK; with no user it
     * starts a login instead.
     */
    private void verifyAlipayAccount() {
        if (UserManager.getInstance().getUser() != null) {
            mPayPresenter.loadPayInfo(new DataCallback<PayBean>() {
                @Nullable
                @Override
                public void onSuccess(List<PayBean> payBeen) {
                    if (payBeen != null && payBeen.size() > 0) {
                        // Stored in the field because the SDK result handler needs its
                        // out_trade_no and key later.
                        mPayBean = payBeen.get(0);
                        if (mPayBean != null) {
                            startAlipayPay(mPayBean.getKey());
                        }
                    }
                }

                @Override
                public void onCache(long cacheTime, List<PayBean> list) {
                }

                @Override
                public void onFail(int code, String message) {
                    ToastUtils.showToast(message);
                }
            });
        } else {
            LoginHelper.login(this, this);
        }
    }

    /**
     * Same flow as verifyAlipayAccount, but the WeChat order is passed straight to startWeChatPay
     * and is not kept in a field.
     */
    private void verifyWeChatAccount() {
        if (UserManager.getInstance().getUser() != null) {
            mWeChatPresenter.loadWeChatPay(new DataCallback<WeChatPayBean>() {
                @Nullable
                @Override
                public void onSuccess(List<WeChatPayBean> payBeen) {
                    if (payBeen != null && payBeen.size() > 0) {
                        WeChatPayBean bean = payBeen.get(0);
                        if (bean != null) {
                            startWeChatPay(bean);
                        }
                    }
                }

                @Override
                public void onCache(long cacheTime, List<WeChatPayBean> list) {
                }

                @Override
                public void onFail(int code, String message) {
                    ToastUtils.showToast(message);
                }
            });
        } else {
            LoginHelper.login(this, this);
        }
    }

    /**
     * Re-running onResume refreshes the verification status; the user must tap a payment row again
     * to continue.
     */
    @Override
    public void onLoginSuccess(UserBean user) {
        ToastUtils.showToast("登录成功");
        onResume();
    }

    @Override
    public void onLoginFail(String msg) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * pay blocks until the Alipay flow ends, so it runs on a new thread; the raw result string is
     * posted to mHandler so it is handled on the main thread.
     */
    private void startAlipayPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = MSG_ALI_SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Registers WEXIN_ID with the WeChat API, then treats the result of openWXApp as whether
     * WeChat is installed; if it is false, only a toast is shown.
     */
    private void startWeChatPay(WeChatPayBean weChatPayBean) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, WEXIN_ID);
        msgApi.registerApp(WEXIN_ID);
        boolean bInstalledWechat = msgApi.openWXApp();
        if (bInstalledWechat) {
            Thread payThread = new Thread(() -> sendWeChatPayRequest(weChatPayBean, msgApi));
            payThread.start();
        } else {
            ToastUtils.showToast(R.string.pay_wechat_install_tip);
        }
    }

    /**
     * Runs on the thread started by startWeChatPay. The request fields come from the server bean
     * except timeStamp, which is the local time in milliseconds, and packageValue, which is fixed.
     */
    void sendWeChatPayRequest(WeChatPayBean weChatPayBean, IWXAPI msgApi) {
        PayReq request = new PayReq();
        request.appId = weChatPayBean.getAppId();
        request.partnerId = weChatPayBean.getPartnerId();
        request.prepayId = weChatPayBean.getPrepayId();
        request.nonceStr = weChatPayBean.getNonceStr();
        request.timeStamp = String.valueOf(System.currentTimeMillis());
        request.sign = weChatPayBean.getSign();
        request.packageValue = "Sign=WXPay";

        // Logs whether checkArgs accepts the request; sendReq is called either way.
        LogUtils.infoWithTag("weChatPay==", "1111111111 "+request.checkArgs());

        msgApi.sendReq(request);

        Message msg = new Message();
        msg.what = MSG_POLL_PAY_RESULT;
        // Starts status polling after POLL_INTERVAL; outTradeNo is not changed on the WeChat path,
        // so the poll sends whatever value it already holds.
        mHandler.sendEmptyMessageDelayed(MSG_POLL_PAY_RESULT, POLL_INTERVAL);

    }

    /**
     * Message codes for mHandler; MSG_POLL_PAY_RESULT must stay 2 because pollPayResult
     * reschedules with the literal 2.
     */
    private static final int MSG_ALI_SDK_PAY_FLAG = 1;
    private static final int MSG_POLL_PAY_RESULT = 2;
    private static final int MSG_POLL_WECHAT = 3;
    private static final int MSG_POLL_ALIPAY = 4;


    /**
     * Intent extra keys read in initPayStatus, where a value of 1 marks that method as already
     * verified.
     */
    private static final String PAY_WECHAT_VER = "wechatVer";
    private static final String PAY_ALIPAY_VER = "alipayVer";
    private static final String WEXIN_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Delay in milliseconds before each status query.
     */
    private static final int POLL_INTERVAL = 1000;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages sent from the payment threads are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mDestroyed) {
                return;
            }
            switch (msg.what) {
                case MSG_ALI_SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {// 支付成功
                        ToastUtils.showToast("支付成功");

                        // Saved before the first poll so that every status query from here on
                        // names this Alipay order.
                        outTradeNo = mPayBean.getOut_trade_no();

                        mHandler.sendEmptyMessageDelayed(MSG_POLL_PAY_RESULT, POLL_INTERVAL);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // This status only shows a toast; no poll is scheduled, so the status
                        // updates only on the next onResume.
                        Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        //打开网页支付
                        openH5Pay(mPayBean.getKey());
                    } else {
                        // Any other status only shows a toast; no poll or dialog follows.
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case MSG_POLL_PAY_RESULT: {
                    // Polling requires a logged-in user; otherwise it stops here with a toast.
                    if (UserManager.getInstance().getUser() != null) {
                        pollPayResult();
                    }else{
                        ToastUtils.showToast("用户未登录");
                    }
                    break;
                }
                case MSG_POLL_WECHAT:
                    // Both verify cases check connectivity first, so no order is requested while
                    // offline.
                    if (ScreenUtils.isNetworkConnected()) {
                        verifyWeChatAccount();
                    }else{
                        ToastUtils.showToast(R.string.no_net);
                    }
                    break;
                case MSG_POLL_ALIPAY:
                    if (ScreenUtils.isNetworkConnected()) {
                        verifyAlipayAccount();
                    }else{
                        ToastUtils.showToast(R.string.no_net);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private boolean mDestroyed = false;

    //开启web支付页面
    private void openH5Pay(String url) {
        // Opens H5PayActivity with a fixed base URL in "url" and the Alipay order string in
        // "payInfo".
        Intent intent = new Intent(PayActivity.this, H5PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://mapi.alipay.com");
        bundle.putString("payInfo", url);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Releases every presenter after the activity is torn down, including any that was never
        // used.
        mVerifyPresenter.cancel();
        mPayPresenter.cancel();
        mWeChatPresenter.cancel();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(getString(R.string.pay_title));
    }

    @Override
    public String statsPage() {
        // Page name reported for statistics.
        return "用户中心账号验证页";
    }

}
