/*
 * Browsing-history screen with three pager pages, each a fragment cast to BaseRefreshFragment, and
 * a toolbar that switches between normal mode and edit mode. Every toolbar click looks up the
 * fragment on the current page and forwards the action to it: edit, cancel, select all or none,
 * delete, or clear all. The activity itself only changes visibility, title, button colours and the
 * select-all label. The select-all state lives in the selectAll view's tag: 0 means the next tap
 * selects everything, and 1 means it clears the selection. fragmentSelectItem and clearEdit are
 * public hooks that sync or reset that toolbar state, and the clear-all confirmation comes back
 * through selectRight.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.StudyVpAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRefreshFragment;
import com.lemon.acctoutiao.fragment.HistoryArticalListFragment;
import com.lemon.acctoutiao.fragment.HistoryPostListFragment;
import com.lemon.acctoutiao.fragment.HistoryTopicListFragment;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.views.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 浏览历史
 */
public class HistoryActivity extends BaseActivity implements DialogSelectCallback {

    @Bind(R.id.public_back)
    ImageButton publicBack;
    @Bind(R.id.history_cancel)
    TextView cancelBtn;
    @Bind(R.id.history_tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.history_edit)
    TextView editBtn;
    @Bind(R.id.history_select)
    TextView selectAll;
    @Bind(R.id.history_delete)
    TextView deleteBtn;
    @Bind(R.id.history_bottom_rl)
    RelativeLayout bottomRL;
    @Bind(R.id.history_viewpager)
    NoScrollViewPager viewPager;
    @Bind(R.id.history_red_line)
    View redLine;

    /**
     * Order must match titles and the pager indices. onClick casts each entry to
     * BaseRefreshFragment, so every fragment added here must extend it.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    //标题数据
    private String[] titles = {"文章", "其他", "话题"};

    @Override
    protected int getLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init dereferences the @Bind fields, so they must already be bound when it runs.
        init();
    }

    private void init() {
        fragmentList.add(new HistoryArticalListFragment());
        fragmentList.add(new HistoryPostListFragment());
        fragmentList.add(new HistoryTopicListFragment());
        // titles and fragmentList are handed over as parallel arrays, matched index for index.
        StudyVpAdapter studyVpAdapter = new StudyVpAdapter(getSupportFragmentManager(),fragmentList,titles);
        // A limit equal to the page count keeps all pages attached, so switching tabs never
        // destroys a page the edit buttons may act on.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(studyVpAdapter);
        // Swiping is allowed in normal mode; edit mode turns it off.
        viewPager.setNoScroll(false);

        tabLayout.setViewPager(viewPager, false);

        // Seeds the tag so the (int) cast in onClick never sees null; 0 is the not-all-selected
        // state.
        selectAll.setTag(0);
    }

    @OnClick({R.id.history_edit,R.id.history_cancel,R.id.history_select,R.id.history_delete,R.id.history_clear})
    public void onClick(View v) {
        // Looked up before the switch so each action targets the page on screen. Edit mode locks
        // swiping and hides the tabs, so the page cannot change until edit mode ends.
        BaseRefreshFragment fragment = (BaseRefreshFragment) fragmentList.get(viewPager.getCurrentItem());
        switch (v.getId()) {
            case R.id.history_edit:
                //编辑状态
                if(fragment.hasData()) {
                    // Entering edit mode always starts with nothing selected: delete is drawn in
                    // shopText and the label and tag are reset to select-all.
                    deleteBtn.setTextColor(ContextCompat.getColor(this,R.color.shopText));
                    selectAll.setText("全选");
                    //选择
                    selectAll.setTag(0);
                    publicBack.setVisibility(View.GONE);
                    editBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.VISIBLE);
                    selectAll.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                    // Only pages 0 and 1 get a title here; any other page keeps its current title.
                    switch (viewPager.getCurrentItem()) {
                        case 0:
                            setTitle("文章");
                            break;
                        case 1:
                            setTitle("其它");
                            break;
                    }
                    redLine.setVisibility(View.VISIBLE);
                    viewPager.setNoScroll(true);
                    bottomRL.setVisibility(View.VISIBLE);
                    fragment.edit();
                } else {
                    int which = viewPager.getCurrentItem();
                    if(which == 0) {
                        showShortToast("暂无可编辑的文章历史");
                    } else if(which == 1) {
                        showShortToast("暂无可编辑的其它历史");
                    }
                }
                break;
            // Restores normal mode but leaves the select-all label and tag as they were; the edit
            // branch resets them on the next entry.
            case R.id.history_cancel:
                viewPager.setNoScroll(false);
                publicBack.setVisibility(View.VISIBLE);
                editBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                selectAll.setVisibility(View.GONE);
                setTitle("");
                redLine.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                bottomRL.setVisibility(View.GONE);

                fragment.cancel();
                break;
            case R.id.history_select:
                // Toggle example: with tag 0, a tap sets the label to 全不选 and the tag to 1, turns
                // delete to colorText and calls fragment.selectAll(); a second tap reverses all
                // four.
                if((int) selectAll.getTag() == 0) {
                    //选择全部
                    selectAll.setText("全不选");
                    selectAll.setTag(1);
                    deleteBtn.setTextColor(ContextCompat.getColor(this,R.color.colorText));
                    fragment.selectAll();
                } else {
                    selectAll.setText("全选");
                    selectAll.setTag(0);
                    deleteBtn.setTextColor(ContextCompat.getColor(this,R.color.shopText));
                    fragment.selectNull();
                }
                break;
            // Deletion is left entirely to the fragment; the toolbar is not changed here.
            case R.id.history_delete:
                fragment.delete();
                break;
            case R.id.history_clear:
                // Passes this activity as the callback and 0 as the tag that selectRight checks
                // before clearing.
                showSelect2("确定全部清空吗？","取消","确定",0,this);
                break;
        }
    }

    /**
     * Syncs the toolbar with the fragment's selection. Example: isSelect true and isAll false
     * gives delete in colorText, label 全选 and tag 0. With isSelect false, delete goes to shopText
     * and the label and tag are left unchanged.
     */
    public void fragmentSelectItem(boolean isSelect,boolean isAll) {
        if(isSelect) {
            deleteBtn.setTextColor(ContextCompat.getColor(this,R.color.colorText));

            if (isAll) {
                selectAll.setText("全不选");
                selectAll.setTag(1);
            } else {
                selectAll.setText("全选");
                selectAll.setTag(0);
            }
        } else {
            deleteBtn.setTextColor(ContextCompat.getColor(this,R.color.shopText));
        }
    }

    /**
     * Does the same layout reset as the cancel branch and also resets the select-all label, tag
     * and delete colour; unlike cancel, it does not call the fragment.
     */
    public void clearEdit() {
        selectAll.setText("全选");
        selectAll.setTag(0);
        deleteBtn.setTextColor(ContextCompat.getColor(this,R.color.shopText));
        viewPager.setNoScroll(false);
        publicBack.setVisibility(View.VISIBLE);
        editBtn.setVisibility(View.VISIBLE);
        cancelBtn.setVisibility(View.GONE);
        selectAll.setVisibility(View.GONE);
        setTitle("");
        redLine.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        bottomRL.setVisibility(View.GONE);
    }

    @Override
    public void selectLeft(int tag) {

    }


    /**
     * The fragment is looked up when the button is pressed, from the page that is current at that
     * moment.
     */
    @Override
    public void selectRight(int tag) {
        if(tag == 0) {
            BaseRefreshFragment fragment = (BaseRefreshFragment) fragmentList.get(viewPager.getCurrentItem());
            fragment.clearAllHostory();
        }
    }

    @Override
    public void selectBtn(int tag) {

    }
}
