package com.didichuxing.pkg.download.adapter

import com.didichuxing.pkg.download.pojo.ManifestBean
import com.didichuxing.pkg.download.pojo.UpdateBean

/**
 * 描述：Manifest与pkgBean的处理程序
 */

interface MatchAdapter {
    //移除pkg
    fun removePkg(manifestBean: UpdateBean.PkgsBean)

    //添加pkg与Manifest的匹配关系
    fun addMapping(pkgBean: UpdateBean.PkgsBean, manifestBean: ManifestBean)

    //移除manifest
    fun removeManifest(manifestBean: ManifestBean)

    //得到manifest对象
    fun findManifest(resource: String): ManifestBean?

    //根据当前的url,获取ManifestList
    fun findManifests(resource: String): List<ManifestBean>

    //清空所有匹配关系
    fun clear()

    //根据url得到对应的pkg对象
    fun findPkg(resource: String): UpdateBean.PkgsBean?

    //根据url得到对应的pkgslist对象
    fun findPkgs(resource: String): List<UpdateBean.PkgsBean>
}
