/*
 * Reads a remote toggle and, only when it allows, turns the experiment's "config" parameter into a
 * MonitorConfig, builds a file-descriptor plugin and a memory monitor from that model's
 * thresholds, and registers both with an issue listener on a monitoring builder that is then
 * attached to the context. When the toggle does not allow, nothing is built or attached. The model
 * must be ready before either plugin config is built, and both plugins must be added before build
 * and attach.
 */
package app.monitor

import android.content.Context
import app.json2.JsonParser2
import app.memory.MemoryDumpReporter
import app.memory2.MemoryMonitor
import com.didi.litte.sampling.issue.Tracker
import com.didi.little.Little
import com.didi.little.fd.FdPlugin
import com.didi.little.fd.FdPluginConfig
import com.didi.little.memory.MemoryPluginConfig
import com.didichuxing.apollo.sdk.Apollo
import logging.Logger2
import java.util.concurrent.TimeUnit

object MonitorInitializer {

    const val TAG = "MerchantMonitorTAG"
    private val logger = Logger2.getLogger(TAG)

    fun init(context: Context) {
        val apollo = Apollo.getToggle("B_Android_Performance_Monitor", false)
        logger.info("init " + apollo.allow())
        if (apollo.allow()) {
            val config = apollo.experiment.getParam("config", "")
            logger.info("config: $config")
            // When fromJson returns null, a default-constructed MonitorConfig is used and "model
            // null" is logged, so every builder below gets a non-null model.
            val model = JsonParser2.fromJson(config, MonitorConfig::class.java)?: MonitorConfig().also {
                logger.info("model null")
            }
            logger.info("model $model")
            val fdConfig = FdPluginConfig.Builder()
                    .setConsole()
                    .setLimitSize(model.fdLimitSize, model.isFdAll)
                    .build()
            val fdPlugin = FdPlugin(fdConfig)

            val memoryConfig = MemoryPluginConfig.Builder()
                    .set32BitVmSizeRatio(model.bitVmSizeRatio32)
                    .setNativeSize(model.nativeSize)
                    .setThreadSize(model.threadSize)
                    .setConsole()
                    .setGraphicsSize(model.graphicsSize)
                    .setDalvikSizeRatio(model.dalvikSizeRatio)
                    .setPssSize(model.pssSize)
                    .setMemoryListener(MemoryDumpReporter())
                    .build()
            val memoryMonitor = MemoryMonitor(memoryConfig)

            // The sampling duration from the model is read as seconds.
            val littleConfig = Little.newBuilder()
                    .duration(model.duration, TimeUnit.SECONDS)
                    .addPlugin(fdPlugin)
                    .addPlugin(memoryMonitor)
                    .addIssueListener(Tracker.getSelleTec())
                    .build()
            // Monitoring takes effect here, and no reference to the built object is kept by this
            // initializer.
            littleConfig.attach(context)
        }
    }


}
