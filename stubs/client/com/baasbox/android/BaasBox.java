/*
 * Stand-in for the BaasBox Android SDK's entry point (the SDK is not served here). It keeps the
 * client settings that BaasDocument uses to reach the server; only the members the app calls.
 */
package com.baasbox.android;

import android.content.Context;

public final class BaasBox {

	static String apiDomain;
	static int port;
	static String appCode;

	public static Builder builder(Context context) {
		return new Builder();
	}

	public static final class Config {
		public enum AuthType { SESSION_TOKEN }
	}

	public static final class Builder {
		private String apiDomain;
		private int port;
		private String appCode;

		public Builder setAuthentication(Config.AuthType type) {
			return this;
		}

		public Builder setApiDomain(String apiDomain) {
			this.apiDomain = apiDomain;
			return this;
		}

		public Builder setPort(int port) {
			this.port = port;
			return this;
		}

		public Builder setAppCode(String appCode) {
			this.appCode = appCode;
			return this;
		}

		public BaasBox init() {
			synchronized (BaasBox.class) {
				BaasBox.apiDomain = apiDomain;
				BaasBox.port = port;
				BaasBox.appCode = appCode;
			}
			return new BaasBox();
		}
	}
}
