package com.pridatec.middlepush.bean;

/**
 * A forum post or dynamic as opened: the listed fields, with the viewer's like state in
 * operation_info.
 */
public class ForumDetailsBean extends ForumBean {

    private OperationInfoBean operation_info;

    public OperationInfoBean getOperation_info() {
        return operation_info;
    }

    public void setOperation_info(OperationInfoBean operation_info) {
        this.operation_info = operation_info;
    }

    /**
     * What the viewer has done with the post.
     */
    public static class OperationInfoBean {

        private int like_status; //1已点赞 0未点赞

        public int getLike_status() {
            return like_status;
        }

        public void setLike_status(int like_status) {
            this.like_status = like_status;
        }
    }
}
