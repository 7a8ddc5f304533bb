/*
 * Empty base class whose constructor only calls Object's constructor.
 */
package com.lemon.acctoutiao.base;

public class BaseRootBean {

    public BaseRootBean()
    {
        super();
    }
}
