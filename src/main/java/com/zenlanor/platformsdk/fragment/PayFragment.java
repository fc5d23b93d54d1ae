/*
 * Runs a payment flow inside a WebView. initData shows loading, calls PassportSdk.loadNotice with
 * a PayCallback, and sets up the WebView with a PayWebViewClient and JavaScript enabled.
 * loadOrderPage builds a signed query from order, user and antiPhishingKey and loads the
 * create-order URL. reloadPage re-runs initData when the current page is the create-order page and
 * reloads the page otherwise. handleBackPressed steps back through WebView history but never onto
 * the create-order page, and it uses the title's right-hand text as state. startPayTask shows
 * loading and starts a PayOrderThread.
 */
package com.zenlanor.platformsdk.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;
import com.zenlanor.platformsdk.model.PaymentOrder;
import com.zenlanor.platformsdk.model.UserProfile;
import com.zenlanor.platformsdk.api.UrlConfig;
import com.zenlanor.platformsdk.util.Logger;
import com.zenlanor.platformsdk.util.SignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayFragment extends BaseFragment implements View.OnClickListener {
	WebView webView;

	PaymentOrder order;
	UserProfile user;
	String antiPhishingKey;

	private LinearLayout errorView;

	private final String successStatus = "success";
	private final String failureStatus = "failure";
	private final String timeoutStatus = "timeout";

	Handler handler = new PayHandler(this);

	/** 组装签名后的订单参数并加载生成订单的页面 */
	static void loadOrderPage(PayFragment fragment) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("bpId", PassportSdk.clientId);
		params.put("bpOrderId", fragment.order.getBpOrderId());
		params.put("goodsName", fragment.order.getGoodsName());
		params.put("totalPriceStr", fragment.order.getTotalPriceStr());
		params.put("content", fragment.order.getContent());
		params.put("unid", fragment.user.getUid());
		params.put("antiPhishingKey", fragment.antiPhishingKey);
		// Optional fields are added only when non-empty, so a missing value is left out of both
		// the signature and the URL.
		String remark = fragment.order.getRemark();
		if (!TextUtils.isEmpty(remark)) {
			params.put("remark", remark);
		}
		String bpParams = fragment.order.getBpParams();
		if (!TextUtils.isEmpty(bpParams)) {
			params.put("bpParams", bpParams);
		}
		String notifyUrl = fragment.order.getNotifyUrl();
		if (!TextUtils.isEmpty(notifyUrl)) {
			params.put("notifyUrl", notifyUrl);
		}
		String returnUrl = fragment.order.getReturnUrl();
		if (!TextUtils.isEmpty(returnUrl)) {
			params.put("returnUrl", returnUrl);
		}
		String showUrl = fragment.order.getShowUrl();
		if (!TextUtils.isEmpty(showUrl)) {
			params.put("showUrl", showUrl);
		}
		String orderUrl = fragment.order.getOrderUrl();
		if (!TextUtils.isEmpty(orderUrl)) {
			params.put("orderUrl", orderUrl);
		}
		String payLimit = fragment.order.getPayLimit();
		if (!TextUtils.isEmpty(payLimit)) {
			params.put("payLimit", payLimit);
		}
		int dicId = fragment.order.getDicId();
		// A dicId of 0 counts as unset and is left out.
		if (dicId != 0) {
			params.put("dicId", String.valueOf(dicId));
		}
		String payUnid = fragment.order.getPayUnid();
		if (!TextUtils.isEmpty(payUnid)) {
			params.put("payUnid", payUnid);
		}
		// 签名之后再加入登录凭证，凭证不参与签名
		params.put("sign", SignUtil.signParams(params, PassportSdk.appKey));
		params.put("pprdig", fragment.order.getPprdig());
		params.put("ppinf", fragment.order.getPpinf());
		StringBuilder builder = new StringBuilder();
		// HashMap gives no fixed key order, so the order of parameters in the URL is arbitrary;
		// the sign value is computed from the map by SignUtil rather than from this string.
		for (String key : params.keySet()) {
			String value = params.get(key);
			try {
				// UTF-8 is always supported on Java, so the catch branch, which would append the
				// raw value, is not reached in practice.
				value = URLEncoder.encode(value, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			builder.append(key).append("=").append(value).append("&");
		}
		String query = builder.toString();
		// Removes the trailing "&", for example "a=1&b=2&" becomes "a=1&b=2". The map always holds
		// several keys, so an "&" is always present.
		query = query.substring(0, query.lastIndexOf("&"));
		String url = UrlConfig.getCreateOrderUrl() + "?" + query;
		fragment.webView.loadUrl(url);
		Logger.debug(UrlConfig.getCreateOrderUrl());
	}

	private void setErrorVisible(boolean isErrorVisible) {
		if (isErrorVisible) {
			errorView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.INVISIBLE);
		} else {
			errorView.setVisibility(View.INVISIBLE);
			webView.setVisibility(View.VISIBLE);
		}
	}

	/** 从 key=value&... 形式的参数串中取出 tradeStatus 的值 */
	static String parseTradeStatus(String params) {
		// Takes the first segment that contains "tradeStatus" and returns the text after its first
		// "=". For example, "orderId=7&tradeStatus=success" gives "tradeStatus=success" and
		// returns "success". The input must contain such a segment with a value.
		String status = "";
		for (String part : params.split("&")) {
			if (part.contains("tradeStatus")) {
				status = part;
				break;
			}
		}
		return status.split("=")[1];
	}

	static void showErrorView(PayFragment fragment) {
		fragment.setErrorVisible(true);
	}

	/** 生成订单的页面重新走初始化流程，其他页面直接刷新 */
	static void reloadPage(PayFragment fragment) {
		// A null URL means nothing has loaded yet; in that case nothing is reloaded and the error
		// view stays as it is.
		if (fragment.webView.getUrl() != null) {
			if (fragment.webView.getUrl().contains(UrlConfig.getCreateOrderUrl())) {
				// For the create-order page the whole initData sequence runs again, including the
				// loadNotice request, rather than reloading the old signed URL.
				fragment.initData();
			} else {
				fragment.webView.reload();
			}
			fragment.setErrorVisible(false);
		}
	}

	static void startPayTask(PayFragment fragment) {
		fragment.showLoading();
		new PayOrderThread(fragment).start();
	}

	@Override
	protected void initViews() {
		addLayout(R.layout.passport_fragment_pay);
		webView = (WebView) contentLayout.findViewById(R.id.passport_pay_webview);
		errorView = (LinearLayout) contentLayout.findViewById(R.id.error_view);

		errorView.setOnClickListener(new PayReloadClickListener(this));
	}

	@Override
	protected void initData() {
		showLoading();
		
		PassportSdk.loadNotice(new PayCallback(this));
		
		webView.setWebViewClient(new PayWebViewClient(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true); // 支持放大缩小
		webSettings.setLoadWithOverviewMode(true); // 使页面适应屏幕
		webSettings.setDefaultTextEncodingName("utf-8");
		// 设置使用够执行javascript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webView.setOnLongClickListener(new PayLongClickListener(this));
		webView.requestFocus();
	}

	@Override
	protected void initTitleBar() {
		titleLeftView.setOnClickListener(new PayBackClickListener(this));
		titleCenterView.setText("Nova支付平台");
		titleRightView.setText("刷新");

		titleRightView.setOnClickListener(new PayActionClickListener(this));
		// The refresh action starts hidden even though its listener is already attached.
		titleRightView.setVisibility(View.INVISIBLE);
	}

	/**
	 * @return true 继续回退由于webview内部的页面 ,false 则直接退出
	 */
	public boolean handleBackPressed() {
		// Once the right-hand title reads "完成" or "关闭", back navigation inside the WebView is
		// skipped and false is returned.
		String actionText = titleRightView.getText().toString();
		if (!actionText.equals("完成") && !actionText.equals("关闭")
				&& webView.canGoBack()) {
			WebBackForwardList backForwardList = webView.copyBackForwardList();
			int currentIndex = backForwardList.getCurrentIndex();
			// canGoBack guarantees that an earlier entry exists, so currentIndex - 1 is at least
			// 0.
			String previousUrl = backForwardList.getItemAtIndex(currentIndex - 1).getUrl();
			// 不回退到生成订单的页面
			if (!TextUtils.isEmpty(previousUrl) && !previousUrl.contains(UrlConfig.getCreateOrderUrl())) {
				webView.goBack();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
	}
}
