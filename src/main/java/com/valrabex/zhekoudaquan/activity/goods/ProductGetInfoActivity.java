/*
 * Search screen for adding a product. The user types a keyword and taps either the search button
 * or one of three store buttons, and StoreSearchTask then opens ProductGetInfoWebActivity with
 * REQUEST_CODE_WEB. If that screen returns RESULT_OK with a product in its extras, the same Intent
 * is passed up to whoever started this screen, and this screen finishes. mInputHandler is created
 * in initData and is shared, along with mEtSearch, with SearchBackClickListener, which closes the
 * screen after hiding the keyboard.
 */
package com.valrabex.zhekoudaquan.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.ui.KeyboardHelper;
import com.rentalor.util.StringUtils;
import com.rentalor.util.SystemUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.activity1.JzydActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.bean.goods.ProductJsInfo;
import com.valrabex.zhekoudaquan.pimage.DrawableUtils;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;

public class ProductGetInfoActivity extends JzydActivity implements
		View.OnClickListener {

	/**
	 * Callers read the product with this key. It matches the key the web screen writes, because
	 * the web screen's Intent is forwarded unchanged.
	 */
	public static final String RESULT_KEY_OBJ_PRODUCT_JS_INFO = "ProductJsInfo";
	EditText mEtSearch;
	KeyboardHelper mInputHandler;
	static final int REQUEST_CODE_WEB = 1;
	private TextView mTvSearch;

	/**
	 * With no Intent, or no product in it, the method returns and this screen stays open, so the
	 * user can search again.
	 */
	private void onProductJsInfoResult(Intent data) {
		if (data == null) {
			return;
		}
		ProductJsInfo jsInfo = (ProductJsInfo) data
				.getSerializableExtra(ProductGetInfoWebActivity.RESULT_KEY_OBJ_PRODUCT_JS_INFO);
		if (jsInfo == null) {
			return;
		}
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	/**
	 * Callers get this screen's result under their own request code and read the product with
	 * RESULT_KEY_OBJ_PRODUCT_JS_INFO.
	 */
	public static void startActivityForResult(Activity activity, int request) {
		Intent intent = new Intent();
		intent.setClass(activity, ProductGetInfoActivity.class);
		activity.startActivityForResult(intent, request);
	}

	@Override
	protected void initContentView() {
		View divSearch = findViewById(R.id.llSearchDiv);
		divSearch.setBackgroundDrawable(DrawableUtils.createRedOutline());

		mEtSearch = (EditText) findViewById(R.id.etSearch);

		mTvSearch = (TextView) findViewById(R.id.tvSearch);
		mTvSearch.setOnClickListener(this);
		mTvSearch.setBackgroundDrawable(DrawableUtils.createRedFill());

		findViewById(R.id.tvTaobao).setOnClickListener(this);
		findViewById(R.id.tvTmall).setOnClickListener(this);
		findViewById(R.id.tvJingdong).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mInputHandler = new KeyboardHelper(this);
	}

	@Override
	protected void initTitleView() {
		addTitleLeftImageView(R.drawable.ic_back, new SearchBackClickListener(this));

		TextView tvTitle = addTitleMiddleTextView("添加商品");
		TitleUtil.applyTypeface(tvTitle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The web screens are started with REQUEST_CODE_WEB in StoreSearchTask.
		if (requestCode == REQUEST_CODE_WEB && resultCode == Activity.RESULT_OK) {
			onProductJsInfoResult(data);
		}
	}

	public void onClick(final View view) {

		String searchKey = ViewUtils.getText(mEtSearch);
		// Only the search button needs a keyword; the store buttons go on with an empty one.
		if (view.getId() == R.id.tvSearch && StringUtils.isEmpty(searchKey)) {
			showToast("请输入商品关键词");
			return;
		}

		if (SystemUtils.isNetworkUnavailable()) {
			showToast(R.string.toast_network_none);
			return;
		}
		// The keyboard is hidden first. Then StoreSearchTask picks the URL by the clicked
		// view's id.
		mInputHandler.hideSoftInputAndRun(mEtSearch, new StoreSearchTask(this, view, searchKey));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_goods_product_get_info);
	}
}
