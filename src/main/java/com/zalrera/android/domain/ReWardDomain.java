/*
 * Holds a reward response made of a String status, an int error code, a warning code, an extra
 * payload and a detail object. The detail carries a list of reward entries, a summary typed
 * Object, and a TurnToRewardEntity with an amount and a count. Amounts, dates and status values
 * are mostly kept as Strings, and no method converts or checks them.
 */
package com.zalrera.android.domain;

import java.util.List;

/**
 * 功能描述：奖励
 */

public class ReWardDomain {

    /**
     * detail : {"appMyRewardList":[{"endDate":1457028540000,"endDateCn":"2016-03-03","remark":"aa","rewSource":"活动大厅-注册7天内logo宝琚回馈有礼","rewardAmt":"30.00","startDate":1455732600000,"startDateCn":"2016-02-18","useStatus":"0"}],"myRewardVo":{"useReward":"<span style='color:#f86950'>30.0</span>元","waitSettlementReward":"10.0元"}}
     * errorCode : 0
     * extend : null
     * reqstu : 100
     * warnCode : null
     */

    private DetailEntity detail;
    /**
     * errorCode is an int while reqstu and warnCode are Strings; an unset errorCode reads 0, the
     * same as a real zero code.
     */
    private int errorCode;
    private Object extend;
    private String reqstu;
    private String warnCode;

    public void setReqstu(String reqstu) {
        this.reqstu = reqstu;
    }

    public void setDetail(DetailEntity detail) {
        this.detail = detail;
    }

    public void setWarnCode(String warnCode) {
        this.warnCode = warnCode;
    }

    public void setErrorCode(int errorCode) {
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

    public String getWarnCode() {
        return warnCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getExtend() {
        return extend;
    }

    public static class DetailEntity {
        /**
         * appMyRewardList : [{"endDate":1457028540000,"endDateCn":"2016-03-03","remark":"aa","rewSource":"活动大厅-注册7天内logo宝琚回馈有礼","rewardAmt":"30.00","startDate":1455732600000,"startDateCn":"2016-02-18","useStatus":"0"}]
         * myRewardVo : {"useReward":"<span style='color:#f86950'>30.0</span>元","waitSettlementReward":"10.0元"}
         */

        private TurnToRewardEntity turnToReward;

        public void setTurnToReward(TurnToRewardEntity turnToReward) {
            this.turnToReward = turnToReward;
        }

        /**
         * myRewardVo is typed Object rather than a class of its own, so its contents, such as
         * useReward in the sample, can only be reached by inspecting the runtime type, and that
         * text may contain HTML span tags that need stripping or rendering before display.
         */
        private Object myRewardVo;
        private List<AppMyRewardListEntity> appMyRewardList;

        public void setMyRewardVo(Object myRewardVo) {
            this.myRewardVo = myRewardVo;
        }

        public void setAppMyRewardList(List<AppMyRewardListEntity> appMyRewardList) {
            this.appMyRewardList = appMyRewardList;
        }

        /**
         * Returns null when setTurnToReward was never called; the sample above has no such entry.
         */
        public TurnToRewardEntity getTurnToReward() {
            return turnToReward;
        }

        public Object getMyRewardVo() {
            return myRewardVo;
        }

        public List<AppMyRewardListEntity> getAppMyRewardList() {
            return appMyRewardList;
        }

        /**
         * Holds rewardAmt and rewardCount as Strings; both start null, so numeric use needs a null
         * check and a parse.
         */
        public static class TurnToRewardEntity {
            private String rewardAmt;

            public void setRewardCount(String rewardCount) {
                this.rewardCount = rewardCount;
            }

            public void setRewardAmt(String rewardAmt) {
                this.rewardAmt = rewardAmt;
            }

            private String rewardCount;

            public String getRewardCount() {
                return rewardCount;
            }

            public String getRewardAmt() {
                return rewardAmt;
            }
        }

        /**
         * One reward entry. startDate and endDate are Strings even though their sample values are
         * numbers, and startDateCn and endDateCn hold separate preformatted dates; the two forms
         * are set independently and can disagree.
         */
        public static class AppMyRewardListEntity {
            /**
             * endDate : 1457028540000
             * endDateCn : 2016-03-03
             * remark : aa
             * rewSource : 活动大厅-注册7天内logo宝琚回馈有礼
             * rewardAmt : 30.00
             * startDate : 1455732600000
             * startDateCn : 2016-02-18
             * useStatus : 0
             */

            private String endDate;
            private String endDateCn;
            /**
             * remark is Object, so a caller must check its runtime type before treating it as
             * text.
             */
            private Object remark;
            private String rewSource;
            private String rewardAmt;
            private String startDate;
            private String startDateCn;
            /**
             * Compare useStatus as text, for example "0".equals(getUseStatus()), which yields
             * false instead of throwing when the status is null.
             */
            private String useStatus;

            public int getTicketType() {
                return ticketType;
            }

            public void setTicketType(int ticketType) {
                this.ticketType = ticketType;
            }

            /**
             * ticketType is the only int field in the entry and reads 0 until set; minInvestment
             * and minBidDay are Strings like the other amounts and need parsing before arithmetic.
             */
            private int ticketType;

            public String getMinInvestment() {
                return minInvestment;
            }

            public void setMinInvestment(String minInvestment) {
                this.minInvestment = minInvestment;
            }

            private String minInvestment;

            public String getMinBidDay() {
                return minBidDay;
            }

            public void setMinBidDay(String minBidDay) {
                this.minBidDay = minBidDay;
            }

            private String minBidDay;

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setEndDateCn(String endDateCn) {
                this.endDateCn = endDateCn;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public void setRewSource(String rewSource) {
                this.rewSource = rewSource;
            }

            public void setRewardAmt(String rewardAmt) {
                this.rewardAmt = rewardAmt;
            }

            public void setStartDateCn(String startDateCn) {
                this.startDateCn = startDateCn;
            }

            public void setUseStatus(String useStatus) {
                this.useStatus = useStatus;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getEndDateCn() {
                return endDateCn;
            }

            public Object getRemark() {
                return remark;
            }

            public String getRewSource() {
                return rewSource;
            }

            public String getRewardAmt() {
                return rewardAmt;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getStartDateCn() {
                return startDateCn;
            }

            public String getUseStatus() {
                return useStatus;
            }
        }
    }
}
