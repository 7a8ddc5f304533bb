/*
 * Drives the welfare-center screen: a daily aphorism header, a seven-column sign-in grid, a task
 * list with a separately shown timed coin box, and two award grids, each filled by its own request
 * through the shared presenter. init fires the header, sign-in and award requests once; the task
 * list is requested on every onResume. All replies arrive in updateView, which picks the section
 * by the reply's bean class or, for the two AwardBean requests, by the tag each one returned.
 * Coin-claim replies (CoinObtainBean) patch allTasks, taskListBean's total and the coin counter in
 * place instead of reloading. Actions that need a login run directly when the loginstate flag is
 * set, and otherwise go through loginForResult, whose callback claims the sign-in coin and reloads
 * the history.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.TaskAdapter;
import com.lemon.acctoutiao.adapter.WelfareCenterAwardAdapter;
import com.lemon.acctoutiao.adapter.WelfareCenterSignInAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.AphorismBean;
import com.lemon.acctoutiao.beans.AwardBean;
import com.lemon.acctoutiao.beans.CoinObtainBean;
import com.lemon.acctoutiao.beans.SignInHistoryBean;
import com.lemon.acctoutiao.beans.TaskInvitedCodeResponseBean;
import com.lemon.acctoutiao.beans.TaskListBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.DateUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ScreenUtils;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.StatusBarUtil;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.tools.TimerCounter;
import com.lemon.acctoutiao.views.RCImageView;
import com.lemon.acctoutiao.views.popview.TaskBoxWindow;
import com.lemon.acctoutiao.views.popview.TaskReadPushWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WelfareCenterActivity extends BaseActivity implements TaskBoxWindow.TaskBoxCallBack, BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.tv_coin_total)
    TextView totalScoreView;
    @Bind(R.id.iv_aphorismimg)
    RCImageView ivAphorismimg;
    @Bind(R.id.tv_aphorism)
    TextView tvAphorism;
    @Bind(R.id.rv_award_special)
    RecyclerView zhaunti;
    @Bind(R.id.rv_award_speaking)
    RecyclerView shicao;
    @Bind(R.id.scrollview)
    NestedScrollView scrollview;
    @Bind(R.id.rv_signin)
    RecyclerView rvSignin;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.ll_title2)
    LinearLayout llTitle2;
    @Bind(R.id.task_coin_box)
    ImageView taskCoinBox;
    @Bind(R.id.task_time_tv)
    TextView boxTextView;
    @Bind(R.id.task_box_rl)
    RelativeLayout boxRL;
    @Bind(R.id.rl_root)
    RelativeLayout rootView;
    @Bind(R.id.rv_task)
    RecyclerView rvTask;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.tv_month)
    TextView tvMonth;
    @Bind(R.id.tv_signin_count)
    TextView tvSigninCount;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Scroll distance in pixels, read from the dp57 dimension, over which the two title bars
     * cross-fade.
     */
    private float height;
    /**
     * Starts as the empty list the adapter was built with. Each non-empty sign-in reply replaces
     * it with the server's list.
     */
    private List<SignInHistoryBean.DataEntity> signInList;
    private WelfareCenterSignInAdapter signInAdapter;
    /**
     * Rows shown in rvTask. After a task reply this holds the server's strategy list with the
     * coin-box entry taken out, and the claim branches edit it in place.
     */
    private List<TaskListBean.DataBean.TaskBean> allTasks;
    private AphorismBean.DataEntity aphorismData;
    private TaskAdapter adapter;
    private TaskBoxWindow taskBoxWindow;
    private TaskReadPushWindow taskReadPushWindow;
    /**
     * Filled by the Invited reply. While it is empty, share opens the invite screen instead of
     * sharing a link.
     */
    private String invitedLink;
    /**
     * Last task reply. Its total amount is the running coin count that claim replies add to, and
     * the course-detail link also reads it for its sum parameter.
     */
    private TaskListBean taskListBean;
    private List<AwardBean.DataEntityX.DataEntity> shicaoData;
    private List<AwardBean.DataEntityX.DataEntity> zhuantiData;
    private WelfareCenterAwardAdapter zhuantiAdapter;
    private WelfareCenterAwardAdapter shicaoAdapter;
    /**
     * Tags returned by the two award requests. Both replies share the AwardBean type, so
     * updateView tells them apart only by comparing against these two values.
     */
    private int AwardSpecialTag;
    private int AwardSpeakingTag;
    /**
     * The task whose subNo is COIN_BOX, shown as the box instead of as a row. When it is null the
     * box is hidden. The timer handler counts its remaining seconds down in place.
     */
    private TaskListBean.DataBean.TaskBean boxTaskBean;
    /**
     * Created lazily on the first countdown together with timerCounter. Later countdowns reuse
     * both and only schedule the timer again.
     */
    private Handler timeCounterHandler;
    private TimerCounter timerCounter;

    /**
     * Tasks are not requested here, because onResume always follows onCreate and loads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Methods.setImmersive(this);
        init();
    }

    /**
     * Reloads tasks on every return to the screen, so tasks finished on other screens show their
     * new state. The other sections load only once, in init.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadTask();
    }

    /**
     * Gives each list an empty backing list and its adapter, fires the header, sign-in and award
     * requests, and installs the scroll fade. It reads bound views, so binding must already have
     * happened.
     */
    private void init() {
        int stateBarHeight = ScreenUtils.getStatusHeight(this);
        // Each top container is padded down by the status-bar height, so its content starts below
        // the bar.
        llContent.setPadding(0, stateBarHeight, 0, 0);
        llTitle.setPadding(0, stateBarHeight, 0, 0);
        llTitle2.setPadding(0, stateBarHeight, 0, 0);

        //画页眉内容
        loadAphorism();

        //设置 签到信息
        signInList = new ArrayList<>();
        rvSignin.setLayoutManager(new GridLayoutManager(this, 7));
        signInAdapter = new WelfareCenterSignInAdapter(signInList);
        rvSignin.setAdapter(signInAdapter);
        rvSignin.setHasFixedSize(true);
        // These lists sit inside the NestedScrollView. Turning off their own nested scrolling
        // leaves all scrolling to the outer view.
        rvSignin.setNestedScrollingEnabled(false);
        loadSignInHistory();

        //设置 任务列表信息
        allTasks = new ArrayList<>();
        rvTask.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaskAdapter(allTasks);
        rvTask.setAdapter(adapter);
        rvTask.setHasFixedSize(true);
        rvTask.setNestedScrollingEnabled(false);
        // The activity handles item-child clicks for all three clickable adapters.
        // onItemChildClick tells them apart by view id and by adapter instance.
        adapter.setOnItemChildClickListener(this);

        //设置 专题活动
        zhuantiData = new ArrayList<>();
        zhaunti.setLayoutManager(new GridLayoutManager(this, 2));
        zhuantiAdapter = new WelfareCenterAwardAdapter(zhuantiData);
        zhaunti.setAdapter(zhuantiAdapter);
        zhaunti.setHasFixedSize(true);
        zhaunti.setNestedScrollingEnabled(false);
        zhuantiAdapter.setOnItemChildClickListener(this);

        //设置 实操课程
        shicaoData = new ArrayList<>();
        shicao.setLayoutManager(new GridLayoutManager(this, 2));
        shicaoAdapter = new WelfareCenterAwardAdapter(shicaoData);
        shicao.setAdapter(shicaoAdapter);
        shicao.setHasFixedSize(true);
        shicao.setNestedScrollingEnabled(false);
        shicaoAdapter.setOnItemChildClickListener(this);
        //加载 专题和实操
        loadAward();

        //滑动事件监听
        height = this.getResources().getDimension(R.dimen.dp57);
        // At the top, only llTitle shows. Between 0 and height, the bars cross-fade linearly: with
        // a height of 150 px, a scrollY of 60 gives p = 0.4, so llTitle's alpha is 0.6 and
        // llTitle2's is 0.4. Past height, only llTitle2 shows. The status-bar font mode is set to
        // 0 at the top and to 1 while fading; the last branch leaves it unchanged.
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY == 0) {
                llTitle.setAlpha(1f);
                llTitle2.setAlpha(0f);
                StatusBarUtil.changeStatusFontColor(this, 0);
            } else if (scrollY < height) {
                float p = scrollY / height;
                llTitle.setAlpha(1 - p);
                llTitle2.setAlpha(p);
                StatusBarUtil.changeStatusFontColor(this, 1);
            } else {
                llTitle.setAlpha(0f);
                llTitle2.setAlpha(1f);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_welfare_center;
    }

    /**
     * Each load method only fires a request. updateView receives the reply and matches it by bean
     * class.
     */
    private void loadAphorism() {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET("api/V400/Activity/Aphorism")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, AphorismBean.class);
    }

    private void loadSignInHistory() {
        presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET("api/V400/Activity/SignInHistory")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, SignInHistoryBean.class);
    }

    /**
     * Both requests ask for the first page of six items of one award type: 1040 fills the zhaunti
     * grid and 1010 fills the shicao grid. The returned tags are kept to route the two replies.
     */
    private void loadAward() {
        AwardSpecialTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET("api/V400/Award/Award?type=1040&pageIndex=1&pageSize=6")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, AwardBean.class);
        AwardSpeakingTag = presenter.new Builder()
                .BaseUrl(API.BaseURL_tt)
                .GET("api/V400/Award/Award?type=1010&pageIndex=1&pageSize=6")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, AwardBean.class);
    }

    /**
     * Also called by LoadTaskRunnable and by the delayed refresh in onActivityResult. When logged
     * in, it first asks for the invite link and then sends the task GET with the token. When
     * logged out, it POSTs the same path without a token or a BaseUrl call.
     */
    final void loadTask() {
        if (SpUtils.getBoolean("loginstate", false)) {
            requestInviteFriendLink();
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_tt)
                    .GET("api/Activity/StrategyListV2")
                    .addHeader("Authorization", Methods.getToken(this))
                    .requestData(TAG, TaskListBean.class);
        } else {
            presenter.new Builder()
                    .POST("api/Activity/StrategyListV2")
                    .requestData(TAG, TaskListBean.class);

        }
    }

    /**
     * The reply goes to the TaskInvitedCodeResponseBean branch of updateView, which keeps
     * invitedLink for share.
     */
    private void requestInviteFriendLink() {
        presenter.new Builder()
                .POST("api/Activity/Invited")
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, TaskInvitedCodeResponseBean.class);
    }

    /**
     * The single entry point for every reply. Bean classes are checked first, then the two award
     * tags, then CoinObtainBean. The award branches cast by tag alone, so they rely on the tags
     * from loadAward belonging only to those two requests.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof AphorismBean) {
            aphorismData = ((AphorismBean) baseBean).getData();
            // Concatenating with an empty string turns any value, including null, into text for
            // the view.
            tvAphorism.setText("" + aphorismData.getAphorism());
            CacheManager.loadImage(this, aphorismData.getBackgroundImage(), ivAphorismimg);
            tvMonth.setText("/ " + DateUtils.getMonth2(aphorismData.getDate()) + "月");
            tvDay.setText("" + DateUtils.getDay2(aphorismData.getDate()));
        } else if (baseBean instanceof SignInHistoryBean) {
            signInList = ((SignInHistoryBean) baseBean).getData();
            // An empty or missing history returns early, leaving the grid and the count as they
            // were before.
            if (signInList == null || signInList.size() == 0)
                return;
            signInAdapter.setNewData(signInList);
            // Counts the entries marked as signed in. For example, three true entries out of seven
            // gives the text "已签到 3 天".
            int signinCount = 0;
            for(int i = 0; i < signInList.size(); i++){
                if(signInList.get(i).isSignIn()){
                    signinCount ++;
                }
            }
            tvSigninCount.setText("已签到 " + signinCount + " 天");
        } else if (baseBean instanceof TaskListBean) {
            taskListBean = (TaskListBean) baseBean;
            // The whole reply is stored as JSON under "taskList" through SpUtils before any local
            // change is made to it.
            String taskListData = GsonUtil.GsonString(taskListBean);
            SpUtils.setString("taskList", taskListData);
            // Reset first, so a reply with no box task ends up hiding the box.
            boxTaskBean = null;
            if (taskListBean.getData() != null) {
                // Empties the list the adapter currently holds. If the reply has strategy models,
                // allTasks then becomes that list; otherwise it stays the cleared list.
                allTasks.clear();
                if (taskListBean.getData().getStrategyModels() != null) {
                    allTasks = taskListBean.getData().getStrategyModels();
                    // Only the first COIN_BOX entry is pulled out, so it never also appears as a
                    // row. The break stops the loop right after the removal shifts the later
                    // indices.
                    for(int i = 0; i < allTasks.size();i++){
                        if(allTasks.get(i).getSubNo()==Constants.COIN_BOX){
                            boxTaskBean = allTasks.get(i);
                            allTasks.remove(i);
                            break;
                        }
                    }
                }
                int totalScore = taskListBean.getData().getTotalAmount();
                totalScoreView.setText("" + totalScore);
            }
            // With no box, the box is hidden and any countdown is stopped. With seconds left, the
            // countdown starts. At zero, the box shows the open-box prompt and becomes ready to
            // open.
            if(boxTaskBean == null){
                boxRL.setVisibility(View.GONE);
                cancelCounterTime();
            }else{
                boxRL.setVisibility(View.VISIBLE);
                int seconds = boxTaskBean.getRestTimeSeconds();
                if(seconds > 0){
                    startCounterTime();
                }else{
                    cancelCounterTime();
                    boxTextView.setText("开宝箱得金币");
                }
            }

            // The adapter is handed the current reference, because allTasks may now be a different
            // object from the one given in init.
            adapter.setNewData(allTasks);
        } else if (baseBean instanceof TaskInvitedCodeResponseBean) {
            // A reply without data keeps the previous link.
            TaskInvitedCodeResponseBean bean = (TaskInvitedCodeResponseBean) baseBean;
            if (bean.getData() != null) {
                invitedLink = bean.getData().getInvitedLink();
            }
        } else if(tag == AwardSpecialTag){
            // The new list reference is kept, so onItemChildClick indexes the same list the grid
            // shows.
            zhuantiData = ((AwardBean) baseBean).getData().getData();
            zhuantiAdapter.setNewData(zhuantiData);
        } else if(tag == AwardSpeakingTag){
            shicaoData = ((AwardBean) baseBean).getData().getData();
            shicaoAdapter.setNewData(shicaoData);
        } else if (baseBean instanceof CoinObtainBean) {
            // Re-enables the box before any checks, so a rejected or empty claim does not leave it
            // locked after the open request disabled it.
            boxRL.setClickable(true);
            CoinObtainBean bean = (CoinObtainBean) baseBean;
            if (bean.getData() != null) {
                // Only a validated claim that carries coin details changes anything. Any other
                // reply is dropped once the box is re-enabled.
                if (bean.getData().isIsValidate() && bean.getData().getCoin() != null) {
                    switch (bean.getData().getCoin().getCoinType()) {
                        //签到
                        case Constants.COIN_NEW_COIN: {
                            showObtainCoin(bean);
                            for (int i = 0; i < allTasks.size(); i++) {
                                if (allTasks.get(i).getSubNo() == Constants.COIN_NEW_COIN) {
                                    allTasks.remove(i);
                                    break;
                                }
                            }
                            adapter.setNewData(allTasks);
                            int signCoinNum = bean.getData().getCoin().getAmount();
                            if (taskListBean != null) {
                                int totalCoinNum = taskListBean.getData().getTotalAmount();
                                totalCoinNum += signCoinNum;
                                taskListBean.getData().setTotalAmount(totalCoinNum);
                                totalScoreView.setText("" + totalCoinNum);
                            }
                            break;
                        }
                        //NC每日登陆
                        case Constants.COIN_SIGN:
                            showObtainCoin(bean);
                            if(allTasks != null && allTasks.size() > 0){
                                for(int i = 0; i < allTasks.size(); i++){
                                    if(allTasks.get(i).getSubNo() == Constants.COIN_SIGN && allTasks.get(i).getStatus()==0){
                                        allTasks.get(i).setStatus(1);
                                        int signCoinNum = bean.getData().getCoin().getAmount();
                                        if (taskListBean != null) {
                                            int totalCoinNum = taskListBean.getData().getTotalAmount();
                                            totalCoinNum += signCoinNum;
                                            taskListBean.getData().setTotalAmount(totalCoinNum);
                                            totalScoreView.setText("" + totalCoinNum);
                                        }
                                        adapter.setNewData(allTasks);
                                    }
                                }
                            }
                            break;
                        //宝箱
                        case Constants.COIN_BOX:
                            int seconds = bean.getData().getRestTimeSeconds();
                            if(seconds > 0 && boxTaskBean != null){
                                boxTaskBean.setRestTimeSeconds(seconds);
                                startCounterTime();
                            }
                            int coinNum = bean.getData().getCoin().getAmount();
                            int coinInviteNum = 100;
                            if(adapter != null){
                                coinInviteNum = adapter.getInviteObtainCoinNum();
                            }
                            if (taskBoxWindow == null) {
                                taskBoxWindow = new TaskBoxWindow(this, this);
                            }
                            taskBoxWindow.setCoinNum(coinNum, coinInviteNum);
                            taskBoxWindow.show(rootView);
                            //更新总金币值
                            if (totalScoreView != null && !TextUtils.isEmpty(totalScoreView.getText().toString())) {
                                int totalScore = Integer.parseInt(totalScoreView.getText().toString());
                                totalScore += coinNum;
                                taskListBean.getData().setTotalAmount(totalScore);
                                totalScoreView.setText("" + totalScore);
                            }
                            break;
                        // Other coin types only show the popup; the rows and the total are left
                        // untouched.
                        default:
                            showObtainCoin(bean);
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless a box task has seconds left. Each message the handler receives takes one
     * second off boxTaskBean and shows the rest as three parts joined by colons. At zero, it stops
     * the timer and shows the open-box prompt.
     */
    private void startCounterTime() {
        if(boxTaskBean != null && boxTaskBean.getRestTimeSeconds()>0){
            if(timeCounterHandler == null){
                // Returning true tells Handler that this callback consumed the message.
                timeCounterHandler = new Handler(msg -> {
                    // Once unbind has nulled the view field, the timer is cancelled instead of
                    // updating text.
                    if (boxTextView != null) {
                        if (boxTaskBean != null) {
                            int seconds = boxTaskBean.getRestTimeSeconds();
                            seconds--;
                            boxTaskBean.setRestTimeSeconds(seconds);
                            if(seconds > 0){
                                List<String> times = TimeUtil.calculateTime2(seconds);
                                // The text changes only when the split yields exactly three parts;
                                // otherwise the old text stays for that tick.
                                if (times != null && times.size() == 3) {
                                    String time = times.get(0) + ":" + times.get(1) + ":" + times.get(2);
                                    boxTextView.setText(time);
                                }
                            }else{
                                cancelCounterTime();
                                boxTextView.setText("开宝箱得金币");
                            }
                        }
                    } else {
                        cancelCounterTime();
                    }
                    return true;
                });
            }
            // The TimerCounter is built once on the same handler. Later calls only schedule it
            // again with 1000.
            if(timerCounter == null){
                timerCounter = new TimerCounter(timeCounterHandler);
            }
            timerCounter.schedule(1000);
        }
    }
    /**
     * Does nothing when no countdown was ever started.
     */
    private void cancelCounterTime() {
        if(timerCounter != null){
            timerCounter.cancel();
        }
    }

    /**
     * Handles the eight bound ids. History and the box need a login; when logged out, both go
     * through loginForResult, whose callback claims the sign-in coin and reloads history only if
     * the login succeeded.
     */
    @OnClick({R.id.ibtn_back, R.id.ll_history, R.id.tv_share, R.id.tv_award_special, R.id.tv_award_speaking, R.id.task_box_rl, R.id.ibtn_back2, R.id.cashTV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
            case R.id.ibtn_back2:
                finish();
                break;
            case R.id.ll_history:
                if (SpUtils.getBoolean("loginstate", false)) {
                    startActivity(new Intent(this, CashHistoryAcitvity.class));
                }else{
                    loginForResult(() -> {
                        if (SpUtils.getBoolean("loginstate", false)) {
                            requestObtainCoin(Constants.COIN_SIGN);
                            loadSignInHistory();
                        }
                    });
                }
                break;
            case R.id.cashTV:
                startActivity(new Intent(this, CashActivity.class));
                break;
            case R.id.tv_share:
                // Until the header reply arrives the tap does nothing. The same image value is
                // passed as both image arguments, and the result callback is empty.
                if (aphorismData != null) {
                    ShareDialog.shareBitmap(this, aphorismData.getAphorismImage(),
                            aphorismData.getAphorismImage(), SHARE_MEDIA.WEIXIN_CIRCLE, (state, shareMedia) -> {
                            });
                }
                break;
            case R.id.tv_award_special:
                // Request codes 1040 and 1010 match the award types. onActivityResult treats
                // either one as a cue to claim the sign-in coin and reload history.
                Intent intent1 = new Intent(this, IssueCoursesActivity.class);
                intent1.putExtra("from",1040);
                startActivityForResult(intent1, 1040);
                break;
            case R.id.tv_award_speaking:
                Intent intent2 = new Intent(this, IssueCoursesActivity.class);
                intent2.putExtra("from",1010);
                startActivityForResult(intent2, 1010);
                break;
            // The open request is sent only when the remaining seconds are exactly zero. With no
            // box task the tap does nothing. The box stays unclickable until the CoinObtainBean
            // reply re-enables it, so a second tap cannot send another request.
            case R.id.task_box_rl:
                if (SpUtils.getBoolean("loginstate", false)) {
                    if(boxTaskBean != null){
                        int seconds = boxTaskBean.getRestTimeSeconds();
                        if(seconds==0){
                            boxRL.setClickable(false);
                            presenter.new Builder()
                                    .GET("api/Activity/OpenTreasureBox")
                                    .addHeader("Authorization", Methods.getToken(this))
                                    .requestData(TAG, CoinObtainBean.class);
                        }else{
                            showShortToast("时间还没到哦");
                        }
                    }
                } else {
                    loginForResult(() -> {
                        if (SpUtils.getBoolean("loginstate", false)) {
                            requestObtainCoin(Constants.COIN_SIGN);
                            loadSignInHistory();
                        }
                    });
                }
                break;
        }
    }

    /**
     * TaskBoxWindow calls this back, because the activity was passed to it as its callback.
     */
    @Override
    public void inviteObtainCoin() {
        share();
    }

    /**
     * With a link from the Invited reply, shares through ShareDialog.WX with the current epoch
     * milliseconds appended as a time parameter. Without a link, it opens the invite screen with
     * request code 5.
     */
    private void share() {
        if(!TextUtils.isEmpty(invitedLink)){
            Date date = new Date();
            long time = date.getTime();
            String picUrlData = "https://images.example/forum/818501000820181228105452.png!big";
            // The title is the stored nickname, or an empty string if there is none, followed by
            // the fixed invitation text.
            String title = SpUtils.getString("nickname", "") + "邀请你体验会计头条，下载就能领福利！";
            String postContent = "每天领金币，兑换会计书籍及课程，超多福利等你拿！";
            ShareDialog.shareFriends(this, picUrlData, invitedLink + "&time=" + time, postContent,
                    title, ShareDialog.WX, null);
        }else{
            Intent intent = new Intent(WelfareCenterActivity.this, TaskInviteFriendsActivity.class);
            startActivityForResult(intent, 5);
        }
    }

    /**
     * Shared by the task adapter and both award adapters. Task rows are matched by the view id
     * task_item_rl; award cards are matched by rl_root_award and then by which adapter sent the
     * click.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.task_item_rl:
                adapter.getData();
                // Positions past the end of the adapter's data are ignored.
                if (adapter.getData().size() > position) {
                    if (SpUtils.getBoolean("loginstate", false)) {
                        TaskListBean.DataBean.TaskBean bean;
                        bean = (TaskListBean.DataBean.TaskBean) adapter.getData().get(position);
                        // Dispatches on subNo. Coin tasks send a claim. Setup tasks open their own
                        // screens with request codes 4 to 8. Reading, sharing, commenting and
                        // liking tasks open the main screen's article or post page while
                        // unfinished (status 0), and show a toast once done.
                        if (bean.getSubNo() == Constants.COIN_NEW_COIN) {
                            requestObtainCoin(Constants.COIN_NEW_COIN);
                        } else if (bean.getSubNo() == Constants.COIN_NEW_PEOPLE) {//新人提现
                            Intent intent = new Intent(WelfareCenterActivity.this, TaskNewPersonCashActivity.class);
                            startActivityForResult(intent, 4);
                        } else if (bean.getSubNo() == 5010) {//填写邀请码
                            Intent intent = new Intent(WelfareCenterActivity.this, TaskWriteInvitecodeActivity.class);
                            startActivityForResult(intent, 6);
                        } else if (bean.getSubNo() == Constants.COIN_INVITE_FRIEND) {//邀请奖励
                            Intent intent = new Intent(WelfareCenterActivity.this, TaskInviteFriendsActivity.class);
                            startActivityForResult(intent, 5);
                        } else if (bean.getSubNo() == Constants.COIN_READ) {
                            if (bean.getStatus() == 0) {
                                swichToArticleList(Constants.MAIN_INFO);
                            } else {
                                showShortToast("这项任务完成了，去看看其它任务吧~");
                            }
                        } else if (bean.getSubNo() == Constants.COIN_SHARE) {
                            if (bean.getStatus() == 0) {
                                swichToArticleList(Constants.MAIN_INFO);
                            } else {
                                showShortToast("这项任务完成了，去看看其它任务吧~");
                            }
                        } else if (bean.getSubNo() == Constants.COIN_COMMENT_ARTICLE) {
                            if (bean.getStatus() == 0) {
                                swichToArticleList(Constants.MAIN_INFO);
                            } else {
                                showShortToast("这项任务完成了，去看看其它任务吧~");
                            }
                        } else if (bean.getSubNo() == Constants.COIN_COMMENT_POST) {
                            if (bean.getStatus() == 0) {
                                swichToArticleList(Constants.MAIN_POST);
                            } else {
                                showShortToast("这项任务完成了，去看看其它任务吧~");
                            }
                        } else if (bean.getSubNo() == Constants.COIN_READ_PUSH_ARTICLE) {//阅读推送
                            if (taskReadPushWindow == null) {
                                taskReadPushWindow = new TaskReadPushWindow(this);
                            }
                            taskReadPushWindow.show(rootView);//弹窗引导
                        } else if (bean.getSubNo() == Constants.COIN_GIVE_GOOD) {
                            if (bean.getStatus() == 0) {
                                swichToArticleList(Constants.MAIN_POST);
                            } else {
                                showShortToast("这项任务完成了，去看看其它任务吧~");
                            }
                        } else if (bean.getSubNo() == Constants.COIN_SIGN) {//NC每日登陆
                            if(bean.getStatus() == 0){
                                requestObtainCoin(Constants.COIN_SIGN);
                            }else{
                                showShortToast("今日已签到啦，明日再来吧~");
                            }
                        } else if (bean.getSubNo() == 5091) {
                            Intent intent = new Intent(WelfareCenterActivity.this, TaskJoinAccHeadLineActivity.class);
                            startActivityForResult(intent, 7);
                        } else if (bean.getSubNo() == 5092) {//NC公众号关注
                            Intent intent = new Intent(WelfareCenterActivity.this, TaskJoinAccAttentionActivity.class);
                            startActivityForResult(intent, 8);
                        }
                    } else {
                        // Logged out, any task tap starts a login instead, and the claim runs only
                        // if the login succeeds.
                        loginForResult(() -> {
                            if (SpUtils.getBoolean("loginstate", false)) {
                                requestObtainCoin(Constants.COIN_SIGN);
                                loadSignInHistory();
                            }
                        });
                    }
                }
                break;
            // Award cards read the item from the list kept for the sending adapter. The detail URL
            // carries the product id, its gold coin count and the current total, for example
            // .../course/detail/88?coin=50&sum=140, with sum 0 before any task reply.
            case R.id.rl_root_award:
                AwardBean.DataEntityX.DataEntity entity = null;
                if(adapter == zhuantiAdapter){
                    entity = zhuantiData.get(position);
                }else if(adapter == shicaoAdapter){
                    entity = shicaoData.get(position);
                }
                if(entity != null){
                    Intent intent = new Intent(this, DetailActivity.class);
                    intent.putExtra("url", API.BaseMURL_tt + "/course/detail/" + entity.getProdId() + "?coin=" + entity.getGoldCoinCount()
                            + "&sum=" + (taskListBean!=null? taskListBean.getData().getTotalAmount():0));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Called by ObtainCoinCallback. It claims the sign-in coin and reloads history only while
     * logged in.
     */
    void obtainSignInCoin(){
        if (SpUtils.getBoolean("loginstate", false)) {
            requestObtainCoin(Constants.COIN_SIGN);
            loadSignInHistory();
        }
    }

    /**
     * Opens MainActivity on the given page through the main_page extra, then finishes this screen,
     * so going back does not return here.
     */
    private void swichToArticleList(int mainPage) {
        Intent intent = new Intent(WelfareCenterActivity.this, MainActivity.class).putExtra("main_page", mainPage);
        startActivity(intent);
        finish();
    }

    /**
     * Only the request code is checked; the result code and data are ignored. Codes 4 to 6 need
     * nothing here, since onResume reloads tasks right after this returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 || requestCode == 1010 || requestCode == 1040){//刷新金币和登陆
            if (SpUtils.getBoolean("loginstate", false)) {
                requestObtainCoin(Constants.COIN_SIGN);
                loadSignInHistory();
            }
        } else if (requestCode == 7 || requestCode == 8) {//延迟1分钟刷新下信息
            // Codes 7 and 8 get a second task reload 60 000 ms later, through a new Handler on the
            // calling thread.
            new Handler().postDelayed(this::loadTask, 60 * 1000);//60秒后刷新列表
        }
    }
}
