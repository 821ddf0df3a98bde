/*
 * Supplies the image editor's fixed choices: an ordered list of named filters, a factory that
 * turns a filter id into a filter object, and an ordered list of sticker drawables. The ids in
 * getFilterList are the same integers createFilter switches on, so a caller shows the list, takes
 * the chosen entry's id and passes it with a Context to createFilter. Each call builds new lists
 * and new objects, so a caller may change what it gets without affecting later calls.
 */
package com.valrabex.zhekoudaquan.pimage;

import android.content.Context;

import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.pimage.FilterInfo;
import com.valrabex.zhekoudaquan.bean.pimage.StickerInfo;

import java.util.ArrayList;
import java.util.List;

public class PImageCatalog {
    
    /**
     * Ids run from 0 to 17 in list order, so each entry's position equals its id. A new filter
     * must be appended here with the next id and given a matching case in createFilter, or that id
     * will yield null.
     */
    public static List<FilterInfo> getFilterList() {
        List<FilterInfo> datas = new ArrayList<FilterInfo>();
        datas.add(new FilterInfo(0, R.string.filter_normal));
        datas.add(new FilterInfo(1, R.string.filter_amaro));
        datas.add(new FilterInfo(2, R.string.filter_rise));
        datas.add(new FilterInfo(3, R.string.filter_hudson));
        datas.add(new FilterInfo(4, R.string.filter_xproii));
        datas.add(new FilterInfo(5, R.string.filter_sierra));
        datas.add(new FilterInfo(6, R.string.filter_lomo));
        datas.add(new FilterInfo(7, R.string.filter_earlybird));
        datas.add(new FilterInfo(8, R.string.filter_sutro));
        datas.add(new FilterInfo(9, R.string.filter_toaster));
        datas.add(new FilterInfo(10, R.string.filter_brannan));
        datas.add(new FilterInfo(11, R.string.filter_inkwell));
        datas.add(new FilterInfo(12, R.string.filter_walden));
        datas.add(new FilterInfo(13, R.string.filter_hefe));
        datas.add(new FilterInfo(14, R.string.filter_valencia));
        datas.add(new FilterInfo(15, R.string.filter_nashville));
        datas.add(new FilterInfo(16, R.string.filter_1977));
        datas.add(new FilterInfo(17, R.string.filter_lordkelvin));
        return datas;
    }
    
    // The type matches the ids handed out by getFilterList(); null if unknown or on failure.
    public static org.a.s createFilter(Context context, int type) {
        // Cases follow id order. The object built for an id must stay paired with the string at
        // the same position in getFilterList, because nothing else links them.
        switch(type){
            case 0:
                try {
                    // Id 0, the normal entry, still gets an object rather than null unless its
                    // constructor throws, so callers cannot use null to mean "no filter".
                    return new org.a.k(context);
                } catch (Exception e) {
                }
                break;
                
            case 1:
                try {
                    return new org.a.b(context);
                } catch (Exception e) {
                }
                break;
                
            case 2:
                try {
                    return new org.a.l(context);
                } catch (Exception e) {
                }
                break;
                
            case 3:
                try {
                    return new org.a.f(context);
                } catch (Exception e) {
                }
                break;
                
            case 4:
                try {
                    return new org.a.r(context);
                } catch (Exception e) {
                }
                break;
                
            case 5:
                try {
                    return new org.a.m(context);
                } catch (Exception e) {
                }
                break;
                
            case 6:
                try {
                    return new org.a.h(context);
                } catch (Exception e) {
                }
                break;
                
            case 7:
                try {
                    return new org.a.d(context);
                } catch (Exception e) {
                }
                break;
                
            case 8:
                try {
                    return new org.a.n(context);
                } catch (Exception e) {
                }
                break;
                
            case 9:
                try {
                    return new org.a.o(context);
                } catch (Exception e) {
                }
                break;
                
            case 10:
                try {
                    return new org.a.c(context);
                } catch (Exception e) {
                }
                break;
                
            case 11:
                try {
                    return new org.a.g(context);
                } catch (Exception e) {
                }
                break;
                
            case 12:
                try {
                    return new org.a.q(context);
                } catch (Exception e) {
                }
                break;
                
            case 13:
                try {
                    return new org.a.e(context);
                } catch (Exception e) {
                }
                break;
                
            case 14:
                try {
                    return new org.a.p(context);
                } catch (Exception e) {
                }
                break;
                
            case 15:
                try {
                    return new org.a.j(context);
                } catch (Exception e) {
                }
                break;
                
            case 16:
                try {
                    return new org.a.a(context);
                } catch (Exception e) {
                }
                break;
                
            case 17:
                try {
                    return new org.a.i(context);
                } catch (Exception e) {
                }
                break;
        }
        
        // Reached for ids outside 0 to 17 and for any case whose constructor threw.
        return null;
    }
    
    /**
     * All twenty entries share the first argument 0, so only the drawable resource and the list
     * position tell stickers apart. Entries are added in numeric order from sticker_1 to
     * sticker_20.
     */
    public static List<StickerInfo> getStickerList() {
        List<StickerInfo> datas = new ArrayList<StickerInfo>();
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_1));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_2));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_3));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_4));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_5));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_6));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_7));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_8));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_9));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_10));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_11));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_12));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_13));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_14));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_15));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_16));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_17));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_18));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_19));
        datas.add(new StickerInfo(0, R.drawable.ic_pimage_sticker_20));
        return datas;
    }
}
