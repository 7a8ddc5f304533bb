/*
 * Plain record of one company's id, credit code, name, legal person name and estiblishTime, all
 * kept as strings with no checks or conversions.
 */
package com.lemon.acctoutiao.beans;

/**
 * A company found by the business search, also stored by greenDAO (CompanyBeanDao) as the search
 * history; companyId is its key.
 */
public class CompanyBean {

    private String companyId;
    private String creditCode;
    private String name;
    private String legalPersonName;
    private String estiblishTime;

    /**
     * Leaves every field null, for code that builds the object and then fills it through setters.
     */
    public CompanyBean() {
    }

    /**
     * Takes the five values in the same order as the fields and stores them unchanged. Since all
     * five are String, passing them in another order compiles and silently swaps fields.
     */
    public CompanyBean(String companyId, String creditCode, String name, String legalPersonName, String estiblishTime) {
        this.companyId = companyId;
        this.creditCode = creditCode;
        this.name = name;
        this.legalPersonName = legalPersonName;
        this.estiblishTime = estiblishTime;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public String getEstiblishTime() {
        return estiblishTime;
    }

    public void setEstiblishTime(String estiblishTime) {
        this.estiblishTime = estiblishTime;
    }
}
