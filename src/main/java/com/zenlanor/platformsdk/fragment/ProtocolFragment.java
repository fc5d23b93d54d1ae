/*
 * Shows the user agreement in a WebView. initData calls loadProtocol, which shows loading and
 * calls PassportSdk.fetchPhoneInfo with a ProtocolCallback. The error view gets a
 * ProtocolClickListener in initViews. setErrorVisible swaps the error view and the WebView, using
 * INVISIBLE rather than GONE so the layout keeps its space.
 */
package com.zenlanor.platformsdk.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zenlanor.platformsdk.PassportSdk;
import com.zenlanor.platformsdk.R;

/**
 * @Description 协议页
 */
public class ProtocolFragment extends BaseFragment {
	WebView webView;
	LinearLayout errorView;

	static void setErrorVisible(ProtocolFragment fragment, boolean isErrorVisible) {
		if (isErrorVisible) {
			fragment.errorView.setVisibility(View.VISIBLE);
			fragment.webView.setVisibility(View.INVISIBLE);
		} else {
			fragment.errorView.setVisibility(View.INVISIBLE);
			fragment.webView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Kept separate from initData so that loading can be started again without repeating the rest
	 * of the setup.
	 */
	final void loadProtocol() {
		showLoading();
		PassportSdk.fetchPhoneInfo(new ProtocolCallback(this));
	}

	@Override
	protected void initViews() {
		addLayout(R.layout.passport_fragment_protocol);
		webView = (WebView) contentLayout.findViewById(R.id.protocol_content);
		errorView = (LinearLayout) contentLayout.findViewById(R.id.error_view);
		errorView.setOnClickListener(new ProtocolClickListener(this));
	}

	@Override
	protected void initData() {
		loadProtocol();
	}

	@Override
	protected void initTitleBar() {
		titleCenterView.setText("用户协议");
	}
}
