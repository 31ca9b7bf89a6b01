/*
 * Checks a GitHub repository's latest release against a known tag. fetch reads the release's
 * tag_name, stores the outcome, and getFetchedResult returns it later without a new request.
 */
package me.elrirex.galaxylib.net;

import me.elrirex.galaxylib.net.util.NetJsonUtil;

import org.jetbrains.annotations.Nullable;

public class GitHubUpdateChecker implements UpdateChecker {

    private final String author;
    private final String repository;
    private final String tag;
    private UpdateResult fetchedResult = null;

    @Override
    public UpdateResult fetch() {
        String url = String.format("https://api.github.com/repos/%s/%s/releases/latest", this.author, this.repository);
        // A null reply from the JSON helper counts as a failed fetch, and the stored latest
        // version is cleared.
        String version = NetJsonUtil.getString(url, "tag_name");
        if (version == null) return (this.fetchedResult = UpdateResult.FETCH_FAILED.setLatestVersion(null));
        // Tags compare as exact strings, so "v1.2" against "1.2" gives OUTDATED_VERSION; any
        // difference, even an older remote tag, counts as outdated.
        this.fetchedResult = (version.equals(this.tag)) ? UpdateResult.UP_TO_DATE : UpdateResult.OUTDATED_VERSION;
        // The version is stored on the shared enum constant, so a later fetch by any checker
        // overwrites it.
        return this.fetchedResult.setLatestVersion(version);
    }

    @Override
    @Nullable
    public UpdateResult getFetchedResult() {
        return this.fetchedResult;
    }

    public GitHubUpdateChecker(String author, String repository, String tag) {
        this.author = author;
        this.repository = repository;
        this.tag = tag;
    }

}
