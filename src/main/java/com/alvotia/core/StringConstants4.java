package com.alvotia.core;

public final class StringConstants4 {
    public static final String encodedString001 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString002 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString003 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString004 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString005 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString006 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString007 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString008 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString009 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString010 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString011 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString012 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString013 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString014 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString015 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString016 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString017 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString018 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString019 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString020 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString021 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString022 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString023 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString024 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString025 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString026 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString027 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString028 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString029 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString030 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString031 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString032 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString033 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString034 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString035 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString036 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString037 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString038 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString039 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString040 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString041 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString042 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString043 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString044 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString045 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString046 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString047 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString048 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString049 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString050 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString051 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString052 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString053 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString054 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString055 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString056 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString057 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString058 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString059 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString060 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString061 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString062 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString063 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString064 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString065 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString066 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString067 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString068 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString069 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString070 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString071 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString072 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString073 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString074 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString075 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString076 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString077 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString078 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString079 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString080 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString081 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString082 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString083 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString084 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString085 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString086 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString087 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString088 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString089 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString090 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString091 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString092 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString093 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString094 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString095 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString096 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString097 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString098 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString099 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString100 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString101 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString102 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString103 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString104 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString105 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString106 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString107 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString108 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString109 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString110 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString111 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString112 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString113 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString114 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString115 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString116 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString117 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString118 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString119 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString120 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString121 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString122 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString123 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString124 = StringDecoder.decryptToString(new byte[]{
        
    });
    public static final String encodedString125 = StringDecoder.decryptToString(new byte[]{
        
    });
}
