/*
 * Thread factory that names threads from the prefix, "#" and a counter starting at 1, such as
 * "io#1" then "io#2", and gives each priority 3. The atomic counter keeps the numbers unique
 * across calling threads.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 一个简单的命名线程工厂类。
 */
public class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCount = new AtomicInteger(1);
    public String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        final Thread thread = new Thread(r, namePrefix + "#" + threadCount.getAndIncrement());
        thread.setPriority(3);
        return thread;
    }
}
