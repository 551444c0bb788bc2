/*
 * A text view that can show a card number grouped in fours; getText and setText only delegate.
 */
package com.fenbetor.ylzpayment.sdk.weight;

import android.widget.TextView;

/**
 * 格式化TextView，有分隔功能
 */
public class FormatTextView extends TextView {

	public CharSequence getText() {
		return super.getText();
	}

	public String getUnFormatText(){
		if(getText() == null){
			return "";
		}else {
			return getText().toString().trim();
		}
	}

	public void setBankFormat(String num) {
		// Adds a space after each four-digit run that is not at the end. For example, "12345678"
		// becomes "1234 5678" and "12345" becomes "1234 5".
		String tx = num.replaceAll("\\d{4}(?!$)", "$0 ");
		setText(tx);
	}

	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
	}

	protected FormatTextView() {
		super(null);
	}

}
