/*
 * Encrypts a string with triple DES in CBC mode with PKCS7 padding and returns lowercase hex of
 * the ciphertext. The input is wrapped with the current seconds in front and a
 * day-month-hour-minute-second stamp behind, so calls in different seconds differ, and unlike
 * Crypt4AES short input is not space-padded. A non-null seed is turned into key bytes by
 * CryptKey.createKey; otherwise the fixed 24-byte key is used.
 */
package garmelin.neo.crypto.des;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Crypt4SP {

	private static final DateFormat DF = new SimpleDateFormat("ddMMHHmmss");
	
	private static final DateFormat DF_PRE = new SimpleDateFormat("ss");
	
	private static final byte[] STATIC_KEY = Hex.decode("a338d7a410321c156342497a1679dc30adad2fce31bea28b");
	
	private static KeyParameter createKey(String seed) {
		byte[] key = seed != null ? CryptKey.createKey(seed) : STATIC_KEY;
		KeyParameter kp = new KeyParameter(key);
		return kp;
	}
	
	public static String encrypt(String str) {
		return encrypt(str, null);
	}
		
	public static String encrypt(String str, String seed) {
		StringBuffer out = new StringBuffer();
		
		synchronized (DF) {
			str = DF_PRE.format(new Date()) + str + DF.format(new Date());
		}
		
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
				new CBCBlockCipher(new DESedeEngine()));
		cipher.init(true, createKey(seed));
		// Bytes come from the platform default charset, unlike the UTF-8 used in Crypt4AES.
		byte[] inblock = str.getBytes();
				
		byte[] outblock = new byte[inblock.length];
		try {
		    byte[] rv = null;
		    int outL;
		    // Example with 8-byte blocks: a 5-character input wraps to 17 bytes; processBytes
		    // emits 16 and holds 1, and doFinal pads that to 8, giving 48 hex characters.
		    outL = cipher.processBytes(inblock, 0, inblock.length, outblock, 0);
			if (outL>0)
			{
				rv = Hex.encode(outblock, 0, outL);
				out.append( new String(rv, 0, rv.length) );
			}
			
			try{
		        outL = cipher.doFinal(outblock,0);
		        if (outL>0)
		        {
		        	rv = Hex.encode(outblock, 0, outL);
		        	out.append( new String(rv, 0, rv.length) );
		        }
		    } catch(CryptoException ce) {

            }
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return out.toString();
	}
}
