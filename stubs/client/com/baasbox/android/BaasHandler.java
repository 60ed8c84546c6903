/*
 * Stand-in for the BaasBox SDK's callback: receives the result of an asynchronous request.
 */
package com.baasbox.android;

public interface BaasHandler<R> {
	void handle(BaasResult<R> result);
}
