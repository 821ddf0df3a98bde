/*
 * Binds one author row in a list backed by AuthorAdapter. bindView runs first: it finds the
 * avatar, nickname and follow views and wires row and follow taps to the adapter's click dispatch.
 * onPositionChanged then fills the avatar and nickname from the Author at the holder's current
 * position. Avatars pass through one AvatarBitmapProcessor per holder, which makes them round.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.asyncimage.BitmapProcessor;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.community.Author;

/**
 * @Description 评论人ViewHolder
 *
 */
final class AuthorHolder extends BaseItemHolder {

    /**
     * Backs setStale and isStale; nothing else here reads it.
     */
    private boolean selected;
    final AuthorAdapter adapter;
    /**
     * Set in bindView. AvatarBitmapProcessor reads it to decode the fallback avatar, so it is null
     * until bindView has run.
     */
    Context context;

    private AsyncImageView avatarView;
    private TextView nicknameView;
    private TextView followView;

    AuthorHolder(AuthorAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Created with the holder and reused for every avatar load this holder makes.
     */
    private BitmapProcessor avatarLoader = new AvatarBitmapProcessor(this);

    @Override
    public void bindView(View row) {
        this.context = row.getContext();
        row.setOnClickListener(new AuthorRowClickListener(this));

        avatarView = (AsyncImageView) row.findViewById(R.id.aivAvatar);
        avatarView.setLoadListener(avatarLoader);
        avatarView.useBitmaps = true;
        nicknameView = (TextView) row.findViewById(R.id.tvNickname);
        followView = (TextView) row.findViewById(R.id.tvFollow);
        followView.setOnClickListener(new FollowClickListener(this));

        row.setOnClickListener(new AuthorRowTapListener(this));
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
        return R.layout.item_comment_like;
    }

    @Override
    public void onPositionChanged() {
        // Any exception while reading the item or loading the avatar ends the bind silently, so
        // the views keep whatever they last showed.
        try{
            final Author Author = adapter.getItem(position);
            avatarView.loadBackground(Author.getAvatar(), R.drawable.ic_default_avatar);
            nicknameView.setText(Author.getUsername());
        }catch (Exception e){
            return;
        }

    }

}
