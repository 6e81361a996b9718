// Stand-in for the host (Minecraft 1.16.5 / Forge 36), written for this mod: not the host's code.
package net.minecraft.util.text;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import net.minecraftforge.fml.ModLoader;

/** Text by translation key, read from each loaded mod's assets/MODID/lang/en_us.json. */
public class TranslationTextComponent implements ITextComponent {
    private static Map<String, String> language;
    private final String key;

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getString() {
        // Only en_us text is ever looked up. On a client Minecraft uses the player's selected
        // language instead.
        return language().getOrDefault(key, key);
    }

    @Override
    public String toString() {
        return getString();
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        for (String modId : ModLoader.modIds()) {
            URL lang = TranslationTextComponent.class.getClassLoader().getResource("assets/" + modId + "/lang/en_us.json");
            if (lang == null) continue;
            try (InputStream in = lang.openStream()) {
                language.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            } catch (IOException e) {
                throw new IllegalStateException("Could not read " + lang, e);
            }
        }
        return language;
    }
}
