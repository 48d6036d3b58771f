/*
 * Holds a simple status response in which every field except extend is a String, and builds a
 * readable text form of all five fields in toString.
 */
package com.zalrera.android.domain;

public class RegisterDomain {

    /**
     * reqstu : 100
     * detail : 修改密码成功
     * warnCode : null
     * errorCode : null
     * extend : null
     */

    private String reqstu;
    private String detail;
    private String warnCode;
    private String errorCode;
    private Object extend;

    public void setReqstu(String reqstu) {
        this.reqstu = reqstu;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setWarnCode(String warnCode) {
        this.warnCode = warnCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setExtend(Object extend) {
        this.extend = extend;
    }

    public String getReqstu() {
        return reqstu;
    }

    public String getDetail() {
        return detail;
    }

    public String getWarnCode() {
        return warnCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Object getExtend() {
        return extend;
    }

    /**
     * Wraps each String field in single quotes but not extend, and null values print as text, so
     * with reqstu "100" and the rest unset the result is RegisterDomain{reqstu='100',
     * detail='null', warnCode='null', errorCode='null', extend=null}.
     */
    @Override
    public String toString() {
        return "RegisterDomain{" +
                "reqstu='" + reqstu + '\'' +
                ", detail='" + detail + '\'' +
                ", warnCode='" + warnCode + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", extend=" + extend +
                '}';
    }
}
