/*
 * Compile-time constants that the JSON annotations use as element defaults, which Java requires to
 * be constant expressions. The class also holds string constants naming a module, a package,
 * class-name suffixes, a class and a getter.
 */
package app.json2;

/**
 * 常量配置类
 */
public class JsonConstants {
    public static final boolean disabledFlag = false;

    public static final boolean secondaryEnabled = true;

    public static final String emptyString = "";

    /**
     * Default for JsonField.defaultInt, so an int default that is not set reads as -1.
     */
    public static final int defaultInt = -1;

    public static final boolean enabledTrue = true;

    public static final int defaultNullRule = 0;



    public static final String parserModuleName = "json_parser";

    public static final String parserPackage = "com.didi.soda.nova.json.parser";

    public static final String typeFactorySuffix = "_TypeFactory";

    public static final String registerClassName = "TypeAdapterRegister";

    public static final String typeAdapterSuffix = "_TypeAdapter";

    public static final String gsonGetterName = "getGson";

    public static final int alternateNullRule =1;

    public static final long unsetLong = -1L;

    public static final float unsetFloat = -1.0f;

    public static final double unsetDouble = -1.0D;

    public static final boolean disabledBool = false;
}
