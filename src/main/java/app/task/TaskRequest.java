package app.task;

/**
 * The request a TaskRunner hands to its owner's worker.
 */
public interface TaskRequest
{
}
