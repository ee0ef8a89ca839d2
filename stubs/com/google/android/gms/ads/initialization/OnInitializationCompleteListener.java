// Stand-in for Google Mobile Ads, which no registry here serves: told when initialising completes.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
