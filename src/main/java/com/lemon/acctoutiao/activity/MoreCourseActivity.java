/*
 * Shows a paged list of courses for the category id and title passed in the intent, asking for 20
 * products per page. Each page reply is appended to one shared list. Load-more asks for the next
 * page only while the last page came back full, and a footer marks the end of the list. Tapping a
 * row opens DetailActivity with that product's id and detail URL.
 */
package com.lemon.acctoutiao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.adapter.MoreCourseAdapter;
import com.lemon.acctoutiao.api.API;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.beans.ProductCategory;
import com.lemon.acctoutiao.tools.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程-更多列表
 */

public class MoreCourseActivity extends BaseActivity
	implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

	@Bind(R.id.more_course_recyclerivew)
	RecyclerView recyclerView;
	@Bind(R.id.pbulic_loading_ll)
	View loadingView;



	private MoreCourseAdapter adapter;
	private List<ProductCategory.Product> list;
	/**
	 * Starts at 1 and grows only when load-more asks for another page.
	 */
	private int pageIndex = 1;
	/**
	 * True only after a page of 20 or more items, which means another page may exist.
	 */
	private boolean isLoadMore = false;
	private int subkey;
	private View courseFooterView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		loadData();
	}

	/**
	 *      初始化控件
	 */
	private void init() {
		// Appending "" turns a missing name into the text "null" rather than passing null.
		setTitle(getIntent().getStringExtra("name") + "");
		// Falls back to category 0 when the extra is absent.
		subkey = getIntent().getIntExtra("subkey", 0);
		list = new ArrayList<>();
		LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);
		adapter = new MoreCourseAdapter(list);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);

		//添加footerView
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		courseFooterView = inflater.inflate(R.layout.search_course_footerview_layout, null);
		adapter.setEnableLoadMore(true);
		adapter.setOnLoadMoreListener(MoreCourseActivity.this, recyclerView);
		adapter.setFooterView(courseFooterView);
		// The footer is hidden until a short or empty later page reveals it.
		courseFooterView.setVisibility(View.GONE);
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_more_course;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Ignores positions past the list, such as the footer row.
		if (list.size() > position) {
			Intent intent = new Intent(MoreCourseActivity.this, DetailActivity.class);
			intent.putExtra("type", 2);
			intent.putExtra("prodId", list.get(position).getProdId());
			intent.putExtra("url", Config.CourseDetailUrl+list.get(position).getProdId());
			intent.putExtra("titlestyle", 2);
			startActivity(intent);
		}
	}

	@Override
	public void onLoadMoreRequested() {
		// After a full page, e.g. 20 items on page 1, scrolling down requests page 2; otherwise it
		// ends load-more.
		if (isLoadMore) {
			pageIndex++;
			loadData();
		} else {
			adapter.setEnableLoadMore(false);
			adapter.loadMoreComplete();
		}
	}

	private void loadData() {
		presenter.new Builder()
			.BaseUrl(API.BaseURL_api_nmkjxy)
			.GET("api/Product?type=" + subkey + "&count=20&index=" + pageIndex)
			.requestJsonArray(TAG, ProductCategory.Product.class);
	}

	@Override
	public void updateView(int tag, Class clazz, List baseBeanList) {
		super.updateView(tag, clazz, baseBeanList);
		if (clazz == ProductCategory.Product.class) {
			loadingView.setVisibility(View.GONE);
			// An empty page leaves the list unchanged. After a full page it ends load-more and shows
			// the footer, as a short page does.
			if (baseBeanList.size() != 0) {
				// The first page replaces the list contents, and later pages append to them.
				if (pageIndex == 1) {
					list.clear();
				}
				// E.g. a page of 12 items sets it false, turns off load-more and shows the footer.
				isLoadMore = baseBeanList.size() < 20 ? false : true;
				adapter.setEnableLoadMore(isLoadMore);
				list.addAll(baseBeanList);
				adapter.setNewData(list);
				if (isLoadMore) {
					courseFooterView.setVisibility(View.GONE);
				} else {
					courseFooterView.setVisibility(View.VISIBLE);
				}
			} else if (pageIndex > 1) {
				isLoadMore = false;
				adapter.loadMoreComplete();
				adapter.setEnableLoadMore(false);
				courseFooterView.setVisibility(View.VISIBLE);
			}
		}
	}
}
