/*
 * Declares no members of its own, so everything it offers comes from BaseBean.
 */
package com.lemon.acctoutiao.beans;

import com.lemon.acctoutiao.base.BaseBean;

public class FeekBackBean extends BaseBean {
}
