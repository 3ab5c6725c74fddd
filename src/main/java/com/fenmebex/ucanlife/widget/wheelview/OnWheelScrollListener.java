package com.fenmebex.ucanlife.widget.wheelview;

/**
 * Wheel scrolled listener interface.
 * <p>Wheel view calls these methods for wheel in onTouchEvent() when wheel scroll
 * or stop scrolling.
 * <li> onScrollingStarted() is called when wheel starts it scrolling action
 * <li> onScrollingFinished() is called when wheel ends it scrolling action
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view that was scrolled.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view that was scrolled.
     */
    void onScrollingFinished(WheelView wheel);
}
