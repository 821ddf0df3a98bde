// Stand-in for com.xiaomi.mipush.sdk.MiPushClient of the Xiaomi push SDK (not served).
// Calls are kept in memory (registration, topics, aliases) for tests to read; a test delivers a message to the
// app's receiver with deliverMessage (a broadcast, as the push service sends it) or with newMessageIntent
// handed to the receiver's onReceive.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_UNREGISTER = "unregister";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscibe-topic";

    /** Action of the broadcast the push service sends to the app's receiver. */
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_MESSAGE_TYPE = "message_type";
    static final String EXTRA_MESSAGE = "key_message";
    static final String EXTRA_COMMAND = "key_command";
    static final int TYPE_MESSAGE = 1;
    static final int TYPE_COMMAND = 3;

    private static boolean registered;
    private static String appId;
    private static final Set<String> TOPICS = new LinkedHashSet<String>();
    private static final Set<String> ALIASES = new LinkedHashSet<String>();
    private static int messageCounter;

    public static synchronized void registerPush(Context context, String newAppId, String appKey) {
        registered = true;
        appId = newAppId;
    }

    public static synchronized void unregisterPush(Context context) {
        registered = false;
        TOPICS.clear();
        ALIASES.clear();
    }

    public static synchronized void subscribe(Context context, String topic, String category) {
        TOPICS.add(topic);
    }

    public static synchronized void unsubscribe(Context context, String topic, String category) {
        TOPICS.remove(topic);
    }

    public static synchronized List<String> getAllTopic(Context context) {
        return new ArrayList<String>(TOPICS);
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        ALIASES.add(alias);
    }

    // ------------------------------------------------------------------ test hooks

    /** Test hook: whether registerPush was called since the last unregisterPush/reset. */
    public static synchronized boolean isRegistered() {
        return registered;
    }

    /** Test hook: the app id given to registerPush. */
    public static synchronized String getAppId() {
        return appId;
    }

    /** Test hook: the aliases set so far. */
    public static synchronized List<String> getAliases() {
        return new ArrayList<String>(ALIASES);
    }

    /** Test hook: forgets every call. */
    public static synchronized void reset() {
        registered = false;
        appId = null;
        TOPICS.clear();
        ALIASES.clear();
    }

    /** Test hook: the intent the push service delivers for a pass-through message with this payload. */
    public static Intent newMessageIntent(Context context, String content) {
        MiPushMessage message = new MiPushMessage();
        message.setMessageId("stub" + (++messageCounter));
        message.setContent(content);
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE_TYPE, TYPE_MESSAGE);
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }

    /** Test hook: the intent the push service delivers for the result of a command. */
    public static Intent newCommandIntent(Context context, String command, long resultCode) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE_TYPE, TYPE_COMMAND);
        intent.putExtra(EXTRA_COMMAND, new MiPushCommandMessage(command, resultCode, ""));
        return intent;
    }

    /** Test hook: broadcasts a message as the push service does (reaches receivers declared for ACTION_RECEIVE_MESSAGE). */
    public static void deliverMessage(Context context, String content) {
        context.sendBroadcast(newMessageIntent(context, content));
    }
}
