// Stand-in for the ad SDK's AdRequest (the SDK is not served by any registry): a request that asks for nothing.
package com.google.ads;

public class AdRequest {
	/**
	 * Only NO_FILL exists in this stub; the real enum has further error codes.
	 */
	public enum ErrorCode {
		NO_FILL
	}
}
