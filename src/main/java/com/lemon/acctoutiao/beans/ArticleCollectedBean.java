package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/**
 * Answer to collecting an article. Only the envelope is read: reaching updateView means success.
 */
public class ArticleCollectedBean extends BaseBean {
}
