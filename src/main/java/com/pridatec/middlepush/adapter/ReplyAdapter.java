/*
 * Binds each comment reply to a row: an HTML-styled line with the author's name, an optional reply
 * target and the content, plus a delete button visible only to the reply's author. Delete clicks
 * go to the adapter's item-child listener.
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

public class ReplyAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public ReplyAdapter(List<CommentBean> data) {
        super(R.layout.recy_comment_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {

        // The delete button shows only when the current user id is non-empty and equals the
        // reply's user id as a string, so a user_id of 42 matches "42".
        helper.setGone(R.id.tv_delete,
                !TextUtils.isEmpty(App.getInstance().getUserId_2())
                && App.getInstance().getUserId_2().equals("" + item.getUser_id()));//删除按钮是否可见

        // With a reply target the line reads "author 回复 target content"; names and content are
        // HTML-escaped before Html.fromHtml, so user text is shown as plain text and not read as
        // tags.
        if(item.getReplyuserinfo()!=null){
            helper.setText(R.id.tv_reply, Html.fromHtml(String.format("<font color=\"#3E6ADE\">%s</font> 回复 <font color=\"#3E6ADE\">%s </font>%s",
                    TextUtils.htmlEncode(String.valueOf(item.getUserinfo().getNickname())),
                    TextUtils.htmlEncode(String.valueOf(item.getReplyuserinfo().getNickname())),
                    TextUtils.htmlEncode(String.valueOf(item.getContent())))));
        } else {
            // Without a reply target only the colored author name and the content are shown;
            // String.valueOf turns a null value into the text "null".
            helper.setText(R.id.tv_reply, Html.fromHtml(String.format("<font color=\"#3E6ADE\">%s</font> %s",
                    TextUtils.htmlEncode(String.valueOf(item.getUserinfo().getNickname())),
                    TextUtils.htmlEncode(String.valueOf(item.getContent())))));
        }


        helper.addOnClickListener(R.id.tv_delete);
    }
}
