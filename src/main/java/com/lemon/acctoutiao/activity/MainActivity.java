/*
 * Hosts the app's four bottom tabs, swapping fragments in one container as the radio group's
 * checked button changes, and runs start-up work around them. onCreate recovers fragments by tag,
 * subscribes to network-state events, then sends the splash-ad, address and version requests.
 * Their replies come back through updateView (parsed beans) or updateRespone (raw responses),
 * matched by bean type or by int tags kept in fields. The version reply decides whether the update
 * dialog or the pop-up ad request follows. SDK setup in initPermission runs only once the
 * first-run notice is acknowledged, or at once on later launches.
 */
package com.lemon.acctoutiao.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.huawei.android.hms.agent.HMSAgent;
import com.jaeger.library.StatusBarUtil;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.RxJava.RxBus;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AdSplashBean;
import com.lemon.acctoutiao.beans.VersionBean;
import com.lemon.acctoutiao.beans.news.V3AuthorList;
import com.lemon.acctoutiao.beans.video.VideoIdBean;
import com.lemon.acctoutiao.broadcast.NetworkConnectChangedReceiver;
import com.lemon.acctoutiao.fragment.BigShotFragment;
import com.lemon.acctoutiao.fragment.MineFrament;
import com.lemon.acctoutiao.fragment.PostFragment;
import com.lemon.acctoutiao.fragment.TouTiaoFragment;
import com.lemon.acctoutiao.push.PushUtil;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CommenDialog;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.DateUtils;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.LoginListener;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.RequestUtil;
import com.lemon.acctoutiao.tools.SQLThread;
import com.lemon.acctoutiao.tools.ScreenUtils;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.VideoPlayerUtil;
import com.lemon.acctoutiao.views.popview.VersionUpdateDialog;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Response;
import com.zzhoujay.richtext.RichText;

import io.realm.Realm;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class MainActivity extends BaseActivity implements VersionUpdateDialog.VersionDialogCallBack, RadioGroup.OnCheckedChangeListener {

    /**
     * Assigned by MainActivity$$ViewBinder, which also sets these fields back to null in unbind.
     */
    @Bind(R.id.fragment_container)
    FrameLayout fragment_container;
    @Bind(R.id.main_tab_group)
    RadioGroup group;

    /**
     * Replaced by a fresh transaction on every switchFragment call, since a transaction can be
     * committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;

    /**
     * Cached tab fragments, null until first shown or recovered by tag in onCreate; their tags
     * match the cases in switchFragment and the lookups in onNetConnectStateChange.
     */
    private TouTiaoFragment touTiaoFragment;
    private PostFragment postFragment;
    private BigShotFragment bigShotFragment;
    private MineFrament mineFragment;

    private VersionUpdateDialog versionDialog;
    @Bind(R.id.main_tab_shadow)
    View shadow;

    /**
     * Started in onCreate and quit in onDestroy.
     */
    private SQLThread sqlThread;

    /**
     * Request tags returned by the presenter; updateRespone and updateView compare each reply's
     * tag against them to tell which request it answers. Each stays 0 until its request is sent.
     */
    private int switchTag;
    private int newAdTag;
    private int imgTag;
    private int addressTag;
    private int addressJsonTag;
    /**
     * adBean holds the latest splash-ad reply and is read again when its image arrives under
     * imgTag; otherAdBean holds the pop-up ad whose link the dialog image opens.
     */
    private AdSplashBean adBean;
    private AdSplashBean otherAdBean;
    private NetworkConnectChangedReceiver mNetChangeReceiver;
    private Observable<Boolean> netObservable;
    private Subscription netSubscription;


    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    /**
     * Fragments are looked up by tag first, so after the activity is recreated switchFragment
     * shows the surviving instances instead of adding duplicates. The listener is set before
     * group.check, so checking the first tab runs switchFragment; handleIntent then moves to
     * another tab if the intent asks. RadioGroup does not notify when the already checked id is
     * checked again, so a MAIN_INFO intent causes no second switch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.i(TAG, "首页创建");
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        fragmentManager = getSupportFragmentManager();
        touTiaoFragment = (TouTiaoFragment) fragmentManager.findFragmentByTag("TouTiaoFragment");
        postFragment = (PostFragment) fragmentManager.findFragmentByTag("PostFragment");
        bigShotFragment = (BigShotFragment) fragmentManager.findFragmentByTag("BigShotFragment");
        mineFragment = (MineFrament) fragmentManager.findFragmentByTag("MineFrament");
        BaseApplication.hasMainActivity = true;
        //注册网络连接状态广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetChangeReceiver = new NetworkConnectChangedReceiver();
        registerReceiver(mNetChangeReceiver, filter);
        Logger.i(TAG, "注册广播");
        // Each Boolean posted to RxBus under NET_CONNECT_TAG reaches onNext and is passed on to
        // onNetConnectStateChange; the subscription is kept so onDestroy can end it.
        netObservable = RxBus.get().register(Constants.NET_CONNECT_TAG, Boolean.class);
        netSubscription = netObservable.subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG, "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG, "error");
            }

            @Override
            public void onNext(Boolean aBoolean) {
                Logger.i(TAG, "onNext：" + aBoolean);
                onNetConnectStateChange(aBoolean);
            }
        });

        PushUtil.getInstance().getCurrPush();
        PushUtil.getInstance().initHuaWeiPush(this);

        LoginListener.getInstance();


        Logger.i(TAG, "加载广告");
        // loadAds, loadAddress and checkVersion only send requests; their results arrive later in
        // updateView or updateRespone.
        loadAds();
        Logger.i(TAG, "监听地址");
        loadAddress();

        Logger.i(TAG, "核查版本");
        checkVersion();
        // firstToast either shows the first-run notice or runs initPermission straight away.
        firstToast(this);

        group.setOnCheckedChangeListener(this);
        sqlThread = SQLThread.getInstance();
        sqlThread.start();
        group.check(R.id.main_tab_btn1);
        handleIntent(getIntent());
        Logger.i(TAG, "开启sql线程");

    }


    /**
     * Handles replies that were requested without a bean class. The switchTag reply's JSON body
     * sets BaseApplication.switchIsOpen from its Result field; a body that is not JSON logs the
     * error and leaves the flag as it was. The address and image branches form one else-if chain,
     * so a reply acts on at most one of them.
     */
    @Override
    public void updateRespone(int tag, Response response) {
        super.updateRespone(tag, response);
        if (tag == switchTag) {
            try {
                JSONObject obj = new JSONObject(response.get().toString());
                boolean isOpen = obj.optBoolean("Result");
                BaseApplication.switchIsOpen = isOpen;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The HEAD reply's Last-Modified time is compared with the one saved after the last
        // download, and the full list is fetched only when the server copy is newer. Example: the
        // saved value is 0 on the first run, so any later header time triggers the GET.
        if (tag == addressTag) {
            Headers headers = response.getHeaders();
            long modifyTime = headers.getLastModified();
            if (SpUtils.getLong("LastModifyAddressDate", 0) < modifyTime) {
                addressJsonTag = presenter.new Builder().BaseUrl(API.BaseURL_apim).GET("json/arealist.json").NotParse().requestData(TAG, null);
            }
        } else if (tag == addressJsonTag) {
            // The raw JSON string is written to selectArea.json in an address folder under the
            // app's data directory, creating the folder and file first when they are missing.
            String data = (String) response.get();
            File file = new File("/data/data/" + getPackageName() + "/address/");
            if (!file.exists()) {
                file.mkdirs();
            }
            File fileJson = new File(file, "selectArea.json");
            if (!fileJson.exists()) {
                try {
                    fileJson.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fileJson.exists()) {
                FileWriter fw = null;
                try {
                    fw = new FileWriter(fileJson);
                    fw.flush();
                    fw.write(data);
                    fw.close();
                    // The Last-Modified time is saved only after the write succeeded, so a failed
                    // write keeps the old time and the next launch downloads the list again.
                    SpUtils.setLong("LastModifyAddressDate", response.getHeaders().getLastModified());
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        if (fw != null) {
                            fw.close();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }


            }
        } else if (tag == imgTag) {
            // The bitmap is cached under the splash ad's id, and the id and link are stored only
            // when caching succeeds, so a newly stored id points to an image that was saved.
            if (response != null && response.get() != null && response.get() instanceof Bitmap) {
                if (adBean != null && adBean.getData() != null) {
                    Bitmap bitmap = (Bitmap) response.get();
                    if (CacheManager.saveBitmapToLocalCache(String.valueOf(adBean.getData().getAdId()), bitmap)) {
                        SpUtils.setInteger(Constants.AdId, adBean.getData().getAdId());
                        SpUtils.setString(Constants.AdLink, adBean.getData().getAdLink());
                    }
                }

            }
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);

    }

    /**
     * A null intent or a missing "main_page" extra falls back to MAIN_INFO, the first tab.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            selectPage(Constants.MAIN_INFO);
        } else {
            int mainPage = intent.getIntExtra("main_page", Constants.MAIN_INFO);
            selectPage(mainPage);
        }

    }


    /**
     * Maps a page constant to its tab button; checking the button triggers onCheckedChanged, which
     * swaps the fragment. Page 5 selects the third tab, and any other value leaves the tab
     * unchanged.
     */
    public void selectPage(int page) {
        Logger.i(TAG, "Main selectPage:" + page);
        switch (page) {
            case Constants.MAIN_POST:
                group.check(R.id.main_tab_btn2);
                break;
            case Constants.MAIN_INFO:
                group.check(R.id.main_tab_btn1);
                break;
            case Constants.MAIN_MINE:
                group.check(R.id.main_tab_btn4);
                break;
            case 5:
                group.check(R.id.main_tab_btn3);
                break;
        }
    }


    /**
     * Hides the three other fragments, then shows the target or, the first time, creates it and
     * adds it to the container, all in one transaction. Leaving the first tab calls
     * touTiaoFragment.stopVideo so playback stops while it is hidden. commitAllowingStateLoss lets
     * the switch commit even after the activity's state has been saved, as when onNewIntent
     * arrives, at the cost of that change not being kept in the saved state.
     */
    private void switchFragment(String tag) {
        fragmentTransaction = fragmentManager.beginTransaction();
        Logger.i(TAG, "切换Fragment:" + tag);
        switch (tag) {
            case "TouTiaoFragment":
                Logger.i(TAG, "创建TouTiaoFragment");
                if (postFragment != null) {
                    fragmentTransaction.hide(postFragment);
                }
                if (bigShotFragment != null) {
                    fragmentTransaction.hide(bigShotFragment);
                }
                if (mineFragment != null) {
                    fragmentTransaction.hide(mineFragment);
                }
                // The tag must match the name used by onCreate's findFragmentByTag, or a recreated
                // activity would add a second copy.
                if (touTiaoFragment == null) {
                    touTiaoFragment = new TouTiaoFragment();
                    fragmentTransaction.add(R.id.fragment_container, touTiaoFragment, "TouTiaoFragment");
                } else {
                    fragmentTransaction.show(touTiaoFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case "PostFragment":
                if (touTiaoFragment != null) {
                    fragmentTransaction.hide(touTiaoFragment);
                    touTiaoFragment.stopVideo();
                }
                if (bigShotFragment != null) {
                    fragmentTransaction.hide(bigShotFragment);
                }
                if (mineFragment != null) {
                    fragmentTransaction.hide(mineFragment);
                }
                if (postFragment == null) {
                    postFragment = new PostFragment();
                    fragmentTransaction.add(R.id.fragment_container, postFragment, "PostFragment");
                } else {
                    fragmentTransaction.show(postFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case "BigShotFragment":
                if (postFragment != null) {
                    fragmentTransaction.hide(postFragment);
                }
                if (touTiaoFragment != null) {
                    fragmentTransaction.hide(touTiaoFragment);
                    touTiaoFragment.stopVideo();
                }
                if (mineFragment != null) {
                    fragmentTransaction.hide(mineFragment);
                }
                if (bigShotFragment == null) {
                    bigShotFragment = new BigShotFragment();
                    fragmentTransaction.add(R.id.fragment_container, bigShotFragment, "BigShotFragment");
                } else {
                    fragmentTransaction.show(bigShotFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case "MineFrament":
                if (postFragment != null) {
                    fragmentTransaction.hide(postFragment);
                }
                if (bigShotFragment != null) {
                    fragmentTransaction.hide(bigShotFragment);
                }
                if (touTiaoFragment != null) {
                    fragmentTransaction.hide(touTiaoFragment);
                    touTiaoFragment.stopVideo();
                }
                if (mineFragment == null) {
                    mineFragment = new MineFrament();
                    fragmentTransaction.add(R.id.fragment_container, mineFragment, "MineFrament");
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                break;
        }
    }


    /**
     * Undoes what onCreate and the start-up code set up: clears rich-text caches, resets
     * hasMainActivity, unregisters the login and author listeners, clears the video player view,
     * quits the SQL thread, unregisters the network receiver, ends the RxBus subscription and
     * stops JPush. The null checks skip fields that were never set.
     */
    @Override
    protected void onDestroy() {
        RichText.clear("NewPostDetailActivity");
        RichText.recycle();
        BaseApplication.hasMainActivity = false;
        LoginListener.getInstance().unRegister();
        V3AuthorList.getInstance().unRegister();
        VideoPlayerUtil.clearPlayerView();
        if (sqlThread != null) {
            sqlThread.quitSafely();
        }

        if (mNetChangeReceiver != null) {
            unregisterReceiver(mNetChangeReceiver);
        }
        if (netSubscription != null) {
            netSubscription.unsubscribe();
        }
        JPushInterface.stopPush(getApplicationContext());
        super.onDestroy();
    }


    /**
     * The request tag is not kept; updateView treats any AdSplashBean reply whose tag is not
     * newAdTag as this splash ad.
     */
    public void loadAds() {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET("api/Ad/StartPage")
                .requestData(TAG, AdSplashBean.class);
    }

    /**
     * Same endpoint with adsType 1; the tag is kept so updateView can tell this pop-up ad apart
     * from the splash ad. It is sent only from the version reply.
     */
    public void loadOtherAds() {
        newAdTag = presenter.new Builder().BaseUrl(API.BaseURL_tt).GET("api/Ad/StartPage").put("adsType", 1).requestData(TAG, AdSplashBean.class);
    }


    /**
     * Sends only a HEAD request so the area list's Last-Modified time can be checked before
     * downloading it; see the addressTag branch of updateRespone.
     */
    private void loadAddress() {
        addressTag = presenter.new Builder().BaseUrl(API.BaseURL_apim).HEAD("json/arealist.json")
                .NotParse()
                .requestData(TAG, null);

    }

    /**
     * Handles parsed replies by bean type. An AdSplashBean is either the pop-up ad (tag newAdTag),
     * shown in a dialog, or the splash ad, whose image is then fetched for caching. A VersionBean
     * decides between the update dialog and the pop-up ad request.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof AdSplashBean) {
            if (tag == newAdTag) {
                otherAdBean = (AdSplashBean) baseBean;
                if (otherAdBean.getData() != null) {

                    // Touches outside do not close the dialog; the cancel button and the image
                    // both dismiss it, the image after opening the ad link through openShare.
                    CommenDialog util = new CommenDialog(this, R.layout.window_main_dialog);
                    util.getDialog().setCanceledOnTouchOutside(false);

                    util.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            util.getDialog().dismiss();
                        }
                    });

                    CacheManager.loadImage(this, otherAdBean.getData().getAdPic(), (ImageView) util.getView(R.id.imageView));

                    util.getView(R.id.imageView).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openShare(otherAdBean.getData().getAdLink());
                            util.getDialog().dismiss();
                        }
                    });

                    // The pop-up ad shows on the very first run and records that time. After that
                    // it shows only when DateUtils.getDay gives a different number for the stored
                    // time and for now. Showing it updates the stored time; a same-day
                    // response only refreshes it.
                    if (SpUtils.getLong("otherADTime", 0) != 0) {
                        if (Integer.parseInt(DateUtils.getDay(SpUtils.getLong("otherADTime", 0))) != Integer.parseInt(DateUtils.getDay(System.currentTimeMillis()))) {
                            SpUtils.setLong("otherADTime", System.currentTimeMillis());
                            util.getDialog().show();
                        } else {
                            SpUtils.setLong("otherADTime", System.currentTimeMillis());
                        }
                    } else {
                        SpUtils.setLong("otherADTime", System.currentTimeMillis());
                        util.getDialog().show();
                    }
                }

            } else {
                adBean = (AdSplashBean) baseBean;
                // No data or an ad id of 0 means there is no splash ad, so the image cached under
                // the stored id is deleted and the stored id and link are removed. The stored id
                // defaults to 0 when none was saved.
                if (adBean == null || adBean.getData() == null || adBean.getData().getAdId() == 0) {
                    CacheManager.deleteLocalCacheFile(String.valueOf(SpUtils.getInt(Constants.AdId, 0)));
                    SpUtils.remove(Constants.AdId);
                    SpUtils.remove(Constants.AdLink);
                } else {
                    // The image is requested as a square whose sides both equal the screen height,
                    // for example 1920 x 1920 on a screen 1920 pixels tall.
                    int picSize = ScreenUtils.getScreenHeight(this);
                    imgTag = presenter.new Builder().BaseUrl("")
                            .GET(adBean.getData().getAdPic())
                            .requestBitmap(TAG, picSize, picSize);
                }
            }
        } else if (baseBean instanceof VersionBean) {
            VersionBean bean = (VersionBean) baseBean;
            if (bean != null && bean.getData() != null) {
                VersionBean.DataBean versionBean = bean.getData();
                if (versionBean.getVersionContent() != null) {
                    // The server's latest version number is stored whenever version content is
                    // present, before any dialog decision is made.
                    SpUtils.setString(Constants.newVersion, versionBean.getVersionContent().getNum());
                    // With no app version info or update method 0, the pop-up ad request
                    // follows. The first-run notice is started from onCreate.
                    if (versionBean.getAppVersion() == null || versionBean.getAppVersion().getUpdateMethod() == 0) {
                        loadOtherAds();
                    } else {
                        // The update dialog appears only when the installed version name differs
                        // from the server's number; the dialog is created once and reused. When
                        // this branch is taken, no pop-up ad is requested.
                        if (!CommonUtils.getAppVersionName().equals(versionBean.getVersionContent().getNum())) {
                            if (versionDialog == null) {
                                versionDialog = new VersionUpdateDialog(this, this);
                            }
                            versionDialog.setVersionBean(versionBean, false);
                            versionDialog.show();
                        }
                    }

                }
            }
        }
    }

    /**
     * On the first launch shows the privacy notice with links to the user agreement and privacy
     * policy. The shown flag is saved before the dialog opens, so the notice appears once even if
     * the app is closed without a tap. SDK setup in initPermission then waits for the know button;
     * on later launches it runs at once.
     */
    public void firstToast(Activity activity) {
        if (!SpUtils.getBoolean("isShowToast", false)) {
            SpUtils.setBoolen("isShowToast", true);
            CommenDialog dialog = new CommenDialog(activity, R.layout.dialog_main_toast);
            TextView textview = (TextView) dialog.getView(R.id.text);
            textview.setText("1、在您使用本应用网络服务，或访问本应用平台网页时，本应用为保障服务所需，将自动接收并记录的您部分个人信息，包括但不限于您的IP地址、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据。\n" +
                    "2、为服务用户的目的，本应用可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与本应用合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）\n" +
                    "3、本应用账号均有安全保护功能，请妥善保管您的用户名及密码信息。本应用将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。");


            dialog.getView(R.id.know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPermission();
                    dialog.getDialog().dismiss();
                }
            });
            dialog.getView(R.id.one).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The agreement and policy buttons open the page in DetailActivity and leave
                    // the notice open.
                    Intent intent = new Intent(activity, DetailActivity.class);
                    intent.putExtra("titlestyle", 1);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", Config.agreementHtml);
                    activity.startActivity(intent);

                }
            });
            dialog.getView(R.id.two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DetailActivity.class);
                    intent.putExtra("titlestyle", 1);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", Config.agreementHtmlTwo);
                    activity.startActivity(intent);
                }
            });
            dialog.getDialog().show();
        } else {
            initPermission();
        }

    }

    /**
     * Runs the setup that waits on the notice: the device UUID, Umeng, push, the Realm database,
     * one-key login and RequestUtil's start-up tasks. No runtime permission is requested here.
     */
    private void initPermission() {
        saveUUID();
        initUM();
        initPush();
        initRealm();
        initOneKeyLogin();
        RequestUtil.getInstance().initTask();
        RequestUtil.getInstance().initArticleModel();
    }


    /**
     * 预取号
     */
    public void preGetPhone() {
        // Code 1022 marks success: BaseApplication.isMobile is set and switchMethod asks the
        // server whether one-click login is on. Any other code sets isMobile to false and sends no
        // request, so switchIsOpen keeps its earlier value.
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                if (code == 1022) {
                    Log.e(TAG, "创蓝闪验 预取号成功：" + result);
                    BaseApplication.isMobile = true;
                    switchMethod();
                } else {
                    Log.e(TAG, "创蓝闪验 预取号失败：" + result);
                    BaseApplication.isMobile = false;
                }
            }
        });
    }

    /**
     * The reply is not parsed into a bean; updateRespone finds it by switchTag and reads its
     * Result boolean. The user's token goes in the Authorization header.
     */
    public void switchMethod() {
        switchTag = presenter.new Builder().BaseUrl(API.BaseURL_AUTH)
                .POST("v2/OneClick/Status")
                .put("clientId", "123456")
                .put("clientSecret", "abcdef")
                .put("redirectUrl", "/")
                .addHeader("Authorization", Methods.getToken(this))
                .NotParse()
                .requestData(TAG, null);
    }

    private void initOneKeyLogin() {
        // 初始化
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                if (code == 1022) {
                    Log.e(TAG, "创蓝闪验: 初始化成功");
                } else {
                    Log.e(TAG, "创蓝闪验: 初始化失败，原因：" + result);
                }
                // preGetPhone runs whatever the init code was, including after a failed init.
                preGetPhone();
            }
        });
    }

    private void initRealm() {
        Realm.init(this);
    }

    /**
     * Picks Constants.PushType from the device's system: each vendor gets its own code only when
     * its flag (EMUI, MIUI, FLYME, VIVO) is stored as true, and otherwise falls back to 1010,
     * which OPPO and other devices always use. Example: on MIUI with no MIUI flag saved, 1030 is
     * set and then replaced by 1010. JPush is initialised and resumed first, and switchPush is
     * enabled last on every device.
     */
    private void initPush() {

        JPushInterface.init(this);
        JPushInterface.resumePush(getApplicationContext());

        if (PushUtil.isEmui()) {
            Constants.PushType = 1020;
            if (!SpUtils.getBoolean("EMUI", false)) {
                Constants.PushType = 1010;
            }
            // HMSAgent.init runs on EMUI whether or not the EMUI flag is set.
            HMSAgent.init(this);
        } else if (PushUtil.isMiui()) {
            Constants.PushType = 1030;
            if (!SpUtils.getBoolean("MIUI", false)) {
                Constants.PushType = 1010;
            }
        } else if (PushUtil.isFlyme()) {
            Constants.PushType = 1040;
            if (!SpUtils.getBoolean("FLYME", false)) {
                Constants.PushType = 1010;
            }
        } else if (PushUtil.isOppo()) {
            Constants.PushType = 1010;
        } else if (PushUtil.isVivo()) {
            Logger.i(TAG, "确定是vivo手机");
            Constants.PushType = 1060;
            if (!SpUtils.getBoolean("VIVO", false)) {
                Constants.PushType = 1010;
            }
            // vivo push is started only where the client reports support; a state of 0 with a
            // non-null registration id records VIVO as the phone push type through PushUtil.
            if (PushClient.getInstance(getApplicationContext()).isSupport()) {
                PushClient.getInstance(getApplicationContext()).initialize();
                // 开启push开关
                PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int i) {
                        // 判断返回值
                        if (i == 0) {
                            // 获取token
                            String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                            if (regId != null) {
                                PushUtil.getInstance().setPhonePushType("VIVO");
                            }
                        } else {
                            Logger.e(TAG, "vivo推送初始化状态异常,状态码:" + i);
                        }
                    }
                });

            } else {
                Logger.e(TAG, "该vivo手机不支持vivo推送");
            }
        } else {
            Constants.PushType = 1010;
        }

        PushUtil.getInstance().switchPush(getApplicationContext(), true);


    }

    /**
     * Sets the file-provider authority for the WeChat and QQ share platforms, then starts Umeng
     * for a phone device with logging and encryption enabled.
     */
    private void initUM() {
        PlatformConfig.setWXFileProvider("com.wta.NewCloudApp.toutiao.fileProvider");
        PlatformConfig.setQQFileProvider("com.wta.NewCloudApp.toutiao.fileProvider");
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", null, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);

    }


    private void saveUUID() {

        // Generated once and reused afterwards: the random UUID's 36-character text loses its four
        // dashes, leaving 32 hex characters.
        if (TextUtils.isEmpty(SpUtils.getString("UUID", ""))) {
            SpUtils.setString("UUID", UUID.randomUUID().toString().replace("-", ""));
        }

    }


    /**
     * Sends the installed version name; the VersionBean reply is handled in updateView.
     */
    public void checkVersion() {
        presenter.new Builder().BaseUrl(API.BaseURL_apim)
                .GET("api/Common/TopNewsAndroidVersion")
                .put("versionNum", CommonUtils.getAppVersionName())
                .requestData(TAG, VersionBean.class);
    }


    /**
     * Called back by the update dialog. Type 0 asks for storage permission under request code 0,
     * and only a grant that reaches usePermission starts the download; type 1 installs the
     * downloaded APK. versionDialog is created in updateView before the dialog can call back.
     */
    @Override
    public void clickUpdateView(int type) {
        if (type == 0) {
            requestPermission(0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (type == 1) {
            versionDialog.installAPK();
        }
    }


    /**
     * Request code 0 is the storage request from clickUpdateView; other codes are left to the base
     * class.
     */
    @Override
    public void usePermission(String[] permissions, int requestCode) {
        super.usePermission(permissions, requestCode);
        if (requestCode == 0) {
            versionDialog.updateAPK();
        }
    }

    /**
     * A plain refusal only shows a toast; onNeverAsk below also opens the dialog about the needed
     * storage permission.
     */
    @Override
    public void onPermissionRefuse(int requestCode) {
        super.onPermissionRefuse(requestCode);
        if (requestCode == 0) {
            showShortToast("存储权限被拒绝");
        }

    }

    @Override
    public void onNeverAsk(int requestCode) {
        super.onNeverAsk(requestCode);
        if (requestCode == 0) {
            showShortToast("存储权限被禁止");
            showNeedPermissionDialog("存储");
        }

    }

    /**
     * Maps each tab button to the fragment tag switchFragment expects; ids not listed are ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.main_tab_btn1:
                Logger.i(TAG, "Main: onCheckedChanged:main1");
                switchFragment("TouTiaoFragment");
                break;
            case R.id.main_tab_btn2:
                Logger.i(TAG, "Main: onCheckedChanged:main2");
                switchFragment("PostFragment");
                break;
            case R.id.main_tab_btn3:
                Logger.i(TAG, "Main: onCheckedChanged:main3");
                switchFragment("BigShotFragment");
                break;
            case R.id.main_tab_btn4:
                Logger.i(TAG, "Main: onCheckedChanged:main4");
                switchFragment("MineFrament");
                break;
        }
    }

    /**
     * showTab and hindTab change the tab bar and its shadow together, so neither shows without the
     * other.
     */
    public void showTab() {
        Logger.i(TAG, "Main:showTab");
        shadow.setVisibility(View.VISIBLE);
        group.setVisibility(View.VISIBLE);
    }

    public void hindTab() {
        Logger.i(TAG, "Main:hindTab");
        shadow.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
    }

    /**
     * Turns an ad link into a screen to open, testing the converted link against keywords in a
     * fixed order where the first match wins: a link containing both tiezi and http opens a post,
     * not a web page. An empty converted link, a link with no match and no http, or an empty id or
     * product id in the post, course, news and book branches opens nothing.
     */
    private void openShare(String link) {
        String handleUrl = CommonUtils.convertString(link, false);
        Log.e(TAG, "openShare: " + handleUrl);
        if (!TextUtils.isEmpty(handleUrl)) {
            Intent intent = null;
            if (handleUrl.contains("tiezi") || handleUrl.contains("topic")) {
                Uri uri = Uri.parse(handleUrl);
                String id = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(id)) {
                    // tiezi links get detail type 2003 and topic links 2002; the id is passed as a
                    // string.
                    intent = new Intent(this, PostDetailActivity.class).putExtra("id", id);
                    if (handleUrl.contains("tiezi")) {
                        intent.putExtra("detailType", 2003);
                    } else {
                        intent.putExtra("detailType", 2002);
                    }
                }
            } else if (handleUrl.contains("coursedetail")) {
                Uri uri = Uri.parse(handleUrl);
                if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("productid"))) {
                    int mediaID = Integer.parseInt(uri.getQueryParameter("productid"));
                    // Course and book pages receive the original link rather than the converted
                    // one; the course product id is parsed as an int.
                    intent = new Intent(this, DetailActivity.class)
                            .putExtra("url", link)
                            .putExtra("type", 2)
                            .putExtra("prodId", mediaID)
                            .putExtra("titlestyle", 2)
                            .putExtra("title", "");
                }
            } else if (handleUrl.contains("newsdetail")) {
                Uri uri = Uri.parse(handleUrl);
                if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("articleid"))) {
                    int mediaID = Integer.parseInt(uri.getQueryParameter("articleid"));
                    intent = new Intent(this, ArticleDetailActivity.class)
                            .putExtra("articleId", Long.parseLong("" + mediaID))
                            .putExtra("isPush", true);
                    // Whether the article opens at its comments depends on this activity's own
                    // launch data, not on the ad link: a launch URI ending in true scrolls to
                    // comments, and missing launch data counts as an empty string.
                    Uri mainData = getIntent().getData();
                    String mainURI = mainData == null ? "" : mainData.toString();

                    if (mainURI.endsWith("true")) {
                        intent.putExtra("isScrollToComment", true);
                    } else {
                        intent.putExtra("isScrollToComment", false);
                    }
                }
            } else if (handleUrl.contains("booksdetail")) {
                Uri uri = Uri.parse(handleUrl);
                if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("productid"))) {
                    intent = new Intent(this, DetailActivity.class)
                            .putExtra("url", link)
                            .putExtra("type", 3)
                            .putExtra("titlestyle", 2)
                            .putExtra("title", "");
                }

            } else if (handleUrl.contains("/video/")) {
                Uri uri = Uri.parse(handleUrl);
                Log.e(TAG, "openShare: " + uri.getQueryParameter("id"));
                ArrayList<VideoIdBean> list = new ArrayList<>();
                // The video id parameter is parsed as a long and passed with an empty id list.
                intent = new Intent(this, VideoDetailActivity.class)
                        .putExtra("videoNum", Long.parseLong(uri.getQueryParameter("id")))
                        .putExtra("videoNumList", list);

            } else if (handleUrl.contains("commentme")) {
                intent = new Intent(this, CommentPostActivity.class).putExtra("commenttype", "commentMe");
            } else if (handleUrl.contains("mycomment")) {
                intent = new Intent(this, CommentPostActivity.class).putExtra("commenttype", "myComment");
            } else if (handleUrl.contains("http")) {
                // Any remaining link containing http opens in DetailActivity as a web page with
                // the original link.
                intent = new Intent(this, DetailActivity.class)
                        .putExtra("titlestyle", 2)
                        .putExtra("url", link);
            }

            if (intent != null) {
                startActivity(intent);
            }

        }
    }

    /**
     * While the news fragment reports it cannot go back, the press does nothing here; with no news
     * fragment the exit logic always applies. Exit needs two presses within 2000 ms: a press at t
     * shows the toast, one at t+1500 finishes, while one at t+2500 shows the toast again and
     * restarts the window.
     */
    @Override
    public void onBackPressed() {
        boolean isCanBack;
        if (touTiaoFragment != null) {
            isCanBack = touTiaoFragment.isCanBack();
        } else {
            isCanBack = true;
        }
        if (isCanBack) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                mExitTime = System.currentTimeMillis();
                showCenterShortToast("再按一次退出");
            } else {
                finish();
            }
        }
    }


    /**
     * The work is posted with runOnUiThread so fragment calls run on the UI thread whichever
     * thread delivers the event. Fragments are looked up by tag instead of through the fields.
     */
    private void onNetConnectStateChange(Boolean aBoolean) {
        Logger.i(TAG, "onNetConnectStateChange:" + aBoolean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "runnable");
                if (fragmentManager != null) {
                    BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag("TouTiaoFragment");
                    BaseFragment fragment1 = (BaseFragment) fragmentManager.findFragmentByTag("PostFragment");
                    BaseFragment fragment2 = (BaseFragment) fragmentManager.findFragmentByTag("BigShotFragment");

                    BaseFragment fragment3 = (BaseFragment) fragmentManager.findFragmentByTag("MineFrament");
                    // Each fragment that exists, is added and is not detached gets onNetChange
                    // with the new state, hidden ones included.
                    if (fragment != null && fragment.isAdded() && !fragment.isDetached()) {
                        fragment.onNetChange(aBoolean);
                    }
                    if (fragment1 != null && fragment1.isAdded() && !fragment1.isDetached()) {
                        fragment1.onNetChange(aBoolean);
                    }
                    if (fragment2 != null && fragment2.isAdded() && !fragment2.isDetached()) {
                        fragment2.onNetChange(aBoolean);
                    }
                    if (fragment3 != null && fragment3.isAdded() && !fragment3.isDetached()) {
                        fragment3.onNetChange(aBoolean);
                    }

                }
            }
        });

    }
}
