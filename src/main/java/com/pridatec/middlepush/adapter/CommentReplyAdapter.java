/*
 * Renders the replies in a reply thread. Each row shows the author and the person replied to in
 * two colors, the text and the time, and registers its delete link as a child click for the host
 * to handle.
 */
package com.pridatec.middlepush.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.CommentBean;

import java.util.List;

public class CommentReplyAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommentReplyAdapter(List<CommentBean> data) {
        super(R.layout.recy_comment_reply_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // The delete link is shown only when the stored user id matches the reply's author id, the
        // same rule as for top-level comments.
        helper.setGone(R.id.tv_delete, !TextUtils.isEmpty(App.getInstance().getUserId_2()) && App.getInstance().getUserId_2().equals(item.getUser_id() + ""));
        App.setImage(mContext, item.getUserinfo().getHead_img(), helper.getView(R.id.iv_header));
        // Author and target nicknames are HTML-escaped and inserted into HTML markup to color them
        // differently.
        helper.setText(R.id.tv_name, Html.fromHtml(String.format("<font color=\"#333333\">%s 回复 </font><font color=\"#3E6ADE\">%s</font>",
                        TextUtils.htmlEncode(String.valueOf(item.getUserinfo().getNickname())),
                        TextUtils.htmlEncode(String.valueOf(item.getReplyuserinfo().getNickname())))))
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreate_time_tran());
        // Delete taps reach the host's OnItemChildClickListener; this adapter does not delete
        // anything itself.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
