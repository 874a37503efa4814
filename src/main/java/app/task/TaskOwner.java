package app.task;

/**
 * Owns the worker that a TaskRunner hands its work to.
 */
public final class TaskOwner
{

    public final TaskWorker worker;

    public TaskOwner(TaskWorker taskWorker)
    {
        worker = taskWorker;
    }
}
