/*
 * Holds a product detail response with a String status, Object-typed warning, error and extra
 * fields, and a Serializable detail object that describes one product. The detail keeps mostly
 * Strings, including amounts, rate, progress and term, along with the boolean flags
 * riskAssessment, loginState and succ and a list of image entries. No method computes or checks
 * anything; each getter returns what was last set, so parsing and formatting are left to the
 * caller.
 */
package com.zalrera.android.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能描述：产品详情
 */

public class ProductDetailDomain {

    /**
     * detail : 产品详情
     * errorCode : null
     * extend : null
     * reqstu : 100
     * warnCode : null
     */

    private DetailEntity detail;
    private Object errorCode;
    private Object extend;
    /**
     * Here reqstu is a String, unlike the int reqstu in several other response classes, so compare
     * it with equals written as "100".equals(getReqstu()), which also avoids a
     * NullPointerException when it is unset.
     */
    private String reqstu;
    private Object warnCode;

    public void setReqstu(String reqstu) {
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

    public String getReqstu() {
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
     * Implements Serializable, so one detail can be serialized without the outer response; because
     * id is typed Object, serialization works only if whatever is stored there is itself
     * Serializable, while imgList is an ArrayList, which is.
     */
    public static class DetailEntity implements Serializable {
        /**
         * bidTermNumber : 7
         * bidTime : 1450924800000
         * finacingAmt : 1000000
         * id : 1
         * imgList : 图片地址列表
         * incomeYear : 12.00%
         * insType : 1  // 判断是否是vip 项目
         * itemIdentifier
         * itemName
         * loadAmount : 10.00
         * zalreraRecom
         * obligor
         * progress : 0
         * scoreAvg : 3.4
         * succ : false
         * title
         * zqbj : 0
         * riskAssessment : //是否风险测评 true 走投标
         * loginState : // 是否登陆 true 走 投标
         */

        private boolean riskAssessment;
        /**
         * riskAssessment and loginState default to false, so a detail whose flags were never set
         * reads false for both.
         */
        private boolean loginState;

        public int getInsType() {
            return insType;
        }

        public String getActivityBidStruts() {
            return activityBidStruts;
        }

        public void setActivityBidStruts(String activityBidStruts) {
            this.activityBidStruts = activityBidStruts;
        }

        /**
         * activityBidStruts is a String, so it must be compared as text; it is null when unset,
         * which matches neither of the two values in its note.
         */
        private String activityBidStruts; // 0 有活动 1无活动

        public void setInsType(int insType) {
            this.insType = insType;
        }

        /**
         * insType is the only int field in the detail and reads 0 until set.
         */
        private int insType;
        private String itemName;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemIdentifier() {
            return itemIdentifier;
        }

        public void setItemIdentifier(String itemIdentifier) {
            this.itemIdentifier = itemIdentifier;
        }

        private String itemIdentifier;

        public boolean isRiskAssessment() {
            return riskAssessment;
        }

        public void setRiskAssessment(boolean riskAssessment) {
            this.riskAssessment = riskAssessment;
        }

        public boolean isLoginState() {
            return loginState;
        }

        public void setLoginState(boolean loginState) {
            this.loginState = loginState;
        }

        /**
         * id is typed Object, so its runtime type depends on what was passed to setId; cast it
         * only after an instanceof check.
         */
        private Object id;
        private String title;
        /**
         * Amounts, rate, progress and term are Strings: a rate such as 12.00% keeps its percent
         * sign, so parsing must strip it first, and text comparison of amounts does not follow
         * numeric order.
         */
        private String loadAmount;
        private String financingAmount;
        private String residueAmount;
        private String incomeYear;
        private String progress;
        private String bidTermNumber;
        private String bidNumberUnit;
        private String obligor;
        private String mortgageLocation; // 抵押物（地产）
        private String mortgageRate; // 抵押率(地产)
        /**
         * finacingAmt and financingAmount are separate fields with separate accessors; setting one
         * leaves the other unchanged.
         */
        private String finacingAmt;
        private String zqbj;
        private String bidTime;
        private String zalreraRecom;
        private String scoreAvg;
        private boolean succ;
        /**
         * imgList is declared with the concrete ArrayList type, so setImgList accepts only an
         * ArrayList, not any List, and the getter returns the same instance, so a caller's edits
         * show up here.
         */
        private ArrayList<String> imgList;

        public void setId(Object id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLoadAmount(String loadAmount) {
            this.loadAmount = loadAmount;
        }

        public void setFinancingAmount(String financingAmount) {
            this.financingAmount = financingAmount;
        }

        public void setResidueAmount(String residueAmount) {
            this.residueAmount = residueAmount;
        }

        public void setIncomeYear(String incomeYear) {
            this.incomeYear = incomeYear;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public void setBidTermNumber(String bidTermNumber) {
            this.bidTermNumber = bidTermNumber;
        }

        public void setBidNumberUnit(String bidNumberUnit) {
            this.bidNumberUnit = bidNumberUnit;
        }

        public void setObligor(String obligor) {
            this.obligor = obligor;
        }

        public void setMortgageLocation(String mortgageLocation) {
            this.mortgageLocation = mortgageLocation;
        }

        public void setMortgageRate(String mortgageRate) {
            this.mortgageRate = mortgageRate;
        }

        public void setFinacingAmt(String finacingAmt) {
            this.finacingAmt = finacingAmt;
        }

        public void setZqbj(String zqbj) {
            this.zqbj = zqbj;
        }

        public void setBidTime(String bidTime) {
            this.bidTime = bidTime;
        }

        public void setZalreraRecom(String zalreraRecom) {
            this.zalreraRecom = zalreraRecom;
        }

        public void setScoreAvg(String scoreAvg) {
            this.scoreAvg = scoreAvg;
        }

        public void setSucc(boolean succ) {
            this.succ = succ;
        }

        public void setImgList(ArrayList<String> imgList) {
            this.imgList = imgList;
        }

        public Object getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLoadAmount() {
            return loadAmount;
        }

        public String getFinancingAmount() {
            return financingAmount;
        }

        public String getResidueAmount() {
            return residueAmount;
        }

        public String getIncomeYear() {
            return incomeYear;
        }

        public String getProgress() {
            return progress;
        }

        public String getBidTermNumber() {
            return bidTermNumber;
        }

        public String getBidNumberUnit() {
            return bidNumberUnit;
        }

        public String getObligor() {
            return obligor;
        }

        public String getMortgageLocation() {
            return mortgageLocation;
        }

        public String getMortgageRate() {
            return mortgageRate;
        }

        public String getFinacingAmt() {
            return finacingAmt;
        }

        public String getZqbj() {
            return zqbj;
        }

        public String getBidTime() {
            return bidTime;
        }

        public String getZalreraRecom() {
            return zalreraRecom;
        }

        public String getScoreAvg() {
            return scoreAvg;
        }

        public boolean isSucc() {
            return succ;
        }

        public ArrayList<String> getImgList() {
            return imgList;
        }
    }
}
