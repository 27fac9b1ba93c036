/*
 * Holds one order of any of the three item kinds in one shape: course, course_offline and goods
 * are separate object fields, and nothing here enforces that exactly one is set, so readers should
 * null-check each before use. All setters store values unchanged and no totals are computed.
 */
package com.pridatec.middlepush.bean;

/**
 * An order of a course, offline course or goods, with its status text, amounts and review.
 */
public class OrderBean {

    private int id;
    private String order_no;
    /**
     * Stored as text rather than a number, so a reader branching on it has to compare whole
     * strings, and an unexpected string matches no branch.
     */
    private String order_status; //待付款 / 已完成 / 已取消 ...
    /**
     * order_price and pay_price are separate strings and nothing here relates them; any link to
     * tui_bean has to be worked out by the reader.
     */
    private String order_price;
    private String pay_price;
    private String tui_bean; //使用的推豆
    private String create_time;
    private String pay_time;
    /**
     * Reads 0 when unset, matching neither listed method.
     */
    private int pay_type; //1微信 2支付宝
    /**
     * Quantity as an int; no price is multiplied by it here.
     */
    private int nums;
    private CourseListBean course;
    private CourseOffLineBean course_offline;
    private GoodBean goods;
    private UserInfoBean teacher;
    /**
     * Null until set, so a reader must check it before reading the review.
     */
    private CourseEvaluationBean order_comment;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getTui_bean() {
        return tui_bean;
    }

    public void setTui_bean(String tui_bean) {
        this.tui_bean = tui_bean;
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

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public CourseListBean getCourse() {
        return course;
    }

    public void setCourse(CourseListBean course) {
        this.course = course;
    }

    public CourseOffLineBean getCourse_offline() {
        return course_offline;
    }

    public void setCourse_offline(CourseOffLineBean course_offline) {
        this.course_offline = course_offline;
    }

    public GoodBean getGoods() {
        return goods;
    }

    public void setGoods(GoodBean goods) {
        this.goods = goods;
    }

    public UserInfoBean getTeacher() {
        return teacher;
    }

    public void setTeacher(UserInfoBean teacher) {
        this.teacher = teacher;
    }

    public CourseEvaluationBean getOrder_comment() {
        return order_comment;
    }

    public void setOrder_comment(CourseEvaluationBean order_comment) {
        this.order_comment = order_comment;
    }
}
