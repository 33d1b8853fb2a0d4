/*
 * Shows a swipeable series of guide pages with a row of indicator dots beneath them. Subclasses
 * must fill mPagesID and mDotsID before onCreate calls init(), because initView builds the pages
 * from mPagesID through PageUtil and initDots reads mDotsID[0] for the selected dot and mDotsID[1]
 * for the others. onPageSelected keeps the dots in step with the pager, and the adapter receives a
 * Runnable that calls lastPageAction, which subclasses override.
 */
package com.talmedor.common.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.talmedor.common.R;

import java.util.List;

public class GuidePageActivity extends Activity implements OnPageChangeListener{
	private ViewPager mGuide;
	private LinearLayout mDotsLayout;
	private List<View> mPageList;
	private int mDotCount;
	private ImageView[] mDotsImg;
	/**
	 * Left, top, right and bottom margins for each dot, passed straight to setMargins.
	 */
	protected int[] mDotsMargins = {7,0,7,0};
	protected int[] mDotsID;
	protected int[] mPagesID;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain layout_dotView, vp_guide and guide_page_body, since they are
		// looked up by these ids.
		setContentView(R.layout.guide_page_activity);
		init();
	}
	protected void init() {
		initView();
		initDots();
		setPage();
	}
    private void initView() {
    	mDotsLayout = (LinearLayout) findViewById(R.id.layout_dotView);
    	mGuide = (ViewPager)findViewById(R.id.vp_guide);
    	mGuide.setOnPageChangeListener(this);
    	mPageList = PageUtil.getPageList(this, mPagesID);
    	// Exactly one dot is created per page.
    	mDotCount = mPageList.size();
    }
    /**
     * Takes a resource id and works only after setContentView in onCreate, since the view is
     * looked up in the content.
     */
    public void setBackground(int colorId) {
    	View v = findViewById(R.id.guide_page_body);
    	v.setBackgroundResource(colorId);
    }
    private void initDots() {
    	mDotsImg = new ImageView[mDotCount];
		for (int i = 0; i < mDotCount; i++) {
			ImageView imageView = new ImageView(this);
			// Only the first dot starts as selected, matching the pager's initial page 0.
			imageView.setBackgroundResource(i == 0 ? mDotsID[0] : mDotsID[1]);
			mDotsImg[i] = imageView;
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(mDotsMargins[0], mDotsMargins[1], mDotsMargins[2], mDotsMargins[3]);
			imageView.setLayoutParams(params);
			mDotsLayout.addView(imageView);
		}
    }
    private void setPage() {
    	GuidePageAdapter adapter = new GuidePageAdapter(mPageList);
    	adapter.lastPageAction(new Runnable() {
			@Override
			public void run() {
				lastPageAction();
			}
    	});
    	mGuide.setAdapter(adapter);
    }
	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int which) {
		for (int i = 0; i < mDotCount; i++) {
			// which is the new page index; only the dot at that index gets mDotsID[0].
			mDotsImg[i].setBackgroundResource(i == which ? mDotsID[0]: mDotsID[1]);
		}
		if(which == mDotCount) lastPageAction();//最后一页
	}
	/**
	 * Does nothing by default; subclasses override it to act when the last guide page is reached.
	 */
	protected void lastPageAction() {
	}
}
