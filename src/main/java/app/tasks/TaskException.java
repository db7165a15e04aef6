/*
 * Unchecked base exception for task failures, built from a message or from a cause.
 */
package app.tasks;

public abstract class TaskException extends RuntimeException {
    public TaskException(String message) {
        super(message);
    }

    public TaskException(Throwable throwable) {
        super(throwable);
    }
}
