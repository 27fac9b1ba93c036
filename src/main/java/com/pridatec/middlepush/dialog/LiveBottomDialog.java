/*
 * A bottom-anchored dialog that lays out a list of LiveBottomItem entries in a four-column grid,
 * with no dimming behind it. The item list is passed to the constructor and wrapped in a
 * LiveOperationAdapter in onCreate. A tap on a grid cell looks up the item at that position and
 * passes it to the registered OnItemClickListener, if one is set.
 */
package com.pridatec.middlepush.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.LiveOperationAdapter;
import com.pridatec.middlepush.base.BaseDialog;
import com.pridatec.middlepush.bean.LiveBottomItem;

import java.util.List;

public class LiveBottomDialog extends BaseDialog {

    private Context mContext;
    private RecyclerView recyclerView;
    OnItemClickListener onItemClickListener;
    LiveOperationAdapter adapter;

    List<LiveBottomItem> list;

    public LiveBottomDialog(Context context, List<LiveBottomItem> itemList) {
        super(context);
        mContext = context;
        list = itemList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_bottom);
        setWindowData(Gravity.BOTTOM, true);
        setCanceledOnTouchOutside(true);
        //取消遮罩
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A dim amount of 0 leaves the content behind the dialog fully visible.
        layoutParams.dimAmount = 0f;
        getWindow().setAttributes(layoutParams);
        recyclerView = findViewById(R.id.recy_data);
        // The adapter wraps the list given to the constructor, so items added to that list before
        // the dialog is shown appear in the grid.
        adapter = new LiveOperationAdapter(list);

        initData();
    }

    /**
     * The listener is read when the click happens, so it can be set before or after the dialog is
     * shown.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        onItemClickListener = itemClickListener;
    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        // Four cells per row; further items wrap onto new rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(LiveBottomDialog.this.adapter.getItem(position));
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(LiveBottomItem item);

    }

}
