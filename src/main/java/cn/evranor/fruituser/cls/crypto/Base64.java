package cn.evranor.fruituser.cls.crypto;

/**
 * The {@code Base64} class provides string encoding and decoding.
 * <p />
 * <code>decodedString = Base64.decode(Base64.encode(toBeEncodedString));</code>
 * <p />
 * Attention: Does only support standard (RFC 2045) Base64.
 */
public final class Base64 {

	private static final int BITS_PER_BYTE = 8;

	private static final int BITS_PER_SHORT = 16;

	private static final int BITS_PER_GROUP = 24;

	private static final int ASCII_LIMIT = 128;

	private static final int CHARS_PER_GROUP = 4;

	private static final int ALPHABET_SIZE = 64;

	private static final int BYTE_SIGN_BIT = -128;

	/**
	 * Character used for padding if 3 bytes input pattern occurs
	 */
	private static char PAD = '=';

	/**
	 * Map used for decoding
	 */
	private static byte[] decodeTable;
	static {
		// Entries for characters outside the alphabet stay -1, including '='. isBase64Char checks
		// c < 128 before indexing, so non-ASCII chars never index past the table.
		decodeTable = new byte[ASCII_LIMIT];
		for (int i = 0; i < ASCII_LIMIT; i++) {
			decodeTable[i] = -1;
		}
		for (int i = 'A'; i <= 'Z'; i++) {
			decodeTable[i] = (byte) (i - 'A');
		}
		for (int i = 'a'; i <= 'z'; i++) {
			decodeTable[i] = (byte) (i - 'a' + 26);
		}
		for (int i = '0'; i <= '9'; i++) {
			decodeTable[i] = (byte) (i - '0' + 52);
		}
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;
	}

	/**
	 * Map used for encoding
	 */
	private static char[] encodeTable;
	static {
		encodeTable = new char[ALPHABET_SIZE];
		for (int i = 0; i <= 25; i++) {
			encodeTable[i] = (char) ('A' + i);
		}
		for (int i = 26, j = 0; i <= 51; i++, j++) {
			encodeTable[i] = (char) ('a' + j);
		}
		for (int i = 52, j = 0; i <= 61; i++, j++) {
			encodeTable[i] = (char) ('0' + j);
		}
		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}

	/**
	 * Checks if character {@code c} is an Base64 whitespace char.
	 * 
	 * @param c
	 *            character
	 * @return true if {@code c} is a whitespace char
	 */
	private static boolean isWhitespace(char c) {
		return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
	}

	/**
	 * Checks if character {@code c} is an Padding char.
	 * 
	 * @param c
	 *            character
	 * @return true if {@code c} is a padding char
	 */
	private static boolean isPad(char c) {
		return c == PAD;
	}

	/**
	 * Checks if character {@code c} is an Base64 char.
	 * 
	 * @param c
	 *            character
	 * @return true if {@code c} is a Base64 char
	 */
	private static boolean isBase64Char(char c) {
		return c < 128 && decodeTable[c] != -1;
	}

	/**
	 * Produces a padded Base64 String for the given sequence of bytes.
	 * 
	 * @param bytes
	 *            byte array
	 * @return Base64 encoded String
	 */
	public static String encode(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		// This counts bits, not bytes. remaining is 0, 8 or 16: 4 input bytes are 32 bits, one
		// full group plus 8 bits, giving 8 chars ending in "==".
		int byteAmount = BITS_PER_BYTE * bytes.length;
		if (byteAmount == 0) {
			return "";
		}
		int remaining = byteAmount % BITS_PER_GROUP;
		int amountCompletedGroups = byteAmount / BITS_PER_GROUP;
		int totalGroups = (remaining == 0) ? amountCompletedGroups : amountCompletedGroups + 1;
		char[] codedChars = new char[totalGroups * CHARS_PER_GROUP];
		int currentIndex = 0;
		int i = 0;
		int n = 0;
		byte fstByte;
		byte sndByte;
		byte trdByte;
		while (n < amountCompletedGroups) {
			fstByte = bytes[i++];
			sndByte = bytes[i++];
			trdByte = bytes[i++];
			// Low bits are taken before the shifts below change these bytes.
			byte secondHalfSndByte = (byte) (sndByte & 0x0F);
			byte firstHalfTrdByte = (byte) (fstByte & 0x03);
			byte lowTrdBits = (byte) (trdByte & 0x3F);
			// masking sign if not needed
			if ((fstByte & 0x80) == 0) {
				fstByte >>= 2;
			} else {
				fstByte >>= 2;
				fstByte ^= 0xC0;
			}
			// Same sign fix for a 4-bit shift, keeping 0..15; the third byte's 6-bit shift keeps
			// 0..3.
			if ((sndByte & 0x80) == 0) {
				sndByte >>= 4;
			} else {
				sndByte >>= 4;
				sndByte ^= 0xF0;
			}
			if ((trdByte & 0x80) == 0) {
				trdByte >>= 6;
			} else {
				trdByte >>= 6;
				trdByte ^= 0xFC;
			}
			codedChars[currentIndex++] = encodeTable[fstByte];
			// The first byte's low 2 bits form the top of this 6-bit index, and the second byte's
			// high nibble the bottom.
			codedChars[currentIndex++] = encodeTable[sndByte | (firstHalfTrdByte << 4)];
			codedChars[currentIndex++] = encodeTable[trdByte | (secondHalfSndByte << 2)];
			codedChars[currentIndex++] = encodeTable[lowTrdBits];
			n++;
		}
		// do padding at the end if necessary
		if (remaining == BITS_PER_BYTE) {
			fstByte = bytes[i];
			byte firstHalfTrdByte = (byte) (fstByte & 0x03);
			// masking sign if not needed
			if ((fstByte & 0x80) == 0) {
				fstByte >>= 2;
			} else {
				fstByte >>= 2;
				fstByte ^= 0xC0;
			}
			codedChars[currentIndex++] = encodeTable[fstByte];
			codedChars[currentIndex++] = encodeTable[firstHalfTrdByte << 4];
			codedChars[currentIndex++] = PAD;
			codedChars[currentIndex++] = PAD;
		} else if (remaining == BITS_PER_SHORT) {
			fstByte = bytes[i++];
			sndByte = bytes[i];
			byte secondHalfSndByte = (byte) (sndByte & 0x0F);
			byte firstHalfTrdByte = (byte) (fstByte & 0x03);
			// masking sign if not needed
			if ((fstByte & 0x80) == 0) {
				fstByte >>= 2;
			} else {
				fstByte >>= 2;
				fstByte ^= 0xC0;
			}
			if ((sndByte & 0x80) == 0) {
				sndByte >>= 4;
			} else {
				sndByte >>= 4;
				sndByte ^= 0xF0;
			}
			codedChars[currentIndex++] = encodeTable[fstByte];
			codedChars[currentIndex++] = encodeTable[sndByte | (firstHalfTrdByte << 4)];
			codedChars[currentIndex++] = encodeTable[secondHalfSndByte << 2];
			codedChars[currentIndex++] = PAD;
		}
		return new String(codedChars);
	}

	/**
	 * Decodes a padded Base64 String.
	 * 
	 * @param encoded
	 *            Base64 encoded String
	 * @return decoded byte array
	 */
	public static byte[] decode(String encoded) {
		if (encoded == null) {
			return null;
		}
		char[] encodedChars = encoded.toCharArray();
		// Only space, CR, LF and tab are skipped, wherever they appear. The remaining count must
		// be a multiple of 4 or null is returned.
		int encodedLength = stripWhitespace(encodedChars);
		if ((encodedLength % CHARS_PER_GROUP) != 0) {
			return null;
		}
		int groupAmount = encodedLength / CHARS_PER_GROUP;
		if (groupAmount == 0) {
			return new byte[0];
		}
		int i = 0;
		byte[] resultBytes = new byte[groupAmount * (BITS_PER_GROUP / BITS_PER_BYTE)];
		char fstChar;
		char sndChar;
		char trdChar;
		char fourthChar;
		byte fstByte;
		byte sndByte;
		byte trdByte;
		byte fourthByte;
		int counter = 0;
		int j = 0;
		// Every group but the last must be four alphabet chars; '=' there makes the result null.
		while (counter < groupAmount - 1) {
			fstChar = encodedChars[j++];
			if (!isBase64Char(fstChar)) {
				return null;
			}
			sndChar = encodedChars[j++];
			if (!isBase64Char(sndChar)) {
				return null;
			}
			trdChar = encodedChars[j++];
			if (!isBase64Char(trdChar)) {
				return null;
			}
			fourthChar = encodedChars[j++];
			if (!isBase64Char(fourthChar)) {
				return null;
			}
			fstByte = decodeTable[fstChar];
			sndByte = decodeTable[sndChar];
			trdByte = decodeTable[trdChar];
			fourthByte = decodeTable[fourthChar];

			resultBytes[i++] = (byte) (fstByte << 2 | sndByte >> 4);
			// trdByte is 0..63, so this keeps its top four of six bits; the (byte) casts drop bits
			// shifted past 8.
			resultBytes[i++] = (byte) ((sndByte & 0x0F) << 4 | ((trdByte >> 2) & 0x0F));
			resultBytes[i++] = (byte) (trdByte << 6 | fourthByte);
			counter++;
		}
		fstChar = encodedChars[j++];
		if (!isBase64Char(fstChar)) {
			return null;
		}
		sndChar = encodedChars[j++];
		if (!isBase64Char(sndChar)) {
			return null;
		}

		fstByte = decodeTable[fstChar];
		sndByte = decodeTable[sndChar];

		trdChar = encodedChars[j++];
		fourthChar = encodedChars[j++];
		byte[] result;
		// The last group may be full, end in "==" (one byte) or end in "=" (two bytes); "=x" and
		// other mixes return null.
		if (isBase64Char(trdChar) && isBase64Char(fourthChar)) {
			trdByte = decodeTable[trdChar];
			fourthByte = decodeTable[fourthChar];

			resultBytes[i++] = (byte) (fstByte << 2 | sndByte >> 4);
			resultBytes[i++] = (byte) ((sndByte & 0x0F) << 4 | ((trdByte >> 2) & 0x0F));
			resultBytes[i++] = (byte) (trdByte << 6 | fourthByte);
			return resultBytes;
		}
		if (isPad(trdChar) && isPad(fourthChar)) {
			// Bits that padding discards must be zero, else null. Example: "QQ==" decodes to the
			// single byte 0x41.
			if ((sndByte & 0x0F) != 0) {
				return null;
			}
			// counter is the number of full groups already decoded; their bytes are copied and the
			// tail is added.
			result = new byte[counter * (BITS_PER_GROUP / BITS_PER_BYTE) + 1];
			System.arraycopy(resultBytes, 0, result, 0, counter * (BITS_PER_GROUP / BITS_PER_BYTE));
			result[i++] = (byte) (fstByte << 2 | sndByte >> 4);
			return result;
		}
		if (!isPad(trdChar) && isPad(fourthChar)) {
			trdByte = decodeTable[trdChar];
			if ((trdByte & 0x03) != 0) {
				return null;
			}
			result = new byte[counter * (BITS_PER_GROUP / BITS_PER_BYTE) + 2];
			System.arraycopy(resultBytes, 0, result, 0, counter * (BITS_PER_GROUP / BITS_PER_BYTE));
			result[i++] = (byte) (fstByte << 2 | sndByte >> 4);
			result[i++] = (byte) ((sndByte & 0x0F) << 4 | ((trdByte >> 2) & 0x0F));
			return result;
		}
		return null;
	}

	/**
	 * Moves non-whitespace to the front in place and returns its count; entries past that keep
	 * their old values. Null gives 0.
	 */
	private static int stripWhitespace(char[] chars) {
		int i = 0;
		if (chars != null) {
			for (int j = 0, n = chars.length; j < n; ++j) {
				if (!isWhitespace(chars[j])) {
					if (j != i) {
						chars[i] = chars[j];
					}
					++i;
				}
			}
		}
		return i;
	}
}
