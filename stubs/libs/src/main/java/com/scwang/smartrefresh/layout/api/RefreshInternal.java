// Replaces SmartRefreshLayout 1.1 (com.scwang.smartrefresh): own code, written from its callers in the app.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * What a refresh layout tells its header or footer. Only getView is required; the rest have plain
 * defaults so that a header or footer overrides just the calls it reacts to.
 */
public interface RefreshInternal {

    /** The view the layout shows above (header) or below (footer) its content. */
    @NonNull
    View getView();

    @NonNull
    default SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /** colors[0] is the background, colors[1] (when given) the text and icon colour. */
    default void setPrimaryColors(int... colors) {
    }

    /** Once, when attached to the layout: its height and the farthest it may be pulled. */
    default void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    /** While pulled or moving back: percent is offset / height. */
    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    /** Let go past its height: the refresh or load is about to start. */
    default void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** The refresh or load has started. */
    default void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** The refresh or load is over; returns how long (ms) to keep showing the finished state. */
    default int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    default void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    default boolean isSupportHorizontalDrag() {
        return false;
    }

    /** The layout moved from oldState to newState. */
    default void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
