package garmelin.neo.slo;

import garmelin.neo.crypto.des.Crypt4SYS;

public class SLOCrypt4SYS {
	// DES password encrypt, no seed
	public static String encrypt(String password) {
		// The seed is passed as null; Crypt4SYS alone decides its handling.
		return encrypt(password, null);
	}

	// DES password encrypt
	public static String encrypt(String password, String seed) {
		return Crypt4SYS.encrypt(password, seed);
	}
}
