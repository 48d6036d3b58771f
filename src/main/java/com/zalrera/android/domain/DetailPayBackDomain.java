/*
 * Plain mutable holder: an int reqstu plus a list of DetailEntity rows, each with three String
 * values fxsj, lx and jx, with no logic or validation in between.
 */
package com.zalrera.android.domain;

import java.util.List;

public class DetailPayBackDomain {

    private int reqstu;
    /**
     * Stays null until setDetail is called; setDetail stores the caller's own list, so later
     * changes to that list show through getDetail.
     */
    private List<DetailEntity> detail;

    public void setReqstu(int reqstu) {
        this.reqstu = reqstu;
    }

    public void setDetail(List<DetailEntity> detail) {
        this.detail = detail;
    }

    public int getReqstu() {
        return reqstu;
    }

    public List<DetailEntity> getDetail() {
        return detail;
    }

    public static class DetailEntity {

        private String fxsj;
        private String lx;
        private String jx;

        public String getJx() {
            return jx;
        }

        public void setJx(String jx) {
            this.jx = jx;
        }

        public void setFxsj(String fxsj) {
            this.fxsj = fxsj;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public String getFxsj() {
            return fxsj;
        }

        public String getLx() {
            return lx;
        }
    }
}
