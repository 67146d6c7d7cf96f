// Stand-in for Forge's ForgeConfigSpec: a TOML config spec, its file read and corrected through night-config.
package net.minecraftforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.logging.LogUtils;
import org.slf4j.Logger;

public class ForgeConfigSpec {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    /** Reads the file (written with every default when missing), sets back what is invalid and saves corrections. */
    public void load(Path file) throws java.io.IOException {
        Files.createDirectories(file.getParent());
        CommentedFileConfig fileConfig = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build();
        fileConfig.load();
        boolean changed = false;
        for (ConfigValue<?> value : values) {
            Object raw = fileConfig.get(value.path);
            Object corrected = raw == null ? value.defaultValue : value.correct(raw);
            if (raw == null || !corrected.equals(raw)) {
                if (raw != null) {
                    LOGGER.warn("Incorrect key {} was corrected from {} to {}", String.join(".", value.path), raw, corrected);
                }
                fileConfig.set(value.path, corrected);
                changed = true;
            }
            if (fileConfig.getComment(value.path) == null && value.comment != null) {
                fileConfig.setComment(value.path, value.comment);
                changed = true;
            }
        }
        if (changed) {
            fileConfig.save();
        }
        config = fileConfig;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value, String extraComment) {
            value.comment = comment == null ? extraComment : extraComment == null ? comment : comment + "\n" + extraComment;
            comment = null;
            values.add(value);
            return value;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(Arrays.asList(name.split("\\.")));
            return path;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue), null);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path(path), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(path), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ListValue<>(path(path), defaultValue, elementValidator), null);
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            String allowed = Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                    .map(Enum::name).collect(Collectors.joining(", "));
            return add(new EnumValue<>(path(path), defaultValue), "Allowed Values: " + allowed);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final Object defaultValue;
        String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, Object defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
        }

        /** The file's value when it is valid, else what Forge sets in its place. */
        Object correct(Object raw) {
            return raw;
        }

        @SuppressWarnings("unchecked")
        T convert(Object raw) {
            return (T) raw;
        }

        @Override
        public T get() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            // Reads the loaded file on every call; Forge caches the value after the first read.
            return convert(spec.config.get(path));
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue);
        }

        @Override
        Object correct(Object raw) {
            return raw instanceof Boolean ? raw : defaultValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Object correct(Object raw) {
            boolean valid = (raw instanceof Integer || raw instanceof Long)
                    && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max;
            // Out-of-range numbers fall back to the default here; Forge clamps them to min or max.
            return valid ? raw : defaultValue;
        }

        @Override
        Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Object correct(Object raw) {
            boolean valid = raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max;
            // Forge clamps out-of-range values instead of using the default.
            return valid ? raw : defaultValue;
        }

        @Override
        Double convert(Object raw) {
            return ((Number) raw).doubleValue();
        }
    }

    public static class EnumValue<V extends Enum<V>> extends ConfigValue<V> {
        private final Class<V> enumClass;

        EnumValue(List<String> path, V defaultValue) {
            super(path, defaultValue.name());
            this.enumClass = defaultValue.getDeclaringClass();
        }

        @Override
        Object correct(Object raw) {
            // Needs the exact name; Forge's default lookup ignores case.
            return Arrays.stream(enumClass.getEnumConstants()).anyMatch(c -> c.name().equals(raw)) ? raw : defaultValue;
        }

        @Override
        V convert(Object raw) {
            return Enum.valueOf(enumClass, raw.toString());
        }
    }

    private static class ListValue<T> extends ConfigValue<List<? extends T>> {
        private final Predicate<Object> elementValidator;

        ListValue(List<String> path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            super(path, defaultValue);
            this.elementValidator = elementValidator;
        }

        @Override
        Object correct(Object raw) {
            if (!(raw instanceof List<?> list)) {
                return defaultValue;
            }
            List<?> kept = list.stream().filter(elementValidator).collect(Collectors.toList());
            // An empty result stays empty here; Forge puts the default back for an empty list.
            return kept.size() == list.size() ? raw : kept;
        }
    }
}
