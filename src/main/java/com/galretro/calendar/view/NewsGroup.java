/*
 * Lays out a vertical list of news cards and draws a thin divider above every card but the first.
 * setNews builds the cards once: a lone item becomes a SingleNewsView, otherwise the first becomes
 * a PreviewNewsView and the rest NewsView rows. Each card derives from BaseView, which downloads
 * its image on a background thread, decodes it and hands the Bitmap back through mHandler to
 * handleMessage, where the scale matrix is set and the card re-measures or redraws. Card heights
 * are ratios of the width, so a card's height can change once its image arrives.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.talmedor.common.unit.UIHandler;
import com.galretro.calendar.model.News;
import com.galretro.calendar.ui.R;
import com.galretro.calendar.util.MatrixHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class NewsGroup extends LinearLayout {
    /**
     * Shared by every NewsGroup: created by the first init and used only for the divider lines in
     * onDraw.
     */
    private static TextPaint mPaint;
    /**
     * Set once setNews has added all cards, so later calls are ignored.
     */
    private boolean mLoaded = false;
    public NewsGroup(Context context) {
        super(context);
        init();
    }

    public NewsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds an anti-aliased paint whose text size is the font size scaled by density plus 0.5;
     * for example 16 at density 2.0 gives a size of 32.5.
     */
    public static TextPaint initPaint(float fontsize, int color, float density) {
        TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.bgColor = 0xff0;
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        mPaint.setColor(color);
        mPaint.density = density;
        mPaint.setTextSize(fontsize * density + 0.5f);
        return mPaint;
    }

    private void init() {
        setOrientation(VERTICAL);
        // Only the first instance creates the paint; later ones reuse it.
        if (null == mPaint) {
            mPaint = new TextPaint();
            mPaint.setColor(0xffe6e6e6);
        }
    }

    /**
     * 设置新闻
     *
     * @param mNews           新闻集合
     * @param onClickListener
     */
    public void setNews(List<News> mNews, OnClickListener onClickListener) {

        // A null list, or a group that already holds its cards, leaves the children as they are.
        if (null == mNews || mLoaded)
            return;
        try {
            final int NAMESIZE = mNews.size();
            for (int i = 0; i < NAMESIZE; i++) {
                News obj = mNews.get(i);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                BaseView baseView = null;
                // Example: one item gives a single SingleNewsView; three items give a
                // PreviewNewsView followed by two NewsView rows.
                if (i == 0) {
                    if (NAMESIZE == 1) {
                        baseView = new SingleNewsView(getContext(), obj);
                    } else {
                        baseView = new PreviewNewsView(getContext(), obj);
                        // This branch runs only when NAMESIZE is above 1, so the preview card
                        // always gets a bottom margin equal to the group's top padding.
                        params.bottomMargin = NAMESIZE > 1 ? getPaddingTop() : 0;
                    }
                } else {
                    baseView = new NewsView(getContext(), obj);
                }
                baseView.setOnClickListener(onClickListener);
                addView(baseView, params);
            }
            // Reached only if every card was added without an exception.
            mLoaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int COUNT = getChildCount();
        float py;
        // Starting at index 1 puts a line at the top edge of each child after the first, that is
        // between cards, inset 2 pixels from both sides.
        for (int i = 1; i < COUNT; i++) {
            py = getChildAt(i).getTop();
            canvas.drawLine(2, py, getWidth() - 2, py, mPaint);
        }

    }

    /**
     * Full-width card whose height follows the image's aspect ratio, with the title drawn over a
     * translucent band at its bottom.
     */
    static class PreviewNewsView extends BaseView {
        private StaticLayout mTextLayout;
        private Rect mDrawingRect = new Rect();
        private Rect mTextRect = new Rect();
        /**
         * Height-to-width ratio used by onMeasure; starts at 0.55555 while no image exists and is
         * replaced by the bitmap's own ratio once it loads.
         */
        private float mScale = 0.55555f;

        public PreviewNewsView(Context context, News mNews) {
            super(context, mNews);
            init();
        }

        private void init() {
            initLoading(14f);
            mTextLayout = initText(getNews() != null ? getNews().title : getString(R.string.loading), 16, Color.WHITE);
            load(getNews().background);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // The height spec is ignored: width 720 with the starting ratio measures 720 x 399.
            setMeasuredDimension(widthSize, (int) (widthSize * mScale));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            mDrawingRect.set(0, 0, getWidth(), getHeight());
            // The text band spans the full width, is twice the title layout's height, and is
            // anchored to the bottom edge.
            mTextRect.set(0, getHeight() - (int) (getTextHeight(mTextLayout) * 2f), getWidth(), getHeight());
        }

        @Override
        protected void loadedBitmap(Bitmap mBitmap, float orginalScale) {
            // A 1000 x 500 bitmap gives 0.5, so at width 720 the next measure pass makes the card
            // 360 tall; the base handleMessage has already scaled the matrix by width over bitmap
            // width, so the image fills the width.
            mScale = (float) mBitmap.getHeight() / (float) mBitmap.getWidth();
            requestLayout();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Bitmap mBitmap = getImage();
            // The placeholder covers the whole card while the download runs or when no bitmap
            // arrived.
            if (isLoading() || mBitmap == null) {
                drawLoading(canvas, mDrawingRect);
            }
            Paint paint = getImagePaint();
            if (mBitmap != null) {
                if (paint != null) {
                    // The image paint is left at half alpha after each draw, so it is set back to
                    // opaque before the bitmap is drawn.
                    paint.setAlpha(0xff);
                }
                canvas.drawBitmap(mBitmap, getMatrixHelper().getMatrix(), paint);
            }
            if (paint != null) {
                // Half alpha on the black image paint makes the text band a translucent shade over
                // the image.
                paint.setAlpha(0x7f);
            }
            canvas.drawRect(mTextRect, paint);
            drawText(mTextLayout, canvas, mTextRect);
        }
    }

    /**
     * Card used when the list has one item: a title band on top, the image scaled to the full
     * width beneath it, and a look_news band at the bottom.
     */
    static class SingleNewsView extends BaseView {
        /**
         * Height-to-width ratio before the image loads; loadedBitmap replaces it with the stacked
         * height of the three bands.
         */
        private float mScale = 3f / 4;
        private StaticLayout mTitleLayout;
        private StaticLayout mLookLayout;
        private Rect mTitleRect = new Rect();
        private Rect mLookRect = new Rect();
        private Rect mImageRect = new Rect();

        public SingleNewsView(Context context, News mNews) {
            super(context, mNews);
            init();
        }

        private void init() {
            initLoading(14f);
            mTitleLayout = initText(getNews() != null ? getNews().title : getString(R.string.loading), 16, Color.GRAY);
            mLookLayout = initText(getString(R.string.look_news), 16, Color.GRAY);
            load(getNews().background);
        }

        @Override
        protected void loadedBitmap(Bitmap mBitmap, float orginalScale) {
            // Adds the scaled image height to the title and look band heights from the last layout
            // pass and divides by width. Example at width 720 with a 1000 x 600 bitmap: scale 0.72
            // makes the image 432, the bands are 65 and 79, so (432 + 144) / 720 = 0.8 and the
            // card measures 576 tall.
            mScale = ((float) ((int) (mBitmap.getHeight() * orginalScale) + (mTitleRect.height() + mLookRect.height()))) / (float) getWidth();
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(widthSize, (int) (widthSize * mScale));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // Bands are fixed fractions of the width: at width 720 the title band is 65 and the
            // look band below the image 79 pixels tall.
            mTitleRect.set(0, 0, getWidth(), (int) (getWidth() * 0.0916f));
            float mHeight = 0;
            // Before an image exists the image area reserves the same 0.55555 ratio as the preview
            // card.
            if (getImage() == null) {
                mHeight = getWidth() * 0.55555f;
            } else {
                mHeight = getImage().getHeight() * getMatrixHelper().getScaleY();
            }
            mImageRect.set(0, mTitleRect.bottom, getWidth(), mTitleRect.bottom + (int) mHeight);
            mLookRect.set(0, mImageRect.bottom, getWidth(), mImageRect.bottom + (int) (getWidth() * 0.111f));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Bitmap mBitmap = getImage();
            if (isLoading() || mBitmap == null) {
                drawLoading(canvas, mImageRect);
            }
            if (mBitmap != null) {
                canvas.save();
                // The matrix holds only the scale, so the canvas is first moved to the image
                // area's origin.
                canvas.translate(mImageRect.left, mImageRect.top);
                canvas.drawBitmap(mBitmap, getMatrixHelper().getMatrix(), getImagePaint());
                canvas.restore();
            }

            // Both labels sit 3 dp from the left, vertically centred in their bands.
            drawText(mLookLayout, canvas, mLookRect, (int) (getDensity() * 3));
            drawText(mTitleLayout, canvas, mTitleRect, (int) (getDensity() * 3));
        }

    }

    /**
     * Row card: title text in the left four fifths, a thumbnail scaled to fit at the right, and a
     * height of one fifth of the width.
     */
    static class NewsView extends BaseView {

        private static final float TEXT_WIDTH_SCALE = 4 / 5f;
        private Rect mThumbnailRect = new Rect();
        private Rect mTextRect = new Rect();
        private StaticLayout mTextLayout;
        /**
         * Builds mTextLayout once the view has a width; kept in a field so it can be unregistered
         * on detach.
         */
        private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

        @SuppressWarnings("deprecation")
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Removing before adding keeps the listener registered only once after each attach.
            if (mLayoutListener != null) {
                getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
                getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onDetachedFromWindow() {
            if (mLayoutListener != null) {
                getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
            }
            super.onDetachedFromWindow();
        }

        public NewsView(Context context, News mNews) {
            super(context, mNews);
            init();
        }

        private void init() {
            initText(getNews() != null ? getNews().title : getString(R.string.loading), 16, Color.GRAY);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // Width 720 measures a row 144 tall.
            setMeasuredDimension(widthSize, (int) (widthSize * 0.2f));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            mTextRect.set(0, 0, getWidth(), getHeight());
            // The thumbnail area starts 8 dp after the text width and is inset 8 dp from top,
            // right and bottom. Example at width 720 and density 2: text width 576, inset 16, so
            // the area is (592, 16, 704, 128).
            int texWidth = (int) (getWidth() * TEXT_WIDTH_SCALE);
            int temp = (int) (getDensity() * 8);
            float thumbnail_st = texWidth + temp;
            mThumbnailRect.set((int) thumbnail_st, temp, getWidth() - temp, getHeight() - temp);
            // Loading starts here rather than in init, so the thumbnail area already has a size
            // when the image arrives; load returns at once when a bitmap has been set.
            load(getNews().thumbnail);
        }

        /**
         * Replaces the base scaling: the thumbnail is scaled to the area's height, or to the
         * view's height if the area is still empty, and loadedBitmap is not called, so the row
         * keeps its fixed height. A 224-pixel-tall bitmap in a 112-pixel area gets scale 0.5.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 0) {
                Bitmap drawableBitmap = (Bitmap) msg.obj;
                int mHeight = mThumbnailRect.height() > 0 ? mThumbnailRect.height() : getHeight();
                float mScale = (float) mHeight / (float) drawableBitmap.getHeight();
                getMatrixHelper().setScale(mScale, mScale);
                setImage(drawableBitmap);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Bitmap mBitmap = getImage();
            if (isLoading() || mBitmap == null) {
                drawLoading(canvas, mThumbnailRect);
            }
            if (mBitmap != null) {
                canvas.save();
                canvas.translate(mThumbnailRect.left, mThumbnailRect.top);
                canvas.drawBitmap(mBitmap, getMatrixHelper().getMatrix(), getImagePaint());
                canvas.restore();
            }
            drawText(canvas, mTextRect, (int) (getDensity() * 3));
        }

        @Override
        protected StaticLayout initText(final String text, float fontSize, final int color) {
            final TextPaint mPaint = initPaint(fontSize, color, getDensity());
            ViewTreeObserver mViewTree = getViewTreeObserver();
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    int texWidth = (int) (getWidth() * TEXT_WIDTH_SCALE);
                    // Rebuilt on every global layout pass, so the wrap width follows size changes.
                    mTextLayout = new StaticLayout(text, mPaint, texWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
                }
            };
            mViewTree.addOnGlobalLayoutListener(mLayoutListener);
            return null;
        }

        /**
         * Draws mTextLayout vertically centred by its full height, and draws nothing until the
         * listener has built it.
         */
        protected void drawText(Canvas mCanvas, Rect mRect, int mMarginLeft) {
            StaticLayout mLayout = mTextLayout;
            if (mLayout == null) {
                return;
            }
            int textHeight = mLayout.getHeight();
            int mTop = (mRect.height() - textHeight) / 2;
            mCanvas.save();
            mCanvas.translate(mRect.left + mMarginLeft, mRect.top + mTop);
            mLayout.draw(mCanvas);
            mCanvas.restore();
        }
    }

    /**
     * Base card that fetches an image over HTTP on a background thread, sends the decoded Bitmap
     * through mHandler back to handleMessage, and offers shared helpers for the loading
     * placeholder and centred text.
     */
    public static class BaseView extends View implements UIHandler.OnHandleMessageListener {
        private Bitmap mBitmap = null;
        /**
         * Created with this view as its listener, so messages sent by load arrive at
         * handleMessage.
         */
        private UIHandler mHandler = new UIHandler(this);
        /**
         * Holds the scale applied when drawing mBitmap; set in handleMessage.
         */
        private MatrixHelper mMatrixHelper = new MatrixHelper();
        private TextPaint mPaint;// 图片或者文字上层的画笔
        private News mNews;
        /**
         * True from construction until the download thread finishes, whether or not an image was
         * decoded.
         */
        private boolean mLoading = true;
        private StaticLayout mLoadingLayout;
        /**
         * Shared fill for every card's placeholder rectangle.
         */
        private static final TextPaint mLoadingPaint = initPaint(0, 0xffdcdcdc, 1);

        public BaseView(Context context, News mNews) {
            super(context);
            this.mNews = mNews;
            // Black paint used as the image paint and, in the preview card, as the fill of the
            // text band.
            mPaint = initPaint(0, 0xff000000, 10);
        }

        protected Paint getImagePaint() {
            return mPaint;
        }

        public News getNews() {
            return mNews;
        }

        public String getString(int res) {
            return getResources().getString(res);
        }

        public float getDensity() {
            return getResources().getDisplayMetrics().density;
        }

        protected void initLoading(float fontSize) {
            String text = getString(R.string.loading);
            final TextPaint mPaint = initPaint(fontSize, 0xffffffff, getDensity());
            // The layout width is exactly the measured text width, so the loading label stays on
            // one line whose width drawLoading can use for centring.
            int texWidth = (int) mPaint.measureText(text);
            mLoadingLayout = new StaticLayout(text, mPaint, texWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
        }

        public void setNews(News mNews) {
            this.mNews = mNews;
        }

        /**
         * Fills the area, then centres the label. Example: a 720 x 400 area with a 100 x 40 label
         * puts it at offset (310, 180). Nothing is drawn before initLoading has run.
         */
        protected void drawLoading(Canvas mCanvas, Rect mRect) {
            StaticLayout mLayout = mLoadingLayout;
            if (mLayout == null) {
                return;
            }
            mCanvas.drawRect(mRect, mLoadingPaint);
            int textWidth = mLayout.getWidth();
            int textHeight = mLayout.getLineBottom(0);
            int mLeft = (mRect.width() - textWidth) / 2;
            int mTop = (mRect.height() - textHeight) / 2;
            mCanvas.save();
            mCanvas.translate(mRect.left + mLeft, mRect.top + mTop);
            mLayout.draw(mCanvas);
            mCanvas.restore();
        }

        /***
         * 根据url 获取到字节
         */
        protected byte[] getByteByUrl(String urlPath) {
            // Reads the whole response body in 512-byte chunks and returns it, or returns null
            // when any step throws.
            HttpURLConnection urlConnection = null;
            InputStream mInputStream = null;
            ByteArrayOutputStream mOutputSteam = null;
            try {
                URL mURL = new URL(urlPath);
                urlConnection = (HttpURLConnection) mURL.openConnection();
                urlConnection.setDoInput(true);
                mInputStream = urlConnection.getInputStream();
                mOutputSteam = new ByteArrayOutputStream();
                byte[] buff = new byte[512];
                int count = 0;
                while ((count = mInputStream.read(buff)) != -1) {
                    mOutputSteam.write(buff, 0, count);
                }
                return mOutputSteam.toByteArray();
            } catch (Exception e) {
            } finally {
                // Each close sits in its own try because a failure before a stream or the
                // connection was created leaves that field null, and the resulting exception is
                // ignored.
                try {
                    mOutputSteam.close();
                } catch (Exception e) {
                }
                try {
                    mInputStream.close();
                } catch (Exception e) {
                }
                try {
                    urlConnection.disconnect();
                } catch (Exception e) {
                }
            }
            return null;
        }

        private boolean isLoaded() {
            return mBitmap != null;
        }

        /**
         * Returns early when a bitmap is already present or the card has no news; otherwise it
         * marks the card loading and fetches on a new thread.
         */
        public void load(String url) {
            if (isLoaded()) {
                return;
            }
            if (getNews() == null) {
                return;
            }
            mLoading = true;
            if (!url.contains("http://") && !url.contains("https://")) {
                url = "http://" + url;
            }
            final String ourl = url;
            new Thread() {
                @Override
                public void run() {
                    try {
                        // Each fetch waits one second before the request.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    byte[] bytes = getByteByUrl(ourl);
                    mLoading = false;
                    Message msg = Message.obtain();
                    msg.what = 0;
                    try {
                        // If the fetch returned null, bytes.length throws and the catch below
                        // leaves what at 0; what also stays 0 when decoding yields null.
                        Bitmap mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (mBitmap != null) {
                            msg.what = 1;
                            msg.obj = mBitmap;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } finally {
                        // Sent in finally, so handleMessage runs once per load, with what 1 and a
                        // Bitmap on success or what 0 on any failure.
                        mHandler.sendMessage(msg);
                    }
                }
            }.start();
            // Redraws right away so the placeholder shows during the fetch.
            invalidate();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 0) {
                mBitmap = (Bitmap) msg.obj;
                // Scales the image to fill the card width: a 1000-pixel-wide bitmap in a 720-wide
                // view gets 0.72, which loadedBitmap receives as orginalScale.
                float mScale = (float) getWidth() / (float) mBitmap.getWidth();
                mMatrixHelper.setScale(mScale, mScale);
                loadedBitmap(mBitmap, mScale);
            }
            invalidate();
        }

        public MatrixHelper getMatrixHelper() {
            return mMatrixHelper;
        }

        public Bitmap getImage() {
            return mBitmap;
        }

        protected void setImage(Bitmap mBitmap) {
            this.mBitmap = mBitmap;
        }

        public boolean isLoading() {
            return mLoading;
        }

        /**
         * Hook called after a successful load in the base handleMessage; subclasses use it to
         * change their measured height.
         */
        protected void loadedBitmap(Bitmap mBitmap, float orginalScale) {
        }

        protected StaticLayout initText(String text, float fontSize, int color) {
            TextPaint mPaint = initPaint(fontSize, color, getDensity());
            // Uses the measured text width as the wrap width, so the layout breaks only at
            // explicit newlines.
            int texWidth = (int) mPaint.measureText(text);
            return new StaticLayout(text, mPaint, texWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
        }

        protected void drawText(StaticLayout mLayout, Canvas mCanvas, Rect mRect, int mMarginLeft) {
            if (mLayout == null) {
                return;
            }
            // One-line layouts are centred by the first line's bottom, multi-line ones by their
            // full height.
            int textHeight = mLayout.getLineCount() > 1 ? mLayout.getHeight() : mLayout.getLineBottom(0);
            int mTop = (mRect.height() - textHeight) / 2;
            mCanvas.save();
            mCanvas.translate(mRect.left + mMarginLeft, mRect.top + mTop);
            mLayout.draw(mCanvas);
            mCanvas.restore();
        }

        protected void drawText(StaticLayout mLayout, Canvas mCanvas, Rect mRect) {

            // Default left margin of 10 dp.
            drawText(mLayout, mCanvas, mRect, (int) (getDensity() * 10));
        }

        public int getTextHeight(StaticLayout mLayout) {
            // Returns 0 for a null layout.
            return mLayout != null ? mLayout.getHeight() : 0;
        }
    }

}
