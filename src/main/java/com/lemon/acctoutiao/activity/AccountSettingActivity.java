/*
 * Account settings screen. It shows the stored mobile number and opens separate screens for
 * changing the password, changing the phone, linking social accounts and other settings. Logout
 * needs a confirmation: the right button of that dialog, tagged 0, unbinds push, deletes the user
 * data, returns RESULT_OK and finishes 300 ms later. Other settings is started for a result; if it
 * comes back with RESULT_OK, this screen deletes the user data too and returns REMOVE_ACCOUNT to
 * its own caller, so that caller can tell account removal apart from an ordinary logout.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.push.PushUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SpUtils;

public class AccountSettingActivity extends BaseActivity implements DialogSelectCallback {

	@Bind(R.id.change_psd_data)
	TextView changePsdData;
	@Bind(R.id.phone)
	TextView phone;

	/**
	 * Used both as the request code for other settings and as the result code this screen sends
	 * back after an account is removed.
	 */
	public static final int REMOVE_ACCOUNT = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		setTitle("账户设置");
		// Shows an empty field when no mobile number has been stored.
		phone.setText(SpUtils.getString("mobile", ""));
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_account_setting;
	}

	@OnClick({R.id.change_psd_ll,R.id.change_phone_ll,R.id.bind_social_account_ll,R.id.other_setting_ll,R.id.account_setting_login_out})
	public void onClick(View v){
		// Stays null for the other-settings and logout cases, because those start their own flow;
		// the null check below then skips startActivity.
		Intent intent = null;
		switch (v.getId()){
			case R.id.change_psd_ll:// 修改密码
				intent = new Intent(this,SetPassWordActivity.class);
				break;
			case R.id.change_phone_ll: // 更换手机
				intent = new Intent(this,ChangePhoneActivity.class);
				break;
			case R.id.bind_social_account_ll: // 绑定第三方帐号
				intent = new Intent(this,BindSocialAccountActivity.class);
				break;
			case R.id.other_setting_ll:// 其他设置
				startActivityForResult(new Intent(this,OtherSettingActivity.class),REMOVE_ACCOUNT);
				break;
			case R.id.account_setting_login_out:
				// Tag 0 is how selectRight recognises this dialog as the logout confirmation.
				showSelect3("退出登录", "您确定要退出登录吗？", "取消", "确定", 0, this);
				break;
		}
		if(intent!=null){
			startActivity(intent);
		}
	}

	@Override
	public void selectLeft(int tag) {

	}

	@Override
	public void selectRight(int tag) {
		if(tag==0){
			// 退出登录
			PushUtil.getInstance().unBindPush();
			Methods.delUserData();
			setResult(RESULT_OK);
			// The Handler is made on the UI thread, so finish() runs there 300 ms after the button
			// press.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			},300);
		}
	}

	@Override
	public void selectBtn(int tag) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**
		 * 登出移除账号后，返回指定页面
		 */
		if (requestCode == REMOVE_ACCOUNT && resultCode == RESULT_OK) {
			Methods.delUserData();
			// The result is REMOVE_ACCOUNT, not RESULT_OK, which lets the caller handle account
			// removal separately from the logout above.
			setResult(REMOVE_ACCOUNT,new Intent());
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			},300);
		}
	}
}
