package com.alvotia.core;

public final class SessionKeys {
    public static final String firstSessionKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String secondSessionKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String thirdSessionKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String fourthSessionKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String fifthSessionKey = StringDecoder.decryptToString(new byte[]{

    });

    public static final String sixthSessionKey = StringDecoder.decryptToString(new byte[]{

    });
}
