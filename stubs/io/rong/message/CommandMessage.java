// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** "RC:CmdMsg": delivered to the receive listeners, neither stored nor counted. */
public class CommandMessage extends MessageContent {
    final String name, data;

    CommandMessage(String name, String data) { this.name = name; this.data = data; }

    public static CommandMessage obtain(String name, String data) { return new CommandMessage(name, data); }

    public String getName() { return name; }
}
