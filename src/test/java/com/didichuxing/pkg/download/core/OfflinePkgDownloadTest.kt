package com.didichuxing.pkg.download.core

import android.app.Application
import android.os.Looper
import app.lanvidex.PkgConfig
import app.lanvidex.PkgConfigProvider
import com.didichuxing.pkg.download.adapter.MatchAdapter
import com.didichuxing.pkg.download.adapter.RegexMatchAdapterImpl
import com.didichuxing.pkg.download.http.IHttpAdapter
import com.didichuxing.pkg.download.log.LogUtils
import com.didichuxing.pkg.download.log.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.MerchantBackend
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Offline H5 packages: a config update fetches the packages the package server offers,
 * checks their hash, unpacks them and serves their resources from disk.
 */
@RunWith(RobolectricTestRunner::class)
class OfflinePkgDownloadTest {

    private lateinit var backend: MerchantBackend
    private val logs = java.util.concurrent.CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        backend = MerchantBackend.shared()
        val app = RuntimeEnvironment.getApplication()
        DownloadMgr.provider = TestProvider(app, backend.baseUrl())
        DownloadMgr.appContext = app
        DownloadMgr.pkgConfig = PkgConfig("foodmerchantphone", null, null, 60, true)
        LogUtils.setLoggerOrDefault(object : Logger {
            override fun log(msg: String, throwable: Throwable?) {
                logs.add(msg)
            }
        })
    }

    @Test
    fun publishedPackageIsDownloadedAndServed() {
        val page = backend.baseUrl() + "/h5/shop/index.html"
        publish("shop_h5", "3", zip("index.html" to "<h1>shop</h1>"), page, "index.html")

        DownloadService.instance.getUpdates("init", true)

        waitFor { PkgConfigHelper.instance.getPkgFile(page, false) != null }
        assertEquals("<h1>shop</h1>", PkgConfigHelper.instance.getPkgFile(page, false)!!.readText())
        assertEquals("3", PkgConfigHelper.instance.findPkgBean(page)!!.localVersion)
    }

    @Test
    fun packageWhoseZipDoesNotMatchItsHashIsRejected() {
        val page = backend.baseUrl() + "/h5/menu/index.html"
        publish("menu_h5", "1", zip("index.html" to "<h1>menu</h1>"), page, "index.html")
        synchronized(backend.state()) {
            backend.state().files["pkg-menu_h5-1.zip"] = zip("index.html" to "<h1>tampered</h1>")
        }

        DownloadService.instance.getUpdates("init", true)

        waitFor { logs.any { it.contains("unzipPkg failed") } }
        assertNull(PkgConfigHelper.instance.findPkgBean(page))
        assertNull(PkgConfigHelper.instance.getPkgFile(page, false))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun publish(key: String, version: String, zip: ByteArray, resource: String, target: String) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("key", key)
            .addFormDataPart("version", version)
            .addFormDataPart("manifest", "[{\"resource\":\"$resource\",\"target\":\"$target\"}]")
            .addFormDataPart("file", "$key.zip", zip.toRequestBody("application/zip".toMediaType()))
            .build()
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "/pkgs/publish").post(body).build())
            .execute().use { assertEquals(200, it.code) }
    }

    private fun zip(vararg files: Pair<String, String>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            for ((name, text) in files) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    private class TestProvider(private val app: Application, private val baseUrl: String) : PkgConfigProvider {
        override fun getXenv() = "foodmerchantphone"
        override fun getCityId(): String? = null
        override fun getToken(): String? = null
        override fun getAppVersion() = "1.0"
        override fun getPollInterval() = 60
        override fun isPollEnable() = true
        override fun getHttpAdapter(): IHttpAdapter? = null
        override fun isDebug() = false
        override fun getLogger() = LogUtils.logger!!
        override fun isLogEnabled() = true
        override fun getDownloadAdapter(): MatchAdapter = RegexMatchAdapterImpl.getInstance()
        override fun getRetryCount() = 0
        override fun getApplication() = app
        override fun getBaseUrl() = baseUrl
        override fun getUserId(): String? = null
    }
}
