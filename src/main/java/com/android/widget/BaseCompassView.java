package com.android.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A View turned by the orientation sensor. The dial angle is the negative of the heading, so the
 * dial's north stays on the earth's north while the phone turns; a lock holds the dial still.
 */
public class BaseCompassView extends View implements SensorEventListener {

    private SensorManager mSensorManager;

    private Sensor mSensor;

    private boolean mListening = false;

    private float mAngle = 0;

    private int mTargetOffset = 0;

    private boolean mLock = false;

    public BaseCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSensor(context);
    }

    public BaseCompassView(Context context) {
        super(context);
        initSensor(context);
    }

    @SuppressWarnings("deprecation")
    private void initSensor(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
    }

    /**
     * The dial rotation in degrees, 0 up to 360.
     */
    public float getAngle() {
        return mAngle;
    }

    public void setAngle(int angle) {
        mAngle = normalizeDegree(angle);
        invalidate();
    }

    /**
     * Degrees the pointer turns on top of the dial.
     */
    public int getTargetOffset() {
        return mTargetOffset;
    }

    public void setTargetOffset(int offset) {
        mTargetOffset = offset;
        invalidate();
    }

    public void setLock(boolean lock) {
        mLock = lock;
    }

    /**
     * Brings any angle into 0 up to 360: -90 gives 270, 450 gives 90.
     */
    public float normalizeDegree(float degree) {
        float d = degree % 360;
        return d < 0 ? d + 360 : d;
    }

    /**
     * One of eight 45-degree sectors, clockwise from north (0) to north-west (7), each centred on
     * its direction: 22.5 up to 67.5 is north-east (1).
     */
    public int getDirection(float degree) {
        return (int) ((normalizeDegree(degree) + 22.5f) / 45f) % 8;
    }

    /**
     * Starts listening to the sensor.
     */
    public void onResume() {
        if (mSensor != null && !mListening) {
            mListening = mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Stops listening; the dial keeps its last angle.
     */
    public void onPause() {
        if (mListening) {
            mSensorManager.unregisterListener(this);
            mListening = false;
        }
    }

    /**
     * A page that comes into view starts the sensor, one that leaves stops it.
     */
    public void onSelected(boolean selected) {
        if (selected) {
            onResume();
        } else {
            onPause();
        }
    }

    /**
     * Stops listening for good.
     */
    public void releaseSensor() {
        onPause();
        mSensor = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mLock || event.values == null || event.values.length == 0) {
            return;
        }
        // values[0] is the heading (azimuth) in degrees clockwise from north.
        mAngle = normalizeDegree(-event.values[0]);
        invalidate();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
