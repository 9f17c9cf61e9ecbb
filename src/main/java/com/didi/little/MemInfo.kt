/*
 * Keeps a sample meminfo dump as a top-level string and offers a 64-bit ABI check. The dump has a
 * per-category table with Pss, private dirty and clean, swap, Rss and heap size, alloc and free
 * columns. An App Summary of Pss and Rss by area follows, and the text ends with a totals line. In
 * the sample, the TOTAL row's first column and TOTAL PSS both read 44692.
 */
package com.didi.little

import android.os.Build

// Sample output of a meminfo dump.
val memInfoDump = "** MEMINFO in pid 3706 [package] **\n" +
        "                   Pss  Private  Private  SwapPss      Rss     Heap     Heap     Heap\n" +
        "                 Total    Dirty    Clean    Dirty    Total     Size    Alloc     Free\n" +
        "                ------   ------   ------   ------   ------   ------   ------   ------\n" +
        "  Native Heap    12865    12836        0       55    13816    28620    15103     2402\n" +
        "  Dalvik Heap    10889     9112     1724       42    11936   129205   104629    24576\n" +
        " Dalvik Other     1315     1100        4        0     1908\n" +
        "        Stack      328      328        0        0      328\n" +
        "       Ashmem        2        0        0        0        8\n" +
        "    Other dev        8        0        8        0      216\n" +
        "     .so mmap     3145      192        0        5    35256\n" +
        "    .jar mmap     1869        0       64        0    25488\n" +
        "    .apk mmap     1165        0        0        0    24636\n" +
        "    .ttf mmap      113        0        0        0      352\n" +
        "    .dex mmap     6514     6500        0        0     6596\n" +
        "    .oat mmap       66        0        0        0     1944\n" +
        "    .art mmap     5967     5176      492       20    13952\n" +
        "   Other mmap       38       32        0        0      840\n" +
        "      Unknown      284      276        0        2      524\n" +
        "        TOTAL    44692    35552     2292      124    44692   157825   119732    26978\n" +
        "\n" +
        " App Summary\n" +
        "                       Pss(KB)                        Rss(KB)\n" +
        "                        ------                         ------\n" +
        "           Java Heap:    14780                          25888\n" +
        "         Native Heap:    12836                          13816\n" +
        "                Code:     6792                          94784\n" +
        "               Stack:      328                            328\n" +
        "            Graphics:        0                              0\n" +
        "       Private Other:     3108\n" +
        "              System:     6848\n" +
        "             Unknown:                                    2984\n" +
        "\n" +
        "           TOTAL PSS:    44692            TOTAL RSS:   137800       TOTAL SWAP PSS:      124    "

/**
 * Returns true when the device lists at least one 64-bit ABI in Build.SUPPORTED_64_BIT_ABIS. That
 * list describes what the device supports rather than whether the current process runs as 64-bit;
 * for example, a 32-bit app on an arm64 device still gets true.
 */
fun is64Bit(): Boolean {
    android.os.Process.is64Bit()
    // An empty ABI array, as on a device with only 32-bit ABIs, yields false.
    return Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()

}
