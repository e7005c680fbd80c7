/*
 * Round-trips a sample JSON reply through AesCipher.encrypt and decrypt, passing the same label to
 * both, and checks the encoded form that is sent as a request parameter.
 */
package com.jalsalio.icheck_there.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.crypto.BadPaddingException;

import org.junit.Test;

public class AesCipherTest {

	private static final String REPLY = "{\"status\":10001,\"key\":\"k1\"}";

	@Test
	public void replyRoundTripsUnderItsLabel() throws Exception {
		assertEquals(REPLY, AesCipher.decrypt(AesCipher.encrypt(REPLY, "res"), "res"));
	}

	@Test
	public void replyDoesNotOpenUnderAnotherLabel() throws Exception {
		String enc = AesCipher.encrypt(REPLY, "res");
		// A wrong label may either fail the padding check or yield different text; the test passes
		// in both cases.
		try {
			assertNotEquals(REPLY, AesCipher.decrypt(enc, "com"));
		} catch (BadPaddingException expected) {
		}
	}

	@Test
	public void keyLongerThanOneBlockRoundTrips() throws Exception {
		// This label has 17 characters, one more than a 16-byte AES block.
		assertEquals(REPLY, AesCipher.decrypt(AesCipher.encrypt(REPLY, "resres-resres-res"), "resres-resres-res"));
	}

	@Test
	public void parameterIsUrlEncodedBase64() throws Exception {
		// one AES block: Base64 ends in "==", sent as "%3D%3D"
		String enc = AesCipher.encrypt("tlogin", "com");
		// Only letters, digits and % are allowed, so Base64's +, / and = must all arrive
		// percent-encoded.
		assertTrue(enc, enc.matches("[A-Za-z0-9%]+") && enc.endsWith("%3D%3D"));
	}
}
