/*
 * Holds one goods record as plain mutable state: each setter stores its argument unchanged and
 * each getter returns the stored value, with no checks or derived values. Unset object fields read
 * as null and unset ints as 0.
 */
package com.pridatec.middlepush.bean;

import java.util.List;

/**
 * Goods details: name, price, real and virtual counts, description pictures and banner images.
 */
public class GoodBean {

    private int id;
    private String goods_name;
    private String cover;
    /**
     * Kept as text, so no parsing or rounding happens here; readers must convert it.
     */
    private String price;
    /**
     * Real and virtual counts sit in separate fields and nothing here sums them; a reader showing
     * 10 real plus 90 virtual as 100 must add them itself.
     */
    private int actual_views;
    private int virtual_views;
    private int actual_buyers;
    private int virtual_buyers;
    private List<String> content; //详情图片
    private List<ImagesBean> images; //轮播图

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    /**
     * Returns the held list itself, not a copy, so edits through it change this object; it is null
     * until setImages runs.
     */
    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    /**
     * One banner image of the goods.
     */
    public static class ImagesBean {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
