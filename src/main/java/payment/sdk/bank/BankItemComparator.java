/*
 * Sorts banks for the A–Z list.
 */
package payment.sdk.bank;

import com.fenbetor.ylzpayment.sdk.bean.bank.BankItem;

import java.util.Comparator;

/** Orders banks by their index letter, "#" last. */
public class BankItemComparator implements Comparator<BankItem> {

	@Override
	public int compare(BankItem a, BankItem b) {
		String la = a.getSortLetters();
		String lb = b.getSortLetters();
		if ("#".equals(la) && !"#".equals(lb)) {
			return 1;
		}
		if ("#".equals(lb) && !"#".equals(la)) {
			return -1;
		}
		// When both are "#", this gives 0. String.valueOf turns a null letter into the text
		// "null", which then sorts as that word.
		return String.valueOf(la).compareTo(String.valueOf(lb));
	}
}
