/*
 * Dialog that keeps its owning activity and asks for a window as large as the whole display below
 * the status bar.
 */
package com.galretro.calendar.view;

import android.app.Activity;

import com.galretro.calendar.ui.R;
import com.galretro.calendar.util.Util;

public class BaseFullScreenDialog extends BaseDialog
{
	private Activity mActivity;
	private boolean mIsInitedBackground = false;

	public BaseFullScreenDialog(Activity context)
	{
		super(context);
		mActivity = context;
		setDialogSize(1.0f, 1.0f);
	}

	public Activity getActivity()
	{
		return mActivity;
	}

	protected void setBlurBackground(int toBlur, int viewResId)
	{
		// The blur runs at most once per dialog, using the activity's container view and this
		// dialog's view found by id.
		if (!mIsInitedBackground)
		{
			Util.blur(mActivity.findViewById(R.id.activity_container), findViewById(viewResId));
		}
		mIsInitedBackground = true;
	}
}
