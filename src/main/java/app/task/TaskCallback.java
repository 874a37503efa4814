package app.task;

/**
 * The callback a TaskRunner hands to its owner's worker with the request.
 */
public interface TaskCallback
{
}
