package com.aspose.email;

/**
 * Stand-in for the mail storage library: not the real PST format. A folder of a PersonalStorage
 * text store.
 */
public class FolderInfo {
	private final PersonalStorage store;
	private final FolderInfo parent;
	private final String name;
	final FolderInfoCollection subFolders = new FolderInfoCollection();
	final MessageInfoCollection contents = new MessageInfoCollection();

	FolderInfo(PersonalStorage store, FolderInfo parent, String name) {
		this.store = store;
		this.parent = parent;
		this.name = name;
	}

	public String getDisplayName() {
		return name;
	}

	public int getContentCount() {
		return contents.size();
	}

	public boolean hasSubFolders() {
		return subFolders.size() > 0;
	}

	public FolderInfoCollection getSubFolders() {
		return subFolders;
	}

	public FolderInfo getSubFolder(String name) {
		for (FolderInfo folder : subFolders) {
			if (folder.name.equals(name)) {
				return folder;
			}
		}
		return null;
	}

	public FolderInfo addSubFolder(String name) {
		if (getSubFolder(name) != null) {
			throw new IllegalArgumentException("Folder " + name + " already exists in " + retrieveFullPath());
		}
		FolderInfo folder = add(name);
		store.write(folder, null);
		return folder;
	}

	public MessageInfoCollection getContents() {
		return contents;
	}

	/**
	 * The display names from the root down, joined with a backslash.
	 */
	public String retrieveFullPath() {
		return parent == null ? name : parent.retrieveFullPath() + "\\" + name;
	}

	public void addMessage(MapiMessage message) {
		// A message has no setters, so the folder can keep the same object: only its record is copied.
		contents.add(new MessageInfo(message));
		store.write(this, message);
	}

	FolderInfo add(String name) {
		FolderInfo folder = new FolderInfo(store, this, name);
		subFolders.items.add(folder);
		return folder;
	}

	/**
	 * "folder", then each display name from the root down, tab separated.
	 */
	String toRecord() {
		return "folder" + names() + "\n";
	}

	private String names() {
		return (parent == null ? "" : parent.names()) + "\t" + MapiMessage.escape(name);
	}
}
