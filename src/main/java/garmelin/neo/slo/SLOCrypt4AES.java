package garmelin.neo.slo;

import garmelin.neo.crypto.aes.Crypt4AES;
import garmelin.neo.crypto.aes.CryptKey4AES;

/**
 * Holds no state; every call delegates to the crypto classes.
 */
public class SLOCrypt4AES {
	// new seed for encrypt(String, String)
	public static String createSeed() {
		return CryptKey4AES.createSeed();
	}

	// AES password encrypt, no seed
	public static String encrypt(String password) {
		// The seed is passed as null, and Crypt4AES alone decides what that means.
		return encrypt(password, null);
	}

	// AES password encrypt
	public static String encrypt(String password, String seed) {
		return Crypt4AES.encrypt(password, seed);
	}
}
