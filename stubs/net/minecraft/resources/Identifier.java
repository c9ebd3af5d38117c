// Stand-in for Minecraft's Identifier: namespace:path, lower case.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }

    /** Null for a malformed id; no namespace means minecraft. */
    public static Identifier tryParse(String id) {
        String[] parts = (id.contains(":") ? id : "minecraft:" + id).split(":", 2);
        return id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+") ? new Identifier(parts[0], parts[1]) : null;
    }

    public String toString() { return namespace + ":" + path; }
}
