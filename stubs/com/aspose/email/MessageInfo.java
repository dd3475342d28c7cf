package com.aspose.email;

/**
 * Stand-in for the mail storage library: not the real PST format. An entry of a folder's contents.
 */
public class MessageInfo {
	final MapiMessage message;

	MessageInfo(MapiMessage message) {
		this.message = message;
	}

	public String getMessageClass() {
		return message.messageClass;
	}
}
