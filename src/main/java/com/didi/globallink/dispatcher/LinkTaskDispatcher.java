/*
 * Schedules StrategyTask objects by dependency. Tasks are added, sorted by TaskDependencySorter in
 * start, copied to pendingTasks, and each is started through a LinkTaskRunnable. The first task to
 * report success cancels all the others. A task that fails, times out or is canceled is removed
 * from runningTasks and releases the waits of its children. A FailTask, sized by the task count
 * and the largest parent wait, fires the all-fail listener. The maps and lists are shared mutable
 * state that the runnables reach back into.
 */
package com.didi.globallink.dispatcher;

import android.app.Application;
import android.os.Looper;

import com.didi.globallink.StrategyExecuteListener;
import com.didi.globallink.runnable.LinkTaskRunnable;
import com.didi.globallink.task.FailTask;
import com.didi.globallink.task.StrategyTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velvivo.VelviVoLog;
import velvivo.TaskDependencySorter;

public class LinkTaskDispatcher {

	/**
	 * Keyed by task class, so each class maps to one instance. The three maps are passed to
	 * sortByDependency in start and read later by notifyChildren and computeMaxWaitTime.
	 */
	public HashMap<Class<? extends StrategyTask>, StrategyTask> taskInstances = new HashMap<>();
	public HashMap<Class<? extends StrategyTask>, List<Class<? extends StrategyTask>>> childrenMap = new HashMap<>();
	public HashMap<Class<? extends StrategyTask>, List<Class<? extends StrategyTask>>> parentMap = new HashMap<>();

	/**
	 * Holds unfinished tasks. addTask appends to it, and tasks leave on success
	 * (cancelOtherTasks), failure, timeout or cancellation.
	 */
	public List<StrategyTask> runningTasks = new ArrayList<>();

	public List<StrategyTask> pendingTasks = new ArrayList<>();
	/**
	 * Assigned only at the end of runTasks, after every runnable has been started.
	 */
	public FailTask failTask;
	public long startTime;
	public List<StrategyTask> sortedTasks;
	public Application application; //存放全局变量
	public long totalWaitTime;

	/**
	 * 创建实例，外部调用入口
	 */
	public static LinkTaskDispatcher create() {
		return new LinkTaskDispatcher();
	}

	public interface AllTasksFailListener {
		void onAllFail();
	}

	public AllTasksFailListener allTasksFailListener;

	/**
	 * 添加任务，外部调用入口
	 */
	public LinkTaskDispatcher addTask(StrategyTask task) {
		if (task == null) {
			throw new RuntimeException("addAppStartTask() 传入的appStartTask为null");
		}
		runningTasks.add(task);
		return this;
	}

	/**
	 * 执行任务的调度，外部调用入口，需在主线程调用
	 */
	public void start(Application application){
		try {
			this.application = application;
			// The check runs inside the try, so a call off the main thread is only logged and no
			// task runs.
			if (Looper.getMainLooper() != Looper.myLooper()) {
				throw new RuntimeException("start方法必须在主线程调用");
			}
			this.startTime = System.currentTimeMillis();

			sortedTasks = TaskDependencySorter.sortByDependency(runningTasks, taskInstances, childrenMap, parentMap);

			VelviVoLog.log("mTaskChildHashMap: " + childrenMap.toString());
			VelviVoLog.log("taskFatherMap: " + parentMap.toString());
			initPendingTasks();
			logTaskOrder ();
			runTasks();
		} catch (Exception e) {
			VelviVoLog.log(e.toString());
		}
	}

	/**
	 * 取消其他任务
	 */
	public void cancelOtherTasks(StrategyTask task){
		VelviVoLog.log(task.buildLogMessage("cancelOtherTasks", null));
		// Removing the winner first keeps it out of the cancel loop below.
		runningTasks.remove(task);
		for (StrategyTask runningTask : runningTasks) {
			runningTask.setCanceled(true);
			runningTask.skipWait();
		}
		failTask.setCanceled(true);
		failTask.skipWait();
	}

	/**
	 * 取消执行中的任务：把任务从正在执行的list中移除
	 */
	public void removeRunningTask(StrategyTask task){
		runningTasks.remove(task);
	}

	/**
	 * 通知子任务，表明本任务执行失败
	 */
	public void notifyChildren(StrategyTask father) {
		VelviVoLog.log(father.buildLogMessage("notifyChildren", null));
		runningTasks.remove(father);
		if (failTask != null) {
			// Each failure counts down the FailTask, which was created with the number of pending
			// tasks.
			failTask.countDownFailure();
		}
		List<Class<? extends StrategyTask>> children = childrenMap.get(father.getClass());
		if (children != null && children.size() > 0) {
			for (Class<? extends StrategyTask> childClass : children) {
				if (taskInstances.get(childClass) != null) {
					taskInstances.get(childClass).onWaitReleased();
				}
			}
		}
	}


	/**
	 * 设置所有任务都失败时的监听
	 */
	public LinkTaskDispatcher setAllTasksFailListener(AllTasksFailListener listener) {
		this.allTasksFailListener = listener;
		return this;
	}

	/**
	 * 将排好序的任务加入待执行列表
	 */
	public final void initPendingTasks() {
		for (StrategyTask task : sortedTasks) {
			pendingTasks.add(task);
		}
	}

	/**
	 * 输出日志
	 */
	public final void logTaskOrder() {
		StringBuilder orderMessage = new StringBuilder();
		orderMessage.append("当前所有任务排好的顺序为：");
		for (int i = 0; i < sortedTasks.size(); i++) {
			StrategyTask task = sortedTasks.get(i);
			String taskName = task.getClass().getSimpleName();
			if (i != 0) {
				orderMessage.append("---＞");
			}
			orderMessage.append(taskName);
		}
		VelviVoLog.log(orderMessage.toString());
	}

	/**
	 * 执行任务
	 */
	public final void runTasks() {
		long totalTimeout=0;
		for (int i = 0; i < pendingTasks.size(); i++) {
			StrategyTask task = pendingTasks.get(i);
			long maxWaitTime = computeMaxWaitTime(task);
			totalTimeout = Math.max(totalTimeout, maxWaitTime);
			VelviVoLog.log(task.getClass().getSimpleName() + " maxWaitTime: " + maxWaitTime);
			LinkTaskRunnable runnable = new LinkTaskRunnable(task, LinkTaskDispatcher.this, maxWaitTime);
			// run() is called directly on the caller's thread; LinkTaskRunnable itself moves the
			// task to the main thread or to its executor.
			runnable.run();
		}
		// totalTimeout is the largest maxWaitTime over all tasks. For a chain A(3000) then B(2000)
		// then C, it is 5000, the wait computed for C.
		this.failTask = new FailTask(totalTimeout, pendingTasks.size());
		failTask.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				failTask.execute(new StrategyExecuteListener() {
					@Override
					public void onExecuteResult(DeferResult deferResult) {
						VelviVoLog.log(failTask.getClass().getSimpleName() + "-" + "All Task Failed");
						if (allTasksFailListener != null) {
							allTasksFailListener.onAllFail();
						}
					}
				});
			}
		});
	}

	/**
	 * 计算等待所有父任务的最长时间：父任务链上超时时间之和的最大值
	 */
	public final long computeMaxWaitTime(StrategyTask task) {
		// Returns the longest sum of parent default timeouts up the chain, not counting the task's
		// own timeout. For example, C with parents B (2000) and D (1000), where B has parent A
		// (3000), gets max(2000+3000, 1000+0) = 5000.
		long fatherTime = 0;
		if (task == null) {
			return fatherTime;
		}
		List<Class<? extends StrategyTask>> fatherList = parentMap.get(task.getClass());
		if (fatherList == null || fatherList.size() == 0) {
			return fatherTime;
		}
		for (Class<? extends StrategyTask> clazz : fatherList) {
			StrategyTask taskInstance = taskInstances.get(clazz);
			if (taskInstance != null) {
				long maxTimeOfFather = computeMaxWaitTime(taskInstance);
				fatherTime = Math.max(fatherTime, (taskInstance.getDefaultTimeout() + maxTimeOfFather));
			}
		}
		return fatherTime;
	}

	/**
	 * 获取全局变量
	 */
	public Application getApplication() {
		return application;
	}

	/**
	 * 设置日志开关
	 */
	public LinkTaskDispatcher setDebug(boolean debug) {
		// Static flag, so it toggles logging for the whole process, not just this dispatcher.
		VelviVoLog.enabled = debug;
		return this;
	}

	/**
	 * 外部设置时限
	 */
	public LinkTaskDispatcher setTimeout(long timeout){
		// Writes a static field on StrategyTask that every dispatcher in the process shares.
		StrategyTask.DEFAULT_TIMEOUT_MS = timeout;
		return this;
	}
}
