/*
 * Wraps a Google Maps Marker behind the MapMarker interface, so callers work with the common model
 * types rather than the Google ones. Most setters check the held marker first, apply the change to
 * it, and then pass the same value to the stored MarkerOptions. Getters read the live marker.
 * Converter translates LatLng and BitmapDescriptor values between the two models. startAnimation
 * turns a common Animation into an Android Animator through createAnimator, whose update listeners
 * push each frame's value into the marker. remove detaches the marker and clears both marker and
 * options, after which most calls return early or yield a default.
 */
package com.didi.common.map.adapter.googlemapadapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;

import com.didi.common.map.adapter.googlemapadapter.converter.Converter;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.AlphaAnimation;
import com.didi.common.map.model.animation.AnimationSet;
import com.didi.common.map.model.animation.RotateAnimation;
import com.didi.common.map.model.animation.ScaleAnimation2;
import com.didi.common.map.model.animation.TranslateAnimation;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

import ui.anim.AnimationListener;
import overlay2.MapMarker;
import overlay2.OverlayOptions;

public class MarkerDelegate implements MapMarker {
    /**
     * Live Google marker. remove sets it to null, and the other methods and the animator update
     * listeners test for that to stop acting.
     */
    public Marker marker;
    /**
     * Options last applied. Setters pass their value into it, setOptions replaces it, and remove
     * clears it.
     */
    public MarkerOptions options;
    /**
     * Used only by getPoints, for its projection between screen pixels and coordinates.
     */
    public com.google.android.gms.maps.GoogleMap googleMap;
    /**
     * Receives start and end callbacks for animations started after it is set through
     * setInfoListener.
     */
    public AnimationListener listener;

    public MarkerDelegate(Marker marker, MarkerOptions options, com.google.android.gms.maps.GoogleMap googleMap) {
        super();
        this.googleMap = googleMap;
        this.marker = marker;
        this.options = options;
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        if (marker == null) {
            return false;
        }
        return marker.isVisible();
    }

    @Override
    public void setInfoWindowEnabled(boolean b) throws MapNotExistApiException {
    }

    @Override
    public boolean isVisible2() throws MapNotExistApiException {
        if (marker != null) {
            return marker.isDraggable();
        }
        return false;
    }

    @Override
    public boolean isDraggable() throws MapNotExistApiException {
        if (marker != null) {
            return marker.isDraggable();
        }
        return false;
    }

    @Override
    public float getAlpha() {
        if (marker != null) {
            return marker.getAlpha();
        }
        // Without a marker this reports 0, fully transparent.
        return 0;
    }

    @Override
    public BitmapDescriptor getIcon() {
        if (options != null) {
            // The icon is read from the stored options rather than from the marker, so it is null
            // once remove has cleared options.
            return options.s();
        }
        return null;
    }

    @Override
    public void setIcon(Context context, BitmapDescriptor descriptor) throws MapNotExistApiException {
        if (marker == null) {
            return;
        }

        // Converter.f may yield null. In that case the marker keeps its current icon, while
        // options still receives the new descriptor below.
        com.google.android.gms.maps.model.BitmapDescriptor bd = Converter.f(descriptor);
        if (bd != null) {
            marker.setIcon(bd);
        }
        // Modify options as well.
        if (options != null) {
            options.z(descriptor);
        }
    }

    @Override
    public void setDraggable(boolean b) throws MapNotExistApiException {
        if (marker == null) {
            return;
        }
        marker.setDraggable(b);
        if (options != null) {
            options.n(b);
        }
    }

    @Override
    public void setVisible2(boolean b) throws MapNotExistApiException {
        if (marker == null) {
            return;
        }
        marker.setFlat(b);
        if (options != null) {
            options.o(b);
        }
    }

    @Override
    public String getId() throws MapNotExistApiException {
        return marker == null ? null : marker.getId();
    }

    @Override
    public Object getElement() {
        // Hands out the raw Google marker, which is null once removed.
        return marker;
    }

    @Override
    public LatLng getPosition() {
        if (marker != null) {
            return Converter.c(marker.getPosition());
        }
        return null;
    }

    @Override
    public void setPosition2(LatLng position) throws MapNotExistApiException {

        if (marker == null) {
            return;
        }
        // The stored options are updated before the marker is moved.
        if (null != options) {
            options.H(position);
        }

        marker.setPosition(Converter.l(position));

    }

    @Override
    public String getSnippet() {
        if (marker != null) {
            return marker.getSnippet();
        }

        return null;
    }

    @Override
    public void setSnippet(String snippet) throws MapNotExistApiException {
        if (marker == null) {
            return;
        }
        marker.setSnippet(snippet);
        if (null != options) {
            options.K(snippet);
        }
    }

    @Override
    public String getTitle() {
        if (marker != null) {
            return marker.getTitle();
        }
        return null;
    }

    @Override
    public void setTitle(String title) throws MapNotExistApiException {
        if (marker == null) {
            return;
        }
        marker.setTitle(title);
        if (null != options) {
            options.L(title);
        }
    }

    @Override
    public void setAnchor(float v, float v1) throws MapNotExistApiException {
        if (marker == null)
            return;
        marker.setAnchor(v, v1);
        if (null != options) {
            options.j(v, v1);
        }
    }

    @Override
    public OverlayOptions getOptions() {
        return options;
    }

    @Override
    public void setOptions(OverlayOptions overlayOptions) throws MapNotExistApiException {
        // Only MarkerOptions are applied. Any other OverlayOptions, null, or a removed marker
        // leaves everything unchanged, including the stored options.
        if (marker == null || overlayOptions == null || !(overlayOptions instanceof MarkerOptions)) {
            return;
        }
        MarkerOptions markerOptions = (MarkerOptions) overlayOptions;
        // Title, snippet, position and icon are skipped when null, so the marker keeps its current
        // values for those. Anchor, rotation, alpha, visibility, z-index, draggable and flat are
        // always overwritten.
        if (markerOptions.x() != null) {
            marker.setTitle(markerOptions.x());
        }

        if (markerOptions.w() != null) {
            marker.setSnippet(markerOptions.w());
        }

        com.google.android.gms.maps.model.LatLng latLng = Converter.l(markerOptions.t());
        if (latLng != null) {
            marker.setPosition(latLng);
        }
        com.google.android.gms.maps.model.BitmapDescriptor icon = Converter.f(markerOptions.s());
        if (icon != null) {
            marker.setIcon(icon);
        }
        marker.setAnchor(markerOptions.q(), markerOptions.r());
        marker.setRotation(markerOptions.u());
        marker.setAlpha(markerOptions.p());
        marker.setVisible(markerOptions.e());
        marker.setZIndex(markerOptions.c());
        marker.setDraggable(markerOptions.D());
        marker.setFlat(markerOptions.E());
        // The passed object becomes the stored options, so later setters write into it.
        options = markerOptions;
    }

    // Corners of the marker's on-screen bounds, widened and raised by its info window if one is shown.
    @Override
    public List<LatLng> getPoints() throws MapNotExistApiException {

        Object markerTag = marker.getTag();

        List<LatLng> latlngList = new ArrayList<>();
        // Falls back to a one-element list with the marker's own position when the tag is not a
        // common Marker.
        if (markerTag == null || !(markerTag instanceof com.didi.common.map.model.Marker)) {
            latlngList.add(Converter.c(marker.getPosition()));
            return latlngList;
        }
        com.didi.common.map.model.Marker.MarkerSize size = ((com.didi.common.map.model.Marker) markerTag).m();
        // An unknown or empty size also falls back to the single position, since there are no
        // pixel bounds to project.
        if (size == null || size.isEmpty()) {
            latlngList.add(Converter.c(marker.getPosition()));
            return latlngList;
        }
        // The anchor fractions from the tag's options split the width and height into pixel
        // lengths on each side of the anchor point.
        float offsetH = ((com.didi.common.map.model.Marker) markerTag).getOptions().q();
        float offsetV = ((com.didi.common.map.model.Marker) markerTag).getOptions().r();

        // For a 100 by 60 icon with anchor 0.5, 1.0 this gives left 50, right 50, top 60, bottom
        // 0. The int cast truncates, so a width of 101 gives left 50 and right 51, keeping left
        // plus right equal to the width.
        int markerLeftLength = (int) (size.width * offsetH);
        int markerRightLength = size.width - markerLeftLength;
        int markerTopLength = (int) (size.height * offsetV);
        int markerBottomLength = size.height - markerTopLength;

        // When the tag's l().o() chain yields a sized marker, its width widens each side to the
        // larger of the two values and its full height is added above. A 200 by 80 one anchored at
        // 0.5 turns the example into left 100, right 100, top 140.
        if (((com.didi.common.map.model.Marker) markerTag).l() != null
                && ((com.didi.common.map.model.Marker) markerTag).l().o() != null
                && ((com.didi.common.map.model.Marker) markerTag).l().o().m() != null) {
            com.didi.common.map.model.Marker infoWinMarker = ((com.didi.common.map.model.Marker) markerTag).l().o();
            com.didi.common.map.model.Marker.MarkerSize infoWinMarkerSize = infoWinMarker.m();
            float infoWinMarkerOffH = infoWinMarker.getOptions().q();
            int lengthLeftToInfoWinMarker = (int) (infoWinMarkerSize.width * infoWinMarkerOffH);
            int lengthRightToInfoWinMarker = infoWinMarkerSize.width - lengthLeftToInfoWinMarker;
            markerLeftLength = Math.max(markerLeftLength, lengthLeftToInfoWinMarker);
            markerRightLength = Math.max(markerRightLength, lengthRightToInfoWinMarker);
            markerTopLength += infoWinMarkerSize.height;
        }
        // The anchor pixel is projected from the tag's o() position, not from
        // marker.getPosition().
        LatLng markerLocation = ((com.didi.common.map.model.Marker) markerTag).o();
        Projection projection = googleMap.getProjection();
        Point markerPoint = projection.toScreenLocation(Converter.l(markerLocation));
        // One Point is moved in turn to the top-left, top-right, bottom-left and bottom-right
        // corners. Each stop is projected back to a coordinate, so the list holds four entries in
        // that order.
        Point leftTopPoint = new Point();
        leftTopPoint.x = markerPoint.x - markerLeftLength;
        leftTopPoint.y = markerPoint.y - markerTopLength;

        LatLng leftTopLocation = Converter.c(projection.fromScreenLocation(leftTopPoint));
        latlngList.add(leftTopLocation);

        leftTopPoint.x += markerLeftLength + markerRightLength;
        leftTopLocation = Converter.c(projection.fromScreenLocation(leftTopPoint));
        latlngList.add(leftTopLocation);

        leftTopPoint.x -= markerLeftLength + markerRightLength;
        leftTopPoint.y += markerTopLength + markerBottomLength;
        leftTopLocation = Converter.c(projection.fromScreenLocation(leftTopPoint));
        latlngList.add(leftTopLocation);

        leftTopPoint.x += markerLeftLength + markerRightLength;
        leftTopLocation = Converter.c(projection.fromScreenLocation(leftTopPoint));
        latlngList.add(leftTopLocation);

        return latlngList;
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        // The float z-index is truncated to int. Without a marker the result is 0.
        return marker == null ? 0 : (int) marker.getZIndex();
    }

    @Override
    public void setZIndex(int i) throws MapNotExistApiException {
        if (marker == null) {
            return;
        }
        marker.setZIndex(i);
        if (options != null) {
            options.h(i);
        }
    }

    @Override
    public void setRotation2(float v) throws MapNotExistApiException {
        if (marker == null)
            return;
        marker.setRotation(v);
        if (options != null) {
            options.I(v);
        }
    }

    @Override
    public float getRotation() {
        if (marker != null) {
            return marker.getRotation();
        }
        return 0;
    }

    @Override
    public void setAlpha(float v) throws MapNotExistApiException {
        if (marker == null) {
            return;
        }
        marker.setAlpha(v);

        if (options != null) {
            options.i(v);
        }
    }

    @Override
    public void setVisible(boolean b) throws MapNotExistApiException {
        if (marker == null) {
            return;
        }
        marker.setVisible(b);
        if (options != null) {
            options.g(b);
        }
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return true;
    }

    @Override
    public void setTouchable(boolean b) {

    }

    @Override
    public void startAnimation(Animation animation) throws MapNotExistApiException {
        if (marker == null)
            return;
        // createAnimator returns null for EMERGE, SCALE and any type it does not handle, and then
        // nothing starts.
        Animator animator = createAnimator(animation);
        if (animator == null)
            return;
        // The adapter is attached only if a listener exists at this moment. Its callbacks check
        // the field again, since setInfoListener may change it before they run.
        if (listener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }

                }
            });
        }
        animator.start();
    }

    @Override
    public void setInfoListener(AnimationListener listener) throws MapNotExistApiException {
        // The listener only affects animations started after this call.
        this.listener = listener;
    }

    public final Animator createAnimator(Animation animation) {
        Animation.AnimationType type;
        // The assignment inside the condition reads the type once. EMERGE, a removed marker or a
        // null animation yield no animator.
        if (marker == null || animation == null || (type = animation.c()) == Animation.AnimationType.EMERGE) {
            return null;
        }

        if (type == Animation.AnimationType.ALPHA) {
            AlphaAnimation alphaAnimation = (AlphaAnimation) animation;
            // Each frame's float, running from f() to g() over a() milliseconds, is written as the
            // marker's alpha.
            final ValueAnimator alphaAnimator = ValueAnimator.ofFloat(alphaAnimation.f(),
                    alphaAnimation.g());
            alphaAnimator.setDuration(alphaAnimation.a());
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // If remove has cleared marker while the animation runs, the animator cancels
                    // itself and detaches this listener instead of writing to the marker.
                    if (marker != null) {
                        marker.setAlpha((Float) animation.getAnimatedValue());
                    } else {
                        if (alphaAnimator != null && alphaAnimator.isRunning()) {
                            alphaAnimator.cancel();
                            alphaAnimator.removeUpdateListener(this);
                        }
                    }

                }
            });
            return alphaAnimator;
        } else if (type == Animation.AnimationType.SCALE) {
            ScaleAnimation2 scaleAnimation = (ScaleAnimation2) animation;
            ValueAnimator.ofFloat(scaleAnimation.f(), scaleAnimation.g())
                    .setDuration(scaleAnimation.a());
            // Scaling is not applied to the marker; no animator is returned.
            return null;
        } else if (type == Animation.AnimationType.TRANSLATE) {
            TranslateAnimation translationAnimation = (TranslateAnimation) animation;
            // The start value is the marker's position when the animator is created, not when it
            // starts. The end value is the converted target f().
            final ValueAnimator translateAnimator = ValueAnimator.ofObject(new LatLngTypeEvaluator(),
                    marker.getPosition(), Converter.l(translationAnimation.f()));
            translateAnimator.setDuration(translationAnimation.a());
            translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Same self-cancel as the alpha case once marker is null.
                    if (marker == null) {
                        if (translateAnimator != null && translateAnimator.isRunning()) {
                            translateAnimator.cancel();
                            translateAnimator.removeUpdateListener(this);
                        }
                    } else if (animation.getAnimatedValue() instanceof com.google.android.gms.maps.model.LatLng) {
                        com.google.android.gms.maps.model.LatLng latlng = (com.google
                                .android.gms.maps.model.LatLng) animation
                                .getAnimatedValue();
                        // When the tag is a common Marker, the position is handed to its E method
                        // instead of being set on the Google marker directly.
                        Object tag = marker.getTag();
                        if (tag == null || !(tag instanceof com.didi.common.map.model.Marker)) {
                            marker.setPosition(latlng);
                        } else {
                            ((com.didi.common.map.model.Marker) tag).E(Converter.c(latlng));
                        }
                    }
                }
            });
            return translateAnimator;
        } else if (type == Animation.AnimationType.ROTATE) {
            RotateAnimation rotateAnimation = (RotateAnimation) animation;
            // Rotation runs from f() to j() and is written each frame as the marker's rotation,
            // with the same self-cancel as the alpha case.
            final ValueAnimator rotateAnimator = ValueAnimator.ofFloat(rotateAnimation.f(),
                    rotateAnimation.j());
            rotateAnimator.setDuration(rotateAnimation.a());
            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (marker != null) {
                        marker.setRotation((Float) animation.getAnimatedValue());
                    } else {
                        if (rotateAnimator != null && rotateAnimator.isRunning()) {
                            rotateAnimator.cancel();
                            rotateAnimator.removeUpdateListener(this);
                        }
                    }
                }
            });
            return rotateAnimator;
        } else if (type == Animation.AnimationType.SET) {
            AnimationSet set = (AnimationSet) animation;
            List<Animation> animations = set.h();
            AnimatorSet animatorSet = new AnimatorSet();
            // Children are built recursively and played together, and null entries in the list are
            // skipped.
            for (Animation anim : animations) {
                if (anim == null) {
                    continue;
                }
                animatorSet.playTogether(createAnimator(anim));
            }
            // Setting the duration on the AnimatorSet applies the set's a() to every child,
            // replacing the durations the children were built with.
            animatorSet.setDuration(animation.a());
            return animatorSet;
        }
        // Any unrecognised type gives no animator.
        return null;
    }

    @Override
    public void remove() throws MapNotExistApiException {
        if (marker == null) {
            return;
        }
        // The info window is hidden before the marker is removed.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        }
        marker.remove();
        // Clearing both fields makes the guarded methods no-ops. Running animators also see the
        // null marker on their next frame and cancel.
        marker = null;
        options = null;
    }

    /**
     * Evaluator for the translate animator. It interpolates along the great-circle path, so
     * fraction 0 returns the start value and 1 returns the end value.
     */
    public class LatLngTypeEvaluator implements TypeEvaluator<com.google.android.gms.maps.model.LatLng> {
        /**
         * The private constructor limits creation to this class, as done in createAnimator.
         */
        private LatLngTypeEvaluator() {
        }

        @Override
        public com.google.android.gms.maps.model.LatLng evaluate(float fraction,
                                                                 com.google.android.gms.maps.model.LatLng startValue,
                                                                 com.google.android.gms.maps.model.LatLng endValue) {
            return SphericalUtil.interpolate(startValue, endValue, fraction);
        }
    }

    /**
     * Static readers of the two fields. A null delegate throws NullPointerException.
     */
    public static AnimationListener getListener(MarkerDelegate delegate) {
        return delegate.listener;
    }

    public static Marker getMarker(MarkerDelegate delegate) {
        return delegate.marker;
    }
}
