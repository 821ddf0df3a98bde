/*
 * Screen for writing a comment or reply, with an optional attached product. Callers open it
 * through start, which passes the target ids, a numeric type and any existing content as extras.
 * The type picks the title and decides how the content prefills the editor. Picking a product goes
 * through ProductGetInfoActivity with request code 1 and fills productInfo. submitComment sends
 * the text together with the ids from the launching intent and that product's picture, price,
 * title and link.
 */
package com.valrabex.zhekoudaquan.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.http.RequestSession;
import com.rentalor.util.DensityUtils;
import com.valrabex.lib.analytics.UmengStats;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.goods.ProductGetInfoActivity;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.EditId;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.goods.ProductJsInfo;
import com.valrabex.zhekoudaquan.view.BantangFontEdit;
import com.valrabex.zhekoudaquan.view.BantangFontText;

public class PostCommentAct extends ExFragmentActivity implements android.view.View.OnClickListener  {
    private ImageView productIconView;
    private TextView productNameView;
    private TextView productPriceView;
    private RelativeLayout productContainer;
    private AsyncImageView productImageView;

    /**
     * Starts as an empty object, so a comment sent without choosing a product carries that empty
     * object's field values.
     */
    ProductJsInfo productInfo = new ProductJsInfo();
    TextView sendButton;
    ProgressBar progressBar;
    BantangFontEdit contentEdit;

    /**
     * Opens the screen for a result under requestCode. Each argument is stored as an extra, and
     * submitComment, initData and prefillContent read them back under the same keys.
     */
    public static void start(Activity act, String id, String object_id, String typeId,
            int type, String content, int requestCode, String noticeId, String commentId) {
        Intent intent = new Intent();
        intent.setClass(act, PostCommentAct.class);
        intent.putExtra("id", id);
        intent.putExtra("object_id", object_id);
        intent.putExtra("type_id", typeId);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        intent.putExtra("noticeId", noticeId);
        intent.putExtra("commentId", commentId);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Request parameters come from the launching intent, except the content and the four product
     * fields taken from productInfo. The callback receives the sent content along with the parsed
     * EditId.
     */
    final void submitComment(User user, String content) {
        RequestSession requestSession = new RequestSession(
                ApiRequests.buildCommentEditWithProduct(getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("type_id"),
                        getIntent().getStringExtra("object_id"),
                        content,
                        getIntent().getStringExtra("noticeId"),
                        getIntent().getStringExtra("commentId"),
                        productInfo.getPic(),
                        productInfo.getPrice(),
                        productInfo.getTitle(),
                        productInfo.getUrl()));
        requestSession.setCallback(new PostCommentCallback(this, EditId.class, content));
        requestSession.execute();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // Types 1, 2 and 4 get the comment title. Type 5 and any other value get the reply title,
        // including the default 0 used when the extra is missing.
        int integerExtra = getIntent().getIntExtra("type", 0);
        if (integerExtra == 1 || integerExtra == 2) {
            this.addTextView("评论");

        } else if(integerExtra == 4)
        {
            this.addTextView("评论");
        }else if(integerExtra == 5)
        {
            this.addTextView("回复");
        }else
        {
            this.addTextView("回复");
        }
        // The send button is 60 by 45 dp inside a frame in the title bar. The progress bar is
        // overlaid at a 17, 10 dp offset and starts hidden.
        FrameLayout layout = new FrameLayout(this);
        sendButton = new BantangFontText(this);
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setText("发送");
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils.dpToPx(60), DensityUtils.dpToPx(45));
        sendButton.setLayoutParams(layoutParams);
        layout.addView(sendButton);
        this.addCustomView(layout);

        progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                DensityUtils.dpToPx(26),DensityUtils.dpToPx(26));
        layoutParams1.setMargins(DensityUtils.dpToPx(17),
                DensityUtils.dpToPx(10),0,0);
        progressBar.setLayoutParams(layoutParams1);
        layout.addView(progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        sendButton.setOnClickListener(new PostCommentPublishListener(this));
    }

    @Override
    protected void initListeners() {
        // Besides attaching listeners, this binds the editor and product views; prefillContent and
        // showProduct use them, so it has to run before either.
        contentEdit = (BantangFontEdit)findViewById(R.id.editEmojicon);
        productIconView = (ImageView) findViewById(R.id.ivCommentProduct);
        productContainer = (RelativeLayout) findViewById(R.id.relProduct);
        productImageView = (AsyncImageView) findViewById(R.id.asyProduct);
        productNameView = (TextView) findViewById(R.id.tvProductName);
        productPriceView = (TextView) findViewById(R.id.tvProductPrice);
        productIconView.setOnClickListener(this);
        contentEdit.addTextChangedListener(new CommentTextWatcher(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_post_comment);
        prefillContent();
    }

    /**
     * For type 2, non-empty passed content goes into the editor as editable text. For types 3 and
     * 5 it becomes an @-mention hint instead. The cursor then moves to the end of whatever text is
     * present.
     */
    private void prefillContent() {
        int integerExtra = getIntent().getIntExtra("type", 0);
        String contentString = getIntent().getStringExtra("content");

        if (!"".equals(contentString) && integerExtra == 2) {
            contentEdit.setText(contentString);
        } else if (integerExtra == 3 || integerExtra == 5) {
            contentEdit.setHint("@" + contentString);
        }
        contentEdit.setSelection(contentEdit.getText().length());
    }

    /**
     * A null result leaves the previous product and the card's visibility unchanged. Otherwise the
     * product replaces productInfo, so the next submit sends it.
     */
    private void showProduct(ProductJsInfo productInfo) {
        if (productInfo != null) {
            this.productInfo = productInfo;
            productImageView.loadBackground(productInfo.getPic(), R.drawable.layer_gray_and_border);
            productNameView.setText(productInfo.getTitle());
            productPriceView.setText(productInfo.getPrice());
            productContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one onClick uses when it opens the product picker.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    showProduct((ProductJsInfo) data.getSerializableExtra("ProductJsInfo"));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivCommentProduct:
                UmengStats.trackEvent(this, "CLICK_COMMUNITY_POST_DETAIL_COMMENT_REPLY_PRODUCT_ADD");
                ProductGetInfoActivity.startActivityForResult(this, 1);
                break;
        }
    }
    /**
     * Enables the button with white text for any non-empty input. Empty input disables it and
     * shows the gray split color, so an empty comment cannot be sent from the button.
     */
    final void updateSendButton(CharSequence text){
        if (text.length() > 0) {
            sendButton.setTextColor(Color.WHITE);
            sendButton.setEnabled(true);
        }else {
            sendButton.setTextColor(getResources().getColor(R.color.app_bg_split_gray));
            sendButton.setEnabled(false);
        }
    }
}
