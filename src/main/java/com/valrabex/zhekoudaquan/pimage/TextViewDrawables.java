/*
 * Sets one compound drawable on a TextView by resource id, at its intrinsic size. Each method
 * passes 0 for the other three sides, which clears them, so setDrawableLeft followed by
 * setDrawableRight leaves only the right drawable. A null view is ignored.
 */
package com.valrabex.zhekoudaquan.pimage;

import android.widget.TextView;

public class TextViewDrawables {

    public static void setDrawableLeft(TextView tv, int leftDrawable){
        if(tv != null){
            tv.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
        }
    }
    
    public static void setDrawableRight(TextView tv, int rightDrawable){
        if(tv != null){
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0);
        }
    }
    
    public static void setDrawableTop(TextView tv, int topDrawable){
        if(tv != null){
            tv.setCompoundDrawablesWithIntrinsicBounds(0, topDrawable, 0, 0);
        }
    }
    
    public static void setDrawableBottom(TextView tv, int bottomDrawable){
        if(tv != null){
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, bottomDrawable);
        }
    }
    


}
