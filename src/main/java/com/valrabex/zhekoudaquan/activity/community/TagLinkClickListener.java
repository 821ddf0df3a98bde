/*
 * Opens the post list for a topic tag tapped in a post header. The tapped tag text is matched
 * against the header's tag list to find the tag's id.
 */
package com.valrabex.zhekoudaquan.activity.community;

import com.rentalor.view.OnTagClickListener;
import com.valrabex.lib.activity.BanTangActivity;
import com.valrabex.zhekoudaquan.bean.community.Tag;

import java.util.List;

class TagLinkClickListener implements OnTagClickListener {
    final PostInfoHeaderView holder;

    final List tags;

    TagLinkClickListener(PostInfoHeaderView paramPostInfoHeaderView, List paramList) {
        this.holder = paramPostInfoHeaderView;
        this.tags = paramList;
    }

    @Override
    public void onTagClick(String paramString) {
        // Linear search for the first tag whose name equals the tapped text. For example, tapping
        // "A" with tags [B, A] stops at index 1 and passes A's id. When no name matches, an empty
        // id is passed.
        String str = "";
        int i = 0;
        while (true) {
            if (i >= this.tags.size())
                break;
            Tag localTag = (Tag) this.tags.get(i);
            if (paramString.equals(localTag.getName())) {
                str = localTag.getId();
                break;
            }
            i++;
        }
        ((BanTangActivity) this.holder.getActivity()).showToast("click_Community_TopicLink ");
        PostInfoList.startWithTag(this.holder.getActivity(), paramString, str);
    }
}
