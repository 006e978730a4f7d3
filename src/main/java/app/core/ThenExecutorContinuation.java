/*
 * Continuation that doesn't run the wrapped continuation inline. Instead it hands the
 * continuation, the completed task and the completion source to the executor as an ExecutorTask.
 */
package app.core;

import java.util.concurrent.Executor;

/**
 * Then Executor continuation
 */
@SuppressWarnings("all")
final class ThenExecutorContinuation implements Continuation {
    final Executor executor;
    final Continuation continuation;
    final Task task;
    final Task.CompletionSource source;

    ThenExecutorContinuation(Task task, Task.CompletionSource source, Continuation continuation, Executor executor) {
        this.task = task;
        this.source = source;
        this.continuation = continuation;
        this.executor = executor;
    }

    /**
     * Runs the wrapped continuation for the given task on the executor.
     */
    @Override
    public final Object then(final Task task) {
        // Returns null at once; the work runs whenever the executor schedules it. The task
        // argument is passed on, not the task field.
        executor.execute(new ExecutorTask(continuation, task, source));
        return null;
    }
}
