/*
 * JSON-mapped questionnaire state; before any value is set, the flag is false and count is -1.
 */
package app.questionnaire

import android.annotation.SuppressLint
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy()
@SuppressLint("MemberName")
class QuestionnaireState {
    @JsonField("isShowQuestionnaire")
    var showQuestionnaire: Boolean = false

    @JsonField("count")
    var count: Int = -1
}
