// Stand-in for Minecraft's HolderSet: a tag's entries or a single entry.
package net.minecraft.core;

public interface HolderSet<T> {
    boolean contains(Holder<T> holder);
}
