package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the mail storage library: not the real PST format. The subfolders of a folder, in
 * stored order.
 */
public class FolderInfoCollection implements Iterable<FolderInfo> {
	final List<FolderInfo> items = new ArrayList<FolderInfo>();

	public int size() {
		return items.size();
	}

	public FolderInfo get_Item(int index) {
		return items.get(index);
	}

	public Iterator<FolderInfo> iterator() {
		return items.iterator();
	}
}
