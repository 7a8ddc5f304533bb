/*
 * Shows the result after a purchase and leads either to MyOrderActivity or into the bought course.
 * init reads prodId, prodKind and orderSn from the intent and picks the visible block and buttons
 * by prodKind. A missing orderSn triggers requestOrderSn, which fetches the purchase state from
 * Config.ISMyOrdersUrl plus prodId and fills isHasBuy and orderSn. The study buttons set
 * isCallNativeProduct, so the request's onFinish then calls goStudy, which opens the course screen
 * only when isHasBuy is 1. Back press, the OK buttons and kind 1020 all open MyOrderActivity with
 * fromclass 4 and finish.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyCourseSuccessActivity extends BaseActivity {
    @Bind(R.id.class_buy_over)
    TextView classBuyOver;
    @Bind(R.id.class_start_study)
    Button classStartStudy;
    @Bind(R.id.class_study_style)
    LinearLayout classStudyStyle;
    @Bind(R.id.class_study_message)
    TextView classStudyMessage;
    @Bind(R.id.class_scrollview)
    ScrollView classScrollview;
    @Bind(R.id.class_help_message)
    TextView classHelpMessage;
    @Bind(R.id.class_ok)
    Button classOk;
    @Bind(R.id.buy_success_ll1)
    View successLL1;
    @Bind(R.id.buy_success_ll2)
    View successLL2;

    private int prodId;
    private int prodKind;
    /**
     * 0 means the order number is unknown.
     */
    private int orderSn;
    /**
     * Set once a study button is pressed. Only then does a finished requestOrderSn go on to
     * goStudy, so the request started from init just fills the fields.
     */
    private boolean isCallNativeProduct;

    /**
     * Follows the server's isPurchase, where 1 means bought. goStudy does nothing unless this is
     * 1.
     */
    private int isHasBuy;
    /**
     * Set in onDestroy so a reply arriving after the screen is gone does not open a course.
     */
    private boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_buy_success;
    }

    private void init() {
        // prodId arrives as a string extra and is parsed to int. A missing prodKind becomes -1,
        // which falls to the last branch; a missing orderSn becomes 0.
        prodId = Integer.parseInt(getIntent().getStringExtra("prodId"));
        prodKind = getIntent().getIntExtra("prodKind", -1);
        orderSn = getIntent().getIntExtra("orderSn", 0);

        // Kinds 1010 and 1030 are the ones goStudy can open. An orderSn from the intent marks the
        // course bought, and a missing one is fetched right away.
        if (prodKind == 1010 || prodKind == 1030) {
            successLL1.setVisibility(View.VISIBLE);
            successLL2.setVisibility(View.GONE);

            classStartStudy.setVisibility(View.VISIBLE);
            classStudyStyle.setVisibility(View.VISIBLE);
            classStudyMessage.setVisibility(View.GONE);
            classHelpMessage.setVisibility(View.VISIBLE);
            classOk.setVisibility(View.GONE);
            if (orderSn != 0) {
                isHasBuy = 1;
            } else {
                //获取orderSn 失败，则需要重新请求
                requestOrderSn();
            }
        } else if (prodKind == 1040) {
            // Kind 1040 shows only the second block and leaves the button views as the layout
            // defines them.
            successLL1.setVisibility(View.GONE);
            successLL2.setVisibility(View.VISIBLE);
        } else {
            successLL1.setVisibility(View.VISIBLE);
            successLL2.setVisibility(View.GONE);
            classStartStudy.setVisibility(View.VISIBLE);
            classStudyStyle.setVisibility(View.VISIBLE);
            classStudyMessage.setVisibility(View.GONE);
            classHelpMessage.setVisibility(View.VISIBLE);
            classOk.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.class_buy_over, R.id.class_ok, R.id.class_start_study, R.id.bug_success_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.class_start_study:
            case R.id.class_buy_over:
                // goStudy is not used for kind 1020; it goes to the order list instead.
                if (prodKind == 1020) {
                    Intent intent = new Intent(BuyCourseSuccessActivity.this, MyOrderActivity.class)
                            .putExtra("fromclass", 4);
                    startActivity(intent);
                    finish();
                } else {
                    //需要去获取orderSn
                    isCallNativeProduct = true;
                    // With a known orderSn the course opens at once. Otherwise the refetch's
                    // onFinish calls goStudy, now that isCallNativeProduct is set.
                    if (orderSn != 0) {
                        goStudy();
                    } else {
                        //获取orderSn 失败，则需要重新请求
                        requestOrderSn();
                    }
                }
                break;
            case R.id.class_ok:
            case R.id.bug_success_btn: {
                    Intent intent = new Intent(BuyCourseSuccessActivity.this, MyOrderActivity.class).putExtra(
                            "fromclass", 4);
                    startActivity(intent);
                    finish();
            }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it opens the order list with fromclass 4
        // and closes this one.
        Intent intent = new Intent(BuyCourseSuccessActivity.this, MyOrderActivity.class).putExtra("fromclass", 4);
        startActivity(intent);
        finish();
    }

    /**
     * 请求课程详情 来获取orderSn
     */
    private void requestOrderSn() {
        Logger.i(TAG, "请求课程详情:" + Config.ISMyOrdersUrl + prodId);
        StringRequest request = new StringRequest(Config.ISMyOrdersUrl + prodId);
        request.addHeader("Authorization", Methods.getToken(this));
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Logger.i("请求课程详情回调：", response.get());
                try {
                    JSONObject object = new JSONObject(response.get());
                    // Only code 1000 is read. Any other code, a missing "data" object or bad JSON
                    // leaves isHasBuy and orderSn unchanged.
                    int code = object.optInt("code", 0);
                    if (code == 1000) {
                        JSONObject object1 = object.getJSONObject("data");
                        //0:未购买,1:已购买
                        isHasBuy = object1.optInt("isPurchase");
                        if (isHasBuy == 1) {
                            orderSn = object1.optInt("orderSn");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A failed request marks the product as not bought, so the following goStudy opens
                // nothing.
                isHasBuy = 0;
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // onFinish runs after success and failure alike, so goStudy sees whatever the
                // callbacks above set.
                if (!isCallNativeProduct) return;
                if (BuyCourseSuccessActivity.this == null || isFinish) return;
                goStudy();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFinish = true;
    }

    private void goStudy() {
        // Without a confirmed purchase the screen simply stays.
        if (isHasBuy == 1) {
            Intent intent = null;
            // Kind 1010 passes the product id as "prodId" and 1030 as "id"; both pass orderSn and
            // fromclass 4.
            if (prodKind == 1010) {//录制课
                intent = new Intent(BuyCourseSuccessActivity.this,
                        RecordedVideoCourseActivity.class);
                intent.putExtra("orderSn", orderSn);
                intent.putExtra("prodId", prodId);
                intent.putExtra("fromclass", 4);
            } else if (prodKind == 1030) {
                intent = new Intent(BuyCourseSuccessActivity.this,
                        PlayContentActivity.class);
                intent.putExtra("orderSn", orderSn);
                intent.putExtra("id", prodId);
                intent.putExtra("fromclass", 4);
            }

            startActivity(intent);
            // Reports RESULT_OK to a caller waiting for a result, then closes this screen so back
            // from the course does not return here.
            setResult(RESULT_OK);
            finish();
        }
    }
}
