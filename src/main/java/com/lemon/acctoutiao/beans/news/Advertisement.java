/*
 * Carries one advertisement record as plain data: 24 fields, each with a matching getter and
 * setter, and two constructors. Nothing here validates, parses or derives a value, so dates stay
 * as the strings they were given and numbers stay as the ints they were given. AdWeight holds one
 * of these next to its own separate weight.
 */
package com.lemon.acctoutiao.beans.news;

public class Advertisement  {

    private int typeID;
    private int adid;
    private String title;
    private int dispType;
    private String adTitle;
    private String adText;
    /**
     * The three picture fields are separate slots; any of them may be null, and none is checked
     * against the others.
     */
    private String picOne;
    private String picTwo;
    private String picThree;
    private String link;
    private int dispTimes;
    private String province;
    private int clickTimes;
    private int priority;
    /**
     * startDate, endDate, createDate and modifyedDate are held as raw text; no format is checked
     * here.
     */
    private String startDate;
    private String endDate;
    private int planID;
    private int unitID;
    private int adStatus;
    private int createBy;
    private String createDate;
    private int modifiedBy;
    private String modifyedDate;
    /**
     * Independent of the weight kept in AdWeight; changing one does not change the other.
     */
    private int weight;

    /**
     * Assigns all 24 values in declaration order. Many neighbouring parameters share a type, such
     * as picOne, picTwo and picThree or startDate and endDate, so swapping two arguments still
     * compiles and silently stores them in the wrong fields.
     */
    public Advertisement(int typeID, int adid, String title, int dispType, String adTitle, String adText, String picOne, String picTwo, String picThree, String link, int dispTimes, String province, int clickTimes, int priority, String startDate, String endDate, int planID, int unitID, int adStatus, int createBy, String createDate, int modifiedBy, String modifyedDate, int weight) {
        this.typeID = typeID;
        this.adid = adid;
        this.title = title;
        this.dispType = dispType;
        this.adTitle = adTitle;
        this.adText = adText;
        this.picOne = picOne;
        this.picTwo = picTwo;
        this.picThree = picThree;
        // link is stored as given and is not checked as a URL.
        this.link = link;
        this.dispTimes = dispTimes;
        this.province = province;
        this.clickTimes = clickTimes;
        this.priority = priority;
        this.startDate = startDate;
        this.endDate = endDate;
        this.planID = planID;
        this.unitID = unitID;
        this.adStatus = adStatus;
        this.createBy = createBy;
        this.createDate = createDate;
        this.modifiedBy = modifiedBy;
        this.modifyedDate = modifyedDate;
        this.weight = weight;
    }

    /**
     * Leaves every int at 0 and every String at null until the setters fill them.
     */
    public Advertisement() {
    }

    /**
     * The weight accessors sit apart from the rest but behave the same: a plain read and write of
     * the field.
     */
    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Setters store the value as passed with no range or null check, so negative ints and null
     * strings are kept.
     */
    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDispType(int dispType) {
        this.dispType = dispType;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public void setPicOne(String picOne) {
        this.picOne = picOne;
    }

    public void setPicTwo(String picTwo) {
        this.picTwo = picTwo;
    }

    public void setPicThree(String picThree) {
        this.picThree = picThree;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setDispTimes(int dispTimes) {
        this.dispTimes = dispTimes;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setClickTimes(int clickTimes) {
        this.clickTimes = clickTimes;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public void setUnitID(int unitID) {
        this.unitID = unitID;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setModifiedBy(int modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifyedDate(String modifyedDate) {
        this.modifyedDate = modifyedDate;
    }

    /**
     * Getters return the stored field directly; no value is computed, defaulted or copied.
     */
    public int getTypeID() {
        return typeID;
    }

    public int getAdid() {
        return adid;
    }

    public String getTitle() {
        return title;
    }

    public int getDispType() {
        return dispType;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdText() {
        return adText;
    }

    public String getPicOne() {
        return picOne;
    }

    public String getPicTwo() {
        return picTwo;
    }

    public String getPicThree() {
        return picThree;
    }

    public String getLink() {
        return link;
    }

    public int getDispTimes() {
        return dispTimes;
    }

    public String getProvince() {
        return province;
    }

    public int getClickTimes() {
        return clickTimes;
    }

    public int getPriority() {
        return priority;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getPlanID() {
        return planID;
    }

    public int getUnitID() {
        return unitID;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public int getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getModifiedBy() {
        return modifiedBy;
    }

    /**
     * Returns the value last set by setModifyedDate or the full constructor, or null after the
     * no-arg constructor.
     */
    public String getModifyedDate() {
        return modifyedDate;
    }
}
