/*
 * Lazily built singleton that hands out EventBus instances backed by fixed-size thread pools, so
 * asynchronous subscriber delivery runs on named worker threads. getInstance creates the shared
 * manager. The default and background buses are each built on first request and then reused; they
 * differ only in thread priority. The primary, secondary, tertiary and fallback getters and the
 * register helpers all go through the default bus.
 */
package com.bralefen.infra.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {
	public static final int defaultPoolSize = 20;
	/**
	 * This equals Thread.MAX_PRIORITY; the background bus uses 5 instead.
	 */
	public static final int defaultPriority = 10;
	private int poolSize = defaultPoolSize;
	private int priority = defaultPriority;
	private static EventBusManager instance;
	private EventBus defaultBus;
	private EventBus backgroundBus;
	private EventBus mainBus;
	private EventBus ioBus;
	private EventBus fallbackBus;

	/**
	 * Synchronized, so concurrent first calls share one manager. The bus getters below are
	 * synchronized too.
	 */
	public static synchronized EventBusManager getInstance() {
		if (instance == null) {
			instance = new EventBusManager();
		}
		return instance;
	}
	public static ThreadPoolExecutor createThreadPool(int max, int priority) {
		// 参数说明：
		// corePoolSize 用于指定核心线程数量
		// maximumPoolSize 指定最大线程数
		// keepAliveTime 和 TimeUnit 指定线程空闲后的最大存活时间
		// workQueue 线程池中的任务队列
		// threadFactory 线程工厂，提供创建新线程的功能
		// Here, we just want a simple queue with no additional thread, and
		// maximum of "max".
		LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

		// Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
		// past max threads and queues extra tasks rather than rejecting them. The zero keep-alive
		// has no effect because core threads don't time out by default.
		return new ThreadPoolExecutor(max, max, 0, TimeUnit.MILLISECONDS, queue, createThreadFactory(priority, "event-pool-"));
	}
	private static ThreadFactory createThreadFactory(int priority, String prefix) {
		return new EventBusManager$DefaultThreadFactory(priority, prefix);
	}

	// 普通总线
	public synchronized EventBus getDefaultBus() {
		if (defaultBus == null) {
			// Only the executor is customised; every other builder setting keeps the EventBus
			// default.
			defaultBus = EventBus
			        .builder()
			        .executorService(
			                createThreadPool(poolSize, priority))
			        .build();
		}
		return defaultBus;
	}

	//后台线程处理总线
	public synchronized EventBus getBackgroundBus() {
		if (backgroundBus == null) {
			backgroundBus = EventBus
					.builder()
					.executorService(
							createThreadPool(poolSize, 5))
					.build();
		}
		return backgroundBus;
	}

	public EventBus getPrimaryBus() {
		return getDefaultBus();
	}

	public EventBus getSecondaryBus() {
		return getDefaultBus();
	}

	public EventBus getTertiaryBus() {
		return getDefaultBus();
	}

	public EventBus getFallbackBus() {
		return getDefaultBus();
	}

	public void registerSubscriber(Object obj) {
		EventBus bus = getDefaultBus();
		// Checking isRegistered first makes a repeated call for the same subscriber a no-op.
		// unregisterSubscriber likewise skips objects that are not registered.
		if (!bus.isRegistered(obj)) bus.register(obj);
	}

	public void unregisterSubscriber(Object obj) {
		EventBus bus = getDefaultBus();
		if (bus.isRegistered(obj)) bus.unregister(obj);

	}
}
