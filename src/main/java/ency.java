/**
 * The licence decoder that PstSplitMain hands the bundled /data.txt. That data is hidden from
 * readers and is not shipped, so nothing here decodes it: decrypt always throws, PstSplitMain logs
 * "Emailtxt Error" and the window goes on in the demo.
 */
class ency {

	String decrypt(byte[] data) {
		throw new UnsupportedOperationException("The licence data is not decoded in this build");
	}
}
