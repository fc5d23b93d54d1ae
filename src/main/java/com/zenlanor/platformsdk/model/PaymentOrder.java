/*
 * Serializable holder for one payment order, with a plain getter and setter for each field. The
 * constructor sets six values: order id, goods name, price string, content, pprdig and ppinf.
 * Every other field stays null, or 0 for dicId, until its setter is called.
 */
package com.zenlanor.platformsdk.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's members; adding or
 * changing members changes it and stops older serialized copies from being read back.
 */
public class PaymentOrder implements Serializable {
    private String bpOrderId;// 业务方订单号
    private String bpParams;// 业务方定制参数
    private String goodsName;// 物品名称
    private String totalPriceStr;// 充点的金额
    private String content;
    private String notifyUrl;// 通知地址
    private String returnUrl;// 充值返回页面
    private String showUrl;// 商品展示的页面
    private String orderUrl;// 订单url
    private String remark;// 备注信息
    /**
     * Primitive int, so an unset value reads as 0 and can't be told apart from a real 0.
     */
    private int dicId;
    private String payLimit;
    private String payUnid;
    private String pprdig;
    private String ppinf;

    /**
     * No argument is checked, so nulls are stored as given and come back from the getters
     * unchanged.
     */
    public PaymentOrder(String bpOrderId, String goodsName, String totalPriceStr, String content, String pprdig, String ppinf) {
        this.bpOrderId = bpOrderId;
        this.goodsName = goodsName;
        this.totalPriceStr = totalPriceStr;
        this.content = content;
        this.pprdig = pprdig;
        this.ppinf = ppinf;
    }

    public String getBpOrderId() {
        return bpOrderId;
    }

    public String getBpParams() {
        return bpParams;
    }

    public String getContent() {
        return content;
    }

    public int getDicId() {
        return dicId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public String getPayLimit() {
        return payLimit;
    }

    public String getPayUnid() {
        return payUnid;
    }

    public String getPpinf() {
        return ppinf;
    }

    public String getPprdig() {
        return pprdig;
    }

    public String getRemark() {
        return remark;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }

    /**
     * Returned as the stored text; no parsing or range check of the amount happens in this class.
     */
    public String getTotalPriceStr() {
        return totalPriceStr;
    }

    public void setBpOrderId(String bpOrderId) {
        this.bpOrderId = bpOrderId;
    }

    public void setBpParams(String bpParams) {
        this.bpParams = bpParams;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDicId(int dicId) {
        this.dicId = dicId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public void setPayLimit(String payLimit) {
        this.payLimit = payLimit;
    }

    public void setPayUnid(String payUnid) {
        this.payUnid = payUnid;
    }

    public void setPpinf(String ppinf) {
        this.ppinf = ppinf;
    }

    public void setPprdig(String pprdig) {
        this.pprdig = pprdig;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    /**
     * Overwrites the price the constructor set, again without any validation.
     */
    public void setTotalPriceStr(String totalPriceStr) {
        this.totalPriceStr = totalPriceStr;
    }

}
