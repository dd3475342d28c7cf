/*
 * Checks that EMLX and TNEF load options each return their own shared MessageFormat instance.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class LoadOptionsTest {

	@Test
	void eachLoadOptionsCarriesItsOwnMessageFormat() {
		assertSame(MessageFormat.getEmlx(), new EmlxLoadOptions().getMessageFormat());
		assertSame(MessageFormat.getTnef(), new TnefLoadOptions().getMessageFormat());
		// Guards against both getters returning one common object, which the two checks above
		// would miss.
		assertNotSame(MessageFormat.getEmlx(), MessageFormat.getTnef());
	}
}
