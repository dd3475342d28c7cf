package com.aspose.email.internal.async;

/**
 * An operation whose waiter holds pendingResult until the operation completes or fails.
 */
class AsyncOperation {
    AsyncResult pendingResult;
    Object operationResult;

    /**
     * Completes the pending result with the error, releases its waiter and clears it.
     */
    static void handleError(AsyncOperation operation, Throwable error) {
        AsyncResult result = operation.pendingResult;
        if (result != null) {
            result.error = error;
            result.complete(false, null);
            result.release();
            operation.pendingResult = null;
        }
    }
}
