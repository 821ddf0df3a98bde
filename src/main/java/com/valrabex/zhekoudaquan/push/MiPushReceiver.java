/*
 * Receives Xiaomi push SDK callbacks and turns each pass-through message into navigation. initPush
 * registers with the SDK, subscribes to topics and sets the alias, but only in the main process.
 * onReceiveMessage parses the JSON content into a MiPushEntity and posts it through the handler,
 * whose handleMessage calls dispatchEntity. dispatchEntity chooses a screen from the entity type:
 * when PackageUtils.isTopActivityOwnApp is true it shows a confirm dialog whose listener performs
 * the launch, and otherwise it launches at once. onCommandResult only logs the outcome of register
 * and subscribe commands.
 */
package com.valrabex.zhekoudaquan.push;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.LogUtil;
import com.rentalor.util.PackageUtils;
import com.valrabex.lib.util.DialogUtil;
import com.valrabex.zhekoudaquan.BanTangApp;
import com.valrabex.zhekoudaquan.activity.CategoryListAct;
import com.valrabex.zhekoudaquan.activity.ProductListAct;
import com.valrabex.zhekoudaquan.activity.community.PostInfoAct;
import com.valrabex.zhekoudaquan.activity.community.SubjectInfoAct;
import com.valrabex.zhekoudaquan.activity.main.MainTabFraAct;
import com.valrabex.zhekoudaquan.activity.pesonal.MessageListAct;
import com.valrabex.zhekoudaquan.activity.topic.TopicInfoAct;
import com.valrabex.zhekoudaquan.activity.web.BrowserActivity;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver
{
    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * creates the receiver. dispatchEntity therefore runs later, as a queued message on that
     * thread, rather than inside onReceiveMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new MiPushHandler(this);

    /**
     * Call this with a Context at startup. SDK registration, topic subscription and the alias are
     * skipped outside the main process, while the logger is installed in any process whenever
     * LogUtil is enabled.
     */
    public static void initPush(Context context)
    {
        if
        (

            isMainProcess(context))
            {
                MiPushClient.registerPush(context, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
                // Subscribes to two topics: a shared "all" topic and one named after the app's
                // version name. Each outcome comes back to onCommandResult as
                // COMMAND_SUBSCRIBE_TOPIC.
                MiPushClient.subscribe(context, "all", null);
                MiPushClient.subscribe(context, PackageUtils.getVersionName(), null);
                MiPushClient.getAllTopic(context);
                // The alias is the session's user id as read at this moment. Nothing in this class
                // updates it after a later login.
                MiPushClient.setAlias(context, BanTangApp.getUserSession().getUser().getUser_id(), null);
            }
        if(LogUtil.isEnabled())
        {
            Logger.setLogger(context, new MiPushLogger());
        }
    }

    /**
     * Runs from MiPushHandler and ignores a null entity, which is what a failed JSON parse
     * produces. Types match case-insensitively, so "WebView" takes the webview branch. Each branch
     * either shows a dialog with the matching listener or performs the same launch itself.
     */
    void dispatchEntity(MiPushEntity miPushEntity)
    {
        if(miPushEntity != null)
        {
            if(MiPushEntity.TYPE_WEBVIEW.equalsIgnoreCase(miPushEntity.getType()))
            {
                if(PackageUtils.isTopActivityOwnApp(miPushEntity.getContext()))
                {
                    DialogUtil.createCallbackDialog(miPushEntity.getContext(), "你有一个条未读的消息", new MiPushBrowserListener(this, miPushEntity), true).show();
                }
                else
                {
                    BrowserActivity.startActivityForPush(miPushEntity.getContext(), miPushEntity.getExtend(), miPushEntity.getTitle());
                }
            }
            else if(MiPushEntity.TYPE_TOPIC_DETAIL.equalsIgnoreCase(miPushEntity.getType()))
            {
                if(PackageUtils.isTopActivityOwnApp(miPushEntity.getContext()))
                {
                    DialogUtil.createCallbackDialog(miPushEntity.getContext(), "你有一个条未读的消息", new MiPushTopicListener(this, miPushEntity), true).show();
                }
                else
                {
                    // Here extend must be a decimal integer: "42" passes 42. Empty or non-numeric
                    // text makes parseInt throw NumberFormatException inside handleMessage.
                    TopicInfoAct.startPush(miPushEntity.getContext(), Integer.parseInt(miPushEntity.getExtend()), "1");
                }
            }
            else if(MiPushEntity.TYPE_TOPIC_LIST.equalsIgnoreCase(miPushEntity.getType()))
            {
                if(PackageUtils.isTopActivityOwnApp(miPushEntity.getContext()))
                {
                    DialogUtil.createCallbackDialog(miPushEntity.getContext(), "你有一个条未读的消息", new MiPushCategoryListener(this, miPushEntity), true).show();
                }
                else
                {
                    CategoryListAct.startFromPushIds(miPushEntity.getContext(), miPushEntity.getExtend(), miPushEntity.getTitle());
                }
            }
            else if(MiPushEntity.TYPE_PRODUCT_LIST.equalsIgnoreCase(miPushEntity.getType()))
            {
                if(PackageUtils.isTopActivityOwnApp(miPushEntity.getContext()))
                {
                    DialogUtil.createCallbackDialog(miPushEntity.getContext(), "你有一个条未读的消息", new MiPushProductListener(this, miPushEntity), true).show();
                }
                else
                {
                    ProductListAct.startFromCategory(miPushEntity.getContext(), miPushEntity.getExtend(), miPushEntity.getTitle());
                }
            }
            else if(MiPushEntity.TYPE_POST_DETAIL.equalsIgnoreCase(miPushEntity.getType()))
            {
                if(PackageUtils.isTopActivityOwnApp(miPushEntity.getContext()))
                {
                    DialogUtil.createCallbackDialog(miPushEntity.getContext(), "你有一个条未读的消息", new MiPushPostListener(this, miPushEntity), true).show();
                }
                else
                {
                    PostInfoAct.startByIdFromContext(miPushEntity.getContext(), miPushEntity.getExtend());
                }
            }
            else if(MiPushEntity.TYPE_SUBJECT_DETAIL.equalsIgnoreCase(miPushEntity.getType()))
            {
                if(PackageUtils.isTopActivityOwnApp(miPushEntity.getContext()))
                {
                    DialogUtil.createCallbackDialog(miPushEntity.getContext(), "你有一个条未读的消息", new MiPushSubjectListener(this, miPushEntity), true).show();
                }
                else
                {
                    SubjectInfoAct.startFromPush(miPushEntity.getContext(), miPushEntity.getExtend());
                }
            }
            else if(MiPushEntity.TYPE_APPVIEW_SHARE.equalsIgnoreCase(miPushEntity.getType()))
            {
                if(PackageUtils.isTopActivityOwnApp(miPushEntity.getContext()))
                {
                    DialogUtil.createCallbackDialog(miPushEntity.getContext(), "你有一个条未读的消息", new MiPushShareListener(this, miPushEntity), true).show();
                }
                else
                {
                    // appview_share and scheme_url launch BrowserActivity exactly as webview does;
                    // only the dialog listener class differs.
                    BrowserActivity.startActivityForPush(miPushEntity.getContext(), miPushEntity.getExtend(), miPushEntity.getTitle());
                }
            }
            else if(MiPushEntity.TYPE_SCHEME_URL.equalsIgnoreCase(miPushEntity.getType()))
            {
                if(PackageUtils.isTopActivityOwnApp(miPushEntity.getContext()))
                {
                    DialogUtil.createCallbackDialog(miPushEntity.getContext(), "你有一个条未读的消息", new MiPushSchemeListener(this, miPushEntity), true).show();
                }
                else
                {
                    BrowserActivity.startActivityForPush(miPushEntity.getContext(), miPushEntity.getExtend(), miPushEntity.getTitle());
                }
            }
            else if(MiPushEntity.TYPE_ACTIVITY.equalsIgnoreCase(miPushEntity.getType()))
            {
                if(PackageUtils.isTopActivityOwnApp(miPushEntity.getContext()))
                {
                    // The dialog listener checks login before it opens the page, but the direct
                    // branch below appends the session values with no login check.
                    DialogUtil.createCallbackDialog(miPushEntity.getContext(), "你有一个条未读的消息", new MiPushLoginBrowserListener(this, miPushEntity), true).show();
                }
                else
                {
                    // Appends random, user_id and type=2 query parameters to extend. Extend "page"
                    // with token "t1" and user id "7" becomes "page?random=t1&user_id=7&type=2".
                    String str1 = "?random=" + BanTangApp.getUserSession().getUser().getAccess_token();
                    String str2 = str1 + "&user_id=" + BanTangApp.getUserSession().getUser().getUser_id();
                    str2 = str2 + "&type=2";
                    BrowserActivity.startActivityForPush(miPushEntity.getContext(), miPushEntity.getExtend() + str2, miPushEntity.getTitle());
                }
            }
            else if(MiPushEntity.TYPE_NOTICE_LIST.equalsIgnoreCase(miPushEntity.getType()))
            {
                if(PackageUtils.isTopActivityOwnApp(miPushEntity.getContext()))
                {
                    // The same split as the activity type: the listener sends logged-out users to
                    // Login, but the direct launch below opens MessageListAct regardless.
                    DialogUtil.createCallbackDialog(miPushEntity.getContext(), "你有一个条未读的消息", new MiPushLoginMessageListener(this, miPushEntity), true).show();
                }
                else
                {
                    MessageListAct.launch(miPushEntity.getContext());
                }
            }
            else
            {
                // Any type not matched above, including the empty default when the payload has no
                // type key, clears back to the main tab screen without a dialog.
                MainTabFraAct.launchClearTop(miPushEntity.getContext());
            }
        }
    }

    /**
     * Stops push delivery through the SDK. initPush has to run again to register once more.
     */
    public static void unregisterPush(Context context)
    {
        MiPushClient.unregisterPush(context);
    }

    /**
     * Returns true only when a running process has this pid and a name equal to the package name.
     * A process named with a suffix, such as package plus ":remote", fails the equality check.
     */
    private static boolean isMainProcess(Context context)
    {
        try
        {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> allRunningAppProcesses = activityManager.getRunningAppProcesses();
            String mainProcessName = context.getPackageName();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : allRunningAppProcesses)
            {
                if (runningAppProcessInfo.pid == myPid && mainProcessName.equals(runningAppProcessInfo.processName))
                {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only logs. Register and subscribe results are reported, with result code 0 counted as
     * success and any other code as failure; all other commands are ignored.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message)
    {
        Log.e("mi push : message -- ", message.toString());

        if (message != null)
        {
            String command = message.getCommand();

            if (MiPushClient.COMMAND_REGISTER.equals(command))
            {
                if (message.getResultCode() == 0L)
                {
                    if (LogUtil.isEnabled())
                    {
                        LogUtil.info("MiPushReceiver onCommandResult COMMAND_REGISTER success");
                    }
                }
                else if (LogUtil.isEnabled())
                {
                    LogUtil.info("MiPushReceiver onCommandResult COMMAND_REGISTER failed");
                }
            }
            else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command))
            {
                if (message.getResultCode() == 0L)
                {
                    // Joins every currently subscribed topic, adding two trailing spaces after
                    // each one; the topics "all" and "v" give "all  v  ".
                    List<String> topics = MiPushClient.getAllTopic(context);
                    String topicStr = "";
                    for (int i = 0; i < topics.size(); i++)
                    {
                        topicStr += (topics.get(i) + "  ");
                    }
                    LogUtil.debug("subscribe success  : " + topicStr);
                    if (LogUtil.isEnabled())
                    {
                        LogUtil.info("MiPushReceiver onCommandResult COMMAND_SUBSCRIBE_TOPIC success");
                    }
                }
                else if (LogUtil.isEnabled())
                {
                    LogUtil.info("MiPushReceiver onCommandResult COMMAND_SUBSCRIBE_TOPIC failed");
                }
            }
        }
    }

    /**
     * Handles pass-through messages. The content should be a JSON object whose type, extend and
     * title keys fastjson maps onto MiPushEntity's setters.
     */
    @Override
    public void onReceiveMessage(Context context, MiPushMessage message)
    {
        if (LogUtil.isEnabled())
        {
            LogUtil.info("MiPushReceiver onReceiveMessage is called. " + message.toString());
        }

        if (message != null)
        {
            MiPushEntity miPushEntity = null;
            try
            {
                if (LogUtil.isEnabled())
                {
                    Log.d("mi push message : ", message.getContent());
                }
                // If parsing throws, or returns null so that setContext throws, the entity stays
                // null. The error is logged only when LogUtil is enabled.
                miPushEntity = JSON.parseObject(message.getContent(), MiPushEntity.class);
                miPushEntity.setContext(context);
            }
            catch (Exception e)
            {
                if (LogUtil.isEnabled())
                {
                    LogUtil.error("MiPushReceiver onReceiveMessage pase json error");
                }
            }

            // The message is posted even when parsing failed; dispatchEntity then receives null
            // and does nothing.
            Message handlerMsg = handler.obtainMessage();
            handlerMsg.obj = miPushEntity;
            handler.sendMessage(handlerMsg);
        }
    }

}
