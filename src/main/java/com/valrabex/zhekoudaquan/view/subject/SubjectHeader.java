/*
 * Builds and fills the header of a topic subject page: the subject image, the author, a
 * participant count, the description and a ranking row of avatars. createView inflates the layout
 * and caches its views, so it must have run before bindSubject. bindSubject writes the subject's
 * fields into those views and rebuilds the ranking row. Avatars load asynchronously and are
 * rounded by the processor classes, and the bound subject is kept for RankClickListener.
 */
package com.valrabex.zhekoudaquan.view.subject;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.ui.ViewCreatingController;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.bean.community.Author;
import com.valrabex.zhekoudaquan.bean.community.Dynamic;
import com.valrabex.zhekoudaquan.bean.community.Subject;

import java.util.List;

public class SubjectHeader extends ViewCreatingController implements LayoutConstants {

    private LinearLayout avatarLayout;
    /**
     * Number of children the avatar row has from its layout XML. Views after this index are
     * ranking avatars added in code.
     */
    private int avatarBaseCount;
    private FrameLayout rankLayout;
    private TextView joinNumView;
    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    private View officialView;
    private AsyncImageView subjectImage;
    private AsyncImageView authorImage;
    private AsyncImageView num1Image;
    /**
     * The last subject that passed bindSubject's checks; RankClickListener reads it, and it stays
     * null until then.
     */
    Subject subject;

    public SubjectHeader(Activity activity) {
        super(activity);
    }

    // Adds the ranked authors after the first one, as many as fit the screen width
    private void addAvatarViews(List<Author> authorList) {
        // The float result is truncated toward zero. For example, screenWidth 1080 and
        // dividerHeight 3 give (1080 - 333) / 114 = 6.55, so maxCount is 6.
        int maxCount = (int) (((float) (screenWidth - dividerHeight * 111)) / (float) (dividerHeight * 38));
        // showCount is the smaller of maxCount and the list size. A maxCount of zero or less adds
        // no avatars.
        int showCount = maxCount > authorList.size() ? authorList.size() : maxCount;
        // Starts at 1 because entry 0 is the top author, shown in num1Image. So at most showCount
        // - 1 avatars are added, which is 5 in the example above.
        for (int i = 1; i < showCount; i++) {
            Author author = authorList.get(i);
            AsyncImageView asyncImageView = new AsyncImageView(getActivity());
            asyncImageView.useBitmaps = true;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(28f), DensityUtils.dpToPx(28f));
            params.setMargins(DensityUtils.dpToPx(10f), 0, 0, 0);
            asyncImageView.setLayoutParams(params);
            asyncImageView.setLoadListener(new AvatarListProcessor(this));
            asyncImageView.loadBackground(author.getAvatar(), R.drawable.ic_default_avatar);
            avatarLayout.addView(asyncImageView);
        }
    }

    private void updateRankList(Subject subject) {

        // Removes avatars added by an earlier bind and keeps the XML children, so rebinding does
        // not pile up avatars. This runs even when the rank area is hidden next.
        avatarLayout.removeViews(avatarBaseCount, avatarLayout.getChildCount() - avatarBaseCount);
        if (subject.getDynamic() == null || CollectionUtils.isEmpty(subject.getDynamic().getRank_list())) {
            rankLayout.setVisibility(View.GONE);
            return;
        }
        rankLayout.setVisibility(View.VISIBLE);
        // The first rank entry goes to num1Image, and addAvatarViews adds the following ones.
        Author num1Author = subject.getDynamic().getRank_list().get(0);
        num1Image.setLoadListener(new RankAvatarProcessor(this));
        num1Image.loadBackgroundForLayout(num1Author.getAvatar(), R.drawable.ic_default_avatar_circle);
        addAvatarViews(subject.getDynamic().getRank_list());
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        View v = activity.getLayoutInflater().inflate(R.layout.widget_subject_header, null);
        avatarLayout = (LinearLayout) v.findViewById(R.id.linAvater);
        avatarBaseCount = avatarLayout.getChildCount();
        rankLayout = (FrameLayout) v.findViewById(R.id.linRank);
        joinNumView = (TextView) v.findViewById(R.id.tvJoinNum);
        nameView = (TextView) v.findViewById(R.id.tvName);
        timeView = (TextView) v.findViewById(R.id.tvTime);
        contentView = (TextView) v.findViewById(R.id.tvContent);
        officialView = v.findViewById(R.id.ivOfficial);
        subjectImage = (AsyncImageView) v.findViewById(R.id.asySubject);
        // Height follows the width. With screenWidth 1080 and dividerHeight 3, 0.4311111 * (1080 -
        // 36) = 450.08, which truncates to 450 pixels.
        int imageHeight = (int) (0.4311111f * (screenWidth - dividerHeight * 12));
        ViewGroup.LayoutParams layoutParams = subjectImage.getLayoutParams();
        layoutParams.height = imageHeight;
        subjectImage.setLayoutParams(layoutParams);
        authorImage = (AsyncImageView) v.findViewById(R.id.asyAuthor);
        num1Image = (AsyncImageView) v.findViewById(R.id.asyNum1);
        rankLayout.setOnClickListener(new RankClickListener(this));
        return v;
    }

    public void bindSubject(Subject subject) {
        // If the subject or its author is null, nothing is updated and the previously stored
        // subject is kept.
        if (subject == null || subject.getAuthor() == null) {
            return;
        }
        this.subject = subject;
        Dynamic dynamic = subject.getDynamic();
        Author author = subject.getAuthor();
        // A missing Dynamic shows a count of 0.
        joinNumView.setText(String.format("%s人参加", dynamic == null ? "0" : dynamic.getPart_in_num()));
        nameView.setText(author == null ? "" : author.getNickname());
        timeView.setText(subject.getDatestr());
        contentView.setText(subject.getDescription());
        subjectImage.loadBackground(subject.getPic2(), R.drawable.layer_default_load_img);
        authorImage.setLoadListener(new HeaderAuthorProcessor(this));
        authorImage.loadBackgroundForLayout(subject.getAuthor().getAvatar(), R.drawable.ic_default_avatar_circle);
        if (subject.getAuthor().checkOfficial()) {
            officialView.setVisibility(View.VISIBLE);
        } else {
            officialView.setVisibility(View.GONE);
        }
        updateRankList(subject);
    }
}
