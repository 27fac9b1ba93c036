/*
 * Holds one shelf entry as plain mutable state, with one getter and setter per field and no
 * validation or derived values. The entry id and goods_id are separate ints and nothing here ties
 * them, so passing one where the other is expected selects a different record.
 */
package com.pridatec.middlepush.bean;

/**
 * An item on a live room's shelf (course, goods or offline course) with prices and shelf status.
 */
public class GoodListBean {

    private int id; //直播间商品记录id
    private int goods_id;
    /**
     * Any string is accepted, so readers comparing it should allow null and values outside the
     * listed ones.
     */
    private String model; //course / goods / offline
    private String goods_name;
    private String cover;
    private String courseType;
    /**
     * Price, VIP price and seckill price are independent strings; no method chooses which applies
     * or compares them, and none is parsed here.
     */
    private String price;
    private String vip_price;
    private String seckill_price;
    /**
     * Real and virtual counts are stored apart and never combined here; a total has to be added by
     * the reader.
     */
    private int actual_views;
    private int virtual_views;
    private int actual_buyers;
    private int virtual_buyers;
    /**
     * No bound is enforced, and 0 is also what an unset entry reads, so missing stock and empty
     * stock look the same.
     */
    private int stock_num;
    /**
     * Reads 0 when never set, which is not the listed on-shelf value.
     */
    private int status; //1上架

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getSeckill_price() {
        return seckill_price;
    }

    public void setSeckill_price(String seckill_price) {
        this.seckill_price = seckill_price;
    }

    public int getActual_views() {
        return actual_views;
    }

    public void setActual_views(int actual_views) {
        this.actual_views = actual_views;
    }

    public int getVirtual_views() {
        return virtual_views;
    }

    public void setVirtual_views(int virtual_views) {
        this.virtual_views = virtual_views;
    }

    public int getActual_buyers() {
        return actual_buyers;
    }

    public void setActual_buyers(int actual_buyers) {
        this.actual_buyers = actual_buyers;
    }

    public int getVirtual_buyers() {
        return virtual_buyers;
    }

    public void setVirtual_buyers(int virtual_buyers) {
        this.virtual_buyers = virtual_buyers;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
