/*
 * Shows two comment lists in a pager, comments on the user on page 0 and the user's own comments
 * on page 1, and performs the replies, likes and deletes requested for their items. init builds
 * the pages and picks the start page from a "commenttype" value in the launch intent's data URI or
 * extras. It also sends a user who is not logged in to login, and leaves if login does not
 * succeed. Replies go through the inherited presenter and come back in updateView. Likes and
 * deletes send their own requests with an Authorization header made of the stored token type and a
 * refreshed token. Successful results refresh a fragment by its index in fragmentList, so that
 * list's order is state all these callbacks rely on.
 */
package com.lemon.acctoutiao.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.StudyVpAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.base.BaseApplication;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.ArticleCommentRequestBean5;
import com.lemon.acctoutiao.beans.ArticleLikeRequestBean2;
import com.lemon.acctoutiao.beans.CommentCallBackBean;
import com.lemon.acctoutiao.beans.CommentLikeModel;
import com.lemon.acctoutiao.beans.CommentOtherModel;
import com.lemon.acctoutiao.beans.video.VideoCommentDeleteRequestBean;
import com.lemon.acctoutiao.fragment.CommentMeFragment;
import com.lemon.acctoutiao.fragment.CommentOtherFragment;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.ConfigUtils;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Logger;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.views.NoScrollViewPager;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPostActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.public_back)
    ImageButton publicBack;
    @Bind(R.id.history_tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.public_title)
    TextView publicTitle;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.history_viewpager)
    NoScrollViewPager viewPager;
    @Bind(R.id.backGround)
    RelativeLayout backGround;
    @Bind(R.id.llll)
    RelativeLayout llll;
    @Bind(R.id.abcEdit)
    EditText abcEdit;
    @Bind(R.id.send)
    TextView send;
    /**
     * Rewritten by each like and delete request as the stored token type, a space and a refreshed
     * token, then sent as that request's Authorization header.
     */
    private String token;
    /**
     * Index 0 holds CommentOtherFragment and index 1 CommentMeFragment; every callback below casts
     * entries by these indexes, so reordering the list breaks those casts.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab labels, kept in the same order as fragmentList.
     */
    private String[] titles = {"评论我的", "我评论的"};
    /**
     * Never assigned in this class, so the pager is first set to page 0 before init may switch it
     * from the launch intent.
     */
    private int currentPos;


    private static final String TAG = "CommentPostActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        publicBack.setOnClickListener(this);
    }


    /**
     * The adapter is set before the pager's current item and before the tab layout is attached,
     * since both read the adapter's pages.
     */
    private void init() {//初始化两个界面
        fragmentList.add(new CommentOtherFragment());
        fragmentList.add(new CommentMeFragment());

        StudyVpAdapter homeAdapter1 = new StudyVpAdapter(getSupportFragmentManager(), fragmentList, titles);
        // A limit equal to the page count, here 2, keeps both fragments created while either page
        // is shown, so the refresh callbacks below reach fragments that exist.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(homeAdapter1);
        viewPager.setNoScroll(false);
        viewPager.setCurrentItem(currentPos);
        tabLayout.setViewPager(viewPager, false);


        // backGround and the input bar follow the keyboard: they appear when it opens and are
        // hidden whenever it closes, including after send hides it.
        KeyboardVisibilityEvent.setEventListener(
                this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        if (isOpen) {
                            backGround.setVisibility(View.VISIBLE);
                            llll.setVisibility(View.VISIBLE);
                        } else {
                            backGround.setVisibility(View.GONE);
                            llll.setVisibility(View.GONE);
                        }
                    }
                });


        // A deep-link URI takes priority over intent extras; in both cases the lowercase key is
        // tried first and the camelCase key only when it is absent.
        Uri uri = this.getIntent().getData();
        String commentType = null;
        if (uri != null) {
            commentType = uri.getQueryParameter("commenttype");
            if (commentType==null){
                commentType = uri.getQueryParameter("commentType");

            }
        } else {
            commentType = getIntent().getStringExtra("commenttype");
            if (commentType==null){
                commentType = getIntent().getStringExtra("commentType");
            }
        }
        Logger.i(TAG, "uri:" + uri + " type:" + commentType);

        // For example commenttype=myComment selects page 1 and commentMe selects page 0; an empty,
        // missing or unknown value leaves the pager on currentPos.
        if (!TextUtils.isEmpty(commentType)) {
            if (commentType.equals("commentme") || commentType.equals("commentMe")) {
                viewPager.setCurrentItem(0);
            } else if (commentType.equals("mycomment") || commentType.equals("myComment")) {
                viewPager.setCurrentItem(1);
            }

        }

        // When the stored login flag is false, login is requested; the callback reads the flag
        // again and, if it is still false, closes this screen, first starting MainActivity when
        // BaseApplication reports none.
        boolean loginState = SpUtils.getBoolean("loginstate", false);
        if (!loginState) {
            loginForResult(new ConfigUtils.requestResult() {
                @Override
                public void setResult() {
                    boolean state = SpUtils.getBoolean("loginstate", false);
                    if (!state) {
                        //进入首界面
                        if (!BaseApplication.hasMainActivity) {
                            Intent intent = new Intent(CommentPostActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                    }
                }
            });
        }
    }





    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }

    @Override
    @OnClick({R.id.public_back})
    public void onClick(View v) {
        // Only the back button is handled; MainActivity is started first when BaseApplication
        // reports it absent, so finishing this screen still leaves the main screen open.
        switch (v.getId()) {
            case R.id.public_back:
                if (!BaseApplication.hasMainActivity) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super handles the back press first, then MainActivity is started under the same
        // condition as the back button.
        super.onBackPressed();
        //判断有没有首页
        if (!BaseApplication.hasMainActivity) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }


    private ValueAnimator animUp;
    private ValueAnimator animDown;


    /**
     * Opens the input bar for a reply to item, clearing earlier text and putting focus on the edit
     * field. Each call installs a new send listener that captures this item, so send always
     * replies to the item of the latest call.
     */
    public void showInput(final CommentOtherModel.DataBean item) {
        backGround.setVisibility(View.VISIBLE);
        llll.setVisibility(View.VISIBLE);
        abcEdit.setText("");
        abcEdit.setFocusable(true);
        abcEdit.setFocusableInTouchMode(true);
        abcEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, which the send
        // listener does.
        imm.showSoftInput(abcEdit, InputMethodManager.SHOW_FORCED);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-empty text is sent; either way the keyboard is hidden and the input bar
                // removed, and the keyboard listener then hides backGround as well.
                if (abcEdit.getText().toString() != null && abcEdit.getText().toString().length() != 0) {
                    // The item's comment type, root id and reply id become the reply's item type,
                    // item number and parent number; replay may still remap the type.
                    replay(item.getCommentType(), item.getCmt().getRootId(), abcEdit.getText().toString(), item.getCmt().getReId());
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(send.getWindowToken(), 0);
                    llll.setVisibility(View.GONE);
                }else {
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(send.getWindowToken(), 0);
                    llll.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * Maps the item type in two passes, then picks the endpoint: 2002 and 2003 post to
     * API.BaseURL_tt's Comment path, 1060 and 1070 to API.BaseURL_apim's CommentAdd path, and 2004
     * to the Comment path but is sent as type 2003. For example 2007 becomes 1070 and posts to
     * CommentAdd with item type 1070. Any other type leaves both URL parts empty.
     */
    public void replay(int itemType, int itemSn, String commit, int parentSn) {
        ArticleCommentRequestBean5 articleCommentRequestBean = new ArticleCommentRequestBean5();
        String url = "";
        String baseUrl = "";
        // This switch must run first, because the endpoint switch below has no case for 2001 or
        // 2007 and would leave the URL empty for them.
        switch (itemType) {
            case 2001:
                itemType = 1060;
                break;
            case 2007:
                itemType = 1070;
                break;
        }
        switch (itemType) {
            case 2002:
            case 2003:
                baseUrl = API.BaseURL_tt;
                url = "api/Comment/Comment";
                break;

            case 1060:
            case 1070:
                baseUrl = API.BaseURL_apim;
                url = "api/Comment/CommentAdd";
                break;
            case 2004:
                baseUrl = API.BaseURL_tt;
                url = "api/Comment/Comment";
                itemType = 2003;
                break;
        }


        articleCommentRequestBean.setItemType(itemType);
        articleCommentRequestBean.setItemSn(itemSn);
        articleCommentRequestBean.setComment(commit);
        articleCommentRequestBean.setParentSn(parentSn);
        String json = GsonUtil.GsonString(articleCommentRequestBean);
        Log.e(TAG, "replay: "+json );
        // The result comes back through updateView as a CommentCallBackBean; this request uses
        // Methods.getToken, not the refreshed token built for likes and deletes.
        presenter.new Builder().BaseUrl(baseUrl).POST(url).setDefineRequestBodyForJson(json)
                .addHeader("Authorization", Methods.getToken(CommentPostActivity.this))
                .requestData(TAG, CommentCallBackBean.class);
    }

    /**
     * Handles only reply results. subCode 1001 shows the server message in a dialog. subCode 0
     * with a true status calls getData(0) on both fragments, and with a false status toasts the
     * data message. Any other subCode shows an error dialog. Both failure paths fall back to the
     * default failure text when the message is empty.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);
        if (baseBean instanceof CommentCallBackBean) {
            CommentCallBackBean bean = (CommentCallBackBean) baseBean;
            if (bean.getSubCode() == 1001) {
                String message = bean.getMsg();
                showMsg3(message, "知道了", 0, null);
            }else if (bean.getSubCode()==0){
                boolean status = bean.getData().isStatus();
                if (status) {
                    //刷新
                    CommentMeFragment commentMeFragment = (CommentMeFragment) fragmentList.get(1);
                    CommentOtherFragment commentOtherFragment= (CommentOtherFragment) fragmentList.get(0);
                    commentMeFragment.getData(0);
                    commentOtherFragment.getData(0);
                }else {
                    String msg = bean.getData().getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        msg="评论失败!";
                    }
                    showShortToast(msg);
                }
            }else{
                String msg = bean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg="评论失败!";
                }
                showErrorMsg("提示", ""+msg,"知道了",0,null);
            }
        }
    }


    /**
     * Sends a like for item's comment, choosing the request by comment type. 2001 goes through
     * commentLike as item type 1061, and 2007 is a JSON PUT to API.BaseURL_apim's Like path as
     * item type 1071. Any other type is a PUT to Config.CommentGood. which chooses the refreshed
     * list only in the last two cases, since commentLike decides from the visible page. pos is the
     * row passed to refreshGood.
     */
    public void good(CommentOtherModel.DataBean item, int which, int pos) {

        if (item.getCommentType() == 2001) {
            CommentLikeModel commentLikeModel = new CommentLikeModel();
            commentLikeModel.setItemType(1061);
            commentLikeModel.setCommentSn(item.getCmt().getReId());
            commentLikeModel.setUserSn(0);
            commentLikeModel.setItemSn(item.getCmt().getRootId());
            commentLike(commentLikeModel, pos);
            Log.e(TAG, "good: " + item.getCmt().getReId() + "  " + item.getCmt().getRootId());
        } else if (item.getCommentType() == 2007) {
            ArticleLikeRequestBean2 bean5 = new ArticleLikeRequestBean2();
            bean5.setItemType(1071);
            bean5.setItemSn(item.getCmt().getRootId());
            bean5.setCmtSn(item.getCmt().getReId());
            String json = GsonUtil.GsonString(bean5);
            Log.e(TAG, "good: "+json );
            SharedPreferences sp = getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
            token = sp.getString("token_type",null )+" "+ Methods.refreshToken(CommentPostActivity.this);
            StringRequest request = new StringRequest(API.BaseURL_apim+"api/Comment/Like", RequestMethod.PUT);
            request.addHeader("Authorization", token);
            request.setDefineRequestBodyForJson(json);
            CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    super.onSucceed(what, response);
                    Log.e(TAG, "onSucceed: " + response.get());
                    // The value of which picks the list to refresh. A value of 1 refreshes
                    // CommentOtherFragment, and anything else refreshes
                    // CommentMeFragment.
                    if (which == 1) {
                        CommentOtherFragment fragment = (CommentOtherFragment) fragmentList.get(0);
                        fragment.refreshGood(pos);
                    } else {
                        CommentMeFragment fragment = (CommentMeFragment) fragmentList.get(1);
                        fragment.refreshGood(pos);
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);

                }
            });
        } else {//点赞
            SharedPreferences sp = getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
            token = sp.getString("token_type",null )+" "+ Methods.refreshToken(CommentPostActivity.this);
            String url1 = Config.CommentGood();
            StringRequest request = new StringRequest(url1, RequestMethod.PUT);
            request.addHeader("Authorization", token);
            // Unlike the other branches, the ids and comment type go as request parameters instead
            // of a JSON body.
            request.add("id", item.getCmt().getRootId());
            request.add("replyId", item.getCmt().getReId());
            request.add("cmtType", item.getCommentType());
            CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    super.onSucceed(what, response);
                    Log.e(TAG, "onSucceed: " + response.get());
                    if (which == 1) {
                        CommentOtherFragment fragment = (CommentOtherFragment) fragmentList.get(0);
                        fragment.refreshGood(pos);
                    } else {
                        CommentMeFragment fragment = (CommentMeFragment) fragmentList.get(1);
                        fragment.refreshGood(pos);
                    }
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);

                }
            });
        }

    }

    /**
     * A successful like refreshes only the row at pos on the page visible when the like was sent.
     * Failures are ignored.
     */
    private void commentLike(CommentLikeModel commentLikeModel, final int pos) {
        SharedPreferences sp2 = getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        String url = Config.myCommentLike();
        token = sp2.getString("token_type",null )+" "+ Methods.refreshToken(CommentPostActivity.this);
        StringRequest request1 = new StringRequest(url, RequestMethod.POST);
        request1.setDefineRequestBodyForJson(GsonUtil.GsonString(commentLikeModel));
        request1.addHeader("Authorization", token);
        final int page = viewPager.getCurrentItem();
        CallServer.getInstance().request(0, request1, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "commentLike: " + response.get());
                // Here the fragment is chosen from the page visible when the request was sent, not from a caller flag.
                if (page == 0) {
                    // get(page) matches the cast because page 0 holds CommentOtherFragment; any
                    // other page is taken as 1, the only other index.
                    CommentOtherFragment fragment = (CommentOtherFragment) fragmentList.get(page);
                    fragment.refreshGood(pos);
                } else {
                    CommentMeFragment fragment = (CommentMeFragment) fragmentList.get(page);
                    fragment.refreshGood(pos);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

            }
        });
    }


    /**
     * 删除评论
     */
    public void requestDeleteComment(CommentOtherModel.DataBean item) {
        // Always sends item type 1070 with the item's root id and reply id as a JSON body,
        // whatever the item's own comment type, as a DELETE to the same CommentAdd path replay
        // posts new comments to.
        VideoCommentDeleteRequestBean videoCommentDeleteRequestBean = new VideoCommentDeleteRequestBean();
        videoCommentDeleteRequestBean.setItemType(1070);
        videoCommentDeleteRequestBean.setItemSn(item.getCmt().getRootId());
        videoCommentDeleteRequestBean.setCmtSn(item.getCmt().getReId());
        String body = GsonUtil.GsonString(videoCommentDeleteRequestBean);
        String baseUrl = API.BaseURL_apim;
        String url = "api/Comment/CommentAdd";
        url = baseUrl + url;

        SharedPreferences sp2 = getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        token = sp2.getString("token_type",null )+" "+ Methods.refreshToken(CommentPostActivity.this);
        StringRequest request1 = new StringRequest(url, RequestMethod.DELETE);
        request1.setDefineRequestBodyForJson(body);
        request1.addHeader("Authorization", token);

        CallServer.getInstance().request(0, request1, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "commentDelete: " + response.get());
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // Only code 1000 triggers a reload of CommentMeFragment on page 1, whichever
                    // page is shown. A body that cannot be parsed is logged and nothing is reloaded.
                    if ( jsonObject.getInt("code") == 1000) {
                        //唤醒刷新
                        CommentMeFragment meFragment = (CommentMeFragment) fragmentList.get(1);
                        meFragment.getData(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

            }
        });
    }


    /**
     * Unlike the other delete methods, any successful response reloads the page 1 list without
     * checking a response code.
     */
    public void delete(final CommentOtherModel.DataBean item) {
        SharedPreferences sp2 = getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        token = sp2.getString("token_type",null )+" "+ Methods.refreshToken(CommentPostActivity.this);
        // Here the root id, reply id and comment type go into the URL built by
        // Config.CommentDelete, and the request has no body.
        String commentDelete = Config.CommentDelete(item.getCmt().getRootId(), item.getCmt().getReId(), item.getCommentType());
        StringRequest request = new StringRequest(commentDelete, RequestMethod.DELETE);
        request.addHeader("Authorization", token);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "delete: " + response.get());
                //刷新
                CommentMeFragment commentMeFragment = (CommentMeFragment) fragmentList.get(1);
                commentMeFragment.getData(0);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

            }
        });
    }


    /**
     * 删除评论
     */
    public void commentDelete(int itemtype, int itemsn, int cmtsn) {
        // The caller supplies the type and ids directly, and Config.myCommentDelete puts them into
        // the URL; no body is sent.
        String url = Config.myCommentDelete(itemtype, itemsn, cmtsn);
        SharedPreferences sp2 = getSharedPreferences("lemonNewsSpName", Context.MODE_PRIVATE);
        token = sp2.getString("token_type",null )+" "+ Methods.refreshToken(CommentPostActivity.this);

        StringRequest request1 = new StringRequest(url, RequestMethod.DELETE);
        Log.e(TAG, "commentDelete: "+url );
        request1.addHeader("Authorization", token);

        CallServer.getInstance().request(0, request1, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "commentDelete: " + response.get());
                try {
                    // getInt throws JSONException when code is missing or not a number, so such a
                    // body is only logged, the same as unparseable text.
                    JSONObject jsonObject = new JSONObject(response.get());
                    // Only code 1000 reloads the list, which is CommentMeFragment on page 1.
                    if ( jsonObject.getInt("code") == 1000) {
                        //唤醒刷新
                        CommentMeFragment meFragment = (CommentMeFragment) fragmentList.get(1);
                        meFragment.getData(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // As with the other requests, a failure is passed to the base listener only and
            // nothing is reloaded.
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

            }
        });
    }


}
