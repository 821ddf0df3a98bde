/*
 * Feedback form: initData wires the header's cancel button and commit text button. initListeners
 * finds the two text fields and sizes the feedback field once the scroll view is laid out. The
 * commit button calls initHttp, which validates the input and posts it with the current user's
 * access token. FeedbackCallback then shows loading, reports the outcome and closes the screen on
 * success.
 */
package com.valrabex.zhekoudaquan.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;

import com.rentalor.ui.KeyboardHelper;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.common.Result;

/**
 * 反馈
 */

public class FeedbackActivity extends BanTangHttpActivity {
    /**
     * Package-private so FeedbackLayoutListener can resize it to the scroll view's height.
     */
    EditText feedbackEdit;
    private EditText contactEdit;
    private User currentUser;
    private KeyboardHelper loadingHelper;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Checks in order and stops at the first failure, each with its own toast: empty feedback,
     * then empty contact, then no network. Both texts are trimmed first, so input of only spaces
     * counts as empty. Relies on currentUser and loadingHelper from initViews and on the two
     * fields from initListeners.
     */
    final void initHttp() {
        String feedback = feedbackEdit.getText().toString();
        if (feedback != null) {
            feedback = feedback.trim();
        }
        if (StringUtils.isEmpty(feedback)) {
            showToast(R.string.toast_feedback_empty);
            return;
        }

        String contact = contactEdit.getText().toString();
        if (contact != null) {
            contact = contact.trim();
        }
        if (StringUtils.isEmpty(contact)) {
            showToast(R.string.toast_contact_empty);
            return;
        }

        if (SystemUtils.isNetworkUnavailable()) {
            showToast(R.string.toast_network_error);
            return;
        }

        // The keyboard is hidden only once every check passes, so a failed check leaves the user
        // still typing.
        loadingHelper.hideSoftInput(feedbackEdit);
        request(0,
                ApiRequests.buildFeedbackAdd(feedback, contact, currentUser.getAccess_token()),
                new FeedbackCallback(this, Result.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_feedback);
    }

    @Override
    protected void initViews() {
        currentUser = BanTangApp.getUserSession().getUser();
        loadingHelper = new KeyboardHelper(this);
    }

    @Override
    protected void initData() {
        findTextButton(R.string.cancel, new FeedbackCloseListener(this));
        findTextView(R.string.feed_back);
        addRightTextButton(R.string.commit, new FeedbackSubmitListener(this));
    }

    @Override
    protected void initListeners() {
        ScrollView scrollView = (ScrollView) findViewById(R.id.svFeedbackDiv);

        feedbackEdit = (EditText) findViewById(R.id.etFeedback);
        contactEdit = (EditText) findViewById(R.id.etContactInfo);
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new FeedbackLayoutListener(this, scrollView));
    }
}
