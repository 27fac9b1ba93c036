/*
 * Carries only a user id string, which the constructor sets.
 */
package com.pridatec.middlepush.event;

/*
点击用户事件
 */
public class UserClickEvent {

    public String uid;

    public UserClickEvent(String uid){
        this.uid = uid;
    }
}
