/*
 * Screen for writing a comment or a reply. The intent extras set by start choose the mode through
 * the int "type", supply text to prefill or an @ hint, and carry ids for the listeners. onCreate
 * wires up the edit field, a text watcher, the send button and a global layout listener on the
 * root view. initData builds the title and a send text with a hidden progress bar in the title
 * area. updateSendState greys out and disables the send text while the given text is empty.
 */
package com.valrabex.zhekoudaquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.util.DensityUtils;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.view.BantangFontEdit;
import com.valrabex.zhekoudaquan.view.BantangFontText;

/**
 * 评论
 */
public class CommentAct extends ExFragmentActivity {

    private ScrollView scrollView;
    BantangFontText emojiText;
    BantangFontEdit editText;
    LinearLayout emojiLayout;
    ProgressBar progressBar;
    TextView sendText;
    Handler handler = new Handler();
    private Button sendButton;

    /**
     * Maps noteId to "id", uid to "object_id", uName to "type_id" and uType to "type". The result
     * comes back to the calling activity under reqCode.
     */
    public static void start(Activity activity, String noteId, String uid, String uName, int uType, String comment, int reqCode, String noticeId, String commentId) {
        Intent intent = new Intent();
        intent.setClass(activity, CommentAct.class);
        intent.putExtra("id", noteId);
        intent.putExtra("object_id",uid);
        intent.putExtra("type_id",uName);
        intent.putExtra("type",uType);
        intent.putExtra("content", comment);
        intent.putExtra("noticeId", noticeId);
        intent.putExtra("commentId", commentId);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_comment);
        editText = (BantangFontEdit) findViewById(R.id.editEmojicon);
        emojiText = (BantangFontText) findViewById(R.id.txtEmojicon);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        editText.addTextChangedListener(new CommentTextWatcher(CommentAct.this));
        emojiLayout = (LinearLayout) findViewById(R.id.linEmoji);
        sendButton = (Button) findViewById(R.id.button);
        // Must run after editText is found, because it sets the text, hint and cursor on that
        // field.
        applyIntentContent();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        sendButton.setOnClickListener(new EmojiSendListener(CommentAct.this,imm));
        View root = getRootLayout();
        // Registered on the root view's ViewTreeObserver, so the listener is called on every
        // layout pass of that view tree.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new CommentLayoutListener(CommentAct.this,root));
        // Reads the initial send state from emojiText, not from editText. sendText must already
        // exist here, and only initData creates it.
        updateSendState(emojiText.getText());
    }

    final void updateSendState(CharSequence s) {
        // Empty text gives the grey colour and a disabled send text. Any character gives opaque
        // white (0xffffffff) and enables it.
        if(s.length() <= 0) {
            sendText.setTextColor(getResources().getColor(R.color.app_bg_split_gray));
            sendText.setEnabled(false);
        } else {
            sendText.setTextColor(0xffffffff);
            sendText.setEnabled(true);
        }
    }

    private void applyIntentContent() {
        int type = getIntent().getIntExtra("type", 0);
        String content = getIntent().getStringExtra("content");
        // Type 2 with non-empty content fills in the field. Types 3 and 5 show the content after
        // "@" as a hint instead, and every other type leaves the field empty.
        if(!"".equals(content) && type == 2)
            editText.setText(content);
        else if(type == 3 || type == 5)
            editText.setHint("@" + content);
        // Puts the cursor at the end of any text that was filled in.
        editText.setSelection(editText.getText().length());
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);
        // Types 1, 2 and 4 get the first title text. Type 5 and all other types get the second,
        // since both of those branches set the same text.
        if(type != 1 && type != 2) {
            if(type == 4) {
                addTextView("评论");
            } else if(type == 5) {
                addTextView("回复");
            } else {
                addTextView("回复");
            }
        } else {
            addTextView("评论");
        }
        // The send text and the progress bar share one FrameLayout, so the spinner sits over the
        // send area. The spinner is 26 dp square and placed 17 dp from the left and 10 dp from the
        // top inside the 60 × 45 dp send text.
        FrameLayout layout = new FrameLayout(this);
        sendText = new BantangFontText(this);
        sendText.setGravity(Gravity.CENTER);
        sendText.setText("发送");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtils.dpToPx(60.0F),DensityUtils.dpToPx(45.0F));
        sendText.setLayoutParams(params);
        layout.addView(sendText);
        addCustomView(layout);
        progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(DensityUtils.dpToPx(26.0F),DensityUtils.dpToPx(26.0F));
        params2.setMargins(DensityUtils.dpToPx(17.0F),DensityUtils.dpToPx(10.0F),0,0);
        progressBar.setLayoutParams(params2);
        layout.addView(progressBar);
        // INVISIBLE rather than GONE, so the bar keeps its layout space while it is hidden.
        progressBar.setVisibility(View.INVISIBLE);
        sendText.setOnClickListener(new CommentSendListener(this));
    }

    @Override
    protected void initListeners() {
    }
}
