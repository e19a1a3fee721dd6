/*
 * Each call returns at once and the Task runs later. execute hands the Task to a shared thread
 * pool, runs doInBackground there, then queues onPostExecute with that result on the main looper.
 * runOnMainThread queues both calls, one after the other, on the main thread.
 */
package com.bralefen.infra.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a Task's doInBackground on a worker thread and hands its result to onPostExecute on the
 * main thread; runOnMainThread runs both on the main thread.
 */
public class JobWorker {

    /**
     * A cached pool makes new threads as needed and reuses idle ones, so tasks started together
     * run side by side.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static abstract class Task<T> {
        /**
         * The default returns null, so a Task that overrides only onPostExecute receives null.
         */
        public T doInBackground() {
            return null;
        }

        public void onPostExecute(T result) {
        }

        void post(final T result) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    onPostExecute(result);
                }
            });
        }
    }

    public static <T> void execute(final Task<T> task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // If doInBackground throws, post is never reached and onPostExecute is never
                // called.
                task.post(task.doInBackground());
            }
        });
    }

    public static <T> void runOnMainThread(final Task<T> task) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                task.onPostExecute(task.doInBackground());
            }
        });
    }
}
