package com.lemon.acctoutiao.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

/** One choice of a picker wheel on the tax screens: an id (or amount) and the text shown. */
public class CardBean implements IPickerViewData {

    private int id;
    private String cardNo;

    public CardBean() {
    }

    public CardBean(int id, String cardNo) {
        this.id = id;
        this.cardNo = cardNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public String getPickerViewText() {
        return cardNo;
    }
}
