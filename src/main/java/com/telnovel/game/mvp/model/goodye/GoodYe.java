/*
 * Models one ad slot from a JSON ad response and decides whether it is usable. createFromJSON
 * copies the scalar keys, trims the position name to the part after its last "|", and rejects the
 * ad by returning null when key values are missing. It then requires a nested "custom" object,
 * parsed by GoodYeCustomInfo, and returns null if that is absent. GoodYeParent calls it on the
 * "chan" object and passes the null through, so a null result means no ad is shown to the caller.
 */
package com.telnovel.game.mvp.model.goodye;

import java.io.Serializable;

import org.json.JSONObject;

public class GoodYe implements Serializable {
    /**
     * Fixed so that serialized copies stay compatible while the field layout stays the same.
     */
    private static final long serialVersionUID = 1L;
    private String statisticsId;
    private String originalityId;
    private String ip;// ip地址
    private String adPositionName;
    private String id;
    private String startTime;
    private String endTime;
    private String t;// 计费类型
    private String r;// 资源类型
    private String p;// 投放类型
    /**
     * An int, unlike the other codes. The validation below treats 0 or a negative value, including
     * a missing key, as invalid.
     */
    private int tfid;// 投放形式
    private String dz;// 点击动作
    private String w;// 广告物料尺寸宽
    private String h;// 广告物料尺寸高
    private String at;// 放量类型
    private String e;// 需要上报的数据长度
    /**
     * cc and sc are strings, but createFromJSON requires both to be non-empty.
     */
    private String cc;// 允许点击次数
    private String sc;// 允许展示次数
    
    /**
     * Every GoodYe returned by createFromJSON has a non-null custom.
     */
    private GoodYeCustomInfo custom;
    private PS ps;
    private Trd trd;
    
    public String getStatisticsId()
    {
        return statisticsId;
    }

    public void setStatisticsId(String statisticsId)
    {
        this.statisticsId = statisticsId;
    }

    public String getOriginalityId()
    {
        return originalityId;
    }

    public void setOriginalityId(String originalityId)
    {
        this.originalityId = originalityId;
    }

    public String getIp()
    {
        return ip;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    public String getAdPositionName()
    {
        return adPositionName;
    }

    public void setAdPositionName(String adPositionName)
    {
        this.adPositionName = adPositionName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public int getTfid() {
        return tfid;
    }

    public void setTfid(int tfid) {
        this.tfid = tfid;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public GoodYeCustomInfo getCustom() {
        return custom;
    }

    public void setCustom(GoodYeCustomInfo custom) {
        this.custom = custom;
    }

    public PS getPs() {
        return ps;
    }

    public void setPs(PS ps) {
        this.ps = ps;
    }

    public Trd getTrd() {
        return trd;
    }

    public void setTrd(Trd trd) {
        this.trd = trd;
    }

    /**
     * 从json 解析
     */
    public static GoodYe createFromJSON(JSONObject jSonObject) {
        // jSonObject must be non-null, because it is read without a check.
        GoodYe goodYe = new GoodYe();
        goodYe.setId(jSonObject.optString("id"));

        // A missing "name" gives "". When the name has no "|", lastIndexOf returns -1 and +1 makes
        // it 0, so the whole name is kept. Example: "home|banner|top" becomes "top", and "home|"
        // becomes "", which is rejected below.
        String adPositionName=jSonObject.optString("name");
        String adPositionNameNew = adPositionName.substring(adPositionName
                .lastIndexOf("|") + 1);
        goodYe.setAdPositionName(adPositionNameNew);
        
        goodYe.setStartTime(jSonObject.optString("startTime"));
        goodYe.setEndTime(jSonObject.optString("endTime"));
        goodYe.setT(jSonObject.optString("t"));
        goodYe.setP(jSonObject.optString("p"));
        goodYe.setR(jSonObject.optString("r"));
        int tfid=jSonObject.optInt("tfid");
        goodYe.setTfid(tfid);
        goodYe.setDz(jSonObject.optString("dz"));
        goodYe.setW(jSonObject.optString("w"));
        goodYe.setH(jSonObject.optString("h"));
        goodYe.setAt(jSonObject.optString("at"));
        goodYe.setE(jSonObject.optString("e"));
        String cc=jSonObject.optString("cc");
        goodYe.setCc(cc);
        String sc=jSonObject.optString("sc");
        goodYe.setSc(sc);
        
        String ip=jSonObject.optString("ip");
        goodYe.setIp(ip);
       
        // Runs after the setters, so a rejected ad is simply dropped. Example: tfid 0, or cc "",
        // makes the method return null even when every other key is present.
        if(adPositionNameNew.length()<=0||tfid<=0||cc.length()<=0||sc.length()<=0){
            return null;
        }

        // optJSONObject returns null when "custom" is absent or not an object.
        // GoodYeCustomInfo.createFromJSON then returns null, and the whole ad is rejected.
        JSONObject customObjectJSOn = jSonObject.optJSONObject("custom");
        GoodYeCustomInfo goodYeCustomInfo = GoodYeCustomInfo
                .createFromJSON(customObjectJSOn);
        if (goodYeCustomInfo != null)
        {
            goodYe.setCustom(goodYeCustomInfo);
        } else
        {
            return null;
        }
        
        if(jSonObject.has("trd")){
        }
        
        return goodYe;
    }
}
