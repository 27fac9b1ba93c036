/*
 * Holds one address-book entry as plain fields, each with a getter and setter. No method checks or
 * derives anything, so detail is stored as set and is not rebuilt from province, city, region and
 * address when those change.
 */
package com.pridatec.middlepush.bean;

import java.io.Serializable;

/**
 * An address of the address book (detail: the whole address in one line); Serializable for Intents.
 */
public class AddressBean implements Serializable {

    /**
     * An int id, 0 until it is set.
     */
    private int id;
    private String name;
    private String phone;
    /**
     * Region ids are strings kept beside the display names in province, city and region; the two
     * sets are separate fields, and setting one does not update the other.
     */
    private String province_id;
    private String city_id;
    private String region_id;
    private String province;
    private String city;
    private String region;
    private String address; //详细地址
    private String detail; //省市区+详细地址
    /**
     * An int, not a boolean, and 0 when never set, so compare it with 1 rather than testing for
     * nonzero.
     */
    private int is_default; //1默认地址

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
