package cytarex.games2023.game24.plugin;

import java.io.File;

import kotlin.io.FilesKt;

public final class FileUtils {
    /**
     * The file at a path relative to the folder, e.g. "lang/en.yml".
     */
    public static File resolve(File folder, String relative) {
        return FilesKt.resolve(folder, relative);
    }
}
