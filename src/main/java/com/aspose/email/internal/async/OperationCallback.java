package com.aspose.email.internal.async;

/**
 * Ties a step's callback to the operation whose result it completes.
 */
class OperationCallback {
    final AsyncOperation operation;

    OperationCallback(AsyncOperation operation) {
        this.operation = operation;
    }
}
