// Stand-in for Bukkit's FileConfiguration: YAML values over the defaults from the plugin's jar.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values;
    private final Map<String, Object> defaults;

    public FileConfiguration(InputStream values, InputStream defaults) {
        this.values = load(values);
        this.defaults = load(defaults);
    }

    private static Map<String, Object> load(InputStream in) {
        Map<String, Object> map = in == null ? null : new Yaml().load(in);
        return map == null ? new LinkedHashMap<>() : map;
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copyDefaults) {
        if (copyDefaults)
        {
            defaults.forEach(values::putIfAbsent);
        }
    }

    public String getString(String path) {
        // Paths are looked up as flat top-level keys. Bukkit would split a dotted path into nested
        // sections.
        return Objects.toString(values.getOrDefault(path, defaults.get(path)), null);
    }

    public void save(Writer out) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        new Yaml(options).dump(values, out);
    }
}
