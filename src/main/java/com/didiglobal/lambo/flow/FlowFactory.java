/*
 * Registers flow definitions and indexes them so that node-key messages can be routed to one
 * FlowHandler per flow. addFlow links each flow's nodes into parent/child chains and builds the
 * key lookups the handler uses. It then replays recently queued messages to the new handler and
 * records the flow under each of its node keys. Messages passed to enqueue stay in a queue capped
 * at twenty, so flows added later still see recent history. Named function executors live in a
 * separate map that handlers consult when a node runs its functions.
 */
package com.didiglobal.lambo.flow;

import app.queue.Message2;
import app.queue.MessageHandler;
import com.didiglobal.lambo.flow.function.FunctionExecutor;
import com.didiglobal.lambo.flow.function.ResultFunction;
import com.didiglobal.lambo.flow.function.TimeTakenFunction;
import com.didiglobal.lambo.flow.function.TimingDetectionRunnable;
import com.didiglobal.lambo.flow.model.FlowDefinition;
import com.didiglobal.lambo.flow.model.FlowNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 流程监控工厂类
 */
public class FlowFactory extends MessageHandler {

    /**
     * 消息队列的最大长度
     */
    private static final int SIZE = 20;

    /**
     * 流程工厂实例
     */
    public static FlowFactory instance;

    /**
     * 获取流程工厂实例
     * @return 流程工厂实例
     */
    public static FlowFactory getInstance() {
        // Double-checked creation: only the first caller that still finds the field null while
        // holding the class lock builds the instance.
        if (instance == null) {
            synchronized (FlowFactory.class) {
                if (instance == null) {
                    instance = new FlowFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 已注册的事件处理器
     */
    public final Map<String, FlowHandler> handlers = new HashMap<>();

    /**
     * 普通链节点的key跟所有流程的映射
     * key--String
     * value--FlowDefinition,FlowDefinition[]
     */
    public final Map<String, Object> flowsByKey = new HashMap<>();

    /**
     * 链转折节点的key跟所有流程的映射
     * key--String
     * value--FlowDefinition,FlowDefinition[]
     */
    public final Map<String, Object> altFlowsByKey = new HashMap<>();

    /**
     * 固定长度的消息队列
     */
    public final FixedMessageQueue messageQueue = new FixedMessageQueue(SIZE);

    /**
     * 已注册的可执行的函数的缓存
     */
    public final Map<String, FunctionExecutor> functions = new HashMap<>();

    /**
     * Built-in executors are registered under fixed type names; calling registerFunction with the
     * same name replaces one.
     */
    public FlowFactory() {
        functions.put("node_report", new ResultFunction());
        functions.put("time_taken", new TimeTakenFunction());
        functions.put("timing_detection", new TimingDetectionRunnable());
    }

    /**
     * 注册一个自定义的函数执行器。
     * @param type 函数类型
     * @param function 自定义执行器
     */
    public void registerFunction(String type, FunctionExecutor function) {
        functions.put(type, function);
    }

    /**
     * 添加一个流程监控
     * @param flow 流程
     */
    public synchronized void addFlow(FlowDefinition flow) throws Exception {
        // A flow whose flowId is already registered is ignored, so a second addFlow with the same
        // id keeps the first handler and its indexes.
        if (handlers.containsKey(flow.flowId)) {
            return;
        }
        FlowNode[] flowNodes = flow.nodeList;

        /*
         * 将流程中所有普通链（非转折）的节点，用id作为key存放到一个map中
         */
        Map<String, FlowNode> nodesById = new HashMap<>(flowNodes.length);
        // If two nodes share a nodeId, the later one in nodeList replaces the earlier one here.
        for (FlowNode node : flowNodes) {
            nodesById.put(node.nodeId, node);
        }

        /*
         * 构建节点链，并检查所有父节点是否填写正确
         */
        for (FlowNode node : flowNodes) {
            String[] nodeParents = node.parents;
            // A node with parents cannot start a run (enabled false); a node without parents is
            // enabled and acts as an entry point.
            if (nodeParents != null && nodeParents.length != 0) {
                node.enabled = false;
                for (String nodeId : nodeParents) {
                    FlowNode parent = nodesById.get(nodeId);
                    // An unknown parent id aborts registration. The enabled, visible and
                    // childNodes changes already made to earlier nodes stay in place, but no
                    // handler or index entry is stored.
                    if (parent == null) {
                        throw new Exception("Invalid node parent id: " + nodeId);
                    }
                    // Any node that has a child becomes invisible, and FlowHandler routes
                    // invisible nodes to its inactive path, which never ends a run.
                    parent.visible = false;
                    /*
                     * 这里把node作为parent的子节点
                     */
                    if ((parent.childNodes) == null) {
                        parent.childNodes = new FlowNode[] {node};
                    } else {
                        // Growing by one copy per child keeps childNodes an exact-size array; a
                        // node that names the same parent twice is appended twice.
                        parent.childNodes = Arrays.copyOf(parent.childNodes, parent.childNodes.length + 1);
                        parent.childNodes[parent.childNodes.length - 1] = node;
                    }
                }
            } else {
                node.enabled = true;
            }
        }

        /*
         * 将流程中所有普通链（非转折）的节点，用节点的key存放到一个map中。同一个key可能对应多个节点，需要一个数组保存
         */
        Map<String, Object> dataByNode = new HashMap<>(flowNodes.length);
        // Entries start as a single FlowNode and widen to an array on repeats: three nodes keyed
        // "a" give n1, then [n1, n2], then [n1, n2, n3].
        for (FlowNode node : flowNodes) {
            Object item = dataByNode.get(node.nodeKey);
            if (item == null) {
                item = node;
            } else if (item instanceof FlowNode) {
                FlowNode itemNode = (FlowNode)item;
                item = new FlowNode[] {(itemNode), node};
            } else {
                item = Arrays.copyOf((FlowNode[])item, ((FlowNode[])item).length + 1);
                ((FlowNode[])item)[((FlowNode[])item).length - 1] = node;
            }
            dataByNode.put(node.nodeKey, item);
        }

        /*
         * 将流程中所有转折节点，用节点的key存放到一个map中
         */
        Map<String, FlowNode> fallbackNodes = null;
        FlowNode[] breakNodeList = flow.breakNodeList;
        // fallbackNodes stays null when the flow has no break nodes; for a repeated break key, the
        // last node wins.
        if (breakNodeList != null && breakNodeList.length > 0) {
            fallbackNodes = new HashMap<>(breakNodeList.length);
            for (FlowNode node : breakNodeList) {
                fallbackNodes.put(node.nodeKey, node);
            }
        }

        FlowHandler handler = new FlowHandler(flow, nodesById, dataByNode, fallbackNodes);
        // Replaying buffered messages oldest first lets a flow registered after events arrived
        // still react to them.
        for (Message2 message : messageQueue) {
            switch (message.what) {
                case 1:
                    /*
                     * 查看此流程是否要执行该条数据。
                     */
                    if (dataByNode.get(message.obj) != null) {
                        handler.dispatch(message);
                    }
                    // A key present in both the node map and the break map is dispatched twice.
                    if (fallbackNodes != null && fallbackNodes.get(message.obj) != null) {
                        handler.dispatch(message);
                    }
                    break;
                case 3:
                    // Messages with what 3 reach the handler only after a replayed message has
                    // already started a run.
                    if (handler.isRunning()) {
                        // 如果监控正在执行中，将用户自定义数据发送给监控
                        handler.dispatch(message);
                    }
                    break;
                default:
                    break;
            }
        }

        // This uses the same single-or-array widening as above, but across flows, so each node key
        // maps to every flow that uses it.
        for (String key : dataByNode.keySet()) {
            Object flows = flowsByKey.get(key);
            if (flows == null) {
                flowsByKey.put(key, flow);
            } else if (flows instanceof FlowDefinition) {
                flows = new FlowDefinition[] {(FlowDefinition)flows, flow};
                flowsByKey.put(key, flows);
            } else if (flows instanceof FlowDefinition[]) {
                flows = Arrays.copyOf((FlowDefinition[])flows, ((FlowDefinition[])flows).length + 1);
                (((FlowDefinition[])flows))[((FlowDefinition[])flows).length - 1] = flow;
                flowsByKey.put(key, flows);
            }
        }
        // Break keys are indexed separately, and getFlows consults this map only when a key has no
        // normal entry.
        if (fallbackNodes != null) {
            for (String key : fallbackNodes.keySet()) {
                Object flows = altFlowsByKey.get(key);
                if (flows == null) {
                    flows = flow;
                } else if (flows instanceof FlowDefinition) {
                    flows = new FlowDefinition[] {(FlowDefinition)flows, flow};
                } else if (flows instanceof FlowDefinition[]) {
                    flows = Arrays.copyOf((FlowDefinition[])flows, ((FlowDefinition[])flows).length + 1);
                    (((FlowDefinition[])flows))[((FlowDefinition[])flows).length - 1] = flow;
                }
                altFlowsByKey.put(key, flows);
            }
        }

        // The handler is stored last, so a registration that throws leaves no entry and the same
        // flowId can be added again.
        handlers.put(flow.flowId, handler);
    }

    /**
     * 查找正在运行的事件处理器
     */
    public synchronized List<FlowHandler> getActiveHandlers() {
        // A handler counts as running while it holds main-chain records.
        List<FlowHandler> result = new ArrayList<>();
        for (FlowHandler handler : handlers.values()) {
            if (handler.isRunning()) {
                result.add(handler);
            }
        }
        return result;
    }

    /**
     * 根据flowId查找事件处理器
     * @param flowId flowId
     */
    public synchronized FlowHandler getHandler(String flowId) {
        return handlers.get(flowId);
    }

    /**
     * 获取一个已注册的可执行的函数的执行器
     * @param type 函数类型
     * @return 执行器
     */
    public FunctionExecutor getFunction(String type) {
        return functions.get(type);
    }

    /**
     * 根据节点key获取流程
     * @param key 节点key
     * @return 流程
     */
    public synchronized FlowDefinition[] getFlows(String key) {
        // Normal-chain flows take priority, so a key used both normally and as a break node
        // returns only the normal flows.
        Object flows = flowsByKey.get(key);
        if (flows == null) {
            flows = altFlowsByKey.get(key);
        }
        if (flows == null) {
            return null;
        } else if (flows instanceof FlowDefinition) {
            // A single flow is wrapped in a new one-element array; an array entry is returned as
            // stored.
            return new FlowDefinition[] {(FlowDefinition) flows};
        } else if (flows instanceof FlowDefinition[]) {
            return (FlowDefinition[]) flows;
        }
        return null;
    }

    /**
     * 将消息加入消息队列中，之后添加的流程会收到队列中与其相关的消息
     * @param message 消息
     */
    public synchronized void enqueue(Message2 message) {
        // Shares the monitor with addFlow, so no message can be added while the queue is being
        // replayed.
        messageQueue.add(message);
    }

    /**
     * 固定长度的消息队列
     */
    public static class FixedMessageQueue extends LinkedList<Message2> {

        /**
         * 队列的长度
         */
        private int limit;

        /**
         * limit is the most messages kept; with a limit of 0, each add empties the list again.
         */
        public FixedMessageQueue(int limit) {
            this.limit = limit;
        }

        @Override
        public boolean add(Message2 message) {
            // Append first, then trim from the head: with a limit of 20, the 21st add removes and
            // recycles the oldest message.
            super.add(message);
            // 最多只能放limit个事件在链表中
            while (size() > limit) {
                Message2 item = super.remove();
                // 释放事件
                item.recycle();
            }
            return true;
        }
    }
}
