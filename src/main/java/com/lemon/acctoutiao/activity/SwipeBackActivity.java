package com.lemon.acctoutiao.activity;

import android.os.Bundle;

import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.views.swipeBack.SwipeBackActivityBase;
import com.lemon.acctoutiao.views.swipeBack.SwipeBackLayout;

/**
 * A BaseActivity whose content can be dragged away from the screen edge to close the screen.
 * After BaseActivity has set the content view, the content is put into a SwipeBackLayout.
 */
public abstract class SwipeBackActivity extends BaseActivity implements SwipeBackActivityBase {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = newSwipeBackLayout();
        swipeBackLayout.attachToActivity(this);
    }

    /**
     * The layout put around the content. SwipeFinishActivity supplies one that takes its flags.
     */
    protected SwipeBackLayout newSwipeBackLayout() {
        return new SwipeBackLayout(this);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        swipeBackLayout.scrollToFinishActivity();
    }
}
