/*
 * One method, a, receives the result.
 */
package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' result callback: takes the result of a request.
 */
public interface g<R> {
    void a(R result);
}
