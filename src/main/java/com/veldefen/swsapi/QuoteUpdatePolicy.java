/*
 * Names the two quote update policies, each with an integer value and no lookup from value to
 * constant.
 */
package com.veldefen.swsapi;

public enum QuoteUpdatePolicy {
   ALL(0),
   COMBINE(1);

   private int value;

   private QuoteUpdatePolicy(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }
}
