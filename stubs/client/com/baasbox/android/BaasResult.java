/*
 * Stand-in for the BaasBox SDK's request result: the value, or the failure that get() throws.
 */
package com.baasbox.android;

public final class BaasResult<T> {

	private final T value;
	private final BaasException error;

	private BaasResult(T value, BaasException error) {
		this.value = value;
		this.error = error;
	}

	static <T> BaasResult<T> success(T value) {
		return new BaasResult<T>(value, null);
	}

	static <T> BaasResult<T> failure(BaasException error) {
		return new BaasResult<T>(null, error);
	}

	public T get() throws BaasException {
		if (error != null) {
			throw error;
		}
		return value;
	}
}
