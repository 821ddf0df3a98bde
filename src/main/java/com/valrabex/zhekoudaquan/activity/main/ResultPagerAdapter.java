/*
 * Feeds the two search-result tabs, products and topics, from the owning CategeryFra. New pages
 * are built from its searchResult and current search text, and existing pages are refreshed in
 * place. getItem and getItemPosition both read searchResult and searchEdit directly, so both must
 * be set before the pager builds or re-checks its pages.
 */
package com.valrabex.zhekoudaquan.activity.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valrabex.lib.fragment.BanTangHttpFrameXlvFragment;
import com.valrabex.zhekoudaquan.fragment.search.ProductFra;
import com.valrabex.zhekoudaquan.fragment.search.TopicFra;

import java.util.ArrayList;

public class ResultPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] titles = {"单品", "专题"};
    private Fragment[] fragments = new Fragment[2];
    final CategeryFra categeryFra;

    public ResultPagerAdapter(CategeryFra categeryFra, FragmentManager fm) {
        super(fm);
        this.categeryFra = categeryFra;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 builds the product page and position 1 the topic page. Any other position
        // also yields a topic page, though getCount limits positions to 0 and 1.
        BanTangHttpFrameXlvFragment fragment = null;
        switch (position) {
            case 0:
                fragment = ProductFra.newInstance(position, categeryFra.searchEdit.getText().toString(), (ArrayList) categeryFra.searchResult.getProduct());
                break;
            case 1:
                fragment = TopicFra.newInstance(position, categeryFra.searchEdit.getText().toString(), (ArrayList) categeryFra.searchResult.getTopic());
                break;
            default:
                fragment = TopicFra.newInstance(position, categeryFra.searchEdit.getText().toString(), (ArrayList) categeryFra.searchResult.getTopic());
                break;
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning a fixed index keeps existing pages when notifyDataSetChanged runs, while
        // updateData pushes the new results and keyword into them. Any other object gets
        // POSITION_NONE and is rebuilt through getItem.
        int index = POSITION_NONE;
        if (object instanceof ProductFra) {
            index = 0;
            ((ProductFra) object).updateData(categeryFra.searchResult.getProduct(), categeryFra.searchEdit.getText().toString());
        } else if (object instanceof TopicFra) {
            index = 1;
            ((TopicFra) object).updateData(categeryFra.searchResult.getTopic(), categeryFra.searchEdit.getText().toString());
        }
        return index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
