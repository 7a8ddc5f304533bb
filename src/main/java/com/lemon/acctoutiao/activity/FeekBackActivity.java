/*
 * Runs a feedback form: the user types a comment and a contact, attaches up to four images and
 * submits. The images come from MultiImageSelector, opened only after the storage permission is
 * granted. Their file paths are kept in path and drawn into four slots, where picList, iv_adds and
 * iv_dels all use the same index for one slot. Submitting with no images posts the FeekBackPost
 * directly. With images, UpLoadFileUtil uploads them first and onFinishOver posts the list it
 * returns. The server reply arrives in updateView or upDateFailure, and isSubmit blocks a second
 * submission until a failure clears it.
 */
package com.lemon.acctoutiao.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.ali_save.UpLoadFileUtil;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.FeekBackBean;
import com.lemon.acctoutiao.beans.FeekBackPost;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.tools.BitmapUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SDCardHelper;
import com.lemon.acctoutiao.tools.StatusBarUtil;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.lemon.acctoutiao.tools.ZCButton;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONObject;

public class FeekBackActivity extends BaseActivity implements
        View.OnClickListener, UpLoadFileUtil.UpLoadFileCallBack, DialogSelectCallback{
    /**
     * Request code passed to the selector, so onActivityResult can recognise the selector's
     * result.
     */
    private int REQUEST_IMAGE = 1;
    @Bind(R.id.iv_feekback_addimg1)
    ImageView iv_add1;
    @Bind(R.id.iv_feekback_addimg2)
    ImageView iv_add2;
    @Bind(R.id.iv_feekback_addimg3)
    ImageView iv_add3;
    @Bind(R.id.iv_feekback_addimg4)
    ImageView iv_add4;
    @Bind(R.id.iv_feekback_delimg1)
    ImageView iv_del1;
    @Bind(R.id.iv_feekback_delimg2)
    ImageView iv_del2;
    @Bind(R.id.iv_feekback_delimg3)
    ImageView iv_del3;
    @Bind(R.id.iv_feekback_delimg4)
    ImageView iv_del4;
    @Bind(R.id.btn_feekback_submit)
    ZCButton btn_submit;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.et_feekback_contact)
    EditText et_contact;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.public_title_rl)
    View titleRL;

    /**
     * iv_adds, iv_dels and path are read by index in parallel. Slot i shows path.get(i), and
     * iv_dels.get(i) removes that image.
     */
    private ArrayList<ImageView> iv_adds;
    private ArrayList<ImageView> iv_dels;
    private ArrayList<String> path;
    @Bind(R.id.onePic)
    RelativeLayout onePic;
    @Bind(R.id.twoPic)
    RelativeLayout twoPic;
    @Bind(R.id.threePic)
    RelativeLayout threePic;
    @Bind(R.id.fourPic)
    RelativeLayout fourPic;
    private List<RelativeLayout> picList;
    /**
     * How many images the selector may return. The add icon of slot n sets it to 5 - n, the room
     * left when slots before n are full.
     */
    private int addimgnum;
    /**
     * Set when a submission starts (directly, or through onCompressStart). It is cleared only on a
     * failed response, so a successful submission keeps it set until finish.
     */
    private boolean isSubmit=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields are used right after super.onCreate, so they must already be populated
        // when it returns.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.colorBackground);
        titleRL.setBackgroundResource(R.color.colorBackground);
        setTitle("意见反馈");
        path=new ArrayList<>();
        iv_adds=new ArrayList<>();
        iv_dels=new ArrayList<>();
        picList=new ArrayList<>();
        // The order of these adds fixes the slot mapping: index 0 to 3 means slot one to four, in
        // each of the three lists.
        picList.add(onePic);
        picList.add(twoPic);
        picList.add(threePic);
        picList.add(fourPic);
        iv_adds.add(iv_add1);
        iv_adds.add(iv_add2);
        iv_adds.add(iv_add3);
        iv_adds.add(iv_add4);
        iv_dels.add(iv_del1);
        iv_dels.add(iv_del2);
        iv_dels.add(iv_del3);
        iv_dels.add(iv_del4);
        etContent.addTextChangedListener(textWatcher);
        // Submit starts disabled. Only textWatcher enables it, once the comment holds non-blank
        // text.
        btn_submit.setEnabled(false);
        etContent.requestFocus();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feek_back;
    }


    /**
     * 提交按钮
     */
    private void submit(){
        // A second tap during an upload or request returns here without sending anything again.
        if(isSubmit){
            return;
        }
        String contact=et_contact.getText().toString().trim();
        // Only the contact is checked here. A blank comment is already blocked because the button
        // stays disabled.
        if(contact==null||contact.isEmpty()){
            ToastUtils.makeText(this,R.drawable.msg_input_phone);
            return;
        }

        btn_submit.setBackgroundResource(R.drawable.shape_solid_f8_out_d0_corner_24);
        btn_submit.setTextColor(ContextCompat.getColor(this, R.color.colorSignBtnGray));
        // Registers the callbacks before either branch, because the image branch reports back only
        // through them.
        UpLoadFileUtil.getInstance(this).setUpLoadListener(this);
        if(path==null||path.size()==0){
            // Without images no compression runs, so onCompressStart never fires and this branch
            // sets isSubmit and the loading dialog itself.
            isSubmit=true;
            showLoading("上传中...", false);
            FeekBackPost fbPost=new FeekBackPost();
            fbPost.setItemType(1020);
            SharedPreferences sp = getSharedPreferences("lemonNewsSpName", MODE_PRIVATE);
            String usersn = sp.getString("usersn", "");
            fbPost.setUseR_SN(usersn);
            fbPost.setComment(etContent.getText().toString());
            fbPost.setContact(et_contact.getText().toString().trim());
            fbPost.setImg(new ArrayList<String>());
            // Brand, model and OS release are joined with commas, giving three comma-separated
            // parts.
            String phoneData=Build.BRAND+","+Build.MODEL+","+Build.VERSION.RELEASE;
            fbPost.setSystemInfo(phoneData);
            uploadData(fbPost);
            return;
        }

        // Uploads every selected path under the "common/" prefix. onCompressStart then locks
        // submission and onFinishOver builds the post.
        UpLoadFileUtil.getInstance(this).upLoadFiles(path,"common/",null);
    }


    /**
     * Serializes the post with Gson and sends it as a JSON body to api/Common/FeedBack with the
     * user's token header. The reply is delivered by response class to updateView or
     * upDateFailure.
     */
    public void uploadData(FeekBackPost fbPost){
        String json = GsonUtil.GsonString(fbPost);
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .POST("api/Common/FeedBack")
                .setDefineRequestBodyForJson(json)
                .addHeader("Authorization", Methods.getToken(FeekBackActivity.this))
                .requestData(TAG,FeekBackBean.class);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // updateView also receives other responses through the base class, so only a FeekBackBean
        // is handled here.
        if(baseBean instanceof FeekBackBean){
            hindLoading();
            FeekBackBean bean=(FeekBackBean)baseBean;
            if(bean!=null){
                // Code 1000 counts as success and closes the screen. Any other code re-enables
                // submission and shows the server message, or the fallback text when the message
                // is empty.
                if(bean.getCode()==1000) {
                    ToastUtils.makeText(this,R.drawable.msg_feedback_success);
                    finish();
                }else{
                    isSubmit=false;
                    String msg=bean.getMsg();
                    if(TextUtils.isEmpty(msg)){
                        msg="反馈失败，请联系客服";
                    }
                    showMsg4(msg,"知道了", 1, null);
                }
            }
        }
    }
    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        // Failures are matched by response class, so failures of other requests are left to the
        // base class.
        if (t == FeekBackBean.class) {
            hindLoading();
            isSubmit=false;
            String msg=errorMsg;
            if(TextUtils.isEmpty(msg)){
                msg="反馈失败，请联系客服";
            }
            showMsg4(msg,"知道了", 1, null);
        }
    }

    /**
     * An add icon records the remaining capacity and asks for permission, and the selector opens
     * later from usePermission. A delete icon removes the image at index slot minus one.
     */
    @Override
    @OnClick({R.id.public_back,R.id.iv_feekback_addimg1,R.id.iv_feekback_addimg2,R.id.iv_feekback_addimg3,
            R.id.iv_feekback_addimg4,R.id.iv_feekback_delimg1,R.id.iv_feekback_delimg2,R.id.iv_feekback_delimg3,
            R.id.iv_feekback_delimg4,R.id.btn_feekback_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_back:
                returnDialog();
                break;
            case R.id.iv_feekback_addimg1:
                addimgnum=4;
                requestPermission();
                break;
            case R.id.iv_feekback_delimg1:
                removeImg(0);
                break;
            case R.id.iv_feekback_addimg2:
                addimgnum=3;
                requestPermission();
                break;
            case R.id.iv_feekback_delimg2:
                removeImg(1);
                break;
            case R.id.iv_feekback_addimg3:
                addimgnum=2;
                requestPermission();
                break;
            case R.id.iv_feekback_delimg3:
                removeImg(2);
                break;
            case R.id.iv_feekback_addimg4:
                addimgnum=1;
                requestPermission();
                break;
            case R.id.iv_feekback_delimg4:
                removeImg(3);
                break;
            case R.id.btn_feekback_submit:
                submit();
                break;
            default:
                break;
        }

    }

    private void requestPermission(){
        // Request code 0 with WRITE_EXTERNAL_STORAGE. The base activity reports the outcome
        // through usePermission, onPermissionRefuse or onNeverAsk.
        requestPermission(0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void addImg(){
        ArrayList<String> list=null;
        // The camera tile is hidden and no paths are preselected. multi() comes after single(), so
        // several images can be chosen, up to addimgnum.
        MultiImageSelector.create(this)
                .showCamera(false)
                .count(addimgnum)
                .single()
                .multi()
                .origin(list)
                .start(this, REQUEST_IMAGE);
    }

    private void removeImg(int position){
        // Removal shifts the later images down. For example, path [a,b,c] with position 1 becomes
        // [a,c]; slots 0 and 1 are redrawn with a and c, and slot 2 becomes a clickable add icon
        // without a delete icon.
        path.remove(position);
        int num=path.size();
        for(int i=0;i<num;i++){
            ImageView iv=iv_adds.get(i);
            // Thumbnails are decoded with sampling toward 160x160 rather than at full size.
            Bitmap b = BitmapUtils.decodeSampledBitmapFromFile(path.get(i), 160, 160);
            iv.setImageBitmap(b);
        }
        iv_adds.get(num).setImageResource(R.drawable.feekback_addimg);
        iv_adds.get(num).setClickable(true);
        iv_dels.get(num).setVisibility(View.GONE);
        // num is the first empty slot and can be at most 3 here. When num < 3, the add icon in the
        // following slot is hidden and its background reset, so only one empty slot offers adding.
        if(num<3) {
            iv_adds.get(num + 1).setVisibility(View.GONE);
            RelativeLayout rl=picList.get(num + 1);
            rl.setBackground(ContextCompat.getDrawable(this,R.drawable.btn_bg_no_white));
        }
    }

    @Override
    public void usePermission(String[] permissions, int requestCode) {
        super.usePermission(permissions, requestCode);
        // The picker opens only once the permission callback arrives, never straight from the
        // click.
        addImg();
    }

    @Override
    public void onPermissionRefuse(int requsetCode) {
        super.onPermissionRefuse(requsetCode);
        showShortToast("查看存储权限被拒绝");
    }

    @Override
    public void onNeverAsk(int requsetCode){
        super.onNeverAsk(requsetCode);
        showShortToast("查看存储权限被禁止");
        showNeedPermissionDialog("存储");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, and cancelled picks, are ignored.
        if(requestCode==REQUEST_IMAGE&&resultCode==RESULT_OK){
            ArrayList<String> list=data.getStringArrayListExtra("select_result");
            // New paths are appended after the existing ones. The loop then redraws every filled
            // slot as a thumbnail that cannot be clicked, with its delete icon showing.
            path.addAll(list);
            int num=path.size();
            for(int i=0;i<num;i++){
                ImageView iv=iv_adds.get(i);
                RelativeLayout rl=picList.get(i);
                Bitmap b = SDCardHelper.loadImgFromSDCard(0,path.get(i));
                iv.setVisibility(View.VISIBLE);
                iv.setImageBitmap(b);
                iv.setClickable(false);
                rl.setBackground(ContextCompat.getDrawable(this,R.drawable.feed_back_bg));
                iv_dels.get(i).setVisibility(View.VISIBLE);
            }
            // With 1 to 3 images, the add icon at index path.size() is shown as the next empty
            // slot. At 4 images none is shown, since that index would not exist.
            if(num>0&&num<4){
                iv_adds.get(path.size()).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b=false;
        // Only the first back press event goes to returnDialog and is consumed. Key repeats and
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnDialog();
            b=true;
        }else{
            b=super.onKeyDown(keyCode, event);
        }
        return b;
    }

    private void returnDialog(){
        // Any typed comment, typed contact or selected image asks for confirmation with tag 0.
        // Otherwise the screen closes, and MainActivity is started first when
        // BaseApplication.hasMainActivity is false.
        if(etContent.getText().length()>0
                ||et_contact.getText().length()>0
                ||path.size()>0){
            showSelect("确认取消反馈?","确认取消","继续反馈",0,this,true);
        }else{
            if(!BaseApplication.hasMainActivity) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }
    @Override
    public void selectLeft(int tag) {
        // Tag 0 comes from returnDialog. The left button confirms cancelling, and finish runs 300
        // ms later on a new Handler.
        if(tag==0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }

    @Override
    public void selectRight(int tag) {
    }

    @Override
    public void selectBtn(int tag) {

    }

    /**
     * Only afterTextChanged does anything. It trims the comment, so text made only of spaces keeps
     * submit disabled and grey.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        // setElevation exists from API 21, hence the TargetApi annotation on this method.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void afterTextChanged(Editable s) {
            if (etContent.getText().toString().trim().length() > 0) {
                btn_submit.setBackgroundResource(R.drawable.shape_solid_main_corner24);
                btn_submit.setEnabled(true);
                btn_submit.setElevation(5f);
                btn_submit.setIsAnim(1);
                btn_submit.setTextColor(ContextCompat.getColor(FeekBackActivity.this, R.color.white));
            } else {
                btn_submit.setBackgroundResource(R.drawable.shape_solid_f8_out_d0_corner_24);
                btn_submit.setEnabled(false);
                btn_submit.setElevation(0f);
                btn_submit.setIsAnim(0);
                btn_submit.setTextColor(ContextCompat.getColor(FeekBackActivity.this, R.color.colorSignBtnGray));
            }
        }
    };

    /**
     * Entry point of the image branch: it locks further submits and shows loading before the
     * upload runs.
     */
    @Override
    public void onCompressStart() {
        isSubmit = true;
        showLoading("上传中", false);
    }

    @Override
    public void onCompressEnd() {

    }

    @Override
    public void onCompressFail() {

    }

    @Override
    public void onUpLoadStart() {

    }

    @Override
    public void onUpLoadProgress(int position, float progress) {

    }

    @Override
    public void onUpLoadFinishNum(int finishNum,int totalNum) {
    }

    /**
     * Builds the same payload as the no-image branch in submit, but the image list is the datas
     * that UpLoadFileUtil returns after uploading.
     */
    @Override
    public void onFinishOver(List<String> datas) {
        FeekBackPost fbPost=new FeekBackPost();
        fbPost.setItemType(1020);
        SharedPreferences sp = getSharedPreferences("lemonNewsSpName", MODE_PRIVATE);
        String usersn = sp.getString("usersn", "");
        fbPost.setUseR_SN(usersn);
        fbPost.setComment(etContent.getText().toString());
        fbPost.setContact(et_contact.getText().toString().trim());
        String phoneData=Build.BRAND+","+Build.MODEL+","+Build.VERSION.RELEASE;
        fbPost.setSystemInfo(phoneData);
        fbPost.setImg(datas);
        uploadData(fbPost);
    }

    @Override
    public void otherError(String errorData) {

    }

}
