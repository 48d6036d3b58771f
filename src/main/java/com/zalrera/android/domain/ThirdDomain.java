/*
 * Holds a response envelope whose DetailEntity joins two independent parts: an untyped list holder
 * and a summary of three strings. Setters store references unchanged and getters return them, so
 * the whole tree is built by setting the leaves and attaching them upward. Either part may be
 * null, and nothing here checks for that.
 */
package com.zalrera.android.domain;

public class ThirdDomain {

    private String reqstu;
    private DetailEntity detail;
    private String warnCode;
    private Object errorCode;
    private Object extend;

    public void setReqstu(String reqstu) {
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

    public String getReqstu() {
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

    public static class DetailEntity {

        /**
         * Neither part depends on the other; either may be set without the other, leaving the
         * unset one null.
         */
        private ListVoEntity listVo;
        private MobileMyRecomStatisticVoEntity mobileMyRecomStatisticVo;

        public void setListVo(ListVoEntity listVo) {
            this.listVo = listVo;
        }

        public void setMobileMyRecomStatisticVo(MobileMyRecomStatisticVoEntity mobileMyRecomStatisticVo) {
            this.mobileMyRecomStatisticVo = mobileMyRecomStatisticVo;
        }

        public ListVoEntity getListVo() {
            return listVo;
        }

        public MobileMyRecomStatisticVoEntity getMobileMyRecomStatisticVo() {
            return mobileMyRecomStatisticVo;
        }

        public static class ListVoEntity {
            /**
             * Declared as Object, not as a typed List, so the shape of its contents is not fixed
             * here; a reader must test its runtime type before iterating or casting.
             */
            private Object recomList;

            public void setRecomList(Object recomList) {
                this.recomList = recomList;
            }

            public Object getRecomList() {
                return recomList;
            }
        }

        public static class MobileMyRecomStatisticVoEntity {
            /**
             * The reward amount and the count are strings, so "0", "" and null are all distinct
             * values and none is converted here.
             */
            private String rewardAmt;
            private String recomNum;
            /**
             * Stored and returned exactly as given; nothing checks its form.
             */
            private String recomUrl;

            public void setRewardAmt(String rewardAmt) {
                this.rewardAmt = rewardAmt;
            }

            public void setRecomNum(String recomNum) {
                this.recomNum = recomNum;
            }

            public void setRecomUrl(String recomUrl) {
                this.recomUrl = recomUrl;
            }

            public String getRewardAmt() {
                return rewardAmt;
            }

            public String getRecomNum() {
                return recomNum;
            }

            public String getRecomUrl() {
                return recomUrl;
            }
        }
    }
}
