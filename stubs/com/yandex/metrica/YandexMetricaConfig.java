/*
 * Stand-in for com.yandex.metrica.YandexMetricaConfig (the AppMetrica activation settings), used
 * with the stand-in YandexMetrica, which only logs. It keeps the switches the app sets (for the
 * log), with only the members that the app calls.
 */
package com.yandex.metrica;

public final class YandexMetricaConfig {
    private final boolean locationTracking;
    private final boolean crashReporting;

    private YandexMetricaConfig(Builder builder) {
        this.locationTracking = builder.locationTracking;
        this.crashReporting = builder.crashReporting;
    }

    /** The API key is not kept: the stand-in sends nothing anywhere. */
    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    @Override
    public String toString() {
        return "YandexMetricaConfig(locationTracking=" + locationTracking + ", crashReporting=" + crashReporting + ")";
    }

    public static final class Builder {
        private boolean locationTracking;
        private boolean crashReporting;

        private Builder() {
        }

        public Builder withLocationTracking(boolean enabled) {
            this.locationTracking = enabled;
            return this;
        }

        public Builder withCrashReporting(boolean enabled) {
            this.crashReporting = enabled;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
