package com.aspose.email;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;

/**
 * Stand-in for the mail storage library: not the real PST format. A store is one plain UTF-8 text
 * file, one tab-separated record a line (see README). "folder" records name a folder from the root
 * down and select it; each "message" record belongs to the folder selected last above it. Every
 * change is appended to the file at once.
 */
public class PersonalStorage {
	private final Path file;
	private FolderInfo root;
	/**
	 * The folder that the last record of the file selects.
	 */
	private FolderInfo selected;

	private PersonalStorage(String path) {
		file = Paths.get(path);
	}

	public static PersonalStorage fromFile(String path) {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
		} catch (IOException | UncheckedIOException e) {
			throw new IllegalStateException("Cannot read mail store " + path + ": " + e, e);
		}
		PersonalStorage pst = new PersonalStorage(path);
		for (String line : lines) {
			if (line.isEmpty()) {
				continue;
			}
			String[] fields = line.split("\t", -1);
			if (fields[0].equals("folder") && fields.length > 1) {
				pst.selected = pst.select(fields);
			} else if (fields[0].equals("message") && pst.selected != null && fields.length <= 8) {
				pst.selected.contents.add(new MessageInfo(new MapiMessage(fields)));
			} else {
				throw new IllegalArgumentException(path + " is not a mail store: " + line);
			}
		}
		if (pst.root == null) {
			throw new IllegalArgumentException(path + " is not a mail store: it has no root folder");
		}
		return pst;
	}

	public static PersonalStorage create(String path, int version) {
		PersonalStorage pst = new PersonalStorage(path);
		pst.root = new FolderInfo(pst, null, "Root");
		pst.selected = pst.root;
		try {
			Files.writeString(pst.file, pst.root.toRecord(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return pst;
	}

	public FolderInfo getRootFolder() {
		return root;
	}

	public FolderInfo createPredefinedFolder(String name, int type) {
		return root.addSubFolder(name);
	}

	public MapiMessage extractMessage(MessageInfo info) {
		return info.message;
	}

	/**
	 * Nothing is held open: every change is already in the file.
	 */
	public void dispose() {
	}

	/**
	 * Finds the folder a record names, making the missing ones; the first record names the root.
	 */
	private FolderInfo select(String[] fields) {
		String rootName = MapiMessage.unescape(fields[1]);
		if (root == null && fields.length == 2) {
			root = new FolderInfo(this, null, rootName);
		} else if (root == null || !root.getDisplayName().equals(rootName)) {
			throw new IllegalArgumentException(file + " is not a mail store: a folder outside the root");
		}
		FolderInfo folder = root;
		for (int i = 2; i < fields.length; i++) {
			String name = MapiMessage.unescape(fields[i]);
			FolderInfo sub = folder.getSubFolder(name);
			folder = sub != null ? sub : folder.add(name);
		}
		return folder;
	}

	/**
	 * Appends the folder's record, and the message's after it when one is given. The folder record
	 * is left out when the file already selects that folder.
	 */
	void write(FolderInfo folder, MapiMessage message) {
		StringBuilder sb = new StringBuilder();
		if (message == null || folder != selected) {
			sb.append(folder.toRecord());
			selected = folder;
		}
		if (message != null) {
			sb.append(message.toRecord());
		}
		try {
			Files.writeString(file, sb, StandardCharsets.UTF_8, StandardOpenOption.APPEND);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
