/*
 * Runs one StrategyTask on the thread it requires, waits off the main thread for its parent tasks
 * up to maxWaitTime, then hands the result to the main thread for dispatch. On success it asks the
 * task's InteractOp for a page link, opens it and reports tracking. On failure, timeout or
 * cancellation it tells the dispatcher to release the task's children.
 */
package com.didi.globallink.runnable;

import android.os.Handler;
import android.os.Looper;

import com.didi.globallink.StrategyExecuteListener;
import com.didi.globallink.dispatcher.LinkTaskDispatcher;
import com.didi.globallink.task.StrategyTask;

import velvivo.VelviVoLog;
import velvivo.VelviVoTracker;

public class LinkTaskRunnable implements Runnable {

	public StrategyTask task;
	public long startTime;
	public LinkTaskDispatcher dispatcher;

	//最大等待时间
	public long maxWaitTime;
	/**
	 * Bound to the main looper, so posted runnables run on the main thread.
	 */
	public Handler handler = new Handler(Looper.getMainLooper());

	public LinkTaskRunnable(StrategyTask task, LinkTaskDispatcher dispatcher, long maxWaitTime) {
		this.task = task;
		this.dispatcher = dispatcher;
		this.maxWaitTime = maxWaitTime;
	}

	@Override
	public void run() {
		// Reset on every hop, so executeTime counts from the run that actually executes the task.
		this.startTime = System.currentTimeMillis();

		// A task is first moved to the thread it asks for: the main thread, or its executor when
		// it must not run on the main thread.
		if (task.isRunOnMainThread() && Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(this);
		} else if (!task.isRunOnMainThread() && Looper.myLooper() == Looper.getMainLooper()) {
			task.getExecutor().execute(this);
		} else {
			// Reached once on the correct thread, including when this same runnable is re-run from
			// the handler or the executor.
			task.execute(new StrategyExecuteListener() {
				@Override
				public void onExecuteResult(final DeferResult deferResult) {
					long executeTime = System.currentTimeMillis() - startTime;
					VelviVoLog.log(task.buildLogMessage("executeOp", "--Executetime: " + executeTime));
					//如果任务在其自身最大执行时间内没执行完就回调过来，直接通知子任务，不需要再等待
					if (executeTime - 20 > task.getDefaultTimeout()) {
						dispatcher.removeRunningTask(task);
						VelviVoLog.log(task.buildLogMessage("executeOp time out", "task isCancel"));
						dispatcher.notifyChildren(task);
						return;
					}
					// 在子线程中等待，然后回到主线程分发结果
					task.getExecutor().execute(new Runnable() {
						@Override
						public void run() {
							// maxWaitTime is the parent-chain sum from computeMaxWaitTime.
							task.waitToNotify(maxWaitTime);
							handler.post(new Runnable() {
								@Override
								public void run() {
									dispatchResult(deferResult);
								}
							});
						}
					});
				}
			});
		}
	}

	/**
	 * 分发任务的执行结果
	 */
	public final void dispatchResult(StrategyExecuteListener.DeferResult deferResult) {
		// A null result returns without touching runningTasks or the children.
		if (deferResult == null) {
			return;
		}
		try {
			//已取消的任务不再执行业务操作
			if (task.isCanceled()) {
				dispatcher.removeRunningTask(task);
				VelviVoLog.log(task.buildLogMessage("executeOp", "task isCancel"));
				dispatcher.notifyChildren(task);
				return;
			}
			if (deferResult.isSuccess()) {
				// The other tasks are canceled before the page link is requested.
				dispatcher.cancelOtherTasks(task);
				if (deferResult.getDeferBean() != null) {
					final StrategyExecuteListener.InteractOp interactOp = deferResult.getDeferBean().getInteractOp();
					if (interactOp != null) {
						interactOp.requestPageLink(new StrategyExecuteListener.PageLinkCb() {
							@Override
							public void onPageLinkBack(StrategyExecuteListener.PageLinkBean pageLinkBean) {
								if (pageLinkBean.isSelfDdl()) {
									//上报拉活结果
									VelviVoTracker.trackDeeplinkOpenResult(pageLinkBean, pageLinkBean.getErrNo());
								}
								VelviVoLog.log(task.buildLogMessage("executeOp", "onPageLinkBack：" + pageLinkBean.toString()));

								// The page is opened before the open and location are reported;
								// the reports are the same calls PageLinkHelper.openPageLink
								// makes.
								interactOp.openPage(pageLinkBean);

								//上报跳转信息
								VelviVoTracker.trackDeeplinkOpen(pageLinkBean, pageLinkBean.getPageLink());
								VelviVoTracker.trackFingerprint(dispatcher.getApplication(), pageLinkBean.getLat(), pageLinkBean.getLng());
							}
						});
					}
				}
			} else {
				//通知依赖于自己的任务,让执行线程不需要再阻塞
				dispatcher.notifyChildren(task);
			}
		} catch (Exception e) {
			VelviVoLog.log("executeOp fail " + e.toString());
		}
	}
}
