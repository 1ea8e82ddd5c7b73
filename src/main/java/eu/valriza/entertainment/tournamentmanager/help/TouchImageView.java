/*
 * Shows one image under a Matrix, together with a scale that is measured against the fitted size.
 * A new bitmap or a change of view size always resets the view to the fitted size. Pinches and
 * double taps change the scale through zoom, and drags move the matrix directly. After every
 * change keepInView corrects the position and applies the matrix. showScale then updates the label
 * and calls the handler only when the scale crosses 1.
 */
package eu.valriza.entertainment.tournamentmanager.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An image fitted to the view that zooms by pinch or double tap (up to the max zoom) and is
 * dragged while zoomed. It tells the handler what=1 when it leaves the fitted size (the pager
 * stops swiping) and what=2 when it is back to it, and shows the zoom as "NNN%".
 */
public class TouchImageView extends ImageView {

    private Matrix mMatrix = new Matrix();
    /**
     * The matrix itself holds the fit factor times mScale: with a fit factor of 0.5 and mScale 2,
     * the image is drawn at 1.0 of its pixel size.
     */
    private float mScale = 1f; // 1 = fitted to the view
    /**
     * Used only as the upper clamp in zoom and for double tap; lowering it below the current
     * mScale does not shrink the image until the next zoom.
     */
    private float mMaxZoom = 3f;
    /**
     * Position of the previous touch event, used to turn each move into a drag delta.
     */
    private float mLastX, mLastY;
    private Handler mHandler;
    private TextView mTextViewScale;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw with the matrix passed to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to its previous step, so zoom multiplies it
                // into mScale.
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Example: at mScale 1 with max 3 the factor is 2/1 = 2; at mScale 2.5 it is 1/2.5 =
            // 0.4, which brings the image back to fit; with max 1.5 the target is 1.5.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // a double tap zooms to twice the fitted size, or back to it when zoomed
                zoom((mScale > 1f ? 1f : Math.min(2f, mMaxZoom)) / mScale, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setMaxZoom(float f_max) {
        mMaxZoom = f_max;
    }

    public void setHandler(Handler h_handler) {
        mHandler = h_handler;
    }

    public void setTextViewScale(TextView tv_scale) {
        mTextViewScale = tv_scale;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Refits, because the old matrix was computed for the previous image's size.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // getWidth() is 0 before layout, so fitImage skips the matrix then; this call fits the
        // image once a size is known, and any later resize also resets the zoom.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event before drag handling, so pinches and double taps are
        // recognised.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // While a pinch is in progress, movement is not also applied as a drag; at fitted
                // size there is nothing to drag.
                if (!mScaleDetector.isInProgress() && mScale > 1f) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    keepInView();
                }
                // Updated even when no drag happens, so the first move after a pinch does not jump
                // by the distance covered during it.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
        }
        // Consuming every event, including ACTION_DOWN, makes the view receive the rest of the
        // gesture.
        return true;
    }

    private void fitImage() {
        Drawable d = getDrawable();
        boolean b_was_zoomed = mScale > 1f;
        mScale = 1f;
        // Skips fitting when there is no drawable, no layout yet, or no intrinsic size (a
        // ColorDrawable reports -1), which also avoids dividing by zero.
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0) {
            // The smaller ratio keeps the whole image visible: for a 1000x800 view and a 2000x1000
            // image, min(0.5, 0.8) = 0.5.
            float f_fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            mMatrix.setScale(f_fit, f_fit);
            keepInView();
        }
        // Passing the old state means a reset from a zoomed view sends what=2.
        showScale(b_was_zoomed);
    }

    private void zoom(float f_factor, float f_x, float f_y) {
        boolean b_was_zoomed = mScale > 1f;
        // Clamped to [1, max]: at mScale 2.5 with factor 1.5, 3.75 becomes 3, and the matrix is
        // scaled by 3/2.5 = 1.2.
        float f_new = Math.max(1f, Math.min(mMaxZoom, mScale * f_factor));
        // Scaling about the focus point keeps the spot under the fingers in place.
        mMatrix.postScale(f_new / mScale, f_new / mScale, f_x, f_y);
        mScale = f_new;
        keepInView();
        showScale(b_was_zoomed);
    }

    // centres the image where it is smaller than the view, else keeps its edges outside the view
    private void keepInView() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(r);
        // For a 1000-wide view, an 800-wide image with left 50 moves by 100-50 = 50 to centre; a
        // 1500-wide image with left 20 moves by -20 so its left edge sits at 0.
        float f_dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left
                : Math.min(0, -r.left) + Math.max(0, getWidth() - r.right);
        float f_dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top
                : Math.min(0, -r.top) + Math.max(0, getHeight() - r.bottom);
        mMatrix.postTranslate(f_dx, f_dy);
        setImageMatrix(mMatrix);
    }

    private void showScale(boolean b_was_zoomed) {
        if (mTextViewScale != null) {
            // Rounded percent, e.g. mScale 1.234 shows "123%".
            mTextViewScale.setText(Math.round(mScale * 100) + "%");
        }
        boolean b_is_zoomed = mScale > 1f;
        // A message is sent only on crossing the fitted size, not on every scale step.
        if (mHandler != null && b_is_zoomed != b_was_zoomed) {
            mHandler.sendEmptyMessage(b_is_zoomed ? 1 : 2);
        }
    }
}
