/*
 * Binds one product row. bindView looks up the views and sends like, comment, detail and picture
 * taps to the adapter's click dispatch through small listeners that each hold this holder.
 * onPositionChanged then rebuilds the picture strip and fills the index icon, title, description,
 * price, likes and comments from the ProductItem at the holder's position. Each picture's height
 * follows its aspect ratio against a width taken from LayoutConstants, and each picture is
 * followed by a one-dp gray strip.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.PicItem;
import com.valrabex.zhekoudaquan.bean.ProductItem;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.valrabex.zhekoudaquan.pimage.TextViewDrawables;
import com.valrabex.zhekoudaquan.view.BantangFontText;

import java.util.List;

final class ProductDetailHolder extends BaseItemHolder {
    final ProductAdapter adapter;
    private boolean selected;

    private TextView priceView;
    private LinearLayout picContainer;
    private ImageView indexView;
    private TextView titleView;
    private TextView describeView;
    private TextView commentsView;
    private TextView likeView;
    private FrameLayout detailLayout;

    private Context context;

    /**
     * A single listener instance shared by the detail layout and the picture container, so taps on
     * either reach the adapter the same way.
     */
    private View.OnClickListener itemClickListener = new DetailClickListener(this);

    ProductDetailHolder(ProductAdapter adapter) {
        super();
        this.adapter = adapter;

    }

    /**
     * Parses the comment count only to decide what to show: "12" shows "12", while "0", a negative
     * number or any string that fails to parse leaves numEs at 0 and shows empty text. The left
     * drawable depends only on iscomments, not on the count.
     */
    private void bindComments(ProductItem productItem) {
        int numEs = 0;
        try {
            numEs = Integer.parseInt(productItem.getComments());
        } catch (Exception e) {
        }
        if (numEs > 0) {
            commentsView.setText(productItem.getComments());
        } else {
            commentsView.setText("");
        }
        if (productItem.iscomments()) {
            // 配置drawableleft
            TextViewDrawables.setDrawableLeft(commentsView,
                    R.drawable.selector_topic_detail_comment);
        } else {
            // 配置drawableleft
            TextViewDrawables.setDrawableLeft(commentsView,
                    R.drawable.selector_topic_detail_comment_gray);
        }
    }

    /**
     * A liked item shows its raw like string, even "0"; an unliked item whose count converts to 0
     * shows empty text instead. The left drawable chosen differs between the liked and unliked
     * states.
     */
    private void bindLikes(ProductItem productItem) {
        if (productItem.islike()) {
            likeView.setText(productItem.getLikes());
            // 配置drawableleft
            TextViewDrawables.setDrawableLeft(likeView,
                    R.drawable.selecter_topic_detail_liked);
        } else {
            String likeText;
            if (IdConverter.toInt(productItem.getLikes()) == 0) {
                likeText = "";
            } else {
                likeText = productItem.getLikes();
            }
            likeView.setText(likeText);
            // 配置drawableleft
            TextViewDrawables.setDrawableLeft(likeView,
                    R.drawable.selecter_topic_detail_like);
        }
    }

    /**
     * Only positions 0 to 14 have a number icon. Later rows show no icon.
     */
    private void bindIndexIcon() {
        switch (position) {
            case 0:
                indexView.setImageResource(R.drawable.ind01);
                break;
            case 1:
                indexView.setImageResource(R.drawable.ind02);
                break;
            case 2:
                indexView.setImageResource(R.drawable.ind03);
                break;
            case 3:
                indexView.setImageResource(R.drawable.ind04);
                break;
            case 4:
                indexView.setImageResource(R.drawable.ind05);
                break;
            case 5:
                indexView.setImageResource(R.drawable.ind06);
                break;
            case 6:
                indexView.setImageResource(R.drawable.ind07);
                break;
            case 7:
                indexView.setImageResource(R.drawable.ind08);
                break;
            case 8:
                indexView.setImageResource(R.drawable.ind09);
                break;
            case 9:
                indexView.setImageResource(R.drawable.ind10);
                break;
            case 10:
                indexView.setImageResource(R.drawable.ind11);
                break;
            case 11:
                indexView.setImageResource(R.drawable.ind12);
                break;
            case 12:
                indexView.setImageResource(R.drawable.ind13);
                break;
            case 13:
                indexView.setImageResource(R.drawable.ind14);
                break;
            case 14:
                indexView.setImageResource(R.drawable.ind15);
                break;
            default:
                // Clearing the drawable keeps a reused row from showing the number icon of the row
                // it displayed before.
                indexView.setImageDrawable(null);
                break;
        }
    }

    @Override
    public void bindView(View row) {
        context = row.getContext();
        picContainer = (LinearLayout) row.findViewById(R.id.linPics);
        describeView = (TextView) row.findViewById(R.id.tvDescribe);
        titleView = (TextView) row.findViewById(R.id.tvTopicTitle);
        priceView = (TextView) row.findViewById(R.id.tvPrice);
        indexView = (ImageView) row.findViewById(R.id.ivIndex);
        commentsView = (TextView) row.findViewById(R.id.tvComments);
        likeView = (TextView) row.findViewById(R.id.ivLikeProduct);
        detailLayout = (FrameLayout) row.findViewById(R.id.frProductDetail);
        // 详细布局点赞
        likeView.setOnClickListener(new LikeClickListener(this));
        // 详细布局评论
        commentsView.setOnClickListener(new CommentClickListener(this));
        // 行点击事件
        detailLayout.setOnClickListener(itemClickListener);

        // The picture strip shares the row's detail listener, so tapping a picture dispatches the
        // same way as tapping the detail area.
        picContainer.setOnClickListener(itemClickListener);
    }

    @Override
    public void setStale(boolean on) {
        selected = on;
    }

    @Override
    public boolean isStale() {
        return selected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic_detail;
    }

    @Override
    public void onPositionChanged() {
        final ProductItem productItem = adapter.getItem(position);
        // 序号的图标
        bindIndexIcon();
        // 插入图片数据
        List<PicItem> pics = ((ProductItem) adapter.getItem(position)).getPic();
        // Rows are reused, so the old pictures are removed in both branches before anything new is
        // added; otherwise each bind would append to the previous row's images.
        if (pics != null && pics.size() > 0) {
            picContainer.removeAllViews();
            for (int i = 0; i < pics.size(); i++) {
                PicItem p = pics.get(i);
                // Falls back to 120 dp when the picture's width or height string is empty.
                int h = DensityUtils.dpToPx(120);
                if (!StringUtils.isEmpty(p.getHeight()) && !StringUtils.isEmpty(p.getWidth())) {
                    // With screenWidth 1080 and dividerHeight 10, parentWidth is 1080 - 240 = 840;
                    // a picture of height "600" and width "800" then gets h = 600 / 800 * 840 =
                    // 630.
                    float parentWidth = LayoutConstants.screenWidth - LayoutConstants.dividerHeight * 24;
                    h = (int) (IdConverter.toFloat(p.getHeight())
                            / IdConverter.toFloat(p.getWidth()) * parentWidth);
                }
                // Wraps each image in a RelativeLayout with a border-gray background, under the
                // image view that fills it.
                RelativeLayout imgLayout = new RelativeLayout(context);
                AsyncImageView iv = new AsyncImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgLayout.setBackgroundColor(
                        context.getResources().getColor(R.color.app_bg_border_gray)
                );
                // Uses one set of parameters for the image inside its wrapper and for the wrapper
                // inside the container, so both share the full width and height h.
                ViewGroup.MarginLayoutParams ivlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);

                // Added after each image with one-dp-high parameters and a gray background, so it
                // acts as a thin separator strip.
                BantangFontText t = new BantangFontText(context);

                RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, h );
                tlp.setMargins( 1, 1, 1, 1 ); // 边框宽度
                tlp.addRule( RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE );
                t.setBackgroundColor( context.getResources().getColor( R.color.app_bg_gray ) );

                ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx( 1 ) );

                // Loads each picture's URL with the default load drawable as its placeholder.
                iv.loadBackground(pics.get(i).getPic(), R.drawable.layer_default_load_img);
                imgLayout.addView(iv, ivlp);
                picContainer.addView(imgLayout, ivlp);
                picContainer.addView(t, lineParams);
            }
        } else {
            picContainer.removeAllViews();
        }
        describeView.setText(productItem.getDesc());

        titleView.setText(productItem.getTitle());

        // Strips the "元" character from the price before formatting it, so "99元" and "99" both
        // pass "99" to the fmt_price string.
        String priceStr = context.getString(R.string.fmt_price,
                productItem.getPrice().replace("元", ""));
        // 点赞
        bindLikes(productItem);
        // 评论
        bindComments(productItem);

        priceView.setText(priceStr);
    }
}
