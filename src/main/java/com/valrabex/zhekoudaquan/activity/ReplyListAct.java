/*
 * Paged list of the replies to one comment, which arrives under the "product" extra. The comment
 * itself is shown in a header with avatar, praise state and counts. Each page of replies is
 * fetched with the user's token and the comment id. initViews reads the comment and creates the
 * adapter, and initListeners then adds the header and attaches the adapter. Replies written from
 * here come back through onActivityResult and are inserted at the top of the list without a
 * reload.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.view.ExDecorView;
import com.valrabex.lib.activity.BanTangHttpFrameXlvActivity;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.CommentItem;
import com.valrabex.zhekoudaquan.bean.EditId;
import com.valrabex.zhekoudaquan.bean.Reply;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Result;

import java.util.List;

public class ReplyListAct extends BanTangHttpFrameXlvActivity {
	
	com.valrabex.zhekoudaquan.adapter.ReplyAdapter replyAdapter;
	
	CommentItem comment;
	private Context context;
	
	private View bottomSpacer;

	/**
	 * The toList override below calls this, so every page of reply data passes through here into
	 * the base conversion.
	 */
	protected List<?> convertReplies(List<Reply> data, boolean parseAll) {
		return super.toList(data, parseAll);
	}
	
	/**
	 * Needs comment already set by initViews. The header is added before the adapter is set in
	 * initListeners, which older ListView versions require.
	 */
	private void initHeaderView() {
		View headerView = getLayoutInflater().inflate(R.layout.item_reply_header, null);
		AsyncImageView aivAvatar;
		TextView tvNickName;
		aivAvatar = (AsyncImageView) headerView.findViewById(R.id.aivAvatar);
		aivAvatar.setLoadListener(new ReplyAvatarLoadListener(this));
		aivAvatar.loadAsBackground(comment.getAvatar());
		
		tvNickName = (TextView) headerView.findViewById(R.id.tvNickname);
		aivAvatar.setOnClickListener(userClickListener);
		tvNickName.setOnClickListener(userClickListener);
		tvNickName.setText(comment.getUsername());
		
		((TextView) headerView.findViewById(R.id.tvPriseNum)).setText(comment.getPraise());
		((TextView) headerView.findViewById(R.id.tvTime)).setText(comment.getDatestr());
		((TextView) headerView.findViewById(R.id.tvContent)).setText(comment.getConent());
		
		ImageView ivPrise = (ImageView) headerView.findViewById(R.id.ivPrise);
		
		((TextView) headerView.findViewById(R.id.tvReply)).setText(String.format(getResources().getString(R.string.fmt_replys),comment.getReplys()));
		
		// The icon shows the praise state the comment carried when this screen opened.
		if (comment.getIs_praise()) {
			ivPrise.setImageResource(R.drawable.ic_already_praise);
		} else {
			ivPrise.setImageResource(R.drawable.ic_praise);
		}

		getListView2().addHeaderView(headerView);
		headerView.findViewById(R.id.linPrise).setOnClickListener(new ReplyHeaderPraiseListener(this));
	}
	
	/**
	 *添加底部浮层,直接调用父容器的addFloatView添加.
	 */
	private void addBottomView() {
		// The whole bar is one click target, handled by ReplyBottomClickListener.
		View view = getLayoutInflater().inflate(R.layout.item_reply_bottom, null);
		view.setOnClickListener(new ReplyBottomClickListener(this));
		((ExDecorView)getRootLayout()).addFloatView(view);
	}
	
	
	private View.OnClickListener userClickListener = new ReplyAuthorClickListener(this);
	
	/**
	 * Sends the current praise state as "1" or "0" under request code 3; for example, a comment
	 * already praised sends "1". PraiseCallback receives the comment and view so it can update
	 * them.
	 */
	public void praiseComment(CommentItem comment,View v) {
		User user = BanTangApp.getUserSession().getUser();
		int esPraise=comment.getIs_praise()?1:0;
		request(3, ApiRequests.buildCommentPraise(user.getAccess_token(), comment.getId(),""+esPraise), new PraiseCallback(this, Result.class, comment, v));
	}
	
	/**
	 * Builds a local Reply from the returned id and content plus the current user's profile, dated
	 * "just now". Request code 1 replies to the header comment's author. Code 2 takes the target
	 * from the noticeId and userName extras. Any exception is swallowed.
	 */
	private void handleReplyResult(int reqCode,int resultCode,Intent intent) {
		try {
			if(resultCode == Activity.RESULT_OK &&  intent != null) {
				EditId replyEid =  (EditId) intent.getSerializableExtra("result");
				if(replyEid != null) {
					Reply reply = new Reply();
					reply.setConent(intent.getStringExtra("content"));
					reply.setId(replyEid.getId());
					reply.setUser_id(BanTangApp.getUserSession().getUser().getUser_id());
					reply.setUsername(BanTangApp.getUserSession().getUser().getNickname());
					reply.setDatestr("刚刚");
					reply.setAvatar(BanTangApp.getUserSession().getUser().getAvatar());
					if(reqCode==1) {
						reply.setReply_to_userid(comment.getUser_id());
						reply.setReply_to_username(comment.getUsername());
					} else if(reqCode==2) {
						reply.setReply_to_userid(intent.getStringExtra("noticeId"));
						reply.setReply_to_username(intent.getStringExtra("userName"));
					}
					
					// Index 0 puts the newest reply first.
					replyAdapter.getItems().add(0, reply);
					
					replyAdapter.notifyDataSetChanged();
				}
			}
		} catch(Exception e) {
			
		}
	}
	
	/**
	 * 进入回复列表页面
	 * @param act 跳转来源Activity
	 * @param comment 当前发布的评论
	 * @param reqCode 请求的requestCode
	 */
	public static void startReplyList(Activity act, CommentItem comment, int reqCode) {
		Intent intent = new Intent();
		intent.setClass(act, ReplyListAct.class);
		// The comment travels under the key "product", and initViews and buildRequest read it back
		// under that key.
		intent.putExtra("product", comment);
		intent.putExtra("requestCode", reqCode);
		act.startActivityForResult(intent, reqCode);
	}
	
	/**
	 * Lets code elsewhere in this package reach the private copyToClipboard.
	 */
	static void copyText(ReplyListAct act, String text) {
		act.copyToClipboard(text);
	}
	
	private void copyToClipboard(String conent) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText(null, conent));
        SystemUtils.showToast("复制成功");
	}

	@Override
	public void onNoMoreData() {
		
	}

	@Override
	protected List toList(Object object, boolean flag) {
		return convertReplies((List)object, flag);
	}

	@Override
	public void onHasMoreData() {}

	/**
	 * Reads the comment id from the intent again on each page request. Type "1" is sent with it,
	 * and the results are parsed as Reply.
	 */
	@Override
	protected RequestInfo buildRequest(int startPage, int pageSize) {
		User user = BanTangApp.getUserSession().getUser();
		String id = ((CommentItem) getIntent().getSerializableExtra("product")).getId();
		return new RequestInfo(ApiRequests.buildReplyList(user.getAccess_token(),
				"1", id, startPage, pageSize), Reply.class);
	}

	@Override
	protected void initViews() {
		context = this;
		comment = (CommentItem) getIntent().getSerializableExtra("product");
		replyAdapter=new com.valrabex.zhekoudaquan.adapter.ReplyAdapter();
		replyAdapter.setListener(new ReplyItemListener(this));
	}

	@Override
	protected void initData() {
		addBackTextView("全部回复");
	}

	@Override
	protected void initListeners() {
		initHeaderView();
		getListView2().setBackgroundColor(getResources().getColor(R.color.app_bg_white));
		getListView2().setAdapter(replyAdapter);
	}
	
	/**
	 * Refreshes without arguments map onto the current start page and page size.
	 */
	@Override
	protected RequestInfo buildRequest(Object... args) {
		return buildRequest(getStartPage(), getPageSize());
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		handleReplyResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView();
		setErrorCode(R.drawable.ic_net_error);
		setAutoRefreshEnabled(false);
		// Auto refresh is off, so the first load comes from this explicit cached refresh.
		requestCacheRefresh();
	}
	
	/**
	 * The 50dp footer spacer lets the last rows scroll clear of the floating bottom bar added just
	 * before it.
	 */
	@Override
	protected void showContentView() {
		super.showContentView();
		addBottomView();
		bottomSpacer = new View(this);
		bottomSpacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50f)));
		getListView2().addFooterView(bottomSpacer);
	}
}
