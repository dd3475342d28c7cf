package com.aspose.email;

import java.util.ArrayList;

/**
 * Stand-in for the mail storage library: not the real PST format. The messages of a folder, in
 * stored order.
 */
public class MessageInfoCollection {
	private final ArrayList<MessageInfo> items = new ArrayList<MessageInfo>();

	public int size() {
		return items.size();
	}

	public MessageInfo get(int index) {
		return items.get(index);
	}

	void add(MessageInfo info) {
		items.add(info);
	}
}
