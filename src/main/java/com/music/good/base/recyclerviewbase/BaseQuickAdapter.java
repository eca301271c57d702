/*
 * RecyclerView adapter over one layout and a shared data list: onCreateViewHolder inflates
 * layoutResId, and onBindViewHolder wires the item click and hands the item to the subclass's
 * convert. Each ViewHolder keeps its adapter, so child views registered with addOnClickListener
 * report to onItemChildClickListener. Load more fires once when the last row binds and stays
 * blocked by loading until loadMoreComplete; new pages are appended through addData.
 */
package com.music.good.base.recyclerviewbase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

/**
 * A list adapter over one row layout: item clicks, clicks on the child views a row registers with
 * addOnClickListener, and load more when the last row is shown.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseQuickAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public final int layoutResId;
    /**
     * Kept by reference, so subclasses and callers share this list; changing it outside addData
     * needs a matching notify call.
     */
    public final List<T> data;
    public OnItemClickListener onItemClickListener;
    public OnItemChildClickListener onItemChildClickListener;
    public RequestLoadMoreListener loadMoreListener;
    /**
     * Switched on by setOnLoadMoreListener; setEnableLoadMore(false) stops further requests.
     */
    public boolean loadMoreEnable = false;
    /**
     * True from the moment a load is requested until loadMoreComplete; while it is true, binding
     * the last row requests nothing.
     */
    public boolean loading = false;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(ViewHolder holder, T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The listener reads getAdapterPosition at click time, so the position stays correct after
        // rows move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
        convert(holder, data.get(position));
        // 滑到最后一条时加载更多
        if (position == data.size() - 1 && loadMoreEnable && !loading && loadMoreListener != null) {
            // Set before posting, so a rebind of the last row before the callback runs does not
            // ask twice. Example: 20 items, position 19 binds and one request goes out; later
            // binds of 19 are skipped until loadMoreComplete.
            loading = true;
            // Posted instead of called directly, so the listener may change the adapter outside
            // RecyclerView's bind pass.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    /**
     * Announces only the new range: with 20 rows and 10 new ones, positions 20 to 29 are inserted,
     * and an empty collection inserts nothing.
     */
    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final BaseQuickAdapter adapter;

        public ViewHolder(BaseQuickAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }

        public <V extends View> V getView(int viewId) {
            return itemView.findViewById(viewId);
        }

        public ViewHolder setText(int viewId, CharSequence text) {
            TextView view = getView(viewId);
            view.setText(text);
            return this;
        }

        public ViewHolder addOnClickListener(int viewId) {
            getView(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.onItemChildClickListener != null) {
                        adapter.onItemChildClickListener.onItemChildClick(adapter, v, getAdapterPosition());
                    }
                }
            });
            return this;
        }
    }
}
