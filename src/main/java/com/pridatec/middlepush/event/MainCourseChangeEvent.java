/*
 * Carries one int tag, which can be read and replaced through the getter and setter.
 */
package com.pridatec.middlepush.event;

public class MainCourseChangeEvent {
    private int typeTag;

    public MainCourseChangeEvent(int typeTag) {
        this.typeTag = typeTag;
    }

    public int getTypeTag() {
        return typeTag;
    }

    public void setTypeTag(int typeTag) {
        this.typeTag = typeTag;
    }
}
