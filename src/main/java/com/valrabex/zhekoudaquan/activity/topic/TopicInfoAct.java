/*
 * Screen that shows one topic. Static helpers start it with the topic id, a result flag and a
 * FIRST_READ value as extras, or with a URI whose id query parameter is copied into the same
 * extras. The nested TopicInfoFragment reads those extras and requests the topic over HTTP. When
 * data arrives it adds either a single-product fragment or a general topic fragment, then hands
 * the item back through setTopicInfo. The stored topic feeds the share dialog and the result
 * returned on back.
 */
package com.valrabex.zhekoudaquan.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrabex.lib.activity1.JzydFragmentActivity;
import com.valrabex.lib.http.RequestInfo;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.api.TopicApi;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.topic.TopicItem;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;
import com.valrabex.zhekoudaquan.dialog.ImageMsgDialog;
import com.valrabex.zhekoudaquan.dialog.ShareDialog;
import com.valrabex.zhekoudaquan.pimage.IdConverter;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;
import com.valrabex.zhekoudaquan.a.LayoutConstants;

public class TopicInfoAct extends JzydFragmentActivity implements LayoutConstants {

    /**
     * The refsh value is both the request code and the refrsh_result extra; only 1 makes
     * onBackPressed return the topic.
     */
    public static void startForResult(Activity activity, int topicId, int refsh, String first) {
        Intent intent = new Intent();
        intent.setClass(activity, TopicInfoAct.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("refrsh_result", refsh);
        intent.putExtra("FIRST_READ", first);
        activity.startActivityForResult(intent, refsh);
    }

    public static void startByUri(Activity activity, String uri) {
        Intent intent = new Intent();
        intent.setClass(activity, TopicInfoAct.class);
        intent.setData(Uri.parse(uri));
        activity.startActivity(intent);
    }

    public static void startPush(Context context, int pid, String first) {
        Intent intent = new Intent();
        intent.setClass(context, TopicInfoAct.class);
        // Starting an activity from a Context that is not an Activity needs NEW_TASK; PUSH makes
        // back open the main tab screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topic_id", pid);
        intent.putExtra("FIRST_READ", first);
        intent.putExtra("PUSH", true);
        context.startActivity(intent);
    }

    public static void startFromFragment(Fragment fragment, int topicId, int refsh, String first) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), TopicInfoAct.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("refrsh_result", refsh);
        intent.putExtra("FIRST_READ", first);
        fragment.startActivityForResult(intent, refsh);
    }

    TopicItem topic;
    Fragment topicFragment;
    /**
     * Used as the Handler message code for the loading timeout, not as an activity request code.
     */
    public final int requestCode = 1;

    /* load ui */
    long delayMillis = 1000;
    boolean loadingEnabled = true;
    ImageMsgDialog loadingDialog;

    private ImageView favoriteIcon;
    private ShareDialog shareDialog;

    @Override
    protected void initTitleView() {
        TitleUtil.applyTypeface(addTitleMiddleTextView("专题详情"));
        favoriteIcon = addTitleRightImageView(R.drawable.ic_favorite, new LikeClickListener(this));
        addTitleRightImageView(R.drawable.ic_browser_share, new ActionClickListener(this));
        addTitleLeftImageView(R.drawable.ic_back, new BackClickListener(this));
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment builds its request from the intent extras, so URI-started screens depend on
        // readUriParams filling topic_id and FIRST_READ before that request is made.
        setContentFragment(TopicInfoFragment.class.getName());
        readUriParams();
        checkFavorite();
    }

    private void readUriParams() {
        Uri data = getIntent().getData();
        if (data != null) {
            // An id from the URI is converted with IdConverter and handled like a for-result
            // launch, with refrsh_result 1 and FIRST_READ "1"; without it the extras stay absent
            // and topic_id reads as 0.
            String id = data.getQueryParameter("id");
            if (id != null) {
                getIntent().putExtra("topic_id", IdConverter.toInt(id));
                getIntent().putExtra("refrsh_result", 1);
                getIntent().putExtra("FIRST_READ", "1");
            }
        }
    }

    private void checkFavorite() {
        User user = BanTangApp.getUserSession().getUser();
        if (3 == BanTangApp.getPushManager()
                .addTopicId(user.getUser_id(), getIntent().getIntExtra("topic_id", 0)
                        + "")) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The pending loading message is removed first so it cannot fire after the screen
            // finishes.
            dismissLoading();
            if (getIntent().getIntExtra("refrsh_result", 0) == 1) {
                Intent intent = new Intent();
                // topic is null if the data never arrived, so the caller may receive a null TOPIC
                // extra; any exception is only logged so finish still runs.
                intent.putExtra("TOPIC", topic);
                setResult(Activity.RESULT_OK, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Push launches start in a new task, so the main tab screen is opened before this one
        // finishes.
        if (getIntent().getBooleanExtra("PUSH", false)) {
            MainTabFraAct.launch(this);
        }
        onUmengEvent("clickBackToIndex");
        finish();

    }

    @Override
    protected void initData() {

    }

    public static class TopicInfoFragment extends BtHttpFrameVFragment {
        private FrameLayout contentLayout;
        private Fragment currentFragment;

        /**
         * Both values default to 0 when their extras are missing. The "first" request parameter
         * comes from FIRST_READ.
         */
        @Override
        protected RequestInfo getHttpParamsOnFrameExecute(Object... pArgs) {
            // The int id becomes a string by concatenation, e.g. 42 gives "42"; FIRST_READ is
            // passed as is and is null when absent.
            String topicId = getActivity().getIntent()
                    .getIntExtra("topic_id", 0)
                    + "";
            String first = getActivity().getIntent()
                    .getStringExtra("FIRST_READ");
            RequestInfo requestInfo = new RequestInfo(TopicApi.topicInfo(topicId, first),
                    TopicItem.class);
            return requestInfo;
        }

        @Override
        protected boolean invalidateContent(Object pData) {
            TopicItem item = (TopicItem) pData;
            // Casts without a check, so the request must be built with TopicItem.class as above.
            return showTopicFragment(item);
        }

        protected boolean showTopicFragment(TopicItem item) {
            // The first item decides the fragment kind: type "1" gets the single-product view and
            // any other type gets the general one. Later items rebind the existing fragment rather
            // than adding another, and the type is not checked again. Returns true in every case.
            if (currentFragment == null) {
                if ("1".equals(item.getType())) {
                    currentFragment = TopicInfoSingleProductFragment.newInstance(getActivity(),
                            item);
                    addFragment(R.id.ex_custom_view_id, currentFragment);
                    notifyActivity(item, currentFragment);
                } else {
                    currentFragment = TopicInfoFra.newInstance(getActivity(), item);
                    addFragment(R.id.ex_custom_view_id, currentFragment);
                    notifyActivity(item, currentFragment);
                }

            } else {
                if (currentFragment instanceof TopicInfoFra) {
                    ((TopicInfoFra) currentFragment).setTopic(item);
                    notifyActivity(item, currentFragment);
                } else if (currentFragment instanceof TopicInfoSingleProductFragment) {
                    ((TopicInfoSingleProductFragment) currentFragment).bindTopic(item);
                    notifyActivity(item, currentFragment);
                }
            }
            return true;
        }

        private void notifyActivity(TopicItem item, Fragment fragment) {
            // The fragment may be detached when data arrives, in which case the activity is not
            // updated.
            if (getActivity() != null) {
                ((TopicInfoAct) getActivity()).setTopicInfo(item, fragment);
            }
        }

        private FrameLayout createContentLayout() {
            contentLayout = new FrameLayout(getActivity());
            // The id lets addFragment place the topic fragment inside this layout.
            contentLayout.setId(R.id.ex_custom_view_id);
            return contentLayout;

        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The container is set before loading starts so it exists when invalidateContent adds
            // a fragment into it.
            setContentView(createContentLayout());
            executeFrameCacheAndRefresh();
        }

        @Override
        protected void initContentView() {

        }

        @Override
        protected void initData() {

        }

    }

    public void showShareDialog() {
        // The dialog is built once; its share fields are set from the current topic on each
        // call.
        if (shareDialog == null) {
            shareDialog = DialogFactory.createPickerDialog(TopicInfoAct.this,
                    ShareDialog.SHARE_TYPE_SHARE, new DialogDismissListener(this));
            shareDialog.setSourceTag("1");
        }
        // topic must already be set through setTopicInfo; before the data arrives these calls
        // would fail on null.
        shareDialog.setShareContent(topic.getDesc());
        shareDialog.setShareUrl(topic.getShare_url());
        shareDialog.setShareTitle(topic.getTitle());
        shareDialog.setSinaImageUrl(topic.getShare_pic());
        shareDialog.setImageUrl(topic.getPic());
        shareDialog.setTargetId(topic.getId());
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }

    }

    protected void showLoading(int resId) {
        // Any earlier dialog is closed so only one is shown. The new one cannot be cancelled by
        // the user, and after delayMillis (1000 ms) the handler receives message code 1.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new ImageMsgDialog(this, resId);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        handler.sendEmptyMessageDelayed(requestCode, delayMillis);
    }

    private void dismissLoading() {
        handler.removeMessages(requestCode);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    Handler handler = new TopicInfoHandler(this);

    public void updateFavoriteIcon(TopicItem item) {
        // favoriteIcon is created in initTitleView, which must have run first.
        if (item.isIslike()) {
            favoriteIcon.setImageResource(R.drawable.ic_favorited);
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_favorite);
        }
    }

    public void setTopicInfo(TopicItem it, Fragment fragment) {
        topic = it;
        topicFragment = fragment;
    }

}
