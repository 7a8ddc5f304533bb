/*
 * Offers a business search box whose use is gated by a remaining-query count shared through
 * Constants.BusinessNumber. Each resume requests that count from the server; updateView stores it
 * in the shared field and shows it in tvQueryTimes. With a count of zero or below, touching the
 * box or pressing search opens a dialog instead; otherwise a non-empty keyword starts
 * BusinessQueryActivity. The click handler clears the text, shares the app, or finishes the host
 * activity with result 3003. Views are bound through the generated binder and unbound in
 * onDestroyView.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.BusinessQueryActivity;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.TycPointBean;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.views.Dialogs;

import org.json.JSONObject;

public class BussinessQueryFragment extends BaseFragment {

    /**
     * These fields stay package-visible because the generated view binder in the same package
     * assigns them directly.
     */
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.rl_all)
    RelativeLayout rlAll;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_query_times)
    TextView tvQueryTimes;
    private String TAG = "BussinessQueryFragment";
    private boolean loadNumbering = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView dereferences the bound fields, so it must run only after the view exists and
        // binding has filled them.
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_bussiness_query;
    }

    private void initView() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes input of only spaces count as empty: "  " becomes "" and the
                // clear icon stays hidden.
                String keyWord = s.toString().trim();
                ivEmpty.setVisibility(TextUtils.isEmpty(keyWord) ? View.GONE : View.VISIBLE);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the search action; any other IME action returns
                // false and gets the default handling.
                boolean isSearch = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = true;
                    // With no remaining queries the dialog replaces the search entirely, and the
                    // typed text is not read.
                    if(Constants.BusinessNumber<=0){
                        Dialogs.businessDialog(getActivity());
                    }else{
                        String keyWord = etSearch.getText().toString();
                        if (!TextUtils.isEmpty(keyWord)) {
                            // 开始搜索
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            // The keyboard is hidden before the result screen is started.
                            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                            Intent intent = new Intent(getActivity(), BusinessQueryActivity.class);
                            intent.putExtra("keyWord", keyWord);
                            startActivity(intent);
                        }
                    }
                }
                return isSearch;
            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is handled: the hint and the search icon are removed and are
                // not restored when focus is lost.
                if (hasFocus) {
                    etSearch.setHint("");
                    ivSearch.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_DOWN when the count is zero or below keeps the EditText's own
                // touch handling from running, so it does not take focus or open the keyboard;
                // with queries left, false lets the touch through.
                boolean isTouch = false;
                Logger.i(TAG,"event:"+event.getAction());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Logger.i(TAG,"Constants.BusinessNumber:"+Constants.BusinessNumber);
                        if(Constants.BusinessNumber<=0){
                            isTouch = true;
                            Dialogs.businessDialog(getActivity());
                        }
                        break;
                }
                return isTouch;
            }
        });
        // Touching the surrounding layout closes the keyboard and drops focus from the search box;
        // returning false leaves the touch to the layout's normal handling.
        rlAll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        CommonUtils.closeSoftInput(getContext(), etSearch);
                        etSearch.clearFocus();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why updateView checks tvQueryTimes for null
        // before using it.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_empty, R.id.tv_share, R.id.tv_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_empty:
                etSearch.getText().clear();
                break;
            case R.id.tv_share:
                CommonUtils.shareApp(getActivity());
                break;
            case R.id.tv_read:
                Intent it = new Intent();
                // The host activity finishes with result code 3003 and a matching typeFrom extra,
                // which reaches whichever screen started it for a result.
                it.putExtra("typeFrom", 3003);
                getActivity().setResult(3003, it);
                getActivity().finish();
                break;
        }
    }
    private void loadNumber() {
        requestTools();
    }
    private void requestTools(){
        // Fetches the remaining query count, sending the stored token as Authorization;
        // TycPointBean is the response type that updateView recognizes.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .GET("/api/Activities/TycPoint?date=")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .requestData(TAG, TycPointBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // Results of any other bean type are left to the base class.
        if(baseBean instanceof TycPointBean){
            TycPointBean pointBean = (TycPointBean) baseBean;
            int remainingTimes = pointBean.getData().getRemainingTimes();
            Logger.i(TAG, "loadData#onSucceed："+remainingTimes);
            // The raw count, negatives included, becomes the shared gate read by the touch and
            // search checks; only the label clamps it, so -2 displays as 0.
            Constants.BusinessNumber = remainingTimes;
            if (tvQueryTimes!=null){
                tvQueryTimes.setVisibility(View.VISIBLE);
                int num = remainingTimes>0?remainingTimes:0;
                tvQueryTimes.setText("今日剩余"+num+"次查询次数");
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        loadNumbering = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is requested again on every resume, so it is refreshed whenever the user comes
        // back to this screen.
        loadNumber();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.i(TAG, "isVisibleToUser：" + isVisibleToUser);
        // The keyboard is hidden whenever the fragment stops being visible; the null check covers
        // hints set while no activity is attached.
        if (!isVisibleToUser && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
