/*
 * Runs a tabbed search screen with six result pages, one fragment per tab. Typing in the search
 * box is debounced, and setNewSearchContent then stores the text in the static key and passes it
 * only to the fragment on the current page. Fragment order in init must match the tab constants
 * and the titles, because setNewSearchContent casts by position. onDestroy cancels the text
 * subscription and resets key.
 */
package com.lemon.acctoutiao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.BaseFragmentPagerAdapter;
import com.lemon.acctoutiao.base.BaseActivity3;
import com.lemon.acctoutiao.fragment.AllSearchFragment;
import com.lemon.acctoutiao.fragment.ArticleSearchFragment;
import com.lemon.acctoutiao.fragment.AuthorSearchFragment;
import com.lemon.acctoutiao.fragment.SpeakSearchFragment;
import com.lemon.acctoutiao.fragment.TopicQASearchFragment;
import com.lemon.acctoutiao.fragment.VideoSearchFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

//搜索界面
public class SearchActivity extends BaseActivity3 {

    public static final String TAG = SearchActivity.class.getSimpleName();
    /**
     * These indexes must match the order in which init adds the fragments and titles.
     */
    public static int TAB_ALL = 0; //全部
    public static int TAB_ARTICLE = 1; //文章
    public static int TAB_TOPIC_QA = 2; //贴子/问答
    public static int TAG_SPEAK = 3 ;//大咖说
    public static int TAB_AUTHOR = 4; //作者
    public static int TAB_VIDEO = 5; //视频

    /**
     * Shared static holding the latest search text, so code outside this activity can read it
     * through getKey. It stays set until onDestroy resets it to an empty string.
     */
    public static String key = "";


    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.cancle)
    TextView cancle;
    @Bind(R.id.search_tabLayout)
    SlidingTabLayout searchTabLayout;
    @Bind(R.id.search_viewpager)
    ViewPager searchViewpager;

    private List<Fragment> fragments;
    private BaseFragmentPagerAdapter adapter;
    private Subscription searchSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to happen before init, which uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        // Index order here is 0 all, 1 article, 2 topic/QA, 3 speak, 4 author, 5 video, and both
        // the titles and the switch in setNewSearchContent depend on it.
        fragments = new ArrayList<>();
        fragments.add(new AllSearchFragment());
        fragments.add(new ArticleSearchFragment());
        fragments.add(new TopicQASearchFragment());
        fragments.add(new SpeakSearchFragment());
        fragments.add(new AuthorSearchFragment());
        fragments.add(new VideoSearchFragment());
        adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        searchViewpager.setAdapter(adapter);
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("文章");
        titles.add("贴子/问答");
        titles.add("大咖说");
        titles.add("作者");
        titles.add("视频");
        adapter.setTitles(titles);
        searchTabLayout.setTabPadding(9);
        searchTabLayout.setViewPager(searchViewpager,false);
        // A limit of 5 lets the pager keep all six pages alive instead of destroying the fragments
        // that are off screen.
        searchViewpager.setOffscreenPageLimit(5);

        // A "type" extra picks the starting tab, and -1 (no extra given) leaves the pager on tab
        // 0.
        int type = getIntent().getIntExtra("type", -1);
        if(type!=-1){
            selectTab(type);
        }


        // Emits only after typing has paused for 400 ms, so typing "abc" quickly gives one search
        // for "abc". debounce emits on a background scheduler, so observeOn moves the result to
        // the main thread before views are touched.
        searchSubscription = RxTextView.textChanges(search)
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map((CharSequence charSequence) -> charSequence.toString())
                .subscribe(s -> {
                    // Reads the EditText again instead of using the emitted string s. The two are
                    // the same unless the text changed after the emission.
                    setNewSearchContent(search.getText().toString());
                });

        //自动调出键盘
        search.requestFocus();

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because searching already happens
                // through the debounced text stream. Returning true consumes every editor action,
                // including ones other than search.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager imm = (InputMethodManager)getApplication().getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }
        });
    }

    /**
     * Switching the tab also moves the ViewPager, because setViewPager linked the two in init.
     */
    public void selectTab(int whichTab){
        searchTabLayout.setCurrentTab(whichTab);
    }

    /**
     * Only the fragment on the visible page is told about the new text. For example, typing "tax"
     * on page 2 calls TopicQASearchFragment.changeSearchContent("tax"). The other pages can still
     * read the text from key. An out-of-range page index updates key but calls no fragment.
     */
    public void setNewSearchContent(String newSearchContent){
        key = newSearchContent;
        switch (searchViewpager.getCurrentItem()){
            case 0:
                ((AllSearchFragment)adapter.getItem(0)).changeSearchContent(newSearchContent);
                break;
            case  1:
                ((ArticleSearchFragment)adapter.getItem(1)).changeSearchContent(newSearchContent);
                break;
            case 2:
                ((TopicQASearchFragment)adapter.getItem(2)).changeSearchContent(newSearchContent);
                break;
            case 3:
                ((SpeakSearchFragment)adapter.getItem(3)).changeSearchContent(newSearchContent);
                break;
            case 4:
                ((AuthorSearchFragment)adapter.getItem(4)).changeSearchContent(newSearchContent);
                break;
            case 5:
                ((VideoSearchFragment)adapter.getItem(5)).changeSearchContent(newSearchContent);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    /**
     * Also reached through the binder's debounced click listener on the cancel view.
     */
    @OnClick(R.id.cancle)
    public void onViewClicked() {
        finish();
    }

    public static String getKey() {
        return key;
    }

    public static void setKey(String key) {
        SearchActivity.key = key;
    }

    @Override
    protected void onDestroy() {
        // The subscription is cancelled first, so a debounced emission can't reach views that are
        // being torn down.
        searchSubscription.unsubscribe();
        super.onDestroy();
        // Resets the shared key, so the next search screen starts with no text.
        key = "";
    }
}
