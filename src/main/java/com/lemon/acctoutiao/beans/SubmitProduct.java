/*
 * Wraps one package-private int ProdId, which is 0 until setProdId stores a value.
 */
package com.lemon.acctoutiao.beans;

public class SubmitProduct {
    int ProdId;

    public int getProdId() {
        return ProdId;
    }

    public void setProdId(int prodId) {
        ProdId = prodId;
    }
}
