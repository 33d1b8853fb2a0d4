package com.galretro.calendar.util;

import android.graphics.Matrix;

/**
 * A Matrix that tells back the scale it was set to.
 */
public class MatrixHelper {

	private final Matrix mMatrix = new Matrix();
	private final float[] mValues = new float[9];

	public Matrix getMatrix() {
		return mMatrix;
	}

	public void setScale(float sx, float sy) {
		mMatrix.setScale(sx, sy);
	}

	public float getScaleY() {
		mMatrix.getValues(mValues);
		return mValues[Matrix.MSCALE_Y];
	}
}
