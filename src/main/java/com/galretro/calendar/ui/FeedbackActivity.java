/*
 * A submit tap trims both fields and refuses empty feedback by focusing its field; otherwise it
 * sends through the one shared handler unless that handler is still processing. The handler thanks
 * and closes on success, and otherwise toasts the server's message or the failure text.
 */
package com.galretro.calendar.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galretro.calendar.helper.App;
import com.galretro.calendar.helper.NetworkHandler;

/**
 * Sends the user's feedback and contact to the server (App.feedback carries both in its one
 * text: the contact, a line break, the feedback), thanks the user and closes.
 */
public class FeedbackActivity extends JZBaseActivity implements View.OnClickListener {

	private EditText mContact;
	private EditText mFeedback;

	/**
	 * Built with this activity and showTips true, so smartTips shows its text as a toast.
	 */
	private NetworkHandler mHandler = new NetworkHandler(this, true) {
		@Override
		public void onRespone(ResponeHandler result) throws Exception {
			if (result.isSuccess()) {
				Toast.makeText(FeedbackActivity.this, R.string.thanks_feedback, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				smartTips(result.getMsg());
			}
		}

		@Override
		public void onFail(String msg) {
			super.onFail(msg);
			// super.onFail only logs the message, so the toast comes from here.
			smartTips(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		mContact = findView(R.id.contact);
		mFeedback = findView(R.id.feedback);
		findViewById(R.id.submit).setOnClickListener(this);
		addCloseListner();
	}

	@Override
	public void onClick(View v) {
		String feedback = mFeedback.getText().toString().trim();
		if (TextUtils.isEmpty(feedback)) {
			mFeedback.requestFocus();
			return;
		}
		// Taps are ignored while mHandler still reports a request under way.
		if (!mHandler.isProcessing()) {
			App.self().feedback(mContact.getText().toString().trim() + "\n" + feedback, mHandler);
		}
	}
}
