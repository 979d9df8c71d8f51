/*
 * A mutable record that links a composition scope to an int location and an untyped instances
 * value; location and instances can be reassigned after construction.
 */
package unnamed;

public final class Slot {
   public final ComposeScope2 scope;
   public int location;
   public Object instances;

   public Slot(ComposeScope2 scope, int location, Object instances) {
      super();
      this.scope = scope;
      this.location = location;
      this.instances = instances;
   }
}
