/*
 * Turns text into toneless lowercase pinyin, character by character, using one shared pinyin4j
 * format.
 */
package payment.sdk.lib.core.util.bank;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/** Bank names to pinyin for the A–Z index, over pinyin4j. */
public class PinyinHelper {

	/**
	 * Created eagerly; the constructor configures the shared format once before any toPinyin call
	 * can use it.
	 */
	private static final PinyinHelper INSTANCE = new PinyinHelper();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static PinyinHelper getInstance() {
		return INSTANCE;
	}

	/** Hanzi become their pinyin; other characters stay as they are. */
	public String toPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		// text must not be null, since toCharArray would throw. For example, "工商" becomes
		// "gongshang".
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				// A pinyin4j failure on a character is treated like a non-hanzi, so that character
				// is kept as is.
				readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (Exception e) {
				readings = null;
			}
			if (readings != null && readings.length > 0) {
				// A character with several readings uses only the first one returned.
				sb.append(readings[0]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
