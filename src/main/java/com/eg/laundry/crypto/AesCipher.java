package com.eg.laundry.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
	/**
	 * Key used by {@link #encrypt(byte[])}. A placeholder: the real machines' 16-byte key is not in the
	 * sources, and this one ("PLACEHOLDER-KEY!") stands in for it, on both sides of the link.
	 */
	private static final byte[] DEFAULT_KEY = { 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '-', 'K', 'E', 'Y', '!' };

	/** Get the default key. */
	public static byte[] getDefaultKey() {
		return DEFAULT_KEY;
	}

	/**
	 * Encrypt given plain text bytes with AES cipher and the default key.
	 * 
	 * @param input
	 *            Input plain text to be encrypted.
	 * @return Encrypted cipher text.
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static byte[] encrypt(byte[] input)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		return encrypt(DEFAULT_KEY, input);
	}

	/**
	 * Encrypt given plain text bytes with AES cipher.
	 * 
	 * @param key
	 *            Key to encrypt.
	 * @param input
	 *            Input plain text to be encrypted.
	 * @return Encrypted cipher text, or {@code null} if key or input is
	 *         {@code null}.
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static byte[] encrypt(byte[] key, byte[] input)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] output = null;
		if (key != null && input != null) {
			final SecretKeySpec ks = new SecretKeySpec(key, "AES");
			final Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, ks);
			output = cipher.doFinal(input);
		}
		return output;
	}

	/**
	 * Decrypt given cipher text bytes with AES cipher.
	 * 
	 * @param key
	 *            Key to decrypt.
	 * @param input
	 *            Input cipher text to be decrypted.
	 * @return Decrypted plain text, or {@code null} if key or input is
	 *         {@code null}.
	 * @throws NoSuchPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws BadPaddingException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static byte[] decrypt(byte[] key, byte[] input)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] output = null;
		if (key != null && input != null) {
			final SecretKeySpec ks = new SecretKeySpec(key, "AES");
			final Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, ks);
			output = cipher.doFinal(input);
		}
		return output;
	}
}
