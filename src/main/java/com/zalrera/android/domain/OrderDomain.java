/*
 * Holds an order result made of a status number, warning and error codes, an extra payload, and a
 * detail object with balances, repayment type, chosen coupons and a list of tickets. The types
 * only store and return values, with no validation, conversion or derived field, so any check on
 * amounts or ticket eligibility has to happen in the caller. errorCode and extend are typed
 * Object, so their runtime type depends on what was set and must be checked before casting.
 */
package com.zalrera.android.domain;

import java.util.List;

/**
 * 功能描述：投资项目下单 domain
 */

public class OrderDomain {

    /**
     * detail : {"depositBal":"5001000","residueAmount":"5001000","paybackType":"1","useJxq":"0","useTzq":"2","orderId":"W20160307772986191","ticket":[...]}
     * reqstu : 000
     * extend : string
     * warnCode : 00000
     * errorCode : string
     */
    private int reqstu;
    /**
     * detail is null until set, and every read of balances or tickets goes through it, so check it
     * first.
     */
    private DetailEntity detail;
    private String warnCode;
    /**
     * errorCode and extend are declared Object, unlike the String warnCode, so a caller needs an
     * instanceof check before casting, and a wrong cast fails with ClassCastException at run time.
     */
    private Object errorCode;
    private Object extend;

    public void setReqstu(int reqstu) {
        this.reqstu = reqstu;
    }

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
     * Groups the order's balances, repayment type, coupon choices and ticket list; it has no
     * logic, and each getter returns exactly the value or reference last set.
     */
    public static class DetailEntity {
        /**
         * depositBal : 5001000.00                // 存管账户余额 (金额的单位是从分换算成元)
         * residueAmount : 5001000.00             // 订单可用剩余金额 (已换算) 单位元
         * paybackType : 1                        // 还款方式  1:按月付息到期还本  2:按季付息到期还本
         * useJxq : 0                                 用户使用的加息券
         * useTzq : 2                                 用户使用的体验券
         * orderId : W20160307772986191           // 请求存管 后台开户 ZD存管流水号
         * ticket : 你领过的红包 会在后台判断并反馈给页面用户
         */
        private String depositBal;
        private String residueAmount;
        private String paybackType;
        /**
         * useJxq and useTzq are Strings, so a check for "no coupon" must compare text such as "0"
         * rather than a number, and null has to be handled separately.
         */
        private String useJxq;
        private String useTzq;
        private String orderId;
        /**
         * ticket keeps the list reference passed to setTicket; it is null until set and may be
         * empty, so loops over it must guard both cases.
         */
        private List<TicketEntity> ticket;
        /**
         * starAmount and addAmount, like depositBal and residueAmount, are Strings, and comparing
         * them as text gives the wrong order: "900".compareTo("1000") is positive because '9'
         * sorts after '1', so parse them to numbers before any comparison or arithmetic.
         */
        private String starAmount;
        private String addAmount;

        public String getUseJxq() {
            return useJxq;
        }

        public void setUseJxq(String useJxq) {
            this.useJxq = useJxq;
        }

        public void setResidueAmount(String residueAmount) {
            this.residueAmount = residueAmount;
        }

        public void setDepositBal(String depositBal) {
            this.depositBal = depositBal;
        }

        public void setStarAmount(String starAmount) {
            this.starAmount = starAmount;
        }

        public void setPaybackType(String paybackType) {
            this.paybackType = paybackType;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setUseTzq(String useTzq) {
            this.useTzq = useTzq;
        }

        public void setAddAmount(String addAmount) {
            this.addAmount = addAmount;
        }

        public void setTicket(List<TicketEntity> ticket) {
            this.ticket = ticket;
        }

        public String getResidueAmount() {
            return residueAmount;
        }

        public String getDepositBal() {
            return depositBal;
        }

        public String getStarAmount() {
            return starAmount;
        }

        public String getPaybackType() {
            return paybackType;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getUseTzq() {
            return useTzq;
        }

        public String getAddAmount() {
            return addAmount;
        }

        public List<TicketEntity> getTicket() {
            return ticket;
        }

        /**
         * One ticket attached to the order. minInvestment, ticketAmount and allowAmount are
         * doubles and id, startTime and endTime are longs, so all of these read 0 when unset,
         * while uId, rId, activityId, ticketStatus, useDay, createTime, updateTime and version are
         * Object and read null.
         */
        public static class TicketEntity {
            private double minInvestment;
            private long id;
            private Object uId;
            private Object rId;
            private Object activityId;
            /**
             * ticketType is an int, so an unset value reads 0 and cannot be told apart from a
             * ticket whose type really is 0.
             */
            private int ticketType;
            private Object ticketStatus;

            public double getMinInvestment() {
                return minInvestment;
            }

            public void setMinInvestment(double minInvestment) {
                this.minInvestment = minInvestment;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * The accessors capitalise both letters after set or get; under the JavaBeans naming
             * rule, a name whose first two letters are capitals keeps them, so bean tools see this
             * property as UId, not uId.
             */
            public void setUId(Object uId) {
                this.uId = uId;
            }

            public void setRId(Object rId) {
                this.rId = rId;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
            }

            public void setTicketType(int ticketType) {
                this.ticketType = ticketType;
            }

            public void setTicketStatus(Object ticketStatus) {
                this.ticketStatus = ticketStatus;
            }

            public void setTicketAmount(double ticketAmount) {
                this.ticketAmount = ticketAmount;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setUseDay(Object useDay) {
                this.useDay = useDay;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public void setVersion(Object version) {
                this.version = version;
            }

            public void setAllowAmount(double allowAmount) {
                this.allowAmount = allowAmount;
            }

            public long getId() {
                return id;
            }

            public Object getUId() {
                return uId;
            }

            public Object getRId() {
                return rId;
            }

            public Object getActivityId() {
                return activityId;
            }

            public int getTicketType() {
                return ticketType;
            }

            public Object getTicketStatus() {
                return ticketStatus;
            }

            public double getTicketAmount() {
                return ticketAmount;
            }

            /**
             * startTime and endTime are longs, so comparing a window needs no parsing, but both
             * read 0 when never set, and an unset ticket then looks like one whose window ended at
             * 0.
             */
            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public Object getUseDay() {
                return useDay;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public Object getVersion() {
                return version;
            }

            public double getAllowAmount() {
                return allowAmount;
            }

            private double ticketAmount;

            private long startTime;

            private long endTime;

            private Object useDay;

            private Object createTime;

            private Object updateTime;

            private Object version;

            private double allowAmount;

        }
    }
}
