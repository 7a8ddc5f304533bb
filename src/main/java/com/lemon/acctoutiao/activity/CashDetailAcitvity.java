/*
 * Shows one exchangeable item, fetched by the id passed in the intent, and lets the user start an
 * exchange. onCreate reads the id, requests the detail and subscribes to clicks on the cash
 * button. The response is parsed into dataBean and handed to setData, which fills the views and
 * stores the order level in type. A cash click opens the shipping address screen for result 101
 * only when type is 4, passing fields from dataBean. When that screen returns, onActivityResult
 * shows a success dialog chosen by the returned type and sets result 1003 for this screen's
 * caller.
 */
package com.lemon.acctoutiao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.CashDetailModel;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.CommenDialog;
import com.lemon.acctoutiao.tools.Methods;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class CashDetailAcitvity extends BaseActivity {

    private static final String TAG = "CashDetailAcitvity";
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.currentCoin)
    TextView currentCoin;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.findDetail)
    LinearLayout findDetail;
    @Bind(R.id.cash)
    TextView cash;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.note)
    TextView note;
    @Bind(R.id.cashNote)
    TextView cashNote;
    /**
     * Item id from the intent; it is -1 when the extra is absent, and it is appended to the detail
     * URL as is.
     */
    private int id;
    private SharedPreferences shared = null;
    private CashDetailModel.DataBean dataBean;
    /**
     * Order level copied from the loaded item in setData. It stays 0 until the response arrives,
     * so cash clicks do nothing before then.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_detail_acitvity);
        ButterKnife.bind(this);
        shared = getSharedPreferences("lemonNewsSpName", MODE_PRIVATE);
        id = getIntent().getIntExtra("id", -1);
        Log.e(TAG, "onCreate: " + id);
        getData(id);
        // Clicks on cash pass through throttleFirst, which lets the first click in any two-second
        // window through and drops the rest, so a double tap cannot open the address screen twice.
        RxView
                .clicks(cash)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Log.e(TAG, "call: " + type);
                        // Only level 4 is the state that setData labels as exchangeable; levels 1
                        // to 3 show a reason on the button, and the click is ignored.
                        if (type == 4) {
                            Intent it = new Intent(CashDetailAcitvity.this, ShippingAddressEditActivity.class);
                            it.putExtra("imgUrl", dataBean.getCoverPic());
                            it.putExtra("price", dataBean.getPrice());
                            it.putExtra("name", dataBean.getProdName());
                            it.putExtra("type", dataBean.getExpressNeeded());
                            it.putExtra("proId", dataBean.getProdId());
                            // Request code 101 is the one that onActivityResult checks for.
                            startActivityForResult(it, 101);
                        }
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cash_detail_acitvity;
    }

    private void getData(int id) {
        // The id is appended directly, so id 7 gives CashDetailUrl followed by 7.
        String url = API.CashDetailUrl + id;
        // Same header scheme as the list screen: the stored token type, a space, then the token
        // from Methods.refreshToken.
        String token = shared.getString("token_type", null) + " " + Methods.refreshToken(CashDetailAcitvity.this);
        StringRequest request = new StringRequest(url);
        request.addHeader("Authorization", token);
        Log.e(TAG, "getData: " + url);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "onSucceed: " + response.get());
                try {
                    JSONObject object = new JSONObject(response.get());
                    JSONObject data = object.getJSONObject("data");
                    // Parses the data object into one DataBean and keeps it in dataBean, which the
                    // click handlers later read for the link and product fields.
                    dataBean = new Gson().fromJson(data.toString(), new TypeToken<CashDetailModel.DataBean>() {
                    }.getType());
                    setData(dataBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CashDetailAcitvity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        });
    }

    @OnClick({R.id.back, R.id.findDetail, R.id.cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // findDetail is shown only when setData finds a non-empty original link, which is
            // passed on as the url extra.
            case R.id.findDetail:
                Intent it = new Intent(CashDetailAcitvity.this, DetailActivity.class);
                it.putExtra("url", dataBean.getOriginalLink());
                startActivity(it);
                break;
            // Exchange clicks are handled by the RxView subscription in onCreate, not here.
            case R.id.cash:
                break;
        }
    }

    public void setData(CashDetailModel.DataBean data) {
        name.setText(data.getProdName());
        setImageBitmap(img, data.getCoverPic());
        // Math.round gives a long, and its difference from the price is 0 only for whole prices.
        // For 12.5, 13 - 12.5 = 0.5, so the decimal is shown; for 12.0 the difference is 0, and
        // the cast shows 12, not 12.0.
        if ((Math.round(data.getPrice()) - data.getPrice()) != 0) {
            currentCoin.setText(data.getPrice() + "金币");
        } else {
            currentCoin.setText((int) data.getPrice() + "金币");
        }
        // The same whole-number test, done with % 1: 30.0 % 1 is 0, so 30 is shown; 29.9 leaves a
        // remainder and is shown as 29.9.
        if (data.getOriginalPrice() % 1 == 0) {
            price.setText((int) data.getOriginalPrice() + "元");
        } else {
            price.setText(data.getOriginalPrice() + "元");
        }
        time.setText("" + data.getEffectiveText());

        // With limited stock the count is shown; otherwise a fixed text is shown instead.
        if (data.isLimitInventory()) {
            number.setText("" + data.getInventory());
        } else {
            number.setText("库存充足");
        }

        // A null or empty summary hides the cashNote view; otherwise the summary goes into note.
        if (data.getProdSummary() == null || data.getProdSummary().length() == 0){
            cashNote.setVisibility(View.GONE);
        }else {
            note.setText(""+data.getProdSummary());
        }
        // Draws the original price struck through, next to the coin price above.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        type = data.getOrderLevel();
        if (data.getOriginalLink() == null || data.getOriginalLink().length() == 0) {
            findDetail.setVisibility(View.GONE);
        }else {
            findDetail.setVisibility(View.VISIBLE);
        }
        // Levels 1 to 3 give the button a reason text, the shop text colour and a gray background;
        // level 4 gives white text on the normal background. Any other level leaves the button's
        // text and look as the layout set them.
        switch (data.getOrderLevel()) {
            case 1:
                cash.setText("库存不足");
                cash.setTextColor(ContextCompat.getColor(CashDetailAcitvity.this, R.color.shopText));
                cash.setBackground(ContextCompat.getDrawable(CashDetailAcitvity.this, R.drawable.btn_bg_310_gray_gray));
                break;
            case 2:
                cash.setText("已过期");
                cash.setTextColor(ContextCompat.getColor(CashDetailAcitvity.this, R.color.shopText));
                cash.setBackground(ContextCompat.getDrawable(CashDetailAcitvity.this, R.drawable.btn_bg_310_gray_gray));
                break;
            case 3:
                cash.setText("金币不足");
                cash.setTextColor(ContextCompat.getColor(CashDetailAcitvity.this, R.color.shopText));
                cash.setBackground(ContextCompat.getDrawable(CashDetailAcitvity.this, R.drawable.btn_bg_310_gray_gray));
                break;
            case 4:
                cash.setText("立即兑换");
                cash.setTextColor(ContextCompat.getColor(CashDetailAcitvity.this, R.color.white));
                cash.setBackground(ContextCompat.getDrawable(CashDetailAcitvity.this, R.drawable.btn_bg_310));
                break;
        }
        // The button is shown after its state is set, whatever the level.
        cash.setVisibility(View.VISIBLE);
    }

    /**
     * Loading goes through CacheManager with the application context rather than this activity.
     */
    public void setImageBitmap(ImageView imageView, String imageUrl) {
        CacheManager.loadImage(getApplicationContext(), imageUrl, imageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only answers to request 101 that carry an intent are handled; any other result goes
        // straight to super.
        if (requestCode == 101 && data != null) {
            Log.e(TAG, "onActivityResult: _cashPrize" + data.getDoubleExtra("coinNum", 0));
            Log.e(TAG, "onActivityResult: " + data.getIntExtra("type", -1));
            Intent it = new Intent();
            // A returned type of 0 or 1 shows the image dialog, and 2 shows the layout dialog
            // whose OK view dismisses it. Any other type shows no dialog.
            if (data.getIntExtra("type", -1) == 1 || data.getIntExtra("type", -1) == 0) {
                CommenDialog util = new CommenDialog(R.drawable.duihuan_success, CashDetailAcitvity.this);
                final Dialog dialog = util.getDialog();
                dialog.show();
            }
            if (data.getIntExtra("type", -1) == 2) {
                CommenDialog util = new CommenDialog(CashDetailAcitvity.this, R.layout.dialog_cash_success);
                final Dialog dialog = util.getDialog();
                util.getView(R.id.tv_pub_dialog_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            // Result code 1003, with an empty intent, is set for every answer to 101, whichever
            // dialog was shown.
            setResult(1003, it);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
