/*
 * Publishes a fixed set of glyph strings as static constants, each made by passing an escape-style
 * code text to IconTextCodec.decode. The doubled backslash in each literal means decode receives
 * six characters (a backslash, u and four hex digits), not one ready-made character. The fields
 * are set once, in declaration order, when the class is first initialized, and an exception thrown
 * by decode at that point fails initialization of the whole class. Because the values come from a
 * method call, they are not compile-time constants, so other classes read them at run time instead
 * of inlining them.
 */
package app.icons;

import codec.IconTextCodec;

/**
 * Only static fields are declared; callers reach every glyph through the class name.
 */
public class IconCodes {

    /**
     * The codes rise in hex steps of one from e900, so glyphN takes e900 plus N minus one; glyph1
     * is e900 itself.
     */
    public static final String glyph1   = IconTextCodec.decode("\\ue900");
    public static final String glyph2   = IconTextCodec.decode("\\ue901");
    public static final String glyph3   = IconTextCodec.decode("\\ue902");
    public static final String glyph4   = IconTextCodec.decode("\\ue903");
    public static final String glyph5   = IconTextCodec.decode("\\ue904");
    public static final String glyph6   = IconTextCodec.decode("\\ue905");
    public static final String glyph7   = IconTextCodec.decode("\\ue906");
    public static final String glyph8   = IconTextCodec.decode("\\ue907");
    public static final String glyph9   = IconTextCodec.decode("\\ue908");
    public static final String glyph10  = IconTextCodec.decode("\\ue909");
    /**
     * glyph11 takes e90a because 11 minus 1 is 10, written as a in hex; the letters a to f fill
     * glyph11 through glyph16.
     */
    public static final String glyph11  = IconTextCodec.decode("\\ue90a");
    public static final String glyph12  = IconTextCodec.decode("\\ue90b");
    public static final String glyph13  = IconTextCodec.decode("\\ue90c");
    public static final String glyph14  = IconTextCodec.decode("\\ue90d");
    public static final String glyph15  = IconTextCodec.decode("\\ue90e");
    public static final String glyph16  = IconTextCodec.decode("\\ue90f");
    /**
     * glyph17 rolls over to e910, since 16 is 10 in hex; at each such step the last digit wraps to
     * 0 and the digit before it rises by one.
     */
    public static final String glyph17  = IconTextCodec.decode("\\ue910");
    public static final String glyph18  = IconTextCodec.decode("\\ue911");
    public static final String glyph19  = IconTextCodec.decode("\\ue912");
    public static final String glyph20  = IconTextCodec.decode("\\ue913");
    public static final String glyph21  = IconTextCodec.decode("\\ue914");
    public static final String glyph22  = IconTextCodec.decode("\\ue915");
    public static final String glyph23  = IconTextCodec.decode("\\ue916");
    public static final String glyph24  = IconTextCodec.decode("\\ue917");
    public static final String glyph25  = IconTextCodec.decode("\\ue918");
    public static final String glyph26  = IconTextCodec.decode("\\ue919");
    public static final String glyph27  = IconTextCodec.decode("\\ue91a");
    public static final String glyph28  = IconTextCodec.decode("\\ue91b");
    public static final String glyph29  = IconTextCodec.decode("\\ue91c");
    public static final String glyph30  = IconTextCodec.decode("\\ue91d");
    public static final String glyph31  = IconTextCodec.decode("\\ue91e");
    public static final String glyph32  = IconTextCodec.decode("\\ue91f");
    /**
     * glyph33 starts the e92 run: 33 minus 1 is 32, which is 20 in hex.
     */
    public static final String glyph33  = IconTextCodec.decode("\\ue920");
    public static final String glyph34  = IconTextCodec.decode("\\ue921");
    public static final String glyph35  = IconTextCodec.decode("\\ue922");
    public static final String glyph36  = IconTextCodec.decode("\\ue923");
    public static final String glyph37  = IconTextCodec.decode("\\ue924");
    public static final String glyph38  = IconTextCodec.decode("\\ue925");
    public static final String glyph39  = IconTextCodec.decode("\\ue926");
    public static final String glyph40  = IconTextCodec.decode("\\ue927");
    public static final String glyph41  = IconTextCodec.decode("\\ue928");
    public static final String glyph42  = IconTextCodec.decode("\\ue929");
    public static final String glyph43  = IconTextCodec.decode("\\ue92a");
    public static final String glyph44  = IconTextCodec.decode("\\ue92b");
    public static final String glyph45  = IconTextCodec.decode("\\ue92c");
    public static final String glyph46  = IconTextCodec.decode("\\ue92d");
    public static final String glyph47  = IconTextCodec.decode("\\ue92e");
    public static final String glyph48  = IconTextCodec.decode("\\ue92f");
    /**
     * glyph49 opens the e93 run, since 48 is 30 in hex.
     */
    public static final String glyph49  = IconTextCodec.decode("\\ue930");
    public static final String glyph50  = IconTextCodec.decode("\\ue931");
    public static final String glyph51  = IconTextCodec.decode("\\ue932");
    public static final String glyph52  = IconTextCodec.decode("\\ue933");
    public static final String glyph53  = IconTextCodec.decode("\\ue934");
    public static final String glyph54  = IconTextCodec.decode("\\ue935");
    public static final String glyph55  = IconTextCodec.decode("\\ue936");
    public static final String glyph56  = IconTextCodec.decode("\\ue937");
    public static final String glyph57  = IconTextCodec.decode("\\ue938");
    public static final String glyph58  = IconTextCodec.decode("\\ue939");
    public static final String glyph59  = IconTextCodec.decode("\\ue93a");
    public static final String glyph60  = IconTextCodec.decode("\\ue93b");
    public static final String glyph61  = IconTextCodec.decode("\\ue93c");
    public static final String glyph62  = IconTextCodec.decode("\\ue93d");
    public static final String glyph63  = IconTextCodec.decode("\\ue93e");
    public static final String glyph64  = IconTextCodec.decode("\\ue93f");
    /**
     * glyph65 opens the e94 run, since 64 is 40 in hex.
     */
    public static final String glyph65  = IconTextCodec.decode("\\ue940");
    public static final String glyph66  = IconTextCodec.decode("\\ue941");
    public static final String glyph67  = IconTextCodec.decode("\\ue942");
    public static final String glyph68  = IconTextCodec.decode("\\ue943");
    public static final String glyph69  = IconTextCodec.decode("\\ue944");
    public static final String glyph70  = IconTextCodec.decode("\\ue945");
    public static final String glyph71  = IconTextCodec.decode("\\ue946");
    public static final String glyph72  = IconTextCodec.decode("\\ue947");
    public static final String glyph73  = IconTextCodec.decode("\\ue948");
    public static final String glyph74  = IconTextCodec.decode("\\ue949");
    public static final String glyph75  = IconTextCodec.decode("\\ue94a");
    public static final String glyph76  = IconTextCodec.decode("\\ue94b");
    public static final String glyph77  = IconTextCodec.decode("\\ue94c");
    public static final String glyph78  = IconTextCodec.decode("\\ue94d");
    public static final String glyph79  = IconTextCodec.decode("\\ue94e");
    public static final String glyph80  = IconTextCodec.decode("\\ue94f");
    /**
     * glyph81 opens the e95 run, since 80 is 50 in hex.
     */
    public static final String glyph81  = IconTextCodec.decode("\\ue950");
    public static final String glyph82  = IconTextCodec.decode("\\ue951");
    public static final String glyph83  = IconTextCodec.decode("\\ue952");
    public static final String glyph84  = IconTextCodec.decode("\\ue953");
    public static final String glyph85  = IconTextCodec.decode("\\ue954");
    public static final String glyph86  = IconTextCodec.decode("\\ue955");
    public static final String glyph87  = IconTextCodec.decode("\\ue956");
    public static final String glyph88  = IconTextCodec.decode("\\ue957");
    public static final String glyph89  = IconTextCodec.decode("\\ue958");
    public static final String glyph90  = IconTextCodec.decode("\\ue959");
    public static final String glyph91  = IconTextCodec.decode("\\ue95a");
    public static final String glyph92  = IconTextCodec.decode("\\ue95b");
    public static final String glyph93  = IconTextCodec.decode("\\ue95c");
    public static final String glyph94  = IconTextCodec.decode("\\ue95d");
    public static final String glyph95  = IconTextCodec.decode("\\ue95e");
    public static final String glyph96  = IconTextCodec.decode("\\ue95f");
    /**
     * glyph97 opens the e96 run, since 96 is 60 in hex.
     */
    public static final String glyph97  = IconTextCodec.decode("\\ue960");
    public static final String glyph98  = IconTextCodec.decode("\\ue961");
    public static final String glyph99  = IconTextCodec.decode("\\ue962");
    /**
     * Three-digit names keep the same rule: 100 minus 1 is 99, which is 63 in hex, so the code is
     * e963; the extra spaces before the equals sign only align the columns.
     */
    public static final String glyph100 = IconTextCodec.decode("\\ue963");
    public static final String glyph101 = IconTextCodec.decode("\\ue964");
    public static final String glyph102 = IconTextCodec.decode("\\ue965");
    public static final String glyph103 = IconTextCodec.decode("\\ue966");
    public static final String glyph104 = IconTextCodec.decode("\\ue967");
    public static final String glyph105 = IconTextCodec.decode("\\ue968");
    public static final String glyph106 = IconTextCodec.decode("\\ue969");
    public static final String glyph107 = IconTextCodec.decode("\\ue96a");
    public static final String glyph108 = IconTextCodec.decode("\\ue96b");
    public static final String glyph109 = IconTextCodec.decode("\\ue96c");
    public static final String glyph110 = IconTextCodec.decode("\\ue96d");
    public static final String glyph111 = IconTextCodec.decode("\\ue96e");
    public static final String glyph112 = IconTextCodec.decode("\\ue96f");
    /**
     * glyph113 opens the e97 run, since 112 is 70 in hex.
     */
    public static final String glyph113 = IconTextCodec.decode("\\ue970");
    public static final String glyph114 = IconTextCodec.decode("\\ue971");
    public static final String glyph115 = IconTextCodec.decode("\\ue972");
    public static final String glyph116 = IconTextCodec.decode("\\ue973");
    public static final String glyph117 = IconTextCodec.decode("\\ue974");
    public static final String glyph118 = IconTextCodec.decode("\\ue975");
    public static final String glyph119 = IconTextCodec.decode("\\ue976");
    public static final String glyph120 = IconTextCodec.decode("\\ue977");
    public static final String glyph121 = IconTextCodec.decode("\\ue978");
    public static final String glyph122 = IconTextCodec.decode("\\ue979");
    public static final String glyph123 = IconTextCodec.decode("\\ue97a");
    public static final String glyph124 = IconTextCodec.decode("\\ue97b");
    public static final String glyph125 = IconTextCodec.decode("\\ue97c");
    public static final String glyph126 = IconTextCodec.decode("\\ue97d");
    public static final String glyph127 = IconTextCodec.decode("\\ue97e");
    public static final String glyph128 = IconTextCodec.decode("\\ue97f");
    /**
     * glyph129 opens the e98 run, since 128 is 80 in hex.
     */
    public static final String glyph129 = IconTextCodec.decode("\\ue980");
    public static final String glyph130 = IconTextCodec.decode("\\ue981");
    /**
     * This is the last entry. The 131 names cover e900 through e982 with no gap or repeat, and the
     * next code in the sequence would be e983.
     */
    public static final String glyph131 = IconTextCodec.decode("\\ue982");
}
