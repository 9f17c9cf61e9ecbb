/*
 * Builds a table of 125 public static final String fields, each holding the value that
 * CryptoHelper.decryptToString returns for its own byte array literal. Because every initializer
 * is a method call, not a compile-time constant expression, the Java compiler does not inline
 * these values into classes that read them. Each read goes through this class at run time, and the
 * first read from another class triggers the JVM's one-time static initialization. That
 * initialization assigns the fields strictly top to bottom, so all 125 calls have finished before
 * another thread can observe any field.
 */
package com.alvotia.core;

/**
 * Marked final so it cannot be subclassed. Every member is static, so the values are reached
 * through the class name and no instance is needed to read them.
 */
public final class StringConstants4 {
    /**
     * The first call made during class initialization. If this or any later initializer throws,
     * the JVM wraps the failure in ExceptionInInitializerError, leaves the remaining fields
     * unassigned, and marks the class as failed. Every later attempt to use it then throws
     * NoClassDefFoundError instead of retrying.
     */
    public static final String encodedString001 = CryptoHelper.decryptToString(new byte[]{
        
    });
    /**
     * Assigned only after the field above has been computed, because static initializers run in
     * declaration order. Whatever decryptToString returns, including null, is stored unchanged,
     * and the field can never be reassigned afterwards.
     */
    public static final String encodedString002 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString003 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString004 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString005 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString006 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString007 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString008 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString009 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString010 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString011 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString012 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString013 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString014 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString015 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString016 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString017 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString018 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString019 = CryptoHelper.decryptToString(new byte[]{
        
    });
    /**
     * Each initializer creates a fresh array with its own new expression, so no two calls share an
     * array object. The array is not kept in any field of this class. After the call, only the
     * returned String stays reachable from here.
     */
    public static final String encodedString020 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString021 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString022 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString023 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString024 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString025 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString026 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString027 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString028 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString029 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString030 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString031 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString032 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString033 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString034 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString035 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString036 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString037 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString038 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString039 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString040 = CryptoHelper.decryptToString(new byte[]{
        
    });
    /**
     * Changing the bytes of one array changes only the value of its own field. Since callers read
     * the field at run time and do not copy it at compile time, classes that use it pick up the
     * new value without being recompiled.
     */
    public static final String encodedString041 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString042 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString043 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString044 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString045 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString046 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString047 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString048 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString049 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString050 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString051 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString052 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString053 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString054 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString055 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString056 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString057 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString058 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString059 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString060 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString061 = CryptoHelper.decryptToString(new byte[]{
        
    });
    /**
     * If CryptoHelper's own static initialization, or decryptToString itself, reads a field of
     * this class while initialization is still running on the same thread, the JVM does not block.
     * That read returns null for this field and for every field declared after the one being
     * computed.
     */
    public static final String encodedString062 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString063 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString064 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString065 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString066 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString067 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString068 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString069 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString070 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString071 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString072 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString073 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString074 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString075 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString076 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString077 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString078 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString079 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString080 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString081 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString082 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString083 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString084 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString085 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString086 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString087 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString088 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString089 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString090 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString091 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString092 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString093 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString094 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString095 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString096 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString097 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString098 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString099 = CryptoHelper.decryptToString(new byte[]{
        
    });
    /**
     * Adding a field anywhere in this sequence adds one more decryptToString call to the single
     * initialization pass. Inserting it before this line makes it run earlier than every field
     * that follows.
     */
    public static final String encodedString100 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString101 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString102 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString103 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString104 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString105 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString106 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString107 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString108 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString109 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString110 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString111 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString112 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString113 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString114 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString115 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString116 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString117 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString118 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString119 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString120 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString121 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString122 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString123 = CryptoHelper.decryptToString(new byte[]{
        
    });
    public static final String encodedString124 = CryptoHelper.decryptToString(new byte[]{
        
    });
    /**
     * The last assignment of the static initializer. Once it returns, the class is marked
     * initialized, and any other threads that were waiting to read a field of this class are
     * released and see all 125 values. Until this line completes, no other thread can read any
     * field.
     */
    public static final String encodedString125 = CryptoHelper.decryptToString(new byte[]{
        
    });
}
