/*
 * Builds a seed of 16 decimal digits from SecureRandom, one per nextInt(10) call, for Crypt4AES to
 * use as key bytes.
 */
package garmelin.neo.crypto.aes;

import java.security.SecureRandom;
import java.util.Random;

public class CryptKey4AES {

	public static String createSeed(){
		return getRandomStr();
	}
	
	private static String getRandomStr(){
	    Random randomGenerator = new SecureRandom();
	    StringBuffer temp = new StringBuffer();

	    for(int i =0; i<16; i++){
	    	temp.append(randomGenerator.nextInt(10));
	    }
	    return temp.toString();
	}
}
