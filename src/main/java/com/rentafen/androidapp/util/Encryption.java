/*
 * Encrypts strings with AES in CBC mode and decrypts them again, fetching the key and IV strings
 * from KeyUtil's native methods on every call. encrypt fills the plaintext out with zero bytes to
 * a whole number of cipher blocks, because the cipher adds no padding itself, then Base64-encodes
 * the result. desEncrypt Base64-decodes its input and decrypts it with the same key and IV. Both
 * methods catch every exception, print the stack trace and return null instead of throwing.
 */
package com.rentafen.androidapp.util;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 安全服务
 */
public class Encryption {

	/**
	 * 对字符串加密
	 * 
	 * @param source
	 * @return
	 * @throws Exception
	 */
	public static String encrypt(String source) throws Exception {
		try {
			String strKey = KeyUtil.getKey();// 密钥
			String str_iv = KeyUtil.getIV();// 向量

			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			int blockSize = cipher.getBlockSize();

			byte[] dataBytes = source.getBytes();
			int plaintextLength = dataBytes.length;
			if (plaintextLength % blockSize != 0) {
				// With AES's 16-byte block, 20 bytes grow to 20 + (16 - 4) = 32, while 32 bytes
				// stay 32.
				plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
			}

			// A new byte array starts zero-filled, so the bytes past the copied data are the zero
			// padding.
			byte[] plaintext = new byte[plaintextLength];
			System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

			// The key bytes must be 16, 24 or 32 long and the IV bytes 16 long, or init throws and
			// null is returned.
			SecretKeySpec keyspec = new SecretKeySpec(strKey.getBytes(), "AES");
			IvParameterSpec ivspec = new IvParameterSpec(str_iv.getBytes());

			cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

			byte[] encrypt = cipher.doFinal(plaintext);
			BASE64Encoder encoder = new BASE64Encoder();
			String strEncrypt = encoder.encode(encrypt);

			return strEncrypt;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 对字符串解密 strEncrypt--密文
	 * 
	 * @param strEncrypt
	 * @return
	 * @throws Exception
	 */
	public static String desEncrypt(String strEncrypt) throws Exception {
		try {
			String strKey = KeyUtil.getKey();// 密钥
			String str_iv = KeyUtil.getIV();// 向量

			BASE64Decoder decoder = new BASE64Decoder();
			// The decoded length must be a multiple of 16 for NoPadding, otherwise doFinal throws
			// and null is returned.
			byte[] encrypted = decoder.decodeBuffer(strEncrypt);// 先用base64解密

			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			SecretKeySpec keyspec = new SecretKeySpec(strKey.getBytes(), "AES");
			IvParameterSpec ivspec = new IvParameterSpec(str_iv.getBytes());

			cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
			byte[] original = cipher.doFinal(encrypted);
			String originalstr = new String(original);

			return originalstr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
