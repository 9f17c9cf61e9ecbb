/*
 * Small generic function interfaces and tuple holders for passing callbacks and grouped values
 * without defining single-use types. The tuples keep public mutable fields and define no equals or
 * hashCode, so they compare by identity.
 */
package com.didi.global.merchant.foundation.utility.utils;

/**
 * 函数的工具类
 *
 */

public class FuncUtils {
    /**
     * 方法无返回参数
     *
     * @param <Param1>
     */
    public interface FuncVoid1<Param1> {
        void apply(Param1 param1);
    }

    /**
     * 方法有返回值
     *
     * @param <Return1>
     */
    public interface FuncReturn1<Return1> {
        Return1 apply();
    }

    /**
     * 方法有参数、有返回值
     *
     * @param <Param1>
     */
    public interface Func1<Return1, Param1> {
        /**
         * Takes one argument and returns a value; the type parameters put the return type first.
         */
        Return1 apply(Param1 param1);
    }

    public static  class Tuple2<Param1, Param2> {
        /**
         * The fields are public and not final, so a holder may be changed after construction.
         */
        public Param1 param1;
        public Param2 param2;

        public Tuple2(Param1 param1, Param2 param2) {
            this.param1 = param1;
            this.param2 = param2;
        }
    }

    public static class Tuple3<Param1, Param2, Param3> {
        public Param1 param1;
        public Param2 param2;
        public Param3 param3;

        public Tuple3(Param1 param1, Param2 param2, Param3 param3) {
            this.param1 = param1;
            this.param2 = param2;
            this.param3 = param3;
        }
    }

}
