package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.SelectPartAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.SelecPartModel;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.PhoneNoUtil;
import com.lemon.acctoutiao.tools.SpUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货人信息 of an order: name, phone, province/city/district and street address, kept in the
 * "lemonNewsSpName" preferences under the contact keys that NewOrderDetailActivity and
 * OrderPayDetailActivity read (contactname, contactphone, contactPart for the area text,
 * contactAddress for the street, contactProId, contactCityId and contactAreaId). The result is
 * RESULT_OK only after a save passes every check.
 * The area is picked in a list (SelectPartAdapter) over the form: provinces, then the cities of the
 * chosen one, then their districts; the tick marks the saved choice, back goes up one level. The
 * list is the area file MainActivity keeps in address/selectArea.json, or json/arealist.json when
 * that file is not there yet.
 */
public class OrderContactActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.et_contact_name)
    EditText etName;
    @Bind(R.id.et_contact_phone)
    EditText etPhone;
    @Bind(R.id.tv_contact_area)
    TextView tvArea;
    @Bind(R.id.et_contact_address)
    EditText etAddress;
    @Bind(R.id.ll_select_part)
    View selectPartPanel;
    @Bind(R.id.tv_select_part_title)
    TextView tvSelectTitle;
    @Bind(R.id.lv_select_part)
    ListView lvSelectPart;

    private static final String[] LEVEL_TITLES = {"选择省份", "选择城市", "选择区县"};

    private List<SelecPartModel.ProBean> provinces;
    /**
     * The places chosen so far while the list is open: province, city, district.
     */
    private SelecPartModel.ProBean[] chosen = new SelecPartModel.ProBean[3];
    private int level;
    private List<SelecPartModel.ProBean> shown = new ArrayList<>();
    private SelectPartAdapter adapter;

    private String provinceId;
    private String cityId;
    private String areaId;
    private int areaTag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收货人信息");
        etName.setText(SpUtils.getString("contactname", ""));
        etPhone.setText(SpUtils.getString("contactphone", ""));
        tvArea.setText(SpUtils.getString("contactPart", ""));
        etAddress.setText(SpUtils.getString("contactAddress", ""));
        provinceId = SpUtils.getString("contactProId", "0");
        cityId = SpUtils.getString("contactCityId", "0");
        areaId = SpUtils.getString("contactAreaId", "0");

        adapter = new SelectPartAdapter(this, shown, R.layout.item_select_part);
        lvSelectPart.setAdapter(adapter);
        lvSelectPart.setOnItemClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_contact;
    }

    @OnClick({R.id.tv_contact_area, R.id.btn_contact_save, R.id.tv_select_part_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_area:
                CommonUtils.closeSoftInput(this, etAddress);
                if (provinces == null) {
                    File file = new File("/data/data/" + getPackageName() + "/address/", Constants.Address_JSON_FILE);
                    String json = file.exists() ? CacheManager.readString(file) : "";
                    if (TextUtils.isEmpty(json)) {
                        areaTag = presenter.new Builder().BaseUrl(API.BaseURL_apim).GET("json/arealist.json").NotParse().requestData(TAG, null);
                        return;
                    }
                    provinces = GsonUtil.GsonToBean(json, SelecPartModel.class).getPro();
                }
                showLevel(0);
                break;
            case R.id.tv_select_part_title:
                goUp();
                break;
            case R.id.btn_contact_save:
                save();
                break;
        }
    }

    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        if (whatTag == areaTag) {
            provinces = GsonUtil.GsonToBean((String) response.get(), SelecPartModel.class).getPro();
            showLevel(0);
        }
    }

    /**
     * Shows the places of a level: the provinces, or the children of the place chosen one level up.
     * The saved choice of that level gets the tick.
     */
    private void showLevel(int newLevel) {
        List<SelecPartModel.ProBean> places = newLevel == 0 ? provinces : chosen[newLevel - 1].getChildren();
        if (places == null || places.isEmpty()) {
            showShortToast("暂无地区数据");
            return;
        }
        level = newLevel;
        String savedId = newLevel == 0 ? provinceId : newLevel == 1 ? cityId : areaId;
        for (SelecPartModel.ProBean place : places) {
            place.setSelect(savedId.equals("" + place.getId()));
        }
        shown = places;
        adapter.updateRes(shown);
        lvSelectPart.setSelection(0);
        tvSelectTitle.setText(LEVEL_TITLES[newLevel]);
        selectPartPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        chosen[level] = shown.get(position);
        List<SelecPartModel.ProBean> children = chosen[level].getChildren();
        if (level < 2 && children != null && !children.isEmpty()) {
            showLevel(level + 1);
            return;
        }
        // The choice is complete: a place without children ends it early, with 0 for the levels
        // below.
        String[] ids = {"0", "0", "0"};
        StringBuilder part = new StringBuilder();
        for (int i = 0; i <= level; i++) {
            ids[i] = "" + chosen[i].getId();
            part.append(chosen[i].getName().replace(" ", ""));
        }
        provinceId = ids[0];
        cityId = ids[1];
        areaId = ids[2];
        tvArea.setText(part.toString());
        selectPartPanel.setVisibility(View.GONE);
    }

    /**
     * Back in the area list goes up one level; from the provinces it closes the list.
     */
    private void goUp() {
        if (level > 0) {
            showLevel(level - 1);
        } else {
            selectPartPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (selectPartPanel.getVisibility() == View.VISIBLE) {
            goUp();
        } else {
            super.onBackPressed();
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String part = tvArea.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CommonUtils.singleDialog(this, "请填写收货人姓名");
            return;
        }
        if (!PhoneNoUtil.isPhone(phone)) {
            CommonUtils.singleDialog(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(part)) {
            CommonUtils.singleDialog(this, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            CommonUtils.singleDialog(this, "请填写详细地址");
            return;
        }
        SpUtils.setString("contactname", name);
        SpUtils.setString("contactphone", phone);
        SpUtils.setString("contactPart", part);
        SpUtils.setString("contactAddress", address);
        SpUtils.setString("contactProId", provinceId);
        SpUtils.setString("contactCityId", cityId);
        SpUtils.setString("contactAreaId", areaId);
        setResult(RESULT_OK);
        finish();
    }
}
