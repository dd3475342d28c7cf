/*
 * Tests how a CompletionHandler finishes an operation's pending result once a step completes. Each
 * test gets fresh fields: an operation whose pendingResult is pending and whose operationResult is
 * "done", a handler over it, and a background waiter blocked on pending.
 */
package com.aspose.email.internal.async;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class CompletionHandlerTest {
    final AsyncOperation operation = new AsyncOperation();
    final AsyncResult pending = new AsyncResult();
    final CompletionHandler handler = new CompletionHandler(new OperationCallback(operation));
    /**
     * Waits on another thread so the test thread can release it; the 5-second get fails a test
     * rather than hanging when pending never completes.
     */
    final CompletableFuture<Object> waiter = CompletableFuture.supplyAsync(() -> {
        try {
            return pending.waitForResult();
        } catch (InterruptedException e) {
            // A Supplier cannot throw the checked InterruptedException, so it is wrapped.
            throw new RuntimeException(e);
        }
    });

    CompletionHandlerTest() {
        operation.pendingResult = pending;
        operation.operationResult = "done";
    }

    @Test
    void successCompletesReleasesAndClearsThePendingResultOnce() throws Exception {
        AsyncResult step = new AsyncResult();
        step.complete(true, null);
        handler.onComplete(step);
        assertEquals("done", waiter.get(5, TimeUnit.SECONDS));
        assertTrue(pending.getCompletedSynchronously());
        assertFalse(pending.hasError());
        assertNull(operation.pendingResult);

        // A second call must leave pending as it was: the waiter still reads "done", not "again".
        operation.operationResult = "again";
        handler.onComplete(step);
        assertEquals("done", pending.waitForResult());
    }

    @Test
    void anErrorIsHandedToTheWaiter() throws Exception {
        AsyncResult step = new AsyncResult();
        step.error = new IllegalStateException("step failed");
        handler.onComplete(step);
        assertNull(waiter.get(5, TimeUnit.SECONDS));
        assertSame(step.error, pending.getError());
        assertNull(operation.pendingResult);
    }
}
