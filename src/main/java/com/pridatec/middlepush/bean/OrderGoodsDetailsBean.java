/*
 * Holds one opened goods order as plain mutable state, with each setter storing its value
 * unchanged. It nests a GoodBean for the item and an AddressBean for delivery, both null until
 * set; goods_id is kept as its own int beside goods, and nothing here checks that it equals
 * goods.getId().
 */
package com.pridatec.middlepush.bean;

/**
 * A goods order as opened: goods, address, amounts, status text, times, express and review.
 */
public class OrderGoodsDetailsBean {

    private int id;
    private int goods_id;
    private String order_no;
    /**
     * Status is text, as in OrderBean, so branching on it needs exact string matches.
     */
    private String order_status;
    /**
     * A single price string with nums beside it; nothing here parses it or multiplies it by nums.
     */
    private String order_price;
    private int nums;
    private int pay_type; //1微信 2支付宝
    private String create_time;
    /**
     * The four time fields are independent strings; no order between create, pay, delivery and
     * receipt times is checked, and any left unset reads null.
     */
    private String pay_time;
    private String delivery_time;
    private String receipt_time;
    /**
     * express_company and express_no are separate strings; either may be null while the other is
     * set, so check both before showing tracking.
     */
    private String express_company;
    private String express_no;
    private GoodBean goods;
    private AddressBean address;
    /**
     * The same review type as OrderBean.order_comment; null until set.
     */
    private CourseEvaluationBean order_comment;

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

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getReceipt_time() {
        return receipt_time;
    }

    public void setReceipt_time(String receipt_time) {
        this.receipt_time = receipt_time;
    }

    public String getExpress_company() {
        return express_company;
    }

    public void setExpress_company(String express_company) {
        this.express_company = express_company;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public GoodBean getGoods() {
        return goods;
    }

    public void setGoods(GoodBean goods) {
        this.goods = goods;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public CourseEvaluationBean getOrder_comment() {
        return order_comment;
    }

    public void setOrder_comment(CourseEvaluationBean order_comment) {
        this.order_comment = order_comment;
    }
}
