/*
 * Binds the recommended-author cards: a shortened name, summary, avatar, a badge for role 2010,
 * and a follow button styled by follow state. Avatars load through Glide without disk caching or
 * animation. Each card's horizontal margins depend on its position in the list.
 */
package com.lemon.acctoutiao.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.beans.news.V3AuthorBean;

import java.util.List;

/**
 * 推荐作者适配器
 */

public class OriginalAuthorRecommendAdapter extends BaseQuickAdapter<V3AuthorBean, BaseViewHolder> {

	public OriginalAuthorRecommendAdapter(@Nullable List<V3AuthorBean> data) {
		super(R.layout.originalauthor_recommend_item_activity, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, V3AuthorBean item) {
		if (item != null) {
			String name = item.getNickName();
			// Names longer than eight characters keep seven and gain "...". For example, a
			// nine-character name becomes ten characters, while an eight-character name is left
			// whole.
			if (name.length() > 8) {
				name = name.substring(0,7)+"...";
			}
			// Both the follow view and R.id.tv_attention are registered as child-click sources, so
			// taps on either reach the host's item-child listener.
			helper.setText(R.id.tv_authorname, name)
					.setText(R.id.tv_introduce, "" + item.getSummary())
					.addOnClickListener(R.id.attention_recommend_attention)

					.setGone(R.id.recommend_author_v,item.getRole()==2010).addOnClickListener(R.id.tv_attention);
			final TextView tv_attention = helper.getView(R.id.attention_recommend_attention);
			// Text, color and background are always set together, so a recycled card fully
			// switches between the followed and unfollowed styles.
			if (item.isFollowed()) {//已关注
				tv_attention.setText("已关注");
				tv_attention.setTextColor(mContext.getResources().getColor(R.color.calorItemText));
				tv_attention.setBackgroundResource(R.drawable.btn_graydf_50);
			} else {
				tv_attention.setText("关注");
				tv_attention.setTextColor(mContext.getResources().getColor(R.color.white));
				tv_attention.setBackgroundResource(R.drawable.btn_bg_red);
			}
			ImageView img = helper.getView(R.id.author_head_img);
			Glide.with(mContext).load(item.getHeadPortrait())
					.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
							.dontAnimate())
					.into(img);

			// Every card has dp04 on both sides. The first card adds dp10 on the left and the last
			// adds dp10 on the right, so a single card gets only the extra left margin.
			int i = helper.getLayoutPosition();
			LinearLayout view = helper.getView(R.id.recommend_author_item_ll);
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
			int up = (int) mContext.getResources().getDimension(R.dimen.dp04);
			int dp10 = (int) mContext.getResources().getDimension(R.dimen.dp10);
			//左边第一个
			if (i == 0) {
				lp.setMargins(up + dp10, 0, up, 0);
			//最后一个
			} else if (i == mData.size() - 1) {
				lp.setMargins(up, 0, up + dp10, 0);
			} else {
				lp.setMargins(up, 0, up, 0);
			}

		}

	}
}
