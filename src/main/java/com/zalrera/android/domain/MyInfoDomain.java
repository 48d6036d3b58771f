/*
 * Holds a String reqstu, warning and error code strings, an Object extend and one DetailEntity of
 * account values. DetailEntity keeps almost everything as String, with daiFuOrderId the one
 * primitive and rewardList the one Object, so numeric use of fields such as totalRewardCount needs
 * parsing first. Values pass through setters and getters unchanged with no validation.
 */
package com.zalrera.android.domain;

public class MyInfoDomain {

  /**
   * A String here, whereas IndexDomain, MessageDomain and MyBankCardDemoin declare reqstu as int;
   * comparing across them needs Integer.parseInt, which throws NumberFormatException on null or
   * non-numeric text.
   */
  private String reqstu;
  private DetailEntity detail;
  private String warnCode;
  private String errorCode;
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

  public void setErrorCode(String errorCode) {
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

  public String getErrorCode() {
    return errorCode;
  }

  public Object getExtend() {
    return extend;
  }

  public static class DetailEntity {

    /**
     * daiFuOrder is a String and daiFuOrderId a long; they are set separately, nothing keeps them
     * consistent, and daiFuOrderId reads 0 until set.
     */
    private String daiFuOrder;
    private long daiFuOrderId;
    private String unReadMsg;
    /**
     * Untyped, so a reader must check the runtime type before treating it as a collection.
     */
    private Object rewardList;
    /**
     * Counts are held as text: Integer.parseInt("3") gives 3, while an unset field is null and
     * Integer.parseInt(null) throws NumberFormatException.
     */
    private String totalRewardCount;
    private String waitLottery;
    /**
     * The IOS-suffixed fields are independent Strings; no code derives one from another, so
     * changing one leaves the rest as they were.
     */
    private String allAssetIOS;
    private String allTenderInterestIOS;
    private String willGainInterestIOS;
    private String willGainLoanIOS;
    private String sinaDepositIOS;
    private String allSinaInterestIOS;
    private String lastDaySinaInterestIOS;
    private String lastDayTenderInterestIOS;
    private String weekInterestRateIOS;
    private String hasGainInvestInterestIOS;
    /**
     * Has no IOS suffix but is stored and read the same way, as text that stays null until
     * setNoWithdrawFeeAmt is called.
     */
    private String noWithdrawFeeAmt;

    public void setDaiFuOrder(String daiFuOrder) {
      this.daiFuOrder = daiFuOrder;
    }

    public void setDaiFuOrderId(long daiFuOrderId) {
      this.daiFuOrderId = daiFuOrderId;
    }

    public void setUnReadMsg(String unReadMsg) {
      this.unReadMsg = unReadMsg;
    }

    public void setRewardList(Object rewardList) {
      this.rewardList = rewardList;
    }

    public void setTotalRewardCount(String totalRewardCount) {
      this.totalRewardCount = totalRewardCount;
    }

    public void setWaitLottery(String waitLottery) {
      this.waitLottery = waitLottery;
    }

    public void setAllAssetIOS(String allAssetIOS) {
      this.allAssetIOS = allAssetIOS;
    }

    public void setAllTenderInterestIOS(String allTenderInterestIOS) {
      this.allTenderInterestIOS = allTenderInterestIOS;
    }

    public void setWillGainInterestIOS(String willGainInterestIOS) {
      this.willGainInterestIOS = willGainInterestIOS;
    }

    public void setWillGainLoanIOS(String willGainLoanIOS) {
      this.willGainLoanIOS = willGainLoanIOS;
    }

    public void setSinaDepositIOS(String sinaDepositIOS) {
      this.sinaDepositIOS = sinaDepositIOS;
    }

    public void setAllSinaInterestIOS(String allSinaInterestIOS) {
      this.allSinaInterestIOS = allSinaInterestIOS;
    }

    public void setLastDaySinaInterestIOS(String lastDaySinaInterestIOS) {
      this.lastDaySinaInterestIOS = lastDaySinaInterestIOS;
    }

    public void setLastDayTenderInterestIOS(String lastDayTenderInterestIOS) {
      this.lastDayTenderInterestIOS = lastDayTenderInterestIOS;
    }

    public void setWeekInterestRateIOS(String weekInterestRateIOS) {
      this.weekInterestRateIOS = weekInterestRateIOS;
    }

    public void setHasGainInvestInterestIOS(String hasGainInvestInterestIOS) {
      this.hasGainInvestInterestIOS = hasGainInvestInterestIOS;
    }

    public void setNoWithdrawFeeAmt(String noWithdrawFeeAmt) {
      this.noWithdrawFeeAmt = noWithdrawFeeAmt;
    }

    public String getDaiFuOrder() {
      return daiFuOrder;
    }

    public long getDaiFuOrderId() {
      return daiFuOrderId;
    }

    public String getUnReadMsg() {
      return unReadMsg;
    }

    public Object getRewardList() {
      return rewardList;
    }

    public String getTotalRewardCount() {
      return totalRewardCount;
    }

    public String getWaitLottery() {
      return waitLottery;
    }

    public String getAllAssetIOS() {
      return allAssetIOS;
    }

    public String getAllTenderInterestIOS() {
      return allTenderInterestIOS;
    }

    public String getWillGainInterestIOS() {
      return willGainInterestIOS;
    }

    public String getWillGainLoanIOS() {
      return willGainLoanIOS;
    }

    public String getSinaDepositIOS() {
      return sinaDepositIOS;
    }

    public String getAllSinaInterestIOS() {
      return allSinaInterestIOS;
    }

    public String getLastDaySinaInterestIOS() {
      return lastDaySinaInterestIOS;
    }

    public String getLastDayTenderInterestIOS() {
      return lastDayTenderInterestIOS;
    }

    public String getWeekInterestRateIOS() {
      return weekInterestRateIOS;
    }

    public String getHasGainInvestInterestIOS() {
      return hasGainInvestInterestIOS;
    }

    public String getNoWithdrawFeeAmt() {
      return noWithdrawFeeAmt;
    }
  }
}
