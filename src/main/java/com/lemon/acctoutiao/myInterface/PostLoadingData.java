/*
 * Single callback taking a boxed Boolean, which, unlike boolean, may be null.
 */
package com.lemon.acctoutiao.myInterface;

public interface PostLoadingData {
    void loading(Boolean is_show);
}
