// Stand-in for Forge's ForgeConfigSpec: typed values with defaults, read from and written to a plain TOML file.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public void load(Path path) {
        file = path;
        Map<String, String> raw = new HashMap<>();
        boolean dirty = !Files.exists(path);
        if (!dirty) {
            try {
                String section = "";
                for (String line : Files.readAllLines(path, StandardCharsets.UTF_8)) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    if (line.startsWith("[")) { section = line.substring(1, line.lastIndexOf(']')).trim() + "."; continue; }
                    int eq = line.indexOf('=');
                    // A trailing # comment stays in the raw value, so a number followed by one
                    // fails validation and falls back to its default, where a TOML reader would
                    // drop the comment.
                    if (eq > 0) raw.put(section + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        for (ConfigValue<?> v : values) dirty |= !v.read(raw.get(v.key()));
        if (dirty) save();
    }

    public void save() {
        if (file == null) return;
        StringBuilder sb = new StringBuilder();
        String section = "";
        List<ConfigValue<?>> sorted = new ArrayList<>(values);
        sorted.sort(Comparator.comparing(ConfigValue::sectionName));
        for (ConfigValue<?> v : sorted) {
            if (!v.sectionName().equals(section)) { section = v.sectionName(); sb.append("\n[").append(section).append("]\n"); }
            for (String c : v.comment) sb.append("#").append(c).append('\n');
            sb.append(v.path.get(v.path.size() - 1)).append(" = ").append(format(v.value)).append('\n');
        }
        try {
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            Files.writeString(file, sb.toString().stripLeading(), StandardCharsets.UTF_8);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private static String format(Object o) {
        if (o instanceof String s) return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        if (o instanceof List<?> l) { StringJoiner j = new StringJoiner(", ", "[", "]"); for (Object e : l) j.add(format(e)); return j.toString(); }
        return String.valueOf(o);
    }

    private static Object parse(String s) {
        if (s.startsWith("\"")) return s.substring(1, s.lastIndexOf('"')).replace("\\\"", "\"").replace("\\\\", "\\");
        if (s.startsWith("[")) {
            List<Object> out = new ArrayList<>();
            String body = s.substring(1, s.lastIndexOf(']')).trim();
            int i = 0;
            while (i < body.length()) {
                char c = body.charAt(i);
                if (c == ',' || c == ' ') { i++; continue; }
                int end = i + 1;
                if (c == '"') { while (end < body.length() && (body.charAt(end) != '"' || body.charAt(end - 1) == '\\')) end++; end++; }
                else while (end < body.length() && body.charAt(end) != ',') end++;
                out.add(parse(body.substring(i, Math.min(end, body.length())).trim()));
                i = end;
            }
            return out;
        }
        if (s.equals("true") || s.equals("false")) return Boolean.parseBoolean(s);
        // Integers in TOML's other forms, such as 1_000 or 0x10, are not read as numbers here, so
        // an IntValue given one falls back to its default.
        try { return s.matches("[-+]?\\d+") ? (Object) Long.parseLong(s) : (Object) Double.parseDouble(s); }
        catch (NumberFormatException e) { return s; }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> path = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... comment) { this.comment = comment; return this; }
        public Builder push(String name) { path.addAll(Arrays.asList(name.split("\\."))); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        private <V extends ConfigValue<?>> V add(V v) { values.add(v); comment = new String[0]; return v; }
        private List<String> at(String name) { List<String> p = new ArrayList<>(path); p.add(name); return p; }

        public <T> ConfigValue<T> define(String name, T defaultValue) { return add(new ConfigValue<>(at(name), comment, () -> defaultValue, o -> o != null && defaultValue.getClass().isInstance(o))); }
        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(at(name), comment, defaultValue)); }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return add(new IntValue(at(name), withRange(min, max), defaultValue, min, max)); }
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) { return add(new DoubleValue(at(name), withRange(min, max), defaultValue, min, max)); }
        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(at(name), comment, () -> defaultValue, o -> o instanceof List<?> l && l.stream().allMatch(elementValidator)));
        }
        private String[] withRange(Object min, Object max) {
            String[] c = Arrays.copyOf(comment, comment.length + 1);
            c[comment.length] = "Range: " + min + " ~ " + max;
            return c;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new ArrayList<>(values));
            for (ConfigValue<?> v : values) v.spec = spec;
            return spec;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final String[] comment;
        private final Supplier<T> defaultSupplier;
        private final Predicate<Object> validator;
        ForgeConfigSpec spec;
        T value;

        ConfigValue(List<String> path, String[] comment, Supplier<T> defaultSupplier, Predicate<Object> validator) {
            this.path = path; this.comment = comment; this.defaultSupplier = defaultSupplier; this.validator = validator;
            this.value = defaultSupplier.get();
        }

        String key() { return String.join(".", path); }
        String sectionName() { return String.join(".", path.subList(0, path.size() - 1)); }

        Object convert(Object parsed) { return parsed; }

        @SuppressWarnings("unchecked")
        boolean read(String raw) {
            Object o = raw == null ? null : convert(parse(raw));
            boolean ok = o != null && validator.test(o);
            value = ok ? (T) o : defaultSupplier.get();
            return ok;
        }

        /**
         * Gives the default before any load, where Forge fails with an illegal-state error until
         * its config is loaded.
         */
        @Override public T get() { return value; }
        public void set(T value) { this.value = value; }
        public void save() { spec.save(); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String[] comment, boolean def) { super(path, comment, () -> def, o -> o instanceof Boolean); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String[] comment, int def, int min, int max) { super(path, comment, () -> def, o -> o instanceof Integer i && i >= min && i <= max); }
        @Override Object convert(Object p) { return p instanceof Long l && l == l.intValue() ? (Object) l.intValue() : p; }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String[] comment, double def, double min, double max) { super(path, comment, () -> def, o -> o instanceof Double d && d >= min && d <= max); }
        @Override Object convert(Object p) { return p instanceof Number n ? (Object) n.doubleValue() : p; }
    }
}
