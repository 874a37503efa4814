package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' Task: an already completed task, successful when it holds no
 * failure. A listener added to it runs at once.
 */
public class Task<TResult> {

    private final TResult result;
    private final Exception failure;

    public Task(TResult result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public boolean isSuccessful() {
        return failure == null;
    }

    public TResult getResult() {
        return result;
    }

    /** Adds a completion listener. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
