/*
 * Holds a response envelope with a String status and a DetailEntity that carries record-count and
 * amount strings plus a list of per-order entries. Each level is a plain holder whose setters
 * store the given value or reference unchanged and whose getters hand it back. Nothing checks
 * nulls or consistency, so a caller may receive null at any level and must guard each step, for
 * example getDetail() before getOrderRecordList().
 */
package com.zalrera.android.domain;

import java.util.List;

public class TenderRecordDomain {

    /**
     * A String here, so it reads null until set, where SettingsDomain's int status would read 0.
     */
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
         * Kept as text, so nothing here parses it or ties it to orderRecordList; a value of "5"
         * can sit beside a list of any size, or a null list.
         */
        private String recordCount;
        /**
         * Amounts are held as unparsed strings; any arithmetic or formatting is left to the
         * caller.
         */
        private String onlineTenderAmt;
        private String offTenderAmt;
        private List<OrderRecordListEntity> orderRecordList;

        public void setRecordCount(String recordCount) {
            this.recordCount = recordCount;
        }

        public void setOnlineTenderAmt(String onlineTenderAmt) {
            this.onlineTenderAmt = onlineTenderAmt;
        }

        public void setOffTenderAmt(String offTenderAmt) {
            this.offTenderAmt = offTenderAmt;
        }

        /**
         * Stores the caller's list itself, so entries the caller adds or removes afterwards also
         * appear in what getOrderRecordList returns.
         */
        public void setOrderRecordList(List<OrderRecordListEntity> orderRecordList) {
            this.orderRecordList = orderRecordList;
        }

        public String getRecordCount() {
            return recordCount;
        }

        public String getOnlineTenderAmt() {
            return onlineTenderAmt;
        }

        public String getOffTenderAmt() {
            return offTenderAmt;
        }

        /**
         * Returns the stored list object, or null if none was set; changes made through it alter
         * this holder's contents.
         */
        public List<OrderRecordListEntity> getOrderRecordList() {
            return orderRecordList;
        }

        /**
         * One order entry; every field but isAppTender is a String and each defaults to null.
         */
        public static class OrderRecordListEntity {

            private String mp;
            private String incomeYear;
            private String ammount;
            private String tenderDate;
            /**
             * Held separately from ammount, and tenderDateIOS separately from tenderDate: setting
             * one member of a pair leaves the other unchanged.
             */
            private String ammountIOS;
            private String tenderDateIOS;
            private String orpDevice;
            private String engptPhone;
            /**
             * Typed as Object, so its value may be of any type or null; readers must check its
             * runtime type before use.
             */
            private Object isAppTender;

            public void setMp(String mp) {
                this.mp = mp;
            }

            public void setIncomeYear(String incomeYear) {
                this.incomeYear = incomeYear;
            }

            public void setAmmount(String ammount) {
                this.ammount = ammount;
            }

            public void setTenderDate(String tenderDate) {
                this.tenderDate = tenderDate;
            }

            public void setAmmountIOS(String ammountIOS) {
                this.ammountIOS = ammountIOS;
            }

            public void setTenderDateIOS(String tenderDateIOS) {
                this.tenderDateIOS = tenderDateIOS;
            }

            public void setOrpDevice(String orpDevice) {
                this.orpDevice = orpDevice;
            }

            public void setEngptPhone(String engptPhone) {
                this.engptPhone = engptPhone;
            }

            public void setIsAppTender(Object isAppTender) {
                this.isAppTender = isAppTender;
            }

            public String getMp() {
                return mp;
            }

            public String getIncomeYear() {
                return incomeYear;
            }

            public String getAmmount() {
                return ammount;
            }

            public String getTenderDate() {
                return tenderDate;
            }

            public String getAmmountIOS() {
                return ammountIOS;
            }

            public String getTenderDateIOS() {
                return tenderDateIOS;
            }

            public String getOrpDevice() {
                return orpDevice;
            }

            public String getEngptPhone() {
                return engptPhone;
            }

            public Object getIsAppTender() {
                return isAppTender;
            }
        }
    }
}
