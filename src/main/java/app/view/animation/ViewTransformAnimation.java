/*
 * Applies alpha, 3D rotation, scale and translation to a view through a zero-length Animation that
 * the view keeps after it ends. getOrCreate holds one instance per view in a weak map and rebuilds
 * it when the view's animation was replaced. setTranslationY records the transformed bounds,
 * changes the field, then invalidates the parent over the old and new bounds together.
 * applyTransformation rebuilds the matrix from the fields on each frame.
 */
package app.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {

  public static final boolean IS_PRE_HONEYCOMB = Integer.valueOf(Build.VERSION.SDK) < 11;
  /**
   * Weak keys let views be collected, and each value refers to its view only weakly, so an entry
   * keeps nothing alive.
   */
  private static final WeakHashMap<View, ViewTransformAnimation> VIEW_ANIMATIONS = new WeakHashMap<View, ViewTransformAnimation>();

  private final WeakReference<View> viewRef;

  private float alpha = 1.0f;
  private float rotateX;
  private float rotateY;
  private float rotateZ;
  private boolean hasPivot;
  private float pivotX;
  private float pivotY;
  private float scaleX = 1.0f;
  private float scaleY = 1.0f;
  private float translateX;
  private float translateY;

  private final Camera camera = new Camera();
  private final RectF startBounds = new RectF();
  private final RectF endBounds = new RectF();
  private final Matrix matrix = new Matrix();

  private ViewTransformAnimation(View view) {
    // Zero duration with fill-after keeps the last transformation applied indefinitely.
    setDuration(0);
    setFillAfter(true);
    view.setAnimation(this);
    viewRef = new WeakReference<View>(view);
  }

  /**
   * Maps the local rectangle through the current transform, offsets it into parent coordinates,
   * and swaps any edges that rotation or negative scale inverted.
   */
  private void computeBounds(RectF bounds, View view) {
    bounds.set(0, 0, view.getWidth(), view.getHeight());
    matrix.reset();
    applyMatrix(matrix, view);
    matrix.mapRect(bounds);
    bounds.offset(view.getLeft(), view.getTop());
    if (bounds.right < bounds.left) {
      final float l = bounds.right;
      bounds.right = bounds.left;
      bounds.left = l;
    }
    if (bounds.bottom < bounds.top) {
      final float t = bounds.bottom;
      bounds.bottom = bounds.top;
      bounds.top = t;
    }
  }

  private void invalidateParent() {
    final View v = viewRef.get();
    if (v != null && v.getParent() != null) {
      final RectF bounds = endBounds;
      computeBounds(bounds, v);
      // The union with the pre-change bounds repaints both the old and new areas, and floor and
      // ceil round outward.
      bounds.union(startBounds);
      ((View) v.getParent()).invalidate((int) Math.floor(bounds.left),
          (int) Math.floor(bounds.top), (int) Math.ceil(bounds.right),
          (int) Math.ceil(bounds.bottom));
    }
  }

  private void captureStartBounds() {
    final View v = viewRef.get();
    if (v != null) {
      computeBounds(startBounds, v);
    }
  }

  private void applyMatrix(Matrix matrix, View view) {
    final float w = view.getWidth();
    final float h = view.getHeight();
    final float px;
    final float py;
    if (hasPivot) {
      px = pivotX;
      py = pivotY;
    } else {
      px = w / 2.0f;
      py = h / 2.0f;
    }

    float rx = rotateX;
    float ry = rotateY;
    float rz = rotateZ;
    if (rx != 0 || ry != 0 || rz != 0) {
      Camera camera = this.camera;
      camera.save();
      camera.rotateX(rx);
      camera.rotateY(ry);
      camera.rotateZ(-rz);
      camera.getMatrix(matrix);
      camera.restore();
      // Translating around the camera matrix makes the rotation turn about the pivot rather than
      // the origin.
      matrix.preTranslate(-px, -py);
      matrix.postTranslate(px, py);
    }

    float sx = scaleX;
    float sy = scaleY;
    if (sx != 1.0f || sy != 1.0f) {
      matrix.postScale(sx, sy);
      // Keeps the pivot fixed: with w=100, px=50 and sx=2, scaling moves the pivot to 100, and the
      // shift -(50/100)*(200-100)=-50 returns it to 50.
      matrix.postTranslate(-(px / w) * (sx * w - w), -(py / h) * (sy * h - h));
    }

    matrix.postTranslate(translateX, translateY);
  }

  public static ViewTransformAnimation getOrCreate(View view) {
    ViewTransformAnimation animation = VIEW_ANIMATIONS.get(view);
    // A cached instance is replaced if the view now holds another animation.
    if (animation == null || animation != view.getAnimation()) {
      animation = new ViewTransformAnimation(view);
      VIEW_ANIMATIONS.put(view, animation);
    }
    return animation;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    final View view = viewRef.get();
    if (view != null) {
      t.setAlpha(alpha);
      final Matrix matrix = t.getMatrix();
      applyMatrix(matrix, view);

    }
  }

  public void setTranslationY(float translationY) {
    if (this.translateY != translationY) {
      // Start bounds must be taken before the field changes so that the old area is invalidated
      // too.
      captureStartBounds();
      this.translateY = translationY;
      invalidateParent();
    }
  }
}
