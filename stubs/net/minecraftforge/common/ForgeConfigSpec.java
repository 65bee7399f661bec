// Stand-in for Forge's ForgeConfigSpec: a builder of typed config values (push/pop/comment/define/
// defineInRange/build). correct() checks a loaded config against the spec: a missing value, one that
// fails its validator (by default: not of the default's class) or one out of range is put back to
// its default; get() reads the loaded value.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Corrects the config in place and keeps it as this spec's values; true if anything changed. */
    public boolean correct(CommentedConfig loaded) {
        boolean changed = false;
        // Walks the spec's values only, so keys the spec lacks stay in the file; Forge's correct
        // also removes them.
        for (ConfigValue<?> value : values) {
            Object accepted = value.accept(loaded.get(value.path));
            changed |= accepted == null;
            loaded.set(value.path, accepted == null ? value.defaultValue : accepted);
            if (value.comment != null && loaded.getComment(value.path) == null) {
                loaded.setComment(value.path, " " + value.comment);
                changed = true;
            }
        }
        config = loaded;
        return changed;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            // Drops a pending comment; Forge keeps it as the comment of the pushed section.
            comment = null;
            return this;
        }

        public Builder pop() {
            // Popping with no path left throws IndexOutOfBoundsException here; Forge throws
            // IllegalArgumentException.
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return define(path, defaultValue, o -> o != null && defaultValue.getClass().isAssignableFrom(o.getClass()));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            ConfigValue<T> value = new ConfigValue<>(defaultValue, null, null);
            value.validator = validator;
            return add(value, path);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(defaultValue, min, max), path);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(defaultValue, min, max), path);
        }

        private <V extends ConfigValue<?>> V add(V value, String path) {
            value.path = new ArrayList<>(currentPath);
            value.path.addAll(Arrays.asList(path.split("\\.")));
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new ArrayList<>(values));
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        List<String> path;
        String comment;
        Predicate<Object> validator;
        final T defaultValue;
        private final Comparable<?> min;
        private final Comparable<?> max;

        ConfigValue(T defaultValue, Comparable<?> min, Comparable<?> max) {
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        /** The value as this spec types it, or null where it is missing, of another type or out of range. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        Object accept(Object raw) {
            if (validator != null) return validator.test(raw) ? raw : null;
            Object value = raw;
            if (raw instanceof Number && defaultValue instanceof Number) {
                Number number = (Number) raw;
                if (defaultValue instanceof Integer) value = number.doubleValue() == number.intValue() ? (Object) number.intValue() : null;
                else if (defaultValue instanceof Double) value = number.doubleValue();
            }
            boolean typed = defaultValue.getClass().isInstance(value);
            // An out-of-range number is reset to the default here; Forge clamps it to min or max
            // instead.
            if (!typed || min != null && (((Comparable) min).compareTo(value) > 0 || ((Comparable) max).compareTo(value) < 0)) return null;
            return value;
        }

        public T get() {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            return spec.config.get(path);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue, int min, int max) {
            super(defaultValue, min, max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue, min, max);
        }
    }
}
