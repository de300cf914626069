// Stand-in for the ad service's AdView, which these machines don't have. It shows no ads: it is
// a plain empty view that layouts can inflate, and requestFreshAd does nothing.
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void requestFreshAd() {
	}
}
