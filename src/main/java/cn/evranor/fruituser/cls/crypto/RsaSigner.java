/*
 * Signs text with an RSA private key passed as Base64 PKCS#8 bytes, using the Base64 class both to
 * decode the key and to encode the signature.
 */
package cn.evranor.fruituser.cls.crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	private static final String RSA_ALGORITHM = "RSA";
	private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
	private static final String CHARSET = "UTF-8";


	/**
	 * 产生签名
	 * @param origin 待签名的内容
	 * @param priKey Base64编码的PKCS8私钥
	 * @return Base64编码的签名，失败时为null
	 */
	public static String sign(String origin, String priKey){
		String sign = null;
		// Any failure, such as a key that cannot be read or null input, is caught and printed, so
		// callers get null instead of an exception.
		try {
			byte[] keyBytes = Base64.decode(priKey);
			PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
			KeyFactory factory = KeyFactory.getInstance(RSA_ALGORITHM);
			PrivateKey privateK = factory.generatePrivate(pkcs8KeySpec);
			Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
			signature.initSign(privateK);
			// The text is signed as UTF-8 bytes, so a verifier must hash those same bytes.
			signature.update(origin.getBytes(CHARSET));
			byte[] signed = signature.sign();
			sign = Base64.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

}
