/*
 * Base fragment for list screens that share one pull-to-refresh layout. It supplies the layout id,
 * binds its view fields after the parent inflates the view, and switches between a no-network
 * panel and the progress bar line. onCreateView checks connectivity once, right after binding, and
 * passes the result to onNetChange. The fields must therefore be bound before that call.
 */
package com.lemon.acctoutiao.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.NetWorkUtils;
import com.lemon.acctoutiao.tools.ZCButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 共用下拉刷新
 */
public abstract  class BaseCommenRefreshFragment extends BaseFragment{
    @Bind(R.id.pub_refresh_error)
    protected TextView refreshError;
    @Bind(R.id.listView)
    protected ListView listView;
    @Bind(R.id.noMessageImage)
    protected ImageView noMessageImage;
    @Bind(R.id.noMessageText)
    protected TextView noMessageText;
    @Bind(R.id.goToSee)
    protected ZCButton goToSee;
    @Bind(R.id.noMessage)
    protected RelativeLayout noMessage;
    @Bind(R.id.progressBar2)
    protected AVLoadingIndicatorView progressBar2;
    @Bind(R.id.loadCurrent)
    protected TextView loadCurrent;
    @Bind(R.id.proBarLine)
    protected RelativeLayout proBarLine;
    @Bind(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;


    /**
     * BaseFragment.onCreateView inflates this layout, so every subclass gets the same refresh,
     * list and empty-state views.
     */
    @Override
    protected int getLayout() {
        return R.layout.public_base_refresh_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fields must be bound before onNetChange below writes to them.
        ButterKnife.bind(this,view);
        // This single check sets the panel state at creation time.
        boolean isConnected = NetWorkUtils.isNetworkConnected(getContext());
        onNetChange(isConnected);
        return view;
    }



    /**
     * When offline, it shows the noMessage panel with the network image, a visible goToSee button
     * labelled refresh, and a hint text, and it hides proBarLine. When online, it hides the panel
     * and shows proBarLine. It writes to bound fields, so it must only run while the view is
     * bound.
     */
    @Override
    public void onNetChange(boolean isConnect) {
        super.onNetChange(isConnect);
        if (!isConnect){
            noMessage.setVisibility(View.VISIBLE);
            noMessageImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wangluo));
            goToSee.setVisibility(View.VISIBLE);
            goToSee.setText("刷新");
            noMessageText.setText("你的网络不太给力，刷新试试");
            proBarLine.setVisibility(View.GONE);
        }else{
            // The online branch only toggles visibility. The image, texts and button label keep
            // whatever the offline branch last set.
            noMessage.setVisibility(View.GONE);
            proBarLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is destroyed, so they are null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }
}
