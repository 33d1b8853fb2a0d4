package com.galretro.calendar.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.EditText;

import com.galretro.calendar.ui.R;

/**
 * An EditText that checks its text with a Verifier and shows the broken rule as its error.
 */
public class InputEditText extends EditText {

	public InputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * True when the text passes; otherwise the field shows the verifier's message and takes the
	 * focus.
	 */
	public boolean verify(Verifier verifier) {
		int error = verifier.verify(getText().toString().trim());
		if (error != 0) {
			setError(getContext().getString(error));
			requestFocus();
			return false;
		}
		setError(null);
		return true;
	}

	public interface Verifier {
		/**
		 * 0 when text is right, else the string id of the message to show.
		 */
		int verify(String text);
	}

	/**
	 * An account is a mobile number (11 digits from 1) or an e-mail address.
	 */
	public static class AccountVerifier implements Verifier {
		@Override
		public int verify(String text) {
			if (text.matches("1\\d{10}") || Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
				return 0;
			}
			return R.string.error_account;
		}
	}

	public static class PasswordVerifier implements Verifier {
		@Override
		public int verify(String text) {
			return TextUtils.isEmpty(text) ? R.string.empty_pwd : 0;
		}
	}
}
