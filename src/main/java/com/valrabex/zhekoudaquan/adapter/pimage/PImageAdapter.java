/*
 * Lays out the images picked for publishing in this order: a placeholder, each image in list
 * order, an add cell while fewer than maxCount images are held, and a closing placeholder.
 * getItemViewType maps positions to these three kinds, and onCreateViewHolder builds the matching
 * holder. The methods that change the list never notify the adapter, so callers must trigger the
 * refresh themselves.
 */
package com.valrabex.zhekoudaquan.adapter.pimage;

import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.pimage.PImageInfo;

import java.util.ArrayList;
import java.util.List;

/** 拍图专用适配器. */
public class PImageAdapter extends Adapter<ViewHolder> implements LayoutConstants {

    // ------------------------------------------------------------------------ Fields ---------------------

    /** 图片数据集合. */
    private List<PImageInfo> images = new ArrayList<PImageInfo>();
    /** 列表Item点击监听. */
    private OnItemViewClickListener itemClickListener;
    /** 添加监听. */
    private PImageAddListener addListener;
    /** 最大可选数量. */
    private int maxCount;

    // ------------------------------------------------------------------------ Constructors ---------------

    /** Ctor. */
    public PImageAdapter(int maxCount) {
        super();
        // maxCount only decides whether the add cell is shown; addOrReplace does not check it.
        this.maxCount = maxCount;
    }

    // ------------------------------------------------------------------------ Methods with Implement -----

    @Override
    public int getItemCount() {
        //若数量达到上限，则无“+”Holder
        int count = getImageCount();
        // With maxCount 9, 4 images give 7 items (two placeholders, four images and one add cell),
        // and 9 images give 11.
        if (count < maxCount) {
            return count + 3;
        }
        return count + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The default type 1 is an image cell.
        int type = 1;
        int count = getItemCount();
        //头尾行
        if (position == 0 || position == count - 1) {
            // Type 0 is for the two ends and type 2 for the add cell. With 4 of 9 images and 7
            // items, the add cell falls at count - 2 = 5. When the list is full the threshold
            // count - 1 matches only the last slot, which is already a placeholder, so no add cell
            // appears.
            type = 0;
        } else if (position <= 0 || position >= count - (getImageCount() < maxCount ? 2 : 1)) {
            //添加号
            type = 2;
        }
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        // Image cells and the add cell inflate the same layout and differ only in holder class and
        // listener.
        return itemViewType == 0
                ? new PImagePlaceholderHolder(new View(viewGroup.getContext()))
                : itemViewType == 1 ?
                new PImageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.act_pimage_publish_image_item, null), itemClickListener) :
                new PImageAddHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.act_pimage_publish_image_item, null), addListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder itemViewHolder, int position) {
        if (itemViewHolder instanceof PImageHolder) {
            // position - 1 skips the leading placeholder.
            PImageInfo image = getImage(position - 1);
            ((PImageHolder) itemViewHolder).bindImage(image);
        } else if (itemViewHolder instanceof PImageAddHolder) {
            ((PImageAddHolder) itemViewHolder).showAddIcon();
        }
    }

    // ------------------------------------------------------------------------ Methods with Public ------

    /** 设置Item点击监听. */
    public void setItemClickListener(OnItemViewClickListener itemClickListener) {
        // Passed to each PImageHolder when it is created, so holders made earlier keep the
        // listener they were given.
        this.itemClickListener = itemClickListener;
    }

    public void setAddListener(PImageAddListener addListener) {
        this.addListener = addListener;
    }

    /** 设置或替换图片. */
    public void addOrReplace(PImageInfo info) {
        // Matching is by uid, so a replaced image keeps its place in the list. A null info is
        // ignored, and an unknown uid is appended at the end.
        if (info != null) {
            for (int i = 0; i < images.size(); i++) {
                //找到已存在的，替换
                if (images.get(i).getUid().equals(info.getUid())) {
                    images.set(i, info);
                    return;
                }
            }

            //数据为新增
            images.add(info);
        }
    }

    /** 将指定图片置为第一张. */
    public void moveToFront(PImageInfo info) {
        // Only the first entry with a matching uid moves, and the stored instance is reinserted at
        // index 0, not the argument. An unknown uid leaves the order unchanged.
        if (info == null || getImageCount() == 0) {
            return;
        }

        for (int i = 0; i < images.size(); i++) {
            //找到已存在的，移动到前端
            PImageInfo old = images.get(i);
            if (old.getUid().equals(info.getUid())) {
                if (images.remove(old)) {
                    images.add(0, old);
                }
                return;
            }
        }
    }

    /** 获取指定位置图片. */
    public PImageInfo getImage(int pos) {
        // Out-of-range positions return null, which PImageHolder.bindImage turns into a null path.
        return pos < 0 || pos >= getImageCount() ? null : images.get(pos);
    }

    /** 删除图片. */
    public void removeImage(PImageInfo image) {
        if (image != null && getImageCount() > 0) {
            // Removal goes through List.remove(Object), so it relies on PImageInfo's equals; an
            // absent entry leaves the list unchanged.
            images.remove(image);
        }
    }

    /** 获取所有图片. */
    public List<PImageInfo> getImages() {
        // Returns the adapter's own list, so changes made through it show up in the adapter.
        return images;
    }

    /** 获得图片数量. */
    public int getImageCount() {
        return images == null ? 0 : images.size();
    }
}
