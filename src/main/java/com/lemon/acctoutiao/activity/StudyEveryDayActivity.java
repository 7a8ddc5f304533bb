/*
 * Shows a paged list of articles under a header, with a title bar that fades in as the header
 * scrolls away. Pages of 20 are requested with a POST whose JSON body carries the current page
 * index. Each response appends to the list, advances the index and decides from its size whether
 * load-more stays enabled. Tapping an item opens the article detail screen with that article's id.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.StudyLittleAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.PageBody;
import com.lemon.acctoutiao.beans.StudyLittleBean;
import com.lemon.acctoutiao.tools.AlignedTextUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class StudyEveryDayActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private View headView;
    private List<StudyLittleBean.ArticleBean> beans;
    private StudyLittleAdapter adapter;
    /**
     * isInit makes the header text formatting run only once. page and pageBody track the next page
     * to request, and isLoadMore records whether the last page came back full.
     */
    private boolean isInit;
    private TextView item3, item1;
    private int page;
    private PageBody pageBody;
    private boolean isLoadMore;
    @Bind(R.id.study_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.study_state_bar)
    View stateBar;
    @Bind(R.id.study_title_bg)
    View titleBg;
    @Bind(R.id.public_back)
    ImageButton publicBack;
    @Bind(R.id.public_title)
    TextView publicTitle;
    @Bind(R.id.study_title_ll)
    LinearLayout titleLL;
    /**
     * Scroll distance at which the title bar becomes fully opaque: the header height minus the
     * title row height. A value of 0 means it has not been measured yet.
     */
    private int jurdgeHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent, which is why stateBar is later sized to the status
        // bar height and the header text is pushed down below it.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        com.lemon.acctoutiao.tools.StatusBarUtil.changeStatusFontColor(this, 1);
        init();
    }

    private void init() {
        beans = new ArrayList<>();
        adapter = new StudyLittleAdapter(beans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        headView = LayoutInflater.from(this)
                .inflate(R.layout.header_study_every_day, null);
        adapter.setHeaderView(headView);
        // Load-more stays off until the first response shows whether a full page came back.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        item3 = (TextView) headView.findViewById(R.id.study_header_item3);
        item1 = (TextView) headView.findViewById(R.id.study_header_item1);
        // Formatting waits until item3 has been laid out, and isInit stops it from repeating on
        // later layout changes, including any that the new text itself causes.
        item3.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!isInit) {
                    isInit = true;
                    item3.setText(AlignedTextUtils.formatText(item3));
                    item1.setText(AlignedTextUtils.formatText(item1));
                }
            }
        });
        View item1 = headView.findViewById(R.id.study_header_item1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item1.getLayoutParams();
        // The first header item is placed below the status bar plus the dp42 title area. For
        // example, a 24px status bar and a dimension of 126px give a 150px top margin.
        int marginTop = (int) (ScreenUtils.getStatusHeight(this) + getResources().getDimension(R.dimen.dp42));
        params.setMargins(0,marginTop,0,0);
        stateBar.getLayoutParams().height = ScreenUtils.getStatusHeight(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Measured heights are 0 before layout, so the threshold is computed on the first
                // scroll and computed again while it stays 0.
                if (jurdgeHeight == 0) {
                    int imgHeight = headView.getMeasuredHeight();
                    int titleHeight = titleLL.getMeasuredHeight();
                    jurdgeHeight = imgHeight - titleHeight;
                }
                int scrollHeight = recyclerView.computeVerticalScrollOffset();
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null) {
                    // Alpha follows the scroll only while the header is still the first visible
                    // item; once the header is scrolled off, the bar stays fully opaque.
                    if (manager.findFirstVisibleItemPosition() == 0) {
                        if (scrollHeight > jurdgeHeight) {
                            stateBar.setAlpha(1);
                            titleBg.setAlpha(1);
                            publicTitle.setAlpha(1);
                        } else if (scrollHeight < jurdgeHeight / 3) {
                            stateBar.setAlpha(0);
                            titleBg.setAlpha(0);
                            publicTitle.setAlpha(0);
                        } else {
                            // Between one third of the threshold and the threshold, alpha rises
                            // linearly from 0 to 1. With jurdgeHeight 600 the range is 200 to 600,
                            // so a scroll of 400 gives (400 - 200) / 400 = 0.5. The divisions by 3
                            // are integer divisions done before conversion to float.
                            float total = (jurdgeHeight / 3) * 2;
                            float scroll = scrollHeight - jurdgeHeight / 3;
                            float alpha = scroll / total;
                            stateBar.setAlpha(alpha);
                            titleBg.setAlpha(alpha);
                            publicTitle.setAlpha(alpha);
                        }
                    } else {
                        stateBar.setAlpha(1);
                        titleBg.setAlpha(1);
                        publicTitle.setAlpha(1);
                    }
                }
            }
        });
        page = 1;
        // Starts at page index 1 with 20, the same size that the load-more check in updateView
        // compares against.
        pageBody = new PageBody(1, 20);
        requestData();
    }

    private void requestData() {
        presenter.new Builder().BaseUrl(API.BaseURL_apim).POST("api/News/SpecialNews?specialEnum=2").setDefineRequestBodyForJson(GsonUtil.GsonString(pageBody)).requestData(TAG, StudyLittleBean.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_study_every_day;
    }

    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof StudyLittleBean) {
            StudyLittleBean bean = (StudyLittleBean) baseBean;
            // The first page replaces the list; later pages append to it.
            if (page == 1) {
                beans.clear();
            }
            beans.addAll(bean.getData().getData());
            page++;
            pageBody.setPageIndex(page);
            // Fewer than 20 items marks the last page: 13 items disables load-more, while exactly
            // 20 keeps it on and the next request asks for the following index.
            if (bean.getData().getData().size() < 20) {
                isLoadMore = false;
            } else {
                isLoadMore = true;
            }
            adapter.setEnableLoadMore(isLoadMore);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // If the previous page was not full, no request is made; load-more is switched off and its
        // indicator is finished.
        if (isLoadMore) {
            requestData();
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check stops a position outside the current list from opening anything.
        if (beans.size() > position) {
            StudyLittleBean.ArticleBean bean = beans.get(position);
            long articleid = bean.getAppNews().getArticleID();
            Intent intent = new Intent(this, ArticleDetailActivity.class)
                    .putExtra("articleId", articleid);
            startActivity(intent);
        }
    }
}
