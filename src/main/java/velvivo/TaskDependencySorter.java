/*
 * Orders tasks so each comes after every task it depends on, using Kahn's topological sort keyed
 * by task class. The method also fills three caller-supplied maps: class to task, class to
 * dependents, and class to dependencies. Duplicate classes and cycles raise RuntimeException.
 */
package velvivo;

import com.didi.globallink.task.StrategyTask;

import app.util.holder.IntHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskDependencySorter {

    public static List<StrategyTask> sortByDependency(
            List<StrategyTask> originTasks,
            HashMap<Class<? extends StrategyTask>, StrategyTask> taskMap,
            HashMap<Class<? extends StrategyTask>, List<Class<? extends StrategyTask>>> taskDependentsMap, // 后置任务列表
            HashMap<Class<? extends StrategyTask>, List<Class<? extends StrategyTask>>> taskDependencyMap // 前置依赖列表
    ) {
        List<StrategyTask> result = new ArrayList<>();
        HashMap<Class<? extends StrategyTask>, IntHolder> taskInDegreeMap = new HashMap<>(); // 剩余前置任务数
        ArrayDeque<Class<? extends StrategyTask>> sortQueue = new ArrayDeque<>(); // 入度为0的队列

        // 1.初始化HashMap
        for (StrategyTask task : originTasks) {
            if (taskInDegreeMap.containsKey(task.getClass())) {
                throw new RuntimeException("任务重复了: " + task.getClass());
            }
            taskMap.put(task.getClass(), task);
            // In-degree is the number of listed dependencies, a null list counting as 0; a class
            // listed twice counts twice and is decremented twice.
            taskInDegreeMap.put(task.getClass(), new IntHolder(task.getDependsTaskList() == null ? 0: task.getDependsTaskList().size()));
            taskDependentsMap.put(task.getClass(), new ArrayList<Class<? extends StrategyTask>>());
            taskDependencyMap.put(task.getClass(), new ArrayList<Class<? extends StrategyTask>>());
            if(taskInDegreeMap.get(task.getClass()).getValue() == 0) { // 加入入度为0的列表
                sortQueue.offer(task.getClass());
            }
        }

        // 2. 填充taskDependentsMap
        for (StrategyTask task : originTasks) {
            if (task.getDependsTaskList() == null) {
                continue;
            }

            // Every dependency class must itself be in originTasks, or get returns null and this
            // throws NullPointerException; step 1 creates all dependents lists first for that
            // reason.
            for (Class<? extends StrategyTask> cls : task.getDependsTaskList()) { // 把当前任务加入所依赖任务的后置列表
                taskDependentsMap.get(cls).add(task.getClass());
            }
        }

        // 3. 填充taskDependencyMap
        for (StrategyTask task : originTasks) {
            if (task.getDependsTaskList() == null) {
                continue;
            }

            for (Class<? extends StrategyTask> cls : task.getDependsTaskList()) { // 当前任务依赖列表包含多个依赖任务
                taskDependencyMap.get(task.getClass()).add(cls);
            }
        }

        // 4. 拓扑排序, 图遍历一遍, 更新入度
        while (!sortQueue.isEmpty()) {
            // FIFO: with A needing nothing, B needing A, and C needing A and B, in-degrees are 0,
            // 1, 2; popping A drops B to 0 and C to 1, popping B drops C to 0, giving A, B, C.
            Class<? extends StrategyTask> currentTaskCls = sortQueue.poll();
            result.add(taskMap.get(currentTaskCls));
            for (Class<? extends StrategyTask> taskCls : taskDependentsMap.get(currentTaskCls)) {
                taskInDegreeMap.get(taskCls).setValue(taskInDegreeMap.get(taskCls).getValue() - 1);
                if (taskInDegreeMap.get(taskCls).getValue() == 0) {
                    sortQueue.offer(taskCls);
                }
            }
        }

        // Tasks on a cycle never reach in-degree 0, so fewer come out; A needing B and B needing A
        // leaves the queue empty and the result empty.
        if (result.size() != originTasks.size()) {
            throw new RuntimeException("出现环了");
        }

        return result;
    }

}
