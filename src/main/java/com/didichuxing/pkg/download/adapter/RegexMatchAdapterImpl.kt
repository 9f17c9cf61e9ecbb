/*
 * Keeps two concurrent maps keyed by each manifest's resource regex, one mapping to its package
 * bean and one to the manifest itself; addMapping fills them and the remove and clear methods
 * prune them. Lookups first reduce the URL to scheme, host and path, then test it against every
 * key with a full-string regex match. The plural finders return every hit. The single finders
 * return a value only when exactly one regex matches, and report a duplicate-hit error when two do
 * and DownloadMgr.enabled is set.
 */
package com.didichuxing.pkg.download.adapter

import android.net.Uri
import android.text.TextUtils
import track.TrackReporter
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.ManifestBean
import com.didichuxing.pkg.download.pojo.UpdateBean
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

/**
 * 描述：匹配规则，资源对象中 resource 资源属性是正则表达式，
 *      所以我们在这里定义一套匹配计算服务。
 */

class RegexMatchAdapterImpl private constructor() : MatchAdapter {

    /**
     * Maps a regex (a manifest resource) to a package bean; several regexes may point to the same
     * package.
     */
    private val pkgRegexMap = ConcurrentHashMap<String, UpdateBean.PkgsBean>()
    private val regexManifestMap = ConcurrentHashMap<String, ManifestBean>()
    private val name = "IMatchAdapter"

    companion object {
        /**
         * The one instance lives in SingletonHolder and is created when that object is first used;
         * the private constructor allows no other.
         */
        fun getInstance(): RegexMatchAdapterImpl {
            return SingletonHolder.holder
        }
    }

    object SingletonHolder {
        val holder = RegexMatchAdapterImpl()
    }

    /**
     * The manifest's resource keys both maps, so a later mapping with the same resource replaces
     * both entries; a null resource throws at the first !! before either map changes.
     */
    override fun addMapping(pkgBean: UpdateBean.PkgsBean, manifestBean: ManifestBean) {
        pkgRegexMap[manifestBean.resource!!] = pkgBean
        regexManifestMap[manifestBean.resource!!] = manifestBean
    }

    override fun removePkg(manifestBean: UpdateBean.PkgsBean) {
        // Removes every regex entry whose package has the same key as the given bean, however many
        // regexes pointed to it; regexManifestMap is left unchanged.
        manifestBean.key.let { pkgKey -> pkgRegexMap.values.removeAll { it.key == pkgKey } }
    }

    override fun clear() {
        regexManifestMap.clear()
        pkgRegexMap.clear()
    }

    override fun findPkgs(resource: String): List<UpdateBean.PkgsBean> {
        // Collects every package whose regex matches the normalized URL, in map iteration order,
        // with no duplicate check; the list is empty when nothing matches.
        return ArrayList<UpdateBean.PkgsBean>().also { outAllPkgs ->
            val formatUrl: String = normalizeUrl(resource)
            val pkgResults = pkgRegexMap.entries
            if (!isNullOrEmpty(pkgResults)) {
                for ((key, value) in pkgResults) {
                    if (matches(key, formatUrl)) {
                        outAllPkgs.add(value)
                    }
                }

            }
        }
    }

    override fun findPkg(resource: String) = matchPkg(resource)

    override fun removeManifest(manifestBean: ManifestBean) {
        // Drops the entries under this manifest's resource from both maps, so its package mapping
        // goes too.
        pkgRegexMap.remove(manifestBean.resource)
        regexManifestMap.remove(manifestBean.resource)
    }

    /**
     * 通过当前url找到此url对应的Manifestlist
     */
    override fun findManifests(resource: String): List<ManifestBean> {
        val manifests = ArrayList<ManifestBean>()
        //先标准化url
        val formatUrl: String = normalizeUrl(resource)
        //找到对应的manifestList
        val pkgResults = regexManifestMap.entries
        if (!isNullOrEmpty(pkgResults)) {
            for ((key, value) in pkgResults) {
                if (matches(key, formatUrl)) {
                    manifests.add(value)
                }
            }
        }
        return manifests
    }

    override fun findManifest(resource: String) =
        matchManifest(resource)

    /**
     * Returns the package only when exactly one regex matches. The scan stops at the second hit,
     * so with three matching regexes only the first two seen are reported, and the map's iteration
     * order decides which two those are.
     */
    private fun matchPkg(url: String): UpdateBean.PkgsBean? {
        //先标准化url
        val formatUrl: String = normalizeUrl(url)

        //找到当前url的所有可能匹配的正则表达式，当为多个的时候，应该上报錯誤信息
        val pkgResults = pkgRegexMap.entries
        val pkgRegexList = ArrayList<UpdateBean.PkgsBean>()

        if (!isNullOrEmpty(pkgResults)) {
            var resultKey = ""
            var lastKey = ""
            for ((key, value) in pkgResults) {
                // key是正则表达式
                if (matches(key, formatUrl)) {
                    pkgRegexList.add(value)
                    if (pkgRegexList.size == 1) {
                        resultKey = key
                    }
                    // Two hits already prove a duplicate, so the remaining entries are not
                    // checked.
                    if (pkgRegexList.size == 2) {
                        lastKey = key
                        break
                    }
                }
            }
            //如果为1就返回
            if (pkgRegexList.size == 1) {
                return pkgRegexList[0]
            } else if (pkgRegexList.size > 1) {
                //匹配重复，在这里上报
                val params = HashMap<String, Any?>()
                params["o_hit_dup_url"] = url
                params["o_hit_dup_regex1"] = resultKey
                params["o_hit_dup_regex2"] = lastKey
                // Whether or not reporting is enabled, a duplicate yields null.
                if (DownloadMgr.enabled) {
                    TrackReporter.trackError("error_hit_duplicate",
                        (-69977).toString(),
                        "match pkgBean error", params)
                    return null
                }
            }

        }

        //否则不做任何处理
        return null
    }

    /**
     * 通过当前的url得到Manifest实体类，
     * @param url 当前网页的地址
     */
    private fun matchManifest(url: String): ManifestBean? {
        //先标准化url
        val formatUrl: String = normalizeUrl(url)

        //找到对应的manifest
        val manifestRegexList = ArrayList<ManifestBean>()
        val pkgResults = regexManifestMap.entries
        if (!isNullOrEmpty(pkgResults)) {
            var resultKey = ""
            var lastKey = ""
            for ((key, value) in pkgResults) {
                if (matches(key, formatUrl)) {
                    manifestRegexList.add(value)
                    if (manifestRegexList.size == 1) {
                        // In this map the key is the manifest's resource, so this records the same
                        // regex that matchPkg records as its key.
                        resultKey = value.resource
                    }
                    if (manifestRegexList.size == 2) {
                        lastKey = value.resource
                        break
                    }
                }
            }

            //如果为1，表示找到了最合适的manifest
            if (manifestRegexList.size == 1) {
                return manifestRegexList[0]
            } else if (manifestRegexList.size > 1) {
                //如果为多个就上报
                val params = HashMap<String, Any?>()
                params["o_hit_dup_url"] = url
                params["o_hit_dup_regex1"] = resultKey
                params["o_hit_dup_regex2"] = lastKey
                if (DownloadMgr.enabled) {
                    TrackReporter.trackError("error_hit_duplicate",
                        (-69977).toString(),
                        "match manifest error", params)
                    return null
                }
            }
        }
        return null
    }

    /**
     * 对网址进行标准化，便于进行统一匹配
     * @param url 网址
     * @return 标准网址
     */
    private fun normalizeUrl(url: String): String {
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        val host = uri.host
        val segment = uri.pathSegments
        val sb = StringBuilder()
        sb.append(scheme).append("://").append(host).append("/")
        for (s in segment) {
            sb.append(s).append("/")
        }
        return sb.toString().substring(0, sb.length - 1)
    }

    private fun isNullOrEmpty(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }


    /**
     * 正则是否匹配，有空则返回为false
     * @param regex 正则
     * @param url 待匹配的url
     */
    private fun matches(regex: String, url: String): Boolean {
        // Pattern.matches needs the whole URL to match, not just a substring. The regex is
        // compiled on every call, and an invalid one is printed and counted as no match.
        if (TextUtils.isEmpty(regex) || TextUtils.isEmpty(url)) {
            return false
        }
        var result = false
        try {
            result = Pattern.matches(regex, url)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }
}
