/*
 * Routes taps inside a comment row of PostInfoAct. onItemViewClick fetches the comment at the
 * tapped position from the activity's commentAdapter and branches on the tapped view's id. Profile
 * views open a user's page, the product row opens the attached product, and any other view opens
 * an option menu. The menu path needs a logged-in user. It hands the chosen option to
 * CommentMenuClickListener along with the comment, the dialog, the session user and the position.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.OtherPesonalCenter;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.community.Comments;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;
import com.valrabex.zhekoudaquan.dialog.ListDialog;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;
import com.valrabex.zhekoudaquan.pimage.ProductJumpUtil;

class CommentItemClickListener implements OnItemViewClickListener {
    final PostInfoAct activity;

    CommentItemClickListener(PostInfoAct activity) {
        this.activity = activity;
    }

    /**
     * Logged-out users are sent to the login screen and see no menu. A comment whose user_id
     * equals the session user's id gets copy, delete and cancel. Any other comment gets reply,
     * copy and cancel.
     */
    private void showCommentMenu(int paramInt, Comments comment) {
        if (!LoginUtils.isLoggedIn()) {
            Login.start(this.activity, false);
            return;
        }
        User localUser = BanTangApp.getUserSession().getUser();
        String[] arrayOfString;
        if (localUser.getUser_id().equals(comment.getUser_id())) {
            activity.showToast("click_EditComment");
            arrayOfString = new String[]{"复制", "删除", "取消"};
        } else {
            arrayOfString = new String[]{"回复", "复制", "取消"};
        }
        // The session user is captured here, so a later delete uses that user's access token.
        ListDialog localListDialog = DialogFactory.showOptionDialog(this.activity, arrayOfString);
        localListDialog.setListener(new CommentMenuClickListener(this, comment, localListDialog, localUser, paramInt));
    }

    @Override
    public void onItemViewClick(int paramInt, View paramView) {
        Comments localComments = (Comments) this.activity.commentAdapter.getItem(paramInt);
        switch (paramView.getId()) {
            // The content text opens the profile of the user the comment is addressed to
            // (at_user), not the profile of the comment's author.
            case R.id.tvContent:
                OtherPesonalCenter.start(this.activity, localComments.getAt_user().getUser_id(),
                        localComments.getAt_user().getNickname(), localComments.getAt_user().getAvatar());
                break;
            case R.id.aivAvatar:
            case R.id.tvNickname:
                OtherPesonalCenter.start(this.activity, localComments.getUser_id(), localComments.getUsername(),
                        localComments.getAvatar());
                break;
            case R.id.relProduct: {
                Product localProduct = localComments.getProduct();
                // A comment without a product ignores the tap.
                if (localProduct != null) {
                    this.activity.showToast("CLICK_COMMUNITY_POST_DETAIL_COMMENT_PRODUCT");
                    ProductJumpUtil.openItemDetail(this.activity, localProduct.getTitle(), localProduct.getItem_id(), localProduct.getId(), localProduct.getUrl(), localProduct.getPlatform());
                }
                break;
            }
            // Every other view id, such as the row itself, falls through to the option menu.
            default:
                showCommentMenu(paramInt, localComments);
                break;
        }
    }
}
