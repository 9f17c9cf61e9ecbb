package app.function

/**
 * 10个参数的函数
 *
 * @param P1 第一个参数类型
 * @param P2 第二个参数类型
 * @param P3 第三个参数类型
 * @param P4 第四个参数类型
 * @param P5 第五个参数类型
 * @param P6 第六个参数类型
 * @param P7 第七个参数类型
 * @param P8 第八个参数类型
 * @param P9 第九个参数类型
 * @param P10 第十个参数类型
 * @param R 函数返回类型
 */
interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, out R> : Function<R> {
    /**
     * 调用函数
     */
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6, p7: P7, p8: P8, p9: P9, p10: P10): R
}
