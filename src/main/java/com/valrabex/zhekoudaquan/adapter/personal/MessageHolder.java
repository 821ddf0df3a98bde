/*
 * Binds one user-message row. bindView looks up the child views once and installs the click
 * handlers; onPositionChanged then fills them from the adapter's Message at the current position.
 * The message type id decides how the sender's name is shown: either as plain text with the badge,
 * or as a linked span followed by a per-type phrase. Content text gains a coloured, clickable
 * trailing span when the message has a URL, and the picture view is shown only when a picture path
 * exists. The listener and span classes read this holder's adapter, position, context and
 * contentView, so those fields stay package-visible.
 */
package com.valrabex.zhekoudaquan.adapter.personal;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.BaseItemHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.asyncimage.BitmapProcessor;
import com.rentalor.util.StringUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.community.Message;
import com.valrabex.zhekoudaquan.pimage.IdConverter;

final class MessageHolder extends BaseItemHolder {

    // ------------------------------------------------------------------------ Fields ---------------------

    TextView nameView;
    private TextView timeView;
    TextView contentView;
    /**
     * Receives every click from this row through dispatchItemViewClick; the listener and span
     * classes share it.
     */
    final MessageAdapter adapter;

    Context context;
    private AsyncImageView avatarImage;
    private ImageView vipBadge;
    private AsyncImageView picView;
    /**
     * Only setStale writes this flag and only isStale reads it.
     */
    private boolean checked;

    /**
     * Built together with the holder, so its owner reference is valid before bindView installs it
     * on the avatar.
     */
    private BitmapProcessor avatarProcessor = new AvatarProcessor(this);


    // ------------------------------------------------------------------------ Constructors ---------------

    MessageHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }


    // ------------------------------------------------------------------------ Methods with Package -------

    @Override
    public void setStale(boolean isStale) {
        checked = isStale;
    }

    @Override
    public boolean isStale() {
        return checked;
    }


    // ------------------------------------------------------------------------ Methods with Inherit -------

    @Override
    public int getLayoutId() {
        return R.layout.item_user_message;
    }

    @Override
    public void bindView(View itemView) {
        // Cached for AvatarProcessor, which decodes the default avatar through this context's
        // resources.
        context = itemView.getContext();
        avatarImage = (AsyncImageView) itemView.findViewById(R.id.aivAvatar);
        vipBadge = (ImageView) itemView.findViewById(R.id.ivBantangV);
        avatarImage.setLoadListener(avatarProcessor);
        avatarImage.useBitmaps = true;//圆形头像

        picView = (AsyncImageView) itemView.findViewById(R.id.asyMsgPic); //图片

        nameView = (TextView) itemView.findViewById(R.id.tvName);
        contentView = (TextView) itemView.findViewById(R.id.tvContent);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        // Avatar clicks report the avatar view, while a tap elsewhere on the row reports the row
        // view; both use the position at click time.
        avatarImage.setOnClickListener(new AvatarClickListener(this));
        itemView.setOnClickListener(new ItemClickListener(this));
    }

    @Override
    public void onPositionChanged() {
        // The message is read fresh on each position change, so the row shows the item now at this
        // position.
        Message message = adapter.getItem(position);
        avatarImage.loadBackground(message.getSrc_user_avatar(), R.drawable.ic_default_avatar);
        // Only type ids 1 to 6 are handled below; any other value leaves the name text and the
        // badge visibility as an earlier bind set them.
        int typeId = IdConverter.toInt(message.getType_id());

        switch (typeId){
            // Type 1 shows the badge with the plain sender name. Types 2 to 6 hide the badge and
            // turn the name into a link, and 5 and 6 use the same phrase.
            case 1:
                vipBadge.setVisibility(View.VISIBLE);
                nameView.setText(message.getSrc_user_name());
                break;
            case 2:
                setLinkText(message, " 开始关注了你哦");
                vipBadge.setVisibility(View.GONE);
                break;
            case 3:
                setLinkText(message, " 回复了你");
                vipBadge.setVisibility(View.GONE);
                break;
            case 4:
                setLinkText(message, " 评论了你");
                vipBadge.setVisibility(View.GONE);
                break;
            case 5:
                setLinkText(message, " 喜欢了你的帖子");
                vipBadge.setVisibility(View.GONE);
                break;
            case 6:
                setLinkText(message, " 喜欢了你的帖子");
                vipBadge.setVisibility(View.GONE);
                break;
        }

        // Empty content hides the view. Otherwise the URL decides between plain text and text with
        // a link suffix.
        if (StringUtils.isEmpty(message.getMsg_content())) {
            contentView.setVisibility(View.GONE);
        } else {
            if (!StringUtils.isEmpty(message.getMsg_url())) {
                // The colour span and the click span both cover only the appended suffix. For
                // content "abc" the suffix adds 8 characters, so both spans run from index 3 to
                // 11.
                String orderString = message.getMsg_content() + " 立即查看 >>";
                SpannableString spannableString = new SpannableString(orderString);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")),
                        message.getMsg_content().length(), orderString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ContentLinkSpan(this, orderString),
                        message.getMsg_content().length(), orderString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what lets touches on the TextView reach the clickable
                // spans in its text.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.setText(spannableString);
            } else {
                // Plain content is set without resetting the movement method, so one installed by
                // an earlier bind stays on the view.
                contentView.setText(message.getMsg_content());
            }
            contentView.setVisibility(View.VISIBLE);
        }
        timeView.setText(message.getDatestr());

        // Hiding the view when there is no picture path keeps a recycled row from showing an
        // earlier message's picture.
        if (!StringUtils.isEmpty(message.getMsg_pic())){
            picView.loadAsBackground(message.getMsg_pic());
            picView.setVisibility(View.VISIBLE);
        } else {
            picView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds "name + phrase" and gives only the name part the link colour and a
     * ProductLinkListener span. For the name "Ann", both spans cover indexes 0 to 3 whatever
     * phrase follows.
     */
    private void setLinkText(Message message, String text) {
        String originName = message.getSrc_user_name();
        String orderString = originName + text;
        SpannableString spannableString = new SpannableString(orderString);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 0,
                originName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ProductLinkListener(this, orderString), 0, originName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameView.setMovementMethod(LinkMovementMethod.getInstance());
        nameView.setText(spannableString);
    }
}
