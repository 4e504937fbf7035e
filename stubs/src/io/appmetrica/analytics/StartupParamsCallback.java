// Stand-in for the AppMetrica SDK's startup parameters callback (io.appmetrica.analytics:analytics).
package io.appmetrica.analytics;

public interface StartupParamsCallback {
    void onReceive(Result result);

    void onRequestError(Reason reason, Result result);

    final class Result {
        public final String deviceId;

        public Result(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    enum Reason { UNKNOWN, NETWORK }
}
