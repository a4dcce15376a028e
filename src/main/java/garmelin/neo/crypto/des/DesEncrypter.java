/*
 * Encrypts and decrypts whole streams or files with triple DES in CBC mode with PKCS7 padding,
 * using the static key and IV for both directions, so only decrypt with those same values reads
 * back what encrypt writes. The File methods open the streams and pass them on; the stream methods
 * copy through a cipher stream in 1 KB chunks and close both streams themselves. main runs a
 * decrypt and re-encrypt round trip on fixed paths.
 */
package garmelin.neo.crypto.des;

import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.io.CipherInputStream;
import org.bouncycastle.crypto.io.CipherOutputStream;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DesEncrypter {
    // placeholder: 8-byte IV
    private static byte[] IV = new byte[8];

    // placeholder: 24-byte triple-DES key
    private static byte[] tdesKeyData = new byte[24];
    
    public static void encrypt(File inFile, File outFile) throws Exception {
    	try (InputStream in = new FileInputStream(inFile)) {
    		// The stream method closes the output; it also closes the input, which
    		// try-with-resources closes again, and a second close of a FileInputStream has no
    		// effect.
    		encrypt(in, new FileOutputStream(outFile));
    	}
    }

    public static void encrypt(InputStream in, OutputStream out) throws Exception {
        PaddedBufferedBlockCipher cipher =
            new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESedeEngine()));
        KeyParameter kp = new KeyParameter(tdesKeyData);
        ParametersWithIV kpWithIV = new ParametersWithIV(kp, IV);
        cipher.init(true, kpWithIV);
        int numRead = 0;
        
        try {
            // Closing this wrapper runs the cipher's doFinal, so the padded last block reaches the
            // output only through the close in finally.
            out = new CipherOutputStream(out, cipher);
            byte buf[] = new byte[1024];
            while ( (numRead = in.read(buf)) >= 0) {
                out.write(buf,0,numRead);
            }
        } catch (IOException e) {
            // read/write errors reach the caller; streams are still closed below
            throw e;
		} finally {
            try {
				if (in != null) in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					// The close failure is rethrown because the final padded block may not have
					// been written.
					throw e;
				}
			}
        }
    }

    public static void decrypt(File inFile, File outFile) throws Exception {
    	try (InputStream in = new FileInputStream(inFile)) {
    		decrypt(in, new FileOutputStream(outFile));
    	}
    }

    public static void decrypt(InputStream in, OutputStream out) throws Exception {
        PaddedBufferedBlockCipher cipher =
            new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESedeEngine()));
        KeyParameter kp = new KeyParameter(tdesKeyData);
        ParametersWithIV kpWithIV = new ParametersWithIV(kp, IV);

        cipher.init(false, kpWithIV);
        int numRead;
        
        try {
        	in = new CipherInputStream(in, cipher);
        	byte buf[] = new byte[1024];
        	while ( (numRead = in.read(buf)) >= 0) {
                out.write(buf,0,numRead);
            }       
        } finally {
            try {
				if (in != null) in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
			}
        }
    }
    
    /**
     * Decrypts the .enc file to .mht, then encrypts that result to a second .enc, which decrypts
     * to the same content with the same key and IV.
     */
    public static void main(String args[]) throws Exception {
        try {
        	decrypt(new File("C:/제조／서비스 차세대 그룹웨어 구축 추진.enc"), new File("C:/제조／서비스 차세대 그룹웨어 구축 추진.mht"));
            encrypt(new File("C:/제조／서비스 차세대 그룹웨어 구축 추진.mht"), new File("C:/제조／서비스 차세대 그룹웨어 구축 추진2.enc"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
