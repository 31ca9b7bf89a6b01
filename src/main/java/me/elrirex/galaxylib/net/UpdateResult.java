/*
 * The three outcomes of an update check. Each constant holds one mutable latest version shared by
 * the whole program. setLatestVersion returns the constant for chaining, and toString gives, for
 * example, "UP_TO_DATE | Latest: 1.4".
 */
package me.elrirex.galaxylib.net;

import org.jetbrains.annotations.Nullable;

public enum UpdateResult {

    OUTDATED_VERSION, FETCH_FAILED, UP_TO_DATE;

    private String latestVersion;

    public UpdateResult setLatestVersion(@Nullable String latestVersion) {
        this.latestVersion = latestVersion;
        return this;
    }

    @Override
    public String toString() {
        return name() + " | Latest: " + this.latestVersion;
    }

    public String getLatestVersion() {
        return this.latestVersion;
    }

}
