/*
 * Shows a topic's contribution ranking. launch passes the topic, the viewing user's Author entry
 * and the ranked authors as serializable extras, and initData and initContentView read them back.
 * The list gets a header for the viewer's own rank only when that entry has a rank. Row taps open
 * a profile or, for a logged-in user, follow or unfollow the author through RankFollowCallback and
 * RankUnfollowCallback. The title-bar share icon builds a share dialog once and shows it.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.activity1.JzydActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.Login;
import com.valrabex.zhekoudaquan.activity.OtherPesonalCenter;
import com.valrabex.zhekoudaquan.adapter.community.TopicRankAdapter;
import com.valrabex.zhekoudaquan.api.PostApi;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Result;
import com.valrabex.zhekoudaquan.bean.community.Author;
import com.valrabex.zhekoudaquan.bean.community.Subject;
import com.valrabex.zhekoudaquan.dialog.ShareDialog;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.valrabex.zhekoudaquan.pimage.LoginUtils;
import com.valrabex.zhekoudaquan.pimage.RankTextUtil;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;
import com.valrabex.zhekoudaquan.preferences.AppSettings;

import java.io.Serializable;
import java.util.List;

/**
 * 贡献热度排行榜
 */
public class TopicRankListActivity extends JzydActivity implements OnItemViewClickListener {

    private Subject subject;
    private Author currentAuthor;
    private TopicRankAdapter rankAdapter;
    private ShareDialog shareDialog;

    /**
     * The author list is cast to Serializable, so the caller must pass a List implementation that
     * is serializable, such as ArrayList.
     */
    public static void launch(Activity activity, Subject subject, Author author, List<Author> authorList) {
        Intent intent = new Intent();
        intent.setClass(activity, TopicRankListActivity.class);
        intent.putExtra("subject", subject);
        intent.putExtra("currentAuthor", author);
        intent.putExtra("authorRankList", (Serializable) authorList);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is a generated list view with id R.id.lv, which initContentView looks up by
        // that id.
        setContentView(ViewUtils.createListView(this, R.id.lv));
    }

    @Override
    protected void initData() {
        currentAuthor = (Author) getIntent().getSerializableExtra("currentAuthor");
        subject = (Subject) getIntent().getSerializableExtra("subject");
    }

    @Override
    protected void initTitleView() {
        TitleUtil.applyTypeface(addTitleMiddleTextViewWithBack("排行榜"));
        addTitleRightImageView(R.drawable.ic_browser_share, new ShareRankClickListener(this));
    }

    @Override
    protected void initContentView() {
        rankAdapter = new TopicRankAdapter();
        rankAdapter.setItems((List<Author>) getIntent().getSerializableExtra("authorRankList"));
        rankAdapter.setListener(this);
        ListView lv = (ListView) findViewById(R.id.lv);
        // Opaque ARGB light-gray background behind the rows.
        lv.setBackgroundColor(0xfff8f9fa);
        // The header is added before setAdapter because on older Android versions ListView refuses
        // addHeaderView once an adapter is set.
        if (isCurrentAuthorRanked()) {
            lv.addHeaderView(createHeaderView());
        }
        lv.setAdapter(rankAdapter);
    }

    private View createHeaderView() {
        // Fills the header from currentAuthor: the contribution value, the avatar URL with the
        // circular default drawable, the nickname and the decorated rank number.
        View headerView = getLayoutInflater().inflate(R.layout.act_community_topic_rank_header, null);
        TextView tvContribute = (TextView) headerView.findViewById(R.id.tvContribute);
        tvContribute.setText("好物热度: " + currentAuthor.getHandleRate());
        AsyncImageView aivAvatar = (AsyncImageView) headerView.findViewById(R.id.aivAvatar);
        aivAvatar.loadBackgroundForLayout(currentAuthor.getAvatar(), R.drawable.ic_default_avatar_circle);
        TextView tvName = (TextView) headerView.findViewById(R.id.tvName);
        tvName.setText(currentAuthor.getNickname());
        TextView tvRank = (TextView) headerView.findViewById(R.id.tvRank);
        tvRank.setText(RankTextUtil.buildDecoratedText(currentAuthor.getPart_in_rank_no()));
        return headerView;
    }

    @Override
    public void onItemViewClick(int position, View convertView) {
        Author author = rankAdapter.getItem(position);
        // A null item, such as one for a position the adapter cannot resolve, is ignored.
        if (author == null) {
            return;
        }
        // Only the avatar opens the profile. Every other tapped view in the row is treated as the
        // follow button.
        if (convertView.getId() == R.id.aivAvatar) {
            OtherPesonalCenter.start(this, author.getUser_id(), author.getNickname(), author.getAvatar());
        } else {
            User user = AppSettings.getInstance(this).getUser();
            // Login is checked through AppSettings here. A null or logged-out user is sent to the
            // login screen.
            if (user == null || !user.isLogin()) {
                Login.start(this, false);
                return;
            }
            // Not followed leads to follow, and already followed or mutual leads to unfollow. Any
            // other follow state does nothing.
            if (author.isFollowNone()) {
                follow(author, convertView);
            } else if (author.isFollowAlready() || author.isFollowBoth()) {
                unfollow(author, convertView);
            }
        }
    }

    private void follow(Author author, View aivMenu) {
        // The author's user id parsed as a number, or 0 when it does not parse, is the task's
        // first argument. For example, "1024" gives 1024 and "abc" gives 0.
        executeHttpTask(NumberUtils.parseInt(author.getUser_id(), 0), PostApi.addFollow(author.getUser_id()), new RankFollowCallback(this, String.class, author, aivMenu));
    }

    private void unfollow(Author author, View aivMenu) {
        executeHttpTask(NumberUtils.parseInt(author.getUser_id(), 0), PostApi.deleteFollow(author.getUser_id()), new RankUnfollowCallback(this, Result.class, author, aivMenu));
    }

    private boolean isCurrentAuthorRanked() {
        // False when no current author was passed in, so createHeaderView is never reached with a
        // null entry.
        return currentAuthor != null && currentAuthor.hasRank();
    }

    final void showShareDialog() {
        // Built only once. Title and text are fixed at the first call, so logging in later does
        // not switch to the ranked text while this activity lives.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShareType(ShareDialog.SHARE_TYPE_SHARE);
            shareDialog.setSourceTag("6");
            String title, content;
            String shareTitleDefault = "双11折扣大全热门话题#" + subject.getTitle() + "#，贡献排行榜";
            String defaultShareContent = "小伙伴们快来参加双11折扣大全话题#" + subject.getTitle() + "#，祝大家榜上有名";
            // The personal text needs both a login and a rank. For example, rank 3 yields
            // "…贡献度排名第3，一起来参与". Otherwise the general invitation is used, and the title is the
            // same either way.
            if (LoginUtils.isLoggedIn() && isCurrentAuthorRanked()) {
                content = "我参加双11折扣大全#" + subject.getTitle() + "#话题，" +
                        "贡献度排名第"
                        + currentAuthor.getPart_in_rank_no() +
                        "，一起来参与";
                title = shareTitleDefault;
            } else {
                title = shareTitleDefault;
                content = defaultShareContent;
            }
            shareDialog.setShareTitle(title);
            shareDialog.setShareContent(content);
            shareDialog.setShareUrl(subject.getRank_share_url());
            shareDialog.setTargetId(IdConverter.toInt(subject.getId()));
        }
        // A tap while the dialog is already visible does nothing, so the share event is logged
        // once per actual show.
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
            onUmengEvent("click_Community_HotTopicDetail_RankList_Share");
        }
    }
}
