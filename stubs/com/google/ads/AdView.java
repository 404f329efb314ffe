// Stand-in for the ad SDK's AdView (the SDK is not served by any registry): a plain view that shows no ad;
// loadAd tells the listener that no ad came.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/**
	 * Always reports NO_FILL at once; the real view requests an ad.
	 */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	public void destroy() {
		listener = null;
	}
}
