/*
 * Holds one invoice record made of string fields such as fpdm, fphm and kprq, a voidMark int,
 * totals kept both as doubles and as preformatted strings, and a private list of DlistEntity
 * lines. Most fields are public and read directly. Getters exist for only some of them, and dlist
 * can be reached only through getDlist. DlistEntity follows the same pattern for each line item,
 * storing every number once as a double and once as display text.
 */
package com.lemon.acctoutiao.beans;

import java.util.List;

public class Invoice {

    public String fpdm;
    public String fphm;
    public String fapiaoxinxi;
    public String xiaoshoufangmingcheng;
    public String s_num;
    /**
     * s_address, b_address and typename are typed Object, so each holds whatever value the parser
     * supplies; check the runtime type before casting.
     */
    public Object s_address;
    public String goumaimingcheng;
    public Object b_address;
    public String b_num;
    public String kprq;
    public int voidMark;
    public String totallShow;
    public String totalTaxShow;
    public Object typename;
    public String utcdate;
    /**
     * The double totals and their Show strings are separate fields, and nothing here keeps them in
     * step, so changing totalTax leaves totalTaxShow as it was.
     */
    public double totalTax;
    public double totall;

    public double totallAmmount;
    /**
     * Private with only a getter, so the list can be filled only by reflection-based parsing or by
     * code in this class; getDlist returns the live list, which may be null.
     */
    private List<DlistEntity> dlist;
    /**
     * Public boolean with no accessor; it starts as false.
     */
    public boolean isDelete;

    public String totallAmmountShow;

    public List<DlistEntity> getDlist() {
        return dlist;
    }

    public String getFpdm() {
        return fpdm;
    }

    public String getFphm() {
        return fphm;
    }

    public String getKprq() {
        return kprq;
    }

    public int getVoidMark() {
        return voidMark;
    }

    public String getGoumaimingcheng() {
        return goumaimingcheng;
    }

    public String getXiaoshoufangmingcheng() {
        return xiaoshoufangmingcheng;
    }

    public String getTotallShow() {
        return totallShow;
    }

    public String getTotalTaxShow() {
        return totalTaxShow;
    }

    public String getFapiaoxinxi() {
        return fapiaoxinxi;
    }

    public String getUtcdate() {
        return utcdate;
    }

    /**
     * Static nested class for one line item; like the outer class, it keeps each number both as a
     * double and as a separate display string.
     */
    public static class DlistEntity {

        /**
         * order, content, price and amount have setters; all fields are public, so the rest can be
         * written only by direct assignment.
         */
        public int order;
        public String content;
        public String xinghao;
        public String danwei;
        public double mount;

        public String mountShow;
        public String amountShow;
        public String priceShow;

        public double price;
        public double amount;
        /**
         * taxRate and taxMount are stored as given; no tax is computed from price or amount in
         * this class.
         */
        public double taxRate;
        public String taxRateShow;
        public double taxMount;
        public String taxMountShow;

        public void setOrder(int order) {
            this.order = order;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPrice(double price) {
            this.price = price;
        }


        public void setAmount(double amount) {
            this.amount = amount;
        }


        public int getOrder() {
            return order;
        }

        public String getContent() {
            return content;
        }

        public String getXinghao() {
            return xinghao;
        }

        public String getDanwei() {
            return danwei;
        }

        public double getMount() {
            return mount;
        }

        public String getMountShow() {
            return mountShow;
        }

        public String getPriceShow() {
            return priceShow;
        }

        public double getPrice() {
            return price;
        }

        public String getAmountShow() {
            return amountShow;
        }

        /**
         * Returns the raw double; getAmountShow returns the separately stored text, which may not
         * match it.
         */
        public double getAmount() {
            return amount;
        }

        public String getTaxRateShow() {
            return taxRateShow;
        }

        public double getTaxRate() {
            return taxRate;
        }

        public String getTaxMountShow() {
            return taxMountShow;
        }

        public double getTaxMount() {
            return taxMount;
        }
    }
}
