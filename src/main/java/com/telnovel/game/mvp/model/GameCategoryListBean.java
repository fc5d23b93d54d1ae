/*
 * Holds one game record as a flat set of fields, mostly strings and ints, read and written through
 * plain getters and setters. It also turns that record into the two objects that the download and
 * subscribe paths take. createApp copies the name, logo, Android package, download path, size and
 * version into a new AppBean, parsing the numeric strings along the way. createSubscribe copies
 * only the code and name into a new SubscribeBean. Both stamp their result with statsPos, so
 * setStatsPos must run before either factory if a position is to be carried along; until then both
 * receive null.
 */
package com.telnovel.game.mvp.model;

import android.text.TextUtils;

import com.telnovel.game.bean.AppBean;
import com.telnovel.game.bean.SubscribeBean;
import com.telnovel.game.download.AppSource;
import com.telnovel.game.ui.customview.subscribe.Subscribable;

import java.util.List;

/**
 * Implements AppSource and Subscribable through createApp, createSubscribe and getStatsPos. Every
 * other member is a plain property with no checks, so any value, including null, is stored exactly
 * as given.
 */
public class GameCategoryListBean implements AppSource, Subscribable {
    /**
     * Kept as text but read as a number: createApp and createSubscribe both parse it with
     * Long.parseLong. It must therefore be empty, null or decimal digits that fit a long. For
     * example, "1024" becomes 1024L, while "12a" throws NumberFormatException out of either
     * factory.
     */
    private String game_code;
    /**
     * Two download counters of different types: view_down_count is stored as text and never parsed
     * here, while new_down_count is an int that stays 0 if never set.
     */
    private String view_down_count;
    private int new_down_count;
    private String support;
    private String oppose;
    /**
     * An int with no range check; like every int field here it defaults to 0 when the setter is
     * never called, so 0 cannot be told apart from "not given".
     */
    private int is_new;
    private String test_status;
    private String test_status_name;
    private String info_chname;
    private String info_pinyin;
    private String info_pinyin_max;
    private String info_engname;
    private String info_intro;
    private int info_pubtime;
    private int info_star;
    private String info_star_name;
    private String info_tag;
    /**
     * Passed unchanged to AppBean.setPic by createApp, with no null or empty check.
     */
    private String info_logo;
    private String info_company_name;
    private int info_company;
    private String info_type_name;
    private int info_type;
    private String info_status_name;
    private String info_status;
    private String info_url;
    private String info_platform;
    private String info_platform_id;
    private int info_compatible;
    private int info_check;
    /**
     * Stored, returned and printed as is; none of the factories read it.
     */
    private String info_lang;
    private String info_pletter;
    private int info_chargemode;
    private String info_chargemode_name;
    private String info_chargekind;
    private String info_frame;
    private String info_frame_name;
    private String info_theme;
    private String info_theme_name;
    private String info_area;
    private String info_area_name;
    private int info_class;
    private String info_addtime;
    private String info_uptime;
    private String info_ordertime;
    private String info_recotime;
    private int info_expect;
    private int info_score;
    private String down_createtime;
    private String info_otherurl;
    private String info_poster_img;
    private String info_chargemode_and_id;
    private String info_chargemode_and_name;
    /**
     * The only float field; it defaults to 0.0 and is printed by toString using Java's float
     * formatting, so 4.5f appears as 4.5.
     */
    private float info_comment_score;
    private int info_comment_count;
    /**
     * Parsed with Integer.parseInt in createApp, so unlike game_code it must fit an int.
     * "2147483648" would throw NumberFormatException here even though Long.parseLong would accept
     * it. Empty or null gives 0.
     */
    private String version_code_android;
    /**
     * Copied as text into AppBean.setVersion; unlike version_code_android it is never parsed, so
     * any text is accepted.
     */
    private String version_name_android;
    /**
     * Passed unchanged to AppBean.setPackageName; no check is made that it is present.
     */
    private String info_package_android;
    /**
     * Parsed by createApp with Long.parseLong into the AppBean size. A value carrying a unit or a
     * decimal point, such as "12.5M", throws NumberFormatException, while empty or null yields 0.
     */
    private String info_size_android;
    /**
     * Passed unchanged to AppBean.setPackageUrl; a null here reaches the AppBean as null.
     */
    private String down_path_android;
    /**
     * The iOS fields are stored and printed by toString, but neither factory reads them; createApp
     * takes only the Android values.
     */
    private String version_code_ios;
    private String version_name_ios;
    private String info_package_ios;
    private String info_size_ios;
    private int is_crack;
    private String crack_key;
    /**
     * The only long among the fields. Its getter and setter keep the underscores of the field
     * name, as get_version_ and set_version_.
     */
    private long _version_;
    /**
     * These lists start as null and are stored by reference. Setters keep the caller's list and
     * getters hand back that same list, so changes made on either side show up in the bean and in
     * toString, which prints them with List.toString.
     */
    private List<String> suggestion;
    private List<String> info_recokind;
    private List<String> info_recokind_id;
    private List<String> info_crack_status_name;
    private List<String> info_crack_status;

    /**
     * Returns the raw text; callers needing the number go through createApp or createSubscribe,
     * which parse it.
     */
    public String getGame_code() {
        return game_code;
    }

    public void setGame_code(String game_code) {
        this.game_code = game_code;
    }

    public String getView_down_count() {
        return view_down_count;
    }

    public void setView_down_count(String view_down_count) {
        this.view_down_count = view_down_count;
    }

    /**
     * Returns 0 both for a zero count and for a count that was never set.
     */
    public int getNew_down_count() {
        return new_down_count;
    }

    public void setNew_down_count(int new_down_count) {
        this.new_down_count = new_down_count;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getOppose() {
        return oppose;
    }

    public void setOppose(String oppose) {
        this.oppose = oppose;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getTest_status() {
        return test_status;
    }

    public void setTest_status(String test_status) {
        this.test_status = test_status;
    }

    public String getTest_status_name() {
        return test_status_name;
    }

    public void setTest_status_name(String test_status_name) {
        this.test_status_name = test_status_name;
    }

    public String getInfo_chname() {
        return info_chname;
    }

    public void setInfo_chname(String info_chname) {
        this.info_chname = info_chname;
    }

    public String getInfo_pinyin() {
        return info_pinyin;
    }

    public void setInfo_pinyin(String info_pinyin) {
        this.info_pinyin = info_pinyin;
    }

    public String getInfo_pinyin_max() {
        return info_pinyin_max;
    }

    public void setInfo_pinyin_max(String info_pinyin_max) {
        this.info_pinyin_max = info_pinyin_max;
    }

    public String getInfo_engname() {
        return info_engname;
    }

    public void setInfo_engname(String info_engname) {
        this.info_engname = info_engname;
    }

    public String getInfo_intro() {
        return info_intro;
    }

    public void setInfo_intro(String info_intro) {
        this.info_intro = info_intro;
    }

    public int getInfo_pubtime() {
        return info_pubtime;
    }

    public void setInfo_pubtime(int info_pubtime) {
        this.info_pubtime = info_pubtime;
    }

    public int getInfo_star() {
        return info_star;
    }

    public void setInfo_star(int info_star) {
        this.info_star = info_star;
    }

    public String getInfo_star_name() {
        return info_star_name;
    }

    public void setInfo_star_name(String info_star_name) {
        this.info_star_name = info_star_name;
    }

    public String getInfo_tag() {
        return info_tag;
    }

    public void setInfo_tag(String info_tag) {
        this.info_tag = info_tag;
    }

    public String getInfo_logo() {
        return info_logo;
    }

    public void setInfo_logo(String info_logo) {
        this.info_logo = info_logo;
    }

    public String getInfo_company_name() {
        return info_company_name;
    }

    public void setInfo_company_name(String info_company_name) {
        this.info_company_name = info_company_name;
    }

    public int getInfo_company() {
        return info_company;
    }

    public void setInfo_company(int info_company) {
        this.info_company = info_company;
    }

    public String getInfo_type_name() {
        return info_type_name;
    }

    public void setInfo_type_name(String info_type_name) {
        this.info_type_name = info_type_name;
    }

    public int getInfo_type() {
        return info_type;
    }

    public void setInfo_type(int info_type) {
        this.info_type = info_type;
    }

    public String getInfo_status_name() {
        return info_status_name;
    }

    public void setInfo_status_name(String info_status_name) {
        this.info_status_name = info_status_name;
    }

    public String getInfo_status() {
        return info_status;
    }

    public void setInfo_status(String info_status) {
        this.info_status = info_status;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public String getInfo_platform() {
        return info_platform;
    }

    public void setInfo_platform(String info_platform) {
        this.info_platform = info_platform;
    }

    public String getInfo_platform_id() {
        return info_platform_id;
    }

    public void setInfo_platform_id(String info_platform_id) {
        this.info_platform_id = info_platform_id;
    }

    public int getInfo_compatible() {
        return info_compatible;
    }

    public void setInfo_compatible(int info_compatible) {
        this.info_compatible = info_compatible;
    }

    public int getInfo_check() {
        return info_check;
    }

    public void setInfo_check(int info_check) {
        this.info_check = info_check;
    }

    public String getInfo_lang() {
        return info_lang;
    }

    public void setInfo_lang(String info_lang) {
        this.info_lang = info_lang;
    }

    public String getInfo_pletter() {
        return info_pletter;
    }

    public void setInfo_pletter(String info_pletter) {
        this.info_pletter = info_pletter;
    }

    public int getInfo_chargemode() {
        return info_chargemode;
    }

    public void setInfo_chargemode(int info_chargemode) {
        this.info_chargemode = info_chargemode;
    }

    public String getInfo_chargemode_name() {
        return info_chargemode_name;
    }

    public void setInfo_chargemode_name(String info_chargemode_name) {
        this.info_chargemode_name = info_chargemode_name;
    }

    public String getInfo_chargekind() {
        return info_chargekind;
    }

    public void setInfo_chargekind(String info_chargekind) {
        this.info_chargekind = info_chargekind;
    }

    public String getInfo_frame() {
        return info_frame;
    }

    public void setInfo_frame(String info_frame) {
        this.info_frame = info_frame;
    }

    public String getInfo_frame_name() {
        return info_frame_name;
    }

    public void setInfo_frame_name(String info_frame_name) {
        this.info_frame_name = info_frame_name;
    }

    public String getInfo_theme() {
        return info_theme;
    }

    public void setInfo_theme(String info_theme) {
        this.info_theme = info_theme;
    }

    public String getInfo_theme_name() {
        return info_theme_name;
    }

    public void setInfo_theme_name(String info_theme_name) {
        this.info_theme_name = info_theme_name;
    }

    public String getInfo_area() {
        return info_area;
    }

    public void setInfo_area(String info_area) {
        this.info_area = info_area;
    }

    public String getInfo_area_name() {
        return info_area_name;
    }

    public void setInfo_area_name(String info_area_name) {
        this.info_area_name = info_area_name;
    }

    public int getInfo_class() {
        return info_class;
    }

    public void setInfo_class(int info_class) {
        this.info_class = info_class;
    }

    public String getInfo_addtime() {
        return info_addtime;
    }

    public void setInfo_addtime(String info_addtime) {
        this.info_addtime = info_addtime;
    }

    public String getInfo_uptime() {
        return info_uptime;
    }

    public void setInfo_uptime(String info_uptime) {
        this.info_uptime = info_uptime;
    }

    public String getInfo_ordertime() {
        return info_ordertime;
    }

    public void setInfo_ordertime(String info_ordertime) {
        this.info_ordertime = info_ordertime;
    }

    public String getInfo_recotime() {
        return info_recotime;
    }

    public void setInfo_recotime(String info_recotime) {
        this.info_recotime = info_recotime;
    }

    public int getInfo_expect() {
        return info_expect;
    }

    public void setInfo_expect(int info_expect) {
        this.info_expect = info_expect;
    }

    public int getInfo_score() {
        return info_score;
    }

    public void setInfo_score(int info_score) {
        this.info_score = info_score;
    }

    public String getDown_createtime() {
        return down_createtime;
    }

    public void setDown_createtime(String down_createtime) {
        this.down_createtime = down_createtime;
    }

    public String getInfo_otherurl() {
        return info_otherurl;
    }

    public void setInfo_otherurl(String info_otherurl) {
        this.info_otherurl = info_otherurl;
    }

    public String getInfo_poster_img() {
        return info_poster_img;
    }

    public void setInfo_poster_img(String info_poster_img) {
        this.info_poster_img = info_poster_img;
    }

    public String getInfo_chargemode_and_id() {
        return info_chargemode_and_id;
    }

    public void setInfo_chargemode_and_id(String info_chargemode_and_id) {
        this.info_chargemode_and_id = info_chargemode_and_id;
    }

    public String getInfo_chargemode_and_name() {
        return info_chargemode_and_name;
    }

    public void setInfo_chargemode_and_name(String info_chargemode_and_name) {
        this.info_chargemode_and_name = info_chargemode_and_name;
    }

    public float getInfo_comment_score() {
        return info_comment_score;
    }

    public void setInfo_comment_score(float info_comment_score) {
        this.info_comment_score = info_comment_score;
    }

    public int getInfo_comment_count() {
        return info_comment_count;
    }

    public void setInfo_comment_count(int info_comment_count) {
        this.info_comment_count = info_comment_count;
    }

    public String getVersion_code_android() {
        return version_code_android;
    }

    public void setVersion_code_android(String version_code_android) {
        this.version_code_android = version_code_android;
    }

    public String getVersion_name_android() {
        return version_name_android;
    }

    public void setVersion_name_android(String version_name_android) {
        this.version_name_android = version_name_android;
    }

    public String getInfo_package_android() {
        return info_package_android;
    }

    public void setInfo_package_android(String info_package_android) {
        this.info_package_android = info_package_android;
    }

    public String getInfo_size_android() {
        return info_size_android;
    }

    public void setInfo_size_android(String info_size_android) {
        this.info_size_android = info_size_android;
    }

    public String getDown_path_android() {
        return down_path_android;
    }

    public void setDown_path_android(String down_path_android) {
        this.down_path_android = down_path_android;
    }

    public String getVersion_code_ios() {
        return version_code_ios;
    }

    public void setVersion_code_ios(String version_code_ios) {
        this.version_code_ios = version_code_ios;
    }

    public String getVersion_name_ios() {
        return version_name_ios;
    }

    public void setVersion_name_ios(String version_name_ios) {
        this.version_name_ios = version_name_ios;
    }

    public String getInfo_package_ios() {
        return info_package_ios;
    }

    public void setInfo_package_ios(String info_package_ios) {
        this.info_package_ios = info_package_ios;
    }

    public String getInfo_size_ios() {
        return info_size_ios;
    }

    public void setInfo_size_ios(String info_size_ios) {
        this.info_size_ios = info_size_ios;
    }

    public int getIs_crack() {
        return is_crack;
    }

    public void setIs_crack(int is_crack) {
        this.is_crack = is_crack;
    }

    public String getCrack_key() {
        return crack_key;
    }

    public void setCrack_key(String crack_key) {
        this.crack_key = crack_key;
    }

    /**
     * Keeps the underscores of the _version_ field as they stand in its name.
     */
    public long get_version_() {
        return _version_;
    }

    public void set_version_(long _version_) {
        this._version_ = _version_;
    }

    /**
     * Returns null until setSuggestion is called, so callers that iterate the result must check
     * for null first.
     */
    public List<String> getSuggestion() {
        return suggestion;
    }

    /**
     * Stores the given reference, not a copy; a later change to the caller's list changes this
     * bean too.
     */
    public void setSuggestion(List<String> suggestion) {
        this.suggestion = suggestion;
    }

    public List<String> getInfo_recokind() {
        return info_recokind;
    }

    public void setInfo_recokind(List<String> info_recokind) {
        this.info_recokind = info_recokind;
    }

    public List<String> getInfo_recokind_id() {
        return info_recokind_id;
    }

    public void setInfo_recokind_id(List<String> info_recokind_id) {
        this.info_recokind_id = info_recokind_id;
    }

    public List<String> getInfo_crack_status_name() {
        return info_crack_status_name;
    }

    public void setInfo_crack_status_name(List<String> info_crack_status_name) {
        this.info_crack_status_name = info_crack_status_name;
    }

    public List<String> getInfo_crack_status() {
        return info_crack_status;
    }

    public void setInfo_crack_status(List<String> info_crack_status) {
        this.info_crack_status = info_crack_status;
    }

    /**
     * giftCount is declared at the bottom of the class and is read and written only through this
     * pair; it is 0 until set.
     */
    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * Prints every field declared before it, in declaration order, with strings wrapped in single
     * quotes and null shown as null. giftCount and statsPos are not part of the output, so two
     * beans can print alike while differing in those fields.
     */
    @Override
    public String toString() {
        return "GameCategoryListBean{" +
                "game_code='" + game_code + '\'' +
                ", view_down_count='" + view_down_count + '\'' +
                ", new_down_count=" + new_down_count +
                ", support='" + support + '\'' +
                ", oppose='" + oppose + '\'' +
                ", is_new=" + is_new +
                ", test_status='" + test_status + '\'' +
                ", test_status_name='" + test_status_name + '\'' +
                ", info_chname='" + info_chname + '\'' +
                ", info_pinyin='" + info_pinyin + '\'' +
                ", info_pinyin_max='" + info_pinyin_max + '\'' +
                ", info_engname='" + info_engname + '\'' +
                ", info_intro='" + info_intro + '\'' +
                ", info_pubtime=" + info_pubtime +
                ", info_star=" + info_star +
                ", info_star_name='" + info_star_name + '\'' +
                ", info_tag='" + info_tag + '\'' +
                ", info_logo='" + info_logo + '\'' +
                ", info_company_name='" + info_company_name + '\'' +
                ", info_company=" + info_company +
                ", info_type_name='" + info_type_name + '\'' +
                ", info_type=" + info_type +
                ", info_status_name='" + info_status_name + '\'' +
                ", info_status='" + info_status + '\'' +
                ", info_url='" + info_url + '\'' +
                ", info_platform='" + info_platform + '\'' +
                ", info_platform_id='" + info_platform_id + '\'' +
                ", info_compatible=" + info_compatible +
                ", info_check=" + info_check +
                ", info_lang='" + info_lang + '\'' +
                ", info_pletter='" + info_pletter + '\'' +
                ", info_chargemode=" + info_chargemode +
                ", info_chargemode_name='" + info_chargemode_name + '\'' +
                ", info_chargekind='" + info_chargekind + '\'' +
                ", info_frame='" + info_frame + '\'' +
                ", info_frame_name='" + info_frame_name + '\'' +
                ", info_theme='" + info_theme + '\'' +
                ", info_theme_name='" + info_theme_name + '\'' +
                ", info_area='" + info_area + '\'' +
                ", info_area_name='" + info_area_name + '\'' +
                ", info_class=" + info_class +
                ", info_addtime='" + info_addtime + '\'' +
                ", info_uptime='" + info_uptime + '\'' +
                ", info_ordertime='" + info_ordertime + '\'' +
                ", info_recotime='" + info_recotime + '\'' +
                ", info_expect=" + info_expect +
                ", info_score=" + info_score +
                ", down_createtime='" + down_createtime + '\'' +
                ", info_otherurl='" + info_otherurl + '\'' +
                ", info_poster_img='" + info_poster_img + '\'' +
                ", info_chargemode_and_id='" + info_chargemode_and_id + '\'' +
                ", info_chargemode_and_name='" + info_chargemode_and_name + '\'' +
                ", info_comment_score=" + info_comment_score +
                ", info_comment_count=" + info_comment_count +
                ", version_code_android='" + version_code_android + '\'' +
                ", version_name_android='" + version_name_android + '\'' +
                ", info_package_android='" + info_package_android + '\'' +
                ", info_size_android='" + info_size_android + '\'' +
                ", down_path_android='" + down_path_android + '\'' +
                ", version_code_ios='" + version_code_ios + '\'' +
                ", version_name_ios='" + version_name_ios + '\'' +
                ", info_package_ios='" + info_package_ios + '\'' +
                ", info_size_ios='" + info_size_ios + '\'' +
                ", is_crack=" + is_crack +
                ", crack_key='" + crack_key + '\'' +
                ", _version_=" + _version_ +
                ", suggestion=" + suggestion +
                ", info_recokind=" + info_recokind +
                ", info_recokind_id=" + info_recokind_id +
                ", info_crack_status_name=" + info_crack_status_name +
                ", info_crack_status=" + info_crack_status +
                '}';
    }

    /**
     * Builds a fresh AppBean on each call, so repeated calls give separate objects that do not
     * follow later changes to this bean. Each of the three numeric conversions treats null or
     * empty text as 0 and otherwise parses it; one bad value aborts the call with
     * NumberFormatException before any AppBean is returned. For example, game_code "42",
     * info_size_android "" and version_code_android "7" give code 42, size 0 and version code 7.
     */
    @Override
    public AppBean createApp() {
        AppBean appBean = new AppBean();
        // TextUtils.isEmpty is true for both null and "", so both fall back to 0 instead of
        // reaching Long.parseLong, which would throw on either.
        appBean.setGameCode(TextUtils.isEmpty(getGame_code()) ? 0 : Long.parseLong(getGame_code()));
        appBean.setGameName(getInfo_chname());
        appBean.setPic(getInfo_logo());
        appBean.setPackageName(getInfo_package_android());
        appBean.setPackageUrl(getDown_path_android());
        // Same guard as for the code, so a missing size becomes 0 rather than an exception; "2048"
        // becomes 2048L.
        appBean.setSize(TextUtils.isEmpty(getInfo_size_android()) ? 0 : Long.parseLong(getInfo_size_android()));
        appBean.setVersion(getVersion_name_android());
        // Integer.parseInt is used here rather than Long.parseLong, so the AppBean version code is
        // limited to the int range.
        appBean.setVersionCode(TextUtils.isEmpty(getVersion_code_android())? 0 : Integer.parseInt(getVersion_code_android()));
        // The position comes from getStatsPos, so it is null unless setStatsPos ran before this
        // call.
        appBean.setDownloadPostion(getStatsPos());
        return appBean;
    }

    /**
     * Uses only game_code and info_chname, plus a fixed type and the position. It needs no Android
     * fields and cannot fail on size or version text, but it can still throw NumberFormatException
     * for a non-numeric game_code. Each call returns a new SubscribeBean.
     */
    @Override
    public SubscribeBean createSubscribe() {
        SubscribeBean bean = new SubscribeBean();
        // Same empty-or-null-to-0 rule as in createApp, so both factories produce the same code
        // for the same game_code.
        bean.setCode(TextUtils.isEmpty(getGame_code()) ? 0 : Long.parseLong(getGame_code()));
        bean.setName(getInfo_chname());
        // The type is the fixed value 1 for every bean of this class, whatever its fields hold.
        bean.setType(1);
        // Shares the statsPos value with createApp, so one setStatsPos call feeds both factories.
        bean.setSubscribePosition(getStatsPos());
        return bean;
    }

    /**
     * Stores the position that both factories copy into their results. It has no effect on AppBean
     * or SubscribeBean objects that were already created.
     */
    public void setStatsPos(String statsPos) {
        this.statsPos = statsPos;
    }

    /**
     * Overrides an interface method and returns the raw field, which is null by default. Both
     * factories call it rather than reading the field directly.
     */
    @Override
    public String getStatsPos() {
        return statsPos;
    }

    /**
     * Declared after the methods, which changes nothing in Java. These fields start as 0 and null
     * and are filled only through their setters.
     */
    private int giftCount;
    private String statsPos;
}
