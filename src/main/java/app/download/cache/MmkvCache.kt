/*
 * Persists package download records (UpdateBean.PkgsBean) in an MMKV store, keyed by each record's
 * key. Until init succeeds, store is null, so reads return null and writes and removals are
 * skipped without error. Read and write failures are logged instead of thrown, so callers only
 * ever see null or a missing entry.
 */
package app.download.cache

import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.log.LogUtils
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.tencent.mmkv.MMKV

internal object MmkvCache {
    private const val TAG = "MMKVUtils"

    private var store: MMKV? = null
    var debugStore: MMKV? = null

    /**
     * Returns false if MMKV cannot initialise with the app context, leaving both stores null.
     */
    fun init(): Boolean {
        try {
            MMKV.initialize(DownloadMgr.appContext)
        } catch (ignore: Throwable) {
            return false
        }
        store = MMKV.mmkvWithID("downloadpkg")
        debugStore = MMKV.mmkvWithID("downloadpkg-debug")
        return true
    }


    fun getPkg(key: String?): UpdateBean.PkgsBean? {
        var data: UpdateBean.PkgsBean? = null
        try {
            if (!TextUtils.isEmpty(key)) {
                data = store?.decodeParcelable(key,
                        UpdateBean.PkgsBean::class.java)
            }
        } catch (e: Exception) {
            LogUtils.log("MMKVUtils putPkg getPkg：", e)
        }
        return data
    }

    fun putPkg(pkgsBean: UpdateBean.PkgsBean) {
        try {
            if (!TextUtils.isEmpty(pkgsBean.key)) {
                store?.encode(pkgsBean.key, pkgsBean)
            }
        } catch (e: Exception) {
            LogUtils.log("MMKVUtils putPkg 失败：", e)
        }
    }

    fun removePkg(pkgBean: UpdateBean.PkgsBean) {
        if (!TextUtils.isEmpty(pkgBean.key)) {
            store?.remove(pkgBean.key)
        }
    }


    /**
     * Returns null before init or when MMKV yields no key array. Keys whose value does not decode
     * as a PkgsBean are left out of the map.
     */
    fun getAllPkgs(): HashMap<String, UpdateBean.PkgsBean>? {
        val kvStore = store ?: return null
        val hashMap: HashMap<String, UpdateBean.PkgsBean> = hashMapOf()
        val allKey = kvStore.allKeys() ?: return null
        try {
            allKey.forEach { key ->
                getPkg(key)?.let { hashMap[key] = it }
            }
        } catch (e: Exception) {
            LogUtils.log("MMKVUtils getAllPkg 失败：", e)
        }
        return hashMap
    }

    fun clearAll() {
        store?.clearAll()
    }
}
