/*
 * Abstract activity that receives what the WeChat app sends back. Each launch or new intent is
 * handed to the shared IWXAPI from WechatManager, which dispatches to onReq or onResp, and the
 * activity then finishes. onResp reads the LoginListener stored by WechatManager.login. For auth
 * responses, ERR_OK starts the access-token request, a cancel calls onCancel and a send failure
 * calls onError. Other response types go to onWechatResult.
 */
package com.zenlanor.platformsdk.auth.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.backpress.BackPressHandler;
import com.zenlanor.platformsdk.callback.CodeCallback;
import com.zenlanor.platformsdk.callback.PayCallback;
import com.zenlanor.platformsdk.callback.LoginListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public abstract class WechatHandlerActivity extends Activity implements
		CodeCallback, PayCallback, IWXAPIEventHandler {
	private IWXAPI wxApi;
	/**
	 * Compared with res.getType() to tell login replies from all others.
	 */
	private final int authType = 1;
	private final int payType = 5;
	private LoginListener loginListener;

	@Override
	public void onBackPressed() {
		BackPressHandler.handle(this, 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WechatManager.getWxApi();
		if (wxApi != null) {
			wxApi.handleIntent(getIntent(), this);
		}
		// Runs even when wxApi is null, so the activity closes straight away in every case.
		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if (wxApi != null) {
			// Reads getIntent(), which setIntent above has pointed at the new intent.
			wxApi.handleIntent(getIntent(), this);
		}
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp res) {
		loginListener = WechatManager.getPendingListener();
		switch (res.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			if (res.getType() == authType) {
				if (loginListener != null) {
					WechatManager.requestAccessToken(res, loginListener);
				}
			} else {
				onWechatResult(BaseResp.ErrCode.ERR_OK);
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if (res.getType() == authType) {
				if (loginListener != null) {
					loginListener.onCancel();
				}
			} else {
				onWechatResult(BaseResp.ErrCode.ERR_USER_CANCEL);
			}
			break;
		case BaseResp.ErrCode.ERR_SENT_FAILED:
			if (res.getType() == authType) {
				if (loginListener != null) {
					loginListener.onError("BaseResp.ErrCode.ERR_SENT_FAILED");
					break;
				}
			} else {
				onWechatResult(BaseResp.ErrCode.ERR_SENT_FAILED);
			}
			break;
		default:
			break;
		}
		// Checked after the switch, so a pay reply first reaches onWechatResult for the three
		// handled codes, then onPayResult with the raw errCode, including codes the switch
		// ignores.
		if (res.getType() == payType) {
			onPayResult(res.errCode);
		}
		finish();
	}

}
