package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

/** Answer to publishing a topic. subCode 0 is success, 4001 a refusal explained in msg. */
public class PublishTopicCallbackBean extends BaseBean {
}
