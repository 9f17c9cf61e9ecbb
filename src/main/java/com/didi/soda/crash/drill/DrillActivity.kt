/*
 * Activity for manually triggering crashes and file scenarios against the Protection library.
 * onCreate registers a downgrade strategy per module, then fills a LinearLayout with buttons. The
 * buttons divide by zero, run three module test classes (the first through
 * Protection.dispatchUICallback), write test files in internal, external and special directories,
 * check the special files, or throw a DeadSystemException. The companion exposes the live instance
 * as a static context for top-level helpers such as showDowngradeToast.
 */
package com.didi.soda.crash.drill

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import com.didi.soda.crash.drill.module1.ModuleTest1
import com.didi.soda.crash.drill.module2.ModuleTest2
import com.didi.soda.crash.drill.module3.ModuleTest3
import com.didi.soda.protection.Protection
import com.didi.soda.protection.strategy.downgrade.CountDowngradeStrategy
import app.util2.FileUtils2
import java.io.File

class DrillActivity : Activity() {
    private var contentLayout: LinearLayout? = null

    companion object {
        private const val TAG = "DrillActivityTAG"

        const val module1Name = "module1"
        const val module2Name = "module2"
        const val module3Name = "module3"

        @SuppressLint("StaticFieldLeak")
        private var activeContext: Context? = null

        /**
         * This holds a strong static reference to the live activity. It is set in onCreate and
         * cleared in onDestroy only while it still points at that same instance, so a newer
         * activity's value is not wiped.
         */
        var context: Context?
            get() = activeContext
            set(c) {
                activeContext = c
            }

        fun launch(context: Context) {
            val intent = Intent(context, DrillActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Buttons are appended in call order, matching the order of addButton calls in onCreate; if
     * contentLayout is null, the button is dropped.
     */
    private fun addButton(text: String, click: View.OnClickListener) {
        val pageJump = Button(this)
        pageJump.text = text
        pageJump.textSize = 14f
        pageJump.setTextColor(Color.BLACK)
        pageJump.setOnClickListener(click)
        contentLayout?.addView(pageJump)
    }

    private fun addExternalTestFiles() {
        writeSafeModeTestFiles(baseContext.externalCacheDir)
        writeSafeModeTestFiles(baseContext.getExternalFilesDir(null))
    }

    private fun addInternalTestFiles() {
        writeSafeModeTestFiles(baseContext.cacheDir)
        writeSafeModeTestFiles(baseContext.filesDir)
    }

    private fun writeSafeModeTestFiles(dir: File?) {
        // A null directory, as getExternalFilesDir returns when external storage is unavailable,
        // makes this a no-op.
        dir ?: return
        if (!dir.exists()) dir.mkdirs()
        val filePath = "$dir/testSafeMode.txt"
        FileUtils2.createNewFile(filePath, false)
        FileUtils2.appendText(filePath, "testSafeMode...")

        val dirPath = "$dir/subSafeModeDir"
        FileUtils2.createDirectory(dirPath)
        val subFilePath = "$dirPath/testSafeMode.txt"
        FileUtils2.appendText(subFilePath, "testSafeMode...")

        StringBuilder().apply {
            if (!File(filePath).exists()) append(filePath).append(" create fail")
            if (!File(subFilePath).exists()) append(subFilePath).append(" create fail")
        }
    }

    private fun addSpecialTestFiles() {

        // This derives a sibling of the cache directory by deleting "/cache" from its path, e.g.
        // /data/user/0/pkg/cache becomes /data/user/0/pkg/special; replace removes every
        // occurrence in the path.
        val dir = "${baseContext.cacheDir.absolutePath.replace("/cache", "")}/special"

        StringBuilder().append("dir: ").append(dir)

        writeSafeModeTestFiles(File(dir))
    }

    private fun checkSpecialSubDir() {
        val dir = "${baseContext.cacheDir.absolutePath.replace("/cache", "")}/special/subSafeModeDir"

        var size: Long = 0
        // Sizes are summed one level deep: direct files plus files directly inside child
        // directories. A missing directory gives null from listFiles, so size stays 0.
        File(dir).listFiles()?.forEach { child ->
            if (child.isDirectory){
                child.listFiles()?.forEach {
                    size += it.length()
                }
            } else {
                size += child.length()
            }
        }

        Toast.makeText(this, "exist: ${size > 0}", Toast.LENGTH_SHORT).show()
    }

    private fun checkSpecialFile() {
        val dir = "${baseContext.cacheDir.absolutePath.replace("/cache", "")}/special"

        val filePath = "$dir/testSafeMode.txt"
        val child = File(filePath)

        // length() is 0 for a missing file, so an absent file and an empty file both report false.
        Toast.makeText(this, "exist: ${child.length() > 0}", Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_drill)
        context = this

        // Registration happens before the buttons exist, so each module test class is already
        // registered with Protection when its button is first pressed.
        registerDowngradeStrategies()

        contentLayout = findViewById(R.id.ll_content)

        addButton("Make Crash Normal", View.OnClickListener {
            triggerCrash()
        })
        addButton("Make Crash Module1", View.OnClickListener {
            Protection.dispatchUICallback { ModuleTest1.run() }
        })
        addButton("Make Crash Module2", View.OnClickListener { ModuleTest2.run() })
        addButton("Make Crash Module3", View.OnClickListener { ModuleTest3.run() })
        addButton("Add Files", View.OnClickListener {
            addInternalTestFiles()
            addExternalTestFiles()
        })
        addButton("Add Special Files", View.OnClickListener {
            addSpecialTestFiles()
        })
        addButton("Check Special File", View.OnClickListener {
            checkSpecialFile()
        })
        addButton("Check Special Dir", View.OnClickListener {
            checkSpecialSubDir()
        })
        addButton("Make DeadSystemException", View.OnClickListener {
            triggerDeadSystemException()
        })
    }

    override fun onDestroy() {
        if (context === this) context = null
        super.onDestroy()
    }

    fun triggerDeadSystemException() {
        throw DeadSystemExceptionFactory.createDeadSystemException()
    }

    private fun registerDowngradeStrategies() {
        // Each module name maps to a one-element set holding its test class's fully qualified
        // name. The strategy receives the same name, so these strings must stay in step with the
        // module constants.
        Protection.registerDowngradeStrategy(module1Name, HashSet<String>().apply {
            add("com.didi.soda.crash.drill.module1.ModuleTest1")
        }, CountDowngradeStrategy(module1Name, 3, 30000))

        Protection.registerDowngradeStrategy(module2Name, HashSet<String>().apply {
            add("com.didi.soda.crash.drill.module2.ModuleTest2")
        }, CountDowngradeStrategy(module2Name, 5, 60000))

        Protection.registerDowngradeStrategy(module3Name, HashSet<String>().apply {
            add("com.didi.soda.crash.drill.module3.ModuleTest3")
        }, CountDowngradeStrategy(module3Name, 5, 90000))
    }
}
