/*
 * JSON model of one module entry holding type and url strings.
 */
package app.modules;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class ModuleItem {
    @JsonField("type")
    public String type;

    @JsonField("url")
    public String url;
}
