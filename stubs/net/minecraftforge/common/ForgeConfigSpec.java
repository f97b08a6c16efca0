// Stand-in for Forge's ForgeConfigSpec: the values a config file holds, each with its path, comment and default.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ForgeConfigSpec {
    public final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String text) {
            comment = text;
            return this;
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            // An out-of-range number falls back to the default here, where Forge clamps it to the
            // nearest bound.
            return add(new DoubleValue(), name, def,
                    raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max
                            ? n.doubleValue() : null);
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(), name, def, raw -> raw instanceof Integer i && i >= min && i <= max ? i : null);
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(), name, def, raw -> raw instanceof Boolean b ? b : null);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T def, Function<Object, T> check) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.comment = comment;
            value.value = value.defaultValue = def;
            value.check = check;
            comment = "";
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        public List<String> path;
        public String comment;
        T defaultValue;
        T value;
        /** Gives the value read if it is of the right kind and in range, else null. */
        Function<Object, T> check;

        public T get() {
            return value;
        }

        /** Takes what the file holds (null when missing), or the default where it is missing or bad. */
        public T load(Object raw) {
            T read = check.apply(raw);
            // Bad values are replaced here only as they are loaded; Forge checks and corrects the
            // whole file through its spec.
            value = read != null ? read : defaultValue;
            return value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }
}
