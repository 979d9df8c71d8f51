/*
 * Adapts OpenSSHConfig.a to Function by casting the argument to String and returning the result.
 */
package unnamed;

import com.jcraft.jsch.OpenSSHConfig;

import java.util.function.Function;

public final class OpenSshHostFunction implements Function {
    @Override
    public final Object apply(Object host) {
        return OpenSSHConfig.a((String) host);
    }
}
