package app.memory2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.little.Little;
import com.didi.little.memory.MemoryPluginConfig;
import com.didi.little.report.Issue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import issue.IssueListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemoryMonitorTest {

    static class Collector implements IssueListener {
        final String key;
        final List<Issue> issues = new ArrayList<>();

        Collector(String key) {
            this.key = key;
        }

        @Override
        public String key() {
            return key;
        }

        @Override
        public void onIssue(Issue issue) {
            issues.add(issue);
        }
    }

    @Test
    public void issuesReachOnlyTheListenersOfTheirKind() {
        MemoryMonitor monitor = new MemoryMonitor(new MemoryPluginConfig.Builder()
                .setPssSize(0)
                .setGraphicsSize(Long.MAX_VALUE)
                .build());
        Collector totalPss = new Collector(Issue.TOTAL_PSS);
        Collector graphics = new Collector(Issue.GRAPHICS);
        Little little = Little.Companion.newBuilder()
                .addPlugin(monitor)
                .addIssueListener(totalPss)
                .addIssueListener(graphics)
                .duration(1, TimeUnit.HOURS)
                .build();
        little.attach(RuntimeEnvironment.getApplication());
        try {
            monitor.start();
        } finally {
            little.release();
        }

        assertEquals(1, totalPss.issues.size());
        assertTrue(totalPss.issues.get(0).getContent().has("total_pss"));
        assertEquals(0, graphics.issues.size());
    }
}
