// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): the result of a command (register, set-alias,
// ...). It travels in intents under the extra "key_command" (PushMessageReceiver.KEY_COMMAND).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String command;
    private long resultCode;
    private String reason;
    private ArrayList<String> commandArguments = new ArrayList<>();

    public MiPushCommandMessage() {
    }

    MiPushCommandMessage(String command, long resultCode, String reason, List<String> arguments) {
        this.command = command;
        this.resultCode = resultCode;
        this.reason = reason;
        if (arguments != null) {
            this.commandArguments.addAll(arguments);
        }
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    /** 0 means success. */
    public long getResultCode() {
        return resultCode;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(List<String> arguments) {
        this.commandArguments = arguments == null ? new ArrayList<String>() : new ArrayList<>(arguments);
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode + ", reason=" + reason
                + ", commandArguments=" + commandArguments + "}";
    }
}
