/*
 * Completes its own task at most once, with the same effects as Task.setResult and setException,
 * but returns false instead of throwing when the task is already complete. Callbacks are flushed
 * outside the task lock.
 */
package app.tasks;

public final class TaskCompletionSource<ResultT> {
    public final Task<ResultT> task = new Task<>();

    public final boolean setException(Exception paramException) {
        Task<ResultT> task = this.task;
        synchronized (task.lock) {
            // The first completion wins: after setResult, a later setException returns false and
            // keeps the result.
            if (task.complete)
                return false;
            task.complete = true;
            task.exception = paramException;
        }
        task.callbacks.flush(task);
        return true;
    }

    public final boolean setResult(ResultT paramResultT) {
        Task<ResultT> task = this.task;
        synchronized (task.lock) {
            if (task.complete)
                return false;
            task.complete = true;
            task.result = paramResultT;
        }
        task.callbacks.flush(task);
        return true;
    }
}
