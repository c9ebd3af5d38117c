// Stand-in for NeoForge's ModConfigSpec: reads key = value lines under [section] headers; a
// missing, malformed or out-of-range value gives its default.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public class ModConfigSpec {
    private Map<String, String> loaded;

    public boolean isLoaded() { return loaded != null; }

    /** Loads the file (no file: all defaults); null unloads the spec. */
    public void acceptConfig(Path file) throws IOException {
        loaded = file == null ? null : new HashMap<>();
        String section = "";
        for (String line : file != null && Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
            String[] pair = line.split("=", 2);
            if (line.startsWith("[")) {
                section = line.replaceAll("[\\[\\] ]", "") + ".";
            } else if (pair.length == 2) {
                loaded.put(section + pair[0].trim(), pair[1].trim());
            }
        }
    }

    public interface ConfigValue<T> {
        T get();
    }

    public interface IntValue extends ConfigValue<Integer> { }

    public interface DoubleValue extends ConfigValue<Double> { }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String section = "";

        public Builder push(String name) {
            section = name + ".";
            return this;
        }

        public Builder pop() {
            section = "";
            return this;
        }

        /**
         * Comments are dropped here; NeoForge writes them into the generated file.
         */
        public Builder comment(String comment) { return this; }

        public Builder worldRestart() { return this; }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) { return value(key, defaultValue, text -> within(Integer.valueOf(text), min, max))::get; }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) { return value(key, defaultValue, text -> within(Double.valueOf(text), min, max))::get; }

        public ConfigValue<String> define(String key, String defaultValue) { return value(key, defaultValue, text -> text.matches("\".*\"") ? text.substring(1, text.length() - 1) : null); }

        public ModConfigSpec build() { return spec; }

        private <T> ConfigValue<T> value(String key, T defaultValue, Function<String, T> parse) {
            String path = section + key;
            return () -> {
                // Before any load, loaded is null and the lookup throws, so the default is
                // returned; NeoForge's get throws while its config is not loaded.
                try { return Objects.requireNonNullElse(parse.apply(spec.loaded.get(path)), defaultValue); } catch (RuntimeException e) { return defaultValue; }
            };
        }

        private static <T extends Comparable<T>> T within(T value, T min, T max) { return value.compareTo(min) < 0 || value.compareTo(max) > 0 ? null : value; }
    }
}
