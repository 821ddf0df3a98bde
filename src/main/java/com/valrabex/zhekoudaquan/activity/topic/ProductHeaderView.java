/*
 * Builds the header shown above the single-product topic list: a cover image sized to the screen
 * width, plus title and description text. createView inflates the layout and keeps references to
 * the three views, so bindData must run only after the view has been created.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.ui.ViewCreatingController;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

public class ProductHeaderView extends ViewCreatingController implements LayoutConstants
{
    private AsyncImageView coverView;
    private TextView titleView;
    private TextView descView;


    // ~ Constructors -------------------------------------------------------------------------------------------------

    public ProductHeaderView(Activity activity)
    {
        super(activity);
    }
    
    // ~ Methods ------------------------------------------------------------------------------------------------------

    @Override
    protected View createView(Activity activity, Object... params)
    {
        LinearLayout v = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.act_topic_info_single_product_header, null);

        FrameLayout flCoverDiv = (FrameLayout) v.findViewById(R.id.flCoverDiv);
        // The cover height keeps a 1.87:1 ratio to the screen width. For example, 1080 / 1.87
        // gives 577 pixels after truncation. The frame and the image both get this height so the
        // image fills its container.
        int h = (int) (screenWidth/1.87f);
        flCoverDiv.getLayoutParams().height = h;

        coverView = (AsyncImageView) v.findViewById(R.id.aivCover);
        coverView.getLayoutParams().width = screenWidth;
        coverView.getLayoutParams().height = h;
        titleView = (TextView) v.findViewById(R.id.tvTitle);
        descView = (TextView) v.findViewById(R.id.tvDesc);

        return v;
    }

    public void bindData(String cover, String title, String desc)
    {
        coverView.loadBackgroundForLayout(cover, R.color.app_bg_image_gray);
        this.titleView.setText(title);
        this.descView.setText(desc);
    }

}
