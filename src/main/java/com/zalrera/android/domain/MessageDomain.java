/*
 * Holds an int reqstu, a warning string, Object-typed errorCode and extend, and a list of
 * DetailEntity message rows, each with ids, a title, content, a creation time and two int codes,
 * all passed through setters and getters unchanged.
 */
package com.zalrera.android.domain;

import java.util.List;

public class MessageDomain {

  private int reqstu;
  private String warnCode;
  /**
   * Object here rather than String as in IndexDomain, so reading it as text needs an instanceof
   * check and a cast.
   */
  private Object errorCode;
  private Object extend;
  private List<DetailEntity> detail;

  public void setReqstu(int reqstu) {
    this.reqstu = reqstu;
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

  public void setDetail(List<DetailEntity> detail) {
    this.detail = detail;
  }

  public int getReqstu() {
    return reqstu;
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

  public List<DetailEntity> getDetail() {
    return detail;
  }

  public static class DetailEntity {

    private long id;
    private long uId;
    private String msgContent;
    private long createTime;
    private String msgTitle;
    private int status;
    private int operType;

    public void setId(long id) {
      this.id = id;
    }

    /**
     * The bean property name is UId, not uId, because java.beans.Introspector leaves a name whose
     * first two letters are capitals unchanged; tools matching on property names see UId.
     */
    public void setUId(long uId) {
      this.uId = uId;
    }

    public void setMsgContent(String msgContent) {
      this.msgContent = msgContent;
    }

    public void setCreateTime(long createTime) {
      this.createTime = createTime;
    }

    public void setMsgTitle(String msgTitle) {
      this.msgTitle = msgTitle;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public void setOperType(int operType) {
      this.operType = operType;
    }

    public long getId() {
      return id;
    }

    public long getUId() {
      return uId;
    }

    public String getMsgContent() {
      return msgContent;
    }

    public long getCreateTime() {
      return createTime;
    }

    public String getMsgTitle() {
      return msgTitle;
    }

    public int getStatus() {
      return status;
    }

    public int getOperType() {
      return operType;
    }
  }
}
