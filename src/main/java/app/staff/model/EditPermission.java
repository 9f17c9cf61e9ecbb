/*
 * Permission flag read from JSON key edit; as a primitive boolean it starts false.
 */
package app.staff.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class EditPermission {

    /**
     * 是否能编辑
     */
    @JsonField("edit")
    public boolean canEdit;
}
