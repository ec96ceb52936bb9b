/*
 * Wraps one YAML file under the plugin's data folder. The constructor reads the bundled resource
 * at the same path as defaults, copies that resource out when the file is missing, and then loads
 * the file. The getters and set work only on the loaded copy; nothing reaches disk until
 * saveConfig runs. update merges in missing default keys and then saves.
 */
package net.calrilor.nekosounds.objects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.calrilor.nekosounds.NekoSounds;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file at a path under the plugin's data folder, started from the bundled resource of the
 * same name when the file is missing and one exists.
 */
public class NekoConfig {

    private NekoSounds plugin;

    private String path;

    private File file;

    private YamlConfiguration config, defaults;

    public NekoConfig(String path, NekoSounds plugin){
        this.plugin = plugin;
        this.path = path;
        file = new File(plugin.getDataFolder(), path);
        defaults = getDefaults();
        // With neither a bundled resource nor a file, nothing is written and the loaded config
        // starts empty.
        if(!file.exists() && defaults != null) plugin.saveResource(path, false);
        config = YamlConfiguration.loadConfiguration(file);
    }

    private YamlConfiguration getDefaults(){
        // Gives null when the jar has no resource at this path; a read error also gives null, and
        // in both cases update does nothing.
        InputStream resource = plugin.getResource(path);
        if(resource == null) return null;
        try(Reader reader = new InputStreamReader(resource, StandardCharsets.UTF_8)){
            return YamlConfiguration.loadConfiguration(reader);
        }catch(IOException e){
            return null;
        }
    }

    public String getString(String key){
        return config.getString(key);
    }

    public String getString(String key, String def){
        return config.getString(key, def);
    }

    public int getInt(String key, int def){
        return config.getInt(key, def);
    }

    public ConfigurationSection getConfigurationSection(String key){
        return config.getConfigurationSection(key);
    }

    public void set(String key, Object value){
        config.set(key, value);
    }

    public void saveConfig(){
        try{
            config.save(file);
        }catch(IOException e){
            // A failed save is only logged; the values in memory are kept.
            plugin.getLogger().warning("Error save " + path + ": " + e.getMessage());
        }
    }

    /**
     * Adds the bundled resource's keys that the file lacks, keeping the values already set.
     */
    public void update(){
        if(defaults == null) return;
        for(String key : defaults.getKeys(true)){
            // Sections are skipped because the deep key walk also visits their leaves. For
            // example, defaults a.b=1 and a.c=2 against a file holding a.b=5 add only a.c=2.
            if(!defaults.isConfigurationSection(key) && !config.contains(key)) config.set(key, defaults.get(key));
        }
        saveConfig();
    }
}
