/*
 * Single Function1 implementation with two behaviours, picked by the kind that each constructor
 * sets. Built with a callback (kind 0), it passes a Boolean on to that callback only while the
 * stored flag is true, and it returns Unit either way. Built with a ShellCommandSafetyPolicy (kind
 * 1), it turns a RuleDto's enabledMode into a Boolean, and the flag decides the outcome for the
 * middle mode.
 */
package unnamed;

import com.elsalix.nexus.agentic.chat.agentic.shell.ShellCommandSafetyPolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanForwarder implements Function1<Object, Object> {
    public final int kind;
    public final Object target;
    public final boolean value;

    public BooleanForwarder(Function1 composeFunction1, boolean z) {
        this.kind = 0;
        this.value = z;
        this.target = composeFunction1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                // Unboxing makes a null argument fail with NullPointerException even when the flag
                // is false.
                bool.booleanValue();
                if (this.value) {
                    ((Function1) this.target).invoke(bool);
                }
                return Unit.INSTANCE;
            default:
                RuleDto rule = (RuleDto) obj;
                rule.getClass();
                ((ShellCommandSafetyPolicy) this.target).getClass();
                // Ordinal 0 gives TRUE, ordinal 1 gives FALSE when the flag is set and TRUE
                // otherwise, and ordinal 2 gives FALSE. Any further ordinal goes to
                // WhenBranches.noMatch and returns null.
                int ordinal = rule.enabledMode.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            WhenBranches.noMatch();
                            return null;
                        }
                        return Boolean.FALSE;
                    } else if (this.value) {
                        return Boolean.FALSE;
                    }
                }
                return Boolean.TRUE;
        }
    }

    public BooleanForwarder(ShellCommandSafetyPolicy shellCommandSafetyPolicy, boolean z) {
        this.kind = 1;
        this.target = shellCommandSafetyPolicy;
        this.value = z;
    }
}
