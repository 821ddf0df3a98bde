/*
 * Builds one filter preview in the background. doInBackground passes the filter from
 * PImageCatalog.createFilter and the source bitmap to a_2.a, and wraps a non-null bitmap in a
 * FilterDrawable that fades from transparent to that bitmap. On the main thread, onFilterReady
 * removes the task from the adapter's loadingTasks, caches a non-null drawable under its filter
 * index, and shows it only if the holder still sits at the recorded position. FilterAdapter may
 * swap the holder and the position while the task runs.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.rentalor.util.LogUtil;
import com.valrabex.zhekoudaquan.pimage.PImageCatalog;

import jp.co.cyberagent.android.gpuimage.a_2;

/** 滤镜应用任务. */
class FilterLoadTask extends AsyncTask<Bitmap, Integer, FilterDrawable> {
    final FilterAdapter owner;


    // ------------------------------------------------------------------------ Fields ---------------------

    /** 滤镜索引. */
    private int filterIndex;
    /** 对应的列表位置. */
    private int position;
    /** 对应的holder. */
    private FilterHolder holder;


    // ------------------------------------------------------------------------ Constructors ---------------

    /** Ctor. */
    public FilterLoadTask(FilterAdapter owner, int filterIndex, FilterHolder holder, int position) {
        this.owner = owner;
        this.filterIndex = filterIndex;
        this.position = position;
        this.holder = holder;
    }


    // ------------------------------------------------------------------------ Methods with Inherit -------

    /** 创建效果. */
    @Override
    protected FilterDrawable doInBackground(Bitmap... params) {
        // Any Throwable raised while creating or applying the filter ends in a null result; the
        // stack trace is printed only when logging is enabled.
        FilterDrawable filterDrawable = null;
        try {
            //图片应用滤镜
            Bitmap bitmap = a_2.a(holder.getContext(), PImageCatalog.createFilter(holder.getContext(), filterIndex), params[0]);
            //创建过渡动画
            filterDrawable = bitmap == null ? null : new FilterDrawable(new Drawable[]{
                    new ColorDrawable(Color.TRANSPARENT),//Fade 起点
                    new BitmapDrawable(holder.getContext().getResources(), bitmap)//Fade 终点
            });
        } catch (Throwable t) {
            if (LogUtil.isEnabled()) {
                t.printStackTrace();
            }
        }
        return filterDrawable;
    }

    /** 设置Position. */
    public void setPosition(int position) {
        this.position = position;

    }

    // ------------------------------------------------------------------------ Method for task ------------

    /** 应用完滤镜. */
    @Override
    protected void onPostExecute(FilterDrawable filterDrawable) {
        // Runs on the main thread and only for tasks that were not cancelled.
        onFilterReady(filterDrawable);
    }

    // ------------------------------------------------------------------------ Method for task ------------

    /** 应用完滤镜. */
    protected void onFilterReady(FilterDrawable filterDrawable) {
        //移出加载中任务
        owner.loadingTasks.remove(filterIndex);
        // A null result is not cached, so the next bind of this filter starts a fresh task.
        if (filterDrawable != null) {
            //添加缓存
            owner.filterCache.put(filterIndex, filterDrawable);
            //如果当前fd是目前需要显示的
            if (holder.getLayoutPosition() == position) {
                // Example: if a task started for position 3 has its holder rebound to position 7,
                // this step is skipped, and the cached drawable appears when position 3 is bound
                // again.
                holder.setFilter(filterDrawable);
            }
        }
    }

    /** 设置当前Holder. */
    public void setHolder(FilterHolder holder) {
        // FilterAdapter sets this when another holder binds this filter while the task is still
        // running.
        this.holder = holder;
    }
}
