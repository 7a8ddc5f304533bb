/*
 * Shows one top-level comment as a list header and pages through its replies below it. The user
 * can reply, like, delete and open an author's profile from this screen. init reads the item type,
 * item sn and CommentBean from the Intent, builds the header, footer and empty views, wires the
 * adapter and asks for the first page. Every server answer comes back through updateView, which
 * branches on the response bean class, and the item type picks the base URL and path of each
 * request. clickCmtSn and clickCmtPos carry the reply or delete target from the tap to the
 * response, with -1 meaning the header comment. finish hands the header bean, a delete flag and
 * the count of likes given back to the caller.
 */
package com.lemon.acctoutiao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.CommentAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseRootBean;
import com.lemon.acctoutiao.beans.ArticleCommentRequestBean5;
import com.lemon.acctoutiao.beans.CommentCallBackBean;
import com.lemon.acctoutiao.beans.CommentListBean;
import com.lemon.acctoutiao.beans.GiveGoodBean;
import com.lemon.acctoutiao.beans.PutDataBean;
import com.lemon.acctoutiao.beans.TopicLikeBean;
import com.lemon.acctoutiao.beans.VideoCommentsPageV2RequestBean;
import com.lemon.acctoutiao.beans.video.VideoCollectResponseBean;
import com.lemon.acctoutiao.beans.video.VideoCommentDeleteRequestBean;
import com.lemon.acctoutiao.myInterface.DialogSelectCallback;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.Constants;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.KeyBoardUtils;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.TagTextWatcher;
import com.lemon.acctoutiao.tools.TimeUtil;
import com.lemon.acctoutiao.tools.ToastUtil;
import com.lemon.acctoutiao.tools.ZCButton;
import com.lemon.acctoutiao.tools.ZCNumber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 评论回复详情页
 */
public class CommentActivity extends SwipeFinishActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        View.OnClickListener, DialogSelectCallback, BaseQuickAdapter.OnItemClickListener, TagTextWatcher.TextChangeCallback {

    /**
     * Item type from the "ItemType" extra, -1 if absent. Only 1060, 2002, 2003 and 2004 get a URL
     * in reply, requestData and requestDeleteComment; any other value leaves url and baseUrl
     * empty.
     */
    private int itemType;
    @Bind(R.id.public_back)
    View back;
    @Bind(R.id.comment_rootview)
    View rootView;
    @Bind(R.id.comment_recyclerivew)
    RecyclerView recyclerView;
    private CommentAdapter adapter;
    @Bind(R.id.comment_input_view)
    EditText input;
    @Bind(R.id.comment_publish_btn)
    ZCButton publishBtn;
    private View footView;
    private View emptyView;

    private View headerView;
    /**
     * List handed to the adapter; onItemClick and onItemChildClick index it with the position the
     * adapter reports.
     */
    private List<CommentListBean.CommentBean> commentList;
    /**
     * True when the last page came back full, which is taken as a sign another page may exist;
     * onLoadMoreRequested checks it before requesting.
     */
    private boolean isLoadMore;
    private TextView footStateView;
    /**
     * Item sn from the "Id" extra, -1 if absent; every request sends it as itemSn, sn or id.
     */
    private long id;
    private TextView headName, headInfo, headGoodNum, headTime, headAuthorTag;
    private ImageView headGoodImg;
    private ImageView headImg;
    private TextView headContent;
    private TextView headDelete;
    private TextView headReplay;
    @Bind(R.id.comment_bottom_pan)
    View publishPan;
    /**
     * Sn of the header comment: the list request sends it as cmtSn, and a reply with no list row
     * targeted goes to it.
     */
    private int cmtSn;
    /**
     * Sn of the comment the next reply or delete goes to.
     */
    private int clickCmtSn;
    /**
     * List index of the targeted reply row, or -1 when the header comment is the target. A
     * successful reply resets it to -1, as do the header's reply and delete buttons.
     */
    private int clickCmtPos = -1;
    private TextView headAllComment;


    /**
     * 1-based index of the next page to request; updateView raises it after every list response.
     */
    private int page = 1;
    private int pageCount = 20;
    private View headGoodLL;
    /**
     * Likes given on this screen, to the header and to rows together; finish returns it as
     * "addGoodCount".
     */
    private int addGoodCount;
    private CommentListBean.CommentBean commentBean;
    private View headVipTag;
    /**
     * Set only when the header comment itself is deleted, just before finish puts it in the
     * result.
     */
    private boolean isDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // The flag value goes unchanged to the swipe layout through the override below.
        setSlideFinishFlags(805306368);
        init();
    }

    private void init() {
        itemType = getIntent().getIntExtra("ItemType", -1);
        id = getIntent().getLongExtra("Id", -1);
        commentBean = getIntent().getParcelableExtra("CommentBean");


        // commentBean is dereferenced with no null check, so the caller must pass "CommentBean";
        // the title shows the reply count, or a no-replies title when it is 0.
        if (commentBean.getCmtLayerMaster().getReplyCount() == 0) {
            setTitle("暂无回复");
        } else {
            setTitle(commentBean.getCmtLayerMaster().getReplyCount() + "条回复");
        }
        back.setOnClickListener(this);

        // Has to run before the adapter is built, because it creates headerView, footView and
        // emptyView, which the next lines attach.
        initHeadAndFoot();

        commentList = new ArrayList<>();
        adapter = new CommentAdapter(commentList, itemType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setHeaderView(headerView);
        adapter.setFooterView(footView);
        //设置footView高度，默认为高度不够
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footView.getLayoutParams();
        // getDimension gives the dp45 size in pixels as a float, and the cast truncates it. The
        // footer stays hidden until a list response decides to show the end text.
        params.height = (int) getResources().getDimension(R.dimen.dp45);
        footView.setVisibility(View.GONE);
        // Keeps the header shown alongside the empty view, so the header comment stays on screen
        // when there are no replies.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(emptyView);

        // Load-more starts off; updateView turns it on only after a page comes back full.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        // Tag 1 is the value onTextChanged checks before recoloring the publish button.
        input.addTextChangedListener(new TagTextWatcher(1, this));
        // Set before requestData, which sends it as cmtSn to pick whose replies to fetch.
        cmtSn = commentBean.getCmtLayerMaster().getCmtSn();
        requestData();
    }


    /**
     * Inflates the header, fills it from the header comment and its user, hooks its avatar, like,
     * reply and delete views to onClick, and inflates the footer and empty views that init
     * attaches.
     */
    private void initHeadAndFoot() {
        //头view
        headerView = LayoutInflater.from(this).inflate(R.layout.comment_head_view, null);
        headName = (TextView) headerView.findViewById(R.id.comment_head_name);
        headAuthorTag = (TextView) headerView.findViewById(R.id.comment_head_tag);
        headVipTag = headerView.findViewById(R.id.comment_head_v);
        headInfo = (TextView) headerView.findViewById(R.id.comment_head_info);
        headGoodLL = headerView.findViewById(R.id.comment_head_goodLL);
        headGoodNum = (TextView) headerView.findViewById(R.id.comment_head_good_text);

        headGoodImg = (ImageView) headerView.findViewById(R.id.comment_head_good_img);

        headImg = (ImageView) headerView.findViewById(R.id.comment_head_img);
        headContent = (TextView) headerView.findViewById(R.id.comment_head_content);
        headTime = (TextView) headerView.findViewById(R.id.comment_item_time);
        headReplay = (TextView) headerView.findViewById(R.id.comment_item_replay);
        headDelete = (TextView) headerView.findViewById(R.id.comment_item_delete);
        headAllComment = (TextView) headerView.findViewById(R.id.tv_allwriteback);


        headDelete.setOnClickListener(this);
        headGoodLL.setOnClickListener(this);
        headReplay.setOnClickListener(this);
        headImg.setOnClickListener(this);


        // All header content comes from the layer master of commentBean and that comment's user.
        CommentListBean.CommentBean.CmtBean masterBean = commentBean.getCmtLayerMaster();
        CommentListBean.CommentBean.UserBean userBean = commentBean.getCmtLayerMaster().getUser();
        //加载头像
        CacheManager.loadImage(this, userBean.getHeadPortrait() + "", headImg);
        //判断大咖信息
        if (TextUtils.isEmpty(userBean.getSummary())) {
            headInfo.setVisibility(View.GONE);

        } else {
            headInfo.setVisibility(View.VISIBLE);
            headInfo.setText(userBean.getSummary());
        }

        headName.setText(userBean.getNickName() + "");


        // The role tag and the time format depend on itemType. Only 1060 parses createDate with
        // timeStrtoLong and divides the result by 1000; the other types pass createDate to getTime
        // as it is.
        if (itemType == 1060) {
            //文章评论
            if (userBean.getReplyRole() == 1) {
                //层主
                headAuthorTag.setVisibility(View.VISIBLE);
                headAuthorTag.setText("层主");
                headAuthorTag.setTextColor(getResources().getColor(R.color.colorOrangeFD));
                headAuthorTag.setBackgroundResource(R.drawable.shape_solid_white_out_orange1_corner2);

            } else if (userBean.getReplyRole() == 3) {
                //作者
                headAuthorTag.setVisibility(View.VISIBLE);
                headAuthorTag.setText("作者");
                headAuthorTag.setTextColor(getResources().getColor(R.color.colorRed));
                headAuthorTag.setBackgroundResource(R.drawable.shape_solid_white_out_red_corner_2);

            } else if (userBean.getReplyRole() == 4) {
                //编辑
                headAuthorTag.setVisibility(View.VISIBLE);
                headAuthorTag.setText("编辑");
                headAuthorTag.setTextColor(getResources().getColor(R.color.colorGreen));
                headAuthorTag.setBackgroundResource(R.drawable.shape_solid_white_out_green_corner_2);

            } else {
                //普通用户
                headAuthorTag.setVisibility(View.GONE);
            }

            // Integer division by 1000 before formatting, e.g. 1500000000123 becomes 1500000000.
            long time = TimeUtil.timeStrtoLong(masterBean.getCreateDate()) / 1000;
            headTime.setText(TimeUtil.getTime(time + "", TimeUtil.TYPE6));

        } else if (itemType == 2003) {
            //论坛评论

            if (userBean.getReplyRole() == 1) {
                headAuthorTag.setVisibility(View.VISIBLE);
                headAuthorTag.setText("层主");
                headAuthorTag.setTextColor(getResources().getColor(R.color.orange1));
                headAuthorTag.setBackgroundResource(R.drawable.shape_solid_white_out_orange1_corner2);
            } else if (userBean.getReplyRole() == 2) {
                //楼主
                headAuthorTag.setText("楼主");
                headAuthorTag.setTextColor(getResources().getColor(R.color.blue1));
                headAuthorTag.setBackgroundResource(R.drawable.shape_solid_white_out_blue1_corner_2);
                headAuthorTag.setVisibility(View.VISIBLE);
            }
            else if (userBean.getReplyRole() == 5) {
                headAuthorTag.setText("论坛管理员");
                headAuthorTag.setTextColor(getResources().getColor(R.color.colorGreen));
                headAuthorTag.setBackgroundResource(R.drawable.shape_solid_white_out_green_corner_2);
                headAuthorTag.setVisibility(View.VISIBLE);

            } else {
                headAuthorTag.setVisibility(View.GONE);
            }
            headTime.setText(TimeUtil.getTime(masterBean.getCreateDate() + "", TimeUtil.TYPE6));
        } else if (itemType == 2002) {
            // For 2002 only role 1 gets a tag; every other role hides it.
            if (userBean.getReplyRole() == 1) {
                headAuthorTag.setVisibility(View.VISIBLE);
                headAuthorTag.setText("层主");
                headAuthorTag.setTextColor(getResources().getColor(R.color.orange1));
                headAuthorTag.setBackgroundResource(R.drawable.shape_solid_white_out_orange1_corner2);
            } else {
                headAuthorTag.setVisibility(View.GONE);
            }
            headTime.setText(TimeUtil.getTime(masterBean.getCreateDate() + "", TimeUtil.TYPE6));
        } else if (itemType == 2004) {
            //问答评论

            if (userBean.getReplyRole() == 1) {
                headAuthorTag.setVisibility(View.VISIBLE);
                headAuthorTag.setText("层主");
                headAuthorTag.setTextColor(getResources().getColor(R.color.orange1));
                headAuthorTag.setBackgroundResource(R.drawable.shape_solid_white_out_orange1_corner2);
            } else if (userBean.getReplyRole() == 2) {
                //提问者
                headAuthorTag.setVisibility(View.VISIBLE);
                headAuthorTag.setText("提问者");
                headAuthorTag.setTextColor(getResources().getColor(R.color.blue1));
                headAuthorTag.setBackgroundResource(R.drawable.shape_solid_white_out_blue1_corner_2);

            }  else if (userBean.getReplyRole() == 6) {
                headAuthorTag.setVisibility(View.VISIBLE);
                headAuthorTag.setText("官方老师");
                headAuthorTag.setTextColor(getResources().getColor(R.color.colorRed));
                headAuthorTag.setBackgroundResource(R.drawable.shape_solid_white_out_red_corner_2);
            }else {
                headAuthorTag.setVisibility(View.GONE);
            }
            headTime.setText(TimeUtil.getTime(masterBean.getCreateDate() + "", TimeUtil.TYPE6));
        }

        //判断VIP
        if (userBean.getRole() == 2010) {
            //vip
            headVipTag.setVisibility(View.VISIBLE);
        } else {
            headVipTag.setVisibility(View.GONE);
        }


        //点赞数量
        if (masterBean.getLikeCount() > 10000) {
            headGoodNum.setText(ZCNumber.formatNum(masterBean.getLikeCount() + ""));
            headGoodNum.setVisibility(View.VISIBLE);

        } else if (masterBean.getLikeCount() > 0) {
            headGoodNum.setText(masterBean.getLikeCount() + "");
            headGoodNum.setVisibility(View.VISIBLE);

        } else {
            headGoodNum.setText("点赞");
            headGoodNum.setVisibility(View.VISIBLE);

        }


        // The filled icon shows when the current user has already liked the header comment.
        headGoodImg.setImageResource(masterBean.isIsLike() ? R.drawable.video_good_click_bottom : R.drawable.video_good_bottom);
        headContent.setText("" + masterBean.getComment());

        // The delete link is shown only when the header comment's isIsDel flag is true.
        if (commentBean.getCmtLayerMaster().isIsDel()) {
            headDelete.setVisibility(View.VISIBLE);
        } else {
            headDelete.setVisibility(View.GONE);
        }


        footView = LayoutInflater.from(this).inflate(R.layout.post_detail_comment_footer, null);
        footStateView = (TextView) footView.findViewById(R.id.post_detail_item_state);


        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_article_comment, null);
        // The empty view gets full width and a fixed dp240 height.
        FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp240));
        emptyView.setLayoutParams(emptyParams);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_article_comment;
    }

    @Override
    public void setSlideFinishFlags(int flags) {
        // layout is inherited from the base class; the flags are passed to it unchanged.
        layout.setFlags(flags);
    }

    /**
     * Receives the back view and the header's avatar, like, reply and delete views registered in
     * init and initHeadAndFoot, and the publish button bound by the generated binder.
     */
    @OnClick(R.id.comment_publish_btn)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.public_back:
                finish();
                break;
            case R.id.comment_publish_btn:
                // Login state comes from the "loginstate" preference; when it is false nothing is
                // sent and login() runs.
                if (SpUtils.getBoolean("loginstate", false)) {
                    String replyData = input.getText().toString().trim();
                    if (TextUtils.isEmpty(replyData)) {
                        ToastUtil.showShortToast("请填写内容");
                        return;
                    }
                    // Length counts chars after trim, so 2 to 1000 are accepted: "a" is rejected,
                    // "ab" passes, 1001 chars are rejected.
                    if (replyData.length() < 2) {
                        ToastUtil.showShortToast("评论内容不得少于2个字");
                        return;
                    }
                    if (replyData.length() > 1000) {
                        ToastUtil.showShortToast("您的评论过长，请缩短字数");
                        return;
                    }
                    //点击发布按钮后，防止重复提交
                    publishBtn.setClickable(false);
                    //回复父评论
                    if (clickCmtPos == -1) {
                        // With no list row targeted, the reply goes to the header comment.
                        clickCmtSn = cmtSn;
                    }
                    // publishBtn becomes clickable again only in updateView's CommentCallBackBean
                    // branch or in upDateFailure for that class.
                    reply(replyData);
                } else {
                    login();
                }
                break;

            case R.id.comment_head_img:
                //头像 跳转大V和个人中心
                if (commentBean != null && commentBean.getCmtLayerMaster() != null && commentBean.getCmtLayerMaster().getUser() != null) {
                    Intent intent = new Intent(this, BigShotActivity.class);
                    // Puts the user sn in as a long extra by converting it to text and parsing it.
                    intent.putExtra("authorId", Long.parseLong(commentBean.getCmtLayerMaster().getUser().getUserSn() + ""));
                    startActivity(intent);
                }
                break;

            case R.id.comment_head_goodLL:
                //直接点赞
                if (!commentBean.getCmtLayerMaster().isIsLike()) {
                    headGoodLL.setClickable(false);
                    headGoodImg.setImageResource(R.drawable.video_good_click_bottom);
                    int count = commentBean.getCmtLayerMaster().getLikeCount();
                    commentBean.getCmtLayerMaster().setLikeCount(++count);
                    headGoodNum.setText(count + "");
                    headGoodNum.setVisibility(View.VISIBLE);
                    commentBean.getCmtLayerMaster().setIsLike(true);

                    addGoodCount++;
                    giveCommentGood(commentBean);
                }
                break;
            case R.id.comment_item_replay:
                //新加的回复评论
                clickCmtPos = -1;
                clickCmtSn = commentBean.getCmtLayerMaster().getCmtSn();
                input.requestFocus();
                input.setHint("写评论");
                KeyBoardUtils.showInput(this,input);
                break;

            case R.id.comment_item_delete:
                // Targets the header comment; with clickCmtPos at -1, a successful delete later
                // finishes the screen instead of removing a row.
                clickCmtSn = commentBean.getCmtLayerMaster().getCmtSn();
                clickCmtPos = -1;
                //删除新加评论
                showSelect3("提示", "是否删除此条评论", "取消", "确定", 1, this);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the text as a reply to clickCmtSn. 2002 and 2003 share the tt path, 1060 uses
     * CommentAdd on apim, and 2004 uses the tt path with itemType rewritten to 2003. The
     * CommentCallBackBean answer is handled in updateView.
     */
    private void reply(String data) {
        ArticleCommentRequestBean5 requestBean = new ArticleCommentRequestBean5();
        requestBean.setItemType(itemType);
        requestBean.setItemSn(id);
        requestBean.setComment(data);
        //点击项评论的sn
        requestBean.setParentSn(clickCmtSn);
        String url = "";
        String baseUrl = "";
        if (itemType == 2002) {
            url = "api/Comment/Comment";
            baseUrl = API.BaseURL_tt;
        } else if (itemType == 2003) {
            url = "api/Comment/Comment";
            baseUrl = API.BaseURL_tt;
        } else if (itemType == 1060) {
            url = "api/Comment/CommentAdd";
            baseUrl = API.BaseURL_apim;
        } else if (itemType == 2004) {
            //问答的回复评论
            url = "api/Comment/Comment";
            baseUrl = API.BaseURL_tt;
            //回复问答的评论,then重新组装数据
            requestBean.setItemType(2003);
        }
        String jsonBody = GsonUtil.GsonString(requestBean);
        presenter.new Builder()
                .BaseUrl(baseUrl)
                .POST(url)
                .setDefineRequestBodyForJson(jsonBody)
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, CommentCallBackBean.class);
    }

    /**
     * Asks by PUT for page number page, of pageCount replies, under cmtSn. 2002 uses the Topic
     * path, 2003 the Forum path and 1060 CommentsPageV2 on apim. 2004 uses the Qa path with
     * cmtType sent as 2003.
     */
    private void requestData() {

        VideoCommentsPageV2RequestBean bean = new VideoCommentsPageV2RequestBean();
        bean.setPageCount(pageCount);
        bean.setPageIndex(page);
        bean.setCmtType(itemType);
        bean.setSn(id);
        bean.setCmtSn(cmtSn);

        String url = "";
        String baseUrl = "";
        if (itemType == 2002) {
            url = "api/Topic/ReplyTopicV2";
            baseUrl = API.BaseURL_tt;
        } else if (itemType == 2003) {
            url = "api/Forum/ReplyForumV2";
            baseUrl = API.BaseURL_tt;
        } else if (itemType == 1060) {
            url = "api/Comment/CommentsPageV2";
            baseUrl = API.BaseURL_apim;
        } else if (itemType == 2004) {
            //问答的回复列表
            url = "api/Qa/ReplyQaPage";
            baseUrl = API.BaseURL_tt;
            bean.setCmtType(2003);
        }
        String jsonBody = GsonUtil.GsonString(bean);
        presenter.new Builder()
                .BaseUrl(baseUrl)
                .PUT(url)
                .setDefineRequestBodyForJson(jsonBody)
                .addHeader("Authorization", Methods.getToken(this))
                .requestData(TAG, CommentListBean.class);

    }

    /**
     * The 全部回复 label above the list shows only when commentList has items; it runs after each
     * list, reply and delete response.
     */
    private void isHasComment() {
        if (commentList.size() > 0) {
            headAllComment.setText("全部回复");
            headAllComment.setVisibility(View.VISIBLE);
        } else {
            headAllComment.setText("暂无回复");
            headAllComment.setVisibility(View.GONE);
        }
    }

    /**
     * One callback for all responses, and the response bean class picks the branch, so each
     * request kind needs its own response class.
     */
    @Override
    public void updateView(int tag, BaseRootBean baseBean) {
        super.updateView(tag, baseBean);

        if (baseBean instanceof CommentListBean) {
            CommentListBean bean = (CommentListBean) baseBean;
            // Page 1 replaces the list; later pages append to it.
            if (page == 1) {
                commentList.clear();
            }
            if (bean.getData() != null) {
                commentList.addAll(bean.getData());
                // With pageCount 20, a page of 20 keeps paging on; 19 rows, or null data, end it.
                isLoadMore = (bean.getData().size() >= pageCount);
            } else {
                isLoadMore = false;
            }


            // The end-of-list footer shows only when paging is over and at least one reply exists;
            // with no replies the empty view shows instead.
            if (isLoadMore) {
                footView.setVisibility(View.GONE);
            } else {
                if (commentList.size() == 0) {
                    footView.setVisibility(View.GONE);
                } else {
                    footView.setVisibility(View.VISIBLE);
                    footStateView.setText("已加载所有评论");
                }
            }

            adapter.setNewData(commentList);
            // disableLoadMoreIfNotFullPage runs first and setEnableLoadMore(isLoadMore) after it,
            // so isLoadMore decides last; loadMoreComplete ends any load started by
            // onLoadMoreRequested.
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
            adapter.setEnableLoadMore(isLoadMore);
            adapter.loadMoreComplete();

            isHasComment();

            // Raised even after an empty or null page, so the next request asks for the following
            // index.
            page++;
        } else if (baseBean instanceof CommentCallBackBean) {
            //发表评论的回调
            CommentCallBackBean bean = (CommentCallBackBean) baseBean;
            // subCode 1001 shows the server message in a dialog and skips isHasComment; the button
            // below is re-enabled on every path of this branch.
            if (bean.getSubCode() == 1001) {
                //封停用户
                String msg = bean.getMsg();
                showMsg3(msg, "知道了", 0, null);

            } else {
                if (bean.getSubCode() == 0) {
                    if (bean.getData().isStatus()) {

                        //封装数据
                        CommentListBean.CommentBean.CmtBean cmtBean = bean.getData().getData();
                        //转换为列表bean
                        CommentListBean.CommentBean commentBean = new CommentListBean.CommentBean(cmtBean);
                        // If a row was the target and that index still exists, the row's comment
                        // is attached to the new reply through setReply.
                        if (clickCmtPos != -1 && commentList.size() > clickCmtPos) {
                            commentBean.setReply(commentList.get(clickCmtPos).getCmtLayerMaster());
                        }
                        // The new reply goes in at the top without reloading, and page is left as
                        // it is.
                        adapter.addData(0, commentBean);

                        input.setText("");
                        input.setHint("写评论");

                        KeyBoardUtils.closeKeybord(input, this);

                        //更新评论数量
                        int count = this.commentBean.getCmtLayerMaster().getReplyCount();
                        // The header's reply count rises by one; finish returns it to the caller
                        // inside commentBean.
                        this.commentBean.getCmtLayerMaster().setReplyCount(++count);
                        clickCmtPos = -1;

                    } else {
                        //提交失败
                        String msg = bean.getData().getMsg();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "评论失败!";
                        }
                        showErrorMsg("提示", msg + "", "知道了", 0, null);
                    }
                } else {
                    String msg = bean.getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "评论失败!";
                    }
                    showErrorMsg("提示", msg + "", "知道了", 0, null);
                }

                isHasComment();
            }

            //请求返回后，重置可点击状态
            publishBtn.setClickable(true);

        } else if (baseBean instanceof GiveGoodBean) {
            //新评论点赞加积分成功
            GiveGoodBean bean = (GiveGoodBean) baseBean;
            if (bean.getData() != null && SpUtils.getBoolean("loginstate", false)) {
                requestObtainCoin(Constants.COIN_GIVE_GOOD);
            }
        } else if (baseBean instanceof VideoCollectResponseBean) {
            //删除评论/回复 回掉
            VideoCollectResponseBean bean = (VideoCollectResponseBean) baseBean;
            if (bean.getData().isStatus()) {
                //更新评论数量
                int count = this.commentBean.getCmtLayerMaster().getReplyCount();
                // The count drops by one but never below zero, e.g. 0 stays 0 and 3 becomes 2.
                this.commentBean.getCmtLayerMaster().setReplyCount(Math.max(--count, 0));

                //删除列表项 或者 返回 commentlist
                if (clickCmtPos == -1) {
                    //删除最新的评论,给返回码加个状态
                    isDelete = true;
                    // finish returns isDelete as true in the result.
                    finish();
                } else {
                    // Removes the row at the stored index; clickCmtPos keeps its value afterwards.
                    adapter.remove(clickCmtPos);
                }
            } else {
                showShortToast("删除失败");
            }

            isHasComment();

        } else if (baseBean instanceof PutDataBean) {
            //论坛评论点赞成功加积分
            if (itemType == 2003) {
                if (SpUtils.getBoolean("loginstate", false)) {
                    requestObtainCoin(Constants.COIN_GIVE_GOOD);
                }
            }
        }
    }


    /**
     * Called by the adapter when the list nears its end; requestData sends the page that
     * updateView already raised. When paging is over it only closes the load-more state.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isLoadMore) {
            requestData();
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
    }

    /**
     * Logs every failure under TAG, but only a failed reply makes the publish button clickable
     * again.
     */
    @Override
    public void upDateFailure(int tag, Class t, JSONObject jsonObject, String errorMsg) {
        super.upDateFailure(tag, t, jsonObject, errorMsg);
        Log.e(TAG, "upDateFailure: " + errorMsg);
        if (t == CommentCallBackBean.class) {
            publishBtn.setClickable(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //评论列表的评论sn
        // The target is set only for reply and delete, before the switch; avatar and like keep it.
        if (view.getId() == R.id.comment_item_replay || view.getId() == R.id.comment_item_delete) {
            // position indexes commentList directly.
            clickCmtSn = commentList.get(position).getCmtLayerMaster().getCmtSn();
            clickCmtPos = position;
        }
        switch (view.getId()) {
            case R.id.comment_item_replay:
                if (commentList.get(position).getCmtLayerMaster().getUser() != null) {
                    input.setHint("回复@" + commentList.get(position).getCmtLayerMaster().getUser().getNickName());
                } else {
                    input.setHint("回复@用户昵称");
                }
                input.requestFocus();
               KeyBoardUtils.showInput(this,input);
                break;
            case R.id.comment_item_delete:
                //回复项，删除这个回复
                showSelect3("提示", "是否删除此条评论", "取消", "确定", 1, this);
                break;
            // The row avatar opens the profile only for role 2010 users, while the header avatar
            // opens it for any user.
            case R.id.comment_item_img:
                //头像 跳转大V和个人中心
                if (commentList.size() > position && commentList.get(position).getCmtLayerMaster().getUser() != null) {
                    CommentListBean.CommentBean.UserBean userBean = commentList.get(position).getCmtLayerMaster().getUser();
                    if (userBean.getRole() == 2010) {
                        Intent intent = new Intent(this, BigShotActivity.class);
                        intent.putExtra("authorId", Long.parseLong(userBean.getUserSn() + ""));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.comment_item_goodLL:
                //子点赞
                if (!commentList.get(position).getCmtLayerMaster().isIsLike()) {
                    commentList.get(position).getCmtLayerMaster().setIsLike(true);
                    TextView goodNum = (TextView) view.findViewById(R.id.comment_item_good_text);
                    // Formatting starts at the new count of 10000: 9999 likes become 10000 and go
                    // through formatNum, while 9998 shows "9999".
                    if (commentList.get(position).getCmtLayerMaster().getLikeCount() + 1 >= 10000) {
                        goodNum.setText(ZCNumber.formatNum(commentList.get(position).getCmtLayerMaster().getLikeCount() + 1 + ""));
                    } else {
                        goodNum.setText("" + (commentList.get(position).getCmtLayerMaster().getLikeCount() + 1));
                    }
                    ((ImageView) view.findViewById(R.id.comment_item_good_img)).setImageResource(R.drawable.video_good_click_bottom);
                    commentList.get(position).getCmtLayerMaster().setLikeCount(commentList.get(position).getCmtLayerMaster().getLikeCount() + 1);
                    addGoodCount++;
                    giveCommentGood(commentList.get(position));
                }
                break;
        }
    }


    /**
     * 1060 posts a like with itemType 1061. 2002, 2003 and 2004 (sent as 2003) send a
     * TopicLikeBean by PUT. Other types send nothing.
     */
    private void giveCommentGood(CommentListBean.CommentBean commentBean) {
        if (itemType == 1060) {
            presenter.new Builder()
                    .BaseUrl(API.BaseURL_apim)
                    .POST("api/Comment/Like")
                    .addHeader(SpUtils.getBoolean("loginstate", false) ? "Authorization" : null, Methods.getToken(this))
                    .put("itemType", 1061)
                    .put("itemSn", id)
                    .put("userSn", commentBean.getCmtLayerMaster().getUserSn())
                    .put("commentSn", commentBean.getCmtLayerMaster().getCmtSn())
                    .put("openID", "")
                    .put("wechatID", "")
                    .put("nickName", "")
                    .requestData(TAG, GiveGoodBean.class);

        } else if (itemType == 2003 || itemType == 2002 || itemType == 2004) {
            //话题 评论点赞   话题更新成TopicLikeBean
            TopicLikeBean likeBean = new TopicLikeBean();
            // The sn is narrowed to int, so a value beyond the int range wraps.
            likeBean.setId((int) id);
            likeBean.setReplyId(commentBean.getCmtLayerMaster().getCmtSn());
            likeBean.setCmtType(itemType == 2004 ? 2003 : itemType);
            String jsonBody = GsonUtil.GsonString(likeBean);
            //想加积分要放token
            if (SpUtils.getBoolean("loginstate", false)) {
                // No BaseUrl is set on this builder, unlike the other requests here, so the
                // builder's default base applies.
                presenter.new Builder()
                        .PUT("api/Comment/Like")
                        .addHeader("Authorization", Methods.getToken(this))
                        .setDefineRequestBodyForJson(jsonBody)
                        .requestData(TAG, PutDataBean.class);
            } else {
                presenter.new Builder()
                        .PUT("api/Comment/Like")
                        .setDefineRequestBodyForJson(jsonBody)
                        .requestData(TAG, PutDataBean.class);
            }
        }
    }

    @Override
    public void selectLeft(int tag) {

    }

    @Override
    public void selectRight(int tag) {
        // Only the delete confirm (tag 1) acts; selectLeft and selectBtn ignore every tag.
        if (tag == 1) {
            //删除评论
            requestDeleteComment();
        }
    }


    /**
     * Sends a DELETE with a JSON body for clickCmtSn. For 1060 it uses the same CommentAdd path as
     * posting, told apart by the method; 2004 is sent as 2003. The answer arrives as
     * VideoCollectResponseBean.
     */
    private void requestDeleteComment() {
        if (SpUtils.getBoolean("loginstate", false)) {
            VideoCommentDeleteRequestBean requestBean = new VideoCommentDeleteRequestBean();
            requestBean.setItemType(itemType);
            requestBean.setItemSn(id);
            requestBean.setCmtSn(clickCmtSn);

            String url = "";
            String baseUrl = "";
            if (itemType == 2002) {
                url = "api/Comment/CommentV2";
                baseUrl = API.BaseURL_tt;
            } else if (itemType == 2003) {
                url = "api/Comment/CommentV2";
                baseUrl = API.BaseURL_tt;
            } else if (itemType == 1060) {
                url = "api/Comment/CommentAdd";
                baseUrl = API.BaseURL_apim;
            } else if (itemType == 2004) {
                //问答的删除回复评论
                url = "api/Comment/CommentV2";
                baseUrl = API.BaseURL_tt;
                requestBean.setItemType(2003);
            }
            String jsonBody = GsonUtil.GsonString(requestBean);
            presenter.new Builder()
                    .BaseUrl(baseUrl)
                    .DELETE(url)
                    .addHeader("Authorization", Methods.getToken(this))
                    .setDefineRequestBodyForJson(jsonBody)
                    .requestData(TAG, VideoCollectResponseBean.class);
        } else {
            // When logged out, nothing is sent and clickCmtSn and clickCmtPos keep their values.
            login();
        }
    }


    @Override
    public void selectBtn(int tag) {

    }


    /**
     * 回复评论
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //评论列表的评论sn
        clickCmtSn = commentList.get(position).getCmtLayerMaster().getCmtSn();
        // Tapping a row's body targets that row the same way its reply button does.
        clickCmtPos = position;

        if (commentList.get(position).getCmtLayerMaster().getUser() != null) {
            input.setHint("回复@" + commentList.get(position).getCmtLayerMaster().getUser().getNickName());
        } else {
            input.setHint("回复@用户昵称");
        }
        input.requestFocus();
      KeyBoardUtils.showInput(this,input);
    }


    @Override
    public void onBackPressed() {
        // Goes through finish so the result intent is set when leaving by the back key.
        finish();
    }


    @Override
    public void finish() {
        // The back view, the back key and a successful header delete all reach here; the result
        // always carries RESULT_OK with the header bean, isDelete and addGoodCount.
        Intent intent = new Intent();
        intent.putExtra("commentBean", commentBean);
        intent.putExtra("isDelete", isDelete);
        intent.putExtra("addGoodCount", addGoodCount);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onTextChanged(int tag, CharSequence s) {
        // The button turns blue2 at 2 or more chars, the same minimum onClick checks. No trim is
        // done here, so two spaces turn it blue, yet onClick rejects them after trimming.
        if (tag == 1) {
            String inputData = s.toString();
            if (!TextUtils.isEmpty(inputData) && inputData.length() >= 2) {
                publishBtn.setTextColor(ContextCompat.getColor(this, R.color.blue2));
            } else {
                publishBtn.setTextColor(ContextCompat.getColor(this, R.color.shopText));
            }
        }
    }

    /**
     * 点击输入框所在布局时不隐藏键盘
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        // Only the vertical band of input's parent is tested. A touch with Y strictly between its
        // window top and top plus height keeps the keyboard whatever its X: with top 1800 and
        // height 120, Y 1850 keeps it, while Y 1920 hides it.
        boolean flag = true;
        if (input != null) {
            View view = (View) input.getParent();
            int[] l = new int[]{0, 0};
            view.getLocationInWindow(l);
            int top = l[1];
            int bottom = top + view.getHeight();
            if (event.getY() > top && event.getY() < bottom) {
                // 点击区域在输入区域内
                flag = false;
            }
        } else {
            // Uses the base class rule when input has not been bound.
            flag = super.isShouldHideInput(v, event);
        }
        return flag;
    }
}
