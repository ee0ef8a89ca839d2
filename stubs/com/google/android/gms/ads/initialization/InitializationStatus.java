// Stand-in for Google Mobile Ads, which no registry here serves: the status of initialising.
package com.google.android.gms.ads.initialization;

/**
 * Declares no getAdapterStatusMap, unlike the real interface.
 */
public interface InitializationStatus {
}
