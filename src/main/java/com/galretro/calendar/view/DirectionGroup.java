/*
 * Custom View that lays out and draws a grid of Render cells itself, with no child views.
 * setAdapter creates one Render per item, onMeasure sizes every cell from the screen width,
 * onLayout places cell i at row i / columns and column i % columns, and onDraw renders each cell.
 * A touch is mapped to a cell by dividing its coordinates by the first cell's size, and a cell
 * that handles the up event raises onItemClick. DirectionRender draws one direction: its icon,
 * which shows the selected state for a favorite, centered above a points line (or "vip") and the
 * direction name.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.widget.Render;
import com.baidu.mobstat.StatService;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.model.Direct;
import com.galretro.calendar.model.User;
import com.galretro.calendar.ui.JZApplication;
import com.galretro.calendar.ui.R;
import com.galretro.calendar.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 吉向 空洞的viewgroup 自适应就好了。。
 *
 */

// 指定宽时自由布局，非指定宽时 横向布局
public class DirectionGroup extends View {
	private Adapter mAdapter;
	private ArrayList<Render> mRenders;
	private int mMaxCloumn = MAX_COLUMN;
	private final static int MAX_COLUMN = 4;
	/**
	 * Parent height is cached after the first positive reading.
	 */
	private int mParentHeight = 0;
	private OnItemClickListener mListener;
	/**
	 * Static paint shared by every instance; onFinishInflate reconfigures it.
	 */
	private static TextPaint mLoadingPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

	public DirectionGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DirectionGroup(Context context) {
		super(context);
	}

	public DirectionGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		mLoadingPaint.setTextAlign(Paint.Align.CENTER);
		mLoadingPaint.setTextSize(Util.getFontSize(14, getContext()));
		mLoadingPaint.setColor(Color.WHITE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getRenderCount();
		Render r;
		// Cell height is 30% of the screen width, and the content height is rows times that. For
		// example, 10 items in 4 columns make 3 rows, or 0.9 screen widths.
		int ih = (int) ((float) getScreenWidth() * 0.3f);
		int ch = (int) Math.ceil((float) count / (float) mMaxCloumn) * ih;

		// With unspecified width, each cell is a fifth of the screen wide and the width covers
		// ceil(count/2) cells; for example, 7 items give four fifths of the screen.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			for (int i = 0; i < count; i++) {
				r = getRenderAt(i);
				int iw = getScreenWidth()/5;
				r.measure(iw, ih);
			}

			setMeasuredDimension((int) (getScreenWidth()/5 * Math.ceil((float) count / (float) 2.0f)),
					Math.max(ch, getParentHeight()));
			
		} else {
			for (int i = 0; i < count; i++) {
				r = getRenderAt(i);
				int iw = getScreenWidth()/mMaxCloumn;
				r.measure(iw, ih);
			}
			// The height is at least the parent's, so the grid fills its container.
			setMeasuredDimension(getScreenWidth(), Math.max(ch, getParentHeight()));
		}
	}

	private int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	private int getParentHeight() {
		// Returns 0 while the parent is unset or not yet laid out; later calls try again.
		if (mParentHeight > 0) {
			return mParentHeight;
		}
		ViewParent p = getParent();
		if (p != null) {
			mParentHeight = ((ViewGroup) p).getHeight();
		}

		return mParentHeight;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int row, col;
		
		int rl = getRenderCount();
		for (int i = 0; i < rl; i++) {
			Render render = getRenderAt(i);
			// For example, i = 5 with 4 columns gives row 1, column 1; positions use each render's
			// measured size.
			row = (int) Math.floor((float) i / (float) mMaxCloumn);
			col = (int) Math.floor((float) i % (float) mMaxCloumn);

			int w = render.getMeasuredWidth();
			int h = render.getMeasuredHeight();
			render.setRenderRect(w * col, h * row, w * (col + 1), h * (row + 1));
		}
	}

	public void setMaxColumn(int maxCoumn) {
		mMaxCloumn = maxCoumn;
	}

	public int getRenderCount() {
		return mRenders != null ? mRenders.size() : 0;
	}

	public Render getRenderAt(int index) {
		return mRenders.get(index);
	}

	/**
	 * Replaces all renders; requestLayout picks up the new size and invalidate redraws.
	 */
	public void setAdapter(Adapter adp) {
		mAdapter = adp;
		int count = mAdapter.getCount();

		mRenders = new ArrayList<Render>(count);

		for (int i = 0; i < count; i++) {
			mRenders.add(mAdapter.getRender(i, this));
		}
		requestLayout();
		invalidate();
	}

	public Adapter getAdapter() {
		return mAdapter;
	}

	/**
	 * Index of the cell that received ACTION_DOWN, or -1 when none; the matching ACTION_UP is
	 * routed to that same cell.
	 */
	private int mCurrentRenderIndex = -1;

	public boolean onTouchEvent(MotionEvent event) {
		if (mRenders == null) {
			return super.onTouchEvent(event);
		}

		// Adding the scroll offsets turns view coordinates into content coordinates.
		int x = (int) event.getX() + getScrollX();
		int y = (int) event.getY() + getScrollY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			int count = mRenders.size();
			if (mRenders == null || count <= 0) {
				return super.onTouchEvent(event);
			} else {
				Render r = mRenders.get(0);
				if (r.measured()) {
					// For example, with 270x324 cells a touch at (600,400) gives row 1 times 4
					// plus column 2, which is cell 6; it is used only if it is below count.
					int index = (y / r.getMeasuredHeight()) * mMaxCloumn + x / r.getMeasuredWidth();
					if (index < count) {
						mCurrentRenderIndex = index;
						return mRenders.get(index).onTouchEvent(event);
					}
				}
			}
			return super.onTouchEvent(event);
		case MotionEvent.ACTION_UP:
			if (mCurrentRenderIndex >= 0) {
				Render r = mRenders.get(mCurrentRenderIndex);
				boolean handled = r.onTouchEvent(event);
				if (mListener != null && handled) {
					 try{
						 // Logs an analytics event named after the direction; a failed cast is
						 // caught and printed.
						 StatService.onEvent(getContext(), "direction", ((DirectionRender) r).getDirect().direction);
					 }catch(Exception e){
						 e.printStackTrace();
					 }
					mListener.onItemClick(this, r, mCurrentRenderIndex);
				}
				// Reset so that a later up event without a down event reaches no cell.
				mCurrentRenderIndex = -1;
				if (handled == false) {
					return super.onTouchEvent(event);
				}
				return handled;
			}
		}
		return super.onTouchEvent(event);
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mListener = l;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mRenders != null && mRenders.size() > 0) {
			for (Render r : mRenders) {
				r.render(canvas);
			}
			// LoadingHelper.dismiss is called only after at least one cell has been drawn.
			LoadingHelper.dismiss();
		}
	}

	/**
	 * Supplies the item count, the items and one Render per index to setAdapter.
	 */
	public abstract static class Adapter {

		public abstract int getCount();

		public abstract Object getItem(int index);

		public abstract Render getRender(int index, View parent);
	}

	public interface OnItemClickListener {
		public void onItemClick(DirectionGroup group, Render r, int index);
	}
	
	
	public static class DirectionRender extends Render{
		
		private Drawable mDrawable;
		
		private Direct mDirect;
		
		private String mPoint;
		
		private String mDirection;
		
        /**
         * Single-entry state array reused on every draw.
         */
        final int[] mState = new int[1];
		
		private int mLeft , mTop;
		
		/**
		 * Icons are cached by resource id across all renders, so renders share one Drawable; its
		 * bounds and state are set before each use.
		 */
		private static HashMap<Integer, Drawable> mCachedDrawable = new HashMap<Integer, Drawable>();
		
		/**
		 * Format string loaded once, from the first context that creates a render.
		 */
		private static String mFormatPoint;
		
		private static TextPaint mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		
		private int mPointY , mDirectionY;
		
		private User mUser;
		
		static {
			mPaint.setTextAlign(Paint.Align.CENTER);
			mPaint.setColor(Color.WHITE);
			mPaint.setFilterBitmap(true);
		}
		
		private static float POINT_SIZE = Util.getFontSize(13, JZApplication.self());
		private static float DIRECTION_SIZE = Util.getFontSize(14, JZApplication.self());
		
		public DirectionRender(Context context) {
			super(context);
			
			if(mFormatPoint == null){
				mFormatPoint = context.getString(R.string.format_point);
			}
			
		}
		
		public void set(Direct d){
			mDirect = d;
			mUser = App.self().getUser();
			
			String p = String.format(mFormatPoint, d.starNum);
			String name = d.direction;
			int id = d.getIconResId();
			mDrawable = mCachedDrawable.get(id);
			if(mDrawable == null){
				mDrawable = getContext().getResources().getDrawable(id);	
				mCachedDrawable.put(id, mDrawable);
			}
			mPoint = p;
			mDirection = name;
		}
		
		@Override
		protected void onLayout(int l, int t, int r, int b) {
			// The icon is 40% of the cell height, and the icon and two text lines are centered as
			// a block. For example, height 300 with text heights 20 and 22 gives icon 120 and top
			// (300-120-20-22)/2 = 69.
			float ih = (float)getHeight() * 0.4f;
			mDrawable.setBounds(0, 0, (int) ih, (int) ih);
			
			float ph = Util.getFontHeight(mPaint, POINT_SIZE);
			float dh = Util.getFontHeight(mPaint, DIRECTION_SIZE);
			
			mTop = (int)((float)(getHeight() - ih - ph - dh) / 2.0f);
			
			mLeft = (int)((float)(getWidth() - ih) / 2.0f);
			
			mPaint.setTextSize(POINT_SIZE);
			int y = (int)(mTop + ih);
			int h = (int)(y + ph);
			// Text baselines include the render rect's top because onRender draws text without
			// translating the canvas, unlike the icon.
			mPointY = getRenderRect().top + Util.getBaseline(mPaint, y, h);
			mPaint.setTextSize(DIRECTION_SIZE);
			y = (int)(h);
			h = (int)(h + dh);
			mDirectionY = getRenderRect().top + Util.getBaseline(mPaint, y, h);
		}
		
		public boolean isVip(){
			// An entry counts as VIP when it charges a fee and the user captured in set is unpaid.
			return mDirect.isFee()&& !mUser.isPaied();
		}
		
		@Override
		protected void onRender(Canvas c) {
			boolean isVip = isVip();
			
			c.save();
			Rect r = getRenderRect();
			c.translate(r.left + mLeft, r.top + mTop);
			if (mDrawable != null) {
				if (mDirect.isFavour) {
				    mState[0] = android.R.attr.state_selected;
				} else {
				    mState[0] = 0;
				}
				mDrawable.setState(mState);
				mDrawable.draw(c);
			}
			c.restore();
			
			
			c.save();
			int cx = getRenderRect().centerX();
			
			mPaint.setTextSize(POINT_SIZE);
			// VIP cells show "vip" in place of the points text.
			String p = isVip?"vip":mPoint;
			c.drawText(p, cx , mPointY, mPaint);
			
			mPaint.setTextSize(DIRECTION_SIZE);
			c.drawText(mDirection, cx , mDirectionY, mPaint);
			
			c.restore();
		}
		
		public Direct getDirect(){
			return mDirect;
		}
	}
	
}
