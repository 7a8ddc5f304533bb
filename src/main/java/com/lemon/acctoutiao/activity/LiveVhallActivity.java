/*
 * Shows a live course stream in a WebView. On start it reads an order number, a product id and a
 * title from the launching intent, asks the server for the course details with an Authorization
 * header, and when the reply arrives loads the course's live link and fills the title and
 * announcement views. Views come from ButterKnife binding, which must run before any of them is
 * used. Pressing back in landscape forces portrait, and two seconds later a sensor listener is
 * armed that hands control back to the full sensor once the device turns far enough. The WebView
 * is paused, resumed and destroyed along with the activity.
 */
package com.lemon.acctoutiao.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.LiveVhallModel;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Methods;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveVhallActivity extends AppCompatActivity {

    private static final String TAG = "liveVhall";
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.top)
    RelativeLayout top;
    @Bind(R.id.fullscreen)
    ImageButton fullscreen;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.announcement)
    TextView announcement;
    @Bind(R.id.titleL)
    LinearLayout titleL;

    /**
     * Flipped on every touch-down in the WebView: true means the next touch posts HIDECONTROL, and
     * false means it posts SHOWCONTROL.
     */
    boolean isShow = true;

    @Bind(R.id.message)
    TextView message;
    @Bind(R.id.back)
    ImageView back;

    /**
     * Message.what codes that the WebView touch listener posts to playerHandler.
     */
    interface HANDlER {
        int HIDECONTROL = 1;
        int SHOWCONTROL = 2;
    }

    /**
     * Course details parsed from the "data" object of the server reply; null until that request
     * succeeds.
     */
    private LiveVhallModel.DataBean model;

    /**
     * Created with the looper of the thread that builds the activity, so messages from the touch
     * listener are handled there in order.
     */
    Handler playerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDlER.HIDECONTROL:

                    break;
                case HANDlER.SHOWCONTROL:

                    break;
            }
        }
    };
    /**
     * Baseline angle for the orientation listener; -2 marks that no baseline has been taken yet,
     * and the first reading after that replaces it.
     */
    private int startRotation;
    /**
     * Created in onCreate but left disabled; orientationHandler enables it, and it disables itself
     * after one large turn.
     */
    private OrientationEventListener mOrientationListener;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Activity上面的状态条
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_live_vhall);
        Log.e(TAG, "onCreate: " );
        // Binding must come before the back listener and getUrlData below, because both use bound
        // views.
        ButterKnife.bind(this);
        Methods.setImmersive(this);
        mOrientationListener = new OrientationEventListener(this) {
            public void onOrientationChanged(int rotation) {
                // The first reading after re-arming becomes the baseline, so the difference below
                // starts at zero.
                if (startRotation == -2) {
                    startRotation = rotation;
                }
                // Distance on a circle: a gap over 180 is folded. For example, baseline 350 and
                // reading 20 give 330, folded to 30, which is not over the limit; a reading of 25
                // gives 35 and triggers the switch.
                int dif = Math.abs(startRotation - rotation);
                if (dif > 180) {
                    dif = 360 - dif;
                }
                if (dif > 30) {
                    // Past 30 degrees the activity follows the sensor again, and the listener
                    // switches itself off, so this runs once per arming.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    this.disable();
                }
            }
        };
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveVhallActivity.this.finish();
            }
        });
        getUrlData();
    }

    /**
     * Runs two seconds after back is pressed in landscape (see onKeyDown). It resets the baseline
     * marker and starts the listener, so the next sensor reading becomes the new baseline.
     */
    Handler orientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startRotation = -2;
            mOrientationListener.enable();
        }
    };




    /**
     * Applies the settings before loadUrl so they hold for the first page; it is called only from
     * the success path of getUrlData, once the link is known.
     */
    private void initWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //开启DOM存储功能
        webSettings.setDomStorageEnabled(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //开启数据库缓存
        webSettings.setDatabaseEnabled(true);
        //设置数据库存储路径
        String databasePath = getApplicationContext().getDir("base64", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);
        // Network images and network loads are left unblocked, so the page's remote resources are
        // fetched.
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
        // Each touch-down toggles isShow and posts the matching code. Returning false leaves the
        // event unconsumed, so the WebView still receives it for scrolling and taps.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isShow) {
                            playerHandler.sendEmptyMessageDelayed(HANDlER.HIDECONTROL, 0);
                            isShow = !isShow;
                        } else {
                            playerHandler.sendEmptyMessageDelayed(HANDlER.SHOWCONTROL, 0);
                            isShow = !isShow;
                        }
                        break;
                }
                return false;
            }
        });
        // Both overrides defer to the default WebViewClient; once a client is set, links load
        // inside this WebView rather than being handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }
        });

    }
    /**
     * Missing int extras default to 0, and the title extra is shown in the message view. The reply
     * is handled asynchronously, so the WebView stays empty until onSucceed runs.
     */
    private void getUrlData(){
        int orderSn = getIntent().getIntExtra("orderSn", 0);
        int proId = getIntent().getIntExtra("id", 0);
        String messageS = getIntent().getStringExtra("title");
        message.setText(messageS);
        SharedPreferences sp = getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        // The header value is the stored token type and the result of Methods.refreshToken, joined
        // by a space.
        String token = sp.getString("token_type", null) + " " + Methods.refreshToken(this);
        StringRequest request = new StringRequest(Config.playVhallDetail(proId, orderSn));
        request.addHeader("Authorization", token);
        Log.e(TAG, "getUrlData: "+Config.playVhallDetail(proId, orderSn) );
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "onSucceed: "+response.get() );
                JSONObject jsonObject = null;
                try {
                    // The reply must be a JSON object holding an object named "data"; a
                    // JSONException from either step is only printed, and the screen keeps its
                    // empty WebView.
                    jsonObject = new JSONObject(response.get());
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Gson maps the "data" JSON into a DataBean, whose course info supplies the
                    // live link, the title and the announcement below.
                    model = new Gson().fromJson(data.toString(), new TypeToken<LiveVhallModel.DataBean>() {
                    }.getType());
                    initWebView(model.getCourseInfo().getLiveLink());
                    title.setText(model.getCourseInfo().getTitle());
                    announcement.setText(model.getCourseInfo().getAnnouncement());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mOrientation = getResources().getConfiguration().orientation;
        // Portrait clears FLAG_FULLSCREEN and shows titleL. Landscape clears the flag, re-adds it
        // and hides titleL, so it ends fullscreen without the title bar. Any other orientation
        // value changes nothing.
        if (Configuration.ORIENTATION_PORTRAIT == mOrientation) {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            titleL.setVisibility(View.VISIBLE);
        } else if (Configuration.ORIENTATION_LANDSCAPE == mOrientation) {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            titleL.setVisibility(View.GONE);
        }
    }

    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context
                .getResources().getDisplayMetrics());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 limits this to the first event of a held back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back in landscape forces portrait and re-arms the orientation listener 2 s later.
            // In that case the key event is consumed; otherwise it is passed to super.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);        // 改变竖屏显示
                orientationHandler.sendEmptyMessageDelayed(0, 2000);                            // 稍后重新开启方向监听
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        // The WebView is resumed after the activity and paused before it, keeping its state in
        // step with the activity lifecycle.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped first so that a delayed orientationHandler message cannot
        // re-enable the listener after destruction; the WebView is destroyed before
        // super.onDestroy.
        orientationHandler.removeCallbacksAndMessages(null);
        mOrientationListener.disable();
        webView.destroy();
        super.onDestroy();
    }



}
