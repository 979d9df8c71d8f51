package com.elsalix.libterm.runtime.internal;

import com.elsalix.libterm.TerminalSession;
import com.elsalix.libterm.runtime.AnsiStrippingTerminalOutputDecoder;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.e;

import unnamed.CharUtils;
import unnamed.CollectionUtilsKt;
import unnamed.ContextScopeImpl;
import unnamed.CoroutineBuildersKt;
import unnamed.DecodedOutput;
import unnamed.DispatcherProvider;
import unnamed.LaunchedJob;
import unnamed.RawOutputChunk;
import unnamed.ReadOnlyFlow;
import unnamed.SharedFlowUtils;

/**
 * Keeps a bounded, decoded history of one terminal session's output and republishes new output
 * through a shared flow.
 */
public final class SessionOutputBuffer {
    public final TerminalSession terminal;
    public final AnsiStrippingTerminalOutputDecoder runtime;
    public final Object lock;
    public final ArrayList chunks;
    public final ContextScopeImpl scope;
    public final e events;
    public final ReadOnlyFlow outputFlow;
    public final LaunchedJob job;


    public SessionOutputBuffer(TerminalSession terminal, AnsiStrippingTerminalOutputDecoder runtime) {
        this.terminal = terminal;
        this.runtime = runtime;
        this.lock = new Object();
        this.chunks = new ArrayList();
        this.scope = CharUtils.createScope(SharedFlowUtils.plusContext(kotlin.collections.a.j(), DispatcherProvider.backgroundDispatcher));
        // Shared flow with no replay and a 64-item extra buffer; late subscribers rely on the
        // retained chunks for history.
        this.events = SharedFlowUtils.createSharedFlow(
                0,
                64,
                null,
                4
        );

        Iterable bufferedChunks;
        // The session buffer is snapshotted under its I/O lock so that writers cannot change it
        // while it is being copied.
        synchronized (terminal.ioLock) {
            bufferedChunks = CollectionUtilsKt.toList(CollectionUtilsKt.take(Integer.MAX_VALUE, terminal.buffer));
        }
        Iterator pendingIterable = bufferedChunks.iterator();

        // 回放会话中已缓冲的输出
        while (pendingIterable.hasNext()) {
            RawOutputChunk chunk = (RawOutputChunk) pendingIterable.next();
            Iterable outputChunks = runtime.decode(chunk);
            Iterator iterator = outputChunks.iterator();

            while (iterator.hasNext()) {
                DecodedOutput item = (DecodedOutput) iterator.next();

                this.addOutput(item);
            }
        }

        // Started UNDISPATCHED so the collector starts on this thread before the constructor
        // returns, narrowing the window in which output could be missed.
        job = CoroutineBuildersKt.launch(
                scope,
                null,
                CoroutineStart.UNDISPATCHED,
                new LibTermSessionOutputPipeline$1(this, null),
                1
        );

        this.outputFlow = new ReadOnlyFlow(this.events);
    }

    /**
     * Appends one decoded chunk and trims the oldest ones until both the count and character
     * limits hold.
     */
    public final void addOutput(DecodedOutput chunk) {
        synchronized (this.lock) {
            // retained and chunks are the same list, so the character total below already includes
            // the new chunk.
            ArrayList retained = this.chunks;

            this.chunks.add(chunk);

            Iterator iterator = retained.iterator();

            int retainedChars;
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
}
