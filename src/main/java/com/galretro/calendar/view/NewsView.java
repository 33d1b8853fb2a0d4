/*
 * Shows one News item as a card: a centred placeholder text while no item is set, then a one-line
 * title, a two-line brief and a network thumbnail. setNews stores the item and posts a runnable
 * that sizes three renders from fractions of the current view size. onDraw then feeds the item's
 * fields to those renders on every pass. The thumbnail render requests its image through the
 * shared ImageLoader during each draw and invalidates the view when a different bitmap arrives.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.galretro.calendar.model.News;
import com.galretro.calendar.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class NewsView extends View {

    public NewsView(Context context) {
        super(context);
    }

    public NewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static, so every NewsView shares this placeholder paint and keeps whatever settings the
     * latest onFinishInflate applied.
     */
    private static final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Render.TextRender mTitleRender;
    private Render.TextRender mBriefRender;
    private NetworkBitmapRender mBitmapRender;
    private News mNews;

    /**
     * Converts sp to pixels with the display metrics; at density 2 and font scale 1, 16 sp gives
     * 32 px.
     */
    private float getTextSizeSP(float m) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, m, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        // Runs only for views inflated from layout XML, so a view built in code leaves the shared
        // paint as other instances set it.
        mPaint.setTextSize(Util.getFontSize(12.0F, getContext()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xcc000000);
    }

    public void setNews(News news) {
        mNews = news;
        // The renders are replaced on every call and sized from getWidth and getHeight at the
        // moment the queued runnable runs.
        post(mInitRender);
    }

    /**
     * Defers render initialization until the view has been laid out.
     */
    Runnable mInitRender = new Runnable() {
        private TextPaint mTitlePaint, mBriefPaint;

        private void initPaint() {
            // init title paint
            mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            mTitlePaint.setColor(0xff585858);
            mTitlePaint.setTextSize(getTextSizeSP(16));

            // init brief paint.
            mBriefPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            mBriefPaint.setColor(0xff9e9e9e);
            mBriefPaint.setTextSize(getTextSizeSP(13));
        }

        // The title band starts at 36% of the width and 10% of the height and is one font line
        // tall; a 1000 by 200 view puts it at x 360 to 1000 from y 20.
        public Rect getTitleRect() {
            int height = Util.getFontHeight(mTitlePaint);
            int left = (int) (NewsView.this.getWidth() * 0.36f);
            int top = (int) (NewsView.this.getHeight() * 0.1f);
            int right = NewsView.this.getWidth();
            return new Rect(left, top, right, top + height);
        }

        public Rect getBriefRect() {
            // Two font lines tall to match the two-line cap onDraw sets; it starts at 45% of the
            // height, y 90 in a 200-high view.
            int height = Util.getFontHeight(mBriefPaint) * 2;
            int left = (int) (NewsView.this.getWidth() * 0.36f);
            int top = (int) (NewsView.this.getHeight() * 0.45f);
            int right = NewsView.this.getWidth();
            return new Rect(left, top, right, top + height);
        }

        public Rect getThumbnailRect() {
            int left = (int) (NewsView.this.getWidth() * 0.03f);
            int top = (int) (NewsView.this.getHeight() * 0.15f);
            int bottom = (int) (NewsView.this.getHeight() * 0.85f);
            // The thumbnail is 1.8 times as wide as it is tall: a 1000 by 200 view gives top 30,
            // bottom 170, left 30 and right 30 + 140 × 1.8 = 282, left of the text column at 360.
            int right = (int) (left + (bottom - top) * 1.8f);
            return new Rect(left, top, right, bottom);
        }

        @Override
        public void run() {
            initPaint();
            mTitleRender = new Render.TextRender(mTitlePaint, getTitleRect());
            mBriefRender = new Render.TextRender(mBriefPaint, getBriefRect());
            // The brief paint is passed here too, so the bitmap and the brief share one Paint
            // object.
            mBitmapRender = new NetworkBitmapRender(mBriefPaint, getThumbnailRect());
            // Redraws so the news replaces the loading text.
            invalidate();
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        // if loading
        if (mNews == null) {
            canvas.save();
            canvas.drawText("加载中...", getWidth() >> 1, getHeight() >> 1, mPaint);
            canvas.restore();
            return;
        }

        // render content after data is loaded.
        if (mTitleRender != null) {
            mTitleRender.setMaxLines(1);
            mTitleRender.setText(mNews.title);
            mTitleRender.draw(canvas);
        }

        if (mBriefRender != null) {
            mBriefRender.setMaxLines(2);
            mBriefRender.setText(mNews.brief);
            mBriefRender.draw(canvas);
        }

        if (mBitmapRender != null) {
            // Issues a load on every draw; the listener below keeps only the bitmap for the latest
            // requested URI.
            mBitmapRender.setUrl(mNews.thumbnail);
            mBitmapRender.draw(canvas);
        }
    }

    /**
     * Draws a thumbnail fetched by the image loader, acting as its own loading listener; until a
     * bitmap for the current URI arrives it fills its rectangle grey.
     */
    class NetworkBitmapRender extends Render.BitmapRender implements ImageLoadingListener {
        private DisplayImageOptions options;
        private Rect mSrc = new Rect();
        long mLastDrawTime = System.currentTimeMillis();
        private String mUri;
        boolean isSamePicture;

        public NetworkBitmapRender(Paint paint, Rect renderRect) {
            super(paint, renderRect);
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .build();
        }

        public void setUrl(String url) {
            if (!url.contains("http://") && !url.contains("https://")) {
                url = "http://" + url;
            }
            // mUri records the latest request so onLoadingComplete can tell a stale result from
            // the current one.
            ImageLoader.getInstance().loadImage(mUri = url, options, this);
        }

        @Override
        public void draw(Canvas canvas) {
            Bitmap thumb = getBitmap();
            if (thumb == null) {
                canvas.save();
                canvas.clipRect(getRenderRect());
                canvas.drawColor(0xffdddddd);
                canvas.restore();
            } else {
                mSrc.set(0, 0, thumb.getWidth(), thumb.getHeight());
                // The whole bitmap is scaled into the render rectangle, so its aspect ratio is not
                // kept.
                canvas.drawBitmap(thumb, mSrc, getRenderRect(), getPaint());
            }
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        /**
         * A failed load leaves the current bitmap as it is.
         */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            Bitmap shown = getBitmap();
            // A result for an older URI clears the bitmap instead of showing the wrong image.
            setBitmap(imageUri.equals(mUri) ? loadedImage : null);
            // Redraws only for a new bitmap: a load served from the memory cache completes inside
            // onDraw, and redrawing for it would draw again and again.
            if (getBitmap() != shown) {
                invalidate();
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }
}
