/*
 * Handles callbacks from the vivo push SDK. When a notification is tapped, it passes the
 * notification's msgSn parameter to PushUtil.sendPushCalculate. When a registration id arrives, it
 * stores the id and sets the phone push type to VIVO.
 */
package com.lemon.acctoutiao.push;

import android.content.Context;
import android.text.TextUtils;

import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.SpUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {
	public static final String TAG = "VivoPushReceiver";

	@Override
	public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
		Logger.i(TAG, "vivo消息被点击，消息:" + message);

		Map<String, String> params = message.getParams();

		// A null parameter map or an empty msgSn means nothing is reported for the tap.
		if (params != null) {
			String msgSn = params.get("msgSn");
			if (!TextUtils.isEmpty(msgSn)) {
				PushUtil.getInstance().sendPushCalculate(msgSn);
			}
		}
	}

	@Override
	public void onReceiveRegId(Context context, String regid) {
		Logger.i(TAG, "vivo推送注册id:" + regid);
		// The id is saved under "vivo_push_token" before PushUtil is told the push type.
		SpUtils.setString("vivo_push_token", regid);
		PushUtil.getInstance().setPhonePushType("VIVO");
	}
}
