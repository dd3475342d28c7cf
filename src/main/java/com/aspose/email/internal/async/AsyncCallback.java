package com.aspose.email.internal.async;

/**
 * Receives the result of an asynchronous step when it completes.
 */
abstract class AsyncCallback {
    AsyncCallback() {
    }

    public abstract void onComplete(AsyncResult asyncResult);
}
