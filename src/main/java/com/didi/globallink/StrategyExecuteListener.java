/*
 * Defines the callback through which a task delivers its outcome, and the beans passed along that
 * flow. A DeferResult carries the success flag and a DeferBean. The DeferBean's InteractOp is
 * asked for a PageLinkBean through PageLinkCb and is then told to open that bean. The beans are
 * plain mutable holders with no validation.
 */
package com.didi.globallink;

import com.google.gson.JsonObject;

public interface StrategyExecuteListener {

	void onExecuteResult(DeferResult result);

	class DeferResult {
		/**
		 * isSuccess defaults to false, so a result whose setter is never called counts as a
		 * failure in dispatchResult.
		 */
		private boolean isSuccess;
		private DeferBean deferBean;

		public DeferBean getDeferBean() {
			return deferBean;
		}

		public boolean isSuccess() {
			return isSuccess;
		}

		public void setDeferBean(DeferBean deferBean) {
			this.deferBean = deferBean;
		}

		public void setSuccess(boolean success) {
			isSuccess = success;
		}
	}

	class DeferBean {
		private String compainId; //活动标识
		private String ddlCode; //延迟深度链接码
		/**
		 * May be null; dispatchResult then skips the page-link request after it has already
		 * canceled the other tasks.
		 */
		private InteractOp interactOp; //交互的接口对象

		public String getCompainId() {
			return compainId;
		}

		public String getDdlCode() {
			return ddlCode;
		}

		public InteractOp getInteractOp() {
			return interactOp;
		}

		public void setCompainId(String compainId) {
			this.compainId = compainId;
		}

		public void setDdlCode(String ddlCode) {
			this.ddlCode = ddlCode;
		}

		public void setInteractOp(InteractOp interactOp) {
			this.interactOp = interactOp;
		}
	}

	class PageLinkBean {
		private String deviceId; //设备号
		private String compainId; //活动标识
		private String ddlCode; //延迟深度链接码
		private String lat; //gps纬度
		private String lng; //gps经度
		/**
		 * Starts as "0", so a bean whose errNo is never set reports "0" as the result in
		 * LinkTaskRunnable.
		 */
		private String errNo = "0"; //错误码：0代表正常
		private String errDes; //错误描述：错误码的描述
		private JsonObject jsonObject; //返回多余的信息

		private String pageLink; //需要打开的落地页链接
		private String url;
		private String openFrom; //打开来源
		private String source; //来源，如URL Scheme
		/**
		 * Defaults to false and is not derived from other fields; it gates the result reports in
		 * PageLinkHelper.parseUrlScheme and LinkTaskRunnable.
		 */
		private boolean isSelfDdl; //是否需要上报请求结果
		private boolean needNotForceLogin; //是否不强制用户登录

		public String getCompainId() {
			return compainId;
		}

		public String getDdlCode() {
			return ddlCode;
		}

		public String getDeviceId() {
			return deviceId;
		}

		public String getErrDes() {
			return errDes;
		}

		public String getErrNo() {
			return errNo;
		}

		public JsonObject getJsonObject() {
			return jsonObject;
		}

		public String getLat() {
			return lat;
		}

		public String getLng() {
			return lng;
		}

		public String getOpenFrom() {
			return openFrom;
		}

		public String getPageLink() {
			return pageLink;
		}

		public String getSource() {
			return source;
		}

		public String getUrl() {
			return url;
		}

		public boolean isNeedNotForceLogin() {
			return needNotForceLogin;
		}

		public boolean isSelfDdl() {
			return isSelfDdl;
		}

		public void setCompainId(String compainId) {
			this.compainId = compainId;
		}

		public void setDdlCode(String ddlCode) {
			this.ddlCode = ddlCode;
		}

		public void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}

		public void setErrDes(String errDes) {
			this.errDes = errDes;
		}

		public void setErrNo(String errNo) {
			this.errNo = errNo;
		}

		public void setJsonObject(JsonObject jsonObject) {
			this.jsonObject = jsonObject;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public void setNeedNotForceLogin(boolean needNotForceLogin) {
			this.needNotForceLogin = needNotForceLogin;
		}

		public void setOpenFrom(String openFrom) {
			this.openFrom = openFrom;
		}

		public void setPageLink(String pageLink) {
			this.pageLink = pageLink;
		}

		public void setSelfDdl(boolean selfDdl) {
			isSelfDdl = selfDdl;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		@Override
		public String toString() {
			// Only pageLink is printed, so the log line in LinkTaskRunnable shows no device, code
			// or location.
			return "PageLinkBean{" +
					"pageLink='" + pageLink + '\'' +
					'}';
		}
	}

	/**
	 * 请求打开DeepLink的回调
	 */
	interface PageLinkCb {

		/**
		 * Implementations of requestPageLink call this with the bean to open, which must be
		 * non-null because its fields are read without a check.
		 */
		void onPageLinkBack(PageLinkBean pageLinkBean);
	}

	/**
	 * 打开页面的定义
	 */
	interface InteractOp {

		void requestPageLink(PageLinkCb cb);

		/**
		 * Called from inside the PageLinkCb callback, with the bean that callback received.
		 */
		void openPage(PageLinkBean pageLinkBean);
	}
}
