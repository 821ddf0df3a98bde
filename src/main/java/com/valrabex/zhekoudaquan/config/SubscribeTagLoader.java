/*
 * Loads the subscription tag list once, when the single instance is created, from the
 * subscribe_tags asset. The lines are joined without separators and parsed with fastjson as a JSON
 * array of SubscribeItem. Any read or parse failure is printed when logging is on and leaves the
 * list null, which getSubscribeItems then returns. release empties the shared list and drops the
 * instance, so the next getInstance reads the asset again.
 */
package com.valrabex.zhekoudaquan.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.LogUtil;
import com.rentalor.util.ObjectFileUtils;
import com.valrabex.zhekoudaquan.bean.SubscribeItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 读取并持有订阅标签相关配置
 */
public class SubscribeTagLoader {

    private List<SubscribeItem> subscribeItems;

    private static SubscribeTagLoader instance;

    public static SubscribeTagLoader getInstance(Context context) {
        if (instance == null) {
            instance = new SubscribeTagLoader(context);
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.clearItems();
            instance = null;
        }
    }

    private SubscribeTagLoader(Context context) {
        loadSubscribeTags(context);
    }

    //从assets中读取订阅标签数据
    private void loadSubscribeTags(Context context) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("subscribe_tags")));
            StringBuilder lineBuilder = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                lineBuilder.append(line);
            }
            subscribeItems = JSON.parseArray(lineBuilder.toString(), SubscribeItem.class);
        } catch (Exception e) {
            if (LogUtil.isEnabled()) {
                e.printStackTrace();
            }
        } finally {
            ObjectFileUtils.closeQuietly(reader);
        }
    }

    private void clearItems() {
        if (subscribeItems != null) {
            // Clears the list object itself, so a caller still holding the list from
            // getSubscribeItems sees it emptied.
            subscribeItems.clear();
            subscribeItems = null;
        }
    }

    public List<SubscribeItem> getSubscribeItems() {
        return subscribeItems;
    }
}
