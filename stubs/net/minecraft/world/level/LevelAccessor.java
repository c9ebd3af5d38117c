// Stand-in for Minecraft's LevelAccessor: any level, a client's too.
package net.minecraft.world.level;

public interface LevelAccessor {
}
