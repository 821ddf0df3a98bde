// Stand-in for com.xiaomi.mipush.sdk.MiPushClient of the Xiaomi push SDK (not served).
// Calls are kept in memory (registration, topics, aliases) for tests to read; a test delivers a message to the
// app's receiver with deliverMessage (a broadcast, as the push service sends it), or a command result with
// newCommandIntent handed to the receiver's onReceive.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "registerPush";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe";

    /** Action of the broadcast the push service sends to the app's receiver (the one its manifest declares). */
    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_MESSAGE = "message";
    static final String EXTRA_COMMAND = "command";

    private static boolean registered;
    private static final Set<String> TOPICS = new LinkedHashSet<String>();
    private static final Set<String> ALIASES = new LinkedHashSet<String>();

    /**
     * No register result reaches the receiver here. A test sends one to onReceive with
     * newCommandIntent(context, COMMAND_REGISTER, code).
     */
    public static synchronized void registerPush(Context context, String appId, String appKey) {
        registered = true;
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

    /** Test hook: the aliases set so far. */
    public static synchronized List<String> getAliases() {
        return new ArrayList<String>(ALIASES);
    }

    /** Test hook: forgets every call. */
    public static synchronized void reset() {
        registered = false;
        TOPICS.clear();
        ALIASES.clear();
    }

    /** The intent the push service delivers for a pass-through message with this payload. */
    private static Intent newMessageIntent(Context context, String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }

    /** Test hook: the intent the push service delivers for the result of a command. */
    public static Intent newCommandIntent(Context context, String command, long resultCode) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMMAND, new MiPushCommandMessage(command, resultCode));
        return intent;
    }

    /** Test hook: broadcasts a message as the push service does (reaches receivers declared for ACTION_RECEIVE_MESSAGE). */
    public static void deliverMessage(Context context, String content) {
        context.sendBroadcast(newMessageIntent(context, content));
    }
}
