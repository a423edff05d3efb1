// Stand-in for Minecraft's NbtCompound (class_2487), for running the mod without the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_2487 {
    // Values: Number, String, UUID, List<String> or a nested class_2487.
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10569(String key, int value) { values.put(key, value); }
    public void putFloat(String key, float value) { values.put(key, value); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void method_10582(String key, String value) { values.put(key, value); }
    /**
     * Keeps the UUID object here, where the game stores it as a four-int array, so the game's
     * containsUuid also accepts such an array put under the key another way.
     */
    public void putUuid(String key, UUID value) { values.put(key, value); }
    public void put(String key, class_2487 value) { values.put(key, value); }
    public void putStringList(String key, List<String> value) { values.put(key, new ArrayList<>(value)); }

    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }

    public int method_10550(String key) { return number(key).intValue(); }
    public float getFloat(String key) { return number(key).floatValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public boolean getBoolean(String key) { return number(key).byteValue() != 0; }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    public boolean containsUuid(String key) { return values.get(key) instanceof UUID; }

    public UUID getUuid(String key) {
        if (values.get(key) instanceof UUID u) return u;
        throw new IllegalArgumentException("No UUID under " + key);
    }

    public class_2487 getCompound(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }

    @SuppressWarnings("unchecked")
    public List<String> getStringList(String key) {
        return values.get(key) instanceof List<?> l ? new ArrayList<>((List<String>) l) : new ArrayList<>();
    }

    public boolean method_10545(String key) { return values.containsKey(key); }
    public void method_10551(String key) { values.remove(key); }

    // Deep copy: nested compounds and lists are copied too.
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2487 c ? c.method_10553()
                : v instanceof List<?> l ? new ArrayList<>(l) : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 c && c.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    /**
     * Prints plain Java values here, such as 1 for a boolean, where the game's SNBT text adds type
     * suffixes like 1b and 2.0f.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        values.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof String s ? '"' + s + '"' : v));
        return sb.append('}').toString();
    }
}
