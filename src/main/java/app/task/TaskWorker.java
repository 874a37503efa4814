package app.task;

/**
 * Does the work that a TaskRunner hands off: prepare, then handle the request.
 */
public interface TaskWorker
{

    void prepare();

    void handle(TaskRequest request, TaskCallback callback);
}
