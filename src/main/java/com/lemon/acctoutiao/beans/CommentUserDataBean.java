package com.lemon.acctoutiao.beans;

/** One video comment entry: the same comment-and-reply pair as a comment list entry. */
public class CommentUserDataBean extends CommentListBean.CommentBean {
}
