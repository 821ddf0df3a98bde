/*
 * Loads the category list over HTTP, cached copy first and then a refresh, into a FrameLayout this
 * fragment builds itself. On the first non-empty result it embeds one ProductLikesFragment in that
 * layout. The loaded content reaches showCategoryFragment through invalidateContent.
 */
package com.valrabex.zhekoudaquan.activity.pesonal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.rentalor.util.CollectionUtils;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.zhekoudaquan.api.AppApi;
import com.valrabex.zhekoudaquan.bean.common.Category;
import com.valrabex.zhekoudaquan.pimage.CategoryUtils;

import java.util.List;

public class ProductLikesCategoryFragment extends BtHttpFrameVFragment {

    private ProductLikesFragment likesFragment;

    /**
     * Returns true only for a non-empty list, and that value is what invalidateContent reports. An
     * empty or null list returns false and adds nothing.
     */
    protected boolean showCategoryFragment(List<Category> categories) {
        boolean success = !CollectionUtils.isEmpty(categories);
        if (success) {
            // The likes fragment is only added once, on the first successful load
            if (likesFragment == null) {
                // The list goes through CategoryUtils.addAllCategory first, so the child receives
                // it as changed by that call.
                CategoryUtils.addAllCategory(categories);
                // The child's arguments are the host activity's intent extras. Keys it reads, such
                // as "folder" and "userId", must therefore come from the launching intent.
                likesFragment = (ProductLikesFragment) Fragment.instantiate(getActivity(), ProductLikesFragment.class.getName(), getActivity().getIntent().getExtras());
                likesFragment.setCategories(categories);
                addFragment(R.id.fragment_fragment_wrapper, likesFragment);
            }
        }
        return success;
    }

    @Override
    protected RequestInfo getHttpParamsOnFrameExecute(Object... params) {
        return new RequestInfo(AppApi.categoryList(), Category.class);
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean invalidateContent(Object content) {
        // Unchecked cast: the loaded content is assumed to be a List<Category>.
        return showCategoryFragment((List<Category>) content);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The wrapper must be the content view before the load starts, or addFragment would find
        // no container with that id.
        setupWrapperLayout();
        executeFrameCacheAndRefresh();
    }

    private void setupWrapperLayout() {
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setId(R.id.fragment_fragment_wrapper);
        setContentView(frameLayout);
    }
}
