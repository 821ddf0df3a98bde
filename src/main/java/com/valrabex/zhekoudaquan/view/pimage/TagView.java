/*
 * Draws tags over a view as a red dot in a white ring with one, two or three leader branches, each
 * ending in a pill-shaped text label, and lets the user drag labels, tap dots and tap the empty
 * area. Tags are kept as TagItem entries built from TagInfo. Each TagInfo stores its position as
 * fractions of the view size, and these are turned into pixels lazily during onDraw through
 * isInBounds and placeTag, which also compute every hit rectangle. The layout methods
 * (layoutStyle*, layout*Rect, layoutBox*) and the draw methods (drawStyle* and the branch helpers)
 * must agree on one geometry built from multiples of dividerHeight. Touch input flows from
 * dispatchTouchEvent into onTouchDown, onTouchMove and onTouchUp, which share selectedItem, downX,
 * downY and touchOnEmpty, while allShown and pendingRestore decide whether onDraw draws anything.
 */
package com.valrabex.zhekoudaquan.view.pimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.LogUtil;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.pimage.TagInfo;

import java.util.ArrayList;
import java.util.List;

public class TagView extends View implements LayoutConstants {

    /**
     * Keeps onDraw drawing while allShown is false so a hide animation can play. setAllShown and
     * setAllHidden set it only when animating a non-empty list, and restoreItems clears it after
     * ending every item's animation.
     */
    boolean pendingRestore;
    /**
     * Receives onTagsDrawn with the live item list after each onDraw pass that draws tags.
     */
    public TagListener listener;
    /**
     * Receives tag clicks and empty-area clicks from onTouchUp; it may be null, and every call
     * site checks for that.
     */
    public TagActionListener clickListener;
    /**
     * List order is the drawing order, so later items cover earlier ones; onTouchDown walks it in
     * reverse so the visible tag wins a touch.
     */
    ArrayList<TagItem> tagItems;
    /**
     * Defaults to false, so dispatchTouchEvent hands every event to View until
     * setTouchEnabled(true) is called.
     */
    private boolean touchEnabled;
    /**
     * Both constructors set this to true; when it is false and pendingRestore is also false,
     * onDraw draws no tags.
     */
    private boolean allShown;
    /**
     * Copied into each TagItem when that item is created, so changing it affects only tags added
     * or set afterwards.
     */
    private boolean lockAnchor;

    // --------------------------------------------------

    // 常用距离常量
    private final int origin = 0;
    private final int outerRadius = dividerHeight * 4;
    private final int dotRadius = dividerHeight * 6;
    private final int lineGap = dividerHeight * 2;
    private final int lineLength = dividerHeight * 20;
    private final int circleRadius = dividerHeight * 3;
    private final int innerCircleRadius = dividerHeight * 2;
    private final int textGap = dividerHeight * 2;
    private final int boxHeight = dividerHeight * 26;
    private final int boxHalfHeight = boxHeight / 2;

    // Paints
    private Paint dotPaint;
    private Paint dotInnerPaint;
    private Paint linePaint;
    private Paint pathPaint;
    private Paint textPaint;
    private Paint borderPaint;
    /**
     * Offset from a box's vertical centre down to the text baseline, computed once in initPaints.
     */
    private int textBaseline;

    /**
     * Only drawOutline reads this, and nothing in the class sets it, so outlines stay off unless
     * the value is changed.
     */
    private boolean showBounds;
    /**
     * One handler instance is shared by every TagItem through setTouchHandler.
     */
    private TagTouchHandler touchHandler;
    /**
     * The item hit by the current gesture, or null when the touch started on empty space.
     */
    private TagItem selectedItem;
    /**
     * Holds the touch point of the last processed step; onTouchMove replaces it after each move,
     * so every moveTag call gets only the increment since the previous event.
     */
    private float downX;
    private float downY;
    /**
     * Built lazily by ensureViewBounds from the first non-zero size; nothing here resets it
     * afterwards.
     */
    private RectF viewBounds;
    /**
     * True from a down that hit no tag until the finger moves beyond CLICK_RANGE or lifts; only
     * then does onTouchUp report onEmptyClick.
     */
    private boolean touchOnEmpty;

    /**
     * Both constructors set the same state. tagItems and the paints must exist before any draw or
     * public call.
     */
    public TagView(Context context) {
        super(context);
        allShown = true;
        touchHandler = new DefaultTagTouchHandler(this);
        tagItems = new ArrayList<TagItem>();
        initPaints();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        allShown = true;
        touchHandler = new DefaultTagTouchHandler(this);
        tagItems = new ArrayList<TagItem>();
        initPaints();
    }

    /**
     * Draws a segment lineLength long to the right or left of (x, y), using linePaint's stroke
     * width.
     */
    private void drawHorizontalLine(Canvas canvas, float x, float y,
                                    boolean isRight) {
        canvas.drawLine(x, y, isRight ? x + lineLength : x - lineLength, y,
                linePaint);
    }

    /**
     * Draws the tail shared by every branch: a horizontal segment from (x, y), a ring at its far
     * end, then the label box. For right-facing labels the box starts textGap past the segment
     * end; for left-facing ones it starts a ring diameter plus textGap before it. With d = 2 and x
     * = 100 going right, the segment ends at 140 and the box tip is at 144.
     */
    private void drawLabelLeader(Canvas canvas, int x, int y, String text,
                                 int length, boolean isRight) {
        drawHorizontalLine(canvas, x, y, isRight);
        int toRound;
        if (isRight) {
            toRound = x + lineLength;
        } else {
            toRound = x - lineLength;
        }

        // Passing false places the ring centre circleRadius toward smaller x in both directions.
        // With the segment end at 140 and d = 2, the centre is at 134.
        drawDotPair(canvas, toRound, y, false);
        drawLabelBox(canvas, isRight ? toRound + textGap : toRound - circleRadius
                * 2 - textGap, y, text, length, isRight);
    }

    /**
     * onDraw calls this for every item. isInBounds is evaluated before isHidden because it is what
     * places an unplaced item and fills its rectangles, so that step happens even for hidden
     * items.
     */
    private void drawTag(Canvas canvas, TagItem item) {
        // 先检测是否在显示框内，不在则忽略
        if (!isInBounds(item) || item.isHidden()) {
            return;
        }

        // 画边框(调试用)
        drawOutline(canvas, item);

        // 画文字块
        drawStyled(canvas, item);
    }

    /**
     * Draws the upper branch: a diagonal from just outside the red dot (4d sideways, 8d above) to
     * a point 26d sideways and 40d above the dot centre, then the label leader from there. With d
     * = 2 and the dot at (200, 300) going right, the diagonal runs from (208, 284) to (252, 220).
     */
    private void drawPrimaryText(Canvas canvas, TagItem item, String text,
                                 int length, boolean isRight) {
        float oStartX;
        float oStartY;
        float oEndX;
        float oEndY;
        if (isRight) {
            oStartX = item.x + outerRadius;
            oStartY = item.y - dotRadius - lineGap;
            oEndX = item.x + dotRadius + lineLength;
            oEndY = item.y - lineLength * 2;
        } else {
            oStartX = item.x - outerRadius;
            oStartY = item.y - dotRadius - lineGap;
            oEndX = item.x - dotRadius - lineLength;
            oEndY = item.y - lineLength * 2;
        }
        canvas.drawLine(oStartX, oStartY, oEndX, oEndY, pathPaint);
        // The end point is truncated to int because the leader and box helpers take int
        // coordinates.
        drawLabelLeader(canvas, (int) oEndX, (int) oEndY, text, length, isRight);
    }

    /**
     * Style one has only the middle label, so its bounds equal middleRect and animRange is that
     * rectangle's full width. The text must be measured before layoutBoxOne runs, because that
     * method reads middleTextWidth.
     */
    private void layoutStyleOne(TagItem tagItem) {
        tagItem.middleTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText1());
        layoutBoxOne(tagItem, tagItem.tagInfo.isStyleOneRight());
        tagItem.bounds.set(tagItem.middleRect);
        tagItem.animRange = tagItem.bounds.width();
    }

    /**
     * 实际移动点到的位置
     */
    private void moveTag(TagItem item, float dx, float dy) {
        // Adds the drag increment to the current pixel position and lays out the whole tag again,
        // so the hit rectangles and the stored fractions follow the finger.
        placeTag(item, item.x + dx, item.y + dy, false);
    }

    /**
     * This is where a tag's pixel position changes. It stores the pixels, writes them back to the
     * TagInfo as fractions of the view size, rebuilds the dot hit square and then rebuilds the
     * style-specific rectangles. For example, x = 270 in a 1080 px wide view stores 0.25, which
     * isInBounds multiplies back to 270. A TagInfo that matches none of the three styles keeps its
     * previous label rectangles.
     */
    private void placeTag(TagItem tagItem, float x, float y, boolean save) {

        // 文字类型布局中点
        tagItem.x = x;
        tagItem.y = y;

        tagItem.tagInfo.setX(x / getWidth());
        tagItem.tagInfo.setY(y / getHeight());

        // The hit square reaches 2 × dotRadius from the centre, twice the drawn ring radius. With
        // d = 2 a tap up to 24 px away counts, although the ring is only 12 px in radius.
        tagItem.dotRect.set(tagItem.x - dotRadius * 2, tagItem.y - dotRadius * 2, tagItem.x + dotRadius * 2,
                tagItem.y + dotRadius * 2);

        if (tagItem.tagInfo.isStyleOne()) {
            layoutStyleOne(tagItem);
        } else if (tagItem.tagInfo.isStyleTwo()) {
            layoutStyleTwo(tagItem);
        } else if (tagItem.tagInfo.isStyleThree()) {
            layoutStyleThree(tagItem);
        }
    }

    /**
     * The style-one box spans from the dot's near edge through the dot, the gap and leader line,
     * the text gap, the pointer and cap (boxHeight), and the measured text.
     */
    private void layoutBoxOne(TagItem tagItem, boolean isRight) {
        // Measured in d, length is 12 + 2 + 20 + 2 + 26 = 62. With d = 2, the dot at x = 100 and
        // 40 px of text, the right-facing box spans 88 to 252 (100 − 12 + 124 + 40) and is 52 px
        // tall, centred on y.
        int length = dotRadius * 2 + lineGap + lineLength + textGap + boxHeight;
        if (isRight) {
            tagItem.middleRect.set(tagItem.x - dotRadius, tagItem.y - boxHeight / 2, tagItem.x
                            - dotRadius + length + tagItem.middleTextWidth, tagItem.y + boxHeight / 2);
        } else {
            // Mirrored case: the box ends dotRadius to the right of the dot and extends length
            // plus the text width to the left.
            tagItem.middleRect.set(tagItem.x - length - tagItem.middleTextWidth, tagItem.y - boxHeight
                    / 2, tagItem.x + dotRadius, tagItem.y + boxHeight / 2);
        }
    }

    /**
     * 触摸屏幕可能会选中标签，需要标签的点击事件
     * <p/>
     * 记录被选中的标签的状态和判断触摸标签组是否点击图片的标识{@link #touchOnEmpty}
     */
    private boolean onTouchDown(float downX, float downY) {
        boolean result = false;

        touchOnEmpty = false;
        // Any previous selection is reset first so that a stale press flag cannot carry into this
        // gesture.
        if (selectedItem != null) {
            selectedItem.resetTouchState();
            selectedItem = null;
        }

        TagItem item;
        // Walks from the last item, the one drawn on top, so overlapping tags resolve to the
        // visible one. Within a single item, the dot square wins over the label bounds.
        for (int i = tagItems.size() - 1; i >= 0; i--) {
            item = tagItems.get(i);
            // 跳过动画中的标签
            if (item.isAnimating()) {
                continue;
            }

            // A dot press can only end as a tap on the dot, while a label press can turn into a
            // drag in onTouchMove.
            if (item.dotRect.contains(downX, downY)) {
                selectedItem = item;
                this.downX = downX;
                this.downY = downY;

                selectedItem.dotPressed = true;
                selectedItem.labelPressed = false;

                result = true;
                break;
            } else if (item.bounds.contains(downX, downY)) {
                selectedItem = item;
                this.downX = downX;
                this.downY = downY;

                selectedItem.dotPressed = false;
                selectedItem.labelPressed = true;

                result = true;
                break;
            }
        }

        // A miss still returns true so that the view keeps receiving the move and up events that
        // decide whether the empty area was tapped.
        if (result == false) {
            this.downX = downX;
            this.downY = downY;
            touchOnEmpty = true;
            result = true;
        }

        return result;
    }

    /**
     * Returns true only when newInfos is non-empty, has the same size as tagItems, and each
     * element equals, by equals and in order, the TagInfo at the same index. A null or empty list
     * always counts as different, so setTagInfos clears the view for it.
     */
    private boolean isSameTagList(List<? extends TagInfo> newInfos) {
        boolean isSame = false;
        if (!CollectionUtils.isEmpty(newInfos) && tagItems.size() == newInfos.size()) {
            isSame = true;

            for (int i = 0; i < tagItems.size(); i++) {
                // 两组TagInfo列表是否相同
                if (!tagItems.get(i).tagInfo.equals(newInfos.get(i))) {
                    isSame = false;
                    break;
                }
            }
        }

        return isSame;
    }

    /**
     * Draws a translucent ring: first a circleRadius disc with linePaint, then an
     * innerCircleRadius white disc on top. The white disc must come second to cover the middle.
     * isRight only decides on which side of x the centre lies.
     */
    private void drawDotPair(Canvas canvas, float x, float y, boolean isRight) {
        // 外圈圆心
        float xCenter;
        if (isRight) {
            xCenter = x + circleRadius;
        } else {
            xCenter = x - circleRadius;
        }
        canvas.drawCircle(xCenter, y, circleRadius, linePaint);
        canvas.drawCircle(xCenter, y, innerCircleRadius, dotInnerPaint);
    }

    /**
     * Draws a pill label pointing back at (x, y): a triangle with its tip at (x, y) and its base
     * boxHalfHeight away, a rectangle length long, and a half-disc cap on the far end. With d = 2
     * and x = 144 going right, the triangle base lies at 170, the rectangle runs from 170 to 170 +
     * length, and the cap adds up to 26 px more.
     */
    private void drawLabelBox(Canvas canvas, int x, int y, String text,
                              int length, boolean isRight) {

        // 画三角形
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(isRight ? x + boxHalfHeight : x - boxHalfHeight, y - boxHalfHeight);
        path.lineTo(isRight ? x + boxHalfHeight : x - boxHalfHeight, y + boxHalfHeight);
        path.close();
        // pathPaint rounds the triangle's corners through its CornerPathEffect.
        canvas.drawPath(path, pathPaint);

        RectF rectBox;
        RectF rectArc;

        if (isRight) {
            rectBox = new RectF(x + boxHalfHeight, y - boxHalfHeight, x + length + boxHalfHeight, y + boxHalfHeight);
            canvas.drawRect(rectBox, linePaint);
            rectArc = new RectF(rectBox.right - boxHalfHeight, y - boxHalfHeight, rectBox.right + boxHalfHeight, y
                    + boxHalfHeight);
            // An arc starting at −90 degrees and sweeping 180 degrees clockwise covers the right
            // half of the circle, and useCenter true fills it as a half-disc that caps the right
            // end.
            canvas.drawArc(rectArc, -90, 180, true, linePaint);
            // Text starts at the triangle base, so the measured text width passed in as length
            // fills the rectangle. Adding textBaseline lowers the baseline so that the glyphs sit
            // centred on y.
            canvas.drawText(text, x + boxHalfHeight, y + textBaseline, textPaint);
        } else {
            rectBox = new RectF(x - length - boxHalfHeight, y - boxHalfHeight, x - boxHalfHeight, y + boxHalfHeight);
            canvas.drawRect(rectBox, linePaint);
            rectArc = new RectF(rectBox.left - boxHalfHeight, y - boxHalfHeight, rectBox.left + boxHalfHeight, y
                    + boxHalfHeight);
            // Starting at −270 degrees (the bottom) and sweeping 180 degrees clockwise covers the
            // left half, which caps the left end.
            canvas.drawArc(rectArc, -270, 180, true, linePaint);
            canvas.drawText(text, rectBox.left, y + textBaseline, textPaint);

        }
    }

    /**
     * Draws debug outlines of the label bounds and the dot hit square, only when showBounds is
     * true.
     */
    private void drawOutline(Canvas canvas, TagItem item) {
        if (showBounds) {
            canvas.drawRect(item.bounds, borderPaint);
            canvas.drawRect(item.dotRect, borderPaint);
        }
    }

    /**
     * Draws the middle branch. It has no diagonal: the leader starts dotRadius + lineGap from the
     * dot centre, on the dot's row. With d = 2 and the dot at x = 200 going left, the leader
     * begins at 184.
     */
    private void drawSecondaryText(Canvas canvas, TagItem item, String text,
                                   int length, boolean isRight) {
        int oEndX;
        if (isRight) {
            oEndX = (int) item.x + dotRadius + lineGap;
        } else {
            oEndX = (int) item.x - (dotRadius + lineGap);
        }
        int oEndY = (int) item.y;
        drawLabelLeader(canvas, oEndX, oEndY, text, length, isRight);
    }

    /**
     * Lays out the two-label styles: topRect covers the upper branch, bottomRect covers the lower
     * one, and bounds is their union. Each text width must be measured before the rect helper that
     * reads it. When both branches face the same way, animRange is the full bounds width. In the
     * mixed cases it is the distance from the dot to the edge of the wider side, because
     * drawStyleTwo clips clipWidth to both sides of the dot there.
     */
    private void layoutStyleTwo(TagItem tagItem) {
        if (tagItem.tagInfo.isStyleTwoRightAll()) {

            tagItem.topTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText1());
            tagItem.bottomTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText2());
            layoutOuterRect(tagItem, true);
            layoutInnerRect(tagItem, true);
            tagItem.bounds.setEmpty();
            tagItem.bounds.union(tagItem.topRect);
            tagItem.bounds.union(tagItem.bottomRect);
            tagItem.animRange = tagItem.bounds.width();
        } else if (tagItem.tagInfo.isStyleTwoLeftAll()) {

            tagItem.topTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText1());
            tagItem.bottomTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText2());
            layoutOuterRect(tagItem, false);
            layoutInnerRect(tagItem, false);
            tagItem.bounds.setEmpty();
            tagItem.bounds.union(tagItem.topRect);
            tagItem.bounds.union(tagItem.bottomRect);
            tagItem.animRange = tagItem.bounds.width();
        } else if (tagItem.tagInfo.isStyleTwoRightTop()) {

            // RightTop shows text2 on the right-facing upper branch and text1 on the left-facing
            // lower one. The widths are measured in that swapped order, and drawStyleTwo passes
            // the texts the same way.
            tagItem.topTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText2());
            tagItem.bottomTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText1());
            layoutOuterRect(tagItem, true);
            layoutInnerRect(tagItem, false);
            tagItem.bounds.setEmpty();
            tagItem.bounds.union(tagItem.topRect);
            tagItem.bounds.union(tagItem.bottomRect);
            // Example: a 120 px top against a 60 px bottom picks the right side, giving
            // bounds.right − x.
            tagItem.animRange = tagItem.topTextWidth > tagItem.bottomTextWidth ? tagItem.bounds.right - tagItem.x
                    : tagItem.x - tagItem.bounds.left;
        } else if (tagItem.tagInfo.isStyleTwoLeftTop()) {

            tagItem.topTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText1());
            tagItem.bottomTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText2());
            layoutOuterRect(tagItem, false);
            layoutInnerRect(tagItem, true);
            tagItem.bounds.setEmpty();
            tagItem.bounds.union(tagItem.topRect);
            tagItem.bounds.union(tagItem.bottomRect);
            tagItem.animRange = tagItem.bottomTextWidth > tagItem.topTextWidth ? tagItem.bounds.right - tagItem.x
                    : tagItem.x - tagItem.bounds.left;
        }
    }

    /**
     * Computes the bounds of the upper branch, from dotRadius below the dot centre up to
     * boxHalfHeight above the diagonal's top. Going right, measured in d, it spans x − 6 to x + 74
     * plus the text width, and y − 53 to y + 6. The 74 matches the drawn parts: 6 for the dot, 20
     * more of diagonal run, 20 of leader, a gap of 2 and 26 of pointer and cap.
     */
    private void layoutOuterRect(TagItem tagItem, boolean isRight) {
        if (isRight) {
            tagItem.topRect.set(tagItem.x - dotRadius, tagItem.y - lineLength * 2
                            - boxHalfHeight, tagItem.x + dotRadius + lineLength * 2
                            + textGap + boxHeight + tagItem.topTextWidth, tagItem.y + dotRadius);
        } else {
            // Mirrored case: the rectangle spans x − 80 minus the text width to x + 6, because the
            // left side subtracts dotRadius twice.
            tagItem.topRect.set(tagItem.x - dotRadius - dotRadius - lineLength * 2
                            - textGap - boxHeight - tagItem.topTextWidth, tagItem.y - lineLength * 2
                            - boxHalfHeight, tagItem.x + dotRadius, tagItem.y + dotRadius);
        }
    }

    /**
     * Handle touch move.<br>
     * If a tag is selected, move it; if touch on empty, check again if user
     * moved for clicking.
     */
    private boolean onTouchMove(float curX, float curY) {
        boolean result = true;

        if (selectedItem == null) {
            if (touchOnEmpty) {
                float dx = curX - downX;
                float dy = curY - downY;
                // A move beyond CLICK_RANGE on either axis turns an empty-area touch into a pan,
                // so lifting the finger will not call onEmptyClick.
                if (Math.abs(dx) > CLICK_RANGE || Math.abs(dy) > CLICK_RANGE) {
                    // 滑动图片不触发任何动作
                    touchOnEmpty = false;
                }
            }
        } else if (selectedItem.labelPressed) {
            float dx = curX - downX;
            float dy = curY - downY;

            // The first move past CLICK_RANGE turns the press into a drag and applies the whole
            // offset at once. Clearing labelPressed stops onTouchUp from treating the release as a
            // click.
            if (Math.abs(dx) > CLICK_RANGE || Math.abs(dy) > CLICK_RANGE) { // 移动开始
                moveTag(selectedItem, dx, dy);
                invalidate();
                downX = curX;
                downY = curY;

                selectedItem.labelPressed = false;
                selectedItem.dragging = true;

                result = true;
            }
        } else if (selectedItem.dragging) {
            // 继续移动
            float dx = curX - downX;
            float dy = curY - downY;
            moveTag(selectedItem, dx, dy);
            invalidate();

            downX = curX;
            downY = curY;
            result = true;
        } else {
            // A pressed dot is not draggable; returning false lets View handle the move.
            result = false;
        }
        return result;
    }

    /**
     * Chooses the draw routine by style in the same order that placeTag chooses the layout
     * routine, so a TagInfo reporting more than one style uses the same branch for both.
     */
    private void drawStyled(Canvas canvas, TagItem item) {
        if (item.tagInfo.isStyleOne()) {
            drawStyleOne(canvas, item);
        } else if (item.tagInfo.isStyleTwo()) {
            drawStyleTwo(canvas, item);
        } else if (item.tagInfo.isStyleThree()) {
            drawStyleThree(canvas, item);
        }
    }

    /**
     * Draws the lower branch, the mirror of drawPrimaryText below the dot. With d = 2 and the dot
     * at (200, 300) going right, the diagonal runs from (208, 316) to (252, 380).
     */
    private void drawTertiaryText(Canvas canvas, TagItem item, String text,
                                  int length, boolean isRight) {
        float oStartX;
        float oStartY;
        float oEndX;
        float oEndY;
        if (isRight) {
            oStartX = item.x + outerRadius;
            oStartY = item.y + dotRadius + lineGap;
            oEndX = item.x + dotRadius + lineLength;
            oEndY = item.y + lineLength * 2;
        } else {
            oStartX = item.x - outerRadius;
            oStartY = item.y + dotRadius + lineGap;
            oEndX = item.x - dotRadius - lineLength;
            oEndY = item.y + lineLength * 2;
        }
        canvas.drawLine(oStartX, oStartY, oEndX, oEndY, pathPaint);
        drawLabelLeader(canvas, (int) oEndX, (int) oEndY, text, length, isRight);
    }

    /**
     * Lays out the three-label styles: top, middle and bottom rectangles come from the same
     * helpers as styles one and two, and bounds is their union. In the Single variants the middle
     * branch faces one way and the upper and lower branches face the other, with texts swapped to
     * match drawStyleThree. animRange is the dot-to-edge distance on the side of the widest
     * rectangle, comparing middleRect with the wider of topRect and bottomRect.
     */
    private void layoutStyleThree(TagItem tagItem) {
        if (tagItem.tagInfo.isStyleThreeRightAll()) {
            tagItem.topTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText1());
            tagItem.middleTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText2());
            tagItem.bottomTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText3());
            layoutOuterRect(tagItem, true);
            layoutBoxTwo(tagItem, true);
            layoutInnerRect(tagItem, true);
            tagItem.bounds.setEmpty();
            tagItem.bounds.union(tagItem.topRect);
            tagItem.bounds.union(tagItem.middleRect);
            tagItem.bounds.union(tagItem.bottomRect);
            tagItem.animRange = tagItem.bounds.width();
        } else if (tagItem.tagInfo.isStyleThreeLeftAll()) {
            tagItem.topTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText1());
            tagItem.middleTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText2());
            tagItem.bottomTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText3());
            layoutOuterRect(tagItem, false);
            layoutBoxTwo(tagItem, false);
            layoutInnerRect(tagItem, false);
            tagItem.bounds.setEmpty();
            tagItem.bounds.union(tagItem.topRect);
            tagItem.bounds.union(tagItem.middleRect);
            tagItem.bounds.union(tagItem.bottomRect);
            tagItem.animRange = tagItem.bounds.width();
        } else if (tagItem.tagInfo.isStyleThreeRightSingle()) {
            tagItem.topTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText1());
            // RightSingle places text1 upper-left, text3 middle-right and text2 lower-left.
            tagItem.middleTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText3());
            tagItem.bottomTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText2());
            layoutOuterRect(tagItem, false);
            layoutBoxTwo(tagItem, true);
            layoutInnerRect(tagItem, false);
            tagItem.bounds.setEmpty();
            tagItem.bounds.union(tagItem.topRect);
            tagItem.bounds.union(tagItem.middleRect);
            tagItem.bounds.union(tagItem.bottomRect);
            float lnm = tagItem.topRect.width() > tagItem.bottomRect.width() ? tagItem.topRect
                    .width() : tagItem.bottomRect.width();
            // Example: a 300 px middle against 250 px top and bottom picks bounds.right − x,
            // because the middle branch faces right here.
            tagItem.animRange = tagItem.middleRect.width() > lnm ? tagItem.bounds.right - tagItem.x
                    : tagItem.x - tagItem.bounds.left;
        } else if (tagItem.tagInfo.isStyleThreeLeftSingle()) {
            // LeftSingle places text2 upper-right, text1 middle-left and text3 lower-right.
            tagItem.topTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText2());
            tagItem.middleTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText1());
            tagItem.bottomTextWidth = (int) textPaint.measureText(tagItem.tagInfo.getText3());
            layoutOuterRect(tagItem, true);
            layoutBoxTwo(tagItem, false);
            layoutInnerRect(tagItem, true);
            tagItem.bounds.setEmpty();
            tagItem.bounds.union(tagItem.topRect);
            tagItem.bounds.union(tagItem.middleRect);
            tagItem.bounds.union(tagItem.bottomRect);
            float lnm = tagItem.topRect.width() > tagItem.bottomRect.width() ? tagItem.topRect
                    .width() : tagItem.bottomRect.width();
            // Here the upper and lower branches face right, so when the wider of them beats the
            // middle, the method picks bounds.right − x.
            tagItem.animRange = lnm > tagItem.middleRect.width() ? tagItem.bounds.right - tagItem.x
                    : tagItem.x - tagItem.bounds.left;
        }
    }

    /**
     * Like layoutBoxOne, it counts the gap and leader line used by the middle branch.
     */
    private void layoutBoxTwo(TagItem tagItem, boolean isRight) {
        // Uses the same arithmetic as layoutBoxOne: 62d plus the middle text width, and 26d tall
        // centred on y.
        int length = dotRadius * 2 + lineGap + lineLength + textGap + boxHeight;
        if (isRight) {
            tagItem.middleRect.set(tagItem.x - dotRadius, tagItem.y - boxHeight / 2, tagItem.x
                            - dotRadius + length + tagItem.middleTextWidth, tagItem.y + boxHeight / 2);
        } else {
            tagItem.middleRect.set(tagItem.x - length - tagItem.middleTextWidth, tagItem.y - boxHeight
                    / 2, tagItem.x + dotRadius, tagItem.y + boxHeight / 2);
        }
    }

    /**
     * 触屏标签组时，可能存在点击标签原点或点击标签响应其他事件的操作
     * <p/>
     * 回调{@link TagActionListener}
     */
    private boolean onTouchUp(float upX, float upY) {
        boolean result = false;

        if (selectedItem != null) {
            // A dot tap counts only if the finger lifts inside the dot square it went down on. The
            // tag then switches style, gets setAnimMode(2), and is redrawn.
            if (selectedItem.dotPressed
                    && selectedItem.dotRect.contains(upX, upY)) {
                // 原点
                selectedItem.switchStyle();
                selectedItem.setAnimMode(2);
                invalidate();
                result = true;
            } else if (selectedItem.labelPressed
                    && selectedItem.bounds.contains(upX, upY)) {
                // 在实际区域内
                if (null != clickListener) {
                    // Reached only while labelPressed is still set, which onTouchMove clears once
                    // a drag begins, and when the finger lifts inside the label bounds.
                    clickListener.onTagClick(selectedItem.tagInfo);
                }

                result = true;
            }

            // Touch flags are reset whether or not the release counted as a click.
            selectedItem.resetTouchState();

            // On a handled click the method returns before clearing selectedItem; the next
            // onTouchDown or cancelTouch resets it.
            if (result)
                return true;
        } else if (touchOnEmpty) {
            // Reached only when the whole gesture stayed within CLICK_RANGE of a down on empty
            // space. result stays false, so View still receives the up event.
            if (clickListener != null) {
                clickListener.onEmptyClick((int) upX, (int) upY);
            }
            touchOnEmpty = false;
        }

        selectedItem = null;
        downY = downY = 0;

        return result;
    }

    /**
     * Draws the white disc of dotRadius first, then the smaller red disc of outerRadius over it.
     * In the reverse order the white disc would cover the red one.
     */
    private void drawDot(Canvas canvas, TagItem item) {
        // 外圈
        canvas.drawCircle(item.x, item.y, dotRadius, dotInnerPaint);
        // 点中心
        canvas.drawCircle(item.x, item.y, outerRadius, dotPaint);
    }

    /**
     * Computes the bounds of the lower branch, the vertical mirror of layoutOuterRect. Going
     * right, measured in d, it spans x − 6 to x + 74 plus the text width, and y − 6 to y + 53.
     */
    private void layoutInnerRect(TagItem tagItem, boolean isRight) {
        if (isRight) {
            tagItem.bottomRect.set(tagItem.x - dotRadius, tagItem.y - dotRadius,
                    tagItem.x + dotRadius + lineLength * 2 + textGap + boxHeight
                            + tagItem.bottomTextWidth, tagItem.y + lineLength * 2 + boxHalfHeight);
        } else {
            tagItem.bottomRect.set(tagItem.x - dotRadius * 2 - lineLength * 2 - textGap
                    - boxHeight - tagItem.bottomTextWidth, tagItem.y - dotRadius, tagItem.x
                    + dotRadius, tagItem.y + lineLength * 2 + boxHalfHeight);

        }
    }

    /**
     * 判断标签是否在区域内,按照点在图片上的百分比,重新定位点在View上的坐标
     */
    private boolean isInBounds(TagItem item) {
        // Items reporting isPlaced skip layout and keep their existing rectangles.
        if (item.isPlaced()) {
            // 已定位
            return true;
        }

        // Items built from a TagInfo get pixels from its stored fractions times the current view
        // size. Items without a stored position return false, which leaves them out of drawing but
        // keeps them in tagItems.
        if (item.isFromTagInfo()) {
            // 加载了标签默认属性

            if (item.tagInfo.isXYNone()) {
                // 无标签默认属性,抛弃
                return false;
            }

            placeTag(item, item.tagInfo.getX() * getWidth(), item.tagInfo.getY() * getHeight(),
                    false);
        } else {
            // 新添加的标签
            placeTag(item, item.x, item.y, false);
        }

        // Returns true for every item that has a position, even one lying partly outside the view;
        // hasOutOfBoundsTag is the check for that case.
        return true;
    }

    /**
     * While animating, drawing is clipped to a strip clipWidth wide that starts at the dot side of
     * the bounds, so the label appears from the dot outward. save and restore keep the clip from
     * affecting later tags.
     */
    private void drawStyleOne(Canvas canvas, TagItem item) {
        boolean isRight = item.tagInfo.isStyleOneRight();
        if (item.isAnimating()) {
            canvas.save();

            if (item.tagInfo.isStyleOneRight()) {
                canvas.clipRect(item.bounds.left, item.bounds.top, item.bounds.left
                        + item.clipWidth, item.bounds.bottom);
            } else {
                canvas.clipRect(item.bounds.right - item.clipWidth, item.bounds.top,
                        item.bounds.right, item.bounds.bottom);
            }
            // 绘制圆点标签
            drawDot(canvas, item);
            drawSecondaryText(canvas, item, item.tagInfo.getText1(), item.middleTextWidth, isRight);

            canvas.restore();
        } else {
            // 绘制圆点标签
            drawDot(canvas, item);
            drawSecondaryText(canvas, item, item.tagInfo.getText1(), item.middleTextWidth, isRight);
        }
    }

    /**
     * The same-direction variants clip from the dot side of bounds, as style one does. The mixed
     * RightTop and LeftTop variants clip clipWidth to both sides of the dot because their branches
     * extend both ways. The text and direction of each branch must match layoutStyleTwo, or the
     * hit rectangles will not cover what is drawn.
     */
    private void drawStyleTwo(Canvas canvas, TagItem item) {
        if (item.tagInfo.isStyleTwoRightAll()) {
            if (item.isAnimating()) {
                canvas.save();

                canvas.clipRect(item.bounds.left, item.bounds.top, item.bounds.left
                        + item.clipWidth, item.bounds.bottom);
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText1(), item.topTextWidth, true);
                drawTertiaryText(canvas, item, item.tagInfo.getText2(), item.bottomTextWidth, true);

                canvas.restore();
            } else {
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText1(), item.topTextWidth, true);
                drawTertiaryText(canvas, item, item.tagInfo.getText2(), item.bottomTextWidth, true);
            }
        } else if (item.tagInfo.isStyleTwoLeftAll()) {
            if (item.isAnimating()) {
                canvas.save();

                canvas.clipRect(item.bounds.right - item.clipWidth, item.bounds.top,
                        item.bounds.right, item.bounds.bottom);
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText1(), item.topTextWidth, false);
                drawTertiaryText(canvas, item, item.tagInfo.getText2(), item.bottomTextWidth, false);

                canvas.restore();
            } else {
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText1(), item.topTextWidth, false);
                drawTertiaryText(canvas, item, item.tagInfo.getText2(), item.bottomTextWidth, false);
            }
        } else if (item.tagInfo.isStyleTwoRightTop()) {
            if (item.isAnimating()) {
                canvas.save();

                canvas.clipRect(item.x - item.clipWidth, item.bounds.top, item.x
                        + item.clipWidth, item.bounds.bottom);
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText2(), item.topTextWidth, true);
                drawTertiaryText(canvas, item, item.tagInfo.getText1(), item.bottomTextWidth, false);
                canvas.restore();
            } else {
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText2(), item.topTextWidth, true);
                drawTertiaryText(canvas, item, item.tagInfo.getText1(), item.bottomTextWidth, false);
            }
        } else if (item.tagInfo.isStyleTwoLeftTop()) {
            if (item.isAnimating()) {
                canvas.save();

                canvas.clipRect(item.x - item.clipWidth, item.bounds.top, item.x
                        + item.clipWidth, item.bounds.bottom);
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText1(), item.topTextWidth, false);
                drawTertiaryText(canvas, item, item.tagInfo.getText2(), item.bottomTextWidth, true);
                canvas.restore();
            } else {
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText1(), item.topTextWidth, false);
                drawTertiaryText(canvas, item, item.tagInfo.getText2(), item.bottomTextWidth, true);
            }
        }
    }

    /**
     * Creates every paint once. dotInnerPaint and pathPaint are copies, so each is built only
     * after the paint it copies has been configured.
     */
    private void initPaints() {

        // Point paints
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Style.FILL);
        dotPaint.setColor(Color.RED);
        dotInnerPaint = new Paint(dotPaint);
        dotInnerPaint.setColor(Color.WHITE);

        // Line paint
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Style.FILL);
        // ARGB 0x99000000 is black at alpha 153 of 255, so the lines, rings and label boxes let
        // the image show through.
        linePaint.setColor(0x99000000);
        // drawLine uses the stroke width even with the FILL style; FILL is what fills the
        // rectangles, arcs and rings drawn with these paints.
        linePaint.setStrokeWidth(dividerHeight);

        pathPaint = new Paint(linePaint);
        // Rounds the triangle's corners and path joins with a radius of dividerHeight.
        pathPaint.setPathEffect(new CornerPathEffect(dividerHeight));

        // Text Paint
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);

        textPaint.setTextSize(dividerHeight * 10);

        // Example: if top is −30 and bottom is 8, both become positive and textBaseline is (30 −
        // 8) / 2 = 11. Drawing at y + 11 then puts the glyphs' vertical middle at y.
        FontMetrics fm = textPaint.getFontMetrics();
        if (fm.top < 0) {
            fm.top = -fm.top;
        }
        if (fm.bottom < 0) {
            fm.bottom = -fm.bottom;
        }
        textBaseline = (int) ((fm.top - fm.bottom) / 2);

        // Border paint (for general debugging mostly)

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Style.STROKE);
        // Outlines are hairlines one pixel wide, in red.
        borderPaint.setStrokeWidth(1);
        borderPaint.setColor(Color.RED);

    }

    /**
     * Follows the same pattern as drawStyleTwo, adding a middle branch through drawSecondaryText.
     * The Single variants mix directions, so they clip symmetrically around the dot.
     */
    private void drawStyleThree(Canvas canvas, TagItem item) {
        if (item.tagInfo.isStyleThreeRightAll()) {
            if (item.isAnimating()) {
                canvas.save();

                canvas.clipRect(item.bounds.left, item.bounds.top, item.bounds.left
                        + item.clipWidth, item.bounds.bottom);
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText1(), item.topTextWidth, true);
                drawSecondaryText(canvas, item, item.tagInfo.getText2(), item.middleTextWidth, true);
                drawTertiaryText(canvas, item, item.tagInfo.getText3(), item.bottomTextWidth, true);

                canvas.restore();
            } else {
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText1(), item.topTextWidth, true);
                drawSecondaryText(canvas, item, item.tagInfo.getText2(), item.middleTextWidth, true);
                drawTertiaryText(canvas, item, item.tagInfo.getText3(), item.bottomTextWidth, true);
            }
        } else if (item.tagInfo.isStyleThreeLeftAll()) {
            if (item.isAnimating()) {
                canvas.save();

                canvas.clipRect(item.bounds.right - item.clipWidth, item.bounds.top,
                        item.bounds.right, item.bounds.bottom);
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText1(), item.topTextWidth, false);
                drawSecondaryText(canvas, item, item.tagInfo.getText2(), item.middleTextWidth, false);
                drawTertiaryText(canvas, item, item.tagInfo.getText3(), item.bottomTextWidth, false);
                canvas.restore();
            } else {
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText1(), item.topTextWidth, false);
                drawSecondaryText(canvas, item, item.tagInfo.getText2(), item.middleTextWidth, false);
                drawTertiaryText(canvas, item, item.tagInfo.getText3(), item.bottomTextWidth, false);
            }
        } else if (item.tagInfo.isStyleThreeRightSingle()) {
            if (item.isAnimating()) {
                canvas.save();

                canvas.clipRect(item.x - item.clipWidth, item.bounds.top, item.x
                        + item.clipWidth, item.bounds.bottom);
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText1(), item.topTextWidth, false);
                drawSecondaryText(canvas, item, item.tagInfo.getText3(), item.middleTextWidth, true);
                drawTertiaryText(canvas, item, item.tagInfo.getText2(), item.bottomTextWidth, false);
                canvas.restore();
            } else {
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText1(), item.topTextWidth, false);
                drawSecondaryText(canvas, item, item.tagInfo.getText3(), item.middleTextWidth, true);
                drawTertiaryText(canvas, item, item.tagInfo.getText2(), item.bottomTextWidth, false);
            }

        } else if (item.tagInfo.isStyleThreeLeftSingle()) {
            if (item.isAnimating()) {
                canvas.save();

                canvas.clipRect(item.x - item.clipWidth, item.bounds.top, item.x
                        + item.clipWidth, item.bounds.bottom);
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText2(), item.topTextWidth, true);
                drawSecondaryText(canvas, item, item.tagInfo.getText1(), item.middleTextWidth, false);
                drawTertiaryText(canvas, item, item.tagInfo.getText3(), item.bottomTextWidth, true);

                canvas.restore();
            } else {
                drawDot(canvas, item);
                drawPrimaryText(canvas, item, item.tagInfo.getText2(), item.topTextWidth, true);
                drawSecondaryText(canvas, item, item.tagInfo.getText1(), item.middleTextWidth, false);
                drawTertiaryText(canvas, item, item.tagInfo.getText3(), item.bottomTextWidth, true);
            }

        }
    }

    /**
     * Drops the current gesture without any click callback. touchOnEmpty is left unchanged until
     * the next down resets it.
     */
    private void cancelTouch() {
        // Cancel actions
        if (selectedItem != null) {
            selectedItem.resetTouchState();
        }
        selectedItem = null;
        downY = downY = 0;
    }

    /**
     * Ensure the view bounds used by {@link #hasOutOfBoundsTag()}.<br>
     * The {@link #viewBounds} is built here once the view has a size. This
     * method is called in {@link #dispatchTouchEvent(MotionEvent)} and
     * {@link #hasOutOfBoundsTag()}. Returns <code>false</code> while the view has no size.
     */
    private boolean ensureViewBounds() {
        if (viewBounds == null) {
            // 未布局时宽高为0
            if (getWidth() > 0 && getHeight() > 0) {
                // Build the bounds for the view
                viewBounds = new RectF(0, 0, getWidth(), getHeight());
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    // ##################################################
    // Public methods
    // ##################################################

    public int getDotRadius() {
        // Returns 6 × dividerHeight in pixels, the radius of the white ring around each dot.
        return dotRadius;
    }

    /**
     * Set the listener notified after the tags are drawn.
     */
    public void setListener(TagListener listener) {
        this.listener = listener;
    }

    /**
     * Set the listener for clicks on a tag or on the empty area.
     */
    public void setClickListener(TagActionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Set touch enabled.
     */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * Replay the show animation of the given tag. If input <code>null</code>
     * or the tag is not in list, will do nothing and return <code>false</code>;
     */
    public boolean showTag(TagInfo tagInfo) {
        // Also rejects a tag without a style. The lookup is by identity, so an equal but distinct
        // TagInfo is not found.
        if (null == tagInfo || tagInfo.isStyleNone()) {
            return false;
        }

        boolean shown = false;

        // 查找对应的标签
        TagItem match = null;

        for (int i = 0; i < tagItems.size(); i++) {
            if (tagInfo == tagItems.get(i).tagInfo) {
                match = tagItems.get(i);
                break;
            }
        }
        if (match != null) {
            // Calls reset, then setAnimMode(0), the same mode that addTag and an animated
            // setAllShown use.
            match.reset();
            match.setAnimMode(0);
            invalidate();
            shown = true;
        }
        return shown;
    }

    /**
     * Add a tag at the given location. If input <code>null</code> or a tag
     * without style, will do nothing and return <code>false</code>;
     */
    public boolean addTag(TagInfo tagInfo, int locationX, int locationY) {
        boolean added = false;

        if (null == tagInfo || tagInfo.isStyleNone()) {
            return added;
        }

        // Coordinates are view pixels. The item is appended, so it is drawn on top and hit first;
        // duplicates are not checked.
        TagItem tagItem = new TagItem(tagInfo, locationX, locationY, lockAnchor);

        tagItem.setAnimMode(0);
        tagItem.setTouchHandler(touchHandler);

        // ArrayList.add always returns true, so every non-null tag with a style reports success.
        added = tagItems.add(tagItem);

        invalidate();

        return added;
    }

    /**
     * Set <code>TagInfo</code> list for TagView to display tags on the view.
     * The whole <code>TagInfo</code> list will be checked first and compared
     * with the existing <code>TagInfo</code> list. If the lists are the same,
     * the operation will be abandoned and return <code>false</code>; else the
     * tags in the list will be set.
     */
    public boolean setTagInfos(List<? extends TagInfo> infos, boolean isAllShown) {
        boolean success = false;
        if (LogUtil.isEnabled()) {
            LogUtil.debug(TagView.class.getSimpleName(), "tagInfoList = " + infos);
        }
        if (isSameTagList(infos)) {
            if (LogUtil.isEnabled()) {
                LogUtil.debug(TagView.class.getSimpleName(), "checkTagInfoList the same");
            }
        } else {
            // 结束进行中的动画
            restoreItems();

            // The old items are discarded after their animations end. The new items are positioned
            // when onDraw reaches them through isInBounds.
            tagItems.clear();

            if (!CollectionUtils.isEmpty(infos)) {
                // 创建标签源
                TagItem itemTemp;
                for (int i = 0; i < infos.size(); i++) {
                    itemTemp = new TagItem(infos.get(i), lockAnchor);
                    itemTemp.setTouchHandler(touchHandler);
                    tagItems.add(itemTemp);
                }
            }

            // allShown is set directly here, with no show or hide animation.
            this.allShown = isAllShown;

            invalidate();

            success = true;
        }

        return success;
    }

    /**
     * Gives the tag count in this tag view.
     */
    public int getTagCount() {
        return tagItems == null ? 0 : tagItems.size();
    }

    /**
     * 是否锁定标签原始点
     */
    public void setLockAnchor(boolean lockAnchor) {
        // Affects only TagItems created after this call.
        this.lockAnchor = lockAnchor;
    }

    /**
     * Removes only the first item holding this exact TagInfo instance, compared by identity, and
     * redraws only when something was removed.
     */
    public boolean removeTag(TagInfo tag) {
        boolean removed = false;

        if (null == tag) {
            return removed;
        }

        for (int i = 0; i < tagItems.size(); i++) {
            if (tagItems.get(i).tagInfo == tag) {
                tagItems.remove(i);
                removed = true;
                break;
            }
        }
        if (removed) {
            invalidate();
        }

        return removed;
    }

    /**
     * Does nothing if the tags are already shown. Otherwise it ends pending animations and gives
     * every item mode 0 when animating or −1 when not. pendingRestore is set only when an
     * animation will actually play.
     */
    public void setAllShown(boolean hasAnim) {

        if (!allShown) {
            // 结束进行中的动画
            restoreItems();
            TagItem tTag;
            for (int i = 0; i < tagItems.size(); i++) {
                tTag = tagItems.get(i);
                if (hasAnim) {
                    tTag.setAnimMode(0);
                } else {
                    tTag.setAnimMode(-1);
                }
            }
            this.allShown = true;
            if (hasAnim && !CollectionUtils.isEmpty(tagItems)) {
                this.pendingRestore = true;
            } else {
                this.pendingRestore = false;
            }
            invalidate();
        }
    }

    /**
     * Whether all tags are shown.
     */
    public boolean isAllShown() {
        return this.allShown;
    }

    /**
     * Calls endAnimation(true) on every item only when an animation is pending, then always clears
     * the flag. After a finished hide, onDraw therefore stops drawing the tags.
     */
    public void restoreItems() {
        if (pendingRestore) {
            TagItem tag;
            for (int i = 0; i < tagItems.size(); i++) {
                tag = tagItems.get(i);
                tag.endAnimation(true);
            }
        }

        pendingRestore = false;
    }

    /**
     * Mirror of setAllShown, using mode 1 for the animated hide. allShown becomes false at once,
     * so pendingRestore is what keeps onDraw drawing while the hide plays.
     */
    public void setAllHidden(boolean hasAnim) {
        if (allShown) {
            // 结束进行中的动画
            restoreItems();
            TagItem tTag;
            for (int i = 0; i < tagItems.size(); i++) {
                tTag = tagItems.get(i);
                if (hasAnim) {
                    tTag.setAnimMode(1);
                } else {
                    tTag.setAnimMode(-1);
                }
            }
            this.allShown = false;
            if (hasAnim && !CollectionUtils.isEmpty(tagItems)) {
                this.pendingRestore = true;
            } else {
                this.pendingRestore = false;
            }
            invalidate();
        }
    }

    /**
     * Handles touches at dispatch level. Until touch is enabled and the view has a non-zero size,
     * every event passes straight to View. getAction is compared as a whole, so secondary-pointer
     * actions match no case and go to super. A true result consumes the event and skips super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!touchEnabled || !ensureViewBounds()) {
            return super.dispatchTouchEvent(event);
        }

        float rawX = event.getX();
        float rawY = event.getY();

        boolean result = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                result = onTouchDown(rawX, rawY);

                break;
            case MotionEvent.ACTION_MOVE:
                result = onTouchMove(rawX, rawY);

                break;
            case MotionEvent.ACTION_UP:
                result = onTouchUp(rawX, rawY);

                break;
            case MotionEvent.ACTION_CANCEL:
                cancelTouch();

                break;
        }

        return result ? true : super.dispatchTouchEvent(event);
    }

    /**
     * 标签信息列表
     */
    public ArrayList<TagInfo> getTagInfos() {
        // Returns a new list, but its elements are the same TagInfo objects the tags use, whose X
        // and Y values placeTag keeps updating.
        ArrayList<TagInfo> infos = new ArrayList<TagInfo>(tagItems.size());

        for (int i = 0; i < tagItems.size(); i++) {
            infos.add(tagItems.get(i).tagInfo);
        }

        return infos;
    }


    /**
     * 是否有标签图超出显示区域
     */
    public boolean hasOutOfBoundsTag() {
        // Returns true when any item's bounds is not fully inside the view rectangle, and false
        // for an empty list or a view with no size yet.
        if (!CollectionUtils.isEmpty(tagItems) && ensureViewBounds()) {
            TagItem item;
            for (int i = 0; i < tagItems.size(); i++) {
                item = tagItems.get(i);
                if (!viewBounds.contains(item.bounds)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Movement threshold in pixels, checked per axis, that separates a tap from a drag or a pan.
     */
    private final int CLICK_RANGE = 10;

    /**
     * Draws tags only while they are shown or while a show or hide animation is pending. Items are
     * drawn in list order, so later ones cover earlier ones. After each such pass the listener
     * receives the live list.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 显示所有图型
        if (allShown || pendingRestore) {

            TagItem tagItem;
            for (int i = 0; i < tagItems.size(); i++) {
                tagItem = tagItems.get(i);
                drawTag(canvas, tagItem);
            }

            if (null != listener)
                listener.onTagsDrawn(tagItems);
        }
    }
}
