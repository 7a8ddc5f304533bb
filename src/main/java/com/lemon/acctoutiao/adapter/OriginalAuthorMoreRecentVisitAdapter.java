/*
 * Binds the horizontal strip of recently visited authors, where an item with role -1 is drawn as a
 * "follow more" entry with a fixed head image. Each item gets edge margins by position, plus a
 * ring whose color comes from the two update-count maps supplied by setUpdateMap.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;
import com.lemon.acctoutiao.tools.CacheManager;
import com.lemon.acctoutiao.tools.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * 最近访问作者适配器
 */
public class OriginalAuthorMoreRecentVisitAdapter extends BaseQuickAdapter<V3AuthorBean, BaseViewHolder> {
	/**
	 * Both maps go from author id to a count. If either map is null, every ring is white.
	 */
	private Map<Integer, Integer> newUpdateMap, oldUpdateMap;
	
	public OriginalAuthorMoreRecentVisitAdapter(@Nullable List<V3AuthorBean> data) {

		super(R.layout.originalauthor_more_recent_item_activity, data);
	}

	/**
	 * Only stores the maps. The host must refresh the adapter for the rings to change.
	 */
	public void setUpdateMap(Map<Integer, Integer> newUpdateMap, Map<Integer, Integer> oldUpdateMap) {
		this.newUpdateMap = newUpdateMap;
		this.oldUpdateMap = oldUpdateMap;
	}
	
	@Override
	protected void convert(BaseViewHolder helper, V3AuthorBean item) {
		// The placeholder entry still goes through the margin and ring steps below, using its own
		// authorId.
		if (item.getRole() == -1) {
			helper.setText(R.id.tv_authorname, "关注更多")
					.setGone(R.id.iv_icon, false);
			CircleImageView headView = helper.getView(R.id.author_head_img);
			headView.setImageResource(R.drawable.attention_author_head);
		} else {
			helper.setText(R.id.tv_authorname, item.getNickName())
					.setGone(R.id.iv_icon, item.getRole() == 2010 ? true : false);


			CircleImageView headView =  helper.getView(R.id.author_head_img);
			CacheManager.loadImage(mContext, item.getHeadPortrait(), headView);
		}

		// Only the first item gets a dp10 left margin and only the last gets a dp10 right margin.
		// With a single item the first case wins, so it gets only the left margin.
		int i = helper.getLayoutPosition();
		LinearLayout ll =  helper.getView(R.id.all);
		int dp10 = (int) mContext.getResources().getDimension(R.dimen.dp10);
		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll.getLayoutParams();
		//左边第一个
		if (i == 0) {
			layoutParams.setMargins(dp10, 0, 0, 0);
		//最后一个
		} else if (i == mData.size() - 1) {
			layoutParams.setMargins(0, 0, dp10, 0);
		} else {
			layoutParams.setMargins(0, 0, 0, 0);
		}
		// isHasUpdate is false, giving the yellow ring, when either map holds a positive count for
		// the id. For example, a newUpdateMap of {7=3} makes author 7 yellow.
		if (isHasUpdate(item.getAuthorId())) {
			helper.setBackgroundRes(R.id.author_head_bg, R.drawable.shape_circle_ring_white);
		} else {
			helper.setBackgroundRes(R.id.author_head_bg, R.drawable.shape_circle_ring_yellow);
		}
	}
	
	/**
	 * The new map is checked before the old one, but a positive count in either map gives the same
	 * result.
	 */
	private boolean isHasUpdate(int id) {
		if (newUpdateMap == null || oldUpdateMap == null) {
			return true;
		} else if (newUpdateMap.containsKey(id) && newUpdateMap.get(id) > 0) {
			return false;
		} else if (oldUpdateMap.containsKey(id) && oldUpdateMap.get(id) > 0) {
			return false;
		} else {
			return true;
		}
	}
}
