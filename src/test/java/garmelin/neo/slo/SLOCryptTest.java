/*
 * Checks the tokens made by SLOCrypt4SP, SLOCrypt4SYS and SLOCrypt4AES by decrypting them
 * independently with Bouncy Castle and matching the plaintext layout with a regex. Each class is
 * tested with a caller's seed, whose bytes serve as the key, and without one, in which case a
 * fixed hex key decrypts the token.
 */
package garmelin.neo.slo;

import static org.junit.Assert.assertTrue;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class SLOCryptTest {

	private static final String SEED = "abcdefghijklmnopqrstuvwx";

	// the token decrypted as the classes encrypt it: CBC, zero IV, PKCS7 padding
	private static String decrypt(BlockCipher engine, byte[] key, String token) throws Exception {
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(engine));
		cipher.init(false, new KeyParameter(key));
		byte[] in = Hex.decode(token);
		// getOutputSize only gives an upper bound; doFinal strips the padding and returns its own
		// count, so n, not out.length, marks where the plaintext ends.
		byte[] out = new byte[cipher.getOutputSize(in.length)];
		int n = cipher.processBytes(in, 0, in.length, out, 0);
		n += cipher.doFinal(out, n);
		return new String(out, 0, n, "UTF-8");
	}

	@Test
	public void spTokenHoldsPasswordKeyedBySeedOrStaticKey() throws Exception {
		assertTrue(decrypt(new DESedeEngine(), SEED.getBytes(), SLOCrypt4SP.encrypt("hunter22", SEED)).matches("\\d{2}hunter22\\d{10}"));
		// An empty password leaves only the twelve digits that would surround it.
		assertTrue(decrypt(new DESedeEngine(), Hex.decode("a338d7a410321c156342497a1679dc30adad2fce31bea28b"),
				SLOCrypt4SP.encrypt("")).matches("\\d{12}"));
	}

	@Test
	public void sysTokenHoldsPasswordBetweenItsOwnTimeStamps() throws Exception {
		// Unlike the SP token, two more digits come before the password here.
		assertTrue(decrypt(new DESedeEngine(), SEED.getBytes(), SLOCrypt4SYS.encrypt("hunter22", SEED)).matches("\\d{4}hunter22\\d{10}"));
		assertTrue(decrypt(new DESedeEngine(), Hex.decode("b88bb504ffa856df69f2c45d1758d4cf49e9a20ecfeae142"),
				SLOCrypt4SYS.encrypt("hunter22")).matches("\\d{4}hunter22\\d{10}"));
	}

	@Test
	public void aesTokenHoldsPasswordKeyedBySeedOrStaticKey() throws Exception {
		String seed = SLOCrypt4AES.createSeed();
		// Sixteen ASCII digits give a 16-byte key, which is a valid AES key length.
		assertTrue(seed.matches("\\d{16}"));
		assertTrue(decrypt(new AESEngine(), seed.getBytes(), SLOCrypt4AES.encrypt("hunter22", seed)).matches("\\d{2}hunter22\\d{10}"));
		assertTrue(decrypt(new AESEngine(), Hex.decode("b7bbc693c5b2c1d27a099d0a8c69d41f"),
				SLOCrypt4AES.encrypt("hunter22")).matches("\\d{2}hunter22\\d{10}"));
	}

	@Test
	public void aesPadsShortPasswordToFive() throws Exception {
		String seed = SLOCrypt4AES.createSeed();
		// A two-character password gains three trailing spaces, so the middle part is five
		// characters long.
		assertTrue(decrypt(new AESEngine(), seed.getBytes(), SLOCrypt4AES.encrypt("ab", seed)).matches("\\d{2}ab   \\d{10}"));
	}
}
