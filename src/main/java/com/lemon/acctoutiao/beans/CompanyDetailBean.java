/*
 * Holds the result of one company lookup: a state code and message at the top, and in obj the
 * company's registration facts plus three lists. The lists are employees with their job, change
 * records with the content before and after, and abnormal-operation entries. All values pass
 * through getters and setters with no checks, and dates and capital stay the strings they were
 * given. Only AbnormalItem implements Parcelable, so single entries of that list can be put into
 * an Android Intent or Bundle; the other beans here do not implement it.
 */
package com.lemon.acctoutiao.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lemon.acctoutiao.base.BaseRootBean;

import java.util.List;

/** Business record of one company. state 0 means found; otherwise msg says why not. */
public class CompanyDetailBean extends BaseRootBean {

    private int state;
    private String msg;
    /**
     * The company record. It stays null unless set, so callers should check state, and obj itself,
     * before reading from it.
     */
    private CompanyInfoBean obj;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CompanyInfoBean getObj() {
        return obj;
    }

    public void setObj(CompanyInfoBean obj) {
        this.obj = obj;
    }

    /**
     * Registration details of the company. Every scalar is a String, so regCapital and the dates
     * are shown or parsed by the caller, not here.
     */
    public static class CompanyInfoBean {

        private String legalPersonName;
        private String regCapital;
        /** yyyy-MM-dd, may be empty (no end date). */
        private String toTime;
        private String estiblishTime;
        private String regNumber;
        private String orgNumber;
        private String creditCode;
        private String regStatus;
        private String industry;
        private String companyOrgType;
        private String regLocation;
        /**
         * All three lists are null when never set. Null and an empty list are different cases for
         * callers that show or count entries.
         */
        private List<EmployeesBean> employees;
        private List<ChangerecordsBean> changerecords;
        private List<AbnormalItem> abnormalItems;

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public void setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        public String getRegCapital() {
            return regCapital;
        }

        public void setRegCapital(String regCapital) {
            this.regCapital = regCapital;
        }

        public String getToTime() {
            return toTime;
        }

        public void setToTime(String toTime) {
            this.toTime = toTime;
        }

        public String getEstiblishTime() {
            return estiblishTime;
        }

        public void setEstiblishTime(String estiblishTime) {
            this.estiblishTime = estiblishTime;
        }

        public String getRegNumber() {
            return regNumber;
        }

        public void setRegNumber(String regNumber) {
            this.regNumber = regNumber;
        }

        public String getOrgNumber() {
            return orgNumber;
        }

        public void setOrgNumber(String orgNumber) {
            this.orgNumber = orgNumber;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public String getRegStatus() {
            return regStatus;
        }

        public void setRegStatus(String regStatus) {
            this.regStatus = regStatus;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getCompanyOrgType() {
            return companyOrgType;
        }

        public void setCompanyOrgType(String companyOrgType) {
            this.companyOrgType = companyOrgType;
        }

        public String getRegLocation() {
            return regLocation;
        }

        public void setRegLocation(String regLocation) {
            this.regLocation = regLocation;
        }

        public List<EmployeesBean> getEmployees() {
            return employees;
        }

        public void setEmployees(List<EmployeesBean> employees) {
            this.employees = employees;
        }

        public List<ChangerecordsBean> getChangerecords() {
            return changerecords;
        }

        public void setChangerecords(List<ChangerecordsBean> changerecords) {
            this.changerecords = changerecords;
        }

        public List<AbnormalItem> getAbnormalItems() {
            return abnormalItems;
        }

        public void setAbnormalItems(List<AbnormalItem> abnormalItems) {
            this.abnormalItems = abnormalItems;
        }

        /**
         * A person on the company's staff list, with name and typeJob as plain strings.
         */
        public static class EmployeesBean {

            private String name;
            private String typeJob;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTypeJob() {
                return typeJob;
            }

            public void setTypeJob(String typeJob) {
                this.typeJob = typeJob;
            }
        }

        /**
         * One change of registration: what changed (changeItem), when it changed (changeTime), and
         * the content before and after, all as strings.
         */
        public static class ChangerecordsBean {

            private String changeItem;
            private String changeTime;
            private String contentBefore;
            private String contentAfter;

            public String getChangeItem() {
                return changeItem;
            }

            public void setChangeItem(String changeItem) {
                this.changeItem = changeItem;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public void setChangeTime(String changeTime) {
                this.changeTime = changeTime;
            }

            public String getContentBefore() {
                return contentBefore;
            }

            public void setContentBefore(String contentBefore) {
                this.contentBefore = contentBefore;
            }

            public String getContentAfter() {
                return contentAfter;
            }

            public void setContentAfter(String contentAfter) {
                this.contentAfter = contentAfter;
            }
        }

        /** An entry in the list of abnormal operation; outDate is set once it was lifted. */
        public static class AbnormalItem implements Parcelable {

            /**
             * The fields are written to and read from a Parcel in exactly this order: inDate,
             * inReason, department, outDate, outReason.
             */
            private String inDate;
            private String inReason;
            private String department;
            private String outDate;
            private String outReason;

            /**
             * Public no-argument constructor for building an entry field by field. CREATOR uses
             * the protected Parcel constructor instead.
             */
            public AbnormalItem() {
            }

            public String getInDate() {
                return inDate;
            }

            public void setInDate(String inDate) {
                this.inDate = inDate;
            }

            public String getInReason() {
                return inReason;
            }

            public void setInReason(String inReason) {
                this.inReason = inReason;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getOutDate() {
                return outDate;
            }

            public void setOutDate(String outDate) {
                this.outDate = outDate;
            }

            public String getOutReason() {
                return outReason;
            }

            public void setOutReason(String outReason) {
                this.outReason = outReason;
            }

            /**
             * Returns 0 because the entry holds only strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the five strings in field order. Parcel.writeString also accepts null, and
             * readString returns null for it, so unset fields survive the round trip as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(inDate);
                dest.writeString(inReason);
                dest.writeString(department);
                dest.writeString(outDate);
                dest.writeString(outReason);
            }

            /**
             * Reads the strings back in the same order writeToParcel wrote them. Reading them in
             * any other order shifts the values, for example putting department into inReason.
             */
            protected AbnormalItem(Parcel in) {
                this.inDate = in.readString();
                this.inReason = in.readString();
                this.department = in.readString();
                this.outDate = in.readString();
                this.outReason = in.readString();
            }

            /**
             * Android finds this static field by name when it unparcels an AbnormalItem, including
             * one inside a list. newArray only allocates an array of the requested size, with
             * every slot null.
             */
            public static final Creator<AbnormalItem> CREATOR = new Creator<AbnormalItem>() {
                @Override
                public AbnormalItem createFromParcel(Parcel source) {
                    return new AbnormalItem(source);
                }

                @Override
                public AbnormalItem[] newArray(int size) {
                    return new AbnormalItem[size];
                }
            };
        }
    }
}
