/*
 * Renders a course's chapter list. Each row shows the name and a duration-and-views line, a lock
 * icon controlled by one adapter-wide flag, and a trial label for chapters marked as free to
 * preview.
 */
package com.pridatec.middlepush.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.bean.CourseDirectoryBean;

import java.util.List;

public class CourseDirectoryAdapter extends BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder> {
    /**
     * Applies to every row alike; it starts false, so no lock shows until setLock(true) is called.
     */
    private boolean isLock;  //是否显示锁

    public CourseDirectoryAdapter(List<CourseDirectoryBean> data) {
        super(R.layout.recy_course_directory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDirectoryBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_info, String.format("%s ｜ %s浏览", item.getTime(), item.getViews()));
        // With no duration, only the view count is shown, for example "120浏览".
        if (EmptyUtil.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_info, String.format("%s浏览", item.getViews()));
        }
        helper.setGone(R.id.iv_lock, isLock);
        // A trial chapter always hides the lock and shows "可试看", whatever isLock says.
        if (item.getIs_try() == 1) {
            helper.setGone(R.id.iv_lock, false)
                    .setGone(R.id.tv_status, true);
            helper.setText(R.id.tv_status, "可试看");
        } else {
            helper.setGone(R.id.tv_status, false);
        }
    }

    /**
     * 是否显示lock
     */
    public void setLock(boolean lock) {
        // This does not refresh the list; already bound rows change only when they are bound again
        // or the host notifies the adapter.
        isLock = lock;
    }
}
