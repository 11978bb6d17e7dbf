/* Stand-in for Google Mobile Ads' AdRequest: every request made through this stand-in ends in
 * "no fill", as an ad service with no ad to serve answers. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public final String testDevice;

    private AdRequest(String testDevice) {
        this.testDevice = testDevice;
    }

    /** Answers the request on the main thread: there is no ad. */
    static void serve(AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        public String testDevice;

        public Builder addTestDevice(String testDevice) {
            this.testDevice = testDevice;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevice);
        }
    }
}
