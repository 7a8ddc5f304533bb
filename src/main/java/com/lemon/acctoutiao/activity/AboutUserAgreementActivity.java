/*
 * Shows the user agreement, which ships inside the app's assets, in a WebView. Whether the user
 * leaves through the back button in the layout or through the system back key, MainActivity is
 * started first when BaseApplication reports that none exists. This keeps the user inside the app,
 * for example when this screen was opened directly.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;

public class AboutUserAgreementActivity extends BaseActivity {

	private WebView wv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		wv = (WebView) findViewById(R.id.wv_about_useragreement);
		// The page is read from the APK's assets folder, so showing it needs no network access.
		wv.loadUrl("file:///android_asset/UserAgreement.html");
		
		findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// BaseApplication.hasMainActivity is shared state that tells this screen whether a
				// main screen is already in the back stack.
				if (!BaseApplication.hasMainActivity) {
					Intent intent = new Intent(AboutUserAgreementActivity.this,MainActivity.class);
					startActivity(intent);
				}
				finish();
			}
		});
	}
	
	@Override
	protected int getLayout() {
		return R.layout.activity_about_user_agreement;
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed() finishes this activity first, and MainActivity is started from the
		// same context afterwards; this is the same check the header back button does.
		super.onBackPressed();
		if(!BaseApplication.hasMainActivity){
			Intent intent=new Intent(AboutUserAgreementActivity.this, MainActivity.class);
			startActivity(intent);
		}
	}
}
