package com.telnovel.game.ui.customview.zoom.gesture;

/**
 * A Listener used to get callbacks when a gesture has been performed.
 */
public interface OnGestureListener {

    /**
     * Callback when the user dragged a certain distance on the screen.
     * <p/>
     * The listener can use part of the event like : <br />
     * - How many fingers the user used (Pointer count) <br />
     * - Where user touched the screen (x and y coordinate)
     *
     * @param dx           Difference in the current touch position and the initial touch position
     *                     on the x axis since the previous drag event.
     * @param dy           Difference in the current touch position and the initial touch position
     *                     on the y axis since the previous drag event.
     */
    public void onDrag(float dx, float dy);

    /**
     * Callback when the user has ended a dragging and started a 'flinging'
     * gesture (dragging a few more times to 'throw' the drag action)
     * <p/>
     * The listener can use part of the event like : <br />
     * - How many fingers the user used (Pointer count) <br />
     * - The velocity of the 'flinging' gesture using X and Y axis
     *
     * @param startX    Position of the users finger on the x axis when the 'fling' gesture started
     * @param startY    Position of the users finger on the y axis when the 'fling' gesture started
     * @param velocityX Velocity in pixels per second on the x axis
     * @param velocityY Velocity in pixels per second on the y axis
     */
    public void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * Callback when a scale - zooming event gesture was detected.
     * <p/>
     * The listener can use part of the event like : <br />
     * - Scale multiplier which shows how much to zoom. <br />
     * - Where user touched the screen (x and y coordinate)
     *
     * @param scaleFactor   The current detected scale factor - how much to zoom
     * @param focusX        Touch position on the x axis.
     * @param focusY        Touch position on the y axis.
     */
    public void onScale(float scaleFactor, float focusX, float focusY);
}
