/*
 * Dispatches clicks on a post row's child views by view id. The author name or avatar opens the
 * author's personal center. The picture area, text or comment count opens the post detail for a
 * result with request code 1. The like, buy and follow buttons act on the post itself. Like and
 * follow first send an analytics event, and open the login screen instead when the user is not
 * logged in. Any other view id is ignored.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.OtherPesonalCenter;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.bean.community.Author;
import com.valrabex.zhekoudaquan.bean.community.PostInfo;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.dialog.postlist.PostListDialog;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;
import com.valrabex.zhekoudaquan.pimage.ProductJumpUtil;

class TopicPostClickListener implements OnItemViewClickListener {

    final TopicInfoFra fragment;

    TopicPostClickListener(TopicInfoFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemViewClick(int position, View view) {
        // The post is taken from postAdapter at the clicked position, and the author comes from
        // that same item.
        PostInfo postInfo = (PostInfo) fragment.postAdapter.getItem(position);
        Author author = ((PostInfo) fragment.postAdapter
                .getItem(position)).getAuthor();
        switch (view.getId()) {
            case R.id.tvName:
            case R.id.aivAvatar:
                OtherPesonalCenter.start(fragment.getActivity(),
                        author.getUser_id(),
                        author.getNickname(),
                        author.getAvatar());
                break;
            case R.id.linPics:
            case R.id.tvContent:
                PostInfoAct.launchForResult(fragment.getActivity(),
                        postInfo, false, 1);
                break;
            case R.id.tvComments:
                PostInfoAct
                        .launchForResult(fragment.getActivity(),
                                postInfo, false, 1);
                break;
            // The like state is read from the post's dynamic: an already collected post is
            // unliked, otherwise it is liked. The clicked view is passed along to the fragment.
            case R.id.tvFavorite:
                fragment
                        .onUmengEvent("click_Community_Like");
                if (LoginUtils.isLoggedIn()) {
                    if (postInfo.getDynamic()
                            .is_collect()) {
                        fragment.unlikePost(postInfo, view);
                    } else {
                        fragment.likePost(postInfo, view);
                    }
                } else {
                    Login.start(
                            fragment.getActivity(), false);
                }
                break;
            // With exactly one product, its detail page opens directly. With two or more, a
            // PostListDialog lists them and ProductChooseListener opens the chosen one. With none,
            // nothing happens.
            case R.id.tvBuy:
                if (postInfo.getProduct().size() == 1) {
                    Product product = postInfo
                            .getProduct().get(0);
                    ProductJumpUtil.openItemDetail(fragment.getActivity(),
                            product.getTitle(),
                            product.getItem_id(),
                            product.getId(),
                            product.getUrl(),
                            product.getPlatform());
                } else if (postInfo.getProduct().size() > 1) {
                    PostListDialog postListDialog = new PostListDialog(
                            fragment.getActivity(),
                            postInfo.getProduct()
                    );
                    postListDialog.setListener(new ProductChooseListener(this));
                    postListDialog.show();
                }
                break;
            // Attention type "0" follows the author, and "1" and "3" both unfollow. Any other
            // value, including null, does nothing.
            case R.id.tvFollow:
                fragment
                        .onUmengEvent("click_Community_FollowButton");
                if (LoginUtils.isLoggedIn()) {
                    if ("0".equals(postInfo.getAuthor()
                            .getAttention_type())) {
                        fragment.followAuthor(author,
                                view, postInfo);
                    } else if ("1"
                            .equals(postInfo.getAuthor()
                                    .getAttention_type())) {
                        fragment.unfollowAuthor(author,
                                view, postInfo);
                    } else if ("3"
                            .equals(postInfo.getAuthor()
                                    .getAttention_type())) {
                        fragment.unfollowAuthor(author,
                                view, postInfo);
                    }
                } else {
                    Login.start(
                            fragment.getActivity(), false);
                }
                break;
        }
    }
}
