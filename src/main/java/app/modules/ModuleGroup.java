/*
 * JSON model pairing a module name with its ModuleItem entries under key "list".
 */
package app.modules;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class ModuleGroup {
    @JsonField("module")
    public String module;

    @JsonField("list")
    public List<ModuleItem> items;
}
