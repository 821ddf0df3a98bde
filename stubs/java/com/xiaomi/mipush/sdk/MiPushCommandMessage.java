// Stand-in for com.xiaomi.mipush.sdk.MiPushCommandMessage of the Xiaomi push SDK (not served): the result of a push command.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String command;
    private long resultCode;

    public MiPushCommandMessage(String command, long resultCode) {
        this.command = command;
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "command: " + command + ", resultCode: " + resultCode;
    }
}
