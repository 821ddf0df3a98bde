/*
 * ImageSpan that vertically centers its drawable against the surrounding text. getSize reshapes
 * the line metrics around the drawable height and returns its right edge as the width. draw
 * translates the canvas so the drawable sits midway between the line's top and bottom.
 */
package com.valrabex.zhekoudaquan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/***
 * 居中显示txt 中的图片 
 * 
 *
 */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
    
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            
            // The metrics span the full drawable height, shifted up by a quarter of the font
            // height; e.g. drHeight 40 and fontHeight 20 give ascent -25 and descent 15.
            fm.ascent = -drHeight/2 - fontHeight/4;
            fm.top = fm.ascent;  
            fm.bottom = drHeight/2 - fontHeight/4;
            fm.descent = fm.bottom;
        }
        // The width is the bounds' right edge, which equals the drawable width only when the
        // bounds start at x 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // save and restore keep the translation from reaching later drawing on the same canvas.
        canvas.save();
        
        // This holds the free vertical space left after the drawable; e.g. top 0, bottom 60 and
        // drawable bottom 40 give 20, so centerY is 10 and the drawable covers 10 to 50.
        int drHeight = bottom - top - drawable.getBounds().bottom ;
        int centerY = top + drHeight / 2;
        
        canvas.translate(x, centerY);
        drawable.draw(canvas);
        canvas.restore();  
    }
}
