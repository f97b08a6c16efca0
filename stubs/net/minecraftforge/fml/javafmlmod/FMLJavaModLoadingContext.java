// Stand-in for Forge's FMLJavaModLoadingContext: the mod bus, and the config files in the game's config folder.
package net.minecraftforge.fml.javafmlmod;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    public final EventBus modBus = new EventBus();
    private final String modId;
    private final Path configDir;

    public FMLJavaModLoadingContext(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    /**
     * Loads MODID-TYPE.toml: each value is read from its path, a missing or bad one takes its default, and the
     * file is written back with every value and its comment.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // This loads and saves at once, on each call. Forge only registers the spec here and loads
        // it later.
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Path file = configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .preserveInsertionOrder().build()) {
            config.load();
            for (ForgeConfigSpec.ConfigValue<?> value : spec.values) {
                config.set(value.path, value.load(config.get(value.path)));
                config.setComment(value.path, " " + value.comment);
            }
            config.save();
        }
    }
}
