/*
 * Draws a bar chart of integer values, each clamped to 0–100, with a tag and the value printed
 * under each bar. Values and tags come in through setValues and setTags, or as random data from
 * test. Only as many bars are drawn as the shorter of the two arrays allows. layout fixes the view
 * height at a fifth of the screen height. The chart area is computed from the view size on the
 * first draw and reused afterwards.
 */
package com.galretro.calendar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SimpleChartView extends View {

    public SimpleChartView(Context context) {
        this(context, null);
    }


    public SimpleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Fills seven random values from 0 to 99 and seven tags from 0 to 29, then resizes through
     * layout.
     */
    public void test(){
        mValues = new int[7];
        mScale = new float[7];
        for(int i = 0;i < 7; i++){
            mValues[i] = (int) (Math.random() * 100);
        }

        mTags = new int[7];
        for(int i = 0;i < 7; i++){
            mTags[i] = (int) (Math.random() * 30);
        }
        layout();
    }

    private void init() {
        initPaint();
    }

    /**
     * Height becomes 20% of the screen height; a view without layout params also gets the full
     * screen width.
     */
    public void layout(){
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.2f);
        if(layoutParams == null){
            int width = getResources().getDisplayMetrics().widthPixels;
            layoutParams = new ViewGroup.LayoutParams(width, height);
        }else{
            layoutParams.height = height;
        }
        setLayoutParams(layoutParams);
    }


    ///////////////////////////////////////////////////
    // Draw
    ///////////////////////////////////////////////////

    protected TextPaint initPaint(float textSize, int color, float density) {
        final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.bgColor = 0xff0;
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setColor(color);
        paint.density = density;
        // The given size is multiplied by the density, so 12 at density 3 gives 36 px.
        paint.setTextSize(textSize * density);
        return paint;
    }

    private void initPaint(){
        final float density = getResources().getDisplayMetrics().density;
        mPaint = initPaint(12, 0xff42b0e7, density);
        mPointPaint = initPaint(18, 0xffffffff, density);
        mDatePaint = initPaint(12, 0xffffffff, density);
        mPointPaint.setFakeBoldText(true);
        // Cached for placing the tag row one value-row height above the bottom in drawChartView.
        mPointHeight = (int) getTextHeight(mPointPaint);
    }

    public void setTags(int[] tags) {
        mTags = tags;
    }

    public void setValues(int[] values) {
        final int valueCount = values.length;
        // Allocates a scale array of the same length, which drawChartView fills.
        mScale = new float[valueCount];
        mValues = values;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Any exception from drawChartView is caught and printed, so the base view still draws.
        try {
            drawChartView(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ///////////////////////////////////////////////
    // arrays
    ///////////////////////////////////////////////

    private float[] mScale;
    private int[] mTags;
    private int[] mValues;

    private Paint mPaint;
    private TextPaint mPointPaint;
    private TextPaint mDatePaint;
    private Rect mDrawingRect;
    private int mPointHeight = 0;

    protected int getSideOffset(){
        return (int) (getWidth() * 0.1041f);
    }

    protected int getDrawingWidth() {
        return getWidth() - getSideOffset() * 2;
    }

    /**
     * Built once and cached, so it keeps the size from the first draw; a 1080 px wide view gets
     * 112 px side insets and a 54 px top, and the bottom leaves room for both label rows plus 4
     * px.
     */
    protected Rect getDrawingRect() {
        if(mDrawingRect == null){
            final int LEFT = getSideOffset();
            final int TOP = getLineWidth();
            final int pointHeight = (int) (getTextHeight(mPointPaint) + getTextHeight(mDatePaint));
            mDrawingRect = new Rect(LEFT, TOP,
                    getWidth() - LEFT, getHeight() - pointHeight - OFFSET);
        }
        return mDrawingRect;
    }

    private static final float WIDTH_SCALE = 0.05f;
    private static final int OFFSET = 4;

    protected void drawChartView(Canvas _canvas){
        _canvas.drawARGB(0, 0xff, 0xff, 0xff);
        int[] mValues = this.mValues;
        int[] mTags = this.mTags;
        if(mValues == null || mTags == null) return;
        Rect drawingRect = getDrawingRect();
        int left = drawingRect.left;
        int top = drawingRect.top;
        // Uses the shorter array but at least 1, so the spacing divisor below is never zero.
        int validLength = Math.max(Math.min(mValues.length, mTags.length), 1);
        // The width is split into n - 1 gaps so the first and last bars sit on its edges: 856 px
        // and 7 values give 142.
        int stepX = (int) ((drawingRect.width()) / (validLength - 1!=0?validLength - 1:1));

        // draw day tags and values
        for(int i = 0; i < validLength; i ++){
            int value = validValue(mValues[i]);
            // Scale is the empty fraction above the bar, so a value of 75 gives 0.25.
            mScale[i] = (100 - value) / 100f;
            int _l = drawingRect.left;
            // Both labels are centred on the bar's x by drawText.
            drawText(mDatePaint, _canvas, String.valueOf(mTags[i] + "日"), _l + stepX * i, getHeight() - mPointHeight, 0xffffffff);
            drawText(mPointPaint, _canvas, String.valueOf(value), _l + stepX * i, getHeight() - OFFSET, 0xffffffff);
        }
        int lastColor = 0xffffffff;
        for(int i = 0; i < validLength; i ++){
            float scale = getScale(mScale, i);
            // The first bar is drawn white and every later bar in a second colour.
            mPaint.setColor(lastColor);
            drawLine(_canvas, drawingRect.bottom, scale, stepX * i + left, top);
            lastColor = 0xffc0efff;
        }
    }
    protected void drawSpaceBg(Canvas _canvas, Rect rect){
        // Recolours the shared chart paint.
        final Paint paint = mPaint;
        paint.setColor(0xffceddeb);
        _canvas.drawRect(rect, paint);
    }

    protected void drawNinepath(Canvas canvas, Bitmap bmMask, Rect maskRect) {
        byte[] chunk = bmMask.getNinePatchChunk();
        // Stretches the bitmap into maskRect according to its nine-patch chunk.
        NinePatch np = new NinePatch(bmMask, chunk, null);
        np.draw(canvas, maskRect);
    }

    private int validValue(int value){
        return Math.max(Math.min(value, 100), 0);
    }

    private float validScale(float scale){
        return Math.max(Math.min(scale, 1f), 0f);
    }
    private float getScale(float[] scale, int i){
        if(i >= scale.length) return 0;
        return scale[i];
    }
    private float getStopY(int bottom, float top, float scale){
        scale = validScale(scale);
        // Top of a bar: bottom 300, text height 40, scale 0.25 and top 40 give 260 × 0.25 + 40 =
        // 105.
        return (bottom - getTextHeight(mPaint)) * scale + top;
    }
    protected void drawLine(Canvas _canvas, int bottom, float scale, float x, float top){
        float stopY = getStopY(bottom, top, scale);
        Paint _paint = mPaint;
        // Bar thickness is 5% of the view width; the stroke is reset to 1 before the dot is drawn.
        _paint.setStrokeWidth(getLineWidth());
        _canvas.drawLine(x, stopY, x, bottom, _paint);
        _paint.setStrokeWidth(1);
        drawPoint(_canvas, x, stopY);
    }

    protected void drawText(Paint paint, Canvas _canvas, String text, float x, float y, int color){
        paint.setColor(color);
        _canvas.drawText(text, x - paint.measureText(text)/2, y, paint);
    }

    protected float getTextHeight(Paint paint){
        final Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.bottom - metrics.ascent;
    }

    private int getLineWidth(){
        return  (int) (getWidth() * WIDTH_SCALE);
    }

    protected void drawPoint(Canvas _canvas, float x, float y){
        // The dot radius is half the bar width, computed with integer division.
        _canvas.drawCircle(x, y, getLineWidth() / 2, mPaint);
    }

}
