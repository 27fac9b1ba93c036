/*
 * Carries no data; an instance of this type is itself the signal.
 */
package com.pridatec.middlepush.event;

public class LoginSuccessEvent {

    public LoginSuccessEvent() {
        super();
    }
}
