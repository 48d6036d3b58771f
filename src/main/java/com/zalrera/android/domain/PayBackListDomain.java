/*
 * Holds a repayment list response made of a status number, a warning code, a summary object and a
 * list of per-repayment rows. The summary keeps dates and a count as Strings plus one double
 * total, and each row keeps raw numbers (rates, amounts, a long date) beside display Strings for
 * the same data. Nothing links the raw and display fields, so setting one never updates the other.
 */
package com.zalrera.android.domain;

import java.util.List;

/**
 * 功能描述：我的回款列表
 */

public class PayBackListDomain {

    /**
     * extend : {"interestDate":"2016-02-24","payBackDate":"2016年3月24日","sum":"2"}
     * reqstu : 100
     * warnCode : null
     * detail : [{"bidNum":10,"intestRate":0.1,"isEnd":true,"rateAllDate":"2016-02-00","rateAmount":900000.0000000001,"rateAmountStr":"9.00万","rateNum":1,"refundDate":1459407958000,"refundDateStr":"2016-02-00"},{"bidNum":1,"intestRate":0.12,"isEnd":false,"rateAllDate":"6个月","rateAmount":800000,"rateAmountStr":"8.00万","rateNum":2,"refundDate":1459407958000,"refundDateStr":"2016年06月15日"}]
     */

    /**
     * interestDate : 2016-02-24
     * payBackDate : 2016年3月24日
     * sum : 2
     */
    private ExtendEntity extend;
    /**
     * reqstu is an int, so it reads 0 until set, while warnCode, extend and detail start as null.
     */
    private int reqstu;

    private String warnCode;
    /**
     * bidNum : 10.0
     * intestRate : 0.1
     * isEnd : true
     * rateAllDate : 2016-02-00
     * rateAmount : 900000.0
     * rateAmountStr : 9.00万
     * rateNum : 1
     * refundDate : 1459407958000
     * refundDateStr : 2016-02-00
     */
    private List<DetailEntity> detail;

    public void setExtend(ExtendEntity extend) {
        this.extend = extend;
    }

    public void setReqstu(int reqstu) {
        this.reqstu = reqstu;
    }

    public void setWarnCode(String warnCode) {
        this.warnCode = warnCode;
    }

    public void setDetail(List<DetailEntity> detail) {
        this.detail = detail;
    }

    public ExtendEntity getExtend() {
        return extend;
    }

    public int getReqstu() {
        return reqstu;
    }

    public String getWarnCode() {
        return warnCode;
    }

    public List<DetailEntity> getDetail() {
        return detail;
    }

    /**
     * Summary for the whole list; sum is a String, so totals must be parsed before arithmetic, and
     * jxqSum is the only numeric field here, defaulting to 0.0.
     */
    public static class ExtendEntity {
        private String interestDate;
        private String payBackDate;
        private String sum;
        private double jxqSum;

        public double getJxqSum() {
            return jxqSum;
        }

        public void setJxqSum(double jxqSum) {
            this.jxqSum = jxqSum;
        }

        public void setInterestDate(String interestDate) {
            this.interestDate = interestDate;
        }

        public void setPayBackDate(String payBackDate) {
            this.payBackDate = payBackDate;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getInterestDate() {
            return interestDate;
        }

        public String getPayBackDate() {
            return payBackDate;
        }

        public String getSum() {
            return sum;
        }
    }

    /**
     * One repayment row. Raw values and their display Strings are stored side by side with no
     * link: setting rateAmount leaves rateAmountStr unchanged, and the same holds for
     * rateJxqAmount with rateJxqAmountStr and refundDate with refundDateStr, so a change must set
     * both.
     */
    public static class DetailEntity {
        private int bidNum;
        private double intestRate;
        private boolean isEnd;
        private String rateAllDate;
        /**
         * rateAmount is a double and can carry rounding noise, as the sample's 900000.0000000001
         * shows, so compare it with a tolerance or round it before display.
         */
        private double rateAmount;
        private String rateAmountStr;
        private int rateNum;
        private long refundDate;
        private String refundDateStr;

        private double rateJxqAmount;

        public String getRateJxqAmountStr() {
            return rateJxqAmountStr;
        }

        public void setRateJxqAmountStr(String rateJxqAmountStr) {
            this.rateJxqAmountStr = rateJxqAmountStr;
        }

        private String rateJxqAmountStr;

        public double getRateJxqAmount() {
            return rateJxqAmount;
        }

        public void setRateJxqAmount(double rateJxqAmount) {
            this.rateJxqAmount = rateJxqAmount;
        }

        public void setBidNum(int bidNum) {
            this.bidNum = bidNum;
        }

        public void setIntestRate(double intestRate) {
            this.intestRate = intestRate;
        }

        /**
         * The boolean field is named isEnd, so its accessors are setIsEnd and isIsEnd; under the
         * JavaBeans rule, isIsEnd maps to a property named isEnd.
         */
        public void setIsEnd(boolean isEnd) {
            this.isEnd = isEnd;
        }

        public void setRateAllDate(String rateAllDate) {
            this.rateAllDate = rateAllDate;
        }

        public void setRateAmount(double rateAmount) {
            this.rateAmount = rateAmount;
        }

        public void setRateAmountStr(String rateAmountStr) {
            this.rateAmountStr = rateAmountStr;
        }

        public void setRateNum(int rateNum) {
            this.rateNum = rateNum;
        }

        public void setRefundDate(long refundDate) {
            this.refundDate = refundDate;
        }

        public void setRefundDateStr(String refundDateStr) {
            this.refundDateStr = refundDateStr;
        }

        public int getBidNum() {
            return bidNum;
        }

        public double getIntestRate() {
            return intestRate;
        }

        public boolean isIsEnd() {
            return isEnd;
        }

        public String getRateAllDate() {
            return rateAllDate;
        }

        public double getRateAmount() {
            return rateAmount;
        }

        public String getRateAmountStr() {
            return rateAmountStr;
        }

        public int getRateNum() {
            return rateNum;
        }

        public long getRefundDate() {
            return refundDate;
        }

        public String getRefundDateStr() {
            return refundDateStr;
        }
    }
}
