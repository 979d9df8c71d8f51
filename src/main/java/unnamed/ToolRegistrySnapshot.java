/*
 * Holds a mutable tool configuration (local tool specs, MCP server specs, overrides and discovered
 * tools) and resolves it into a tool list with a conflict report. resolveTools builds definitions
 * for the local tools and for each enabled server, both declared and discovered, then applies the
 * drop-conflicting policy in stages. Within a server, declared tools beat discovered ones and the
 * first discovered duplicate wins; local tools beat server tools; and names offered by several
 * servers are dropped. Every dropped reference appears in some conflict entry. copyInto writes
 * this snapshot's state into another instance, copying specs one entry at a time.
 */
package unnamed;

import com.elsalix.s3ss10n.ToolConflictPolicy;
import com.elsalix.s3ss10n.ToolConflictReason;
import com.elsalix.s3ss10n.ToolRegistrySource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;

public class ToolRegistrySnapshot {

    public String id;
    public Long timestamp;
    public ComposeFunction2 client;
    public ValueHolder transport;
    public String summary = "";
    public String serverName = "";
    public String serverUrl = "";
    public final LocalToolRegistry localTools = new LocalToolRegistry();
    public final McpServerRegistry mcpServers = new McpServerRegistry();
    /**
     * Neither map is read by resolveTools, which takes discovered tools as a parameter; both are
     * copied by copyInto.
     */
    public final LinkedHashMap overrides = new LinkedHashMap<>();
    public final LinkedHashMap discoveredTools = new LinkedHashMap<>();

    /**
     * All three arguments must be non-null. discovered maps a server name to its list of
     * DiscoveredTool, and a server missing from the map contributes only its declared tools. The
     * result pairs the accepted definitions with a report of every reference, conflict and drop.
     */
    public static ResolvedTools resolveTools(ToolRegistrySnapshot snapshot, ToolEnvironment env, Map discovered) {
        snapshot.getClass();
        env.getClass();
        discovered.getClass();
        LocalToolRegistry localRegistry = snapshot.localTools;
        localRegistry.getClass();
        LinkedHashMap localSpecs = localRegistry.specs;
        ArrayList localDefinitions = new ArrayList<>(localSpecs.size());
        // Local definitions follow the insertion order of the specs map, and that order carries
        // through to the final tool list.
        for (Map.Entry entry : (Set<Map.Entry>) localSpecs.entrySet()) {
            String name = (String) entry.getKey();
            localDefinitions.add(((ToolSpec) entry.getValue()).build(name, LocalOrigin.INSTANCE, env));
        }
        McpServerRegistry mcpRegistry = snapshot.mcpServers;
        mcpRegistry.getClass();
        LinkedHashMap servers = mcpRegistry.servers;
        ArrayList plans = new ArrayList<>();
        for (Map.Entry serverEntry : (Set<Map.Entry>) servers.entrySet()) {
            String serverName = (String) serverEntry.getKey();
            McpServerSpec serverSpec = (McpServerSpec) serverEntry.getValue();
            ServerToolPlan plan;
            // A disabled server produces no plan, so none of its tools, declared or discovered,
            // reach any later stage or any conflict.
            if (!serverSpec.enabled) {
                plan = null;
            } else {
                LinkedHashMap toolSpecs = serverSpec.tools;
                ArrayList declared = new ArrayList<>(toolSpecs.size());
                for (Map.Entry toolEntry : (Set<Map.Entry>) toolSpecs.entrySet()) {
                    String toolKey = (String) toolEntry.getKey();
                    declared.add(((ToolSpec) toolEntry.getValue()).build(toolKey, new ServerOrigin(serverName), env));
                }
                Iterable serverDiscovered = (List) discovered.get(serverName);
                if (serverDiscovered == null) {
                    serverDiscovered = EmptyList.b;
                }
                ArrayList discoveredDefinitions = new ArrayList<>(Iterables.sizeOrDefault(serverDiscovered, 10));
                for (DiscoveredTool tool : (Iterable<DiscoveredTool>) serverDiscovered) {
                    // Discovered tools copy name, description and schema as given, without going
                    // through ToolSpec.build, so the environment does not affect them.
                    discoveredDefinitions.add(new ToolDefinition(tool.name, tool.description, tool.inputSchema, new ServerOrigin(serverName)));
                }
                plan = new ServerToolPlan(serverName, discoveredDefinitions, declared);
            }
            if (plan != null) {
                plans.add(plan);
            }
        }
        // The policy is a constant, so only the DropConflictingMcpTools branch runs.
        switch (ToolConflictPolicy.DropConflictingMcpTools) {
            case DropConflictingMcpTools:
                {
                    ArrayList conflicts = new ArrayList<>();
                    ArrayList dropped = new ArrayList<>();
                    ArrayList localRefs = new ArrayList<>(Iterables.sizeOrDefault(localDefinitions, 10));
                    for (ToolDefinition tool : (ArrayList<ToolDefinition>) localDefinitions) {
                        ToolOrigin origin = tool.origin;
                        ServerOrigin serverOrigin;
                        if (origin instanceof ServerOrigin) {
                            serverOrigin = (ServerOrigin) origin;
                        } else {
                            serverOrigin = null;
                        }
                        // The server name is set only when the origin is a ServerOrigin; otherwise
                        // it stays null.
                        String originServer = serverOrigin != null ? serverOrigin.serverName : null;
                        localRefs.add(new ToolReference(tool.name, origin, originServer, ToolRegistrySource.Local));
                    }
                    ArrayList localNames = new ArrayList<>(Iterables.sizeOrDefault(localRefs, 10));
                    for (ToolReference ref : (ArrayList<ToolReference>) localRefs) {
                        localNames.add(ref.name);
                    }
                    // These local names are used later to find server tools hidden by a local one.
                    Set localNameSet = IterableOps.toSet(localNames);
                    ArrayList serverEntries = new ArrayList<>();
                    for (ServerToolPlan plan : (ArrayList<ServerToolPlan>) plans) {
                        ArrayList declaredTools = plan.declaredTools;
                        String planServer = plan.serverName;
                        ArrayList declaredEntries = new ArrayList<>(Iterables.sizeOrDefault(declaredTools, 10));
                        for (ToolDefinition tool : (ArrayList<ToolDefinition>) declaredTools) {
                            declaredEntries.add(new ServerToolEntry(planServer, tool, new ToolReference(tool.name, tool.origin, planServer, ToolRegistrySource.McpExplicit)));
                        }
                        // The map capacity is derived from the declared count and raised to at
                        // least 16.
                        int capacity = kotlin.collections.a.G(Iterables.sizeOrDefault(declaredEntries, 10));
                        if (capacity < 16) {
                            capacity = 16;
                        }
                        Map declaredByName = new LinkedHashMap<>(capacity);
                        for (Object element : declaredEntries) {
                            // If two declared tools share a name, the later one wins in this
                            // lookup map, but every declared entry still goes into serverEntries.
                            declaredByName.put(((ServerToolEntry) element).reference.name, element);
                        }
                        ArrayList planDiscovered = plan.discoveredTools;
                        ArrayList discoveredEntries = new ArrayList<>(Iterables.sizeOrDefault(planDiscovered, 10));
                        for (ToolDefinition tool : (ArrayList<ToolDefinition>) planDiscovered) {
                            discoveredEntries.add(new ServerToolEntry(planServer, tool, new ToolReference(tool.name, tool.origin, planServer, ToolRegistrySource.McpDiscovered)));
                        }
                        // Discovered tools that a declared tool of the same server overrides
                        ArrayList overridden = new ArrayList<>();
                        for (Object element : discoveredEntries) {
                            if (declaredByName.containsKey(((ServerToolEntry) element).reference.name)) {
                                overridden.add(element);
                            }
                        }
                        // Groups overridden entries by name in first-seen order, so conflicts are
                        // reported in that order.
                        LinkedHashMap overriddenByName = new LinkedHashMap<>();
                        for (Object element : overridden) {
                            String toolName = ((ServerToolEntry) element).reference.name;
                            Object group = overriddenByName.get(toolName);
                            if (group == null) {
                                group = new ArrayList<>();
                                overriddenByName.put(toolName, group);
                            }
                            ((List) group).add(element);
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) overriddenByName.entrySet()) {
                            String key = (String) entry.getKey();
                            Iterable collisions = (List) entry.getValue();
                            // The conflict lists the declared reference first, followed by every
                            // overridden discovered reference, and only the discovered references
                            // are dropped. For example, a server that declares "search" and
                            // discovers it twice gives one conflict with three references and two
                            // drops.
                            List explicitRef = ListFactory.singleton(((ServerToolEntry) kotlin.collections.a.B(declaredByName, key)).reference);
                            ArrayList collisionRefs = new ArrayList<>(Iterables.sizeOrDefault(collisions, 10));
                            for (ServerToolEntry collision : (Iterable<ServerToolEntry>) collisions) {
                                collisionRefs.add(collision.reference);
                            }
                            ArrayList explicitAndColliding = IterableOps.plus(explicitRef, collisionRefs);
                            conflicts.add(new ToolConflict(key, ToolConflictReason.ExplicitOverridesDiscovered, explicitAndColliding));
                            ArrayList droppedRefs = new ArrayList<>(Iterables.sizeOrDefault(collisions, 10));
                            for (ServerToolEntry collision : (Iterable<ServerToolEntry>) collisions) {
                                droppedRefs.add(collision.reference);
                            }
                            CollectionOps.addAllTo(droppedRefs, dropped);
                        }
                        // Only discovered entries that no declared tool overrides continue to the
                        // duplicate check.
                        ArrayList remaining = new ArrayList<>();
                        for (Object element : discoveredEntries) {
                            if (!declaredByName.containsKey(((ServerToolEntry) element).reference.name)) {
                                remaining.add(element);
                            }
                        }
                        // Within one server only the first discovered tool of a name is kept
                        ArrayList kept = new ArrayList<>();
                        LinkedHashMap remainingByName = new LinkedHashMap<>();
                        for (Object element : remaining) {
                            String toolName = ((ServerToolEntry) element).reference.name;
                            Object group = remainingByName.get(toolName);
                            if (group == null) {
                                group = new ArrayList<>();
                                remainingByName.put(toolName, group);
                            }
                            ((List) group).add(element);
                        }
                        // Takes the first entry of each name and drops the rest. For example,
                        // discovered a, b, a keeps the first a and b, and logs a DuplicateInServer
                        // conflict listing both a entries while dropping only the second.
                        for (Map.Entry entry : (Set<Map.Entry>) remainingByName.entrySet()) {
                            String key = (String) entry.getKey();
                            List duplicates = (List) entry.getValue();
                            kept.add((ServerToolEntry) IterableOps.first(duplicates));
                            if (duplicates.size() > 1) {
                                Iterable removed = IterableOps.drop(1, duplicates);
                                ArrayList duplicateRefs = new ArrayList<>(Iterables.sizeOrDefault(duplicates, 10));
                                Iterator iterator = duplicates.iterator();
                                while (iterator.hasNext()) {
                                    duplicateRefs.add(((ServerToolEntry) iterator.next()).reference);
                                }
                                conflicts.add(new ToolConflict(key, ToolConflictReason.DuplicateInServer, duplicateRefs));
                                ArrayList removedRefs = new ArrayList<>(Iterables.sizeOrDefault(removed, 10));
                                for (ServerToolEntry removedEntry : (Iterable<ServerToolEntry>) removed) {
                                    removedRefs.add(removedEntry.reference);
                                }
                                CollectionOps.addAllTo(removedRefs, dropped);
                            }
                        }
                        // For each server, its kept discovered entries come before its declared
                        // ones in serverEntries.
                        CollectionOps.addAllTo(IterableOps.plus(kept, declaredEntries), serverEntries);
                    }
                    // Server tools named like a local tool are hidden by it
                    ArrayList shadowed = new ArrayList<>();
                    for (Object element : serverEntries) {
                        if (localNameSet.contains(((ServerToolEntry) element).reference.name)) {
                            shadowed.add(element);
                        }
                    }
                    LinkedHashMap shadowedByName = new LinkedHashMap<>();
                    for (Object element : shadowed) {
                        String toolName = ((ServerToolEntry) element).reference.name;
                        Object group = shadowedByName.get(toolName);
                        if (group == null) {
                            group = new ArrayList<>();
                            shadowedByName.put(toolName, group);
                        }
                        ((List) group).add(element);
                    }
                    // Each shadowed name is reported against the first local reference with that
                    // name. A match always exists because the name came from localNameSet, which
                    // is built from localRefs, so the noSuchElement path is not reached.
                    outer: for (Map.Entry entry : (Set<Map.Entry>) shadowedByName.entrySet()) {
                        String key = (String) entry.getKey();
                        Iterable hidden = (List) entry.getValue();
                        for (ToolReference local : (ArrayList<ToolReference>) localRefs) {
                            if (Equality.areEqual(local.name, key)) {
                                List localRef = ListFactory.singleton(local);
                                ArrayList hiddenRefs = new ArrayList<>(Iterables.sizeOrDefault(hidden, 10));
                                for (ServerToolEntry hiddenEntry : (Iterable<ServerToolEntry>) hidden) {
                                    hiddenRefs.add(hiddenEntry.reference);
                                }
                                ArrayList localAndOthers = IterableOps.plus(localRef, hiddenRefs);
                                conflicts.add(new ToolConflict(key, ToolConflictReason.HiddenByLocal, localAndOthers));
                                ArrayList droppedRefs = new ArrayList<>(Iterables.sizeOrDefault(hidden, 10));
                                for (ServerToolEntry hiddenEntry : (Iterable<ServerToolEntry>) hidden) {
                                    droppedRefs.add(hiddenEntry.reference);
                                }
                                CollectionOps.addAllTo(droppedRefs, dropped);
                                continue outer;
                            }
                        }
                        CoroutineUtilsKt.noSuchElement("Collection contains no element matching the predicate.");
                        return null;
                    }
                    // Only server entries that no local tool hides go on to the cross-server
                    // check.
                    ArrayList visible = new ArrayList<>();
                    for (Object element : serverEntries) {
                        if (!localNameSet.contains(((ServerToolEntry) element).reference.name)) {
                            visible.add(element);
                        }
                    }
                    LinkedHashMap visibleByName = new LinkedHashMap<>();
                    for (Object element : visible) {
                        String toolName = ((ServerToolEntry) element).reference.name;
                        Object group = visibleByName.get(toolName);
                        if (group == null) {
                            group = new ArrayList<>();
                            visibleByName.put(toolName, group);
                        }
                        ((List) group).add(element);
                    }
                    // Names offered by more than one server are dropped entirely
                    LinkedHashMap crossServer = new LinkedHashMap<>();
                    // A name counts as cross-server only when its entries come from two or more
                    // distinct servers. Several entries from a single server, such as duplicate
                    // declared tools, pass this check. For example, "fetch" from servers a and b
                    // logs both references, drops both, and keeps neither.
                    for (Map.Entry entry : (Set<Map.Entry>) visibleByName.entrySet()) {
                        Iterable candidates = (List) entry.getValue();
                        ArrayList serverNames = new ArrayList<>(Iterables.sizeOrDefault(candidates, 10));
                        for (ServerToolEntry candidate : (Iterable<ServerToolEntry>) candidates) {
                            serverNames.add(candidate.serverName);
                        }
                        if (IterableOps.distinct(serverNames).size() > 1) {
                            crossServer.put(entry.getKey(), entry.getValue());
                        }
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) crossServer.entrySet()) {
                        String key = (String) entry.getKey();
                        Iterable candidates = (List) entry.getValue();
                        ArrayList conflictRefs = new ArrayList<>(Iterables.sizeOrDefault(candidates, 10));
                        for (ServerToolEntry candidate : (Iterable<ServerToolEntry>) candidates) {
                            conflictRefs.add(candidate.reference);
                        }
                        conflicts.add(new ToolConflict(key, ToolConflictReason.CrossServerConflict, conflictRefs));
                        ArrayList droppedRefs = new ArrayList<>(Iterables.sizeOrDefault(candidates, 10));
                        for (ServerToolEntry candidate : (Iterable<ServerToolEntry>) candidates) {
                            droppedRefs.add(candidate.reference);
                        }
                        CollectionOps.addAllTo(droppedRefs, dropped);
                    }
                    // This key set is a live view, but crossServer is not changed afterwards.
                    Set conflicting = crossServer.keySet();
                    ArrayList accepted = new ArrayList<>();
                    for (Object element : visible) {
                        if (!conflicting.contains(((ServerToolEntry) element).reference.name)) {
                            accepted.add(element);
                        }
                    }
                    ArrayList acceptedTools = new ArrayList<>(Iterables.sizeOrDefault(accepted, 10));
                    for (ServerToolEntry acceptedEntry : (ArrayList<ServerToolEntry>) accepted) {
                        acceptedTools.add(acceptedEntry.tool);
                    }
                    // Local definitions come first, followed by the accepted server tools in
                    // serverEntries order. allRefs is built the same way, so each tool lines up
                    // with its reference index for index.
                    ArrayList allTools = IterableOps.plus(localDefinitions, acceptedTools);
                    ArrayList acceptedRefs = new ArrayList<>(Iterables.sizeOrDefault(accepted, 10));
                    for (ServerToolEntry acceptedEntry : (ArrayList<ServerToolEntry>) accepted) {
                        acceptedRefs.add(acceptedEntry.reference);
                    }
                    ArrayList allRefs = IterableOps.plus(localRefs, acceptedRefs);
                    ConflictReport report = new ConflictReport(allRefs, conflicts, dropped);
                    return new ResolvedTools(allTools, report);
                }
            default:
                CoroutineUtilsKt.noWhenBranchMatched();
                return null;
        }
    }

    /**
     * Overwrites the clone's text fields, id, timestamp and client with this snapshot's values.
     * Local specs and server specs in the clone are replaced by per-entry copies, and
     * discoveredTools by the same list values. overrides are merged with putAll and not cleared
     * first, so keys the clone already had stay in place.
     */
    public final void copyInto(ToolRegistrySnapshot clone) {
        LinkedHashMap clonedDiscovered = clone.discoveredTools;
        clone.summary = this.summary;
        clone.serverName = this.serverName;
        clone.serverUrl = this.serverUrl;
        clone.id = this.id;
        clone.timestamp = this.timestamp;
        clone.client = this.client;
        ValueHolder transportTemplate = this.transport;
        ValueHolder copiedTransport;
        if (transportTemplate != null) {
            // The new holder shares the template's value object rather than copying it, and the
            // cast requires that value to be a SlotContent or null.
            copiedTransport = new ValueHolder(28, false);
            copiedTransport.value = (SlotContent) transportTemplate.value;
        } else {
            copiedTransport = null;
        }
        clone.transport = copiedTransport;
        LocalToolRegistry clonedLocal = clone.localTools;
        clonedLocal.getClass();
        LocalToolRegistry sourceLocal = this.localTools;
        sourceLocal.getClass();
        ToolEnvironment environment = sourceLocal.environment;
        // A null environment throws here, after the text fields, client and transport have already
        // been written into the clone.
        environment.getClass();
        clonedLocal.environment = environment;
        LinkedHashMap clonedSpecs = clonedLocal.specs;
        // Clearing first leaves the clone with exactly this snapshot's spec names.
        clonedSpecs.clear();
        for (Map.Entry entry : (Set<Map.Entry>) sourceLocal.specs.entrySet()) {
            clonedSpecs.put((String) entry.getKey(), ((ToolSpec) entry.getValue()).copy());
        }
        McpServerRegistry clonedMcp = clone.mcpServers;
        clonedMcp.getClass();
        McpServerRegistry sourceMcp = this.mcpServers;
        sourceMcp.getClass();
        LinkedHashMap clonedServers = clonedMcp.servers;
        clonedServers.clear();
        for (Map.Entry entry : (Set<Map.Entry>) sourceMcp.servers.entrySet()) {
            clonedServers.put((String) entry.getKey(), ((McpServerSpec) entry.getValue()).copy());
        }
        // The discovered map is cleared before filling, unlike overrides.
        clone.overrides.putAll(this.overrides);
        clonedDiscovered.clear();
        clonedDiscovered.putAll(this.discoveredTools);
    }
}
