/*
 * Round-trips a 3000-byte file through DesEncrypter's file-based encrypt and decrypt, checking
 * that the ciphertext differs from the input while the decrypted copy matches it exactly; a second
 * test feeds the stream-based decrypt plain text and expects it to throw.
 */
package garmelin.neo.crypto.des;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DesEncrypterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fileComesBackByteForByte() throws Exception {
		byte[] data = new byte[3000];
		// The cast keeps only the low eight bits, so values wrap: i = 9 gives 279, which is stored
		// as 23.
		for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 31);
		File plain = tmp.newFile("a.mht"), enc = tmp.newFile("a.enc"), back = tmp.newFile("b.mht");
		Files.write(plain.toPath(), data);

		DesEncrypter.encrypt(plain, enc);
		DesEncrypter.decrypt(enc, back);

		assertFalse(Arrays.equals(data, Files.readAllBytes(enc.toPath())));
		assertArrayEquals(data, Files.readAllBytes(back.toPath()));
	}

	@Test(expected = Exception.class)
	public void decryptOfNoCiphertextThrows() throws Exception {
		DesEncrypter.decrypt(new ByteArrayInputStream("no ciphertext".getBytes()), new ByteArrayOutputStream());
	}
}
