package com.hz.wzsdk.common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T with one item layout. Subclasses fill rows in convert;
 * item, child and long clicks reach the listeners with the row's item and position.
 */
public abstract class RVAdapter<T> extends RecyclerView.Adapter<RVAdapter.ViewHolder> {
    public List<T> mData = new ArrayList<>();
    public Context mContext;
    /**
     * 0 means the item view comes from getItemView instead of a layout resource.
     */
    public int mItemLayoutId;
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;
    private final SparseArray<OnItemChildClickListener<T>> mChildClickListeners = new SparseArray<>();

    public RVAdapter(int itemLayoutId) {
        mItemLayoutId = itemLayoutId;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    /**
     * Binds an ad row; subclasses that place ads fill it.
     */
    public void convertAd(ViewHolder holder, T item, int position) {
    }

    /**
     * Item view of adapters built with layout id 0; such adapters override this.
     */
    public View getItemView() {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (mItemLayoutId == 0) {
            return getViewHolder(parent, getItemView());
        }
        return getViewHolder(parent, mItemLayoutId);
    }

    public ViewHolder getViewHolder(ViewGroup parent, int layoutId) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public ViewHolder getViewHolder(ViewGroup parent, View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, getData(position), position);
        initItemClickListener(holder, position);
    }

    /**
     * The position handed to a listener is the holder's position at click time, or the bound
     * position when the holder is no longer in the adapter.
     */
    public void initItemClickListener(final ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = clickPosition(holder, position);
                mOnItemClickListener.onItemClick(v, getData(pos), pos);
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int pos = clickPosition(holder, position);
                mOnItemLongClickListener.onItemLongClick(v, getData(pos), pos);
                return true;
            });
        }
        for (int i = 0; i < mChildClickListeners.size(); i++) {
            final OnItemChildClickListener<T> listener = mChildClickListeners.valueAt(i);
            View child = holder.getView(mChildClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(v -> {
                    int pos = clickPosition(holder, position);
                    listener.onItemChildClick(v, getData(pos), pos);
                });
            }
        }
    }

    private int clickPosition(ViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();
        return pos == RecyclerView.NO_POSITION || pos >= mData.size() ? position : pos;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public T getData(int position) {
        return mData.get(position);
    }

    public int getDataSize() {
        return mData.size();
    }

    public void add(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void addAll(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void replaceAll(List<T> list) {
        replaceAll((Collection<? extends T>) list);
    }

    /** Also takes lists of a subtype of T, as SDK callbacks hand them over. */
    public void replaceAll(Collection<? extends T> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(int childViewId, OnItemChildClickListener<T> listener) {
        mChildClickListeners.put(childViewId, listener);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, T item, int position);
    }

    public interface OnItemChildClickListener<T> {
        void onItemChildClick(View view, T item, int position);
    }

    /**
     * Caches the views found by id, so a rebound row looks each id up once.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (V) view;
        }

        public ViewHolder setText(int viewId, CharSequence text) {
            TextView view = getView(viewId);
            view.setText(text);
            return this;
        }
    }
}
