/*
 * Lets the user submit an invite code. The submit button sends the trimmed text as a URL-encoded
 * query parameter. The parsed TaskWriteInvitedCodeResponseBean reply is then shown either as a
 * coin reward toast or as a dialog with the server's text. Empty or whitespace-only input sends
 * nothing.
 */
package com.lemon.acctoutiao.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.TaskWriteInvitedCodeResponseBean;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ToastUtil;

import org.json.JSONObject;

/**
 * 填写邀请码的界面
 */
public class TaskWriteInvitecodeActivity extends BaseActivity {
    @Bind(R.id.ibtn_back)
    ImageButton ibtn_back;
    @Bind(R.id.et_wiritecode)
    EditText et_wiritecode;
    @Bind(R.id.btn_cashtowechat)
    Button btn_cashtowechat;
    /**
     * Both hold the most recent reply and reward amount, and are written only in updateView.
     */
    private TaskWriteInvitedCodeResponseBean bean;
    private int amount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }




    @Override
    protected int getLayout() {
        return R.layout.activity_task_writeinvitecode;
    }

    /**
     * 初始化数据
     */
    private void initData() {
    }

    @OnClick({R.id.ibtn_back, R.id.btn_cashtowechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_cashtowechat:
                // Because of trim, input of only spaces counts as empty and sends nothing.
                if (!TextUtils.isEmpty(et_wiritecode.getText().toString().trim())) {
                    Logger.i("info", "走了1:");
                    // loadtakeData reads the text field itself, so it must run before the field is
                    // cleared on the next line. In the other order an empty code would be sent.
                    loadtakeData();
                    et_wiritecode.setText("");
                    et_wiritecode.setHint("请输入邀请码（区分大小写）");
                } else {
                    Logger.i("info", "走了2:");
                }
                break;

        }
    }


    /**
     * 发送请求
     *
     */
    public void loadtakeData() {
        presenter.new Builder().BaseUrl(API.BaseURL_tt)
                .GET("api/Activity/WriteInvitedCode?code="+Uri.encode(et_wiritecode.getText().toString().trim()))
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, TaskWriteInvitedCodeResponseBean.class);

    }


    /**
     * 更新页面
     *
     * @param tag
     * @param baseBean
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        Logger.i("info", "走了4。。。。。。。。。。。。。:");
        Logger.i("info", "baseBean:" + baseBean.toString());
        if (baseBean instanceof TaskWriteInvitedCodeResponseBean) {

            bean = (TaskWriteInvitedCodeResponseBean) baseBean;
            // Code 1000 with IsValidate true shows the reply's coin amount in the reward toast.
            // Code 1000 with IsValidate false shows the reply's Description. Any other Code shows
            // its msg.
            if (bean.getCode() == 1000) {
                if (bean.getData().isIsValidate()) {//验证成功
                    amount = bean.getData().getCoin().getAmount();
                    Logger.i("info", "amount:" + amount);
                    ToastUtil.showObtainCoin("领取金币成功！", amount);
                } else {
                    showMsg("提示", bean.getData().getDescription(), "确定", 0, null);
                }

            } else {
                showMsg("提示", bean.msg, "确定", 0, null);
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        Logger.i("info", "走了5。。。。。。。。。。。。。:");
        // Request failures show errorMsg in the same single-button dialog.
        showMsg("提示", errorMsg, "确定", 0, null);
    }


}
