// Stand-in for the GroMore mediation configuration (com.bytedance.sdk.openadsdk.mediation.init).
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {
    public MediationConfigUserInfoForSegment userInfoForSegment;

    public static class Builder {
        private final MediationConfig config = new MediationConfig();

        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment segment) {
            config.userInfoForSegment = segment;
            return this;
        }

        public MediationConfig build() {
            return config;
        }
    }
}
