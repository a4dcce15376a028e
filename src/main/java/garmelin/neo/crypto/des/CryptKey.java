package garmelin.neo.crypto.des;

import java.util.Arrays;

public class CryptKey {

	// the seed's bytes as a 24-byte triple-DES key, zero-padded or cut
	public static byte[] createKey(String seed){
		// Default charset encodes the seed, so non-ASCII seeds differ by platform.
		return Arrays.copyOf(seed.getBytes(), 24);
	}
}
