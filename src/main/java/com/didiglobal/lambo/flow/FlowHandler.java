/*
 * Tracks one flow's progress as node-key messages arrive and reports status codes through
 * FlowCallback. A run is active while records (the main chain) is non-null. addRecord with
 * isBranched false creates that list, and reset clears it together with lastNode and
 * branchRecords. onHandle picks a path by key: keys of single nodes go through handleDataNode,
 * keys shared by several nodes through handleNodes, and other keys through handleFallback. Each
 * path appends FlowRecords, runs the node's function executors and calls sendResult, which
 * snapshots both record lists into a FlowResult.
 */
package com.didiglobal.lambo.flow;

import app.queue.Message2;
import app.queue.MessageHandler;
import com.didiglobal.lambo.flow.function.FunctionExecutor;
import com.didiglobal.lambo.flow.function.FunctionHandler;
import com.didiglobal.lambo.flow.model.FlowDefinition;
import com.didiglobal.lambo.flow.model.FlowNode;
import com.didiglobal.lambo.flow.model.FlowRecord;
import com.didiglobal.lambo.flow.model.FlowResult;
import com.didiglobal.lambo.flow.model.FunctionDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流程异常事件处理器
 */
public class FlowHandler extends MessageHandler {

    /**
     * 该事件处理器对应的流程
     */
    public FlowDefinition flow;

    /**
     * 最后一个被执行的主链节点
     */
    public FlowNode lastNode;

    /**
     * 该流程当前的主链日志记录，当流程处于active状态下为非null值。
     */
    public List<FlowRecord> records;

    /**
     * 该流程当前的转折链日志记录，当存在转折链记录时为非null值。
     */
    public List<FlowRecord> branchRecords;

    /**
     * 当前流程的节点字典
     */
    public Map<String, FlowNode> nodesById;

    /**
     * 同一个key可能唯一存在FlowNode,也可能是FlowNode[]
     */
    public Map<String,Object> dataByNode;

    /**
     * 转折链起始节点
     */
    public Map<String, FlowNode> fallbackNodes;

    /**
     * The maps from FlowFactory.addFlow are stored as given. Run state starts empty, so a new
     * handler is not running.
     */
    public FlowHandler(FlowDefinition flow, Map<String, FlowNode> nodesById,
                          Map<String,Object> dataByNode,
                          Map<String, FlowNode> fallbackNodes) {
        super();
        this.flow = flow;
        this.nodesById = nodesById;
        this.dataByNode = dataByNode;
        this.fallbackNodes = fallbackNodes;
    }

    /**
     * 混合三个map，用于保存函数的参数。后面的map覆盖前面的同名参数
     * @param global 来自函数定义的参数
     * @param params 来自系统内部跑过的函数的参数
     * @param custom 来自用户自定义数据的参数
     */
    public final Map<String, Object> buildParams(Map<String, String> global, Map<String, Object> params,
                                            Map<String, Object> custom) {
        // Example: global {a=1, b=2}, params {b=3} and custom {a=4} yield {a=4, b=3}. Null or
        // empty inputs are skipped, and the result is always a new map.
        Map<String, Object> result = new HashMap<>();
        if (global != null && !global.isEmpty()) {
            result.putAll(global);
        }
        if (params != null && !params.isEmpty()) {
            result.putAll(params);
        }
        if (custom != null && !custom.isEmpty()) {
            result.putAll(custom);
        }
        return result;
    }

    @Override
    public void onHandle(Message2 message) {
        super.onHandle(message);
        switch (message.what) {
            case 1:
                // Messages with what 1 carry a node key in obj; any other object type fails this
                // cast.
                String key = (String) message.obj;
                // key对应的一个或是多个flowNode
                Object item = dataByNode.get(key);
                // A key missing from dataByNode (item null) reaches the else branch, which acts
                // only on break keys during a run.
                if (item instanceof FlowNode) {
                    handleDataNode(key, (FlowNode)item, message);
                } else if (item instanceof FlowNode[]) {
                    handleNodes(key, (FlowNode[])item, message);
                }
                else {
                    if (!isRunning()) {
                        /*
                         * 如果流程未开始，并且当前信息不能作为流程的第一个节点，也不能是转折标志的节点，直接返回
                         */
                        return;
                    }
                    // 流程在运行中，检查此条数据是否为转折链的起始节点
                    if (fallbackNodes != null) {
                        FlowNode fallbackNode = fallbackNodes.get(key);
                        if (fallbackNode != null) {
                            handleFallback(fallbackNode, message);
                        }
                    }
                }
                break;
            case 3:
                // Type-3 data is appended to the main chain only while a run is active; it has no
                // nodeId and never creates records, so it cannot start a run.
                if (records != null) {
                    FlowRecord record = new FlowRecord();
                    record.key = (String) message.obj;
                    record.timestamp = message.when;
                    record.data = message.data;
                    records.add(record);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加一条事件到日志并返回
     * @param node 事件的节点
     * @param message 事件
     * @return 记录日志
     */
    public final FlowRecord addRecord(FlowNode node, Message2 message, boolean isBranched) {
        FlowRecord record = new FlowRecord();
        record.key = (String) message.obj;
        record.timestamp = message.when;
        // With a null node, the record keeps only key and timestamp.
        if (node != null) {
            record.nodeId = node.nodeId;
            // 有message，查看是否需要合并
            if (message.data != null && node.customData != null) {
                record.data = new HashMap<>(message.data.size() + node.customData.size());
                record.data.putAll(message.data);
                record.data.putAll(node.customData);
            } else if (message.data != null) {
                record.data = new HashMap<>(message.data.size());
                record.data.putAll(message.data);
            } else if (node.customData != null) {
                record.data = new HashMap<>(node.customData.size());
                record.data.putAll(node.customData);
            }
        }

        // Creating records here is what makes isRunning true, and only calls with isBranched false
        // do that.
        if (isBranched) {
            if (branchRecords == null) {
                branchRecords = new ArrayList<>();
            }
            branchRecords.add(record);
        } else {
            if (records == null) {
                records = new ArrayList<>();
            }
            records.add(record);
        }
        return record;
    }

    /**
     * 处理数据里连续数据对应的节点
     * @param id 节点的key
     * @param node 节点
     */
    public final void handleNodes(String id, FlowNode[] node, Message2 message) {
        if(!isRunning()){
            // 流程未开始，不需要关心
            return;
        }
        // 之前活跃的节点匹配
            /*
             * 无需校验enabled,可以正常走分支，
             */
        FlowNode lastActiveNode = null;
        // Candidates are matched by identity against lastNode. The inner break exits only the
        // parent loop, so when several candidates have lastNode as a parent, the last one in the
        // array is chosen.
        for (FlowNode flowNode : node) {
            for (String parent : flowNode.parents) {
                FlowNode parentNode = nodesById.get(parent);
                if (lastNode == parentNode) {
                    lastActiveNode = flowNode;
                    break;
                }
            }
        }

        // 匹配上了，正常处理
        if (lastActiveNode != null) {
            if (lastActiveNode.visible) {
                // 直接处理
                handleActive(lastActiveNode, message);
            } else {
                handleInactive(lastActiveNode, message);
            }
        } else {
            /*
             * 如果流程已开始，判断此条数据是否符合跳转某一个流程的条件
             */
            // 转折链
            if (fallbackNodes != null) {
                // When no candidate follows lastNode, a break key ends the run through
                // handleFallback before any other logging.
                FlowNode fallbackNode = fallbackNodes.get(id);
                if (fallbackNode != null) {
                    handleFallback(fallbackNode, message);
                    return;
                }
            }

            //未匹配上，找到的是普通链，需要打印日志
            handleParents(node, message);
        }

    }

    /**
     * 未匹配上父结点，无法找到正常链，补日志。
     */
    public final void handleParents(FlowNode[] node, Message2 message) {
        //未匹配上，找到的是普通链，需要打印日志
        FlowRecord record = addRecord(null, message, true);
        // The unmatched message is already on the branch list. A status is sent only if every
        // candidate is visible; one invisible candidate suppresses it.
        for (FlowNode flowNode : node) {
            if (!flowNode.visible) {
                return;
            }
        }
        // sendStatus reads records.get(0), which holds because this is reached only from
        // handleNodes while a run is active.
        sendStatus(1001, record);
    }

    /**
     * 运行节点上挂载的函数
     */
    public final void runFunctions(FlowNode node, Message2 message, final FlowRecord nodeRecord) {
        FunctionDefinition[] functionList = node.functionList;
        if (functionList != null && functionList.length > 0) {
            for (final FunctionDefinition function : functionList) {
                FunctionExecutor executor = FlowFactory.getInstance().getFunction(function.functionType);
                // Functions whose type has no registered executor are skipped without notice.
                if (executor != null) {
                    FunctionHandler handler = new FunctionHandler();
                    handler.flow = this.flow;
                    handler.node = node;
                    handler.definition = function;
                    handler.startTime = message.when;
                    handler.params = message.data;
                    // unmodifiableList is a read-only view, so executors see later appends, but
                    // after a reset they still hold the old list.
                    handler.records = Collections.unmodifiableList(this.records);
                    if (branchRecords != null) {
                        handler.abnormalRecords = Collections.unmodifiableList(branchRecords);
                    }

                    // The callback closes over nodeRecord and this handler, so a later call from
                    // the executor updates the same record and uses the handler's run state at
                    // that moment.
                    final FunctionHandler functionHandler = handler;
                    functionHandler.callback = new FunctionHandler.Callback() {
                        @Override
                        public void onAbnormal() {
                            onAbnormal(null);
                        }

                        @Override
                        public void onAbnormal(Map<String, Object> params) {
                            // Abnormal params are merged into the node record so they also appear
                            // under last_node, then code 3001 is sent.
                            if (params != null && !params.isEmpty()) {
                                if (nodeRecord.data == null) {
                                    nodeRecord.data = new HashMap<>();
                                }
                                nodeRecord.data.putAll(params);
                            }
                            functionHandler.params = buildParams(function.customData, functionHandler.params, params);
                            sendResult(3001, nodeRecord, functionHandler);
                        }

                        @Override
                        public void onBreak() {
                            onBreak(null);
                        }

                        @Override
                        public void onBreak(Map<String, Object> params) {
                            // onBreak sends 1004 and then resets, ending the run; the reset must
                            // come after sendResult because sendResult reads records.get(0).
                            functionHandler.params = buildParams(function.customData, functionHandler.params, params);
                            sendResult(1004, nodeRecord, functionHandler);
                            reset();
                        }

                        @Override
                        public void onResult() {
                            onResult(true);
                        }

                        @Override
                        public void onResult(boolean hasData) {
                            onResult(null, hasData);
                        }

                        @Override
                        public void onResult(Map<String, Object> params, boolean hasData) {
                            if (params != null && !params.isEmpty()) {
                                if (nodeRecord.data == null) {
                                    nodeRecord.data = new HashMap<>();
                                }
                                nodeRecord.data.putAll(params);
                            }
                            // With hasData false, params still reach the record but nothing is
                            // sent; the no-argument onResult counts as hasData true.
                            if (hasData) {
                                functionHandler.params = buildParams(function.customData, functionHandler.params, params);
                                sendResult(3000, nodeRecord, functionHandler);
                            }
                        }
                    };
                    executor.execute2(functionHandler);
                }
            }
        }
    }

    /**
     * 处理只对应一个节点的数据
     */
    public final void handleDataNode(String key, FlowNode node,Message2 message){
        // Enabled nodes have no parents and always go to handleUpload, whether or not a run is
        // active.
        if (node.enabled) {
            /*
             * node是当前流程可以处理的节点，接下来交给handleUpload处理
             */
            handleUpload(node, message);
            return;
        }

        if (!isRunning()) {
            /*
             * 流程未开始，且此节点不能作为起始节点，直接返回
             */
            return;
        }

        /*
         * 允许乱序上传的节点可以不校验前后节点关系
         */
        if (node.allowRandom) {
            // allowRandom nodes skip the lastNode check and are treated as the next step of the
            // chain.
            if (node.visible) {
                handleActive(node, message);
            } else {
                handleInactive(node, message);
            }
            return;
        }

        // 如果流程已开始，判断此事件对应的flowNode是否与流程匹配，如果是普通链条件，根据parent判断是否匹配
        if (lastNode != null && lastNode.childNodes != null) {
            boolean hasMatched = false;
            for (FlowNode child : lastNode.childNodes) {
                // The node must be the same instance as one of lastNode's children.
                if (child == node) {
                    // 匹配上了，正常处理
                    hasMatched = true;
                    if (node.visible) {
                        handleActive(node, message);
                    } else {
                        handleInactive(node, message);
                    }
                    break;
                }
            }
            if (hasMatched) {
                return;
            }
        }
        /*
         * 如果流程已开始，判断此条数据是否符合跳转某一个流程的条件
         */
        // 转折链
        if (fallbackNodes != null) {
            FlowNode fallbackNode = fallbackNodes.get(key);
            if (fallbackNode != null) {
                handleFallback(fallbackNode, message);
                return;
            }
        }
        /*
         * 节点不是上一个节点的子节点，交给handleNode处理
         */
        handleNode(node, message);
    }

    /**
     * 处理同一条链的active节点
     */
    public final void handleActive(FlowNode node, Message2 message) {
        // The node is appended to the main chain and becomes lastNode before its functions run, so
        // executors see this record in records.
        FlowRecord record = addRecord(node, message, false);
        lastNode = node;
        runFunctions(node, message, record);

        // isAbnormal takes precedence: a node that is both abnormal and upload sends only 2003.
        if (node.isAbnormal) {
            /*
             * 节点上有异常标识
             */
            sendStatus(2003, record);
        } else if (node.isUpload) {
            /*
             * 节点上有上传标识
             */
            sendStatus(2000, record);
        }

        /*
         * 流程进入第一个abnormal节点或主链上传节点
         */

        if (node.uploadMode == 0 || node.uploadMode == 1) {
            // uploadMode 0 sends and then resets, 1 only sends, 3 only resets, and any other value
            // leaves the run open. The code is 1001 once any branch record exists.
            sendStatus(branchRecords == null ? 1000 : 1001, record);
        }

        // The reset comes after every send, since sendResult needs records.
        if (node.uploadMode == 0 || node.uploadMode == 3) {
            reset();
        }
    }

    /**
     * 处理同一条链的inactive的节点,无法转折其它流程
     */
    public final void handleInactive(FlowNode node, Message2 message) {
        /*
         * 先添加到日志栈中，根据node的类型补充日志
         */
        FlowRecord record = addRecord(node, message, false);
        // Logging and flag statuses match handleActive, but uploadMode is ignored, so an inactive
        // node never ends the run.
        lastNode = node;
        runFunctions(node, message, record);

        if (node.isAbnormal) {
            /*
             * 节点上有异常标识
             */
            sendStatus(2003, record);
        } else if (node.isUpload) {
            /*
             * 节点上有上传标识
             */
            sendStatus(2000, record);
        }
    }

    /**
     * Handles a node that did not follow lastNode. Its record goes on the branch list and lastNode
     * is left unchanged, except for repeats allowed by allowRepeat.
     */
    public final void handleNode(FlowNode node, Message2 message) {
        if (node.visible) {
            /*
             * 节点在主节点上，添加到节点链中
             * 先添加到日志栈中，根据node的类型补充日志
             */
            FlowRecord record = addRecord(node, message, true);
            runFunctions(node, message, record);


            if (node.isAbnormal) {
                /*
                 * 节点上有异常标识
                 */
                sendStatus(2003, record);
            } else if (node.isUpload) {
                /*
                 * 节点上有上传标识
                 */
                sendStatus(2000, record);
            }

            // The same uploadMode rules as handleActive apply, so a visible off-chain node can
            // still end the run.
            if (node.uploadMode == 0 || node.uploadMode == 1) {
                // 流程进入第一个abnormal节点或主链上传节点
                sendStatus(branchRecords == null ? 1000 : 1001, record);
            }

            if (node.uploadMode == 0 || node.uploadMode == 3) {
                reset();
            }
        } else {
            /*
             * 节点是普通链中不活动的节点，添加到节点链中
             * 流程已开始，判断此事件对应的flowNode是否与流程匹配，如果是普通链条件，检索历史上传节点是否和他冲突
             */
            // 是否允许后续重复
            boolean allowSubsequentRepeat = node.allowRepeat;
            boolean found = false;
            // Searches the main chain newest first for an earlier record of the same nodeId;
            // type-3 records have a null nodeId and are skipped.
            for (int i = records.size() - 1; i >= 0; i--) {
                String nodeId = records.get(i).nodeId;
                // With allowRepeat, a repeat re-enters the main chain through handleInactive;
                // otherwise it is logged as a branch and reported with 2002.
                if (nodeId != null && nodeId.equals(node.nodeId)) {
                    /*
                     * 在上传节点中出现过相同节点，出现异常。但存在允许分支后无异常的开关
                     */
                    if (allowSubsequentRepeat) {
                        // 作为inactive节点处理，运行节点挂载的function
                        handleInactive(node, message);
                    } else {
                        // 记录
                        FlowRecord record = addRecord(node, message, true);
                        // 发布异常
                        sendStatus(2002, record);
                    }
                    found = true;
                    break;
                }
            }
            // A first occurrence is only logged on the branch list, and no status is sent.
            if (!found) {
                /*
                 * 不冲突，作为一个普通节点添加
                 */
                addRecord(node, message, true);
            }
        }
    }

    public boolean isRunning() {
        // Run state depends only on records being non-null, not on lastNode.
        return records != null;
    }

    /**
     * 发布当前状态
     * @param resultCode 状态码
     * @param flowRecord 日志记录
     */
    public final void sendStatus(int resultCode, FlowRecord flowRecord) {
        sendResult(resultCode, flowRecord, null);
    }

    /**
     * 发布当前状态
     * @param resultCode 状态码
     * @param flowRecord 日志记录
     * @param functionHandler 函数的Handler
     */
    public final void sendResult(int resultCode, FlowRecord flowRecord, FunctionHandler functionHandler) {
        FlowResult result = new FlowResult();
        result.data = new HashMap<>();
        result.flowId = flow.flowId;
        result.flowVersion = flow.flowVersion;
        result.flowDisplayName = flow.flowDisplayName;
        if (flow.customData != null && !flow.customData.isEmpty()) {
            // data groups values under flow, last_node and function, and each is added only when
            // non-empty.
            result.data.put("flow", flow.customData);
        }
        // Precondition: records holds at least one entry, since the first entry supplies
        // firstNodeId and firstNodeKey.
        result.firstNodeId = records.get(0).nodeId;
        result.firstNodeKey = records.get(0).key;
        result.lastNodeId = flowRecord.nodeId;
        result.lastNodeKey = flowRecord.key;
        if (flowRecord.data != null && !flowRecord.data.isEmpty()) {
            result.data.put("last_node", flowRecord.data);
        }
        if (functionHandler != null) {
            result.functionId = functionHandler.definition.functionId;
            result.functionType = functionHandler.definition.functionType;
            result.functionName = functionHandler.definition.functionName;
            if (functionHandler.params != null && !functionHandler.params.isEmpty()) {
                result.data.put("function", functionHandler.params);
            }
        }
        // Both lists are copied, so later appends or a reset do not change the posted result,
        // while the FlowRecord objects themselves are shared.
        List<FlowRecord> activeRecord = new ArrayList<>(records.size());
        activeRecord.addAll(records);
        result.activeRecord = activeRecord;
        if (branchRecords != null) {
            List<FlowRecord> branchRecord = new ArrayList<>(branchRecords.size());
            branchRecord.addAll(branchRecords);
            result.abnormalRecord = branchRecord;
        }
        result.resultCode = resultCode;
        // The listener receives the result later, on the main thread.
        FlowCallback.getInstance().postResult(result);
    }

    /**
     * 重置数据，结束当前流程
     */
    public final void reset() {
        /*
         * 节点链处于非活动状态
         */
        records = null;
        lastNode = null;
        /*
         * 节点链处于非跑过转折链状态
         */
        branchRecords = null;
    }

    /**
     * A break key always ends the current run: its record goes on the branch list, uploadMode 0
     * first sends 1005, and the reset follows in every mode.
     */
    public final void handleFallback(FlowNode fallbackNode, Message2 message) {
        // 首先添加转折链起始节点到abnormal列中
        FlowRecord record = addRecord(fallbackNode, message, true);
        if (fallbackNode.uploadMode == 0) {
            // 再发送一次上传事件
            sendStatus(1005, record);
        }

        reset();
    }

    /**
     * Entry-node handling: an active run is first reported or closed, then the node starts or
     * extends the main chain.
     */
    public final void handleUpload(FlowNode node, Message2 message) {
        if (isRunning()) {
            // Captured before addRecord, because logging with isBranched true creates
            // branchRecords, which would otherwise always select 1003.
            boolean noBranch = branchRecords == null;
            FlowRecord record = addRecord(node, message, true);
            // Comparing with lastNode's id tells whether the entry node repeats the last step
            // (2001) or comes after other steps (1002 without earlier branch records, 1003 with).
            switch (node.uploadMode) {
                case 0:
                case 1:
                    // 判断最后一个节点，
                    // 补上传日志
                    // 上传一次主链
                    if (node.nodeId.equals(lastNode.nodeId)) {
                        // 上传主链
                        sendStatus(2001, record);
                    } else {
                        sendStatus(noBranch ? 1002 : 1003, record);
                    }
                    break;
                case 3:
                    break;
            }
            // Modes 0 and 3 reset, so the addRecord below starts a fresh run; in mode 1 the entry
            // node is appended to the existing run. For example, mode 0 during a run sends 2001,
            // 1002 or 1003, clears state, then opens a new chain with this node.
            switch (node.uploadMode) {
                case 0:
                case 3:
                    // 重置
                    reset();
                    break;
            }
        }

        // 记录，运行function
        FlowRecord record = addRecord(node, message, false);
        // The entry node becomes lastNode, so the next child message can match through
        // lastNode.childNodes.
        lastNode = node;
        runFunctions(node, message, record);

        // Only isUpload is checked here; an entry node marked isAbnormal sends nothing.
        if (node.isUpload) {
            /*
             * 节点上有上传标识
             */
            sendStatus(2000, record);
        }
    }
}
