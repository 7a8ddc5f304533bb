/*
 * Mutable record of one account set's settings: ids, industry and tax details, start period, the
 * users and date strings for creation, change and last use, and flags. Each of the 29 private
 * fields has exactly one setter and one getter. None of them checks, converts or copies the value,
 * so whatever is stored is returned unchanged. Dates and periods are held as strings and are never
 * parsed here.
 */
package com.lemon.acctoutiao.beans;

public class AccountSet {

    /**
     * These are four separate ids. One that was never set reads as 0, which cannot be told apart
     * from a stored 0.
     */
    private int AdLevel0Id;
    private int AdLevel1Id;
    private int AdLevel2Id;
    private int AdLevel3Id;
    private int AsId;
    private String AsIndustry;
    private String AsName;
    /**
     * Start month and year are strings, so a value such as "03" keeps its leading zero and nothing
     * checks its range.
     */
    private String AsStartMonth;
    private String AsStartYear;
    private String AccountingStandard;
    /**
     * These are free strings. Nothing limits them to a fixed set of values.
     */
    private String CashJournal;
    private String CheckNeeded;
    /**
     * User ids default to 0 until they are set.
     */
    private int CreateBy;
    private String CreateDate;
    /**
     * This is a string snapshot taken when it was set. It does not change as time passes.
     */
    private String DateTimeNow;
    private String FaStartPeroid;
    private String FixdAsset;
    /**
     * Both flags default to false if they are never set.
     */
    private boolean IsChangedStartDate;
    private boolean IsFirstAccount;
    private int ModifyBy;
    private String ModifyDate;
    /**
     * Held as a plain int. This class gives its values no meaning.
     */
    private int Permission;
    /**
     * TaxNumberL and TaxNumberS are independent strings. Nothing here checks one against the other
     * or against UnifiedNumber.
     */
    private String TaxNumberL;
    private String TaxNumberS;
    private String TaxType;
    private int UserSn;
    private int UsedBy;//最近使用人
    private String UsedDate;//最近使用时间
    private String UnifiedNumber;//统一社会信息代码

    /**
     * Setters assign directly with no null, blank or format checks, so a null string is stored as
     * null and later read back as null.
     */
    public void setAsId(int AsId) {
        this.AsId = AsId;
    }

    public void setAsName(String AsName) {
        this.AsName = AsName;
    }

    public void setAsIndustry(String AsIndustry) {
        this.AsIndustry = AsIndustry;
    }

    public void setTaxType(String TaxType) {
        this.TaxType = TaxType;
    }

    public void setUnifiedNumber(String UnifiedNumber) {
        this.UnifiedNumber = UnifiedNumber;
    }

    public void setTaxNumberS(String TaxNumberS) {
        this.TaxNumberS = TaxNumberS;
    }

    public void setTaxNumberL(String TaxNumberL) {
        this.TaxNumberL = TaxNumberL;
    }

    public void setAccountingStandard(String AccountingStandard) {
        this.AccountingStandard = AccountingStandard;
    }

    public void setCheckNeeded(String CheckNeeded) {
        this.CheckNeeded = CheckNeeded;
    }

    public void setFixdAsset(String FixdAsset) {
        this.FixdAsset = FixdAsset;
    }

    public void setCashJournal(String CashJournal) {
        this.CashJournal = CashJournal;
    }

    /**
     * The setter keeps the field's spelling, FaStartPeroid, so callers must use that exact name.
     */
    public void setFaStartPeroid(String FaStartPeroid) {
        this.FaStartPeroid = FaStartPeroid;
    }

    public void setAsStartYear(String AsStartYear) {
        this.AsStartYear = AsStartYear;
    }

    public void setAsStartMonth(String AsStartMonth) {
        this.AsStartMonth = AsStartMonth;
    }

    /**
     * The four level setters are independent. Setting one level does not clear or check the
     * others.
     */
    public void setAdLevel0Id(int AdLevel0Id) {
        this.AdLevel0Id = AdLevel0Id;
    }

    public void setAdLevel1Id(int AdLevel1Id) {
        this.AdLevel1Id = AdLevel1Id;
    }

    public void setAdLevel2Id(int AdLevel2Id) {
        this.AdLevel2Id = AdLevel2Id;
    }

    public void setAdLevel3Id(int AdLevel3Id) {
        this.AdLevel3Id = AdLevel3Id;
    }

    public void setUserSn(int UserSn) {
        this.UserSn = UserSn;
    }

    public void setIsFirstAccount(boolean IsFirstAccount) {
        this.IsFirstAccount = IsFirstAccount;
    }

    public void setDateTimeNow(String DateTimeNow) {
        this.DateTimeNow = DateTimeNow;
    }

    public void setCreateBy(int CreateBy) {
        this.CreateBy = CreateBy;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public void setModifyBy(int ModifyBy) {
        this.ModifyBy = ModifyBy;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public void setUsedBy(int UsedBy) {
        this.UsedBy = UsedBy;
    }

    public void setUsedDate(String UsedDate) {
        this.UsedDate = UsedDate;
    }

    public void setPermission(int Permission) {
        this.Permission = Permission;
    }

    public void setIsChangedStartDate(boolean IsChangedStartDate) {
        this.IsChangedStartDate = IsChangedStartDate;
    }

    /**
     * Getters hand back exactly the stored value. A string read here is the same object that was
     * last passed to its setter.
     */
    public int getAsId() {
        return AsId;
    }

    public String getAsName() {
        return AsName;
    }

    public String getAsIndustry() {
        return AsIndustry;
    }

    public String getTaxType() {
        return TaxType;
    }

    public String getUnifiedNumber() {
        return UnifiedNumber;
    }

    public String getTaxNumberS() {
        return TaxNumberS;
    }

    public String getTaxNumberL() {
        return TaxNumberL;
    }

    public String getAccountingStandard() {
        return AccountingStandard;
    }

    public String getCheckNeeded() {
        return CheckNeeded;
    }

    public String getFixdAsset() {
        return FixdAsset;
    }

    public String getCashJournal() {
        return CashJournal;
    }

    public String getFaStartPeroid() {
        return FaStartPeroid;
    }

    public String getAsStartYear() {
        return AsStartYear;
    }

    public String getAsStartMonth() {
        return AsStartMonth;
    }

    public int getAdLevel0Id() {
        return AdLevel0Id;
    }

    public int getAdLevel1Id() {
        return AdLevel1Id;
    }

    public int getAdLevel2Id() {
        return AdLevel2Id;
    }

    public int getAdLevel3Id() {
        return AdLevel3Id;
    }

    public int getUserSn() {
        return UserSn;
    }

    /**
     * The boolean getters add an is prefix to fields that already start with Is, which gives
     * isIsFirstAccount and isIsChangedStartDate.
     */
    public boolean isIsFirstAccount() {
        return IsFirstAccount;
    }

    public String getDateTimeNow() {
        return DateTimeNow;
    }

    public int getCreateBy() {
        return CreateBy;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public int getModifyBy() {
        return ModifyBy;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public int getUsedBy() {
        return UsedBy;
    }

    public String getUsedDate() {
        return UsedDate;
    }

    public int getPermission() {
        return Permission;
    }

    public boolean isIsChangedStartDate() {
        return IsChangedStartDate;
    }


}
