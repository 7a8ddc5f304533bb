/*
 * Shows a reward-task screen: a RecyclerView whose header holds the coin total and a banner, whose
 * rows are tasks in a "new" group followed by a "common" group, and a floating box button with a
 * countdown. A task list cached in SpUtils is parsed in onCreate and laid out by init. refreshData
 * then requests a fresh list and, when logged in, the sign-in coin and the invite link. updateView
 * handles the returned beans by type: it rebuilds newTasks, commonTasks, allTasks and bannerBeans,
 * caches the list and updates totals and the countdown. Taps request coins, switch MainActivity
 * pages or start activities, and every activity result triggers another refresh.
 */
package com.lemon.acctoutiao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.CashMoreActivity;
import com.lemon.acctoutiao.activity.MainActivity;
import com.lemon.acctoutiao.activity.TaskInviteFriendsActivity;
import com.lemon.acctoutiao.activity.TaskJoinAccAttentionActivity;
import com.lemon.acctoutiao.activity.TaskJoinAccHeadLineActivity;
import com.lemon.acctoutiao.activity.TaskNewPersonCashActivity;
import com.lemon.acctoutiao.activity.TaskRuleActivity;
import com.lemon.acctoutiao.activity.TaskWriteInvitecodeActivity;
import com.lemon.acctoutiao.adapter.TaskAdapter;
import com.lemon.acctoutiao.adapter.TaskBannerAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseFragment;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.CoinObtainBean;
import com.lemon.acctoutiao.beans.TaskInvitedCodeResponseBean;
import com.lemon.acctoutiao.beans.TaskListBean;
import com.lemon.acctoutiao.tools.ClassUtils;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.LoginListener;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.ShareDialog;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.StatusBarUtil;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.tools.TimerCounter;
import com.lemon.acctoutiao.views.popview.TaskBoxWindow;
import com.lemon.acctoutiao.views.popview.TaskReadPushWindow;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Acts as its own listener for row child clicks, plain view clicks, banner taps and the box
 * popup's callback, so every user action on this screen ends in a method of this class.
 */
public class TaskFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, OnBannerListener, TaskBoxWindow.TaskBoxCallBack {
    public static final String TAG = "TaskFragment";
    @Bind(R.id.task_root_rl)
    View rootView;
    @Bind(R.id.task_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.task_box_rl)
    View boxRL;
    @Bind(R.id.task_time_tv)
    TextView boxTextView;
    private TaskAdapter adapter;
    /**
     * newTasks holds the non-box tasks whose type is 1010 and commonTasks holds all other non-box
     * tasks. allTasks is rebuilt as newTasks followed by commonTasks whenever either group
     * changes, and it is the list the adapter shows.
     */
    private List<TaskListBean.DataBean.TaskBean> newTasks;
    private List<TaskListBean.DataBean.TaskBean> commonTasks;
    private List<TaskListBean.DataBean.TaskBean> allTasks;
    /**
     * Non-box tasks whose subNo is COIN_NEW_COIN, COIN_NEW_PEOPLE or COIN_INVITE_FRIEND.
     * OnBannerClick reads banner positions directly from this list, so it must match what
     * setBanner last received.
     */
    private List<TaskListBean.DataBean.TaskBean> bannerBeans;
    private Banner bannerView;
    private View bannerRl;
    private View footView;
    private View ruleView;
    private TextView totalScoreView;
    private TaskBoxWindow taskBoxWindow;
    /**
     * Last task list seen, either from the cache in onCreate or from the latest response. Its
     * total amount is raised locally when coins are obtained, so the header can change without a
     * reload.
     */
    private TaskListBean taskListBean;

    /**
     * Makes onResume adjust the status bar font only on the first resume. Later returns to the
     * page go through onHiddenChanged instead.
     */
    private boolean isResume;
    /**
     * Height of the red header area in pixels. Once the header has scrolled up further than this,
     * the status bar font switches to mode 1.
     */
    private int redHeadHeight;
    private TimerCounter timerCounter;
    private Handler timeCounterHandler;
    /**
     * The COIN_BOX task, which is kept out of the rows. Its restTimeSeconds is the countdown that
     * each timer tick lowers by one, and the box can only be opened when it is 0.
     */
    private TaskListBean.DataBean.TaskBean boxTaskBean;
    private TaskReadPushWindow taskReadPushWindow;
    private View headView;
    /**
     * Invite link taken from the Invited response. While it is empty, share() opens the invite
     * activity instead of sharing.
     */
    private String invitedLink;

    @Override
    public void onResume() {
        super.onResume();
        if (!isResume) {
            isResume = true;
            changeStatusFontColor();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible: recolour the status bar and, if logged in, claim the sign-in
        // coin when the cached list still shows it unclaimed, then reload the list.
        if (!hidden) {
            changeStatusColor();
            if (SpUtils.getBoolean("loginstate", false)) {
                if (taskListBean != null && taskListBean.getData() != null && taskListBean.getData().getStrategyModels() != null) {
                    // Scans from the end and stops at the first unclaimed sign-in entry, so at
                    // most one sign-in request is sent even if several entries qualify.
                    for (int i = taskListBean.getData().getStrategyModels().size() - 1; i >= 0; i--) {
                        TaskListBean.DataBean.TaskBean bean = taskListBean.getData().getStrategyModels().get(i);
                        if (bean != null && bean.getSubNo() == Constants.COIN_SIGN && bean.getStatus() == 0) {
                            requestObtainCoin(Constants.COIN_SIGN);
                            break;
                        }
                    }
                }
                // Passes false because any sign-in request that was needed has already been sent
                // just above.
                refreshData(false);
            }
        }
    }

    public void changeStatusColor() {
        changeStatusFontColor();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 is the same value changeStatusFontColor uses while the red header is still mostly
        // in view.
        StatusBarUtil.changeStatusFontColor(getActivity(), 0);
        String taskString = SpUtils.getString("taskList", null);
        if (!TextUtils.isEmpty(taskString)) {
            try {
                JSONObject jsonObject = new JSONObject(taskString);
                // Only a cached response with code 1000 and subCode 0 is turned into the bean.
                // Anything else leaves taskListBean null, and init then starts with empty groups
                // and no banner.
                if (jsonObject.optInt("code") == 1000 && jsonObject.optInt("subCode") == 0) {
                    taskListBean = GsonUtil.GsonToBean(taskString, TaskListBean.class);
                }
            } catch (JSONException e) {
                taskListBean = null;
                Logger.i(TAG, "初始任务列表失败" + e.getMessage());
            } catch (Exception e) {
                taskListBean = null;
                Logger.i(TAG, "初始任务列表失败" + e.getMessage());
            }
        }
        // Each login event reloads the list without requesting the sign-in coin.
        LoginListener.getInstance().register(new Action1() {
            @Override
            public void call(Object object) {
                refreshData(false);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before any request, because updateView clears and fills the lists and
        // adapter that init creates.
        init();
        // Passing true also requests the sign-in coin when the user is logged in.
        refreshData(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_task;
    }

    /**
     * Builds the screen once from the cached list: the header with the coin total and banner,
     * grouped task rows, the footer with the rules link, and the scroll listener that drives the
     * status bar font.
     */
    private void init() {
        // The status bar height becomes top padding on the header bar, so the bar's content starts
        // below the status bar.
        int height = Methods.getStatusBarHeight(getContext());
        redHeadHeight = (int) getResources().getDimension(R.dimen.task_head_red_height);
        newTasks = new ArrayList<>();
        commonTasks = new ArrayList<>();
        allTasks = new ArrayList<>();
        bannerBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        headView = LayoutInflater.from(getContext()).inflate(R.layout.task_head, recyclerView, false);
        headView.findViewById(R.id.cashTV).setOnClickListener(this);
        headView.findViewById(R.id.task_head_bar).setPadding(0, height, 0, 0);
        totalScoreView = (TextView) headView.findViewById(R.id.task_head_total_score);
        if (taskListBean != null && taskListBean.getData() != null) {
            if (taskListBean.getData().getStrategyModels() != null) {
                List<TaskListBean.DataBean.TaskBean> taskBeans = taskListBean.getData().getStrategyModels();
                for (int i = 0; i < taskBeans.size(); i++) {
                    // The box task is skipped here and, unlike in updateView, is not stored in
                    // boxTaskBean. The countdown therefore only starts after a response is
                    // handled.
                    if (taskBeans.get(i).getSubNo() == Constants.COIN_BOX) {
                        //宝箱不在列表中显示
                        continue;
                    }
                    if (taskBeans.get(i).getType() == 1010) {
                        newTasks.add(taskBeans.get(i));
                    } else {
                        commonTasks.add(taskBeans.get(i));
                    }
                    if (taskBeans.get(i).getSubNo() == Constants.COIN_NEW_COIN || taskBeans.get(i).getSubNo() == Constants.COIN_NEW_PEOPLE || taskBeans.get(i).getSubNo() == Constants.COIN_INVITE_FRIEND) {
                        bannerBeans.add(taskBeans.get(i));
                    }

                }
            }
            int totalScore = taskListBean.getData().getTotalAmount();
            totalScoreView.setText("" + totalScore);
        }
        allTasks.addAll(newTasks);
        allTasks.addAll(commonTasks);
        adapter = new TaskAdapter(allTasks);
        // The tags mark where each group begins in the adapter. The new group is tagged 1 and the
        // common group newTasks.size() + 1, and an empty group gets -1. For example, 2 new and 3
        // common tasks give tags 1 and 3, and 0 new with 3 common give -1 and 1.
        if (newTasks.size() == 0) {
            adapter.setNewTag(-1);
        } else {
            adapter.setNewTag(1);
        }
        if (commonTasks.size() == 0) {
            adapter.setCommentTag(-1);
        } else {
            adapter.setCommentTag(newTasks.size() + 1);
        }
        //---------------banner头部布局追加-------------------------
        bannerRl = headView.findViewById(R.id.task_header_bannerRl);
        // The banner uses a circle indicator, this fragment as its click listener,
        // TaskBannerAdapter to load images and a 3000 ms delay between pages.
        bannerView = (Banner) headView.findViewById(R.id.task_header_banner);
        //set style
        bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //set listener
        bannerView.setOnBannerListener(this);
        //set image loader
        bannerView.setImageLoader(new TaskBannerAdapter()).
                //set delay time
                        setDelayTime(3000);
        setBanner(bannerBeans);
        adapter.setHeaderView(headView);
        //-----------------------------------------------------------


        //reset indicator
        Object object = ClassUtils.getFieldValue(bannerView, "indicator");
        // Reads the banner's private indicator field by reflection to give it a dp15 bottom margin
        // and no padding. If the lookup yields null or something other than a LinearLayout, the
        // banner keeps its own indicator layout.
        if (object != null && object instanceof LinearLayout) {
            LinearLayout indicator = (LinearLayout) object;
            // This cast assumes the indicator sits inside a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dp15));
            indicator.setPadding(0, 0, 0, 0);
            indicator.setLayoutParams(layoutParams);
        }
        //--------------底部布局-------------------
        footView = LayoutInflater.from(getContext()).inflate(R.layout.task_foot, recyclerView, false);
        // Header and footer are attached before the adapter is set, so the first layout already
        // includes them.
        adapter.setFooterView(footView);
        ruleView = footView.findViewById(R.id.task_rule);
        // The header's cash text and the footer's rule link both use this fragment's onClick.
        ruleView.setOnClickListener(this);


        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        //滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both scroll state changes and every scroll step recheck the status bar font
                // against how far the header has moved.
                changeStatusFontColor();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                changeStatusFontColor();
            }
        });

    }

    /**
     * Shows the banner area when there is at least one entry and autoplays only with two or more.
     * A null or empty list stops autoplay and hides the area. It is called again after bannerBeans
     * changes, because this is the only place the banner receives the list.
     */
    public void setBanner(List<TaskListBean.DataBean.TaskBean> bannerBeans) {
        if (bannerBeans != null && bannerBeans.size() > 0) {
            bannerView.setImages(bannerBeans);
            //自动滚动
            bannerView.isAutoPlay(bannerBeans.size() > 1 ? true : false);
            bannerRl.setVisibility(View.VISIBLE);
            bannerView.start();
        } else {
            bannerView.stopAutoPlay();
            bannerRl.setVisibility(View.GONE);
        }
    }

    /**
     * Works out how far the header has scrolled off the top. If the first visible child is the
     * header layout and -top exceeds redHeadHeight, mode 1 is used, otherwise mode 0. For example,
     * with redHeadHeight 300 and a header top of -320, 320 > 300 gives mode 1. Once the header has
     * left the screen, the first child is a row and the current mode stays.
     */
    public void changeStatusFontColor() {
        if (recyclerView != null) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (manager != null) {
                View view = manager.getChildAt(0);
                if (view != null && view == adapter.getHeaderLayout()) {
                    int top = -view.getTop();
                    if (top > redHeadHeight) {
                        StatusBarUtil.changeStatusFontColor(getActivity(), 1);
                    } else {
                        StatusBarUtil.changeStatusFontColor(getActivity(), 0);
                    }
                }
            }
        }
    }

    /**
     * Handles results by bean type: coin results update rows, totals and popups; a task list
     * rebuilds every list and the box countdown; the invite response stores the link.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof CoinObtainBean) {
            // Re-enables the box button that onClick disabled while OpenTreasureBox was pending.
            // This runs for every coin result, valid or not.
            boxRL.setClickable(true);
            CoinObtainBean bean = (CoinObtainBean) baseBean;
            // Only a validated response that carries a coin changes rows, totals or popups.
            if (bean.getData() != null && bean.getData().isIsValidate() && bean.getData().getCoin() != null) {
                // The coin type of the response, not the request that was sent, picks the branch.
                switch (bean.getData().getCoin().getCoinType()) {
                    case Constants.COIN_SIGN:
                        showObtainCoin(bean);
                        // Marks every unclaimed sign-in row as claimed and adds the coin amount to
                        // the in-memory total and the header. For example, a total of 120 with an
                        // amount of 10 shows 130.
                        if (allTasks != null && allTasks.size() > 0) {
                            for (int i = 0; i < allTasks.size(); i++) {
                                if (allTasks.get(i).getSubNo() == Constants.COIN_SIGN && allTasks.get(i).getStatus() == 0) {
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
                    case Constants.COIN_NEW_COIN://新人首次领取
                        showObtainCoin(bean);
                        int i;
                        // Removes the first new-person coin row, then recomputes the group tags
                        // and rebuilds allTasks in the same order as init, so the group titles
                        // follow the shorter new group.
                        for (i = 0; i < newTasks.size(); i++) {
                            if (newTasks.get(i).getSubNo() == Constants.COIN_NEW_COIN) {
                                newTasks.remove(i);
                                break;
                            }
                        }
                        if (newTasks.size() == 0) {
                            adapter.setNewTag(-1);
                        } else {
                            adapter.setNewTag(1);
                        }
                        if (commonTasks.size() == 0) {
                            adapter.setCommentTag(-1);
                        } else {
                            adapter.setCommentTag(newTasks.size() + 1);
                        }
                        allTasks.clear();
                        allTasks.addAll(newTasks);
                        allTasks.addAll(commonTasks);
                        adapter.setNewData(allTasks);
                        //判断是否在banner中移除
                        if (bannerBeans != null && bannerBeans.size() > 0) {
                            // The same task can also be a banner entry. Removing it there calls
                            // setBanner again, which hides the banner if it was the last entry.
                            for (i = 0; i < bannerBeans.size(); i++) {
                                if (bannerBeans.get(i).getSubNo() == Constants.COIN_NEW_COIN) {
                                    bannerBeans.remove(i);
                                    setBanner(bannerBeans);
                                    break;
                                }
                            }
                        }

                        // Adds the amount to the stored total and the header, as in the sign-in
                        // case.
                        int signCoinNum = bean.getData().getCoin().getAmount();
                        if (taskListBean != null) {
                            int totalCoinNum = taskListBean.getData().getTotalAmount();
                            totalCoinNum += signCoinNum;
                            taskListBean.getData().setTotalAmount(totalCoinNum);
                            totalScoreView.setText("" + totalCoinNum);
                        }
                        break;
                    case Constants.COIN_BOX://宝箱开奖
                        // A positive rest time in the box response is written into boxTaskBean and
                        // restarts the countdown from that value.
                        int seconds = bean.getData().getRestTimeSeconds();
                        if (seconds > 0 && boxTaskBean != null) {
                            boxTaskBean.setRestTimeSeconds(seconds);
                            startCounterTime();
                        }
                        int coinNum = bean.getData().getCoin().getAmount();
                        int coinInviteNum;
                        // The invite bonus shown in the box popup comes from the adapter, with 100
                        // used when there is no adapter.
                        if (adapter != null) {
                            coinInviteNum = adapter.getInviteObtainCoinNum();
                        } else {
                            coinInviteNum = 100;
                        }
                        // The popup is created once and reused. This fragment is its
                        // TaskBoxCallBack, whose inviteObtainCoin leads to share().
                        if (taskBoxWindow == null) {
                            taskBoxWindow = new TaskBoxWindow(getContext(), this);
                        }
                        taskBoxWindow.setCoinNum(coinNum, coinInviteNum);
                        taskBoxWindow.show(rootView);
                        // Here the new total is read from the header text rather than from
                        // taskListBean, then written back to both.
                        if (totalScoreView != null && !TextUtils.isEmpty(totalScoreView.getText().toString())) {
                            int totalScore = Integer.parseInt(totalScoreView.getText().toString());
                            totalScore += coinNum;
                            taskListBean.getData().setTotalAmount(totalScore);
                            totalScoreView.setText("" + totalScore);
                        }
                        break;
                    default:
                        showObtainCoin(bean);
                        break;
                }
            }
        } else if (baseBean instanceof TaskListBean) {
            // The response replaces all lists: groups and banner are cleared and refilled, and the
            // bean is cached under taskList for the next onCreate. boxTaskBean is reset so that a
            // list without a box hides the button.
            newTasks.clear();
            commonTasks.clear();
            bannerBeans.clear();
            taskListBean = (TaskListBean) baseBean;
            String taskListData = GsonUtil.GsonString(taskListBean);
            SpUtils.setString("taskList", taskListData);
            boxTaskBean = null;
            if (taskListBean.getData() != null) {
                if (taskListBean.getData().getStrategyModels() != null) {
                    List<TaskListBean.DataBean.TaskBean> taskBeans = taskListBean.getData().getStrategyModels();
                    for (int i = 0; i < taskBeans.size(); i++) {
                        // The box task goes to boxTaskBean instead of the rows. If several appear,
                        // the last one is kept.
                        if (taskBeans.get(i).getSubNo() == Constants.COIN_BOX) {
                            boxTaskBean = taskBeans.get(i);
                        } else {
                            if (taskBeans.get(i).getType() == 1010) {
                                newTasks.add(taskBeans.get(i));
                            } else {
                                commonTasks.add(taskBeans.get(i));
                            }
                            if (taskBeans.get(i).getSubNo() == Constants.COIN_NEW_COIN || taskBeans.get(i).getSubNo() == Constants.COIN_NEW_PEOPLE || taskBeans.get(i).getSubNo() == Constants.COIN_INVITE_FRIEND) {
                                bannerBeans.add(taskBeans.get(i));
                            }
                        }
                    }
                }
                int totalScore = taskListBean.getData().getTotalAmount();
                totalScoreView.setText("" + totalScore);
            }
            setBanner(bannerBeans);
            // With no box, the button is hidden and the timer stopped. A box with time left starts
            // the countdown, and one with no time left shows the open prompt instead.
            if (boxTaskBean == null) {
                boxRL.setVisibility(View.GONE);
                cancelCounterTime();
            } else {
                boxRL.setVisibility(View.VISIBLE);
                int seconds = boxTaskBean.getRestTimeSeconds();
                if (seconds > 0) {
                    startCounterTime();
                } else {
                    cancelCounterTime();
                    boxTextView.setText("开宝箱得金币");
                }
            }
            // Same tag rule and allTasks rebuild as in init, so the group titles follow the new
            // counts.
            if (newTasks.size() == 0) {
                adapter.setNewTag(-1);
            } else {
                adapter.setNewTag(1);
            }
            if (commonTasks.size() == 0) {
                adapter.setCommentTag(-1);
            } else {
                adapter.setCommentTag(newTasks.size() + 1);
            }
            allTasks.clear();
            allTasks.addAll(newTasks);
            allTasks.addAll(commonTasks);
            adapter.setNewData(allTasks);
            Logger.i("devtag","11111111111111111");
        //获取邀请朋友链接
        } else if (baseBean instanceof TaskInvitedCodeResponseBean) {
            // Only the link is kept here; share() reads it later.
            TaskInvitedCodeResponseBean bean = (TaskInvitedCodeResponseBean) baseBean;
            if (bean.getData() != null) {
                invitedLink = bean.getData().getInvitedLink();
            }
        }
    }

    /**
     * Row taps act on the row's subNo, but only for logged-in users. Other users go through
     * preGetNumber and get a refresh with sign-in if they come back logged in. The position is
     * checked against the data size before the row is read.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.task_item_rl:
                if (adapter.getData() != null && adapter.getData().size() > position) {
                    if (SpUtils.getBoolean("loginstate", false)) {
                        TaskListBean.DataBean.TaskBean bean = (TaskListBean.DataBean.TaskBean) adapter.getData().get(position);
                        if (bean.getSubNo() == Constants.COIN_NEW_COIN) {
                            //新人首次签到领取现金
                            requestObtainCoin(Constants.COIN_NEW_COIN);
                        } else if (bean.getSubNo() == Constants.COIN_NEW_PEOPLE) {
                            //体验提现
                            Intent intent = new Intent(getContext(), TaskNewPersonCashActivity.class);
                            // Each started activity uses its own request code. onActivityResult
                            // refreshes for every code, so the task status reflects what happened
                            // in that activity.
                            startActivityForResult(intent, 4);
                        } else if (bean.getSubNo() == 5010) {
                            //填写邀请码
                            Intent intent = new Intent(getContext(), TaskWriteInvitecodeActivity.class);
                            startActivityForResult(intent, 6);
                        } else if (bean.getSubNo() == Constants.COIN_INVITE_FRIEND) {
                            //邀请好友领取现金
                            Intent intent = new Intent(getContext(), TaskInviteFriendsActivity.class);
                            startActivityForResult(intent, 5);
                        } else if (bean.getSubNo() == Constants.COIN_READ) {
                            //阅读文章
                            if (bean.getStatus() == 0) {
                                swichToFragment(Constants.MAIN_INFO);
                            } else {
                                showShortToast("这项任务完成了，去看看其它任务吧~");
                            }
                        } else if (bean.getSubNo() == Constants.COIN_SHARE) {
                            //转发文章
                            if (bean.getStatus() == 0) {
                                swichToFragment(Constants.MAIN_INFO);
                            } else {
                                showShortToast("这项任务完成了，去看看其它任务吧~");
                            }
                        } else if (bean.getSubNo() == Constants.COIN_COMMENT_ARTICLE) {
                            //评论文章
                            if (bean.getStatus() == 0) {
                                swichToFragment(Constants.MAIN_INFO);
                            } else {
                                showShortToast("这项任务完成了，去看看其它任务吧~");
                            }
                        } else if (bean.getSubNo() == Constants.COIN_COMMENT_POST) {
                            //发布微头条
                            if (bean.getStatus() == 0) {
                                swichToFragment(Constants.MAIN_POST);
                            } else {
                                showShortToast("这项任务完成了，去看看其它任务吧~");
                            }
                        } else if (bean.getSubNo() == Constants.COIN_READ_PUSH_ARTICLE) {
                            //开启推送通道
                            if (taskReadPushWindow == null) {
                                taskReadPushWindow = new TaskReadPushWindow(getContext());
                            }
                            // The push-channel task shows a reused popup whatever its status.
                            taskReadPushWindow.show(rootView);
                        } else if (bean.getSubNo() == Constants.COIN_GIVE_GOOD) {
                            //发布回答帖子
                            if (bean.getStatus() == 0) {
                                swichToFragment(Constants.MAIN_POST);
                            } else {
                                showShortToast("这项任务完成了，去看看其它任务吧~");
                            }
                        } else if (bean.getSubNo() == Constants.COIN_SIGN) {
                            //签到
                            if (bean.getStatus() == 0) {
                                // The coin is requested only while the task is unclaimed. The
                                // COIN_SIGN branch of updateView then marks the row claimed.
                                requestObtainCoin(Constants.COIN_SIGN);
                            } else {
                                showShortToast("今日已签到啦，明日再来吧~");
                            }
                        } else if (bean.getSubNo() == 5091) {
                            //加入头条号
                            Intent intent = new Intent(getContext(), TaskJoinAccHeadLineActivity.class);
                            startActivityForResult(intent, 7);
                        } else if (bean.getSubNo() == 5092) {
                            //关注头条号
                            Intent intent = new Intent(getContext(), TaskJoinAccAttentionActivity.class);
                            startActivityForResult(intent, 8);
                        }
                    } else {
                        // Not logged in: preGetNumber runs its login step and refreshes with
                        // sign-in only if the login flag is then true.
                        ConfigUtils.getInstance().preGetNumber(getActivity(), new ConfigUtils.requestResult() {
                            @Override
                            public void setResult() {
                                if (SpUtils.getBoolean("loginstate", false)) {
                                    refreshData(true);
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    //点击跳转到分区
    public void swichToFragment(int tag) {
        if (getActivity() != null) {
            // Casts the host to MainActivity, so this fragment must live in that activity. When
            // detached, nothing happens.
            MainActivity activity = (MainActivity) getActivity();
            activity.selectPage(tag);
        }
    }

    /**
     * Handles the box button, the rules footer and the cash header. The box also reaches this
     * method through the binder's debounced listener.
     */
    @Override
    @OnClick(R.id.task_box_rl)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_box_rl:
                if (SpUtils.getBoolean("loginstate", false)) {
                    if (boxTaskBean != null) {
                        int seconds = boxTaskBean.getRestTimeSeconds();
                        // The box opens only when the countdown is exactly 0. The button stays
                        // unclickable until a coin response re-enables it in updateView.
                        if (seconds == 0) {
                            boxRL.setClickable(false);
                            presenter.new Builder().GET("api/Activity/OpenTreasureBox")
                                    .addHeader("Authorization", Methods.getToken(getContext()))
                                    .requestData(TAG, CoinObtainBean.class);
                        } else {
                            showShortToast("时间还没到哦");
                        }
                    }
                } else {
                    ConfigUtils.getInstance().preGetNumber(getActivity(), new ConfigUtils.requestResult() {
                        @Override
                        public void setResult() {
                            if (SpUtils.getBoolean("loginstate", false)) {
                                refreshData(true);
                            }
                        }
                    });
                }
                break;
            case R.id.task_rule:
                // Disabled to block a second launch. Request code 3 in onActivityResult re-enables
                // it.
                ruleView.setClickable(false);
                Intent intent = new Intent(getContext(), TaskRuleActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.cashTV:
                if (SpUtils.getBoolean("loginstate", false)) {
                    Intent more = new Intent(getActivity(), CashMoreActivity.class);
                    startActivityForResult(more, 2);
                } else {
                    ConfigUtils.getInstance().preGetNumber(getActivity(), new ConfigUtils.requestResult() {
                        @Override
                        public void setResult() {
                            if (SpUtils.getBoolean("loginstate", false)) {
                                refreshData(true);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Stops the box countdown together with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCounterTime();
    }

    /**
     * Does nothing before the first countdown. The counter object is kept, so startCounterTime can
     * schedule it again.
     */
    public void cancelCounterTime() {
        if (timerCounter != null) {
            timerCounter.cancel();
        }
    }

    /**
     * Creates one Handler and one TimerCounter on first use and schedules ticks every 1000 ms
     * while the box has time left. Each tick lowers restTimeSeconds by one. A result above 0 is
     * shown as hours, minutes and seconds from TimeUtil.calculateTime; for example, 1 drops to 0,
     * which cancels the timer and shows the open prompt.
     */
    public void startCounterTime() {
        if (boxTaskBean != null) {
            int seconds = boxTaskBean.getRestTimeSeconds();
            if (seconds > 0) {
                if (timeCounterHandler == null) {
                    timeCounterHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // A tick arriving after the fragment has lost its context or its box
                            // text view cancels the timer instead of touching views.
                            if (getContext() != null && !TaskFragment.this.isDetached() && !isDetached() && boxTextView != null) {
                                if (boxTaskBean != null) {
                                    int seconds = boxTaskBean.getRestTimeSeconds();
                                    seconds--;
                                    boxTaskBean.setRestTimeSeconds(seconds);
                                    if (seconds > 0) {
                                        int[] times = TimeUtil.calculateTime(seconds);
                                        if (times != null && times.length == 4) {
                                            String time = times[1] + "时" + times[2] + "分" + times[3] + "秒";
                                            boxTextView.setText("" + time);
                                        }
                                    } else {
                                        cancelCounterTime();
                                        boxTextView.setText("开宝箱得金币");
                                    }
                                }
                            } else {
                                cancelCounterTime();
                            }
                        }
                    };
                }
                if (timerCounter == null) {
                    timerCounter = new TimerCounter(timeCounterHandler);
                }
                // The existing counter is reused after cancelCounterTime, so a box response with
                // new time simply schedules it again.
                timerCounter.schedule(1000);
            }
        }
    }

    /**
     * Stops banner autoplay while the fragment is stopped. setBanner starts it again the next time
     * the banner is filled.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    /**
     * Logged in: an optional sign-in coin request, then the invite link request, then an
     * authorized GET of the task list from the BaseURL_tt host. Logged out: a POST to the same
     * path with no base URL override and no token.
     */
    public void refreshData(boolean isRequestSign) {
        if (SpUtils.getBoolean("loginstate", false)) {
            if (isRequestSign) {
                //打开apk签到
                requestObtainCoin(Constants.COIN_SIGN);
            }
            requestInviteFriendLink();
            presenter.new Builder().BaseUrl(API.BaseURL_tt).GET("api/Activity/StrategyListV2")
                    .addHeader("Authorization", Methods.getToken(getContext()))
                    .requestData(TAG, TaskListBean.class);
        } else {
            presenter.new Builder().POST("api/Activity/StrategyListV2").requestData(TAG, TaskListBean.class);
        }

    }

    /**
     * Banner positions index bannerBeans directly. Only the three banner task kinds do anything,
     * each with the same action and request code as its row.
     */
    @Override
    public void OnBannerClick(int position) {
        if (SpUtils.getBoolean("loginstate", false)) {
            if (bannerBeans != null && bannerBeans.size() > position) {
                TaskListBean.DataBean.TaskBean bean = bannerBeans.get(position);

                if (bean.getSubNo() == Constants.COIN_NEW_COIN) {
                    //新人首次签到领取现金
                    requestObtainCoin(Constants.COIN_NEW_COIN);
                } else if (bean.getSubNo() == Constants.COIN_NEW_PEOPLE) {
                    //体验提现
                    Intent intent = new Intent(getContext(), TaskNewPersonCashActivity.class);
                    startActivityForResult(intent, 4);
                } else if (bean.getSubNo() == Constants.COIN_INVITE_FRIEND) {
                    //邀请好友领取现金
                    Intent intent = new Intent(getContext(), TaskInviteFriendsActivity.class);
                    startActivityForResult(intent, 5);
                }
            }
        } else {
            ConfigUtils.getInstance().preGetNumber(getActivity(), new ConfigUtils.requestResult() {
                @Override
                public void setResult() {
                    if (SpUtils.getBoolean("loginstate", false)) {
                        refreshData(true);
                    }
                }
            });
        }

    }

    /**
     * The box popup's invite action goes to share().
     */
    @Override
    public void inviteObtainCoin() {
        share();
    }

    /**
     * Every returning activity triggers a full refresh with a sign-in request. Codes 7 and 8 also
     * schedule a second refresh after 60 seconds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("devtag","ddddddddddddddd");
        refreshData(true);
        if (requestCode == 1 || requestCode == 2) {

        } else if (requestCode == 3) {
            // Re-enables the rules footer that onClick disabled before starting TaskRuleActivity.
            ruleView.setClickable(true);
        } else if (requestCode == 4 || requestCode == 5 || requestCode == 6) {

        } else if (requestCode == 7 || requestCode == 8) {
            //延迟一分钟后刷新
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.i("devtag","111111111111111111111");
                    refreshData(true);
                }
            }, 1000 * 60);
        }
    }

    /**
     * With a link, opens ShareDialog.shareFriends with ShareDialog.WX, a fixed image, the
     * nickname-based title and the link plus "&time=" and the current time in milliseconds, so
     * each share gets a distinct URL. Without a link, it opens the invite activity with request
     * code 5.
     */
    private void share() {
        if(!TextUtils.isEmpty(invitedLink)){
            Date date = new Date ();
            long longTime = date.getTime ();
            String picUrlData = "https://images.example/forum/818501000820181228105452.png!big";
            String title = SpUtils.getString("nickname", "") + "邀请你体验会计头条，下载就能领福利！";
            String postContent = "每天领金币，兑换会计书籍及课程，超多福利等你拿！";
            ShareDialog.shareFriends(getActivity(), picUrlData, invitedLink+"&time="+longTime, postContent, title,ShareDialog.WX, null);
        } else {
            Intent intent = new Intent(getContext(), TaskInviteFriendsActivity.class);
            startActivityForResult(intent, 5);
        }
    }

    //获取邀请链接
    private void requestInviteFriendLink(){
        // An authorized POST whose TaskInvitedCodeResponseBean is handled in updateView, where it
        // sets invitedLink.
        presenter.new Builder().POST("api/Activity/Invited")
                .addHeader("Authorization", Methods.getToken(getContext()))
                .requestData(TAG, TaskInvitedCodeResponseBean.class);
    }

}
