/*
 * Dispatches taps on the child views of a post list item by view id. Depending on the view, it
 * opens the author's profile or the post detail, toggles following, favouriting or liking, or
 * opens sharing. The follow, favourite and like-count actions require a login and otherwise open
 * the login screen. The like-count toggle keeps a local record in the category manager and adjusts
 * the shown praise count right away, before any server reply.
 */
package com.valrabex.zhekoudaquan.fragment.community;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.OtherPesonalCenter;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.bean.community.Author;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.cache.area.Rect2;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;

class PostItemClickListener implements OnItemViewClickListener
{
    final BasePostListFra fragment;

    PostItemClickListener(BasePostListFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemViewClick(int position, View childView)
    {
        // Taps on a position with no item, or on an item with no author, are ignored, so the
        // branches below can assume both exist.
        PostInfo postInfo = fragment.adapter.getItem(position);
        if (postInfo == null)
        {
            return;
        }
        Author author = fragment.adapter.getItem(position).getAuthor();
        if (author == null)
        {
            return;
        }
        switch (childView.getId())
        {
            case R.id.tvName:
            case R.id.aivAvatar:
                OtherPesonalCenter.start(fragment.getActivity(), author.getUser_id(), author.getNickname(), author.getAvatar());
                break;
            case R.id.tvFollow:
                //关注或取消关注
                fragment.onUmengEvent("click_Community_FollowButton");
                if (LoginUtils.isLoggedIn())
                {
                    // Attention type "0" means not followed and triggers a follow; "1" and "3"
                    // both trigger an unfollow; any other value does nothing.
                    if ("0".equals(postInfo.getAuthor().getAttention_type()))
                    {
                        fragment.followAuthor(author, childView, postInfo);
                    }
                    else if ("1".equals(postInfo.getAuthor().getAttention_type()))
                    {
                        fragment.unfollowAuthor(author, childView, postInfo);
                    }
                    else if ("3".equals(postInfo.getAuthor().getAttention_type()))
                    {
                        fragment.unfollowAuthor(author, childView, postInfo);
                    }
                }
                else
                {
                    Login.start(fragment.getActivity(), false);
                }
                break;
            case R.id.tvShare:
                fragment.onUmengEvent("click_Community_list_Share");
                fragment.showShareDialog(postInfo);
                break;
            case R.id.tvFavorite:
                fragment.onUmengEvent("click_Community_Like");

                if (LoginUtils.isLoggedIn())
                {
                    // The favourite button toggles according to the post's collect flag, so the
                    // same tap follows or unfollows the post depending on its current state.
                    if (postInfo.getDynamic().is_collect())
                    {
                        fragment.unlikePost(postInfo, childView);
                    }
                    else
                    {
                        fragment.likePost(postInfo, childView);
                    }
                }
                else
                {
                    Login.start(fragment.getActivity(), false);
                }
                break;
            case R.id.tvComments:
            case R.id.tvContent:
            case R.id.linPics:
                // Comments, content and pictures all open the post detail for a result with
                // request code 1.
                PostInfoAct.launchForResult(fragment.getActivity(), postInfo, false, 1);
                break;
            case R.id.tvLikeNum:
                if (LoginUtils.isLoggedIn())
                {
                    // The like key packs the post id as column end, the current user id as column
                    // start and a fixed row end of 4, so each user-and-post pair maps to one
                    // entry.
                    Rect2 rect = new Rect2();
                    rect.setColEnd(IdConverter.toInt(postInfo.getId()));
                    rect.setColStart(IdConverter.toInt(BanTangApp.getUserSession().getUser().getUser_id()));
                    rect.setRowEnd(4);
                    if (!BanTangApp.getCategoryManager().hasLike(rect))
                    {
                        // When not yet liked, a reply request is sent and the key is recorded;
                        // otherwise an edit request is sent and the key is removed, so each tap
                        // flips the state.
                        fragment.requestEditIdReply(author, rect);
                        BanTangApp.getCategoryManager().addLike(rect);

                        // The count is parsed, adjusted and stored back as a string, e.g. "5"
                        // becomes "6" on a like and "4" on an unlike.
                        int old = IdConverter.toInt(postInfo.getDynamic().getPraises());
                        postInfo.getDynamic().setPraises("" + (old + 1));
                    }
                    else
                    {
                        fragment.requestEditId(rect);
                        BanTangApp.getCategoryManager().removeLike(rect);

                        int old = IdConverter.toInt(postInfo.getDynamic().getPraises());
                        postInfo.getDynamic().setPraises("" + (old - 1));
                    }
                }
                else
                {
                    Login.start(fragment.getActivity(), false);
                }
                break;
        }
    }
}
