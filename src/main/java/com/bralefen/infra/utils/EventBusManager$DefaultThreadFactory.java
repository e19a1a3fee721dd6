/*
 * Thread factory for the event bus pools that names each thread, places it in the creator's thread
 * group and sets its priority.
 */
package com.bralefen.infra.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class EventBusManager$DefaultThreadFactory implements ThreadFactory {
	/**
	 * Shared by all factories, so each new factory takes the next pool number for its prefix.
	 * threadNumber counts per factory, giving names such as event-pool-1-thread-1 and
	 * event-pool-1-thread-2.
	 */
	private static final AtomicInteger poolNumber = new AtomicInteger(1);
	private final AtomicInteger threadNumber = new AtomicInteger(1);
	private final int priority;
	private final String namePrefix;
	private final ThreadGroup group;

	EventBusManager$DefaultThreadFactory(int priority, String prefix) {
		this.priority = priority;
		this.group = Thread.currentThread().getThreadGroup();
		this.namePrefix = prefix + poolNumber.getAndIncrement() + "-thread-";
	}

	@Override
	public Thread newThread(Runnable runnable) {
		// A stack size of 0 means the platform default. A new thread inherits daemon status from
		// its creator, so it is forced to non-daemon here. setPriority throws for values outside 1
		// to 10 and is capped at the group's maximum.
		Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
		if (thread.isDaemon()) {
			thread.setDaemon(false);
		}

		thread.setPriority(this.priority);
		return thread;
	}
}
