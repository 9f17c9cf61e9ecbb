package com.didiglobal.lambo.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.didiglobal.lambo.flow.model.FlowDefinition;
import com.didiglobal.lambo.flow.model.FlowNode;

import org.junit.Test;

public class FlowFactoryTest {

    private static FlowNode node(String id, String key, String... parents) {
        FlowNode node = new FlowNode();
        node.nodeId = id;
        node.nodeKey = key;
        node.parents = parents;
        return node;
    }

    private static FlowDefinition flow(String id, FlowNode... nodes) {
        FlowDefinition flow = new FlowDefinition();
        flow.flowId = id;
        flow.nodeList = nodes;
        return flow;
    }

    @Test
    public void aFlowIsFoundByTheKeysOfItsNodes() throws Exception {
        FlowFactory factory = new FlowFactory();
        FlowDefinition flow = flow("order", node("1", "open_order"), node("2", "accept_order", "1"));

        factory.addFlow(flow);

        assertSame(flow, factory.getFlows("accept_order")[0]);
        assertNotNull(factory.getHandler("order"));
        assertNull(factory.getFlows("print_receipt"));
    }

    @Test
    public void anUnknownParentLeavesNothingRegistered() {
        FlowFactory factory = new FlowFactory();
        try {
            factory.addFlow(flow("bad", node("1", "open_order"), node("2", "accept_order", "9")));
            fail();
        } catch (Exception expected) {
            assertEquals("Invalid node parent id: 9", expected.getMessage());
        }
        assertNull(factory.getHandler("bad"));
        assertNull(factory.getFlows("open_order"));
    }
}
