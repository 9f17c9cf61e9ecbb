package com.alvotia.core;

public final class LookupKeys {
    public static final String firstKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String secondKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String thirdKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String fourthKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String fifthKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String sixthKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String seventhKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String eighthKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String ninthKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String tenthKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String eleventhKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String twelfthKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String thirteenthKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String fourteenthKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String fifteenthKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String sixteenthKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String seventeenthKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String eighteenthKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String nineteenthKey = StringDecoder.decryptToString(new byte[]{

    });
}
