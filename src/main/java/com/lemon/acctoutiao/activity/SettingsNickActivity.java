/*
 * Lets the user edit their nickname and send it to the server. onCreate fills the field from the
 * stored nickname and watches the text to enable or gray out the save button. onClick leads to
 * confirmNick, which closes the screen when nothing changed, or else posts the new name and
 * disables the button. The reply arrives in updateView or upDateFailure, and both turn the button
 * back on. Only a successful reply stores the new name locally, sets a result and closes the
 * screen.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.ChangeNickNameBean;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.tools.ClearEditText;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.lemon.acctoutiao.tools.ZCButton;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class SettingsNickActivity extends BaseActivity {
    @Bind(R.id.et_nick)
    ClearEditText nickNameTV;
    @Bind(R.id.btn_nick_save)
    ZCButton saveBtn;
    @Bind(R.id.max_num_tv)
    TextView maxTv;
    /**
     * Nickname read from local storage at start; confirmNick compares the input against it to
     * decide whether a request is needed.
     */
    private String nickNameData;
    /**
     * Trimmed text last submitted, kept so updateView stores exactly the name the server accepted.
     */
    private String newNickNameData;
    @Override
    protected int getLayout() {
        return R.layout.activity_settings_nick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改昵称");
        // A missing value comes back as null, which TextUtils.isEmpty treats like an empty string,
        // so the field stays blank.
        nickNameData= SpUtils.getString("nickname",null);
        if(!TextUtils.isEmpty(nickNameData)){
            // Only the first 10 characters are shown. For example, a stored 12-character name
            // shows its first 10, which no longer equals nickNameData, so saving sends a request
            // even without edits.
            if(nickNameData.length()>10){
                nickNameTV.setText(nickNameData.substring(0,10));
            }else {
                nickNameTV.setText(nickNameData);
            }

        }

        // On each text change, after a 10 ms debounce and on the main thread, the save button's
        // state is set from the field's current text, not from the emitted value.
        RxTextView.textChanges(nickNameTV).debounce(10, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence ->
                        null)
                .subscribe(s -> {
                    // Text that is only whitespace counts as empty, so the button stays
                    // unclickable and gray until a non-blank character is typed.
                    if (nickNameTV.getText().toString().trim().equals("") && nickNameTV.getText().toString().trim() != null) {
                        saveBtn.setClickable(false);
                        saveBtn.setTextColor(ContextCompat.getColor(this, R.color.colorSignBtnGray));
                        saveBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_white_out_gray_corner24));

                    } else {
                        saveBtn.setClickable(true);
                        saveBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_main_corner24));
                        saveBtn.setTextColor(ContextCompat.getColor(this, R.color.white));

                    }
                });

    }
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            return false;
        }
    });
    @OnClick({R.id.btn_nick_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nick_save:
                confirmNick();
                break;
        }
    }

    /**
     * The comparison uses the trimmed input, so adding spaces around an unchanged name just closes
     * the screen.
     */
    private void confirmNick() {
        newNickNameData = nickNameTV.getText().toString().trim();
        if(!newNickNameData.equals(nickNameData)){
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_jm)
                    .POST("me/ChangeNickName")
                    .addHeader("Authorization",Methods.getToken(this))
                    .put("nick",newNickNameData)
                    .requestData(TAG, ChangeNickNameBean.class);
            // The button is disabled right after sending so repeat taps cannot post again;
            // updateView or upDateFailure turns it back on.
            saveBtn.setClickable(false);
        }else {
            finish();
        }

    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // Only replies of the nickname type are handled here; other replies get only the base
        // class handling.
        if(baseBean instanceof ChangeNickNameBean){
            // The button is re-enabled for both success and failure replies before the outcome is
            // checked.
            saveBtn.setClickable(true);
            ChangeNickNameBean beans= (ChangeNickNameBean) baseBean;
            if(beans!=null){
                if(beans.isSucceed()){
                    Intent intent=new Intent();
                    intent.putExtra("changeState",-1);
                    setResult(RESULT_OK,intent);
                    ToastUtils.makeText(this, R.drawable.msg_change_success);
                    // The new name is stored only after the server accepts it, so later visits
                    // compare against the accepted value.
                    SpUtils.setString("nickname",newNickNameData);
                    finish();
                }else {
                    String errorData=beans.getMsg();
                    // An empty or null server message is replaced with a fixed failure text.
                    if(TextUtils.isEmpty(errorData)){
                        errorData="修改昵称失败";
                    }

                    // Codes 1 and 2 get a single-button notice; any other failure code gets a
                    // two-button dialog.
                    if(beans.getCode()==1||beans.getCode()==2){
                        showErrorMsg("提示",errorData,"知道了",0, new DialogSelectCallback() {
                            @Override
                            public void selectLeft(int tag) {

                            }
                            @Override
                            public void selectRight(int tag) {
                                handler.sendEmptyMessageDelayed(1,500);

                            }

                            @Override
                            public void selectBtn(int tag) {

                            }
                        });
                    }else {
                        showErrorMsgWithTwoBtn("提示",errorData,"重新提交","取消",0, new DialogSelectCallback() {
                            @Override
                            public void selectLeft(int tag) {

                            }

                            @Override
                            public void selectRight(int tag) {

                            }

                            @Override
                            public void selectBtn(int tag) {

                            }
                        });
                    }
                    // Restores the active button look after a failed reply; clickability was
                    // already restored above.
                    saveBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_main_corner24));
                    saveBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        // Only failures of the nickname request reach this block; failures of other requests skip
        // it.
        if(t==ChangeNickNameBean.class){
            saveBtn.setClickable(true);
            saveBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_solid_main_corner24));
            saveBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
            showErrorMsg("提示","修改昵称失败","知道了",0, new DialogSelectCallback() {
                @Override
                public void selectLeft(int tag) {

                }

                @Override
                public void selectRight(int tag) {

                }

                @Override
                public void selectBtn(int tag) {

                }
            });
        }
    }
}
