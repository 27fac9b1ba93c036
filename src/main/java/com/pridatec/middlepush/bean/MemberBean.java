/*
 * Member profile values (follow counts, follow state, mute and vip flags, level, nickname and
 * avatar) with getters and setters that store and return them unchanged.
 */
package com.pridatec.middlepush.bean;

public class MemberBean  {
   /**
    * These fields carry no access modifier, so classes in this package can read and write them
    * directly, bypassing the accessors.
    */
   int fans_nums;
   int follow_nums;
   int isfollow;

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

    public int getShutup() {
        return shutup;
    }

    public void setShutup(int shutup) {
        this.shutup = shutup;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    /**
     * Declared after the accessors that use it; field order in Java does not affect them, and the
     * int defaults to 0.
     */
    int shutup;//禁言

    String   id;//	字符串	非
      public String getId() {
          return id;
      }

      public void setId(String id) {
          this.id = id;
      }

      int is_teacher;//	数值	非	是否讲师
      String    head_img;//头像
      String    nickname;//昵称
      int   is_vip;//是否vip
    /**
     * Stored as given; the 1 to 4 range in the comment is not checked, and an unset level reads 0.
     */
    int   user_level;//1,会员 2,讲师 3,机构 4,首页
   /**
    * auth and shutup are separate fields with separate accessors; setting one leaves the other
    * unchanged.
    */
   int auth;//	int	1是	是否禁言

    public int getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(int is_teacher) {
        this.is_teacher = is_teacher;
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

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }
}
