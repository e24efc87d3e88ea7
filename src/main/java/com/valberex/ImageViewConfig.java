/*
 * Names the two ways a comic page image can be scaled into its view: shown whole, or filling the
 * view.
 */
package com.valberex;

/**
 * How a comic page is laid out in its view.
 */
public class ImageViewConfig {
    public enum ViewMode {
        /**
         * The whole page, fitted and centred.
         */
        ASPECT_FIT,
        /**
         * The page filling the view, pinned to one edge.
         */
        ASPECT_FILL
    }
}
