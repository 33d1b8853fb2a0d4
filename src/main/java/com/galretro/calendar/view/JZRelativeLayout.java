/*
 * RelativeLayout that paints its own background through a BackgroundDrawer tinted by a mask color.
 * When the layout is inflated from XML, the color comes from its JZViewGroup attribute, and it is
 * 0 otherwise. setMask changes the tint and redraws. The activity helpers forward to the hosting
 * context, cast to JZBaseActivity.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.galretro.calendar.ui.JZBaseActivity;
import com.galretro.calendar.ui.R;
import com.galretro.calendar.util.BackgroundDrawer;
import com.galretro.calendar.util.ResourceLoader;

public class JZRelativeLayout extends RelativeLayout {
	private int mMaskColor = 0;
	private BackgroundDrawer mDrawer;
	
	public JZRelativeLayout(Context context){
		super(context);
		init();
	}
	public JZRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JZViewGroup);
		// Reads the first JZViewGroup attribute, falling back to 0 when it is not set.
		mMaskColor = a.getColor(0, 0);
	    a.recycle();
	    
	    init();
	}
	
	private void init(){
		ResourceLoader.init(getContext());
		mDrawer = new BackgroundDrawer(mMaskColor);
		
		// Setting any background, even the transparent color 0, makes the layout draw itself, so
		// onDraw below is called.
		setBackgroundColor(0);
	}
	
	@Override 
    protected void onDraw(Canvas canvas) {
		if( mDrawer != null )
			mDrawer.draw(canvas);
	}
	
	public void setMask(int maskColor){
		if(mDrawer != null){
			mDrawer.setMask(maskColor);
		}
		
		invalidate();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		
	}
	
	/**
	 * The context must be a JZBaseActivity; any other context throws ClassCastException here and
	 * in both start methods.
	 */
	public JZBaseActivity getActivity(){
		return (JZBaseActivity)getContext();
	}
	
	public void startActivity(Intent intent){
		getActivity().startActivity(intent);
	}
	
	public void startActivityForResult(Intent intent, int requestCode){
		getActivity().startActivityForResult(intent, requestCode);
	}
	
	public void onResume(){}
}
