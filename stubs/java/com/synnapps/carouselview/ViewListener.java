// Stand-in for CarouselView's page factory (com.synnapps.carouselview.ViewListener), not the real library.
package com.synnapps.carouselview;

import android.view.View;

/** Gives the carousel the view to show at a page position. */
public interface ViewListener {
    View setViewForPosition(int position);
}
