/*
 * Wraps a message in a linked-list node for MessageQueue2 and reuses nodes through a static list
 * pool, synchronizing on that list. obtain takes the last pooled node or allocates a new one.
 * recycle clears both references and keeps at most 1000 nodes, dropping the rest.
 */
package app.queue;

import java.util.ArrayList;
import java.util.List;

/**
 * A pooled node in a {@link MessageQueue2}.
 */
public class MessageNode {

    public static final List<MessageNode> sPool = new ArrayList<MessageNode>();

    public Message2 message;
    public MessageNode next;

    public MessageNode(Message2 message) {
        this.message = message;
    }

    public static MessageNode obtain(Message2 message) {
        synchronized (sPool) {
            int size = sPool.size();
            if (size > 0) {
                MessageNode node = sPool.remove(size - 1);
                node.message = message;
                node.next = null;
                return node;
            }
        }
        return new MessageNode(message);
    }

    public static void recycle(MessageNode node) {
        node.message = null;
        node.next = null;

        synchronized (sPool) {
            if (sPool.size() < 1000) {
                sPool.add(node);
            }
        }
    }
}
