/*
 * Nested holder tree with no behaviour of its own: IndexDomain carries an int reqstu, warn and
 * error code strings, an untyped extend value and one DetailEntity, which groups two strings, an
 * Advertisement, an untyped account value and three lists of ImagePathEntity, BidInfoListEntity
 * and InfosEntity. Data moves only through setters and getters that store and return references
 * unchanged, so a reader walking down, as in getDetail().getBidInfoList().get(0).getDetailDto(),
 * must null-check each level. Only BidInfoListEntity and its nested DetailDtoEntity implement
 * Serializable, so only those pieces can go through Java serialization on their own.
 */
package com.zalrera.android.domain;

import java.io.Serializable;
import java.util.List;

public class IndexDomain {

  /**
   * Primitive int, so it reads 0 when never set, and a 0 from getReqstu cannot be told apart from
   * an unset value.
   */
  private int reqstu;
  private DetailEntity detail;
  private String warnCode;
  private String errorCode;
  /**
   * Typed as Object, so whatever is stored comes back with its runtime type and needs an
   * instanceof check before any cast.
   */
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

  public void setErrorCode(String errorCode) {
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

  public String getErrorCode() {
    return errorCode;
  }

  public Object getExtend() {
    return extend;
  }

  /**
   * Groups the values under IndexDomain.detail; its three lists stay null until set, and for a
   * reader an empty list and a null one are different states.
   */
  public static class DetailEntity {

    private String piggyBankLink;
    private String sinaFundYieldOne;
    private Advertisement advertisement;
    /**
     * Object-typed like extend: no structure is imposed, so the value keeps whatever runtime type
     * was stored.
     */
    private Object appIndexAccountDto;
    private List<ImagePathEntity> imagePath;
    private List<BidInfoListEntity> bidInfoList;
    private List<InfosEntity> infos;

    public String getPiggyBankLink() {
      return piggyBankLink;
    }

    public void setPiggyBankLink(String piggyBankLink) {
      this.piggyBankLink = piggyBankLink;
    }

    public String getSinaFundYieldOne() {
      return sinaFundYieldOne;
    }

    public void setSinaFundYieldOne(String sinaFundYieldOne) {
      this.sinaFundYieldOne = sinaFundYieldOne;
    }

    public Advertisement getAdvertisement() {
      return advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
      this.advertisement = advertisement;
    }

    public void setAppIndexAccountDto(Object appIndexAccountDto) {
      this.appIndexAccountDto = appIndexAccountDto;
    }

    public void setImagePath(List<ImagePathEntity> imagePath) {
      this.imagePath = imagePath;
    }

    public void setBidInfoList(List<BidInfoListEntity> bidInfoList) {
      this.bidInfoList = bidInfoList;
    }

    public void setInfos(List<InfosEntity> infos) {
      this.infos = infos;
    }

    public Object getAppIndexAccountDto() {
      return appIndexAccountDto;
    }

    public List<ImagePathEntity> getImagePath() {
      return imagePath;
    }

    public List<BidInfoListEntity> getBidInfoList() {
      return bidInfoList;
    }

    public List<InfosEntity> getInfos() {
      return infos;
    }

    /**
     * Holds a picture string, a link and a boolean switch; operateSwitch is false until set
     * because a primitive boolean field defaults to false.
     */
    public static class Advertisement {

      private String picture;
      private String link;
      private boolean operateSwitch;

      /**
       * Uses the is prefix, so bean-style tools see this property as operateSwitch.
       */
      public boolean isOperateSwitch() {
        return operateSwitch;
      }

      public void setOperateSwitch(boolean operateSwitch) {
        this.operateSwitch = operateSwitch;
      }

      public String getLink() {
        return link;
      }

      public void setLink(String link) {
        this.link = link;
      }

      public String getPicture() {
        return picture;
      }

      public void setPicture(String picture) {
        this.picture = picture;
      }

    }

    /**
     * Pair of strings with no checks; either may be null or empty.
     */
    public static class ImagePathEntity {

      private String path;
      private String url;

      public void setPath(String path) {
        this.path = path;
      }

      public void setUrl(String url) {
        this.url = url;
      }

      public String getPath() {
        return path;
      }

      public String getUrl() {
        return url;
      }
    }

    /**
     * Being Serializable, Java serialization writes all its non-transient fields, so the
     * Object-typed paybackType, incomeYear, financingAmount and imagePath must hold serializable
     * values at run time or writeObject throws NotSerializableException. No serialVersionUID is
     * declared, so the runtime derives one from the class shape, and adding, removing or retyping
     * a field makes older serialized copies fail to load with InvalidClassException.
     */
    public static class BidInfoListEntity implements Serializable {

      private String bidId;
      private String title;
      private String zalreraTop;
      private String location;
      private String useType;
      /**
       * paybackType, incomeYear and financingAmount are untyped while their IOS-suffixed partners
       * are String or Long; each pair is set independently and nothing keeps the two in step.
       */
      private Object paybackType;
      private Object incomeYear;
      private String incomeYearIOS;
      private String payBackTime;
      /**
       * Amounts are kept as text, so a reader that computes with them must parse first; new
       * BigDecimal(null) throws NullPointerException and non-numeric text throws
       * NumberFormatException.
       */
      private String loadAmount;
      private String residueAmount;
      private String residueAmountIOS;
      private Object financingAmount;
      /**
       * Boxed Long fields such as this one, bidNumber and allTenderCount stay null until set;
       * unboxing one, as in long n = getBidNumber(), then throws NullPointerException.
       */
      private Long financingAmountIOS;
      private String coverImage;
      private Long bidNumber;
      private String bidNumberUnit;
      private String progress;
      private String statusName;
      /**
       * Primitive int, unlike statusName and statusIOS, so an unset status reads 0.
       */
      private int status;
      private String statusIOS;
      private String paybackTypeIOS;
      private String onlineTime;
      /**
       * getDetailDto returns null until setDetailDto is called.
       */
      private DetailDtoEntity detailDto;
      /**
       * Typed Object here, unlike the List<ImagePathEntity> of the same name in DetailEntity, so
       * reading it as a list needs a runtime type check.
       */
      private Object imagePath;
      private String allAccrual;
      private Long allTenderCount;
      private String starAmount;
      private String activityBidStruts;
      /**
       * A String here, whereas DetailDtoEntity.bidType is an int; they are separate fields and no
       * code converts between them.
       */
      private String bidType;
      public String getActivityBidStruts() {
        return activityBidStruts;
      }

      public void setActivityBidStruts(String activityBidStruts) {
        this.activityBidStruts = activityBidStruts;
      }

      public String getBidType() {
        return bidType;
      }

      public void setBidType(String bidType) {
        this.bidType = bidType;
      }



      public void setBidId(String bidId) {
        this.bidId = bidId;
      }

      public void setTitle(String title) {
        this.title = title;
      }

      public void setZalreraTop(String zalreraTop) {
        this.zalreraTop = zalreraTop;
      }

      public void setLocation(String location) {
        this.location = location;
      }

      public void setUseType(String useType) {
        this.useType = useType;
      }

      public void setPaybackType(Object paybackType) {
        this.paybackType = paybackType;
      }

      public void setIncomeYear(Object incomeYear) {
        this.incomeYear = incomeYear;
      }

      public void setIncomeYearIOS(String incomeYearIOS) {
        this.incomeYearIOS = incomeYearIOS;
      }

      public void setPayBackTime(String payBackTime) {
        this.payBackTime = payBackTime;
      }

      public void setLoadAmount(String loadAmount) {
        this.loadAmount = loadAmount;
      }

      public void setResidueAmount(String residueAmount) {
        this.residueAmount = residueAmount;
      }

      public void setResidueAmountIOS(String residueAmountIOS) {
        this.residueAmountIOS = residueAmountIOS;
      }

      public void setFinancingAmount(Object financingAmount) {
        this.financingAmount = financingAmount;
      }

      public void setFinancingAmountIOS(Long financingAmountIOS) {
        this.financingAmountIOS = financingAmountIOS;
      }

      public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
      }

      public void setBidNumber(Long bidNumber) {
        this.bidNumber = bidNumber;
      }

      public void setBidNumberUnit(String bidNumberUnit) {
        this.bidNumberUnit = bidNumberUnit;
      }

      public void setProgress(String progress) {
        this.progress = progress;
      }

      public void setStatusName(String statusName) {
        this.statusName = statusName;
      }

      public void setStatus(int status) {
        this.status = status;
      }

      public void setStatusIOS(String statusIOS) {
        this.statusIOS = statusIOS;
      }

      public void setPaybackTypeIOS(String paybackTypeIOS) {
        this.paybackTypeIOS = paybackTypeIOS;
      }

      public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
      }

      public void setDetailDto(DetailDtoEntity detailDto) {
        this.detailDto = detailDto;
      }

      public void setImagePath(Object imagePath) {
        this.imagePath = imagePath;
      }

      public void setAllAccrual(String allAccrual) {
        this.allAccrual = allAccrual;
      }

      public void setAllTenderCount(Long allTenderCount) {
        this.allTenderCount = allTenderCount;
      }

      public void setStarAmount(String starAmount) {
        this.starAmount = starAmount;
      }

      public String getBidId() {
        return bidId;
      }

      public String getTitle() {
        return title;
      }

      public String getZalreraTop() {
        return zalreraTop;
      }

      public String getLocation() {
        return location;
      }

      public String getUseType() {
        return useType;
      }

      public Object getPaybackType() {
        return paybackType;
      }

      public Object getIncomeYear() {
        return incomeYear;
      }

      public String getIncomeYearIOS() {
        return incomeYearIOS;
      }

      public String getPayBackTime() {
        return payBackTime;
      }

      public String getLoadAmount() {
        return loadAmount;
      }

      public String getResidueAmount() {
        return residueAmount;
      }

      public String getResidueAmountIOS() {
        return residueAmountIOS;
      }

      public Object getFinancingAmount() {
        return financingAmount;
      }

      public Long getFinancingAmountIOS() {
        return financingAmountIOS;
      }

      public String getCoverImage() {
        return coverImage;
      }

      public Long getBidNumber() {
        return bidNumber;
      }

      public String getBidNumberUnit() {
        return bidNumberUnit;
      }

      public String getProgress() {
        return progress;
      }

      public String getStatusName() {
        return statusName;
      }

      public int getStatus() {
        return status;
      }

      public String getStatusIOS() {
        return statusIOS;
      }

      public String getPaybackTypeIOS() {
        return paybackTypeIOS;
      }

      public String getOnlineTime() {
        return onlineTime;
      }

      public DetailDtoEntity getDetailDto() {
        return detailDto;
      }

      public Object getImagePath() {
        return imagePath;
      }

      public String getAllAccrual() {
        return allAccrual;
      }

      public Long getAllTenderCount() {
        return allTenderCount;
      }

      public String getStarAmount() {
        return starAmount;
      }

      /**
       * Must be Serializable because BidInfoListEntity.detailDto holds it and serializing the
       * outer object also writes this one; otherwise a non-null detailDto would make writeObject
       * throw NotSerializableException.
       */
      public static class DetailDtoEntity implements Serializable{

        private String itemIdentifier;
        private String itemName;
        /**
         * The primitive bidType and today read 0 until set.
         */
        private int bidType;
        private String userAcct;
        private long today;
        /**
         * Separate from the outer BidInfoListEntity.bidId; nothing ties the two values together.
         */
        private String bidId;

        public String getItemIdentifier() {
          return itemIdentifier;
        }

        public void setItemIdentifier(String itemIdentifier) {
          this.itemIdentifier = itemIdentifier;
        }

        public String getItemName() {
          return itemName;
        }

        public void setItemName(String itemName) {
          this.itemName = itemName;
        }

        public int getBidType() {
          return bidType;
        }

        public void setBidType(int bidType) {
          this.bidType = bidType;
        }



        public void setUserAcct(String userAcct) {
          this.userAcct = userAcct;
        }

        public void setToday(long today) {
          this.today = today;
        }

        public void setBidId(String bidId) {
          this.bidId = bidId;
        }

        public String getUserAcct() {
          return userAcct;
        }

        public long getToday() {
          return today;
        }

        public String getBidId() {
          return bidId;
        }
      }
    }

    /**
     * Holder for one entry of DetailEntity.infos; unlike BidInfoListEntity it is not Serializable.
     */
    public static class InfosEntity {

      private String id;
      /**
       * updateTime and onlineTime are primitive longs that read 0 when unset; this onlineTime is a
       * long while BidInfoListEntity.onlineTime is a String.
       */
      private long updateTime;
      private String infoTitle;
      /**
       * Object-typed, whereas BidInfoListEntity.coverImage is a String.
       */
      private Object coverImage;
      private String infoContent;
      private String operName;
      private long onlineTime;
      private String infoAbstract;
      /**
       * infoType and infoStatus are plain ints with no range check, so any value, negative ones
       * included, is stored as given.
       */
      private int infoType;
      private int infoStatus;

      public void setId(String id) {
        this.id = id;
      }

      public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
      }

      public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
      }

      public void setCoverImage(Object coverImage) {
        this.coverImage = coverImage;
      }

      public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
      }

      public void setInfoStatus(int infoStatus) {
        this.infoStatus = infoStatus;
      }

      public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
      }

      public void setOperName(String operName) {
        this.operName = operName;
      }

      public void setInfoAbstract(String infoAbstract) {
        this.infoAbstract = infoAbstract;
      }

      public void setInfoType(int infoType) {
        this.infoType = infoType;
      }

      public String getId() {
        return id;
      }

      public long getUpdateTime() {
        return updateTime;
      }

      public String getInfoTitle() {
        return infoTitle;
      }

      public Object getCoverImage() {
        return coverImage;
      }

      public String getInfoContent() {
        return infoContent;
      }

      public int getInfoStatus() {
        return infoStatus;
      }

      public long getOnlineTime() {
        return onlineTime;
      }

      public String getOperName() {
        return operName;
      }

      public String getInfoAbstract() {
        return infoAbstract;
      }

      public int getInfoType() {
        return infoType;
      }

    }
  }


}
