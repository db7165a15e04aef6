/*
 * A one-shot result holder. Completion sets complete, plus either the result or the exception,
 * under the lock, then flushes the callback queue outside it. Listeners added after completion are
 * flushed at once by dispatchIfComplete, so each listener runs once whether it was added before or
 * after completion. getResult throws IllegalStateException before completion and, after a failure,
 * a WrappedTaskException that wraps the stored exception.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class Task<ResultT> {
    public final CallbackQueue<ResultT> callbacks = new CallbackQueue<>();

    public boolean complete;

    public Exception exception;
    public ResultT result;
    public final Object lock = new Object();

    public final ResultT getResult() {
        synchronized (this.lock) {
            if (!this.complete)
                throw new IllegalStateException("Task is not yet complete");
            if (this.exception != null)
                throw new WrappedTaskException(this.exception);
            return this.result;
        } 
    }

    public final void setException(Exception paramException) {
        synchronized (this.lock) {
            // A second completion throws IllegalStateException; TaskCompletionSource returns false
            // instead.
            if (!(!this.complete))
                throw new IllegalStateException("Task is already complete");
            this.complete = true;
            // A null exception leaves exception null, so the task counts as successful with a null
            // result.
            this.exception = paramException;
        } 
        // Flushing happens outside the task lock so that listeners can call getResult or
        // isSuccessful.
        this.callbacks.flush(this);
    }

    public final void setResult(ResultT paramResultT) {
        synchronized (this.lock) {
            if (!(!this.complete))
                throw new IllegalStateException("Task is already complete");
            this.complete = true;
            this.result = paramResultT;
        } 
        this.callbacks.flush(this);
    }

    public final Task addOnFailureListener(Executor paramExecutor, ClickListener paramOnFailureListener) {
        this.callbacks.addCallback(new ListenerWrapper<>(paramExecutor, paramOnFailureListener));
        // If the task is already complete the new listener runs now; otherwise it waits for
        // setResult or setException.
        dispatchIfComplete();
        return this;
    }

    public final Task addOnSuccessListener(Executor paramExecutor, ExpandRunnable<? super ResultT> paramOnSuccessListener) {
        this.callbacks.addCallback(new ListenerWrapper(paramExecutor, paramOnSuccessListener));
        dispatchIfComplete();
        return this;
    }

    public final boolean isSuccessful() {
        synchronized (this.lock) {
            // False both before completion and after a failure.
            return (this.complete && this.exception == null);
        }
    }

    public final void dispatchIfComplete() {
        synchronized (this.lock) {
            if (!this.complete)
                return;
        }
        this.callbacks.flush(this);
    }
}
