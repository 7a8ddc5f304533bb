/*
 * Shows and edits the signed-in user's profile. onCreate first paints the cached portrait and the
 * stored nickname and phone. It then asks the apim host for the user record and the jm host for
 * the current portrait. Answers come back through updateView as parsed beans, or through
 * updateRespone as raw responses matched by the tags the requests returned. A new portrait passes
 * through the pop-up, a runtime permission, then the album or the camera, then upLoadHeadImg, and
 * a successful upload downloads the portrait again.
 */
package com.lemon.acctoutiao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.UserBean;
import com.lemon.acctoutiao.tools.CircleImageView;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.PhotoUtil;
import com.lemon.acctoutiao.tools.SPUtil;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.lemon.acctoutiao.views.popview.SelectPhotoWindow;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料: the signed-in user's head portrait, nickname and phone, reached from the Mine tab
 * (mine_info_rl, mine_head_img). The portrait is taken with the camera or picked from the album
 * (SelectPhotoWindow) and uploaded to UP_USER_IMG; the nickname row opens SettingsNickActivity.
 * The portrait shown is the one HEAD_IMG answers, cached under "header" + usersn like MineFrament
 * does. Returns RESULT_OK once the portrait or nickname changed.
 */
public class UserInfoActivity extends BaseActivity {
    @Bind(R.id.user_info_head)
    CircleImageView headImg;
    @Bind(R.id.user_info_nick)
    TextView nickTv;
    @Bind(R.id.user_info_phone)
    TextView phoneTv;

    /**
     * Request codes: 0 the album picker, 1 the camera, 2 the nickname screen. Permission requests
     * use 0 (storage, for the album) and 1 (camera and storage).
     */
    private static final int SELECT_PIC = 0;
    private static final int TAKE_PHOTO = 1;
    private static final int CHANGE_NICK = 2;

    /**
     * Created on the first click on the portrait row and reused afterwards, so photoListener
     * always dismisses the window that was shown.
     */
    private SelectPhotoWindow selectPhotoWindow;
    /**
     * Path the camera is told to write to. takePhoto sets it and onActivityResult reads it back,
     * so it must still hold the same value after the camera screen returns.
     */
    private String filePath;
    /**
     * Tags the presenter returned for the portrait download and for the upload. updateRespone and
     * upDateFailure compare against them to tell the answers apart.
     */
    private int bitmapTag, uploadTag;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人资料");
        // The key is "header" plus the stored usersn, the same key updateRespone writes, so the
        // last downloaded portrait shows before the network answers.
        Bitmap header = SPUtil.getBitmap(this, "header" + SpUtils.getString("usersn", null), null);
        if (header != null) {
            headImg.setImageBitmap(header);
        }
        showUserData();
        // The tag of this request is not kept, because updateView recognises its answer by the
        // UserBean type.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .GET("api/user/User")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, UserBean.class);
        requestHeaderImage();
    }

    private void showUserData() {
        String nickname = SpUtils.getString("nickname", null);
        // An empty or missing nickname shows the placeholder 用户昵称, and a missing phone shows an
        // empty line.
        nickTv.setText(TextUtils.isEmpty(nickname) ? "用户昵称" : nickname);
        phoneTv.setText(SpUtils.getString("mobile", ""));
    }

    private void requestHeaderImage() {
        // Each call overwrites bitmapTag, so updateRespone handles only an answer that carries the
        // latest tag.
        bitmapTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_jm)
                .POST("me/HeaderImage")
                .addHeader("Authorization", Methods.getToken(this))
                .requestBitmap(TAG, 2000, 2000);
    }

    @OnClick({R.id.user_info_head_ll, R.id.user_info_nick_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_head_ll:
                if (selectPhotoWindow == null) {
                    selectPhotoWindow = new SelectPhotoWindow(this, photoListener);
                }
                selectPhotoWindow.show();
                break;
            case R.id.user_info_nick_ll:
                // The result returns as CHANGE_NICK, and only with RESULT_OK are the stored values
                // shown again.
                startActivityForResult(new Intent(this, SettingsNickActivity.class), CHANGE_NICK);
                break;
        }
    }

    /**
     * The three rows of SelectPhotoWindow.
     */
    private View.OnClickListener photoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectPhotoWindow.dismiss();
            switch (v.getId()) {
                case R.id.window_take_photo:
                    // As in PublishPostActivity, the camera starts once the pop-up has closed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The camera needs CAMERA, plus WRITE_EXTERNAL_STORAGE for the file
                            // written under Constants.SAVE_LOCATION. A grant arrives in
                            // usePermission under TAKE_PHOTO.
                            requestPermission(TAKE_PHOTO, new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            });
                        }
                    }, 300);
                    break;
                case R.id.window_select_photo:
                    requestPermission(SELECT_PIC, Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
            }
        }
    };

    @Override
    public void usePermission(String[] permissions, int requestCode) {
        super.usePermission(permissions, requestCode);
        if (requestCode == SELECT_PIC) {
            // Asks the picker for one image; the chosen path comes back in the "datas" list that
            // onActivityResult reads.
            Intent intent = new Intent(this, SelectPhotoActivity.class).putExtra("count", 1);
            startActivityForResult(intent, SELECT_PIC);
        } else if (requestCode == TAKE_PHOTO) {
            takePhoto();
        }
    }

    @Override
    public void onPermissionRefuse(int requestCode) {
        super.onPermissionRefuse(requestCode);
        // Any code other than TAKE_PHOTO is the album's storage request, so it gets the storage
        // message.
        showShortToast(requestCode == TAKE_PHOTO ? "拍照权限被拒绝" : "查看存储权限被拒绝");
    }

    @Override
    public void onNeverAsk(int requestCode) {
        super.onNeverAsk(requestCode);
        showNeedPermissionDialog(requestCode == TAKE_PHOTO ? "拍照" : "存储");
    }

    private void takePhoto() {
        filePath = Constants.SAVE_LOCATION + File.separator + PhotoUtil.getFileName();
        File captureFile = new File(filePath);
        // The camera app writes straight to this path, so its folder has to exist before the
        // intent starts.
        if (!captureFile.getParentFile().exists()) {
            captureFile.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With EXTRA_OUTPUT the camera writes the full image to this file instead of returning it
        // in the intent. That is why onActivityResult checks the file and not data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        // If no activity can take the capture intent, starting it would throw, so an empty match
        // list shows a toast instead.
        List<ResolveInfo> result = getPackageManager().queryIntentActivities(intent, 131072);
        if (result.isEmpty()) {
            ToastUtil.showShortToast("没有相机或相机不可调用");
        } else {
            startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SELECT_PIC && data != null) {
            ArrayList<String> datas = data.getStringArrayListExtra("datas");
            // Only the first path is used; an empty list or a blank path is ignored without a
            // message.
            if (datas != null && !datas.isEmpty() && !TextUtils.isEmpty(datas.get(0))) {
                upLoadHeadImg(new File(datas.get(0)));
            }
        } else if (requestCode == TAKE_PHOTO) {
            // filePath is empty if takePhoto never ran, and a missing file means the camera wrote
            // nothing. Both cases lead to the failure toast.
            File captureFile = TextUtils.isEmpty(filePath) ? null : new File(filePath);
            if (captureFile != null && captureFile.exists()) {
                upLoadHeadImg(captureFile);
            } else {
                ToastUtil.showShortToast("从相机拍照获得图片失败");
            }
        } else if (requestCode == CHANGE_NICK) {
            showUserData();
            setResult(RESULT_OK);
        }
    }

    /**
     * 上传头像
     */
    private void upLoadHeadImg(File file) {
        showLoading("正在上传头像", false);
        // The image goes under the name "file". NotParse means no bean class is given, so the
        // answer is read as JSON text in updateRespone.
        uploadTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_jm)
                .POST("me/UploadHeadImg")
                .putFile("file", file)
                .addHeader("Authorization", Methods.getToken(this))
                .NotParse()
                .requestData(TAG, null);
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // Stores nickname, usersn and mobile and redraws; a null data part leaves the stored
        // values as they were.
        if (baseBean instanceof UserBean) {
            UserBean.DataBean data = ((UserBean) baseBean).getData();
            if (data != null) {
                SpUtils.setString("nickname", data.getNickName());
                SpUtils.setString("usersn", data.getUserSn());
                SpUtils.setString("mobile", data.getMobile());
                showUserData();
            }
        }
    }

    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        if (whatTag == bitmapTag) {
            Bitmap bitmap = (Bitmap) response.get();
            if (bitmap != null) {
                // unbind sets headImg to null, so an answer after unbinding only updates the
                // cache.
                if (headImg != null) {
                    headImg.setImageBitmap(bitmap);
                }
                String userSn = SpUtils.getString("usersn", null);
                // Without a stored usersn, for example when this answer comes before the user
                // record on a first sign-in, the portrait is shown but not cached.
                if (!TextUtils.isEmpty(userSn)) {
                    SPUtil.putBitmap(this, "header" + userSn, bitmap);
                }
            }
        } else if (whatTag == uploadTag) {
            hindLoading();
            try {
                // The jm host answers {"succeed": ..., "msg": ...}, as for me/SubmitPassword.
                JSONObject jo = new JSONObject(response.get().toString());
                // optBoolean gives false when succeed is missing, so such an answer counts as a
                // failed upload.
                if (jo.optBoolean("succeed")) {
                    ToastUtil.showShortToast("头像修改成功");
                    setResult(RESULT_OK);
                    // Fetches the portrait from the server again instead of showing the local
                    // file, so the screen and the cache match what me/HeaderImage now returns.
                    requestHeaderImage();
                } else {
                    String msg = jo.optString("msg");
                    ToastUtil.showShortToast(TextUtils.isEmpty(msg) ? "头像上传失败" : msg);
                }
            } catch (JSONException e) {
                ToastUtil.showShortToast("头像上传失败");
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class clazz, JSONObject object, String errorMsg) {
        super.upDateFailure(tag, clazz, object, errorMsg);
        // Only a failed upload is handled here; other failed requests leave the screen as it was,
        // apart from what the base class does.
        if (tag == uploadTag) {
            hindLoading();
            ToastUtil.showShortToast(errorMsg);
        }
    }
}
