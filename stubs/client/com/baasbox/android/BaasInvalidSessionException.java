/*
 * Stand-in for the BaasBox SDK's failure for a request the server refused as unauthorized (401).
 */
package com.baasbox.android;

public class BaasInvalidSessionException extends BaasException {
	public BaasInvalidSessionException(String message) {
		super(message);
	}
}
