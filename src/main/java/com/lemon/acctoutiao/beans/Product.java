/*
 * Mutable record of one product whose getters and setters only store or return values. prodId and
 * posiState are public and are the only fields the two-argument constructor sets; the no-argument
 * constructor leaves every field at zero, false or null. Many fields are typed Object, so callers
 * must check the runtime type before using them. Nothing in the class derives one field from
 * another, so related fields such as the two prices or the paired counters are kept in step only
 * by whoever sets them.
 */
package com.lemon.acctoutiao.beans;

public class Product {

    private int prodType;
    private int prodSubtype;
    /**
     * Public as well as exposed through getProdId and setProdId, so direct writes skip the setter;
     * both paths reach the same field.
     */
    public int prodId;
    private String prodName;
    /**
     * This and the other Object-typed fields accept any value, and their getters return it
     * unchanged, so a caller must check the type before casting.
     */
    private Object prodSummary;
    private Object prodDesc;
    /**
     * originalPrice is an int while price is a String; nothing here relates or converts one to the
     * other.
     */
    private int originalPrice;
    private String price;
    private Object support;
    private Object hide;
    private Object virtual;
    private String smallPic;
    private Object bigPic;
    private Object pic1;
    private Object recommend0;
    private Object recommend1;
    private Object recommend2;
    private Object dispOrder;
    private String createdDate;
    private Object priceDesc;
    private Object text1;
    private Object text2;
    private Object text3;
    private Object startedDate;
    private Object tag;
    /**
     * readTimes1 and likeTimes1 are Object while readTimes2 and likeTimes2 are int; each is stored
     * separately and nothing keeps a pair in step.
     */
    private Object readTimes1;
    private int readTimes2;
    private Object likeTimes1;
    private int likeTimes2;
    private Object createdBy;
    private Object modifiedBy;
    private Object modifiedDate;
    private int dispType;

    /**
     * Public with no accessor; only the two-argument constructor or direct writes set it, and it
     * defaults to 0.
     */
    public int posiState;

    /**
     * The field is named isSignUp but its accessors are isSignUp() and setSignUp; it defaults to
     * false.
     */
    private boolean isSignUp;

    /**
     * Sets only prodId and posiState; every other field keeps its default, so getters such as
     * getProdName return null.
     */
    public Product(int prodId,int posiState){
        this.prodId=prodId;
        this.posiState=posiState;
    }

    /**
     * Leaves every field at its default, for callers that fill the bean through setters.
     */
    public Product(){}

    public boolean isSignUp() {
        return isSignUp;
    }

    public void setSignUp(boolean signUp) {
        isSignUp = signUp;
    }

    public int getDispType() {
        return dispType;
    }

    public void setDispType(int dispType) {
        this.dispType = dispType;
    }

    public void setProdType(int prodType) {
        this.prodType = prodType;
    }

    public void setProdSubtype(int prodSubtype) {
        this.prodSubtype = prodSubtype;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdSummary(Object prodSummary) {
        this.prodSummary = prodSummary;
    }

    public void setProdDesc(Object prodDesc) {
        this.prodDesc = prodDesc;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSupport(Object support) {
        this.support = support;
    }

    public void setHide(Object hide) {
        this.hide = hide;
    }

    public void setVirtual(Object virtual) {
        this.virtual = virtual;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public void setBigPic(Object bigPic) {
        this.bigPic = bigPic;
    }

    public void setPic1(Object pic1) {
        this.pic1 = pic1;
    }

    public void setRecommend0(Object recommend0) {
        this.recommend0 = recommend0;
    }

    public void setRecommend1(Object recommend1) {
        this.recommend1 = recommend1;
    }

    public void setRecommend2(Object recommend2) {
        this.recommend2 = recommend2;
    }

    public void setDispOrder(Object dispOrder) {
        this.dispOrder = dispOrder;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setPriceDesc(Object priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setText1(Object text1) {
        this.text1 = text1;
    }

    public void setText2(Object text2) {
        this.text2 = text2;
    }

    public void setText3(Object text3) {
        this.text3 = text3;
    }

    public void setStartedDate(Object startedDate) {
        this.startedDate = startedDate;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setReadTimes1(Object readTimes1) {
        this.readTimes1 = readTimes1;
    }

    public void setReadTimes2(int readTimes2) {
        this.readTimes2 = readTimes2;
    }

    public void setLikeTimes1(Object likeTimes1) {
        this.likeTimes1 = likeTimes1;
    }

    public void setLikeTimes2(int likeTimes2) {
        this.likeTimes2 = likeTimes2;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public void setModifiedBy(Object modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDate(Object modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public int getProdType() {
        return prodType;
    }

    public int getProdSubtype() {
        return prodSubtype;
    }

    public int getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public Object getProdSummary() {
        return prodSummary;
    }

    public Object getProdDesc() {
        return prodDesc;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public Object getSupport() {
        return support;
    }

    public Object getHide() {
        return hide;
    }

    public Object getVirtual() {
        return virtual;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public Object getBigPic() {
        return bigPic;
    }

    public Object getPic1() {
        return pic1;
    }

    public Object getRecommend0() {
        return recommend0;
    }

    public Object getRecommend1() {
        return recommend1;
    }

    public Object getRecommend2() {
        return recommend2;
    }

    public Object getDispOrder() {
        return dispOrder;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Object getPriceDesc() {
        return priceDesc;
    }

    public Object getText1() {
        return text1;
    }

    public Object getText2() {
        return text2;
    }

    public Object getText3() {
        return text3;
    }

    public Object getStartedDate() {
        return startedDate;
    }

    public Object getTag() {
        return tag;
    }

    public Object getReadTimes1() {
        return readTimes1;
    }

    public int getReadTimes2() {
        return readTimes2;
    }

    public Object getLikeTimes1() {
        return likeTimes1;
    }

    public int getLikeTimes2() {
        return likeTimes2;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public Object getModifiedBy() {
        return modifiedBy;
    }

    public Object getModifiedDate() {
        return modifiedDate;
    }
}
