/*
 * Permission flag read from JSON key create; as a primitive boolean it starts false.
 */
package app.staff.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class CreatePermission {

    /**
     * 是否能创建
     */
    @JsonField("create")
    public boolean canCreate;
}
