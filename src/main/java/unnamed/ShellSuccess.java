/*
 * Successful shell read result: both output streams, the read mode, a sequence number and a
 * truncation flag. Equality compares all five fields, and hashing folds them in declaration order
 * with multiplier 31.
 */
package unnamed;

import com.elsalix.nexus.agentic.chat.agentic.shell.TerminalInteractiveReadMode;

public final class ShellSuccess {
    public final String stdout;
    public final String stderr;
    public final TerminalInteractiveReadMode mode;
    public final long sequence;
    public final boolean truncated;

    public ShellSuccess(String stdout, String stderr, TerminalInteractiveReadMode mode, long sequence, boolean truncated) {
        this.stdout = stdout;
        this.stderr = stderr;
        this.mode = mode;
        this.sequence = sequence;
        this.truncated = truncated;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShellSuccess) {
                ShellSuccess shellSuccess = (ShellSuccess) other;
                // mode is compared by reference. A null stdout or stderr on this side throws.
                if (this.stdout.equals(shellSuccess.stdout) && this.stderr.equals(shellSuccess.stderr) && this.mode == shellSuccess.mode && this.sequence == shellSuccess.sequence && this.truncated == shellSuccess.truncated) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined stdout first, then stderr, mode and sequence, with truncated added
        // last.
        return Boolean.hashCode(this.truncated) + StringsUtil.hashLong((this.mode.hashCode() + HashMix.mixString(this.stdout.hashCode() * 31, this.stderr, 31)) * 31, this.sequence, 31);
    }

    @Override
    public final String toString() {
        // Output reads like Success(stdout=..., stderr=..., mode=..., sequence=...,
        // truncated=...).
        StringBuilder s = StringsUtil.startBuilder("Success(stdout=", this.stdout, ", stderr=", this.stderr, ", mode=");
        s.append(this.mode);
        s.append(", sequence=");
        s.append(this.sequence);
        s.append(", truncated=");
        s.append(this.truncated);
        s.append(")");
        return s.toString();
    }
}
