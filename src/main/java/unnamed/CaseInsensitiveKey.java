/*
 * Wraps a string as a key that matches other keys regardless of letter case. The hash is computed
 * once, from lower-cased characters, so strings that differ only in case hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CaseInsensitiveKey {
   public final String content;
   public final int hash;

   public CaseInsensitiveKey(String content) {
      Intrinsics.checkNotNullParameter(content, "content");
      this.content = content;
      int hash = 0;
      int i = 0;

      for(int length = content.length(); i < length; ++i) {
         char c = content.charAt(i);
         c = Character.toLowerCase(c);
         // For example, "Ab" and "aB" both give 97*31+98 = 3105. Long strings overflow and wrap,
         // as String.hashCode does.
         hash = hash * 31 + c;
      }

      this.hash = hash;
   }

   public final String getContent() {
      return this.content;
   }

   @Override
   public boolean equals(Object other) {
      // Null, or any object that is not a CaseInsensitiveKey, compares unequal.
      CaseInsensitiveKey key = other instanceof CaseInsensitiveKey ? (CaseInsensitiveKey)other : null;
      if (key != null) {
         String otherContent = key.content;
         if (otherContent != null && kotlin.text.StringsKt.equals(otherContent, this.content, true)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public int hashCode() {
      return this.hash;
   }

   @Override
   public String toString() {
      return this.content;
   }
}
