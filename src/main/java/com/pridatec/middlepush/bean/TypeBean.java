package com.pridatec.middlepush.bean;

/**
 * A tag, category or filter tab: id and name from the server, or a local name with a type value.
 */
public class TypeBean {

    private int id;
    private String name;
    private String type;

    public TypeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public TypeBean(String name, String type) {
        this.name = name;
        this.type = type;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
