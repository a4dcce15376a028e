/*
 * Encrypts a string with AES in CBC mode with PKCS7 padding and returns the ciphertext as
 * lowercase hex. Input shorter than five characters is space-padded, then wrapped with the current
 * seconds in front and a day-month-hour-minute-second stamp behind, so the same input gives
 * different output from second to second. The key is the bytes of a caller seed, or the fixed key
 * when the seed is null.
 */
package garmelin.neo.crypto.aes;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Crypt4AES {

	private static final DateFormat DF = new SimpleDateFormat("ddMMHHmmss");
	
	private static final DateFormat DF_PRE = new SimpleDateFormat("ss");
	
	private static final byte[] STATIC_KEY = Hex.decode("b7bbc693c5b2c1d27a099d0a8c69d41f");
	
	/**
	 * Seeds from CryptKey4AES.createSeed are 16 decimal digits, which encode to 16 bytes in common
	 * default charsets, a 128-bit AES key.
	 */
	private static KeyParameter createKey(String seed) {
		byte[] key = seed != null ? seed.getBytes() : STATIC_KEY;
		KeyParameter kp = new KeyParameter(key);
		return kp;
	}
	
	public static String encrypt(String str) {
		return encrypt(str, null);
	}
		
	public static String encrypt(String str, String seed) {
	    // pad short input to at least 5 characters
	    if (str != null) {
	        while (str.length() < 5) {
	            str = str + " ";
	        }
	    }
	    
		StringBuffer out = new StringBuffer();
		
		// The one lock on DF guards both formatters, since SimpleDateFormat keeps mutable state
		// between calls.
		synchronized (DF) {
			str = DF_PRE.format(new Date()) + str + DF.format(new Date());
		}
		
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
				new CBCBlockCipher(new AESEngine()));
		cipher.init(true, createKey(seed));
		byte[] inblock = null;
		try {
			inblock = str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// Example: "abc" pads to 5 characters and wrapping makes 17 bytes; processBytes emits 16,
		// and doFinal emits the padded last 16, giving 64 hex characters.
		byte[] outblock = new byte[inblock.length];
		try {
		    byte[] rv = null;
		    int outL;
		    outL = cipher.processBytes(inblock, 0, inblock.length, outblock, 0);
			if (outL>0)
			{
				rv = Hex.encode(outblock, 0, outL);
				out.append( new String(rv, 0, rv.length, "UTF-8") );
			}
			
			try{
		        outL = cipher.doFinal(outblock,0);
		        if (outL>0)
		        {
		        	rv = Hex.encode(outblock, 0, outL);
		        	out.append( new String(rv, 0, rv.length, "UTF-8") );
		        }
		    } catch(CryptoException ce) {

            }
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		return out.toString();
	}
    
}
