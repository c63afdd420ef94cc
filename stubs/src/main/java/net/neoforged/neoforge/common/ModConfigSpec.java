// Stand-in for NeoForge's ModConfigSpec: sections, keys, ranges and comments, read from a loaded TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig loaded;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public boolean isLoaded() { return loaded != null; }

    @Override
    public boolean isCorrect(CommentedConfig config) {
        return values.stream().allMatch(v -> v.validator.test(config.get(v.path)));
    }

    /** Puts back the default of every missing or invalid value, and writes every comment. */
    @Override
    public void correct(CommentedConfig config) {
        for (ConfigValue<?> v : values) {
            // A value that fails its check always gets its default here, whereas NeoForge's spec
            // clamps an out-of-range number of the right type to the nearer bound.
            if (!v.validator.test(config.get(v.path))) config.set(v.path, v.defaultValue);
            if (v.comment != null) config.setComment(v.path, v.comment);
        }
        sectionComments.forEach(config::setComment);
    }

    @Override
    public void acceptConfig(CommentedConfig config) { loaded = config; }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> comment = new ArrayList<>();

        public Builder comment(String... lines) {
            comment.addAll(List.of(lines));
            return this;
        }

        public Builder push(String name) {
            currentPath.add(name);
            String c = takeComment();
            if (c != null) sectionComments.put(List.copyOf(currentPath), c);
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop when already at root");
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, takeComment(), o -> o instanceof Boolean));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            comment("Range: " + min + " ~ " + max);
            return add(new DoubleValue(path(name), defaultValue, takeComment(),
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            comment("Range: " + min + " ~ " + max);
            return add(new IntValue(path(name), defaultValue, takeComment(),
                    o -> (o instanceof Integer || o instanceof Long) && ((Number) o).longValue() >= min && ((Number) o).longValue() <= max));
        }

        public ModConfigSpec build() {
            if (!currentPath.isEmpty()) throw new IllegalArgumentException("A push is missing its pop: " + currentPath);
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values), sectionComments);
            values.forEach(v -> v.spec = spec);
            return spec;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return List.copyOf(path);
        }

        private String takeComment() {
            String c = comment.isEmpty() ? null : String.join("\n", comment);
            comment.clear();
            return c;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final T defaultValue;
        final String comment;
        final Predicate<Object> validator;
        private final Function<Object, T> convert;
        ModConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> validator, Function<Object, T> convert) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.validator = validator;
            this.convert = convert;
        }

        @Override
        public T get() {
            if (spec == null || spec.loaded == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return convert.apply(spec.loaded.get(path));
        }

        public void set(T value) {
            if (spec == null || spec.loaded == null) throw new IllegalStateException("Cannot set config value before config is loaded.");
            spec.loaded.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, String comment, Predicate<Object> validator) {
            super(path, defaultValue, comment, validator, o -> (Boolean) o);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue, String comment, Predicate<Object> validator) {
            super(path, defaultValue, comment, validator, o -> ((Number) o).doubleValue());
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, String comment, Predicate<Object> validator) {
            super(path, defaultValue, comment, validator, o -> ((Number) o).intValue());
        }
    }
}
