/*
 * Describes a primitive serial type by a name and a kind and has no elements. The element count is
 * 0, every indexed or by-name element accessor throws IllegalStateException, and the descriptor is
 * neither nullable nor inline and carries no annotations. Equality and hashing both use the name
 * and the kind; toString shows only the name.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public final class PrimitiveDescriptor implements AnnotatedTextSource {
   public final String serialName;
   public final PrimitiveType kind;

   public PrimitiveDescriptor(String serialName, PrimitiveType kind) {
      super();
      this.serialName = serialName;
      this.kind = kind;
   }

   @Override
   public final Equality getKind() {
      return this.kind;
   }

   @Override
   public final int getElementIndex(String name) {
      // Callers should check getElementsCount(), which is 0, before any element lookup, since
      // every lookup throws.
      throw new IllegalStateException("Primitive descriptor does not have elements");
   }

   @Override
   public final String getSerialName() {
      return this.serialName;
   }

   @Override
   public final int getElementsCount() {
      return 0;
   }

   @Override
   public final String getElementName(int index) {
      throw new IllegalStateException("Primitive descriptor does not have elements");
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof PrimitiveDescriptor) {
         PrimitiveDescriptor descriptor = (PrimitiveDescriptor)other;
         // The name is compared with String.equals and the kind with Equality.areEqual; both must
         // match.
         return this.serialName.equals(descriptor.serialName) && Equality.areEqual(this.kind, descriptor.kind);
      } else {
         return false;
      }
   }

   @Override
   public final boolean isNullable() {
      return false;
   }

   @Override
   public final List getAnnotations() {
      return EmptyList.INSTANCE;
   }

   @Override
   public final boolean isInline() {
      return false;
   }

   @Override
   public final int hashCode() {
      int nameHash = this.serialName.hashCode();
      // This uses the same two fields as equals, so equal descriptors hash alike. For example, a
      // kind hash of 7 and a name hash of 100 give 7 * 31 + 100 = 317.
      return this.kind.hashCode() * 31 + nameHash;
   }

   @Override
   public final List getElementAnnotations(int index) {
      throw new IllegalStateException("Primitive descriptor does not have elements");
   }

   @Override
   public final AnnotatedTextSource getElementDescriptor(int index) {
      throw new IllegalStateException("Primitive descriptor does not have elements");
   }

   @Override
   public final boolean isElementOptional(int index) {
      throw new IllegalStateException("Primitive descriptor does not have elements");
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("PrimitiveDescriptor(");
      builder.append(this.serialName);
      builder.append(")");
      return builder.toString();
   }
}
