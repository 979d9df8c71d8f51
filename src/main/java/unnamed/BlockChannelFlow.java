/*
 * Wraps a two-argument block so that c runs it with a SendScope and its continuation. d builds a
 * new instance around the same block with a new context, capacity and overflow policy. toString
 * puts the block's text in front of the inherited description.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;

public class BlockChannelFlow extends kotlinx.coroutines.flow.internal.a {
   public final ComposeFunction2 block;

   public BlockChannelFlow(ComposeFunction2 block, Modifier context, int capacity, BufferOverflow onBufferOverflow) {
      super(context, capacity, onBufferOverflow);
      this.block = block;
   }

   @Override
   public Object c(SendScope scope, Continuation continuation) {
      Object result = this.block.invoke(scope, continuation);
      // A suspending block returns the COROUTINE_SUSPENDED marker, which must be passed up
      // unchanged so the caller suspends too. Any other result means the block finished, and that
      // is reported as Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public kotlinx.coroutines.flow.internal.a d(Modifier context, int capacity, BufferOverflow onBufferOverflow) {
      // The block is shared, not rebuilt, between the original and the new instance, so both run
      // the same code.
      return new BlockChannelFlow(this.block, context, capacity, onBufferOverflow);
   }

   @Override
   public final String toString() {
      return "block[" + this.block + "] -> " + super.toString();
   }
}
