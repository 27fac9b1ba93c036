/*
 * Renders the chapter list shown on the playback screen, using the same row layout as the course
 * directory. It also marks the chapter currently playing, which the host records with
 * setPlayPosition. The playing row shows a "播放中" label and its own text color and icon.
 */
package com.pridatec.middlepush.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.CourseDirectoryBean;

import java.util.List;

public class CoursePlayDirectoryAdapter extends BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder> {
    private boolean isLock;  //是否显示锁
    /**
     * Holds a layout position. -1 matches no row, so nothing is marked until setPlayPosition is
     * called.
     */
    int playPosition = -1;  //当前播放位置

    public CoursePlayDirectoryAdapter(List<CourseDirectoryBean> data) {
        super(R.layout.recy_course_directory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDirectoryBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_info, String.format("%s ｜ %s浏览", item.getTime(), item.getViews()));
        if (EmptyUtil.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_info, String.format("%s浏览", item.getViews()));
        }
        helper.setGone(R.id.iv_lock, isLock);
        // Matched by layout position, not by chapter id, so the value must be updated if rows are
        // inserted or removed above it.
        if (playPosition == helper.getLayoutPosition()) {
            // The playing row hides the lock even for locked courses.
            helper.setGone(R.id.iv_lock, false)
                    .setGone(R.id.tv_status, true);
            helper.setText(R.id.tv_status, "播放中");
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.black));
            helper.setImageResource(R.id.iv_icon, R.drawable.bg_236);
        } else {
            if (item.getIs_try() == 1) {
                helper.setGone(R.id.iv_lock, false)
                        .setGone(R.id.tv_status, true);
                helper.setText(R.id.tv_status, "可试看");
            } else {
                helper.setGone(R.id.tv_status, false);
            }
            // Color and icon are reset in this branch too, so a recycled view that once showed the
            // playing row loses that styling.
            helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.gray_666666));
            helper.setImageResource(R.id.iv_icon, R.drawable.bg_237);
        }
    }

    /**
     * 是否显示lock
     */
    public void setLock(boolean lock) {
        // Like setPlayPosition, this does not refresh rows; the host must notify the adapter for
        // the change to show.
        isLock = lock;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        // For example, setPlayPosition(2) followed by notifyDataSetChanged marks the third row;
        // without a refresh, bound rows keep their old marking.
        this.playPosition = playPosition;
    }
}
