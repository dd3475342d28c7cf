package com.aspose.email;

/**
 * Stand-in for the mail storage library's licence check: it refuses every licence.
 */
public class License {
	public void setLicense(String path) {
		throw new IllegalStateException("No licence is accepted by the stand-in mail library");
	}
}
