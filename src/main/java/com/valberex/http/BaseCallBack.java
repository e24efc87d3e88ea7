/*
 * Defines the four hooks that BuilderInstance drives for each request.
 */
package com.valberex.http;

/**
 * Receives one request's result on the main thread. parseNetworkResponse runs first, off the main
 * thread; then exactly one of onLoadSuccess, onContentNull or onLoadFail is called.
 */
public abstract class BaseCallBack {
    /**
     * Any exception thrown here ends in onLoadFail. A returned empty Collection ends in
     * onContentNull rather than onLoadSuccess.
     */
    public abstract Object parseNetworkResponse(String response) throws Exception;

    public abstract void onLoadSuccess(Object data);

    /**
     * The response parsed to null or to an empty list.
     */
    public abstract void onContentNull();

    /**
     * No response, an HTTP error status, or a response that failed to parse.
     */
    public abstract void onLoadFail();
}
