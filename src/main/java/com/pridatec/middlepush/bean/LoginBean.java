package com.pridatec.middlepush.bean;

/**
 * Login answer: API token, user id, RongCloud token and whether the new-user bean gift waits.
 */
public class LoginBean {

    private String token;
    private String user_id;
    private String r_token; //融云token
    private int receive_tuidou; //1新人可领取推豆 0否

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getR_token() {
        return r_token;
    }

    public void setR_token(String r_token) {
        this.r_token = r_token;
    }

    public int getReceive_tuidou() {
        return receive_tuidou;
    }

    public void setReceive_tuidou(int receive_tuidou) {
        this.receive_tuidou = receive_tuidou;
    }
}
