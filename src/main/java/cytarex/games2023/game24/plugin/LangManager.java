package cytarex.games2023.game24.plugin;

import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The texts of the server's language file. As the plug-in's Messages it renders fail reasons, and
 * a key that the file lacks falls back to Messages.DEFAULT.
 */
public final class LangManager implements Messages {
    private final YamlConfiguration langFile;

    public LangManager(YamlConfiguration langFile) {
        Intrinsics.checkNotNullParameter(langFile, "langFile");
        this.langFile = langFile;
    }

    /**
     * The file's text for the key, or def when the file lacks it.
     */
    public String translate(String key, String def) {
        Intrinsics.checkNotNullParameter(key, "key");
        return langFile.getString(key, def);
    }

    /**
     * Kotlin's bridge for translate with a defaulted def: bit 2 of mask makes it the key itself.
     */
    public static String translate$default(LangManager manager, String key, String def, int mask, Object marker) {
        if ((mask & 2) != 0) def = key;
        return manager.translate(key, def);
    }

    @Override
    public String format(String key, Object... args) {
        String text = translate(key, null);
        return text == null ? Messages.DEFAULT.format(key, args) : String.format(Locale.US, text, Arrays.copyOf(args, args.length));
    }
}
