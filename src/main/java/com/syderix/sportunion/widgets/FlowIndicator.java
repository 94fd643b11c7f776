package com.syderix.sportunion.widgets;

/**
 * Indicator that follows a ViewFlow's scroll position and switch events.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
    /**
     * Bind the indicator to a ViewFlow.
     */
    public void setViewFlow(ViewFlow view);

    /**
     * Used by the FlowView to set the current progress on its indicator.
     */
    public void onScrolled(int h, int v, int oldh, int oldv);
}
