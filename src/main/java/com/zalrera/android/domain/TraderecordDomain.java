/*
 * Holds a response with an int status and a list of trade entries. Unlike the other envelopes, it
 * has no warning, error or extension fields. Each DetailEntity mixes epoch-style long values, int
 * codes, a double amount and strings. Setters store values unchanged and getters return them, so
 * the list is shared by reference with whoever set it.
 */
package com.zalrera.android.domain;

import java.io.Serializable;
import java.util.List;

public class TraderecordDomain {

    private int reqstu;
    /**
     * A list rather than a single entry; it stays null until setDetail is called, so readers must
     * check it before iterating.
     */
    private List<DetailEntity> detail;

    public void setReqstu(int reqstu) {
        this.reqstu = reqstu;
    }

    /**
     * The caller's list is kept as-is, so later changes to it appear through getDetail.
     */
    public void setDetail(List<DetailEntity> detail) {
        this.detail = detail;
    }

    public int getReqstu() {
        return reqstu;
    }

    public List<DetailEntity> getDetail() {
        return detail;
    }

    /**
     * Implements Serializable, and all its fields are primitives or Strings, so default Java
     * serialization covers the whole entry. No serialVersionUID is declared, so one is computed
     * from the class shape, and adding, removing or retyping a field makes previously serialized
     * forms unreadable. The enclosing TraderecordDomain is not Serializable.
     */
    public static class DetailEntity implements Serializable{

        /**
         * These long fields default to 0 until set, so a 0 cannot be told apart from a value that
         * was never supplied.
         */
        private long failureDate;
        private long orderDate;
        private long orderId;
        /**
         * The int codes status, tradeUpDown and orderType default to 0 until set.
         */
        private int status;
        /**
         * A primitive double, so it reads 0.0 until set and is never null.
         */
        private double tradeAmount;
        private int tradeUpDown;
        private int orderType;
        /**
         * A string kept beside the long orderDate; neither is derived from the other, so they can
         * disagree.
         */
        private String orderDateCn;
        private String id;
        private String formatedId;
        private long createDate;
        private String encodeIdId;
        /**
         * Unlike the other date fields, this one is a String; it defaults to null and is not
         * converted here.
         */
        private String paycenterFrontNoticeDate;
        private long createTime;

        public String getPaycenterFrontNoticeDate() {
            return paycenterFrontNoticeDate;
        }

        public void setPaycenterFrontNoticeDate(String paycenterFrontNoticeDate) {
            this.paycenterFrontNoticeDate = paycenterFrontNoticeDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEncodeIdId(String encodeIdId) {
            this.encodeIdId = encodeIdId;
        }

        public void setFailureDate(long failureDate) {
            this.failureDate = failureDate;
        }

        public void setFormatedId(String formatedId) {
            this.formatedId = formatedId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderDate(long orderDate) {
            this.orderDate = orderDate;
        }

        public void setOrderDateCn(String orderDateCn) {
            this.orderDateCn = orderDateCn;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTradeAmount(double tradeAmount) {
            this.tradeAmount = tradeAmount;
        }

        public void setTradeUpDown(int tradeUpDown) {
            this.tradeUpDown = tradeUpDown;
        }

        public long getCreateDate() {
            return createDate;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getEncodeIdId() {
            return encodeIdId;
        }

        public long getFailureDate() {
            return failureDate;
        }

        public String getFormatedId() {
            return formatedId;
        }

        public String getId() {
            return id;
        }

        public long getOrderDate() {
            return orderDate;
        }

        public String getOrderDateCn() {
            return orderDateCn;
        }

        public long getOrderId() {
            return orderId;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getStatus() {
            return status;
        }

        public double getTradeAmount() {
            return tradeAmount;
        }

        public int getTradeUpDown() {
            return tradeUpDown;
        }
    }
}
