/*
 * Describes one lesson product: ids, name, several prices, VIP and share settings, summary and
 * description, liveLink, purchase and order ints, flash-sale state, remainingSeconds, and the
 * counts soldQuantity, sectionCount and courseHours. It extends BaseRootBean and implements
 * Parcelable. writeToParcel writes 25 values in a fixed order, the protected Parcel constructor
 * reads them back in that same order, and CREATOR calls that constructor on the receiving side.
 * Every field also has a plain getter and setter, so after unparcelling the object behaves like
 * one filled by setters.
 */
package com.lemon.acctoutiao.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lemon.acctoutiao.base.BaseRootBean;

public class LessonDetailBean extends BaseRootBean implements Parcelable {

    /**
     * Reads the 25 values in exactly the order writeToParcel writes them, and each read must use
     * the same type as its write. A single mismatch shifts every later read. For example, swapping
     * the reads of price and smallPic would ask for a string where a double was written. This is
     * the only constructor declared, so Java generates no no-argument constructor for this class.
     */
    protected LessonDetailBean(Parcel in) {
        // prodId is a long, so it must be read with readLong to match the writeLong in
        // writeToParcel.
        prodId = in.readLong();
        prodSubType = in.readInt();
        prodName = in.readString();
        price = in.readDouble();
        smallPic = in.readString();
        // isVip, isShare, bought, express, invoice and effective are ints, not booleans, and they
        // travel through the parcel as ints.
        isVip = in.readInt();
        vipPrice = in.readDouble();
        isShare = in.readInt();
        shareDiscount = in.readInt();
        prodSummary = in.readString();
        prodDesc = in.readString();
        kind = in.readInt();
        liveLink = in.readString();
        bought = in.readInt();
        orderSn = in.readInt();
        express = in.readInt();
        invoice = in.readInt();
        effective = in.readInt();
        flashSaleStatus = in.readInt();
        discountPrice = in.readDouble();
        originalPrice = in.readDouble();
        // remainingSeconds travels as a fixed value; nothing here decreases it after the parcel is
        // written.
        remainingSeconds = in.readInt();
        soldQuantity = in.readInt();
        sectionCount = in.readInt();
        // soldQuantity, sectionCount and courseHours are the last three reads, matching the last
        // three writes.
        courseHours = in.readInt();

    }

    /**
     * Where a field sits in the source has no effect on parcel order, which only writeToParcel and
     * the Parcel constructor decide.
     */
    private int soldQuantity;

    public int getSoldQuantity() {
        return soldQuantity;
    }

    public void setSoldQuantity(int soldQuantity) {
        this.soldQuantity = soldQuantity;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public int getCourseHours() {
        return courseHours;
    }

    public void setCourseHours(int courseHours) {
        this.courseHours = courseHours;
    }

    private int sectionCount;
    private int courseHours;

    /**
     * Android looks up this public static final field named CREATOR to rebuild instances;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<LessonDetailBean> CREATOR = new Creator<LessonDetailBean>() {
        @Override
        public LessonDetailBean createFromParcel(Parcel in) {
            return new LessonDetailBean(in);
        }

        @Override
        public LessonDetailBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new LessonDetailBean[size];
        }
    };

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public int getProdSubType() {
        return prodSubType;
    }

    public void setProdSubType(int prodSubType) {
        this.prodSubType = prodSubType;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    /**
     * Returns an Object, so callers must check its runtime type before casting.
     */
    public Object getLiveType() {
        return liveType;
    }

    public void setLiveType(Object liveType) {
        this.liveType = liveType;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getShareDiscount() {
        return shareDiscount;
    }

    public void setShareDiscount(int shareDiscount) {
        this.shareDiscount = shareDiscount;
    }

    public String getProdSummary() {
        return prodSummary;
    }

    public void setProdSummary(String prodSummary) {
        this.prodSummary = prodSummary;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getLiveLink() {
        return liveLink;
    }

    public void setLiveLink(String liveLink) {
        this.liveLink = liveLink;
    }

    public int getBought() {
        return bought;
    }

    public void setBought(int bought) {
        this.bought = bought;
    }

    public int getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(int orderSn) {
        this.orderSn = orderSn;
    }

    public int getExpress() {
        return express;
    }

    public void setExpress(int express) {
        this.express = express;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public int getEffective() {
        return effective;
    }

    public void setEffective(int effective) {
        this.effective = effective;
    }

    public int getFlashSaleStatus() {
        return flashSaleStatus;
    }

    public void setFlashSaleStatus(int flashSaleStatus) {
        this.flashSaleStatus = flashSaleStatus;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public void setRemainingSeconds(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    private long prodId;
    private int prodSubType;
    private String prodName;
    /**
     * price, vipPrice, discountPrice and originalPrice are doubles. Parcelling keeps their exact
     * bits, but arithmetic on them can carry binary rounding error.
     */
    private double price;
    private String smallPic;
    private int isVip;
    /**
     * Typed Object, so it holds whatever value the parser or a setter supplies.
     */
    private Object liveType;
    private double vipPrice;
    private int isShare;
    private int shareDiscount;
    private String prodSummary;
    private String prodDesc;
    private int kind;
    private String liveLink;
    private int bought;
    /**
     * orderSn is an int while prodId is a long, so orderSn cannot hold values above 2147483647.
     */
    private int orderSn;
    private int express;
    private int invoice;
    private int effective;
    private int flashSaleStatus;
    private double discountPrice;
    private double originalPrice;
    private int remainingSeconds;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor. A
        // new field must be added at the same spot in both, with the same Parcel type.
        dest.writeLong(prodId);
        dest.writeInt(prodSubType);
        dest.writeString(prodName);
        dest.writeDouble(price);
        dest.writeString(smallPic);
        dest.writeInt(isVip);
        dest.writeDouble(vipPrice);
        dest.writeInt(isShare);
        dest.writeInt(shareDiscount);
        dest.writeString(prodSummary);
        dest.writeString(prodDesc);
        dest.writeInt(kind);
        dest.writeString(liveLink);
        dest.writeInt(bought);
        dest.writeInt(orderSn);
        dest.writeInt(express);
        dest.writeInt(invoice);
        dest.writeInt(effective);
        dest.writeInt(flashSaleStatus);
        dest.writeDouble(discountPrice);
        dest.writeDouble(originalPrice);
        dest.writeInt(remainingSeconds);
        // Written last, after remainingSeconds; the constructor reads these three at its tail in
        // the same order.
        dest.writeInt(soldQuantity);
        dest.writeInt(sectionCount);
        dest.writeInt(courseHours);

    }
}
