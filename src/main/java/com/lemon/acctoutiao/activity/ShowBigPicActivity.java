/*
 * Shows pictures full size in a pager with a horizontal thumbnail strip, and lets the user pick up
 * to nine of them. init builds the path list from the "datas" and "images" extras and the
 * preselected list from "selectImages", then gives the same pics list to both adapters. Pager,
 * strip and selection badge stay in step through currentPos and setSubTitle. Tapping the picture
 * toggles the title and bottom bars with animations, and the finish button returns the selected
 * paths as "datas" with RESULT_OK.
 */
package com.lemon.acctoutiao.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.ShowBigPicAdapter;
import com.lemon.acctoutiao.adapter.ShowBigPicListAdapter;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.Image;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;

import java.util.ArrayList;

public class ShowBigPicActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    @Bind(R.id.show_big_pic_viewpager)
    ViewPager viewPager;
    @Bind(R.id.show_big_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.select_photo_check_box)
    CheckBox checkBox;
    @Bind(R.id.show_big_pic_bottom_rl)
    RelativeLayout bottomRL;

    @Bind(R.id.show_big_pic_top_rl)
     View titleRl;
    @Bind(R.id.show_big_pic_bottom_root)
    View bottomRoot;
    @Bind(R.id.public_sub_title)
    TextView subTitle;
    /**
     * Paths shown in both the pager and the strip, in order: "datas" entries first, then image
     * paths.
     */
    private ArrayList<String> pics;
    private ArrayList<Image> images;
    /**
     * Selected paths in selection order; an item's index plus one is the number drawn on its
     * badge.
     */
    private ArrayList<String> selectImages;
    private ShowBigPicAdapter viewpagerAdapter;
    private ShowBigPicListAdapter recyclerAdapter;
    /**
     * Page currently shown; the select toggle uses it to know which picture to add or remove.
     */
    private int currentPos;
    private boolean isNeedBack;
    /**
     * Bar state for the picture-tap toggle: 0 means the bars are shown, 1 means they are hidden.
     */
    private int tag = 0;



    @Override
    protected int getLayout() {
        return R.layout.activity_show_big_pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Methods.setImmersive(this);
        init();
    }

    private void init() {
        isNeedBack = getIntent().getBooleanExtra("isNeedBack", true);
        currentPos = getIntent().getIntExtra("position", 0);
        // isNeedBack defaults to true, so only an explicit false hides the bottom bar.
        if (!isNeedBack) {
            bottomRL.setVisibility(View.GONE);
        }
        pics = new ArrayList<>();
        if (getIntent().getStringArrayListExtra("datas") != null) {
            pics.addAll(getIntent().getStringArrayListExtra("datas"));
            // Removing at i and then stepping i back keeps the next item from being skipped. For
            // ["a","","b"], "" is removed at 1, i drops to 0, and the loop next checks "b" at 1.
            for (int i = 0; i < pics.size(); i++) {
                if(TextUtils.isEmpty(pics.get(i))){
                    pics.remove(i);
                    i--;
                }
            }
        }
        if (getIntent().getParcelableArrayListExtra("images") != null) {
            images = getIntent().getParcelableArrayListExtra("images");
            // Image paths are appended after the filtered "datas" entries, so positions count
            // those entries first.
            for (int i = 0; i < images.size(); i++) {
                pics.add(images.get(i).path);
            }
        }
        selectImages = new ArrayList<>();
        if (getIntent().getStringArrayListExtra("selectImages") != null) {
            selectImages.addAll(getIntent().getStringArrayListExtra("selectImages"));
            for (int i = 0; i < selectImages.size(); i++) {
                if(TextUtils.isEmpty(selectImages.get(i))){
                    selectImages.remove(i);
                    i--;
                }
            }
        }
        // Both adapters hold the same pics list, so a position means the same picture in the pager
        // and in the strip.
        viewpagerAdapter = new ShowBigPicAdapter(this, pics, this);
        viewPager.setAdapter(viewpagerAdapter);
        recyclerAdapter = new ShowBigPicListAdapter(pics);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPos);
        // setSubTitle is called directly so the badge is right for the starting page.
        setSubTitle(currentPos);

    }

    public void setSubTitle(int position) {
        // Positions past the end leave the badge unchanged; for example, an empty list with
        // position 0 does nothing.
        if (pics.size() > position) {
            String picUrl = pics.get(position);
            int index = selectImages.indexOf(picUrl);
            if (index == -1) {
                subTitle.setText("");
                subTitle.setBackgroundResource(R.drawable.icon_unselect);
            } else {
                // Example: with selectImages ["x","y"] and the page showing "y", indexOf gives 1,
                // so the badge reads "2" on the green background.
                subTitle.setText((index + 1) + "");
                subTitle.setBackgroundResource(R.drawable.shape_ovel_solid_green);
            }
        }


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks the tapped thumbnail, refreshes the strip with the same list, then smooth-scrolls
        // the pager to that page.
        recyclerAdapter.setSelectPos(position);
        recyclerAdapter.setNewData(pics);
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Logger.i(TAG, "滑动到:" + position);
        // The old selected thumbnail is read before it is overwritten, so the scroll direction can
        // be told.
        int listCurrentPos = recyclerAdapter.getSelectPos();
        recyclerAdapter.setSelectPos(position);
        recyclerAdapter.setNewData(pics);
        // Moving forward scrolls the strip two items ahead, clamped to the last item: with 5
        // pictures and page 3, 5 > 5 fails, so it scrolls to 4. Moving back scrolls two items
        // behind, clamped to 0: page 4 goes to 2 and page 1 goes to 0.
        if (position > listCurrentPos) {
            if (pics.size() > position + 2)
                recyclerView.scrollToPosition(position + 2);
            else
                recyclerView.scrollToPosition(pics.size() - 1);
        } else {
            if (position > 2)
                recyclerView.scrollToPosition(position - 2);
            else
                recyclerView.scrollToPosition(0);
        }
        currentPos = position;
        setSubTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @OnClick({R.id.show_big_pic_over, R.id.show_big_pic_ll, R.id.public_sub_title_frame})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // viewpager_inner is not among the ids in the OnClick list, so this branch runs only
            // when some view with that id has this activity set as its click listener.
            case R.id.viewpager_inner:
                if (tag == 0) {
                    tag = 1;
                    hideBar();
                } else {
                    tag = 0;
                    showBar();
                }
                break;
            case R.id.public_sub_title_frame:
                if (pics.size() > currentPos) {
                    String picUrl = pics.get(currentPos);
                    int index = selectImages.indexOf(picUrl);
                    if (index == -1) {
                        // at most 9 pictures can be selected
                        if (selectImages.size() == 9) {
                            return;
                        }
                        // A new pick is appended, so it gets the next badge number; removing one
                        // shifts the later numbers down by one.
                        selectImages.add(picUrl);
                    } else {
                        selectImages.remove(picUrl);
                    }
                    setSubTitle(currentPos);
                }
                break;
            case R.id.show_big_pic_ll:
                // Tapping the row flips the checkbox, so the whole row acts as its toggle.
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.show_big_pic_over:
                // Returns selectImages in selection order under "datas", the same key init reads
                // paths from.
                Intent intent = new Intent().putStringArrayListExtra("datas", selectImages);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void showBar() {
        Logger.i(TAG, "展示布局");
        ObjectAnimator animator;
        // The title slides down from one full height above its place to 0 over 300 ms, while the
        // bottom area rises from one height below. The title is made visible at the start because
        // hideBar leaves it GONE.
        animator = ObjectAnimator.ofFloat(titleRl, "translationY", -titleRl.getHeight(), 0).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (titleRl != null) {
                    // Status bar flags are restored 5 ms after the slide ends; titleRl is null
                    // once unbind has run, so the check skips that case.
                    titleRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setStatusBarVisible(true);
                        }
                    }, 5);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                titleRl.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
        ObjectAnimator.ofFloat(bottomRoot, "translationY", bottomRoot.getHeight(), 0).setDuration(300).start();
    }

    /**
     * LAYOUT_FULLSCREEN alone lets content draw under a visible status bar; adding FULLSCREEN also
     * hides the status bar.
     */
    private void setStatusBarVisible(boolean enable) {
        if (enable) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void hideBar() {
        Logger.i(TAG, "隐藏布局");
        ObjectAnimator animator;
        // This reverses showBar: the title slides up by its height and the bottom slides down by
        // its height, both over 300 ms. At the end the title is set GONE and the status bar is
        // hidden 5 ms later.
        animator = ObjectAnimator.ofFloat(titleRl, "translationY", 0, -titleRl.getHeight()).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (titleRl != null) {
                    titleRl.setVisibility(View.GONE);
                    titleRl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setStatusBarVisible(false);
                        }
                    }, 5);
                }
            }
        });
        animator.start();
        ObjectAnimator.ofFloat(bottomRoot, "translationY", 0, bottomRoot.getHeight()).setDuration(300).start();
    }
}
