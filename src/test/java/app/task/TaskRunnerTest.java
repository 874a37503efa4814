/*
 * Checks that TaskRunner, built from an owner, a request and a callback, calls the owner's worker
 * to prepare and then to handle that same request and callback, both on the thread that calls run.
 * Each call is recorded with the current thread's name, so one list comparison proves both order
 * and thread.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TaskRunnerTest {

    @Test
    public void runPreparesThenHandlesOnTheCallingThread() {
        TaskRequest request = new TaskRequest() {};
        TaskCallback callback = new TaskCallback() {};
        List<String> calls = new ArrayList<>();
        TaskWorker worker = new TaskWorker() {
            @Override
            public void prepare() {
                calls.add("prepare " + Thread.currentThread().getName());
            }

            @Override
            public void handle(TaskRequest taskRequest, TaskCallback taskCallback) {
                // assertSame checks identity, so the runner must pass on the exact objects it was
                // built with.
                assertSame(request, taskRequest);
                assertSame(callback, taskCallback);
                calls.add("handle " + Thread.currentThread().getName());
            }
        };
        new TaskRunner(new TaskOwner(worker), request, callback).run();
        String thread = Thread.currentThread().getName();
        assertEquals(List.of("prepare " + thread, "handle " + thread), calls);
    }
}
