/*
 * An ImageView that stretches its image to fill the view, passes touch events to a
 * CardTouchListener, and draws a white 12-pixel outline inset 12 pixels from each edge. Every
 * constructor path ends in the three-argument one, which sets up touch handling and builds the
 * outline paint, so both exist whichever constructor is used.
 */
package com.telvifen.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CardView extends ImageView {

    public CardTouchListener touchHandler;
    public Paint strokePaint;

    public CardView(Context context) {
        this(context, null);
        initTouch(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initTouch(context);
        this.setPadding(12,12,12,12);
    }

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouch(context);
        initPaint();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initTouch(Context context) {
        this.setScaleType(ScaleType.FIT_XY);

        touchHandler = new CardTouchListener();
        // The Context must implement CardTouchListener.Callback, or this cast throws
        // ClassCastException.
        touchHandler.setCallback((CardTouchListener.Callback) context);
        setOnTouchListener(touchHandler);
    }

    public final void initPaint(){
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(12);
    }

    /**
     * Clears the listener's gesture flags so the next touch starts from an idle state.
     */
    public void resetTouchState() {
        touchHandler.touching = false;
        touchHandler.dragging = false;
        touchHandler.zooming = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super so the outline lies over the image. The 12-pixel inset matches the
        // padding set by the two-argument constructor.
        canvas.drawRect(12,12,getWidth()-12,getHeight()-12,strokePaint);
    }
}
