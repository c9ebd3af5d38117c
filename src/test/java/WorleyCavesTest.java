/*
 * Exercises the mod against the stub host. The static block constructs the mod and bootstraps
 * registries, biomes and data once, so every test shares one registered carver, one biome map and
 * the global WorleyConfig. restoreDefaults resets the config after each test. Carving always goes
 * through the registered configured carver right after a level event is posted, so results show
 * what the event handlers did to the carver's noise state.
 */
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fenrivo.worleycaves.config.WorleyConfig;
import com.fenrivo.worleycaves.neoforge.NeoForgeConfig;
import com.fenrivo.worleycaves.neoforge.WorleyCavesNeoForge;
import com.fenrivo.worleycaves.util.BlockUtil;
import com.fenrivo.worleycaves.world.WorleyCarvers;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.dimension.DimensionType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.event.level.LevelEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WorleyCavesTest {
    /**
     * Receives the config spec that the mod registers in its constructor.
     */
    static final ModContainer CONTAINER = new ModContainer();
    static final BiomeModifier MODIFIER;

    static {
        // A freshly built bus stands in for the mod bus; the level listeners go on the global
        // NeoForge.EVENT_BUS, which the tests post to.
        new WorleyCavesNeoForge(BusBuilder.builder().build(), CONTAINER);
        MODIFIER = Host.bootstrap();
    }

    @AfterEach
    void restoreDefaults() throws Exception {
        // A path with no file behind it loads an empty config, so baking it puts the spec defaults
        // back into WorleyConfig before the spec is unloaded again.
        NeoForgeConfig.SPEC.acceptConfig(Path.of("none"));
        NeoForgeConfig.bake();
        NeoForgeConfig.SPEC.acceptConfig(null);
    }

    // Posts the event, then carves terrain with the mod's configured carver.
    static ChunkAccess carved(LevelEvent event, int chunkX) {
        // A Load event bakes the config and inits the carver, and an Unload event may reset it, so
        // the helper serves both cases.
        NeoForge.EVENT_BUS.post(event);
        ChunkAccess chunk = Host.terrain(chunkX);
        // The carver is looked up by the id the host registered from the data file, so this also
        // checks the type named in that JSON.
        Registries.CONFIGURED_CARVER.getValue(Identifier.tryParse("worleycaves:worley_cave")).carve(chunk);
        return chunk;
    }

    /**
     * A server level in a natural dimension; only the seed affects the noise.
     */
    static LevelEvent load(long seed) { return new LevelEvent.Load(new ServerLevel(seed, new DimensionType(true))); }

    /**
     * The host terrain fills y -64 to 64 completely, so any air counted in that range was carved.
     */
    static int air(ChunkAccess chunk) { return Host.count(chunk, AIR, -64, 64); }

    @Test
    void startRegistersConfigAndCarver() {
        assertSame(NeoForgeConfig.SPEC, CONTAINER.config);
        assertSame(WorleyCarvers.CARVER, Registries.CARVER.getValue(Identifier.tryParse("worleycaves:worley_cave")));
    }

    @Test
    void levelLoadBakesOnlyALoadedConfig() throws Exception {
        // The expected -0.18 shows that the value 2 was replaced by its default, while lavaDepth 5
        // was accepted.
        NeoForgeConfig.SPEC.acceptConfig(Files.writeString(Files.createTempFile("worleycaves", ".toml"),
                "[general]\nlavaDepth = 5\nnoiseCutoffValue = 2\n"));
        NeoForge.EVENT_BUS.post(load(1));
        assertEquals(List.of(5, -0.18), List.of(WorleyConfig.lavaDepth, WorleyConfig.noiseCutoffValue));
        NeoForgeConfig.SPEC.acceptConfig(null);
        // Once the spec is unloaded, a Load must not overwrite values set directly, so lavaDepth
        // stays 7.
        WorleyConfig.lavaDepth = 7;
        NeoForge.EVENT_BUS.post(load(1));
        assertEquals(7, WorleyConfig.lavaDepth);
    }

    @Test
    void modifierSwapsVanillaCavesOnceInOverworldBiomesOnly() {
        // Ten passes run each of the five phases twice, so a modifier that acted on every call
        // would leave duplicates.
        for (int i = 0; i < 10; i++) {
            var phase = BiomeModifier.Phase.values()[i % 5];
            Host.BIOMES.forEach((biome, builder) -> MODIFIER.modify(biome, phase, builder));
        }
        // Plains and desert lose both vanilla cave carvers and gain the mod's after canyon;
        // nether_wastes is not in the overworld tag and keeps nether_cave.
        assertEquals("[[minecraft:canyon, worleycaves:worley_cave], [minecraft:canyon, worleycaves:worley_cave], [minecraft:nether_cave]]",
                Host.BIOMES.values().stream().map(builder -> builder.getCarvers().stream().map(carver -> carver.id()).toList()).toList().toString());
    }

    @Test
    void carverKeepsToHeightsLavaDepthReplaceablesAndSeed() {
        // Narrows the band so that air is expected only from -29 to 30 and lava only from -64 to
        // -30.
        WorleyConfig.minCaveHeight = -64;
        WorleyConfig.maxCaveHeight = 30;
        WorleyConfig.lavaDepth = -30;
        for (int x = 0; x < 2; x++) {
            ChunkAccess chunk = carved(load(5), x);
            assertTrue(Host.count(chunk, AIR, -29, 30) > 0 && Host.count(chunk, LAVA, -64, -30) > 0);
            // Nothing is carved above maxCaveHeight, there is no lava above lavaDepth and there is
            // no air at or below it.
            assertEquals(0, Host.count(chunk, AIR, 31, 64) + Host.count(chunk, LAVA, -29, 64) + Host.count(chunk, AIR, -64, -30));
            // Bedrock is not in the replaceable tag, so all 256 floor blocks survive even with
            // minCaveHeight at -64.
            assertEquals(256, Host.count(chunk, BEDROCK, -64, -64));
            // The same seed must repeat the result exactly, and seed 6 must change the count.
            assertEquals(air(chunk), air(carved(load(5), x)));
            assertNotEquals(air(chunk), air(carved(load(6), x)));
        }
        int air = air(carved(load(5), 0));
        // A lower cutoff lets more noise values pass, so more blocks turn to air.
        WorleyConfig.noiseCutoffValue = -0.3;
        assertTrue(air(carved(load(5), 0)) > air);
    }

    @Test
    void serverLevelLoadInitsTheCarverAndNaturalUnloadResetsIt() {
        assertTrue(air(carved(load(5), 0)) > 0);
        // Unloading a non-natural dimension keeps the noise, so carving still works.
        assertTrue(air(carved(new LevelEvent.Unload(new ServerLevel(5, new DimensionType(false))), 0)) > 0);
        // A natural unload clears the noise, so nothing is carved.
        assertEquals(0, air(carved(new LevelEvent.Unload(new ServerLevel(5, new DimensionType(true))), 0)));
        // A level that is not a ServerLevel does not init, so the carver stays reset from the
        // previous line.
        assertEquals(0, air(carved(new LevelEvent.Load(new LevelAccessor() { }), 0)));
    }

    @Test
    void stateFromStringFallsBackForUnknownMalformedAndAir() {
        var lava = LAVA.defaultBlockState();
        assertEquals(STONE.defaultBlockState(), BlockUtil.stateFromString("minecraft:stone", lava));
        for (String name : List.of("minecraft:nope", "Bad Name", "minecraft:air")) {
            // Unknown, malformed and air names all return the given fallback instance itself.
            assertSame(lava, BlockUtil.stateFromString(name, lava));
        }
    }
}
