/*
 * Binds one user row: a circular avatar, the nickname, and a follow button whose look reflects the
 * follow relation. bindView finds the views, fetches the current session's user once per holder
 * and installs click listeners. onPositionChanged fills the views from the adapter's UserInfo at
 * this position and hides the follow button on the session user's own row.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.asyncimage.BitmapProcessor;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;

final class UserViewHolder extends BaseItemHolder {

    final UserInfoAdapter adapter;
    Context context;

    private User currentUser;
    private AsyncImageView avatarImage;
    private TextView nicknameText;
    private TextView followButton;
    private boolean selected;

    UserViewHolder(UserInfoAdapter userSimpleAdapter) {
        this.adapter = userSimpleAdapter;
    }

    /**
     * Created with the holder itself, so every avatar this holder loads passes through the same
     * circle conversion.
     */
    private BitmapProcessor avatarLoadListener = new AvatarBitmapProcessor(this);

    @Override
    public void bindView(View view) {
        context = view.getContext();
        view.setOnClickListener(new UserItemClickListener(this));

        // The session user is fetched only on the first bind, so this holder does not see a later
        // change of session user.
        if(currentUser == null){
            currentUser = BanTangApp.getUserSession().getUser();
        }

        avatarImage = (AsyncImageView) view.findViewById(R.id.aivAvatar);
        avatarImage.setLoadListener(avatarLoadListener);
        avatarImage.useBitmaps = true;

        nicknameText = (TextView) view.findViewById(R.id.tvNickname);

        followButton = (TextView) view.findViewById(R.id.tvFollow);
        followButton.setOnClickListener(new FollowClickListener(this));

        // This replaces the UserItemClickListener set above, since a View keeps only one click
        // listener. Both report the same position.
        view.setOnClickListener(new UserContentClickListener(this));
    }

    @Override
    public void setStale(boolean isStale){
        this.selected = isStale;
    }

    @Override
    public boolean isStale(){
        return selected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_base_user;
    }

    @Override
    public void onPositionChanged() {
        // Any exception, such as a null item or a null user id, is swallowed and leaves the row
        // partly bound.
        try {
            UserInfo userSimple = adapter.getItem(position);

            // 判断是否自己
            if(currentUser != null && currentUser.getUser_id().equals(userSimple.getUser_id())){ // 不能关注自己，隐藏
                followButton.setVisibility(View.GONE);
            }else{
                followButton.setVisibility(View.VISIBLE);
            }
            avatarImage.loadBackground(userSimple.getAvatar(), R.drawable.ic_default_avatar);

            nicknameText.setText(userSimple.getNickname());
            // A mutual follow takes precedence. Otherwise an attention_type of "1" selects the
            // followed look, and any other value, including null, selects the follow look.
            if(userSimple.isBothAttention()){
                followButton.setBackgroundResource(R.drawable.selecter_normal_both_follow);
            }else {
                String attentionType = userSimple.getAttention_type();
                if ("1".equals(attentionType)) {
                    followButton.setBackgroundResource(R.drawable.selecter_normal_followed);
                }else {
                    followButton.setBackgroundResource(R.drawable.selecter_normal_follow);
                }
            }
        }catch (Exception e){

        }

    }
}
