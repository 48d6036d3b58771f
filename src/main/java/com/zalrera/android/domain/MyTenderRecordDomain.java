/*
 * Holds a status code and a detail object whose list carries one tender record per entry, each
 * with dates, identifiers, amounts and rates. Every member is a plain field with a getter and
 * setter and no logic, so values come out exactly as they were set, and unset fields read as null,
 * 0 or 0.0. Only the innermost record type is Serializable, so a single record can be serialized
 * apart from the wrappers that contain it.
 */
package com.zalrera.android.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 项目名称：安卓项目
 * 类描述：我的投标记录表domain
 */

public class MyTenderRecordDomain {

    /**
     * detail : {"myTenderRecordDto":[{"createTime":1457686321000,"fadadaStatus":0,"incomeYear":20,"ordDate":"2016-03-11 16:18:41","orderId":"02011603111618410000272","paybackTime":"2016-05-10","qixiTime":"2017-05-10","recordId":"2016031116320193841298","title":"安稳二期30000","whlx":14339.25,"yhlx":13775.34}]}
     * reqstu : 100
     */
    private DetailEntity detail;
    /**
     * reqstu is an int, so it reads 0 until set, and 0 cannot be told apart from a status that
     * really is zero.
     */
    private int reqstu;

    public void setDetail(DetailEntity detail) {
        this.detail = detail;
    }

    public void setReqstu(int reqstu) {
        this.reqstu = reqstu;
    }

    /**
     * Returns the stored detail unchanged; it is null until setDetail runs, so callers must check
     * it before reaching the record list.
     */
    public DetailEntity getDetail() {
        return detail;
    }

    public int getReqstu() {
        return reqstu;
    }

    /**
     * Sits one level below the top object, so reaching a record takes
     * getDetail().getMyTenderRecordDto() and both steps can yield null.
     */
    public static class DetailEntity {
        private List<MyTenderRecordDtoEntity> myTenderRecordDto;

        public void setMyTenderRecordDto(List<MyTenderRecordDtoEntity> myTenderRecordDto) {
            this.myTenderRecordDto = myTenderRecordDto;
        }

        /**
         * Returns the same list reference that was set, so a caller's edits to it are seen by
         * every other holder of this object; it is null until set and may be empty.
         */
        public List<MyTenderRecordDtoEntity> getMyTenderRecordDto() {
            return myTenderRecordDto;
        }

        /**
         * One tender record; its fields are all primitives or Strings, so Java serialization of a
         * record needs no other types, while the enclosing DetailEntity and the outer class do not
         * implement Serializable.
         */
        public static class MyTenderRecordDtoEntity implements Serializable {
            /**
             * createTime : 1457686321000
             * fadadaStatus : 0
             * incomeYear : 20.0
             * ordDate : 2016-03-11 16:18:41
             * orderId : 02011603111618410000272
             * paybackTime : 2016-05-10
             * qixiTime : 2017-05-10
             * recordId : 2016031116320193841298
             * title : 安稳二期30000
             * whlx : 14339.25
             * yhlx : 13775.34
             * bidType 卧龙计划 定期
             */
            private double jxqTotal;

            public double getJxqTotal() {
                return jxqTotal;
            }

            public void setJxqTotal(double jxqTotal) {
                this.jxqTotal = jxqTotal;
            }

            private double whjx;

            public double getWhjx() {
                return whjx;
            }

            public void setWhjx(double whjx) {
                this.whjx = whjx;
            }

            /**
             * jxqRate is a String while jxqTotal, whjx and yhjx are doubles, so it has to be
             * parsed before any arithmetic with them.
             */
            private String jxqRate;

            public String getJxqRate() {
                return jxqRate;
            }

            public void setJxqRate(String jxqRate) {
                this.jxqRate = jxqRate;
            }

            private String bidType;

            private double yhjx;

            public double getYhjx() {
                return yhjx;
            }

            public void setYhjx(double yhjx) {
                this.yhjx = yhjx;
            }

            public String getItemIdentifier() {
                return itemIdentifier;
            }

            public void setItemIdentifier(String itemIdentifier) {
                this.itemIdentifier = itemIdentifier;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getBidType() {
                return bidType;
            }

            public void setBidType(String bidType) {
                this.bidType = bidType;
            }

            public String getPaybackType() {
                return paybackType;
            }

            public void setPaybackType(String paybackType) {
                this.paybackType = paybackType;
            }

            private String itemIdentifier;

            private String itemName;
            private String paybackType;

            /**
             * createTime is a long, while ordDate, paybackTime and qixiTime are Strings, so only
             * createTime can be compared or sorted numerically without parsing.
             */
            private long createTime;
            private int fadadaStatus;
            private double incomeYear;
            private String ordDate;
            private String orderId;
            private String paybackTime;
            private String qixiTime;
            private String recordId;
            private String title;
            /**
             * tradeAmount has no line in the sample comment, so it stays 0.0 whenever
             * setTradeAmount is not called.
             */
            private double tradeAmount;
            /**
             * whlx and yhlx are doubles, so sums of them carry binary rounding in the same way
             * that 0.1 + 0.2 gives 0.30000000000000004; round or format them before display.
             */
            private double whlx;
            private double yhlx;

            /**
             * Setters store the argument unchanged; none checks ranges, nulls or formats, so a
             * malformed date String or a negative amount is kept as given.
             */
            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setFadadaStatus(int fadadaStatus) {
                this.fadadaStatus = fadadaStatus;
            }

            public void setIncomeYear(double incomeYear) {
                this.incomeYear = incomeYear;
            }

            public void setOrdDate(String ordDate) {
                this.ordDate = ordDate;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPaybackTime(String paybackTime) {
                this.paybackTime = paybackTime;
            }

            public void setQixiTime(String qixiTime) {
                this.qixiTime = qixiTime;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTradeAmount(double tradeAmount) {
                this.tradeAmount = tradeAmount;
            }

            public void setWhlx(double whlx) {
                this.whlx = whlx;
            }

            public void setYhlx(double yhlx) {
                this.yhlx = yhlx;
            }

            /**
             * Getters return the stored values directly; String fields are null and numeric fields
             * 0 until their setter has run.
             */
            public long getCreateTime() {
                return createTime;
            }

            public int getFadadaStatus() {
                return fadadaStatus;
            }

            public double getIncomeYear() {
                return incomeYear;
            }

            public String getOrdDate() {
                return ordDate;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getPaybackTime() {
                return paybackTime;
            }

            public String getQixiTime() {
                return qixiTime;
            }

            public String getRecordId() {
                return recordId;
            }

            public String getTitle() {
                return title;
            }

            public double getTradeAmount() {
                return tradeAmount;
            }

            public double getWhlx() {
                return whlx;
            }

            public double getYhlx() {
                return yhlx;
            }
        }
    }
}
