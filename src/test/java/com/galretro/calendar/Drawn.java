package com.galretro.calendar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * The start command's reading of views that paint their own content (cells, strips, charts): the
 * text a view draws on its canvas, in drawing order, each with the point it is drawn at, and a tap
 * at a point of such a view.
 */
final class Drawn {

    private Drawn() {
    }

    /** " drawn: "text"@x,y ..." for the text the view paints, or "" when it paints none. */
    static String texts(View v) {
        if (v.getWidth() <= 0 || v.getHeight() <= 0) return "";
        Recorder canvas = new Recorder(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        try {
            v.draw(canvas);
        } catch (RuntimeException e) {
            return " drawn: (" + e + ")";
        }
        return canvas.out.length() == 0 ? "" : " drawn:" + canvas.out;
    }

    /** A press and release at x,y of the view (its own pixels). */
    static void tap(View v, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * A slow drag from x1,y1 to x2,y2 (no fling): press, ten moves (to whole pixels) over half a second, and release
     * a second later where the moves ended, after holding still there.
     */
    static void drag(View v, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        dispatch(v, now, now, MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10; i++) {
            dispatch(v, now, now + 50 * i, MotionEvent.ACTION_MOVE, Math.round(x1 + (x2 - x1) * i / 10), Math.round(y1 + (y2 - y1) * i / 10));
        }
        // held still a moment at the end, so the release carries no speed
        dispatch(v, now, now + 1400, MotionEvent.ACTION_MOVE, Math.round(x2), Math.round(y2));
        dispatch(v, now, now + 1500, MotionEvent.ACTION_UP, Math.round(x2), Math.round(y2));
    }

    private static void dispatch(View v, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    private static final class Recorder extends Canvas {
        final StringBuilder out = new StringBuilder();
        /** the translations the view made, saved and restored with the canvas */
        private float mX, mY;
        private final java.util.ArrayDeque<float[]> mSaved = new java.util.ArrayDeque<>();

        Recorder(Bitmap bitmap) {
            super(bitmap);
        }

        private void add(CharSequence text, float x, float y) {
            if (text == null || text.toString().trim().isEmpty()) return;
            out.append(" \"").append(text.toString().replace("\n", "\\n")).append("\"@")
                    .append(Math.round(mX + x)).append(',').append(Math.round(mY + y));
        }

        @Override
        public void translate(float dx, float dy) {
            mX += dx;
            mY += dy;
            super.translate(dx, dy);
        }

        @Override
        public int save() {
            mSaved.push(new float[] {mX, mY});
            return super.save();
        }

        @Override
        public void restore() {
            float[] p = mSaved.isEmpty() ? new float[2] : mSaved.pop();
            mX = p[0];
            mY = p[1];
            super.restore();
        }

        @Override
        public void restoreToCount(int count) {
            while (mSaved.size() > Math.max(0, count - 1)) {
                float[] p = mSaved.pop();
                mX = p[0];
                mY = p[1];
            }
            super.restoreToCount(count);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            add(text, x, y);
        }

        @Override
        public void drawText(String text, int start, int end, float x, float y, Paint paint) {
            add(text.substring(start, end), x, y);
        }

        @Override
        public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
            add(text.subSequence(start, end), x, y);
        }

        @Override
        public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
            add(new String(text, index, count), x, y);
        }

        @Override
        public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
            add(text.subSequence(start, end), x, y);
        }

        @Override
        public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
            add(new String(text, index, count), x, y);
        }
    }
}
