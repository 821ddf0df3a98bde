/*
 * Stickers are drawn in list order, so the last one is on top, and each has its own matrix from
 * bitmap to view space. addSticker places and selects a new sticker. While setEditable(true) is in
 * force, touch events pick and move the selected sticker. onDraw paints all stickers, plus a
 * dashed outline around the selected one while editState is on. span is shared with
 * PImagePhotoView's pinch.
 */
package com.valrabex.zhekoudaquan.view.pimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer of stickers over the photo being edited. A new sticker goes in the centre, a third of the
 * view wide. While editable, a touched sticker comes to the front and follows one finger; two
 * fingers scale and turn it. In the edit state the selected sticker is outlined. The screen limits
 * how many stickers are added.
 */
public class StickerView extends View {

    /**
     * Limits on a sticker's overall scale; a pinch step that would leave this range skips scaling
     * for that move.
     */
    private static final float MIN_SCALE = 0.2f;
    private static final float MAX_SCALE = 5f;

    /**
     * Draw order, back to front; a touched sticker moves to the end.
     */
    private final List<Sticker> stickers = new ArrayList<Sticker>();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean editable;
    private boolean editState;
    /**
     * Sticker being moved and outlined; null after a touch on empty space.
     */
    private Sticker selected;

    private float lastX;
    private float lastY;
    private float lastSpan;
    private float lastAngle;
    /**
     * Set by a second finger on a selected sticker; cleared only when all fingers lift.
     */
    private boolean multiTouch;

    private static class Sticker {
        final Bitmap bitmap;
        /**
         * Maps bitmap pixels to view coordinates and holds scale, rotation and translation.
         */
        final Matrix matrix = new Matrix();

        Sticker(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Whether the point, in view coordinates, falls on the sticker.
         */
        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            // A matrix with zero scale has no inverse, so such a sticker cannot be hit.
            if (!matrix.invert(inverse)) {
                return false;
            }
            float[] point = new float[]{x, y};
            inverse.mapPoints(point);
            return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
        }

        float scale() {
            float[] values = new float[9];
            matrix.getValues(values);
            // MSCALE_X and MSKEW_Y hold s·cosθ and s·sinθ, so this gives s at any rotation: scale
            // 2 at 30 degrees gives sqrt(1.732² + 1²) = 2.
            return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                    + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
        }
    }

    public StickerView(Context context) {
        super(context);
        init();
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Style.STROKE);
        framePaint.setStrokeWidth(2);
        // Dashes of 10 units with gaps of 6.
        framePaint.setPathEffect(new DashPathEffect(new float[]{10, 6}, 0));
    }

    /**
     * @param editState whether the selected sticker is outlined
     * @param redraw    whether to redraw now; exporting draws the view itself right after
     */
    public void setEditState(boolean editState, boolean redraw) {
        this.editState = editState;
        if (redraw) {
            invalidate();
        }
    }

    /**
     * Whether touches move stickers.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /**
     * Adds the sticker in the centre, on top, and selects it.
     */
    public void addSticker(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Sticker sticker = new Sticker(bitmap);
        // Before layout, falls back to the screen width and a square area.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : width;
        // Example: in a 1080 px view, a 200x150 bitmap gets scale 1.8, becomes 360x270 and is
        // placed at (360, 405).
        float scale = width / 3f / bitmap.getWidth();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        stickers.add(sticker);
        // The new sticker is selected, so it is outlined while editState is on.
        selected = sticker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, bitmapPaint);
        }
        if (editState && selected != null) {
            canvas.save();
            // Drawing in bitmap space makes the outline follow the sticker's rotation.
            canvas.concat(selected.matrix);
            float inverseScale = 1f / selected.scale();
            // Dividing by the scale keeps the line about 2 px on screen: at scale 4 the stroke is
            // 0.5 bitmap px.
            framePaint.setStrokeWidth(2 * inverseScale);
            canvas.drawRect(new RectF(0, 0, selected.bitmap.getWidth(), selected.bitmap.getHeight()), framePaint);
            canvas.restore();
        }
    }

    /** The distance between the first two pointers; PImagePhotoView's pinch uses it too. */
    static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Direction from pointer 0 to pointer 1 in degrees; the change between moves is the rotation
     * to apply.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not editable, touches get View's default handling and no sticker moves.
        if (!editable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected = null;
                // Searches from the end, topmost first, so where stickers overlap the visible one
                // is picked.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        // Moving the hit sticker to the end of the list brings it to the front.
                        selected = stickers.remove(i);
                        stickers.add(selected);
                        break;
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                multiTouch = false;
                invalidate();
                // Returning false on a miss means this view receives no more events of the
                // gesture.
                return selected != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch only when a sticker was hit.
                if (selected != null && event.getPointerCount() >= 2) {
                    lastSpan = span(event);
                    lastAngle = angle(event);
                    lastX = (event.getX(0) + event.getX(1)) / 2f;
                    lastY = (event.getY(0) + event.getY(1)) / 2f;
                    multiTouch = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    break;
                }
                if (multiTouch && event.getPointerCount() >= 2) {
                    float newSpan = span(event);
                    float newAngle = angle(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    if (lastSpan > 0) {
                        float scale = newSpan / lastSpan;
                        float target = selected.scale() * scale;
                        // There is no partial clamp: at scale 4.8, a ratio of 1.1 would reach
                        // 5.28, so that move does not scale, though it still rotates and pans.
                        if (target >= MIN_SCALE && target <= MAX_SCALE) {
                            selected.matrix.postScale(scale, scale, midX, midY);
                        }
                    }
                    // Rotation and pan act around the fingers' midpoint even when scaling was
                    // skipped.
                    selected.matrix.postRotate(newAngle - lastAngle, midX, midY);
                    selected.matrix.postTranslate(midX - lastX, midY - lastY);
                    lastSpan = newSpan;
                    lastAngle = newAngle;
                    lastX = midX;
                    lastY = midY;
                } else if (!multiTouch) {
                    selected.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the pinch; the selection stays, so the outline remains.
                multiTouch = false;
                break;
        }
        return true;
    }
}
