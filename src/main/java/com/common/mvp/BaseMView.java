package com.common.mvp;

/**
 * Marker for presenter views that need none of BaseView's calls.
 */
public interface BaseMView {
}
