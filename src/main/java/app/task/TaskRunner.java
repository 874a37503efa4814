/*
 * Bundles one request and callback as a Runnable that hands them to the owner's worker when run.
 */
package app.task;

public final class TaskRunner
    implements Runnable
{

    public final TaskCallback callback;
    public final TaskOwner owner;
    public final TaskRequest request;

    @Override
    public final void run()
    {
        // Runs on every call to run, always before handle, so the worker is prepared each time.
        owner.worker.prepare();
        owner.worker.handle(request, callback);
    }

    public TaskRunner(TaskOwner taskOwner, TaskRequest taskRequest, TaskCallback taskCallback)
    {
        owner = taskOwner;
        request = taskRequest;
        callback = taskCallback;
    }
}
