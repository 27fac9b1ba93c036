/*
 * User center summary: id, name, nickname and avatar, a tui_bean balance, follow, fans, collect,
 * coupon, course and notice counts, level, and vip and teacher flags. The accessors store and
 * return each value unchanged.
 */
package com.pridatec.middlepush.bean;

public class UserCenterBean {

    /**
     * id : 7
     * name : 1111
     * head_img : http://csdnimg.cn/pubfooter/images/csdn_login_logo.png
     * nickname : 1111
     * tui_bean : 0.00
     * follow_nums : 0
     * fans_nums : 0
     * user_level : 0
     * collect_nums : 1
     * coupon_nums : 0
     * course_nums : 1
     * notice_nums : 2
     * is_vip : 0
     * is_teacher : 0
     */

    private int id;
    private String name;
    private String head_img;
    private String nickname;
    /**
     * Kept as a string, so a value like 0.00 keeps its two decimals; callers must parse it before
     * doing arithmetic.
     */
    private String tui_bean;
    /**
     * The counts through notice_nums are strings although the sample shows numbers, so a count
     * such as 2 is the text 2, and string comparison puts 10 before 9.
     */
    private String follow_nums;
    private String fans_nums;
    /**
     * user_level is a String here, unlike the int user_level in MemberBean, so the two cannot be
     * compared without conversion.
     */
    private String user_level;
    private String collect_nums;
    private String coupon_nums;
    private String course_nums;
    private String notice_nums;
    /**
     * is_vip and is_teacher are ints, with sample value 0 for both; no range is enforced.
     */
    private int is_vip;
    private int is_teacher;

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(int is_teacher) {
        this.is_teacher = is_teacher;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTui_bean() {
        return tui_bean;
    }

    public void setTui_bean(String tui_bean) {
        this.tui_bean = tui_bean;
    }

    public String getFollow_nums() {
        return follow_nums;
    }

    public void setFollow_nums(String follow_nums) {
        this.follow_nums = follow_nums;
    }

    public String getFans_nums() {
        return fans_nums;
    }

    public void setFans_nums(String fans_nums) {
        this.fans_nums = fans_nums;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getCollect_nums() {
        return collect_nums;
    }

    public void setCollect_nums(String collect_nums) {
        this.collect_nums = collect_nums;
    }

    public String getCoupon_nums() {
        return coupon_nums;
    }

    public void setCoupon_nums(String coupon_nums) {
        this.coupon_nums = coupon_nums;
    }

    /**
     * The count getters return the strings unchanged; none converts or defaults them, so an unset
     * count reads null, not 0.
     */
    public String getCourse_nums() {
        return course_nums;
    }

    public void setCourse_nums(String course_nums) {
        this.course_nums = course_nums;
    }

    public String getNotice_nums() {
        return notice_nums;
    }

    public void setNotice_nums(String notice_nums) {
        this.notice_nums = notice_nums;
    }
}
