/*
 * Identifies one instrument in a push-source filter by its RIC, MIC, ticker and ISIN codes, plus a
 * display name. Two instruments are equal when all four codes match, where a null code and "N/A"
 * count as the same value. hashCode applies that same rule, so equal instruments land in the same
 * hash bucket.
 */
package com.veldefen.swsapi;

import java.io.Serializable;

public class PushSourceFilterInstrument implements Serializable {
   private static final long serialVersionUID = 1L;
   private String isin;
   private String mic;
   private String name;
   private String ric;
   private String ticker;

   public PushSourceFilterInstrument(String name) {
      this.name = name;
   }

   // A missing value and "N/A" are treated as equal
   public static boolean valuesMatch(String first, String second) {
      // Both null is checked first, so in the next test the non-null side can be dereferenced
      // without a NullPointerException.
      if(first == null && second == null) {
         return true;
      }
      // For example, (null, "N/A") and ("N/A", null) return true here, while (null, "X") falls
      // through every test and returns false.
      if(first == null && second.equals("N/A") || second == null && first.equals("N/A")) {
         return true;
      }
      if(first != null && second != null) {
         return first.equals(second);
      }
      return false;
   }

   public String getIsin() {
      return this.isin;
   }

   public String getMic() {
      return this.mic;
   }

   public Object clone() {
      // Builds a new instance field by field through the name constructor, so the copy is equal to
      // this instance and has the same name.
      PushSourceFilterInstrument instrument = new PushSourceFilterInstrument(this.name);
      instrument.isin = this.isin;
      instrument.mic = this.mic;
      instrument.ric = this.ric;
      instrument.ticker = this.ticker;
      return instrument;
   }

   public String getRic() {
      return this.ric;
   }

   public String getTicker() {
      return this.ticker;
   }

   public boolean equals(Object other) {
      if(other == null) {
         return false;
      }
      if(other instanceof PushSourceFilterInstrument) {
         PushSourceFilterInstrument instrument = (PushSourceFilterInstrument)other;
         // The name is not compared, so two instruments with different names but the same four
         // codes are equal.
         return valuesMatch(this.getRic(), instrument.getRic())
               && valuesMatch(this.getMic(), instrument.getMic())
               && valuesMatch(this.getTicker(), instrument.getTicker())
               && valuesMatch(this.getIsin(), instrument.getIsin());
      }
      return false;
   }

   public int hashCode() {
      // Combines the four code hashes with the 17 and 31 multipliers; an instrument whose codes
      // are all null or "N/A" hashes to 17×31⁴ = 15699857.
      int result = 17;
      result = 31 * result + codeHash(this.getRic());
      result = 31 * result + codeHash(this.getMic());
      result = 31 * result + codeHash(this.getTicker());
      result = 31 * result + codeHash(this.getIsin());
      return result;
   }

   // A missing value and "N/A" hash alike, as valuesMatch treats them as equal
   private static int codeHash(String value) {
      return value == null || value.equals("N/A") ? 0 : value.hashCode();
   }

   public void setIsin(String isin) {
      this.isin = isin;
   }

   public void setMic(String mic) {
      this.mic = mic;
   }

   public void setRic(String ric) {
      this.ric = ric;
   }

   public void setTicker(String ticker) {
      this.ticker = ticker;
   }
}
