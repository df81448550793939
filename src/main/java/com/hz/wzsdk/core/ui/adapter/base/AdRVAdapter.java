/*
 * Wraps RVAdapter so that lists given to addAll or replaceAll get placeholder beans, flagged with
 * setHasAd(true), inserted at a fixed interval. getItemViewType maps those placeholders, and null
 * entries, to an ad view type, and onCreateViewHolder inflates a native-ad container for them.
 * onBindViewHolder asks QuickManager to render a feed ad into that container instead of calling
 * convert. The three click setters wrap the caller's listener so placeholder rows are not
 * reported, and destroyAd releases the feed ad through the same QuickManager.
 */
package com.hz.wzsdk.core.ui.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:adapter基类，按间隔在列表中插入广告项
 */
public abstract class AdRVAdapter<T extends AdAdapterBean> extends RVAdapter<T> {

    private final int mLayoutAdContainer = R.layout.layout_ad_native_container;

    /**
     * Held weakly so the adapter does not keep the Activity alive; get() is passed straight to
     * QuickManager when an ad row binds.
     */
    public WeakReference<Activity> adActivity;
    /**
     * Values above zero override the interval from DynamicManager; the default -1, or zero, leaves
     * the remote value in use.
     */
    public int itemIntervalNum = -1;

    /**
     * Ad location sent with each feed ad request; read from ContentConfig when the adapter is
     * built and replaceable with setAdLocation.
     */
    public String adLocation = ContentConfig.mBaseFinalBean.getHzAdLocation().getListad();

    public OnItemClickListener<T> mOnTempItemClickListener;

    public OnItemChildClickListener<T> mOnTempItemChildClickListener;

    public OnItemLongClickListener<T> mOnTempItemLongClickListener;

    public AdRVAdapter(Activity mActivity) {
        this(mActivity, 0);
    }

    public AdRVAdapter(Activity mActivity, int layoutId) {
        super(layoutId);
        adActivity = new WeakReference<>(mActivity);
    }

    public void setAdLocation(String adLocation) {
        this.adLocation = adLocation;
    }

    public void setItemIntervalNum(int itemIntervalNum) {
        this.itemIntervalNum = itemIntervalNum;
    }

    /**
     * Finds T by reflecting on the runtime class's generic superclass, so the runtime class must
     * extend AdRVAdapter directly with a concrete type argument. T is then built with its no-arg
     * constructor. Returns null when instantiation fails.
     */
    private T getEmptyAdBean(){
        Class<T> clazz
                = (Class) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T bean;
        try{
            bean = clazz.newInstance();
            bean.setHasAd(true);
            return bean;
        }catch (IllegalAccessException | InstantiationException e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns a new list with a placeholder before every interval-th item, never before the first.
     * With interval 3 and items a0..a6, placeholders go before a3 and a6, giving nine entries. An
     * interval of 0 returns the input list itself.
     */
    private List<T> insertAd(List<T> list){
        int interval = DynamicManager.getInstance().getFeedAdIntervalNum();
        if(itemIntervalNum > 0){
            interval = itemIntervalNum;
        }
        if(interval == 0){
            return list;
        }
        List<T> temp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if(i!= 0 && i % interval == 0){
                temp.add(getEmptyAdBean());
            }
            temp.add(list.get(i));
        }
        return temp;
    }

    @Override
    public void addAll(List<T> mData) {
        super.addAll(insertAd(mData));
    }

    @Override
    public void replaceAll(List<T> mData) {
        super.replaceAll(insertAd(mData));
    }

    @Override
    public int getItemViewType(int position) {
        T bean = mData.get(position);
        // Null entries, which getEmptyAdBean returns on failure, get the ad type along with
        // flagged placeholders.
        if(bean == null || bean.isHasAd()){
            return ItemViewType.ITEM_VIEW_TYPE_AD;
        }
        return ItemViewType.ITEM_VIEW_TYPE_NORMAL;
    }


    public interface ItemViewType {
        int ITEM_VIEW_TYPE_NORMAL = 0;
        int ITEM_VIEW_TYPE_AD = 1;
    }

    // 防止广告被点击
    @Override
    public void setOnItemChildClickListener(int childViewId, OnItemChildClickListener<T> mOnItemChildClickListener) {
        // Only the latest listener is kept in this field, and the wrapper registered below reads
        // it when a click arrives.
        mOnTempItemChildClickListener = mOnItemChildClickListener;
        super.setOnItemChildClickListener(childViewId, new OnItemChildClickListener<T>() {
            @Override
            public void onItemChildClick(View view, T item, int position) {
                // Since T extends AdAdapterBean, this test fails only for a null item, which is
                // still forwarded; placeholder rows are dropped.
                if(item instanceof AdAdapterBean) {
                    if (!item.isHasAd())
                        mOnTempItemChildClickListener.onItemChildClick(view, item, position);
                }else{
                    mOnTempItemChildClickListener.onItemChildClick(view, item, position);
                }
            }
        });
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<T> mOnItemClickListener) {
        mOnTempItemClickListener = mOnItemClickListener;
        super.setOnItemClickListener(new OnItemClickListener<T>() {
            @Override
            public void onItemClick(View view, T item, int position) {
                if(item instanceof AdAdapterBean){
                    if(!item.isHasAd())
                        mOnTempItemClickListener.onItemClick(view, item, position);
                }else{
                    mOnTempItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener<T> mOnItemLongClickListener) {
        mOnTempItemLongClickListener = mOnItemLongClickListener;
        super.setOnItemLongClickListener(new OnItemLongClickListener<T>() {
            @Override
            public void onItemLongClick(View view, T item, int position) {
                if(item instanceof AdAdapterBean){
                    if(!item.isHasAd())
                        mOnTempItemLongClickListener.onItemLongClick(view, item, position);
                }else{
                    mOnTempItemLongClickListener.onItemLongClick(view, item, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();
        switch (viewType) {
            case ItemViewType.ITEM_VIEW_TYPE_NORMAL:
                // A layout id of 0, as set by the one-argument constructor, means the subclass
                // supplies its view through getItemView instead of a resource.
                if (mItemLayoutId == 0){
                    return getViewHolder(viewGroup, getItemView());
                } else {
                    return getViewHolder(viewGroup, mItemLayoutId);
                }
            case ItemViewType.ITEM_VIEW_TYPE_AD:
                //找到广告的layout
                View view = LayoutInflater.from(mContext).inflate(mLayoutAdContainer, viewGroup, false);
                return new AdViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AdViewHolder){
            // A container already holding one child is taken as already showing an ad, so
            // rebinding a recycled holder does not request another.
            if(((AdViewHolder) viewHolder).mAdContainer.getChildCount() == 1) {
                return;
            }
            ((AdViewHolder) viewHolder).mAdContainer.setVisibility(View.GONE);
            AdAdapterBean bean = getData(position);
            convertAd(viewHolder, (T) bean, position);
            QuickManager.INSTANCE.showRealTimeInfoFlow(adActivity.get(), ((AdViewHolder) viewHolder).mAdContainer,
                    AdConfig.mAdConfigBean.getFeedID(), adLocation, Integer.MAX_VALUE, null, 1, false, null);

        }else{
            // Normal rows bind through convert and then get the item click listeners attached for
            // this position.
            convert(viewHolder, getData(position), position);
            initItemClickListener(viewHolder, position);
        }
    }


    /**
     * 释放广告资源
     */
    public void destroyAd(){
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    /**
     * The ad layout's root view is itself the LinearLayout the ad is placed into.
     */
    public static class AdViewHolder extends RVAdapter.ViewHolder{

        private LinearLayout mAdContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            mAdContainer = (LinearLayout) itemView;
        }
    }

}
