/*
 * Stand-in for the BaasBox SDK's request failure.
 */
package com.baasbox.android;

public class BaasException extends Exception {
	public BaasException(String message) {
		super(message);
	}
}
