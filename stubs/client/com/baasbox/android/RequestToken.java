/*
 * Stand-in for the BaasBox SDK's handle on a request in flight.
 */
package com.baasbox.android;

public final class RequestToken {
}
