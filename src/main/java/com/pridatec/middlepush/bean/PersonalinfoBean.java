/*
 * Holds the three dialog texts as independent strings with no defaults, so a field never set reads
 * as null and the caller must supply a fallback.
 */
package com.pridatec.middlepush.bean;

/**
 * Texts of the privacy-consent dialog.
 */
public class PersonalinfoBean {

    private String title;
    private String text;
    private String btn;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }
}
