package com.aspose.email;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the mail storage library: not the real PST format. A message of a PersonalStorage
 * text store, read from and written as one "message" record: class, delivery time
 * (yyyy-MM-dd HH:mm), sender name, sender address, reply-to, subject and body.
 */
public class MapiMessage {
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";
	final String messageClass;
	private final Date deliveryTime;
	private final String senderName;
	private final String senderEmailAddress;
	private final String replyTo;
	private final String subject;
	private final String body;

	/**
	 * Reads the fields of a "message" record; missing fields at its end are empty.
	 */
	MapiMessage(String[] record) {
		String[] f = new String[8];
		for (int i = 1; i < f.length; i++) {
			f[i] = i < record.length ? unescape(record[i]) : "";
		}
		messageClass = f[1].isEmpty() ? "IPM.Note" : f[1];
		try {
			deliveryTime = f[2].isEmpty() ? null : new SimpleDateFormat(DATE_FORMAT).parse(f[2]);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Not a delivery time (" + DATE_FORMAT + "): " + f[2], e);
		}
		senderName = f[3];
		senderEmailAddress = f[4];
		replyTo = f[5];
		subject = f[6];
		body = f[7];
	}

	public String getSubject() {
		return subject;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getSenderEmailAddress() {
		return senderEmailAddress;
	}

	public String getReplyTo() {
		return replyTo;
	}

	public Date getDeliveryTime() {
		return deliveryTime;
	}

	/**
	 * Writes this message's record alone to the path, replacing what was there.
	 */
	public void saveAsTemplate(String path) {
		try {
			Files.writeString(Paths.get(path), toRecord(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Nothing is held open.
	 */
	public void dispose() {
	}

	String toRecord() {
		String date = deliveryTime == null ? "" : new SimpleDateFormat(DATE_FORMAT).format(deliveryTime);
		StringBuilder sb = new StringBuilder("message");
		for (String field : new String[] { messageClass, date, senderName, senderEmailAddress, replyTo, subject, body }) {
			sb.append('\t').append(escape(field));
		}
		return sb.append('\n').toString();
	}

	/**
	 * Keeps a field on one line: backslash, tab, line feed and carriage return become \\, \t, \n
	 * and \r.
	 */
	static String escape(String text) {
		return text.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r");
	}

	static String unescape(String text) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length()) {
				c = text.charAt(++i);
				c = c == 't' ? '\t' : c == 'n' ? '\n' : c == 'r' ? '\r' : c;
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
