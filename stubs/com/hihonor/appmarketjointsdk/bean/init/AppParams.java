/* Stand-in for the Honor app-market joint SDK's init parameters and their builder (nothing reads them). */
package com.hihonor.appmarketjointsdk.bean.init;

public class AppParams {
    public static class Builder {
        public Builder enableLog(boolean enable) {
            return this;
        }

        public Builder appId(String appId) {
            return this;
        }

        public Builder setUserPrivacyState(boolean agreed) {
            return this;
        }

        public AppParams build() {
            return new AppParams();
        }
    }
}
