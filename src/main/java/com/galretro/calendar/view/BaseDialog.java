/*
 * Base dialog that applies a default theme, sizes its window as fractions of the display, and
 * reports a result to one registered listener before closing. Subclasses call setDialogSize or
 * setDialogSizeWithWidth to size themselves and setResult to pass a view and an extra object back
 * to the caller, while onResume and onNewIntent are empty hooks for them to override.
 */
package com.galretro.calendar.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import gz.aas.calc8words.R;

public class BaseDialog extends Dialog
{
	private OnDialogResultListener mListener;

	public BaseDialog(Context context)
	{
		this(context, com.galretro.calendar.ui.R.style.base_dialog);
	}

	public BaseDialog(Context context, int theme)
	{
		super(context, theme);
	}
	
	public void onResume()
	{
	}

	public void onNewIntent(Intent intent)
	{
	}

	public interface OnDialogResultListener
	{
		public void onDialogResult(BaseDialog dialog, View ui, Object extra);
	}

	/**
	 * Looks up the platform's internal status bar dimension id by reflection and converts it to
	 * pixels; any failure is printed and leaves 0, so height scaling then uses the full display
	 * height.
	 */
	private int getStateBarHeight()
	{
	  int stateBarHeight = 0;
	  	try
	  	{
		  Class<?> localClass = Class.forName("com.android.internal.R$dimen");
		  Object localObject = localClass.newInstance();
		  stateBarHeight = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
		  stateBarHeight = getContext().getResources().getDimensionPixelSize(stateBarHeight);
	  	} catch (Exception e)
	  	{
	  		e.printStackTrace();
	  	}
	  return stateBarHeight;
	}
	
	public void setDialogSizeWithWidth(final float scaleWithWidth)
	{
		// The size change is posted to the decor view, so it runs later on the UI thread once the
		// window exists rather than during construction.
		getWindow().getDecorView().post(new Runnable()
		{
			public void run()
			{
				DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
				WindowManager.LayoutParams layout = getWindow().getAttributes();
				// Width is a fraction of the display width, e.g. 0.8 on a 1080-pixel screen gives
				// 864; height wraps the content.
				layout.width = (int) (dm.widthPixels * scaleWithWidth); 
				layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
				getWindow().setAttributes(layout);
			}
		});
	}
	
	public void setDialogSize(final float scaleWithWidth, final float scaleWithHeight)
	{
		getWindow().getDecorView().post(new Runnable()
		{
			public void run()
			{
				DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
				WindowManager.LayoutParams layout = getWindow().getAttributes();
				layout.width = (int) (dm.widthPixels * scaleWithWidth); 
				// Height scales only the area below the status bar: with 1920 display pixels, a
				// 72-pixel bar and scale 0.5, the height is 924.
				layout.height = (int) ((dm.heightPixels - getStateBarHeight()) * scaleWithHeight);
				getWindow().setAttributes(layout);
			}
		});
	}

	public String[] getStringArray(int id)
	{
		return getContext().getResources().getStringArray(id);
	}

	public String getString(int id)
	{
		return getContext().getResources().getString(id);
	}

	public void setOnDialogResultListener(OnDialogResultListener listener)
	{
		mListener = listener;
	}

	public void setResult(View ui, Object extra)
	{
		// The listener, if any, is called before dismiss, so it runs while the dialog is still
		// showing; the dialog closes whether or not a listener is set.
		if (mListener != null)
		{
			mListener.onDialogResult(BaseDialog.this, ui, extra);
		}
		dismiss();
	}

	protected void toast(int resID)
	{
		// Exceptions from showing the toast are printed and swallowed, so callers never fail on
		// it.
		try
		{
			Toast.makeText(getContext(), resID, Toast.LENGTH_LONG).show();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
