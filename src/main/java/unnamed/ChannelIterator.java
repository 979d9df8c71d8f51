/*
 * Iterates a coroutine channel in hasNext/next style. hasNext either returns at once or suspends,
 * and leaves its outcome in result. result holds NO_RESULT, CLOSED or a received element, and next
 * hands that value out and resets result to NO_RESULT. While hasNext is parked, waiter holds the
 * suspended call, and accept attaches that call to the segment cell where it was registered. The
 * two calls must alternate: next with result still at NO_RESULT goes to Failures.illegalState.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public final class ChannelIterator implements ItemCallback {
    /**
     * Holds the SuspendedCall while hasNext is parked. The retry loop clears it when it resolves
     * the call itself, but after a registration it stays set so that accept can reach it.
     */
    public SuspendedCall waiter;
    public final kotlinx.coroutines.channels.a channel;
    /**
     * NO_RESULT before any hasNext, CLOSED after a hasNext that stopped on aVar.y(), otherwise the
     * element that hasNext received and next will return.
     */
    public Object result;

    public ChannelIterator(kotlinx.coroutines.channels.a channel) {
        this.channel = channel;
        this.result = ChannelSymbols.NO_RESULT;
    }

    /**
     * Attaches the parked call to the segment and cell index where it was registered; does nothing
     * when no call is waiting.
     */
    @Override
    public final void accept(SegmentBase segment, int i) {
        SuspendedCall call = this.waiter;
        if (call != null) {
            call.attachSegment(segment, i);
        }
    }

    public final Object hasNext(Continuation continuation) {
        boolean z = true;
        Object current = this.result;
        MarkerSymbol noResult = ChannelSymbols.NO_RESULT;
        // Any other value means an element is already buffered from an earlier hasNext, so z stays
        // true and the channel is not touched.
        if (current == noResult || current == ChannelSymbols.CLOSED) {
            kotlinx.coroutines.channels.a aVar = this.channel;
            CellSegment segment = (CellSegment) kotlinx.coroutines.channels.a.k.get(aVar);
            // Non-suspending pass: each iteration claims one cell index and asks K for that cell's
            // outcome while passing a null waiter.
            while (true) {
                if (aVar.y()) {
                    this.result = ChannelSymbols.CLOSED;
                    Throwable s = aVar.s();
                    if (s != null) {
                        int recoveryMode = CoroutineStackTraceUtils.recoveryMode;
                        throw sneakyThrow(s);
                    }
                    z = false;
                    break;
                }
                // g yields a fresh index on each pass, which is split into a segment id and a cell
                // position; e.g. with a SEGMENT_SIZE of 32, index 70 gives segment 2, cell 6.
                long andIncrement = kotlinx.coroutines.channels.a.g.getAndIncrement(aVar);
                long segmentSize = ChannelSymbols.SEGMENT_SIZE;
                long segmentId = andIncrement / segmentSize;
                int i = (int) (andIncrement % segmentSize);
                CellSegment found;
                // When the cached segment is not the one the index falls in, r is asked for the
                // right one; a null answer skips this index and claims the next.
                if (segment.id != segmentId) {
                    found = aVar.r(segmentId, segment);
                    if (found == null) {
                        continue;
                    }
                } else {
                    found = segment;
                }
                Object update = aVar.K(found, i, andIncrement, null);
                MarkerSymbol registered = ChannelSymbols.WAITER_REGISTERED;
                if (update != registered) {
                    MarkerSymbol failed = ChannelSymbols.CELL_FAILED;
                    // On CELL_FAILED the cell is abandoned: clearPrevious runs only when the index
                    // is below aVar.v(), and the loop continues from the found segment with a new
                    // index.
                    if (update == failed) {
                        if (andIncrement < aVar.v()) {
                            found.clearPrevious();
                        }
                        segment = found;
                        continue;
                    }
                    // SHOULD_SUSPEND switches to the suspending path, which wraps the intercepted
                    // continuation in a reusable call.
                    if (update == ChannelSymbols.SHOULD_SUSPEND) {
                        SuspendedCall call = ContinuationSupport.reusableWaiter(Intercepts.intercepted(continuation));
                        resume:
                        {
                            try {
                                // waiter is set before K receives this iterator, so a
                                // WAITER_REGISTERED answer can be followed by accept attaching
                                // that same call.
                                this.waiter = call;
                                Object update2 = aVar.K(found, i, andIncrement, this);
                                if (update2 == registered) {
                                    accept(found, i);
                                } else {
                                    // A failed cell at this point restarts claiming from the
                                    // segment currently stored in k, and from then on this is
                                    // always passed as the waiter.
                                    if (update2 == failed) {
                                        if (andIncrement < aVar.v()) {
                                            found.clearPrevious();
                                        }
                                        CellSegment retrySegment = (CellSegment) kotlinx.coroutines.channels.a.k.get(aVar);
                                        while (true) {
                                            // Once aVar.y() holds, the parked call is taken out of
                                            // waiter and resumed directly, with false when
                                            // aVar.s() is null and otherwise with a failure
                                            // carrying that throwable; result becomes CLOSED.
                                            if (aVar.y()) {
                                                SuspendedCall pending = this.waiter;
                                                pending.getClass();
                                                this.waiter = null;
                                                this.result = ChannelSymbols.CLOSED;
                                                Throwable s2 = aVar.s();
                                                if (s2 == null) {
                                                    pending.resumeWith(Boolean.FALSE);
                                                    break resume;
                                                }
                                                pending.resumeWith(new Result.Failure(s2));
                                                break resume;
                                            }
                                            long andIncrement2 = kotlinx.coroutines.channels.a.g.getAndIncrement(aVar);
                                            long segmentSize2 = ChannelSymbols.SEGMENT_SIZE;
                                            long segmentId2 = andIncrement2 / segmentSize2;
                                            int i2 = (int) (andIncrement2 % segmentSize2);
                                            CellSegment found2;
                                            if (retrySegment.id != segmentId2) {
                                                found2 = aVar.r(segmentId2, retrySegment);
                                                if (found2 == null) {
                                                    continue;
                                                }
                                            } else {
                                                found2 = retrySegment;
                                            }
                                            // Same outcomes as in the first pass, except that
                                            // SHOULD_SUSPEND is rejected with an exception because
                                            // a waiter was supplied. An element is stored in
                                            // result, and the loop exits so that the call is
                                            // resumed with true.
                                            Object update3 = aVar.K(found2, i2, andIncrement2, this);
                                            if (update3 == ChannelSymbols.WAITER_REGISTERED) {
                                                accept(found2, i2);
                                                break resume;
                                            }
                                            if (update3 == ChannelSymbols.CELL_FAILED) {
                                                if (andIncrement2 < aVar.v()) {
                                                    found2.clearPrevious();
                                                }
                                                retrySegment = found2;
                                                continue;
                                            }
                                            if (update3 == ChannelSymbols.SHOULD_SUSPEND) {
                                                throw new IllegalStateException("unexpected");
                                            }
                                            found2.clearPrevious();
                                            this.result = update3;
                                            this.waiter = null;
                                            break;
                                        }
                                    } else {
                                        // The cell delivered an element directly: it is buffered
                                        // in result, waiter is cleared, and the call is resumed
                                        // with true below.
                                        found.clearPrevious();
                                        this.result = update2;
                                        this.waiter = null;
                                    }
                                    call.resumeWithHandler(Boolean.TRUE, null);
                                }
                            } catch (Throwable th) {
                                // Any throwable raised while setting up the suspension releases
                                // the reusable call before it propagates.
                                call.release();
                                throw th;
                            }
                        }
                        // Every suspending outcome ends here, so the answer comes from the call
                        // rather than from z.
                        return call.getResult();
                    }
                    // Any other update is a received element: it is buffered for next, and hasNext
                    // returns true.
                    found.clearPrevious();
                    this.result = update;
                    break;
                }
                // A WAITER_REGISTERED answer after passing a null waiter is treated as
                // unreachable.
                Failures.illegalState("unreachable");
                return null;
            }
        }
        return z;
    }

    /**
     * Hands out the value buffered by hasNext, so each hasNext result can be taken only once.
     */
    public final Object next() {
        Object current = this.result;
        MarkerSymbol noResult = ChannelSymbols.NO_RESULT;
        if (current == noResult) {
            Failures.illegalState("`hasNext()` has not been invoked");
            return null;
        }
        // The reset happens before the CLOSED check, so after a closed-channel throw, another next
        // without hasNext goes to the illegal-state report instead of throwing again.
        this.result = noResult;
        if (current == ChannelSymbols.CLOSED) {
            // The throwable comes from channel.t(), not from the s() used in hasNext.
            Throwable t = this.channel.t();
            int recoveryMode = CoroutineStackTraceUtils.recoveryMode;
            throw sneakyThrow(t);
        }
        return current;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
