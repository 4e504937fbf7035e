// Stand-in for the Google consent library (com.google.android.ads.consent:consent-library), not served.
package com.google.ads.consent;

/**
 * The user's consent state; nothing is known until an update reports it.
 */
public enum ConsentStatus {
    UNKNOWN
}
