/*
 * Combines a base matrix, which fits the drawable into the view, with a zoom matrix holding pinch,
 * double-tap and pan changes; their product is the image matrix shown. Touch events go to a scale
 * detector and a gesture detector, whose callbacks change the zoom and then call apply, which
 * keeps the result over the view and installs it. fit resets the zoom whenever the drawable, scale
 * type or size changes. A confirmed single tap is mapped back through the inverse matrix to image
 * pixels and tested against the map regions.
 */
package com.syritix.stjohnexpereience.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.syritix.stjohnexpereience.MainActivity;
import com.syritix.stjohnexpereience.fragments.ItemListFragmentMaps;
import com.syritix.stjohnexpereience.pojo.MapData;
import com.syritix.stjohnexpereience.utils.maputil.Point;

import java.util.ArrayList;

/**
 * An image view with pinch zoom, double-tap zoom and panning. The scale type set on it is the fit
 * at zoom 1. While it is not zoomed, or at an edge, a parent ViewPager can swipe. With map data, a
 * single tap inside a region opens the list of that place.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * Upper bound of the total zoom; zoomBy clamps every change into 1..4.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    // No initialisers: the super constructor calls setScaleType and setImageDrawable first.
    private ScaleType fitType;
    private Matrix base;
    private Matrix zoom;
    /**
     * The current total zoom, matching the scale held in zoom; 1 means not zoomed.
     */
    private float scale;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ArrayList<MapData> mapData;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        base = new Matrix();
        zoom = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At zoom 1 the image already fits, so drags leave it still. The distances are the
                // last step's finger movement, hence negated.
                if (scale > 1f) {
                    zoom.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, a double tap multiplies by 1/scale to return to 1; at 1 it zooms
                // to 2.5 around the tap.
                zoomBy(scale > 1f ? 1f / scale : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                openRegion(e.getX(), e.getY());
                return true;
            }
        });
        // Forces MATRIX after super has finished, since the view follows setImageMatrix only under
        // that type; fit returns early until a drawable and a size exist.
        super.setScaleType(ScaleType.MATRIX);
        fit();
    }

    public void setMapData(ArrayList<MapData> data) {
        mapData = data;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The requested type is kept only for fit to choose between fill and centre; the view
        // itself stays on MATRIX.
        fitType = scaleType;
        super.setScaleType(ScaleType.MATRIX);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With two fingers down, the parent is told not to take the gesture, so the pinch reaches
        // this view.
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true so that this view keeps receiving the rest of each gesture.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (scale <= 1f || getDrawable() == null) {
            return false;
        }
        RectF shown = shownRect();
        // The parent may swipe only once the image's edge has reached the view's edge in that
        // direction; the 0.5 tolerance absorbs float rounding.
        return direction < 0 ? shown.left < -0.5f : shown.right > getWidth() + 0.5f;
    }

    /**
     * Fits the image to the view with the set scale type, at zoom 1.
     */
    private void fit() {
        // Returns early during the super constructor's calls into these overrides.
        if (zoom == null) {
            return;
        }
        zoom.reset();
        scale = 1f;
        Drawable drawable = getDrawable();
        // Before layout the size is 0; onSizeChanged calls fit again once the size is known.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF view = new RectF(0, 0, getWidth(), getHeight());
        Matrix.ScaleToFit toFit = Matrix.ScaleToFit.CENTER;
        // Only FIT_XY stretches; every other scale type gets a centred fit that keeps the aspect
        // ratio.
        if (fitType == ScaleType.FIT_XY) {
            toFit = Matrix.ScaleToFit.FILL;
        }
        base.setRectToRect(image, view, toFit);
        apply();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the new total to 1..4 and applies only the ratio. Example: scale 3 with pinch
        // factor 2 gives a target of 4, so zoom scales by 4/3 about the focus.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoom.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        apply();
    }

    /**
     * Shows the fit with the zoom, keeping a zoomed image over the view (centred where it is
     * smaller).
     */
    private void apply() {
        // At 1 the zoom is discarded entirely, dropping any pan, so the base fit shows exactly.
        if (scale <= 1f) {
            zoom.reset();
        } else {
            RectF shown = shownRect();
            zoom.postTranslate(edgeShift(shown.left, shown.right, getWidth()),
                    edgeShift(shown.top, shown.bottom, getHeight()));
        }
        setImageMatrix(imageMatrix());
    }

    private static float edgeShift(float start, float end, int size) {
        // An axis smaller than the view is centred. Example: start 100, end 500, size 800 gives a
        // shift of 100, so it spans 200..600. A larger axis moves back only if a gap opened at one
        // edge.
        if (end - start <= size) {
            return (size - start - end) / 2;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    private Matrix imageMatrix() {
        Matrix matrix = new Matrix(base);
        matrix.postConcat(zoom);
        return matrix;
    }

    private RectF shownRect() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix().mapRect(rect);
        return rect;
    }

    /**
     * Maps the view point back to image pixels and opens the list of the first region holding it.
     */
    private void openRegion(float x, float y) {
        if (mapData == null || mapData.isEmpty() || getDrawable() == null) {
            return;
        }
        Matrix inverse = new Matrix();
        // imageMatrix maps image pixels to view pixels, so its inverse takes the tap back to the
        // image pixels that the regions use.
        imageMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        Point imagePoint = new Point((int) point[0], (int) point[1]);
        for (MapData md : mapData) {
            // Regions are tested in list order and the first match wins; a tap outside every
            // region does nothing.
            if (md.poly.contains(imagePoint)) {
                ((MainActivity) getContext()).goToPage(ItemListFragmentMaps.getInstance(md.name, md.location));
                return;
            }
        }
    }
}
