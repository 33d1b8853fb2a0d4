/*
 * Shows one news item as a thumbnail, a title and a brief, using the item_hotnews layout that
 * every constructor inflates into the view.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galretro.calendar.model.News;

import gz.aas.calc8words.R;

public class HotNewsView extends RelativeLayout {

    private NetworkImageView mThumbnail;
    private TextView mTitle, mBrief;

    public HotNewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HotNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotNewsView(Context context) {
        super(context);
        init();
    }

    /**
     * Inflating into this view and then looking up the children sets the three fields before
     * setNews can be called.
     */
    private void init() {
        inflate(getContext(), com.galretro.calendar.ui.R.layout.item_hotnews, this);
        mThumbnail = (NetworkImageView) findViewById(com.galretro.calendar.ui.R.id.thumbnail);
        mTitle = (TextView) findViewById(com.galretro.calendar.ui.R.id.title);
        mBrief = (TextView) findViewById(com.galretro.calendar.ui.R.id.brief);
    }

    /**
     * news must be non-null; its title and brief go straight into the text views, and its
     * thumbnail value is handed to NetworkImageView.load.
     */
    public void setNews(News news) {
        mTitle.setText(news.title);
        mBrief.setText(news.brief);
        mThumbnail.load(news.thumbnail);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
