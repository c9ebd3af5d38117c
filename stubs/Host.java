// Stand-in host: does NeoForge's part (the mod, its config and data, level events) and the game's.

import com.fenrivo.worleycaves.neoforge.WorleyCavesNeoForge;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class Host {
    static final Map<Holder<Biome>, ModifiableBiomeInfo.BiomeInfo.Builder> BIOMES = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        var container = new ModContainer();
        new WorleyCavesNeoForge(BusBuilder.builder().build(), container);
        // When the config file is missing, every value stays at its default and nothing is
        // written; NeoForge creates the file from the defaults.
        container.config.acceptConfig(Path.of("config", WorleyCavesNeoForge.class.getAnnotation(Mod.class).value() + "-common.toml"));
        BiomeModifier modifier = bootstrap();
        for (var phase : BiomeModifier.Phase.values()) {
            BIOMES.forEach((biome, builder) -> modifier.modify(biome, phase, builder));
        }
        BIOMES.forEach((biome, builder) -> System.out.println(biome.id() + ": " + builder.getCarvers().stream().map(Holder::id).toList()));

        var level = new ServerLevel(Long.parseLong(args[0]), new DimensionType(true));
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
        for (int x = 0; x < 4; x++) {
            ChunkAccess chunk = terrain(x);
            BIOMES.values().iterator().next().getCarvers().forEach(carver -> carver.value().carve(chunk));
            System.out.println("chunk " + x + ": " + count(chunk, Blocks.AIR, -64, 64) + " air, " + count(chunk, Blocks.LAVA, -64, 64) + " lava");
        }
        NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
    }

    /** Registers vanilla content (carvers that carve nothing) and the mod's data; gives its biome modifier. */
    static BiomeModifier bootstrap() {
        for (Block block : List.of(Blocks.STONE, Blocks.DIRT, Blocks.GRASS_BLOCK)) {
            // Only stone, dirt and grass go into the replaceables tag here; vanilla's
            // overworld_carver_replaceables tag holds many more, such as deepslate, sand and
            // gravel.
            Registries.BLOCK.tag(id("overworld_carver_replaceables")).add(Registries.BLOCK.get(block.id()));
        }
        for (String name : List.of("plains", "desert", "nether_wastes")) {
            var biome = Registries.BIOME.register(id(name), new Biome());
            BIOMES.put(biome, new ModifiableBiomeInfo.BiomeInfo.Builder());
            for (String carver : name.startsWith("nether") ? List.of("nether_cave") : List.of("cave", "cave_extra_underground", "canyon")) {
                BIOMES.get(biome).getCarvers().add(Registries.CONFIGURED_CARVER.register(id(carver), new ConfiguredWorldCarver<>(new WorldCarver<>(), null)));
            }
            if (!name.startsWith("nether")) {
                Registries.BIOME.tag(id("is_overworld")).add(biome);
            }
        }
        JsonObject carver = read("worldgen/configured_carver/worley_cave");
        Registries.CONFIGURED_CARVER.register(id("worleycaves:worley_cave"), new ConfiguredWorldCarver<>(Registries.CARVER.getValue(id(carver.get("type").getAsString())), null));
        JsonObject modifier = read("neoforge/biome_modifier/worley_caves");
        return NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS.getValue(id(modifier.get("type").getAsString())).decode(modifier);
    }

    /** Bedrock at -64, stone up to 60, dirt, and grass at 64. */
    static ChunkAccess terrain(int chunkX) {
        ChunkAccess chunk = new ChunkAccess(chunkX, 0);
        for (int i = 0; i < 256 * 129; i++) {
            int y = i / 256 - 64;
            chunk.setBlockState(i % 16, y, i / 16 % 16, (y == -64 ? Blocks.BEDROCK : y <= 60 ? Blocks.STONE : y < 64 ? Blocks.DIRT : Blocks.GRASS_BLOCK).defaultBlockState());
        }
        return chunk;
    }

    static int count(ChunkAccess chunk, Block block, int fromY, int toY) {
        int count = 0;
        for (int i = 0; i < 256 * (toY - fromY + 1); i++) {
            count += chunk.getBlockState(i % 16, fromY + i / 256, i / 16 % 16).is(block) ? 1 : 0;
        }
        return count;
    }

    private static Identifier id(String id) { return Identifier.tryParse(id); }

    private static JsonObject read(String path) { return JsonParser.parseReader(new InputStreamReader(Host.class.getResourceAsStream("/data/worleycaves/" + path + ".json"))).getAsJsonObject(); }
}
