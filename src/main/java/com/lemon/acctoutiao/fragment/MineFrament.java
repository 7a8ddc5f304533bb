/*
 * Runs the user's "mine" screen. It shows either a logged-in header with name, avatar and counters
 * or a logged-out placeholder, and turns taps on its rows into the matching activities, sending
 * users without the "loginstate" preference into the login flow instead. Each onResume calls
 * refresh, which, when logged in, starts several server requests and keeps the tag each one
 * returns; raw replies come back through updateRespone and are matched by tag, while parsed beans
 * come through updateView and are matched by bean type. A WeChat login runs as a chain through the
 * same callbacks, and the daily sign-in check runs from signDay through getSignData to signDialog.
 */
package com.lemon.acctoutiao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.activity.CommentPostActivity;
import com.lemon.acctoutiao.activity.DailyFinancialPostActivity;
import com.lemon.acctoutiao.activity.DailySentenceActivity;
import com.lemon.acctoutiao.activity.HistoryActivity;
import com.lemon.acctoutiao.activity.LoginBindActivity;
import com.lemon.acctoutiao.activity.MainActivity;
import com.lemon.acctoutiao.activity.MyCollectActivity;
import com.lemon.acctoutiao.activity.MyCoursesActivity;
import com.lemon.acctoutiao.activity.MyMessageActivity;
import com.lemon.acctoutiao.activity.MyPostQActivity;
import com.lemon.acctoutiao.activity.MyTopicActivity;
import com.lemon.acctoutiao.activity.OriginalAuthorMyAttentionActivity;
import com.lemon.acctoutiao.activity.ScanActivity;
import com.lemon.acctoutiao.activity.StudyCourseActivity;
import com.lemon.acctoutiao.activity.StudyEveryDayActivity;
import com.lemon.acctoutiao.activity.SystemSettingActivity;
import com.lemon.acctoutiao.activity.ToolActivity;
import com.lemon.acctoutiao.activity.UserInfoActivity;
import com.lemon.acctoutiao.activity.WelfareCenterActivity;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.DailySignModel;
import com.lemon.acctoutiao.beans.LoginThreeBean;
import com.lemon.acctoutiao.beans.PhoneCodeBean;
import com.lemon.acctoutiao.beans.TokenBean;
import com.lemon.acctoutiao.beans.UserBean;
import com.lemon.acctoutiao.myInterface.ShareState;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CircleImageView;
import com.lemon.acctoutiao.tools.CommenDialog;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.DateUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.lemon.acctoutiao.tools.SPUtil;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.StatusBarUtil;
import com.lemon.acctoutiao.tools.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits presenter, the response and permission callbacks it overrides, and the loading and
 * toast helpers it calls.
 */
public class MineFrament extends BaseFragment {

    @Bind(R.id.mine_head_img)
    CircleImageView mineImg;
    @Bind(R.id.mine_name)
    TextView mineName;
    @Bind(R.id.mine_history_num)
    TextView historyNum;
    @Bind(R.id.mine_talk_num)
    TextView postNum;
    @Bind(R.id.mine_comment_num)
    TextView commentNum;
    @Bind(R.id.mine_collect_num)
    TextView collectNum;
    @Bind(R.id.mine_info_rl)
    RelativeLayout hasLoginRL;
    @Bind(R.id.no_login)
    RelativeLayout noLoginRL;
    @Bind(R.id.pointNum)
    TextView msgNum;
    @Bind(R.id.funLogin)
    LinearLayout funLogin;
    /**
     * Set in init; used to check that WeChat is installed and to run the WeChat authorisation.
     */
    private UMShareAPI mShareAPI;
    /**
     * Request code for the account bind screen; a RESULT_OK returned for it posts "has_login" on
     * the RxBus.
     */
    private final int REQ_THIRDPARTY = 1;
    @Bind(R.id.mine_system_bar)
    View systemBar;
    /**
     * uid, openid and nick come from the WeChat authorisation result and token from the
     * client-credentials reply; they carry state between the steps of the login chain and are
     * handed to the bind screen.
     */
    private String uid, openid, nick, token;
    /**
     * Set just before WeChat authorisation starts. It is cleared on error or cancel, when the bind
     * screen opens, on the final token reply, and on failure of the open-id lookup or token
     * request. While it is set, wxLogin ignores further calls.
     */
    private boolean isClicking = false;
    @Bind(R.id.authorIcon)
    ImageView authorIcon;
    @Bind(R.id.daily_ll)
    LinearLayout daily_ll;
    @Bind(R.id.my_dk_ll)
    LinearLayout my_dk_ll;
    @Bind(R.id.attention_ll)
    LinearLayout attention_ll;
    @Bind(R.id.daily_mine_ll)
    LinearLayout daily_mine_ll;
    private int msgNoRead = 0;
    /**
     * Request code for the camera permission, checked in usePermission and onPermissionRefuse;
     * INVOICE_SCAN is the request code the scanner activity is started with.
     */
    private final int ScanCode = 8;
    private final int INVOICE_SCAN = 3;
    private final int OPEN_INVOICE_DETAIL = 5;

    public static final String TAG = "MineFrament";
    /**
     * Tags returned by requestData or requestBitmap for the raw-reply requests; updateRespone
     * compares whatTag against them to tell the replies apart, and each is overwritten by the
     * latest request of its kind.
     */
    private int bitmapTag, msgTag, isDKTag, mineNumTag, signTag, dailySignTag;
    /**
     * Latest avatar, taken first from the preference cache and then from the server reply;
     * recycled in onDestroy.
     */
    private Bitmap headerBitmap;


    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * A fragment shown or hidden by a transaction gets this call rather than onResume, so the
     * status bar font colour is reapplied here each time the screen becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            changeStatusColor();
        }
    }

    public void changeStatusColor() {
        StatusBarUtil.changeStatusFontColor(getActivity(), 1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        StatusBarUtil.changeStatusFontColor(getActivity(), 1);
        // Sets the spacer's height to the status bar height so that the content below it starts
        // under the status bar.
        systemBar.getLayoutParams().height = Methods.getStatusBarHeight(getContext());
        mShareAPI = UMShareAPI.get(getActivity());

    }

    /**
     * Asks the server whether the sign-in dialog applies. NotParse sends the raw reply to
     * updateRespone under signTag, where a true data.isValidate leads on to getSignData. refresh
     * calls this every time it runs while logged in.
     */
    public void signDay() {
        signTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET("api/Activity/SignIn")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * Fetches the daily aphorism; updateRespone parses the data object of the reply into
     * DailySignModel.DataBean and passes it to signDialog.
     */
    public void getSignData() {
        dailySignTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET("api/V400/Activity/Aphorism")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * Builds and shows the sign-in dialog from the aphorism model: text, background image and
     * today's date. It animates the coin row, wires refuse to dismiss and share to post the
     * aphorism image, and records that the dialog was shown today.
     */
    public void signDialog(final DailySignModel.DataBean model) {
        final CommenDialog dialog = new CommenDialog(getActivity(), R.layout.dialog_sign_layout);
        TextView day = (TextView) dialog.getView(R.id.day_tv);
        TextView month = (TextView) dialog.getView(R.id.month_tv);
        ImageView img = (ImageView) dialog.getView(R.id.img_iv);
        TextView title = (TextView) dialog.getView(R.id.title_tv);
        SuperTextView share = (SuperTextView) dialog.getView(R.id.share_stv);
        TextView refuse = (TextView) dialog.getView(R.id.refuse_tv);
        LinearLayout coin = (LinearLayout) dialog.getView(R.id.anim_coin_ll);
        // The true argument makes both animations share one interpolator. Over 1000 ms the coin
        // row fades from opaque to transparent while moving 25 pixels up, and both run at the same
        // time.
        AnimationSet aset = new AnimationSet(true);

        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        TranslateAnimation move = new TranslateAnimation(0, 0, 0, -25);

        aa.setDuration(1000);
        move.setDuration(1000);

        aset.addAnimation(aa);
        aset.addAnimation(move);


        // Keeps the final frame, so the coin row stays invisible and raised instead of snapping
        // back when the animation ends.
        aset.setFillAfter(true);
        coin.startAnimation(aset);

        title.setText(model.getAphorism());
        CacheManager.loadImage(getActivity(), model.getBackgroundImage(), img);
        day.setText(DateUtil.getNowDay("dd"));
        // day_tv gets the two-digit day. month_tv gets "/", the two-digit month, "月", five spaces
        // and the full weekday name in the device locale.
        month.setText("/" + DateUtil.getNowDay("MM") + "月     " + DateUtil.getNowDay("EEEE"));

        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The aphorism image is passed as both image arguments and shared to WeChat
                // Moments; the share callback ignores the outcome.
                ShareDialog.shareBitmap(getActivity(), model.getAphorismImage(), model.getAphorismImage(), SHARE_MEDIA.WEIXIN_CIRCLE, new ShareState() {
                    @Override
                    public void getShareState(int type, SHARE_MEDIA share_media) {

                    }
                });
            }
        });

        // The key is the stored usersn followed by today's date as eight digits, so a new day or
        // another user gets a fresh key.
        SpUtils.setBoolen(SpUtils.getString("usersn", "") + DateUtil.getNowDay("yyyyMMdd"), true);
        dialog.getDialog().show();
    }

    /**
     * 跳转页面
     **/
    @OnClick({R.id.mine_info_rl, R.id.mine_head_img, R.id.no_login, R.id.mine_history_ll,
            R.id.mine_comment_ll,R.id.ll_welfare_center, R.id.mine_collect_ll, R.id.mine_discuss_ll, R.id.daily_mine_ll,
            R.id.mine_message_ll,R.id.attention_ll,R.id.daily_financial_post_rl,R.id.studyEveryDay_rl,R.id.my_dk_ll,
            R.id.mine_school_rl, R.id.my_course_rl,R.id.mine_util_rl, R.id.mine_scan_rl, R.id.mine_set_rl})
    public void onClick(View view) {
        // Rows fall into three kinds. Some always open their screen (info, financial post, study
        // every day, school, tools, settings). Some open only with "loginstate" set and otherwise
        // start preGetNumber and return. The scan row asks for the camera first.
        switch (view.getId()) {
            case R.id.mine_info_rl:
                Intent intent = new Intent(getContext(), UserInfoActivity.class);
                startActivity(intent);
                break;

            // The avatar opens user info only when logged in and does so for a result, with
            // request code 6.
            case R.id.mine_head_img:
                if(!SpUtils.getBoolean("loginstate", false)){
                    ConfigUtils.getInstance().preGetNumber(getActivity());
                    return;
                }
                Intent intent2 = new Intent(getActivity(),UserInfoActivity.class);
                startActivityForResult(intent2,6);

                break;
            // This row is visible only while logged out, per refresh, so it goes straight to the
            // login flow.
            case R.id.no_login:
                ConfigUtils.getInstance().preGetNumber(getActivity());
                break;
            //历史
            case R.id.mine_history_ll:
                if(!SpUtils.getBoolean("loginstate", false)){
                    ConfigUtils.getInstance().preGetNumber(getActivity());
                    return;
                }
                Intent intent1 = new Intent(getContext(), HistoryActivity.class);
                startActivity(intent1);
                break;
            //评论
            case R.id.mine_comment_ll:
                if(!SpUtils.getBoolean("loginstate", false)){
                    ConfigUtils.getInstance().preGetNumber(getActivity());
                    return;
                }
                Intent intent4 = new Intent(getContext(), CommentPostActivity.class);
                startActivity(intent4);
                break;
            //收藏
            case R.id.mine_collect_ll:
                if (SpUtils.getBoolean("loginstate", false)){
                    Intent intent6 = new Intent(getContext(), MyCollectActivity.class);
                    startActivity(intent6);
                }else{
                    ConfigUtils.getInstance().preGetNumber(getActivity());
                }

                break;
            //问答
            case R.id.mine_discuss_ll:
                // Unlike the other gated rows, a logged-out tap here calls login() rather than
                // preGetNumber.
                if (SpUtils.getBoolean("loginstate", false)){
                    Intent intent7 = new Intent(getContext(), MyPostQActivity.class);
                    // A result code of 3004 from this screen makes onActivityResult switch
                    // MainActivity to the MAIN_POST page.
                    startActivityForResult(intent7, 3004);
                }else{
                    login();
                }
                break;
            case R.id.daily_mine_ll:
                if(!SpUtils.getBoolean("loginstate", false)){
                    ConfigUtils.getInstance().preGetNumber(getActivity());
                    return;
                }
                Intent intent3 = new Intent(getActivity(), DailySentenceActivity.class);
                startActivity(intent3);

                break;
            case R.id.ll_welfare_center:
                if(!SpUtils.getBoolean("loginstate", false)){
                    ConfigUtils.getInstance().preGetNumber(getActivity());
                    return;
                }
                Intent intent8 = new Intent(getContext(), WelfareCenterActivity.class);
                startActivity(intent8);

                break;

            case R.id.attention_ll:
                if(!SpUtils.getBoolean("loginstate", false)){
                    ConfigUtils.getInstance().preGetNumber(getActivity());
                    return;
                }
                Intent intent5 = new Intent(getActivity(), OriginalAuthorMyAttentionActivity.class);
                startActivity(intent5);
                break;

            case R.id.mine_message_ll:
                if(SpUtils.getBoolean("loginstate", false)){
                    Intent intent21 = new Intent(getContext(), MyMessageActivity.class);
                    intent21.putExtra("articleId",5813);
                    startActivity(intent21);
                }else{
                    ConfigUtils.getInstance().preGetNumber(getActivity());
                }

                break;

            case R.id.daily_financial_post_rl:
                Intent intent9 = new Intent(getActivity(), DailyFinancialPostActivity.class);
                startActivity(intent9);
                break;
            case R.id.studyEveryDay_rl:
                Intent intent10 = new Intent(getActivity(), StudyEveryDayActivity.class);
                startActivity(intent10);
                break;

            case R.id.my_dk_ll:
                if(!SpUtils.getBoolean("loginstate", false)){
                    ConfigUtils.getInstance().preGetNumber(getActivity());
                    return;
                }
                Intent intent11 = new Intent(getActivity(), MyTopicActivity.class);
                startActivity(intent11);
                break;
            case R.id.mine_school_rl:
                Intent intent13 = new Intent(getContext(), StudyCourseActivity.class);
                startActivity(intent13);
                break;

            case R.id.my_course_rl:
                if(!SpUtils.getBoolean("loginstate", false)){
                    ConfigUtils.getInstance().preGetNumber(getActivity());
                    return;
                }
                Intent intent14 = new Intent(getContext(), MyCoursesActivity.class);
                startActivity(intent14);
                break;
            case R.id.mine_util_rl:
                Intent intent12 = new Intent(getContext(), ToolActivity.class);
                // A result code of 3003 from the tool screen makes onActivityResult switch
                // MainActivity to the MAIN_INFO page.
                startActivityForResult(intent12,3003);
                break;


            case R.id.mine_scan_rl:
                // The login state is checked only after the camera is granted, in usePermission,
                // so a logged-out user is asked for the camera before being sent to login.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, ScanCode);
                break;
            case R.id.mine_set_rl:
                Intent intent15 = new Intent(getContext(), SystemSettingActivity.class);
                startActivity(intent15);
                break;
        }
    }

    @Override
    public void usePermission(String[] permissions, int requestCode) {
        super.usePermission(permissions, requestCode);
        // With the camera granted, a logged-in user gets the scanner in scan mode, started with
        // INVOICE_SCAN; otherwise login() runs.
        if (requestCode == ScanCode) {
            if (SpUtils.getBoolean("loginstate", false)){
                Intent intent8 = new Intent(getContext(), ScanActivity.class);
                intent8.putExtra(Constants.ScanType,Constants.TypeScan);
                startActivityForResult(intent8, INVOICE_SCAN);
            }else{
                login();
            }
        }
    }

    @Override
    public void onPermissionRefuse(int requestCode) {
        super.onPermissionRefuse(requestCode);
        if (requestCode == ScanCode) {
            showShortToast("照相机权限被拒绝");
        }
    }

    /**
     * Shows the dialog for any request code, unlike onPermissionRefuse; the only permission
     * requested here is the camera.
     */
    @Override
    public void onNeverAsk(int requestCode) {
        super.onNeverAsk(requestCode);
        showNeedPermissionDialog("照相机");
    }

    /**
     * Checks the network and that WeChat is installed, toasting and stopping if either fails, then
     * sets isClicking and starts authorisation; the outcome arrives in authListener.
     */
    private void wxLogin() {
        if (!isClicking) {
            if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                ToastUtils.toastCommon(getActivity(), "网络故障,请稍后尝试");
                return;
            }
            //判断是否安装微信
            if (!mShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                ToastUtils.toastCommon(getActivity(), "您尚未安装微信");
                return;
            }
            isClicking = true;
            mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
        }
    }

    /**
     * Stores the token pair and its expiry times in preferences, marks the user as logged in,
     * announces it on the RxBus and redraws the screen through refresh.
     */
    private void saveToken(TokenBean tokenBean) {
        long time = System.currentTimeMillis();
        SpUtils.setBoolen("loginstate", true);
        SpUtils.setString("token_type", tokenBean.getToken_type());
        SpUtils.setString("access_token", tokenBean.getAccess_token());
        SpUtils.setString("refresh_token", tokenBean.getRefresh_token());
        // Expiry is set 10 minutes early, so a refresh happens before the server rejects the
        // token: with expires_in 7200 the stored value is now + 7,200,000 − 600,000 = now +
        // 6,600,000 ms, 110 minutes ahead.
        SpUtils.setLong("expires", tokenBean.getExpires_in() * 1000L + time - 60 * 10 * 1000);
        // 30L makes the product long; 30·24·60·60·1000 = 2,592,000,000 exceeds the int maximum of
        // 2,147,483,647 and would overflow in int arithmetic.
        SpUtils.setLong("refresh_expires", time + 30L * 24 * 60 * 60 * 1000);
        RxBus.get().post("log_state", "has_login");
        refresh();
    }

    /**
     * Callbacks of the WeChat authorisation: start shows the loading dialog, completion moves on
     * to the server login, and error or cancel hides the dialog and clears isClicking so wxLogin
     * can run again.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading("登录中...", false);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The platform's uid, name and openid are kept in fields for the open-id lookup and
            // the bind screen later in the chain.
            uid = data.get("uid");
            nick = data.get("name");
            openid = data.get("openid");
            loginByWX();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            isClicking = false;
            hindLoading();
            ToastUtils.toastCommon(getActivity(), "微信登录失败：" + t.getMessage());
            Logger.e(TAG, "微信登录失败：" + Log.getStackTraceString(t));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            isClicking = false;
            hindLoading();
        }
    };

    /**
     * First server step of the WeChat login: requests a client-credentials token, parsed as
     * PhoneCodeBean and handled in updateView, which goes on to the open-id lookup.
     */
    private void loginByWX() {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_AUTH)
                .POST("v2/oauth/token")
                .put("grant_type", "client_credentials")
                .put("client_id", "YOUR_CLIENT_ID")
                .put("client_secret", "YOUR_CLIENT_SECRET")
                .requestData(TAG, PhoneCodeBean.class);
    }

    /**
     * When logged in, it shows the logged-in header, draws the cached avatar and nickname at once,
     * and fires the sign-in, avatar, user detail, counter, unread and row requests, whose replies
     * update the screen later. When logged out, it resets every counter and the header to
     * defaults.
     */
    private void refresh() {
        if (SpUtils.getBoolean("loginstate", false)) {
            signDay();
            hasLoginRL.setVisibility(View.VISIBLE);
            noLoginRL.setVisibility(View.GONE);
            // The cache key "header" + usersn is the same one updateRespone writes, so the last
            // server avatar appears before the new request returns.
            headerBitmap = SPUtil.getBitmap(getContext(), "header" + SpUtils.getString("usersn", null), null);
            if (headerBitmap != null) {
                mineImg.setImageBitmap(headerBitmap);
            }
            String nickname = SpUtils.getString("nickname", null);
            if (nickname != null) {
                mineName.setText(nickname);
            }
            requestHeaderImage();
            requestNewUserDetail();
            requestHistory();
            requestMsgNum();
            requestIsDK();

        } else {
            // Also restores the fully rounded background of daily_ll and hides my_dk_ll, undoing
            // what a true reply to requestIsDK sets.
            hasLoginRL.setVisibility(View.GONE);
            noLoginRL.setVisibility(View.VISIBLE);
            msgNum.setVisibility(View.INVISIBLE);
            historyNum.setText("0");
            collectNum.setText("0");
            postNum.setText("0");
            commentNum.setText("0");
            mineName.setText("用户昵称");
            daily_ll.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_solid_white_corner6));
            my_dk_ll.setVisibility(View.GONE);
            mineImg.setImageResource(R.drawable.mine_header_view);
        }
    }

    /**
     * Its raw reply's data boolean decides whether my_dk_ll is shown and how daily_ll's corners
     * are drawn.
     */
    private void requestIsDK() {
        isDKTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET("api/V400/User/User")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * No tag is stored: the reply is parsed as UserBean and recognised by its type in updateView.
     */
    private void requestNewUserDetail() {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .GET("api/user/User")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .requestData(TAG, UserBean.class);
    }

    /**
     * Its raw reply carries the history, thread, reply and collect counts shown under the header.
     */
    private void requestHistory() {
        mineNumTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET("api/V400/User/General")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * Its raw reply's data field is the unread message count that toggles the msgNum dot.
     */
    private void requestMsgNum() {
        msgTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_apim)
                .POST("api/message/msglist")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .NotParse()
                .requestData(TAG, null);
    }

    /**
     * The reply arrives as a Bitmap under bitmapTag and is shown and cached in updateRespone.
     */
    private void requestHeaderImage() {
        bitmapTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_jm)
                .POST("me/HeaderImage")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .requestBitmap(TAG, 2000, 2000);
    }

    @Override
    public void updateRespone(int whatTag, Response response) {
        super.updateRespone(whatTag, response);
        // The tags are compared in this order and the first match handles the reply.
        if (whatTag == isDKTag) {
            try {
                // optBoolean gives false when data is missing; the view check follows the parse
                // because the reply can arrive after the views were cleared.
                boolean isDK = new JSONObject(response.get().toString()).optBoolean("data");
                if (daily_ll == null || my_dk_ll == null || getActivity() == null) {
                    return;
                }
                if (isDK) {
                    daily_ll.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_solid_white_topcorner6));
                    my_dk_ll.setVisibility(View.VISIBLE);
                } else {
                    daily_ll.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_solid_white_corner6));
                    my_dk_ll.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (whatTag == dailySignTag) {
            try {

                // getJSONObject throws when data is absent or not an object; the catch then skips
                // the dialog.
                JSONObject data = new JSONObject(response.get().toString()).getJSONObject("data");
                DailySignModel.DataBean model = new Gson().fromJson(data.toString(), new TypeToken<DailySignModel.DataBean>() {
                }.getType());
                signDialog(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (whatTag == signTag) {
            Log.e(TAG, "updateRespone: " + response.get().toString());
            try {
                // Only a true isValidate fetches the aphorism; a missing flag counts as false, and
                // a missing data object throws and is caught.
                boolean isSign = new JSONObject(response.get().toString()).getJSONObject("data").optBoolean("isValidate");
                if (isSign) {
                    getSignData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (whatTag == msgTag) {
            try {
                int msgNoRead = new JSONObject(response.get().toString()).optInt("data");
                if (msgNum == null) {
                    return;
                }
                // A nonzero count shows the dot; zero, or a missing data key, which optInt reads
                // as 0, hides it with INVISIBLE, which keeps its layout space.
                if (msgNoRead != 0) {
                    msgNum.setVisibility(View.VISIBLE);
                } else {
                    msgNum.setVisibility(View.INVISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (whatTag == mineNumTag) {
            Log.e(TAG, "updateRespone: " + response.get().toString());

            try {
                // Counts map to views by position rather than name: threadCount goes to postNum
                // and replyCount to commentNum; a missing key shows 0 through optInt.
                JSONObject data = new JSONObject(response.get().toString()).getJSONObject("data");
                int historyCount = data.optInt("historyCount");
                int replyCount = data.optInt("replyCount");
                int colCount = data.optInt("colCount");
                int threadCount = data.optInt("threadCount");
                if (historyNum != null) {
                    historyNum.setText("" + historyCount);
                }
                if (postNum != null) {
                    postNum.setText("" + threadCount);
                }
                if (commentNum != null) {
                    commentNum.setText("" + replyCount);
                }
                if (collectNum != null) {
                    collectNum.setText("" + colCount);
                }

            } catch (JSONException e) {
                e.printStackTrace();

            }

        }else if (whatTag == bitmapTag) {
            headerBitmap = (Bitmap) response.get();
            if (headerBitmap != null) {
                if (mineImg != null) {
                    mineImg.setImageBitmap(headerBitmap);
                }
                // The avatar is cached only when usersn is known, under the key refresh reads
                // from.
                String userSn = SpUtils.getString("usersn", null);
                if (!TextUtils.isEmpty(userSn)) {
                    SPUtil.putBitmap(getActivity(), "header" + userSn, headerBitmap);
                }
            }
        }
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        // Parsed replies are told apart by bean class, not by tag.
        if (baseBean instanceof UserBean) {
            UserBean model = (UserBean) baseBean;
            if (model != null) {
                if (model.getData() != null) {
                    UserBean.DataBean data = model.getData();
                    if (data != null) {
                        String nickName = data.getNickName();
                        if (mineName != null && authorIcon != null) {
                            if (!TextUtils.isEmpty(nickName)) {
                                mineName.setText("" + nickName);
                            }else{
                                mineName.setText("用户昵称");
                            }

                            // Only role value 2010 shows the author icon.
                            if (data.getRole() == 2010) {
                                authorIcon.setVisibility(View.VISIBLE);
                            } else {
                                authorIcon.setVisibility(View.GONE);
                            }
                        }

                        // Saved even when the view checks above failed, so the next refresh can
                        // show the nickname, and usersn keys the avatar and sign-in records.
                        SpUtils.setString("nickname", nickName);
                        SpUtils.setString("usersn", data.getUserSn());
                        SpUtils.setString("mobile", data.getMobile());

                    }
                }

            }
        } else if (baseBean instanceof PhoneCodeBean) {
            PhoneCodeBean bean = (PhoneCodeBean) baseBean;
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getAccess_token())) {
                    showLoading("登录中...", false);
                    // Builds the Authorization header from the client-credentials reply; a token
                    // type "Bearer" with token "abc" gives "Bearer abc". It is kept in a field so
                    // the bind screen receives the same header.
                    token = bean.getToken_type() + " " + bean.getAccess_token();
                    presenter.new Builder()
                            .BaseUrl(API.BaseURL_AUTH)
                            .GET("v2/api/oauth")
                            .put("appid", "1020")
                            .put("openUserSn", uid)
                            .put("openId", openid)
                            .addHeader("Authorization", token)
                            .requestData(TAG, LoginThreeBean.class);
                }
            }
        } else if (baseBean instanceof LoginThreeBean) {
            hindLoading();
            LoginThreeBean bean = (LoginThreeBean) baseBean;
            if (bean != null) {
                // Code 1000 with an auth code means the WeChat account is already linked, so the
                // code is exchanged for a user token; with no auth code the user is sent to the
                // bind screen instead.
                if (bean.getCode() == 1000) {
                    if (!TextUtils.isEmpty(bean.getAuthCode())) {
                        presenter.new Builder()
                                .BaseUrl(API.BaseURL_AUTH)
                                .POST("v2/oauth/token")
                                .put("code", bean.getAuthCode())
                                .put("grant_type", "authorization_code")
                                .put("client_id", "YOUR_CLIENT_ID")
                                .put("client_secret", "YOUR_CLIENT_SECRET")
                                .put("redirect_uri", "")
                                .requestData(TAG, TokenBean.class);
                    } else {
                        //没有授权码时跳转绑定页面
                        Intent intent = new Intent(getContext(), LoginBindActivity.class);
                        intent.putExtra("token", token);
                        intent.putExtra("uid", uid);
                        intent.putExtra("nick", nick);
                        intent.putExtra("appid", "1020");
                        intent.putExtra("openid", openid);
                        intent.putExtra("provider", "WX");
                        startActivityForResult(intent, REQ_THIRDPARTY);
                        isClicking = false;
                    }
                }
            }
        } else if (baseBean instanceof TokenBean) {
            hindLoading();
            isClicking = false;
            TokenBean bean = (TokenBean) baseBean;
            if (bean != null) {
                // An empty error saves the token; "invalid_grant" or "invalid_user" gets a
                // credentials message and any other error a server message.
                if (TextUtils.isEmpty(bean.getError())) {
                    saveToken(bean);
                } else if (bean.getError().contains("invalid_grant") || bean.getError().contains("invalid_user")) {
                    ToastUtils.toastCommon(getContext(), "手机号或密码错误");
                } else {
                    ToastUtils.toastCommon(getContext(), "请求服务器失败");
                }
            }
        }
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        // Failures are matched by the requested bean class; each one toasts and hides the loading
        // dialog.
        if (t == PhoneCodeBean.class) {
            ToastUtils.toastCommon(getContext(), "" + errorMsg);
            hindLoading();
        } else if (t == LoginThreeBean.class) {
            isClicking = false;
            ToastUtils.toastCommon(getContext(), "" + errorMsg);
            hindLoading();
        } else if (t == TokenBean.class) {
            ToastUtils.toastCommon(getContext(), "网络故障,请稍后尝试");
            hindLoading();
            isClicking = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 3003 and 3004 pairs come from the tool and question screens started in onClick and
        // switch the main activity's page.
        if (requestCode == 3003 && resultCode == 3003){
            ((MainActivity)getActivity()).selectPage(Constants.MAIN_INFO);
        }
        if (requestCode == 3004 && resultCode == 3004){
            ((MainActivity)getActivity()).selectPage(Constants.MAIN_POST);
        }

        if (requestCode == REQ_THIRDPARTY && resultCode == Activity.RESULT_OK) {
            RxBus.get().post("log_state", "has_login");
        }
        // Returns early only when data is present without extras; a null data still reaches the
        // switch below.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
        }
        switch (resultCode) {
            // Result code 1 asks for the camera again, which leads to the scanner through
            // usePermission once granted.
            case 1:
                requestPermissions(new String[]{Manifest.permission.CAMERA}, ScanCode);
                break;
        }
    }

    private boolean isResume;

    @Override
    public void onResume() {
        super.onResume();
        // The status bar colour is set only on the first resume; refresh runs on every resume so
        // that returning from login or a detail screen re-syncs the header and counters.
        if (!isResume) {
            isResume = true;
            changeStatusColor();
        }
        refresh();
    }

    @Override
    public void onDestroy() {
        // Recycles the avatar bitmap held in the field unless it was already recycled, then asks
        // the runtime for a garbage collection.
        if (headerBitmap != null && !headerBitmap.isRecycled()) {
            headerBitmap.recycle();
            headerBitmap = null;
        }
        System.gc();
        super.onDestroy();
    }
}
