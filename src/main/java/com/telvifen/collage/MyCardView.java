/*
 * A MaterialCardView that, after its normal drawing, draws a rectangle over its full bounds with
 * borderPaint, so borderPaint must be set before the view is drawn.
 */
package com.telvifen.collage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.android.material.card.MaterialCardView;

public class MyCardView extends MaterialCardView {

    public Paint borderPaint;
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0,0,getWidth(),getHeight(),borderPaint);
    }

    protected MyCardView(Context context) {
        super(context);
    }
}
