/*
 * Screen for entering a new topic name, launched for a result. The back icon hands the topic field
 * to the keyboard helper. The confirm button calls submitTopic, which rejects an empty field with
 * a toast and otherwise passes TopicResultRunnable to the keyboard helper to return the trimmed
 * name.
 */
package com.valrabex.zhekoudaquan.activity.pimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.ui.KeyboardHelper;
import com.rentalor.util.ViewUtils;
import com.valrabex.lib.activity1.JzydActivity;
import com.valrabex.zhekoudaquan.R;
import com.valrabex.zhekoudaquan.pimage.TitleUtil;

/**
 * 编辑话题
 */
public class PImageTopicEditActivity extends JzydActivity {

    EditText topicEdit;
    KeyboardHelper keyboardHelper;

    /**
     * 显示编辑话题界面
     *
     * @param context 当前Activity
     */
    public static void startEdit(Activity context, int requestCode) {
        // No extras are sent, and this screen reads none.
        Intent intent = new Intent();
        intent.setClass(context, PImageTopicEditActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        keyboardHelper = new KeyboardHelper(this);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftImageView(R.drawable.ic_back_black,
                new BackClickListener(this));

        TextView middleView = addTitleMiddleTextView("新建话题");
        TitleUtil.applyTypeface(middleView);

        TextView rightView = addTitleRightTextView("确认",
                new TopicDoneClickListener(this));
        TitleUtil.applyTypeface(rightView);
    }

    @Override
    protected void initContentView() {
        // Focus is requested at once so typing can start without a tap.
        topicEdit = (EditText) findViewById(R.id.etTopic);
        topicEdit.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pimage_topic_new);
    }

    /**
     * 提交话题
     */
    final void submitTopic() {
        // While the field is empty, nothing is returned and the screen stays open showing the
        // toast.
        if (ViewUtils.isTextEmpty(topicEdit)) {
            showToast("请输入话题名称");
        } else {
            keyboardHelper.hideSoftInputAndRun(topicEdit, new TopicResultRunnable(this));
        }
    }
}
