/*
 * Relays the outcome of an asynchronous step to its owning operation, completing and releasing the
 * operation's pending result on success.
 */
package com.aspose.email.internal.async;

class CompletionHandler extends AsyncCallback {
    final OperationCallback owner;

    CompletionHandler(OperationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(AsyncResult asyncResult) {
        if (asyncResult.hasError()) {
            // a failed step is handed back to the operation
            AsyncOperation.handleError(this.owner.operation, asyncResult.getError());
        } else {
            // The pending result is nulled after release, so a later successful callback skips it
            // instead of completing it twice.
            if (this.owner.operation.pendingResult != null) {
                this.owner.operation.pendingResult.complete(asyncResult.getCompletedSynchronously(), this.owner.operation.operationResult);
                this.owner.operation.pendingResult.release();
                this.owner.operation.pendingResult = null;
            }

        }
    }
}
