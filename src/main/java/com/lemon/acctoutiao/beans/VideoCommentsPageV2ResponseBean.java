/*
 * Holds a video comment response: the BaseBean fields plus data, a list of CommentUserDataBean
 * that stays null until set.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

import java.util.List;

/**
 * 视频评论返回
 */
public class VideoCommentsPageV2ResponseBean extends BaseBean{

    private List<CommentUserDataBean> data;
    public List<CommentUserDataBean> getData() {
        return data;
    }

    public void setData(List<CommentUserDataBean> data) {
        this.data = data;
    }
}
