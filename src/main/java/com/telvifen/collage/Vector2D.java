package com.telvifen.collage;

import android.graphics.PointF;

public class Vector2D extends PointF {

	// Calculates the angle between two vectors, in degrees
	public static float angleBetween(Vector2D a, Vector2D b) {
		// Normalizes both arguments in place; the result ranges from -360 to 360 degrees,
		// unwrapped.
		a.normalize();
		b.normalize();
		return (float) ((Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x)) * (180 / Math.PI));
	}

	// Normalizes the vector
	public void normalize() {
		// A zero-length vector yields NaN components.
		float vLength = (float) Math.sqrt(x * x + y * y);
		x = x / vLength;
		y = y / vLength;
	}

}
