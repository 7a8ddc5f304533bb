/*
 * Public mutable fields only: four ints and an AddedTax reference, with no accessors or checks.
 */
package com.lemon.acctoutiao.beans;

public class SearchTaxQuery {
    public int count;
    public int inPosition;
    public AddedTax addedTax;
    public int type;
    public int state;
}
