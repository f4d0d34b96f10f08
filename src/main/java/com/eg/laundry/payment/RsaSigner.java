/*
 * Turns Base64 key text into an RSA private key through a PKCS#8 spec. It then signs the UTF-8
 * bytes of the content with SHA1withRSA and returns the signature as single-line Base64.
 */
package com.eg.laundry.payment;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA signature (SHA1withRSA) of the order string with a Base64 PKCS#8 private key; the signature
 * comes back Base64. A key that is not a valid RSA key (e.g. blank) makes it throw.
 */
public final class RsaSigner {

	public static String sign(String content, String privateKey) throws GeneralSecurityException {
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(key);
		// UTF-8 here matches the _input_charset value that OrderBuilder writes into the order
		// string.
		signature.update(content.getBytes(StandardCharsets.UTF_8));
		// NO_WRAP keeps the result on one line, where DEFAULT would insert a newline every 76
		// characters.
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}
}
