/*
 * Base for periodic jobs. A subclass supplies the work and the next due time, and start() runs
 * both on one daemon thread named after the subclass. That thread sleeps until each due time, runs
 * the work, then asks for the next time.
 */
package com.ixderio.agserver.onlineservice.monitor.service;

import com.ixderio.agserver.onlineservice.monitor.util.TimerFormat;

/**
 * 定时执行的后台工作：start()后在一个守护线程里，每到getNextTime()给出的时刻执行一次executeWork()，
 * 直到进程结束。executeWork抛出的异常只打印，不终止线程。
 * 不继承Thread（子类有自己的getId()），线程由start()创建。
 */
public abstract class RegularThread implements Runnable {

	private Thread thread;

	/**
	 * 每次到时执行的工作
	 */
	protected abstract void executeWork();

	/**
	 * 下一次执行的时刻（毫秒）
	 * @return long
	 */
	protected abstract long getNextTime();

	/**
	 * 启动线程；已启动时不再启动
	 */
	public synchronized void start() {
		if (thread == null) {
			thread = new Thread(this, getClass().getSimpleName());
			thread.setDaemon(true);
			thread.start();
		}
	}

	@Override
	public void run() {
		long next = getNextTime();
		while (!Thread.currentThread().isInterrupted()) {
			long wait = next - TimerFormat.getCurrentMillisTime();
			try {
				// A due time already reached or passed gives wait <= 0, so the work runs at once
				// without sleeping.
				if (wait > 0) {
					Thread.sleep(wait);
				}
			} catch (InterruptedException e) {
				return;
			}
			try {
				executeWork();
			} catch (Exception e) {
				e.printStackTrace();
			}
			next = getNextTime();
		}
	}
}
