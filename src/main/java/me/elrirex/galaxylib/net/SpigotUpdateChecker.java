/*
 * Checks a Spigot resource's current version, read from the Spigot API by resource id, against a
 * given version. fetch stores the outcome for getFetchedResult.
 */
package me.elrirex.galaxylib.net;

import me.elrirex.galaxylib.net.util.NetJsonUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpigotUpdateChecker implements UpdateChecker {

    @NotNull
    private final String version;
    private final int resourceId;
    private UpdateResult fetchedResult = null;

    @Override
    public UpdateResult fetch() {
        String url = "https://api.spigotmc.org/simple/0.1/index.php?action=getResource&id=" + this.resourceId;
        String version = NetJsonUtil.getString(url, "current_version");
        // No version read back means FETCH_FAILED, with the latest version set to null.
        if (version == null) return (this.fetchedResult = UpdateResult.FETCH_FAILED.setLatestVersion(null));
        // Exact string equality is required: "1.0" against "1.0.0" counts as OUTDATED_VERSION.
        this.fetchedResult = (this.version.equals(version)) ? UpdateResult.UP_TO_DATE : UpdateResult.OUTDATED_VERSION;
        return this.fetchedResult.setLatestVersion(version);
    }

    @Override
    @Nullable
    public UpdateResult getFetchedResult() {
        return this.fetchedResult;
    }

    public SpigotUpdateChecker(@NotNull String version, int resourceId) {
        // The null check keeps the equals call in fetch from being made on a null version.
        if (version == null) {
            throw new NullPointerException("version is marked non-null but is null");
        }
        this.version = version;
        this.resourceId = resourceId;
    }

}
