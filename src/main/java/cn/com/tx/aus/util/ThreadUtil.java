/*
 * Hands each runnable to one shared cached pool. The pool reuses idle threads and starts new ones
 * without a bound, so tasks start at once and in no fixed order.
 */
package cn.com.tx.aus.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one worker pool.
 */
public class ThreadUtil {
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public static void execute(Runnable runnable) {
		executor.execute(runnable);
	}
}
