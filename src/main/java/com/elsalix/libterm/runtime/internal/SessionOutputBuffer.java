/*
 * Keeps a bounded, decoded history of one TerminalSession's output and follows new output. The
 * constructor copies what the session has already buffered and decodes it through the
 * ANSI-stripping decoder. It stores each decoded chunk with addOutput, then starts the collector
 * from OutputCollectorKt.outputPipeline on its own IO scope. addOutput, reset and snapshot all
 * share lock. snapshot returns a copy plus a running total, so readers can tell how much history
 * was trimmed.
 */
package com.elsalix.libterm.runtime.internal;

import com.elsalix.libterm.TerminalSession;
import com.elsalix.libterm.runtime.AnsiStrippingTerminalOutputDecoder;

import java.util.ArrayList;
import java.util.Iterator;

import com.elsalix.libterm.TerminalOutput;
import com.elsalix.libterm.runtime.DecodedOutput;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import unnamed.CollectionUtilsKt;
import unnamed.CoroutineBuildersKt;

public final class SessionOutputBuffer {
    public final TerminalSession terminal;
    public final AnsiStrippingTerminalOutputDecoder runtime;
    public final Object lock;
    public final ArrayList chunks;
    public final CoroutineScope scope;
    public final MutableSharedFlow events;
    public final SharedFlow outputFlow;
    public final Job job;
    /** How many decoded chunks were ever added (the history keeps only the last ones). */
    public long added;


    public SessionOutputBuffer(TerminalSession terminal, AnsiStrippingTerminalOutputDecoder runtime) {
        this.terminal = terminal;
        this.runtime = runtime;
        this.lock = new Object();
        this.chunks = new ArrayList();
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        // There is no replay and 64 extra slots. A subscriber sees only events emitted after it
        // subscribes, and once 64 are waiting on a slow subscriber, emitters suspend rather than
        // drop events.
        this.events = SharedFlowKt.MutableSharedFlow(
                0,
                64,
                BufferOverflow.SUSPEND
        );

        Iterable bufferedChunks;
        // The session buffer is copied under its ioLock, so replay works on a fixed list and does
        // not hold that lock while decoding.
        synchronized (terminal.ioLock) {
            bufferedChunks = CollectionUtilsKt.toList(CollectionUtilsKt.take(Integer.MAX_VALUE, terminal.buffer));
        }
        Iterator pendingIterable = bufferedChunks.iterator();

        // 回放会话中已缓冲的输出
        while (pendingIterable.hasNext()) {
            TerminalOutput chunk = (TerminalOutput) pendingIterable.next();
            Iterable outputChunks = runtime.decode(chunk);
            Iterator iterator = outputChunks.iterator();

            while (iterator.hasNext()) {
                DecodedOutput item = (DecodedOutput) iterator.next();

                this.addOutput(item);
            }
        }

        // UNDISPATCHED runs the pipeline on the calling thread until its first suspension, right
        // after the replayed chunks are stored.
        job = CoroutineBuildersKt.launch(
                scope,
                null,
                CoroutineStart.UNDISPATCHED,
                OutputCollectorKt.outputPipeline(this),
                1
        );

        this.outputFlow = FlowKt.asSharedFlow(this.events);
    }

    public final void addOutput(DecodedOutput chunk) {
        synchronized (this.lock) {
            ArrayList retained = this.chunks;

            // added grows before trimming and is never lowered. Added minus the retained size is
            // therefore the number of chunks dropped so far.
            this.chunks.add(chunk);
            this.added++;

            Iterator iterator = retained.iterator();

            int retainedChars;
            // The character total is recomputed over the whole list on each add. Example: 257
            // chunks after an add lose the oldest one. Chunks of 40000 and 30000 characters total
            // 70000, which exceeds 65536, so the first is removed, leaving 30000.
            for (retainedChars = 0; iterator.hasNext(); retainedChars += ((DecodedOutput) iterator.next()).text.length()) {
                ;
            }

            // 超过 256 段或总字符数超过 65536 时丢弃最旧的片段（按字符限制时至少保留一段）
            while (retained.size() > 256 || retainedChars > 65536 && retained.size() > 1) {
                DecodedOutput removed = (DecodedOutput) retained.remove(0);
                retainedChars -= removed.text.length();
            }
        }
    }

    /** Drops the history and stops following the session. */
    public final void reset() {
        synchronized (this.lock) {
            this.chunks.clear();
        }
        // added is not cleared, so the count from snapshot keeps growing across a reset.
        job.cancel(null);
    }

    /** The retained history, oldest first, and the count of chunks ever added. */
    public final kotlin.Pair<java.util.List<DecodedOutput>, Long> snapshot() {
        synchronized (this.lock) {
            // The list is copied under the lock, so callers may iterate it while new output keeps
            // arriving.
            return new kotlin.Pair<>(new ArrayList<DecodedOutput>(this.chunks), this.added);
        }
    }
}
