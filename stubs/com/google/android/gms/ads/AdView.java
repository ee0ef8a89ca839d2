// Stand-in for Google Mobile Ads, which no registry here serves: a banner that shows a plain
// "Ad" placeholder from loading an ad until it is destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Shows at once; the real banner loads asynchronously.
        setText("Ad");
    }

    public void destroy() {
        setText(null);
    }
}
