/*
 * String constants used as keys for stored upgrade state, covering update interval, version, task,
 * invite, account, plan, request-time and dialog-count values.
 */
package com.didichuxing.util

object UpgradePrefKeys {

	const val updateIntervalKey = "key_update_interval"

	const val versionIdKey = "key_version_id"

	const val taskIdKey = "key_task_id"

	const val updateTypeKey = "key_update_type"

	const val inviteUrlKey = "key_invite_url"

	const val googleAccountKey = "key_google_account"

	const val hasJoinedPlanKey = "key_has_joined_plan"

	const val iauRequestTimeKey = "key_iau_request_time"

	const val iauDialogCountKey = "key_iau_dialog_count"
}
