/*
 * Argument record for the SSH terminal tool, holding the action to run plus session, connection,
 * authentication and read options in final fields. equals, hashCode and toString cover all
 * eighteen fields in declaration order, so two records built from the same values compare equal
 * and hash alike.
 */
package com.elsalix.nexus.agentic.chat.agentic.buildin.impl;

import com.elsalix.nexus.agentic.chat.agentic.shell.TerminalInteractiveReadMode;

import java.util.Objects;

import unnamed.HashCombiner;

public final class SshTerminalToolArgs {
    public final SshTerminalBuiltin.SshTerminalAction action;
    public final String session;
    public final String text;
    public final String requestId;
    public final String cwd;
    public final String host;
    /**
     * port, connectTimeoutMs and serverAliveIntervalMs are primitives and so always hold a number.
     * The nullable fields compare with Objects.equals and hash to 0 when null.
     */
    public final int port;
    public final String username;
    public final String password;
    public final String hostKeyPolicy;
    public final String knownHostsPath;
    /**
     * A boxed Boolean, so null is a third value, distinct from true and false in equals and
     * hashCode.
     */
    public final Boolean strictHostKeyChecking;
    public final int connectTimeoutMs;
    public final int serverAliveIntervalMs;
    public final String privateKeyPem;
    public final String passphrase;
    public final TerminalInteractiveReadMode readMode;
    public final Integer maxBytes;

    /**
     * Stores each argument as given, with no checks; every reference may be null here, though
     * hashCode needs a non-null action.
     */
    public SshTerminalToolArgs(SshTerminalBuiltin.SshTerminalAction action, String session, String text,
            String requestId, String cwd, String host, int port, String username, String password,
            String hostKeyPolicy, String knownHostsPath, Boolean strictHostKeyChecking, int connectTimeoutMs,
            int serverAliveIntervalMs, String privateKeyPem, String passphrase, TerminalInteractiveReadMode readMode,
            Integer maxBytes) {
        this.action = action;
        this.session = session;
        this.text = text;
        this.requestId = requestId;
        this.cwd = cwd;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.hostKeyPolicy = hostKeyPolicy;
        this.knownHostsPath = knownHostsPath;
        this.strictHostKeyChecking = strictHostKeyChecking;
        this.connectTimeoutMs = connectTimeoutMs;
        this.serverAliveIntervalMs = serverAliveIntervalMs;
        this.privateKeyPem = privateKeyPem;
        this.passphrase = passphrase;
        this.readMode = readMode;
        this.maxBytes = maxBytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SshTerminalToolArgs) {
                SshTerminalToolArgs that = (SshTerminalToolArgs) other;
                // action and readMode are compared with ==, so they match only as the same
                // instance; the other references go through Objects.equals, so two nulls match.
                if (action == that.action && Objects.equals(session, that.session)
                        && Objects.equals(text, that.text) && Objects.equals(requestId, that.requestId)
                        && Objects.equals(cwd, that.cwd) && Objects.equals(host, that.host)
                        && port == that.port && Objects.equals(username, that.username)
                        && Objects.equals(password, that.password)
                        && Objects.equals(hostKeyPolicy, that.hostKeyPolicy)
                        && Objects.equals(knownHostsPath, that.knownHostsPath)
                        && Objects.equals(strictHostKeyChecking, that.strictHostKeyChecking)
                        && connectTimeoutMs == that.connectTimeoutMs
                        && serverAliveIntervalMs == that.serverAliveIntervalMs
                        && Objects.equals(privateKeyPem, that.privateKeyPem)
                        && Objects.equals(passphrase, that.passphrase) && readMode == that.readMode
                        && Objects.equals(maxBytes, that.maxBytes)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null action: it is the only reference hashed without a null check.
        int result = action.hashCode() * 31;
        int nullHash = 0;
        // Each step adds the next field's hash, or 0 for null, and multiplies by 31. With an
        // action hash of 1 and a session hash of 2, h1 = (31 + 2)*31 = 1023.
        int h1 = (result + (session == null ? 0 : session.hashCode())) * 31;
        int h2 = (h1 + (text == null ? 0 : text.hashCode())) * 31;
        int h3 = (h2 + (requestId == null ? 0 : requestId.hashCode())) * 31;
        int h4 = (h3 + (cwd == null ? 0 : cwd.hashCode())) * 31;
        int h5 = (h4 + (host == null ? 0 : host.hashCode())) * 31;
        // The int fields go through HashCombiner.combine with the running value and 31, in place
        // of the inline add-and-multiply step.
        int withPort = HashCombiner.combine(port, h5, 31);
        int h6 = (withPort + (username == null ? 0 : username.hashCode())) * 31;
        int h7 = (h6 + (password == null ? 0 : password.hashCode())) * 31;
        int h8 = (h7 + (hostKeyPolicy == null ? 0 : hostKeyPolicy.hashCode())) * 31;
        int h9 = (h8 + (knownHostsPath == null ? 0 : knownHostsPath.hashCode())) * 31;
        int h10 = (h9 + (strictHostKeyChecking == null ? 0 : strictHostKeyChecking.hashCode())) * 31;
        int withConnectTimeout = HashCombiner.combine(connectTimeoutMs, h10, 31);
        int withAliveInterval = HashCombiner.combine(serverAliveIntervalMs, withConnectTimeout, 31);
        int h11 = (withAliveInterval + (privateKeyPem == null ? 0 : privateKeyPem.hashCode())) * 31;
        int h12 = (h11 + (passphrase == null ? 0 : passphrase.hashCode())) * 31;
        int h13 = (h12 + (readMode == null ? 0 : readMode.hashCode())) * 31;
        // The last field is added without a final multiply, so maxBytes contributes its hash
        // directly.
        return h13 + (maxBytes != null ? maxBytes.hashCode() : nullHash);
    }

    @Override
    public final String toString() {
        // Fields print in declaration order, each after a name= label; null references print as
        // null.
        StringBuilder builder = new StringBuilder("SshTerminalToolArgs(action=");
        builder.append(action);
        builder.append(", session=");
        builder.append(session);
        builder.append(", text=");
        // appendAll writes its arguments in turn: here the text value, the requestId label,
        // requestId and the cwd label.
        HashCombiner.appendAll(builder, text, ", requestId=", requestId, ", cwd=");
        HashCombiner.appendAll(builder, cwd, ", host=", host, ", port=");
        builder.append(port);
        builder.append(", username=");
        builder.append(username);
        builder.append(", password=");
        HashCombiner.appendAll(builder, password, ", hostKeyPolicy=", hostKeyPolicy, ", knownHostsPath=");
        builder.append(knownHostsPath);
        builder.append(", strictHostKeyChecking=");
        builder.append(strictHostKeyChecking);
        builder.append(", connectTimeoutMs=");
        builder.append(connectTimeoutMs);
        builder.append(", serverAliveIntervalMs=");
        builder.append(serverAliveIntervalMs);
        builder.append(", privateKeyPem=");
        HashCombiner.appendAll(builder, privateKeyPem, ", passphrase=", passphrase, ", readMode=");
        // readMode and maxBytes end the list, followed by the closing parenthesis.
        return builder.append(readMode).append(", maxBytes=").append(maxBytes).append(")").toString();
    }
}
