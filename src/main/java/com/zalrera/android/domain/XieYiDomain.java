/*
 * Holds a response with an int status, three untyped Object slots and a DetailEntity of contract
 * strings, an int version and a list of name/value pairs. Setters store each value or reference
 * unchanged and getters return it, with no validation or copying. The caller decides what each
 * field holds and must check for null at every level.
 */
package com.zalrera.android.domain;

import java.util.List;

public class XieYiDomain {

    private int reqstu;
    private DetailEntity detail;
    /**
     * Object here, where SettingsDomain and TenderRecordDomain type the same field as String, so
     * readers must check its runtime type before use.
     */
    private Object warnCode;
    private Object errorCode;
    private Object extend;

    public void setReqstu(int reqstu) {
        this.reqstu = reqstu;
    }

    public void setDetail(DetailEntity detail) {
        this.detail = detail;
    }

    public void setWarnCode(Object warnCode) {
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

    public Object getWarnCode() {
        return warnCode;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public Object getExtend() {
        return extend;
    }

    /**
     * Static nested, so it can be built on its own and attached with setDetail; all fields but
     * datas, pwd and version are plain strings defaulting to null.
     */
    public static class DetailEntity {

        private String bidId;
        private String contractNum;
        private String lenderName;
        private String lenderIdCard;
        private String tenderName;
        private String tenderPhoneNumber;
        private String tenderIdCard;
        private String zalreraPhoneNumber;
        private String bidTitle;
        private String useType;
        /**
         * Dates and amounts are kept as text and never parsed here, so their format is whatever
         * the caller supplies.
         */
        private String tenderSuccessDate;
        private String tenderAmt;
        private String payBackDate;
        private String bidTimeLimit;
        private String incomeYear;
        /**
         * Holds extra name/value pairs in list order; the list may contain repeated names, since
         * nothing here searches or deduplicates them.
         */
        private List<DatasEntity> datas;
        private String orderId;
        /**
         * Typed as Object, so any value or null may be stored, and readers must check its runtime
         * type before casting.
         */
        private Object pwd;
        private String modelName;
        /**
         * Primitive int, so it reads 0 until setVersion is called, and an unset version cannot be
         * told apart from 0.
         */
        private int version;

        public void setVersion(int version) {
            this.version = version;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setPwd(Object pwd) {
            this.pwd = pwd;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setBidId(String bidId) {
            this.bidId = bidId;
        }

        public void setContractNum(String contractNum) {
            this.contractNum = contractNum;
        }

        public void setLenderName(String lenderName) {
            this.lenderName = lenderName;
        }

        public void setLenderIdCard(String lenderIdCard) {
            this.lenderIdCard = lenderIdCard;
        }

        public void setTenderName(String tenderName) {
            this.tenderName = tenderName;
        }

        public void setTenderPhoneNumber(String tenderPhoneNumber) {
            this.tenderPhoneNumber = tenderPhoneNumber;
        }

        public void setTenderIdCard(String tenderIdCard) {
            this.tenderIdCard = tenderIdCard;
        }

        public void setZalreraPhoneNumber(String zalreraPhoneNumber) {
            this.zalreraPhoneNumber = zalreraPhoneNumber;
        }

        public void setBidTitle(String bidTitle) {
            this.bidTitle = bidTitle;
        }

        public void setUseType(String useType) {
            this.useType = useType;
        }

        public void setTenderSuccessDate(String tenderSuccessDate) {
            this.tenderSuccessDate = tenderSuccessDate;
        }

        public void setTenderAmt(String tenderAmt) {
            this.tenderAmt = tenderAmt;
        }

        public void setPayBackDate(String payBackDate) {
            this.payBackDate = payBackDate;
        }

        public void setBidTimeLimit(String bidTimeLimit) {
            this.bidTimeLimit = bidTimeLimit;
        }

        public void setIncomeYear(String incomeYear) {
            this.incomeYear = incomeYear;
        }

        /**
         * Keeps the caller's list rather than a copy, so later additions by the caller show
         * through getDatas.
         */
        public void setDatas(List<DatasEntity> datas) {
            this.datas = datas;
        }

        public int getVersion() {
            return version;
        }

        public String getModelName() {
            return modelName;
        }

        public Object getPwd() {
            return pwd;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getBidId() {
            return bidId;
        }

        public String getContractNum() {
            return contractNum;
        }

        public String getLenderName() {
            return lenderName;
        }

        public String getLenderIdCard() {
            return lenderIdCard;
        }

        public String getTenderName() {
            return tenderName;
        }

        public String getTenderPhoneNumber() {
            return tenderPhoneNumber;
        }

        public String getTenderIdCard() {
            return tenderIdCard;
        }

        public String getZalreraPhoneNumber() {
            return zalreraPhoneNumber;
        }

        public String getBidTitle() {
            return bidTitle;
        }

        public String getUseType() {
            return useType;
        }

        public String getTenderSuccessDate() {
            return tenderSuccessDate;
        }

        public String getTenderAmt() {
            return tenderAmt;
        }

        public String getPayBackDate() {
            return payBackDate;
        }

        public String getBidTimeLimit() {
            return bidTimeLimit;
        }

        public String getIncomeYear() {
            return incomeYear;
        }

        /**
         * Returns the stored list itself, or null if none was set; changes made through it alter
         * this holder.
         */
        public List<DatasEntity> getDatas() {
            return datas;
        }

        /**
         * One pair of strings; either may be null, and nothing links a name to its value beyond
         * their sharing one instance.
         */
        public static class DatasEntity {
            private String name;
            private String value;

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
