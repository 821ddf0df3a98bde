package com.rentalor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.rentalor.context.ExApplication;
import com.rentalor.view.Listview.XListView;

import java.lang.reflect.Field;

/**
 * View helpers; every method accepts a null view and then does nothing.
 */
public class ViewUtils {

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setViewInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the image and shows the view.
     */
    public static void showImage(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the image and hides the view.
     */
    public static void hideImageView(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
        }
    }

    public static Bitmap getImageBitmap(ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        Drawable drawable = imageView.getDrawable();
        // Any other drawable type, or no drawable, gives null.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * Detaches the image from the view (the bitmap itself is left to the caller).
     */
    public static void releaseImageView(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * A plain ListView with the id, no divider and no selector highlight.
     */
    public static ListView createListView(Context context, int id) {
        return setUpListView(new ListView(context), id);
    }

    /**
     * An XListView with the id, set up like createListView.
     */
    public static XListView createXListView(Context context, int id) {
        return setUpListView(new XListView(context), id);
    }

    private static <T extends ListView> T setUpListView(T listView, int id) {
        // An id of 0 leaves the view's existing id as it is.
        if (id != 0) {
            listView.setId(id);
        }
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // A transparent cache color hint keeps the list from filling its background with a solid
        // color while scrolling.
        listView.setCacheColorHint(0);
        listView.setSelector(android.R.color.transparent);
        listView.setFadingEdgeLength(0);
        // These are plain ViewGroup params; a parent that needs its own params type converts them
        // when the list is added.
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return listView;
    }

    /**
     * An empty list row of the given height in px (for list headers and footers).
     */
    public static View createSpaceView(int height) {
        // Uses the application context, so the view holds no activity reference and gets no
        // activity theme.
        View view = new View(ExApplication.getAppContext());
        // Uses AbsListView params because list headers and footers need that type.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /**
     * The view's text, trimmed; "" for null.
     */
    public static String getText(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString().trim();
    }

    public static boolean isTextEmpty(TextView textView) {
        // Whitespace-only text counts as empty, since getText trims.
        return getText(textView).length() == 0;
    }

    /**
     * Shows the view when the list is empty; it is added beside the list when it has no parent.
     */
    public static void setEmptyView(ListView listView, View emptyView) {
        if (listView == null || emptyView == null) {
            return;
        }
        // Adding a view that already has a parent throws, so only an unattached view is added. It
        // goes last in the list's parent and so is drawn above the list.
        if (emptyView.getParent() == null && listView.getParent() instanceof ViewGroup) {
            ((ViewGroup) listView.getParent()).addView(emptyView);
        }
        // From here the list toggles the visibility of itself and the empty view as its adapter
        // empties and fills.
        listView.setEmptyView(emptyView);
    }

    /**
     * Makes the pager's page changes animate over the given duration (ms).
     */
    public static void setScrollDuration(ViewPager viewPager, final int duration) {
        if (viewPager == null) {
            return;
        }
        try {
            // Reads private ViewPager fields by reflection. If either field is missing, the catch
            // skips the whole change and the pager keeps its default duration.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // The field is static, hence get(null). Reusing the pager's own interpolator keeps the
            // curve and changes only the timing.
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            scrollerField.set(viewPager, new Scroller(viewPager.getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            // A failure is only logged, and only when logging is on.
            if (LogUtil.isEnabled()) {
                e.printStackTrace();
            }
        }
    }
}
