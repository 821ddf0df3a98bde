/*
 * fitImage sets the clip square and minScale whenever the size or the drawable changes, and it
 * resets imageMatrix. Touch handling then posts pans and clamped zooms onto that matrix, and
 * keepCovering pulls it back after each move. getClippedBitmap replays the same matrix onto an
 * offscreen canvas, so the export matches what is on screen. The matrix only ever holds scale and
 * translation, which currentScale relies on.
 */
package com.valrabex.zhekoudaquan.view.pimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Photo view of the crop screen. The photo is moved with one finger and zoomed with two; it always
 * covers the clip square, a square as wide as the view (or as high, if smaller) in its centre.
 * Setting a new drawable (the screen rotates the photo by setting a rotated one) fits it again.
 * With clipping enabled, the area outside the square is dimmed.
 */
public class PImagePhotoView extends ImageView {

    /**
     * Zoom ceiling relative to minScale: the photo can grow to four times its fitted size.
     */
    private static final float MAX_ZOOM = 4f;

    /**
     * Photo-to-view transform shared by drawing, touch handling and export.
     */
    private final Matrix imageMatrix = new Matrix();
    private final RectF clipRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private boolean clipEnabled;
    /**
     * Scale at which the photo just covers the clip square; zooming never goes below it.
     */
    private float minScale;

    /**
     * Previous finger position, or the midpoint of two fingers, used to turn each move into a
     * delta.
     */
    private float lastX;
    private float lastY;
    private float lastSpan;
    /**
     * True from a second finger down until all fingers lift.
     */
    private boolean multiTouch;

    public PImagePhotoView(Context context) {
        super(context);
        init();
    }

    public PImagePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // MATRIX scale type makes ImageView draw with the matrix set here instead of fitting the
        // image itself.
        setScaleType(ScaleType.MATRIX);
        // Semi-transparent black for the dimmed area outside the square.
        maskPaint.setColor(0x99000000);
        maskPaint.setStyle(Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    public void setClipEnabled(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from ImageView's constructor, before the fields here exist.
        if (imageMatrix != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits on every size change, which discards any pan or zoom.
        fitImage();
    }

    /**
     * Scales the photo to just cover the clip square and centres it there.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width <= 0 || height <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 1080x1440 view gives side 1080 and the clip square (0, 180, 1080, 1260).
        float side = Math.min(width, height);
        clipRect.set((width - side) / 2f, (height - side) / 2f, (width + side) / 2f, (height + side) / 2f);

        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // The larger ratio makes the photo's shorter side fill the square: a 2000x1500 photo gives
        // max(0.54, 0.72) = 0.72, which scales it to 1440x1080.
        minScale = Math.max(side / dw, side / dh);
        imageMatrix.reset();
        imageMatrix.postScale(minScale, minScale);
        // Centres the scaled photo on the square; continuing the example, x = 540 - 720 = -180 and
        // y = 720 - 540 = 180.
        imageMatrix.postTranslate(clipRect.centerX() - dw * minScale / 2f, clipRect.centerY() - dh * minScale / 2f);
        setImageMatrix(imageMatrix);
    }

    /**
     * MSCALE_X equals the scale because this matrix is never rotated or skewed.
     */
    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the photo back so that it covers the clip square again.
     */
    private void keepCovering() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Maps the photo bounds into view coordinates to compare them with the square.
        RectF imageRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(imageRect);
        float dx = 0;
        float dy = 0;
        // Because the scale never drops below minScale, the photo is at least as wide as the
        // square, so only one side can fall inside it and else-if is enough; the same holds
        // vertically.
        if (imageRect.left > clipRect.left) {
            dx = clipRect.left - imageRect.left;
        } else if (imageRect.right < clipRect.right) {
            dx = clipRect.right - imageRect.right;
        }
        if (imageRect.top > clipRect.top) {
            dy = clipRect.top - imageRect.top;
        } else if (imageRect.bottom < clipRect.bottom) {
            dy = clipRect.bottom - imageRect.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a photo, or before layout, there is nothing to move, so default handling
        // applies.
        if (getDrawable() == null || clipRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Starts a pinch from the first two pointers' distance and midpoint.
                if (event.getPointerCount() >= 2) {
                    lastSpan = StickerView.span(event);
                    lastX = (event.getX(0) + event.getX(1)) / 2f;
                    lastY = (event.getY(0) + event.getY(1)) / 2f;
                    multiTouch = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch && event.getPointerCount() >= 2) {
                    float newSpan = StickerView.span(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    // Skips scaling when the previous span was zero, avoiding a division by zero.
                    if (lastSpan > 0) {
                        float scale = newSpan / lastSpan;
                        float target = currentScale() * scale;
                        // Scales only as far as the limits: with minScale 0.72 the cap is 2.88, so
                        // at 2.7 a ratio of 1.2 becomes 2.88 / 2.7, about 1.067.
                        if (target < minScale) {
                            scale = minScale / currentScale();
                        } else if (target > minScale * MAX_ZOOM) {
                            scale = minScale * MAX_ZOOM / currentScale();
                        }
                        imageMatrix.postScale(scale, scale, midX, midY);
                    }
                    // The midpoint's shift pans the photo along with the pinch.
                    imageMatrix.postTranslate(midX - lastX, midY - lastY);
                    lastSpan = newSpan;
                    lastX = midX;
                    lastY = midY;
                } else if (!multiTouch) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                // Applied after every move, so the square is never left uncovered.
                keepCovering();
                setImageMatrix(imageMatrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger does not move the photo until all fingers are up.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                multiTouch = false;
                break;
        }
        // Consumes every event, so the later events of the gesture keep arriving here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (clipEnabled && !clipRect.isEmpty()) {
            int width = getWidth();
            int height = getHeight();
            // Four bands that do not overlap: top and bottom at full width, left and right between
            // them, so the dimming is even.
            canvas.drawRect(0, 0, width, clipRect.top, maskPaint);
            canvas.drawRect(0, clipRect.bottom, width, height, maskPaint);
            canvas.drawRect(0, clipRect.top, clipRect.left, clipRect.bottom, maskPaint);
            canvas.drawRect(clipRect.right, clipRect.top, width, clipRect.bottom, maskPaint);
            // White two-pixel outline of the square.
            canvas.drawRect(clipRect, borderPaint);
        }
    }

    /**
     * The part of the photo inside the clip square, as a size x size bitmap; null when there is no
     * photo or no memory for it.
     */
    public Bitmap getClippedBitmap(int size) {
        Drawable drawable = getDrawable();
        if (drawable == null || clipRect.isEmpty() || size <= 0) {
            return null;
        }
        try {
            // ARGB_8888 at size x size takes 4 bytes per pixel, about 1.6 MB for 640; a failed
            // allocation is caught below and gives null.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // White shows wherever the photo has transparent pixels.
            canvas.drawColor(Color.WHITE);
            // The transforms apply to a photo point in reverse order: first imageMatrix, then a
            // shift that puts the square's corner at the origin, then a scale to the output size;
            // a 640 output from a 1080 square scales by about 0.593.
            float scale = size / clipRect.width();
            canvas.scale(scale, scale);
            canvas.translate(-clipRect.left, -clipRect.top);
            canvas.concat(imageMatrix);
            // Bounds at intrinsic size so the drawable draws in the same photo space the matrix
            // expects.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Throwable e) {
            return null;
        }
    }
}
