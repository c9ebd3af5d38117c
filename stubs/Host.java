// Stand-in host: does NeoForge's part (constructing the mod, loading its config and data, posting
// level events) and the game's part (vanilla content, terrain, carving), no more.

import com.fenrivo.worleycaves.neoforge.WorleyCavesNeoForge;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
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
import net.minecraft.world.level.levelgen.carver.CarverConfiguration;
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
    public static final Map<Holder<Biome>, ModifiableBiomeInfo.BiomeInfo.Builder> BIOMES = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        var container = new ModContainer(WorleyCavesNeoForge.class.getAnnotation(Mod.class).value());
        new WorleyCavesNeoForge(BusBuilder.builder().build(), container);
        for (var config : container.configs.entrySet()) {
            config.getValue().acceptConfig(Path.of("config", config.getKey()));
        }
        registerVanilla();
        BiomeModifier modifier = loadData();
        for (var phase : BiomeModifier.Phase.values()) {
            BIOMES.forEach((biome, builder) -> modifier.modify(biome, phase, builder));
        }
        BIOMES.forEach((biome, builder) -> System.out.println(biome.id() + ": " + builder.getCarvers().stream().map(Holder::id).toList()));

        var level = new ServerLevel(Long.parseLong(args[0]), new DimensionType(true));
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
        for (int chunkX = 0; chunkX < 4; chunkX++) {
            ChunkAccess chunk = terrain(chunkX, 0);
            BIOMES.values().iterator().next().getCarvers().forEach(carver -> carver.value().carve(chunk));
            System.out.println("plains chunk " + chunkX + ",0: " + count(chunk, Blocks.AIR, -64, 64) + " air, " + count(chunk, Blocks.LAVA, -64, 64) + " lava");
        }
        NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
    }

    /** Plains and desert in #minecraft:is_overworld and nether_wastes, with vanilla carvers that carve nothing. */
    public static void registerVanilla() {
        for (Block block : List.of(Blocks.STONE, Blocks.DIRT, Blocks.GRASS_BLOCK)) {
            Registries.BLOCK.tag(Identifier.withDefaultNamespace("overworld_carver_replaceables")).add(Registries.BLOCK.get(block.id()));
        }
        List<Holder<ConfiguredWorldCarver<?>>> carvers = new ArrayList<>();
        for (String name : List.of("cave", "cave_extra_underground", "canyon", "nether_cave")) {
            carvers.add(Registries.CONFIGURED_CARVER.register(Identifier.withDefaultNamespace(name), new ConfiguredWorldCarver<>(new WorldCarver<>(), new CarverConfiguration())));
        }
        for (String name : List.of("plains", "desert", "nether_wastes")) {
            var biome = Registries.BIOME.register(Identifier.withDefaultNamespace(name), new Biome());
            BIOMES.put(biome, new ModifiableBiomeInfo.BiomeInfo.Builder());
            boolean overworld = !name.equals("nether_wastes");
            BIOMES.get(biome).getCarvers().addAll(overworld ? carvers.subList(0, 3) : carvers.subList(3, 4));
            if (overworld) {
                Registries.BIOME.tag(Identifier.withDefaultNamespace("is_overworld")).add(biome);
            }
        }
    }

    /** Registers the mod's configured carver and decodes its biome modifier with the codec its type names. */
    @SuppressWarnings("unchecked")
    public static BiomeModifier loadData() throws Exception {
        JsonObject carver = read("data/worleycaves/worldgen/configured_carver/worley_cave.json");
        var type = (WorldCarver<CarverConfiguration>) Registries.CARVER.getValue(Identifier.tryParse(carver.get("type").getAsString()));
        Registries.CONFIGURED_CARVER.register(Identifier.tryParse("worleycaves:worley_cave"), new ConfiguredWorldCarver<>(type, new CarverConfiguration()));
        JsonObject modifier = read("data/worleycaves/neoforge/biome_modifier/worley_caves.json");
        return NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS.getValue(Identifier.tryParse(modifier.get("type").getAsString())).decode(modifier);
    }

    /** Bedrock at -64, stone up to 60, dirt, and grass at 64. */
    public static ChunkAccess terrain(int chunkX, int chunkZ) {
        ChunkAccess chunk = new ChunkAccess(chunkX, chunkZ);
        for (int i = 0; i < 16 * 16 * 129; i++) {
            int y = i / 256 - 64;
            Block block = y == -64 ? Blocks.BEDROCK : y <= 60 ? Blocks.STONE : y < 64 ? Blocks.DIRT : Blocks.GRASS_BLOCK;
            chunk.setBlockState(i % 16, y, i / 16 % 16, block.defaultBlockState());
        }
        return chunk;
    }

    public static int count(ChunkAccess chunk, Block block, int fromY, int toY) {
        int count = 0;
        for (int i = 0; i < 16 * 16 * (toY - fromY + 1); i++) {
            count += chunk.getBlockState(i % 16, fromY + i / 256, i / 16 % 16).is(block) ? 1 : 0;
        }
        return count;
    }

    private static JsonObject read(String resource) throws Exception {
        try (var reader = new InputStreamReader(Host.class.getClassLoader().getResourceAsStream(resource))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
