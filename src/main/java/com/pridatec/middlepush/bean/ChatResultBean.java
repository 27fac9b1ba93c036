package com.pridatec.middlepush.bean;

/**
 * A chat line as the server formats it (api/live/formatsay): the speaker and the text.
 */
public class ChatResultBean {

    private UserBean user;
    private String content;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
