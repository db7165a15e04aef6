/*
 * Unchecked exception that getResult throws, carrying a failed task's exception as its cause.
 */
package app.tasks;

public class WrappedTaskException extends TaskException {
    public WrappedTaskException(Throwable cause) {
        super(cause);
    }
}
