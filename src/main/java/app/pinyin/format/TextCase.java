/*
 * Named case option with two shared constants; name is public and mutable, and with no equals
 * defined, instances compare by identity.
 */
package app.pinyin.format;

public class TextCase {
    public static final TextCase UPPERCASE = new TextCase("UPPERCASE");
    public static final TextCase LOWERCASE = new TextCase("LOWERCASE");

    public String name;

    public TextCase(String name) {
        setName(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
