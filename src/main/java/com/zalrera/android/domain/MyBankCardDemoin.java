/*
 * Holds an int reqstu, a warning string, Object-typed errorCode and extend, and a list of
 * DetailEntity card rows with a bank code, card number, bank name, an int cashFlag and a boolean
 * swiftCard; it only stores and returns these values.
 */
package com.zalrera.android.domain;

import java.util.List;

public class MyBankCardDemoin {

  private int reqstu;
  private String warnCode;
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

    private String bankCode;
    /**
     * Kept as a String, so leading zeros are preserved; no format or length check is made.
     */
    private String cardNum;
    private String bankName;
    /**
     * cashFlag reads 0 and swiftCard reads false until set, as primitive defaults.
     */
    private int cashFlag;
    private boolean swiftCard;

    public void setBankCode(String bankCode) {
      this.bankCode = bankCode;
    }

    public void setCardNum(String cardNum) {
      this.cardNum = cardNum;
    }

    public void setBankName(String bankName) {
      this.bankName = bankName;
    }

    public void setCashFlag(int cashFlag) {
      this.cashFlag = cashFlag;
    }

    public void setSwiftCard(boolean swiftCard) {
      this.swiftCard = swiftCard;
    }

    public String getBankCode() {
      return bankCode;
    }

    public String getCardNum() {
      return cardNum;
    }

    public String getBankName() {
      return bankName;
    }

    public int getCashFlag() {
      return cashFlag;
    }

    /**
     * Uses the is prefix, so bean-style tools see this property as swiftCard.
     */
    public boolean isSwiftCard() {
      return swiftCard;
    }
  }
}
