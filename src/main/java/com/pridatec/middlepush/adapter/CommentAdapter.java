/*
 * Renders top-level comments. Each row embeds its own ReplyAdapter for the replies that came with
 * it. Delete and reply actions from the row and from its replies are not acted on here; they go to
 * a ReplyCallBack that the host sets, and are dropped while none is set. The "more replies" link
 * opens the full reply thread, passing the comment id plus the relationId and source given at
 * construction.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.comment.CommentReplyDetailsActivity;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.CommentBean;
import com.pridatec.middlepush.bean.UserInfoBean;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * Null until setReplyCallBack is called, and every use checks for null first.
     */
    ReplyCallBack replyCallBack;
    int src;
    int relationId;

    /**
     * Leaves src and relationId at 0, and those zeros are what the "more replies" screen then
     * receives.
     */
    public CommentAdapter(List<CommentBean> data) {
        super(R.layout.recy_comment, data);
    }

    public CommentAdapter(List<CommentBean> data, int src, int relationId) {
        super(R.layout.recy_comment, data);
        this.src = src;
        this.relationId = relationId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // The delete link appears only when a user id is stored and, as a string, equals the
        // comment author's id, so users see it on their own comments alone.
        helper.setGone(R.id.tv_delete, !TextUtils.isEmpty(App.getInstance().getUserId_2()) && App.getInstance().getUserId_2().equals(item.getUser_id() + ""));
        App.setImage(mContext, item.getUserinfo().getHead_img(), helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, item.getUserinfo().getNickname());
        // A badge is shown for teachers or VIPs. When both flags are 1 the teacher image wins.
        if (!(item.getUserinfo().getIs_teacher() == 1 || item.getUserinfo().getIs_vip() == 1)) {
            helper.setGone(R.id.iv_user_tag, false);
        } else {
            helper.setGone(R.id.iv_user_tag, true);
            helper.setImageResource(R.id.iv_user_tag, item.getUserinfo().getIs_teacher() == 1 ? R.drawable.bg_233 : R.drawable.bg_231);
        }
        // The level text is hidden for teachers and shown for everyone else.
        helper.setGone(R.id.tv_user_level, item.getUserinfo().getIs_teacher() != 1);
        helper.setText(R.id.tv_user_level, "LV." + item.getUserinfo().getUser_level());
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreate_time_tran());
        //回复条目
        RecyclerView recycler = helper.getView(R.id.recy_comment_second);
        // A fresh layout manager and ReplyAdapter are built on every bind, so the nested list
        // always matches this item's reply list.
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        ReplyAdapter replyAdapter = new ReplyAdapter(item.getComment_list());
        recycler.setAdapter(replyAdapter);
        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (replyCallBack != null) {
                    replyCallBack.delete(item.getId() + "");
                }
            }
        });
        // Tapping an inline reply starts a reply to that reply, with a hint of "回复" plus its
        // author's nickname.
        replyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (replyCallBack != null) {
                    replyCallBack.reply(replyAdapter.getItem(position).getId() + "", "回复" + replyAdapter.getItem(position).getUserinfo().getNickname());
                }
            }
        });
        // Only child clicks on a view with id tv_delete are acted on; the deleted id is the
        // reply's own id, not the parent comment's.
        replyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_delete) {
                    //删除
                    if (replyCallBack != null) {
                        replyCallBack.delete(replyAdapter.getItem(position).getId() + "");
                    }
                }
            }
        });
        helper.setOnClickListener(R.id.tv_reply_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, CommentReplyDetailsActivity.class)
                        .putExtra("relationId", relationId)
                        .putExtra("source", src)
                        .putExtra("id", item.getId()));
            }
        });
        // The link appears only when the server's count exceeds the inline replies. For example, 5
        // total with 2 inline shows "共5条回复 >", while 2 total with 2 inline hides it.
        if (item.getReplys_count() > item.getComment_list().size()) {
            helper.setGone(R.id.tv_reply_more, true);
            helper.setText(R.id.tv_reply_more, "共" + item.getReplys_count() + "条回复 >");
        } else {
            helper.setGone(R.id.tv_reply_more, false);
        }
        // The reply block is hidden when the inline reply list is empty.
        helper.setGone(R.id.ll_reply, !Utils.isEmptyList(item.getComment_list()));
        // Tapping the comment body replies to the top-level comment itself.
        helper.setOnClickListener(R.id.cl_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyCallBack != null) {
                    replyCallBack.reply(item.getId() + "", "回复" + item.getUserinfo().getNickname());
                }
            }
        });
        helper.setOnClickListener(R.id.iv_header, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterUserHome(item.getUserinfo());
            }
        });
    }

    /**
     * 进入用户主页
     */
    public void enterUserHome(UserInfoBean userinfoBean) {
        // Only teachers have a home page to open; tapping any other avatar does nothing.
        if (userinfoBean.getIs_teacher() == 1) {
            mContext.startActivity(new Intent(mContext, UserHomeActivity.class).putExtra("id", userinfoBean.getId()));
        }
    }

    public void setReplyCallBack(ReplyCallBack replyCallBack) {
        this.replyCallBack = replyCallBack;
    }

    public interface ReplyCallBack {
        void delete(String id);

        void reply(String id, String hint);
    }

}
