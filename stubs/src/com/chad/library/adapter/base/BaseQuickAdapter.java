/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a RecyclerView.Adapter over a list
 * of beans whose rows are inflated from one layout and bound by the subclass's convert. It adds an
 * optional header block (addHeaderView), an empty view shown while the list is empty, item and
 * child-view click listeners, and a load-more footer that asks its RequestLoadMoreListener for the
 * next page when it scrolls into view and shows the complete / end / failed states the caller
 * reports; a failed footer asks for that page again when tapped.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reports each data change with notifyDataSetChanged, where the library notifies only the changed
 * range (notifyItemInserted, notifyItemRemoved and range changes), so row insert and remove
 * animations do not run with this stub.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ROW = 0;
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_EMPTY = 0x10000222;
    private static final int TYPE_LOAD_MORE = 0x10000333;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_FAIL = 3;

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;

    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private TextView loadMoreView;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled;
    private int loadMoreState = LOAD_IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    /**
     * Binds one data row.
     */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Replaces the list (null means empty) and reopens load-more for the new first page.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loadMoreState = LOAD_IDLE;
            showLoadMoreState();
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData != null) {
            mData.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position is ignored here, while the library's remove passes it straight to
     * List.remove, which throws IndexOutOfBoundsException.
     */
    public void remove(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    // ---------------------------------------------------------------- header and empty view

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(header);
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    /**
     * The empty view takes the rows' place (below any header) whenever the list is empty.
     */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean showsEmpty() {
        return mData.isEmpty() && emptyLayout != null;
    }

    private boolean showsLoadMore() {
        return loadMoreListener != null && loadMoreEnabled && !mData.isEmpty();
    }

    // ---------------------------------------------------------------- clicks

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    private int dataPosition(BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? position : position - headerCount();
    }

    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = dataPosition(holder);
        if (onItemChildClickListener != null && position >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    // ---------------------------------------------------------------- load more

    /**
     * Turns load-more on: when the footer below the last row is bound, the listener is asked for the
     * next page once, until loadMoreComplete (ready for another page) or loadMoreEnd (no more).
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnabled = true;
        loadMoreState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        loadMoreState = LOAD_IDLE;
        showLoadMoreState();
    }

    public void loadMoreEnd() {
        loadMoreState = LOAD_END;
        showLoadMoreState();
    }

    public void loadMoreFail() {
        loadMoreState = LOAD_FAIL;
        showLoadMoreState();
    }

    /**
     * Hides the footer now; after the next layout pass it comes back only if the rows overflow the
     * RecyclerView, so a short first page does not ask for a second one.
     */
    public void disableLoadMoreIfNotFullPage() {
        if (recyclerView == null || loadMoreListener == null) {
            return;
        }
        loadMoreEnabled = false;
        notifyDataSetChanged();
        RecyclerView rv = recyclerView;
        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!loadMoreEnabled && isFullPage(rv)) {
                    loadMoreEnabled = true;
                    notifyDataSetChanged();
                }
            }
        });
    }

    private boolean isFullPage(RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        int count = getItemCount();
        if (lm == null || count == 0) {
            return false;
        }
        View first = lm.findViewByPosition(0);
        View last = lm.findViewByPosition(count - 1);
        return first == null || last == null
                || !lm.isViewPartiallyVisible(first, true, true)
                || !lm.isViewPartiallyVisible(last, true, true);
    }

    private void showLoadMoreState() {
        if (loadMoreView == null) {
            return;
        }
        if (loadMoreState == LOAD_LOADING) {
            loadMoreView.setText("正在加载...");
        } else if (loadMoreState == LOAD_END) {
            loadMoreView.setText("没有更多了");
        } else if (loadMoreState == LOAD_FAIL) {
            loadMoreView.setText("加载失败，点击重试");
        } else {
            loadMoreView.setText("");
        }
    }

    private void requestLoadMore() {
        if (loadMoreState != LOAD_IDLE || loadMoreListener == null) {
            return;
        }
        loadMoreState = LOAD_LOADING;
        showLoadMoreState();
        RequestLoadMoreListener listener = loadMoreListener;
        // Not from inside onBindViewHolder: the listener may change the data right away.
        loadMoreView.post(() -> {
            if (loadMoreState == LOAD_LOADING) {
                listener.onLoadMoreRequested();
            }
        });
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // The header stays above the empty view here, while the library by default shows the empty
        // view alone and hides the header unless setHeaderAndEmpty(true) is set.
        int count = headerCount() + (showsEmpty() ? 1 : mData.size());
        return showsLoadMore() ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        return position - headerCount() < mData.size() ? TYPE_ROW : TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_HEADER) {
            view = detach(headerLayout);
        } else if (viewType == TYPE_EMPTY) {
            view = detach(emptyLayout);
        } else if (viewType == TYPE_LOAD_MORE) {
            if (loadMoreView == null) {
                loadMoreView = new TextView(mContext);
                loadMoreView.setGravity(Gravity.CENTER);
                loadMoreView.setTextColor(0xFF999999);
                int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                loadMoreView.setPadding(0, pad, 0, pad);
                loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                loadMoreView.setOnClickListener(v -> {
                    if (loadMoreState == LOAD_FAIL) {
                        loadMoreState = LOAD_IDLE;
                        requestLoadMore();
                    }
                });
                showLoadMoreState();
            }
            view = detach(loadMoreView);
        } else {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        }
        // Always a plain BaseViewHolder cast to K, whereas the library builds the subclass's own
        // holder type K by reflection, so an adapter declared with a BaseViewHolder subclass gets
        // a different class here.
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_LOAD_MORE) {
            requestLoadMore();
        } else if (viewType == TYPE_ROW) {
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int dataPosition = dataPosition(holder);
                    if (onItemClickListener != null && dataPosition >= 0) {
                        onItemClickListener.onItemClick(this, v, dataPosition);
                    }
                });
            }
            convert(holder, mData.get(position - headerCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup rows = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_ROW ? rows.getSpanSize(position - headerCount())
                            : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (holder.getItemViewType() != TYPE_ROW && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
