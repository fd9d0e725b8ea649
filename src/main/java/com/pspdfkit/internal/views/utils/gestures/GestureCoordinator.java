package com.pspdfkit.internal.views.utils.gestures;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.viewtree.TouchGestureDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * GestureCoordinator allows coordinating between different gesture systems by controlling the
 * propagation of different event types.
 * <p>
 * To configure, call {@link #setOrderedGestureReceivers(Gesture, GestureReceiver[])}
 * for each supported gesture type, supplying a
 * list of receivers in the order they are expected to be called. Calls to those receivers' methods
 * are dispatched at first that returns true, though all receivers will receive an
 * {@link GestureReceiver#onDown(MotionEvent)} event.
 */
public class GestureCoordinator {

    /**
     * The gesture detector used to decode the basic gestures.
     */
    @NonNull
    private final TouchGestureDetector gestureDetector;

    /**
     * Map of provider of interested consumers for each type of basic gesture coordinated by this class.
     */
    @NonNull
    private final Map<Gesture, GestureReceiverProvider> coordinatedGestureReceivers;

    /**
     * Map of interested consumers for each type of basic gesture coordinated by this class.
     */
    @NonNull
    private final Map<Gesture, List<GestureReceiver>> interestedGestureReceivers;

    /**
     * Bare event receivers are the receiver that need to know about all events, without gesture analysis.
     */
    @NonNull
    private final Set<GestureReceiver> bareEventReceivers = new HashSet<>();

    /**
     * Temporary exclusive receiver, any event gets propagated to this receiver for the time it is set.
     */
    @Nullable
    private GestureReceiver exclusiveReceiver;

    /**
     * Creates a new gesture coordinator instance.
     *
     * @param context The context to use.
     */
    public GestureCoordinator(Context context) {
        this(context, null);
    }

    /**
     * Creates a new gesture coordinator instance.
     *
     * @param context The context to use.
     * @param handler The Handler that is passed on to the gesture detector.
     */
    public GestureCoordinator(Context context, Handler handler) {
        gestureDetector = new TouchGestureDetector(context, new InternalGestureListener(), handler);
        // Long press must stay enabled, or onLongPress and the LongPress receivers would never
        // fire.
        gestureDetector.detector.setIsLongpressEnabled(true);
        coordinatedGestureReceivers = new HashMap<>();
        interestedGestureReceivers = new HashMap<>();
        for (final Gesture gesture : Gesture.values()) {
            // Every gesture has a list from the start, so the get calls in the listener never
            // return null.
            interestedGestureReceivers.put(gesture, new ArrayList<>());
        }
    }

    /**
     * Collects the receivers of all registered providers into the set of bare event receivers.
     */
    private void updateBareEventReceivers() {
        // The set is rebuilt from scratch, so a receiver that appears under several gestures is
        // held once and is sent each up or cancel only once.
        bareEventReceivers.clear();
        for (GestureReceiverProvider gestureReceiverProvider : coordinatedGestureReceivers.values()) {
            bareEventReceivers.addAll(gestureReceiverProvider.getOrderedGestureReceivers());
        }
    }

    /**
     * Handles a touch event.
     *
     * @param event The touch event to handle
     */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        final int action = event.getAction();

        // Up and cancel bypass gesture analysis and go straight to the receivers, so each one can
        // finish its per-gesture state even when the detector reports nothing.
        if (action == MotionEvent.ACTION_UP) {
            if (exclusiveReceiver != null) {
                exclusiveReceiver.onUp(event);
            } else {
                for (final GestureReceiver bareEventReceiver : bareEventReceivers) {
                    bareEventReceiver.onUp(event);
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            if (exclusiveReceiver != null) {
                exclusiveReceiver.onCancel(event);
            } else {
                for (final GestureReceiver bareEventReceiver : bareEventReceivers) {
                    bareEventReceiver.onCancel(event);
                }
            }
        }

        // The detector also receives up and cancel, after the receivers have already seen them.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Register the gesture receiver that is interested in specific gesture events.
     *
     * @param gesture                 - the gesture type that we require from the coordinated gestures
     * @param gestureReceiverProvider - the consumer receivers that are interested in the
     *                                corresponding gesture type
     */
    public void setGestureReceivers(@NonNull Gesture gesture, @NonNull GestureReceiverProvider gestureReceiverProvider) {
        coordinatedGestureReceivers.put(gesture, gestureReceiverProvider);

        // Replacing a provider for one gesture rebuilds the whole set, dropping receivers that no
        // provider lists any longer.
        updateBareEventReceivers(); // Whenever a provider is changed, the cached event receivers need to be updated
    }

    /**
     * Helper method used to set a list of gesture receiver in priority order for corresponding gesture type
     *
     * @param gesture          - the gesture type that we require from the coordinated gestures
     * @param gestureReceivers - the consumer receivers that are interested in the corresponding
     *                         gesture type
     */
    public void setOrderedGestureReceivers(@NonNull Gesture gesture, @NonNull GestureReceiver... gestureReceivers) {
        setGestureReceivers(gesture, new GestureReceiverProvider.OrderedGestureReceiverProvider(gestureReceivers));
    }

    public class InternalGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(@NonNull final MotionEvent e) {
            boolean result = false;
            // Receivers are tried in priority order; the first one to return true stops the rest.
            for (final GestureReceiver interestedReceiver : interestedGestureReceivers.get(Gesture.Tap)) {
                result = interestedReceiver.onTap(e);
                if (result) {
                    break;
                }
            }
            // The interest list is used for a single tap only; the next onDown refills it.
            interestedGestureReceivers.get(Gesture.Tap).clear();
            return result;
        }

        @Override
        public boolean onDoubleTap(@NonNull final MotionEvent e) {
            boolean result = false;
            for (final GestureReceiver interestedReceiver : interestedGestureReceivers.get(Gesture.DoubleTap)) {
                result = interestedReceiver.onDoubleTap(e);
                if (result) {
                    break;
                }
            }
            interestedGestureReceivers.get(Gesture.DoubleTap).clear();
            return result;
        }

        @Override
        public boolean onDown(@NonNull final MotionEvent e) {

            // Exclusivity lasts for one gesture only and is decided again at each down.
            exclusiveReceiver = null; // Reset exclusive receiver at the beginning of the gesture

            // First ask the bareEventReceiver if they have any excluding consumer for this event
            for (GestureReceiver bareEventReceiver : bareEventReceivers) {
                // Iteration order of the HashSet decides which receiver wins when several claim
                // exclusivity.
                if (bareEventReceiver.isDisallowInterceptGesture(e)) {
                    exclusiveReceiver = bareEventReceiver;
                    break;
                }
            }

            if (exclusiveReceiver != null) {
                // Dispatch the event to the exclusive receiver only
                exclusiveReceiver.onDown(e);
                // Populate the other corresponding receivers into each list for later use
                boolean result = false;
                for (Gesture key : coordinatedGestureReceivers.keySet()) {
                    final List<GestureReceiver> interestedForGesture = interestedGestureReceivers.get(key);
                    interestedForGesture.clear();
                    // if the gesture type of concern is managed by the current exclusive receiver
                    if (coordinatedGestureReceivers.get(key).getOrderedGestureReceivers().contains(exclusiveReceiver)) {
                        if (exclusiveReceiver.isInterestedInGesture(key, e)) {
                            interestedForGesture.add(exclusiveReceiver);
                            result = true;
                        }
                    }
                }
                // True only if the exclusive receiver claimed some gesture; otherwise the detector
                // may drop the rest of the sequence.
                return result;
            } else {
                // As the down event marks the beginning of a new gesture, unless something has claimed interest,
                // all gestures will not receive anything else unless they re-comply with their
                // interest selection criteria from the down event alone. They will receive an
                // up (and usually a matching cancel) when the gesture ends to allow for proper de-init.
                for (final GestureReceiver bareEventReceiver : bareEventReceivers) {
                    bareEventReceiver.onDown(e);
                }
                // Let's pick out those who are interested in each type of gestures
                boolean result = false;
                for (final Gesture gesture : coordinatedGestureReceivers.keySet()) {
                    final List<GestureReceiver> interestedForGesture = interestedGestureReceivers.get(gesture);
                    // Lists are cleared only for gestures that have a provider; lists for
                    // unconfigured gestures stay empty because nothing ever fills them.
                    interestedForGesture.clear();
                    for (final GestureReceiver gestureReceiver : coordinatedGestureReceivers.get(gesture).getOrderedGestureReceivers()) {
                        if (gestureReceiver.isInterestedInGesture(gesture, e)) {
                            interestedForGesture.add(gestureReceiver);
                            result = true;
                        }
                    }
                }
                return result;
            }
        }

        @Override
        public boolean onScroll(@NonNull final MotionEvent e1, @NonNull final MotionEvent e2, final float distanceX, final float distanceY) {
            final List<GestureReceiver> interestedReceiver = interestedGestureReceivers.get(Gesture.Scroll);
            final Iterator<GestureReceiver> r = interestedReceiver.iterator();
            while (r.hasNext()) {
                final GestureReceiver gestureReceiver = r.next();
                if (gestureReceiver.onScroll(e1, e2, distanceX, distanceY)) {
                    // The first receiver to return true is the only one kept, so later scroll
                    // events go straight to it.
                    if (interestedReceiver.size() > 1) {
                        // Discard the others and keep the handling consumer because it has already
                        // responded true to the first event. If it is not the first one, we
                        // shouldn't keep going with it since it initially responded false to the
                        // first event, and its means that it is no longer interested.
                        interestedReceiver.clear();
                        interestedReceiver.add(gestureReceiver);
                    }
                    return true;
                } else {
                    // Not interested with the rest of the scrolling, for this particular consumer
                    r.remove();
                }
            }
            return false;
        }

        @Override
        public void onLongPress(@NonNull final MotionEvent e) {
            // Note: at most a single consumer should be interested in a longpress, therefore
            // once a interested consumer handles it we'll deliver the cancel event for all others
            final int receiverCount = interestedGestureReceivers.get(Gesture.LongPress).size();
            for (int i = 0; i < receiverCount; i++) {
                if (interestedGestureReceivers.get(Gesture.LongPress).get(i).onLongPress(e)) {
                    // The current receiver was interested in the gestures and decided to handle it
                    for (int j = 0; j < receiverCount; j++) {
                        if (j != i) {
                            // Every other interested receiver, including those earlier in the list
                            // that declined, gets a cancel so it can give up its pending state.
                            interestedGestureReceivers.get(Gesture.LongPress).get(j).onCancel(e);
                        }
                    }
                    // End of handling for this gesture, anybody
                    // still on the fence have now been told that someone else has
                    // handled it so they get a cancel event.
                    return;
                }
            }
            // We're done, although nothing was interested in this gesture
        }

    }
}
