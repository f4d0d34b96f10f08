/*
 * Builds and reads 20-byte frames made of 0x7E, a type byte, 16 AES-encrypted payload bytes, a
 * checksum over bytes 1 to 17, and 0x0D. A session starts with buildHandshake, which picks a
 * random sequence from 0 to 99 and derives the inner and outer keys. decryptResponse then strips
 * both layers from the reply and stores the device number and an 8-byte session token.
 * buildCommand, buildSyncRequest and parseResponse work with keys derived from the default key,
 * and every build call replaces sequence. extractFrames separately reassembles frames from a byte
 * stream across calls.
 */
package com.eg.laundry.bluetooth;

import com.eg.laundry.crypto.AesCipher;
import com.eg.laundry.image.AppUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class PacketCodec {

	/**
	 * innerKey and outerKey exist only after buildHandshake. sessionToken exists only after
	 * decryptResponse, and buildSyncRequest copies it.
	 */
	private byte[] innerKey, outerKey, sessionToken;
	/**
	 * Two-digit number read from ASCII digits in a decrypted reply. It stays 0 until a reply has
	 * been decoded.
	 */
	private int deviceNo;
	/**
	 * Last random value from 0 to 99 placed in a frame. parseResponse derives its key from it, so
	 * it refers to the most recent request built.
	 */
	private int sequence;
    /**
     * Bytes carried over from the previous extractFrames call, or null when nothing is left.
     */
    private byte[] pendingBytes;

	/**
	 * Returns null unless rawKey has 16 bytes. Each byte is XORed with the low 8 bits of sequence;
	 * the first eight are then shifted left 3 and the last eight shifted right 3 unsigned. For
	 * example, 0x12 with sequence 47 (0x2F) gives 0x3D, which becomes 0xE8 in the first half and
	 * 0x07 in the second.
	 */
	private static byte[] deriveKeyA(int sequence, byte[] rawKey) {
		byte[] skA = null;
		if (rawKey.length == 16) {
			skA = new byte[rawKey.length];
			for (int i=0; i<rawKey.length; i++) {
				skA[i] =  (byte) (rawKey[i] ^ sequence);
				if (i<8) skA[i] <<= 3;
				else skA[i] = (byte)((skA[i]&0x00FF) >> 3);
			}
			// The tens and units digits each pick one byte to zero, one in each half, with digits
			// 8 and 9 wrapping to 0 and 1. Sequence 93 zeroes bytes 1 and 11.
			int m = sequence / 10;
			int n = sequence % 10;
			if (m > 7) m = m - 8;
			if (n > 7) n = n - 8;
			skA[m] = 0;
			skA[n + 8] = 0;
		}
		return skA;
	}

	/**
	 * Same scheme as deriveKeyA with the shifts swapped (first half right 2 unsigned, second half
	 * left 2). The two chosen bytes are set to 0xAA instead of 0, so sequence 47 marks bytes 4 and
	 * 15.
	 */
	private static byte[] deriveKeyB(int sequence, byte[] rawKey) {
		byte[] skB = null;
		if (rawKey.length == 16) {
			skB = new byte[rawKey.length];
			for (int i=0; i<rawKey.length; i++) {
				skB[i] =  (byte) (rawKey[i] ^ sequence);
				if (i<8) skB[i] = (byte) ((skB[i]&0x00FF) >> 2);
				else  skB[i] <<= 2;
			}
			int m = sequence / 10;
			int n = sequence % 10;
			if (m > 7) m = m - 8;
			if (n > 7) n = n - 8;
			skB[m] = (byte) 0xAA;
			skB[n + 8] = (byte) 0xAA;
		}
		return skB;
	}

	/**
	 * Shifts by index parity instead of by half: even indices go right 2 unsigned and odd ones
	 * left 2. No bytes are overwritten, and the result is null unless rawKey has 16 bytes.
	 */
	private static byte[] deriveKeyC(int sequence, byte[] rawKey) {
		byte[] skC = null;
		if (rawKey.length == 16) {
			skC = new byte[rawKey.length];
			for (int i=0; i<rawKey.length; i++) {
				skC[i] =  (byte) (rawKey[i] ^ sequence);
				if (i%2 == 0) skC[i] = (byte) ((skC[i]&0x00FF) >> 2);
				else skC[i] <<= 2;
			}
		}
		return skC;
	}

	public final byte[] decryptResponse(byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] decryptedPacket = null;
		// Without a prior buildHandshake both keys are null, and null is returned.
		if (outerKey != null && innerKey != null) {

			byte[] payload = new byte[16];
			// Expects at least 18 bytes, with the ciphertext at indices 2 to 17.
			System.arraycopy(bytes, 2, payload, 0, 16);
			// The layers come off in reverse order: the outer key first, then the inner one.
			byte[] outerDecrypted = AesCipher.decrypt(outerKey, payload);
			decryptedPacket = AesCipher.decrypt(innerKey, outerDecrypted);
			// Bytes 2 and 3 are ASCII digits, so '0' and '7' give 7.
			deviceNo = (decryptedPacket[2]-0x30)*10+(decryptedPacket[3]-0x30);
			sessionToken = new byte[8];
			System.arraycopy(decryptedPacket, 8, sessionToken, 0, 8);
		}
		return decryptedPacket;
	}

	public final byte[][] buildHandshake() throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] packet = new byte[20];
        packet[0] = 0x7E;
        packet[1] = 0x1E;

        byte[] payload = new byte[16];
        for (int i = 0; i < 16; i++) payload[i] = (byte) 0x30;
        // Each call draws a new sequence, whose two digits travel as ASCII in payload bytes 0 and
        // 1; 7 becomes '0', '7'.
        sequence = new Random().nextInt(100);  // 00-99
        payload[0] = (byte)((sequence / 10) + 0x30);
        payload[1] = (byte)((sequence % 10) + 0x30);
        payload[4] = 'M';
        payload[5] = 'S';
        payload[6] = 'H';

		// Uses the single-argument encrypt, while commands and sync requests pass an explicitly
		// derived key.
		byte[] encryptedPayload = AesCipher.encrypt(payload);
        System.arraycopy(encryptedPayload, 0, packet, 2, 16);
		// innerKey comes from the ciphertext and outerKey from the plaintext, both tied to this
		// sequence. deriveKeyA yields null unless the ciphertext is exactly 16 bytes, and
		// decryptResponse then returns null.
		innerKey = deriveKeyA(sequence, encryptedPayload);
        outerKey = deriveKeyB(sequence, payload);

        byte[] temp = new byte[17];
        System.arraycopy(packet, 1, temp, 0, 17);
        // The checksum covers the type byte and the 16 encrypted bytes, that is packet bytes 1 to
        // 17.
        packet[18] = AppUtils.checksum(temp);
        packet[19] = 0x0D;
        // Index 0 holds the plaintext payload and index 1 the frame to send.
        return new byte[][] { payload, packet };
    }


	public final byte[][] buildCommand(int cmdCode) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return buildCommand(cmdCode, 0, null);
	}

	public final byte[][] buildCommand(int cmdCode, int minutes) throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return buildCommand(cmdCode, minutes, null);
	}

	public final byte[][] buildCommand(int cmdCode, int minutes, String data) throws InvalidKeyException, NoSuchAlgorithmException,
													BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] packet = new byte[20];
		packet[0] = 0x7E;
		packet[1] = 0x19;

		byte[] payload = new byte[16];
		for (int i = 0; i < 16; i++) payload[i] = (byte) 0x30;
		sequence = new Random().nextInt(100);  // 00-99
		payload[0] = (byte)((sequence / 10) + 0x30);
		payload[1] = (byte)((sequence % 10) + 0x30);
		payload[2] = (byte)((deviceNo / 10) + 0x30);
		payload[3] = (byte)((deviceNo % 10) + 0x30);
		payload[4] = 'M';
		// Codes map to two-letter tags in bytes 5 and 6. Several codes share a tag (2 and 9; 4, 5
		// and 6), and an unlisted code leaves both bytes as '0'.
		switch (cmdCode) {
			case 1:
				payload[5] = 'W';
				payload[6] = 'S';
				break;
			case 2:
			case 9:
				payload[5] = 'D';
				payload[6] = 'Y';
				break;
			case 3:
				payload[5] = 'S';
				payload[6] = 'T';
				break;
			case 4:
			case 5:
			case 6:
				payload[5] = 'R';
				payload[6] = 'E';
				break;
			case 7:
				payload[5] = 'S';
				payload[6] = 'A';
				break;
			case 8:
				payload[5] = 'T';
				payload[6] = 'E';
				break;
			case 10:
				payload[5] = 'P';
				payload[6] = '2';
				break;
		}
		// Minutes are stored as a raw byte, not as ASCII. For example, 45 becomes 0x2D, and only
		// the low 8 bits are kept.
		if (minutes > 0) payload[7] = (byte)minutes;
		else payload[7] = (byte)0x30;
		// data is copied in from byte 8 and must fit in the remaining 8 bytes.
		if (data != null) System.arraycopy(data.getBytes(), 0, payload, 8, data.length());
		// The key is derived from deviceNo rather than sequence, so it depends on the last decoded
		// reply; deviceNo is 0 before any reply.
		byte[] encryptedPayload = AesCipher.encrypt(deriveKeyC(deviceNo, AesCipher.getDefaultKey()), payload);
		System.arraycopy(encryptedPayload, 0, packet, 2, 16);
		byte[] temp = new byte[17];
		System.arraycopy(packet, 1, temp, 0, 17);
		packet[18] = AppUtils.checksum(temp);
		packet[19] = 0x0D;
		return new byte[][] { payload, packet };
	}

	public final byte[] parseResponse(byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] decryptedPacket = null;
		// Accepts only 20-byte frames whose type byte has low nibble 9, like the 0x19 that
		// buildCommand writes. Anything else yields null.
		if (bytes.length == 20 && (bytes[1] & 0x0F) == 0x9) {
			// The key comes from the sequence of the most recent build call, so the reply must
			// answer that request.
			byte[] key = deriveKeyC(sequence, AesCipher.getDefaultKey());
			if (key != null) {
				byte[] payload = new byte[16];
				System.arraycopy(bytes, 2, payload, 0, 16);
				decryptedPacket = AesCipher.decrypt(key, payload);
				deviceNo = (decryptedPacket[2] - 0x30) * 10 + (decryptedPacket[3] - 0x30);
			}
		}
		return decryptedPacket;
	}

	public final byte[][] buildSyncRequest() throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] packet = new byte[20];
		packet[0] = 0x7E;
		// Uses the same type byte as buildHandshake, but the payload is encrypted with the
		// deviceNo-derived key.
		packet[1] = 0x1E;

		byte[] payload = new byte[16];
		sequence = new Random().nextInt(100);  // 00-99
		payload[0] = (byte)((sequence / 10) + 0x30);
		payload[1] = (byte)((sequence % 10) + 0x30);
		payload[2] = (byte)((deviceNo / 10) + 0x30);
		payload[3] = (byte)((deviceNo % 10) + 0x30);
		payload[4] = 'M';
		payload[5] = 'S';
		payload[6] = 'H';
		payload[7] = (byte)0x30;
		// Echoes the session token stored by decryptResponse, which is null before the first
		// decryptResponse call.
		System.arraycopy(sessionToken, 0, payload, 8, 8);

		byte[] encryptedPayload = AesCipher.encrypt(deriveKeyC(deviceNo, AesCipher.getDefaultKey()), payload);
		System.arraycopy(encryptedPayload, 0, packet, 2, 16);

		byte[] temp = new byte[17];
		System.arraycopy(packet, 1, temp, 0, 17);
		packet[18] = AppUtils.checksum(temp);
		packet[19] = 0x0D;
		return new byte[][] { payload, packet };
	}

	// Appends the bytes to any leftover input and returns the complete 20-byte frames with a valid checksum.
	public final ArrayList extractFrames(byte[] bytes) {
        byte[] buffer;
        if (pendingBytes == null) {
            buffer = new byte[bytes.length];
            System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        } else {
            buffer = new byte[pendingBytes.length + bytes.length];
            System.arraycopy(pendingBytes, 0, buffer, 0, pendingBytes.length);
            System.arraycopy(bytes, 0, buffer, pendingBytes.length, bytes.length);
        }
        // The whole buffer is kept by default, so if no frame is found everything carries over to
        // the next call.
        pendingBytes = buffer;
        ArrayList frames = new ArrayList();
        int beginPos = -1;
        int pos = 0;
        while (buffer.length - pos >= 20) {
            // A frame needs 0x7E at its start and 0x0D 19 bytes later. Bytes that do not start a
            // frame are skipped one at a time and discarded once a later frame is found.
            if (buffer[pos] == 0x7E && buffer[pos + 20 - 1] == 0x0D) {
                byte[] frame = new byte[20];
                System.arraycopy(buffer, pos, frame, 0, 20);
                // A frame that fails its checksum is still consumed, just not returned.
                if (verifyChecksum(frame)) frames.add(frame);
                pos += 20;
                beginPos = pos;
            } else pos++;
        }
        // Example: 5 pending plus 30 new bytes give 35. A frame at 3 to 22 sets beginPos to 23,
        // the remaining 12 bytes are too few, and they become pendingBytes. When the last frame
        // ends exactly at the buffer end, nothing is kept.
        if (beginPos > 0 && beginPos < buffer.length) {
            pendingBytes = new byte[buffer.length - beginPos];
            System.arraycopy(buffer, beginPos, pendingBytes, 0, buffer.length - beginPos);
        } else if (beginPos == buffer.length) pendingBytes = null;
        return frames;
    }

    private boolean verifyChecksum(byte[] bytes) {
        if (bytes.length != 20) return false;
        byte[] temp = new byte[17];
        // Recomputes the checksum over bytes 1 to 17, as the builders do, and compares it with
        // byte 18.
        System.arraycopy(bytes, 1, temp, 0, 17);
        byte checksum = AppUtils.checksum(temp);
        return (bytes[18] == checksum);
    }

}
