/*
 * Holds a response envelope with an int status, a warning string, two untyped Object slots and a
 * nested DetailEntity of profile strings plus one boolean flag. Each field is private and reached
 * only through its setter and getter. These store and return values unchanged, with no validation,
 * copying or null checks, so calls may come in any order.
 */
package com.zalrera.android.domain;

public class SettingsDomain {

    /**
     * This status is an int, unlike the String status in TenderRecordDomain and ThirdDomain, so it
     * reads 0 rather than null until setReqstu is called.
     */
    private int reqstu;
    private DetailEntity detail;
    private String warnCode;
    /**
     * Typed as Object, so whatever is set comes back as-is; readers must check its runtime type
     * with instanceof before casting.
     */
    private Object errorCode;
    private Object extend;

    public void setReqstu(int reqstu) {
        this.reqstu = reqstu;
    }

    /**
     * The reference is kept, not copied, so later changes to the passed DetailEntity show through
     * getDetail.
     */
    public void setDetail(DetailEntity detail) {
        this.detail = detail;
    }

    public void setWarnCode(String warnCode) {
        this.warnCode = warnCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public void setExtend(Object extend) {
        this.extend = extend;
    }

    public int getReqstu() {
        return reqstu;
    }

    public DetailEntity getDetail() {
        return detail;
    }

    public String getWarnCode() {
        return warnCode;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public Object getExtend() {
        return extend;
    }

    /**
     * Static nested, so it can be created without an enclosing SettingsDomain and attached later
     * with setDetail.
     */
    public static class DetailEntity {

        /**
         * Primitive boolean, so it reads false until set; it is the only non-String field here and
         * is read through isBindSafeCard rather than a get-prefixed method.
         */
        private boolean bindSafeCard;
        private String certNo;
        private String safetyScore;
        private String realName;
        private String adviserName;
        private String adviserNo;
        private String mailNo;
        private String mailChkStat;
        private String phoneNo;

        public boolean isBindSafeCard() {
            return bindSafeCard;
        }

        public void setBindSafeCard(boolean bindSafeCard) {
            this.bindSafeCard = bindSafeCard;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public void setSafetyScore(String safetyScore) {
            this.safetyScore = safetyScore;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setAdviserName(String adviserName) {
            this.adviserName = adviserName;
        }

        public void setAdviserNo(String adviserNo) {
            this.adviserNo = adviserNo;
        }

        public void setMailNo(String mailNo) {
            this.mailNo = mailNo;
        }

        public void setMailChkStat(String mailChkStat) {
            this.mailChkStat = mailChkStat;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getCertNo() {
            return certNo;
        }

        public String getSafetyScore() {
            return safetyScore;
        }

        public String getRealName() {
            return realName;
        }

        public String getAdviserName() {
            return adviserName;
        }

        public String getAdviserNo() {
            return adviserNo;
        }

        public String getMailNo() {
            return mailNo;
        }

        public String getMailChkStat() {
            return mailChkStat;
        }

        public String getPhoneNo() {
            return phoneNo;
        }
    }
}
