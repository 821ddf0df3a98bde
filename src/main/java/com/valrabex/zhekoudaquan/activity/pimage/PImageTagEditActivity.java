/*
 * Tag editor opened for a result. It is launched with an optional tag name, price and review, plus
 * an optional product title, price, link and picture URL. It prefills the three fields and shows
 * either an add-product button or the product card, depending on whether a product link is
 * present. The user can add, replace or clear the product through ProductGetInfoActivity. Each
 * field has a clear icon and a focus style, driven by small listener classes that use the
 * package-visible fields here. Done, the editor action and delete all go through submitTag, which
 * leaves building the result and finishing to SubmitTagRunnable.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.ui.KeyboardHelper;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.activity1.JzydActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.activity.goods.ProductGetInfoActivity;
import com.valrabex.zhekoudaquan.bean.goods.ProductJsInfo;
import com.valrabex.zhekoudaquan.a.LayoutConstants;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;

/**
 * 标签编辑
 */
public class PImageTagEditActivity extends JzydActivity
        implements View.OnClickListener, TextView.OnEditorActionListener, LayoutConstants {

    /**
     * Package-visible so the clear, focus and submit helpers can read and change these fields
     * directly.
     */
    EditText nameEdit;
    EditText priceEdit;
    EditText descEdit;

    KeyboardHelper keyboardHelper;

    private TextView addProductButton;
    private TextView deleteButton;

    /**
     * The product currently attached to the tag. SubmitTagRunnable copies these values into the
     * result, and an empty or null productUrl is what shows the add button instead of the card.
     */
    String productTitle;
    String productPrice;
    String productUrl;
    String productPicUrl;

    private LinearLayout productInfoLayout;
    private AsyncImageView productPicView;
    private TextView productTitleView;
    private TextView productPriceView;

    /**
     * 启动编辑标签界面
     */
    public static void startEdit(Activity context, int requestCode) {
        // Opens the editor with every tag and product extra set to null.
        String tagName = null;
        String tagPrice = null;
        String tagDesc = null;
        String productTitle = null;
        String productPrice = null;
        String productUrl = null;
        String productPic = null;

        startEditWithData(context, tagName, tagPrice, tagDesc, productTitle,
                productPrice, productUrl, productPic, requestCode);
    }

    /**
     * 启动编辑标签界面
     */
    public static void startEditWithData(Activity context, String tagName,
                                         String tagPrice, String tagDesc, String productTitle,
                                         String productPrice, String productUrl, String productPic,
                                         int requestCode) {
        // These extra keys must match the ones read in initData and initContentView, and
        // SubmitTagRunnable writes the same keys back into the result.
        Intent intent = new Intent();
        intent.setClass(context, PImageTagEditActivity.class);
        intent.putExtra("name", tagName);
        intent.putExtra("price", tagPrice);
        intent.putExtra("desc", tagDesc);
        intent.putExtra("ptitle", productTitle);
        intent.putExtra("pprice", productPrice);
        intent.putExtra("purl", productUrl);
        intent.putExtra("ppicurl", productPic);
        context.startActivityForResult(intent, requestCode);
        // Slides the editor in from the bottom; finish plays the matching exit.
        context.overridePendingTransition(R.anim.push_enter_bottom_in, R.anim.push_exit_stop);
    }

    /**
     * 初始化相关数据
     */
    @Override
    protected void initData() {
        keyboardHelper = new KeyboardHelper(this);
        // Only the product extras are read here, each passed through nullToEmpty. The tag text
        // extras are read in initContentView and go straight into the fields.
        productTitle = StringUtils
                .nullToEmpty(getIntent().getStringExtra("ptitle"));
        productPrice = StringUtils.nullToEmpty(
                getIntent().getStringExtra("pprice"));
        productUrl = StringUtils.nullToEmpty(getIntent().getStringExtra("purl"));
        productPicUrl = StringUtils.nullToEmpty(
                getIntent().getStringExtra("ppicurl"));
    }

    /**
     * 初始化头部UI控件
     */
    @Override
    protected void initTitleView() {
        // The left button is greyed. The right done button submits the tag as a success through
        // SaveClickListener.
        TextView middleView = addTitleMiddleTextView("标签编辑");
        TitleUtil.applyTypeface(middleView);
        TextView leftView = addTitleLeftTextView("取消",
                new TagEditSaveClickListener(this));
        leftView.setTextColor(0xffcbcbcb);
        TitleUtil.applyTypeface(leftView);
        TextView rightView = addTitleRightTextView("完成",
                new SaveClickListener(this));
        TitleUtil.applyTypeface(rightView);
    }

    /**
     * 初始化主体UI控件
     */
    @Override
    protected void initContentView() {
        String tagName = getIntent().getStringExtra("name");
        String tagPrice = getIntent().getStringExtra("price");
        String tagDesc = getIntent().getStringExtra("desc");
        initNameField(tagName);
        initPriceField(tagPrice);
        initDescField(tagDesc);

        addProductButton = (TextView) findViewById(R.id.tvProductAdd);
        addProductButton.setOnClickListener(this);

        // The delete button is shown only when an existing tag is being edited, judged by name,
        // price or review being non-blank. Otherwise deleteButton stays null and is never wired
        // up.
        if (!StringUtils.isBlank(tagName)
                || !StringUtils.isBlank(tagPrice) || !StringUtils.isBlank(tagDesc)) {
            // 显示删除按钮
            deleteButton = (TextView) findViewById(R.id.tvDelete);
            deleteButton.setOnClickListener(this);
            deleteButton.setVisibility(View.VISIBLE);
        }

        productInfoLayout = (LinearLayout) findViewById(R.id.llProductDiv);
        productPicView = (AsyncImageView) findViewById(R.id.aivProductPic);
        productTitleView = (TextView) findViewById(R.id.tvProductTitle);
        productPriceView = (TextView) findViewById(R.id.tvProductPrice);
        findViewById(R.id.ivProductDel).setOnClickListener(this);
        findViewById(R.id.tvProductUpdate).setOnClickListener(this);
        // Shows either the product card or the add button for the product passed in at launch.
        updateProductView(productTitle, productPrice, productUrl,
                productPicUrl);
    }

    /**
     * 初始化商品名称框
     */
    private void initNameField(String tagName) {
        // Setup order is clear icon, text, cursor at the end, then the watcher. Because the
        // watcher is attached after setText, prefilling does not pass through it, and the icon
        // keeps its layout visibility until the first edit.
        final ImageView clearNameView = (ImageView) findViewById(R.id.ivNameClear);
        clearNameView.setOnClickListener(new NameClearClickListener(this));

        nameEdit = (EditText) findViewById(R.id.tvName);
        nameEdit.setText(tagName);
        nameEdit.setSelection(nameEdit.getEditableText().length());
        nameEdit.addTextChangedListener(new NameClearWatcher(this, clearNameView));

        final LinearLayout nameLayout = (LinearLayout) findViewById(R.id.llName);
        nameEdit.setOnFocusChangeListener(new NameFocusListener(this, nameLayout));
    }

    /**
     * 初始化价格框
     */
    private void initPriceField(String tagPrice) {
        final ImageView clearPriceView = (ImageView) findViewById(R.id.ivPriceClear);
        clearPriceView.setOnClickListener(new PriceClearClickListener(this));

        priceEdit = (EditText) findViewById(R.id.tvPrice);
        priceEdit.setText(tagPrice);
        priceEdit.setSelection(priceEdit.getEditableText().length());
        priceEdit.addTextChangedListener(new PriceClearWatcher(this, clearPriceView));

        final LinearLayout priceLayout = (LinearLayout) findViewById(R.id.llPrice);
        priceEdit.setOnFocusChangeListener(new PriceFocusListener(this, priceLayout));
    }

    /**
     * 初始化点评框
     */
    private void initDescField(String tagDesc) {
        final ImageView clearDescView = (ImageView) findViewById(R.id.ivDescClear);
        clearDescView.setOnClickListener(new DescClearClickListener(this));

        descEdit = (EditText) findViewById(R.id.tvDesc);
        descEdit.setText(tagDesc);
        descEdit.setSelection(descEdit.getText().length());
        descEdit.addTextChangedListener(new DescClearWatcher(this, clearDescView));

        final LinearLayout descLayout = (LinearLayout) findViewById(R.id.llDesc);
        descEdit.setOnFocusChangeListener(new DescFocusListener(this, descLayout));
    }

    /**
     * 选中边框样式
     */
    void setSelectedStyle(View view, boolean isSelected) {
        // The cast requires the row to sit in a LinearLayout. Selected rows get side margins of 36
        // × dividerHeight and unselected rows 43 ×, so focus widens the row by 7 units per side;
        // with a dividerHeight of 2, each margin goes from 86 to 72.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
                .getLayoutParams();
        if (isSelected) {
            params.leftMargin = 36 * dividerHeight;
            params.rightMargin = 36 * dividerHeight;
        } else {
            params.leftMargin = 43 * dividerHeight;
            params.rightMargin = 43 * dividerHeight;
        }
        view.setLayoutParams(params);
        view.setSelected(isSelected);
    }

    /**
     * 输入框回车事件
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action, whatever its actionId or key event, submits the tag as a success and
        // consumes the event.
        submitTag(true);
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the reverse of the launch animation on every finish, including the one from
        // SubmitTagRunnable.
        overridePendingTransition(R.anim.push_exit_stop, R.anim.push_exit_bottom_out);
    }

    /**
     * 清除商品信息
     */
    private void clearProduct() {
        // These become null rather than the empty strings set in initData, and the null is what
        // the result intent then carries.
        productTitle = null;
        productPrice = null;
        productUrl = null;
        productPicUrl = null;
        updateProductView(productTitle, productPrice, productUrl,
                productPicUrl);
    }

    /**
     * Request code for ProductGetInfoActivity, used both for adding and for replacing a product.
     */
    static final int REQUEST_PRODUCT_EDIT = 0x01;

    /**
     * 启动添加商品
     */
    private void addProduct() {
        ProductGetInfoActivity.startActivityForResult(this,
                REQUEST_PRODUCT_EDIT);
        onUmengEvent("CLICK_TAG_EDIT_ADD_PRODUCT");
    }

    /**
     * 更新显示商品信息
     */
    private void updateProductView(String productTitle, String productPrice,
                                   String productUrl, String productPicUrl) {
        // Only the link decides which state is shown, so a product with a link but no title or
        // picture still shows the card.
        if (StringUtils.isEmpty(productUrl)) {
            ViewUtils.showView(addProductButton);
            productPicView.reset(true);
            ViewUtils.hideView(productInfoLayout);
        } else {
            ViewUtils.hideView(addProductButton);
            productPicView.loadBackground(productPicUrl,
                    R.color.app_bg_image_gray);
            productTitleView.setText(productTitle);
            productPriceView.setText(productPrice);
            ViewUtils.showView(productInfoLayout);
        }
    }

    /**
     * 处理商品编辑处理结果
     */
    private void handleProductResult(Intent data) {
        // A missing intent or a missing ProductJsInfo extra leaves everything unchanged.
        if (data != null) {
            ProductJsInfo productInfo = (ProductJsInfo) data
                    .getSerializableExtra("ProductJsInfo");
            if (productInfo != null) {
                String productTitle = StringUtils.trimToEmpty(productInfo.getTitle());
                String productPrice = StringUtils.trimToEmpty(productInfo.getPrice());

                final String rsName = StringUtils.trimToEmpty(nameEdit
                        .getText().toString());
                final String rsPrice = StringUtils.trimToEmpty(priceEdit
                        .getText().toString());

                // 更新新的商品标题
                if (!StringUtils.isEmpty(productTitle)
                        && StringUtils.isEmpty(rsName)) {
                    // The product title fills the name only when the trimmed name is empty, so
                    // text the user typed is never overwritten. The price below follows the same
                    // rule.
                    nameEdit.setText(productTitle);
                    nameEdit.setSelection(nameEdit.getText().length());
                }
                // 更新新的商品价格
                if (!StringUtils.isEmpty(productPrice)
                        && StringUtils.isEmpty(rsPrice)) {
                    priceEdit.setText(productPrice);
                    priceEdit.setSelection(priceEdit.getText().length());
                }

                // The stored price stays as returned, while the card shows it with a ￥ prefix
                // added when missing. For example, 12.5 is stored as 12.5 and shown as ￥12.5,
                // while ￥12.5 is shown unchanged; an empty price shows as ￥ alone.
                this.productTitle = productTitle;
                this.productPrice = productPrice;
                // Unlike title and price, the link and picture URL are stored without trimming.
                this.productUrl = productInfo.getUrl();
                this.productPicUrl = productInfo.getPic();
                updateProductView(this.productTitle,
                        productPrice.contains("￥") ? productPrice : "￥" + productPrice,
                        this.productUrl, this.productPicUrl);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pimage_edit_tag_add);
    }

    /**
     * UI视图事件
     */
    @Override
    public void onClick(View view) {
        // Clearing and replacing also record an event. Delete submits with success false, so the
        // caller always gets RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.tvProductAdd:
                // 添加商品
                addProduct();
                break;
            case R.id.ivProductDel:
                // 清除商品
                clearProduct();
                onUmengEvent("CLICK_TAG_EDIT_DEL_PRODUCT");
                break;
            case R.id.tvProductUpdate:
                // 替换商品
                ProductGetInfoActivity.startActivityForResult(this,
                        REQUEST_PRODUCT_EDIT);
                onUmengEvent("CLICK_TAG_EDIT_UPDATE_PRODUCT");
                break;
            case R.id.tvDelete:
                // 删除标签
                submitTag(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PRODUCT_EDIT:
                // A product pick that is cancelled or fails leaves the current product and fields
                // untouched.
                if (resultCode == RESULT_OK) {
                    handleProductResult(data);
                }
                break;
        }
    }

    /**
     * 校验数据完整性，并返回结果
     *
     * @param success 是否成功
     */
    void submitTag(boolean success) {
        // Nothing is returned here. The helper is given the name field and a SubmitTagRunnable,
        // which reads the fields, sets the result and finishes.
        keyboardHelper.hideSoftInputAndRun(nameEdit, new SubmitTagRunnable(this, success));
    }
}
