/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.alvotia.core;

public class RuntimeFailure extends RuntimeException {
   private static final long serialVersionUID = 8425068375794108161L;

   public RuntimeFailure(String message) {
      super(message);
   }

}
