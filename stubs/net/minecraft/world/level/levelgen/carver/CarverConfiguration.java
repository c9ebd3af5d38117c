// Stand-in for Minecraft's CarverConfiguration, without settings.
package net.minecraft.world.level.levelgen.carver;

public class CarverConfiguration {
}
