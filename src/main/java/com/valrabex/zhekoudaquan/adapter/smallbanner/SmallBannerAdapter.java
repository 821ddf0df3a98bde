/*
 * RecyclerView adapter that lists small banners between a padding item at each end. The first and
 * last positions are type 0 and become bare SmallBannerPaddingHolder views. The other positions
 * get inflated SmallBannerViewHolder rows, whose covers are bound from banner position − 1.
 */
package com.valrabex.zhekoudaquan.adapter.smallbanner;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.main.HomeSmallBanner;

import java.util.List;

public class SmallBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LayoutConstants{

    private OnItemViewClickListener listener;

    private List<HomeSmallBanner> banners;

    // One padding item at each end around the banners.
    @Override
    public int getItemCount() {
        int count = getBannerCount();
        // E.g. 3 banners give 5 items: padding at 0 and 4, banners at 1 to 3. No banners give 0
        // items and no padding either.
        return count == 0 ? 0 : count + 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 || position == (getItemCount() - 1) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = new View(parent.getContext());
            return new SmallBannerPaddingHolder(v);
        } else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_main_home_banner_small, null);
            // The listener is copied into the holder here, so setListener affects only holders
            // created afterwards.
            SmallBannerViewHolder holder = new SmallBannerViewHolder(rootView, listener);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SmallBannerViewHolder) {
            // Shifts past the leading padding item. getBanner returns null when out of range,
            // which binds a null cover.
            HomeSmallBanner banner = getBanner(position - 1);
            ((SmallBannerViewHolder) holder).bindCover(banner == null ? null : banner.getPic1());
        }
    }

    public void setBanners(List<HomeSmallBanner> banners) {
        // Only stores the list reference; nothing here notifies the RecyclerView of the change.
        this.banners = banners;
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public HomeSmallBanner getBanner(int position) {
        if (position >= 0 && position < getBannerCount()) {
            return banners.get(position);
        } else {
            return null;
        }
    }

    public int getBannerCount() {
        return banners == null ? 0 : banners.size();
    }
}
