package com.aspose.email.internal.async;

/**
 * The result of an asynchronous step or operation: a value or an error, and whether it completed
 * on the caller's thread. A waiter blocks in waitForResult until release.
 */
class AsyncResult {
    Throwable error;
    private boolean completedSynchronously;
    private Object result;
    private boolean released;

    boolean hasError() {
        return error != null;
    }

    Throwable getError() {
        return error;
    }

    boolean getCompletedSynchronously() {
        return completedSynchronously;
    }

    synchronized void complete(boolean completedSynchronously, Object result) {
        this.completedSynchronously = completedSynchronously;
        this.result = result;
    }

    synchronized void release() {
        released = true;
        notifyAll();
    }

    /**
     * Waits until the result is released and returns its value; hasError tells whether it failed.
     */
    synchronized Object waitForResult() throws InterruptedException {
        while (!released) {
            wait();
        }
        return result;
    }
}
