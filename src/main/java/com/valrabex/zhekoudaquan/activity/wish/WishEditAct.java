/*
 * Screen for creating or editing a wish-list folder, passed in through the "folder" extra and
 * optionally a "defaultFolder" extra. It builds a confirm button and progress bar in the title bar
 * and fills the title and description fields from the folder. The listener and callback classes
 * call back into its package-private fields and methods. When a default folder is given, its
 * products are requested at start, so that creating a folder can lead on to the move screen. A
 * successful edit, create or delete each sets RESULT_OK on the launching intent, sends a matching
 * broadcast and finishes.
 */
package com.valrabex.zhekoudaquan.activity.wish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.lib.activity.BanTangHttpFragmentActivity;
import com.valrabex.zhekoudaquan.AppState;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.api.ApiRequests;
import com.valrabex.zhekoudaquan.bean.EditBoxId;
import com.valrabex.zhekoudaquan.bean.User;
import com.valrabex.zhekoudaquan.bean.pesonal.Folder;
import com.valrabex.zhekoudaquan.bean.pesonal.Product;
import com.valrabex.zhekoudaquan.dialog.DialogFactory;
import com.valrabex.zhekoudaquan.dialog.ListDialog;
import com.valrabex.zhekoudaquan.view.BantangFontText;

/**
 * 心愿单编辑、创建页面
 */
public class WishEditAct extends BanTangHttpFragmentActivity implements View.OnClickListener {

    /**
     * These view fields are package-private so the listener and callback classes can swap the
     * button and progress bar around requests.
     */
    TextView confirmButton;
    EditText titleEdit;
    EditText descEdit;
    ProgressBar progressBar;
    private LinearLayout deleteLayout;
    /**
     * Set only by WishProductCallback when the default folder holds at least one product;
     * CreateBoxCallback reads it to decide whether to open the move screen.
     */
    boolean productsLoaded;

    /**
     * This overload also passes the default folder, which turns on the product request in
     * onCreate; the Fragment overload omits it, so productsLoaded stays false there.
     */
    public static void startForResult(Activity context, Folder folder, int requestCode,Folder defaultFolder) {
        Intent it = new Intent();
        it.setClass(context, WishEditAct.class);
        it.putExtra("folder", folder);
        it.putExtra("defaultFolder",defaultFolder);
        context.startActivityForResult(it, requestCode);
    }

    public static void startForResult(Fragment fragment, Folder folder, int requestCode) {
        Intent it = new Intent();
        it.setClass(fragment.getActivity(), WishEditAct.class);
        it.putExtra("folder", folder);
        fragment.startActivityForResult(it, requestCode);
    }

    /**
     * A single typed character makes the button white and clickable; clearing the text greys it
     * out and disables it.
     */
    final void setConfirmEnabled(CharSequence charSequence) {
        if (charSequence.length() > 0) {
            confirmButton.setTextColor(Color.WHITE);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setTextColor(getResources().getColor(R.color.app_bg_split_gray));
            confirmButton.setEnabled(false);
        }
    }

    /**
     * The folder is updated in place after an edit or create, so the broadcasts and the result
     * carry the new values.
     */
    Folder folder;
    Folder defaultFolder;

    /**
     * Broadcasts the edited folder so that listening screens can refresh it.
     */
    final void sendUpdateBroadcast() {
        Intent i = new Intent();
        i.setAction("com.valrabex.bantang.like.update.folder");
        i.putExtra("folder", folder);
        sendBroadcast(i);
    }

    /**
     * A fresh Folder is sent because this runs before CreateBoxCallback copies the new box id into
     * the screen's folder; its count starts at "0".
     */
    void sendAddBroadcast(EditBoxId editBoxId) {
        Folder f = new Folder();
        // Adding an empty string turns the reply's box id into the string form Folder stores.
        f.setBox_id(editBoxId.getBox_id() + "");
        f.setTitle(editBoxId.getTitle());
        f.setDesc(descEdit.getText().toString());
        f.setCount("0");
        Intent i = new Intent();
        i.setAction("com.valrabex.bantang.like.add.folder");
        i.putExtra("folder", f);
        sendBroadcast(i);
    }

    /**
     * 发送删除选中收藏夹的广播
     */
    private void sendDeleteBroadcast() {
        // The flag is raised before the broadcast goes out, so receivers already see it set.
        AppState.isSyncing = true;
        Intent it = new Intent();
        it.setAction("com.valrabex.bantang.like.del.folder");
        it.putExtra("folder", folder);
        sendBroadcast(it);
    }

    @Override
    protected void initViews() {
        folder = (Folder) getIntent().getSerializableExtra("folder");
    }

    @Override
    protected void initData() {
        addTextView("编辑心愿单");
        // The frame stacks the progress bar over the confirm button. The margins of 17 and 10 dp
        // place the 26 dp bar in the middle of the 60 by 45 dp button area: (60-26)/2 = 17 and
        // (45-26)/2 = 9.5, rounded to 10.
        FrameLayout frame = new FrameLayout(this);
        confirmButton = new BantangFontText(this);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setText("确认");
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(DensityUtils.dpToPx(60.0F), DensityUtils.dpToPx(45.0F));
        confirmButton.setLayoutParams(p);
        frame.addView(confirmButton);
        addCustomView(frame);                //创建右上侧确认按钮

        progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams pp = new FrameLayout.LayoutParams(DensityUtils.dpToPx(26.0F), DensityUtils.dpToPx(26.0F));
        pp.setMargins(DensityUtils.dpToPx(17.0F), DensityUtils.dpToPx(10.0F), 0, 0);
        progressBar.setLayoutParams(pp);
        frame.addView(progressBar);
        progressBar.setVisibility(View.INVISIBLE);  //创建确认进度条
        confirmButton.setOnClickListener(new PublishClickListener(this));
    }

    @Override
    protected void initListeners() {
        titleEdit = (EditText) findViewById(R.id.etTitle);
        descEdit = (EditText) findViewById(R.id.etDes);
        deleteLayout = (LinearLayout) findViewById(R.id.linDel);
        deleteLayout.setOnClickListener(this);
        titleEdit.addTextChangedListener(new TitleTextWatcher(this));
        //处理填入正文
        if (folder != null) {
            if (!StringUtils.isEmpty(folder.getTitle())) {
                titleEdit.setText(folder.getTitle());
            }
            if (!StringUtils.isEmpty(folder.getDesc())) {
                descEdit.setText(folder.getDesc());
            }
        }
        // An empty box id means a new folder, so the delete entry is hidden; an existing folder
        // keeps it.
        if (StringUtils.isEmpty(folder.getBox_id())) {
            deleteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 点击回调监听函数
     * 特别说明，这里的onClick无法响应点击确认按钮
     * 确认按钮的点击监听函数请看PublishClickListener
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linDel: {
                // The label order sets the indexes FolderMenuListener switches on: 0 deletes, 1
                // moves the products, and 2 cancels.
                String[] texts = {"删除心愿单和单品", "将单品移动至我的喜欢", "取消"};
                showToast("click_DeleteBox");
                ListDialog dialog = DialogFactory.showOptionDialog(this, texts);
                dialog.setListener(new FolderMenuListener(this, dialog));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Both folder-menu callbacks end here. The result carries the folder with isDel set to true,
     * then the delete broadcast is sent and the screen closes.
     */
    final void deleteFolder() {
        Intent it = getIntent();
        it.putExtra("folder", folder);
        it.putExtra("isDel", true);
        setResult(Activity.RESULT_OK, it);
        sendDeleteBroadcast();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wish_edit);
        // Only the Activity overload of startForResult supplies this extra.
        defaultFolder = (Folder) getIntent().getSerializableExtra("defaultFolder");
        if(defaultFolder!=null) {
            User user = BanTangApp.getUserSession().getUser();
            // Requests the default folder's product list with the current user's access token;
            // WishProductCallback handles the reply.
            request(2, ApiRequests.buildBoxCategoryLikeList(defaultFolder.getBox_id(), "2", 0, 10, 1, user.getAccess_token(), "0"), new WishProductCallback(this, Product.class));
        }
        //进入心愿单编辑页面统计
        showToast("click_Edit_Box");
    }
}
