/*
 * Binds one reply row. bindView looks up the row's views and attaches click listeners, and
 * onPositionChanged then fills them from the reply at the holder's current position. Every
 * listener and the content span forward to the adapter's dispatchItemViewClick, and avatar and
 * nickname taps both report the avatar view. The stale flag is stored here for the base holder to
 * set and read.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.Reply;

/**
 * 评论列表Item布局Holder。
 */
final class ReplyViewHolder extends BaseItemHolder {
	
    /**
     * Backs setStale and isStale, and no other method in this class reads it.
     */
    private boolean checked;

    final ReplyAdapter adapter;
    AsyncImageView avatarView;
    private Context context;
    private TextView nicknameView;
    private TextView priseNumView;
    private TextView timeView;
    TextView contentView;
    ReplyViewHolder(ReplyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reply;
    }

    @Override
    public void bindView(View itemView) {
        context = itemView.getContext();
        itemView.setOnClickListener(new ReplyItemClickListener(this));
        avatarView = (AsyncImageView) itemView.findViewById(R.id.aivAvatar);
        nicknameView = (TextView) itemView.findViewById(R.id.tvNickname);
        priseNumView = (TextView) itemView.findViewById(R.id.tvPriseNum);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        contentView = (TextView) itemView.findViewById(R.id.tvContent);
        
        avatarView.setOnClickListener(new ReplyAvatarImageClickListener(this));
        nicknameView.setOnClickListener(new ReplyNicknameClickListener(this));
    }

    @Override
    public void setStale(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isStale() {
        return checked;
    }

    @Override
    public void onPositionChanged() {
        Reply reply = adapter.getItem(position);
        avatarView.useBitmaps = true;
        // The load listener is set before loadBackground, so its 40dp circle processing applies to
        // this load.
        avatarView.setLoadListener(new ReplyViewHolderAvatarProcessor(this));
        avatarView.loadBackground(reply.getAvatar(), R.drawable.ic_default_avatar);
        
        nicknameView.setText(reply.getUsername());
        // The prefix is 回复 @name followed by a trailing space.
        String singleLineReply = "回复 @" + reply.getReply_to_username() + " ";
        String Html = singleLineReply + reply.getConent();
        SpannableString singleLineSpannedReply = new SpannableString(Html);
        // Both spans run from index 3 to the end of the prefix. For example, name Tom gives "回复
        // @Tom ", which is 8 characters, so indices 3 to 8 cover "@Tom ".
        singleLineSpannedReply.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 3, singleLineReply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        singleLineSpannedReply.setSpan(new ReplyContentLinkSpan(this, Html), 3, singleLineReply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the link span to receive taps inside the TextView.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(singleLineSpannedReply);

        timeView.setText(reply.getDatestr());
    }
}
