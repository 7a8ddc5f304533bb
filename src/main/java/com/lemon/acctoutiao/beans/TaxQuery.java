/*
 * Public-field holder for shuizhong, shareurl, href and a list of AddedTax children.
 */
package com.lemon.acctoutiao.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class TaxQuery implements Serializable{
    public String shuizhong;

    public String shareurl;

    public String href;

    public ArrayList<AddedTax> children;

}
