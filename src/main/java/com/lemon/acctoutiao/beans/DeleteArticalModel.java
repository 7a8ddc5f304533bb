/*
 * Carries a deletion request made of an integer hType, an array of integer ids and an array of
 * ArticleItems, each set and read through plain accessors.
 */
package com.lemon.acctoutiao.beans;

public class DeleteArticalModel {

    private int hType;
    private int[] ids;

    private ArticleItems[] articleItems;

    public int gethType() {
        return hType;
    }

    public void sethType(int hType) {
        this.hType = hType;
    }

    /**
     * Returns the stored array itself rather than a copy, so changes made through the result show
     * up in this object.
     */
    public int[] getIds() {
        return ids;
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public ArticleItems[] getArticleItems() {
        return articleItems;
    }

    public void setArticleItems(ArticleItems[] articleItems) {
        this.articleItems = articleItems;
    }
}
