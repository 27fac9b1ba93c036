/*
 * Binds notices with title, date and content. After layout, content longer than three lines is
 * folded to three lines and a "more" view appears; tapping it shows the full text. The folded text
 * and a fold status are stored on the MessageBean. Tapping the row opens a course, an offline
 * course or a live room according to jump_type.
 */
package com.pridatec.middlepush.adapter;

import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.course.CourseDetailsActivity;
import com.pridatec.middlepush.activity.home.CourseOfflineDetailsActivity;
import com.pridatec.middlepush.activity.live.LiveDescActivity;
import com.pridatec.middlepush.bean.MessageBean;

import java.util.List;

public class NoticeMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {


    public NoticeMessageAdapter(List<MessageBean> data) {
        super(R.layout.recy_message_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, item.getCreate_time());

        final TextView tvMore = helper.getView(R.id.tv_more);
        final TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getContent());
        // getLineCount and getLayout are valid only after the TextView has been laid out, so the
        // check is posted to run after that.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (tvContent.getLineCount() > 3) {
                    tvContent.setMaxLines(3);
                    tvMore.setVisibility(View.VISIBLE);
                    // Keep the first three lines, trimming the third to make room for the ellipsis
                    Layout layout = tvContent.getLayout();
                    CharSequence end0 = tvContent.getText().subSequence(layout.getLineStart(0), layout.getLineEnd(0));
                    CharSequence end1 = tvContent.getText().subSequence(layout.getLineStart(1), layout.getLineEnd(1));
                    CharSequence ends = tvContent.getText().subSequence(layout.getLineStart(2), layout.getLineEnd(2));
                    // The first two lines are kept whole, and the third loses its last four
                    // characters before "…" is added. Math.max keeps the cut from going negative,
                    // so a third line of 3 characters reduces to just "…".
                    String end = end0.toString() + end1.toString() + ends.toString().substring(0, Math.max(0, ends.toString().length() -
                            4)) + "…";
                    item.setFoldName(end);
                    tvContent.setText(item.getFoldName());
                    // Fold status 1 marks folded content; the else branch records 0 and stores the
                    // full content as the fold text.
                    item.setFoldStatus(1);
                } else {
                    tvMore.setVisibility(View.GONE);
                    item.setFoldName(item.getContent());
                    item.setFoldStatus(0);
                }
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvContent.setText(item.getContent());
                // Expanding shows the full content and raises the line cap from 3 to 200.
                tvContent.setMaxLines(200);
                tvMore.setVisibility(View.GONE);
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 2 are exclusive, type 3 is checked on its own, and any other value
                // does nothing. Type 1 passes relation_id as a string, type 2 passes it as the
                // "id" extra, and type 3 passes live_id as "roomId".
                if (item.getJump_type() == 1) {
                    CourseDetailsActivity.start(mContext, String.valueOf(item.getRelation_id()));
                } else if (item.getJump_type() == 2) {
                    mContext.startActivity(new Intent(mContext, CourseOfflineDetailsActivity.class)
                            .putExtra("id", item.getRelation_id()));
                }
                if (item.getJump_type() == 3) {
                    mContext.startActivity(new Intent(mContext, LiveDescActivity.class)
                            .putExtra("roomId", item.getLive_id()));
                }
            }
        });
    }
}
