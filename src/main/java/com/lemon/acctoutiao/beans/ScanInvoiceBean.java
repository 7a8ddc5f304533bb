/*
 * Models an invoice-scan response: a state string plus a MsgBean that holds header values and a
 * dlist of DlistBean line items. MsgBean and DlistBean can travel through an Android Parcel. Each
 * writeToParcel writes its fields in a fixed order, and the matching Parcel constructor, reached
 * through CREATOR, reads them back in that same order. MsgBean hands its line items to DlistBean's
 * own writeToParcel and CREATOR. The outer class is not Parcelable, so only the MsgBean part can
 * be parcelled.
 */
package com.lemon.acctoutiao.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lemon.acctoutiao.base.BaseRootBean;

import java.util.List;

public class ScanInvoiceBean extends BaseRootBean {

    /**
     * Kept as a raw string; nothing here compares it to known values.
     */
    private String state;
    private MsgBean msg;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * Static nested and Parcelable. Its only constructor takes a Parcel and is protected, so code
     * outside the package and its subclasses obtains instances through CREATOR.createFromParcel
     * and then adjusts them with setters.
     */
    public static class MsgBean implements Parcelable {
        /**
         * fpdm : 发票代码
         * fphm : 发票号码
         * kprq : 开票日期
         * voidMark : 作废标识
         * goumaimingcheng : 购方名称
         * xiaoshoufangmingcheng : 销方名称
         * totallShow : 合计（不含税）
         * totall : 合计（不含税）
         * totalTaxShow : 合计税额
         * totalTax : 合计税额
         * totallAmmountShow : 价税合计
         * totallAmmount : 价税合计
         * typename : 增值税类型
         * fapiaoxinxi : 电子发票回写信息
         * utcdate : utc标准时间
         * b_NUM : 购方税号
         * b_ADDRESS : 购方地址
         * s_NUM : 销方税号
         * s_ADDRESS : 销方地址
         * dlist : 明细
         * cuowuxinxi : 错误信息
         */

        private String fpdm;
        private String fphm;
        private String kprq;
        /**
         * Stored and parcelled as a plain int; this class gives no meaning to its values.
         */
        private int voidMark;
        private String goumaimingcheng;
        private String xiaoshoufangmingcheng;
        /**
         * Each total comes as a display string and a double, set independently; nothing here
         * derives one from the other, so they can disagree if only one setter is called.
         */
        private String totallShow;
        private double totall;
        private String totalTaxShow;
        private double totalTax;
        private String totallAmmountShow;
        private double totallAmmount;
        /**
         * Declared as Object, so it is parcelled with writeValue and read with readValue. That
         * works only for types Parcel knows, such as String, boxed numbers, lists, maps,
         * Parcelable or Serializable, and writeValue throws a RuntimeException for anything else.
         */
        private Object typename;
        private String fapiaoxinxi;
        private String utcdate;
        private String b_NUM;
        private String b_ADDRESS;
        private String s_NUM;
        private String s_ADDRESS;
        private String cuowuxinxi;
        /**
         * May be null; the parcel round trip keeps null as null rather than turning it into an
         * empty list.
         */
        private List<DlistBean> dlist;

        /**
         * Reads fields in exactly the order writeToParcel writes them, since a Parcel carries no
         * field names. Adding, removing or reordering a field on one side only shifts every later
         * read onto the wrong bytes, for example reading a double where a string was written.
         */
        protected MsgBean(Parcel in) {
            fpdm = in.readString();
            fphm = in.readString();
            kprq = in.readString();
            voidMark = in.readInt();
            goumaimingcheng = in.readString();
            xiaoshoufangmingcheng = in.readString();
            totallShow = in.readString();
            totall = in.readDouble();
            totalTaxShow = in.readString();
            totalTax = in.readDouble();
            totallAmmountShow = in.readString();
            totallAmmount = in.readDouble();
            // The class loader is passed so readValue can rebuild Parcelable or Serializable
            // values of app classes.
            typename = in.readValue(MsgBean.class.getClassLoader());
            fapiaoxinxi = in.readString();
            utcdate = in.readString();
            b_NUM = in.readString();
            b_ADDRESS = in.readString();
            s_NUM = in.readString();
            s_ADDRESS = in.readString();
            cuowuxinxi = in.readString();
            // Returns null when the writer recorded a null list; otherwise it builds each element
            // through DlistBean.CREATOR and leaves null entries where elements were written as
            // null.
            dlist = in.createTypedArrayList(DlistBean.CREATOR);
        }

        /**
         * Android finds this field by its exact name CREATOR when it unparcels a MsgBean, so it
         * must stay public, static and named as it is.
         */
        public static final Creator<MsgBean> CREATOR = new Creator<MsgBean>() {
            @Override
            public MsgBean createFromParcel(Parcel in) {
                return new MsgBean(in);
            }

            @Override
            public MsgBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new MsgBean[size];
            }
        };

        public String getFpdm() {
            return fpdm;
        }

        public void setFpdm(String fpdm) {
            this.fpdm = fpdm;
        }

        public String getFphm() {
            return fphm;
        }

        public void setFphm(String fphm) {
            this.fphm = fphm;
        }

        public String getKprq() {
            return kprq;
        }

        public void setKprq(String kprq) {
            this.kprq = kprq;
        }

        public int getVoidMark() {
            return voidMark;
        }

        public void setVoidMark(int voidMark) {
            this.voidMark = voidMark;
        }

        public String getGoumaimingcheng() {
            return goumaimingcheng;
        }

        public void setGoumaimingcheng(String goumaimingcheng) {
            this.goumaimingcheng = goumaimingcheng;
        }

        public String getXiaoshoufangmingcheng() {
            return xiaoshoufangmingcheng;
        }

        public void setXiaoshoufangmingcheng(String xiaoshoufangmingcheng) {
            this.xiaoshoufangmingcheng = xiaoshoufangmingcheng;
        }

        public String getTotallShow() {
            return totallShow;
        }

        public void setTotallShow(String totallShow) {
            this.totallShow = totallShow;
        }

        public double getTotall() {
            return totall;
        }

        public void setTotall(double totall) {
            this.totall = totall;
        }

        public String getTotalTaxShow() {
            return totalTaxShow;
        }

        public void setTotalTaxShow(String totalTaxShow) {
            this.totalTaxShow = totalTaxShow;
        }

        public double getTotalTax() {
            return totalTax;
        }

        public void setTotalTax(double totalTax) {
            this.totalTax = totalTax;
        }

        public String getTotallAmmountShow() {
            return totallAmmountShow;
        }

        public void setTotallAmmountShow(String totallAmmountShow) {
            this.totallAmmountShow = totallAmmountShow;
        }

        public double getTotallAmmount() {
            return totallAmmount;
        }

        public void setTotallAmmount(double totallAmmount) {
            this.totallAmmount = totallAmmount;
        }

        public Object getTypename() {
            return typename;
        }

        public void setTypename(Object typename) {
            this.typename = typename;
        }

        public String getFapiaoxinxi() {
            return fapiaoxinxi;
        }

        public void setFapiaoxinxi(String fapiaoxinxi) {
            this.fapiaoxinxi = fapiaoxinxi;
        }

        public String getUtcdate() {
            return utcdate;
        }

        public void setUtcdate(String utcdate) {
            this.utcdate = utcdate;
        }

        public String getB_NUM() {
            return b_NUM;
        }

        public void setB_NUM(String b_NUM) {
            this.b_NUM = b_NUM;
        }

        public String getB_ADDRESS() {
            return b_ADDRESS;
        }

        public void setB_ADDRESS(String b_ADDRESS) {
            this.b_ADDRESS = b_ADDRESS;
        }

        public String getS_NUM() {
            return s_NUM;
        }

        public void setS_NUM(String s_NUM) {
            this.s_NUM = s_NUM;
        }

        public String getS_ADDRESS() {
            return s_ADDRESS;
        }

        public void setS_ADDRESS(String s_ADDRESS) {
            this.s_ADDRESS = s_ADDRESS;
        }

        /**
         * Can return null, as when the list was never set or a null list went through a parcel;
         * callers iterating it must check first.
         */
        public List<DlistBean> getDlist() {
            return dlist;
        }

        public void setDlist(List<DlistBean> dlist) {
            this.dlist = dlist;
        }

        public String getCuowuxinxi() {
            return cuowuxinxi;
        }

        public void setCuowuxinxi(String cuowuxinxi) {
            this.cuowuxinxi = cuowuxinxi;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the same order the Parcel constructor reads, and ignores flags. Trace: with
         * voidMark 1, totall 10.5 and dlist null, the parcel holds three strings, the int 1, three
         * more strings, the double 10.5 and so on, ending with -1 for the null list, which
         * createTypedArrayList turns back into null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fpdm);
            dest.writeString(fphm);
            dest.writeString(kprq);
            dest.writeInt(voidMark);
            dest.writeString(goumaimingcheng);
            dest.writeString(xiaoshoufangmingcheng);
            dest.writeString(totallShow);
            dest.writeDouble(totall);
            dest.writeString(totalTaxShow);
            dest.writeDouble(totalTax);
            dest.writeString(totallAmmountShow);
            dest.writeDouble(totallAmmount);
            // Fails with a RuntimeException if typename holds a type Parcel cannot write, so any
            // value stored through setTypename must be one of those types.
            dest.writeValue(typename);
            dest.writeString(fapiaoxinxi);
            dest.writeString(utcdate);
            dest.writeString(b_NUM);
            dest.writeString(b_ADDRESS);
            dest.writeString(s_NUM);
            dest.writeString(s_ADDRESS);
            dest.writeString(cuowuxinxi);
            // Writes the list size, or -1 for a null list, then each element through
            // DlistBean.writeToParcel, with a marker for null elements.
            dest.writeTypedList(dlist);
        }

        /**
         * Static nested line item with the same Parcel contract as MsgBean: its protected
         * constructor reads what writeToParcel wrote, field for field in one fixed order, and
         * CREATOR is what MsgBean's createTypedArrayList uses to rebuild each element.
         */
        public static class DlistBean implements Parcelable {
            /**
             * The order follows no regular pattern: mount comes before mountShow, but priceShow,
             * amountShow, taxRateShow and taxMountShow each come before their doubles, so copy
             * positions from writeToParcel rather than inferring them.
             */
            protected DlistBean(Parcel in) {
                order = in.readInt();
                content = in.readString();
                xinghao = in.readString();
                danwei = in.readString();
                mount = in.readDouble();
                mountShow = in.readString();
                priceShow = in.readString();
                price = in.readDouble();
                amountShow = in.readString();
                amount = in.readDouble();
                taxRateShow = in.readString();
                taxRate = in.readDouble();
                taxMountShow = in.readString();
                taxMount = in.readDouble();
            }

            /**
             * Must keep the exact name CREATOR: MsgBean's Parcel constructor passes it to
             * createTypedArrayList, and Android looks the field up by that name.
             */
            public static final Creator<DlistBean> CREATOR = new Creator<DlistBean>() {
                @Override
                public DlistBean createFromParcel(Parcel in) {
                    return new DlistBean(in);
                }

                @Override
                public DlistBean[] newArray(int size) {
                    return new DlistBean[size];
                }
            };


            /**
             * order : 序号
             * content : 商品名称
             * xinghao : 规格型号
             * danwei : 单位
             * mount : 数量
             * mountShow : 数量
             * priceShow : 单价
             * price : 单价
             * amountShow : 金额
             * amount : 金额
             * taxRateShow : 税率
             * taxRate : 税率
             * taxMountShow : 税额
             * taxMount : 税额
             */

            private int order;
            private String content;
            private String xinghao;
            private String danwei;
            /**
             * Each quantity, price, amount, rate and tax value comes as a display string plus a
             * double, set independently with no conversion between them.
             */
            private double mount;
            private String mountShow;
            private String priceShow;
            private double price;
            private String amountShow;
            private double amount;
            private String taxRateShow;
            private double taxRate;
            private String taxMountShow;
            private double taxMount;

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getXinghao() {
                return xinghao;
            }

            public void setXinghao(String xinghao) {
                this.xinghao = xinghao;
            }

            public String getDanwei() {
                return danwei;
            }

            public void setDanwei(String danwei) {
                this.danwei = danwei;
            }

            public double getMount() {
                return mount;
            }

            public void setMount(double mount) {
                this.mount = mount;
            }

            public String getMountShow() {
                return mountShow;
            }

            public void setMountShow(String mountShow) {
                this.mountShow = mountShow;
            }

            public String getPriceShow() {
                return priceShow;
            }

            public void setPriceShow(String priceShow) {
                this.priceShow = priceShow;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getAmountShow() {
                return amountShow;
            }

            public void setAmountShow(String amountShow) {
                this.amountShow = amountShow;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getTaxRateShow() {
                return taxRateShow;
            }

            public void setTaxRateShow(String taxRateShow) {
                this.taxRateShow = taxRateShow;
            }

            public double getTaxRate() {
                return taxRate;
            }

            public void setTaxRate(double taxRate) {
                this.taxRate = taxRate;
            }

            public String getTaxMountShow() {
                return taxMountShow;
            }

            public void setTaxMountShow(String taxMountShow) {
                this.taxMountShow = taxMountShow;
            }

            public double getTaxMount() {
                return taxMount;
            }

            public void setTaxMount(double taxMount) {
                this.taxMount = taxMount;
            }

            /**
             * No field holds a file descriptor, hence 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Ignores flags; any change here must be mirrored in the Parcel constructor at the
             * same position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(order);
                dest.writeString(content);
                dest.writeString(xinghao);
                dest.writeString(danwei);
                dest.writeDouble(mount);
                dest.writeString(mountShow);
                dest.writeString(priceShow);
                dest.writeDouble(price);
                dest.writeString(amountShow);
                dest.writeDouble(amount);
                dest.writeString(taxRateShow);
                dest.writeDouble(taxRate);
                dest.writeString(taxMountShow);
                dest.writeDouble(taxMount);
            }
        }
    }
}
