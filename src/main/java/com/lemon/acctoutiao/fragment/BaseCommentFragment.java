/*
 * Abstract base for comment fragments that adds edit-mode operations for subclasses: select all or
 * none, delete, edit, cancel, clear history, and report whether data exists.
 */
package com.lemon.acctoutiao.fragment;

import com.lemon.acctoutiao.base.BaseCommenRefreshFragment;

public abstract class BaseCommentFragment extends BaseCommenRefreshFragment {

    public abstract void cancel();

    public abstract void selectAll();

    public abstract void selectNull();

    //清除历史记录
    public abstract void clearAllHostory();

    public abstract void delete();

    public abstract void edit();

    public abstract boolean hasData();
}
