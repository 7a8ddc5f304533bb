/*
 * Screen for composing a forum post, a Q&A question or a topic from text, an optional title and up
 * to nine pictures held in datas; while fewer than nine pictures are chosen, the last entry of
 * datas is an empty add-cell placeholder. Publishing is a chain: publicPost validates and, when a
 * picture exists, asks the server whether the user is banned; updateView then starts the upload,
 * whose callbacks post progress through mHandler, and the finished URL list is sorted and sent by
 * publishPost. Replies are handled in updateView, or upDateFailure on error, and are told apart by
 * bean class. Unsent input is kept as a single greenDAO draft that initDB restores and
 * returnDialog saves or clears, and publicPost disables subView while the failure paths re-enable
 * it.
 */
package com.lemon.acctoutiao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.PublishPostAdapter;
import com.lemon.acctoutiao.ali_save.UpLoadFileUtil;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AliTokenBean;
import com.lemon.acctoutiao.beans.IsCanPublishPostBean;
import com.lemon.acctoutiao.beans.PostBarBean;
import com.lemon.acctoutiao.beans.PostBarBodyBean;
import com.lemon.acctoutiao.beans.PostBarListBean;
import com.lemon.acctoutiao.beans.PublishPostSaveBean;
import com.lemon.acctoutiao.beans.PublishTopicCallbackBean;
import com.lemon.acctoutiao.beans.PutDataBean;
import com.lemon.acctoutiao.beans.TopicOpreation;
import com.lemon.acctoutiao.greendao.PublishPostSaveBeanDao;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.tools.CommenDialog;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.PhotoUtil;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TagTextWatcher;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.lemon.acctoutiao.views.WordWrapView;
import com.lemon.acctoutiao.views.popview.SelectPhotoWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * Acts as the photo-window click listener, the grid's item and child click listeners, the upload
 * callback and the title watcher callback, each handled by the methods below.
 */
public class PublishPostActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, UpLoadFileUtil.UpLoadFileCallBack, TagTextWatcher.TextChangeCallback {
    @Bind(R.id.publish_post_input)
    EditText input;
    @Bind(R.id.publish_post_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.public_sub_title)
    View subView;
    @Bind(R.id.ll_publish_post_tab)
    LinearLayout llPublishPostTab;
    @Bind(R.id.wordwrap)
    WordWrapView wordwrap;
    /**
     * Grid adapter over datas; every change to datas is pushed to it with setNewData.
     */
    private PublishPostAdapter adapter;
    /**
     * Picture paths shown in the grid plus, while there is room, a trailing empty string drawn as
     * the add cell, so size() > 1 is the test for having at least one picture; each addition is
     * trimmed back to nine entries.
     */
    private ArrayList<String> datas;
    /**
     * Camera output file; filePath keeps its path so onActivityResult can rebuild the file when
     * this field is null.
     */
    private File captureFile;
    private String filePath;

    @Bind(R.id.publish_topic_title_ll)
    View topicTitleLL;
    @Bind(R.id.publish_topic_title)
    EditText topicTitle;
    @Bind(R.id.publish_post_title_length)
    TextView titleLengthTv;

    /**
     * Created on the first tap of the add cell and reused after that; its button ids arrive in
     * onClick.
     */
    private SelectPhotoWindow selectPhotoWindow;
    /**
     * One of Constants.PUBLISH_POST, PUBLISH_QA or PUBLISH_TOPIC from the intent, or -1 when the
     * extra is absent; a tab click switches it between POST and QA.
     */
    private int publishType;

    /**
     * Draft table accessor, fetched lazily wherever it is needed; the only insert follows a
     * deleteAll, so the table holds at most one draft.
     */
    private PublishPostSaveBeanDao savaDao;
    /**
     * Set from the publish reply; when true, leaving the screen drops the draft without asking.
     */
    private boolean isPublishSuccessful;
    /**
     * Created in init, which runs on the main thread from onCreate, so messages sent through
     * sentUpMsg are handled on that thread.
     */
    private Handler mHandler;


    /**
     * Target bar id sent with PUBLISH_POST and PUBLISH_QA; 0 means none yet, and showTab then
     * picks the first tab.
     */
    private long barId;
    /**
     * Bars shown as tabs: first read from the SpUtils cache, then replaced by the server list with
     * the Q&A tab appended.
     */
    private List<PostBarBean> tabList;
    /**
     * Index in wordwrap of the highlighted tab; a tab click uses it to restore the previous tab's
     * plain look.
     */
    private int currentPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Intent extras decide the layout: the tab row is shown only for PUBLISH_POST and the title
     * row only for PUBLISH_TOPIC. The handler and draft restore must be set up before any upload
     * callback or user action can arrive.
     */
    private void init() {
        // A value of -1 matches none of the branches below, leaving both rows as the layout sets
        // them.
        publishType = this.getIntent().getIntExtra("publishType", -1);

        setSubTitle("发布");
        setSubTitleColor(R.color.colorRed);

        // Tag 0 routes title edits to onTextChanged, which redraws the counter.
        topicTitle.addTextChangedListener(new TagTextWatcher(0, this));
        // Starting counter with only the leading 0 coloured, the same look onTextChanged gives
        // longer counts.
        SpannableString spannableString = new SpannableString("0/36");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F21707")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleLengthTv.setText(spannableString);


        // Only posts use tabs: the cached list is drawn at once and requestTabData fetches a fresh
        // one that updateView redraws.
        if (publishType == Constants.PUBLISH_POST) {
            barId = getIntent().getLongExtra("barId", 0);
            String barName = getIntent().getStringExtra("barName");
            if (barName != null && barName.length() > 0) {
                setTitle("发布到" + barName);
            }
            llPublishPostTab.setVisibility(View.VISIBLE);
            topicTitleLL.setVisibility(View.GONE);
            initTab();
            requestTabData();
        } else if (publishType == Constants.PUBLISH_QA) {
            String barName = getIntent().getStringExtra("barName");
            setTitle("发布到" + barName);
            barId = getIntent().getLongExtra("barId", 0);
            llPublishPostTab.setVisibility(View.GONE);
            topicTitleLL.setVisibility(View.GONE);
        } else if (publishType == Constants.PUBLISH_TOPIC) {
            llPublishPostTab.setVisibility(View.GONE);
            topicTitleLL.setVisibility(View.VISIBLE);
        }
        datas = getIntent().getStringArrayListExtra("datas");

        // With no pictures handed in, start empty so the placeholder can be added.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // The add cell is added only when there is room; with nine pictures handed in the grid has
        // no add cell.
        if (datas.size() < 9) {
            datas.add("");
        }
        adapter = new PublishPostAdapter(datas);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        // Must run after the adapter exists, because restoring a draft calls adapter.setNewData.
        initDB();


        // Message codes: what 0 shows a loading tip, 1 carries the uploaded URL list and publishes
        // it, 2 shows an error and re-enables the publish button.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    String tip = (String) msg.obj;
                    showLoading(tip,false);
                } else if (msg.what == 1) {
                    hindLoading();
                    List<String> mDatas = (List<String>) msg.obj;
                    //按文件名排序上传后的图片地址
                    try {
                        // Each URL loses its first six and last four characters and the remaining
                        // middles are compared as strings; a made-up "prefixname01.jpg" compares
                        // as "name01". A string shorter than ten characters throws inside
                        // substring; the catch swallows that and publishing still goes on below.
                        Collections.sort(mDatas, new Comparator<String>() {
                            @Override
                            public int compare(String s, String t1) {
                                // If either side is null the comparison stays at 1.
                                int compareTo = 1;
                                if (s != null && t1 !=null){
                                    String ss = s.substring(6,s.length());
                                    String sss = ss.substring(0,ss.length()-4);
                                    String t1s= t1.substring(6,t1.length());
                                    String t1ss= t1s.substring(0,t1s.length()-4);
                                    Log.e(TAG, "compare: "+sss+" "+t1ss);
                                    compareTo = sss.compareTo(t1ss);
                                }
                                return compareTo;
                            }
                        });
                    }catch (Exception e){
                    }

                    // isHasPic true makes publishPost drop empty entries and send the URLs as
                    // images.
                    publishPost(true, mDatas);
                } else if (msg.what == 2) {
                    hindLoading();
                    String data = (String) msg.obj;
                    // An empty message only re-enables the button, with no dialog.
                    if (!TextUtils.isEmpty(data)) {
                        showMsg2(data, "知道了", 0, null,true);
                        Logger.e(TAG, "发布贴子压缩图片异常：" + data);
                    }
                    // Reached for compress failures and upload errors alike, so the user can tap
                    // publish again.
                    subView.setClickable(true);

                }
            }
        };

        ImageButton public_back = (ImageButton) findViewById(R.id.public_back);
        // The toolbar back button goes through the same save-draft prompt as the hardware back
        // key.
        public_back.setOnClickListener(new View.OnClickListener() { //返回

            @Override
            public void onClick(View view) {
                returnDialog();
            }
        });

        // Fetches upload credentials when already logged in; otherwise publicPost does it after
        // login.
        refreshAliToken();
    }

    /**
     * Draws tabs from the JSON cached under "publishposttab" by the last successful tab request,
     * which already holds the Q&A tab; with no cache the list stays empty and showTab draws
     * nothing.
     */
    private void initTab() {
        tabList = new ArrayList<>();
        String tabs = SpUtils.getString("publishposttab", "");
        if (!TextUtils.isEmpty(tabs)) {
            tabList = GsonUtil.jsonToList(tabs, PostBarBean.class);
        }
        showTab();
    }

    private void showTab() {
        // Nothing to draw until the cache or the server supplies tabs.
        if (tabList == null || tabList.size() == 0)
            return;

        // With no bar from the intent, the first tab becomes the target and the title follows it.
        if (barId == 0) {
            barId = tabList.get(0).getFId();
            setTitle("发布到" + tabList.get(0).getTitle());
        }

        // Cleared first because showTab runs once for the cache and again for the server reply.
        wordwrap.removeAllViews();
        for (int i = 0; i < tabList.size(); i++) {
            PostBarBean item = tabList.get(i);
            TextView tvTab = new TextView(getApplicationContext());
            tvTab.setText(item.getTitle());
            tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // mutate() gives each tab its own drawable state, so recolouring one tab leaves the
            // others sharing the resource unchanged.
            GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_custom_color).mutate();
            // The tab matching barId gets its own colour and white text; CommonUtils.isColour
            // guards parseColor, which throws on a malformed colour string. Other tabs use the
            // plain background and item text colour.
            if (barId == item.getFId()) {
                currentPos = i;
                if (CommonUtils.isColour(item.getBgColour())) {
                    drawable.setColor(Color.parseColor(item.getBgColour()));
                }
                tvTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                drawable.setColor(ContextCompat.getColor(this, R.color.colorBackground));
                tvTab.setTextColor(ContextCompat.getColor(this, R.color.calorItemText));
            }
            tvTab.setBackground(drawable);
            // Copied into a final local so the listener knows which tab it belongs to.
            final int finalI = i;
            tvTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restore the previously highlighted tab to the plain look before highlighting
                    // this one.
                    TextView tv = (TextView) wordwrap.getChildAt(currentPos);
                    GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_custom_color).mutate();
                    drawable.setColor(ContextCompat.getColor(PublishPostActivity.this, R.color.colorBackground));
                    tv.setBackground(drawable);
                    tv.setTextColor(ContextCompat.getColor(PublishPostActivity.this, R.color.calorItemText));

                    currentPos = finalI;
                    barId = item.getfId();
                    // Id 10008 is the Q&A tab appended by addTabQa, so choosing it publishes as
                    // PUBLISH_QA.
                    if (barId == 10008L)
                        publishType = Constants.PUBLISH_QA;
                    else
                        publishType = Constants.PUBLISH_POST;
                    // currentPos now points at the clicked tab, so this fetches its own view.
                    TextView tv1 = (TextView) wordwrap.getChildAt(currentPos);
                    GradientDrawable drawable1 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_custom_color).mutate();
                    if (CommonUtils.isColour(item.getBgColour())) {
                        drawable1.setColor(Color.parseColor(item.getBgColour()));
                    }
                    tv1.setBackground(drawable1);
                    tv1.setTextColor(ContextCompat.getColor(PublishPostActivity.this, R.color.white));

                    // The title follows the chosen bar, as in init.
                    String barName = item.getTitle();
                    setTitle("发布到" + barName);
                }
            });
            wordwrap.addView(tvTab);
        }

    }

    private void requestTabData() {
        // Asks for the first page with a count of 100; the reply is a PostBarListBean handled in
        // updateView.
        String jsonBody = "{\"page\":1,\"count\":100}";
        presenter.new Builder()
                .POST("api/Forum/ForumPage")
                .setDefineRequestBodyForJson(jsonBody)
                .requestData(TAG, PostBarListBean.class);
    }

    /**
     * Requests upload credentials scoped by publish type: "Thread", "Topic" or "Qa", or an empty
     * string when publishType matches none. Skipped when logged out; the reply is stored by
     * saveAliToken.
     */
    private void refreshAliToken() {
        if (SpUtils.getBoolean("loginstate", false)) {
            String enumType = "";
            if (publishType == Constants.PUBLISH_POST) {
                enumType = "Thread";
            } else if (publishType == Constants.PUBLISH_TOPIC) {
                enumType = "Topic";
            } else if (publishType == Constants.PUBLISH_QA) {
                enumType = "Qa";
            }
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_tt)
                    .GET("api/common/AliyunStsForApp")
                    .put("entityEnum", enumType)
                    .addHeader("Authorization", Methods.getToken(this))
                    .requestData(TAG, AliTokenBean.class);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is consumed, so a held key does not reopen the
        // prompt; other keys and repeat events fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            returnDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void returnDialog() {
        // After a successful publish the draft is stale, so it is cleared without asking.
        if (isPublishSuccessful) {
            if (savaDao == null) {
                savaDao = BaseApplication.getApplication().getDaoSession().getPublishPostSaveBeanDao();
            }
            savaDao.deleteAll();
            finish();
        } else {
            final String inputData = input.getText().toString();
            final String titleData = topicTitle.getText().toString();
            // Worth keeping when there is text, a title, or at least one picture besides the
            // placeholder.
            if (!TextUtils.isEmpty(inputData) || datas.size() > 1 || !TextUtils.isEmpty(titleData)) {

                final CommenDialog dialog = new CommenDialog(this, R.layout.pub_dialog2_msg);
                dialog.getDialog().show();
                // Save: replace any earlier draft with the current title, text and picture list,
                // placeholder included.
                dialog.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (savaDao == null) {
                            savaDao = BaseApplication.getApplication().getDaoSession().getPublishPostSaveBeanDao();
                        }
                        savaDao.deleteAll();
                        PublishPostSaveBean bean = new PublishPostSaveBean(titleData, inputData, datas);
                        savaDao.insert(bean);
                        dialog.getDialog().dismiss();
                        PublishPostActivity.this.finish();
                    }
                });
                // Discard: clear the draft and leave.
                dialog.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (savaDao == null) {
                            savaDao = BaseApplication.getApplication().getDaoSession().getPublishPostSaveBeanDao();
                        }
                        savaDao.deleteAll();
                        PublishPostActivity.this.finish();
                    }
                });
            } else {
                // Nothing entered, so any older draft is dropped too.
                if (savaDao == null) {
                    savaDao = BaseApplication.getApplication().getDaoSession().getPublishPostSaveBeanDao();
                }
                savaDao.deleteAll();
                finish();
            }
        }
    }

    /**
     * Pictures handed in through the intent win: the draft is deleted rather than restored.
     * Otherwise the first stored draft fills the text, the picture list and, for topics only, the
     * title.
     */
    private void initDB() {
        if (savaDao == null) {
            savaDao = BaseApplication.getApplication().getDaoSession().getPublishPostSaveBeanDao();
        }
        if (datas.size() > 1) {
            savaDao.deleteAll();
        } else {
            QueryBuilder<PublishPostSaveBean> builder = savaDao.queryBuilder();
            List<PublishPostSaveBean> list = builder.list();
            if (list != null && list.size() > 0) {
                PublishPostSaveBean bean = list.get(0);
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getEditData())) {
                        input.setText(bean.getEditData());
                    }

                    // Rebuilds datas from the draft, re-adding the placeholder when the saved list
                    // ended with a picture, then trimming to nine. With nine saved pictures the
                    // added placeholder is entry ten and remove(9) takes it off again.
                    if (bean.getFilePics() != null && bean.getFilePics().size() > 0) {
                        datas.clear();
                        datas.addAll(bean.getFilePics());
                        if (!TextUtils.isEmpty(datas.get(datas.size() - 1))) {
                            datas.add("");
                        }
                        if (datas.size() > 9) {
                            datas.remove(9);
                        }
                        adapter.setNewData(datas);
                    }

                    if (publishType == Constants.PUBLISH_TOPIC) {
                        if (TextUtils.isEmpty(bean.getTitleData())) {
                            topicTitle.setText("");
                        } else {
                            topicTitle.setText("" + bean.getTitleData());
                        }
                    }
                }
            }
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_publish_post;
    }

    /**
     * Handles the bound publish button and the photo window's three button ids.
     */
    @OnClick(R.id.public_sub_title)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.public_sub_title:
                publicPost();
                break;
            case R.id.window_take_photo:
                selectPhotoWindow.dismiss();
                // The camera request runs 300 ms after the window is dismissed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        takePhoto();
                    }
                }, 300);

                break;
            case R.id.window_select_photo:
                selectPhotoWindow.dismiss();
                selectPicture();
                break;
            case R.id.window_select_photo_cancel:
                selectPhotoWindow.dismiss();
                break;
        }
    }

    /**
     * Validation per type: Q&A needs text, posts need text or a picture, topics need both a title
     * and text. With a picture chosen the ban check runs first; otherwise text is published at
     * once.
     */
    private void publicPost() {
        if (SpUtils.getBoolean("loginstate", false)) {
            if (publishType == Constants.PUBLISH_TOPIC) {   //话题
                String data = input.getText().toString().trim();
                String titleData = topicTitle.getText().toString().trim();
                if (TextUtils.isEmpty(titleData)) {
                    ToastUtil.showShortToast("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    ToastUtil.showShortToast("请输入内容");
                    return;
                }

                // size() > 1 means at least one picture; the upload starts only after the ban
                // check reply.
                if (datas.size() > 1) {
                    jurdgeIsStopPublish();
                } else {
                    publishPost(false, new ArrayList<String>());
                }

            } else if (publishType == Constants.PUBLISH_QA) {  //发布问题

                String data = input.getText().toString().trim();
                if (TextUtils.isEmpty(data)) {
                    ToastUtil.showShortToast("请输入问题");
                    return;
                }

                if (datas.size() > 1) {
                    jurdgeIsStopPublish();
                } else {
                    publishPost(false, new ArrayList<String>());
                }

            } else {    //发布贴子

                if (publishType == Constants.PUBLISH_TOPIC) {
                    String titleData = topicTitle.getText().toString();
                    if (TextUtils.isEmpty(titleData)) {
                        showShortToast("请填写标题");
                        return;
                    }
                }
                String data = input.getText().toString().trim();
                // A post with pictures may have empty text; size() == 1 is the placeholder alone.
                if (TextUtils.isEmpty(data) && datas.size() == 1) {
                    ToastUtil.showShortToast("请输入发贴内容");
                    return;
                }

                if (datas.size() > 1) {
                    jurdgeIsStopPublish();
                } else {
                    publishPost(false, new ArrayList<String>());
                }

            }
            // Disabled so a second tap cannot start another publish; the failure and ban paths
            // make it clickable again.
            subView.setClickable(false);
        } else {

            // Logged out: after login only the upload credentials are fetched; nothing is
            // published by this call.
            loginForResult(new ConfigUtils.requestResult() {
                @Override
                public void setResult() {
                    refreshAliToken();
                }
            });
        }
    }

    /**
     * Registers this screen for upload callbacks before starting. PUBLISH_POST and PUBLISH_QA
     * pass barId as an extra argument; topics pass none.
     */
    private void updatePicAndData() {
        UpLoadFileUtil.getInstance(PublishPostActivity.this).setUpLoadListener(PublishPostActivity.this);
        if (publishType == Constants.PUBLISH_POST) {
            // datas is passed with its placeholder; publishPost removes any empty entries from the
            // list the upload returns.
            UpLoadFileUtil.getInstance(PublishPostActivity.this).upLoadFiles(datas, null, new String[]{"" + barId});
        } else if (publishType == Constants.PUBLISH_TOPIC) {
            UpLoadFileUtil.getInstance(PublishPostActivity.this).upLoadFiles(datas, null, null);
        } else if (publishType == Constants.PUBLISH_QA) {
            UpLoadFileUtil.getInstance(PublishPostActivity.this).upLoadFiles(datas, null, new String[]{"" + barId});
        }
    }

    /**
     * 查询当前用户是否被禁言，未被禁言时再上传图片并发布
     */
    private void jurdgeIsStopPublish() {

        // The reply arrives in updateView as IsCanPublishPostBean, which starts the upload when
        // the user is not forbidden.
        presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET("api/Comment/Comment")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, IsCanPublishPostBean.class);

    }


    /**
     * Request code 1 ties the permission result to canTakePhoto through usePermission; before
     * Android M permissions are granted at install time.
     */
    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermission(1, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            });
        } else {
            canTakePhoto();
        }
    }

    private void canTakePhoto() {
        // A new file under Constants.SAVE_LOCATION for each shot; its path is kept in filePath for
        // onActivityResult.
        filePath = Constants.SAVE_LOCATION + File.separator + PhotoUtil.getFileName();
        captureFile = new File(filePath);

        // Parent folders are created so the output file can be written there.
        if (!captureFile.getParentFile().exists())
            captureFile.getParentFile().mkdirs();

        Uri outPutUri = Uri.fromFile(captureFile);

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);

        List<ResolveInfo> result = getPackageManager().queryIntentActivities(intent,
                131072);
        // startActivityForResult would throw ActivityNotFoundException with no matching camera
        // activity, so a toast is shown instead.
        if (result.isEmpty()) {
            ToastUtil.showShortToast("没有相机或相机不可调用");
        } else {
            // Request code 1 marks a camera result in onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void usePermission(String[] permissions, int requestCode) {
        super.usePermission(permissions, requestCode);
        // Code 0 is storage access for picking, 1 is camera plus storage for taking a photo.
        if (requestCode == 0) {
            canSelectPic();
        } else if (requestCode == 1) {
            canTakePhoto();
        }
    }

    @Override
    public void onPermissionRefuse(int requestCode) {
        super.onPermissionRefuse(requestCode);
        if (requestCode == 0) {
            showShortToast("查看存储权限被拒绝");
        } else if (requestCode == 1) {
            showShortToast("拍照权限被拒绝");
        }
    }

    @Override
    public void onNeverAsk(int requestCode) {
        super.onNeverAsk(requestCode);
        // When the prompt may no longer be shown, the need-permission dialog is opened naming the
        // missing permission.
        if (requestCode == 0) {
            showShortToast("查看存储权限被禁止");
            showNeedPermissionDialog("存储");
        } else if (requestCode == 1) {
            showShortToast("拍照权限被禁止");
            showNeedPermissionDialog("拍照");
        }
    }

    protected void selectPicture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Code 0 here matches the storage branches in usePermission and the refusal callbacks.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else {
            canSelectPic();
        }
    }

    private void canSelectPic() {
        // The picker gets the nine-picture cap and the current list, placeholder included, and its
        // result returns the new selection under "datas".
        int count = 9;
        Intent intent = new Intent(this, SelectPhotoActivity.class)
                .putExtra("count", count)
                .putExtra("datas", datas);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // Request 0 (picker or large-image viewer) replaces the whole list: the
                // placeholder goes in first and the returned paths are inserted ahead of it. Nine
                // returned paths make ten entries, and remove(9) drops the placeholder.
                datas.clear();
                datas.add("");
                datas.addAll(0, data.getStringArrayListExtra("datas"));
                if (datas.size() > 9)
                    datas.remove(9);
                adapter.setNewData(datas);
            } else if (requestCode == 1) {

                // captureFile can be null here while filePath is set; the file is rebuilt from the
                // path.
                if (captureFile == null && !TextUtils.isEmpty(filePath)) {
                    captureFile = new File(filePath);
                }

                // Inserted just before the last entry, the placeholder. With eight pictures the
                // list grows from nine to ten entries and remove(9) drops the placeholder, leaving
                // nine pictures.
                if (captureFile != null && captureFile.exists()) {
                    datas.add(datas.size() - 1, captureFile.getAbsolutePath());
                    if (datas.size() > 9)
                        datas.remove(9);
                    adapter.setNewData(datas);
                } else {
                    // Also reached when the camera reported OK but no file was written.
                    ToastUtil.showShortToast("从相机拍照获得图片失败");
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Removing a picture from a full list (nine pictures, no placeholder) leaves a picture
        // last, so the placeholder is put back; removing from a shorter list keeps its existing
        // placeholder.
        switch (view.getId()) {
            case R.id.select_photo_close:
                datas.remove(position);
                if (!TextUtils.isEmpty(datas.get(datas.size() - 1))) {
                    datas.add("");
                }
                adapter.setNewData(datas);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof PublishPostAdapter) {
            // The add cell (last, empty) opens the photo source window. Other cells open the
            // large-image viewer, whose result is handled like the picker's under request 0.
            if (position == datas.size() - 1 && TextUtils.isEmpty(datas.get(position))) {
                // Ten entries would be nine pictures plus the add cell, the cap named in the
                // toast.
                if (datas.size() >= 10) {
                    ToastUtil.showShortToast("最多上传9张图片");
                } else {
                    if (selectPhotoWindow == null)
                        selectPhotoWindow = new SelectPhotoWindow(this, this);
                    selectPhotoWindow.show();
                }
            } else {
                // The same list goes in as both the shown and the selected images.
                Intent intent = new Intent(this, ShowBigPicActivity.class)
                        .putExtra("position", position)
                        .putStringArrayListExtra("datas", datas)
                        .putStringArrayListExtra("selectImages", datas);
                startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * Only enqueues a message on mHandler, so the upload callbacks below leave all UI work to the
     * handler. msgWhat follows the handler's codes: 0 for a tip, 2 for an error; code 1 is sent
     * only by onFinishOver with a list.
     */
    public void sentUpMsg(String tipData, int msgWhat) {
        Message message = mHandler.obtainMessage();
        message.what = msgWhat;
        message.obj = tipData;
        mHandler.sendMessage(message);
    }

    @Override
    public void onCompressStart() {
        sentUpMsg("文件正在压缩", 0);
    }

    @Override
    public void onCompressEnd() {
        sentUpMsg("文件压缩完成，准备上传", 0);
    }

    @Override
    public void onCompressFail() {
        sentUpMsg("文件压缩失败", 2);
        // Loading is hidden at once; the queued what 2 message hides it again and shows the tip.
        hindLoading();
    }

    @Override
    public void onUpLoadStart() {
        sentUpMsg("文件正在上传", 0);
    }

    @Override
    public void onUpLoadProgress(int position, float progress) {
        // Progress is only logged; the on-screen tip changes per finished file below.
        Logger.i(TAG, "第" + position + "件,进度：" + progress);
    }

    @Override
    public void onUpLoadFinishNum(int finishNum, int totalNum) {
        Logger.i(TAG, "完成" + finishNum + "件，总共：" + totalNum);
        // The tip reads e.g. 2/5 after two of five files.
        sentUpMsg("上传进度：" + finishNum + "/" + totalNum, 0);
    }

    @Override
    public void onFinishOver(List<String> datas) {
        Logger.i(TAG, "上传完成：");
        if (publishType == Constants.PUBLISH_POST) {
            sentUpMsg("正在发表贴子", 0);
        } else if (publishType == Constants.PUBLISH_TOPIC) {
            sentUpMsg("正在发表大咖说", 0);
        } else if (publishType == Constants.PUBLISH_QA) {
            sentUpMsg("正在发表问答", 0);
        }
        Message msg = mHandler.obtainMessage();
        msg.what = 1;
        msg.obj = datas;
        mHandler.sendMessage(msg);
    }

    @Override
    public void otherError(String errorData) {
        // Upload errors go through what 2, which shows the message and re-enables publishing.
        sentUpMsg(errorData, 2);
    }

    /**
     * Posts and questions go as a PUT to api/Forum/ForumPage with barId, topics as a POST with the
     * title. isHasPic is true only on the upload path; false sends text with no image list.
     */
    public void publishPost(boolean isHasPic, java.util.List<String> objs) {
        String data = "";
        // The text is trimmed and newlines become <br>; "a\nb" is sent as "a<br>b".
        if (!TextUtils.isEmpty(input.getText().toString()))
            data = input.getText().toString().trim().replace("\n", "<br>");

        if (isHasPic) {
            if (objs != null) {
                // Walks backwards so a removal does not shift the entries not yet checked.
                for (int i = objs.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(objs.get(i)))
                        objs.remove(i);
                }
            }

            // Nothing left to send: the upload credentials are requested again and the button
            // re-enabled so the next try uses fresh ones.
            if (TextUtils.isEmpty(data) && (objs == null || objs.size() == 0)) {
                showMsg("发贴失败", "贴子内容为空或者图片上传失败", "知道了", 0, null);
                refreshAliToken();
                Logger.e(TAG, "发贴失败,贴子内容为空或者图片上传失败。刷新阿里token");
                subView.setClickable(true);
            } else {

                // Q&A shares the post endpoint; barId picks the bar, 10008 for the Q&A tab.
                if (publishType == Constants.PUBLISH_POST || publishType == Constants.PUBLISH_QA) {
                    PostBarBodyBean postBarBodyBean = new PostBarBodyBean();
                    postBarBodyBean.setMessage(data);
                    postBarBodyBean.setImg(objs);
                    postBarBodyBean.setFId(barId);
                    String jsonBody = GsonUtil.GsonString(postBarBodyBean);
                    presenter.new Builder()
                            .BaseUrl(API.BaseURL_tt)
                            .PUT("api/Forum/ForumPage")
                            .addHeader("Authorization", Methods.getToken(this))
                            .setDefineRequestBodyForJson(jsonBody)
                            .requestData(TAG, PutDataBean.class);
                } else if (publishType == Constants.PUBLISH_TOPIC) {
                    TopicOpreation bean = new TopicOpreation();
                    bean.setTitle(topicTitle.getText().toString());
                    bean.setImg(objs);
                    bean.setMessage(data);
                    presenter.new Builder()
                            .BaseUrl(API.BaseURL_tt)
                            .POST("api/V400/Topic/TopicOpreation")
                            .addHeader("Authorization", Methods.getToken(this))
                            .setDefineRequestBodyForJson(GsonUtil.GsonString(bean))
                            .requestData(TAG, PublishTopicCallbackBean.class);
                }
            }
        } else {
            if (publishType == Constants.PUBLISH_POST || publishType == Constants.PUBLISH_QA) {
                PostBarBodyBean postBarBodyBean = new PostBarBodyBean();
                postBarBodyBean.setMessage(data);
                postBarBodyBean.setFId(barId);
                String jsonBody = GsonUtil.GsonString(postBarBodyBean);
                presenter.new Builder()
                        .BaseUrl(API.BaseURL_tt)
                        .PUT("api/Forum/ForumPage")
                        .addHeader("Authorization", Methods.getToken(this))
                        .setDefineRequestBodyForJson(jsonBody)
                        .requestData(TAG, PutDataBean.class);
            } else if (publishType == Constants.PUBLISH_TOPIC) {
                TopicOpreation bean = new TopicOpreation();
                bean.setTitle(topicTitle.getText().toString());
                bean.setMessage(data);
                presenter.new Builder()
                        .BaseUrl(API.BaseURL_tt)
                        .POST("api/V400/Topic/TopicOpreation")
                        .addHeader("Authorization", Methods.getToken(this))
                        .setDefineRequestBodyForJson(GsonUtil.GsonString(bean))
                        .requestData(TAG, PublishTopicCallbackBean.class);
            }
        }
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        if (baseBean instanceof PutDataBean) {
            PutDataBean bean = (PutDataBean) baseBean;
            // subCode 0 is success: the PostSuccess and NewestPostSuccess flags are set in
            // SpUtils, the draft is dropped and RESULT_OK goes to the caller.
            if (bean.getSubCode() == 0) {
                SpUtils.setBoolen("PostSuccess", true);
                SpUtils.setBoolen("NewestPostSuccess", true);
                if(barId==10008L){
                    showShortToast("提问成功");
                }else {
                    showShortToast("发贴成功");
                }
                if (savaDao == null) {
                    savaDao = BaseApplication.getApplication().getDaoSession().getPublishPostSaveBeanDao();
                }
                savaDao.deleteAll();
                setResult(RESULT_OK);
                finish();
            } else if (bean.getSubCode() == 4001) {
                showErrorMsg("提示", "" + bean.getMsg(), "知道了", 0, null);
            } else {
                showErrorMsgWithTwoBtn("提示", "" + bean.getMsg(), "重新发布", "取消", 0, new DialogSelectCallback() {
                    @Override
                    public void selectLeft(int tag) {

                    }

                    @Override
                    public void selectRight(int tag) {
                        // Retry runs publicPost again after 500 ms through publishPostHandler,
                        // repeating the flow from validation.
                        publishPostHandler.sendEmptyMessageDelayed(1, 500);
                    }

                    @Override
                    public void selectBtn(int tag) {

                    }
                });
            }
            subView.setClickable(true);
            // Taken from the reply whatever the subCode, so returnDialog skips the draft prompt
            // whenever the server reports data true.
            isPublishSuccessful = bean.isData();
        } else if (baseBean instanceof IsCanPublishPostBean) {
            IsCanPublishPostBean bean = (IsCanPublishPostBean) baseBean;
            if (bean.getData() != null) {
                // Forbidden: show the server's reason when given, else a per-type message, and
                // re-enable publishing.
                if (bean.getData().isIsForbidden()) {       //已被禁言

                    String errorMsg = bean.getData().getMsg();
                    if (TextUtils.isEmpty(errorMsg)) {
                        if (publishType == Constants.PUBLISH_POST) {
                            showMsg2("发贴失败，您当前已被禁言", "知道了", 5, null,true);
                        } else if (publishType == Constants.PUBLISH_TOPIC) {
                            showMsg2("发布失败，您当前已被禁言", "知道了", 5, null,true);
                        } else if (publishType == Constants.PUBLISH_QA) {
                            showMsg2("发布问答失败，您当前已被禁言", "知道了", 5, null,true);
                        }
                    } else {
                        showMsg3(errorMsg, "知道了", 0, null);
                    }
                    subView.setClickable(true);
                } else {
                    Logger.i(TAG, "没有被禁言，上传图片:" + publishType);
                    updatePicAndData();
                }
            }
        } else if (baseBean instanceof AliTokenBean) {
            AliTokenBean bean = (AliTokenBean) baseBean;
            if (bean != null && bean.getData() != null)
                saveAliToken(bean.getData());
        } else if (baseBean instanceof PostBarListBean) {
            PostBarListBean bean = (PostBarListBean) baseBean;
            if (bean.getData() != null) {
                // The server list replaces the cached one; the Q&A tab is appended before drawing
                // and caching, so the cache that initTab reads includes it.
                tabList = bean.getData();
                addTabQa();
                showTab();
                SpUtils.setString("publishposttab", GsonUtil.GsonString(tabList));
            }
        } else if (baseBean instanceof PublishTopicCallbackBean) {
            PublishTopicCallbackBean bean = (PublishTopicCallbackBean) baseBean;
            // Success mirrors a post: flag, draft cleared, RESULT_OK and finish.
            if (bean.getSubCode() == 0) {
                showShortToast("发布大咖说成功");
                SpUtils.setBoolen("BigShotPostSuccess", true);
                if (savaDao == null) {
                    savaDao = BaseApplication.getApplication().getDaoSession().getPublishPostSaveBeanDao();
                }
                savaDao.deleteAll();
                setResult(RESULT_OK);
                finish();
            } else if (bean.getSubCode() == 4001) {
                showErrorMsg("提示", "" + bean.getMsg(), "知道了", 0, null);
                subView.setClickable(true);
            } else {
                showErrorMsgWithTwoBtn("提示", "" + bean.getMsg(), "重新发布", "取消", 0, new DialogSelectCallback() {
                    @Override
                    public void selectLeft(int tag) {

                    }

                    @Override
                    public void selectRight(int tag) {
                        publishPostHandler.sendEmptyMessageDelayed(1, 500);
                    }

                    @Override
                    public void selectBtn(int tag) {

                    }
                });
                subView.setClickable(true);
            }
        }
    }

    /**
     * Appends a local Q&A tab with fId 10008, the id the tab click and the post reply test for.
     */
    private void addTabQa() {
        PostBarBean qaBean = new PostBarBean();
        qaBean.setfId(10008L);
        qaBean.setTitle("会计问答");
        qaBean.setBgColour("#FD5600");
        tabList.add(qaBean);
    }

    /**
     * 保存阿里token并刷新OSS
     */
    private void saveAliToken(AliTokenBean.ALiTokenInfo aLiTokenInfo) {
        // Each value is stored under its own SpUtils key before refreshOSS is called, so every key
        // is written by the time it runs.
        SpUtils.setString("accessKeyId", aLiTokenInfo.getAccessKeyId());
        SpUtils.setString("accessKeySecret", aLiTokenInfo.getAccessKeySecret());
        // The expiration text is converted to a long by TimeUtil.getUTCTime before storing.
        SpUtils.setLong("expiration", TimeUtil.getUTCTime(aLiTokenInfo.getExpiration()));
        SpUtils.setString("securityToken", aLiTokenInfo.getSecurityToken());

        SpUtils.setString("ossEndPoint", aLiTokenInfo.getOssEndPoint());
        SpUtils.setString("bucketName", aLiTokenInfo.getBucketName());
        SpUtils.setString("filePath", aLiTokenInfo.getFilePath());

        BaseApplication.getApplication().refreshOSS();
    }

    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        // Only a failed post or topic publish and a failed ban check are handled here; a failed
        // ban check still goes on to upload and publish.
        if (t == PutDataBean.class || t == PublishTopicCallbackBean.class) {
            // With no server text a generic failure dialog is shown; otherwise the server's text.
            if (TextUtils.isEmpty(errorMsg)) {
                showMsg2("发帖失败", "知道了", 5, null,true);
            } else {
                showMsg3(errorMsg, "知道了", 0, null);
            }
            subView.setClickable(true);
        } else if (t == IsCanPublishPostBean.class) {
            updatePicAndData();
        }
    }

    @Override
    public void onTextChanged(int tag, CharSequence s) {
        // Tag 0 is the title watcher set in init. Only the count before "/" is coloured: 12
        // characters give "12/36", endIndex 2, so characters 0 and 1 are coloured.
        if (tag == 0) {
            String titleData = s.toString();
            int length = titleData.length();
            String lengthData = length + "/36";
            int endIndex = lengthData.indexOf("/");
            SpannableString spannableString = new SpannableString(lengthData);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F21707")), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleLengthTv.setText(spannableString);
        }
    }

    /**
     * Any message, whatever its what, re-runs publicPost on the main thread; the retry dialogs
     * send what 1.
     */
    Handler publishPostHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            publicPost();
            return false;
        }
    });
}
