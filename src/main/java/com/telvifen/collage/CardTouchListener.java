/*
 * Turns touch events on a view into changes of its translation, scale and rotation. Each event is
 * copied and mapped through the view's matrix into parent coordinates, so positions stay
 * comparable while the view itself moves. lastX and lastY hold the previous reference point, which
 * is one finger or the midpoint of two, and each MOVE shifts the view by the difference. lastSpan
 * holds the vector between two fingers, and its change in length and angle gives the scale and the
 * turn.
 */
package com.telvifen.collage;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the card it is set on: one finger drags it, two fingers pinch (scale) and turn it. Points
 * are taken in the parent's coordinates, which do not move with the card.
 */
public class CardTouchListener implements View.OnTouchListener {

    public boolean touching;
    public boolean dragging;
    public boolean zooming;

    private Callback callback;
    private float lastX;
    private float lastY;
    private final Vector2D lastSpan = new Vector2D();

    /** Implemented by the screen that holds the cards. */
    public interface Callback {
        void onCardTouched(View view);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Working on a copy leaves the caller's event in its own coordinates, and the copy is
        // recycled at the end.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (callback != null) callback.onCardTouched(view);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                zooming = true;
                lastSpan.set(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
                x = (e.getX(0) + e.getX(1)) / 2;
                y = (e.getY(0) + e.getY(1)) / 2;
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && e.getPointerCount() > 1) {
                    Vector2D span = new Vector2D();
                    span.set(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
                    // E.g. at scale 1.0, fingers spreading from 100 px to 150 px apart give 1.5,
                    // and X and Y share the value so proportions hold.
                    float scale = view.getScaleX() * span.length() / lastSpan.length();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    Vector2D from = new Vector2D();
                    from.set(lastSpan);
                    Vector2D to = new Vector2D();
                    to.set(span);
                    view.setRotation(view.getRotation() + Vector2D.angleBetween(from, to));
                    lastSpan.set(span);
                    x = (e.getX(0) + e.getX(1)) / 2;
                    y = (e.getY(0) + e.getY(1)) / 2;
                } else {
                    dragging = true;
                }
                // During a pinch, x and y are the new midpoint, so the card also follows the
                // centre between the fingers.
                view.setTranslationX(view.getTranslationX() + x - lastX);
                view.setTranslationY(view.getTranslationY() + y - lastY);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                zooming = false;
                // The finger that stays becomes the reference, so the next MOVE does not jump from
                // the old midpoint.
                int kept = e.getActionIndex() == 0 ? 1 : 0;
                x = e.getX(kept);
                y = e.getY(kept);
                break;
            default:
                touching = false;
                dragging = false;
                zooming = false;
        }
        lastX = x;
        lastY = y;
        e.recycle();
        return true;
    }
}
