/*
 * Reports deep-link openings to the tracker and fills a PageLinkBean from an incoming URL Scheme
 * URI. openPageLink only records the link and GPS coordinates and does not navigate.
 */
package com.didi.globallink;

import android.content.Context;
import android.net.Uri;

import velvivo.VelviVoTracker;

public class PageLinkHelper {

	public static void openPageLink(Context context, StrategyExecuteListener.PageLinkBean pageLinkBean) {
		//上报打开的落地页链接和位置信息
		VelviVoTracker.trackDeeplinkOpen(pageLinkBean, pageLinkBean.getPageLink());
		VelviVoTracker.trackFingerprint(context, pageLinkBean.getLat(), pageLinkBean.getLng());
	}

	/**
	 * URL Scheme入口
	 * 解析URI中的参数，如果是自拉性质的则上报自拉结果
	 *
	 * @param uri 传入的URI
	 */
	public static void parseUrlScheme(Uri uri, StrategyExecuteListener.PageLinkBean pageLinkBean) {
		if (uri == null || pageLinkBean == null) {
			return;
		}

		pageLinkBean.setSource("URL Scheme");
		pageLinkBean.setUrl(uri.toString());

		//解析打开来源和延迟深度链接码
		String openFrom = uri.getQueryParameter("openfrom");
		String ddlCode = uri.getQueryParameter("ddlcode");
		pageLinkBean.setOpenFrom(openFrom);
		pageLinkBean.setDdlCode(ddlCode);
		//如果是自拉性质的，则上报自拉结果
		if (pageLinkBean.isSelfDdl()) {
			VelviVoTracker.trackDeeplinkOpenResult(pageLinkBean, "0");
		}
	}
}
