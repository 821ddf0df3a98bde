/*
 * Binds one recommended-user row. bindView looks up the avatar, flag, name and toggle views once,
 * and onPositionChanged fills them from the Author at the current position. The toggle writes
 * changes back to the Author through AuthorCheckListener, and AuthorImageLoader crops avatars into
 * circles. bindView must run before onPositionChanged, because it sets every view field and the
 * context the image loader needs.
 */
package com.valrabex.zhekoudaquan.adapter.b;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.asyncimage.BitmapProcessor;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.community.Author;

final class AuthorViewHolder extends BaseItemHolder {

    final AuthorAdapter authorAdapter;
    Context context;
    private AsyncImageView avatar;
    private ImageView flagIcon;
    private TextView nameText;
    private ToggleButton checkBox;
    private BitmapProcessor imageLoader;
    private final AuthorCheckListener checkListener = new AuthorCheckListener(this);

    /**
     * Holds only the stale flag from setStale and isStale. It is unrelated to the toggle's checked
     * state, which lives in the Author.
     */
    private boolean checked;

    AuthorViewHolder(AuthorAdapter authorAdapter) {
        super();
        imageLoader = new AuthorImageLoader(this);
        this.authorAdapter = authorAdapter;
    }

    @Override
    public void bindView(View rootView) {
        context = rootView.getContext();
        avatar = (AsyncImageView) rootView.findViewById(R.id.asyAvater);
        flagIcon = (ImageView) rootView.findViewById(R.id.ivFlag);
        nameText = (TextView) rootView.findViewById(R.id.tvName);
        checkBox = (ToggleButton) rootView.findViewById(R.id.tbCheck);
        checkBox.setOnCheckedChangeListener(checkListener);
    }

    @Override
    public void setStale(boolean stale) {
        checked = stale;
    }

    @Override
    public boolean isStale() {
        return checked;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_user;
    }

    @Override
    public void onPositionChanged() {
        Author author = authorAdapter.getItem(position);
        avatar.setLoadListener(imageLoader);
        avatar.useBitmaps = true;
        avatar.loadBackground(author.getAvatar(), R.drawable.ic_default_avatar);
        // A checked author shows the select icon even when official. Otherwise an is_official of
        // exactly "1" shows the V badge, and any other value, null included, gets the transparent
        // drawable, so a recycled row drops its old icon.
        if(author.isCheck()){
            flagIcon.setImageResource(R.drawable.ic_recommend_select);
        }else{
            if("1".equals(author.getIs_official())){
                flagIcon.setImageResource(R.drawable.ic_recommend_v);
            }else{
                flagIcon.setImageResource(R.drawable.background_transparent);
            }
        }
        nameText.setText(author.getNickname());
        // The listener is removed while the toggle is set from the model. Otherwise setChecked
        // would fire AuthorCheckListener, which writes the value back and calls
        // notifyDataSetChanged in the middle of binding.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(author.isCheck());
        checkBox.setOnCheckedChangeListener(checkListener);
    }

}
