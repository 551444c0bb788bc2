/*
 * Spreads response handling over a fixed set of BinSocketHandlerThread workers that initialize
 * creates once. addTask picks a worker from the response's To and Csequence values. Responses with
 * the same sum always reach the same worker and are queued there in order. initialize must run
 * before addTask, clearTask or stop, since each of them reads the array.
 */
package cn.rongcloud.rtc.engine.binstack.binclient.socket;

import cn.rongcloud.rtc.engine.binstack.bintransaction.BinTransaction;
import cn.rongcloud.rtc.engine.binstack.bintransaction.binmessage.BinResponse;

public class BinSocketHandlerThreadPool {

	private static BinSocketHandlerThread[] _threads = null;

	public static synchronized void addTask(BinResponse msg, BinTransaction trans) {
		BinSocketTask socketTask = new BinSocketTask(msg, trans);

		long to = 0;
		if (msg.To != null) {
			to = msg.To.getInt64();
		}

		long Csequence = 0;
		if (msg.Csequence != null) {
			Csequence = msg.Csequence.getInt64();
		}

		// Trace: with 4 threads, To 10 and Csequence 5, the index is 15 % 3 = 0, so the task goes
		// to thread 0. A missing header counts as 0.
		int index = (int) (((to + Csequence) % (_threads.length - 1)) % 100000L);
		_threads[index].addTask(socketTask);
	}

	static synchronized void clearTask() {
		for (BinSocketHandlerThread thread : _threads)
			thread.clearTask();
	}

	public static void initialize(int count) {
		// Later calls are ignored, so the first count fixes the pool size.
		if (null != _threads) {
			return;
		} else {
			_threads = new BinSocketHandlerThread[count];
			for (int i = 0; i < count; i++) {
				_threads[i] = new BinSocketHandlerThread();
				_threads[i].start();
			}
			return;
		}
	}

	public static void stop() {
		for (Thread t : _threads)
			t.interrupt();
	}

}
