package taskgraph;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * A unit of start-up work that runs after the tasks it depends on.
 */
public interface Task {

    String describe();

    List<? extends Class<?>> getDependsTaskList();

    Executor getExecutor();
}
