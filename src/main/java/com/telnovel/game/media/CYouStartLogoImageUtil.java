package com.telnovel.game.media;

import android.content.Context;
import android.widget.ImageView;

/**
 * The logo shown in the middle of the video view while a video starts. It is only shown when an
 * image has been given to it.
 */
class CYouStartLogoImageUtil extends ImageView {

	public CYouStartLogoImageUtil(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_INSIDE);
	}

	public boolean isShowStartLogo() {
		return getDrawable() != null;
	}
}
