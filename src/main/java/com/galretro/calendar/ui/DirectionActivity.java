/*
 * Shows the details of one Direct passed in the launching Intent: its text fields, an icon that
 * toggles a saved favourite, an hourly strip and a seven-day chart. onCreate inflates the layout
 * and reads the Direct and a boolean flag from the extras, then initView fills every view from
 * that Direct. If the Direct extra is missing, the views stay as inflated. HourAdapter turns each
 * hour score into one of five level bitmaps plus an hour label for HourDirectionView. The back key
 * also launches SplashActivity when App.self().isInited(31) is false.
 */
package com.galretro.calendar.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.widget.Render;
import com.galretro.calendar.helper.App;
import com.galretro.calendar.model.Direct;
import com.galretro.calendar.util.ViewScaler;
import com.galretro.calendar.view.DirectionGroup;
import com.galretro.calendar.view.HourDirectionView;
import com.galretro.calendar.view.JZRelativeLayout;
import com.galretro.calendar.view.SimpleChartView;
import com.galretro.calendar.view.WeekDirectionView;

import java.util.Calendar;

public class DirectionActivity extends JZBaseActivity implements View.OnClickListener
{
	/**
	 * Feeds HourDirectionView one render per score in mPoints. Each render pairs a level bitmap
	 * chosen from the score with an hour label chosen from the position.
	 */
	public class HourAdapter extends DirectionGroup.Adapter
	{
		private static final int MAX_LEVEL = 5;
		private String[] mHours;
		private Context mContext;
		private int[] mPoints;
		/**
		 * Indexed by score / 20, so scores 0 to 99 map to levels 0 to 4.
		 */
		private Bitmap[] mBimap = new Bitmap[MAX_LEVEL];

		public HourAdapter(Context context, int[] points)
		{
			mContext = context;
			for(int i = 0 ; i < 5 ; i++)
			{
				// Relies on the drawables level0 to level4 having consecutive resource ids,
				// because each one is reached by adding i to level0.
				BitmapDrawable drawable = (BitmapDrawable)mContext.getResources().getDrawable(R.drawable.level0+i);
				mBimap[i] = drawable.getBitmap();
			}
			mHours = mContext.getResources().getStringArray(R.array.chinese_hours);
			set(points);
		}
		
		public void set(int[] points)
		{
			// Stores the caller's array reference; a null array makes getCount report zero, so the
			// view shows no items.
			mPoints = points;
		}
		
		/**
		 * Replaces the scores with a fixed 13-value sample.
		 */
		public void test()
		{
			set(new int[]{0,80,58,95,25,0,22,33,55,40,36,59,88});
		}

		@Override
		public int getCount()
		{
			return mPoints != null ? mPoints.length : 0 ;
		}

		@Override
		public Integer getItem(int position)
		{
			return mPoints[position];
		}

		@Override
		public Render getRender(int position, View convertView)
		{
			// A new render is built on every call; convertView is not reused.
			HourDirectionView.HourDirectionRender render = new HourDirectionView.HourDirectionRender(mContext);
			// Example: position 13 with score 58 gives bitmap 58 / 20 = 2, and with a 12-entry
			// label array it gives label 13 % 12 = 1. Labels wrap when there are more scores than
			// labels.
			render.set(mBimap[getItem(position)/20], mHours[position%mHours.length]);
			return render;
		}
	}

	/**
	 * Intent extra keys: one for the Serializable Direct, one for the boolean read into
	 * mGobackHome.
	 */
	public static final String DIRECTION = "DIRECTION";
	public static final String GOBACKHOME = "GOBACKHOME";
	private Direct mDirect;
	private WeekDirectionView mWeekDirectionView;
	private SimpleChartView mChartView;

	private boolean mGobackHome;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_direction);
		// The extras must be read before initView, which builds everything from mDirect.
		getIntentFormActivity();
		initView();
	}
	
	private void initView() 
	{
		// Without a Direct nothing is bound, the close listener is not added and the icon gets no
		// click listener. This is why onClick can use mDirect without a null check.
		Direct direct = mDirect;
		if(direct == null)
			return;
		TextView titleView = (TextView)findViewById(R.id.item);
		titleView.setText(direct.direction);
		TextView dateView = (TextView)findViewById(R.id.date);
		dateView.setText(direct.date);
		TextView contentsView = (TextView)findViewById(R.id.content);
		contentsView.setText(direct.contend);
		TextView ponintView = (TextView)findViewById(R.id.point);
		ponintView.setText(String.valueOf(direct.starNum));
		
		JZRelativeLayout layout = (JZRelativeLayout)findViewById(R.id.activity_container);
		layout.setMask(direct.getColor());
		ImageView iconView = (ImageView)findViewById(R.id.item_icon);
		int iconRes = direct.getIconResId();
		// A non-positive id means no icon, which leaves the layout's default image in place.
		if(iconRes > 0)
			iconView.setImageResource(iconRes);
		iconView.setOnClickListener(this);
		// The selected state mirrors the favourite flag, and onClick toggles it.
		iconView.setSelected(direct.isFavour);
		 
		HourDirectionView hourDirectionView = (HourDirectionView)findViewById(R.id.hour_direction);
		HourAdapter adapter = new HourAdapter(this,direct.hourPoints);
		hourDirectionView.setAdapter(adapter);
		hourDirectionView.jumpToCurrentTime();
		mChartView = (SimpleChartView)findViewById(R.id.chartview);
		mChartView.setTags(getChartViewTags());
		mChartView.setValues(direct.weekPoints);
		
		mWeekDirectionView = (WeekDirectionView)findViewById(R.id.week_direction);
		mWeekDirectionView.getDirection(direct.direction);
		mWeekDirectionView.setWeekPoints(direct.weekPoints);
		
		ViewScaler.scaleWithWidth(mChartView, .5f);
		ViewScaler.scaleWithWidth(findViewById(R.id.top_layout),.3f);
		addCloseListner();
	}
	
	/**
	 * Returns the day of month for today and the next six days, rolling over month ends. For
	 * example, starting on the 29th of a 30-day month gives 29, 30, 1, 2, 3, 4, 5.
	 */
	private int[] getChartViewTags()
	{
		int[] tags = new int[7];
		Calendar calendar = Calendar.getInstance();
		for(int i = 0 ; i < tags.length;i++ )
		{
			tags[i] = calendar.get(Calendar.DATE);
			calendar.add(Calendar.DATE, 1);
		}
		return tags;
	}
	
	private void getIntentFormActivity()
	{
		mDirect = (Direct)getIntent().getSerializableExtra(DIRECTION);
		// Defaults to false when the extra is absent.
		mGobackHome = getIntent().getBooleanExtra(GOBACKHOME, false);
	}

	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.item_icon)
		{
			// Toggles the state first, then saves the new state under the Direct's tag.
			v.setSelected(!v.isSelected());
			App.self().saveFavor(mDirect.tag, v.isSelected());
		}
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Launches SplashActivity on back when App is not inited for 31. The key is still passed
		// to the superclass afterwards.
		if(keyCode == KeyEvent.KEYCODE_BACK && !App.self().isInited(31))
		{
			Intent intent = new Intent(this, SplashActivity.class);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
