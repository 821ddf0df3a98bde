/*
 * Binds one comment row for CommentAdapter. bindView looks up the avatar, text, praise and divider
 * views and attaches listeners that send row, avatar, nickname, praise and reply taps to the
 * adapter. onPositionChanged then chooses between a split view and a plain line based on the
 * adapter's selected position, loads the avatar, and fills the nickname, praise count, time,
 * content, reply count and praise icon from the CommentItem at the holder's position.
 */
package com.valrabex.zhekoudaquan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.CommentItem;
import com.valrabex.zhekoudaquan.pimage.IdConverter;

/**
 * @Description 评论列表ViewHolder
 *
 */
final class CommentHolder extends BaseItemHolder {

    private boolean selected;
    final CommentAdapter adapter;

    /**
     * Package-visible because AvatarClickListener and NicknameClickListener pass it to the adapter
     * as the clicked view.
     */
    AsyncImageView avatarView;
    private TextView nicknameView;
    private TextView priseNumView;
    private TextView timeView;
    private TextView contentView;
    private TextView replyView;
    private Context context;
    private ImageView priseIcon;
    private LinearLayout priseLayout;
    private ViewGroup splitView;
    private View lineView;

    CommentHolder(CommentAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void bindView(View row) {
        context = row.getContext();
        row.setOnClickListener(new CommentItemClickListener(this));
        avatarView = (AsyncImageView) row.findViewById(R.id.aivAvatar);
        nicknameView = (TextView) row.findViewById(R.id.tvNickname);
        priseNumView = (TextView) row.findViewById(R.id.tvPriseNum);
        timeView = (TextView) row.findViewById(R.id.tvTime);
        contentView = (TextView) row.findViewById(R.id.tvContent);
        replyView = (TextView) row.findViewById(R.id.tvReply);
        priseLayout = (LinearLayout) row.findViewById(R.id.linPrise);
        priseIcon = (ImageView) row.findViewById(R.id.ivPrise);
        splitView = (ViewGroup) row.findViewById(R.id.hosSplit);
        lineView = row.findViewById(R.id.viewLine);
        // The avatar and the nickname both report the avatar view to the adapter, so handlers
        // cannot tell which of the two was tapped.
        avatarView.setOnClickListener(new AvatarClickListener(this));
        nicknameView.setOnClickListener(new NicknameClickListener(this));

        priseLayout.setOnClickListener(new ReplyAvatarClickListener(this));

        replyView.setOnClickListener(new ReplyContentClickListener(this));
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
        return R.layout.item_comment;
    }

    @Override
    public void onPositionChanged() {
        // If selectedPosition is 3, row 3 shows the split view and hides the line, and every other
        // row does the reverse; with the default -1, every row shows the line.
        if (position == adapter.selectedPosition) {
            splitView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.GONE);
        } else {

            splitView.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
        }
        final CommentItem commentItem = adapter.getItem(position);

        // The load listener and bitmap mode are set on every bind, before loadBackground, rather
        // than once in bindView.
        avatarView.setLoadListener(new ReplyAvatarBitmapProcessor(this));
        avatarView.useBitmaps = true;
        // The default avatar drawable is passed along with the URL for the avatar view to use.
        avatarView.loadBackground(
                commentItem.getAvatar(), R.drawable.ic_default_avatar
        );
        nicknameView.setText(commentItem.getUsername());
        priseNumView.setText(commentItem.getPraise());
        timeView.setText(commentItem.getDatestr());
        contentView.setText(commentItem.getConent());
        // The reply count is converted with IdConverter.toInt only to decide visibility. A count
        // such as "5" shows the formatted text built from the original string, while a result of 0
        // or less hides the reply view.
        int replys_count = IdConverter.toInt(commentItem.getReplys());
        if (replys_count > 0) {
            replyView.setText(
                    String.format(
                            context.getResources().getString(R.string.fmt_replys),
                            commentItem.getReplys()
                    )
            );
            replyView.setVisibility(View.VISIBLE);
        } else {
            replyView.setVisibility(View.GONE);
        }
        // Both branches set the icon, so a reused row never keeps the praise state of the item it
        // showed before.
        boolean isPrise = commentItem.getIs_praise();
        if (isPrise) {
            priseIcon.setImageResource(R.drawable.ic_already_praise);
        } else {
            priseIcon.setImageResource(R.drawable.ic_praise);
        }
    }
}
