/*
 * Groups products under one type: scalar values mainKey, typeId, parent, typeName, dispOrder and
 * num2, plus a List of Product. setProducts stores the caller's list reference and getProducts
 * returns that same reference, so changes made through either are shared.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

public class ProductType {

    private int mainKey;
    private int typeId;
    /**
     * parent is a plain int; the class keeps no reference to a parent ProductType object.
     */
    private int parent;
    private String typeName;
    private int dispOrder;
    private List<Product> products;
    private int num2;

    public int getNum2() {
        return num2;
    }

    public void setNum2(int num2) {
        this.num2 = num2;
    }

    public void setMainKey(int mainKey) {
        this.mainKey = mainKey;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setDispOrder(int dispOrder) {
        this.dispOrder = dispOrder;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public int getMainKey() {
        return mainKey;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getParent() {
        return parent;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getDispOrder() {
        return dispOrder;
    }

    public List<Product> getProducts() {
        return products;
    }
}
