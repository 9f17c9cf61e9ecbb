/*
 * Plain holder for a group's title, subtitle, footer and tag lists.
 */
package shopdata;

import java.util.List;

public class ConfigGroup {
    public String title;
    public String subtitle;
    public String footer;
    public List<String> excludedTags;
    public List<String> includedTags;
}
