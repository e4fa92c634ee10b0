/*
 * Immutable description of one identity-verification choice: its text, icon, whether it can be
 * picked, its KYC type and a URL. Equality and hashing cover all six fields, so two options built
 * from the same values are interchangeable.
 */
package unnamed;

import com.veldefen.ouinex.model.service1.type.KycType;
import kotlin.jvm.internal.Intrinsics;

public final class VerificationOption {
   public final String title;
   public final String description;
   /**
    * An int resource id, so it cannot be missing; the null-checked fields are title, description,
    * type and url.
    */
   public final int iconRes;
   /**
    * Read through isEnabled(), which keeps the field's name rather than a get prefix.
    */
   public final boolean isEnabled;
   public final KycType type;
   public final String url;

   /**
    * All four reference arguments are required; passing null for any of them fails its null check
    * before any field is set.
    */
   public VerificationOption(String title, String description, int iconRes, boolean isEnabled, KycType type, String url) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(url, "url");
      this.title = title;
      this.description = description;
      this.iconRes = iconRes;
      this.isEnabled = isEnabled;
      this.type = type;
      this.url = url;
   }

   public final String getDescription() {
      return this.description;
   }

   public final int getIconRes() {
      return this.iconRes;
   }

   public final String getTitle() {
      return this.title;
   }

   public final KycType getType() {
      return this.type;
   }

   public final String getUrl() {
      return this.url;
   }

   /**
    * Compares the six fields in declaration order; type by reference and the strings by content.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VerificationOption)) {
         return false;
      } else {
         VerificationOption option = (VerificationOption)other;
         if (!Intrinsics.areEqual(this.title, option.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, option.description)) {
            return false;
         } else if (this.iconRes != option.iconRes) {
            return false;
         } else if (this.isEnabled != option.isEnabled) {
            return false;
         } else if (this.type != option.type) {
            return false;
         } else {
            return Intrinsics.areEqual(this.url, option.url);
         }
      }
   }

   public final boolean isEnabled() {
      return this.isEnabled;
   }

   /**
    * Folds the six field hashes with the factor 31 in declaration order, consistent with equals.
    */
   @Override
   public int hashCode() {
      return ((((this.title.hashCode() * 31 + this.description.hashCode()) * 31 + Integer.hashCode(this.iconRes)) * 31 + Boolean.hashCode(this.isEnabled)) * 31 + this.type.hashCode()) * 31 + this.url.hashCode();
   }

   @Override
   public String toString() {
      String title = this.title;
      String description = this.description;
      int iconRes = this.iconRes;
      boolean isEnabled = this.isEnabled;
      KycType type = this.type;
      String url = this.url;
      return "VerificationOption(title=" + title + ", description=" + description + ", iconRes=" + iconRes + ", isEnabled=" + isEnabled + ", type=" + type + ", url=" + url + ")";
   }
}
