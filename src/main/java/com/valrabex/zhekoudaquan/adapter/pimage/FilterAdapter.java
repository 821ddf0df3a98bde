/*
 * Supplies a list of filter previews with a blank placeholder at each end, so filter i sits at
 * adapter position i + 1. A FilterLoadTask builds each preview off the main thread from the source
 * bitmap, and finished drawables are cached by filter index so later binds reuse them.
 * loadingTasks holds at most one task per filter index; a rebind while that task runs only
 * retargets it to the new holder and position. Call setFilters and setSourceBitmap before items
 * are bound, and call release at the end to clear the cache, recycle the source and cancel running
 * tasks.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ImageUtil;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.pimage.FilterInfo;

import java.util.HashMap;
import java.util.List;

/** 
 * 滤镜适配器.
 */
public class FilterAdapter extends Adapter<ViewHolder> implements LayoutConstants {

    // ------------------------------------------------------------------------ Fields ---------------------

    /** 滤镜数据集合. */
    private List<FilterInfo> filters;
    /** 原始图片. */
    private Bitmap sourceBitmap;
    /** 列表Item点击监听. */
    private OnItemViewClickListener dataListener;
    /** Item高度. */
    private int itemHeight;
    /** 滤镜缓存<滤镜索引,FilterDrawable>. */
    HashMap<Integer, FilterDrawable> filterCache;
    /** 当前加载中的FilterTask<滤镜索引,Task>. */
    HashMap<Integer, FilterLoadTask> loadingTasks;

    // ------------------------------------------------------------------------ Constructors ---------------

    /** Ctor. */
    public FilterAdapter(int itemHeight) {
        super();
        // itemHeight is handed to every FilterHolder and drives the cover and divider sizes; both
        // maps start empty.
        this.itemHeight = itemHeight;
        this.filterCache = new HashMap<Integer, FilterDrawable>();
        this.loadingTasks = new HashMap<Integer, FilterLoadTask>();
    }

    // ------------------------------------------------------------------------ Methods with Internal ------

    /** 回收原始图. */
    private void recycleBitmap() {
        // Any error while recycling is swallowed and answered with a System.gc request, so release
        // still goes on to cancel the tasks.
        try {
            ImageUtil.recycleBitmap(sourceBitmap);
        } catch (Throwable t) {
            System.gc();
        }
    }

    /** 取消所有加载中任务. */
    private void cancelLoadingTasks() {
        // After cancel(true), AsyncTask skips onPostExecute, so a cancelled task never adds its
        // drawable to the cache.
        for (FilterLoadTask task : loadingTasks.values()) {
            task.cancel(true);
        }
        // The map is cleared here because cancelled tasks never reach onFilterReady, which is what
        // normally removes them.
        loadingTasks.clear();
    }

    // ------------------------------------------------------------------------ Methods with Implement -----

    @Override
    public int getItemCount() {
        // Adds two slots for the end placeholders. With 3 filters the count is 5 and positions 1
        // to 3 hold filters 0 to 2; with no filters set the count is still 2.
        return getFilterCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the two end placeholders and type 1 every filter preview.
        return position == 0 || position == getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        return getItemViewType(itemViewType) == 0
                ? new FilterPlaceholderHolder(new View(viewGroup.getContext()))
                : new FilterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.act_pimage_edit_widget_filter_item, null), itemHeight, dataListener);
    }

    /** 设置原始图片. */
    public void setSourceBitmap(Bitmap sourceBitmap) {
        // Each new FilterLoadTask receives the bitmap held here at the moment the task is started.
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder instanceof FilterHolder) {
            // position - 1 skips the leading placeholder.
            FilterInfo filterInfo = getFilter(position - 1);
            //设置名称
            FilterHolder filterHolder = (FilterHolder) holder;
            filterHolder.setNameRes(filterInfo.getNameResId());

            //尝试获取缓存
            FilterDrawable drawable = filterCache.get(filterInfo.getIndex());
            //设置滤镜
            filterHolder.setFilter(drawable);
            //未获得缓存
            if (drawable == null) {
                //获取加载中的任务
                FilterLoadTask task = loadingTasks.get(filterInfo.getIndex());
                //没有则需要创建新任务，若有，刷新参数
                if (task == null) {
                    // The task keeps this holder and position so that, when it completes, it can
                    // tell whether the holder still shows this filter.
                    task = new FilterLoadTask(this, filterInfo.getIndex(), filterHolder, position);
                    loadingTasks.put(filterInfo.getIndex(), task);
                    //起动任务
                    task.execute(sourceBitmap);
                } else {
                    // A rebound holder takes over the running task, so the result goes to the view
                    // that now shows this filter.
                    task.setHolder(filterHolder);
                    task.setPosition(position);
                }
            }
        }
    }

    /** 设置Item点击监听. */
    public void setItemClickListener(OnItemViewClickListener dataListener) {
        // Passed to each FilterHolder when it is created, so holders made earlier keep the
        // listener they were given.
        this.dataListener = dataListener;
    }

    public void setFilters(List<FilterInfo> filters) {
        this.filters = filters;
    }

    /** 获取指定位置滤镜. */
    public FilterInfo getFilter(int pos) {
        // Out-of-range positions, such as -1 or the filter count, return null instead of throwing.
        return pos < 0 || pos >= getFilterCount() ? null : filters.get(pos);
    }

    /** 获得滤镜数量. */
    public int getFilterCount() {
        return filters == null ? 0 : filters.size();
    }

    // ------------------------------------------------------------------------ Methods with Public ------

    /** 获取封面尺寸. */
    public int getCoverSize() {
        // Same rule FilterHolder uses for its cover: itemHeight 120 gives 120 / 1.7 ≈ 70.6,
        // truncated to 70.
        return (int) (itemHeight / 1.7f);
    }

    /** 释放. */
    public void release() {
        // The cache is dropped, the source recycled and the tasks cancelled. A new source bitmap
        // is needed before more previews can be produced.
        filterCache.clear();
        recycleBitmap();
        cancelLoadingTasks();
    }
}
