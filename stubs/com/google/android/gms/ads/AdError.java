// Stand-in for the ad service (not served here): no ads are fetched; only what the app calls.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Takes only a message; the Google Mobile Ads AdError also takes a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
