/*
 * Shows a user profile: a header with avatar, nickname, sign, cover and credit, follow and fan
 * counts, plus a four-tab pager. The pager's pages come from create*Fragment hooks, which return
 * null here and are filled in by subclasses such as OtherPesonalFra. Data from the request built
 * by getHttpParamsOnFrameExecute reaches invalidateContent as a UserInfo, and showContent reveals
 * tabs and cover once userInfo is set. It also runs the avatar change: pick an image, crop it
 * square, then uploadAvatar starts the chain through AvatarUploadTask, QiniuCompleteHandler and
 * AvatarUploadResultTask, which calls back into sendUserChangedBroadcast and showSuccessDialog.
 */
package com.valrabex.zhekoudaquan.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.NetworkUtil;
import com.rentalor.view.page.indicator.TabStripIndicator;
import com.valrabex.lib.fragment.BanTangHttpFrameVFragment;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.pesonal.FansListAct;
import com.valrabex.zhekoudaquan.activity.pesonal.FollowListAct;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.pesonal.UserInfo;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;
import com.soundcloud.android.crop.Crop;

import java.io.File;

public class BasePesonalFra extends BanTangHttpFrameVFragment implements
		View.OnClickListener, LayoutConstants {
	/**
	 * Package-visible so AvatarUploadResultTask can load the new avatar into it after an upload.
	 */
	AsyncImageView avatarView;

	private TextView nameView;

	private TextView creditsView;

	private AsyncImageView backgroundView;

	private FrameLayout tabContainer;

	/**
	 * Null until applyUserInfo stores data; showContent reveals the tabs and cover only once it is
	 * set.
	 */
	protected UserInfo userInfo;

	protected ResultPagerAdapter pagerAdapter;

	private ViewPager viewPager;

	private RadioButton productRadio;

	private TabStripIndicator tabIndicator;

	@Override
	protected void initContentView() {
		ViewGroup.LayoutParams param = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		((FrameLayout.LayoutParams) param).gravity = Gravity.CENTER;
		((FrameLayout.LayoutParams) param).setMargins(0, 0, 0,
				DensityUtils.dpToPx(40));
		productRadio = (RadioButton) findViewById(R.id.rbProduct);
		tabContainer = (FrameLayout) findViewById(R.id.frTab);
		productRadio.setChecked(true);
		// applyUserInfo and showContent call pagerAdapter.notifyDataSetChanged, so the adapter
		// must exist before any content arrives.
		setupTabs();
		initViews();
	}

	private void setupTabs() {
		tabIndicator = (TabStripIndicator) findViewById(R.id.tabs);
		tabIndicator.setShouldExpand(true);
		tabIndicator.setTabStyle(TitleUtil.getTypeface());
		viewPager = (ViewPager) findViewById(R.id.pager);
		// getChildFragmentManager keeps the tab fragments owned by this fragment rather than by
		// the activity.
		pagerAdapter = new ResultPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
	}

	@Override
	protected void initData() {

	}

	/**
	 * Page hooks for tabs 0 to 3; each returns null here, so a subclass must override them for the
	 * pager to get real pages.
	 */
	protected Fragment createProductFragment(int position) {
		return null;
	}

	protected Fragment createTopicFragment(int position) {
		return null;
	}

	protected Fragment createFavoriteFragment(int position) {
		return null;
	}

	protected Fragment createPublishFragment(int position) {
		return null;
	}

	public class ResultPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * The title count fixes getCount at 4, and getItem's switch covers exactly positions 0 to
		 * 3.
		 */
		private final String[] titles = { "单品", "专题", "动态", "发布" };

		public ResultPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 calls the product hook, 1 the topic hook, 2 the favorite hook, 3 the
			// publish hook; any other position yields null.
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = createProductFragment(position);
				break;
			case 1:
				fragment = createTopicFragment(position);
				break;
			case 2:
				fragment = createFavoriteFragment(position);
				break;
			case 3:
				fragment = createPublishFragment(position);
				break;
			}

			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}
	}

	/**
	 * Finds the header views again and reattaches their listeners, then asks the framework to
	 * fetch the profile again.
	 */
	public void reload() {
		initViews();
		executeFrameRefresh();
	}

	@Override
	protected void initTitleView() {
		getTitleView().setVisibility(View.GONE);
	}

	/**
	 * Also installs AvatarBitmapProcessor, so avatars loaded into avatarView are cut to a circle.
	 */
	protected void initViews() {
		nameView = (TextView) findViewById(R.id.tvName);
		creditsView = (TextView) findViewById(R.id.tvCredits);
		avatarView = (AsyncImageView) findViewById(R.id.aivAvaterPic);
		backgroundView = (AsyncImageView) findViewById(R.id.ivBgAvater);
		avatarView.setOnClickListener(this);
		avatarView.useBitmaps = true;
		avatarView.setLoadListener(new AvatarBitmapProcessor(this));
		nameView.setOnClickListener(this);
		creditsView.setOnClickListener(this);
	}

	protected boolean applyUserInfo(UserInfo userInfo) {
		// When the activity is finishing, returns false and leaves state untouched. Otherwise it
		// stores the data, refreshes the pager and fills the header. It then reports whether the
		// stored info is non-null, which invalidateContent returns.
		if (!isActivityFinishing()) {
			this.userInfo = userInfo;
			pagerAdapter.notifyDataSetChanged();
			bindUserInfo(userInfo);

			return null != this.userInfo;
		}

		return false;
	}

	private void bindUserInfo(UserInfo userInfo) {
		TextView tvJinfen = (TextView) findViewById(R.id.tvJinfen);
		TextView tvFollow = (TextView) findViewById(R.id.tvFollow);
		TextView tvFans = (TextView) findViewById(R.id.tvFans);
		tvJinfen.setText(String.format(getString(R.string.fmt_jinfen),
				userInfo.getCredits()));
		tvFollow.setText(String.format(getString(R.string.fmt_follow),
				userInfo.getAttentions()));
		tvFans.setText(String.format(getString(R.string.fmt_fans),
				userInfo.getFans()));
		tvJinfen.setOnClickListener(this);
		// Counts arrive as strings, and only the exact string "0" leaves the view without a click
		// listener; "00" or "" would still open the list.
		if (!"0".equals(userInfo.getAttentions())) {
			tvFollow.setOnClickListener(this);
		}
		if (!"0".equals(userInfo.getFans())) {
			tvFans.setOnClickListener(this);
		}
		showUserInfo(userInfo);
	}

	public void showUserInfo(UserInfo userInfo) {
		nameView.setText(userInfo.getNickname());
		avatarView.loadBackground(userInfo.getAvatar(),
				R.drawable.ic_default_avatar);
	}

	public void showCoverAndSign() {
		// Reads the userInfo field rather than a parameter, so it needs earlier data; showContent
		// checks userInfo before calling it.
		backgroundView.loadAsBackground(userInfo.getUser_cover());
		creditsView.setText(userInfo.getUser_sign());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.frag_pesnal);
		executeFrameCacheAndRefresh();
	}

	/**
	 * Only the first showLoading call shows the loading state; later refreshes go straight to
	 * showContent so the existing profile stays on screen.
	 */
	private boolean firstLoad = true;

	@Override
	protected void showLoading() {
		if (!firstLoad) {
			showContent();
			firstLoad = false;
		} else {
			super.showLoading();
			firstLoad = false;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		// The follow and fan counts open their list screens with the current userInfo; other
		// clicks take no action here.
		switch (v.getId()) {
		case R.id.tvFollow:
			FollowListAct.launch(getActivity(), userInfo);
			break;
		case R.id.tvFans:
			FansListAct.launch(getActivity(), userInfo);
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		try {
			// Every result is first forwarded to the pager's position-1 fragment; an exception
			// there is printed, and the image handling below still runs.
			pagerAdapter.getItem(1)
					.onActivityResult(requestCode, resultCode, result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (requestCode) {
		// 选取图片
		case 9162:
			// A successful pick passes its data Uri on to startCrop.
			if (resultCode == Activity.RESULT_OK && result != null) {
				startCrop(result.getData());
			}
			break;
		// 裁剪图片
		case 6709:
			// A result code of 66 reopens the picker, and the result still goes to
			// handleCropResult, which acts only on RESULT_OK or 404.
			if (resultCode == 66) {
				Crop.pickImage(getActivity(), this);
			}
			handleCropResult(resultCode, result);
			break;
		}
	}

	private void handleCropResult(int resultCode, Intent result) {
		if (resultCode == Activity.RESULT_OK) {
			// Uploads the file at the path of the Uri that Crop.getOutput reads from the result.
			uploadAvatar(Crop.getOutput(result).getPath());
		} else if (resultCode == 404) {
			// 裁剪出错
			Toast.makeText(getActivity(), Crop.getError(result).getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	private void startCrop(Uri source) {
		// Crops always write to the same cache file named "cropped", so each new crop replaces the
		// previous one.
		Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(),
				"cropped"));
		Crop.of(source, destination).asSquare().start(getActivity(), this);
	}

	public void uploadAvatar(String avatarImagePath) {
		User user = BanTangApp.getUserSession().getUser();
		// Request id 1 fetches an upload token using the session user's access token;
		// AvatarUploadTask carries the path and user to the next steps.
		executeHttpTask(1,
				ApiRequests.buildAvatarToken(user.getAccess_token()),
				new AvatarUploadTask(this, String.class, avatarImagePath, user));
	}

	/**
	 * 发送一个标志修改个人信息成功的广播
	 */
	final void sendUserChangedBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bantang.user.change.info");
		// AvatarUploadResultTask sends this after saving the new avatar, so receivers of this
		// action learn the user info changed.
		getActivity().sendBroadcast(intent);
	}

	/**
	 * 头像上传成功后的提示
	 */
	final void showSuccessDialog() {
		Dialog dialog = DialogFactory.createLoadingDialog(getActivity(),
				R.drawable.dialog_edit_pesonal_sucess);
		dialog.show();
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one; DismissDialogTask closes the dialog after 1000 ms.
		new Handler().postDelayed(new DismissDialogTask(this, dialog), 1000);
	}

	@Override
	protected void showContent() {
		try {
			if (NetworkUtil.getNetworkType(getActivity()) == 0) {
			}
			// Tabs, cover and sign appear only once userInfo is set; exceptions are printed, and
			// the base showContent still runs.
			if (userInfo != null) {
				tabContainer.setVisibility(View.VISIBLE);
				pagerAdapter.notifyDataSetChanged();
				showCoverAndSign();
				hideContentDisable();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.showContent();
	}

	@Override
	protected void showFailed(int errorId, String message) {
		super.showFailed(errorId, message);
		// After the base failure handling, showContent runs so a profile that was loaded earlier
		// stays visible.
		showContent();
	}

	@Override
	protected void showContentDisable() {
	}

	@Override
	protected RequestInfo getHttpParamsOnFrameExecute(Object... objects) {
		// Requests the profile with an empty user id; OtherPesonalFra overrides this to choose the
		// id.
		return new RequestInfo(ApiRequests.buildLikeUserInfo(""),
				UserInfo.class);
	}

	@Override
	protected boolean invalidateContent(Object data) {
		return applyUserInfo((UserInfo) data);
	}

}
