/*
 * Defines a GraphQL mutation with no variables that creates a referral, for use with the Apollo
 * runtime. The operation's text, name and id are constants, serializeVariables writes nothing, and
 * adapter() supplies the parser that turns the response into Data, which holds exactly one
 * CreateReferralItem. Because the query carries no state, every instance equals every other and
 * all share one hash code.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class CreateReferralQuery implements fp2 {
   /**
    * Shared holder of the operation text, read by document().
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   /**
    * Writes no fields because the mutation takes no variables; only the two null checks run.
    */
   @Override
   public void serializeVariables(JsonWriter writer, com.apollographql.apollo3.api.f customScalarAdapters) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
   }

   /**
    * Parses the response body by wrapping CreateReferralAdapter.INSTANCE through
    * Adapters.obj$default.
    */
   @Override
   public ValueAdapter adapter() {
      return Adapters.obj$default(CreateReferralAdapter.INSTANCE, false, 1, (Object)null);
   }

   @Override
   public String document() {
      return Companion.document();
   }

   /**
    * Equality is by exact class alone, so any two instances are interchangeable, and hashCode
    * below agrees by hashing the class.
    */
   @Override
   public boolean equals(Object other) {
      return other != null && other.getClass() == CreateReferralQuery.class;
   }

   @Override
   public int hashCode() {
      return Reflection.getOrCreateKotlinClass(CreateReferralQuery.class).hashCode();
   }

   /**
    * Fixed identifier for this operation, returned as is.
    */
   @Override
   public String id() {
      return "ab71c2ca3b93beaa51faf9f84db38246c45b53808fae8e2ca3cb252e3a221bc5";
   }

   @Override
   public String name() {
      return "CreateReferral";
   }

   /**
    * Root of the response; create_referral is required, so constructing Data with null fails the
    * null check.
    */
   public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
      public final CreateReferralQuery.CreateReferralItem createReferral;

      public Data(CreateReferralQuery.CreateReferralItem createReferral) {
         Intrinsics.checkNotNullParameter(createReferral, "create_referral");
         this.createReferral = createReferral;
      }

      public final CreateReferralQuery.CreateReferralItem getCreateReferral() {
         return this.createReferral;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof CreateReferralQuery.Data)) {
            return false;
         } else {
            CreateReferralQuery.Data data = (CreateReferralQuery.Data)other;
            return Intrinsics.areEqual(this.createReferral, data.createReferral);
         }
      }

      @Override
      public int hashCode() {
         return this.createReferral.hashCode();
      }

      @Override
      public String toString() {
         CreateReferralQuery.CreateReferralItem createReferral = this.createReferral;
         return "Data(create_referral=" + createReferral + ")";
      }
   }

   /**
    * One created referral as returned by the server; userId may be null, while referralId and
    * createdAt must not be.
    */
   public static final class CreateReferralItem {
      public final String createdAt;
      public final String referralId;
      public final int serialId;
      public final String userId;

      /**
       * Argument order differs from field declaration order: serial id first, then referral id,
       * user id and creation time.
       */
      public CreateReferralItem(int serialId, String referralId, String userId, String createdAt) {
         Intrinsics.checkNotNullParameter(referralId, "referral_id");
         Intrinsics.checkNotNullParameter(createdAt, "created_at");
         this.serialId = serialId;
         this.referralId = referralId;
         this.userId = userId;
         this.createdAt = createdAt;
      }

      /**
       * Compares all four fields; Intrinsics.areEqual lets a null userId match only another null
       * userId.
       */
      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof CreateReferralQuery.CreateReferralItem)) {
            return false;
         } else {
            CreateReferralQuery.CreateReferralItem item = (CreateReferralQuery.CreateReferralItem)other;
            if (this.serialId != item.serialId) {
               return false;
            } else if (!Intrinsics.areEqual(this.referralId, item.referralId)) {
               return false;
            } else if (!Intrinsics.areEqual(this.userId, item.userId)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.createdAt, item.createdAt);
            }
         }
      }

      public final String getCreatedAt() {
         return this.createdAt;
      }

      public final String getReferralId() {
         return this.referralId;
      }

      public final int getSerialId() {
         return this.serialId;
      }

      public final String getUserId() {
         return this.userId;
      }

      /**
       * Combines the fields with the factor 31 in the order serialId, referralId, userId,
       * createdAt, counting a null userId as 0.
       */
      @Override
      public int hashCode() {
         int result = (Integer.hashCode(this.serialId) * 31 + this.referralId.hashCode()) * 31;
         String userId = this.userId;
         return (result + (userId == null ? 0 : userId.hashCode())) * 31 + this.createdAt.hashCode();
      }

      @Override
      public String toString() {
         int serialId = this.serialId;
         String referralId = this.referralId;
         String userId = this.userId;
         String createdAt = this.createdAt;
         return "Create_referral(serial_id=" + serialId + ", referral_id=" + referralId + ", user_id=" + userId + ", created_at=" + createdAt + ")";
      }
   }

   /**
    * Holds document() so it can be reached without an instance; the marker constructor just
    * delegates to the no-argument one.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * The mutation text; its selection set asks for the same four fields CreateReferralItem
       * holds, so a change to either needs a matching change to the other.
       */
      public final String document() {
         return "mutation CreateReferral { create_referral { serial_id referral_id user_id created_at } }";
      }
   }
}
