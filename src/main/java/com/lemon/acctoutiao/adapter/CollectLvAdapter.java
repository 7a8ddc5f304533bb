/*
 * Backs a ListView of the user's collected items, where each row can be swiped open to show a
 * delete button. getView maps each item's colType to one of three row layouts (news, product,
 * video) and binds the title, price or duration. It loads the cover from a memory cache, then the
 * SD card, then the network, and wires a tap on the row to openDetail and a tap on the delete
 * button to one of two DELETE requests. When the server answers success, the callbacks remove the
 * item from the shared list and refresh the adapter. The set of open swipe rows is shared by
 * MyOnSlipStatusListener and onScroll, so opening one row closes the others and scrolling closes
 * them all.
 */
package com.lemon.acctoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.activity.ArticleDetailActivity;
import com.lemon.acctoutiao.activity.ArticleTopicPageActivity;
import com.lemon.acctoutiao.activity.CommentPostActivity;
import com.lemon.acctoutiao.activity.DetailActivity;
import com.lemon.acctoutiao.activity.PostAskAnswerDetailActivity;
import com.lemon.acctoutiao.activity.PostDetailActivity;
import com.lemon.acctoutiao.activity.VideoDetailActivity;
import com.lemon.acctoutiao.beans.MyCollectModel;
import com.lemon.acctoutiao.beans.PostShareModel;
import com.lemon.acctoutiao.beans.video.VideoIdBean;
import com.lemon.acctoutiao.tools.CallServer;
import com.lemon.acctoutiao.tools.CommonUtils;
import com.lemon.acctoutiao.tools.Config;
import com.lemon.acctoutiao.tools.GsonUtil;
import com.lemon.acctoutiao.tools.Methods;
import com.lemon.acctoutiao.tools.NUtils;
import com.lemon.acctoutiao.tools.SDCardHelper;
import com.lemon.acctoutiao.tools.SpUtils;
import com.lemon.acctoutiao.tools.SwipeListLayout;
import com.lemon.acctoutiao.tools.ZCNumber;
import com.lemon.acctoutiao.views.TagTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:   我的收藏    可滑动删除
 */
public class CollectLvAdapter extends BaseAdapter {


    /**
     * Used to inflate rows, read colors, refresh the login token and start detail activities.
     */
    private Context context;
    /**
     * Held by reference, not copied: updateRes and the delete callbacks change this list in place,
     * so the caller's list changes with it.
     */
    private List<MyCollectModel.DataBean> list = null;

    /**
     * Cover bitmaps in memory, keyed by SDCardHelper.getFileName(url) on both put and get so
     * lookups match; sizeOf makes the limit a byte budget, not an entry count.
     */
    private LruCache<String, Object> lruCache;
    /**
     * View type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1
     * for ListView's view recycler.
     */
    private static final int NEWS = 0;
    private static final int PROD = 1;
    private static final int VIDEO = 2;

    /**
     * Swipe rows currently open; MyOnSlipStatusListener adds and removes them, and onScroll
     * empties it.
     */
    private Set<SwipeListLayout> sets = new HashSet<>();
    private String TAG = "CollectLvAdapter";
    /**
     * Search keyword: when non-empty, titles are drawn with it highlighted; null or empty means
     * plain titles.
     */
    private String key;

    /**
     * Child views of a news row (item_lv_collect_news), stored on the row view under tag key
     * R.id.tag_title so findViewById runs only once per inflated row.
     */
    private static class ViewHolder1 {
        ImageView imageView;
        TagTextView tv_title;
        SwipeListLayout sllCollect;
        RelativeLayout rlDelect;
        RelativeLayout rlNewsItem;
    }

    /**
     * Child views of a product row (item_lv_collect_prod), stored under tag key R.id.tag_content;
     * adds name and price labels.
     */
    private static class ViewHolder2 {
        ImageView imageView;
        TextView tv_name;
        TextView tv_price;
        SwipeListLayout sllCollect;
        RelativeLayout rlDelect;
        RelativeLayout rlProdItem;
    }

    /**
     * Child views of a video row (item_lv_collect_video), stored under tag key R.id.tag_video;
     * adds the duration label.
     */
    private static class ViewHolder3 {
        ImageView imageView;
        TextView tv_title;
        SwipeListLayout sllCollect;
        RelativeLayout rlDelect;
        RelativeLayout rlNewsItem;
        TextView videoDuration;
    }

    /**
     * Builds an adapter with no highlight keyword; the image cache gets a tenth of the heap limit,
     * e.g. a 256 MB maximum gives 268435456 / 10 = 26843545 bytes.
     */
    public CollectLvAdapter(Context context, List<MyCollectModel.DataBean> list) {
        this.context = context;
        this.list = list;
        long maxMemory = Runtime.getRuntime().maxMemory();//获取最大的运行内存
        int cacheSize = (int) (maxMemory / 10L);
        lruCache = new LruCache<String, Object>(cacheSize) {
            @Override
            protected int sizeOf(String k, Object value) {
                // Each entry is weighed by Bitmap.getByteCount, so only Bitmap values may go into
                // this cache.
                return ((Bitmap) value).getByteCount();
            }
        };
    }

    /**
     * Same cache setup as the other constructor, plus the keyword used to highlight titles.
     */
    public CollectLvAdapter(Context context, List<MyCollectModel.DataBean> list, String key) {
        this.context = context;
        this.list = list;
        long maxMemory = Runtime.getRuntime().maxMemory();//获取最大的运行内存
        int cacheSize = (int) (maxMemory / 10L);
        lruCache = new LruCache<String, Object>(cacheSize) {
            @Override
            protected int sizeOf(String k, Object value) {
                return ((Bitmap) value).getByteCount();
            }
        };

        this.key = key;
    }

    /**
     * Replaces the rows in place and redraws; a null argument is ignored and leaves the old rows,
     * while an empty list clears them all.
     */
    public void updateRes(List<MyCollectModel.DataBean> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public String getKey() {
        return key;
    }

    /**
     * Does not call notifyDataSetChanged, so a new keyword shows only on rows bound after the next
     * refresh.
     */
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps colType to a row layout: 2001 and 2008 give NEWS, 2007 gives VIDEO, and any other
        // value, e.g. 1002, falls through to PROD.
        int colType = list.get(position).getColType();
        int backType = PROD;
        if (colType == 2001 || colType == 2008) {//文章和图文
            backType = NEWS;
        } else if (colType == 2007) {//视频
            backType = VIDEO;
        }
        return backType;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three type constants, or ListView's recycler would index past its scrap
        // lists.
        return 3;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        int count = 0;
        if (list != null) {
            count = list.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an item before it is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // The type decides which holder is used below; every later switch relies on this same
        // value.
        int type = getItemViewType(position);
        final MyCollectModel.DataBean collects = list.get(position);
        final String name = collects.getTitle();

        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;

        // A new row creates all three holders, but only the one matching the type is filled and
        // tagged; the other two stay empty and unused.
        if (convertView == null) {
            viewHolder1 = new ViewHolder1();
            viewHolder2 = new ViewHolder2();
            viewHolder3 = new ViewHolder3();
            switch (type) {
                case NEWS:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_collect_news, parent, false);
                    viewHolder1.imageView = (ImageView) convertView.findViewById(R.id.iv_collect_news);
                    viewHolder1.tv_title = (TagTextView) convertView.findViewById(R.id.tv_collect_news_name);
                    viewHolder1.sllCollect = (SwipeListLayout) convertView.findViewById(R.id.sll_collect);
                    viewHolder1.rlDelect = (RelativeLayout) convertView.findViewById(R.id.rl_news_delete);
                    viewHolder1.rlNewsItem = (RelativeLayout) convertView.findViewById(R.id.rl_news_item);
                    // Each type has its own tag key, so a holder is read back only under the key
                    // it was stored with.
                    convertView.setTag(R.id.tag_title, viewHolder1);
                    break;

                case PROD:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_collect_prod, parent, false);
                    viewHolder2.imageView = (ImageView) convertView.findViewById(R.id.iv_collect_prod);
                    viewHolder2.tv_name = (TextView) convertView.findViewById(R.id.tv_collect_prod_name);
                    viewHolder2.tv_price = (TextView) convertView.findViewById(R.id.tv_collect_prod_price);
                    viewHolder2.sllCollect = (SwipeListLayout) convertView.findViewById(R.id.sll_collect);
                    viewHolder2.rlDelect = (RelativeLayout) convertView.findViewById(R.id.rl_prod_delete);
                    viewHolder2.rlProdItem = (RelativeLayout) convertView.findViewById(R.id.rl_prod_item);
                    convertView.setTag(R.id.tag_content, viewHolder2);
                    break;
                case VIDEO:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_collect_video, parent, false);
                    viewHolder3.imageView = (ImageView) convertView.findViewById(R.id.iv_collect_news);
                    viewHolder3.tv_title = (TextView) convertView.findViewById(R.id.tv_collect_news_name);
                    viewHolder3.sllCollect = (SwipeListLayout) convertView.findViewById(R.id.sll_collect);
                    viewHolder3.rlDelect = (RelativeLayout) convertView.findViewById(R.id.rl_news_delete);
                    viewHolder3.rlNewsItem = (RelativeLayout) convertView.findViewById(R.id.rl_news_item);
                    viewHolder3.videoDuration = (TextView) convertView.findViewById(R.id.video_duration);
                    convertView.setTag(R.id.tag_video, viewHolder3);
                    break;
            }

        } else {
            // ListView hands back only a recycled view of the same view type, so the tag read here
            // finds the holder set when that view was inflated.
            switch (type) {
                case NEWS:
                    viewHolder1 = (ViewHolder1) convertView.getTag(R.id.tag_title);
                    break;

                case PROD:
                    viewHolder2 = (ViewHolder2) convertView.getTag(R.id.tag_content);
                    break;
                case VIDEO:
                    viewHolder3 = (ViewHolder3) convertView.getTag(R.id.tag_video);
                    break;
            }
        }


        // A null cover shows the logo drawable instead of being loaded.
        String url = collects.getCover1();
        switch (type) {
            case NEWS:

                // Listeners are set again on every bind because the row may be recycled and must
                // now act on this position's item.
                viewHolder1.sllCollect.setOnSwipeStatusListener(new MyOnSlipStatusListener(viewHolder1.sllCollect));
                // colType 1002, 1004 or 2001 cancels through cancleFavorTwo (ids in the query
                // string); any other type uses cancleFavor (ids in a JSON body).
                viewHolder1.rlDelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (collects.getColType() == 1002 || collects.getColType() == 1004 || collects.getColType() == 2001) {
                            cancleFavorTwo(position, collects);
                        } else {
                            cancleFavor(position, collects);
                        }
                    }
                });
                // The item is captured at bind time, so the tap opens whatever this row currently
                // shows.
                viewHolder1.rlNewsItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(position, collects);
                    }
                });

                // The tag list holds one label, and TagTextView draws it only for colType 2008
                // titles, which also get four leading spaces.
                List<String> tags = new ArrayList<>();
                tags.add("专题");
                // With a keyword, 2008 titles pass it to TagTextView and other titles go through
                // CommonUtils.getTextHighLight; without one, an empty keyword or plain text is
                // used.
                if (key != null && key.length() != 0) {
                    if (collects.getColType() == 2008) {//专题
                        viewHolder1.tv_title.setContentAndTag("    " + name, tags, key);

                    } else {
                        viewHolder1.tv_title.setText(CommonUtils.getTextHighLight(name, key));
                    }
                } else {
                    if (collects.getColType() == 2008) {//专题
                        viewHolder1.tv_title.setContentAndTag("    " + name, tags, "");
                    } else {
                        viewHolder1.tv_title.setText(name);
                    }
                }


                // Clearing the tag stops an earlier download for a recycled row from finding this
                // ImageView through findViewWithTag and drawing the wrong cover.
                viewHolder1.imageView.setTag(null);
                if (url == null) {
                    viewHolder1.imageView.setImageResource(R.drawable.logo);
                } else {
                    // Lookup order is memory cache, then SD card, then network; the placeholder
                    // collect_no_pic stays up only while a load is pending.
                    Bitmap b = (Bitmap) lruCache.get(SDCardHelper.getFileName(url));
                    if (b != null) {
                        viewHolder1.imageView.setImageBitmap(b);
                    } else {
                        viewHolder1.imageView.setImageResource(R.drawable.collect_no_pic);
                        Bitmap image = SDCardHelper.loadImgFromSDCard(1, url);
                        if (image != null) {
                            viewHolder1.imageView.setImageBitmap(image);
                        } else {
                            // The URL becomes the view's tag so the async callback can find,
                            // through the parent, whichever ImageView still wants this URL.
                            viewHolder1.imageView.setTag(url);
                            NUtils.get(1, url, new NUtils.CallBitmap() {
                                @Override
                                public void responseBitmap(int tag, String imgUrl, Bitmap bitmap) {
                                    // If the row was rebound to another URL, no view is found and
                                    // the bitmap is neither shown nor cached.
                                    ImageView iv = (ImageView) parent.findViewWithTag(imgUrl);
                                    if (iv != null) {
                                        iv.setImageBitmap(bitmap);
                                        lruCache.put(SDCardHelper.getFileName(imgUrl), bitmap);//存内存
                                        SDCardHelper.saveFileToSDCard(bitmap, imgUrl);//存入本地
                                    }
                                }
                            });
                        }
                    }

                }

                break;

            case PROD:

                // Same swipe, delete and open wiring as the news row, using the product row's own
                // views.
                viewHolder2.sllCollect.setOnSwipeStatusListener(new MyOnSlipStatusListener(viewHolder2.sllCollect));
                viewHolder2.rlDelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (collects.getColType() == 1002 || collects.getColType() == 1004 || collects.getColType() == 2001) {
                            cancleFavorTwo(position, collects);
                        } else {
                            cancleFavor(position, collects);
                        }
                    }
                });
                viewHolder2.rlProdItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(position, collects);
                    }
                });

                // Product names use the same keyword highlight rule as news titles, without the
                // topic tag.
                if (key != null && key.length() != 0) {
                    viewHolder2.tv_name.setText(CommonUtils.getTextHighLight(name, key));
                } else {
                    viewHolder2.tv_name.setText(name);
                }
                // Only colType 1002 and 1004 show a price; e.g. price 0 shows "免费" in orange, and
                // 12.5 shows "¥12.50" in the normal text color.
                if (collects.getColType() == 1002 || collects.getColType() == 1004) {
                    // The pattern always prints two decimals and at least one integer digit, e.g.
                    // 0.5 becomes "0.50".
                    DecimalFormat df = new DecimalFormat("######0.00");
                    if (Double.parseDouble("" + collects.getPrice()) == 0) {
                        viewHolder2.tv_price.setText("免费");
                        viewHolder2.tv_price.setTextColor(context.getResources().getColor(R.color.colorOrange));
                    } else {

                        // The color is set in both branches because a recycled row may still carry
                        // the orange used for free items.
                        viewHolder2.tv_price.setTextColor(context.getResources().getColor(R.color.colorText));
                        viewHolder2.tv_price.setText("¥" + df.format(Double.parseDouble("" + collects.getPrice())));
                    }
                } else {
                    //文章
                    viewHolder2.tv_price.setText("");
                }


                // As in the news row, clearing the tag detaches this view from any download
                // started for its previous item.
                viewHolder2.imageView.setTag(null);
                if (url == null) {
                    viewHolder2.imageView.setImageResource(R.drawable.logo);
                } else {
                    // Unlike the news branch, the placeholder is drawn before the cache lookup and
                    // is replaced at once on a cache hit.
                    viewHolder2.imageView.setImageResource(R.drawable.collect_no_pic);
                    Bitmap cachedImage = (Bitmap) lruCache.get(SDCardHelper.getFileName(url));
                    if (cachedImage != null) {
                        viewHolder2.imageView.setImageBitmap(cachedImage);
                    } else {
                        Bitmap image = SDCardHelper.loadImgFromSDCard(1, url);
                        if (image != null) {
                            viewHolder2.imageView.setImageBitmap(image);
                        } else {
                            // The network fallback and its callback behave as in the news row:
                            // show the bitmap only if the tagged view is still found, then cache
                            // it in memory and on the SD card.
                            viewHolder2.imageView.setTag(url);
                            NUtils.get(1, url, new NUtils.CallBitmap() {
                                @Override
                                public void responseBitmap(int tag, String imgUrl, Bitmap bitmap) {
                                    ImageView iv = (ImageView) parent.findViewWithTag(imgUrl);
                                    if (iv != null) {
                                        iv.setImageBitmap(bitmap);
                                        lruCache.put(SDCardHelper.getFileName(imgUrl), bitmap);//存内存
                                        SDCardHelper.saveFileToSDCard(bitmap, imgUrl);//存入本地
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            case VIDEO:
                // Video rows share the news row's swipe, delete and open wiring but have no topic
                // tag and add a duration label.
                viewHolder3.sllCollect.setOnSwipeStatusListener(new MyOnSlipStatusListener(viewHolder3.sllCollect));
                Log.e(TAG, "getView: " + collects.getDuration());
                // The raw duration is multiplied by 1000 before ZCNumber.formatTime, e.g. 95
                // becomes 95000L.
                viewHolder3.videoDuration.setText(ZCNumber.formatTime(Long.valueOf(collects.getDuration() * 1000L)));
                viewHolder3.rlDelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (collects.getColType() == 1002 || collects.getColType() == 1004 || collects.getColType() == 2001) {
                            cancleFavorTwo(position, collects);
                        } else {
                            cancleFavor(position, collects);
                        }
                    }
                });
                viewHolder3.rlNewsItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(position, collects);
                    }
                });

                // Video titles use the keyword highlight when a keyword is set, and plain text
                // otherwise.
                if (key != null && key.length() != 0) {
                    viewHolder3.tv_title.setText(CommonUtils.getTextHighLight(name, key));

                } else {
                    viewHolder3.tv_title.setText(name);
                }

                // Cover loading repeats the news row's order: memory, SD card, then network, with
                // the URL tag guarding against recycled rows.
                viewHolder3.imageView.setTag(null);
                if (url == null) {
                    viewHolder3.imageView.setImageResource(R.drawable.logo);
                } else {
                    Bitmap b = (Bitmap) lruCache.get(SDCardHelper.getFileName(url));
                    if (b != null) {
                        viewHolder3.imageView.setImageBitmap(b);
                    } else {

                        viewHolder3.imageView.setImageResource(R.drawable.collect_no_pic);
                        Bitmap image = SDCardHelper.loadImgFromSDCard(1, url);
                        if (image != null) {
                            viewHolder3.imageView.setImageBitmap(image);
                        } else {
                            viewHolder3.imageView.setTag(url);
                            NUtils.get(1, url, new NUtils.CallBitmap() {
                                @Override
                                public void responseBitmap(int tag, String imgUrl, Bitmap bitmap) {
                                    ImageView iv = (ImageView) parent.findViewWithTag(imgUrl);
                                    if (iv != null) {
                                        iv.setImageBitmap(bitmap);
                                        lruCache.put(SDCardHelper.getFileName(imgUrl), bitmap);//存内存
                                        SDCardHelper.saveFileToSDCard(bitmap, imgUrl);//存入本地
                                    }
                                }
                            });
                        }
                    }

                }

                break;
        }

        return convertView;
    }

    /**
     * 打开详情
     */
    private void openDetail(int position, MyCollectModel.DataBean collects) {
        // A null URL opens nothing; otherwise the branches are tried in order and the first match
        // wins, e.g. a URL holding both "topic" and "http" opens the post screen, not the web one.
        if (collects.getUrl() != null) {

            // Matching uses the converted string, but DetailActivity still receives the
            // unconverted collects.getUrl().
            String url = CommonUtils.convertString(collects.getUrl(), false);
            Intent intent = null;
            //文章, 帖子, 专题, 问答详情, 帖子判断
            if (url.contains("tiezi") || url.contains("topic")) {
                // Without an id parameter the intent stays null and the tap does nothing.
                String id = Uri.parse(url).getQueryParameter("id");
                Log.e(TAG, "openDetail: " + url);
                if (!TextUtils.isEmpty(id)) {
                    // Q&A items open PostAskAnswerDetailActivity with detailType 2003; other posts
                    // open PostDetailActivity with 2003 for "tiezi" URLs and 2002 for "topic"
                    // URLs.
                    if (collects.isQa()) {
                        intent = new Intent(context, PostAskAnswerDetailActivity.class).putExtra("id", id);
                        intent.putExtra("detailType", 2003);

                    } else {
                        intent = new Intent(context, PostDetailActivity.class).putExtra("id", id);

                        if (url.contains("tiezi")) {//帖子类型
                            intent.putExtra("detailType", 2003);
                        } else {
                            intent.putExtra("detailType", 2002);
                        }

                    }
                }

            } else if (url.contains("newsdetail")) {
                //新闻文章类型
                Uri newsUri = Uri.parse(url);
                // The articleid is parsed as an int and then passed as a long, e.g. articleid=123
                // gives articleId 123L; a non-numeric value makes parseInt throw.
                if (newsUri != null && !TextUtils.isEmpty(newsUri.getQueryParameter("articleid"))) {
                    int newsId = Integer.parseInt(newsUri.getQueryParameter("articleid"));
                    intent = new Intent(context, ArticleDetailActivity.class).putExtra("articleId",
                            Long.parseLong("" + newsId));
                }

            } else if (url.contains("coursedetail")) {
                //课程
                Uri courseUri = Uri.parse(url);
                // Courses open DetailActivity with type 2 and the productid parsed as an int for
                // prodId.
                if (courseUri != null && !TextUtils.isEmpty(courseUri.getQueryParameter("productid"))) {
                    int prodId = Integer.parseInt(courseUri.getQueryParameter("productid"));
                    intent = new Intent(context, DetailActivity.class).putExtra("url", collects.getUrl()).
                            putExtra("type", 2).putExtra("prodId", prodId).putExtra("titlestyle", 2).putExtra("title", "");

                }
            } else if (url.contains("booksdetail")) {
                //图书
                Uri bookUri = Uri.parse(url);
                // Books need a productid to be present but do not pass it on; DetailActivity gets
                // type 3 and the raw URL.
                if (bookUri != null && !TextUtils.isEmpty(bookUri.getQueryParameter("productid"))) {
                    intent = new Intent(context, DetailActivity.class).putExtra("url", collects.getUrl()).putExtra("type", 3).putExtra("titlestyle", 2).putExtra("title", "");

                }
            } else if (url.contains("http")) {
                // Plain http links are routed by colType: 2007 opens the video screen with an
                // empty list, 2008 opens the topic page, and anything else opens the web page.
                Log.e(TAG, "openDetail: " + collects.getColType());
                //普通http
                if (collects.getColType() == 2007) {
                    //视频
                    ArrayList<VideoIdBean> videoListData = new ArrayList<>();
                    // The item id is turned to a long through its string form, e.g. item id 88
                    // becomes videoNum 88L.
                    intent = new Intent(context, VideoDetailActivity.class).putExtra("videoNum",
                            Long.parseLong("" + collects.getItemId())).putExtra("videoNumList", videoListData);

                } else if (collects.getColType() == 2008) {
                    //专题
                    intent = new Intent(context, ArticleTopicPageActivity.class).putExtra("id", collects.getItemId());
                } else {

                    intent = new Intent(context, DetailActivity.class).putExtra("titlestyle", 2).
                            putExtra("url", collects.getUrl());
                }
            } else if (url.contains("commentme")) {
                //评论我的
                intent = new Intent(context, CommentPostActivity.class).putExtra("commenttype", "commentMe");
            } else if (url.contains("mycomment")) {
                //我评论的
                intent = new Intent(context, CommentPostActivity.class).putExtra("commenttype", "myComment");
            } else {
                // Any URL matching none of the patterns opens DetailActivity with title style 1
                // and a fixed title.
                intent = new Intent(context, DetailActivity.class);
                intent.putExtra("url", collects.getUrl());
                intent.putExtra("titlestyle", 1);
                intent.putExtra("title", "消息详情");
            }


            // Intent stays null only when a required query parameter was missing, in which case
            // nothing starts.
            if (intent != null) {
                context.startActivity(intent);
            }

        }
    }

    /**
     * 删除按钮
     * close slipListLayout
     */
    public void onScroll() {
        // Closes every open swipe row with animation and drops it from the set, so a scroll leaves
        // no delete button showing.
        if (sets.size() > 0) {
            for (SwipeListLayout s : sets) {
                s.setStatus(SwipeListLayout.Status.Close, true);
                sets.remove(s);
            }
        }
    }

    /**
     * 取消收藏
     */
    private void cancleFavorTwo(final int position, final MyCollectModel.DataBean dataBean) {
        // Item ids travel in the query string, e.g. colType 2001 and itemId 55 give
        // Config.CollectUrl + "?colType=2001&itemID=55".
        StringRequest request = new StringRequest(Config.CollectUrl +
                "?colType=" + dataBean.getColType() + "&itemID=" + dataBean.getItemId(), RequestMethod.DELETE);
        // The header is the stored token_type, a space, then the refreshed token; with no stored
        // type, string concatenation writes "null" as the prefix.
        String token = SpUtils.getString("token_type", null) + " " + Methods.refreshToken(context);

        request.addHeader("Authorization", token);

        // A request failure, or any reply other than code 1000, leaves the row in place with no
        // message to the user.
        CallServer.getInstance().request(1, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e(TAG, "onSucceed: " + response.get());

                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    if (jsonObject.optInt("code") == 1000) {
                        // The row is removed only when the server answers code 1000. Any other
                        // code, unparsable JSON or a failed request leaves the list unchanged. The
                        // item removed is the one the row was bound to.
                        list.remove(dataBean);
                        CollectLvAdapter.this.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

            }
        });

    }


    /**
     * 取消收藏
     */
    private void cancleFavor(final int position, final MyCollectModel.DataBean dataBean) {
        // Unlike cancleFavorTwo, the URL carries no ids; they go in a JSON body built from
        // PostShareModel.
        StringRequest request = new StringRequest(Config.DeleteCollection(), RequestMethod.DELETE);
        String token = SpUtils.getString("token_type", null) + " " + Methods.refreshToken(context);

        request.addHeader("Authorization", token);

        //实体
        PostShareModel postShareModel = new PostShareModel();
        // The item id and colType travel as the body fields id and cmtType.
        postShareModel.setId(dataBean.getItemId());
        postShareModel.setCmtType(dataBean.getColType());

        request.setDefineRequestBodyForJson(GsonUtil.GsonString(postShareModel));

        // The server reply is handled the same way as in cancleFavorTwo.
        CallServer.getInstance().request(1, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.i(TAG, "onSucceed: " + response.get());

                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    if (jsonObject.optInt("code") == 1000) {
                        // Same rule as cancleFavorTwo: the list shrinks only on code 1000, by the
                        // item the row was bound to.
                        list.remove(dataBean);
                        CollectLvAdapter.this.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

            }
        });

    }


    /**
     * lv 滑动状态
     */
    class MyOnSlipStatusListener implements SwipeListLayout.OnSwipeStatusListener {
        /**
         * The row layout this listener reports for, added to or removed from the shared open set.
         */
        private SwipeListLayout slipListLayout;

        public MyOnSlipStatusListener(SwipeListLayout slipListLayout) {
            this.slipListLayout = slipListLayout;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {
            // Opening a row first closes and forgets every other open row, then records this one;
            // any other status drops this row from the set.
            if (status == SwipeListLayout.Status.Open) {
                //若有其他的item的状态为Open，则Close，然后移除
                if (sets.size() > 0) {
                    for (SwipeListLayout s : sets) {
                        s.setStatus(SwipeListLayout.Status.Close, true);
                        sets.remove(s);
                    }
                }
                // Added only after the loop, so the row being opened is not closed along with the
                // others.
                sets.add(slipListLayout);
            } else {
                if (sets.contains(slipListLayout))
                    sets.remove(slipListLayout);
            }
        }

        @Override
        public void onStartOpenAnimation() {
        }

        @Override
        public void onStartCloseAnimation() {
        }

    }
}
