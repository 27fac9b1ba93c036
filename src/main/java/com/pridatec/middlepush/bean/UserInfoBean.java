/*
 * Carries one user's full profile: private fields named after the JSON keys, each with a getter
 * and setter that pass the value through untouched. The class implements Serializable and every
 * field is a String or an int, so a whole instance can go into an Intent extra or another
 * serialized object and come back with all fields. Nothing is validated or computed; a key absent
 * from the JSON leaves a String null and an int 0.
 */
package com.pridatec.middlepush.bean;

import java.io.Serializable;

/**
 * A user: profile, teacher/VIP flags, counts, follow state; Serializable (Intents, RoomInfo).
 */
public class UserInfoBean implements Serializable {

    /**
     * Numeric user id; 0 when the answer held no id.
     */
    private int id;
    private String name; //真实姓名
    private String nickname;
    private String head_img;
    private String cover; //主页封面
    private String content_url; //个人简介页地址
    private String phone;
    private int sex; //1男 2女
    private String user_address; //常驻地
    private String id_card;
    private String id_photo;
    private String teacher_tag;
    /**
     * Teacher and VIP flags are ints, so callers compare the number themselves; any value sent
     * passes through.
     */
    private int is_teacher;
    private int is_vip;
    private int user_level;
    /**
     * is_follow and follow_status are two separate fields filled from two keys; setting one leaves
     * the other as it was.
     */
    private int is_follow; //1已关注 0未关注
    private int follow_status; //1已关注 0未关注
    /**
     * Counts are plain ints copied from the answer; nothing here updates them when a follow state
     * changes.
     */
    private int fans_nums;
    private int follow_nums;
    /**
     * The bean balance, saved amount and expiry time are Strings, so they are shown exactly as the
     * server formatted them and any arithmetic needs the caller to parse them first.
     */
    private String tui_bean; //推豆余额
    private String save_money; //VIP已省金额
    private String end_vip_time; //VIP到期时间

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_photo() {
        return id_photo;
    }

    public void setId_photo(String id_photo) {
        this.id_photo = id_photo;
    }

    public String getTeacher_tag() {
        return teacher_tag;
    }

    public void setTeacher_tag(String teacher_tag) {
        this.teacher_tag = teacher_tag;
    }

    public int getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(int is_teacher) {
        this.is_teacher = is_teacher;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public int getFans_nums() {
        return fans_nums;
    }

    public void setFans_nums(int fans_nums) {
        this.fans_nums = fans_nums;
    }

    public int getFollow_nums() {
        return follow_nums;
    }

    public void setFollow_nums(int follow_nums) {
        this.follow_nums = follow_nums;
    }

    public String getTui_bean() {
        return tui_bean;
    }

    public void setTui_bean(String tui_bean) {
        this.tui_bean = tui_bean;
    }

    public String getSave_money() {
        return save_money;
    }

    public void setSave_money(String save_money) {
        this.save_money = save_money;
    }

    public String getEnd_vip_time() {
        return end_vip_time;
    }

    public void setEnd_vip_time(String end_vip_time) {
        this.end_vip_time = end_vip_time;
    }
}
